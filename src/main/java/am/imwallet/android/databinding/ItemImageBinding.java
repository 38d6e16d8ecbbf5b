/*
 * Binds item_image, a RelativeLayout item holding one partner-photo ImageView. bind looks up the
 * photo by id and exposes the root twice, through getRoot and as listItem. inflate routes to bind,
 * so an instance exists only when the photo view was found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPartnerPhoto;

  @NonNull
  public final RelativeLayout listItem;

  private ItemImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgPartnerPhoto,
      @NonNull RelativeLayout listItem) {
    this.rootView = rootView;
    this.imgPartnerPhoto = imgPartnerPhoto;
    this.listItem = listItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.img_partner_photo;
      ImageView imgPartnerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPartnerPhoto == null) {
        break missingId;
      }

      // listItem is the root itself rather than a looked-up child, so it needs no missing-id check
      // and is the same object getRoot returns.
      RelativeLayout listItem = (RelativeLayout) rootView;

      return new ItemImageBinding((RelativeLayout) rootView, imgPartnerPhoto, listItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
