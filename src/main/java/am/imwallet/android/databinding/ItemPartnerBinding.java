/*
 * Wraps the item_partner layout: a RelativeLayout root holding a partner image, a circular logo,
 * NFC, QR and rocket-line icons, a cashback container, and text views for cashback, distance,
 * category and partner name. inflate builds the tree and passes it to bind, which searches for ten
 * children by ID and feeds them, with the root, into the private constructor. layItem is not
 * looked up; it is the root itself, so layItem and getRoot return the same RelativeLayout. Any
 * absent child stops bind with an exception naming that ID.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemPartnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNfc;

  @NonNull
  public final ImageView imgPartner;

  @NonNull
  public final ImageView imgQr;

  @NonNull
  public final ImageView imgRocketLine;

  @NonNull
  public final LinearLayout layCashbackInfo;

  @NonNull
  public final RelativeLayout layItem;

  @NonNull
  public final CircleImageView partnerLogo;

  @NonNull
  public final AppCompatTextView txtCashbackInfo;

  @NonNull
  public final AppCompatTextView txtDistanceInfo;

  @NonNull
  public final AppCompatTextView txtPartnerCategory;

  @NonNull
  public final AppCompatTextView txtPartnerName;

  private ItemPartnerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgNfc,
      @NonNull ImageView imgPartner, @NonNull ImageView imgQr, @NonNull ImageView imgRocketLine,
      @NonNull LinearLayout layCashbackInfo, @NonNull RelativeLayout layItem,
      @NonNull CircleImageView partnerLogo, @NonNull AppCompatTextView txtCashbackInfo,
      @NonNull AppCompatTextView txtDistanceInfo, @NonNull AppCompatTextView txtPartnerCategory,
      @NonNull AppCompatTextView txtPartnerName) {
    this.rootView = rootView;
    this.imgNfc = imgNfc;
    this.imgPartner = imgPartner;
    this.imgQr = imgQr;
    this.imgRocketLine = imgRocketLine;
    this.layCashbackInfo = layCashbackInfo;
    this.layItem = layItem;
    this.partnerLogo = partnerLogo;
    this.txtCashbackInfo = txtCashbackInfo;
    this.txtDistanceInfo = txtDistanceInfo;
    this.txtPartnerCategory = txtPartnerCategory;
    this.txtPartnerName = txtPartnerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own RelativeLayout, which bind
    // casts. parent, when given, still supplies LayoutParams, and it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The ten lookups run from img_nfc to txt_partner_name in the order below. The first one that
    // returns null breaks to the error path with id still holding its ID, so later views are never
    // searched. For example, with img_qr and txt_distance_info both absent, only img_qr is named.
    missingId: {
      id = R.id.img_nfc;
      ImageView imgNfc = ViewBindings.findChildViewById(rootView, id);
      if (imgNfc == null) {
        break missingId;
      }

      id = R.id.img_partner;
      ImageView imgPartner = ViewBindings.findChildViewById(rootView, id);
      if (imgPartner == null) {
        break missingId;
      }

      id = R.id.img_qr;
      ImageView imgQr = ViewBindings.findChildViewById(rootView, id);
      if (imgQr == null) {
        break missingId;
      }

      id = R.id.img_rocket_line;
      ImageView imgRocketLine = ViewBindings.findChildViewById(rootView, id);
      if (imgRocketLine == null) {
        break missingId;
      }

      id = R.id.lay_cashback_info;
      LinearLayout layCashbackInfo = ViewBindings.findChildViewById(rootView, id);
      if (layCashbackInfo == null) {
        break missingId;
      }

      // layItem comes from casting the root, not from a lookup, so id is not updated here and this
      // step cannot trigger the missing-view error. A root that is not a RelativeLayout throws
      // ClassCastException instead.
      RelativeLayout layItem = (RelativeLayout) rootView;

      id = R.id.partner_logo;
      // The lookup is generic over the view type. If the view with this ID is not a
      // CircleImageView, the implicit cast at this assignment throws ClassCastException rather
      // than returning null.
      CircleImageView partnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (partnerLogo == null) {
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

      return new ItemPartnerBinding((RelativeLayout) rootView, imgNfc, imgPartner, imgQr,
          imgRocketLine, layCashbackInfo, layItem, partnerLogo, txtCashbackInfo, txtDistanceInfo,
          txtPartnerCategory, txtPartnerName);
    }
    // This is reached only through a break, with id holding the first missing view's ID.
    // getResourceName expands that ID to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
