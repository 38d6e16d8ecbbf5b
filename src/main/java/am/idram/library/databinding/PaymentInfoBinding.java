/*
 * Binds a ConstraintLayout root that holds three nested ConstraintLayout containers, six text
 * views, an image view and two guidelines, twelve children in all. Either inflate overload
 * inflates the layout and passes the root to bind. bind resolves the children one after another
 * and throws on the first absent ID. The finished object exposes the containers as well as the
 * individual views, so callers can act on a whole section or a single view without further
 * lookups.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the commission info layout.
 */
public final class PaymentInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, not one of the lay_ containers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView commissionInfoTxt;

  @NonNull
  public final AppCompatTextView commissionTitle;

  @NonNull
  public final AppCompatTextView commissionValue;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView infoImg;

  @NonNull
  public final ConstraintLayout layCommission;

  @NonNull
  public final ConstraintLayout layCommissionInfo;

  @NonNull
  public final ConstraintLayout layMaxAmount;

  @NonNull
  public final AppCompatTextView maxAmountTitle;

  @NonNull
  public final AppCompatTextView maxAmountValue;

  @NonNull
  public final AppCompatTextView stepCommissionInfo;

  /**
   * Private and called only by bind, which has already confirmed that each of the twelve child
   * arguments is non-null.
   */
  private PaymentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView commissionInfoTxt,
      @NonNull AppCompatTextView commissionTitle, @NonNull AppCompatTextView commissionValue,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AppCompatImageView infoImg, @NonNull ConstraintLayout layCommission,
      @NonNull ConstraintLayout layCommissionInfo, @NonNull ConstraintLayout layMaxAmount,
      @NonNull AppCompatTextView maxAmountTitle, @NonNull AppCompatTextView maxAmountValue,
      @NonNull AppCompatTextView stepCommissionInfo) {
    this.rootView = rootView;
    this.commissionInfoTxt = commissionInfoTxt;
    this.commissionTitle = commissionTitle;
    this.commissionValue = commissionValue;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.infoImg = infoImg;
    this.layCommission = layCommission;
    this.layCommissionInfo = layCommissionInfo;
    this.layMaxAmount = layMaxAmount;
    this.maxAmountTitle = maxAmountTitle;
    this.maxAmountValue = maxAmountValue;
    this.stepCommissionInfo = stepCommissionInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds the layout against parent but does not attach it. When attachToParent is
    // true, addView attaches the root before bind runs, and parent must then be non-null.
    View root = inflater.inflate(R.layout.payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInfoBinding bind(@NonNull View rootView) {
    // On the first missing child view, its resource name is reported.
    int id;
    // The labelled block turns the twelve lookups into one chain. It exits at the first failure
    // with id still set to the failing ID, with no nested if for each child.
    missingId: {
      id = R.id.commission_info_txt;
      AppCompatTextView commissionInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (commissionInfoTxt == null) {
        break missingId;
      }

      id = R.id.commission_title;
      AppCompatTextView commissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (commissionTitle == null) {
        break missingId;
      }

      id = R.id.commission_value;
      AppCompatTextView commissionValue = ViewBindings.findChildViewById(rootView, id);
      if (commissionValue == null) {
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

      id = R.id.info_img;
      AppCompatImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      // The three containers are bound like any other child. findChildViewById searches the
      // subtree of each direct child, so a view nested inside one of them is still found.
      id = R.id.lay_commission;
      ConstraintLayout layCommission = ViewBindings.findChildViewById(rootView, id);
      if (layCommission == null) {
        break missingId;
      }

      id = R.id.lay_commission_info;
      ConstraintLayout layCommissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (layCommissionInfo == null) {
        break missingId;
      }

      id = R.id.lay_max_amount;
      ConstraintLayout layMaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (layMaxAmount == null) {
        break missingId;
      }

      id = R.id.max_amount_title;
      AppCompatTextView maxAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (maxAmountTitle == null) {
        break missingId;
      }

      id = R.id.max_amount_value;
      AppCompatTextView maxAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (maxAmountValue == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all twelve children were found.
      id = R.id.step_commission_info;
      AppCompatTextView stepCommissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (stepCommissionInfo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout can pass every lookup and then fail here with
      // ClassCastException.
      return new PaymentInfoBinding((ConstraintLayout) rootView, commissionInfoTxt,
          commissionTitle, commissionValue, guidelineEnd, guidelineStart, infoImg, layCommission,
          layCommissionInfo, layMaxAmount, maxAmountTitle, maxAmountValue, stepCommissionInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view surfaces as NullPointerException, so code that wants to handle it must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
