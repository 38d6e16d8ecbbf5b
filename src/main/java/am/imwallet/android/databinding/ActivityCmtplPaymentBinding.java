/*
 * Holds typed references to the views of the activity_cmtpl_payment layout, whose root is a
 * RelativeLayout. Callers get an instance in one of two ways: one of the inflate overloads builds
 * the view tree and passes it to bind, or they call bind directly on a tree they already inflated.
 * bind looks up each required child by id. It either returns a fully filled binding or throws an
 * exception naming the first id it could not find. An instance holds only final view references,
 * set once in the private constructor.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and non-null once construction finishes, so callers can read views
 * without null checks. A binding stays tied to the one view tree that was passed to bind.
 */
public final class ActivityCmtplPaymentBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to RelativeLayout, and getRoot exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View bankAccountDiv;

  @NonNull
  public final RelativeLayout bankAccountLay;

  @NonNull
  public final LinearLayout bookmarkTitleFieldContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout contractDetailsContainer;

  @NonNull
  public final LinearLayout customerInfoContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout headerLay;

  @NonNull
  public final AppCompatImageButton imgFavorite;

  @NonNull
  public final ImageView imgPayment;

  @NonNull
  public final LinearLayout scrollMainLay;

  @NonNull
  public final AppCompatTextView serviceTitle;

  @NonNull
  public final AppCompatTextView txtAccountName;

  @NonNull
  public final AppCompatTextView txtBankAccount;

  @NonNull
  public final AppCompatTextView txtBonusMalus;

  @NonNull
  public final AppCompatTextView txtCompany;

  @NonNull
  public final AppCompatTextView txtExpireDate;

  @NonNull
  public final AppCompatTextView txtPayment;

  @NonNull
  public final AppCompatTextView txtPlateNumber;

  @NonNull
  public final AppCompatTextView txtStartDate;

  @NonNull
  public final AppCompatTextView txtUseType;

  @NonNull
  public final AppCompatTextView txtVehicle;

  /**
   * Private, so instances can only come from bind, and only after bind has checked every argument
   * for null.
   */
  private ActivityCmtplPaymentBinding(@NonNull RelativeLayout rootView, @NonNull View bankAccountDiv,
      @NonNull RelativeLayout bankAccountLay, @NonNull LinearLayout bookmarkTitleFieldContainer,
      @NonNull ImageView btnBack, @NonNull LinearLayout contractDetailsContainer,
      @NonNull LinearLayout customerInfoContainer, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout headerLay, @NonNull AppCompatImageButton imgFavorite,
      @NonNull ImageView imgPayment, @NonNull LinearLayout scrollMainLay,
      @NonNull AppCompatTextView serviceTitle, @NonNull AppCompatTextView txtAccountName,
      @NonNull AppCompatTextView txtBankAccount, @NonNull AppCompatTextView txtBonusMalus,
      @NonNull AppCompatTextView txtCompany, @NonNull AppCompatTextView txtExpireDate,
      @NonNull AppCompatTextView txtPayment, @NonNull AppCompatTextView txtPlateNumber,
      @NonNull AppCompatTextView txtStartDate, @NonNull AppCompatTextView txtUseType,
      @NonNull AppCompatTextView txtVehicle) {
    this.rootView = rootView;
    this.bankAccountDiv = bankAccountDiv;
    this.bankAccountLay = bankAccountLay;
    this.bookmarkTitleFieldContainer = bookmarkTitleFieldContainer;
    this.btnBack = btnBack;
    this.contractDetailsContainer = contractDetailsContainer;
    this.customerInfoContainer = customerInfoContainer;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.imgFavorite = imgFavorite;
    this.imgPayment = imgPayment;
    this.scrollMainLay = scrollMainLay;
    this.serviceTitle = serviceTitle;
    this.txtAccountName = txtAccountName;
    this.txtBankAccount = txtBankAccount;
    this.txtBonusMalus = txtBonusMalus;
    this.txtCompany = txtCompany;
    this.txtExpireDate = txtExpireDate;
    this.txtPayment = txtPayment;
    this.txtPlateNumber = txtPlateNumber;
    this.txtStartDate = txtStartDate;
    this.txtUseType = txtUseType;
    this.txtVehicle = txtVehicle;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use RelativeLayout
   * methods on the root directly.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater ignores the root's
   * layout_ attributes and leaves the view unattached, so the caller must add it somewhere, for
   * example through setContentView(getRoot()).
   */
  @NonNull
  public static ActivityCmtplPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCmtplPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent's type. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_cmtpl_payment, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing view is only reported once the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * The root is cast to RelativeLayout at the end, so a tree with a different root type passes
   * every lookup and then throws a ClassCastException.
   */
  @NonNull
  public static ActivityCmtplPaymentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id in id before searching, so after a break, id still names the view
    // that failed. Example: if btn_back is absent, the three lookups before it succeed, the fourth
    // breaks out, and the message names btn_back. The checks run in this fixed order, so only the
    // first missing view is reported even when several are absent.
    missingId: {
      id = R.id.bank_account_div;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when rootView is not a ViewGroup.
      View bankAccountDiv = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountDiv == null) {
        break missingId;
      }

      id = R.id.bank_account_lay;
      // The generic return type is cast to the declared type at this assignment. A view of an
      // incompatible class under this id therefore throws a ClassCastException instead of the
      // missing-view error.
      RelativeLayout bankAccountLay = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountLay == null) {
        break missingId;
      }

      id = R.id.bookmark_title_field_container;
      LinearLayout bookmarkTitleFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitleFieldContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.header_lay;
      LinearLayout headerLay = ViewBindings.findChildViewById(rootView, id);
      if (headerLay == null) {
        break missingId;
      }

      id = R.id.img_favorite;
      AppCompatImageButton imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.img_payment;
      ImageView imgPayment = ViewBindings.findChildViewById(rootView, id);
      if (imgPayment == null) {
        break missingId;
      }

      id = R.id.scroll_main_lay;
      LinearLayout scrollMainLay = ViewBindings.findChildViewById(rootView, id);
      if (scrollMainLay == null) {
        break missingId;
      }

      id = R.id.service_title;
      AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.txt_account_name;
      AppCompatTextView txtAccountName = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountName == null) {
        break missingId;
      }

      id = R.id.txt_bank_account;
      AppCompatTextView txtBankAccount = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.txt_expire_date;
      AppCompatTextView txtExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExpireDate == null) {
        break missingId;
      }

      id = R.id.txt_payment;
      AppCompatTextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
        break missingId;
      }

      id = R.id.txt_plate_number;
      AppCompatTextView txtPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPlateNumber == null) {
        break missingId;
      }

      id = R.id.txt_start_date;
      AppCompatTextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.txt_use_type;
      AppCompatTextView txtUseType = ViewBindings.findChildViewById(rootView, id);
      if (txtUseType == null) {
        break missingId;
      }

      id = R.id.txt_vehicle;
      AppCompatTextView txtVehicle = ViewBindings.findChildViewById(rootView, id);
      if (txtVehicle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null.
      return new ActivityCmtplPaymentBinding((RelativeLayout) rootView, bankAccountDiv,
          bankAccountLay, bookmarkTitleFieldContainer, btnBack, contractDetailsContainer,
          customerInfoContainer, frameContainer, headerLay, imgFavorite, imgPayment,
          scrollMainLay, serviceTitle, txtAccountName, txtBankAccount, txtBonusMalus, txtCompany,
          txtExpireDate, txtPayment, txtPlateNumber, txtStartDate, txtUseType, txtVehicle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the id as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
