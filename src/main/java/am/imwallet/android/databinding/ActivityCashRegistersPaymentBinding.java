/*
 * Binds the cash register payment layout: a back button image, two FrameLayouts, a payment header
 * with its own binding, a LinearLayout and a title text view. Callers get an instance from inflate
 * or bind. bind looks up the six ids in order, converts the payment header view through
 * PaymentHeaderLayoutBinding.bind, and constructs the instance only when all six are present. The
 * RelativeLayout root is kept for getRoot.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCashRegistersPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FrameLayout headerLay;

  /**
   * Binding of the payment header, not the header view; callers reach its inner views through this
   * object.
   */
  @NonNull
  public final PaymentHeaderLayoutBinding paymentHeader;

  @NonNull
  public final LinearLayout scrollMainLay;

  @NonNull
  public final AppCompatTextView serviceTitleHead;

  /**
   * Private; its only caller is bind, after every argument has passed its null check.
   */
  private ActivityCashRegistersPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull FrameLayout frameContainer,
      @NonNull FrameLayout headerLay, @NonNull PaymentHeaderLayoutBinding paymentHeader,
      @NonNull LinearLayout scrollMainLay, @NonNull AppCompatTextView serviceTitleHead) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.paymentHeader = paymentHeader;
    this.scrollMainLay = scrollMainLay;
    this.serviceTitleHead = serviceTitleHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashRegistersPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashRegistersPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which bind needs for its RelativeLayout cast.
    View root = inflater.inflate(R.layout.activity_cash_registers_payment, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashRegistersPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      // The btn_back view must be an AppCompatImageView or a subclass, because the generic lookup
      // is cast on assignment.
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.header_lay;
      FrameLayout headerLay = ViewBindings.findChildViewById(rootView, id);
      if (headerLay == null) {
        break missingId;
      }

      id = R.id.payment_header;
      View paymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentHeader == null) {
        break missingId;
      }
      // Converted immediately after the null check; the field stores this binding, and the raw
      // header view is not kept.
      PaymentHeaderLayoutBinding binding_paymentHeader = PaymentHeaderLayoutBinding.bind(paymentHeader);

      id = R.id.scroll_main_lay;
      LinearLayout scrollMainLay = ViewBindings.findChildViewById(rootView, id);
      if (scrollMainLay == null) {
        break missingId;
      }

      id = R.id.service_title_head;
      AppCompatTextView serviceTitleHead = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleHead == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups succeeded.
      return new ActivityCashRegistersPaymentBinding((RelativeLayout) rootView, btnBack,
          frameContainer, headerLay, binding_paymentHeader, scrollMainLay, serviceTitleHead);
    }
    // For example, a layout without scroll_main_lay breaks with id set to R.id.scroll_main_lay,
    // giving a message that ends in id/scroll_main_lay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
