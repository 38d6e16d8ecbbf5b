/*
 * Binds the views of the deposit top-up layout to typed final fields, with a RelativeLayout as the
 * root. inflate creates the tree and passes it to bind. bind resolves ten required child ids in
 * order and throws a NullPointerException naming the first one that is absent, so a binding that
 * exists always has every field set.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, through the private constructor.
 */
public final class ActivityDepositTopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout debtDetailsParentLay;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout headerLay;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final AppCompatTextView serviceTitle;

  /**
   * Declared as a plain TextView while its value partner is an AppCompatTextView, so the layout
   * element for this id may be any TextView subclass; the value view must be an AppCompatTextView
   * or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView txtAgreementCode;

  @NonNull
  public final AppCompatTextView txtAgreementCodeValue;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final AppCompatTextView txtBalanceValue;

  private ActivityDepositTopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout debtDetailsParentLay, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout headerLay, @NonNull LinearLayout layMain,
      @NonNull AppCompatTextView serviceTitle, @NonNull TextView txtAgreementCode,
      @NonNull AppCompatTextView txtAgreementCodeValue, @NonNull TextView txtBalance,
      @NonNull AppCompatTextView txtBalanceValue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.debtDetailsParentLay = debtDetailsParentLay;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.layMain = layMain;
    this.serviceTitle = serviceTitle;
    this.txtAgreementCode = txtAgreementCode;
    this.txtAgreementCodeValue = txtAgreementCodeValue;
    this.txtBalance = txtBalance;
    this.txtBalanceValue = txtBalanceValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositTopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView, so with attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_deposit_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order. Example: with btn_back, debt_details_parent_lay and
   * frame_container present but header_lay missing, the exception names header_lay.
   */
  @NonNull
  public static ActivityDepositTopupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.debt_details_parent_lay;
      RelativeLayout debtDetailsParentLay = ViewBindings.findChildViewById(rootView, id);
      if (debtDetailsParentLay == null) {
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

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.service_title;
      AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.txt_agreement_code;
      TextView txtAgreementCode = ViewBindings.findChildViewById(rootView, id);
      if (txtAgreementCode == null) {
        break missingId;
      }

      id = R.id.txt_agreement_code_value;
      AppCompatTextView txtAgreementCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAgreementCodeValue == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_balance_value;
      AppCompatTextView txtBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceValue == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast requires the layout's top
      // element to be a RelativeLayout.
      return new ActivityDepositTopupBinding((RelativeLayout) rootView, btnBack,
          debtDetailsParentLay, frameContainer, headerLay, layMain, serviceTitle, txtAgreementCode,
          txtAgreementCodeValue, txtBalance, txtBalanceValue);
    }
    // id holds the id whose lookup failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
