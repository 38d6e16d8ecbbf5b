/*
 * Binds the activity_cmtpl_type layout, whose root is a RelativeLayout, to typed references for
 * twenty child views: input fields and the RelativeLayouts that go with them, a Button, a
 * TextInputLayout, containers and several text views. The two inflate overloads inflate this
 * layout and hand it to bind. bind looks up each id in the order the fields are declared. It
 * either returns a complete binding or throws a NullPointerException naming the first absent id.
 * Fields are final and are set only by the private constructor.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.EditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

/**
 * All twenty public fields are guaranteed non-null, because bind builds an instance only after
 * every lookup succeeds.
 */
public final class ActivityCmtplTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A class from the Material Components library, so the layout must declare a TextInputLayout, or
   * a subclass of it, under this id.
   */
  @NonNull
  public final TextInputLayout bankAccountParentLay;

  @NonNull
  public final LinearLayout bankChooserParentLay;

  /**
   * bankField, periodField, startDateField and typeField each have a RelativeLayout field with the
   * same prefix (bankLay, periodLay, startDateLay, typeLay). Each field and its layout are looked
   * up separately, and all of them are required.
   */
  @NonNull
  public final EditText bankField;

  @NonNull
  public final RelativeLayout bankLay;

  @NonNull
  public final Button btnNext;

  /**
   * contract_details_container, customer_info_container and frame_container are also looked up by
   * ActivityCmtplPaymentBinding. Each binding searches only its own tree, so the same id resolves
   * to different view objects.
   */
  @NonNull
  public final LinearLayout contractDetailsContainer;

  @NonNull
  public final LinearLayout customerInfoContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final EditText periodField;

  @NonNull
  public final RelativeLayout periodLay;

  @NonNull
  public final EditText startDateField;

  @NonNull
  public final RelativeLayout startDateLay;

  @NonNull
  public final AppCompatTextView txtAccountName;

  /**
   * Here this is an input, while ActivityCmtplPaymentBinding types the same R.id.txt_bank_account
   * as an AppCompatTextView. The id constant is shared across layouts, but each binding expects
   * the class that its own layout declares.
   */
  @NonNull
  public final EditText txtBankAccount;

  @NonNull
  public final AppCompatTextView txtBonusMalus;

  @NonNull
  public final AppCompatTextView txtCompany;

  @NonNull
  public final AppCompatTextView txtPlateNumber;

  @NonNull
  public final AppCompatTextView txtVehicle;

  @NonNull
  public final EditText typeField;

  @NonNull
  public final RelativeLayout typeLay;

  /**
   * Reachable only through bind, after all twenty lookups have returned non-null.
   */
  private ActivityCmtplTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout bankAccountParentLay, @NonNull LinearLayout bankChooserParentLay,
      @NonNull EditText bankField, @NonNull RelativeLayout bankLay, @NonNull Button btnNext,
      @NonNull LinearLayout contractDetailsContainer, @NonNull LinearLayout customerInfoContainer,
      @NonNull FrameLayout frameContainer, @NonNull EditText periodField,
      @NonNull RelativeLayout periodLay, @NonNull EditText startDateField,
      @NonNull RelativeLayout startDateLay, @NonNull AppCompatTextView txtAccountName,
      @NonNull EditText txtBankAccount, @NonNull AppCompatTextView txtBonusMalus,
      @NonNull AppCompatTextView txtCompany, @NonNull AppCompatTextView txtPlateNumber,
      @NonNull AppCompatTextView txtVehicle, @NonNull EditText typeField,
      @NonNull RelativeLayout typeLay) {
    this.rootView = rootView;
    this.bankAccountParentLay = bankAccountParentLay;
    this.bankChooserParentLay = bankChooserParentLay;
    this.bankField = bankField;
    this.bankLay = bankLay;
    this.btnNext = btnNext;
    this.contractDetailsContainer = contractDetailsContainer;
    this.customerInfoContainer = customerInfoContainer;
    this.frameContainer = frameContainer;
    this.periodField = periodField;
    this.periodLay = periodLay;
    this.startDateField = startDateField;
    this.startDateLay = startDateLay;
    this.txtAccountName = txtAccountName;
    this.txtBankAccount = txtBankAccount;
    this.txtBonusMalus = txtBonusMalus;
    this.txtCompany = txtCompany;
    this.txtPlateNumber = txtPlateNumber;
    this.txtVehicle = txtVehicle;
    this.typeField = typeField;
    this.typeLay = typeLay;
  }

  /**
   * Returns the root typed as RelativeLayout rather than View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are ignored and the view is returned unattached
   * for the caller to place.
   */
  @NonNull
  public static ActivityCmtplTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCmtplTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. It is attached below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cmtpl_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCmtplTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the failed view. Example: if
    // period_field is missing, the first eight checks pass (bank_account_parent_lay through
    // frame_container), the ninth breaks out, the message names period_field, and the later ids
    // are never checked.
    missingId: {
      id = R.id.bank_account_parent_lay;
      // The generic lookup result is cast to TextInputLayout at this assignment. A view of another
      // class under this id throws a ClassCastException rather than the missing-view error.
      TextInputLayout bankAccountParentLay = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountParentLay == null) {
        break missingId;
      }

      id = R.id.bank_chooser_parent_lay;
      LinearLayout bankChooserParentLay = ViewBindings.findChildViewById(rootView, id);
      if (bankChooserParentLay == null) {
        break missingId;
      }

      id = R.id.bank_field;
      EditText bankField = ViewBindings.findChildViewById(rootView, id);
      if (bankField == null) {
        break missingId;
      }

      id = R.id.bank_lay;
      RelativeLayout bankLay = ViewBindings.findChildViewById(rootView, id);
      if (bankLay == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.contract_details_container;
      LinearLayout contractDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsContainer == null) {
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

      id = R.id.period_field;
      EditText periodField = ViewBindings.findChildViewById(rootView, id);
      if (periodField == null) {
        break missingId;
      }

      id = R.id.period_lay;
      RelativeLayout periodLay = ViewBindings.findChildViewById(rootView, id);
      if (periodLay == null) {
        break missingId;
      }

      id = R.id.start_date_field;
      EditText startDateField = ViewBindings.findChildViewById(rootView, id);
      if (startDateField == null) {
        break missingId;
      }

      id = R.id.start_date_lay;
      RelativeLayout startDateLay = ViewBindings.findChildViewById(rootView, id);
      if (startDateLay == null) {
        break missingId;
      }

      id = R.id.txt_account_name;
      AppCompatTextView txtAccountName = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountName == null) {
        break missingId;
      }

      id = R.id.txt_bank_account;
      EditText txtBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtBankAccount == null) {
        break missingId;
      }

      id = R.id.txt_bonus_malus;
      AppCompatTextView txtBonusMalus = ViewBindings.findChildViewById(rootView, id);
      if (txtBonusMalus == null) {
        break missingId;
      }

      id = R.id.txt_company;
      AppCompatTextView txtCompany = ViewBindings.findChildViewById(rootView, id);
      if (txtCompany == null) {
        break missingId;
      }

      id = R.id.txt_plate_number;
      AppCompatTextView txtPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPlateNumber == null) {
        break missingId;
      }

      id = R.id.txt_vehicle;
      AppCompatTextView txtVehicle = ViewBindings.findChildViewById(rootView, id);
      if (txtVehicle == null) {
        break missingId;
      }

      id = R.id.type_field;
      EditText typeField = ViewBindings.findChildViewById(rootView, id);
      if (typeField == null) {
        break missingId;
      }

      id = R.id.type_lay;
      RelativeLayout typeLay = ViewBindings.findChildViewById(rootView, id);
      if (typeLay == null) {
        break missingId;
      }

      // Reached only with every view found. The root cast requires a RelativeLayout root,
      // otherwise a ClassCastException is thrown.
      return new ActivityCmtplTypeBinding((RelativeLayout) rootView, bankAccountParentLay,
          bankChooserParentLay, bankField, bankLay, btnNext, contractDetailsContainer,
          customerInfoContainer, frameContainer, periodField, periodLay, startDateField,
          startDateLay, txtAccountName, txtBankAccount, txtBonusMalus, txtCompany, txtPlateNumber,
          txtVehicle, typeField, typeLay);
    }
    // The full resource name, in package:type/entry form, makes the message point to the exact id
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
