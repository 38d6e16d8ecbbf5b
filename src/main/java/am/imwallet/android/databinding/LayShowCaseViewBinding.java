/*
 * Wraps lay_show_case_view, a ConstraintLayout carrying title, description, page-count and
 * what's-new text views, next and done buttons, and an inner LinearLayoutCompat. inflate builds
 * the tree and passes the root to bind. bind resolves all seven children in a fixed order and
 * throws with the first missing resource name. Unlike most sibling bindings, no field aliases the
 * root, which is reachable only through getRoot.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayShowCaseViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionTv;

  @NonNull
  public final AppCompatButton doneButton;

  /**
   * A descendant found by lookup, not the root.
   */
  @NonNull
  public final LinearLayoutCompat layInfo;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatTextView pageCountTv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView whatSNewTv;

  /**
   * Stores the views bind found. Only bind calls this, so every field is non-null once the object
   * exists.
   */
  private LayShowCaseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView descriptionTv, @NonNull AppCompatButton doneButton,
      @NonNull LinearLayoutCompat layInfo, @NonNull AppCompatButton nextButton,
      @NonNull AppCompatTextView pageCountTv, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatTextView whatSNewTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.doneButton = doneButton;
    this.layInfo = layInfo;
    this.nextButton = nextButton;
    this.pageCountTv = pageCountTv;
    this.titleTv = titleTv;
    this.whatSNewTv = whatSNewTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayShowCaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayShowCaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.lay_show_case_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayShowCaseViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it identifies the missing view.
    int id;
    // All seven lookups must succeed for the return below. Any null breaks out of the block with
    // id still set.
    missingId: {
      id = R.id.description_tv;
      AppCompatTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.done_button;
      AppCompatButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.lay_info;
      LinearLayoutCompat layInfo = ViewBindings.findChildViewById(rootView, id);
      if (layInfo == null) {
        break missingId;
      }

      id = R.id.next_button;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.page_count_tv;
      AppCompatTextView pageCountTv = ViewBindings.findChildViewById(rootView, id);
      if (pageCountTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The last lookup; if it fails, the message names what_s_new_tv even though every earlier
      // view was found.
      id = R.id.what_s_new_tv;
      AppCompatTextView whatSNewTv = ViewBindings.findChildViewById(rootView, id);
      if (whatSNewTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayShowCaseViewBinding((ConstraintLayout) rootView, descriptionTv, doneButton,
          layInfo, nextButton, pageCountTv, titleTv, whatSNewTv);
    }
    // getResourceName converts the numeric id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
