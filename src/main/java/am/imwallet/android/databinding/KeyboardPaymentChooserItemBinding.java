/*
 * Wraps the keyboard_payment_chooser_item layout and keeps direct references to its views, so
 * callers skip repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind resolves each required child by id and stops at the first one absent, throwing
 * with that view's resource name. paymentChooserLay is the root view itself, so it and getRoot
 * return one object.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KeyboardPaymentChooserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout choosePaymentTypeLay;

  @NonNull
  public final ImageView imgPaymentType;

  /**
   * Same object as rootView. bind assigns it by casting the root, not by searching the children.
   */
  @NonNull
  public final LinearLayout paymentChooserLay;

  @NonNull
  public final AppCompatTextView txtBalance;

  @NonNull
  public final AppCompatTextView txtPaymentType;

  private KeyboardPaymentChooserItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout choosePaymentTypeLay, @NonNull ImageView imgPaymentType,
      @NonNull LinearLayout paymentChooserLay, @NonNull AppCompatTextView txtBalance,
      @NonNull AppCompatTextView txtPaymentType) {
    this.rootView = rootView;
    this.choosePaymentTypeLay = choosePaymentTypeLay;
    this.imgPaymentType = imgPaymentType;
    this.paymentChooserLay = paymentChooserLay;
    this.txtBalance = txtBalance;
    this.txtPaymentType = txtPaymentType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardPaymentChooserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardPaymentChooserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating with true would return the parent
    // instead of this layout's root. Attaching happens below, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.keyboard_payment_chooser_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardPaymentChooserItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break the error message names
    // exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.choose_payment_type_lay;
      // findChildViewById searches only below the root and returns null when nothing matches. The
      // checks run in this fixed order, so the first missing id is the one reported.
      LinearLayout choosePaymentTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (choosePaymentTypeLay == null) {
        break missingId;
      }

      id = R.id.img_payment_type;
      ImageView imgPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentType == null) {
        break missingId;
      }

      // No lookup is done here because this container is the root itself. A root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout paymentChooserLay = (LinearLayout) rootView;

      id = R.id.txt_balance;
      AppCompatTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_payment_type;
      AppCompatTextView txtPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentType == null) {
        break missingId;
      }

      return new KeyboardPaymentChooserItemBinding((LinearLayout) rootView,
          choosePaymentTypeLay, imgPaymentType, paymentChooserLay, txtBalance, txtPaymentType);
    }
    // Reached only through a break. getResourceName turns the saved numeric id into a readable
    // package:type/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
