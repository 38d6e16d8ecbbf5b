/*
 * Binds a layout whose LinearLayout root holds one RecyclerView, exposing both as typed non-null
 * references. Both inflate variants inflate the layout and hand the root to bind, which can also
 * wrap a view inflated elsewhere. bind returns a binding only if the recycler view is found, and
 * otherwise throws a NullPointerException naming its id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CacheRefillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView otherTerminalsRecyclerView;

  private CacheRefillBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView otherTerminalsRecyclerView) {
    this.rootView = rootView;
    this.otherTerminalsRecyclerView = otherTerminalsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CacheRefillBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container-derived layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CacheRefillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, then added explicitly; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cache_refill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CacheRefillBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.other_terminals_recycler_view;
      RecyclerView otherTerminalsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (otherTerminalsRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CacheRefillBinding((LinearLayout) rootView, otherTerminalsRecyclerView);
    }
    // Only one lookup can break out, so the reported name is always
    // other_terminals_recycler_view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
