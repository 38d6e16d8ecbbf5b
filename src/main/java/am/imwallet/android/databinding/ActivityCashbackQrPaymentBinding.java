/*
 * Binds the cashback QR payment layout to typed fields: a BalanceInfo view, two text views, two
 * RelativeLayout rows and a Button from the app's own view package. Instances come from inflate,
 * which inflates the layout and forwards its root, or from bind on an existing root. bind checks
 * all six ids in a fixed order and throws on the first one absent, so every field of a returned
 * instance is non-null. Unlike the other layouts here, the root is a LinearLayout and no nested
 * binding is built.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.BalanceInfo;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCashbackQrPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Custom view type; the element with id balance_info must be of this class or a subclass, or the
   * lookup's cast fails.
   */
  @NonNull
  public final BalanceInfo balanceInfo;

  @NonNull
  public final AppCompatTextView inTheBranchTxt;

  @NonNull
  public final RelativeLayout layCash;

  @NonNull
  public final RelativeLayout layIdram;

  @NonNull
  public final AppCompatTextView remoteTxt;

  /**
   * Typed as the Button class imported from the app's view package, not android.widget.Button, so
   * the layout element must be that class or a subclass.
   */
  @NonNull
  public final Button transferButton;

  private ActivityCashbackQrPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull BalanceInfo balanceInfo, @NonNull AppCompatTextView inTheBranchTxt,
      @NonNull RelativeLayout layCash, @NonNull RelativeLayout layIdram,
      @NonNull AppCompatTextView remoteTxt, @NonNull Button transferButton) {
    this.rootView = rootView;
    this.balanceInfo = balanceInfo;
    this.inTheBranchTxt = inTheBranchTxt;
    this.layCash = layCash;
    this.layIdram = layIdram;
    this.remoteTxt = remoteTxt;
    this.transferButton = transferButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashbackQrPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashbackQrPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cashback_qr_payment, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashbackQrPaymentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.balance_info;
      BalanceInfo balanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (balanceInfo == null) {
        break missingId;
      }

      id = R.id.in_the_branch_txt;
      AppCompatTextView inTheBranchTxt = ViewBindings.findChildViewById(rootView, id);
      if (inTheBranchTxt == null) {
        break missingId;
      }

      id = R.id.lay_cash;
      RelativeLayout layCash = ViewBindings.findChildViewById(rootView, id);
      if (layCash == null) {
        break missingId;
      }

      id = R.id.lay_idram;
      RelativeLayout layIdram = ViewBindings.findChildViewById(rootView, id);
      if (layIdram == null) {
        break missingId;
      }

      id = R.id.remote_txt;
      AppCompatTextView remoteTxt = ViewBindings.findChildViewById(rootView, id);
      if (remoteTxt == null) {
        break missingId;
      }

      id = R.id.transfer_button;
      Button transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException here.
      return new ActivityCashbackQrPaymentBinding((LinearLayout) rootView, balanceInfo,
          inTheBranchTxt, layCash, layIdram, remoteTxt, transferButton);
    }
    // For example, with no transfer_button in the layout the block breaks with id set to
    // R.id.transfer_button, and the message ends in id/transfer_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
