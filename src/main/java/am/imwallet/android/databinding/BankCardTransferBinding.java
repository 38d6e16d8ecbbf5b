/*
 * Holds typed references to the views of the bank_card_transfer layout, so callers reach each one
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind, which finds all fourteen child views by ID, casts the root to RelativeLayout and hands
 * everything to the private constructor. bind can also be called directly on a tree that is
 * already inflated. All fields are final and set once, so one binding describes exactly one view
 * tree for its whole life.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BankCardTransferBinding implements ViewBinding {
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

  @NonNull
  public final AppCompatImageButton imgFavorite;

  @NonNull
  public final ImageView imgPayment;

  @NonNull
  public final LinearLayout scrollMainLay;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView serviceTitle;

  @NonNull
  public final AppCompatTextView txtAccountId;

  @NonNull
  public final AppCompatTextView txtBankName;

  @NonNull
  public final AppCompatTextView txtCustomerName;

  @NonNull
  public final AppCompatTextView txtPayment;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private BankCardTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookmarkTitleFieldContainer, @NonNull ImageView btnBack,
      @NonNull LinearLayout customerInfoContainer, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout headerLay, @NonNull AppCompatImageButton imgFavorite,
      @NonNull ImageView imgPayment, @NonNull LinearLayout scrollMainLay,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView serviceTitle,
      @NonNull AppCompatTextView txtAccountId, @NonNull AppCompatTextView txtBankName,
      @NonNull AppCompatTextView txtCustomerName, @NonNull AppCompatTextView txtPayment) {
    this.rootView = rootView;
    this.bookmarkTitleFieldContainer = bookmarkTitleFieldContainer;
    this.btnBack = btnBack;
    this.customerInfoContainer = customerInfoContainer;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.imgFavorite = imgFavorite;
    this.imgPayment = imgPayment;
    this.scrollMainLay = scrollMainLay;
    this.scrollView = scrollView;
    this.serviceTitle = serviceTitle;
    this.txtAccountId = txtAccountId;
    this.txtBankName = txtBankName;
    this.txtCustomerName = txtCustomerName;
    this.txtPayment = txtPayment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is not attached; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params for that parent's type without attaching yet, so the root is added at most once, on
    // the next lines.
    View root = inflater.inflate(R.layout.bank_card_transfer, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if an ID is missing the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static BankCardTransferBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its ID for the error message.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the ID that failed.
    // Lookups run in this fixed order and stop at the first miss: if both btn_back and txt_payment
    // are absent, the message names only btn_back.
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

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.txt_bank_name;
      AppCompatTextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txt_customer_name;
      AppCompatTextView txtCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerName == null) {
        break missingId;
      }

      id = R.id.txt_payment;
      AppCompatTextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; a different root type throws
      // ClassCastException even when every child was found.
      return new BankCardTransferBinding((RelativeLayout) rootView, bookmarkTitleFieldContainer,
          btnBack, customerInfoContainer, frameContainer, headerLay, imgFavorite, imgPayment,
          scrollMainLay, scrollView, serviceTitle, txtAccountId, txtBankName, txtCustomerName,
          txtPayment);
    }
    // getResourceName turns the integer ID into its package:type/name form, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
