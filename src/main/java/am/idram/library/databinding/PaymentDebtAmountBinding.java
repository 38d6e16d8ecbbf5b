/*
 * Holds typed references to the children of an inflated layout whose root is a ConstraintLayout:
 * two text views, a divider and two guidelines. Both inflate overloads create the view tree and
 * pass it to bind. bind looks up each child by ID, throws on the first one it cannot find, and
 * otherwise calls the private constructor. The resulting object does not change; callers read its
 * public final fields and getRoot.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the debt amount layout.
 */
public final class PaymentDebtAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView debtTitle;

  @NonNull
  public final AppCompatTextView debtValue;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private PaymentDebtAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView debtTitle, @NonNull AppCompatTextView debtValue,
      @NonNull View divider, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart) {
    this.rootView = rootView;
    this.debtTitle = debtTitle;
    this.debtValue = debtValue;
    this.divider = divider;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDebtAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to be resolved against;
    // use the three-argument overload when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDebtAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because the addView below does that; parent must be
    // non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.payment_debt_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDebtAmountBinding bind(@NonNull View rootView) {
    // On the first missing child view, its resource name is reported.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID of the absent view. Checks
    // run in a fixed order: if debt_value and divider were both absent, only debt_value would be
    // named.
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

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all five
      // children were found.
      return new PaymentDebtAmountBinding((ConstraintLayout) rootView, debtTitle, debtValue,
          divider, guidelineEnd, guidelineStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
