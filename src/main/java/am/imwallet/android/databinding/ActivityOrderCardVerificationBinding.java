/*
 * Gives typed access to the views of the order-card verification layout: a back button, four
 * confirm buttons, five containers, two text inputs and one text view. Both inflate methods and
 * direct callers go through bind, which resolves all thirteen children by id before creating the
 * object. The private constructor stores them in final fields, so a maintainer adding a view must
 * extend the field list, the constructor and bind together. getRoot exposes the root for display.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOrderCardVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * The four confirm buttons use the project's Button class, so the layout must declare views of
   * that class, or a subclass, under these ids.
   */
  @NonNull
  public final Button btnConfirmBankClient;

  @NonNull
  public final Button btnConfirmBankCode;

  @NonNull
  public final Button btnConfirmPremium;

  @NonNull
  public final Button btnConfirmSsn;

  @NonNull
  public final LinearLayout layBankCode;

  @NonNull
  public final LinearLayout layBecomeBankClient;

  @NonNull
  public final LinearLayout layBecomePremiumClient;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final LinearLayout laySsn;

  /**
   * Both text inputs here are the platform EditText, so any EditText subclass in the layout
   * satisfies the cast in bind.
   */
  @NonNull
  public final EditText txtBankCode;

  @NonNull
  public final AppCompatTextView txtBecomePremiumClient;

  @NonNull
  public final EditText txtSsn;

  /**
   * Takes fourteen arguments, several sharing a type: five LinearLayout and four Button, so a swap
   * between two of the same type still compiles yet wires the wrong view; keep the order aligned
   * with the call in bind.
   */
  private ActivityOrderCardVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnConfirmBankClient,
      @NonNull Button btnConfirmBankCode, @NonNull Button btnConfirmPremium,
      @NonNull Button btnConfirmSsn, @NonNull LinearLayout layBankCode,
      @NonNull LinearLayout layBecomeBankClient, @NonNull LinearLayout layBecomePremiumClient,
      @NonNull LinearLayout layMain, @NonNull LinearLayout laySsn, @NonNull EditText txtBankCode,
      @NonNull AppCompatTextView txtBecomePremiumClient, @NonNull EditText txtSsn) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirmBankClient = btnConfirmBankClient;
    this.btnConfirmBankCode = btnConfirmBankCode;
    this.btnConfirmPremium = btnConfirmPremium;
    this.btnConfirmSsn = btnConfirmSsn;
    this.layBankCode = layBankCode;
    this.layBecomeBankClient = layBecomeBankClient;
    this.layBecomePremiumClient = layBecomePremiumClient;
    this.layMain = layMain;
    this.laySsn = laySsn;
    this.txtBankCode = txtBankCode;
    this.txtBecomePremiumClient = txtBecomePremiumClient;
    this.txtSsn = txtSsn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderCardVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the root gets no layout params from a parent and stays
    // unattached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCardVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout params from
    // parent while this method controls attachment; a true attachToParent needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_order_card_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderCardVerificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm_bank_client;
      // The result is cast to the project's Button on assignment, so a view of another class under
      // this id throws ClassCastException rather than reaching the missing-view error.
      Button btnConfirmBankClient = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmBankClient == null) {
        break missingId;
      }

      id = R.id.btn_confirm_bank_code;
      Button btnConfirmBankCode = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmBankCode == null) {
        break missingId;
      }

      id = R.id.btn_confirm_premium;
      Button btnConfirmPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPremium == null) {
        break missingId;
      }

      id = R.id.btn_confirm_ssn;
      Button btnConfirmSsn = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmSsn == null) {
        break missingId;
      }

      id = R.id.lay_bank_code;
      LinearLayout layBankCode = ViewBindings.findChildViewById(rootView, id);
      if (layBankCode == null) {
        break missingId;
      }

      id = R.id.lay_become_bank_client;
      LinearLayout layBecomeBankClient = ViewBindings.findChildViewById(rootView, id);
      if (layBecomeBankClient == null) {
        break missingId;
      }

      id = R.id.lay_become_premium_client;
      LinearLayout layBecomePremiumClient = ViewBindings.findChildViewById(rootView, id);
      if (layBecomePremiumClient == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_ssn;
      LinearLayout laySsn = ViewBindings.findChildViewById(rootView, id);
      if (laySsn == null) {
        break missingId;
      }

      id = R.id.txt_bank_code;
      // A view with this id that is not an EditText fails with ClassCastException here, while a
      // missing one leads to the error after the block.
      EditText txtBankCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBankCode == null) {
        break missingId;
      }

      id = R.id.txt_become_premium_client;
      AppCompatTextView txtBecomePremiumClient = ViewBindings.findChildViewById(rootView, id);
      if (txtBecomePremiumClient == null) {
        break missingId;
      }

      id = R.id.txt_ssn;
      EditText txtSsn = ViewBindings.findChildViewById(rootView, id);
      if (txtSsn == null) {
        break missingId;
      }

      // Needs the layout's root element to be a LinearLayout; any other root makes this cast throw
      // ClassCastException.
      return new ActivityOrderCardVerificationBinding((LinearLayout) rootView, btnBack,
          btnConfirmBankClient, btnConfirmBankCode, btnConfirmPremium, btnConfirmSsn, layBankCode,
          layBecomeBankClient, layBecomePremiumClient, layMain, laySsn, txtBankCode,
          txtBecomePremiumClient, txtSsn);
    }
    // Example: with lay_ssn and txt_ssn both absent, lookups in alphabetical id order stop first
    // at lay_ssn, so id holds R.id.lay_ssn and the message names only that view, in
    // package:id/entry form; txt_ssn is reported after the layout is corrected and bound again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
