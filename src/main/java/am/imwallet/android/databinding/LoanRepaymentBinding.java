/*
 * Wraps the loan_repayment layout: inflate creates the view tree, and bind finds the two
 * LinearLayout children, banks and companies, under a LinearLayout root. If one is absent, bind
 * fails with a NullPointerException naming the first absent ID.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoanRepaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout banks;

  @NonNull
  public final LinearLayout companies;

  /**
   * Private; only bind calls it, after both lookups succeed.
   */
  private LoanRepaymentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout banks,
      @NonNull LinearLayout companies) {
    this.rootView = rootView;
    this.banks = banks;
    this.companies = companies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanRepaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanRepaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Whether the view is added is decided by
    // attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.loan_repayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanRepaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // banks is checked before companies, so if both are missing the exception names banks.
      id = R.id.banks;
      LinearLayout banks = ViewBindings.findChildViewById(rootView, id);
      if (banks == null) {
        break missingId;
      }

      id = R.id.companies;
      LinearLayout companies = ViewBindings.findChildViewById(rootView, id);
      if (companies == null) {
        break missingId;
      }

      // The cast assumes the root is itself a LinearLayout; otherwise it throws
      // ClassCastException.
      return new LoanRepaymentBinding((LinearLayout) rootView, banks, companies);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
