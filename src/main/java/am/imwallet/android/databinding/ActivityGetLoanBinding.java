/*
 * Binds the activity_get_loan layout, whose LinearLayout root holds a continue Button, an
 * IndicatorSeekBar from the com.warkiz widget library, a RecyclerView of loan accounts and two
 * amount text views. inflate builds the root and defers to bind. bind resolves the five children
 * in a fixed order and either returns a fully populated binding or throws on the first absent id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.warkiz.widget.IndicatorSeekBar;

public final class ActivityGetLoanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final IndicatorSeekBar indicatorSeekBar;

  @NonNull
  public final RecyclerView loanAccountsRecyclerView;

  @NonNull
  public final AppCompatTextView txtMaxAmount;

  @NonNull
  public final AppCompatTextView txtMinAmount;

  /**
   * Only bind calls this, after checking that each view exists, so none of these final fields is
   * ever null.
   */
  private ActivityGetLoanBinding(@NonNull LinearLayout rootView, @NonNull Button continueButton,
      @NonNull IndicatorSeekBar indicatorSeekBar,
      @NonNull RecyclerView loanAccountsRecyclerView, @NonNull AppCompatTextView txtMaxAmount,
      @NonNull AppCompatTextView txtMinAmount) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.indicatorSeekBar = indicatorSeekBar;
    this.loanAccountsRecyclerView = loanAccountsRecyclerView;
    this.txtMaxAmount = txtMaxAmount;
    this.txtMinAmount = txtMinAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetLoanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the returned root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView means the returned binding
    // wraps the layout's own root; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_get_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetLoanBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit path for failures: each null result breaks out with id
    // still set to the view just searched for. If txt_max_amount is absent, for instance, the seek
    // bar and recycler view have been found, txt_min_amount is never looked up, and the message
    // names txt_max_amount.
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.indicator_seek_bar;
      IndicatorSeekBar indicatorSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSeekBar == null) {
        break missingId;
      }

      id = R.id.loan_accounts_recycler_view;
      RecyclerView loanAccountsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loanAccountsRecyclerView == null) {
        break missingId;
      }

      id = R.id.txt_max_amount;
      AppCompatTextView txtMaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxAmount == null) {
        break missingId;
      }

      id = R.id.txt_min_amount;
      AppCompatTextView txtMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtMinAmount == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityGetLoanBinding((LinearLayout) rootView, continueButton, indicatorSeekBar,
          loanAccountsRecyclerView, txtMaxAmount, txtMinAmount);
    }
    // Turns the failing numeric id into its readable resource name before throwing, so the message
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
