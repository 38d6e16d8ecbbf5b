/*
 * Inflates or attaches the payment_total_amount layout and keeps typed references to its
 * ConstraintLayout root, a divider View, two Guidelines and two AppCompatTextViews. Both inflate
 * overloads end in bind, which looks up each child by ID and builds the object only when all of
 * them are found, so a returned instance never holds a null field.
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

public final class PaymentTotalAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatTextView totalTitle;

  @NonNull
  public final AppCompatTextView totalValue;

  private PaymentTotalAmountBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AppCompatTextView totalTitle, @NonNull AppCompatTextView totalValue) {
    this.rootView = rootView;
    this.divider = divider;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.totalTitle = totalTitle;
    this.totalValue = totalValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTotalAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentTotalAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it uses parent only to build layout params,
    // and attaching is done by hand below. Passing true for attachToParent needs a non-null
    // parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.payment_total_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTotalAmountBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so a break from the labeled block leaves it pointing
    // at the first view that was not found.
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById returns a generic type that is cast to the variable's type, so a view of
      // another class under this ID fails with ClassCastException instead of returning null.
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

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PaymentTotalAmountBinding((ConstraintLayout) rootView, divider, guidelineEnd,
          guidelineStart, totalTitle, totalValue);
    }
    // This point is reached only through a break. getResourceName returns a "package:type/entry"
    // string, so a missing total_title gives "Missing required view with ID:
    // <package>:id/total_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
