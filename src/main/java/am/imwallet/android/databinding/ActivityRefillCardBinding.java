/*
 * Exposes typed references to the ten required views of the activity_refill_card layout. Among
 * them are several EditText inputs, a BlockedSelectionEditText for txtAmount, two
 * AppCompatTextView labels, an ImageView and the app's Button for btnAttach. inflate builds the
 * view tree and hands it to bind. bind checks the ten children in a fixed order and builds the
 * binding only if every one is found, throwing otherwise. The root is a LinearLayout, so bind must
 * receive a LinearLayout or the final cast fails.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.BlockedSelectionEditText;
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

public final class ActivityRefillCardBinding implements ViewBinding {
  /**
   * Root of the inflated tree, narrowed to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAttach;

  @NonNull
  public final ImageView imgCardType;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final BlockedSelectionEditText txtAmount;

  @NonNull
  public final AppCompatTextView txtBankName;

  @NonNull
  public final EditText txtCardNumber;

  @NonNull
  public final EditText txtCvc;

  @NonNull
  public final AppCompatTextView txtCvcInfo;

  @NonNull
  public final EditText txtNameSurname;

  @NonNull
  public final EditText txtValidity;

  private ActivityRefillCardBinding(@NonNull LinearLayout rootView, @NonNull Button btnAttach,
      @NonNull ImageView imgCardType, @NonNull LinearLayout layMain,
      @NonNull BlockedSelectionEditText txtAmount, @NonNull AppCompatTextView txtBankName,
      @NonNull EditText txtCardNumber, @NonNull EditText txtCvc,
      @NonNull AppCompatTextView txtCvcInfo, @NonNull EditText txtNameSurname,
      @NonNull EditText txtValidity) {
    this.rootView = rootView;
    this.btnAttach = btnAttach;
    this.imgCardType = imgCardType;
    this.layMain = layMain;
    this.txtAmount = txtAmount;
    this.txtBankName = txtBankName;
    this.txtCardNumber = txtCardNumber;
    this.txtCvc = txtCvc;
    this.txtCvcInfo = txtCvcInfo;
    this.txtNameSurname = txtNameSurname;
    this.txtValidity = txtValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefillCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefillCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. Attaching happens in
    // the next step, so the same root is handed to bind either way.
    View root = inflater.inflate(R.layout.activity_refill_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefillCardBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the listed order, so the first absent ID wins. If txt_cvc and txt_validity are
    // both missing, id still holds R.id.txt_cvc when the break jumps out, and only that name is
    // reported.
    missingId: {
      id = R.id.btn_attach;
      // findChildViewById returns the view cast to the declared type. If the layout puts a
      // different class under btn_attach, a ClassCastException is thrown here instead of the
      // missing-ID exception.
      Button btnAttach = ViewBindings.findChildViewById(rootView, id);
      if (btnAttach == null) {
        break missingId;
      }

      id = R.id.img_card_type;
      ImageView imgCardType = ViewBindings.findChildViewById(rootView, id);
      if (imgCardType == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      BlockedSelectionEditText txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_bank_name;
      AppCompatTextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txt_card_number;
      EditText txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txt_cvc;
      EditText txtCvc = ViewBindings.findChildViewById(rootView, id);
      if (txtCvc == null) {
        break missingId;
      }

      id = R.id.txt_cvc_info;
      AppCompatTextView txtCvcInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCvcInfo == null) {
        break missingId;
      }

      id = R.id.txt_name_surname;
      EditText txtNameSurname = ViewBindings.findChildViewById(rootView, id);
      if (txtNameSurname == null) {
        break missingId;
      }

      id = R.id.txt_validity;
      EditText txtValidity = ViewBindings.findChildViewById(rootView, id);
      if (txtValidity == null) {
        break missingId;
      }

      // The cast happens only after all ten lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityRefillCardBinding((LinearLayout) rootView, btnAttach, imgCardType, layMain,
          txtAmount, txtBankName, txtCardNumber, txtCvc, txtCvcInfo, txtNameSurname, txtValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
