/*
 * Binds the activity_verification_options layout, whose RelativeLayout root holds an included
 * toolbar and a RecyclerView. inflate builds the tree and calls bind. bind looks up both views,
 * wraps the toolbar view in its own Toolbar4Binding, and hands everything to the private
 * constructor. If a view is missing, bind throws a NullPointerException that names the first
 * missing id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVerificationOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar4Binding toolbar;

  @NonNull
  public final RecyclerView verificationOptionRecyclerView;

  private ActivityVerificationOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar4Binding toolbar, @NonNull RecyclerView verificationOptionRecyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.verificationOptionRecyclerView = verificationOptionRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, reaches bind. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_verification_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationOptionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar is bound through its own binding class as soon as its view is found,
      // before the RecyclerView lookup. Callers reach the toolbar's views through the toolbar
      // field, not through a raw View.
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      id = R.id.verification_option_recycler_view;
      RecyclerView verificationOptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (verificationOptionRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityVerificationOptionsBinding((RelativeLayout) rootView, binding_toolbar,
          verificationOptionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
