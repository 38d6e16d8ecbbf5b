/*
 * Binds the activity_branche_details layout, whose RelativeLayout root holds a FrameLayout and an
 * included toolbar. inflate builds the tree and passes it to bind. bind finds both children by id
 * and wraps the toolbar view in its own Toolbar2Binding. If a view is absent, it throws a
 * NullPointerException naming the first id it cannot find.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBrancheDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout framePartnerBranch;

  @NonNull
  public final Toolbar2Binding toolbar;

  private ActivityBrancheDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout framePartnerBranch, @NonNull Toolbar2Binding toolbar) {
    this.rootView = rootView;
    this.framePartnerBranch = framePartnerBranch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrancheDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrancheDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root itself; a true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_branche_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrancheDetailsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.frame_partner_branch;
      FrameLayout framePartnerBranch = ViewBindings.findChildViewById(rootView, id);
      if (framePartnerBranch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View, because its children are reached through the nested binding rather
      // than through fields of this class.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so Toolbar2Binding.bind always gets a found view; the
      // toolbar field exposes this nested binding, not the raw view.
      Toolbar2Binding binding_toolbar = Toolbar2Binding.bind(toolbar);

      return new ActivityBrancheDetailsBinding((RelativeLayout) rootView, framePartnerBranch,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
