/*
 * Turns an inflated view tree into an object whose final fields hold its required child views, so
 * callers can reach them without repeated lookups. inflate inflates the layout and hands the root
 * to bind. bind looks up each child by resource ID, stops at the first one not found and throws;
 * otherwise it passes every view to the private constructor. The object only holds references, so
 * the views stay in the hierarchy they belong to, and getRoot returns the top view for adding to a
 * screen.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

public final class AlipaySuccessLayoutBinding implements ViewBinding {
  /**
   * The top view of the tree. bind casts whatever view it is given to RelativeLayout, so a root of
   * any other type fails with ClassCastException before this is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView alipayDescriptionIv;

  @NonNull
  public final LinearLayoutCompat alipayDescriptionLay;

  @NonNull
  public final AppCompatTextView alipayDescriptionTv;

  /**
   * Holds the same object as rootView: bind takes it from the root by a cast, not by an ID lookup,
   * so this is the root under another field name.
   */
  @NonNull
  public final RelativeLayout alipayLy;

  @NonNull
  public final LinearLayoutCompat amountInfoLay;

  @NonNull
  public final AppCompatTextView amountTv;

  @NonNull
  public final AppCompatTextView discountTv;

  @NonNull
  public final RelativeLayout layDiscount;

  @NonNull
  public final AppCompatTextView merchantNameTv;

  @NonNull
  public final RelativeLayout oneDramInfoLay;

  @NonNull
  public final AppCompatTextView oneDramInfoTv;

  @NonNull
  public final AppCompatTextView originalAmountTv;

  @NonNull
  public final AppCompatTextView rateTv;

  @NonNull
  public final MaterialDivider seperatorFirst;

  @NonNull
  public final MaterialDivider seperatorSecond;

  @NonNull
  public final MaterialDivider seperatorThird;

  @NonNull
  public final LinearLayout transferInfoLay;

  /**
   * Private, so bind is the only way to build an instance, and every argument has been checked
   * non-null before it gets here; it only stores references.
   */
  private AlipaySuccessLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView alipayDescriptionIv,
      @NonNull LinearLayoutCompat alipayDescriptionLay,
      @NonNull AppCompatTextView alipayDescriptionTv, @NonNull RelativeLayout alipayLy,
      @NonNull LinearLayoutCompat amountInfoLay, @NonNull AppCompatTextView amountTv,
      @NonNull AppCompatTextView discountTv, @NonNull RelativeLayout layDiscount,
      @NonNull AppCompatTextView merchantNameTv, @NonNull RelativeLayout oneDramInfoLay,
      @NonNull AppCompatTextView oneDramInfoTv, @NonNull AppCompatTextView originalAmountTv,
      @NonNull AppCompatTextView rateTv, @NonNull MaterialDivider seperatorFirst,
      @NonNull MaterialDivider seperatorSecond, @NonNull MaterialDivider seperatorThird,
      @NonNull LinearLayout transferInfoLay) {
    this.rootView = rootView;
    this.alipayDescriptionIv = alipayDescriptionIv;
    this.alipayDescriptionLay = alipayDescriptionLay;
    this.alipayDescriptionTv = alipayDescriptionTv;
    this.alipayLy = alipayLy;
    this.amountInfoLay = amountInfoLay;
    this.amountTv = amountTv;
    this.discountTv = discountTv;
    this.layDiscount = layDiscount;
    this.merchantNameTv = merchantNameTv;
    this.oneDramInfoLay = oneDramInfoLay;
    this.oneDramInfoTv = oneDramInfoTv;
    this.originalAmountTv = originalAmountTv;
    this.rateTv = rateTv;
    this.seperatorFirst = seperatorFirst;
    this.seperatorSecond = seperatorSecond;
    this.seperatorThird = seperatorThird;
    this.transferInfoLay = transferInfoLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach, so the root gets no layout
   * params from a parent until something adds it to one.
   */
  @NonNull
  public static AlipaySuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlipaySuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps the inflated view itself as the value
    // handed to bind. With true and a parent, LayoutInflater would return the parent instead, and
    // bind would search the wrong tree. When a parent is given it still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.alipay_success_layout, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from the same layout. Each lookup goes through
   * ViewBindings.findChildViewById and is assigned to a typed local, so a view with the right ID
   * but another class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static AlipaySuccessLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID whose view was not found.
    // Lookups run in field order, so only the first missing one is reported.
    int id;
    missingId: {
      id = R.id.alipay_description_iv;
      AppCompatImageView alipayDescriptionIv = ViewBindings.findChildViewById(rootView, id);
      if (alipayDescriptionIv == null) {
        break missingId;
      }

      id = R.id.alipay_description_lay;
      LinearLayoutCompat alipayDescriptionLay = ViewBindings.findChildViewById(rootView, id);
      if (alipayDescriptionLay == null) {
        break missingId;
      }

      id = R.id.alipay_description_tv;
      AppCompatTextView alipayDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (alipayDescriptionTv == null) {
        break missingId;
      }

      RelativeLayout alipayLy = (RelativeLayout) rootView;

      id = R.id.amount_info_lay;
      LinearLayoutCompat amountInfoLay = ViewBindings.findChildViewById(rootView, id);
      if (amountInfoLay == null) {
        break missingId;
      }

      id = R.id.amount_tv;
      AppCompatTextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.discount_tv;
      AppCompatTextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.lay_discount;
      RelativeLayout layDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layDiscount == null) {
        break missingId;
      }

      id = R.id.merchant_name_tv;
      AppCompatTextView merchantNameTv = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameTv == null) {
        break missingId;
      }

      id = R.id.one_dram_info_lay;
      RelativeLayout oneDramInfoLay = ViewBindings.findChildViewById(rootView, id);
      if (oneDramInfoLay == null) {
        break missingId;
      }

      id = R.id.one_dram_info_tv;
      AppCompatTextView oneDramInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (oneDramInfoTv == null) {
        break missingId;
      }

      id = R.id.original_amount_tv;
      AppCompatTextView originalAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (originalAmountTv == null) {
        break missingId;
      }

      id = R.id.rate_tv;
      AppCompatTextView rateTv = ViewBindings.findChildViewById(rootView, id);
      if (rateTv == null) {
        break missingId;
      }

      id = R.id.seperator_first;
      MaterialDivider seperatorFirst = ViewBindings.findChildViewById(rootView, id);
      if (seperatorFirst == null) {
        break missingId;
      }

      id = R.id.seperator_second;
      MaterialDivider seperatorSecond = ViewBindings.findChildViewById(rootView, id);
      if (seperatorSecond == null) {
        break missingId;
      }

      id = R.id.seperator_third;
      MaterialDivider seperatorThird = ViewBindings.findChildViewById(rootView, id);
      if (seperatorThird == null) {
        break missingId;
      }

      id = R.id.transfer_info_lay;
      LinearLayout transferInfoLay = ViewBindings.findChildViewById(rootView, id);
      if (transferInfoLay == null) {
        break missingId;
      }

      return new AlipaySuccessLayoutBinding((RelativeLayout) rootView, alipayDescriptionIv,
          alipayDescriptionLay, alipayDescriptionTv, alipayLy, amountInfoLay, amountTv, discountTv,
          layDiscount, merchantNameTv, oneDramInfoLay, oneDramInfoTv, originalAmountTv, rateTv,
          seperatorFirst, seperatorSecond, seperatorThird, transferInfoLay);
    }
    // Reached only by a break. getResourceName turns the failed integer ID into its full resource
    // name, so the message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
