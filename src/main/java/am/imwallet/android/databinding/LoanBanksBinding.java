/*
 * Holds typed references to the views of the loan_banks layout so callers do not repeat lookups.
 * Both inflate overloads turn the layout resource into a view tree and pass its root to bind. bind
 * looks up twelve child views by ID in a fixed order and builds an instance only after every one
 * is found. The root must be a LinearLayout, which getRoot returns, and the public fields never
 * change for the life of the binding.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class LoanBanksBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; every public field below is a view
   * found inside it by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout accountLay;

  @NonNull
  public final TextInputLayout agreementLay;

  /**
   * This is the app's own Button class from am.imwallet.android.view, as imported above, not
   * android.widget.Button.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSearchByAgreement;

  @NonNull
  public final Button btnSearchByGettingCode;

  @NonNull
  public final RecyclerView emoneyRecyclerView;

  @NonNull
  public final LinearLayout fieldsLay;

  @NonNull
  public final TextInputLayout passportLay;

  @NonNull
  public final RelativeLayout searchTypeLay;

  @NonNull
  public final EditText txtAgreement;

  @NonNull
  public final EditText txtBankAccountNumber;

  @NonNull
  public final EditText txtPassport;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private LoanBanksBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout accountLay,
      @NonNull TextInputLayout agreementLay, @NonNull Button btnNext,
      @NonNull Button btnSearchByAgreement, @NonNull Button btnSearchByGettingCode,
      @NonNull RecyclerView emoneyRecyclerView, @NonNull LinearLayout fieldsLay,
      @NonNull TextInputLayout passportLay, @NonNull RelativeLayout searchTypeLay,
      @NonNull EditText txtAgreement, @NonNull EditText txtBankAccountNumber,
      @NonNull EditText txtPassport) {
    this.rootView = rootView;
    this.accountLay = accountLay;
    this.agreementLay = agreementLay;
    this.btnNext = btnNext;
    this.btnSearchByAgreement = btnSearchByAgreement;
    this.btnSearchByGettingCode = btnSearchByGettingCode;
    this.emoneyRecyclerView = emoneyRecyclerView;
    this.fieldsLay = fieldsLay;
    this.passportLay = passportLay;
    this.searchTypeLay = searchTypeLay;
    this.txtAgreement = txtAgreement;
    this.txtBankAccountNumber = txtBankAccountNumber;
    this.txtPassport = txtPassport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanBanksBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container; use the
    // three-argument form when the view will go into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanBanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the inflater build layout parameters
    // that match the parent type, and the returned view is the layout root rather than the parent.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.loan_banks, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanBanksBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is set before each lookup, so a break leaves id naming the first missing
    // view in this order and jumps past the return to the exception below. For example, if
    // agreement_lay is absent, account_lay passes, id becomes R.id.agreement_lay, and the message
    // names agreement_lay.
    missingId: {
      id = R.id.account_lay;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this ID of a different class causes ClassCastException here, not the
      // missing-view exception.
      TextInputLayout accountLay = ViewBindings.findChildViewById(rootView, id);
      if (accountLay == null) {
        break missingId;
      }

      id = R.id.agreement_lay;
      TextInputLayout agreementLay = ViewBindings.findChildViewById(rootView, id);
      if (agreementLay == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_search_by_agreement;
      Button btnSearchByAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchByAgreement == null) {
        break missingId;
      }

      id = R.id.btn_search_by_getting_code;
      Button btnSearchByGettingCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchByGettingCode == null) {
        break missingId;
      }

      id = R.id.emoney_recycler_view;
      RecyclerView emoneyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emoneyRecyclerView == null) {
        break missingId;
      }

      id = R.id.fields_lay;
      LinearLayout fieldsLay = ViewBindings.findChildViewById(rootView, id);
      if (fieldsLay == null) {
        break missingId;
      }

      id = R.id.passport_lay;
      TextInputLayout passportLay = ViewBindings.findChildViewById(rootView, id);
      if (passportLay == null) {
        break missingId;
      }

      id = R.id.search_type_lay;
      RelativeLayout searchTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeLay == null) {
        break missingId;
      }

      id = R.id.txt_agreement;
      EditText txtAgreement = ViewBindings.findChildViewById(rootView, id);
      if (txtAgreement == null) {
        break missingId;
      }

      id = R.id.txt_bank_account_number;
      EditText txtBankAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtBankAccountNumber == null) {
        break missingId;
      }

      id = R.id.txt_passport;
      EditText txtPassport = ViewBindings.findChildViewById(rootView, id);
      if (txtPassport == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new LoanBanksBinding((LinearLayout) rootView, accountLay, agreementLay, btnNext,
          btnSearchByAgreement, btnSearchByGettingCode, emoneyRecyclerView, fieldsLay, passportLay,
          searchTypeLay, txtAgreement, txtBankAccountNumber, txtPassport);
    }
    // getResourceName turns the numeric ID into its full resource name (package:type/entry), so
    // the message names the layout element rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
