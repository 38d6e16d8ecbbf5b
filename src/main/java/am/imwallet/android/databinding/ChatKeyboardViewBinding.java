/*
 * Binds the children of the chat_keyboard_view layout to typed final fields, so callers reach each
 * view without their own findViewById calls. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up every required child by ID in a fixed order and calls the
 * private constructor only once all of them are found. A missing view stops the lookup at the
 * first gap and throws NullPointerException naming that resource, so a binding object never exists
 * with a null field. Instances hold only these view references, which never change after
 * construction.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.BlockedSelectionEditText;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.PinEditText;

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
import androidx.viewpager.widget.ViewPager;

/**
 * Its fields are final and set only by the private constructor, so instances come solely from
 * bind, called directly or through inflate.
 */
public final class ChatKeyboardViewBinding implements ViewBinding {
  /**
   * Layout root, kept private and exposed through getRoot; bind casts the view it receives to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnDelete;

  @NonNull
  public final RelativeLayout btnPinDelete;

  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final LinearLayout frameLay;

  @NonNull
  public final ImageView imgArrowLeft;

  @NonNull
  public final ImageView imgArrowRight;

  @NonNull
  public final ImageView imgChangeKeyboard;

  @NonNull
  public final ImageView imgClosePinConfirmation;

  /**
   * Six PinEditText cells, pin_code_1 through pin_code_6, numbered from 1 unlike the digit
   * containers, which run from 0 to 9.
   */
  @NonNull
  public final PinEditText pinCode1;

  @NonNull
  public final PinEditText pinCode2;

  @NonNull
  public final PinEditText pinCode3;

  @NonNull
  public final PinEditText pinCode4;

  @NonNull
  public final PinEditText pinCode5;

  @NonNull
  public final PinEditText pinCode6;

  @NonNull
  public final LinearLayout pinConfirmLay;

  /**
   * Ten containers, txt_0 to txt_9, typed as RelativeLayout rather than TextView, so any child
   * views inside them are not bound here and must be reached through the container.
   */
  @NonNull
  public final RelativeLayout txt0;

  @NonNull
  public final RelativeLayout txt1;

  @NonNull
  public final RelativeLayout txt2;

  @NonNull
  public final RelativeLayout txt3;

  @NonNull
  public final RelativeLayout txt4;

  @NonNull
  public final RelativeLayout txt5;

  @NonNull
  public final RelativeLayout txt6;

  @NonNull
  public final RelativeLayout txt7;

  @NonNull
  public final RelativeLayout txt8;

  @NonNull
  public final RelativeLayout txt9;

  /**
   * Both input fields use the project's BlockedSelectionEditText type; a view with this ID of
   * another class makes bind fail with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final BlockedSelectionEditText txtAccount;

  @NonNull
  public final BlockedSelectionEditText txtAmount;

  @NonNull
  public final TextView txtAmountText;

  @NonNull
  public final AppCompatTextView txtEnterPinCode;

  @NonNull
  public final TextView txtMobileOrIdText;

  /**
   * A second set of ten digit containers, separate from txt0 to txt9; bind requires both sets.
   */
  @NonNull
  public final RelativeLayout txtPin0;

  @NonNull
  public final RelativeLayout txtPin1;

  @NonNull
  public final RelativeLayout txtPin2;

  @NonNull
  public final RelativeLayout txtPin3;

  @NonNull
  public final RelativeLayout txtPin4;

  @NonNull
  public final RelativeLayout txtPin5;

  @NonNull
  public final RelativeLayout txtPin6;

  @NonNull
  public final RelativeLayout txtPin7;

  @NonNull
  public final RelativeLayout txtPin8;

  @NonNull
  public final RelativeLayout txtPin9;

