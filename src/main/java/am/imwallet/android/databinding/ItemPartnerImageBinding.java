/*
 * Wraps the item_partner_image layout, a RelativeLayout root with a partner photo, a
 * RelativeLayout badge for the image count, and the count text. bind finds those three children by
 * ID and takes the root itself as listItem, so listItem and getRoot are one view. The private
 * constructor receives only views that bind has located. The first missing view ends bind with an
 * exception.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPartnerImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPartnerPhoto;

  @NonNull
  public final RelativeLayout layImgCount;

  @NonNull
  public final RelativeLayout listItem;

  @NonNull
  public final AppCompatTextView txtImageCount;

  private ItemPartnerImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPartnerPhoto, @NonNull RelativeLayout layImgCount,
      @NonNull RelativeLayout listItem, @NonNull AppCompatTextView txtImageCount) {
    this.rootView = rootView;
    this.imgPartnerPhoto = imgPartnerPhoto;
    this.layImgCount = layImgCount;
    this.listItem = listItem;
    this.txtImageCount = txtImageCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes this return the inflated RelativeLayout rather than parent, which bind
    // casts. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_partner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order is img_partner_photo, lay_img_count, txt_image_count, and a null stops the search
    // there. If lay_img_count is missing, txt_image_count is never looked up.
    missingId: {
      id = R.id.img_partner_photo;
      ImageView imgPartnerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPartnerPhoto == null) {
        break missingId;
      }

      id = R.id.lay_img_count;
      // The view at this ID must be a RelativeLayout; another type makes the implicit generic cast
      // throw ClassCastException.
      RelativeLayout layImgCount = ViewBindings.findChildViewById(rootView, id);
      if (layImgCount == null) {
        break missingId;
      }

      // listItem is the root cast, not a lookup, so this step can fail only with
      // ClassCastException. id still holds lay_img_count's value here but is overwritten before
      // any later break.
      RelativeLayout listItem = (RelativeLayout) rootView;

      id = R.id.txt_image_count;
      AppCompatTextView txtImageCount = ViewBindings.findChildViewById(rootView, id);
      if (txtImageCount == null) {
        break missingId;
      }

      return new ItemPartnerImageBinding((RelativeLayout) rootView, imgPartnerPhoto, layImgCount,
          listItem, txtImageCount);
    }
    // This is reached only by a break; getResourceName gives the full name of the ID that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
