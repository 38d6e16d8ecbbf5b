/*
 * Gives typed access to the views of the activity_select_utility_electricy layout, whose outer
 * view is a LinearLayout. Both inflate overloads end in bind. bind finds six child views by id, in
 * order, and throws on the first one that is absent, so an instance exists only when all six were
 * found. The fields and getRoot are then read directly by callers.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelectUtilityElectricyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCode;

  @NonNull
  public final Button btnFind;

  @NonNull
  public final Button btnPhone;

  @NonNull
  public final EditText infoField;

  @NonNull
  public final RelativeLayout searchTypeLay;

  @NonNull
  public final RecyclerView utilityPaymentRecyclerView;

  /**
   * Only bind calls this, after null-checking each argument, so every public field of an instance
   * is set to a real view.
   */
  private ActivitySelectUtilityElectricyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCode, @NonNull Button btnFind, @NonNull Button btnPhone,
      @NonNull EditText infoField, @NonNull RelativeLayout searchTypeLay,
      @NonNull RecyclerView utilityPaymentRecyclerView) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnFind = btnFind;
    this.btnPhone = btnPhone;
    this.infoField = infoField;
    this.searchTypeLay = searchTypeLay;
    this.utilityPaymentRecyclerView = utilityPaymentRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectUtilityElectricyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params; the caller is responsible for adding
    // getRoot to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectUtilityElectricyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given; the
    // parent then only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_select_utility_electricy, parent, false);
    // A true attachToParent requires a non-null parent, as parent is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectUtilityElectricyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The first missing view ends the search. For example, if btn_code is found and btn_find is
      // not, the exception names btn_find and the last four views are not looked up.
      id = R.id.btn_code;
      Button btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_find;
      Button btnFind = ViewBindings.findChildViewById(rootView, id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      Button btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.info_field;
      EditText infoField = ViewBindings.findChildViewById(rootView, id);
      if (infoField == null) {
        break missingId;
      }

      id = R.id.search_type_lay;
      RelativeLayout searchTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeLay == null) {
        break missingId;
      }

      id = R.id.utility_payment_recycler_view;
      RecyclerView utilityPaymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (utilityPaymentRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all six
      // lookups have passed.
      return new ActivitySelectUtilityElectricyBinding((LinearLayout) rootView, btnCode, btnFind,
          btnPhone, infoField, searchTypeLay, utilityPaymentRecyclerView);
    }
    // Only a break reaches here, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
