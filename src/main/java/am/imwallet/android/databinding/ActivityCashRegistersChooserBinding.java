/*
 * Binds the cash register chooser layout, whose ConstraintLayout root holds a search bar, a
 * RecyclerView and a toolbar. bind resolves the search bar and toolbar views into their own
 * binding classes and keeps the list as a plain RecyclerView, checking the ids in that order. It
 * throws on the first absent id, so every field of a returned instance is set.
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

public final class ActivityCashRegistersChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the search bar, made from the view with id search_bar_layout by
   * SearchBarBinding.bind.
   */
  @NonNull
  public final SearchBarBinding searchBarLayout;

  @NonNull
  public final RecyclerView servicesRecyclerView;

  /**
   * Same kind of toolbar binding as in the notification screens, but looked up under the id
   * toolbar_layout instead of toolbar.
   */
  @NonNull
  public final Toolbar4Binding toolbarLayout;

  private ActivityCashRegistersChooserBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityCashRegistersChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashRegistersChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens next and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_cash_registers_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashRegistersChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_bar_layout;
      View searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }
      // Wrapped right after its null check, so the search bar is bound before the remaining
      // children are looked up.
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

      // Needs the root to be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityCashRegistersChooserBinding((ConstraintLayout) rootView,
          binding_searchBarLayout, servicesRecyclerView, binding_toolbarLayout);
    }
    // Reached only after a break, so id names the first missing view, for example
    // services_recycler_view when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
