/*
 * Holds typed references to the views of the activity_pin_code_confirmation layout, whose root is
 * a LinearLayout. Inflate builds the tree from that layout and passes the root to bind. Bind
 * searches twenty-five child ids one after another: text views, image views, layouts and a
 * RoundedImageView from the com.makeramen.roundedimageview library. Only when all twenty-five are
 * present does it call the private constructor, so every public field of an instance is non-null
 * and set once. A missing id stops the search and raises a NullPointerException naming it.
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

/**
 * Meets the ViewBinding getRoot contract with the narrower LinearLayout return type.
 */
public final class ActivityPinCodeConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView accountUserName;

  @NonNull
  public final AppCompatTextView btnRestorePin;

  @NonNull
  public final RelativeLayout deleteLay;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgDelete;

  /**
   * The generic result of findChildViewById is assigned to this type, so a view under img_profile
   * that is not a RoundedImageView fails with ClassCastException at that assignment in bind.
   */
  @NonNull
  public final RoundedImageView imgProfile;

  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final LinearLayout lay2;

  @NonNull
  public final LinearLayout lay3;

  @NonNull
  public final LinearLayout lay4;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * pin0 to pin9 are ten separate text views with ids pin_0 to pin_9, looked up in ascending order
   * after linearLayout2.
   */
  @NonNull
  public final AppCompatTextView pin0;

  @NonNull
  public final AppCompatTextView pin1;

  @NonNull
  public final AppCompatTextView pin2;

  @NonNull
  public final AppCompatTextView pin3;

  @NonNull
  public final AppCompatTextView pin4;

  @NonNull
  public final AppCompatTextView pin5;

  @NonNull
  public final AppCompatTextView pin6;

  @NonNull
  public final AppCompatTextView pin7;

  @NonNull
  public final AppCompatTextView pin8;

  @NonNull
  public final AppCompatTextView pin9;

  @NonNull
  public final LinearLayout pinIndicateLayout;

  @NonNull
  public final RelativeLayout touchIdLay;

  @NonNull
  public final AppCompatTextView txtEnterPinCode;

  @NonNull
  public final AppCompatTextView txtLogOut;

  /**
   * Only assigns fields and performs no checks, because bind has already rejected every null
   * before calling it.
   */
  private ActivityPinCodeConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView accountUserName, @NonNull AppCompatTextView btnRestorePin,
      @NonNull RelativeLayout deleteLay, @NonNull ImageView imgCancel,
      @NonNull ImageView imgDelete, @NonNull RoundedImageView imgProfile, @NonNull LinearLayout lay1,
      @NonNull LinearLayout lay2, @NonNull LinearLayout lay3, @NonNull LinearLayout lay4,
      @NonNull LinearLayout linearLayout2, @NonNull AppCompatTextView pin0,
      @NonNull AppCompatTextView pin1, @NonNull AppCompatTextView pin2,
      @NonNull AppCompatTextView pin3, @NonNull AppCompatTextView pin4,
      @NonNull AppCompatTextView pin5, @NonNull AppCompatTextView pin6,
      @NonNull AppCompatTextView pin7, @NonNull AppCompatTextView pin8,
      @NonNull AppCompatTextView pin9, @NonNull LinearLayout pinIndicateLayout,
      @NonNull RelativeLayout touchIdLay, @NonNull AppCompatTextView txtEnterPinCode,
      @NonNull AppCompatTextView txtLogOut) {
    this.rootView = rootView;
    this.accountUserName = accountUserName;
    this.btnRestorePin = btnRestorePin;
    this.deleteLay = deleteLay;
    this.imgCancel = imgCancel;
    this.imgDelete = imgDelete;
    this.imgProfile = imgProfile;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.lay4 = lay4;
    this.linearLayout2 = linearLayout2;
    this.pin0 = pin0;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
    this.pin5 = pin5;
    this.pin6 = pin6;
    this.pin7 = pin7;
    this.pin8 = pin8;
    this.pin9 = pin9;
    this.pinIndicateLayout = pinIndicateLayout;
    this.touchIdLay = touchIdLay;
    this.txtEnterPinCode = txtEnterPinCode;
    this.txtLogOut = txtLogOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinCodeConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinCodeConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which is what bind
    // expects; passing parent still lets it build matching layout params.
    View root = inflater.inflate(R.layout.activity_pin_code_confirmation, parent, false);
    // A null parent combined with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinCodeConfirmationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // The block is left either by returning the finished binding or by a break, and only the break
    // path reaches the code after it. Because id is overwritten before each lookup, it identifies
    // the first missing view. For example, if pin_3 is absent, accountUserName through pin2 are
    // found and then discarded. At the break id holds R.id.pin_3, and pin_4 onward are never
    // searched.
    missingId: {
      id = R.id.account_user_name;
      AppCompatTextView accountUserName = ViewBindings.findChildViewById(rootView, id);
      if (accountUserName == null) {
        break missingId;
      }

      id = R.id.btn_restore_pin;
      AppCompatTextView btnRestorePin = ViewBindings.findChildViewById(rootView, id);
      if (btnRestorePin == null) {
        break missingId;
      }

      id = R.id.delete_lay;
      RelativeLayout deleteLay = ViewBindings.findChildViewById(rootView, id);
      if (deleteLay == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_profile;
      RoundedImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.lay_1;
      LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay_2;
      LinearLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lay_3;
      LinearLayout lay3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.lay_4;
      LinearLayout lay4 = ViewBindings.findChildViewById(rootView, id);
      if (lay4 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.pin_0;
      AppCompatTextView pin0 = ViewBindings.findChildViewById(rootView, id);
      if (pin0 == null) {
        break missingId;
      }

      id = R.id.pin_1;
      AppCompatTextView pin1 = ViewBindings.findChildViewById(rootView, id);
      if (pin1 == null) {
        break missingId;
      }

      id = R.id.pin_2;
      AppCompatTextView pin2 = ViewBindings.findChildViewById(rootView, id);
      if (pin2 == null) {
        break missingId;
      }

      id = R.id.pin_3;
      AppCompatTextView pin3 = ViewBindings.findChildViewById(rootView, id);
      if (pin3 == null) {
        break missingId;
      }

      id = R.id.pin_4;
      AppCompatTextView pin4 = ViewBindings.findChildViewById(rootView, id);
      if (pin4 == null) {
        break missingId;
      }

      id = R.id.pin_5;
      AppCompatTextView pin5 = ViewBindings.findChildViewById(rootView, id);
      if (pin5 == null) {
        break missingId;
      }

      id = R.id.pin_6;
      AppCompatTextView pin6 = ViewBindings.findChildViewById(rootView, id);
      if (pin6 == null) {
        break missingId;
      }

      id = R.id.pin_7;
      AppCompatTextView pin7 = ViewBindings.findChildViewById(rootView, id);
      if (pin7 == null) {
        break missingId;
      }

      id = R.id.pin_8;
      AppCompatTextView pin8 = ViewBindings.findChildViewById(rootView, id);
      if (pin8 == null) {
        break missingId;
      }

      id = R.id.pin_9;
      AppCompatTextView pin9 = ViewBindings.findChildViewById(rootView, id);
      if (pin9 == null) {
        break missingId;
      }

      id = R.id.pin_indicate_layout;
      LinearLayout pinIndicateLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinIndicateLayout == null) {
        break missingId;
      }

      // This id is camel-cased as touchIdLay, unlike most ids in this layout. It is a different
      // resource from the touch_id_lay id used by activity_pin_and_pass, although both fields are
      // named touchIdLay.
      id = R.id.touchIdLay;
      RelativeLayout touchIdLay = ViewBindings.findChildViewById(rootView, id);
      if (touchIdLay == null) {
        break missingId;
      }

      id = R.id.txt_enter_pin_code;
      AppCompatTextView txtEnterPinCode = ViewBindings.findChildViewById(rootView, id);
      if (txtEnterPinCode == null) {
        break missingId;
      }

      id = R.id.txt_log_out;
      AppCompatTextView txtLogOut = ViewBindings.findChildViewById(rootView, id);
      if (txtLogOut == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose top view is another type throws
      // ClassCastException even after all children were found.
      return new ActivityPinCodeConfirmationBinding((LinearLayout) rootView, accountUserName,
          btnRestorePin, deleteLay, imgCancel, imgDelete, imgProfile, lay1, lay2, lay3, lay4,
          linearLayout2, pin0, pin1, pin2, pin3, pin4, pin5, pin6, pin7, pin8, pin9,
          pinIndicateLayout, touchIdLay, txtEnterPinCode, txtLogOut);
    }
    // getResourceName returns the full name in package:type/entry form, so the message ends with
    // that string rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
