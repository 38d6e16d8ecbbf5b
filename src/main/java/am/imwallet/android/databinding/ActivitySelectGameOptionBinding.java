/*
 * Wraps the game option layout: a LinearLayout root with a find button, a free-text field and a
 * recycler list. inflate builds the layout and passes its root to bind, which looks up the three
 * children by id, in order, and fails on the first one that is absent. On success the public
 * fields hold direct references for callers to use.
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

public final class ActivitySelectGameOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFind;

  @NonNull
  public final EditText infoField;

  @NonNull
  public final RecyclerView utilityPaymentRecyclerView;

  private ActivitySelectGameOptionBinding(@NonNull LinearLayout rootView, @NonNull Button btnFind,
      @NonNull EditText infoField, @NonNull RecyclerView utilityPaymentRecyclerView) {
    this.rootView = rootView;
    this.btnFind = btnFind;
    this.infoField = infoField;
    this.utilityPaymentRecyclerView = utilityPaymentRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectGameOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the root is not attached and gets
    // no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectGameOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root. When attaching is
    // requested, the next line adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_select_game_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectGameOptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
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

      id = R.id.utility_payment_recycler_view;
      RecyclerView utilityPaymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (utilityPaymentRecyclerView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws.
      return new ActivitySelectGameOptionBinding((LinearLayout) rootView, btnFind, infoField,
          utilityPaymentRecyclerView);
    }
    // id still holds the lookup that failed, so for a missing info_field the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
