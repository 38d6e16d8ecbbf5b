/*
 * Turns a layout resource into one object that holds a typed, final reference to each of its
 * required child views, so callers need no id lookups of their own. Both inflate overloads build
 * the view tree and hand its root to bind, which is the only caller of the private constructor.
 * bind looks up every required id below the root in a fixed order. It either returns a binding
 * with every field filled or throws, naming the first id it could not find. The layout's root must
 * be a RelativeLayout, because bind casts it to one.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.BlockedSelectionEditText;
import am.imwallet.android.view.Button;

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

import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from.
 */
public final class ActivityForabankTransferBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its RelativeLayout type comes from the cast in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout amountLay;

  @NonNull
  public final LinearLayout bookmarkTitleFieldContainer;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as the app's own Button class from its view package, not android.widget.Button. The
   * element with id btn_transfer must be of that class, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final LinearLayout chooseCommissionTypeLay;

  @NonNull
  public final LinearLayout choosePaymentTypeLay;

  @NonNull
  public final LinearLayout commissionChooserLay;

  @NonNull
  public final LinearLayout commissionLay;

  @NonNull
  public final LinearLayout customerInfoContainer;

  @NonNull
  public final LinearLayout customerInfoLay;

  @NonNull
  public final LinearLayout debtAmountParentLay;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout headerLay;

  @NonNull
  public final ImageView imgCommissionType;

  @NonNull
  public final AppCompatImageButton imgFavorite;

  @NonNull
  public final ImageView imgPayment;

  @NonNull
  public final ImageView imgPaymentType;

  @NonNull
  public final LinearLayout paymentChooserLay;

  @NonNull
  public final LinearLayout paymentDetailsParentLay;

  /**
   * Held as a plain View, so any view class is accepted for this id.
   */
  @NonNull
  public final View paymentTypeDivider;

  @NonNull
  public final AppCompatTextView serviceTitle;

  @NonNull
  public final AppCompatTextView serviceTitleHead;

  /**
   * Uses the app's BlockedSelectionEditText. As with btnTransfer, the element must be of that
   * class for the typed lookup in bind to succeed.
   */
  @NonNull
  public final BlockedSelectionEditText txtAmount;

  @NonNull
  public final AppCompatTextView txtBalance;

  @NonNull
  public final AppCompatTextView txtCommission;

  @NonNull
  public final AppCompatTextView txtCommissionBalance;

  @NonNull
  public final AppCompatTextView txtCommissionInfo;

  @NonNull
  public final AppCompatTextView txtCommissionType;

  @NonNull
  public final AppCompatTextView txtDebtAmountCurrency;

  @NonNull
  public final AppCompatTextView txtExchangeRate;

  @NonNull
  public final AppCompatTextView txtPayment;

  @NonNull
  public final AppCompatTextView txtPaymentType;

  @NonNull
  public final AppCompatTextView txtTotalMoney;

  /**
   * Stores each reference as given and checks nothing itself, relying on bind to have rejected
   * every null before calling it.
   */
  private ActivityForabankTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout amountLay, @NonNull LinearLayout bookmarkTitleFieldContainer,
      @NonNull ImageView btnBack, @NonNull Button btnTransfer,
      @NonNull LinearLayout chooseCommissionTypeLay, @NonNull LinearLayout choosePaymentTypeLay,
      @NonNull LinearLayout commissionChooserLay, @NonNull LinearLayout commissionLay,
      @NonNull LinearLayout customerInfoContainer, @NonNull LinearLayout customerInfoLay,
      @NonNull LinearLayout debtAmountParentLay, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout headerLay, @NonNull ImageView imgCommissionType,
      @NonNull AppCompatImageButton imgFavorite, @NonNull ImageView imgPayment,
      @NonNull ImageView imgPaymentType, @NonNull LinearLayout paymentChooserLay,
      @NonNull LinearLayout paymentDetailsParentLay, @NonNull View paymentTypeDivider,
      @NonNull AppCompatTextView serviceTitle, @NonNull AppCompatTextView serviceTitleHead,
      @NonNull BlockedSelectionEditText txtAmount, @NonNull AppCompatTextView txtBalance,
      @NonNull AppCompatTextView txtCommission, @NonNull AppCompatTextView txtCommissionBalance,
      @NonNull AppCompatTextView txtCommissionInfo, @NonNull AppCompatTextView txtCommissionType,
      @NonNull AppCompatTextView txtDebtAmountCurrency, @NonNull AppCompatTextView txtExchangeRate,
      @NonNull AppCompatTextView txtPayment, @NonNull AppCompatTextView txtPaymentType,
      @NonNull AppCompatTextView txtTotalMoney) {
    this.rootView = rootView;
    this.amountLay = amountLay;
    this.bookmarkTitleFieldContainer = bookmarkTitleFieldContainer;
    this.btnBack = btnBack;
    this.btnTransfer = btnTransfer;
    this.chooseCommissionTypeLay = chooseCommissionTypeLay;
    this.choosePaymentTypeLay = choosePaymentTypeLay;
    this.commissionChooserLay = commissionChooserLay;
    this.commissionLay = commissionLay;
    this.customerInfoContainer = customerInfoContainer;
    this.customerInfoLay = customerInfoLay;
    this.debtAmountParentLay = debtAmountParentLay;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.imgCommissionType = imgCommissionType;
    this.imgFavorite = imgFavorite;
    this.imgPayment = imgPayment;
    this.imgPaymentType = imgPaymentType;
    this.paymentChooserLay = paymentChooserLay;
    this.paymentDetailsParentLay = paymentDetailsParentLay;
    this.paymentTypeDivider = paymentTypeDivider;
    this.serviceTitle = serviceTitle;
    this.serviceTitleHead = serviceTitleHead;
    this.txtAmount = txtAmount;
    this.txtBalance = txtBalance;
    this.txtCommission = txtCommission;
    this.txtCommissionBalance = txtCommissionBalance;
    this.txtCommissionInfo = txtCommissionInfo;
    this.txtCommissionType = txtCommissionType;
    this.txtDebtAmountCurrency = txtDebtAmountCurrency;
    this.txtExchangeRate = txtExchangeRate;
    this.txtPayment = txtPayment;
    this.txtPaymentType = txtPaymentType;
    this.txtTotalMoney = txtTotalMoney;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's own
   * layout attributes are not applied. The caller must place the root in a hierarchy itself.
   */
  @NonNull
  public static ActivityForabankTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForabankTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater returns the parent
    // rather than the new root when it attaches. Passing parent still lets the root's LayoutParams
    // be built for that parent.
    View root = inflater.inflate(R.layout.activity_forabank_transfer, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, including a tree inflated elsewhere. The
   * binding only references the views and does not own them.
   */
  @NonNull
  public static ActivityForabankTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each successful lookup falls through to the next one. When all succeed, the method returns
    // from inside the block, so the code after the block runs only after a break.
    missingId: {
      // Setting id before each lookup keeps it holding the id under test, so after a break it
      // names the view that failed. Example: if btn_back and txt_total_money are both absent,
      // amount_lay and bookmark_title_field_container pass, btn_back fails, and txt_total_money is
      // never checked.
      id = R.id.amount_lay;
      // findChildViewById searches the children of rootView and their descendants. Its generic
      // result is cast by this assignment, so a view of the wrong class under this id throws
      // ClassCastException rather than breaking out.
      TextInputLayout amountLay = ViewBindings.findChildViewById(rootView, id);
      if (amountLay == null) {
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

      id = R.id.btn_transfer;
      Button btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.choose_commission_type_lay;
      LinearLayout chooseCommissionTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (chooseCommissionTypeLay == null) {
        break missingId;
      }

      id = R.id.choose_payment_type_lay;
      LinearLayout choosePaymentTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (choosePaymentTypeLay == null) {
        break missingId;
      }

      id = R.id.commission_chooser_lay;
      LinearLayout commissionChooserLay = ViewBindings.findChildViewById(rootView, id);
      if (commissionChooserLay == null) {
        break missingId;
      }

      id = R.id.commission_lay;
      LinearLayout commissionLay = ViewBindings.findChildViewById(rootView, id);
      if (commissionLay == null) {
        break missingId;
      }

      id = R.id.customer_info_container;
      LinearLayout customerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoContainer == null) {
        break missingId;
      }

      id = R.id.customer_info_lay;
      LinearLayout customerInfoLay = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoLay == null) {
        break missingId;
      }

      id = R.id.debt_amount_parent_lay;
      LinearLayout debtAmountParentLay = ViewBindings.findChildViewById(rootView, id);
      if (debtAmountParentLay == null) {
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

      id = R.id.img_commission_type;
      ImageView imgCommissionType = ViewBindings.findChildViewById(rootView, id);
      if (imgCommissionType == null) {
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

      id = R.id.img_payment_type;
      ImageView imgPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentType == null) {
        break missingId;
      }

      id = R.id.payment_chooser_lay;
      LinearLayout paymentChooserLay = ViewBindings.findChildViewById(rootView, id);
      if (paymentChooserLay == null) {
        break missingId;
      }

      id = R.id.payment_details_parent_lay;
      LinearLayout paymentDetailsParentLay = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsParentLay == null) {
        break missingId;
      }

      id = R.id.payment_type_divider;
      View paymentTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeDivider == null) {
        break missingId;
      }

      id = R.id.service_title;
      AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.service_title_head;
      AppCompatTextView serviceTitleHead = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleHead == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      BlockedSelectionEditText txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      AppCompatTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_commission;
      AppCompatTextView txtCommission = ViewBindings.findChildViewById(rootView, id);
      if (txtCommission == null) {
        break missingId;
      }

      id = R.id.txt_commission_balance;
      AppCompatTextView txtCommissionBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtCommissionBalance == null) {
        break missingId;
      }

      id = R.id.txt_commission_info;
      AppCompatTextView txtCommissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCommissionInfo == null) {
        break missingId;
      }

      id = R.id.txt_commission_type;
      AppCompatTextView txtCommissionType = ViewBindings.findChildViewById(rootView, id);
      if (txtCommissionType == null) {
        break missingId;
      }

      id = R.id.txt_debt_amount_currency;
      AppCompatTextView txtDebtAmountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtDebtAmountCurrency == null) {
        break missingId;
      }

      id = R.id.txt_exchange_rate;
      AppCompatTextView txtExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (txtExchangeRate == null) {
        break missingId;
      }

      id = R.id.txt_payment;
      AppCompatTextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
        break missingId;
      }

      id = R.id.txt_payment_type;
      AppCompatTextView txtPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentType == null) {
        break missingId;
      }

      id = R.id.txt_total_money;
      AppCompatTextView txtTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalMoney == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout. The
      // arguments must match the constructor's parameters one for one, because several share a
      // type and a swap would still compile.
      return new ActivityForabankTransferBinding((RelativeLayout) rootView, amountLay,
          bookmarkTitleFieldContainer, btnBack, btnTransfer, chooseCommissionTypeLay,
          choosePaymentTypeLay, commissionChooserLay, commissionLay, customerInfoContainer,
          customerInfoLay, debtAmountParentLay, frameContainer, headerLay, imgCommissionType,
          imgFavorite, imgPayment, imgPaymentType, paymentChooserLay, paymentDetailsParentLay,
          paymentTypeDivider, serviceTitle, serviceTitleHead, txtAmount, txtBalance, txtCommission,
          txtCommissionBalance, txtCommissionInfo, txtCommissionType, txtDebtAmountCurrency,
          txtExchangeRate, txtPayment, txtPaymentType, txtTotalMoney);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partial binding. The
    // local String and the block label can both be called missingId because labels have their own
    // namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
