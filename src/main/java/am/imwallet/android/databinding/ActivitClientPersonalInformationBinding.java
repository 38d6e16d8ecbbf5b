/*
 * View binding for the activit_client_personal_information layout. The layout has a RelativeLayout
 * root holding a confirm button, a frame container, a residency row with its switch, and eleven
 * EditText fields for address, place of birth, bank code, business relations and income details.
 * inflate builds the tree and hands it to bind. bind looks up all fifteen views in a fixed order
 * and either returns a binding with every field set or throws a NullPointerException for the first
 * missing ID. The fields are public and final, so callers read the views directly and a binding
 * never changes which views it points to.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitClientPersonalInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout layResidency;

  @NonNull
  public final Switch switchResidency;

  /**
   * The field name comes from the txt_apartamnet ID, so changing that ID in XML changes this name
   * for every caller.
   */
  @NonNull
  public final EditText txtApartamnet;

  @NonNull
  public final EditText txtBankCode;

  @NonNull
  public final EditText txtBusinessRelationsType;

  @NonNull
  public final EditText txtCity;

  @NonNull
  public final EditText txtCountry;

  @NonNull
  public final EditText txtHouse;

  @NonNull
  public final EditText txtIncomeSource;

  @NonNull
  public final EditText txtIncomeVolume;

  @NonNull
  public final EditText txtPlaceOfBirth;

  @NonNull
  public final EditText txtRegion;

  @NonNull
  public final EditText txtStreet;

  /**
   * Private and called only from bind, taking the root and fifteen views in declaration order.
   * Adding a view means extending the fields, this parameter list and bind together.
   */
  private ActivitClientPersonalInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout layResidency, @NonNull Switch switchResidency,
      @NonNull EditText txtApartamnet, @NonNull EditText txtBankCode,
      @NonNull EditText txtBusinessRelationsType, @NonNull EditText txtCity,
      @NonNull EditText txtCountry, @NonNull EditText txtHouse, @NonNull EditText txtIncomeSource,
      @NonNull EditText txtIncomeVolume, @NonNull EditText txtPlaceOfBirth,
      @NonNull EditText txtRegion, @NonNull EditText txtStreet) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.frameContainer = frameContainer;
    this.layResidency = layResidency;
    this.switchResidency = switchResidency;
    this.txtApartamnet = txtApartamnet;
    this.txtBankCode = txtBankCode;
    this.txtBusinessRelationsType = txtBusinessRelationsType;
    this.txtCity = txtCity;
    this.txtCountry = txtCountry;
    this.txtHouse = txtHouse;
    this.txtIncomeSource = txtIncomeSource;
    this.txtIncomeVolume = txtIncomeVolume;
    this.txtPlaceOfBirth = txtPlaceOfBirth;
    this.txtRegion = txtRegion;
    this.txtStreet = txtStreet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitClientPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching, so the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitClientPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when the caller asks, so the returned view is the
    // layout root that bind expects. parent still supplies layout params, and with attachToParent
    // true it must not be null or addView throws.
    View root = inflater.inflate(R.layout.activit_client_personal_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitClientPersonalInformationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Labeled block: every failed lookup breaks out with id still holding the searched ID, and
    // control falls through to the error below instead of the return.
    missingId: {
      // Lookups run in field order, so a layout missing both btn_confirm and txt_street reports
      // only btn_confirm.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.lay_residency;
      LinearLayout layResidency = ViewBindings.findChildViewById(rootView, id);
      if (layResidency == null) {
        break missingId;
      }

      id = R.id.switch_residency;
      Switch switchResidency = ViewBindings.findChildViewById(rootView, id);
      if (switchResidency == null) {
        break missingId;
      }

      id = R.id.txt_apartamnet;
      EditText txtApartamnet = ViewBindings.findChildViewById(rootView, id);
      if (txtApartamnet == null) {
        break missingId;
      }

      id = R.id.txt_bank_code;
      EditText txtBankCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBankCode == null) {
        break missingId;
      }

      id = R.id.txt_business_relations_type;
      EditText txtBusinessRelationsType = ViewBindings.findChildViewById(rootView, id);
      if (txtBusinessRelationsType == null) {
        break missingId;
      }

      id = R.id.txt_city;
      EditText txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txt_country;
      EditText txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
        break missingId;
      }

      id = R.id.txt_house;
      EditText txtHouse = ViewBindings.findChildViewById(rootView, id);
      if (txtHouse == null) {
        break missingId;
      }

      id = R.id.txt_income_source;
      EditText txtIncomeSource = ViewBindings.findChildViewById(rootView, id);
      if (txtIncomeSource == null) {
        break missingId;
      }

      id = R.id.txt_income_volume;
      EditText txtIncomeVolume = ViewBindings.findChildViewById(rootView, id);
      if (txtIncomeVolume == null) {
        break missingId;
      }

      id = R.id.txt_place_of_birth;
      EditText txtPlaceOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceOfBirth == null) {
        break missingId;
      }

      id = R.id.txt_region;
      EditText txtRegion = ViewBindings.findChildViewById(rootView, id);
      if (txtRegion == null) {
        break missingId;
      }

      id = R.id.txt_street;
      EditText txtStreet = ViewBindings.findChildViewById(rootView, id);
      if (txtStreet == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded, so no null is ever passed to the
      // constructor.
      return new ActivitClientPersonalInformationBinding((RelativeLayout) rootView, btnConfirm,
          frameContainer, layResidency, switchResidency, txtApartamnet, txtBankCode,
          txtBusinessRelationsType, txtCity, txtCountry, txtHouse, txtIncomeSource, txtIncomeVolume,
          txtPlaceOfBirth, txtRegion, txtStreet);
    }
    // Reached only through a break. Converting the int ID to its resource name makes the failing
    // view identifiable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
