/*
 * Gives typed access to 27 child views of the layout_transaction_details layout, all under a
 * ConstraintLayout root. By name they form eight layout/title/value triples, one more
 * LinearLayoutCompat and two plain View dividers. inflate creates the tree and may add it to a
 * parent, then ends in bind; bind can also be called on a tree that already exists. bind resolves
 * every child in a fixed order and calls the private constructor only when each one was found, so
 * a built instance never holds a null field.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTransactionDetailsBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout because bind casts the bound root to that class; callers
   * reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat amountLayout;

  @NonNull
  public final AppCompatTextView amountTitleTv;

  @NonNull
  public final AppCompatTextView amountTv;

  @NonNull
  public final LinearLayoutCompat dateAndTimeLayout;

  @NonNull
  public final AppCompatTextView dateAndTimeTitleTv;

  @NonNull
  public final AppCompatTextView dateAndTimeTv;

  /**
   * Has no title or value partner by name, yet bind requires it like every other field, so its ID
   * must stay in the layout.
   */
  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final LinearLayoutCompat outgoingAccountLayout;

  @NonNull
  public final AppCompatTextView outgoingAccountTitleTv;

  @NonNull
  public final AppCompatTextView outgoingAccountTv;

  /**
   * Typed as plain View, so any widget carrying purpose_divider passes bind. The text view fields
   * instead need an AppCompatTextView or a subclass of it.
   */
  @NonNull
  public final View purposeDivider;

  @NonNull
  public final LinearLayoutCompat purposeLayout;

  @NonNull
  public final AppCompatTextView purposeTitleTv;

  @NonNull
  public final AppCompatTextView purposeTv;

  @NonNull
  public final LinearLayoutCompat recipientAccountLayout;

  @NonNull
  public final AppCompatTextView recipientAccountTitleTv;

  @NonNull
  public final AppCompatTextView recipientAccountTv;

  @NonNull
  public final LinearLayoutCompat recipientLayout;

  @NonNull
  public final AppCompatTextView recipientTitleTv;

  @NonNull
  public final AppCompatTextView recipientTv;

  @NonNull
  public final LinearLayoutCompat settlementDateLayout;

  @NonNull
  public final AppCompatTextView settlementDateTitleTv;

  @NonNull
  public final AppCompatTextView settlementDateTv;

  @NonNull
  public final View settlementDivider;

  @NonNull
  public final LinearLayoutCompat transactionIdLayout;

  @NonNull
  public final AppCompatTextView transactionIdTitleTv;

  @NonNull
  public final AppCompatTextView transactionIdTv;

  /**
   * Private so that bind is the only caller and every argument has already been checked as
   * non-null. Parameters follow the alphabetical field order and must stay in step with the call
   * in bind. Many share a type, so two swapped arguments would compile and silently bind the wrong
   * views.
   */
  private LayoutTransactionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat amountLayout, @NonNull AppCompatTextView amountTitleTv,
      @NonNull AppCompatTextView amountTv, @NonNull LinearLayoutCompat dateAndTimeLayout,
      @NonNull AppCompatTextView dateAndTimeTitleTv, @NonNull AppCompatTextView dateAndTimeTv,
      @NonNull LinearLayoutCompat linearLayout, @NonNull LinearLayoutCompat outgoingAccountLayout,
      @NonNull AppCompatTextView outgoingAccountTitleTv,
      @NonNull AppCompatTextView outgoingAccountTv, @NonNull View purposeDivider,
      @NonNull LinearLayoutCompat purposeLayout, @NonNull AppCompatTextView purposeTitleTv,
      @NonNull AppCompatTextView purposeTv, @NonNull LinearLayoutCompat recipientAccountLayout,
      @NonNull AppCompatTextView recipientAccountTitleTv,
      @NonNull AppCompatTextView recipientAccountTv, @NonNull LinearLayoutCompat recipientLayout,
      @NonNull AppCompatTextView recipientTitleTv, @NonNull AppCompatTextView recipientTv,
      @NonNull LinearLayoutCompat settlementDateLayout,
      @NonNull AppCompatTextView settlementDateTitleTv,
      @NonNull AppCompatTextView settlementDateTv, @NonNull View settlementDivider,
      @NonNull LinearLayoutCompat transactionIdLayout,
      @NonNull AppCompatTextView transactionIdTitleTv, @NonNull AppCompatTextView transactionIdTv) {
    // Assignments only; the constructor does no lookup or check of its own and relies on bind for
    // non-null views.
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.amountTitleTv = amountTitleTv;
    this.amountTv = amountTv;
    this.dateAndTimeLayout = dateAndTimeLayout;
    this.dateAndTimeTitleTv = dateAndTimeTitleTv;
    this.dateAndTimeTv = dateAndTimeTv;
    this.linearLayout = linearLayout;
    this.outgoingAccountLayout = outgoingAccountLayout;
    this.outgoingAccountTitleTv = outgoingAccountTitleTv;
    this.outgoingAccountTv = outgoingAccountTv;
    this.purposeDivider = purposeDivider;
    this.purposeLayout = purposeLayout;
    this.purposeTitleTv = purposeTitleTv;
    this.purposeTv = purposeTv;
    this.recipientAccountLayout = recipientAccountLayout;
    this.recipientAccountTitleTv = recipientAccountTitleTv;
    this.recipientAccountTv = recipientAccountTv;
    this.recipientLayout = recipientLayout;
    this.recipientTitleTv = recipientTitleTv;
    this.recipientTv = recipientTv;
    this.settlementDateLayout = settlementDateLayout;
    this.settlementDateTitleTv = settlementDateTitleTv;
    this.settlementDateTv = settlementDateTv;
    this.settlementDivider = settlementDivider;
    this.transactionIdLayout = transactionIdLayout;
    this.transactionIdTitleTv = transactionIdTitleTv;
    this.transactionIdTv = transactionIdTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, the view that every field was found beneath.
    return rootView;
  }

  @NonNull
  public static LayoutTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // returning the new root rather than parent. The root is then added by hand, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransactionDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The labeled block is the failure path: any break skips the constructor call and falls to the
    // throw, with id naming the lookup that failed. The only normal exit is the return at its end.
    missingId: {
      // Lookups run in alphabetical order of the fields, and only the first absent view is
      // reported. Example: with purpose_tv and settlement_divider both missing, the break happens
      // at purpose_tv and the second is never reached.
      id = R.id.amount_layout;
      LinearLayoutCompat amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.amount_title_tv;
      // If a view with this ID exists but is not an AppCompatTextView, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      AppCompatTextView amountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTitleTv == null) {
        break missingId;
      }

      id = R.id.amount_tv;
      AppCompatTextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.date_and_time_layout;
      LinearLayoutCompat dateAndTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateAndTimeLayout == null) {
        break missingId;
      }

      id = R.id.date_and_time_title_tv;
      AppCompatTextView dateAndTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dateAndTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.date_and_time_tv;
      AppCompatTextView dateAndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (dateAndTimeTv == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.outgoing_account_layout;
      LinearLayoutCompat outgoingAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (outgoingAccountLayout == null) {
        break missingId;
      }

      id = R.id.outgoing_account_title_tv;
      AppCompatTextView outgoingAccountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (outgoingAccountTitleTv == null) {
        break missingId;
      }

      id = R.id.outgoing_account_tv;
      AppCompatTextView outgoingAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (outgoingAccountTv == null) {
        break missingId;
      }

      id = R.id.purpose_divider;
      View purposeDivider = ViewBindings.findChildViewById(rootView, id);
      if (purposeDivider == null) {
        break missingId;
      }

      id = R.id.purpose_layout;
      LinearLayoutCompat purposeLayout = ViewBindings.findChildViewById(rootView, id);
      if (purposeLayout == null) {
        break missingId;
      }

      id = R.id.purpose_title_tv;
      AppCompatTextView purposeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (purposeTitleTv == null) {
        break missingId;
      }

      id = R.id.purpose_tv;
      AppCompatTextView purposeTv = ViewBindings.findChildViewById(rootView, id);
      if (purposeTv == null) {
        break missingId;
      }

      // recipient_account_* is checked before recipient_*, following alphabetical order, so a
      // layout missing both rows reports recipient_account_layout.
      id = R.id.recipient_account_layout;
      LinearLayoutCompat recipientAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientAccountLayout == null) {
        break missingId;
      }

      id = R.id.recipient_account_title_tv;
      AppCompatTextView recipientAccountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (recipientAccountTitleTv == null) {
        break missingId;
      }

      id = R.id.recipient_account_tv;
      AppCompatTextView recipientAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (recipientAccountTv == null) {
        break missingId;
      }

      id = R.id.recipient_layout;
      LinearLayoutCompat recipientLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientLayout == null) {
        break missingId;
      }

      id = R.id.recipient_title_tv;
      AppCompatTextView recipientTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (recipientTitleTv == null) {
        break missingId;
      }

      id = R.id.recipient_tv;
      AppCompatTextView recipientTv = ViewBindings.findChildViewById(rootView, id);
      if (recipientTv == null) {
        break missingId;
      }

      // Each row is checked layout first, then title, then value, so a row whose three IDs are all
      // gone is reported by its layout ID.
      id = R.id.settlement_date_layout;
      LinearLayoutCompat settlementDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (settlementDateLayout == null) {
        break missingId;
      }

      id = R.id.settlement_date_title_tv;
      AppCompatTextView settlementDateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settlementDateTitleTv == null) {
        break missingId;
      }

      id = R.id.settlement_date_tv;
      AppCompatTextView settlementDateTv = ViewBindings.findChildViewById(rootView, id);
      if (settlementDateTv == null) {
        break missingId;
      }

      // settlement_divider comes after settlement_date_tv in this order, unlike purpose_divider,
      // which comes before its row's layout.
      id = R.id.settlement_divider;
      View settlementDivider = ViewBindings.findChildViewById(rootView, id);
      if (settlementDivider == null) {
        break missingId;
      }

      id = R.id.transaction_id_layout;
      LinearLayoutCompat transactionIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionIdLayout == null) {
        break missingId;
      }

      id = R.id.transaction_id_title_tv;
      AppCompatTextView transactionIdTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (transactionIdTitleTv == null) {
        break missingId;
      }

      // This is the last of the 27 lookups; reaching the constructor below means no earlier break
      // was taken.
      id = R.id.transaction_id_tv;
      AppCompatTextView transactionIdTv = ViewBindings.findChildViewById(rootView, id);
      if (transactionIdTv == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after all 27 lookups succeeded.
      return new LayoutTransactionDetailsBinding((ConstraintLayout) rootView, amountLayout,
          amountTitleTv, amountTv, dateAndTimeLayout, dateAndTimeTitleTv, dateAndTimeTv,
          linearLayout, outgoingAccountLayout, outgoingAccountTitleTv, outgoingAccountTv,
          purposeDivider, purposeLayout, purposeTitleTv, purposeTv, recipientAccountLayout,
          recipientAccountTitleTv, recipientAccountTv, recipientLayout, recipientTitleTv,
          recipientTv, settlementDateLayout, settlementDateTitleTv, settlementDateTv,
          settlementDivider, transactionIdLayout, transactionIdTitleTv, transactionIdTv);
    }
    // getResourceName converts the numeric id of the failed lookup into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract: callers never get a partial binding and learn
    // of a bad layout at bind time, not on first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
