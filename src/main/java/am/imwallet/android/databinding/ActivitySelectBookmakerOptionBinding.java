/*
 * Maps the activity_select_bookmaker_option layout onto four typed fields: a Button, a plain
 * EditText, a TextInputLayout and a RecyclerView, all inside a LinearLayout root. The inflate
 * overloads create the view tree and delegate to bind, while bind alone decides whether a binding
 * can exist. It resolves btn_find, info_field, til_last_name and utility_payment_recycler_view in
 * turn, and the first one it cannot find ends the attempt with an exception. Callers then reach
 * the views through the public final fields and the root through getRoot.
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

public final class ActivitySelectBookmakerOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFind;

  @NonNull
  public final EditText infoField;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final RecyclerView utilityPaymentRecyclerView;

  private ActivitySelectBookmakerOptionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFind, @NonNull EditText infoField, @NonNull TextInputLayout tilLastName,
      @NonNull RecyclerView utilityPaymentRecyclerView) {
    this.rootView = rootView;
    this.btnFind = btnFind;
    this.infoField = infoField;
    this.tilLastName = tilLastName;
    this.utilityPaymentRecyclerView = utilityPaymentRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBookmakerOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBookmakerOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_bookmaker_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBookmakerOptionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookups run in the same order as the constructor arguments. The first null breaks out
      // of the labelled block, leaving id at that lookup.
      id = R.id.btn_find;
      Button btnFind = ViewBindings.findChildViewById(rootView, id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.info_field;
      EditText infoField = ViewBindings.findChildViewById(rootView, id);
      if (infoField == null) {
        break missingId;
      }

      id = R.id.til_last_name;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.utility_payment_recycler_view;
      RecyclerView utilityPaymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (utilityPaymentRecyclerView == null) {
        break missingId;
      }

      return new ActivitySelectBookmakerOptionBinding((LinearLayout) rootView, btnFind, infoField,
          tilLastName, utilityPaymentRecyclerView);
    }
    // getResourceName turns the missing id into its package-qualified name, which is appended to
    // the message. For a layout lacking only utility_payment_recycler_view, the three earlier
    // checks pass and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
