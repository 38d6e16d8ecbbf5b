/*
 * Wraps the order-card information screen and exposes its back and order buttons, a layout
 * container and six text views as typed fields. inflate loads activity_order_card_information and
 * hands the root to bind. bind searches the root's subtree for each required id. It either builds
 * the binding through the private constructor or throws a NullPointerException naming the first id
 * not found.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class ActivityOrderCardInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a root of another type fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * This is the app's own Button type, so a btn_order view of any other class fails the cast in
   * bind.
   */
  @NonNull
  public final Button btnOrder;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final AppCompatTextView txtAnService;

  @NonNull
  public final AppCompatTextView txtAnnual;

  @NonNull
  public final AppCompatTextView txtCardType;

  @NonNull
  public final AppCompatTextView txtCash;

  @NonNull
  public final AppCompatTextView txtCurrency;

  @NonNull
  public final AppCompatTextView txtMinBalance;

  /**
   * Private; bind is the only caller and passes the root plus nine found views in this parameter
   * order.
   */
  private ActivityOrderCardInformationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnOrder, @NonNull LinearLayout layMain,
      @NonNull AppCompatTextView txtAnService, @NonNull AppCompatTextView txtAnnual,
      @NonNull AppCompatTextView txtCardType, @NonNull AppCompatTextView txtCash,
      @NonNull AppCompatTextView txtCurrency, @NonNull AppCompatTextView txtMinBalance) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOrder = btnOrder;
    this.layMain = layMain;
    this.txtAnService = txtAnService;
    this.txtAnnual = txtAnnual;
    this.txtCardType = txtCardType;
    this.txtCash = txtCash;
    this.txtCurrency = txtCurrency;
    this.txtMinBalance = txtMinBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderCardInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, because addView is called on the
   * parent without a check.
   */
  @NonNull
  public static ActivityOrderCardInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater size the root's layout params for
    // that container, while the method keeps the root as its return value.
    View root = inflater.inflate(R.layout.activity_order_card_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with txt_cash missing, the lookups from btn_back through txt_card_type succeed and
   * the break at txt_cash leaves id set to R.id.txt_cash. txt_currency and txt_min_balance are
   * never looked up.
   */
  @NonNull
  public static ActivityOrderCardInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Apart from the return, only a break leaves this block, so the code after it runs with id set
    // to a failed lookup.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_order;
      Button btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.txt_an_service;
      AppCompatTextView txtAnService = ViewBindings.findChildViewById(rootView, id);
      if (txtAnService == null) {
        break missingId;
      }

      id = R.id.txt_annual;
      AppCompatTextView txtAnnual = ViewBindings.findChildViewById(rootView, id);
      if (txtAnnual == null) {
        break missingId;
      }

      id = R.id.txt_card_type;
      AppCompatTextView txtCardType = ViewBindings.findChildViewById(rootView, id);
      if (txtCardType == null) {
        break missingId;
      }

      id = R.id.txt_cash;
      AppCompatTextView txtCash = ViewBindings.findChildViewById(rootView, id);
      if (txtCash == null) {
        break missingId;
      }

      id = R.id.txt_currency;
      AppCompatTextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = R.id.txt_min_balance;
      AppCompatTextView txtMinBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtMinBalance == null) {
        break missingId;
      }

      // The LinearLayout cast runs here, after all lookups, so a wrong root type throws a
      // ClassCastException instead of the missing-id message.
      return new ActivityOrderCardInformationBinding((LinearLayout) rootView, btnBack, btnOrder,
          layMain, txtAnService, txtAnnual, txtCardType, txtCash, txtCurrency, txtMinBalance);
    }
    // getResourceName supplies a readable package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
