/*
 * Holds typed references to the views of the terms-and-conditions layout, so callers reach each
 * view through a field instead of looking it up by id. Either inflate overload builds the layout
 * and hands its root to bind. bind looks up all twenty-five required ids below that root in a
 * fixed order and stops at the first one it cannot find, throwing with that id's resource name.
 * The private constructor runs only when every lookup succeeds, so each public field of a returned
 * instance is non-null. The toolbar is the one field held as a nested binding rather than a view.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTermsAndConditionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind fills it by
   * casting the view it is given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once in the constructor from the matching lookup in bind.
   * Its declared type is the type bind assigns the result of findChildViewById to, so a layout
   * element of another class fails with ClassCastException inside bind rather than later in a
   * caller.
   */
  @NonNull
  public final ImageView icIdbankCardAgreement;

  @NonNull
  public final ImageView icIdbankPublicAgreement;

  @NonNull
  public final ImageView icPersonalData;

  @NonNull
  public final ImageView icReplenishingPublicAgreement;

  @NonNull
  public final ImageView imgAgreementsUserQrPayments;

  @NonNull
  public final ImageView imgEMoneyRight;

  @NonNull
  public final RelativeLayout layAgreementsUserQrPayments;

  @NonNull
  public final RelativeLayout layCashbackAgreement;

  @NonNull
  public final RelativeLayout layEMoneyLimitAndRestrictions;

  @NonNull
  public final RelativeLayout layIdbankCardAgreement;

  @NonNull
  public final RelativeLayout layIdbankPublicAgreement;

  /**
   * Unlike the other lay fields, these two are LinearLayouts; changing the element type in the
   * layout means changing this field, the constructor parameter and the local in bind together.
   */
  @NonNull
  public final LinearLayout layIdbankTermsAndCondition;

  @NonNull
  public final LinearLayout layIdramTermsAndCondition;

  @NonNull
  public final RelativeLayout layPersonalData;

  @NonNull
  public final RelativeLayout layPublicAgreement;

  @NonNull
  public final RelativeLayout layReplenishingPublicAgreement;

  /**
   * Held as a Toolbar4Binding, not a View: bind finds the toolbar's root by id and passes it to
   * Toolbar4Binding.bind, and callers reach the toolbar's own children through this field.
   */
  @NonNull
  public final Toolbar4Binding toolbar;

  @NonNull
  public final TextView txtAgreementsUserQrPayments;

  @NonNull
  public final TextView txtCashbackAgreement;

  @NonNull
  public final TextView txtEMoneyLimitAndRestrictions;

  /**
   * Three of the text fields are AppCompatTextView while the rest are plain TextView; each type
   * must match its layout element for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView txtIdbankCardAgreement;

  @NonNull
  public final TextView txtIdbankPublicAgreement;

  @NonNull
  public final AppCompatTextView txtPersonalData;

  @NonNull
  public final TextView txtPublicAgreement;

  @NonNull
  public final AppCompatTextView txtReplenishingPublicAgreement;

  /**
   * Only bind calls this constructor, and only after all lookups succeed, so no argument is null;
   * each one is stored as given.
   */
  private ActivityTermsAndConditionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icIdbankCardAgreement, @NonNull ImageView icIdbankPublicAgreement,
      @NonNull ImageView icPersonalData, @NonNull ImageView icReplenishingPublicAgreement,
      @NonNull ImageView imgAgreementsUserQrPayments, @NonNull ImageView imgEMoneyRight,
      @NonNull RelativeLayout layAgreementsUserQrPayments,
      @NonNull RelativeLayout layCashbackAgreement,
      @NonNull RelativeLayout layEMoneyLimitAndRestrictions,
      @NonNull RelativeLayout layIdbankCardAgreement,
      @NonNull RelativeLayout layIdbankPublicAgreement,
      @NonNull LinearLayout layIdbankTermsAndCondition,
      @NonNull LinearLayout layIdramTermsAndCondition, @NonNull RelativeLayout layPersonalData,
      @NonNull RelativeLayout layPublicAgreement,
      @NonNull RelativeLayout layReplenishingPublicAgreement, @NonNull Toolbar4Binding toolbar,
      @NonNull TextView txtAgreementsUserQrPayments, @NonNull TextView txtCashbackAgreement,
      @NonNull TextView txtEMoneyLimitAndRestrictions,
      @NonNull AppCompatTextView txtIdbankCardAgreement,
      @NonNull TextView txtIdbankPublicAgreement, @NonNull AppCompatTextView txtPersonalData,
      @NonNull TextView txtPublicAgreement,
      @NonNull AppCompatTextView txtReplenishingPublicAgreement) {
    this.rootView = rootView;
    this.icIdbankCardAgreement = icIdbankCardAgreement;
    this.icIdbankPublicAgreement = icIdbankPublicAgreement;
    this.icPersonalData = icPersonalData;
    this.icReplenishingPublicAgreement = icReplenishingPublicAgreement;
    this.imgAgreementsUserQrPayments = imgAgreementsUserQrPayments;
    this.imgEMoneyRight = imgEMoneyRight;
    this.layAgreementsUserQrPayments = layAgreementsUserQrPayments;
    this.layCashbackAgreement = layCashbackAgreement;
    this.layEMoneyLimitAndRestrictions = layEMoneyLimitAndRestrictions;
    this.layIdbankCardAgreement = layIdbankCardAgreement;
    this.layIdbankPublicAgreement = layIdbankPublicAgreement;
    this.layIdbankTermsAndCondition = layIdbankTermsAndCondition;
    this.layIdramTermsAndCondition = layIdramTermsAndCondition;
    this.layPersonalData = layPersonalData;
    this.layPublicAgreement = layPublicAgreement;
    this.layReplenishingPublicAgreement = layReplenishingPublicAgreement;
    this.toolbar = toolbar;
    this.txtAgreementsUserQrPayments = txtAgreementsUserQrPayments;
    this.txtCashbackAgreement = txtCashbackAgreement;
    this.txtEMoneyLimitAndRestrictions = txtEMoneyLimitAndRestrictions;
    this.txtIdbankCardAgreement = txtIdbankCardAgreement;
    this.txtIdbankPublicAgreement = txtIdbankPublicAgreement;
    this.txtPersonalData = txtPersonalData;
    this.txtPublicAgreement = txtPublicAgreement;
    this.txtReplenishingPublicAgreement = txtReplenishingPublicAgreement;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout; it is the same object
   * that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is built without a parent, so layout
   * parameters on the root element are not resolved against a container, and the caller must add
   * getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater generate layout params for
    // the root from parent; attaching is left to the explicit addView below, which runs before
    // bind.
    View root = inflater.inflate(R.layout.activity_terms_and_condition, parent, false);
    // When attachToParent is true, parent must not be null or addView throws NullPointerException;
    // with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw here if the inflated layout lacks any required id, after the view has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds this screen's ids, including one inflated elsewhere;
   * rootView itself must be a RelativeLayout for the final cast.
   */
  @NonNull
  public static ActivityTermsAndConditionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before every lookup so that, when a break leaves this block, it still holds the id
    // that failed; the code after the block reads it to build the message.
    missingId: {
      id = R.id.ic_idbank_card_agreement;
      // findChildViewById searches the children of rootView, not rootView itself, so a rootView
      // that is not a ViewGroup fails this first lookup.
      ImageView icIdbankCardAgreement = ViewBindings.findChildViewById(rootView, id);
      if (icIdbankCardAgreement == null) {
        break missingId;
      }

      id = R.id.ic_idbank_public_agreement;
      ImageView icIdbankPublicAgreement = ViewBindings.findChildViewById(rootView, id);
      if (icIdbankPublicAgreement == null) {
        break missingId;
      }

      id = R.id.ic_personal_data;
      ImageView icPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (icPersonalData == null) {
        break missingId;
      }

      id = R.id.ic_replenishing_public_agreement;
      ImageView icReplenishingPublicAgreement = ViewBindings.findChildViewById(rootView, id);
      if (icReplenishingPublicAgreement == null) {
        break missingId;
      }

      id = R.id.img_agreements_user_qr_payments;
      ImageView imgAgreementsUserQrPayments = ViewBindings.findChildViewById(rootView, id);
      if (imgAgreementsUserQrPayments == null) {
        break missingId;
      }

      id = R.id.img_e_money_right;
      ImageView imgEMoneyRight = ViewBindings.findChildViewById(rootView, id);
      if (imgEMoneyRight == null) {
        break missingId;
      }

      id = R.id.lay_agreements_user_qr_payments;
      RelativeLayout layAgreementsUserQrPayments = ViewBindings.findChildViewById(rootView, id);
      if (layAgreementsUserQrPayments == null) {
        break missingId;
      }

      id = R.id.lay_cashback_agreement;
      RelativeLayout layCashbackAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layCashbackAgreement == null) {
        break missingId;
      }

      id = R.id.lay_e_money_limit_and_restrictions;
      RelativeLayout layEMoneyLimitAndRestrictions = ViewBindings.findChildViewById(rootView, id);
      if (layEMoneyLimitAndRestrictions == null) {
        break missingId;
      }

      id = R.id.lay_idbank_card_agreement;
      RelativeLayout layIdbankCardAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layIdbankCardAgreement == null) {
        break missingId;
      }

      id = R.id.lay_idbank_public_agreement;
      RelativeLayout layIdbankPublicAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layIdbankPublicAgreement == null) {
        break missingId;
      }

      id = R.id.lay_idbank_terms_and_condition;
      LinearLayout layIdbankTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (layIdbankTermsAndCondition == null) {
        break missingId;
      }

      id = R.id.lay_idram_terms_and_condition;
      LinearLayout layIdramTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (layIdramTermsAndCondition == null) {
        break missingId;
      }

      // Lookups run in a fixed order and the first failure wins: if lay_personal_data and
      // txt_personal_data were both absent, id holds R.id.lay_personal_data at the break, so the
      // message names only that one.
      id = R.id.lay_personal_data;
      RelativeLayout layPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (layPersonalData == null) {
        break missingId;
      }

      id = R.id.lay_public_agreement;
      RelativeLayout layPublicAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layPublicAgreement == null) {
        break missingId;
      }

      id = R.id.lay_replenishing_public_agreement;
      RelativeLayout layReplenishingPublicAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layReplenishingPublicAgreement == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because the toolbar is bound as a whole by its own binding class,
      // not read as a typed widget.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the text lookups below, so anything Toolbar4Binding.bind throws surfaces
      // before those text views are checked.
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      id = R.id.txt_agreements_user_qr_payments;
      TextView txtAgreementsUserQrPayments = ViewBindings.findChildViewById(rootView, id);
      if (txtAgreementsUserQrPayments == null) {
        break missingId;
      }

      id = R.id.txt_cashback_agreement;
      TextView txtCashbackAgreement = ViewBindings.findChildViewById(rootView, id);
      if (txtCashbackAgreement == null) {
        break missingId;
      }

      id = R.id.txt_e_money_limit_and_restrictions;
      TextView txtEMoneyLimitAndRestrictions = ViewBindings.findChildViewById(rootView, id);
      if (txtEMoneyLimitAndRestrictions == null) {
        break missingId;
      }

      id = R.id.txt_idbank_card_agreement;
      AppCompatTextView txtIdbankCardAgreement = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankCardAgreement == null) {
        break missingId;
      }

      id = R.id.txt_idbank_public_agreement;
      TextView txtIdbankPublicAgreement = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankPublicAgreement == null) {
        break missingId;
      }

      id = R.id.txt_personal_data;
      AppCompatTextView txtPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (txtPersonalData == null) {
        break missingId;
      }

      id = R.id.txt_public_agreement;
      TextView txtPublicAgreement = ViewBindings.findChildViewById(rootView, id);
      if (txtPublicAgreement == null) {
        break missingId;
      }

      id = R.id.txt_replenishing_public_agreement;
      AppCompatTextView txtReplenishingPublicAgreement = ViewBindings.findChildViewById(rootView, id);
      if (txtReplenishingPublicAgreement == null) {
        break missingId;
      }

      // Reached only when no break fired; the cast throws ClassCastException if rootView is not a
      // RelativeLayout, even though every lookup has already succeeded.
      return new ActivityTermsAndConditionBinding((RelativeLayout) rootView, icIdbankCardAgreement,
          icIdbankPublicAgreement, icPersonalData, icReplenishingPublicAgreement,
          imgAgreementsUserQrPayments, imgEMoneyRight, layAgreementsUserQrPayments,
          layCashbackAgreement, layEMoneyLimitAndRestrictions, layIdbankCardAgreement,
          layIdbankPublicAgreement, layIdbankTermsAndCondition, layIdramTermsAndCondition,
          layPersonalData, layPublicAgreement, layReplenishingPublicAgreement, binding_toolbar,
          txtAgreementsUserQrPayments, txtCashbackAgreement, txtEMoneyLimitAndRestrictions,
          txtIdbankCardAgreement, txtIdbankPublicAgreement, txtPersonalData, txtPublicAgreement,
          txtReplenishingPublicAgreement);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, for example one ending in id/toolbar when the toolbar lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException although nothing null was dereferenced; its message
    // carries the resource name so the missing view can be traced in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
