/*
 * Holds typed references to the views of the view_item_group_detail layout, so callers reach them
 * without their own lookups. A binding comes from inflate, which inflates the layout and hands the
 * new root to bind, or from bind called directly on a root that is already inflated. bind checks
 * each required child id in a fixed order and throws a NullPointerException naming the first one
 * absent. An instance therefore exists only once all ten looked-up views are non-null.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.PaymentInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewItemGroupDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailsParentLay;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final Switch swiSz;

  @NonNull
  public final Switch swiSz1;

  @NonNull
  public final AppCompatTextView txtDebt;

  @NonNull
  public final AppCompatTextView txtTotalAmount;

  @NonNull
  public final Switch viewItemGroupDetailCheckbox;

  @NonNull
  public final AppCompatTextView viewItemGroupDetailId;

  @NonNull
  public final AppCompatTextView viewItemGroupDetailName;

  @NonNull
  public final PaymentInfo viewItemGroupDetailService;

  @NonNull
  public final PaymentInfo viewItemGroupDetailServicePayment;

  private ViewItemGroupDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailsParentLay, @NonNull ImageView imgType, @NonNull Switch swiSz,
      @NonNull Switch swiSz1, @NonNull AppCompatTextView txtDebt,
      @NonNull AppCompatTextView txtTotalAmount, @NonNull Switch viewItemGroupDetailCheckbox,
      @NonNull AppCompatTextView viewItemGroupDetailId,
      @NonNull AppCompatTextView viewItemGroupDetailName,
      @NonNull PaymentInfo viewItemGroupDetailService,
      @NonNull PaymentInfo viewItemGroupDetailServicePayment) {
    this.rootView = rootView;
    this.detailsParentLay = detailsParentLay;
    this.imgType = imgType;
    this.swiSz = swiSz;
    this.swiSz1 = swiSz1;
    this.txtDebt = txtDebt;
    this.txtTotalAmount = txtTotalAmount;
    this.viewItemGroupDetailCheckbox = viewItemGroupDetailCheckbox;
    this.viewItemGroupDetailId = viewItemGroupDetailId;
    this.viewItemGroupDetailName = viewItemGroupDetailName;
    this.viewItemGroupDetailService = viewItemGroupDetailService;
    this.viewItemGroupDetailServicePayment = viewItemGroupDetailServicePayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's own layout_ attributes yield no
    // layout params; the caller sets them when adding the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens afterwards through addView;
    // passing parent still lets it build the root's layout params from the parent's type. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_item_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemGroupDetailBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException here rather than a missing-id error.
    LinearLayout detailsParentLay = (LinearLayout) rootView;
    int id;
    // Each lookup stores its id in id before searching and breaks out of this block on null, so
    // after a break id holds the id that was missing. Example: if img_type is found but swi_sz is
    // not, the second check breaks while id equals R.id.swi_sz, and the eight later ids are never
    // searched.
    missingId: {
      id = R.id.img_type;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id.
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.swi_sz;
      Switch swiSz = ViewBindings.findChildViewById(rootView, id);
      if (swiSz == null) {
        break missingId;
      }

      id = R.id.swi_sz_1;
      Switch swiSz1 = ViewBindings.findChildViewById(rootView, id);
      if (swiSz1 == null) {
        break missingId;
      }

      id = R.id.txt_debt;
      AppCompatTextView txtDebt = ViewBindings.findChildViewById(rootView, id);
      if (txtDebt == null) {
        break missingId;
      }

      id = R.id.txt_total_amount;
      AppCompatTextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      id = R.id.view_item_group_detail__checkbox;
      Switch viewItemGroupDetailCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (viewItemGroupDetailCheckbox == null) {
        break missingId;
      }

      id = R.id.view_item_group_detail__id;
      AppCompatTextView viewItemGroupDetailId = ViewBindings.findChildViewById(rootView, id);
      if (viewItemGroupDetailId == null) {
        break missingId;
      }

      id = R.id.view_item_group_detail__name;
      AppCompatTextView viewItemGroupDetailName = ViewBindings.findChildViewById(rootView, id);
      if (viewItemGroupDetailName == null) {
        break missingId;
      }

      id = R.id.view_item_group_detail__service;
      PaymentInfo viewItemGroupDetailService = ViewBindings.findChildViewById(rootView, id);
      if (viewItemGroupDetailService == null) {
        break missingId;
      }

      id = R.id.view_item_group_detail__service_payment;
      PaymentInfo viewItemGroupDetailServicePayment = ViewBindings.findChildViewById(rootView, id);
      if (viewItemGroupDetailServicePayment == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every argument meets the constructor's
      // non-null annotations.
      return new ViewItemGroupDetailBinding((LinearLayout) rootView, detailsParentLay, imgType,
          swiSz, swiSz1, txtDebt, txtTotalAmount, viewItemGroupDetailCheckbox, viewItemGroupDetailId,
          viewItemGroupDetailName, viewItemGroupDetailService, viewItemGroupDetailServicePayment);
    }
    // Reached only through a break; the leftover id is turned into its resource name in
    // package:type/entry form, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
