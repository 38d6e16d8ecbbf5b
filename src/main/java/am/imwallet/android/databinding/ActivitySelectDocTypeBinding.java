/*
 * Exposes the activity_select_doc_type layout as typed fields: two AppCompatTextViews and two
 * RelativeLayouts, nested in a LinearLayout root. This holder has no Button or input field.
 * Inflating through either inflate overload ends in bind, which searches in_the_branch_txt,
 * lay_id, lay_passport and remote_txt in that sequence. The first child not found stops binding
 * with a NullPointerException carrying its resource name. When all four are present, the private
 * constructor fixes them in final fields, and getRoot returns the LinearLayout.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelectDocTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView inTheBranchTxt;

  @NonNull
  public final RelativeLayout layId;

  @NonNull
  public final RelativeLayout layPassport;

  @NonNull
  public final AppCompatTextView remoteTxt;

  private ActivitySelectDocTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView inTheBranchTxt, @NonNull RelativeLayout layId,
      @NonNull RelativeLayout layPassport, @NonNull AppCompatTextView remoteTxt) {
    this.rootView = rootView;
    this.inTheBranchTxt = inTheBranchTxt;
    this.layId = layId;
    this.layPassport = layPassport;
    this.remoteTxt = remoteTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDocTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout parameters
    // from a container until one adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDocTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_doc_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDocTypeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.in_the_branch_txt;
      AppCompatTextView inTheBranchTxt = ViewBindings.findChildViewById(rootView, id);
      if (inTheBranchTxt == null) {
        break missingId;
      }

      id = R.id.lay_id;
      RelativeLayout layId = ViewBindings.findChildViewById(rootView, id);
      if (layId == null) {
        break missingId;
      }

      id = R.id.lay_passport;
      RelativeLayout layPassport = ViewBindings.findChildViewById(rootView, id);
      if (layPassport == null) {
        break missingId;
      }

      id = R.id.remote_txt;
      AppCompatTextView remoteTxt = ViewBindings.findChildViewById(rootView, id);
      if (remoteTxt == null) {
        break missingId;
      }

      // The constructor runs only after all four lookups return non-null views. Casting the root
      // to LinearLayout fails with ClassCastException if the layout's top element is some other
      // view type.
      return new ActivitySelectDocTypeBinding((LinearLayout) rootView, inTheBranchTxt, layId,
          layPassport, remoteTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
