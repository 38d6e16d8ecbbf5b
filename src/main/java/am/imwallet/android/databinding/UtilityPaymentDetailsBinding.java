/*
 * Exposes the ten child views of the utility_payment_details layout as typed fields on a
 * LinearLayout root. inflate creates the tree and passes it to bind, which must find every child
 * before the private constructor runs. The first child that is missing stops binding with a
 * NullPointerException naming its resource id. Callers that inflated the layout themselves can
 * call bind directly.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UtilityPaymentDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout currentPaymentContainer;

  @NonNull
  public final AppCompatTextView currentPaymentDate;

  @NonNull
  public final LinearLayout customerInfoContainer;

  @NonNull
  public final LinearLayout headerLay;

  @NonNull
  public final ImageView imgPayment;

  @NonNull
  public final LinearLayout lastPaymentContainer;

  @NonNull
  public final AppCompatTextView lastPaymentDate;

  @NonNull
  public final AppCompatTextView serviceTitle;

  @NonNull
  public final AppCompatTextView txtPayment;

  /**
   * Private, so a holder exists only after bind has found all ten children non-null.
   */
  private UtilityPaymentDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout currentPaymentContainer, @NonNull AppCompatTextView currentPaymentDate,
      @NonNull LinearLayout customerInfoContainer, @NonNull LinearLayout headerLay,
      @NonNull ImageView imgPayment, @NonNull LinearLayout lastPaymentContainer,
      @NonNull AppCompatTextView lastPaymentDate, @NonNull AppCompatTextView serviceTitle,
      @NonNull AppCompatTextView txtPayment) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.currentPaymentContainer = currentPaymentContainer;
    this.currentPaymentDate = currentPaymentDate;
    this.customerInfoContainer = customerInfoContainer;
    this.headerLay = headerLay;
    this.imgPayment = imgPayment;
    this.lastPaymentContainer = lastPaymentContainer;
    this.lastPaymentDate = lastPaymentDate;
    this.serviceTitle = serviceTitle;
    this.txtPayment = txtPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UtilityPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the root then gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UtilityPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, and the root is added afterwards. This way the layout
    // params still come from parent, while the inflater returns the inflated root itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.utility_payment_details, parent, false);
    // A true flag with a null parent makes addView fail with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UtilityPaymentDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and each one sets id first, so a break leaves id naming the
    // earliest missing child. For example, with btn_back present and current_payment_container
    // missing, the message names current_payment_container.
    missingId: {
      id = R.id.btn_back;
      // Only views below the root are searched; a null here means this tree has no btn_back.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.current_payment_container;
      LinearLayout currentPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentPaymentContainer == null) {
        break missingId;
      }

      id = R.id.current_payment_date;
      AppCompatTextView currentPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (currentPaymentDate == null) {
        break missingId;
      }

      id = R.id.customer_info_container;
      LinearLayout customerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoContainer == null) {
        break missingId;
      }

      id = R.id.header_lay;
      LinearLayout headerLay = ViewBindings.findChildViewById(rootView, id);
      if (headerLay == null) {
        break missingId;
      }

      id = R.id.img_payment;
      ImageView imgPayment = ViewBindings.findChildViewById(rootView, id);
      if (imgPayment == null) {
        break missingId;
      }

      id = R.id.last_payment_container;
      LinearLayout lastPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastPaymentContainer == null) {
        break missingId;
      }

      id = R.id.last_payment_date;
      AppCompatTextView lastPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (lastPaymentDate == null) {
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

      // The unchecked cast makes any root that is not a LinearLayout throw ClassCastException,
      // after every lookup has passed.
      return new UtilityPaymentDetailsBinding((LinearLayout) rootView, btnBack,
          currentPaymentContainer, currentPaymentDate, customerInfoContainer, headerLay, imgPayment,
          lastPaymentContainer, lastPaymentDate, serviceTitle, txtPayment);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning a holder keeps the @NonNull fields true for every
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
