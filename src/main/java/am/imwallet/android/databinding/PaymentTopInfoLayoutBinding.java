/*
 * Binds the payment_top_info_layout tree, a LinearLayout root with two containers, an image, an
 * image button and two text views, to final public fields. Both inflate overloads inflate the
 * layout and delegate to bind. bind verifies each child in order before it constructs the
 * immutable binding, and throws an exception naming the first id that is missing.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentTopInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bookmarkTitleFieldContainer;

  @NonNull
  public final LinearLayout customerInfoContainer;

  /**
   * PaymentHeaderLayoutBinding uses the same id, img_favorite. bind searches only under its own
   * rootView, so the two bindings each resolve their own view.
   */
  @NonNull
  public final AppCompatImageButton imgFavorite;

  @NonNull
  public final ImageView imgPayment;

  @NonNull
  public final AppCompatTextView serviceTitle;

  @NonNull
  public final AppCompatTextView txtPayment;

  private PaymentTopInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookmarkTitleFieldContainer,
      @NonNull LinearLayout customerInfoContainer, @NonNull AppCompatImageButton imgFavorite,
      @NonNull ImageView imgPayment, @NonNull AppCompatTextView serviceTitle,
      @NonNull AppCompatTextView txtPayment) {
    this.rootView = rootView;
    this.bookmarkTitleFieldContainer = bookmarkTitleFieldContainer;
    this.customerInfoContainer = customerInfoContainer;
    this.imgFavorite = imgFavorite;
    this.imgPayment = imgPayment;
    this.serviceTitle = serviceTitle;
    this.txtPayment = txtPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTopInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentTopInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the parent only provides layout params. Attaching is
    // handled by the flag check that follows.
    View root = inflater.inflate(R.layout.payment_top_info_layout, parent, false);
    // A parent must be given when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTopInfoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup. A break therefore leaves it equal to the view that was
    // not found, and the code after the block reports it.
    missingId: {
      id = R.id.bookmark_title_field_container;
      LinearLayout bookmarkTitleFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitleFieldContainer == null) {
        break missingId;
      }

      id = R.id.customer_info_container;
      LinearLayout customerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoContainer == null) {
        break missingId;
      }

      id = R.id.img_favorite;
      AppCompatImageButton imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.img_payment;
      ImageView imgPayment = ViewBindings.findChildViewById(rootView, id);
      if (imgPayment == null) {
        break missingId;
      }

      id = R.id.service_title;
      AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.txt_payment;
      AppCompatTextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PaymentTopInfoLayoutBinding((LinearLayout) rootView, bookmarkTitleFieldContainer,
          customerInfoContainer, imgFavorite, imgPayment, serviceTitle, txtPayment);
    }
    // For example, if customer_info_container is missing, id still holds
    // R.id.customer_info_container. Its resource name ends the message, and no view after it is
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
