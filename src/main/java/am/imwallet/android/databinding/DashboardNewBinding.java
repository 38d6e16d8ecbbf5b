/*
 * Binds the dashboard_new layout to typed references. inflate builds the view tree from the layout
 * resource and hands its root to bind, which looks up each required child by ID and only then
 * calls the private constructor. Because construction happens only after every lookup succeeds, a
 * DashboardNewBinding never holds a null field; instead, the first absent view ends the lookups
 * and raises a NullPointerException naming that ID. The toolbar child is not kept as a raw view
 * but wrapped in its own Toolbar3Binding, so callers reach its contents through that nested
 * object.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.DashboardBalanceInfoView;
import am.imwallet.android.view.RocketLineBalanceView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class DashboardNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot; bind casts whatever view it was given to
   * RelativeLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final DashboardBalanceInfoView balanceInfo;

  @NonNull
  public final RelativeLayout bannerImageLayout;

  @NonNull
  public final RecyclerView bannersRecyclerView;

  @NonNull
  public final LinearLayout bottomLay;

  @NonNull
  public final AppCompatTextView btnAllPartners;

  @NonNull
  public final LinearLayout buttonNfc;

  @NonNull
  public final ImageView cashbackImg;

  @NonNull
  public final View dashboardDisableView;

  @NonNull
  public final ImageView imgNfc;

  @NonNull
  public final RecyclerView partnersRecyclerView;

  @NonNull
  public final AppCompatTextView payButton;

  @NonNull
  public final LinearLayout payLay;

  @NonNull
  public final LinearLayout payTransferLay;

  @NonNull
  public final RecyclerView payTransferRecyclerView;

  @NonNull
  public final ImageView qrImg;

  @NonNull
  public final LinearLayout qrPaymentButton;

  @NonNull
  public final RocketLineBalanceView rocketLineBalanceView;

  @NonNull
  public final LinearLayout slideUpCashbackLay;

  @NonNull
  public final RelativeLayout slideUpTouchLay;

  /**
   * Nested binding for the included toolbar rather than the toolbar view itself; that view is
   * reached through the nested binding's getRoot.
   */
  @NonNull
  public final Toolbar3Binding toolbar;

  @NonNull
  public final LinearLayout transferButton;

  @NonNull
  public final AppCompatTextView txtBannerInfo;

  @NonNull
  public final View viewDiv1;

  @NonNull
  public final View viewDiv2;

  /**
   * Private, so bind is the only way to build one. Parameters follow the alphabetical field order,
   * and many share a type such as LinearLayout, so a swapped argument would still compile; adding
   * a view means changing the parameters, the assignments and the call in bind together.
   */
  private DashboardNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull DashboardBalanceInfoView balanceInfo,
      @NonNull RelativeLayout bannerImageLayout, @NonNull RecyclerView bannersRecyclerView,
      @NonNull LinearLayout bottomLay, @NonNull AppCompatTextView btnAllPartners,
      @NonNull LinearLayout buttonNfc, @NonNull ImageView cashbackImg,
      @NonNull View dashboardDisableView, @NonNull ImageView imgNfc,
      @NonNull RecyclerView partnersRecyclerView, @NonNull AppCompatTextView payButton,
      @NonNull LinearLayout payLay, @NonNull LinearLayout payTransferLay,
      @NonNull RecyclerView payTransferRecyclerView, @NonNull ImageView qrImg,
      @NonNull LinearLayout qrPaymentButton, @NonNull RocketLineBalanceView rocketLineBalanceView,
      @NonNull LinearLayout slideUpCashbackLay, @NonNull RelativeLayout slideUpTouchLay,
      @NonNull Toolbar3Binding toolbar, @NonNull LinearLayout transferButton,
      @NonNull AppCompatTextView txtBannerInfo, @NonNull View viewDiv1, @NonNull View viewDiv2) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.balanceInfo = balanceInfo;
    this.bannerImageLayout = bannerImageLayout;
    this.bannersRecyclerView = bannersRecyclerView;
    this.bottomLay = bottomLay;
    this.btnAllPartners = btnAllPartners;
    this.buttonNfc = buttonNfc;
    this.cashbackImg = cashbackImg;
    this.dashboardDisableView = dashboardDisableView;
    this.imgNfc = imgNfc;
    this.partnersRecyclerView = partnersRecyclerView;
    this.payButton = payButton;
    this.payLay = payLay;
    this.payTransferLay = payTransferLay;
    this.payTransferRecyclerView = payTransferRecyclerView;
    this.qrImg = qrImg;
    this.qrPaymentButton = qrPaymentButton;
    this.rocketLineBalanceView = rocketLineBalanceView;
    this.slideUpCashbackLay = slideUpCashbackLay;
    this.slideUpTouchLay = slideUpTouchLay;
    this.toolbar = toolbar;
    this.transferButton = transferButton;
    this.txtBannerInfo = txtBannerInfo;
    this.viewDiv1 = viewDiv1;
    this.viewDiv2 = viewDiv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes produce no LayoutParams until the
   * caller adds the root to a container.
   */
  @NonNull
  public static DashboardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root rather
    // than the parent; a non-null parent still supplies LayoutParams for that root, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.dashboard_new, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView for one ID, in field order, and a null result
   * stops at once. Later IDs are not checked, so only the first missing one is reported: if both
   * balance_info and toolbar were absent, the exception would name balance_info.
   */
  @NonNull
  public static DashboardNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID in "id".
    int id;
    missingId: {
      id = R.id.animationView;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // ID but another class throws ClassCastException instead of being reported as missing.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.balance_info;
      DashboardBalanceInfoView balanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (balanceInfo == null) {
        break missingId;
      }

      id = R.id.banner_image_layout;
      RelativeLayout bannerImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageLayout == null) {
        break missingId;
      }

      id = R.id.banners_recycler_view;
      RecyclerView bannersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bannersRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottom_lay;
      LinearLayout bottomLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomLay == null) {
        break missingId;
      }

      id = R.id.btn_all_partners;
      AppCompatTextView btnAllPartners = ViewBindings.findChildViewById(rootView, id);
      if (btnAllPartners == null) {
        break missingId;
      }

      id = R.id.button_nfc;
      LinearLayout buttonNfc = ViewBindings.findChildViewById(rootView, id);
      if (buttonNfc == null) {
        break missingId;
      }

      id = R.id.cashback_img;
      ImageView cashbackImg = ViewBindings.findChildViewById(rootView, id);
      if (cashbackImg == null) {
        break missingId;
      }

      id = R.id.dashboard_disable_view;
      View dashboardDisableView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardDisableView == null) {
        break missingId;
      }

      id = R.id.img_nfc;
      ImageView imgNfc = ViewBindings.findChildViewById(rootView, id);
      if (imgNfc == null) {
        break missingId;
      }

      id = R.id.partners_recycler_view;
      RecyclerView partnersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (partnersRecyclerView == null) {
        break missingId;
      }

      id = R.id.pay_button;
      AppCompatTextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.pay_lay;
      LinearLayout payLay = ViewBindings.findChildViewById(rootView, id);
      if (payLay == null) {
        break missingId;
      }

      id = R.id.pay_transfer_lay;
      LinearLayout payTransferLay = ViewBindings.findChildViewById(rootView, id);
      if (payTransferLay == null) {
        break missingId;
      }

      id = R.id.pay_transfer_recycler_view;
      RecyclerView payTransferRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (payTransferRecyclerView == null) {
        break missingId;
      }

      id = R.id.qr_img;
      ImageView qrImg = ViewBindings.findChildViewById(rootView, id);
      if (qrImg == null) {
        break missingId;
      }

      id = R.id.qr_payment_button;
      LinearLayout qrPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (qrPaymentButton == null) {
        break missingId;
      }

      id = R.id.rocket_line_balance_view;
      RocketLineBalanceView rocketLineBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (rocketLineBalanceView == null) {
        break missingId;
      }

      id = R.id.slide_up_cashback_lay;
      LinearLayout slideUpCashbackLay = ViewBindings.findChildViewById(rootView, id);
      if (slideUpCashbackLay == null) {
        break missingId;
      }

      id = R.id.slide_up_touch_lay;
      RelativeLayout slideUpTouchLay = ViewBindings.findChildViewById(rootView, id);
      if (slideUpTouchLay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped right after the toolbar view is found and before transfer_button is checked, so
      // anything Toolbar3Binding.bind throws surfaces ahead of any later missing ID.
      Toolbar3Binding binding_toolbar = Toolbar3Binding.bind(toolbar);

      id = R.id.transfer_button;
      LinearLayout transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      id = R.id.txt_banner_info;
      AppCompatTextView txtBannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtBannerInfo == null) {
        break missingId;
      }

      id = R.id.view_div_1;
      View viewDiv1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv1 == null) {
        break missingId;
      }

      id = R.id.view_div_2;
      View viewDiv2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv2 == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null. The root cast happens here, after the
      // lookups, so a wrong root type is noticed only once every child exists.
      return new DashboardNewBinding((RelativeLayout) rootView, animationView, balanceInfo,
          bannerImageLayout, bannersRecyclerView, bottomLay, btnAllPartners, buttonNfc, cashbackImg,
          dashboardDisableView, imgNfc, partnersRecyclerView, payButton, payLay, payTransferLay,
          payTransferRecyclerView, qrImg, qrPaymentButton, rocketLineBalanceView,
          slideUpCashbackLay, slideUpTouchLay, binding_toolbar, transferButton, txtBannerInfo,
          viewDiv1, viewDiv2);
    }
    // Reached only through a break, and every break follows an assignment to id, so id holds the
    // missing view's ID. getResourceName turns it into package:type/entry form, giving a message
    // ending in id/pay_lay if pay_lay were absent. The label and this local share a name without
    // clashing because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
