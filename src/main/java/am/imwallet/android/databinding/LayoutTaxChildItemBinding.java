/*
 * Binds layout_tax_child_item, a ConstraintLayout holding sixteen child views. These are title and
 * value text view pairs, a year text view, a SwitchCompat, two plain background views and two
 * Guidelines. inflate creates the tree from that resource and passes it to bind, which resolves
 * each child by id in a fixed order. Only when every lookup succeeds does bind build the instance.
 * The first missing id is reported in a NullPointerException that carries its resource name.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTaxChildItemBinding implements ViewBinding {
  /**
   * Kept private and reachable through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView debtTitle;

  @NonNull
  public final AppCompatTextView debtValue;

  /**
   * Bound as plain View, like grayBgView, so only base View methods are available without a cast.
   */
  @NonNull
  public final View disableBgView;

  @NonNull
  public final View grayBgView;

  /**
   * Guidelines are ConstraintLayout helper views that are not drawn, yet they are looked up like
   * any other child, and bind fails if either one is absent.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatTextView overpayTitle;

  @NonNull
  public final AppCompatTextView overpayValue;

  @NonNull
  public final AppCompatTextView penaltyTitle;

  @NonNull
  public final AppCompatTextView penaltyValue;

  /**
   * The only toggle widget in this layout, bound as SwitchCompat so callers can read or set its
   * checked state directly.
   */
  @NonNull
  public final SwitchCompat taxSwitch;

  @NonNull
  public final AppCompatTextView taxTitle;

  @NonNull
  public final AppCompatTextView taxValue;

  @NonNull
  public final AppCompatTextView totalTitle;

  @NonNull
  public final AppCompatTextView totalValue;

  @NonNull
  public final AppCompatTextView yearTxt;

  private LayoutTaxChildItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView debtTitle, @NonNull AppCompatTextView debtValue,
      @NonNull View disableBgView, @NonNull View grayBgView, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull AppCompatTextView overpayTitle,
      @NonNull AppCompatTextView overpayValue, @NonNull AppCompatTextView penaltyTitle,
      @NonNull AppCompatTextView penaltyValue, @NonNull SwitchCompat taxSwitch,
      @NonNull AppCompatTextView taxTitle, @NonNull AppCompatTextView taxValue,
      @NonNull AppCompatTextView totalTitle, @NonNull AppCompatTextView totalValue,
      @NonNull AppCompatTextView yearTxt) {
    this.rootView = rootView;
    this.debtTitle = debtTitle;
    this.debtValue = debtValue;
    this.disableBgView = disableBgView;
    this.grayBgView = grayBgView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.overpayTitle = overpayTitle;
    this.overpayValue = overpayValue;
    this.penaltyTitle = penaltyTitle;
    this.penaltyValue = penaltyValue;
    this.taxSwitch = taxSwitch;
    this.taxTitle = taxTitle;
    this.taxValue = taxValue;
    this.totalTitle = totalTitle;
    this.totalValue = totalValue;
    this.yearTxt = yearTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaxChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaxChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params during inflation; attaching is left to the
    // addView call below.
    View root = inflater.inflate(R.layout.layout_tax_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaxChildItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id is still readable once a break has left it.
    int id;
    // Lookups follow alphabetical field order, so when several views are missing, the error names
    // the earliest. For example, with both penalty_value and year_txt absent, the message names
    // penalty_value.
    missingId: {
      id = R.id.debt_title;
      AppCompatTextView debtTitle = ViewBindings.findChildViewById(rootView, id);
      if (debtTitle == null) {
        break missingId;
      }

      id = R.id.debt_value;
      AppCompatTextView debtValue = ViewBindings.findChildViewById(rootView, id);
      if (debtValue == null) {
        break missingId;
      }

      id = R.id.disable_bg_view;
      View disableBgView = ViewBindings.findChildViewById(rootView, id);
      if (disableBgView == null) {
        break missingId;
      }

      id = R.id.gray_bg_view;
      View grayBgView = ViewBindings.findChildViewById(rootView, id);
      if (grayBgView == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      // The found view is cast to Guideline on assignment; a view of another class under this id
      // throws ClassCastException instead of yielding null.
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.overpay_title;
      AppCompatTextView overpayTitle = ViewBindings.findChildViewById(rootView, id);
      if (overpayTitle == null) {
        break missingId;
      }

      id = R.id.overpay_value;
      AppCompatTextView overpayValue = ViewBindings.findChildViewById(rootView, id);
      if (overpayValue == null) {
        break missingId;
      }

      id = R.id.penalty_title;
      AppCompatTextView penaltyTitle = ViewBindings.findChildViewById(rootView, id);
      if (penaltyTitle == null) {
        break missingId;
      }

      id = R.id.penalty_value;
      AppCompatTextView penaltyValue = ViewBindings.findChildViewById(rootView, id);
      if (penaltyValue == null) {
        break missingId;
      }

      id = R.id.tax_switch;
      SwitchCompat taxSwitch = ViewBindings.findChildViewById(rootView, id);
      if (taxSwitch == null) {
        break missingId;
      }

      id = R.id.tax_title;
      AppCompatTextView taxTitle = ViewBindings.findChildViewById(rootView, id);
      if (taxTitle == null) {
        break missingId;
      }

      id = R.id.tax_value;
      AppCompatTextView taxValue = ViewBindings.findChildViewById(rootView, id);
      if (taxValue == null) {
        break missingId;
      }

      id = R.id.total_title;
      AppCompatTextView totalTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalTitle == null) {
        break missingId;
      }

      id = R.id.total_value;
      AppCompatTextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.year_txt;
      AppCompatTextView yearTxt = ViewBindings.findChildViewById(rootView, id);
      if (yearTxt == null) {
        break missingId;
      }

      // All sixteen children are resolved before the root is cast to ConstraintLayout; a root of
      // any other class fails here with ClassCastException.
      return new LayoutTaxChildItemBinding((ConstraintLayout) rootView, debtTitle, debtValue,
          disableBgView, grayBgView, guidelineEnd, guidelineStart, overpayTitle, overpayValue,
          penaltyTitle, penaltyValue, taxSwitch, taxTitle, taxValue, totalTitle, totalValue,
          yearTxt);
    }
    // Converts the failed id to its full resource name for the message; getResourceName throws
    // Resources.NotFoundException when the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
