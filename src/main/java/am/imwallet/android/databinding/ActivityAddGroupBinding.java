/*
 * Binds the views of the group creation screen layout to typed fields so callers can reach them
 * without repeated ID lookups. A caller either inflates the layout through one of the two inflate
 * methods or hands an existing root view to bind. Both paths end in bind, which looks up every
 * required child by ID and builds one immutable object holding them. If any child is absent, bind
 * throws a NullPointerException that names the missing ID instead of returning a partly filled
 * binding. The object keeps no other state.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAddGroupBinding implements ViewBinding {
  /**
   * Root of the layout, the same view that was passed to bind. It is private and reached only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view that bind found under the matching snake case ID, e.g.
   * btnCreateGroup from R.id.btn_create_group. All are final and non-null once an instance exists.
   */
  @NonNull
  public final Button btnCreateGroup;

  @NonNull
  public final LinearLayout carDetailsLay;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RelativeLayout layCar;

  @NonNull
  public final RelativeLayout layLoan;

  @NonNull
  public final LinearLayout layOptions;

  @NonNull
  public final TextInputLayout layPhone;

  @NonNull
  public final RelativeLayout layTransfers;

  @NonNull
  public final RelativeLayout layUtility;

  @NonNull
  public final LinearLayout loanDetailsLay;

  @NonNull
  public final TextInputLayout spinnerContainer;

  @NonNull
  public final EditText txtAgreementCode;

  @NonNull
  public final AppCompatTextView txtGroupCar;

  @NonNull
  public final AppCompatTextView txtGroupLoan;

  @NonNull
  public final EditText txtGroupName;

  @NonNull
  public final AppCompatTextView txtGroupTransfer;

  @NonNull
  public final AppCompatTextView txtGroupUtility;

  @NonNull
  public final EditText txtPassportNum;

  @NonNull
  public final EditText txtPhone;

  @NonNull
  public final EditText txtPlate;

  @NonNull
  public final EditText txtTechPassport;

  /**
   * Private, so bind is the only way in, and bind calls this only after every lookup returned a
   * view, which keeps every field non-null.
   */
  private ActivityAddGroupBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCreateGroup,
      @NonNull LinearLayout carDetailsLay, @NonNull FrameLayout frameContainer,
      @NonNull RelativeLayout layCar, @NonNull RelativeLayout layLoan,
      @NonNull LinearLayout layOptions, @NonNull TextInputLayout layPhone,
      @NonNull RelativeLayout layTransfers, @NonNull RelativeLayout layUtility,
      @NonNull LinearLayout loanDetailsLay, @NonNull TextInputLayout spinnerContainer,
      @NonNull EditText txtAgreementCode, @NonNull AppCompatTextView txtGroupCar,
      @NonNull AppCompatTextView txtGroupLoan, @NonNull EditText txtGroupName,
      @NonNull AppCompatTextView txtGroupTransfer, @NonNull AppCompatTextView txtGroupUtility,
      @NonNull EditText txtPassportNum, @NonNull EditText txtPhone, @NonNull EditText txtPlate,
      @NonNull EditText txtTechPassport) {
    this.rootView = rootView;
    this.btnCreateGroup = btnCreateGroup;
    this.carDetailsLay = carDetailsLay;
    this.frameContainer = frameContainer;
    this.layCar = layCar;
    this.layLoan = layLoan;
    this.layOptions = layOptions;
    this.layPhone = layPhone;
    this.layTransfers = layTransfers;
    this.layUtility = layUtility;
    this.loanDetailsLay = loanDetailsLay;
    this.spinnerContainer = spinnerContainer;
    this.txtAgreementCode = txtAgreementCode;
    this.txtGroupCar = txtGroupCar;
    this.txtGroupLoan = txtGroupLoan;
    this.txtGroupName = txtGroupName;
    this.txtGroupTransfer = txtGroupTransfer;
    this.txtGroupUtility = txtGroupUtility;
    this.txtPassportNum = txtPassportNum;
    this.txtPhone = txtPhone;
    this.txtPlate = txtPlate;
    this.txtTechPassport = txtTechPassport;
  }

  /**
   * Returns the root typed as RelativeLayout, because bind casts the root view to that type before
   * storing it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment. The inflated root therefore gets no layout
   * params from a parent container.
   */
  @NonNull
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself. A non-null parent is still
    // used to build layout params from the root's layout attributes, and attachment is then done
    // explicitly just below.
    View root = inflater.inflate(R.layout.activity_add_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so every lookup searches the freshly inflated hierarchy.
    return bind(root);
  }

  /**
   * Checks required children in a fixed order, alphabetical by field name, and stops at the first
   * one that is missing. Only when all are found does it build the binding.
   */
  @NonNull
  public static ActivityAddGroupBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup. After a break it still names the view that was not found,
    // which the error message below uses.
    int id;
    // Labeled block: any break skips the return at the end of the block and falls through to the
    // exception.
    missingId: {
      id = R.id.btn_create_group;
      Button btnCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateGroup == null) {
        break missingId;
      }

      id = R.id.car_details_lay;
      LinearLayout carDetailsLay = ViewBindings.findChildViewById(rootView, id);
      if (carDetailsLay == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.lay_car;
      RelativeLayout layCar = ViewBindings.findChildViewById(rootView, id);
      if (layCar == null) {
        break missingId;
      }

      id = R.id.lay_loan;
      RelativeLayout layLoan = ViewBindings.findChildViewById(rootView, id);
      if (layLoan == null) {
        break missingId;
      }

      id = R.id.lay_options;
      LinearLayout layOptions = ViewBindings.findChildViewById(rootView, id);
      if (layOptions == null) {
        break missingId;
      }

      id = R.id.lay_phone;
      TextInputLayout layPhone = ViewBindings.findChildViewById(rootView, id);
      if (layPhone == null) {
        break missingId;
      }

      id = R.id.lay_transfers;
      RelativeLayout layTransfers = ViewBindings.findChildViewById(rootView, id);
      if (layTransfers == null) {
        break missingId;
      }

      id = R.id.lay_utility;
      RelativeLayout layUtility = ViewBindings.findChildViewById(rootView, id);
      if (layUtility == null) {
        break missingId;
      }

      id = R.id.loan_details_lay;
      LinearLayout loanDetailsLay = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsLay == null) {
        break missingId;
      }

      id = R.id.spinner_container;
      TextInputLayout spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }

      id = R.id.txt_agreement_code;
      EditText txtAgreementCode = ViewBindings.findChildViewById(rootView, id);
      if (txtAgreementCode == null) {
        break missingId;
      }

      id = R.id.txt_group_car;
      AppCompatTextView txtGroupCar = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupCar == null) {
        break missingId;
      }

      id = R.id.txt_group_loan;
      AppCompatTextView txtGroupLoan = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupLoan == null) {
        break missingId;
      }

      id = R.id.txt_group_name;
      EditText txtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupName == null) {
        break missingId;
      }

      id = R.id.txt_group_transfer;
      AppCompatTextView txtGroupTransfer = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupTransfer == null) {
        break missingId;
      }

      id = R.id.txt_group_utility;
      AppCompatTextView txtGroupUtility = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupUtility == null) {
        break missingId;
      }

      id = R.id.txt_passport_num;
      EditText txtPassportNum = ViewBindings.findChildViewById(rootView, id);
      if (txtPassportNum == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      EditText txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txt_plate;
      EditText txtPlate = ViewBindings.findChildViewById(rootView, id);
      if (txtPlate == null) {
        break missingId;
      }

      id = R.id.txt_tech_passport;
      EditText txtTechPassport = ViewBindings.findChildViewById(rootView, id);
      if (txtTechPassport == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other view type raises ClassCastException here,
      // even though every child lookup has already passed.
      return new ActivityAddGroupBinding((RelativeLayout) rootView, btnCreateGroup, carDetailsLay,
          frameContainer, layCar, layLoan, layOptions, layPhone, layTransfers, layUtility,
          loanDetailsLay, spinnerContainer, txtAgreementCode, txtGroupCar, txtGroupLoan,
          txtGroupName, txtGroupTransfer, txtGroupUtility, txtPassportNum, txtPhone, txtPlate,
          txtTechPassport);
    }
    // getResourceName turns the int ID into a readable name in package:type/entry form. For
    // example, a missing plate field gives a name ending in id/txt_plate.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception means a caller never receives a binding that has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
