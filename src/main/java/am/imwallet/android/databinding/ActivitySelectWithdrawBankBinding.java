/*
 * Gives typed access to the views of the activity_select_withdraw_bank layout, whose outer view is
 * a LinearLayout. The inflate overloads build the view tree and pass it to bind. bind looks up
 * twelve child views by id in a fixed order and throws at the first one it cannot find. An
 * instance therefore exists only when all twelve views are present. Callers then read the views
 * through the public final fields, and the outer view through getRoot.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the layout's twelve required views plus the root; all are set once, in the constructor.
 */
public final class ActivitySelectWithdrawBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bankAccountLay;

  @NonNull
  public final RelativeLayout bankLogoLay;

  @NonNull
  public final Button btnBankAccount;

  @NonNull
  public final Button btnDepositAccount;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout depositAccountLay;

  @NonNull
  public final ImageView imgBank;

  @NonNull
  public final TextInputLayout nameSurnameLay;

  @NonNull
  public final RelativeLayout searchTypeLay;

  @NonNull
  public final EditText txtAccountNumber;

  @NonNull
  public final EditText txtAgreementNumber;

  @NonNull
  public final EditText txtName;

  /**
   * Private, so only bind can build an instance, and only after each of the twelve lookups has
   * returned a view; no field is ever null.
   */
  private ActivitySelectWithdrawBankBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bankAccountLay, @NonNull RelativeLayout bankLogoLay,
      @NonNull Button btnBankAccount, @NonNull Button btnDepositAccount, @NonNull Button btnNext,
      @NonNull LinearLayout depositAccountLay, @NonNull ImageView imgBank,
      @NonNull TextInputLayout nameSurnameLay, @NonNull RelativeLayout searchTypeLay,
      @NonNull EditText txtAccountNumber, @NonNull EditText txtAgreementNumber,
      @NonNull EditText txtName) {
    this.rootView = rootView;
    this.bankAccountLay = bankAccountLay;
    this.bankLogoLay = bankLogoLay;
    this.btnBankAccount = btnBankAccount;
    this.btnDepositAccount = btnDepositAccount;
    this.btnNext = btnNext;
    this.depositAccountLay = depositAccountLay;
    this.imgBank = imgBank;
    this.nameSurnameLay = nameSurnameLay;
    this.searchTypeLay = searchTypeLay;
    this.txtAccountNumber = txtAccountNumber;
    this.txtAgreementNumber = txtAgreementNumber;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectWithdrawBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params until
    // the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectWithdrawBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case so the return value stays the layout root; if a parent
    // is given, it only supplies layout params, and it is attached by hand afterward.
    View root = inflater.inflate(R.layout.activity_select_withdraw_bank, parent, false);
    // A true attachToParent requires a non-null parent, because parent is dereferenced on the next
    // line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectWithdrawBankBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookups run top to bottom and the first miss ends the search. For example, if the first
      // ten views are found but txt_agreement_number is not, id holds R.id.txt_agreement_number,
      // the message names it, and txt_name is never searched.
      id = R.id.bank_account_lay;
      LinearLayout bankAccountLay = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountLay == null) {
        break missingId;
      }

      id = R.id.bank_logo_lay;
      RelativeLayout bankLogoLay = ViewBindings.findChildViewById(rootView, id);
      if (bankLogoLay == null) {
        break missingId;
      }

      id = R.id.btn_bank_account;
      Button btnBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnBankAccount == null) {
        break missingId;
      }

      id = R.id.btn_deposit_account;
      Button btnDepositAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDepositAccount == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.deposit_account_lay;
      LinearLayout depositAccountLay = ViewBindings.findChildViewById(rootView, id);
      if (depositAccountLay == null) {
        break missingId;
      }

      id = R.id.img_bank;
      ImageView imgBank = ViewBindings.findChildViewById(rootView, id);
      if (imgBank == null) {
        break missingId;
      }

      id = R.id.name_surname_lay;
      TextInputLayout nameSurnameLay = ViewBindings.findChildViewById(rootView, id);
      if (nameSurnameLay == null) {
        break missingId;
      }

      id = R.id.search_type_lay;
      RelativeLayout searchTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeLay == null) {
        break missingId;
      }

      id = R.id.txt_account_number;
      EditText txtAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumber == null) {
        break missingId;
      }

      id = R.id.txt_agreement_number;
      EditText txtAgreementNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAgreementNumber == null) {
        break missingId;
      }

      id = R.id.txt_name;
      EditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException
      // even after all twelve views were found.
      return new ActivitySelectWithdrawBankBinding((LinearLayout) rootView, bankAccountLay,
          bankLogoLay, btnBankAccount, btnDepositAccount, btnNext, depositAccountLay, imgBank,
          nameSurnameLay, searchTypeLay, txtAccountNumber, txtAgreementNumber, txtName);
    }
    // A break is the only way here, so id is the view that was missing; its resource name makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
