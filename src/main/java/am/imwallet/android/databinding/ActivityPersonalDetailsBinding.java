/*
 * Binds the activity_personal_details layout, a RelativeLayout root with twenty-three required
 * child views. These are ImageViews, AppCompatTextViews, two button types, a Switch, a
 * RoundedImageView, RelativeLayouts, a LinearLayout and two plain Views. Callers get an instance
 * through inflate or bind. bind resolves every child in a fixed order and builds the object only
 * when all are present, so every public field is non-null and final afterwards. The two button
 * fields use different classes: the platform android.widget.Button and the app's own
 * am.imwallet.android.view.Button.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityPersonalDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Declared as android.widget.Button, the imported class, unlike btnUpdateStatus.
   */
  @NonNull
  public final Button btnCancelImg;

  @NonNull
  public final AppCompatTextView btnChoosePhoto;

  @NonNull
  public final AppCompatTextView btnTakePhoto;

  /**
   * Written fully qualified because the simple name Button already refers to the imported
   * android.widget.Button, and both classes are used in this class.
   */
  @NonNull
  public final am.imwallet.android.view.Button btnUpdateStatus;

  /**
   * Kept as a plain View, so bind applies no cast narrower than View when it finds
   * disableContentView; any view type under that ID is accepted.
   */
  @NonNull
  public final View disableContentView;

  @NonNull
  public final RelativeLayout emailLay;

  @NonNull
  public final RelativeLayout idramIdLay;

  @NonNull
  public final ImageView imgEmailArrowRight;

  @NonNull
  public final ImageView imgIdArrowRight;

  @NonNull
  public final ImageView imgNumberArrowRight;

  /**
   * The view found under img_profile must be a RoundedImageView or a subclass of it, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgProfile;

  @NonNull
  public final RelativeLayout layIdBankStatus;

  @NonNull
  public final RelativeLayout numberLay;

  /**
   * Uses the platform android.widget.Switch, so the view under statement_switch must be that class
   * or a subclass of it.
   */
  @NonNull
  public final Switch statementSwitch;

  @NonNull
  public final LinearLayout takeImgLay;

  @NonNull
  public final AppCompatTextView txtClient;

  @NonNull
  public final AppCompatTextView txtEmail;

  @NonNull
  public final AppCompatTextView txtId;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtPhone;

  @NonNull
  public final AppCompatTextView txtStatus;

  /**
   * Like disableContentView, typed as a plain View, so any view class under view_change_img
   * satisfies the lookup.
   */
  @NonNull
  public final View viewChangeImg;

  /**
   * Only bind calls this private constructor, after every lookup has returned non-null. The
   * argument order must match the call in bind, because many adjacent parameters share a type and
   * a swap of two same-typed arguments still compiles.
   */
  private ActivityPersonalDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnCancelImg,
      @NonNull AppCompatTextView btnChoosePhoto, @NonNull AppCompatTextView btnTakePhoto,
      @NonNull am.imwallet.android.view.Button btnUpdateStatus,
      @NonNull View disableContentView, @NonNull RelativeLayout emailLay,
      @NonNull RelativeLayout idramIdLay, @NonNull ImageView imgEmailArrowRight,
      @NonNull ImageView imgIdArrowRight, @NonNull ImageView imgNumberArrowRight,
      @NonNull RoundedImageView imgProfile, @NonNull RelativeLayout layIdBankStatus,
      @NonNull RelativeLayout numberLay, @NonNull Switch statementSwitch,
      @NonNull LinearLayout takeImgLay, @NonNull AppCompatTextView txtClient,
      @NonNull AppCompatTextView txtEmail, @NonNull AppCompatTextView txtId,
      @NonNull AppCompatTextView txtName, @NonNull AppCompatTextView txtPhone,
      @NonNull AppCompatTextView txtStatus, @NonNull View viewChangeImg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancelImg = btnCancelImg;
    this.btnChoosePhoto = btnChoosePhoto;
    this.btnTakePhoto = btnTakePhoto;
    this.btnUpdateStatus = btnUpdateStatus;
    this.disableContentView = disableContentView;
    this.emailLay = emailLay;
    this.idramIdLay = idramIdLay;
    this.imgEmailArrowRight = imgEmailArrowRight;
    this.imgIdArrowRight = imgIdArrowRight;
    this.imgNumberArrowRight = imgNumberArrowRight;
    this.imgProfile = imgProfile;
    this.layIdBankStatus = layIdBankStatus;
    this.numberLay = numberLay;
    this.statementSwitch = statementSwitch;
    this.takeImgLay = takeImgLay;
    this.txtClient = txtClient;
    this.txtEmail = txtEmail;
    this.txtId = txtId;
    this.txtName = txtName;
    this.txtPhone = txtPhone;
    this.txtStatus = txtStatus;
    this.viewChangeImg = viewChangeImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without being attached, which gives it the parent's
    // layout params. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_personal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID into id, and a break at any step carries that ID to the
    // error path. With twenty-three checks, the reported view is the first absent one in this
    // order; for example, btn_back is reported before txt_email.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancelImg;
      // This ID, like disableContentView and takeImgLay, is camelCase while the rest are
      // snake_case. R.id constants follow the layout's names exactly, so these must stay as
      // written.
      Button btnCancelImg = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelImg == null) {
        break missingId;
      }

      id = R.id.btn_choose_photo;
      AppCompatTextView btnChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnChoosePhoto == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      AppCompatTextView btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.btn_update_status;
      // The generic lookup takes its target type from the declaration, so the view under
      // btn_update_status must be an instance of the app's Button class or bind throws
      // ClassCastException, even though the view was found.
      am.imwallet.android.view.Button btnUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateStatus == null) {
        break missingId;
      }

      id = R.id.disableContentView;
      View disableContentView = ViewBindings.findChildViewById(rootView, id);
      if (disableContentView == null) {
        break missingId;
      }

      id = R.id.email_lay;
      RelativeLayout emailLay = ViewBindings.findChildViewById(rootView, id);
      if (emailLay == null) {
        break missingId;
      }

      id = R.id.idram_id_lay;
      RelativeLayout idramIdLay = ViewBindings.findChildViewById(rootView, id);
      if (idramIdLay == null) {
        break missingId;
      }

      id = R.id.img_email_arrow_right;
      ImageView imgEmailArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imgEmailArrowRight == null) {
        break missingId;
      }

      id = R.id.img_id_arrow_right;
      ImageView imgIdArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imgIdArrowRight == null) {
        break missingId;
      }

      id = R.id.img_number_arrow_right;
      ImageView imgNumberArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imgNumberArrowRight == null) {
        break missingId;
      }

      id = R.id.img_profile;
      RoundedImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.lay_id_bank_status;
      RelativeLayout layIdBankStatus = ViewBindings.findChildViewById(rootView, id);
      if (layIdBankStatus == null) {
        break missingId;
      }

      id = R.id.number_lay;
      RelativeLayout numberLay = ViewBindings.findChildViewById(rootView, id);
      if (numberLay == null) {
        break missingId;
      }

      id = R.id.statement_switch;
      Switch statementSwitch = ViewBindings.findChildViewById(rootView, id);
      if (statementSwitch == null) {
        break missingId;
      }

      id = R.id.takeImgLay;
      LinearLayout takeImgLay = ViewBindings.findChildViewById(rootView, id);
      if (takeImgLay == null) {
        break missingId;
      }

      id = R.id.txt_client;
      AppCompatTextView txtClient = ViewBindings.findChildViewById(rootView, id);
      if (txtClient == null) {
        break missingId;
      }

      id = R.id.txt_email;
      AppCompatTextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_id;
      AppCompatTextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txt_name;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      AppCompatTextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txt_status;
      AppCompatTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.view_change_img;
      View viewChangeImg = ViewBindings.findChildViewById(rootView, id);
      if (viewChangeImg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown here, after all twenty-three lookups have passed.
      return new ActivityPersonalDetailsBinding((RelativeLayout) rootView, btnBack, btnCancelImg,
          btnChoosePhoto, btnTakePhoto, btnUpdateStatus, disableContentView, emailLay, idramIdLay,
          imgEmailArrowRight, imgIdArrowRight, imgNumberArrowRight, imgProfile, layIdBankStatus,
          numberLay, statementSwitch, takeImgLay, txtClient, txtEmail, txtId, txtName, txtPhone,
          txtStatus, viewChangeImg);
    }
    // getResourceName yields a readable name such as package:id/txt_phone for the message, which
    // lets the reported ID be matched against the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
