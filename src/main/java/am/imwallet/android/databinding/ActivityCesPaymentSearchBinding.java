/*
 * Binds the activity_ces_payment_search layout, whose root must be a RelativeLayout. inflate turns
 * the resource into views, and bind looks up the search button, the toolbar and two
 * AppCompatEditText inputs by ID before building the object through its private constructor. The
 * toolbar is kept as a nested Toolbar4Binding. A missing child stops binding with an exception
 * naming its ID.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCesPaymentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the app's own Button class from am.imwallet.android.view, not android.widget.Button.
   */
  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Toolbar4Binding toolbar;

  @NonNull
  public final AppCompatEditText txtDebtorId;

  @NonNull
  public final AppCompatEditText txtPhoneNumber;

  private ActivityCesPaymentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSearch, @NonNull Toolbar4Binding toolbar,
      @NonNull AppCompatEditText txtDebtorId, @NonNull AppCompatEditText txtPhoneNumber) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.toolbar = toolbar;
    this.txtDebtorId = txtDebtorId;
    this.txtPhoneNumber = txtPhoneNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCesPaymentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCesPaymentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as this layout's top view; parent only supplies its layout params.
    View root = inflater.inflate(R.layout.activity_ces_payment_search, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCesPaymentSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // The lookup order sets which ID is reported. btn_search is checked first, so if it and
    // txt_phone_number are both missing, only btn_search is named.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built from the toolbar view before the two text fields are looked up, so anything it
      // throws comes first.
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      id = R.id.txt_debtor_id;
      AppCompatEditText txtDebtorId = ViewBindings.findChildViewById(rootView, id);
      if (txtDebtorId == null) {
        break missingId;
      }

      id = R.id.txt_phone_number;
      AppCompatEditText txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      return new ActivityCesPaymentSearchBinding((RelativeLayout) rootView, btnSearch,
          binding_toolbar, txtDebtorId, txtPhoneNumber);
    }
    // Resolves the ID to its full resource name; it throws Resources.NotFoundException if the ID
    // is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
