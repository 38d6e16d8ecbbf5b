/*
 * Binds a ConstraintLayout root holding two image views and three text views. The inflate
 * overloads inflate the layout, attach it when asked, and hand the root to bind. bind checks each
 * child by ID and either throws, naming the first absent one, or returns a binding that does not
 * change. After that, callers update the image and text views through the public fields without
 * further lookups.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the outgoing account layout.
 */
public final class PaymentOutgoingAccountBinding implements ViewBinding {
  /**
   * The same object bind received, kept private behind getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImg;

  @NonNull
  public final AppCompatTextView outgoingAccountAmount;

  @NonNull
  public final AppCompatImageView outgoingAccountImage;

  @NonNull
  public final AppCompatTextView outgoingAccountName;

  @NonNull
  public final AppCompatTextView outgoingTitle;

  /**
   * Private; bind is the only caller, so the fields are non-null whenever an instance exists.
   */
  private PaymentOutgoingAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowImg, @NonNull AppCompatTextView outgoingAccountAmount,
      @NonNull AppCompatImageView outgoingAccountImage,
      @NonNull AppCompatTextView outgoingAccountName, @NonNull AppCompatTextView outgoingTitle) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.outgoingAccountAmount = outgoingAccountAmount;
    this.outgoingAccountImage = outgoingAccountImage;
    this.outgoingAccountName = outgoingAccountName;
    this.outgoingTitle = outgoingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOutgoingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the second overload does not reach
    // addView on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentOutgoingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the explicit addView does, so the view is already in parent
    // when bind runs. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.payment_outgoing_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOutgoingAccountBinding bind(@NonNull View rootView) {
    // On the first missing child view, its resource name is reported.
    int id;
    // The checks run arrow_img, outgoing_account_amount, outgoing_account_image,
    // outgoing_account_name, outgoing_title. If the image and the title are both absent, the break
    // happens at outgoing_account_image and that name is reported.
    missingId: {
      id = R.id.arrow_img;
      AppCompatImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.outgoing_account_amount;
      AppCompatTextView outgoingAccountAmount = ViewBindings.findChildViewById(rootView, id);
      if (outgoingAccountAmount == null) {
        break missingId;
      }

      id = R.id.outgoing_account_image;
      AppCompatImageView outgoingAccountImage = ViewBindings.findChildViewById(rootView, id);
      if (outgoingAccountImage == null) {
        break missingId;
      }

      id = R.id.outgoing_account_name;
      AppCompatTextView outgoingAccountName = ViewBindings.findChildViewById(rootView, id);
      if (outgoingAccountName == null) {
        break missingId;
      }

      id = R.id.outgoing_title;
      AppCompatTextView outgoingTitle = ViewBindings.findChildViewById(rootView, id);
      if (outgoingTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null; the cast of rootView is the last step
      // that can fail.
      return new PaymentOutgoingAccountBinding((ConstraintLayout) rootView, arrowImg,
          outgoingAccountAmount, outgoingAccountImage, outgoingAccountName, outgoingTitle);
    }
    // The message carries the resource name rather than the integer ID. For example, it ends in
    // id/outgoing_title when that is the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
