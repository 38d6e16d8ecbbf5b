/*
 * Binds the new_activity_tuition_fees screen layout, whose root is a ConstraintLayout. Two of its
 * children are included layouts. They are exposed as their own binding objects, built by
 * SearchBarBinding.bind and Toolbar4Binding.bind, while the RecyclerView is held directly. inflate
 * creates the layout and delegates to bind, which fails on the first required child it cannot
 * find.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewActivityTuitionFeesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchBarBinding searchBarLayout;

  @NonNull
  public final Toolbar4Binding toolbarLayout;

  @NonNull
  public final RecyclerView tuitionFeeRecyclerView;

  private NewActivityTuitionFeesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchBarBinding searchBarLayout, @NonNull Toolbar4Binding toolbarLayout,
      @NonNull RecyclerView tuitionFeeRecyclerView) {
    this.rootView = rootView;
    this.searchBarLayout = searchBarLayout;
    this.toolbarLayout = toolbarLayout;
    this.tuitionFeeRecyclerView = tuitionFeeRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityTuitionFeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityTuitionFeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_activity_tuition_fees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityTuitionFeesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.search_bar_layout;
      View searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }
      // Here only the included root's presence is checked. Resolving the views inside it is left
      // to SearchBarBinding.bind, which receives that root.
      SearchBarBinding binding_searchBarLayout = SearchBarBinding.bind(searchBarLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include is handled the same way: its root is found here, and
      // Toolbar4Binding.bind wraps it.
      Toolbar4Binding binding_toolbarLayout = Toolbar4Binding.bind(toolbarLayout);

      id = R.id.tuition_fee_recycler_view;
      RecyclerView tuitionFeeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tuitionFeeRecyclerView == null) {
        break missingId;
      }

      // This cast assumes the layout root is a ConstraintLayout. Any other type throws
      // ClassCastException after all three children have been resolved.
      return new NewActivityTuitionFeesBinding((ConstraintLayout) rootView,
          binding_searchBarLayout, binding_toolbarLayout, tuitionFeeRecyclerView);
    }
    // id still holds the lookup that failed, so the message names it, for example a name ending in
    // ":id/tuition_fee_recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
