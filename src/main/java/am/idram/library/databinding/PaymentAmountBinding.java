/*
 * Binds the payment_amount layout: an editable amount field, its title text, two Guideline views
 * and a RecyclerView, each held in a final field under a ConstraintLayout root. Every entry point
 * ends in bind, which checks the five IDs in a fixed order. It returns an instance only when all
 * five are present; otherwise it throws with the resource name of the first missing ID.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText amountEdt;

  @NonNull
  public final AppCompatTextView amountTitle;

  /**
   * Guidelines are required by bind just like the visible views, so removing guideline_end or
   * guideline_start from the layout makes every bind throw.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Only the view reference is bound; nothing here sets an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView suggestionAmountRecycler;

  private PaymentAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText amountEdt, @NonNull AppCompatTextView amountTitle,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull RecyclerView suggestionAmountRecycler) {
    this.rootView = rootView;
    this.amountEdt = amountEdt;
    this.amountTitle = amountTitle;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.suggestionAmountRecycler = suggestionAmountRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false keeps the returned value the new root and gives
    // it parent's layout params. The addView below then needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.payment_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentAmountBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.amount_edt;
      // A view found under this ID but of another class fails the implicit cast with
      // ClassCastException instead of taking the missing-view path.
      AppCompatEditText amountEdt = ViewBindings.findChildViewById(rootView, id);
      if (amountEdt == null) {
        break missingId;
      }

      id = R.id.amount_title;
      AppCompatTextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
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

      // As the last lookup, the recycler is reported missing only when the four views checked
      // before it were all found.
      id = R.id.suggestion_amount_recycler;
      RecyclerView suggestionAmountRecycler = ViewBindings.findChildViewById(rootView, id);
      if (suggestionAmountRecycler == null) {
        break missingId;
      }

      return new PaymentAmountBinding((ConstraintLayout) rootView, amountEdt, amountTitle,
          guidelineEnd, guidelineStart, suggestionAmountRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
