/*
 * Wraps the inflated order-card bank info screen so callers reach its buttons, term checkboxes,
 * bank code and minimum amount inputs and surrounding text views as typed fields instead of
 * repeated id lookups. Both inflate overloads inflate the activity_order_card_bank_info layout and
 * pass the result to bind. bind resolves every required id under the root and only then builds the
 * object through the private constructor. A binding is therefore either complete, with every field
 * set, or never created, because the first absent id ends bind with a NullPointerException naming
 * that id. The instance only holds view references and keeps no other state.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.EditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class ActivityOrderCardBankInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; it is typed LinearLayout because
   * bind casts the root view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * This is the app's own am.imwallet.android.view.Button, not android.widget.Button, so calls and
   * casts on btnNext must target that class.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox checkboxTermFirst;

  @NonNull
  public final CheckBox checkboxTermSecond;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final AppCompatTextView txtAnimateDigit;

  @NonNull
  public final AppCompatTextView txtAnimateMoreSymbol;

  @NonNull
  public final AppCompatTextView txtAnimateUpperLetter;

  /**
   * EditText here is am.imwallet.android.view.EditText, as is txtMinAmount; the payment binding in
   * this package uses android.widget.EditText instead.
   */
  @NonNull
  public final EditText txtBankCode;

  @NonNull
  public final AppCompatTextView txtDigit;

  @NonNull
  public final EditText txtMinAmount;

  @NonNull
  public final AppCompatTextView txtMinAmountCurrency;

  @NonNull
  public final AppCompatTextView txtMoreSymbol;

  @NonNull
  public final AppCompatTextView txtSmsInfo;

  @NonNull
  public final AppCompatTextView txtSmsPriceInfo;

  @NonNull
  public final AppCompatTextView txtTermsAndConditionFirst;

  @NonNull
  public final AppCompatTextView txtTermsAndConditionSecond;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtUpperLetter;

  @NonNull
  public final AppCompatTextView txtUserEmail;

  @NonNull
  public final AppCompatTextView txtUserPhone;

  /**
   * Private, so instances come only from bind after every view has been found. Most parameters
   * share the AppCompatTextView type, so swapping two arguments would still compile and would
   * silently wire the wrong views to fields.
   */
  private ActivityOrderCardBankInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnNext, @NonNull CheckBox checkboxTermFirst,
      @NonNull CheckBox checkboxTermSecond, @NonNull LinearLayout layMain,
      @NonNull AppCompatTextView txtAnimateDigit, @NonNull AppCompatTextView txtAnimateMoreSymbol,
      @NonNull AppCompatTextView txtAnimateUpperLetter, @NonNull EditText txtBankCode,
      @NonNull AppCompatTextView txtDigit, @NonNull EditText txtMinAmount,
      @NonNull AppCompatTextView txtMinAmountCurrency, @NonNull AppCompatTextView txtMoreSymbol,
      @NonNull AppCompatTextView txtSmsInfo, @NonNull AppCompatTextView txtSmsPriceInfo,
      @NonNull AppCompatTextView txtTermsAndConditionFirst,
      @NonNull AppCompatTextView txtTermsAndConditionSecond, @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtUpperLetter, @NonNull AppCompatTextView txtUserEmail,
      @NonNull AppCompatTextView txtUserPhone) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.checkboxTermFirst = checkboxTermFirst;
    this.checkboxTermSecond = checkboxTermSecond;
    this.layMain = layMain;
    this.txtAnimateDigit = txtAnimateDigit;
    this.txtAnimateMoreSymbol = txtAnimateMoreSymbol;
    this.txtAnimateUpperLetter = txtAnimateUpperLetter;
    this.txtBankCode = txtBankCode;
    this.txtDigit = txtDigit;
    this.txtMinAmount = txtMinAmount;
    this.txtMinAmountCurrency = txtMinAmountCurrency;
    this.txtMoreSymbol = txtMoreSymbol;
    this.txtSmsInfo = txtSmsInfo;
    this.txtSmsPriceInfo = txtSmsPriceInfo;
    this.txtTermsAndConditionFirst = txtTermsAndConditionFirst;
    this.txtTermsAndConditionSecond = txtTermsAndConditionSecond;
    this.txtTitle = txtTitle;
    this.txtUpperLetter = txtUpperLetter;
    this.txtUserEmail = txtUserEmail;
    this.txtUserPhone = txtUserPhone;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is not attached and gets no
   * layout params from a container.
   */
  @NonNull
  public static ActivityOrderCardBankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCardBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is
    // always false here and done by hand below, so the value handed to bind is the layout's own
    // top view and never the parent.
    View root = inflater.inflate(R.layout.activity_order_card_bank_info, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView, so true
    // must come with a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown while the root is
    // already a child of the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids. The lookups run in the fixed order below, and
   * the root is cast to LinearLayout only after all twenty-one children are found.
   */
  @NonNull
  public static ActivityOrderCardBankInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any break jumps past the return to the error path with id still holding the failed lookup.
    // The block ends in a return, so the code after it runs only after a break.
    missingId: {
      // Example: if both btn_back and txt_user_phone were absent, the break here leaves id as
      // R.id.btn_back, so only that id is reported and the later lookups never run.
      id = R.id.btn_back;
      // The generic result is cast to the variable's type, so a view that has this id but is not
      // an ImageView fails with a ClassCastException here, not with the missing-id message.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.checkbox_term_first;
      CheckBox checkboxTermFirst = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTermFirst == null) {
        break missingId;
      }

      id = R.id.checkbox_term_second;
      CheckBox checkboxTermSecond = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTermSecond == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.txt_animate_digit;
      AppCompatTextView txtAnimateDigit = ViewBindings.findChildViewById(rootView, id);
      if (txtAnimateDigit == null) {
        break missingId;
      }

      id = R.id.txt_animate_more_symbol;
      AppCompatTextView txtAnimateMoreSymbol = ViewBindings.findChildViewById(rootView, id);
      if (txtAnimateMoreSymbol == null) {
        break missingId;
      }

      id = R.id.txt_animate_upper_letter;
      AppCompatTextView txtAnimateUpperLetter = ViewBindings.findChildViewById(rootView, id);
      if (txtAnimateUpperLetter == null) {
        break missingId;
      }

      id = R.id.txt_bank_code;
      // The cast target is the app's EditText, so a view with txt_bank_code that is not of that
      // class fails at this line.
      EditText txtBankCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBankCode == null) {
        break missingId;
      }

      id = R.id.txt_digit;
      AppCompatTextView txtDigit = ViewBindings.findChildViewById(rootView, id);
      if (txtDigit == null) {
        break missingId;
      }

      id = R.id.txt_min_amount;
      EditText txtMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtMinAmount == null) {
        break missingId;
      }

      id = R.id.txt_min_amount_currency;
      AppCompatTextView txtMinAmountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtMinAmountCurrency == null) {
        break missingId;
      }

      id = R.id.txt_more_symbol;
      AppCompatTextView txtMoreSymbol = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreSymbol == null) {
        break missingId;
      }

      id = R.id.txt_sms_info;
      AppCompatTextView txtSmsInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSmsInfo == null) {
        break missingId;
      }

      id = R.id.txt_sms_price_info;
      AppCompatTextView txtSmsPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSmsPriceInfo == null) {
        break missingId;
      }

      id = R.id.txt_terms_and_condition_first;
      AppCompatTextView txtTermsAndConditionFirst = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndConditionFirst == null) {
        break missingId;
      }

      id = R.id.txt_terms_and_condition_second;
      AppCompatTextView txtTermsAndConditionSecond = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndConditionSecond == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_upper_letter;
      AppCompatTextView txtUpperLetter = ViewBindings.findChildViewById(rootView, id);
      if (txtUpperLetter == null) {
        break missingId;
      }

      id = R.id.txt_user_email;
      AppCompatTextView txtUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtUserEmail == null) {
        break missingId;
      }

      id = R.id.txt_user_phone;
      AppCompatTextView txtUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtUserPhone == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a LinearLayout throws a
      // ClassCastException here rather than the missing-id message.
      return new ActivityOrderCardBankInfoBinding((LinearLayout) rootView, btnBack, btnNext,
          checkboxTermFirst, checkboxTermSecond, layMain, txtAnimateDigit, txtAnimateMoreSymbol,
          txtAnimateUpperLetter, txtBankCode, txtDigit, txtMinAmount, txtMinAmountCurrency,
          txtMoreSymbol, txtSmsInfo, txtSmsPriceInfo, txtTermsAndConditionFirst,
          txtTermsAndConditionSecond, txtTitle, txtUpperLetter, txtUserEmail, txtUserPhone);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's NonNull result; both inflate overloads pass
    // this exception on unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
