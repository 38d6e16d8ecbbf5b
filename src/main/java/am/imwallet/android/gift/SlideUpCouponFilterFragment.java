/*
 * Shows a slide-up panel where the user picks one of four coupon filter choices, either no status
 * or status 0, 1 or 2, and reports the choice to a listener. newInstance puts the starting status
 * into the arguments bundle, and onViewCreated reads it back, marks the matching indicator and
 * wires the four rows. A tap on a row updates the indicators and reports straight away, with no
 * separate confirm step. setOnActionListener must be called for taps to report anything, and the
 * close button does nothing without a listener.
 */
package am.imwallet.android.gift;

import am.imwallet.android.R;
import am.imwallet.android.fragments.SlideUpBaseFragment;
import am.imwallet.android.util.Helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public class SlideUpCouponFilterFragment extends SlideUpBaseFragment {

  /**
   * Bundle key for the optional starting status; when it is absent the panel opens with no status
   * chosen.
   */
  private static final String EXTRA_STATUS = "status_extra";

  /**
   * One indicator per row; setSelectedStatusView hides all four and then shows at most one.
   */
  private  View allLay;

  private  View completedLay;

  private  View inProgressLay;

  private  View rejectedLay;

  private SlideUpCouponFilterFragment.OnActionListener onActionListener;

  /**
   * Null means no status filter; 0, 1 and 2 select the completed, in-progress and rejected
   * indicators.
   */
  private Integer status;

  public SlideUpCouponFilterFragment() {
  }


  /**
   * Hides the soft keyboard first, then hands the current status to the listener; with no listener
   * the choice is not reported.
   */
  private void applyFilter() {
    FragmentActivity fragmentActivity = getActivity();
    if(fragmentActivity != null) {
      Helper.hideKeyboard(fragmentActivity);
    }
    if(onActionListener != null) {
      onActionListener.onApplyFilter(status);
    }
  }

  private void init(@NonNull View view) {
    allLay = view.findViewById(R.id.img_all_select);
    completedLay = view.findViewById(R.id.img_complete_select);
    inProgressLay = view.findViewById(R.id.img_progress_select);
    rejectedLay = view.findViewById(R.id.img_cancel_select);
    // Closing goes through the back-press callback from getOnBackPressedCallback(), but only when
    // a listener is set.
    view.findViewById(R.id.btn_close).setOnClickListener(view1 -> {
      if (onActionListener != null) {
        FragmentActivity fragmentActivity = getActivity();
        if(fragmentActivity != null) {
          Helper.hideKeyboard(fragmentActivity);
        }
        getOnBackPressedCallback().handleOnBackPressed();
      }
    });
  }

  /**
   * A null status is left out of the bundle, because putInt takes a primitive; onViewCreated then
   * reads the default -1 and turns it back into null. For example, newInstance(1) stores 1 and the
   * panel opens with the in-progress indicator shown.
   */
  public static SlideUpCouponFilterFragment newInstance(Integer status) {
    SlideUpCouponFilterFragment fragment = new SlideUpCouponFilterFragment();
    Bundle args = new Bundle();
    if(status != null) {
      args.putInt(EXTRA_STATUS, status);
    }
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Hiding all four indicators first keeps at most one visible. A status outside 0 to 2 leaves all
   * four hidden but is still stored and, with applyNow, reported.
   */
  private void setSelectedStatusView(Integer status, boolean applyNow) {
    this.status = status;
    allLay.setVisibility(View.GONE);
    completedLay.setVisibility(View.GONE);
    inProgressLay.setVisibility(View.GONE);
    rejectedLay.setVisibility(View.GONE);
    if(status == null) {
      allLay.setVisibility(View.VISIBLE);
    } else {
      switch (status) {
        case 0:
          completedLay.setVisibility(View.VISIBLE);
          break;
        case 1:
          inProgressLay.setVisibility(View.VISIBLE);
          break;
        case 2:
          rejectedLay.setVisibility(View.VISIBLE);
          break;
      }
    }
    if(applyNow) {
      applyFilter();
    }
  }

  @Override
  protected View createContentView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
    return inflater.inflate(R.layout.fragment_slide_up_coupon_filter, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    init(view);
    Integer status = null;
    Bundle args = getArguments();
    if(args != null) {
      // getInt returns the default -1 when the key is missing, so -1 works as the "no status"
      // value; a caller passing -1 explicitly also ends up with no status.
      status = args.getInt(EXTRA_STATUS, -1);
    }
    if(status != null && status == -1) {
      status = null;
    }
    // The starting selection is shown with applyNow false, so opening the panel does not call the
    // listener. With no status, no indicator is touched here and each keeps the visibility set in
    // the layout.
    if(status != null) {
      setSelectedStatusView(status, false);
    } else {
      this.status = null;
    }
    // The "all" row passes null, which clears the filter and shows only the all indicator.
    view.findViewById(R.id.lay_all).setOnClickListener(view1 -> setSelectedStatusView(null, true));
    view.findViewById(R.id.lay_completed).setOnClickListener(view1 -> {
      setSelectedStatusView(0, true);
    });
    view.findViewById(R.id.lay_in_progress).setOnClickListener(view1 -> {
      setSelectedStatusView(1, true);
    });
    view.findViewById(R.id.lay_rejected).setOnClickListener(view1 -> {
      setSelectedStatusView(2, true);
    });

    FragmentActivity fragmentActivity = getActivity();
    if(fragmentActivity != null) {
      Helper.hideKeyboard(fragmentActivity);
    }

  }

  public void setOnActionListener(OnActionListener onActionListener) {
    this.onActionListener = onActionListener;
  }

  public interface OnActionListener {

    void onApplyFilter(Integer status);
  }

}
