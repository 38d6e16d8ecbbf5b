/*
 * View binding for the account_balance_header layout. It either inflates the layout or takes an
 * existing view tree, finds the bank card icon, card name, balance, default label and ID text
 * views by resource ID, and keeps them in final fields next to the LinearLayout root. inflate
 * always ends in bind, and bind throws a NullPointerException naming the first view it cannot
 * find, so a layout edit that drops one of these IDs fails here at runtime.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountBalanceHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bankCardIcon;

  @NonNull
  public final AppCompatTextView bankCardName;

  @NonNull
  public final AppCompatTextView txtBalance;

  @NonNull
  public final TextView txtDefaultLabel;

  @NonNull
  public final AppCompatTextView txtIdramId;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private AccountBalanceHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView bankCardIcon,
      @NonNull AppCompatTextView bankCardName, @NonNull AppCompatTextView txtBalance,
      @NonNull TextView txtDefaultLabel, @NonNull AppCompatTextView txtIdramId) {
    this.rootView = rootView;
    this.bankCardIcon = bankCardIcon;
    this.bankCardName = bankCardName;
    this.txtBalance = txtBalance;
    this.txtDefaultLabel = txtDefaultLabel;
    this.txtIdramId = txtIdramId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBalanceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to apply the root's XML layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBalanceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, so bind receives the
    // layout root itself rather than the parent. Calling with attachToParent true and a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.account_balance_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBalanceHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the ID of the missing
    // view and skips the constructor.
    missingId: {
      id = R.id.bank_card_icon;
      ImageView bankCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (bankCardIcon == null) {
        break missingId;
      }

      id = R.id.bank_card_name;
      AppCompatTextView bankCardName = ViewBindings.findChildViewById(rootView, id);
      if (bankCardName == null) {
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

      id = R.id.txt_idram_id;
      AppCompatTextView txtIdramId = ViewBindings.findChildViewById(rootView, id);
      if (txtIdramId == null) {
        break missingId;
      }

      return new AccountBalanceHeaderBinding((LinearLayout) rootView, bankCardIcon, bankCardName,
          txtBalance, txtDefaultLabel, txtIdramId);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
