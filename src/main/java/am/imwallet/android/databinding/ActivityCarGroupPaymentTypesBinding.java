/*
 * Gives typed access to the views of the activity_car_group_payment_types layout under its
 * ConstraintLayout root: a FragmentContainerView plus ImageViews, RelativeLayout rows and
 * AppCompatTextViews. inflate creates the tree and hands it to bind, which looks up fifteen
 * children by id in a fixed order. The first missing child ends the lookup with a
 * NullPointerException naming its id; otherwise the private constructor stores all fifteen.
 * getRoot returns the ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and non-null, set once by the private constructor from bind.
 */
public final class ActivityCarGroupPaymentTypesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container view is held here; this binding adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView imgAppa;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final ImageView imgParking;

  @NonNull
  public final ImageView imgRoad;

  @NonNull
  public final RelativeLayout layAppa;

  @NonNull
  public final RelativeLayout layCarTaxKey;

  @NonNull
  public final RelativeLayout layParkingKey;

  @NonNull
  public final RelativeLayout layRoadPolice;

  /**
   * Required like every other field: bind needs it present in the layout whatever its visibility
   * at run time, since an id lookup also finds views that are not shown.
   */
  @NonNull
  public final RelativeLayout policeNotAvailableLay;

  @NonNull
  public final ImageView roadPoliceArrowRight;

  @NonNull
  public final AppCompatTextView roadPoliceTitle;

  @NonNull
  public final AppCompatTextView txtCarNum;

  @NonNull
  public final AppCompatTextView txtCount;

  @NonNull
  public final AppCompatTextView txtName;

  /**
   * Several parameters share a type (five ImageViews, five RelativeLayouts, three text views), so
   * a reordered argument in the call from bind would still compile and attach the wrong view to a
   * field.
   */
  private ActivityCarGroupPaymentTypesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView imgAppa,
      @NonNull ImageView imgCar, @NonNull ImageView imgParking, @NonNull ImageView imgRoad,
      @NonNull RelativeLayout layAppa, @NonNull RelativeLayout layCarTaxKey,
      @NonNull RelativeLayout layParkingKey, @NonNull RelativeLayout layRoadPolice,
      @NonNull RelativeLayout policeNotAvailableLay, @NonNull ImageView roadPoliceArrowRight,
      @NonNull AppCompatTextView roadPoliceTitle, @NonNull AppCompatTextView txtCarNum,
      @NonNull AppCompatTextView txtCount, @NonNull AppCompatTextView txtName) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.imgAppa = imgAppa;
    this.imgCar = imgCar;
    this.imgParking = imgParking;
    this.imgRoad = imgRoad;
    this.layAppa = layAppa;
    this.layCarTaxKey = layCarTaxKey;
    this.layParkingKey = layParkingKey;
    this.layRoadPolice = layRoadPolice;
    this.policeNotAvailableLay = policeNotAvailableLay;
    this.roadPoliceArrowRight = roadPoliceArrowRight;
    this.roadPoliceTitle = roadPoliceTitle;
    this.txtCarNum = txtCarNum;
    this.txtCount = txtCount;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarGroupPaymentTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params until
    // the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarGroupPaymentTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that bind receives this root; the parent, when given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_car_group_payment_types, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarGroupPaymentTypesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id so the error can name it.
    int id;
    // The first missing id wins: if img_car and txt_name are both absent, only img_car is
    // reported, because its lookup comes earlier in the sequence.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.img_appa;
      ImageView imgAppa = ViewBindings.findChildViewById(rootView, id);
      if (imgAppa == null) {
        break missingId;
      }

      id = R.id.img_car;
      ImageView imgCar = ViewBindings.findChildViewById(rootView, id);
      if (imgCar == null) {
        break missingId;
      }

      id = R.id.img_parking;
      ImageView imgParking = ViewBindings.findChildViewById(rootView, id);
      if (imgParking == null) {
        break missingId;
      }

      id = R.id.img_road;
      ImageView imgRoad = ViewBindings.findChildViewById(rootView, id);
      if (imgRoad == null) {
        break missingId;
      }

      id = R.id.lay_appa;
      RelativeLayout layAppa = ViewBindings.findChildViewById(rootView, id);
      if (layAppa == null) {
        break missingId;
      }

      id = R.id.lay_car_tax_key;
      RelativeLayout layCarTaxKey = ViewBindings.findChildViewById(rootView, id);
      if (layCarTaxKey == null) {
        break missingId;
      }

      id = R.id.lay_parking_key;
      RelativeLayout layParkingKey = ViewBindings.findChildViewById(rootView, id);
      if (layParkingKey == null) {
        break missingId;
      }

      id = R.id.lay_road_police;
      RelativeLayout layRoadPolice = ViewBindings.findChildViewById(rootView, id);
      if (layRoadPolice == null) {
        break missingId;
      }

      id = R.id.police_not_available_lay;
      RelativeLayout policeNotAvailableLay = ViewBindings.findChildViewById(rootView, id);
      if (policeNotAvailableLay == null) {
        break missingId;
      }

      id = R.id.road_police_arrow_right;
      ImageView roadPoliceArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (roadPoliceArrowRight == null) {
        break missingId;
      }

      id = R.id.road_police_title;
      AppCompatTextView roadPoliceTitle = ViewBindings.findChildViewById(rootView, id);
      if (roadPoliceTitle == null) {
        break missingId;
      }

      id = R.id.txt_car_num;
      AppCompatTextView txtCarNum = ViewBindings.findChildViewById(rootView, id);
      if (txtCarNum == null) {
        break missingId;
      }

      id = R.id.txt_count;
      AppCompatTextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_name;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a ConstraintLayout; a root of another type
      // throws ClassCastException here, even after all lookups have passed.
      return new ActivityCarGroupPaymentTypesBinding((ConstraintLayout) rootView, fragmentContainer,
          imgAppa, imgCar, imgParking, imgRoad, layAppa, layCarTaxKey, layParkingKey, layRoadPolice,
          policeNotAvailableLay, roadPoliceArrowRight, roadPoliceTitle, txtCarNum, txtCount,
          txtName);
    }
    // id holds the missing id, because each step assigns id before its lookup and breaks right
    // after a null, so no later assignment overwrites it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
