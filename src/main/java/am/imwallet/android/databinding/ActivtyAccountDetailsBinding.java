/*
 * Holds typed references to the views of the account-details layout, rooted at a RelativeLayout.
 * The inflate overloads build the tree from R.layout.activty_account_details and pass its root to
 * bind, which looks up twenty-one required views one after another and only then calls the private
 * constructor. Callers read the public final fields directly; none is ever null, because a failed
 * lookup aborts binding with an exception instead of producing an object. The fields, constructor
 * parameters, lookups and constructor arguments all follow the same order, which must be kept in
 * step when a view is added or removed.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivtyAccountDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnPayOrTransfer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imgTopup;

  @NonNull
  public final RelativeLayout layAlias;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final RelativeLayout layRequisites;

  @NonNull
  public final RelativeLayout layTransactionHistory;

  /**
   * Thirteen of the fields share the AppCompatTextView type, so the compiler cannot catch two of
   * them swapped in the constructor call; only the argument order ties each field to its id.
   */
  @NonNull
  public final AppCompatTextView txtAccountCategoryName;

  @NonNull
  public final AppCompatTextView txtAccountNumber;

  @NonNull
  public final AppCompatTextView txtAccountNumberValue;

  @NonNull
  public final AppCompatTextView txtAvailableBalance;

  @NonNull
  public final AppCompatTextView txtAvailableBalanceValue;

  @NonNull
  public final AppCompatTextView txtBalance;

  @NonNull
  public final AppCompatTextView txtBalanceValue;

  @NonNull
  public final AppCompatTextView txtBlocked;

  @NonNull
  public final AppCompatTextView txtBlockedValue;

  @NonNull
  public final AppCompatTextView txtIdbankAlias;

  @NonNull
  public final AppCompatTextView txtIdbankAliasValue;

  @NonNull
  public final AppCompatTextView txtRequisites;

  @NonNull
  public final AppCompatTextView txtTransactionHistory;

  /**
   * Private so that only bind, after all twenty-one lookups succeed, can create an instance.
   */
  private ActivtyAccountDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull AppCompatButton btnPayOrTransfer, @NonNull FrameLayout frameContainer,
      @NonNull ImageView imgTopup, @NonNull RelativeLayout layAlias,
      @NonNull LinearLayout layMain, @NonNull RelativeLayout layRequisites,
      @NonNull RelativeLayout layTransactionHistory,
      @NonNull AppCompatTextView txtAccountCategoryName,
      @NonNull AppCompatTextView txtAccountNumber,
      @NonNull AppCompatTextView txtAccountNumberValue,
      @NonNull AppCompatTextView txtAvailableBalance,
      @NonNull AppCompatTextView txtAvailableBalanceValue, @NonNull AppCompatTextView txtBalance,
      @NonNull AppCompatTextView txtBalanceValue, @NonNull AppCompatTextView txtBlocked,
      @NonNull AppCompatTextView txtBlockedValue, @NonNull AppCompatTextView txtIdbankAlias,
      @NonNull AppCompatTextView txtIdbankAliasValue, @NonNull AppCompatTextView txtRequisites,
      @NonNull AppCompatTextView txtTransactionHistory) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPayOrTransfer = btnPayOrTransfer;
    this.frameContainer = frameContainer;
    this.imgTopup = imgTopup;
    this.layAlias = layAlias;
    this.layMain = layMain;
    this.layRequisites = layRequisites;
    this.layTransactionHistory = layTransactionHistory;
    this.txtAccountCategoryName = txtAccountCategoryName;
    this.txtAccountNumber = txtAccountNumber;
    this.txtAccountNumberValue = txtAccountNumberValue;
    this.txtAvailableBalance = txtAvailableBalance;
    this.txtAvailableBalanceValue = txtAvailableBalanceValue;
    this.txtBalance = txtBalance;
    this.txtBalanceValue = txtBalanceValue;
    this.txtBlocked = txtBlocked;
    this.txtBlockedValue = txtBlockedValue;
    this.txtIdbankAlias = txtIdbankAlias;
    this.txtIdbankAliasValue = txtIdbankAliasValue;
    this.txtRequisites = txtRequisites;
    this.txtTransactionHistory = txtTransactionHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtyAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result's root is not in any hierarchy
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtyAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater: the parent only supplies layout params
    // here, and the explicit addView below does the attaching, so attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activty_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtyAccountDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_back;
      // The search covers the views under rootView; each later lookup runs only if every earlier
      // one found its view, so the first absent id in this order is the one reported.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_pay_or_transfer;
      AppCompatButton btnPayOrTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnPayOrTransfer == null) {
        break missingId;
      }

      id = R.id.frame_container;
      // The declared local type drives the generic return; a view with frame_container that is not
      // a FrameLayout throws ClassCastException here instead of the missing-view exception.
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.img_topup;
      ImageView imgTopup = ViewBindings.findChildViewById(rootView, id);
      if (imgTopup == null) {
        break missingId;
      }

      id = R.id.lay_alias;
      RelativeLayout layAlias = ViewBindings.findChildViewById(rootView, id);
      if (layAlias == null) {
        break missingId;
      }

      // lay_main is fetched as a LinearLayout while its neighbours are RelativeLayouts; changing a
      // container's class in the layout needs the matching field, parameter and local changed too.
      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_requisites;
      RelativeLayout layRequisites = ViewBindings.findChildViewById(rootView, id);
      if (layRequisites == null) {
        break missingId;
      }

      id = R.id.lay_transaction_history;
      RelativeLayout layTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (layTransactionHistory == null) {
        break missingId;
      }

      // From here on every lookup yields an AppCompatTextView, so the id and the local name are
      // the only link between a text view and its field.
      id = R.id.txt_account_category_name;
      AppCompatTextView txtAccountCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountCategoryName == null) {
        break missingId;
      }

      id = R.id.txt_account_number;
      AppCompatTextView txtAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumber == null) {
        break missingId;
      }

      id = R.id.txt_account_number_value;
      AppCompatTextView txtAccountNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumberValue == null) {
        break missingId;
      }

      id = R.id.txt_available_balance;
      AppCompatTextView txtAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableBalance == null) {
        break missingId;
      }

      id = R.id.txt_available_balance_value;
      AppCompatTextView txtAvailableBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableBalanceValue == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      AppCompatTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_balance_value;
      AppCompatTextView txtBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceValue == null) {
        break missingId;
      }

      id = R.id.txt_blocked;
      AppCompatTextView txtBlocked = ViewBindings.findChildViewById(rootView, id);
      if (txtBlocked == null) {
        break missingId;
      }

      id = R.id.txt_blocked_value;
      AppCompatTextView txtBlockedValue = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockedValue == null) {
        break missingId;
      }

      id = R.id.txt_idbank_alias;
      AppCompatTextView txtIdbankAlias = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankAlias == null) {
        break missingId;
      }

      id = R.id.txt_idbank_alias_value;
      AppCompatTextView txtIdbankAliasValue = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankAliasValue == null) {
        break missingId;
      }

      id = R.id.txt_requisites;
      AppCompatTextView txtRequisites = ViewBindings.findChildViewById(rootView, id);
      if (txtRequisites == null) {
        break missingId;
      }

      id = R.id.txt_transaction_history;
      // The last lookup; getting past it means all twenty-one views exist and the object can be
      // built.
      AppCompatTextView txtTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionHistory == null) {
        break missingId;
      }

      // The root's class is not checked until this cast; a root of another class passes every
      // lookup and then throws ClassCastException at this line.
      return new ActivtyAccountDetailsBinding((RelativeLayout) rootView, btnBack, btnPayOrTransfer,
          frameContainer, imgTopup, layAlias, layMain, layRequisites, layTransactionHistory,
          txtAccountCategoryName, txtAccountNumber, txtAccountNumberValue, txtAvailableBalance,
          txtAvailableBalanceValue, txtBalance, txtBalanceValue, txtBlocked, txtBlockedValue,
          txtIdbankAlias, txtIdbankAliasValue, txtRequisites, txtTransactionHistory);
    }
    // getResourceName turns the id into its full resource name; for example, if only
    // txt_blocked_value is absent, the sixteen earlier lookups pass and the message names
    // txt_blocked_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
