/*
 * Binds the tree from R.layout.fragment_profile_tab to an object holding 29 child views: row
 * containers, the icons drawn in them, text views and a RoundedImageView. The inflate overloads
 * build the tree and delegate to bind, and bind can also wrap a tree inflated elsewhere. bind
 * looks up the IDs one by one in alphabetical order and gives up at the first one that is absent,
 * so a layout missing several views reports only one. On success, all 29 references plus the root
 * go to the private constructor in a fixed order.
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

import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentProfileTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Several RelativeLayout rows pair by name with an icon field, such as imgChatAndPay for this
   * one. The LinearLayout rows have no icon field in this class.
   */
  @NonNull
  public final RelativeLayout chatAndPayLay;

  /**
   * The declared type must match the view in the XML; if this row became another container type
   * there, the assignment in bind would fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout emailLay;

  @NonNull
  public final RelativeLayout exchangeRateLay;

  @NonNull
  public final ImageView imgChatAndPay;

  @NonNull
  public final ImageView imgExchangeRate;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgImportant;

  @NonNull
  public final ImageView imgOneDram;

  @NonNull
  public final ImageView imgPersonal;

  @NonNull
  public final ImageView imgPinAndPass;

  /**
   * Typed as RoundedImageView rather than ImageView, so callers can use its extra API; the view
   * under img_profile must be that class or a subclass of it.
   */
  @NonNull
  public final RoundedImageView imgProfile;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final RelativeLayout importantLay;

  @NonNull
  public final AppCompatTextView logout;

  @NonNull
  public final LinearLayout messengerLay;

  @NonNull
  public final RelativeLayout personalLay;

  @NonNull
  public final LinearLayout phoneLay;

  @NonNull
  public final RelativeLayout pinAndPassLay;

  @NonNull
  public final RelativeLayout powerOneLay;

  @NonNull
  public final RelativeLayout settingsLay;

  @NonNull
  public final LinearLayout supportLay;

  @NonNull
  public final LinearLayout telegramLay;

  @NonNull
  public final AppCompatTextView txtGiftName;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtVersion;

  @NonNull
  public final LinearLayout viberLay;

  @NonNull
  public final LinearLayout webLay;

  @NonNull
  public final LinearLayout whatsappLay;

  /**
   * Last in lookup order, so it is checked only when all 28 earlier views exist.
   */
  @NonNull
  public final RelativeLayout winGiftLay;

  /**
   * Parameter order must match the call at the end of bind. Many neighbours share a type, for
   * example imgGift and imgImportant, so swapping them would still compile and silently mislabel
   * the views.
   */
  private FragmentProfileTabBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chatAndPayLay, @NonNull LinearLayout emailLay,
      @NonNull RelativeLayout exchangeRateLay, @NonNull ImageView imgChatAndPay,
      @NonNull ImageView imgExchangeRate, @NonNull ImageView imgGift,
      @NonNull ImageView imgImportant, @NonNull ImageView imgOneDram,
      @NonNull ImageView imgPersonal, @NonNull ImageView imgPinAndPass,
      @NonNull RoundedImageView imgProfile, @NonNull ImageView imgSettings,
      @NonNull RelativeLayout importantLay, @NonNull AppCompatTextView logout,
      @NonNull LinearLayout messengerLay, @NonNull RelativeLayout personalLay,
      @NonNull LinearLayout phoneLay, @NonNull RelativeLayout pinAndPassLay,
      @NonNull RelativeLayout powerOneLay, @NonNull RelativeLayout settingsLay,
      @NonNull LinearLayout supportLay, @NonNull LinearLayout telegramLay,
      @NonNull AppCompatTextView txtGiftName, @NonNull AppCompatTextView txtName,
      @NonNull AppCompatTextView txtVersion, @NonNull LinearLayout viberLay,
      @NonNull LinearLayout webLay, @NonNull LinearLayout whatsappLay,
      @NonNull RelativeLayout winGiftLay) {
    this.rootView = rootView;
    this.chatAndPayLay = chatAndPayLay;
    this.emailLay = emailLay;
    this.exchangeRateLay = exchangeRateLay;
    this.imgChatAndPay = imgChatAndPay;
    this.imgExchangeRate = imgExchangeRate;
    this.imgGift = imgGift;
    this.imgImportant = imgImportant;
    this.imgOneDram = imgOneDram;
    this.imgPersonal = imgPersonal;
    this.imgPinAndPass = imgPinAndPass;
    this.imgProfile = imgProfile;
    this.imgSettings = imgSettings;
    this.importantLay = importantLay;
    this.logout = logout;
    this.messengerLay = messengerLay;
    this.personalLay = personalLay;
    this.phoneLay = phoneLay;
    this.pinAndPassLay = pinAndPassLay;
    this.powerOneLay = powerOneLay;
    this.settingsLay = settingsLay;
    this.supportLay = supportLay;
    this.telegramLay = telegramLay;
    this.txtGiftName = txtGiftName;
    this.txtName = txtName;
    this.txtVersion = txtVersion;
    this.viberLay = viberLay;
    this.webLay = webLay;
    this.whatsappLay = whatsappLay;
    this.winGiftLay = winGiftLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_ attributes are dropped
    // because there is no container to read them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here stops the inflater from attaching; the parent still shapes LayoutParams, and
    // addView below attaches only when asked.
    View root = inflater.inflate(R.layout.fragment_profile_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same on an attached or detached root, since its lookups search only below the
    // root.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileTabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Trace for a layout that lacks both email_lay and win_gift_lay: chat_and_pay_lay resolves,
    // email_lay returns null, the break fires with id set to email_lay, and win_gift_lay is never
    // checked.
    missingId: {
      id = R.id.chat_and_pay_lay;
      RelativeLayout chatAndPayLay = ViewBindings.findChildViewById(rootView, id);
      if (chatAndPayLay == null) {
        break missingId;
      }

      id = R.id.email_lay;
      LinearLayout emailLay = ViewBindings.findChildViewById(rootView, id);
      if (emailLay == null) {
        break missingId;
      }

      id = R.id.exchange_rate_lay;
      RelativeLayout exchangeRateLay = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateLay == null) {
        break missingId;
      }

      id = R.id.img_chat_and_pay;
      ImageView imgChatAndPay = ViewBindings.findChildViewById(rootView, id);
      if (imgChatAndPay == null) {
        break missingId;
      }

      id = R.id.img_exchange_rate;
      ImageView imgExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (imgExchangeRate == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.img_important;
      ImageView imgImportant = ViewBindings.findChildViewById(rootView, id);
      if (imgImportant == null) {
        break missingId;
      }

      id = R.id.img_one_dram;
      ImageView imgOneDram = ViewBindings.findChildViewById(rootView, id);
      if (imgOneDram == null) {
        break missingId;
      }

      id = R.id.img_personal;
      ImageView imgPersonal = ViewBindings.findChildViewById(rootView, id);
      if (imgPersonal == null) {
        break missingId;
      }

      id = R.id.img_pin_and_pass;
      ImageView imgPinAndPass = ViewBindings.findChildViewById(rootView, id);
      if (imgPinAndPass == null) {
        break missingId;
      }

      id = R.id.img_profile;
      // A view of the wrong class under this ID throws ClassCastException here, not the
      // NullPointerException below, because only null triggers the break.
      RoundedImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.img_settings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.important_lay;
      RelativeLayout importantLay = ViewBindings.findChildViewById(rootView, id);
      if (importantLay == null) {
        break missingId;
      }

      // Only presence and type are checked; nothing here sets text or listeners, which is left to
      // whoever holds the binding.
      id = R.id.logout;
      AppCompatTextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.messenger_lay;
      LinearLayout messengerLay = ViewBindings.findChildViewById(rootView, id);
      if (messengerLay == null) {
        break missingId;
      }

      id = R.id.personal_lay;
      RelativeLayout personalLay = ViewBindings.findChildViewById(rootView, id);
      if (personalLay == null) {
        break missingId;
      }

      id = R.id.phone_lay;
      LinearLayout phoneLay = ViewBindings.findChildViewById(rootView, id);
      if (phoneLay == null) {
        break missingId;
      }

      id = R.id.pin_and_pass_lay;
      RelativeLayout pinAndPassLay = ViewBindings.findChildViewById(rootView, id);
      if (pinAndPassLay == null) {
        break missingId;
      }

      id = R.id.power_one_lay;
      RelativeLayout powerOneLay = ViewBindings.findChildViewById(rootView, id);
      if (powerOneLay == null) {
        break missingId;
      }

      id = R.id.settings_lay;
      RelativeLayout settingsLay = ViewBindings.findChildViewById(rootView, id);
      if (settingsLay == null) {
        break missingId;
      }

      id = R.id.support_lay;
      LinearLayout supportLay = ViewBindings.findChildViewById(rootView, id);
      if (supportLay == null) {
        break missingId;
      }

      id = R.id.telegram_lay;
      LinearLayout telegramLay = ViewBindings.findChildViewById(rootView, id);
      if (telegramLay == null) {
        break missingId;
      }

      id = R.id.txt_gift_name;
      AppCompatTextView txtGiftName = ViewBindings.findChildViewById(rootView, id);
      if (txtGiftName == null) {
        break missingId;
      }

      id = R.id.txt_name;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_version;
      AppCompatTextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.viber_lay;
      LinearLayout viberLay = ViewBindings.findChildViewById(rootView, id);
      if (viberLay == null) {
        break missingId;
      }

      id = R.id.web_lay;
      LinearLayout webLay = ViewBindings.findChildViewById(rootView, id);
      if (webLay == null) {
        break missingId;
      }

      id = R.id.whatsapp_lay;
      LinearLayout whatsappLay = ViewBindings.findChildViewById(rootView, id);
      if (whatsappLay == null) {
        break missingId;
      }

      id = R.id.win_gift_lay;
      RelativeLayout winGiftLay = ViewBindings.findChildViewById(rootView, id);
      if (winGiftLay == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The root cast to LinearLayout throws
      // ClassCastException for any other root type, and only after all 29 lookups succeed.
      return new FragmentProfileTabBinding((LinearLayout) rootView, chatAndPayLay, emailLay,
          exchangeRateLay, imgChatAndPay, imgExchangeRate, imgGift, imgImportant, imgOneDram,
          imgPersonal, imgPinAndPass, imgProfile, imgSettings, importantLay, logout, messengerLay,
          personalLay, phoneLay, pinAndPassLay, powerOneLay, settingsLay, supportLay, telegramLay,
          txtGiftName, txtName, txtVersion, viberLay, webLay, whatsappLay, winGiftLay);
    }
    // Builds the message from the last id assigned, so in the trace above it names email_lay as a
    // full package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
