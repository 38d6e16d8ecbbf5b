/*
 * Binds the activity_select_deposit_account layout, the largest of these holders, with nine
 * required children under a LinearLayout root: three TextInputLayouts, three AppCompatEditTexts, a
 * RecyclerView, a Button and a nested LinearLayout. The inflate overloads create the tree and pass
 * it to bind. bind then fetches the children one by one in the order of the constructor
 * parameters. If any one is absent, no instance is built and a NullPointerException names the
 * missing resource. Otherwise the private constructor stores each view in a final field that
 * callers read directly.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySelectDepositAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout accountLay;

  @NonNull
  public final RecyclerView banksRecyclerView;

  @NonNull
  public final Button btnSearch;

  /**
   * This is a LinearLayout inside the root, found by id like the other children. It is not the
   * same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout fieldsLay;

  @NonNull
  public final TextInputLayout layNumber;

  @NonNull
  public final TextInputLayout layPassportId;

  @NonNull
  public final AppCompatEditText txtDepositAccount;

  @NonNull
  public final AppCompatEditText txtPassportId;

  @NonNull
  public final AppCompatEditText txtPhoneNumber;

  private ActivitySelectDepositAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout accountLay, @NonNull RecyclerView banksRecyclerView,
      @NonNull Button btnSearch, @NonNull LinearLayout fieldsLay,
      @NonNull TextInputLayout layNumber, @NonNull TextInputLayout layPassportId,
      @NonNull AppCompatEditText txtDepositAccount, @NonNull AppCompatEditText txtPassportId,
      @NonNull AppCompatEditText txtPhoneNumber) {
    this.rootView = rootView;
    this.accountLay = accountLay;
    this.banksRecyclerView = banksRecyclerView;
    this.btnSearch = btnSearch;
    this.fieldsLay = fieldsLay;
    this.layNumber = layNumber;
    this.layPassportId = layPassportId;
    this.txtDepositAccount = txtDepositAccount;
    this.txtPassportId = txtPassportId;
    this.txtPhoneNumber = txtPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDepositAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDepositAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches the view itself, and a
    // non-null parent only supplies layout parameters. When attachToParent is true, the addView
    // call needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_select_deposit_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDepositAccountBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks to the code after this block and skips the constructor. Only a full
    // pass over all nine ids returns a binding.
    missingId: {
      id = R.id.account_lay;
      TextInputLayout accountLay = ViewBindings.findChildViewById(rootView, id);
      if (accountLay == null) {
        break missingId;
      }

      id = R.id.banks_recycler_view;
      RecyclerView banksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (banksRecyclerView == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.fields_lay;
      LinearLayout fieldsLay = ViewBindings.findChildViewById(rootView, id);
      if (fieldsLay == null) {
        break missingId;
      }

      id = R.id.lay_number;
      TextInputLayout layNumber = ViewBindings.findChildViewById(rootView, id);
      if (layNumber == null) {
        break missingId;
      }

      id = R.id.lay_passport_id;
      TextInputLayout layPassportId = ViewBindings.findChildViewById(rootView, id);
      if (layPassportId == null) {
        break missingId;
      }

      id = R.id.txt_deposit_account;
      AppCompatEditText txtDepositAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtDepositAccount == null) {
        break missingId;
      }

      id = R.id.txt_passport_id;
      AppCompatEditText txtPassportId = ViewBindings.findChildViewById(rootView, id);
      if (txtPassportId == null) {
        break missingId;
      }

      id = R.id.txt_phone_number;
      AppCompatEditText txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      return new ActivitySelectDepositAccountBinding((LinearLayout) rootView, accountLay,
          banksRecyclerView, btnSearch, fieldsLay, layNumber, layPassportId, txtDepositAccount,
          txtPassportId, txtPhoneNumber);
    }
    // id holds the last lookup attempted, which is the one that came back null. For example, if
    // only txt_phone_number is absent, the eight checks before it pass and its resource name ends
    // up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
