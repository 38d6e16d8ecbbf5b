/*
 * Wraps a screen with a LinearLayout root holding a next button, a check box, a RecyclerView and
 * two text views, giving callers direct field access to each. The inflate overloads build the tree
 * from R.layout.activity_cmtpl_companies and pass it to bind(); callers with an existing tree use
 * bind() alone. bind() either finds all five children and returns the object or throws naming the
 * first absent ID, so the fields are never null.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCmtplCompaniesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The app's own am.imwallet.android.view.Button type, which the view at btn_next must match.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cmtplTermsCheckbox;

  /**
   * This class only holds the reference; it sets no adapter, so whatever shows items in the list
   * must be configured elsewhere.
   */
  @NonNull
  public final RecyclerView companiesRecyclerView;

  @NonNull
  public final AppCompatTextView txtAmount;

  @NonNull
  public final AppCompatTextView txtCmtplTermsAndCondition;

  private ActivityCmtplCompaniesBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull CheckBox cmtplTermsCheckbox, @NonNull RecyclerView companiesRecyclerView,
      @NonNull AppCompatTextView txtAmount, @NonNull AppCompatTextView txtCmtplTermsAndCondition) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cmtplTermsCheckbox = cmtplTermsCheckbox;
    this.companiesRecyclerView = companiesRecyclerView;
    this.txtAmount = txtAmount;
    this.txtCmtplTermsAndCondition = txtCmtplTermsAndCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCmtplCompaniesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCmtplCompaniesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the result is always the new root view, never the
    // parent, which is what bind() needs.
    View root = inflater.inflate(R.layout.activity_cmtpl_companies, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true; a null parent here would throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCmtplCompaniesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // The labeled block exits on the first null, leaving id set to that lookup's ID: if btn_next
    // and cmtpl_terms_checkbox are found but companies_recycler_view is not, the exception names
    // companies_recycler_view and the two text views are skipped.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cmtpl_terms_checkbox;
      CheckBox cmtplTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cmtplTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.companies_recycler_view;
      RecyclerView companiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (companiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      AppCompatTextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_cmtpl_terms_and_condition;
      AppCompatTextView txtCmtplTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (txtCmtplTermsAndCondition == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new ActivityCmtplCompaniesBinding((LinearLayout) rootView, btnNext, cmtplTermsCheckbox,
          companiesRecyclerView, txtAmount, txtCmtplTermsAndCondition);
    }
    // getResourceName gives the package:type/name form of the failed ID so the exception is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
