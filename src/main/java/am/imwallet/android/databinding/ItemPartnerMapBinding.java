/*
 * Holds direct references to the views of the partner map item layout, so callers can reach them
 * without repeated lookups. Either inflate method builds the view tree and passes its root to
 * bind. Bind can also be called alone on a view already inflated from the same layout. It looks up
 * each required child by id and hands the results to the private constructor. A missing child
 * stops binding with a NullPointerException naming the first absent id, so an instance exists only
 * once every field is set, and the final fields never change afterwards.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPartnerMapBinding implements ViewBinding {
  /**
   * Root of the layout and the view getRoot returns; layItem refers to this same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPartner;

  @NonNull
  public final LinearLayout layCashbackInfo;

  @NonNull
  public final RelativeLayout layItem;

  @NonNull
  public final CardView layMain;

  @NonNull
  public final RelativeLayout layRaring;

  @NonNull
  public final RatingBar partnerRating;

  @NonNull
  public final AppCompatTextView txtCashbackInfo;

  @NonNull
  public final AppCompatTextView txtDistanceInfo;

  @NonNull
  public final AppCompatTextView txtPartnerCategory;

  @NonNull
  public final AppCompatTextView txtPartnerName;

  @NonNull
  public final AppCompatTextView txtPartnerRating;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private ItemPartnerMapBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgPartner,
      @NonNull LinearLayout layCashbackInfo, @NonNull RelativeLayout layItem,
      @NonNull CardView layMain, @NonNull RelativeLayout layRaring, @NonNull RatingBar partnerRating,
      @NonNull AppCompatTextView txtCashbackInfo, @NonNull AppCompatTextView txtDistanceInfo,
      @NonNull AppCompatTextView txtPartnerCategory, @NonNull AppCompatTextView txtPartnerName,
      @NonNull AppCompatTextView txtPartnerRating) {
    this.rootView = rootView;
    this.imgPartner = imgPartner;
    this.layCashbackInfo = layCashbackInfo;
    this.layItem = layItem;
    this.layMain = layMain;
    this.layRaring = layRaring;
    this.partnerRating = partnerRating;
    this.txtCashbackInfo = txtCashbackInfo;
    this.txtDistanceInfo = txtDistanceInfo;
    this.txtPartnerCategory = txtPartnerCategory;
    this.txtPartnerName = txtPartnerName;
    this.txtPartnerRating = txtPartnerRating;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no container layout parameters
   * until it is added somewhere.
   */
  @NonNull
  public static ItemPartnerMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemPartnerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater apply the parent's layout
    // parameters, while attachment happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.item_partner_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerMapBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup so that after a break it still names the view that failed. For
    // example, if the first six lookups succeed and txt_distance_info is absent, the exception
    // message ends with that id's resource name.
    missingId: {
      id = R.id.img_partner;
      ImageView imgPartner = ViewBindings.findChildViewById(rootView, id);
      if (imgPartner == null) {
        break missingId;
      }

      id = R.id.lay_cashback_info;
      LinearLayout layCashbackInfo = ViewBindings.findChildViewById(rootView, id);
      if (layCashbackInfo == null) {
        break missingId;
      }

      // layItem is the root itself, taken by cast instead of lookup because findChildViewById
      // searches only the root's children. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout layItem = (RelativeLayout) rootView;

      id = R.id.lay_main;
      CardView layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_raring;
      RelativeLayout layRaring = ViewBindings.findChildViewById(rootView, id);
      if (layRaring == null) {
        break missingId;
      }

      id = R.id.partner_rating;
      RatingBar partnerRating = ViewBindings.findChildViewById(rootView, id);
      if (partnerRating == null) {
        break missingId;
      }

      id = R.id.txt_cashback_info;
      AppCompatTextView txtCashbackInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCashbackInfo == null) {
        break missingId;
      }

      id = R.id.txt_distance_info;
      AppCompatTextView txtDistanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtDistanceInfo == null) {
        break missingId;
      }

      id = R.id.txt_partner_category;
      AppCompatTextView txtPartnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerCategory == null) {
        break missingId;
      }

      id = R.id.txt_partner_name;
      AppCompatTextView txtPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerName == null) {
        break missingId;
      }

      id = R.id.txt_partner_rating;
      AppCompatTextView txtPartnerRating = ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerRating == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layItem.
      return new ItemPartnerMapBinding((RelativeLayout) rootView, imgPartner, layCashbackInfo,
          layItem, layMain, layRaring, partnerRating, txtCashbackInfo, txtDistanceInfo,
          txtPartnerCategory, txtPartnerName, txtPartnerRating);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
