/*
 * Binds the group header layout of the pay/transfer list. The root ConstraintLayout contains an
 * icon, a title text view, a RelativeLayout container and two views bound as plain View. Inflate
 * creates the tree and hands the root to bind. Bind looks up the five children in a fixed order
 * and builds the instance only when all are present. Otherwise it throws a NullPointerException
 * naming the first missing id.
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

public final class ItemPayTransferGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImg;

  @NonNull
  public final RelativeLayout layPayTransferGroup;

  /**
   * Bound as plain View, so any view type with this id passes the lookup; the next field is bound
   * the same way.
   */
  @NonNull
  public final View paddingBankingTitleBottomLayout;

  @NonNull
  public final View paddingPayTransferTopLayout;

  @NonNull
  public final AppCompatTextView titleTv;

  private ItemPayTransferGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImg, @NonNull RelativeLayout layPayTransferGroup,
      @NonNull View paddingBankingTitleBottomLayout, @NonNull View paddingPayTransferTopLayout,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.iconImg = iconImg;
    this.layPayTransferGroup = layPayTransferGroup;
    this.paddingBankingTitleBottomLayout = paddingBankingTitleBottomLayout;
    this.paddingPayTransferTopLayout = paddingPayTransferTopLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayTransferGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root carries no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayTransferGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. addView attaches the root on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pay_transfer_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayTransferGroupBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // id tracks the current lookup, so after a break it names the failed view. If icon_img and
    // lay_pay_transfer_group are found but padding_banking_title_bottom_layout is not, the message
    // names that id.
    missingId: {
      id = R.id.icon_img;
      AppCompatImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.lay_pay_transfer_group;
      RelativeLayout layPayTransferGroup = ViewBindings.findChildViewById(rootView, id);
      if (layPayTransferGroup == null) {
        break missingId;
      }

      id = R.id.padding_banking_title_bottom_layout;
      View paddingBankingTitleBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (paddingBankingTitleBottomLayout == null) {
        break missingId;
      }

      id = R.id.padding_pay_transfer_top_layout;
      View paddingPayTransferTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (paddingPayTransferTopLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemPayTransferGroupBinding((ConstraintLayout) rootView, iconImg,
          layPayTransferGroup, paddingBankingTitleBottomLayout, paddingPayTransferTopLayout,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
