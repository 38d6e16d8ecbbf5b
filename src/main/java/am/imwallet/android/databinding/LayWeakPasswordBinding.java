/*
 * Wraps lay_weak_password, a LinearLayout holding a single text view. inflate builds the tree and
 * passes the root to bind. bind casts the root and looks up the text view, throwing with its
 * resource name if absent. layWeakPassword and getRoot return the same object.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayWeakPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, assigned in bind by cast.
   */
  @NonNull
  public final LinearLayout layWeakPassword;

  @NonNull
  public final AppCompatTextView txtWeakPinPasswordInfo;

  private LayWeakPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layWeakPassword,
      @NonNull AppCompatTextView txtWeakPinPasswordInfo) {
    this.rootView = rootView;
    this.layWeakPassword = layWeakPassword;
    this.txtWeakPinPasswordInfo = txtWeakPinPasswordInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayWeakPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayWeakPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so this layout's root is returned. Attaching is done separately below.
    View root = inflater.inflate(R.layout.lay_weak_password, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayWeakPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, since the child lookup never matches the root.
      // A non-LinearLayout root throws ClassCastException before any id is assigned.
      LinearLayout layWeakPassword = (LinearLayout) rootView;

      id = R.id.txt_weak_pin_password_info;
      // findChildViewById returns null if no descendant has this id, which sends control to the
      // throw below.
      AppCompatTextView txtWeakPinPasswordInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtWeakPinPasswordInfo == null) {
        break missingId;
      }

      return new LayWeakPasswordBinding((LinearLayout) rootView, layWeakPassword,
          txtWeakPinPasswordInfo);
    }
    // The only way here is the single break above, so the message always names
    // txt_weak_pin_password_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
