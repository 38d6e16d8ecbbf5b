/*
 * Holds typed references to the views of the layout for transfers to an account, including a
 * nested binding for an included toolbar layout. bind looks up eleven direct views plus the
 * toolbar view and turns the toolbar view into a Toolbar4Binding. It then passes all of them, with
 * the root cast to RelativeLayout, to the private constructor. inflate creates the layout from
 * R.layout.activity_transfer_to_idbank_account and delegates to bind, so both ways of getting a
 * binding run the same checks.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivityTransferToIdbankAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBankAccount;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnWithPhone;

  @NonNull
  public final EditText codeField;

  @NonNull
  public final TextInputLayout codeLay;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imgContacts;

  @NonNull
  public final EditText mobileField;

  @NonNull
  public final RelativeLayout searchTypeLay;

  /**
   * Holds the nested binding that Toolbar4Binding.bind builds from the view with id toolbar, not
   * that view itself.
   */
  @NonNull
  public final Toolbar4Binding toolbar;

  @NonNull
  public final EditText txtAccountNumber;

  @NonNull
  public final LinearLayout withPhoneLay;

  private ActivityTransferToIdbankAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnBankAccount, @NonNull Button btnNext, @NonNull Button btnWithPhone,
      @NonNull EditText codeField, @NonNull TextInputLayout codeLay,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imgContacts,
      @NonNull EditText mobileField, @NonNull RelativeLayout searchTypeLay,
      @NonNull Toolbar4Binding toolbar, @NonNull EditText txtAccountNumber,
      @NonNull LinearLayout withPhoneLay) {
    this.rootView = rootView;
    this.btnBankAccount = btnBankAccount;
    this.btnNext = btnNext;
    this.btnWithPhone = btnWithPhone;
    this.codeField = codeField;
    this.codeLay = codeLay;
    this.frameContainer = frameContainer;
    this.imgContacts = imgContacts;
    this.mobileField = mobileField;
    this.searchTypeLay = searchTypeLay;
    this.toolbar = toolbar;
    this.txtAccountNumber = txtAccountNumber;
    this.withPhoneLay = withPhoneLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferToIdbankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here; attaching by hand afterwards keeps the bound view as the
   * layout's own root. A true attachToParent requires a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityTransferToIdbankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transfer_to_idbank_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id in turn; the first absent one ends the search and is the one reported.
   * For example, if every view up to mobile_field is found but search_type_lay is not, id holds
   * R.id.search_type_lay at the break and the toolbar is never looked up.
   */
  @NonNull
  public static ActivityTransferToIdbankAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.btn_bank_account;
      Button btnBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnBankAccount == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_with_phone;
      Button btnWithPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnWithPhone == null) {
        break missingId;
      }

      id = R.id.code_field;
      EditText codeField = ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.code_lay;
      TextInputLayout codeLay = ViewBindings.findChildViewById(rootView, id);
      if (codeLay == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.img_contacts;
      ImageView imgContacts = ViewBindings.findChildViewById(rootView, id);
      if (imgContacts == null) {
        break missingId;
      }

      id = R.id.mobile_field;
      EditText mobileField = ViewBindings.findChildViewById(rootView, id);
      if (mobileField == null) {
        break missingId;
      }

      id = R.id.search_type_lay;
      RelativeLayout searchTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeLay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only the nested binding built from it is stored, not the
      // view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included root is handed to the nested binding's own bind; if that call throws, the
      // exception leaves this method directly and skips the missing-view message built below. This
      // runs before txt_account_number is checked, so a later missing view discards the nested
      // binding.
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      id = R.id.txt_account_number;
      EditText txtAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumber == null) {
        break missingId;
      }

      id = R.id.with_phone_lay;
      LinearLayout withPhoneLay = ViewBindings.findChildViewById(rootView, id);
      if (withPhoneLay == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a root of another class fails with
      // ClassCastException only after every lookup has passed.
      return new ActivityTransferToIdbankAccountBinding((RelativeLayout) rootView, btnBankAccount,
          btnNext, btnWithPhone, codeField, codeLay, frameContainer, imgContacts, mobileField,
          searchTypeLay, binding_toolbar, txtAccountNumber, withPhoneLay);
    }
    // id still holds the value from the step that broke out, and getResourceName maps it to a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
