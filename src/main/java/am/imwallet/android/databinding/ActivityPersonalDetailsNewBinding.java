/*
 * Binds the activity_personal_details_new layout to typed references. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by id, wraps the included
 * image-chooser subtree in its own LayImageChooserBinding, and passes everything to the private
 * constructor. Every lookup must succeed, or bind throws before any binding object exists, so a
 * caller that gets an instance can use each field without null checks. The fields are fixed at
 * construction and the binding holds no other state, so one instance always matches one inflated
 * view tree.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityPersonalDetailsNewBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. Its RelativeLayout type
   * comes from the cast in bind, so the layout's top-level element has to stay a RelativeLayout or
   * a subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * Typed as the app's own Button from am.imwallet.android.view, not android.widget.Button, so the
   * view with this id in the layout must be that class or a subclass for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final Button btnUpdateStatus;

  @NonNull
  public final Switch checkboxGetStatement;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imgEditImage;

  @NonNull
  public final ImageView imgIdramEmailRight;

  @NonNull
  public final ImageView imgIdramMobileNumberRight;

  @NonNull
  public final RoundedImageView imgProfile;

  @NonNull
  public final ImageView imgStatusRight;

  /**
   * Typed AppCompatTextView, so the view with id img_user_qr in the layout must be a text view of
   * that class or a subclass; any other class makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView imgUserQr;

  @NonNull
  public final LinearLayout layDeleteAccount;

  @NonNull
  public final RelativeLayout layEditImage;

  @NonNull
  public final RelativeLayout layHeader;

  @NonNull
  public final LinearLayout layIdbankContact;

  @NonNull
  public final RelativeLayout layIdbankEmail;

  @NonNull
  public final RelativeLayout layIdbankMobileNumber;

  @NonNull
  public final RelativeLayout layIdbankStatus;

  @NonNull
  public final LinearLayout layIdramContact;

  @NonNull
  public final RelativeLayout layIdramEmail;

  @NonNull
  public final RelativeLayout layIdramGetStatement;

  @NonNull
  public final LinearLayout layIdramId;

  @NonNull
  public final RelativeLayout layIdramMobileNumber;

  @NonNull
  public final RelativeLayout layIdramStatus;

  /**
   * Holds a nested binding rather than a view; its own root is the included view found under
   * lay_image_chooser, and that subtree's children are reached through it rather than through
   * fields here.
   */
  @NonNull
  public final LayImageChooserBinding layImageChooser;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final AppCompatTextView txtGetStatementTitle;

  @NonNull
  public final AppCompatTextView txtIdbankEmail;

  @NonNull
  public final AppCompatTextView txtIdbankEmailTitle;

  @NonNull
  public final AppCompatTextView txtIdbankMobileNumber;

  @NonNull
  public final AppCompatTextView txtIdbankMobileNumberTitle;

  @NonNull
  public final AppCompatTextView txtIdbankStatus;

  @NonNull
  public final AppCompatTextView txtIdbankStatusTitle;

  @NonNull
  public final AppCompatTextView txtIdramEmail;

  @NonNull
  public final AppCompatTextView txtIdramEmailTitle;

  @NonNull
  public final AppCompatTextView txtIdramId;

  @NonNull
  public final AppCompatTextView txtIdramIdInfo;

  @NonNull
  public final AppCompatTextView txtIdramMobileNumber;

  @NonNull
  public final AppCompatTextView txtIdramMobileNumberTitle;

  @NonNull
  public final AppCompatTextView txtIdramStatus;

  @NonNull
  public final AppCompatTextView txtStatusTitle;

  @NonNull
  public final AppCompatTextView txtUserName;

  /**
   * Private, so bind is the only way to get an instance. bind passes arguments in the same order
   * the fields are declared, and since each one has already been checked for null, the constructor
   * only stores them.
   */
  private ActivityPersonalDetailsNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull Button btnUpdateStatus,
      @NonNull Switch checkboxGetStatement, @NonNull FrameLayout frameContainer,
      @NonNull ImageView imgEditImage, @NonNull ImageView imgIdramEmailRight,
      @NonNull ImageView imgIdramMobileNumberRight, @NonNull RoundedImageView imgProfile,
      @NonNull ImageView imgStatusRight, @NonNull AppCompatTextView imgUserQr,
      @NonNull LinearLayout layDeleteAccount, @NonNull RelativeLayout layEditImage,
      @NonNull RelativeLayout layHeader, @NonNull LinearLayout layIdbankContact,
      @NonNull RelativeLayout layIdbankEmail, @NonNull RelativeLayout layIdbankMobileNumber,
      @NonNull RelativeLayout layIdbankStatus, @NonNull LinearLayout layIdramContact,
      @NonNull RelativeLayout layIdramEmail, @NonNull RelativeLayout layIdramGetStatement,
      @NonNull LinearLayout layIdramId, @NonNull RelativeLayout layIdramMobileNumber,
      @NonNull RelativeLayout layIdramStatus, @NonNull LayImageChooserBinding layImageChooser,
      @NonNull LinearLayout layMain, @NonNull AppCompatTextView txtGetStatementTitle,
      @NonNull AppCompatTextView txtIdbankEmail, @NonNull AppCompatTextView txtIdbankEmailTitle,
      @NonNull AppCompatTextView txtIdbankMobileNumber,
      @NonNull AppCompatTextView txtIdbankMobileNumberTitle,
      @NonNull AppCompatTextView txtIdbankStatus, @NonNull AppCompatTextView txtIdbankStatusTitle,
      @NonNull AppCompatTextView txtIdramEmail, @NonNull AppCompatTextView txtIdramEmailTitle,
      @NonNull AppCompatTextView txtIdramId, @NonNull AppCompatTextView txtIdramIdInfo,
      @NonNull AppCompatTextView txtIdramMobileNumber,
      @NonNull AppCompatTextView txtIdramMobileNumberTitle,
      @NonNull AppCompatTextView txtIdramStatus, @NonNull AppCompatTextView txtStatusTitle,
      @NonNull AppCompatTextView txtUserName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnUpdateStatus = btnUpdateStatus;
    this.checkboxGetStatement = checkboxGetStatement;
    this.frameContainer = frameContainer;
    this.imgEditImage = imgEditImage;
    this.imgIdramEmailRight = imgIdramEmailRight;
    this.imgIdramMobileNumberRight = imgIdramMobileNumberRight;
    this.imgProfile = imgProfile;
    this.imgStatusRight = imgStatusRight;
    this.imgUserQr = imgUserQr;
    this.layDeleteAccount = layDeleteAccount;
    this.layEditImage = layEditImage;
    this.layHeader = layHeader;
    this.layIdbankContact = layIdbankContact;
    this.layIdbankEmail = layIdbankEmail;
    this.layIdbankMobileNumber = layIdbankMobileNumber;
    this.layIdbankStatus = layIdbankStatus;
    this.layIdramContact = layIdramContact;
    this.layIdramEmail = layIdramEmail;
    this.layIdramGetStatement = layIdramGetStatement;
    this.layIdramId = layIdramId;
    this.layIdramMobileNumber = layIdramMobileNumber;
    this.layIdramStatus = layIdramStatus;
    this.layImageChooser = layImageChooser;
    this.layMain = layMain;
    this.txtGetStatementTitle = txtGetStatementTitle;
    this.txtIdbankEmail = txtIdbankEmail;
    this.txtIdbankEmailTitle = txtIdbankEmailTitle;
    this.txtIdbankMobileNumber = txtIdbankMobileNumber;
    this.txtIdbankMobileNumberTitle = txtIdbankMobileNumberTitle;
    this.txtIdbankStatus = txtIdbankStatus;
    this.txtIdbankStatusTitle = txtIdbankStatusTitle;
    this.txtIdramEmail = txtIdramEmail;
    this.txtIdramEmailTitle = txtIdramEmailTitle;
    this.txtIdramId = txtIdramId;
    this.txtIdramIdInfo = txtIdramIdInfo;
    this.txtIdramMobileNumber = txtIdramMobileNumber;
    this.txtIdramMobileNumberTitle = txtIdramMobileNumberTitle;
    this.txtIdramStatus = txtIdramStatus;
    this.txtStatusTitle = txtStatusTitle;
    this.txtUserName = txtUserName;
  }

  /**
   * Returns the same RelativeLayout instance bind received, so the root and every field always
   * belong to one tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a standalone tree: with a null parent and attachToParent false, the root
   * gets no parent-specific layout params from inflation and is not added anywhere, leaving the
   * caller to place it.
   */
  @NonNull
  public static ActivityPersonalDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attachToRoot so that inflater.inflate returns the layout's
   * own root rather than the parent. The parent is still passed so that the root's layout params
   * are generated for that parent type. If attachToParent is true, parent must not be null,
   * because addView is then called on it directly.
   */
  @NonNull
  public static ActivityPersonalDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_details_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so when bind throws for a missing view, the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains the required ids, not only one just inflated here; the
   * root itself must be a RelativeLayout because of the cast before the constructor call.
   */
  @NonNull
  public static ActivityPersonalDetailsNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Lookups run in the order written, so when several views are missing, only the first in this
    // order is reported; fixing that one and running again surfaces the next.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the descendants of rootView for the id. The generic result is
      // assigned to the declared type, so a view that exists with the right id but a different
      // class throws ClassCastException here instead of reaching the missing-view error.
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_update_status;
      Button btnUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateStatus == null) {
        break missingId;
      }

      id = R.id.checkbox_get_statement;
      Switch checkboxGetStatement = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGetStatement == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.img_edit_image;
      ImageView imgEditImage = ViewBindings.findChildViewById(rootView, id);
      if (imgEditImage == null) {
        break missingId;
      }

      id = R.id.img_idram_email_right;
      ImageView imgIdramEmailRight = ViewBindings.findChildViewById(rootView, id);
      if (imgIdramEmailRight == null) {
        break missingId;
      }

      id = R.id.img_idram_mobile_number_right;
      ImageView imgIdramMobileNumberRight = ViewBindings.findChildViewById(rootView, id);
      if (imgIdramMobileNumberRight == null) {
        break missingId;
      }

      id = R.id.img_profile;
      RoundedImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.img_status_right;
      ImageView imgStatusRight = ViewBindings.findChildViewById(rootView, id);
      if (imgStatusRight == null) {
        break missingId;
      }

      id = R.id.img_user_qr;
      AppCompatTextView imgUserQr = ViewBindings.findChildViewById(rootView, id);
      if (imgUserQr == null) {
        break missingId;
      }

      id = R.id.lay_delete_account;
      LinearLayout layDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (layDeleteAccount == null) {
        break missingId;
      }

      id = R.id.lay_edit_image;
      RelativeLayout layEditImage = ViewBindings.findChildViewById(rootView, id);
      if (layEditImage == null) {
        break missingId;
      }

      id = R.id.lay_header;
      RelativeLayout layHeader = ViewBindings.findChildViewById(rootView, id);
      if (layHeader == null) {
        break missingId;
      }

      id = R.id.lay_idbank_contact;
      LinearLayout layIdbankContact = ViewBindings.findChildViewById(rootView, id);
      if (layIdbankContact == null) {
        break missingId;
      }

      id = R.id.lay_idbank_email;
      RelativeLayout layIdbankEmail = ViewBindings.findChildViewById(rootView, id);
      if (layIdbankEmail == null) {
        break missingId;
      }

      id = R.id.lay_idbank_mobile_number;
      RelativeLayout layIdbankMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (layIdbankMobileNumber == null) {
        break missingId;
      }

      id = R.id.lay_idbank_status;
      RelativeLayout layIdbankStatus = ViewBindings.findChildViewById(rootView, id);
      if (layIdbankStatus == null) {
        break missingId;
      }

      id = R.id.lay_idram_contact;
      LinearLayout layIdramContact = ViewBindings.findChildViewById(rootView, id);
      if (layIdramContact == null) {
        break missingId;
      }

      id = R.id.lay_idram_email;
      RelativeLayout layIdramEmail = ViewBindings.findChildViewById(rootView, id);
      if (layIdramEmail == null) {
        break missingId;
      }

      id = R.id.lay_idram_get_statement;
      RelativeLayout layIdramGetStatement = ViewBindings.findChildViewById(rootView, id);
      if (layIdramGetStatement == null) {
        break missingId;
      }

      id = R.id.lay_idram_id;
      LinearLayout layIdramId = ViewBindings.findChildViewById(rootView, id);
      if (layIdramId == null) {
        break missingId;
      }

      id = R.id.lay_idram_mobile_number;
      RelativeLayout layIdramMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (layIdramMobileNumber == null) {
        break missingId;
      }

      id = R.id.lay_idram_status;
      RelativeLayout layIdramStatus = ViewBindings.findChildViewById(rootView, id);
      if (layIdramStatus == null) {
        break missingId;
      }

      id = R.id.lay_image_chooser;
      // Kept as a plain View because only the nested binding built from it is stored; a null here
      // stops binding like any other required view.
      View layImageChooser = ViewBindings.findChildViewById(rootView, id);
      if (layImageChooser == null) {
        break missingId;
      }
      // Wraps the included subtree at once, so any exception thrown by LayImageChooserBinding.bind
      // propagates before the remaining lookups run.
      LayImageChooserBinding binding_layImageChooser = LayImageChooserBinding.bind(layImageChooser);

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.txt_get_statement_title;
      AppCompatTextView txtGetStatementTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGetStatementTitle == null) {
        break missingId;
      }

      id = R.id.txt_idbank_email;
      AppCompatTextView txtIdbankEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankEmail == null) {
        break missingId;
      }

      id = R.id.txt_idbank_email_title;
      AppCompatTextView txtIdbankEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankEmailTitle == null) {
        break missingId;
      }

      id = R.id.txt_idbank_mobile_number;
      AppCompatTextView txtIdbankMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankMobileNumber == null) {
        break missingId;
      }

      id = R.id.txt_idbank_mobile_number_title;
      AppCompatTextView txtIdbankMobileNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankMobileNumberTitle == null) {
        break missingId;
      }

      id = R.id.txt_idbank_status;
      AppCompatTextView txtIdbankStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankStatus == null) {
        break missingId;
      }

      id = R.id.txt_idbank_status_title;
      AppCompatTextView txtIdbankStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankStatusTitle == null) {
        break missingId;
      }

      id = R.id.txt_idram_email;
      AppCompatTextView txtIdramEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtIdramEmail == null) {
        break missingId;
      }

      id = R.id.txt_idram_email_title;
      AppCompatTextView txtIdramEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtIdramEmailTitle == null) {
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

      id = R.id.txt_idram_mobile_number;
      AppCompatTextView txtIdramMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtIdramMobileNumber == null) {
        break missingId;
      }

      id = R.id.txt_idram_mobile_number_title;
      AppCompatTextView txtIdramMobileNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtIdramMobileNumberTitle == null) {
        break missingId;
      }

      id = R.id.txt_idram_status;
      AppCompatTextView txtIdramStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtIdramStatus == null) {
        break missingId;
      }

      id = R.id.txt_status_title;
      AppCompatTextView txtStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusTitle == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      AppCompatTextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast requires the root to be a
      // RelativeLayout, and a different root class throws ClassCastException even though every
      // child was found.
      return new ActivityPersonalDetailsNewBinding((RelativeLayout) rootView, btnBack,
          btnUpdateStatus, checkboxGetStatement, frameContainer, imgEditImage,
          imgIdramEmailRight, imgIdramMobileNumberRight, imgProfile, imgStatusRight, imgUserQr,
          layDeleteAccount, layEditImage, layHeader, layIdbankContact, layIdbankEmail,
          layIdbankMobileNumber, layIdbankStatus, layIdramContact, layIdramEmail,
          layIdramGetStatement, layIdramId, layIdramMobileNumber, layIdramStatus,
          binding_layImageChooser, layMain, txtGetStatementTitle, txtIdbankEmail,
          txtIdbankEmailTitle, txtIdbankMobileNumber, txtIdbankMobileNumberTitle, txtIdbankStatus,
          txtIdbankStatusTitle, txtIdramEmail, txtIdramEmailTitle, txtIdramId, txtIdramIdInfo,
          txtIdramMobileNumber, txtIdramMobileNumberTitle, txtIdramStatus, txtStatusTitle,
          txtUserName);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:type/entry. For example, if btnBack was found but btn_update_status was not, id
    // still holds R.id.btn_update_status, and the message ends with that entry name under the id
    // type.
    String missingId = rootView.getResources().getResourceName(id);
    // The absence is reported as a NullPointerException whose message names the view, so a layout
    // that drops or renames an id fails here at bind time rather than later at the first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
