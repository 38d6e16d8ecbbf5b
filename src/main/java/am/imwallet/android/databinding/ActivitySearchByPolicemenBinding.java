/*
 * Binds the activity_search_by_policemen layout to typed references: one Button and three
 * AppCompatEditText children under a LinearLayout root. Both inflate overloads end in bind, and
 * bind can also be called directly on a tree that is already inflated. bind looks up the children
 * in a fixed order and builds an instance only when all four are found; otherwise it throws,
 * naming the first absent id. The fields are final and set once in the private constructor, so
 * they keep pointing at the views found at bind time.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySearchByPolicemenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button payButton;

  @NonNull
  public final AppCompatEditText txtActNum;

  @NonNull
  public final AppCompatEditText txtBadgeNum;

  @NonNull
  public final AppCompatEditText txtNameSurname;

  private ActivitySearchByPolicemenBinding(@NonNull LinearLayout rootView,
      @NonNull Button payButton, @NonNull AppCompatEditText txtActNum,
      @NonNull AppCompatEditText txtBadgeNum, @NonNull AppCompatEditText txtNameSurname) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.txtActNum = txtActNum;
    this.txtBadgeNum = txtBadgeNum;
    this.txtNameSurname = txtNameSurname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchByPolicemenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchByPolicemenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, even when attaching, so a non-null parent only supplies
    // layout parameters and the addView below does the attaching. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_search_by_policemen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchByPolicemenBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.pay_button;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.txt_act_num;
      AppCompatEditText txtActNum = ViewBindings.findChildViewById(rootView, id);
      if (txtActNum == null) {
        break missingId;
      }

      id = R.id.txt_badge_num;
      AppCompatEditText txtBadgeNum = ViewBindings.findChildViewById(rootView, id);
      if (txtBadgeNum == null) {
        break missingId;
      }

      id = R.id.txt_name_surname;
      AppCompatEditText txtNameSurname = ViewBindings.findChildViewById(rootView, id);
      if (txtNameSurname == null) {
        break missingId;
      }

      // This is reached only after all four lookups succeed. The root of the layout must be a
      // LinearLayout, or this cast throws ClassCastException.
      return new ActivitySearchByPolicemenBinding((LinearLayout) rootView, payButton, txtActNum,
          txtBadgeNum, txtNameSurname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
