/*
 * Collects the six views of the activity_bank_code_synchronization layout into one object whose
 * root is a LinearLayout. inflate builds the layout and passes it to bind, which finds each child
 * in order and constructs the binding only when none is missing. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBankCodeSynchronizationBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts to LinearLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Expects the app's own Button class under btn_confirm_bank_code.
   */
  @NonNull
  public final Button btnConfirmBankCode;

  @NonNull
  public final LinearLayout layBankCode;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final AppCompatEditText txtBankCode;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Called only from bind, after all six views were found.
   */
  private ActivityBankCodeSynchronizationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnConfirmBankCode,
      @NonNull LinearLayout layBankCode, @NonNull LinearLayout layMain,
      @NonNull AppCompatEditText txtBankCode, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirmBankCode = btnConfirmBankCode;
    this.layBankCode = layBankCode;
    this.layMain = layMain;
    this.txtBankCode = txtBankCode;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankCodeSynchronizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityBankCodeSynchronizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind needs, while still taking
    // layout params from the parent.
    View root = inflater.inflate(R.layout.activity_bank_code_synchronization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankCodeSynchronizationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw with id still set to that view, so the message names the
    // first absent view in this order.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm_bank_code;
      Button btnConfirmBankCode = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmBankCode == null) {
        break missingId;
      }

      id = R.id.lay_bank_code;
      LinearLayout layBankCode = ViewBindings.findChildViewById(rootView, id);
      if (layBankCode == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.txt_bank_code;
      AppCompatEditText txtBankCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBankCode == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivityBankCodeSynchronizationBinding((LinearLayout) rootView, btnBack,
          btnConfirmBankCode, layBankCode, layMain, txtBankCode, txtTitle);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
