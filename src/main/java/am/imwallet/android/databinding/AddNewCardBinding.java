/*
 * Holds typed references to the views of the add_new_card layout, a RelativeLayout whose children
 * include image views, a layout container, text labels and the app's own Button and EditText
 * widgets. Callers either inflate the layout with one of the inflate overloads or pass an existing
 * view to bind. Both paths end in bind, which resolves every required child by id before building
 * the binding. The references are final and set once in the private constructor, so a binding
 * always reflects the tree it was created from.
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

public final class AddNewCardBinding implements ViewBinding {
  /**
   * Top of the view tree, returned by getRoot. It is filled by casting the view that bind
   * receives, so that view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final am.imwallet.android.view.Button btnAttach;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imgCardType;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final AppCompatTextView txtBankName;

  @NonNull
  public final am.imwallet.android.view.EditText txtCardCvc;

  @NonNull
  public final am.imwallet.android.view.EditText txtCardHolderName;

  @NonNull
  public final am.imwallet.android.view.EditText txtCardNumber;

  @NonNull
  public final AppCompatTextView txtCvcInfo;

  @NonNull
  public final am.imwallet.android.view.EditText txtValidity;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private AddNewCardBinding(@NonNull RelativeLayout rootView,
      @NonNull am.imwallet.android.view.Button btnAttach, @NonNull ImageView btnBack,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imgCardType,
      @NonNull LinearLayout layMain, @NonNull AppCompatTextView txtBankName,
      @NonNull am.imwallet.android.view.EditText txtCardCvc,
      @NonNull am.imwallet.android.view.EditText txtCardHolderName,
      @NonNull am.imwallet.android.view.EditText txtCardNumber,
      @NonNull AppCompatTextView txtCvcInfo, @NonNull am.imwallet.android.view.EditText txtValidity) {
    this.rootView = rootView;
    this.btnAttach = btnAttach;
    this.btnBack = btnBack;
    this.frameContainer = frameContainer;
    this.imgCardType = imgCardType;
    this.layMain = layMain;
    this.txtBankName = txtBankName;
    this.txtCardCvc = txtCardCvc;
    this.txtCardHolderName = txtCardHolderName;
    this.txtCardNumber = txtCardNumber;
    this.txtCvcInfo = txtCvcInfo;
    this.txtValidity = txtValidity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lets the inflater build layout params for the root.
    // Attaching happens below when asked, and then parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.add_new_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // missing view in this order. Reaching the return means all eleven children were found.
    missingId: {
      id = R.id.btn_attach;
      // findChildViewById searches the children of rootView, so an id carried only by rootView
      // itself would not be found. The generic result is cast to the declared type, so a different
      // widget class under this id fails with ClassCastException.
      am.imwallet.android.view.Button btnAttach = ViewBindings.findChildViewById(rootView, id);
      if (btnAttach == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.img_card_type;
      ImageView imgCardType = ViewBindings.findChildViewById(rootView, id);
      if (imgCardType == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.txt_bank_name;
      AppCompatTextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txt_card_cvc;
      am.imwallet.android.view.EditText txtCardCvc = ViewBindings.findChildViewById(rootView, id);
      if (txtCardCvc == null) {
        break missingId;
      }

      id = R.id.txt_card_holder_name;
      am.imwallet.android.view.EditText txtCardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (txtCardHolderName == null) {
        break missingId;
      }

      id = R.id.txt_card_number;
      am.imwallet.android.view.EditText txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txt_cvc_info;
      AppCompatTextView txtCvcInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCvcInfo == null) {
        break missingId;
      }

      id = R.id.txt_validity;
      am.imwallet.android.view.EditText txtValidity = ViewBindings.findChildViewById(rootView, id);
      if (txtValidity == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new AddNewCardBinding((RelativeLayout) rootView, btnAttach, btnBack, frameContainer,
          imgCardType, layMain, txtBankName, txtCardCvc, txtCardHolderName, txtCardNumber,
          txtCvcInfo, txtValidity);
    }
    // Turns the stored id into its resource name in package:type/entry form. For example, if every
    // view before txt_card_cvc exists but it does not, id still holds R.id.txt_card_cvc and the
    // message ends with id/txt_card_cvc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
