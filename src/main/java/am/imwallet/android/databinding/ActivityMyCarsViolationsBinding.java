/*
 * Ties the car-violations layout to typed fields: a ConstraintLayout root holding a fragment
 * container, a ListView, a LinearLayout named noFinesView and two text views. inflate creates the
 * tree and forwards it to bind. bind checks the five children in a fixed order and either returns
 * a fully filled binding or throws a NullPointerException that names the first absent id. The root
 * is kept private and reached only through getRoot.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The class is final and its constructor private, so instances come only from bind or one of the
 * inflate methods, and each one has passed every lookup.
 */
public final class ActivityMyCarsViolationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearLayout noFinesView;

  @NonNull
  public final AppCompatTextView txtTechNum;

  @NonNull
  public final AppCompatTextView violationNumberTitle;

  @NonNull
  public final ListView violationsList;

  private ActivityMyCarsViolationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LinearLayout noFinesView,
      @NonNull AppCompatTextView txtTechNum, @NonNull AppCompatTextView violationNumberTitle,
      @NonNull ListView violationsList) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.noFinesView = noFinesView;
    this.txtTechNum = txtTechNum;
    this.violationNumberTitle = violationNumberTitle;
    this.violationsList = violationsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCarsViolationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root attributes are not resolved against one and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCarsViolationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; with attachToParent true the add below runs and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_cars_violations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCarsViolationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go fragment_container, no_fines_view, txt_tech_num, violation_number_title,
    // violations_list. If both text views are missing, only txt_tech_num is reported, because it
    // is checked first and the block is left at once.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.no_fines_view;
      LinearLayout noFinesView = ViewBindings.findChildViewById(rootView, id);
      if (noFinesView == null) {
        break missingId;
      }

      id = R.id.txt_tech_num;
      AppCompatTextView txtTechNum = ViewBindings.findChildViewById(rootView, id);
      if (txtTechNum == null) {
        break missingId;
      }

      id = R.id.violation_number_title;
      AppCompatTextView violationNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (violationNumberTitle == null) {
        break missingId;
      }

      id = R.id.violations_list;
      // A view under this id that is not a ListView fails with ClassCastException on assignment,
      // not with the missing-view error.
      ListView violationsList = ViewBindings.findChildViewById(rootView, id);
      if (violationsList == null) {
        break missingId;
      }

      // Arguments are positional, and the two AppCompatTextView parameters share a type, so
      // swapping them would still compile; the order must follow the constructor.
      return new ActivityMyCarsViolationsBinding((ConstraintLayout) rootView, fragmentContainer,
          noFinesView, txtTechNum, violationNumberTitle, violationsList);
    }
    // id still holds the id that failed, and getResourceName turns it into a full name ending in
    // id/ and the entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
