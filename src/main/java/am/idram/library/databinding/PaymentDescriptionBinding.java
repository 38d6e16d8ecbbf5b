/*
 * Binds a ConstraintLayout root holding seven text views, two dividers and two guidelines. The
 * inflate overloads build the view tree and delegate to bind. bind resolves the eleven children in
 * the same order as the field declarations, stops at the first absent one and reports its resource
 * name. When all are found, the private constructor stores them as public final fields that stay
 * fixed for the object's life.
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
 * View binding for the payment description layout.
 */
public final class PaymentDescriptionBinding implements ViewBinding {
  /**
   * The same object bind receives, cast to ConstraintLayout; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView customerInfoTitle;

  @NonNull
  public final AppCompatTextView customerInfoValue;

  @NonNull
  public final AppCompatTextView debtDetailsValue;

  @NonNull
  public final AppCompatTextView debtDetailsValueTitle;

  @NonNull
  public final AppCompatTextView debtTitle;

  @NonNull
  public final AppCompatTextView debtValue;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatTextView organizationNameTitle;

  /**
   * Reached only from bind; it copies references and performs no checks of its own.
   */
  private PaymentDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView customerInfoTitle, @NonNull AppCompatTextView customerInfoValue,
      @NonNull AppCompatTextView debtDetailsValue,
      @NonNull AppCompatTextView debtDetailsValueTitle, @NonNull AppCompatTextView debtTitle,
      @NonNull AppCompatTextView debtValue, @NonNull View divider1, @NonNull View divider2,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AppCompatTextView organizationNameTitle) {
    this.rootView = rootView;
    this.customerInfoTitle = customerInfoTitle;
    this.customerInfoValue = customerInfoValue;
    this.debtDetailsValue = debtDetailsValue;
    this.debtDetailsValueTitle = debtDetailsValueTitle;
    this.debtTitle = debtTitle;
    this.debtValue = debtValue;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.organizationNameTitle = organizationNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root gets layout parameters from
    // a container only once it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the explicit addView below rather than by the inflater, while passing
    // parent still lets the inflater derive layout parameters for the root. A true flag with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.payment_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDescriptionBinding bind(@NonNull View rootView) {
    // On the first missing child view, its resource name is reported.
    int id;
    // Every break out of this block leaves id equal to the ID just looked up, which the code after
    // the block reports. For example, if divider_2 is the only absent child, the first seven
    // lookups succeed and the exception names divider_2.
    missingId: {
      id = R.id.customer_info_title;
      AppCompatTextView customerInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoTitle == null) {
        break missingId;
      }

      id = R.id.customer_info_value;
      AppCompatTextView customerInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoValue == null) {
        break missingId;
      }

      id = R.id.debt_details_value;
      AppCompatTextView debtDetailsValue = ViewBindings.findChildViewById(rootView, id);
      if (debtDetailsValue == null) {
        break missingId;
      }

      id = R.id.debt_details_value_title;
      AppCompatTextView debtDetailsValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (debtDetailsValueTitle == null) {
        break missingId;
      }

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

      // The dividers are looked up as plain View, so a view of any type with these IDs is
      // accepted. In the AppCompatTextView lookups, a found view of another type throws
      // ClassCastException instead.
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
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

      id = R.id.organization_name_title;
      AppCompatTextView organizationNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (organizationNameTitle == null) {
        break missingId;
      }

      return new PaymentDescriptionBinding((ConstraintLayout) rootView, customerInfoTitle,
          customerInfoValue, debtDetailsValue, debtDetailsValueTitle, debtTitle, debtValue, divider1,
          divider2, guidelineEnd, guidelineStart, organizationNameTitle);
    }
    // getResourceName returns the package-qualified name in package:type/entry form, so the
    // message names the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
