/*
 * Gives typed access to the views of the activity_select_utility_payment_policy layout, whose
 * outer view is a LinearLayout. The inflate overloads create the tree and delegate to bind. bind
 * resolves six child views by id, stopping at the first one that is absent, so an instance is
 * built only with all six in place. Callers use the public final fields and getRoot.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySelectUtilityPaymentPolicyBinding implements ViewBinding {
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
  public final TextInputLayout inputFieldLay;

  @NonNull
  public final RecyclerView utilityPaymentRecyclerView;

  /**
   * Private, so instances come only from bind, which passes views it has already null-checked; the
   * fields are never null.
   */
  private ActivitySelectUtilityPaymentPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCode, @NonNull Button btnFind, @NonNull Button btnPhone,
      @NonNull EditText infoField, @NonNull TextInputLayout inputFieldLay,
      @NonNull RecyclerView utilityPaymentRecyclerView) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnFind = btnFind;
    this.btnPhone = btnPhone;
    this.infoField = infoField;
    this.inputFieldLay = inputFieldLay;
    this.utilityPaymentRecyclerView = utilityPaymentRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectUtilityPaymentPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is left detached and without container layout params, so the caller
    // must attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectUtilityPaymentPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root, not the parent; a given parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.activity_select_utility_payment_policy, parent, false);
    // A true attachToParent needs a non-null parent, which is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectUtilityPaymentPolicyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Searches run in this order and end at the first miss. For example, if the first four views
      // are found but input_field_lay is not, id holds R.id.input_field_lay and
      // utility_payment_recycler_view is never searched.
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

      id = R.id.input_field_lay;
      TextInputLayout inputFieldLay = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldLay == null) {
        break missingId;
      }

      id = R.id.utility_payment_recycler_view;
      RecyclerView utilityPaymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (utilityPaymentRecyclerView == null) {
        break missingId;
      }

      // This cast needs a LinearLayout root; a root of any other type throws ClassCastException
      // here even when all six lookups succeeded.
      return new ActivitySelectUtilityPaymentPolicyBinding((LinearLayout) rootView, btnCode,
          btnFind, btnPhone, infoField, inputFieldLay, utilityPaymentRecyclerView);
    }
    // Only reached by a break, so id is the failed lookup, reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
