/*
 * Binds the service_payment layout, rooted in a RelativeLayout, giving typed fields for its eleven
 * named children: containers, the back and favorite controls, images and text views. Both inflate
 * methods route through bind, which finds each child by id in declaration order. The instance is
 * constructed only after all eleven are present. The first missing child aborts binding with a
 * NullPointerException carrying that child's resource name.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ServicePaymentBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookmarkTitleFieldContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout customerInfoContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout headerLay;

  /**
   * Typed as AppCompatImageButton while btnBack is a plain ImageView; a layout change to either
   * view's type must match these field types, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton imgFavorite;

  @NonNull
  public final ImageView imgPayment;

  @NonNull
  public final LinearLayout scrollMainLay;

  @NonNull
  public final AppCompatTextView serviceTitle;

  @NonNull
  public final AppCompatTextView txtAccountId;

  @NonNull
  public final AppCompatTextView txtPayment;

  /**
   * Stores each argument unchanged; there are no checks here because bind has already made them.
   */
  private ServicePaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookmarkTitleFieldContainer, @NonNull ImageView btnBack,
      @NonNull LinearLayout customerInfoContainer, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout headerLay, @NonNull AppCompatImageButton imgFavorite,
      @NonNull ImageView imgPayment, @NonNull LinearLayout scrollMainLay,
      @NonNull AppCompatTextView serviceTitle, @NonNull AppCompatTextView txtAccountId,
      @NonNull AppCompatTextView txtPayment) {
    this.rootView = rootView;
    this.bookmarkTitleFieldContainer = bookmarkTitleFieldContainer;
    this.btnBack = btnBack;
    this.customerInfoContainer = customerInfoContainer;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.imgFavorite = imgFavorite;
    this.imgPayment = imgPayment;
    this.scrollMainLay = scrollMainLay;
    this.serviceTitle = serviceTitle;
    this.txtAccountId = txtAccountId;
    this.txtPayment = txtPayment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects;
    // attaching, when asked for, happens through addView.
    View root = inflater.inflate(R.layout.service_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicePaymentBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to that child's id.
    missingId: {
      id = R.id.bookmark_title_field_container;
      LinearLayout bookmarkTitleFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitleFieldContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.customer_info_container;
      LinearLayout customerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoContainer == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.header_lay;
      LinearLayout headerLay = ViewBindings.findChildViewById(rootView, id);
      if (headerLay == null) {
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

      id = R.id.scroll_main_lay;
      LinearLayout scrollMainLay = ViewBindings.findChildViewById(rootView, id);
      if (scrollMainLay == null) {
        break missingId;
      }

      id = R.id.service_title;
      AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.txt_account_id;
      AppCompatTextView txtAccountId = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountId == null) {
        break missingId;
      }

      id = R.id.txt_payment;
      AppCompatTextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
        break missingId;
      }

      // Reached only after all eleven lookups are non-null; a root that is not a RelativeLayout
      // throws ClassCastException on this cast.
      return new ServicePaymentBinding((RelativeLayout) rootView, bookmarkTitleFieldContainer,
          btnBack, customerInfoContainer, frameContainer, headerLay, imgFavorite, imgPayment,
          scrollMainLay, serviceTitle, txtAccountId, txtPayment);
    }
    // Converts the numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
