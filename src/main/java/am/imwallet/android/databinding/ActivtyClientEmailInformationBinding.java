/*
 * Gives typed access to the views of the client email information screen. Both inflate overloads
 * build the tree from R.layout.activty_client_email_information and hand its root to bind. bind
 * looks up eighteen child views by id and passes them, with the root, to the private constructor,
 * so every entry point gets the same lookups and the same failure when a view is absent. An
 * instance only holds final references and does no work of its own.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivtyClientEmailInformationBinding implements ViewBinding {
  /**
   * This is the top-level view of the layout. bind casts it to RelativeLayout, and it is reachable
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is a nested binding object, not a View. bind finds the view with id
   * bank_client_toolbar and wraps it with Toolbar4Binding.bind before storing it here.
   */
  @NonNull
  public final Toolbar4Binding bankClientToolbar;

  @NonNull
  public final ImageView btnBackOrderCard;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imgChangeEmail;

  @NonNull
  public final RelativeLayout layEmail;

  @NonNull
  public final TextInputLayout layLanguage;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final LinearLayout laySmmNotification;

  @NonNull
  public final LinearLayout laySmsMinAmount;

  @NonNull
  public final TextInputLayout layStatement;

  @NonNull
  public final LinearLayout orderToolbar;

  @NonNull
  public final AppCompatTextView txtEmail;

  @NonNull
  public final AppCompatTextView txtEmailValue;

  @NonNull
  public final EditText txtGetStatement;

  @NonNull
  public final EditText txtLanguageStatement;

  @NonNull
  public final EditText txtMinAmount;

  @NonNull
  public final AppCompatTextView txtPhoneValue;

  private ActivtyClientEmailInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar4Binding bankClientToolbar, @NonNull ImageView btnBackOrderCard,
      @NonNull Button btnNext, @NonNull FrameLayout frameContainer,
      @NonNull ImageView imgChangeEmail, @NonNull RelativeLayout layEmail,
      @NonNull TextInputLayout layLanguage, @NonNull LinearLayout layMain,
      @NonNull LinearLayout laySmmNotification, @NonNull LinearLayout laySmsMinAmount,
      @NonNull TextInputLayout layStatement, @NonNull LinearLayout orderToolbar,
      @NonNull AppCompatTextView txtEmail, @NonNull AppCompatTextView txtEmailValue,
      @NonNull EditText txtGetStatement, @NonNull EditText txtLanguageStatement,
      @NonNull EditText txtMinAmount, @NonNull AppCompatTextView txtPhoneValue) {
    this.rootView = rootView;
    this.bankClientToolbar = bankClientToolbar;
    this.btnBackOrderCard = btnBackOrderCard;
    this.btnNext = btnNext;
    this.frameContainer = frameContainer;
    this.imgChangeEmail = imgChangeEmail;
    this.layEmail = layEmail;
    this.layLanguage = layLanguage;
    this.layMain = layMain;
    this.laySmmNotification = laySmmNotification;
    this.laySmsMinAmount = laySmsMinAmount;
    this.layStatement = layStatement;
    this.orderToolbar = orderToolbar;
    this.txtEmail = txtEmail;
    this.txtEmailValue = txtEmailValue;
    this.txtGetStatement = txtGetStatement;
    this.txtLanguageStatement = txtLanguageStatement;
    this.txtMinAmount = txtMinAmount;
    this.txtPhoneValue = txtPhoneValue;
  }

  /**
   * Meets the ViewBinding contract by returning the exact root object that was passed to bind;
   * repeated calls give the same view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The root is attached to nothing, so the caller must
   * place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ActivtyClientEmailInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtyClientEmailInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always false here and done by addView below, so the result is the layout's own root
    // rather than the parent. When attachToParent is true, parent must be non-null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activty_client_email_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivtyClientEmailInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable always holds the lookup in progress, so a break leaves it at the first view
    // not found, and the code after the block reports that id. Lookups run in field order: if both
    // btn_next and txt_email are absent, the message names btn_next.
    missingId: {
      id = R.id.bank_client_toolbar;
      View bankClientToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bankClientToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped as soon as it is found, before the later lookups, so anything
      // Toolbar4Binding.bind throws surfaces ahead of a missing later view.
      Toolbar4Binding binding_bankClientToolbar = Toolbar4Binding.bind(bankClientToolbar);

      id = R.id.btn_back_order_card;
      ImageView btnBackOrderCard = ViewBindings.findChildViewById(rootView, id);
      if (btnBackOrderCard == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.img_change_email;
      ImageView imgChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeEmail == null) {
        break missingId;
      }

      id = R.id.lay_email;
      RelativeLayout layEmail = ViewBindings.findChildViewById(rootView, id);
      if (layEmail == null) {
        break missingId;
      }

      id = R.id.lay_language;
      TextInputLayout layLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layLanguage == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_smm_notification;
      LinearLayout laySmmNotification = ViewBindings.findChildViewById(rootView, id);
      if (laySmmNotification == null) {
        break missingId;
      }

      id = R.id.lay_sms_min_amount;
      LinearLayout laySmsMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (laySmsMinAmount == null) {
        break missingId;
      }

      id = R.id.lay_statement;
      TextInputLayout layStatement = ViewBindings.findChildViewById(rootView, id);
      if (layStatement == null) {
        break missingId;
      }

      id = R.id.order_toolbar;
      LinearLayout orderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (orderToolbar == null) {
        break missingId;
      }

      id = R.id.txt_email;
      AppCompatTextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_email_value;
      AppCompatTextView txtEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailValue == null) {
        break missingId;
      }

      id = R.id.txt_get_statement;
      EditText txtGetStatement = ViewBindings.findChildViewById(rootView, id);
      if (txtGetStatement == null) {
        break missingId;
      }

      id = R.id.txt_language_statement;
      EditText txtLanguageStatement = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguageStatement == null) {
        break missingId;
      }

      id = R.id.txt_min_amount;
      EditText txtMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtMinAmount == null) {
        break missingId;
      }

      id = R.id.txt_phone_value;
      AppCompatTextView txtPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneValue == null) {
        break missingId;
      }

      // This line is reached only when all eighteen lookups succeeded. The cast requires the root
      // given to bind to be a RelativeLayout; any other type throws ClassCastException here.
      return new ActivtyClientEmailInformationBinding((RelativeLayout) rootView,
          binding_bankClientToolbar, btnBackOrderCard, btnNext, frameContainer, imgChangeEmail,
          layEmail, layLanguage, layMain, laySmmNotification, laySmsMinAmount, layStatement,
          orderToolbar, txtEmail, txtEmailValue, txtGetStatement, txtLanguageStatement,
          txtMinAmount, txtPhoneValue);
    }
    // Converts the numeric id into its resource name so the message shows a readable
    // package:type/name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
