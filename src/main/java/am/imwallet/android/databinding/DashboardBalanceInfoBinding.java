/*
 * Wraps the dashboard_balance_info layout, exposing its root RelativeLayout and eighteen child
 * views as final typed fields. Both inflate overloads funnel into bind, which first casts the
 * root, then resolves each child by id in a fixed order and stops at the first absent one with an
 * exception naming it. balanceInfoContainer is not looked up at all: it is the root itself, so it
 * and getRoot() return the same object.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardBalanceInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind assigns the root here rather than searching for a child;
   * changing this view's properties changes the root.
   */
  @NonNull
  public final RelativeLayout balanceInfoContainer;

  @NonNull
  public final AppCompatTextView balanceInfoDate;

  @NonNull
  public final RelativeLayout balanceMainLay;

  @NonNull
  public final AppCompatTextView balanceMessageLabel;

  @NonNull
  public final AppCompatTextView balanceValue;

  @NonNull
  public final View centerDiv;

  @NonNull
  public final AppCompatTextView dramIcon;

  @NonNull
  public final ImageView imgRefillIdCard;

  @NonNull
  public final ImageView imgTopup;

  @NonNull
  public final RelativeLayout orderCardLay;

  @NonNull
  public final LinearLayout refillButton;

  @NonNull
  public final AppCompatTextView txtBalance;

  @NonNull
  public final AppCompatTextView txtCurrency;

  @NonNull
  public final AppCompatTextView txtOrder;

  @NonNull
  public final AppCompatTextView txtVisaBalance;

  @NonNull
  public final RelativeLayout visaBalanceLay;

  @NonNull
  public final AppCompatTextView visaBalanceValue;

  /**
   * A LinearLayout distinct from visaProgressBar below; both must be present in the layout or bind
   * fails.
   */
  @NonNull
  public final LinearLayout visaProgress;

  @NonNull
  public final ProgressBar visaProgressBar;

  /**
   * Takes the root twice, as rootView and as balanceInfoContainer; bind passes the same reference
   * for both, so the two fields alias each other.
   */
  private DashboardBalanceInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout balanceInfoContainer, @NonNull AppCompatTextView balanceInfoDate,
      @NonNull RelativeLayout balanceMainLay, @NonNull AppCompatTextView balanceMessageLabel,
      @NonNull AppCompatTextView balanceValue, @NonNull View centerDiv,
      @NonNull AppCompatTextView dramIcon, @NonNull ImageView imgRefillIdCard,
      @NonNull ImageView imgTopup, @NonNull RelativeLayout orderCardLay,
      @NonNull LinearLayout refillButton, @NonNull AppCompatTextView txtBalance,
      @NonNull AppCompatTextView txtCurrency, @NonNull AppCompatTextView txtOrder,
      @NonNull AppCompatTextView txtVisaBalance, @NonNull RelativeLayout visaBalanceLay,
      @NonNull AppCompatTextView visaBalanceValue, @NonNull LinearLayout visaProgress,
      @NonNull ProgressBar visaProgressBar) {
    this.rootView = rootView;
    this.balanceInfoContainer = balanceInfoContainer;
    this.balanceInfoDate = balanceInfoDate;
    this.balanceMainLay = balanceMainLay;
    this.balanceMessageLabel = balanceMessageLabel;
    this.balanceValue = balanceValue;
    this.centerDiv = centerDiv;
    this.dramIcon = dramIcon;
    this.imgRefillIdCard = imgRefillIdCard;
    this.imgTopup = imgTopup;
    this.orderCardLay = orderCardLay;
    this.refillButton = refillButton;
    this.txtBalance = txtBalance;
    this.txtCurrency = txtCurrency;
    this.txtOrder = txtOrder;
    this.txtVisaBalance = txtVisaBalance;
    this.visaBalanceLay = visaBalanceLay;
    this.visaBalanceValue = visaBalanceValue;
    this.visaProgress = visaProgress;
    this.visaProgressBar = visaProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBalanceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBalanceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params for that parent but returns the inflated
    // root; with true the inflater would return the parent, and bind would cast and search the
    // wrong view.
    View root = inflater.inflate(R.layout.dashboard_balance_info, parent, false);
    // A non-null parent is required whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBalanceInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of the wrong class fails here rather than
      // producing a missing-id message.
      RelativeLayout balanceInfoContainer = (RelativeLayout) rootView;

      // Each step records id before its lookup, so a break leaves the id of exactly the view that
      // was not found; lookups after a failure never run.
      id = R.id.balance_info_date;
      AppCompatTextView balanceInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (balanceInfoDate == null) {
        break missingId;
      }

      id = R.id.balance_main_lay;
      RelativeLayout balanceMainLay = ViewBindings.findChildViewById(rootView, id);
      if (balanceMainLay == null) {
        break missingId;
      }

      id = R.id.balance_message_label;
      AppCompatTextView balanceMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceMessageLabel == null) {
        break missingId;
      }

      id = R.id.balance_value;
      AppCompatTextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.center_div;
      View centerDiv = ViewBindings.findChildViewById(rootView, id);
      if (centerDiv == null) {
        break missingId;
      }

      id = R.id.dram_icon;
      AppCompatTextView dramIcon = ViewBindings.findChildViewById(rootView, id);
      if (dramIcon == null) {
        break missingId;
      }

      id = R.id.img_refill_id_card;
      ImageView imgRefillIdCard = ViewBindings.findChildViewById(rootView, id);
      if (imgRefillIdCard == null) {
        break missingId;
      }

      id = R.id.img_topup;
      ImageView imgTopup = ViewBindings.findChildViewById(rootView, id);
      if (imgTopup == null) {
        break missingId;
      }

      id = R.id.order_card_lay;
      RelativeLayout orderCardLay = ViewBindings.findChildViewById(rootView, id);
      if (orderCardLay == null) {
        break missingId;
      }

      id = R.id.refill_button;
      LinearLayout refillButton = ViewBindings.findChildViewById(rootView, id);
      if (refillButton == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      AppCompatTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_currency;
      AppCompatTextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = R.id.txt_order;
      AppCompatTextView txtOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtOrder == null) {
        break missingId;
      }

      id = R.id.txt_visa_balance;
      AppCompatTextView txtVisaBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtVisaBalance == null) {
        break missingId;
      }

      id = R.id.visa_balance_lay;
      RelativeLayout visaBalanceLay = ViewBindings.findChildViewById(rootView, id);
      if (visaBalanceLay == null) {
        break missingId;
      }

      id = R.id.visa_balance_value;
      AppCompatTextView visaBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (visaBalanceValue == null) {
        break missingId;
      }

      id = R.id.visa_progress;
      LinearLayout visaProgress = ViewBindings.findChildViewById(rootView, id);
      if (visaProgress == null) {
        break missingId;
      }

      id = R.id.visa_progress_bar;
      ProgressBar visaProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (visaProgressBar == null) {
        break missingId;
      }

      // Only reached once all eighteen lookups returned a view; rootView is cast again although
      // balanceInfoContainer already holds the same reference, so both constructor arguments are
      // identical.
      return new DashboardBalanceInfoBinding((RelativeLayout) rootView, balanceInfoContainer,
          balanceInfoDate, balanceMainLay, balanceMessageLabel, balanceValue, centerDiv, dramIcon,
          imgRefillIdCard, imgTopup, orderCardLay, refillButton, txtBalance, txtCurrency, txtOrder,
          txtVisaBalance, visaBalanceLay, visaBalanceValue, visaProgress, visaProgressBar);
    }
    // getResourceName gives the id in package:type/entry form, making the message readable instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
