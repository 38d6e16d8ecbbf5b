/*
 * Wraps the social media option layout, which has the same shape as the game option screen: a
 * LinearLayout root holding a find button, a text field and a recycler list. inflate creates the
 * tree and passes it to bind. bind finds the three children by id in order and throws, naming the
 * first absent one; otherwise it returns an instance exposing them as fields.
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

public final class ActivitySelectSocialMediaOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFind;

  @NonNull
  public final EditText infoField;

  @NonNull
  public final RecyclerView utilityPaymentRecyclerView;

  private ActivitySelectSocialMediaOptionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFind, @NonNull EditText infoField,
      @NonNull RecyclerView utilityPaymentRecyclerView) {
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
  public static ActivitySelectSocialMediaOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root returned is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSocialMediaOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the result is the layout root; attaching follows only on
    // request.
    View root = inflater.inflate(R.layout.activity_select_social_media_option, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSocialMediaOptionBinding bind(@NonNull View rootView) {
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

      // rootView must be a LinearLayout, or the cast fails.
      return new ActivitySelectSocialMediaOptionBinding((LinearLayout) rootView, btnFind, infoField,
          utilityPaymentRecyclerView);
    }
    // If btn_find is found but info_field is not, id still equals info_field and its name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
