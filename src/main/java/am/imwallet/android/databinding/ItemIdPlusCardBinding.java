/*
 * Binds item_id_plus_card, a card item with a ConstraintLayout root, and exposes twelve child
 * views: title, amount and card-number texts, icon, arrow and rounded background images, a
 * RelativeLayout wallet container and several views held only as plain View. inflate builds the
 * tree and hands it to bind. bind resolves all twelve ids in a fixed order and builds the binding
 * only when every one exists, so every public field is non-null. The root itself is kept private
 * and returned by getRoot.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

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

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemIdPlusCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any widget for this id, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View addView;

  @NonNull
  public final AppCompatTextView amountTv;

  @NonNull
  public final AppCompatImageView arrowImg;

  @NonNull
  public final RoundedImageView backgroundImg;

  @NonNull
  public final View balanceView;

  @NonNull
  public final AppCompatTextView cardNumberTv;

  @NonNull
  public final AppCompatImageView iconImg;

  @NonNull
  public final RelativeLayout layoutWallet;

  /**
   * This field and the next two are plain View references, so any widget type with these ids
   * satisfies bind.
   */
  @NonNull
  public final View paddingBankingEndLayout;

  @NonNull
  public final View paddingBankingTitleBottomLayout;

  @NonNull
  public final View paddingBankingTitleTopLayout;

  @NonNull
  public final AppCompatTextView titleTv;

  private ItemIdPlusCardBinding(@NonNull ConstraintLayout rootView, @NonNull View addView,
      @NonNull AppCompatTextView amountTv, @NonNull AppCompatImageView arrowImg,
      @NonNull RoundedImageView backgroundImg, @NonNull View balanceView,
      @NonNull AppCompatTextView cardNumberTv, @NonNull AppCompatImageView iconImg,
      @NonNull RelativeLayout layoutWallet, @NonNull View paddingBankingEndLayout,
      @NonNull View paddingBankingTitleBottomLayout, @NonNull View paddingBankingTitleTopLayout,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.addView = addView;
    this.amountTv = amountTv;
    this.arrowImg = arrowImg;
    this.backgroundImg = backgroundImg;
    this.balanceView = balanceView;
    this.cardNumberTv = cardNumberTv;
    this.iconImg = iconImg;
    this.layoutWallet = layoutWallet;
    this.paddingBankingEndLayout = paddingBankingEndLayout;
    this.paddingBankingTitleBottomLayout = paddingBankingTitleBottomLayout;
    this.paddingBankingTitleTopLayout = paddingBankingTitleTopLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdPlusCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against one and the
    // tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdPlusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_id_plus_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdPlusCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each break leaves id holding the id that failed, so the code after the block reports exactly
    // that view. Example: if the first eleven lookups succeed and title_tv is absent, id equals
    // R.id.title_tv when the break runs, and the message ends with its resource name.
    missingId: {
      id = R.id.add_view;
      View addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.amount_tv;
      AppCompatTextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.arrow_img;
      AppCompatImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.background_img;
      // findChildViewById casts generically, so a view of another type under this id surfaces as
      // ClassCastException at this assignment rather than as a missing id.
      RoundedImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = R.id.balance_view;
      View balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.card_number_tv;
      AppCompatTextView cardNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTv == null) {
        break missingId;
      }

      id = R.id.icon_img;
      AppCompatImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.layout_wallet;
      RelativeLayout layoutWallet = ViewBindings.findChildViewById(rootView, id);
      if (layoutWallet == null) {
        break missingId;
      }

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

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root. Arguments must follow the constructor's
      // parameter order, since several share the type View and a swap would compile silently.
      return new ItemIdPlusCardBinding((ConstraintLayout) rootView, addView, amountTv, arrowImg,
          backgroundImg, balanceView, cardNumberTv, iconImg, layoutWallet, paddingBankingEndLayout,
          paddingBankingTitleBottomLayout, paddingBankingTitleTopLayout, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
