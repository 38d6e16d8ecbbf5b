/*
 * Wraps the payment_and_services layout in one object that has a typed, final field for each named
 * child, so callers reach each row through a field instead of looking up its id. A caller either
 * inflates the layout through one of the two inflate overloads, which both end in bind, or passes
 * an already inflated root straight to bind. bind looks up all 45 child ids in a fixed order and
 * builds the object only when every one is found. The first absent id stops the lookup, and bind
 * throws a NullPointerException that names that view by its resource name. getRoot returns the
 * ScrollView that holds the whole hierarchy.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds 39 LinearLayout references, 6 AppCompatTextView references and the root. The constructor
 * is private, so every instance comes from bind, and bind builds one only after every lookup has
 * returned a view.
 */
public final class PaymentAndServicesBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is assigned once in the constructor and never reassigned. It keeps
   * pointing at the view bind found for as long as the binding object is held, even if that view
   * is later removed from the hierarchy.
   */
  @NonNull
  public final LinearLayout bankAccountLay;

  @NonNull
  public final LinearLayout bankCardLay;

  @NonNull
  public final LinearLayout bankForCashoutLay;

  @NonNull
  public final LinearLayout bankForTransferLay;

  @NonNull
  public final LinearLayout bettingLay;

  @NonNull
  public final LinearLayout branchForCashoutLay;

  @NonNull
  public final LinearLayout carParentLay;

  @NonNull
  public final LinearLayout carTaxLay;

  /**
   * The six fields ending in LabelNew are text views rather than layouts; their type has to match
   * the view class used in the layout for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView cashLabelNew;

  @NonNull
  public final LinearLayout cashRegistersLay;

  @NonNull
  public final AppCompatTextView cesLabelNew;

  @NonNull
  public final LinearLayout cesLay;

  @NonNull
  public final LinearLayout cmtplLay;

  @NonNull
  public final LinearLayout condominiumFeesLay;

  @NonNull
  public final LinearLayout damafonLay;

  @NonNull
  public final AppCompatTextView depositAccountLabelNew;

  @NonNull
  public final LinearLayout depositAccountLay;

  @NonNull
  public final LinearLayout electricityLay;

  @NonNull
  public final LinearLayout emoneyLay;

  @NonNull
  public final LinearLayout fastMoneyTransferLay;

  @NonNull
  public final LinearLayout fixedTelephoneLay;

  @NonNull
  public final LinearLayout foraBankLay;

  @NonNull
  public final AppCompatTextView forabankLabelNew;

  @NonNull
  public final LinearLayout gasLay;

  @NonNull
  public final LinearLayout idramVisacardLay;

  @NonNull
  public final LinearLayout internetLay;

  @NonNull
  public final LinearLayout loanRepaymentLay;

  @NonNull
  public final LinearLayout mobileLay;

  @NonNull
  public final LinearLayout onlineGamesLay;

  @NonNull
  public final LinearLayout otherIdramIdLay;

  @NonNull
  public final LinearLayout otherLay;

  @NonNull
  public final LinearLayout otherParentLay;

  @NonNull
  public final LinearLayout parkingLay;

  @NonNull
  public final LinearLayout propertyLandTaxLay;

  @NonNull
  public final LinearLayout receiveMoneyLay;

  @NonNull
  public final LinearLayout roadPoliceLay;

  @NonNull
  public final AppCompatTextView transferIdbankAccountsLabelNew;

  @NonNull
  public final LinearLayout transferIdbankAsccountLay;

  @NonNull
  public final AppCompatTextView transferIdpayAccountsLabelNew;

  @NonNull
  public final LinearLayout transferIdpayAsccountLay;

  @NonNull
  public final LinearLayout transferLay;

  @NonNull
  public final LinearLayout tuitionFeesLay;

  @NonNull
  public final LinearLayout tvLay;

  @NonNull
  public final LinearLayout utilityParentLay;

  @NonNull
  public final LinearLayout waterLay;

  /**
   * Many parameters share the type LinearLayout, so their order must match the argument order in
   * bind one for one. Swapping two would still compile but would tie views to the wrong fields.
   */
  private PaymentAndServicesBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bankAccountLay, @NonNull LinearLayout bankCardLay,
      @NonNull LinearLayout bankForCashoutLay, @NonNull LinearLayout bankForTransferLay,
      @NonNull LinearLayout bettingLay, @NonNull LinearLayout branchForCashoutLay,
      @NonNull LinearLayout carParentLay, @NonNull LinearLayout carTaxLay,
      @NonNull AppCompatTextView cashLabelNew, @NonNull LinearLayout cashRegistersLay,
      @NonNull AppCompatTextView cesLabelNew, @NonNull LinearLayout cesLay,
      @NonNull LinearLayout cmtplLay, @NonNull LinearLayout condominiumFeesLay,
      @NonNull LinearLayout damafonLay, @NonNull AppCompatTextView depositAccountLabelNew,
      @NonNull LinearLayout depositAccountLay, @NonNull LinearLayout electricityLay,
      @NonNull LinearLayout emoneyLay, @NonNull LinearLayout fastMoneyTransferLay,
      @NonNull LinearLayout fixedTelephoneLay, @NonNull LinearLayout foraBankLay,
      @NonNull AppCompatTextView forabankLabelNew, @NonNull LinearLayout gasLay,
      @NonNull LinearLayout idramVisacardLay, @NonNull LinearLayout internetLay,
      @NonNull LinearLayout loanRepaymentLay, @NonNull LinearLayout mobileLay,
      @NonNull LinearLayout onlineGamesLay, @NonNull LinearLayout otherIdramIdLay,
      @NonNull LinearLayout otherLay, @NonNull LinearLayout otherParentLay,
      @NonNull LinearLayout parkingLay, @NonNull LinearLayout propertyLandTaxLay,
      @NonNull LinearLayout receiveMoneyLay, @NonNull LinearLayout roadPoliceLay,
      @NonNull AppCompatTextView transferIdbankAccountsLabelNew,
      @NonNull LinearLayout transferIdbankAsccountLay,
      @NonNull AppCompatTextView transferIdpayAccountsLabelNew,
      @NonNull LinearLayout transferIdpayAsccountLay, @NonNull LinearLayout transferLay,
      @NonNull LinearLayout tuitionFeesLay, @NonNull LinearLayout tvLay,
      @NonNull LinearLayout utilityParentLay, @NonNull LinearLayout waterLay) {
    this.rootView = rootView;
    this.bankAccountLay = bankAccountLay;
    this.bankCardLay = bankCardLay;
    this.bankForCashoutLay = bankForCashoutLay;
    this.bankForTransferLay = bankForTransferLay;
    this.bettingLay = bettingLay;
    this.branchForCashoutLay = branchForCashoutLay;
    this.carParentLay = carParentLay;
    this.carTaxLay = carTaxLay;
    this.cashLabelNew = cashLabelNew;
    this.cashRegistersLay = cashRegistersLay;
    this.cesLabelNew = cesLabelNew;
    this.cesLay = cesLay;
    this.cmtplLay = cmtplLay;
    this.condominiumFeesLay = condominiumFeesLay;
    this.damafonLay = damafonLay;
    this.depositAccountLabelNew = depositAccountLabelNew;
    this.depositAccountLay = depositAccountLay;
    this.electricityLay = electricityLay;
    this.emoneyLay = emoneyLay;
    this.fastMoneyTransferLay = fastMoneyTransferLay;
    this.fixedTelephoneLay = fixedTelephoneLay;
    this.foraBankLay = foraBankLay;
    this.forabankLabelNew = forabankLabelNew;
    this.gasLay = gasLay;
    this.idramVisacardLay = idramVisacardLay;
    this.internetLay = internetLay;
    this.loanRepaymentLay = loanRepaymentLay;
    this.mobileLay = mobileLay;
    this.onlineGamesLay = onlineGamesLay;
    this.otherIdramIdLay = otherIdramIdLay;
    this.otherLay = otherLay;
    this.otherParentLay = otherParentLay;
    this.parkingLay = parkingLay;
    this.propertyLandTaxLay = propertyLandTaxLay;
    this.receiveMoneyLay = receiveMoneyLay;
    this.roadPoliceLay = roadPoliceLay;
    this.transferIdbankAccountsLabelNew = transferIdbankAccountsLabelNew;
    this.transferIdbankAsccountLay = transferIdbankAsccountLay;
    this.transferIdpayAccountsLabelNew = transferIdpayAccountsLabelNew;
    this.transferIdpayAsccountLay = transferIdpayAsccountLay;
    this.transferLay = transferLay;
    this.tuitionFeesLay = tuitionFeesLay;
    this.tvLay = tvLay;
    this.utilityParentLay = utilityParentLay;
    this.waterLay = waterLay;
  }

  /**
   * Returns the ScrollView given to bind, typed as ScrollView rather than View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams,
   * because there is no parent to create them; the container the caller later adds it to decides
   * its size.
   */
  @NonNull
  public static PaymentAndServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentAndServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true. The parent is still used to build the
    // root's LayoutParams, while attaching is done separately below. This way inflate returns the
    // layout root rather than the parent, and bind needs the root.
    View root = inflater.inflate(R.layout.payment_and_services, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes the addView call
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when bind throws for a missing view, the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on a root from any source. rootView must be a ScrollView; if it is not, the cast when
   * the object is built throws ClassCastException, and that happens only after all 45 lookups
   * succeed.
   */
  @NonNull
  public static PaymentAndServicesBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id still in "id".
    int id;
    // The labelled block lets any failed lookup jump past the construction to the error code after
    // the block. The block can never complete normally, because it ends in a return.
    missingId: {
      // The lookup order sets which view the error names. If both car_tax_lay and water_lay are
      // missing, the exception names car_tax_lay, because it is checked first, and water_lay is
      // never looked up.
      id = R.id.bank_account_lay;
      // findChildViewById searches the views below rootView for the id and returns null when none
      // has it. The result is cast to the variable's type at this assignment, so a view of the
      // wrong class fails with ClassCastException here instead of being reported as missing.
      LinearLayout bankAccountLay = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountLay == null) {
        break missingId;
      }

      id = R.id.bank_card_lay;
      LinearLayout bankCardLay = ViewBindings.findChildViewById(rootView, id);
      if (bankCardLay == null) {
        break missingId;
      }

      id = R.id.bank_for_cashout_lay;
      LinearLayout bankForCashoutLay = ViewBindings.findChildViewById(rootView, id);
      if (bankForCashoutLay == null) {
        break missingId;
      }

      id = R.id.bank_for_transfer_lay;
      LinearLayout bankForTransferLay = ViewBindings.findChildViewById(rootView, id);
      if (bankForTransferLay == null) {
        break missingId;
      }

      id = R.id.betting_lay;
      LinearLayout bettingLay = ViewBindings.findChildViewById(rootView, id);
      if (bettingLay == null) {
        break missingId;
      }

      id = R.id.branch_for_cashout_lay;
      LinearLayout branchForCashoutLay = ViewBindings.findChildViewById(rootView, id);
      if (branchForCashoutLay == null) {
        break missingId;
      }

      id = R.id.car_parent_lay;
      LinearLayout carParentLay = ViewBindings.findChildViewById(rootView, id);
      if (carParentLay == null) {
        break missingId;
      }

      id = R.id.car_tax_lay;
      LinearLayout carTaxLay = ViewBindings.findChildViewById(rootView, id);
      if (carTaxLay == null) {
        break missingId;
      }

      // Declared as AppCompatTextView, like the other LabelNew lookups. If the layout uses a
      // different view class for this id, the assignment throws ClassCastException.
      id = R.id.cash_label_new;
      AppCompatTextView cashLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (cashLabelNew == null) {
        break missingId;
      }

      id = R.id.cash_registers_lay;
      LinearLayout cashRegistersLay = ViewBindings.findChildViewById(rootView, id);
      if (cashRegistersLay == null) {
        break missingId;
      }

      id = R.id.ces_label_new;
      AppCompatTextView cesLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (cesLabelNew == null) {
        break missingId;
      }

      id = R.id.ces_lay;
      LinearLayout cesLay = ViewBindings.findChildViewById(rootView, id);
      if (cesLay == null) {
        break missingId;
      }

      id = R.id.cmtpl_lay;
      LinearLayout cmtplLay = ViewBindings.findChildViewById(rootView, id);
      if (cmtplLay == null) {
        break missingId;
      }

      id = R.id.condominium_fees_lay;
      LinearLayout condominiumFeesLay = ViewBindings.findChildViewById(rootView, id);
      if (condominiumFeesLay == null) {
        break missingId;
      }

      id = R.id.damafon_lay;
      LinearLayout damafonLay = ViewBindings.findChildViewById(rootView, id);
      if (damafonLay == null) {
        break missingId;
      }

      id = R.id.deposit_account_label_new;
      AppCompatTextView depositAccountLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (depositAccountLabelNew == null) {
        break missingId;
      }

      id = R.id.deposit_account_lay;
      LinearLayout depositAccountLay = ViewBindings.findChildViewById(rootView, id);
      if (depositAccountLay == null) {
        break missingId;
      }

      id = R.id.electricity_lay;
      LinearLayout electricityLay = ViewBindings.findChildViewById(rootView, id);
      if (electricityLay == null) {
        break missingId;
      }

      id = R.id.emoney_lay;
      LinearLayout emoneyLay = ViewBindings.findChildViewById(rootView, id);
      if (emoneyLay == null) {
        break missingId;
      }

      id = R.id.fast_money_transfer_lay;
      LinearLayout fastMoneyTransferLay = ViewBindings.findChildViewById(rootView, id);
      if (fastMoneyTransferLay == null) {
        break missingId;
      }

      id = R.id.fixed_telephone_lay;
      LinearLayout fixedTelephoneLay = ViewBindings.findChildViewById(rootView, id);
      if (fixedTelephoneLay == null) {
        break missingId;
      }

      id = R.id.fora_bank_lay;
      LinearLayout foraBankLay = ViewBindings.findChildViewById(rootView, id);
      if (foraBankLay == null) {
        break missingId;
      }

      id = R.id.forabank_label_new;
      AppCompatTextView forabankLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (forabankLabelNew == null) {
        break missingId;
      }

      id = R.id.gas_lay;
      LinearLayout gasLay = ViewBindings.findChildViewById(rootView, id);
      if (gasLay == null) {
        break missingId;
      }

      id = R.id.idram_visacard_lay;
      LinearLayout idramVisacardLay = ViewBindings.findChildViewById(rootView, id);
      if (idramVisacardLay == null) {
        break missingId;
      }

      id = R.id.internet_lay;
      LinearLayout internetLay = ViewBindings.findChildViewById(rootView, id);
      if (internetLay == null) {
        break missingId;
      }

      id = R.id.loan_repayment_lay;
      LinearLayout loanRepaymentLay = ViewBindings.findChildViewById(rootView, id);
      if (loanRepaymentLay == null) {
        break missingId;
      }

      id = R.id.mobile_lay;
      LinearLayout mobileLay = ViewBindings.findChildViewById(rootView, id);
      if (mobileLay == null) {
        break missingId;
      }

      id = R.id.online_games_lay;
      LinearLayout onlineGamesLay = ViewBindings.findChildViewById(rootView, id);
      if (onlineGamesLay == null) {
        break missingId;
      }

      id = R.id.other_idram_id_lay;
      LinearLayout otherIdramIdLay = ViewBindings.findChildViewById(rootView, id);
      if (otherIdramIdLay == null) {
        break missingId;
      }

      id = R.id.other_lay;
      LinearLayout otherLay = ViewBindings.findChildViewById(rootView, id);
      if (otherLay == null) {
        break missingId;
      }

      id = R.id.other_parent_lay;
      LinearLayout otherParentLay = ViewBindings.findChildViewById(rootView, id);
      if (otherParentLay == null) {
        break missingId;
      }

      id = R.id.parking_lay;
      LinearLayout parkingLay = ViewBindings.findChildViewById(rootView, id);
      if (parkingLay == null) {
        break missingId;
      }

      id = R.id.property_land_tax_lay;
      LinearLayout propertyLandTaxLay = ViewBindings.findChildViewById(rootView, id);
      if (propertyLandTaxLay == null) {
        break missingId;
      }

      id = R.id.receive_money_lay;
      LinearLayout receiveMoneyLay = ViewBindings.findChildViewById(rootView, id);
      if (receiveMoneyLay == null) {
        break missingId;
      }

      id = R.id.road_police_lay;
      LinearLayout roadPoliceLay = ViewBindings.findChildViewById(rootView, id);
      if (roadPoliceLay == null) {
        break missingId;
      }

      id = R.id.transfer_idbank_accounts_label_new;
      AppCompatTextView transferIdbankAccountsLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (transferIdbankAccountsLabelNew == null) {
        break missingId;
      }

      id = R.id.transfer_idbank_asccount_lay;
      LinearLayout transferIdbankAsccountLay = ViewBindings.findChildViewById(rootView, id);
      if (transferIdbankAsccountLay == null) {
        break missingId;
      }

      id = R.id.transfer_idpay_accounts_label_new;
      AppCompatTextView transferIdpayAccountsLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (transferIdpayAccountsLabelNew == null) {
        break missingId;
      }

      id = R.id.transfer_idpay_asccount_lay;
      LinearLayout transferIdpayAsccountLay = ViewBindings.findChildViewById(rootView, id);
      if (transferIdpayAsccountLay == null) {
        break missingId;
      }

      id = R.id.transfer_lay;
      LinearLayout transferLay = ViewBindings.findChildViewById(rootView, id);
      if (transferLay == null) {
        break missingId;
      }

      id = R.id.tuition_fees_lay;
      LinearLayout tuitionFeesLay = ViewBindings.findChildViewById(rootView, id);
      if (tuitionFeesLay == null) {
        break missingId;
      }

      id = R.id.tv_lay;
      LinearLayout tvLay = ViewBindings.findChildViewById(rootView, id);
      if (tvLay == null) {
        break missingId;
      }

      id = R.id.utility_parent_lay;
      LinearLayout utilityParentLay = ViewBindings.findChildViewById(rootView, id);
      if (utilityParentLay == null) {
        break missingId;
      }

      // Last check. Only when it passes have all 45 views been found, and control reaches the
      // construction below.
      id = R.id.water_lay;
      LinearLayout waterLay = ViewBindings.findChildViewById(rootView, id);
      if (waterLay == null) {
        break missingId;
      }

      // The root is cast here, after every child was found; the arguments follow the constructor's
      // parameter order exactly.
      return new PaymentAndServicesBinding((ScrollView) rootView, bankAccountLay, bankCardLay,
          bankForCashoutLay, bankForTransferLay, bettingLay, branchForCashoutLay, carParentLay,
          carTaxLay, cashLabelNew, cashRegistersLay, cesLabelNew, cesLay, cmtplLay,
          condominiumFeesLay, damafonLay, depositAccountLabelNew, depositAccountLay, electricityLay,
          emoneyLay, fastMoneyTransferLay, fixedTelephoneLay, foraBankLay, forabankLabelNew, gasLay,
          idramVisacardLay, internetLay, loanRepaymentLay, mobileLay, onlineGamesLay,
          otherIdramIdLay, otherLay, otherParentLay, parkingLay, propertyLandTaxLay,
          receiveMoneyLay, roadPoliceLay, transferIdbankAccountsLabelNew, transferIdbankAsccountLay,
          transferIdpayAccountsLabelNew, transferIdpayAsccountLay, transferLay, tuitionFeesLay,
          tvLay, utilityParentLay, waterLay);
    }
    // Reached only through a break, with id holding the first missing view's id. getResourceName
    // turns it into package:type/entry text, for example am.imwallet.android:id/water_lay if the
    // last check failed, so the message names the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result of bind and of both inflate
    // overloads true: callers get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
