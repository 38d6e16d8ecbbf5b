/*
 * Holds typed references to the views of the rocket_line_view layout so callers reach them as
 * fields instead of repeated id lookups. Either inflate method builds the layout from the resource
 * and hands the root to bind. bind looks up each required child by id in a fixed order and passes
 * them all to the private constructor. A missing child stops binding with a NullPointerException
 * naming that resource, so a returned instance has every field set. The payMonthlyView field is a
 * binding built over one child, giving access to that child's own views.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.warkiz.widget.IndicatorSeekBar;

public final class RocketLineViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; typed as
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView alertImg;

  @NonNull
  public final AppCompatTextView alertTv;

  @NonNull
  public final Group anuientDisabledGroup;

  @NonNull
  public final AppCompatTextView chooseTermTitleTv;

  @NonNull
  public final View datesDisabledView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatTextView maximumMonthsTv;

  @NonNull
  public final AppCompatTextView minimumMonthsTv;

  @NonNull
  public final AppCompatTextView monthsCountTv;

  @NonNull
  public final IndicatorSeekBar monthsSeekBar;

  /**
   * Not a view but a nested binding wrapping the child found under pay_monthly_view; that child's
   * own views are reached through it.
   */
  @NonNull
  public final ItemRocketLineAnnuityBinding payMonthlyView;

  @NonNull
  public final RecyclerView rocketLineRecycler;

  @NonNull
  public final Group sliderDisabledGroup;

  @NonNull
  public final View sliderDisabledView;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView totalAmountTitleTv;

  /**
   * Private so instances come only from bind, which has already checked every argument; each
   * argument is stored unchanged in the field of the same name.
   */
  private RocketLineViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView alertImg, @NonNull AppCompatTextView alertTv,
      @NonNull Group anuientDisabledGroup, @NonNull AppCompatTextView chooseTermTitleTv,
      @NonNull View datesDisabledView, @NonNull View divider, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull AppCompatTextView maximumMonthsTv,
      @NonNull AppCompatTextView minimumMonthsTv, @NonNull AppCompatTextView monthsCountTv,
      @NonNull IndicatorSeekBar monthsSeekBar, @NonNull ItemRocketLineAnnuityBinding payMonthlyView,
      @NonNull RecyclerView rocketLineRecycler, @NonNull Group sliderDisabledGroup,
      @NonNull View sliderDisabledView, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatTextView totalAmountTitleTv) {
    this.rootView = rootView;
    this.alertImg = alertImg;
    this.alertTv = alertTv;
    this.anuientDisabledGroup = anuientDisabledGroup;
    this.chooseTermTitleTv = chooseTermTitleTv;
    this.datesDisabledView = datesDisabledView;
    this.divider = divider;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.maximumMonthsTv = maximumMonthsTv;
    this.minimumMonthsTv = minimumMonthsTv;
    this.monthsCountTv = monthsCountTv;
    this.monthsSeekBar = monthsSeekBar;
    this.payMonthlyView = payMonthlyView;
    this.rocketLineRecycler = rocketLineRecycler;
    this.sliderDisabledGroup = sliderDisabledGroup;
    this.sliderDisabledView = sliderDisabledView;
    this.titleTv = titleTv;
    this.totalAmountTitleTv = totalAmountTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller adds it where needed.
   */
  @NonNull
  public static RocketLineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RocketLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, when given, only supplies layout params for
    // the root. Attaching is done by the separate addView below, so bind receives the layout's own
    // root rather than the parent that the inflater would otherwise return.
    View root = inflater.inflate(R.layout.rocket_line_view, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RocketLineViewBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id naming the
    // first child not found, and the lookups after it are not attempted. For example, if alert_img
    // exists but alert_tv does not, the second check breaks and the error names alert_tv.
    missingId: {
      id = R.id.alert_img;
      AppCompatImageView alertImg = ViewBindings.findChildViewById(rootView, id);
      if (alertImg == null) {
        break missingId;
      }

      id = R.id.alert_tv;
      AppCompatTextView alertTv = ViewBindings.findChildViewById(rootView, id);
      if (alertTv == null) {
        break missingId;
      }

      id = R.id.anuient_disabled_group;
      Group anuientDisabledGroup = ViewBindings.findChildViewById(rootView, id);
      if (anuientDisabledGroup == null) {
        break missingId;
      }

      id = R.id.choose_term_title_tv;
      AppCompatTextView chooseTermTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (chooseTermTitleTv == null) {
        break missingId;
      }

      id = R.id.dates_disabled_View;
      View datesDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (datesDisabledView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.maximum_months_tv;
      AppCompatTextView maximumMonthsTv = ViewBindings.findChildViewById(rootView, id);
      if (maximumMonthsTv == null) {
        break missingId;
      }

      id = R.id.minimum_months_tv;
      AppCompatTextView minimumMonthsTv = ViewBindings.findChildViewById(rootView, id);
      if (minimumMonthsTv == null) {
        break missingId;
      }

      id = R.id.months_count_tv;
      AppCompatTextView monthsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (monthsCountTv == null) {
        break missingId;
      }

      id = R.id.months_seekBar;
      IndicatorSeekBar monthsSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (monthsSeekBar == null) {
        break missingId;
      }

      id = R.id.pay_monthly_view;
      // Looked up as a plain View because the field stores a binding over it, not the view itself.
      View payMonthlyView = ViewBindings.findChildViewById(rootView, id);
      if (payMonthlyView == null) {
        break missingId;
      }
      // Built as soon as the child is found, before the remaining lookups in this block continue.
      ItemRocketLineAnnuityBinding binding_payMonthlyView = ItemRocketLineAnnuityBinding.bind(payMonthlyView);

      id = R.id.rocket_line_recycler;
      RecyclerView rocketLineRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rocketLineRecycler == null) {
        break missingId;
      }

      id = R.id.slider_disabled_group;
      Group sliderDisabledGroup = ViewBindings.findChildViewById(rootView, id);
      if (sliderDisabledGroup == null) {
        break missingId;
      }

      id = R.id.slider_disabled_View;
      View sliderDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (sliderDisabledView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.total_amount_title_tv;
      AppCompatTextView totalAmountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTitleTv == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException on this cast.
      return new RocketLineViewBinding((ConstraintLayout) rootView, alertImg, alertTv,
          anuientDisabledGroup, chooseTermTitleTv, datesDisabledView, divider, guidelineEnd,
          guidelineStart, maximumMonthsTv, minimumMonthsTv, monthsCountTv, monthsSeekBar,
          binding_payMonthlyView, rocketLineRecycler, sliderDisabledGroup, sliderDisabledView,
          titleTv, totalAmountTitleTv);
    }
    // Only reached through a break, so id still holds the missing child's id; getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is what callers of bind see for a layout lacking any required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