  /**
   * Last view looked up in bind, so it is reported as missing only when every other lookup has
   * succeeded.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * Private so that only bind can build an instance, and only after all lookups succeed; the
   * constructor stores references without checks and relies on bind for non-null values. The
   * argument order in bind must match this parameter list exactly, since many parameters share the
   * RelativeLayout type and a swap would still compile but bind the wrong views.
   */
  private ChatKeyboardViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnDelete,
      @NonNull RelativeLayout btnPinDelete, @NonNull Button btnTransfer,
      @NonNull LinearLayout frameLay, @NonNull ImageView imgArrowLeft,
      @NonNull ImageView imgArrowRight, @NonNull ImageView imgChangeKeyboard,
      @NonNull ImageView imgClosePinConfirmation, @NonNull PinEditText pinCode1,
      @NonNull PinEditText pinCode2, @NonNull PinEditText pinCode3, @NonNull PinEditText pinCode4,
      @NonNull PinEditText pinCode5, @NonNull PinEditText pinCode6,
      @NonNull LinearLayout pinConfirmLay, @NonNull RelativeLayout txt0,
      @NonNull RelativeLayout txt1, @NonNull RelativeLayout txt2, @NonNull RelativeLayout txt3,
      @NonNull RelativeLayout txt4, @NonNull RelativeLayout txt5, @NonNull RelativeLayout txt6,
      @NonNull RelativeLayout txt7, @NonNull RelativeLayout txt8, @NonNull RelativeLayout txt9,
      @NonNull BlockedSelectionEditText txtAccount, @NonNull BlockedSelectionEditText txtAmount,
      @NonNull TextView txtAmountText, @NonNull AppCompatTextView txtEnterPinCode,
      @NonNull TextView txtMobileOrIdText, @NonNull RelativeLayout txtPin0,
      @NonNull RelativeLayout txtPin1, @NonNull RelativeLayout txtPin2,
      @NonNull RelativeLayout txtPin3, @NonNull RelativeLayout txtPin4,
      @NonNull RelativeLayout txtPin5, @NonNull RelativeLayout txtPin6,
      @NonNull RelativeLayout txtPin7, @NonNull RelativeLayout txtPin8,
      @NonNull RelativeLayout txtPin9, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnPinDelete = btnPinDelete;
    this.btnTransfer = btnTransfer;
    this.frameLay = frameLay;
    this.imgArrowLeft = imgArrowLeft;
    this.imgArrowRight = imgArrowRight;
    this.imgChangeKeyboard = imgChangeKeyboard;
    this.imgClosePinConfirmation = imgClosePinConfirmation;
    this.pinCode1 = pinCode1;
    this.pinCode2 = pinCode2;
    this.pinCode3 = pinCode3;
    this.pinCode4 = pinCode4;
    this.pinCode5 = pinCode5;
    this.pinCode6 = pinCode6;
    this.pinConfirmLay = pinConfirmLay;
    this.txt0 = txt0;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt5 = txt5;
    this.txt6 = txt6;
    this.txt7 = txt7;
    this.txt8 = txt8;
    this.txt9 = txt9;
    this.txtAccount = txtAccount;
    this.txtAmount = txtAmount;
    this.txtAmountText = txtAmountText;
    this.txtEnterPinCode = txtEnterPinCode;
    this.txtMobileOrIdText = txtMobileOrIdText;
    this.txtPin0 = txtPin0;
    this.txtPin1 = txtPin1;
    this.txtPin2 = txtPin2;
    this.txtPin3 = txtPin3;
    this.txtPin4 = txtPin4;
    this.txtPin5 = txtPin5;
    this.txtPin6 = txtPin6;
    this.txtPin7 = txtPin7;
    this.txtPin8 = txtPin8;
    this.txtPin9 = txtPin9;
    this.viewpager = viewpager;
  }

  /**
   * Returns the view given to bind, typed more narrowly than the View that the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
   * against any container; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static ChatKeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. The inflater always receives false for attaching: the parent, if given, only
   * supplies layout params, and the root is added afterwards through addView.
   */
  @NonNull
  public static ChatKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_keyboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in declaration order, writing its ID into id before each lookup,
   * so a null result plus a break leaves id naming the missing view. For example, if txt_amount is
   * absent, every lookup through txt_account succeeds, id becomes R.id.txt_amount, the lookup
   * returns null, and the exception message ends with that resource's full name.
   */
  @NonNull
  public static ChatKeyboardViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value can still be read after a break.
    int id;
    // Labeled block used as a forward jump: every break skips the constructor call and lands on
    // the error path after the block, which is the only way execution reaches that path.
    missingId: {
      id = R.id.btn_delete;
      // findChildViewById searches the views under rootView and returns null when no match exists;
      // a match of another class fails with ClassCastException at this assignment rather than
      // taking the null branch.
      RelativeLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_pin_delete;
      RelativeLayout btnPinDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnPinDelete == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      Button btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.frame_lay;
      LinearLayout frameLay = ViewBindings.findChildViewById(rootView, id);
      if (frameLay == null) {
        break missingId;
      }

      id = R.id.img_arrow_left;
      ImageView imgArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowLeft == null) {
        break missingId;
      }

      id = R.id.img_arrow_right;
      ImageView imgArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowRight == null) {
        break missingId;
      }

      id = R.id.img_change_keyboard;
      ImageView imgChangeKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeKeyboard == null) {
        break missingId;
      }

      id = R.id.img_close_pin_confirmation;
      ImageView imgClosePinConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (imgClosePinConfirmation == null) {
        break missingId;
      }

      id = R.id.pin_code_1;
      PinEditText pinCode1 = ViewBindings.findChildViewById(rootView, id);
      if (pinCode1 == null) {
        break missingId;
      }

      id = R.id.pin_code_2;
      PinEditText pinCode2 = ViewBindings.findChildViewById(rootView, id);
      if (pinCode2 == null) {
        break missingId;
      }

      id = R.id.pin_code_3;
      PinEditText pinCode3 = ViewBindings.findChildViewById(rootView, id);
      if (pinCode3 == null) {
        break missingId;
      }

      id = R.id.pin_code_4;
      PinEditText pinCode4 = ViewBindings.findChildViewById(rootView, id);
      if (pinCode4 == null) {
        break missingId;
      }

      id = R.id.pin_code_5;
      PinEditText pinCode5 = ViewBindings.findChildViewById(rootView, id);
      if (pinCode5 == null) {
        break missingId;
      }

      id = R.id.pin_code_6;
      PinEditText pinCode6 = ViewBindings.findChildViewById(rootView, id);
      if (pinCode6 == null) {
        break missingId;
      }

      id = R.id.pin_confirm_lay;
      LinearLayout pinConfirmLay = ViewBindings.findChildViewById(rootView, id);
      if (pinConfirmLay == null) {
        break missingId;
      }

      id = R.id.txt_0;
      RelativeLayout txt0 = ViewBindings.findChildViewById(rootView, id);
      if (txt0 == null) {
        break missingId;
      }

      id = R.id.txt_1;
      RelativeLayout txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt_2;
      RelativeLayout txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt_3;
      RelativeLayout txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt_4;
      RelativeLayout txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txt_5;
      RelativeLayout txt5 = ViewBindings.findChildViewById(rootView, id);
      if (txt5 == null) {
        break missingId;
      }

      id = R.id.txt_6;
      RelativeLayout txt6 = ViewBindings.findChildViewById(rootView, id);
      if (txt6 == null) {
        break missingId;
      }

      id = R.id.txt_7;
      RelativeLayout txt7 = ViewBindings.findChildViewById(rootView, id);
      if (txt7 == null) {
        break missingId;
      }

      id = R.id.txt_8;
      RelativeLayout txt8 = ViewBindings.findChildViewById(rootView, id);
      if (txt8 == null) {
        break missingId;
      }

      id = R.id.txt_9;
      RelativeLayout txt9 = ViewBindings.findChildViewById(rootView, id);
      if (txt9 == null) {
        break missingId;
      }

      id = R.id.txt_account;
      BlockedSelectionEditText txtAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      BlockedSelectionEditText txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_amount_text;
      TextView txtAmountText = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountText == null) {
        break missingId;
      }

      id = R.id.txt_enter_pin_code;
      AppCompatTextView txtEnterPinCode = ViewBindings.findChildViewById(rootView, id);
      if (txtEnterPinCode == null) {
        break missingId;
      }

      id = R.id.txt_mobile_or_id_text;
      TextView txtMobileOrIdText = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileOrIdText == null) {
        break missingId;
      }

      id = R.id.txt_pin_0;
      RelativeLayout txtPin0 = ViewBindings.findChildViewById(rootView, id);
      if (txtPin0 == null) {
        break missingId;
      }

      id = R.id.txt_pin_1;
      RelativeLayout txtPin1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPin1 == null) {
        break missingId;
      }

      id = R.id.txt_pin_2;
      RelativeLayout txtPin2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPin2 == null) {
        break missingId;
      }

      id = R.id.txt_pin_3;
      RelativeLayout txtPin3 = ViewBindings.findChildViewById(rootView, id);
      if (txtPin3 == null) {
        break missingId;
      }

      id = R.id.txt_pin_4;
      RelativeLayout txtPin4 = ViewBindings.findChildViewById(rootView, id);
      if (txtPin4 == null) {
        break missingId;
      }

      id = R.id.txt_pin_5;
      RelativeLayout txtPin5 = ViewBindings.findChildViewById(rootView, id);
      if (txtPin5 == null) {
        break missingId;
      }

      id = R.id.txt_pin_6;
      RelativeLayout txtPin6 = ViewBindings.findChildViewById(rootView, id);
      if (txtPin6 == null) {
        break missingId;
      }

      id = R.id.txt_pin_7;
      RelativeLayout txtPin7 = ViewBindings.findChildViewById(rootView, id);
      if (txtPin7 == null) {
        break missingId;
      }

      id = R.id.txt_pin_8;
      RelativeLayout txtPin8 = ViewBindings.findChildViewById(rootView, id);
      if (txtPin8 == null) {
        break missingId;
      }

      id = R.id.txt_pin_9;
      RelativeLayout txtPin9 = ViewBindings.findChildViewById(rootView, id);
      if (txtPin9 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all 41 lookups have succeeded; the cast requires the root itself to be a
      // RelativeLayout.
      return new ChatKeyboardViewBinding((RelativeLayout) rootView, btnDelete, btnPinDelete,
          btnTransfer, frameLay, imgArrowLeft, imgArrowRight, imgChangeKeyboard,
          imgClosePinConfirmation, pinCode1, pinCode2, pinCode3, pinCode4, pinCode5, pinCode6,
          pinConfirmLay, txt0, txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9, txtAccount,
          txtAmount, txtAmountText, txtEnterPinCode, txtMobileOrIdText, txtPin0, txtPin1, txtPin2,
          txtPin3, txtPin4, txtPin5, txtPin6, txtPin7, txtPin8, txtPin9, viewpager);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
