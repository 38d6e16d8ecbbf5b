/*
 * Binds the layout_wallet layout, rooted at a ConstraintLayout, to thirteen typed child views. The
 * inflate overloads create the tree and pass its root to bind. bind resolves each child in a fixed
 * order and builds the binding only when all of them exist. A missing child aborts with a
 * NullPointerException that carries that child's resource name. The fields are public and final,
 * so the views are shared with whoever holds the binding and cannot be replaced.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.RocketLineBalanceView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutWalletBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout; bind's cast is what gives it that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addImg;

  @NonNull
  public final View addView;

  @NonNull
  public final AppCompatTextView applyTv;

  /**
   * Typed as plain View, so any widget with the balance_view id passes the lookup; callers get no
   * subclass API from this field.
   */
  @NonNull
  public final View balanceView;

  @NonNull
  public final AppCompatImageView cardImg;

  @NonNull
  public final AppCompatTextView cardNumberTv;

  @NonNull
  public final RelativeLayout layoutWallet;

  @NonNull
  public final View paddingBankingEndLayout;

  @NonNull
  public final View paddingBankingTitleBottomLayout;

  @NonNull
  public final View paddingBankingTitleTopLayout;

  @NonNull
  public final RocketLineBalanceView rocketLineView;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView walletAmountTv;

  /**
   * Private, so instances exist only after bind has found all thirteen children.
   */
  private LayoutWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addImg, @NonNull View addView, @NonNull AppCompatTextView applyTv,
      @NonNull View balanceView, @NonNull AppCompatImageView cardImg,
      @NonNull AppCompatTextView cardNumberTv, @NonNull RelativeLayout layoutWallet,
      @NonNull View paddingBankingEndLayout, @NonNull View paddingBankingTitleBottomLayout,
      @NonNull View paddingBankingTitleTopLayout,
      @NonNull RocketLineBalanceView rocketLineView, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatTextView walletAmountTv) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.addView = addView;
    this.applyTv = applyTv;
    this.balanceView = balanceView;
    this.cardImg = cardImg;
    this.cardNumberTv = cardNumberTv;
    this.layoutWallet = layoutWallet;
    this.paddingBankingEndLayout = paddingBankingEndLayout;
    this.paddingBankingTitleBottomLayout = paddingBankingTitleBottomLayout;
    this.paddingBankingTitleTopLayout = paddingBankingTitleTopLayout;
    this.rocketLineView = rocketLineView;
    this.titleTv = titleTv;
    this.walletAmountTv = walletAmountTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root is left detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return parent and bind would
    // search the wrong view. parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_wallet, parent, false);
    if (attachToParent) {
      // Manual attach: when attachToParent is true, parent must be non-null because addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error can name the first missing view.
    int id;
    // Lookups run in field order and stop at the first null, so with several children absent, only
    // the earliest in this order is named.
    missingId: {
      id = R.id.add_img;
      AppCompatImageView addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.add_view;
      View addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.apply_tv;
      AppCompatTextView applyTv = ViewBindings.findChildViewById(rootView, id);
      if (applyTv == null) {
        break missingId;
      }

      id = R.id.balance_view;
      View balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.card_img;
      AppCompatImageView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.card_number_tv;
      AppCompatTextView cardNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTv == null) {
        break missingId;
      }

      // layout_wallet is found by a search below rootView, so it is a child RelativeLayout, not
      // the ConstraintLayout root.
      id = R.id.layout_wallet;
      RelativeLayout layoutWallet = ViewBindings.findChildViewById(rootView, id);
      if (layoutWallet == null) {
        break missingId;
      }

      // The three padding fields are plain Views. Only their presence under rootView is checked,
      // not their widget type.
      id = R.id.padding_banking_end_layout;
      View paddingBankingEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (paddingBankingEndLayout == null) {
        break missingId;
      }

      id = R.id.padding_banking_title_bottom_layout;
      View paddingBankingTitleBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (paddingBankingTitleBottomLayout == null) {
        break missingId;
      }

      id = R.id.padding_banking_title_top_layout;
      View paddingBankingTitleTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (paddingBankingTitleTopLayout == null) {
        break missingId;
      }

      id = R.id.rocket_line_view;
      // The lookup is generic, so the found view is cast to the declared field type; a different
      // widget type with this id would throw ClassCastException rather than return null.
      RocketLineBalanceView rocketLineView = ViewBindings.findChildViewById(rootView, id);
      if (rocketLineView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wallet_amount_tv;
      AppCompatTextView walletAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (walletAmountTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // every child was found.
      return new LayoutWalletBinding((ConstraintLayout) rootView, addImg, addView, applyTv,
          balanceView, cardImg, cardNumberTv, layoutWallet, paddingBankingEndLayout,
          paddingBankingTitleBottomLayout, paddingBankingTitleTopLayout, rocketLineView, titleTv,
          walletAmountTv);
    }
    // Example: if the first twelve lookups pass and wallet_amount_tv is absent, id holds
    // R.id.wallet_amount_tv, and the message ends with "<package>:id/wallet_amount_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
