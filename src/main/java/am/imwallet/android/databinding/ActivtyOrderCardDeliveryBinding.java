/*
 * Gives typed access to the views of the card delivery order screen. The inflate methods create
 * R.layout.activty_order_card_delivery and pass its root to bind. bind resolves twenty-three child
 * views by id, in field order, and builds an instance only when every one is present; otherwise it
 * throws and names the first missing id. The result holds only final references, with no nested
 * bindings and no other state.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivtyOrderCardDeliveryBinding implements ViewBinding {
  /**
   * This is the layout's root, stored after bind casts it to RelativeLayout; getRoot is the only
   * way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final FrameLayout frameChooseContainer;

  @NonNull
  public final LinearLayout layBank;

  @NonNull
  public final RelativeLayout layBankOption;

  @NonNull
  public final LinearLayout layDelivery;

  @NonNull
  public final RelativeLayout layDeliveryOption;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final TextInputLayout layPickupDate;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Here the toolbar id is bound as a plain LinearLayout. The photo gallery layout wraps the view
   * with the same id name in a Toolbar4Binding instead.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final AppCompatTextView txtAddress;

  @NonNull
  public final AppCompatTextView txtBankBranchType;

  @NonNull
  public final EditText txtBankBranches;

  @NonNull
  public final AppCompatTextView txtBranchAddress;

  @NonNull
  public final EditText txtBuilding;

  @NonNull
  public final AppCompatTextView txtCardPickupInfo;

  @NonNull
  public final AppCompatTextView txtCity;

  @NonNull
  public final EditText txtDelieveryDateAndTime;

  @NonNull
  public final AppCompatTextView txtDeliveryType;

  @NonNull
  public final AppCompatTextView txtHoursDeliver;

  @NonNull
  public final EditText txtPickupIpDateAndTime;

  @NonNull
  public final EditText txtStreet;

  /**
   * Private so that instances come only from bind, whose null checks guarantee that each stored
   * reference is non-null.
   */
  private ActivtyOrderCardDeliveryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnNext,
      @NonNull FrameLayout frameChooseContainer, @NonNull LinearLayout layBank,
      @NonNull RelativeLayout layBankOption, @NonNull LinearLayout layDelivery,
      @NonNull RelativeLayout layDeliveryOption, @NonNull LinearLayout layMain,
      @NonNull TextInputLayout layPickupDate, @NonNull ScrollView scrollView,
      @NonNull LinearLayout toolbar, @NonNull AppCompatTextView txtAddress,
      @NonNull AppCompatTextView txtBankBranchType, @NonNull EditText txtBankBranches,
      @NonNull AppCompatTextView txtBranchAddress, @NonNull EditText txtBuilding,
      @NonNull AppCompatTextView txtCardPickupInfo, @NonNull AppCompatTextView txtCity,
      @NonNull EditText txtDelieveryDateAndTime, @NonNull AppCompatTextView txtDeliveryType,
      @NonNull AppCompatTextView txtHoursDeliver, @NonNull EditText txtPickupIpDateAndTime,
      @NonNull EditText txtStreet) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.frameChooseContainer = frameChooseContainer;
    this.layBank = layBank;
    this.layBankOption = layBankOption;
    this.layDelivery = layDelivery;
    this.layDeliveryOption = layDeliveryOption;
    this.layMain = layMain;
    this.layPickupDate = layPickupDate;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txtAddress = txtAddress;
    this.txtBankBranchType = txtBankBranchType;
    this.txtBankBranches = txtBankBranches;
    this.txtBranchAddress = txtBranchAddress;
    this.txtBuilding = txtBuilding;
    this.txtCardPickupInfo = txtCardPickupInfo;
    this.txtCity = txtCity;
    this.txtDelieveryDateAndTime = txtDelieveryDateAndTime;
    this.txtDeliveryType = txtDeliveryType;
    this.txtHoursDeliver = txtHoursDeliver;
    this.txtPickupIpDateAndTime = txtPickupIpDateAndTime;
    this.txtStreet = txtStreet;
  }

  /**
   * Returns the root passed to bind, which satisfies ViewBinding; callers use it to place the
   * whole screen in a hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, leaving placement of getRoot() to the caller.
   */
  @NonNull
  public static ActivtyOrderCardDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtyOrderCardDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's own root, which bind
    // needs, rather than the parent. The parent still supplies layout params. If attachToParent is
    // true, parent must not be null, since addView below dereferences it.
    View root = inflater.inflate(R.layout.activty_order_card_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so on a missing view the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivtyOrderCardDeliveryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first writes its id to id. A break therefore carries the first failing id out of
    // this block, and the lines after it build the exception from that id. Example: with only
    // txt_city and txt_street missing, lookups stop at txt_city and the message names it;
    // txt_street is never searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.frame_choose_container;
      FrameLayout frameChooseContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameChooseContainer == null) {
        break missingId;
      }

      id = R.id.lay_bank;
      LinearLayout layBank = ViewBindings.findChildViewById(rootView, id);
      if (layBank == null) {
        break missingId;
      }

      id = R.id.lay_bank_option;
      RelativeLayout layBankOption = ViewBindings.findChildViewById(rootView, id);
      if (layBankOption == null) {
        break missingId;
      }

      id = R.id.lay_delivery;
      LinearLayout layDelivery = ViewBindings.findChildViewById(rootView, id);
      if (layDelivery == null) {
        break missingId;
      }

      id = R.id.lay_delivery_option;
      RelativeLayout layDeliveryOption = ViewBindings.findChildViewById(rootView, id);
      if (layDeliveryOption == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_pickup_date;
      TextInputLayout layPickupDate = ViewBindings.findChildViewById(rootView, id);
      if (layPickupDate == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_address;
      AppCompatTextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_bank_branch_type;
      AppCompatTextView txtBankBranchType = ViewBindings.findChildViewById(rootView, id);
      if (txtBankBranchType == null) {
        break missingId;
      }

      id = R.id.txt_bank_branches;
      EditText txtBankBranches = ViewBindings.findChildViewById(rootView, id);
      if (txtBankBranches == null) {
        break missingId;
      }

      id = R.id.txt_branch_address;
      AppCompatTextView txtBranchAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtBranchAddress == null) {
        break missingId;
      }

      id = R.id.txt_building;
      EditText txtBuilding = ViewBindings.findChildViewById(rootView, id);
      if (txtBuilding == null) {
        break missingId;
      }

      id = R.id.txt_card_pickup_info;
      AppCompatTextView txtCardPickupInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCardPickupInfo == null) {
        break missingId;
      }

      id = R.id.txt_city;
      AppCompatTextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      // This R.id reference compiles only while the layout keeps the id spelled exactly as
      // txt_delievery_date_and_time.
      id = R.id.txt_delievery_date_and_time;
      EditText txtDelieveryDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDelieveryDateAndTime == null) {
        break missingId;
      }

      id = R.id.txt_delivery_type;
      AppCompatTextView txtDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryType == null) {
        break missingId;
      }

      id = R.id.txt_hours_deliver;
      AppCompatTextView txtHoursDeliver = ViewBindings.findChildViewById(rootView, id);
      if (txtHoursDeliver == null) {
        break missingId;
      }

      id = R.id.txt_pickup_ip_date_and_time;
      EditText txtPickupIpDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtPickupIpDateAndTime == null) {
        break missingId;
      }

      id = R.id.txt_street;
      EditText txtStreet = ViewBindings.findChildViewById(rootView, id);
      if (txtStreet == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view. The cast requires the root passed
      // to bind to be a RelativeLayout; any other root throws ClassCastException here.
      return new ActivtyOrderCardDeliveryBinding((RelativeLayout) rootView, btnBack, btnNext,
          frameChooseContainer, layBank, layBankOption, layDelivery, layDeliveryOption, layMain,
          layPickupDate, scrollView, toolbar, txtAddress, txtBankBranchType, txtBankBranches,
          txtBranchAddress, txtBuilding, txtCardPickupInfo, txtCity, txtDelieveryDateAndTime,
          txtDeliveryType, txtHoursDeliver, txtPickupIpDateAndTime, txtStreet);
    }
    // getResourceName turns the failing int id into its package:type/name form so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
