/*
 * Binds the views of the activity_order_bank_card_info layout to typed, non-null fields so screen
 * code can reach them without repeated lookups. The inflate overloads build the view tree from the
 * layout resource and pass its root to bind. bind looks up each required id under that root in a
 * fixed order. When every lookup succeeds, bind hands the root and all 32 found views to the
 * private constructor. The first id that cannot be found stops the search and is reported by its
 * resource name in a NullPointerException. An instance holds nothing but final references, so it
 * stays tied to the one view tree it was built from.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference per required view plus the layout root. bind casts the root to
 * RelativeLayout, so a layout whose root is any other type fails with a ClassCastException when
 * the binding is created.
 */
public final class ActivityOrderBankCardInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires; it is
   * the same view object that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bankCardRecycleView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as the app's own Button class from am.imwallet.android.view rather than
   * android.widget.Button. The view with id btn_order must be of that class, or the assignment in
   * bind throws a ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final Button btnOrder;

  @NonNull
  public final RecyclerView currencyRecyclerView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout layCahsoutAtm;

  @NonNull
  public final LinearLayout layCahsoutBankAtm;

  @NonNull
  public final LinearLayout layCardChooserInfo;

  @NonNull
  public final LinearLayout layCardInfo;

  @NonNull
  public final LinearLayout layCashBack;

  @NonNull
  public final LinearLayout layCashoutBankBranch;

  @NonNull
  public final LinearLayout layFirstYearFee;

  @NonNull
  public final LinearLayout layFixedCurrency;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final AppCompatTextView txtAnnualInterest;

  @NonNull
  public final AppCompatTextView txtAnnualInterestValue;

  @NonNull
  public final AppCompatTextView txtAnnualServiceFee;

  @NonNull
  public final AppCompatTextView txtAnnualServiceFeeFirstYear;

  @NonNull
  public final AppCompatTextView txtAnnualServiceFeeFirstYearValue;

  @NonNull
  public final AppCompatTextView txtAnnualServiceFeeValue;

  /**
   * The only text field typed as a plain TextView, so the view with id txt_card_name need not be
   * an AppCompatTextView, while every other txt field needs one.
   */
  @NonNull
  public final TextView txtCardName;

  @NonNull
  public final AppCompatTextView txtCashback;

  @NonNull
  public final AppCompatTextView txtCashbackValue;

  @NonNull
  public final AppCompatTextView txtCashout;

  @NonNull
  public final AppCompatTextView txtCashoutAtm;

  @NonNull
  public final AppCompatTextView txtCashoutAtmValue;

  @NonNull
  public final AppCompatTextView txtCashoutBankAtm;

  @NonNull
  public final AppCompatTextView txtCashoutBankAtmValue;

  @NonNull
  public final AppCompatTextView txtCashoutValue;

  @NonNull
  public final AppCompatTextView txtCurrency;

  @NonNull
  public final AppCompatTextView txtCurrencyValue;

  @NonNull
  public final AppCompatTextView txtTitle;

  private ActivityOrderBankCardInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bankCardRecycleView, @NonNull ImageView btnBack,
      @NonNull Button btnOrder, @NonNull RecyclerView currencyRecyclerView,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout layCahsoutAtm,
      @NonNull LinearLayout layCahsoutBankAtm, @NonNull LinearLayout layCardChooserInfo,
      @NonNull LinearLayout layCardInfo, @NonNull LinearLayout layCashBack,
      @NonNull LinearLayout layCashoutBankBranch, @NonNull LinearLayout layFirstYearFee,
      @NonNull LinearLayout layFixedCurrency, @NonNull LinearLayout layMain,
      @NonNull AppCompatTextView txtAnnualInterest, @NonNull AppCompatTextView txtAnnualInterestValue,
      @NonNull AppCompatTextView txtAnnualServiceFee,
      @NonNull AppCompatTextView txtAnnualServiceFeeFirstYear,
      @NonNull AppCompatTextView txtAnnualServiceFeeFirstYearValue,
      @NonNull AppCompatTextView txtAnnualServiceFeeValue, @NonNull TextView txtCardName,
      @NonNull AppCompatTextView txtCashback, @NonNull AppCompatTextView txtCashbackValue,
      @NonNull AppCompatTextView txtCashout, @NonNull AppCompatTextView txtCashoutAtm,
      @NonNull AppCompatTextView txtCashoutAtmValue, @NonNull AppCompatTextView txtCashoutBankAtm,
      @NonNull AppCompatTextView txtCashoutBankAtmValue, @NonNull AppCompatTextView txtCashoutValue,
      @NonNull AppCompatTextView txtCurrency, @NonNull AppCompatTextView txtCurrencyValue,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.bankCardRecycleView = bankCardRecycleView;
    this.btnBack = btnBack;
    this.btnOrder = btnOrder;
    this.currencyRecyclerView = currencyRecyclerView;
    this.frameContainer = frameContainer;
    this.layCahsoutAtm = layCahsoutAtm;
    this.layCahsoutBankAtm = layCahsoutBankAtm;
    this.layCardChooserInfo = layCardChooserInfo;
    this.layCardInfo = layCardInfo;
    this.layCashBack = layCashBack;
    this.layCashoutBankBranch = layCashoutBankBranch;
    this.layFirstYearFee = layFirstYearFee;
    this.layFixedCurrency = layFixedCurrency;
    this.layMain = layMain;
    this.txtAnnualInterest = txtAnnualInterest;
    this.txtAnnualInterestValue = txtAnnualInterestValue;
    this.txtAnnualServiceFee = txtAnnualServiceFee;
    this.txtAnnualServiceFeeFirstYear = txtAnnualServiceFeeFirstYear;
    this.txtAnnualServiceFeeFirstYearValue = txtAnnualServiceFeeFirstYearValue;
    this.txtAnnualServiceFeeValue = txtAnnualServiceFeeValue;
    this.txtCardName = txtCardName;
    this.txtCashback = txtCashback;
    this.txtCashbackValue = txtCashbackValue;
    this.txtCashout = txtCashout;
    this.txtCashoutAtm = txtCashoutAtm;
    this.txtCashoutAtmValue = txtCashoutAtmValue;
    this.txtCashoutBankAtm = txtCashoutBankAtm;
    this.txtCashoutBankAtmValue = txtCashoutBankAtmValue;
    this.txtCashoutValue = txtCashoutValue;
    this.txtCurrency = txtCurrency;
    this.txtCurrencyValue = txtCurrencyValue;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout cast in bind, not a wrapper or a parent container.
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. With a null parent, LayoutInflater cannot resolve the
   * root's layout_ attributes against a container, so the caller places the returned root itself.
   */
  @NonNull
  public static ActivityOrderBankCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBankCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, even when the caller asks to attach. With true,
    // LayoutInflater returns the parent instead of the layout root, and bind would then cast the
    // parent and search under it.
    View root = inflater.inflate(R.layout.activity_order_bank_card_info, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true; addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookup path as binding an already-inflated view, so both entry points enforce the
    // same required-view rule.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBankCardInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id of the failed lookup after a
    // break jumps past the block.
    int id;
    // Each break skips the rest of the lookups and the return, landing on the exception code
    // below. Reaching the end of the block is only possible through the return, once all lookups
    // have succeeded.
    missingId: {
      // Lookups run in this fixed order, and the first miss wins. For example, if both btn_back
      // and txt_title are absent, only btn_back is named in the exception, because its check comes
      // first.
      id = R.id.bank_card_recycle_view;
      // findChildViewById searches below rootView for the id. The result type is inferred from the
      // local variable, so a view of the wrong class fails on this assignment with a
      // ClassCastException.
      RecyclerView bankCardRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (bankCardRecycleView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_order;
      // The lookup result is assigned to the app's Button type, so a stock android.widget.Button
      // with this id does not satisfy the binding.
      Button btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.currency_recycler_view;
      RecyclerView currencyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (currencyRecyclerView == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.lay_cahsout_atm;
      LinearLayout layCahsoutAtm = ViewBindings.findChildViewById(rootView, id);
      if (layCahsoutAtm == null) {
        break missingId;
      }

      id = R.id.lay_cahsout_bank_atm;
      LinearLayout layCahsoutBankAtm = ViewBindings.findChildViewById(rootView, id);
      if (layCahsoutBankAtm == null) {
        break missingId;
      }

      id = R.id.lay_card_chooser_info;
      LinearLayout layCardChooserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layCardChooserInfo == null) {
        break missingId;
      }

      id = R.id.lay_card_info;
      LinearLayout layCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (layCardInfo == null) {
        break missingId;
      }

      id = R.id.lay_cash_back;
      LinearLayout layCashBack = ViewBindings.findChildViewById(rootView, id);
      if (layCashBack == null) {
        break missingId;
      }

      id = R.id.lay_cashout_bank_branch;
      LinearLayout layCashoutBankBranch = ViewBindings.findChildViewById(rootView, id);
      if (layCashoutBankBranch == null) {
        break missingId;
      }

      id = R.id.lay_first_year_fee;
      LinearLayout layFirstYearFee = ViewBindings.findChildViewById(rootView, id);
      if (layFirstYearFee == null) {
        break missingId;
      }

      id = R.id.lay_fixed_currency;
      LinearLayout layFixedCurrency = ViewBindings.findChildViewById(rootView, id);
      if (layFixedCurrency == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.txt_annual_interest;
      AppCompatTextView txtAnnualInterest = ViewBindings.findChildViewById(rootView, id);
      if (txtAnnualInterest == null) {
        break missingId;
      }

      id = R.id.txt_annual_interest_value;
      AppCompatTextView txtAnnualInterestValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAnnualInterestValue == null) {
        break missingId;
      }

      id = R.id.txt_annual_service_fee;
      AppCompatTextView txtAnnualServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (txtAnnualServiceFee == null) {
        break missingId;
      }

      id = R.id.txt_annual_service_fee_first_year;
      AppCompatTextView txtAnnualServiceFeeFirstYear = ViewBindings.findChildViewById(rootView, id);
      if (txtAnnualServiceFeeFirstYear == null) {
        break missingId;
      }

      id = R.id.txt_annual_service_fee_first_year_value;
      AppCompatTextView txtAnnualServiceFeeFirstYearValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAnnualServiceFeeFirstYearValue == null) {
        break missingId;
      }

      id = R.id.txt_annual_service_fee_value;
      AppCompatTextView txtAnnualServiceFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAnnualServiceFeeValue == null) {
        break missingId;
      }

      id = R.id.txt_card_name;
      // The TextView type here matches the field, so any TextView subclass in the layout is
      // accepted for txt_card_name.
      TextView txtCardName = ViewBindings.findChildViewById(rootView, id);
      if (txtCardName == null) {
        break missingId;
      }

      id = R.id.txt_cashback;
      AppCompatTextView txtCashback = ViewBindings.findChildViewById(rootView, id);
      if (txtCashback == null) {
        break missingId;
      }

      id = R.id.txt_cashback_value;
      AppCompatTextView txtCashbackValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCashbackValue == null) {
        break missingId;
      }

      id = R.id.txt_cashout;
      AppCompatTextView txtCashout = ViewBindings.findChildViewById(rootView, id);
      if (txtCashout == null) {
        break missingId;
      }

      id = R.id.txt_cashout_atm;
      AppCompatTextView txtCashoutAtm = ViewBindings.findChildViewById(rootView, id);
      if (txtCashoutAtm == null) {
        break missingId;
      }

      id = R.id.txt_cashout_atm_value;
      AppCompatTextView txtCashoutAtmValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCashoutAtmValue == null) {
        break missingId;
      }

      id = R.id.txt_cashout_bank_atm;
      AppCompatTextView txtCashoutBankAtm = ViewBindings.findChildViewById(rootView, id);
      if (txtCashoutBankAtm == null) {
        break missingId;
      }

      id = R.id.txt_cashout_bank_atm_value;
      AppCompatTextView txtCashoutBankAtmValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCashoutBankAtmValue == null) {
        break missingId;
      }

      id = R.id.txt_cashout_value;
      AppCompatTextView txtCashoutValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCashoutValue == null) {
        break missingId;
      }

      id = R.id.txt_currency;
      AppCompatTextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = R.id.txt_currency_value;
      AppCompatTextView txtCurrencyValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrencyValue == null) {
        break missingId;
      }

      // The last check: a missing txt_title is reported only when all 31 earlier ids were found.
      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null. The root is cast here and not checked
      // before, so a non-RelativeLayout root fails at this point even though every child was
      // found.
      return new ActivityOrderBankCardInfoBinding((RelativeLayout) rootView, bankCardRecycleView,
          btnBack, btnOrder, currencyRecyclerView, frameContainer, layCahsoutAtm,
          layCahsoutBankAtm, layCardChooserInfo, layCardInfo, layCashBack, layCashoutBankBranch,
          layFirstYearFee, layFixedCurrency, layMain, txtAnnualInterest, txtAnnualInterestValue,
          txtAnnualServiceFee, txtAnnualServiceFeeFirstYear, txtAnnualServiceFeeFirstYearValue,
          txtAnnualServiceFeeValue, txtCardName, txtCashback, txtCashbackValue, txtCashout,
          txtCashoutAtm, txtCashoutAtmValue, txtCashoutBankAtm, txtCashoutBankAtmValue,
          txtCashoutValue, txtCurrency, txtCurrencyValue, txtTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for a readable
    // message. If the id were unknown to these resources, it would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time rather than as a later null
    // dereference in screen code. The message holds the resource name, not the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
