/*
 * Inflates or attaches the payment_view layout and binds its top-level parts: two Guidelines, a
 * pay AppCompatButton and six child sections, each wrapped in its own binding class through that
 * class's bind method. bind checks the children in a fixed order and stops at the first one that
 * is absent. The nested bind calls run inside that sequence, so a section's inner views are
 * checked before any later sibling here is looked up. The result only stores the references it was
 * given and keeps no other state.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Each section field holds another binding object over a subtree, not a view.
   */
  @NonNull
  public final PaymentAmountBinding layAmount;

  @NonNull
  public final PaymentDebtAmountBinding layDebtAmount;

  @NonNull
  public final PaymentNotesBinding layNotes;

  @NonNull
  public final PaymentInfoBinding layPaymentInfo;

  @NonNull
  public final PaymentTotalAmountBinding layTotalPay;

  @NonNull
  public final PaymentOutgoingAccountBinding outgoingAccountLayout;

  @NonNull
  public final AppCompatButton payBtn;

  private PaymentViewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull PaymentAmountBinding layAmount,
      @NonNull PaymentDebtAmountBinding layDebtAmount, @NonNull PaymentNotesBinding layNotes,
      @NonNull PaymentInfoBinding layPaymentInfo, @NonNull PaymentTotalAmountBinding layTotalPay,
      @NonNull PaymentOutgoingAccountBinding outgoingAccountLayout,
      @NonNull AppCompatButton payBtn) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.layAmount = layAmount;
    this.layDebtAmount = layDebtAmount;
    this.layNotes = layNotes;
    this.layPaymentInfo = layPaymentInfo;
    this.layTotalPay = layTotalPay;
    this.outgoingAccountLayout = outgoingAccountLayout;
    this.payBtn = payBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because parent is used only for layout params. addView then
    // attaches by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return inside the block, so construction happens only when every
    // lookup before it succeeded.
    missingId: {
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.lay_amount;
      // The section is fetched as a plain View because only its presence matters here. Its inner
      // views are resolved by the nested bind on the next line.
      View layAmount = ViewBindings.findChildViewById(rootView, id);
      if (layAmount == null) {
        break missingId;
      }
      // An exception thrown by the nested bind propagates straight out of this method, skipping
      // the missingId message below, so the reported ID may belong to the section's own subtree.
      PaymentAmountBinding binding_layAmount = PaymentAmountBinding.bind(layAmount);

      id = R.id.lay_debt_amount;
      View layDebtAmount = ViewBindings.findChildViewById(rootView, id);
      if (layDebtAmount == null) {
        break missingId;
      }
      PaymentDebtAmountBinding binding_layDebtAmount = PaymentDebtAmountBinding.bind(layDebtAmount);

      id = R.id.lay_notes;
      View layNotes = ViewBindings.findChildViewById(rootView, id);
      if (layNotes == null) {
        break missingId;
      }
      PaymentNotesBinding binding_layNotes = PaymentNotesBinding.bind(layNotes);

      id = R.id.lay_payment_info;
      View layPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (layPaymentInfo == null) {
        break missingId;
      }
      PaymentInfoBinding binding_layPaymentInfo = PaymentInfoBinding.bind(layPaymentInfo);

      id = R.id.lay_total_pay;
      View layTotalPay = ViewBindings.findChildViewById(rootView, id);
      if (layTotalPay == null) {
        break missingId;
      }
      // PaymentTotalAmountBinding.bind requires this subtree's root to be a ConstraintLayout
      // containing divider, guideline_end, guideline_start, total_title and total_value. Otherwise
      // it throws before pay_btn is checked.
      PaymentTotalAmountBinding binding_layTotalPay = PaymentTotalAmountBinding.bind(layTotalPay);

      id = R.id.outgoing_account_layout;
      View outgoingAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (outgoingAccountLayout == null) {
        break missingId;
      }
      PaymentOutgoingAccountBinding binding_outgoingAccountLayout = PaymentOutgoingAccountBinding.bind(outgoingAccountLayout);

      id = R.id.pay_btn;
      // pay_btn is checked last, so a layout missing both it and an inner section view reports the
      // section's view first.
      AppCompatButton payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new PaymentViewBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
          binding_layAmount, binding_layDebtAmount, binding_layNotes, binding_layPaymentInfo,
          binding_layTotalPay, binding_outgoingAccountLayout, payBtn);
    }
    // id still holds the ID of the failed lookup. For example, an absent lay_notes gives "Missing
    // required view with ID: <package>:id/lay_notes".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
