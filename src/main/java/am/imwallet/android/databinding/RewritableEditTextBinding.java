/*
 * Binds the rewritable_edit_text layout, which has a RelativeLayout root holding a hint TextView,
 * an EditText and a second TextView. The inflate methods build the tree and hand its root to bind.
 * bind finds the three views in that order and constructs the binding only when all of them exist.
 * The public fields then keep those references unchanged.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RewritableEditTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final EditText txtRewritableEditText;

  @NonNull
  public final TextView txtRewritableTextView;

  /**
   * Only bind calls this, and only after every view has been found.
   */
  private RewritableEditTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtHint,
      @NonNull EditText txtRewritableEditText, @NonNull TextView txtRewritableTextView) {
    this.rootView = rootView;
    this.txtHint = txtHint;
    this.txtRewritableEditText = txtRewritableEditText;
    this.txtRewritableTextView = txtRewritableTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewritableEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewritableEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root; the parent, when given, only
    // supplies LayoutParams before the explicit addView.
    View root = inflater.inflate(R.layout.rewritable_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewritableEditTextBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which reports the id of that view.
    int id;
    // If both the hint and the EditText are missing, only txt_hint is reported, because the search
    // stops at the first null.
    missingId: {
      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_rewritable_edit_text;
      // findChildViewById is generic and infers EditText here, so a view with this id but a
      // different class fails with ClassCastException at this assignment, not with the
      // missing-view error.
      EditText txtRewritableEditText = ViewBindings.findChildViewById(rootView, id);
      if (txtRewritableEditText == null) {
        break missingId;
      }

      id = R.id.txt_rewritable_text_view;
      TextView txtRewritableTextView = ViewBindings.findChildViewById(rootView, id);
      if (txtRewritableTextView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast.
      return new RewritableEditTextBinding((RelativeLayout) rootView, txtHint,
          txtRewritableEditText, txtRewritableTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
