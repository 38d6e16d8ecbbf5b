/*
 * Binds the activity_ces_payment layout, whose root is a RelativeLayout. inflate builds the tree
 * and passes its root to bind. bind collects seventeen child views plus one nested Toolbar4Binding
 * for the toolbar entry, then builds the object through the private constructor. Lookups run in a
 * fixed order and stop at the first missing ID, which the thrown exception names. The public final
 * fields give callers direct access to these views and never change after construction.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCesPaymentBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout, because bind casts the view it receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are named after their IDs; for example, currentPaymentContainer is
   * R.id.current_payment_container. Each declared type, TextView, AppCompatTextView, LinearLayout
   * or FrameLayout, must match the actual view, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout currentPaymentContainer;

  @NonNull
  public final AppCompatTextView currentPaymentDate;

  @NonNull
  public final LinearLayout customerInfoContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout scrollMainLay;

  /**
   * Holds a nested binding object, not a view. It is built by Toolbar4Binding.bind from the view
   * found under R.id.toolbar.
   */
  @NonNull
  public final Toolbar4Binding toolbar;

  @NonNull
  public final TextView txtCesPayment;

  @NonNull
  public final AppCompatTextView txtClaimant;

  @NonNull
  public final AppCompatTextView txtClaimantId;

  @NonNull
  public final AppCompatTextView txtClaimantIdValue;

  @NonNull
  public final AppCompatTextView txtClaimantValue;

  @NonNull
  public final TextView txtCustomerName;

  @NonNull
  public final AppCompatTextView txtDebt;

  @NonNull
  public final AppCompatTextView txtDebtValue;

  @NonNull
  public final TextView txtDebtorId;

  @NonNull
  public final TextView txtPhoneNumber;

  @NonNull
  public final AppCompatTextView txtTotalDebt;

  @NonNull
  public final AppCompatTextView txtTotalDebtValue;

  /**
   * Takes the toolbar already bound, so construction does no lookups of its own and only stores
   * values bind has checked for null.
   */
  private ActivityCesPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout currentPaymentContainer, @NonNull AppCompatTextView currentPaymentDate,
      @NonNull LinearLayout customerInfoContainer, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout scrollMainLay, @NonNull Toolbar4Binding toolbar,
      @NonNull TextView txtCesPayment, @NonNull AppCompatTextView txtClaimant,
      @NonNull AppCompatTextView txtClaimantId, @NonNull AppCompatTextView txtClaimantIdValue,
      @NonNull AppCompatTextView txtClaimantValue, @NonNull TextView txtCustomerName,
      @NonNull AppCompatTextView txtDebt, @NonNull AppCompatTextView txtDebtValue,
      @NonNull TextView txtDebtorId, @NonNull TextView txtPhoneNumber,
      @NonNull AppCompatTextView txtTotalDebt, @NonNull AppCompatTextView txtTotalDebtValue) {
    this.rootView = rootView;
    this.currentPaymentContainer = currentPaymentContainer;
    this.currentPaymentDate = currentPaymentDate;
    this.customerInfoContainer = customerInfoContainer;
    this.frameContainer = frameContainer;
    this.scrollMainLay = scrollMainLay;
    this.toolbar = toolbar;
    this.txtCesPayment = txtCesPayment;
    this.txtClaimant = txtClaimant;
    this.txtClaimantId = txtClaimantId;
    this.txtClaimantIdValue = txtClaimantIdValue;
    this.txtClaimantValue = txtClaimantValue;
    this.txtCustomerName = txtCustomerName;
    this.txtDebt = txtDebt;
    this.txtDebtValue = txtDebtValue;
    this.txtDebtorId = txtDebtorId;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtTotalDebt = txtTotalDebt;
    this.txtTotalDebtValue = txtTotalDebtValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static ActivityCesPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCesPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is this layout's top view and parent only shapes its layout
    // params. bind needs that top view, not the parent.
    View root = inflater.inflate(R.layout.activity_ces_payment, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCesPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Because id is set before each lookup, a break leaves it naming the view that failed. If
    // frame_container and txt_debt are both missing, only frame_container is reported, since it is
    // checked first.
    missingId: {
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

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.scroll_main_lay;
      LinearLayout scrollMainLay = ViewBindings.findChildViewById(rootView, id);
      if (scrollMainLay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because its children are bound by Toolbar4Binding, not by this
      // class.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything Toolbar4Binding.bind throws surfaces ahead
      // of a later missing ID such as txt_ces_payment.
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      id = R.id.txt_ces_payment;
      TextView txtCesPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtCesPayment == null) {
        break missingId;
      }

      id = R.id.txt_claimant;
      AppCompatTextView txtClaimant = ViewBindings.findChildViewById(rootView, id);
      if (txtClaimant == null) {
        break missingId;
      }

      id = R.id.txt_claimant_id;
      AppCompatTextView txtClaimantId = ViewBindings.findChildViewById(rootView, id);
      if (txtClaimantId == null) {
        break missingId;
      }

      id = R.id.txt_claimant_id_value;
      AppCompatTextView txtClaimantIdValue = ViewBindings.findChildViewById(rootView, id);
      if (txtClaimantIdValue == null) {
        break missingId;
      }

      id = R.id.txt_claimant_value;
      AppCompatTextView txtClaimantValue = ViewBindings.findChildViewById(rootView, id);
      if (txtClaimantValue == null) {
        break missingId;
      }

      id = R.id.txt_customer_name;
      TextView txtCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerName == null) {
        break missingId;
      }

      id = R.id.txt_debt;
      AppCompatTextView txtDebt = ViewBindings.findChildViewById(rootView, id);
      if (txtDebt == null) {
        break missingId;
      }

      id = R.id.txt_debt_value;
      AppCompatTextView txtDebtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtDebtValue == null) {
        break missingId;
      }

      id = R.id.txt_debtor_id;
      TextView txtDebtorId = ViewBindings.findChildViewById(rootView, id);
      if (txtDebtorId == null) {
        break missingId;
      }

      id = R.id.txt_phone_number;
      TextView txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txt_total_debt;
      AppCompatTextView txtTotalDebt = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDebt == null) {
        break missingId;
      }

      id = R.id.txt_total_debt_value;
      AppCompatTextView txtTotalDebtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDebtValue == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout. The toolbar argument is the
      // nested binding, not the raw toolbar view.
      return new ActivityCesPaymentBinding((RelativeLayout) rootView, currentPaymentContainer,
          currentPaymentDate, customerInfoContainer, frameContainer, scrollMainLay, binding_toolbar,
          txtCesPayment, txtClaimant, txtClaimantId, txtClaimantIdValue, txtClaimantValue,
          txtCustomerName, txtDebt, txtDebtValue, txtDebtorId, txtPhoneNumber, txtTotalDebt,
          txtTotalDebtValue);
    }
    // Resolves the numeric ID to its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
