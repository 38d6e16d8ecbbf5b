/*
 * Holds typed references to thirteen child views of layout_rocket_card: text views, images, a
 * nested RelativeLayout and plain views. inflate creates the tree from that resource and always
 * ends in bind. bind resolves each child by id in a fixed order and builds the instance only once
 * every child is found. The first absent id ends binding with a NullPointerException that names
 * that resource, so a caller gets either a complete binding or none.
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

public final class LayoutRocketCardBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addImg;

  /**
   * Typed as plain View, so callers must cast to use widget-specific methods; the same holds for
   * balanceView and the three padding views.
   */
  @NonNull
  public final View addView;

  @NonNull
  public final AppCompatTextView amountTv;

  @NonNull
  public final AppCompatTextView applyTv;

  @NonNull
  public final View balanceView;

  @NonNull
  public final AppCompatImageView cardImg;

  @NonNull
  public final AppCompatTextView cardNumberTv;

  /**
   * A nested layout found by id among the root's children, so it is a different object from
   * rootView.
   */
  @NonNull
  public final RelativeLayout layRocketCard;

  @NonNull
  public final View paddingBankingEndLayout;

  @NonNull
  public final View paddingBankingTitleBottomLayout;

  @NonNull
  public final View paddingBankingTitleTopLayout;

  @NonNull
  public final RoundedImageView rocketCardImg;

  @NonNull
  public final AppCompatTextView titleTv;

  private LayoutRocketCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addImg, @NonNull View addView,
      @NonNull AppCompatTextView amountTv, @NonNull AppCompatTextView applyTv,
      @NonNull View balanceView, @NonNull AppCompatImageView cardImg,
      @NonNull AppCompatTextView cardNumberTv, @NonNull RelativeLayout layRocketCard,
      @NonNull View paddingBankingEndLayout, @NonNull View paddingBankingTitleBottomLayout,
      @NonNull View paddingBankingTitleTopLayout, @NonNull RoundedImageView rocketCardImg,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.addView = addView;
    this.amountTv = amountTv;
    this.applyTv = applyTv;
    this.balanceView = balanceView;
    this.cardImg = cardImg;
    this.cardNumberTv = cardNumberTv;
    this.layRocketCard = layRocketCard;
    this.paddingBankingEndLayout = paddingBankingEndLayout;
    this.paddingBankingTitleBottomLayout = paddingBankingTitleBottomLayout;
    this.paddingBankingTitleTopLayout = paddingBankingTitleTopLayout;
    this.rocketCardImg = rocketCardImg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRocketCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRocketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root that parent's layout
    // params without adding it; attachToParent alone decides whether addView runs.
    View root = inflater.inflate(R.layout.layout_rocket_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRocketCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Lookups run in alphabetical order of field name. If both amount_tv and title_tv were absent,
    // the break at amount_tv happens first, so only that id reaches the error message.
    missingId: {
      id = R.id.add_img;
      // The result is cast to the declared type on assignment, so a view with this id but a
      // different class throws ClassCastException here instead of returning null.
      AppCompatImageView addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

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

      id = R.id.lay_rocket_card;
      RelativeLayout layRocketCard = ViewBindings.findChildViewById(rootView, id);
      if (layRocketCard == null) {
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

      id = R.id.rocket_card_img;
      RoundedImageView rocketCardImg = ViewBindings.findChildViewById(rootView, id);
      if (rocketCardImg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all thirteen lookups succeed; a root of
      // another class then throws ClassCastException, not the NullPointerException used for
      // missing children.
      return new LayoutRocketCardBinding((ConstraintLayout) rootView, addImg, addView, amountTv,
          applyTv, balanceView, cardImg, cardNumberTv, layRocketCard, paddingBankingEndLayout,
          paddingBankingTitleBottomLayout, paddingBankingTitleTopLayout, rocketCardImg, titleTv);
    }
    // getResourceName turns the failed numeric id into its full resource name, and it throws
    // Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
