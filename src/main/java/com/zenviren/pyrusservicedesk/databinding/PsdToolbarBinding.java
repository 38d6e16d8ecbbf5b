/*
 * Binds the toolbar layout: two image buttons, a vendor image, a vendor name label and a title
 * container, all found by id. The root itself is exposed a second time as ticketToolbar. inflate
 * builds the view tree detached and defers to bind, which checks the children in a fixed order.
 * The first absent id ends in a NullPointerException naming it.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;

public final class PsdToolbarBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton psdSearchIb;

  @NonNull
  public final ImageButton psdToolbarRightIb;

  @NonNull
  public final ImageView psdToolbarVendorIv;

  @NonNull
  public final TextView psdToolbarVendorNameTv;

  /**
   * The same object as the root returned by getRoot. bind casts the root for it instead of looking
   * it up as a child.
   */
  @NonNull
  public final ConstraintLayout ticketToolbar;

  @NonNull
  public final LinearLayout titleLl;

  private PsdToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton psdSearchIb,
      @NonNull ImageButton psdToolbarRightIb, @NonNull ImageView psdToolbarVendorIv,
      @NonNull TextView psdToolbarVendorNameTv, @NonNull ConstraintLayout ticketToolbar,
      @NonNull LinearLayout titleLl) {
    this.rootView = rootView;
    this.psdSearchIb = psdSearchIb;
    this.psdToolbarRightIb = psdToolbarRightIb;
    this.psdToolbarVendorIv = psdToolbarVendorIv;
    this.psdToolbarVendorNameTv = psdToolbarVendorNameTv;
    this.ticketToolbar = ticketToolbar;
    this.titleLl = titleLl;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root to parent only if attachToParent is true. A non-null
    // parent is required in that case.
    View root = inflater.inflate(R.layout.psd_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdToolbarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If psd_search_ib is found but psd_toolbar_right_ib is not, id holds
      // R.id.psd_toolbar_right_ib at the break. The message names that child, and the children
      // after it are never looked up.
      id = R.id.psd_search_ib;
      ImageButton psdSearchIb = ViewBindings.findChildViewById(rootView, id);
      if (psdSearchIb == null) {
        break missingId;
      }

      id = R.id.psd_toolbar_right_ib;
      ImageButton psdToolbarRightIb = ViewBindings.findChildViewById(rootView, id);
      if (psdToolbarRightIb == null) {
        break missingId;
      }

      id = R.id.psd_toolbar_vendor_iv;
      ImageView psdToolbarVendorIv = ViewBindings.findChildViewById(rootView, id);
      if (psdToolbarVendorIv == null) {
        break missingId;
      }

      id = R.id.psd_toolbar_vendor_name_tv;
      TextView psdToolbarVendorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (psdToolbarVendorNameTv == null) {
        break missingId;
      }

      // The root is cast here, after four lookups and before titleLl. A root of another type
      // therefore fails with ClassCastException only when those four children exist. A missing
      // earlier child still gives the NullPointerException.
      ConstraintLayout ticketToolbar = (ConstraintLayout) rootView;

      id = R.id.titleLl;
      LinearLayout titleLl = ViewBindings.findChildViewById(rootView, id);
      if (titleLl == null) {
        break missingId;
      }

      // rootView and ticketToolbar receive the same ConstraintLayout instance.
      return new PsdToolbarBinding((ConstraintLayout) rootView, psdSearchIb, psdToolbarRightIb,
          psdToolbarVendorIv, psdToolbarVendorNameTv, ticketToolbar, titleLl);
    }
    // For example, if only titleLl is missing, getResourceName gives a full name ending in
    // id/titleLl for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
