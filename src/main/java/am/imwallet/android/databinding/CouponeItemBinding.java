/*
 * Holds typed references to the coupone_item layout's root RelativeLayout and ten of its child
 * views, so callers read fields instead of searching by ID. Both inflate overloads end in bind.
 * bind looks up every child by ID and only then calls the private constructor, so an instance
 * exists only when all eleven references were found. A layout lacking any listed ID, or whose root
 * is not a RelativeLayout, makes bind throw instead of returning a partly filled object.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CouponeItemBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; the cast in bind is what makes it a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout errorLay;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final AppCompatTextView txtAmount;

  @NonNull
  public final AppCompatTextView txtAmountText;

  @NonNull
  public final AppCompatTextView txtCouponId;

  @NonNull
  public final AppCompatTextView txtDate;

  @NonNull
  public final AppCompatTextView txtDateText;

  /**
   * txtStatus is a plain TextView while the other text fields are AppCompatTextView. bind assigns
   * the found view straight into these types, so a view of another class under the same ID fails
   * with ClassCastException.
   */
  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final AppCompatTextView txtTrId;

  @NonNull
  public final AppCompatTextView txtTrIdText;

  private CouponeItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout errorLay,
      @NonNull ImageView imgGift, @NonNull AppCompatTextView txtAmount,
      @NonNull AppCompatTextView txtAmountText, @NonNull AppCompatTextView txtCouponId,
      @NonNull AppCompatTextView txtDate, @NonNull AppCompatTextView txtDateText,
      @NonNull TextView txtStatus, @NonNull AppCompatTextView txtTrId,
      @NonNull AppCompatTextView txtTrIdText) {
    this.rootView = rootView;
    this.errorLay = errorLay;
    this.imgGift = imgGift;
    this.txtAmount = txtAmount;
    this.txtAmountText = txtAmountText;
    this.txtCouponId = txtCouponId;
    this.txtDate = txtDate;
    this.txtDateText = txtDateText;
    this.txtStatus = txtStatus;
    this.txtTrId = txtTrId;
    this.txtTrIdText = txtTrIdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static CouponeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attachment is always false here. If inflate
    // attached, it would return parent rather than the inflated root, and bind would then search
    // the wrong view.
    View root = inflater.inflate(R.layout.coupone_item, parent, false);
    // A true attachToParent needs a non-null parent, since the view is added through
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup leaves this labeled block with id still holding the ID that failed. For
    // example, if txt_amount is absent, the block exits at its check and the seven later IDs are
    // never tried.
    missingId: {
      id = R.id.error_lay;
      RelativeLayout errorLay = ViewBindings.findChildViewById(rootView, id);
      if (errorLay == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      AppCompatTextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_amount_text;
      AppCompatTextView txtAmountText = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountText == null) {
        break missingId;
      }

      id = R.id.txt_coupon_id;
      AppCompatTextView txtCouponId = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponId == null) {
        break missingId;
      }

      id = R.id.txt_date;
      AppCompatTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_date_text;
      AppCompatTextView txtDateText = ViewBindings.findChildViewById(rootView, id);
      if (txtDateText == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_tr_id;
      AppCompatTextView txtTrId = ViewBindings.findChildViewById(rootView, id);
      if (txtTrId == null) {
        break missingId;
      }

      id = R.id.txt_tr_id_text;
      AppCompatTextView txtTrIdText = ViewBindings.findChildViewById(rootView, id);
      if (txtTrIdText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when every child was
      // found.
      return new CouponeItemBinding((RelativeLayout) rootView, errorLay, imgGift, txtAmount,
          txtAmountText, txtCouponId, txtDate, txtDateText, txtStatus, txtTrId, txtTrIdText);
    }
    // getResourceName gives the package:type/name form, so the message names the absent view by
    // its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
