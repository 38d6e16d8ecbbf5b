/*
 * Gives the coupons screen typed access to its ten child views under a RelativeLayout root: a back
 * image, a filter image, a FrameLayout, a RecyclerView, a LinearLayout, four text views and an
 * inner RelativeLayout. Calls flow from inflate, which creates the view tree, to bind, which finds
 * each child by id, to the private constructor, which stores them. bind checks the ids one by one
 * and stops at the first that is not found, raising a NullPointerException with its resource name.
 * So a returned binding never has a null field.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances can only be built through bind, which checks every field's view before construction.
 */
public final class ActivityMyCouponsBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts the given root to RelativeLayout, and getRoot returns
   * it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout containerTab;

  @NonNull
  public final RecyclerView couponsRecyclerView;

  @NonNull
  public final LinearLayout noResultLay;

  @NonNull
  public final ImageView openFilterLay;

  @NonNull
  public final AppCompatTextView txtCouponsCount;

  @NonNull
  public final AppCompatTextView txtNoResultMsg;

  @NonNull
  public final AppCompatTextView txtNoResultTitle;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final RelativeLayout txtTitleLay;

  private ActivityMyCouponsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull FrameLayout containerTab, @NonNull RecyclerView couponsRecyclerView,
      @NonNull LinearLayout noResultLay, @NonNull ImageView openFilterLay,
      @NonNull AppCompatTextView txtCouponsCount, @NonNull AppCompatTextView txtNoResultMsg,
      @NonNull AppCompatTextView txtNoResultTitle, @NonNull AppCompatTextView txtTitle,
      @NonNull RelativeLayout txtTitleLay) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.containerTab = containerTab;
    this.couponsRecyclerView = couponsRecyclerView;
    this.noResultLay = noResultLay;
    this.openFilterLay = openFilterLay;
    this.txtCouponsCount = txtCouponsCount;
    this.txtNoResultMsg = txtNoResultMsg;
    this.txtNoResultTitle = txtNoResultTitle;
    this.txtTitle = txtTitle;
    this.txtTitleLay = txtTitleLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout attributes are not applied against anything, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not forwarded to the inflater; attaching is done by the add below, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCouponsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in declaration order, each first setting id. For example, if the layout
    // lacks txt_no_result_msg, the first five children and txt_coupons_count are found, the block
    // is left at that lookup, and the message names txt_no_result_msg, even if later ids are
    // missing too.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.container_tab;
      FrameLayout containerTab = ViewBindings.findChildViewById(rootView, id);
      if (containerTab == null) {
        break missingId;
      }

      id = R.id.coupons_recycler_view;
      RecyclerView couponsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (couponsRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_result_lay;
      LinearLayout noResultLay = ViewBindings.findChildViewById(rootView, id);
      if (noResultLay == null) {
        break missingId;
      }

      id = R.id.open_filter_lay;
      ImageView openFilterLay = ViewBindings.findChildViewById(rootView, id);
      if (openFilterLay == null) {
        break missingId;
      }

      id = R.id.txt_coupons_count;
      AppCompatTextView txtCouponsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponsCount == null) {
        break missingId;
      }

      id = R.id.txt_no_result_msg;
      AppCompatTextView txtNoResultMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResultMsg == null) {
        break missingId;
      }

      id = R.id.txt_no_result_title;
      AppCompatTextView txtNoResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResultTitle == null) {
        break missingId;
      }

      // txt_title and txt_title_lay are distinct ids and are checked separately, one as
      // AppCompatTextView and one as RelativeLayout; a wrong view class under either id fails with
      // ClassCastException on assignment.
      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_lay;
      RelativeLayout txtTitleLay = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleLay == null) {
        break missingId;
      }

      // Arguments are positional and four of them share the AppCompatTextView type, so two swapped
      // text views would still compile; the order must match the constructor.
      return new ActivityMyCouponsBinding((RelativeLayout) rootView, btnBack, containerTab,
          couponsRecyclerView, noResultLay, openFilterLay, txtCouponsCount, txtNoResultMsg,
          txtNoResultTitle, txtTitle, txtTitleLay);
    }
    // Reached only through a break, id holds the first missing view's id, which getResourceName
    // expands to a full name ending in id/ and the entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
