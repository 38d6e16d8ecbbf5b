/*
 * Binds the activity_prize layout: a RelativeLayout root holding a button and an included toolbar
 * wrapped in a Toolbar4Binding. The button uses the app's own Button type from
 * am.imwallet.android.view, not android.widget.Button. inflate creates the tree unattached,
 * attaches it only on request, then calls bind. bind resolves btn_view_coupones before toolbar and
 * throws naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPrizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnViewCoupones;

  @NonNull
  public final Toolbar4Binding toolbar;

  private ActivityPrizeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnViewCoupones,
      @NonNull Toolbar4Binding toolbar) {
    this.rootView = rootView;
    this.btnViewCoupones = btnViewCoupones;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate keeps root as the new view; a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrizeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_view_coupones;
      Button btnViewCoupones = ViewBindings.findChildViewById(rootView, id);
      if (btnViewCoupones == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View and converted by Toolbar4Binding.bind. That call runs only after
      // the button lookup has succeeded.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      // The cast requires the root to be a RelativeLayout.
      return new ActivityPrizeBinding((RelativeLayout) rootView, btnViewCoupones, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
