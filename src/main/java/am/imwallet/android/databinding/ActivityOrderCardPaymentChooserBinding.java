/*
 * Gives typed access to the views of the order-card payment chooser layout: a back button, a main
 * container and two payment-option rows with their text views. Both inflate methods end in bind,
 * which finds each required child by id and only then calls the private constructor. The instance
 * keeps final references to those views, so callers read fields instead of repeating lookups, and
 * getRoot hands back the layout root for attaching to the screen.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOrderCardPaymentChooserBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, cast to LinearLayout; getRoot returns this instance
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final RelativeLayout layPayFromBank;

  @NonNull
  public final RelativeLayout layPayFromIdram;

  @NonNull
  public final AppCompatTextView txtBankPayType;

  @NonNull
  public final AppCompatTextView txtIdramPayType;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no field is ever null
   * and none changes afterwards.
   */
  private ActivityOrderCardPaymentChooserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout layMain,
      @NonNull RelativeLayout layPayFromBank, @NonNull RelativeLayout layPayFromIdram,
      @NonNull AppCompatTextView txtBankPayType, @NonNull AppCompatTextView txtIdramPayType) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layMain = layMain;
    this.layPayFromBank = layPayFromBank;
    this.layPayFromIdram = layPayFromIdram;
    this.txtBankPayType = txtBankPayType;
    this.txtIdramPayType = txtIdramPayType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderCardPaymentChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and the caller
    // is left to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCardPaymentChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root's layout params for
    // parent while attachment stays here; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_order_card_payment_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderCardPaymentChooserBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_back;
      // The lookup result is cast to the declared type at this assignment, so a view with this id
      // but of another class throws ClassCastException instead of yielding null.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_pay_from_bank;
      RelativeLayout layPayFromBank = ViewBindings.findChildViewById(rootView, id);
      if (layPayFromBank == null) {
        break missingId;
      }

      id = R.id.lay_pay_from_idram;
      RelativeLayout layPayFromIdram = ViewBindings.findChildViewById(rootView, id);
      if (layPayFromIdram == null) {
        break missingId;
      }

      id = R.id.txt_bank_pay_type;
      AppCompatTextView txtBankPayType = ViewBindings.findChildViewById(rootView, id);
      if (txtBankPayType == null) {
        break missingId;
      }

      id = R.id.txt_idram_pay_type;
      AppCompatTextView txtIdramPayType = ViewBindings.findChildViewById(rootView, id);
      if (txtIdramPayType == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout, otherwise this cast throws
      // ClassCastException.
      return new ActivityOrderCardPaymentChooserBinding((LinearLayout) rootView, btnBack, layMain,
          layPayFromBank, layPayFromIdram, txtBankPayType, txtIdramPayType);
    }
    // Example: if lay_pay_from_bank is absent, id still holds R.id.lay_pay_from_bank from its last
    // assignment, so the message names that view in package:id/entry form. The lookups run in
    // alphabetical id order, so with several views missing, only the alphabetically first is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
