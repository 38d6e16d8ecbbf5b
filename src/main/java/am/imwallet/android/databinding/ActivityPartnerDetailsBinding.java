/*
 * Holds typed references to the views of the partner details layout so screen code can reach them
 * as fields instead of looking each one up by id. Control enters through one of the two inflate
 * methods, which build the view tree from R.layout.activity_partner_details, or through bind,
 * which takes a tree that already exists. Both paths end in bind, which finds every required view
 * and hands them all to the private constructor. The resulting object never changes: each field is
 * final and set once, and getRoot returns the top RelativeLayout. If any required id is absent, no
 * binding is created and bind throws instead.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing this layout. Every
 * public field is non-null once an instance exists, because bind refuses to construct one when a
 * lookup comes back empty.
 */
public final class ActivityPartnerDetailsBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts the view it is given to RelativeLayout, so a layout whose root is
   * another type fails with ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * This Button is the app's own class from am.imwallet.android.view, not android.widget.Button,
   * so its API is whatever that class defines.
   */
  @NonNull
  public final Button btnOpen;

  /**
   * The view under this id must be a CircleImageView or a subclass, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView companyLogo;

  /**
   * Declared as plain View, so bind accepts any view class for this id, and callers get only the
   * View API without a cast.
   */
  @NonNull
  public final View disableVieFrame;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imgBranches;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgFacebook;

  @NonNull
  public final ImageView imgIdPlus;

  @NonNull
  public final ImageView imgInstagram;

  @NonNull
  public final ImageView imgNavigation;

  @NonNull
  public final ImageView imgNfc;

  @NonNull
  public final ImageView imgOrderTaxi;

  @NonNull
  public final ImageView imgPartner;

  @NonNull
  public final ImageView imgPartnerGradient;

  @NonNull
  public final ImageView imgQr;

  @NonNull
  public final ImageView imgRocketLine;

  @NonNull
  public final ImageView imgRocketLineInfo;

  @NonNull
  public final ImageView imgWebsite;

  @NonNull
  public final LinearLayout layAddress;

  @NonNull
  public final RelativeLayout layBranches;

  @NonNull
  public final RelativeLayout layCallUs;

  @NonNull
  public final LinearLayout layCashbackInfo;

  @NonNull
  public final LinearLayout layContact;

  @NonNull
  public final LinearLayout layDirection;

  @NonNull
  public final RelativeLayout layHeader;

  @NonNull
  public final RelativeLayout layIdPlus;

  @NonNull
  public final RelativeLayout layImg;

  @NonNull
  public final ScrollView layMain;

  @NonNull
  public final RelativeLayout layNavigation;

  @NonNull
  public final RelativeLayout layOrderTaxo;

  @NonNull
  public final LinearLayout layPhoto;

  @NonNull
  public final RelativeLayout layRocketLine;

  @NonNull
  public final LinearLayout laySingleAddress;

  @NonNull
  public final RelativeLayout layWorkingHours;

  /**
   * Handed over exactly as found. The owning screen must still forward its lifecycle callbacks
   * (onCreate, onResume and the rest) to this MapView before a map can be shown.
   */
  @NonNull
  public final MapView mapView;

  /**
   * This class sets no layout manager or adapter on it; the caller must attach both before any
   * items appear.
   */
  @NonNull
  public final RecyclerView partnerPhotoRecyclerView;

  /**
   * The text fields are AppCompatTextView, so a plain TextView under one of these ids would fail
   * the implicit cast in bind.
   */
  @NonNull
  public final AppCompatTextView txtAddress;

  @NonNull
  public final AppCompatTextView txtAddressInfo;

  @NonNull
  public final AppCompatTextView txtCashback;

  @NonNull
  public final AppCompatTextView txtCashbackInfo;

  @NonNull
  public final AppCompatTextView txtCompanyCategory;

  @NonNull
  public final AppCompatTextView txtCompanyName;

  @NonNull
  public final AppCompatTextView txtContact;

  @NonNull
  public final AppCompatTextView txtDirectInfo;

  @NonNull
  public final AppCompatTextView txtDistanceInfo;

  @NonNull
  public final AppCompatTextView txtIdPlus;

  @NonNull
  public final AppCompatTextView txtPhone;

  @NonNull
  public final AppCompatTextView txtPhotos;

  @NonNull
  public final AppCompatTextView txtRocketLineInfoFirst;

  @NonNull
  public final AppCompatTextView txtRocketLineInfoSecond;

  @NonNull
  public final AppCompatTextView txtRocketLineInfoThird;

  @NonNull
  public final AppCompatTextView txtWorkingHours;

  @NonNull
  public final AppCompatTextView txtWorkingHoursInfo;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null. The constructor only stores references and does no lookups of its own.
   */
  private ActivityPartnerDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnOpen, @NonNull CircleImageView companyLogo,
      @NonNull View disableVieFrame, @NonNull FrameLayout frameContainer,
      @NonNull ImageView imgBranches, @NonNull ImageView imgCall, @NonNull ImageView imgFacebook,
      @NonNull ImageView imgIdPlus, @NonNull ImageView imgInstagram,
      @NonNull ImageView imgNavigation, @NonNull ImageView imgNfc, @NonNull ImageView imgOrderTaxi,
      @NonNull ImageView imgPartner, @NonNull ImageView imgPartnerGradient,
      @NonNull ImageView imgQr, @NonNull ImageView imgRocketLine,
      @NonNull ImageView imgRocketLineInfo, @NonNull ImageView imgWebsite,
      @NonNull LinearLayout layAddress, @NonNull RelativeLayout layBranches,
      @NonNull RelativeLayout layCallUs, @NonNull LinearLayout layCashbackInfo,
      @NonNull LinearLayout layContact, @NonNull LinearLayout layDirection,
      @NonNull RelativeLayout layHeader, @NonNull RelativeLayout layIdPlus,
      @NonNull RelativeLayout layImg, @NonNull ScrollView layMain,
      @NonNull RelativeLayout layNavigation, @NonNull RelativeLayout layOrderTaxo,
      @NonNull LinearLayout layPhoto, @NonNull RelativeLayout layRocketLine,
      @NonNull LinearLayout laySingleAddress, @NonNull RelativeLayout layWorkingHours,
      @NonNull MapView mapView, @NonNull RecyclerView partnerPhotoRecyclerView,
      @NonNull AppCompatTextView txtAddress, @NonNull AppCompatTextView txtAddressInfo,
      @NonNull AppCompatTextView txtCashback, @NonNull AppCompatTextView txtCashbackInfo,
      @NonNull AppCompatTextView txtCompanyCategory, @NonNull AppCompatTextView txtCompanyName,
      @NonNull AppCompatTextView txtContact, @NonNull AppCompatTextView txtDirectInfo,
      @NonNull AppCompatTextView txtDistanceInfo, @NonNull AppCompatTextView txtIdPlus,
      @NonNull AppCompatTextView txtPhone, @NonNull AppCompatTextView txtPhotos,
      @NonNull AppCompatTextView txtRocketLineInfoFirst,
      @NonNull AppCompatTextView txtRocketLineInfoSecond,
      @NonNull AppCompatTextView txtRocketLineInfoThird,
      @NonNull AppCompatTextView txtWorkingHours,
      @NonNull AppCompatTextView txtWorkingHoursInfo) {
    // These assignments store the same objects that live in the view tree, so changes made through
    // the fields show on screen directly.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOpen = btnOpen;
    this.companyLogo = companyLogo;
    this.disableVieFrame = disableVieFrame;
    this.frameContainer = frameContainer;
    this.imgBranches = imgBranches;
    this.imgCall = imgCall;
    this.imgFacebook = imgFacebook;
    this.imgIdPlus = imgIdPlus;
    this.imgInstagram = imgInstagram;
    this.imgNavigation = imgNavigation;
    this.imgNfc = imgNfc;
    this.imgOrderTaxi = imgOrderTaxi;
    this.imgPartner = imgPartner;
    this.imgPartnerGradient = imgPartnerGradient;
    this.imgQr = imgQr;
    this.imgRocketLine = imgRocketLine;
    this.imgRocketLineInfo = imgRocketLineInfo;
    this.imgWebsite = imgWebsite;
    this.layAddress = layAddress;
    this.layBranches = layBranches;
    this.layCallUs = layCallUs;
    this.layCashbackInfo = layCashbackInfo;
    this.layContact = layContact;
    this.layDirection = layDirection;
    this.layHeader = layHeader;
    this.layIdPlus = layIdPlus;
    this.layImg = layImg;
    this.layMain = layMain;
    this.layNavigation = layNavigation;
    this.layOrderTaxo = layOrderTaxo;
    this.layPhoto = layPhoto;
    this.layRocketLine = layRocketLine;
    this.laySingleAddress = laySingleAddress;
    this.layWorkingHours = layWorkingHours;
    this.mapView = mapView;
    this.partnerPhotoRecyclerView = partnerPhotoRecyclerView;
    this.txtAddress = txtAddress;
    this.txtAddressInfo = txtAddressInfo;
    this.txtCashback = txtCashback;
    this.txtCashbackInfo = txtCashbackInfo;
    this.txtCompanyCategory = txtCompanyCategory;
    this.txtCompanyName = txtCompanyName;
    this.txtContact = txtContact;
    this.txtDirectInfo = txtDirectInfo;
    this.txtDistanceInfo = txtDistanceInfo;
    this.txtIdPlus = txtIdPlus;
    this.txtPhone = txtPhone;
    this.txtPhotos = txtPhotos;
    this.txtRocketLineInfoFirst = txtRocketLineInfoFirst;
    this.txtRocketLineInfoSecond = txtRocketLineInfoSecond;
    this.txtRocketLineInfoThird = txtRocketLineInfoThird;
    this.txtWorkingHours = txtWorkingHours;
    this.txtWorkingHoursInfo = txtWorkingHoursInfo;
  }

  /**
   * Returns the RelativeLayout stored at construction. The narrower return type still satisfies
   * ViewBinding, whose getRoot returns View, and saves callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment. With no parent, the inflater has nothing to
   * build layout params from, so the root's layout_width and layout_height are not applied until
   * the view is added somewhere.
   */
  @NonNull
  public static ActivityPartnerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent may be null only when attachToParent is false. A true flag with a null
   * parent reaches parent.addView and throws NullPointerException.
   */
  @NonNull
  public static ActivityPartnerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build layout params for the root that suit the parent's type, and the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_partner_details, parent, false);
    // Attaching happens before bind. If a required view is missing, the exception is thrown after
    // root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads funnel into bind, so a tree inflated here gets the same checks as one
    // supplied from outside.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one made by inflate. rootView must be the layout's
   * RelativeLayout root, and each id below must exist beneath it with the declared type.
   */
  @NonNull
  public static ActivityPartnerDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names it in the exception below.
    int id;
    // The labeled block works as a forward jump. Any break skips the constructor call and lands on
    // the error path after the block, with id still holding the id that was being searched for.
    missingId: {
      // id is assigned before each lookup, not after, so that at a break it names the view that
      // failed. For example, if img_qr is absent, id equals R.id.img_qr when the break runs.
      id = R.id.btn_back;
      // findChildViewById returns the generic type of the receiving variable. If the layout has a
      // view of another class under this id, the cast at assignment throws ClassCastException
      // before the null check is reached.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      // A null here means no view under rootView carries this id. Every lookup in this method is
      // required and ends the same way on null; none is treated as optional.
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.company_logo;
      CircleImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      // Any View subclass passes this lookup, because the target type is View itself.
      id = R.id.disable_vie_frame;
      View disableVieFrame = ViewBindings.findChildViewById(rootView, id);
      if (disableVieFrame == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.img_branches;
      ImageView imgBranches = ViewBindings.findChildViewById(rootView, id);
      if (imgBranches == null) {
        break missingId;
      }

      id = R.id.img_call;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_facebook;
      ImageView imgFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imgFacebook == null) {
        break missingId;
      }

      id = R.id.img_id_plus;
      ImageView imgIdPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgIdPlus == null) {
        break missingId;
      }

      id = R.id.img_instagram;
      ImageView imgInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imgInstagram == null) {
        break missingId;
      }

      id = R.id.img_navigation;
      ImageView imgNavigation = ViewBindings.findChildViewById(rootView, id);
      if (imgNavigation == null) {
        break missingId;
      }

      id = R.id.img_nfc;
      ImageView imgNfc = ViewBindings.findChildViewById(rootView, id);
      if (imgNfc == null) {
        break missingId;
      }

      id = R.id.img_order_taxi;
      ImageView imgOrderTaxi = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderTaxi == null) {
        break missingId;
      }

      id = R.id.img_partner;
      ImageView imgPartner = ViewBindings.findChildViewById(rootView, id);
      if (imgPartner == null) {
        break missingId;
      }

      id = R.id.img_partner_gradient;
      ImageView imgPartnerGradient = ViewBindings.findChildViewById(rootView, id);
      if (imgPartnerGradient == null) {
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

      id = R.id.img_rocket_line_info;
      ImageView imgRocketLineInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgRocketLineInfo == null) {
        break missingId;
      }

      id = R.id.img_website;
      ImageView imgWebsite = ViewBindings.findChildViewById(rootView, id);
      if (imgWebsite == null) {
        break missingId;
      }

      id = R.id.lay_address;
      LinearLayout layAddress = ViewBindings.findChildViewById(rootView, id);
      if (layAddress == null) {
        break missingId;
      }

      id = R.id.lay_branches;
      RelativeLayout layBranches = ViewBindings.findChildViewById(rootView, id);
      if (layBranches == null) {
        break missingId;
      }

      id = R.id.lay_call_us;
      RelativeLayout layCallUs = ViewBindings.findChildViewById(rootView, id);
      if (layCallUs == null) {
        break missingId;
      }

      id = R.id.lay_cashback_info;
      LinearLayout layCashbackInfo = ViewBindings.findChildViewById(rootView, id);
      if (layCashbackInfo == null) {
        break missingId;
      }

      id = R.id.lay_contact;
      LinearLayout layContact = ViewBindings.findChildViewById(rootView, id);
      if (layContact == null) {
        break missingId;
      }

      id = R.id.lay_direction;
      LinearLayout layDirection = ViewBindings.findChildViewById(rootView, id);
      if (layDirection == null) {
        break missingId;
      }

      id = R.id.lay_header;
      RelativeLayout layHeader = ViewBindings.findChildViewById(rootView, id);
      if (layHeader == null) {
        break missingId;
      }

      id = R.id.lay_id_plus;
      RelativeLayout layIdPlus = ViewBindings.findChildViewById(rootView, id);
      if (layIdPlus == null) {
        break missingId;
      }

      id = R.id.lay_img;
      RelativeLayout layImg = ViewBindings.findChildViewById(rootView, id);
      if (layImg == null) {
        break missingId;
      }

      // The order of these checks decides which id the exception reports when several are missing.
      // With both lay_main and txt_phone absent, only lay_main is named, and txt_phone is never
      // looked up.
      id = R.id.lay_main;
      ScrollView layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_navigation;
      RelativeLayout layNavigation = ViewBindings.findChildViewById(rootView, id);
      if (layNavigation == null) {
        break missingId;
      }

      id = R.id.lay_order_taxo;
      RelativeLayout layOrderTaxo = ViewBindings.findChildViewById(rootView, id);
      if (layOrderTaxo == null) {
        break missingId;
      }

      id = R.id.lay_photo;
      LinearLayout layPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layPhoto == null) {
        break missingId;
      }

      id = R.id.lay_rocket_line;
      RelativeLayout layRocketLine = ViewBindings.findChildViewById(rootView, id);
      if (layRocketLine == null) {
        break missingId;
      }

      id = R.id.lay_single_address;
      LinearLayout laySingleAddress = ViewBindings.findChildViewById(rootView, id);
      if (laySingleAddress == null) {
        break missingId;
      }

      id = R.id.lay_working_hours;
      RelativeLayout layWorkingHours = ViewBindings.findChildViewById(rootView, id);
      if (layWorkingHours == null) {
        break missingId;
      }

      // This only locates the MapView; no map is created or loaded here.
      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.partner_photo_recycler_view;
      RecyclerView partnerPhotoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (partnerPhotoRecyclerView == null) {
        break missingId;
      }

      id = R.id.txt_address;
      AppCompatTextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_address_info;
      AppCompatTextView txtAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtAddressInfo == null) {
        break missingId;
      }

      id = R.id.txt_cashback;
      AppCompatTextView txtCashback = ViewBindings.findChildViewById(rootView, id);
      if (txtCashback == null) {
        break missingId;
      }

      id = R.id.txt_cashback_info;
      AppCompatTextView txtCashbackInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCashbackInfo == null) {
        break missingId;
      }

      id = R.id.txt_company_category;
      AppCompatTextView txtCompanyCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyCategory == null) {
        break missingId;
      }

      id = R.id.txt_company_name;
      AppCompatTextView txtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyName == null) {
        break missingId;
      }

      id = R.id.txt_contact;
      AppCompatTextView txtContact = ViewBindings.findChildViewById(rootView, id);
      if (txtContact == null) {
        break missingId;
      }

      id = R.id.txt_direct_info;
      AppCompatTextView txtDirectInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtDirectInfo == null) {
        break missingId;
      }

      id = R.id.txt_distance_info;
      AppCompatTextView txtDistanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtDistanceInfo == null) {
        break missingId;
      }

      id = R.id.txt_id_plus;
      AppCompatTextView txtIdPlus = ViewBindings.findChildViewById(rootView, id);
      if (txtIdPlus == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      AppCompatTextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txt_photos;
      AppCompatTextView txtPhotos = ViewBindings.findChildViewById(rootView, id);
      if (txtPhotos == null) {
        break missingId;
      }

      id = R.id.txt_rocket_line_info_first;
      AppCompatTextView txtRocketLineInfoFirst = ViewBindings.findChildViewById(rootView, id);
      if (txtRocketLineInfoFirst == null) {
        break missingId;
      }

      id = R.id.txt_rocket_line_info_second;
      AppCompatTextView txtRocketLineInfoSecond = ViewBindings.findChildViewById(rootView, id);
      if (txtRocketLineInfoSecond == null) {
        break missingId;
      }

      id = R.id.txt_rocket_line_info_third;
      AppCompatTextView txtRocketLineInfoThird = ViewBindings.findChildViewById(rootView, id);
      if (txtRocketLineInfoThird == null) {
        break missingId;
      }

      id = R.id.txt_working_hours;
      AppCompatTextView txtWorkingHours = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkingHours == null) {
        break missingId;
      }

      id = R.id.txt_working_hours_info;
      AppCompatTextView txtWorkingHoursInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkingHoursInfo == null) {
        break missingId;
      }

      // Reached only when no break ran, so the constructor never receives a null view. The cast of
      // rootView happens here, after all lookups. A root of the wrong type that is also missing a
      // child therefore reports the missing child, not the cast failure.
      return new ActivityPartnerDetailsBinding((RelativeLayout) rootView, btnBack, btnOpen,
          companyLogo, disableVieFrame, frameContainer, imgBranches, imgCall, imgFacebook,
          imgIdPlus, imgInstagram, imgNavigation, imgNfc, imgOrderTaxi, imgPartner,
          imgPartnerGradient, imgQr, imgRocketLine, imgRocketLineInfo, imgWebsite, layAddress,
          layBranches, layCallUs, layCashbackInfo, layContact, layDirection, layHeader, layIdPlus,
          layImg, layMain, layNavigation, layOrderTaxo, layPhoto, layRocketLine, laySingleAddress,
          layWorkingHours, mapView, partnerPhotoRecyclerView, txtAddress, txtAddressInfo,
          txtCashback, txtCashbackInfo, txtCompanyCategory, txtCompanyName, txtContact,
          txtDirectInfo, txtDistanceInfo, txtIdPlus, txtPhone, txtPhotos, txtRocketLineInfoFirst,
          txtRocketLineInfoSecond, txtRocketLineInfoThird, txtWorkingHours, txtWorkingHoursInfo);
    }
    // Turns the numeric id into its resource name in package:type/entry form, such as one ending
    // in id/txt_phone, so the message points at the layout element to add or fix.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no catch. The message is the
    // fixed prefix joined to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
