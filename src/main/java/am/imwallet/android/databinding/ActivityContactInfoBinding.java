/*
 * Typed references to the views of the activity_contact_info layout, so callers can reach each
 * view without their own findViewById calls. Both inflate overloads build the view tree and hand
 * it to bind. bind looks up every required child by id in a fixed order, wraps the toolbar child
 * in its own nested binding, and either builds an instance or throws naming the first id it could
 * not find. The constructor is private and only bind calls it, so every instance holds a non-null
 * view in every field, and no field can be reassigned after that.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the layout. All view
 * fields are public final and set once in the constructor.
 */
public final class ActivityContactInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it is given to RelativeLayout,
   * so this field always holds the same object that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The seven image fields and all later view fields are filled from lookups in bind; none can be
   * null once an instance exists.
   */
  @NonNull
  public final ImageView imgIdbankChat;

  @NonNull
  public final ImageView imgIdbankWhatsapp;

  @NonNull
  public final ImageView imgIdramChat;

  @NonNull
  public final ImageView imgIdramMeessenger;

  @NonNull
  public final ImageView imgIdramWhatsapp;

  @NonNull
  public final ImageView imgTelegram;

  @NonNull
  public final ImageView imgViber;

  /**
   * Row containers, most of them RelativeLayout. Their declared types must match the classes the
   * layout really creates, because bind assigns each lookup result to a variable of exactly this
   * type.
   */
  @NonNull
  public final RelativeLayout layIdbankChatOnline;

  /**
   * One of only two LinearLayout containers among the lay fields, along with layIdramContact; a
   * change of element type in the layout needs a matching change here, in bind and in the
   * constructor.
   */
  @NonNull
  public final LinearLayout layIdbankContact;

  @NonNull
  public final RelativeLayout layIdbankMessage;

  @NonNull
  public final RelativeLayout layIdbankPhoneNumber;

  @NonNull
  public final RelativeLayout layIdbankShareHolderMessage;

  @NonNull
  public final RelativeLayout layIdbankWebsite;

  @NonNull
  public final RelativeLayout layIdbankWhatsapp;

  @NonNull
  public final RelativeLayout layIdramChatOnline;

  @NonNull
  public final LinearLayout layIdramContact;

  @NonNull
  public final RelativeLayout layIdramMessage;

  @NonNull
  public final RelativeLayout layIdramMessenger;

  @NonNull
  public final RelativeLayout layIdramPhoneNumber;

  @NonNull
  public final RelativeLayout layIdramShareHolderMessage;

  @NonNull
  public final RelativeLayout layIdramTelegram;

  @NonNull
  public final RelativeLayout layIdramViber;

  @NonNull
  public final RelativeLayout layIdramWebsite;

  @NonNull
  public final RelativeLayout layIdramWhatsapp;

  /**
   * This is a nested binding, not a view. bind finds the view with id toolbar and passes it to
   * Toolbar4Binding.bind, so the toolbar's own child views are reached through this object.
   */
  @NonNull
  public final Toolbar4Binding toolbar;

  /**
   * The text fields come last in bind's lookup order, after the toolbar, so a missing toolbar is
   * reported before any missing text view.
   */
  @NonNull
  public final TextView txtCallInfo;

  @NonNull
  public final TextView txtIdbankCallInfo;

  @NonNull
  public final TextView txtIdbankMessage;

  @NonNull
  public final TextView txtIdbankPhoneNumber;

  @NonNull
  public final TextView txtIdbankShareHolder;

  @NonNull
  public final TextView txtIdbankShareHolderInfo;

  @NonNull
  public final TextView txtIdbankSupportInfo;

  @NonNull
  public final TextView txtIdbankWebsiteInfo;

  @NonNull
  public final TextView txtIdbankmWebsite;

  @NonNull
  public final TextView txtIdramMessage;

  @NonNull
  public final TextView txtIdramPhoneNumber;

  @NonNull
  public final TextView txtIdramShareHolder;

  @NonNull
  public final TextView txtIdramShareHolderInfo;

  @NonNull
  public final TextView txtIdramWebsite;

  @NonNull
  public final TextView txtIdramWebsiteInfo;

  @NonNull
  public final TextView txtSupportInfo;

  /**
   * Many neighbouring parameters share a type, so the compiler cannot catch two ImageViews or two
   * TextViews passed in swapped order; the argument list in bind must follow this parameter order
   * exactly. No null checks happen here because bind has already checked each value.
   */
  private ActivityContactInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgIdbankChat, @NonNull ImageView imgIdbankWhatsapp,
      @NonNull ImageView imgIdramChat, @NonNull ImageView imgIdramMeessenger,
      @NonNull ImageView imgIdramWhatsapp, @NonNull ImageView imgTelegram,
      @NonNull ImageView imgViber, @NonNull RelativeLayout layIdbankChatOnline,
      @NonNull LinearLayout layIdbankContact, @NonNull RelativeLayout layIdbankMessage,
      @NonNull RelativeLayout layIdbankPhoneNumber,
      @NonNull RelativeLayout layIdbankShareHolderMessage, @NonNull RelativeLayout layIdbankWebsite,
      @NonNull RelativeLayout layIdbankWhatsapp, @NonNull RelativeLayout layIdramChatOnline,
      @NonNull LinearLayout layIdramContact, @NonNull RelativeLayout layIdramMessage,
      @NonNull RelativeLayout layIdramMessenger, @NonNull RelativeLayout layIdramPhoneNumber,
      @NonNull RelativeLayout layIdramShareHolderMessage,
      @NonNull RelativeLayout layIdramTelegram, @NonNull RelativeLayout layIdramViber,
      @NonNull RelativeLayout layIdramWebsite, @NonNull RelativeLayout layIdramWhatsapp,
      @NonNull Toolbar4Binding toolbar, @NonNull TextView txtCallInfo,
      @NonNull TextView txtIdbankCallInfo, @NonNull TextView txtIdbankMessage,
      @NonNull TextView txtIdbankPhoneNumber, @NonNull TextView txtIdbankShareHolder,
      @NonNull TextView txtIdbankShareHolderInfo, @NonNull TextView txtIdbankSupportInfo,
      @NonNull TextView txtIdbankWebsiteInfo, @NonNull TextView txtIdbankmWebsite,
      @NonNull TextView txtIdramMessage, @NonNull TextView txtIdramPhoneNumber,
      @NonNull TextView txtIdramShareHolder, @NonNull TextView txtIdramShareHolderInfo,
      @NonNull TextView txtIdramWebsite, @NonNull TextView txtIdramWebsiteInfo,
      @NonNull TextView txtSupportInfo) {
    this.rootView = rootView;
    this.imgIdbankChat = imgIdbankChat;
    this.imgIdbankWhatsapp = imgIdbankWhatsapp;
    this.imgIdramChat = imgIdramChat;
    this.imgIdramMeessenger = imgIdramMeessenger;
    this.imgIdramWhatsapp = imgIdramWhatsapp;
    this.imgTelegram = imgTelegram;
    this.imgViber = imgViber;
    this.layIdbankChatOnline = layIdbankChatOnline;
    this.layIdbankContact = layIdbankContact;
    this.layIdbankMessage = layIdbankMessage;
    this.layIdbankPhoneNumber = layIdbankPhoneNumber;
    this.layIdbankShareHolderMessage = layIdbankShareHolderMessage;
    this.layIdbankWebsite = layIdbankWebsite;
    this.layIdbankWhatsapp = layIdbankWhatsapp;
    this.layIdramChatOnline = layIdramChatOnline;
    this.layIdramContact = layIdramContact;
    this.layIdramMessage = layIdramMessage;
    this.layIdramMessenger = layIdramMessenger;
    this.layIdramPhoneNumber = layIdramPhoneNumber;
    this.layIdramShareHolderMessage = layIdramShareHolderMessage;
    this.layIdramTelegram = layIdramTelegram;
    this.layIdramViber = layIdramViber;
    this.layIdramWebsite = layIdramWebsite;
    this.layIdramWhatsapp = layIdramWhatsapp;
    this.toolbar = toolbar;
    this.txtCallInfo = txtCallInfo;
    this.txtIdbankCallInfo = txtIdbankCallInfo;
    this.txtIdbankMessage = txtIdbankMessage;
    this.txtIdbankPhoneNumber = txtIdbankPhoneNumber;
    this.txtIdbankShareHolder = txtIdbankShareHolder;
    this.txtIdbankShareHolderInfo = txtIdbankShareHolderInfo;
    this.txtIdbankSupportInfo = txtIdbankSupportInfo;
    this.txtIdbankWebsiteInfo = txtIdbankWebsiteInfo;
    this.txtIdbankmWebsite = txtIdbankmWebsite;
    this.txtIdramMessage = txtIdramMessage;
    this.txtIdramPhoneNumber = txtIdramPhoneNumber;
    this.txtIdramShareHolder = txtIdramShareHolder;
    this.txtIdramShareHolderInfo = txtIdramShareHolderInfo;
    this.txtIdramWebsite = txtIdramWebsite;
    this.txtIdramWebsiteInfo = txtIdramWebsiteInfo;
    this.txtSupportInfo = txtSupportInfo;
  }

  /**
   * Returns the root view that was given to bind, which for both inflate overloads is the freshly
   * inflated layout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The XML root's layout_* attributes then get no
   * parent to build LayoutParams from, so whoever later adds the root to a container supplies the
   * params.
   */
  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it is used to build the root's LayoutParams even if attachToParent is
   * false. If attachToParent is true, parent must not be null, since it is then used to add the
   * view.
   */
  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent; attachment is then done by hand below. Either way the object passed on to bind is
    // the layout's own root.
    View root = inflater.inflate(R.layout.activity_contact_info, parent, false);
    // The manual addView gives the same end result as letting the inflater attach, while keeping a
    // reference to the new root rather than to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if bind throws, the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one produced by inflate. The ids are
   * looked up among rootView's child views, and every one of them is required.
   */
  @NonNull
  public static ActivityContactInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // A labelled block replaces a chain of early returns. Each successful lookup falls through to
    // the next, and the one return sits at the end of the block. Any break jumps to the code after
    // the block with id still holding the id that failed. Example: if img_idbank_chat and
    // img_idbank_whatsapp are found but img_idram_chat is not, the break leaves id equal to
    // R.id.img_idram_chat, and only that name is reported.
    missingId: {
      id = R.id.img_idbank_chat;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // of the wrong class throws ClassCastException here instead of being reported as missing.
      ImageView imgIdbankChat = ViewBindings.findChildViewById(rootView, id);
      if (imgIdbankChat == null) {
        break missingId;
      }

      id = R.id.img_idbank_whatsapp;
      ImageView imgIdbankWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imgIdbankWhatsapp == null) {
        break missingId;
      }

      id = R.id.img_idram_chat;
      ImageView imgIdramChat = ViewBindings.findChildViewById(rootView, id);
      if (imgIdramChat == null) {
        break missingId;
      }

      id = R.id.img_idram_meessenger;
      ImageView imgIdramMeessenger = ViewBindings.findChildViewById(rootView, id);
      if (imgIdramMeessenger == null) {
        break missingId;
      }

      id = R.id.img_idram_whatsapp;
      ImageView imgIdramWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imgIdramWhatsapp == null) {
        break missingId;
      }

      id = R.id.img_telegram;
      ImageView imgTelegram = ViewBindings.findChildViewById(rootView, id);
      if (imgTelegram == null) {
        break missingId;
      }

      id = R.id.img_viber;
      ImageView imgViber = ViewBindings.findChildViewById(rootView, id);
      if (imgViber == null) {
        break missingId;
      }

      id = R.id.lay_idbank_chat_online;
      RelativeLayout layIdbankChatOnline = ViewBindings.findChildViewById(rootView, id);
      if (layIdbankChatOnline == null) {
        break missingId;
      }

      id = R.id.lay_idbank_contact;
      // Looked up as LinearLayout to match the field's type; the same rule applies to
      // layIdramContact further down.
      LinearLayout layIdbankContact = ViewBindings.findChildViewById(rootView, id);
      if (layIdbankContact == null) {
        break missingId;
      }

      id = R.id.lay_idbank_message;
      RelativeLayout layIdbankMessage = ViewBindings.findChildViewById(rootView, id);
      if (layIdbankMessage == null) {
        break missingId;
      }

      id = R.id.lay_idbank_phone_number;
      RelativeLayout layIdbankPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layIdbankPhoneNumber == null) {
        break missingId;
      }

      id = R.id.lay_idbank_share_holder_message;
      RelativeLayout layIdbankShareHolderMessage = ViewBindings.findChildViewById(rootView, id);
      if (layIdbankShareHolderMessage == null) {
        break missingId;
      }

      id = R.id.lay_idbank_website;
      RelativeLayout layIdbankWebsite = ViewBindings.findChildViewById(rootView, id);
      if (layIdbankWebsite == null) {
        break missingId;
      }

      id = R.id.lay_idbank_whatsapp;
      RelativeLayout layIdbankWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (layIdbankWhatsapp == null) {
        break missingId;
      }

      id = R.id.lay_idram_chat_online;
      RelativeLayout layIdramChatOnline = ViewBindings.findChildViewById(rootView, id);
      if (layIdramChatOnline == null) {
        break missingId;
      }

      id = R.id.lay_idram_contact;
      LinearLayout layIdramContact = ViewBindings.findChildViewById(rootView, id);
      if (layIdramContact == null) {
        break missingId;
      }

      id = R.id.lay_idram_message;
      RelativeLayout layIdramMessage = ViewBindings.findChildViewById(rootView, id);
      if (layIdramMessage == null) {
        break missingId;
      }

      id = R.id.lay_idram_messenger;
      RelativeLayout layIdramMessenger = ViewBindings.findChildViewById(rootView, id);
      if (layIdramMessenger == null) {
        break missingId;
      }

      id = R.id.lay_idram_phone_number;
      RelativeLayout layIdramPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layIdramPhoneNumber == null) {
        break missingId;
      }

      id = R.id.lay_idram_share_holder_message;
      RelativeLayout layIdramShareHolderMessage = ViewBindings.findChildViewById(rootView, id);
      if (layIdramShareHolderMessage == null) {
        break missingId;
      }

      id = R.id.lay_idram_telegram;
      RelativeLayout layIdramTelegram = ViewBindings.findChildViewById(rootView, id);
      if (layIdramTelegram == null) {
        break missingId;
      }

      id = R.id.lay_idram_viber;
      RelativeLayout layIdramViber = ViewBindings.findChildViewById(rootView, id);
      if (layIdramViber == null) {
        break missingId;
      }

      id = R.id.lay_idram_website;
      RelativeLayout layIdramWebsite = ViewBindings.findChildViewById(rootView, id);
      if (layIdramWebsite == null) {
        break missingId;
      }

      id = R.id.lay_idram_whatsapp;
      RelativeLayout layIdramWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (layIdramWhatsapp == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View because the nested binding, not this class, decides
      // what types its children have.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built right after the null check, so it always gets a non-null view.
      // Any lookups it does happen before the remaining text views below are checked.
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      id = R.id.txt_call_info;
      TextView txtCallInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCallInfo == null) {
        break missingId;
      }

      id = R.id.txt_idbank_call_info;
      TextView txtIdbankCallInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankCallInfo == null) {
        break missingId;
      }

      id = R.id.txt_idbank_message;
      TextView txtIdbankMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankMessage == null) {
        break missingId;
      }

      id = R.id.txt_idbank_phone_number;
      TextView txtIdbankPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txt_idbank_share_holder;
      TextView txtIdbankShareHolder = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankShareHolder == null) {
        break missingId;
      }

      id = R.id.txt_idbank_share_holder_info;
      TextView txtIdbankShareHolderInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankShareHolderInfo == null) {
        break missingId;
      }

      id = R.id.txt_idbank_support_info;
      TextView txtIdbankSupportInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankSupportInfo == null) {
        break missingId;
      }

      id = R.id.txt_idbank_website_info;
      TextView txtIdbankWebsiteInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankWebsiteInfo == null) {
        break missingId;
      }

      // The id name here, with its extra letter, must match the layout resource exactly; the field
      // name follows the same spelling.
      id = R.id.txt_idbankm_website;
      TextView txtIdbankmWebsite = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankmWebsite == null) {
        break missingId;
      }

      id = R.id.txt_idram_message;
      TextView txtIdramMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtIdramMessage == null) {
        break missingId;
      }

      id = R.id.txt_idram_phone_number;
      TextView txtIdramPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtIdramPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txt_idram_share_holder;
      TextView txtIdramShareHolder = ViewBindings.findChildViewById(rootView, id);
      if (txtIdramShareHolder == null) {
        break missingId;
      }

      id = R.id.txt_idram_share_holder_info;
      TextView txtIdramShareHolderInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtIdramShareHolderInfo == null) {
        break missingId;
      }

      id = R.id.txt_idram_website;
      TextView txtIdramWebsite = ViewBindings.findChildViewById(rootView, id);
      if (txtIdramWebsite == null) {
        break missingId;
      }

      id = R.id.txt_idram_website_info;
      TextView txtIdramWebsiteInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtIdramWebsiteInfo == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every earlier check passed.
      id = R.id.txt_support_info;
      TextView txtSupportInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportInfo == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens only after all lookups succeed. A root of
      // another class passes every null check and fails here with ClassCastException, not with the
      // missing-id error. Arguments must stay in the constructor's parameter order, with
      // binding_toolbar in the toolbar slot.
      return new ActivityContactInfoBinding((RelativeLayout) rootView, imgIdbankChat,
          imgIdbankWhatsapp, imgIdramChat, imgIdramMeessenger, imgIdramWhatsapp, imgTelegram,
          imgViber, layIdbankChatOnline, layIdbankContact, layIdbankMessage, layIdbankPhoneNumber,
          layIdbankShareHolderMessage, layIdbankWebsite, layIdbankWhatsapp, layIdramChatOnline,
          layIdramContact, layIdramMessage, layIdramMessenger, layIdramPhoneNumber,
          layIdramShareHolderMessage, layIdramTelegram, layIdramViber, layIdramWebsite,
          layIdramWhatsapp, binding_toolbar, txtCallInfo, txtIdbankCallInfo, txtIdbankMessage,
          txtIdbankPhoneNumber, txtIdbankShareHolder, txtIdbankShareHolderInfo, txtIdbankSupportInfo,
          txtIdbankWebsiteInfo, txtIdbankmWebsite, txtIdramMessage, txtIdramPhoneNumber,
          txtIdramShareHolder, txtIdramShareHolderInfo, txtIdramWebsite, txtIdramWebsiteInfo,
          txtSupportInfo);
    }
    // Reached only through a break, so id is the first required id that was not found.
    // getResourceName turns the integer id into a readable name of the form package:id/entry,
    // which is far more useful in a crash log than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name appended. Example: if only
    // txt_support_info is absent, every earlier lookup succeeds, id is R.id.txt_support_info, and
    // the message ends with <package>:id/txt_support_info. Callers that want to recover would have
    // to catch this exception themselves.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
