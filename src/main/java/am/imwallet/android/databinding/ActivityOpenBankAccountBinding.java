/*
 * Holds typed references to the views of the open-bank-account screen: back and confirm buttons,
 * two checkboxes, account currency and type edit fields, two terms text views and two containers.
 * The inflate overloads build the view tree from the layout resource and hand it to bind. bind
 * looks up each required child by ID in a fixed order and either returns a fully populated binding
 * or throws naming the first ID it could not find. Callers use getRoot for the top-level
 * RelativeLayout and the public fields for its children.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOpenBankAccountBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed only through getRoot; it is the View
   * passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * Typed as the app's own Button class from the view package, not android.widget.Button, so the
   * view under btn_confirm must be of that class.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox checkboxConfirmOrderCardSecond;

  @NonNull
  public final CheckBox checkboxOpenAccountSecond;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final AppCompatEditText txtAccountCurrency;

  @NonNull
  public final AppCompatEditText txtAccountType;

  @NonNull
  public final AppCompatTextView txtTermsAndCondition;

  @NonNull
  public final AppCompatTextView txtTermsAndConditionOpenAccountSecond;

  /**
   * Private so that instances come only from bind, which passes a non-null view for every argument
   * after all lookups succeed.
   */
  private ActivityOpenBankAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull Button btnConfirm,
      @NonNull CheckBox checkboxConfirmOrderCardSecond, @NonNull CheckBox checkboxOpenAccountSecond,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout layMain,
      @NonNull AppCompatEditText txtAccountCurrency, @NonNull AppCompatEditText txtAccountType,
      @NonNull AppCompatTextView txtTermsAndCondition,
      @NonNull AppCompatTextView txtTermsAndConditionOpenAccountSecond) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.checkboxConfirmOrderCardSecond = checkboxConfirmOrderCardSecond;
    this.checkboxOpenAccountSecond = checkboxOpenAccountSecond;
    this.frameContainer = frameContainer;
    this.layMain = layMain;
    this.txtAccountCurrency = txtAccountCurrency;
    this.txtAccountType = txtAccountType;
    this.txtTermsAndCondition = txtTermsAndCondition;
    this.txtTermsAndConditionOpenAccountSecond = txtTermsAndConditionOpenAccountSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment always false so the parent only supplies layout parameters;
    // attaching is done by hand below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_open_bank_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenBankAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so breaking out of this labeled block
    // leaves id holding the first missing view's ID; for example, if btn_back is found but
    // btn_confirm is not, the second break skips the constructor and the message names
    // btn_confirm.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.checkbox_confirm_order_card_second;
      CheckBox checkboxConfirmOrderCardSecond = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConfirmOrderCardSecond == null) {
        break missingId;
      }

      id = R.id.checkbox_open_account_second;
      CheckBox checkboxOpenAccountSecond = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOpenAccountSecond == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.txt_account_currency;
      AppCompatEditText txtAccountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountCurrency == null) {
        break missingId;
      }

      id = R.id.txt_account_type;
      AppCompatEditText txtAccountType = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountType == null) {
        break missingId;
      }

      id = R.id.txt_terms_and_condition;
      AppCompatTextView txtTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndCondition == null) {
        break missingId;
      }

      id = R.id.txt_terms_and_condition_open_account_second;
      AppCompatTextView txtTermsAndConditionOpenAccountSecond = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndConditionOpenAccountSecond == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the given view to be a
      // RelativeLayout, otherwise a ClassCastException is thrown here instead of the missing-view
      // error.
      return new ActivityOpenBankAccountBinding((RelativeLayout) rootView, btnBack, btnConfirm,
          checkboxConfirmOrderCardSecond, checkboxOpenAccountSecond, frameContainer, layMain,
          txtAccountCurrency, txtAccountType, txtTermsAndCondition,
          txtTermsAndConditionOpenAccountSecond);
    }
    // getResourceName turns the numeric ID left in id into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
