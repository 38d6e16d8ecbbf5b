/*
 * Holds typed references to the 48 child views of the fragment_more layout plus its RelativeLayout
 * root, so a screen can set text, images and listeners on them without repeated lookups. Creation
 * always runs through bind: the two inflate methods inflate the layout and pass its root there,
 * and bind finds every view by id, in a fixed order, before calling the private constructor. The
 * binding is all-or-nothing: one absent id aborts with an exception naming it, so every public
 * field is non-null once an instance exists. Fields are final and never reassigned after
 * construction.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind requires it to be
   * a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public view fields are final and set once in the constructor; their names mirror the layout
   * ids with underscores turned to camel case, e.g. frame_container becomes frameContainer.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imgArrowRightLoginAuhorization;

  @NonNull
  public final ImageView imgArrowRightNotification;

  @NonNull
  public final ImageView imgChatAndPay;

  @NonNull
  public final ImageView imgExchangeRate;

  @NonNull
  public final ImageView imgFamily;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgLanguage;

  @NonNull
  public final ImageView imgLanguageArrowRight;

  @NonNull
  public final ImageView imgLogin;

  @NonNull
  public final ImageView imgOneDram;

  @NonNull
  public final ImageView imgOurAddress;

  @NonNull
  public final ImageView imgOurContact;

  @NonNull
  public final ImageView imgPersonal;

  @NonNull
  public final ImageView imgPersonalDetails;

  /**
   * The only field typed from the roundedimageview library; bind casts the found view to this
   * class, so the layout entry with id img_profile must be that type or a subclass.
   */
  @NonNull
  public final RoundedImageView imgProfile;

  @NonNull
  public final ImageView imgTermsAndCondition;

  @NonNull
  public final ImageView imgUserQr;

  @NonNull
  public final RelativeLayout layChatPayKeyboard;

  @NonNull
  public final RelativeLayout layExchangeRate;

  @NonNull
  public final RelativeLayout layFamily;

  /**
   * Typed as LinearLayout, unlike the other lay fields, which are RelativeLayout; changing the
   * container class in the layout requires changing this type and its lookup in bind.
   */
  @NonNull
  public final LinearLayout layIdramId;

  @NonNull
  public final RelativeLayout layLanguage;

  @NonNull
  public final RelativeLayout layLoginAuthorize;

  @NonNull
  public final RelativeLayout layNotification;

  @NonNull
  public final RelativeLayout layOurAddress;

  @NonNull
  public final RelativeLayout layOurContact;

  @NonNull
  public final RelativeLayout layPersonalDetails;

  @NonNull
  public final RelativeLayout layTermsAndCondition;

  @NonNull
  public final RelativeLayout layToolbar;

  /**
   * Despite lacking a type prefix, this is a text view, found under id logout.
   */
  @NonNull
  public final AppCompatTextView logout;

  /**
   * Read as a RelativeLayout under id power_one_lay; like every field here it is required, so the
   * layout must always include it even if the screen hides it.
   */
  @NonNull
  public final RelativeLayout powerOneLay;

  @NonNull
  public final AppCompatTextView txtChatAndPay;

  @NonNull
  public final AppCompatTextView txtChosenLanguage;

  @NonNull
  public final AppCompatTextView txtExchangeRate;

  @NonNull
  public final AppCompatTextView txtFamilyName;

  @NonNull
  public final AppCompatTextView txtGiftName;

  @NonNull
  public final AppCompatTextView txtIdramId;

  @NonNull
  public final AppCompatTextView txtIdramIdInfo;

  @NonNull
  public final AppCompatTextView txtLanguage;

  @NonNull
  public final AppCompatTextView txtLoginAuthorize;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtOurAddress;

  @NonNull
  public final AppCompatTextView txtOurContact;

  @NonNull
  public final AppCompatTextView txtPushNotification;

  @NonNull
  public final AppCompatTextView txtTermsAndCondition;

  @NonNull
  public final AppCompatTextView txtVersion;

  /**
   * Last field; the constructor and bind list fields in this same alphabetical order by id.
   */
  @NonNull
  public final RelativeLayout winGiftLay;

  /**
   * Only bind calls this constructor, after every lookup succeeded; the 49 parameters are
   * positional, so a reordering here must be matched at the call in bind or views of the same
   * class would land in the wrong fields without any compile error.
   */
  private FragmentMoreBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull ImageView imgArrowRightLoginAuhorization,
      @NonNull ImageView imgArrowRightNotification, @NonNull ImageView imgChatAndPay,
      @NonNull ImageView imgExchangeRate, @NonNull ImageView imgFamily, @NonNull ImageView imgGift,
      @NonNull ImageView imgLanguage, @NonNull ImageView imgLanguageArrowRight,
      @NonNull ImageView imgLogin, @NonNull ImageView imgOneDram, @NonNull ImageView imgOurAddress,
      @NonNull ImageView imgOurContact, @NonNull ImageView imgPersonal,
      @NonNull ImageView imgPersonalDetails, @NonNull RoundedImageView imgProfile,
      @NonNull ImageView imgTermsAndCondition, @NonNull ImageView imgUserQr,
      @NonNull RelativeLayout layChatPayKeyboard, @NonNull RelativeLayout layExchangeRate,
      @NonNull RelativeLayout layFamily, @NonNull LinearLayout layIdramId,
      @NonNull RelativeLayout layLanguage, @NonNull RelativeLayout layLoginAuthorize,
      @NonNull RelativeLayout layNotification, @NonNull RelativeLayout layOurAddress,
      @NonNull RelativeLayout layOurContact, @NonNull RelativeLayout layPersonalDetails,
      @NonNull RelativeLayout layTermsAndCondition, @NonNull RelativeLayout layToolbar,
      @NonNull AppCompatTextView logout, @NonNull RelativeLayout powerOneLay,
      @NonNull AppCompatTextView txtChatAndPay, @NonNull AppCompatTextView txtChosenLanguage,
      @NonNull AppCompatTextView txtExchangeRate, @NonNull AppCompatTextView txtFamilyName,
      @NonNull AppCompatTextView txtGiftName, @NonNull AppCompatTextView txtIdramId,
      @NonNull AppCompatTextView txtIdramIdInfo, @NonNull AppCompatTextView txtLanguage,
      @NonNull AppCompatTextView txtLoginAuthorize, @NonNull AppCompatTextView txtName,
      @NonNull AppCompatTextView txtOurAddress, @NonNull AppCompatTextView txtOurContact,
      @NonNull AppCompatTextView txtPushNotification,
      @NonNull AppCompatTextView txtTermsAndCondition, @NonNull AppCompatTextView txtVersion,
      @NonNull RelativeLayout winGiftLay) {
    // Plain assignment of every argument; no view is inspected or changed here.
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.imgArrowRightLoginAuhorization = imgArrowRightLoginAuhorization;
    this.imgArrowRightNotification = imgArrowRightNotification;
    this.imgChatAndPay = imgChatAndPay;
    this.imgExchangeRate = imgExchangeRate;
    this.imgFamily = imgFamily;
    this.imgGift = imgGift;
    this.imgLanguage = imgLanguage;
    this.imgLanguageArrowRight = imgLanguageArrowRight;
    this.imgLogin = imgLogin;
    this.imgOneDram = imgOneDram;
    this.imgOurAddress = imgOurAddress;
    this.imgOurContact = imgOurContact;
    this.imgPersonal = imgPersonal;
    this.imgPersonalDetails = imgPersonalDetails;
    this.imgProfile = imgProfile;
    this.imgTermsAndCondition = imgTermsAndCondition;
    this.imgUserQr = imgUserQr;
    this.layChatPayKeyboard = layChatPayKeyboard;
    this.layExchangeRate = layExchangeRate;
    this.layFamily = layFamily;
    this.layIdramId = layIdramId;
    this.layLanguage = layLanguage;
    this.layLoginAuthorize = layLoginAuthorize;
    this.layNotification = layNotification;
    this.layOurAddress = layOurAddress;
    this.layOurContact = layOurContact;
    this.layPersonalDetails = layPersonalDetails;
    this.layTermsAndCondition = layTermsAndCondition;
    this.layToolbar = layToolbar;
    this.logout = logout;
    this.powerOneLay = powerOneLay;
    this.txtChatAndPay = txtChatAndPay;
    this.txtChosenLanguage = txtChosenLanguage;
    this.txtExchangeRate = txtExchangeRate;
    this.txtFamilyName = txtFamilyName;
    this.txtGiftName = txtGiftName;
    this.txtIdramId = txtIdramId;
    this.txtIdramIdInfo = txtIdramIdInfo;
    this.txtLanguage = txtLanguage;
    this.txtLoginAuthorize = txtLoginAuthorize;
    this.txtName = txtName;
    this.txtOurAddress = txtOurAddress;
    this.txtOurContact = txtOurContact;
    this.txtPushNotification = txtPushNotification;
    this.txtTermsAndCondition = txtTermsAndCondition;
    this.txtVersion = txtVersion;
    this.winGiftLay = winGiftLay;
  }

  /**
   * getRoot is the ViewBinding contract; the return type narrows View to RelativeLayout, which is
   * legal for an override in Java.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance that bind received; the caller owns adding it to a hierarchy
    // unless inflate attached it.
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params for the root, and
    // attachment, if requested, happens on the next line. Passing true to the inflater would
    // instead make it return the parent, which is not the layout root bind expects.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view still throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Public entry for an already inflated root; it does not inflate anything, so rootView must be
   * the top element of a fragment_more inflation or an equivalent tree.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out of the block
    // and is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup jump to the shared error path below with id still
    // holding the failing resource id; the only normal exit is the return at the end of the block.
    missingId: {
      // Lookup order decides which id is reported: if frame_container and txt_version were both
      // absent, only frame_container would be named, because it is checked first and the method
      // stops there.
      id = R.id.frame_container;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none carries the id; its generic return is cast to the declared local type by the
      // assignment.
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      // Each check follows the same three steps: set id, look up, then break on null; setting id
      // before the lookup is what lets the error path report the right view.
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.img_arrow_right_login_auhorization;
      ImageView imgArrowRightLoginAuhorization = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowRightLoginAuhorization == null) {
        break missingId;
      }

      id = R.id.img_arrow_right_notification;
      ImageView imgArrowRightNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowRightNotification == null) {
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

      id = R.id.img_family;
      ImageView imgFamily = ViewBindings.findChildViewById(rootView, id);
      if (imgFamily == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.img_language;
      ImageView imgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgLanguage == null) {
        break missingId;
      }

      id = R.id.img_language_arrow_right;
      ImageView imgLanguageArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imgLanguageArrowRight == null) {
        break missingId;
      }

      id = R.id.img_login;
      ImageView imgLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgLogin == null) {
        break missingId;
      }

      id = R.id.img_one_dram;
      ImageView imgOneDram = ViewBindings.findChildViewById(rootView, id);
      if (imgOneDram == null) {
        break missingId;
      }

      id = R.id.img_our_address;
      ImageView imgOurAddress = ViewBindings.findChildViewById(rootView, id);
      if (imgOurAddress == null) {
        break missingId;
      }

      id = R.id.img_our_contact;
      ImageView imgOurContact = ViewBindings.findChildViewById(rootView, id);
      if (imgOurContact == null) {
        break missingId;
      }

      id = R.id.img_personal;
      ImageView imgPersonal = ViewBindings.findChildViewById(rootView, id);
      if (imgPersonal == null) {
        break missingId;
      }

      id = R.id.img_personal_details;
      ImageView imgPersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (imgPersonalDetails == null) {
        break missingId;
      }

      // Because the assignment casts, a view with this id that is not a RoundedImageView throws
      // ClassCastException rather than taking the missing-view path.
      id = R.id.img_profile;
      RoundedImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.img_terms_and_condition;
      ImageView imgTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (imgTermsAndCondition == null) {
        break missingId;
      }

      id = R.id.img_user_qr;
      ImageView imgUserQr = ViewBindings.findChildViewById(rootView, id);
      if (imgUserQr == null) {
        break missingId;
      }

      id = R.id.lay_chat_pay_keyboard;
      RelativeLayout layChatPayKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (layChatPayKeyboard == null) {
        break missingId;
      }

      id = R.id.lay_exchange_rate;
      RelativeLayout layExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (layExchangeRate == null) {
        break missingId;
      }

      id = R.id.lay_family;
      RelativeLayout layFamily = ViewBindings.findChildViewById(rootView, id);
      if (layFamily == null) {
        break missingId;
      }

      // This lookup expects a LinearLayout; every other lay_ id in the block is read as a
      // RelativeLayout.
      id = R.id.lay_idram_id;
      LinearLayout layIdramId = ViewBindings.findChildViewById(rootView, id);
      if (layIdramId == null) {
        break missingId;
      }

      id = R.id.lay_language;
      RelativeLayout layLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layLanguage == null) {
        break missingId;
      }

      id = R.id.lay_login_authorize;
      RelativeLayout layLoginAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (layLoginAuthorize == null) {
        break missingId;
      }

      id = R.id.lay_notification;
      RelativeLayout layNotification = ViewBindings.findChildViewById(rootView, id);
      if (layNotification == null) {
        break missingId;
      }

      id = R.id.lay_our_address;
      RelativeLayout layOurAddress = ViewBindings.findChildViewById(rootView, id);
      if (layOurAddress == null) {
        break missingId;
      }

      id = R.id.lay_our_contact;
      RelativeLayout layOurContact = ViewBindings.findChildViewById(rootView, id);
      if (layOurContact == null) {
        break missingId;
      }

      id = R.id.lay_personal_details;
      RelativeLayout layPersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (layPersonalDetails == null) {
        break missingId;
      }

      id = R.id.lay_terms_and_condition;
      RelativeLayout layTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (layTermsAndCondition == null) {
        break missingId;
      }

      id = R.id.lay_toolbar;
      RelativeLayout layToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layToolbar == null) {
        break missingId;
      }

      // The id logout is read as an AppCompatTextView, like every txt_ id below.
      id = R.id.logout;
      AppCompatTextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.power_one_lay;
      RelativeLayout powerOneLay = ViewBindings.findChildViewById(rootView, id);
      if (powerOneLay == null) {
        break missingId;
      }

      id = R.id.txt_chat_and_pay;
      AppCompatTextView txtChatAndPay = ViewBindings.findChildViewById(rootView, id);
      if (txtChatAndPay == null) {
        break missingId;
      }

      id = R.id.txt_chosen_language;
      AppCompatTextView txtChosenLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtChosenLanguage == null) {
        break missingId;
      }

      id = R.id.txt_exchange_rate;
      AppCompatTextView txtExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (txtExchangeRate == null) {
        break missingId;
      }

      id = R.id.txt_family_name;
      AppCompatTextView txtFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (txtFamilyName == null) {
        break missingId;
      }

      id = R.id.txt_gift_name;
      AppCompatTextView txtGiftName = ViewBindings.findChildViewById(rootView, id);
      if (txtGiftName == null) {
        break missingId;
      }

      id = R.id.txt_idram_id;
      AppCompatTextView txtIdramId = ViewBindings.findChildViewById(rootView, id);
      if (txtIdramId == null) {
        break missingId;
      }

      id = R.id.txt_idram_id_info;
      AppCompatTextView txtIdramIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtIdramIdInfo == null) {
        break missingId;
      }

      id = R.id.txt_language;
      AppCompatTextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      id = R.id.txt_login_authorize;
      AppCompatTextView txtLoginAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginAuthorize == null) {
        break missingId;
      }

      id = R.id.txt_name;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_our_address;
      AppCompatTextView txtOurAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtOurAddress == null) {
        break missingId;
      }

      id = R.id.txt_our_contact;
      AppCompatTextView txtOurContact = ViewBindings.findChildViewById(rootView, id);
      if (txtOurContact == null) {
        break missingId;
      }

      id = R.id.txt_push_notification;
      AppCompatTextView txtPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtPushNotification == null) {
        break missingId;
      }

      id = R.id.txt_terms_and_condition;
      AppCompatTextView txtTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndCondition == null) {
        break missingId;
      }

      id = R.id.txt_version;
      AppCompatTextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // Last of the 48 lookups; reaching the return below means every required view was found.
      id = R.id.win_gift_lay;
      RelativeLayout winGiftLay = ViewBindings.findChildViewById(rootView, id);
      if (winGiftLay == null) {
        break missingId;
      }

      // Runs only when all lookups succeed; the root cast throws ClassCastException if the
      // layout's top element is not a RelativeLayout, and that happens only after all 48 lookups
      // have been done.
      return new FragmentMoreBinding((RelativeLayout) rootView, frameContainer,
          imgArrowRightLoginAuhorization, imgArrowRightNotification, imgChatAndPay, imgExchangeRate,
          imgFamily, imgGift, imgLanguage, imgLanguageArrowRight, imgLogin, imgOneDram,
          imgOurAddress, imgOurContact, imgPersonal, imgPersonalDetails, imgProfile,
          imgTermsAndCondition, imgUserQr, layChatPayKeyboard, layExchangeRate, layFamily,
          layIdramId, layLanguage, layLoginAuthorize, layNotification, layOurAddress, layOurContact,
          layPersonalDetails, layTermsAndCondition, layToolbar, logout, powerOneLay, txtChatAndPay,
          txtChosenLanguage, txtExchangeRate, txtFamilyName, txtGiftName, txtIdramId,
          txtIdramIdInfo, txtLanguage, txtLoginAuthorize, txtName, txtOurAddress, txtOurContact,
          txtPushNotification, txtTermsAndCondition, txtVersion, winGiftLay);
    }
    // Reached only by a break; id then holds the first missing id, and getResourceName turns it
    // into the package:type/entry form, so the message names the layout id rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name; no binding object is returned,
    // so no field is ever left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
