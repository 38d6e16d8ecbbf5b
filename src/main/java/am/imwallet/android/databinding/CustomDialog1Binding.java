/*
 * Binds the custom_dialog_1 layout to typed fields: a root RelativeLayout and five children. These
 * are two AppCompatTextView buttons, an image, a message text and a divider. Both inflate
 * overloads pass the new view to bind. bind resolves the five children by ID in declaration order
 * and builds the instance only after all are found, so a caller never gets a partly set binding.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomDialog1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnNegative;

  @NonNull
  public final AppCompatTextView btnPostitive;

  @NonNull
  public final ImageView dialogImg;

  @NonNull
  public final AppCompatTextView dialogMessage;

  /**
   * Typed as plain View, so any view class under view_divider satisfies bind.
   */
  @NonNull
  public final View viewDivider;

  private CustomDialog1Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnNegative, @NonNull AppCompatTextView btnPostitive,
      @NonNull ImageView dialogImg, @NonNull AppCompatTextView dialogMessage,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPostitive = btnPostitive;
    this.dialogImg = dialogImg;
    this.dialogMessage = dialogMessage;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialog1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialog1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the step below so that bind receives the inflated root rather than
    // parent.
    View root = inflater.inflate(R.layout.custom_dialog_1, parent, false);
    // A true attachToParent needs a non-null parent, since the root is added through
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialog1Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // For example, with dialog_message absent, the first three lookups pass, the fourth breaks out
    // of this block, and the exception names dialog_message. view_divider is then never checked.
    missingId: {
      id = R.id.btn_negative;
      AppCompatTextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_postitive;
      AppCompatTextView btnPostitive = ViewBindings.findChildViewById(rootView, id);
      if (btnPostitive == null) {
        break missingId;
      }

      id = R.id.dialog_img;
      ImageView dialogImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogImg == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      AppCompatTextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when all five children
      // exist.
      return new CustomDialog1Binding((RelativeLayout) rootView, btnNegative, btnPostitive, dialogImg,
          dialogMessage, viewDivider);
    }
    // id still holds the failing lookup's ID, which getResourceName turns into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
