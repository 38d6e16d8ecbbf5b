/*
 * Wraps one inflated history details row and exposes its eleven child views as typed final fields,
 * so callers avoid repeated ID lookups. Both inflate overloads load the layout and pass its root
 * to bind, which resolves each child by ID and builds the instance through the private
 * constructor. bind can also be called on a view inflated elsewhere. The root must be a
 * LinearLayout and every listed child must exist, or bind throws before any instance is made.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HistoryDetailsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout arrowRightLay;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView imgTypeIcon;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final LinearLayout lay3;

  @NonNull
  public final AppCompatTextView paymentInfoValue;

  @NonNull
  public final AppCompatTextView provider;

  @NonNull
  public final AppCompatTextView refNum;

  @NonNull
  public final AppCompatTextView txtOpName;

  @NonNull
  public final AppCompatTextView txtStatus;

  /**
   * Private, so instances come only from bind, after each argument has been found non-null.
   */
  private HistoryDetailsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout arrowRightLay, @NonNull AppCompatTextView date,
      @NonNull ImageView imgStatus, @NonNull ImageView imgTypeIcon, @NonNull View itemDivider,
      @NonNull LinearLayout lay3, @NonNull AppCompatTextView paymentInfoValue,
      @NonNull AppCompatTextView provider, @NonNull AppCompatTextView refNum,
      @NonNull AppCompatTextView txtOpName, @NonNull AppCompatTextView txtStatus) {
    this.rootView = rootView;
    this.arrowRightLay = arrowRightLay;
    this.date = date;
    this.imgStatus = imgStatus;
    this.imgTypeIcon = imgTypeIcon;
    this.itemDivider = itemDivider;
    this.lay3 = lay3;
    this.paymentInfoValue = paymentInfoValue;
    this.provider = provider;
    this.refNum = refNum;
    this.txtOpName = txtOpName;
    this.txtStatus = txtStatus;
  }

  /**
   * Returns the LinearLayout given to the constructor, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_* attributes take no effect until the row is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is done
    // separately so the returned view is the row root rather than the parent.
    View root = inflater.inflate(R.layout.history_details_list_item, parent, false);
    // Setting attachToParent to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryDetailsListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. For
    // example, if date is absent, id is R.id.date, and arrow_right_lay has already been found.
    missingId: {
      id = R.id.arrow_right_lay;
      LinearLayout arrowRightLay = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightLay == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.img_type_icon;
      ImageView imgTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeIcon == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.lay_3;
      LinearLayout lay3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.payment_info_value;
      AppCompatTextView paymentInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoValue == null) {
        break missingId;
      }

      id = R.id.provider;
      AppCompatTextView provider = ViewBindings.findChildViewById(rootView, id);
      if (provider == null) {
        break missingId;
      }

      id = R.id.ref_num;
      AppCompatTextView refNum = ViewBindings.findChildViewById(rootView, id);
      if (refNum == null) {
        break missingId;
      }

      id = R.id.txt_op_name;
      AppCompatTextView txtOpName = ViewBindings.findChildViewById(rootView, id);
      if (txtOpName == null) {
        break missingId;
      }

      id = R.id.txt_status;
      AppCompatTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if every
      // child was found.
      return new HistoryDetailsListItemBinding((LinearLayout) rootView, arrowRightLay, date,
          imgStatus, imgTypeIcon, itemDivider, lay3, paymentInfoValue, provider, refNum, txtOpName,
          txtStatus);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
