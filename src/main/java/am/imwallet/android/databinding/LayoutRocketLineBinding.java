/*
 * Binds layout_rocket_line, exposing twelve child views as public final fields: text views,
 * images, plain views, a nested RelativeLayout and a RocketLineBalanceView. Callers either inflate
 * the layout, which always finishes in bind, or pass an existing tree to bind directly. bind looks
 * up every child by id in turn and constructs the instance only when all are present. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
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

import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutRocketLineBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addImg;

  @NonNull
  public final View addView;

  /**
   * Plain View fields such as this one and the padding views give callers only the base View API
   * unless they cast.
   */
  @NonNull
  public final View balanceView;

  @NonNull
  public final AppCompatTextView descriptionTv;

  /**
   * A child layout located by id beneath the root, distinct from rootView itself.
   */
  @NonNull
  public final RelativeLayout layRocketLine;

  @NonNull
  public final View paddingBankingEndLayout;

  @NonNull
  public final View paddingBankingTitleBottomLayout;

  @NonNull
  public final View paddingBankingTitleTopLayout;

  @NonNull
  public final AppCompatTextView rocketAmount;

  @NonNull
  public final RoundedImageView rocketImg;

  /**
   * The lookup below requires the view under rocket_line_view to be of this class, or the
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final RocketLineBalanceView rocketLineView;

  @NonNull
  public final AppCompatTextView titleTv;

  private LayoutRocketLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addImg, @NonNull View addView, @NonNull View balanceView,
      @NonNull AppCompatTextView descriptionTv, @NonNull RelativeLayout layRocketLine,
      @NonNull View paddingBankingEndLayout, @NonNull View paddingBankingTitleBottomLayout,
      @NonNull View paddingBankingTitleTopLayout, @NonNull AppCompatTextView rocketAmount,
      @NonNull RoundedImageView rocketImg, @NonNull RocketLineBalanceView rocketLineView,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.addView = addView;
    this.balanceView = balanceView;
    this.descriptionTv = descriptionTv;
    this.layRocketLine = layRocketLine;
    this.paddingBankingEndLayout = paddingBankingEndLayout;
    this.paddingBankingTitleBottomLayout = paddingBankingTitleBottomLayout;
    this.paddingBankingTitleTopLayout = paddingBankingTitleTopLayout;
    this.rocketAmount = rocketAmount;
    this.rocketImg = rocketImg;
    this.rocketLineView = rocketLineView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRocketLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRocketLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it later, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rocket_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRocketLineBinding bind(@NonNull View rootView) {
    // Survives the labeled block so that the id of a failed lookup is still known afterwards.
    int id;
    // Each lookup that returns null breaks out at once, in alphabetical field order. For example,
    // if add_img is found but add_view is not, id equals R.id.add_view when control leaves the
    // block.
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

      id = R.id.balance_view;
      View balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.description_tv;
      AppCompatTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.lay_rocket_line;
      RelativeLayout layRocketLine = ViewBindings.findChildViewById(rootView, id);
      if (layRocketLine == null) {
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

      id = R.id.rocket_amount;
      AppCompatTextView rocketAmount = ViewBindings.findChildViewById(rootView, id);
      if (rocketAmount == null) {
        break missingId;
      }

      id = R.id.rocket_img;
      RoundedImageView rocketImg = ViewBindings.findChildViewById(rootView, id);
      if (rocketImg == null) {
        break missingId;
      }

      id = R.id.rocket_line_view;
      RocketLineBalanceView rocketLineView = ViewBindings.findChildViewById(rootView, id);
      if (rocketLineView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all twelve children are found, so a root of
      // the wrong class shows up as ClassCastException rather than as a missing view.
      return new LayoutRocketLineBinding((ConstraintLayout) rootView, addImg, addView, balanceView,
          descriptionTv, layRocketLine, paddingBankingEndLayout, paddingBankingTitleBottomLayout,
          paddingBankingTitleTopLayout, rocketAmount, rocketImg, rocketLineView, titleTv);
    }
    // The resource name, not the bare integer, goes into the message; getResourceName throws
    // Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
