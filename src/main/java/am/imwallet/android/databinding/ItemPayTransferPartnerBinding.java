/*
 * View binding for item_pay_transfer_partner, whose root is a ConstraintLayout. inflate creates
 * the layout detached, adds it to the parent when attachToParent is true, and then calls bind.
 * bind finds six children by id in a fixed order and fails on the first one missing. The class
 * only stores view references and sets no data on them.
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

public final class ItemPayTransferPartnerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView counterTv;

  @NonNull
  public final AppCompatImageView iconImg;

  @NonNull
  public final RelativeLayout layPayTransferPartner;

  @NonNull
  public final AppCompatTextView nameTv;

  /**
   * Like paddingPayTransferTopLayout, this is declared as a plain View, so a layout change to a
   * different view type needs no change here.
   */
  @NonNull
  public final View paddingBankingTitleBottomLayout;

  @NonNull
  public final View paddingPayTransferTopLayout;

  private ItemPayTransferPartnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView counterTv, @NonNull AppCompatImageView iconImg,
      @NonNull RelativeLayout layPayTransferPartner, @NonNull AppCompatTextView nameTv,
      @NonNull View paddingBankingTitleBottomLayout, @NonNull View paddingPayTransferTopLayout) {
    this.rootView = rootView;
    this.counterTv = counterTv;
    this.iconImg = iconImg;
    this.layPayTransferPartner = layPayTransferPartner;
    this.nameTv = nameTv;
    this.paddingBankingTitleBottomLayout = paddingBankingTitleBottomLayout;
    this.paddingPayTransferTopLayout = paddingPayTransferTopLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayTransferPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayTransferPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; the layout is attached explicitly on the next
    // lines.
    View root = inflater.inflate(R.layout.item_pay_transfer_partner, parent, false);
    // A null parent with attachToParent set to true fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayTransferPartnerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order written, so if both counter_tv and name_tv are missing, the
    // exception names counter_tv.
    missingId: {
      id = R.id.counter_tv;
      AppCompatTextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.icon_img;
      AppCompatImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.lay_pay_transfer_partner;
      // findChildViewById returns the view already typed, so an id that points to a view of
      // another class fails at this assignment rather than returning null.
      RelativeLayout layPayTransferPartner = ViewBindings.findChildViewById(rootView, id);
      if (layPayTransferPartner == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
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

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemPayTransferPartnerBinding((ConstraintLayout) rootView, counterTv, iconImg,
          layPayTransferPartner, nameTv, paddingBankingTitleBottomLayout,
          paddingPayTransferTopLayout);
    }
    // id holds the first missing view's id, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so any caller of inflate or bind can receive
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
