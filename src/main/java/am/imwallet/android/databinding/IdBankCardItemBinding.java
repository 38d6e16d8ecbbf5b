/*
 * Binds a card item layout whose LinearLayout root also serves as the idCardLay field, plus eight
 * children found by ID. The inflate overloads load the layout and delegate to bind, which checks
 * each child in order and builds the instance through the private constructor. A missing child
 * ends binding with a NullPointerException naming its ID. A root that is not a LinearLayout raises
 * ClassCastException instead.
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

public final class IdBankCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView idBankAccountName;

  @NonNull
  public final ImageView idBankCardIcon;

  @NonNull
  public final AppCompatTextView idBankCardInfo;

  @NonNull
  public final LinearLayout idCardLay;

  @NonNull
  public final RelativeLayout layBankAccountName;

  @NonNull
  public final View lineLong;

  @NonNull
  public final View lineShort;

  @NonNull
  public final AppCompatTextView txtBalance;

  @NonNull
  public final TextView txtDefaultLabel;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private IdBankCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView idBankAccountName, @NonNull ImageView idBankCardIcon,
      @NonNull AppCompatTextView idBankCardInfo, @NonNull LinearLayout idCardLay,
      @NonNull RelativeLayout layBankAccountName, @NonNull View lineLong, @NonNull View lineShort,
      @NonNull AppCompatTextView txtBalance, @NonNull TextView txtDefaultLabel) {
    this.rootView = rootView;
    this.idBankAccountName = idBankAccountName;
    this.idBankCardIcon = idBankCardIcon;
    this.idBankCardInfo = idBankCardInfo;
    this.idCardLay = idCardLay;
    this.layBankAccountName = layBankAccountName;
    this.lineLong = lineLong;
    this.lineShort = lineShort;
    this.txtBalance = txtBalance;
    this.txtDefaultLabel = txtDefaultLabel;
  }

  /**
   * The same LinearLayout object is also held in idCardLay.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdBankCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdBankCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but attach false, so it returns this layout's
    // root and not the parent.
    View root = inflater.inflate(R.layout.id_bank_card_item, parent, false);
    // A true flag with a null parent reaches addView on null, so a parent is required whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdBankCardItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // The root cast sits between the lookups. A root of the wrong type therefore throws
    // ClassCastException only after the first three children are found, and before the later ones
    // are checked. A missing earlier child still gives the NullPointerException.
    missingId: {
      id = R.id.id_bank_account_name;
      AppCompatTextView idBankAccountName = ViewBindings.findChildViewById(rootView, id);
      if (idBankAccountName == null) {
        break missingId;
      }

      id = R.id.id_bank_card_icon;
      ImageView idBankCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (idBankCardIcon == null) {
        break missingId;
      }

      id = R.id.id_bank_card_info;
      AppCompatTextView idBankCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (idBankCardInfo == null) {
        break missingId;
      }

      // The card layout is the root view itself.
      LinearLayout idCardLay = (LinearLayout) rootView;

      // id is reassigned here, so a missing lay_bank_account_name is reported by its own ID.
      id = R.id.lay_bank_account_name;
      RelativeLayout layBankAccountName = ViewBindings.findChildViewById(rootView, id);
      if (layBankAccountName == null) {
        break missingId;
      }

      id = R.id.line_long;
      View lineLong = ViewBindings.findChildViewById(rootView, id);
      if (lineLong == null) {
        break missingId;
      }

      id = R.id.line_short;
      View lineShort = ViewBindings.findChildViewById(rootView, id);
      if (lineShort == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      AppCompatTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_default_label;
      TextView txtDefaultLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDefaultLabel == null) {
        break missingId;
      }

      // idCardLay and the first argument are the same view, so getRoot() and idCardLay return one
      // object.
      return new IdBankCardItemBinding((LinearLayout) rootView, idBankAccountName, idBankCardIcon,
          idBankCardInfo, idCardLay, layBankAccountName, lineLong, lineShort, txtBalance,
          txtDefaultLabel);
    }
    // id holds the last ID tried, which is the first child not found, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
