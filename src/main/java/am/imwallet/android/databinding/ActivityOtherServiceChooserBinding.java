/*
 * Gives typed access to the service chooser screen: a search bar and a toolbar, each wrapped in
 * its own nested binding, and a RecyclerView for the list. Every instance comes from bind, which
 * must find all three children under a ConstraintLayout root or throws.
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

public final class ActivityOtherServiceChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding of the included search bar; bind resolves it before the list and the toolbar.
   */
  @NonNull
  public final SearchBarBinding searchBarLayout;

  @NonNull
  public final RecyclerView servicesRecyclerView;

  @NonNull
  public final Toolbar4Binding toolbarLayout;

  private ActivityOtherServiceChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchBarBinding searchBarLayout,
      @NonNull RecyclerView servicesRecyclerView, @NonNull Toolbar4Binding toolbarLayout) {
    this.rootView = rootView;
    this.searchBarLayout = searchBarLayout;
    this.servicesRecyclerView = servicesRecyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherServiceChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherServiceChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation, so the root passed to bind is the layout root
    // rather than parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_other_service_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherServiceChooserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the constructor and drops to the error path, with id set to whichever of the
    // three lookups failed first.
    missingId: {
      id = R.id.search_bar_layout;
      View searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }
      SearchBarBinding binding_searchBarLayout = SearchBarBinding.bind(searchBarLayout);

      id = R.id.services_recycler_view;
      RecyclerView servicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (servicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      Toolbar4Binding binding_toolbarLayout = Toolbar4Binding.bind(toolbarLayout);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityOtherServiceChooserBinding((ConstraintLayout) rootView,
          binding_searchBarLayout, servicesRecyclerView, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
