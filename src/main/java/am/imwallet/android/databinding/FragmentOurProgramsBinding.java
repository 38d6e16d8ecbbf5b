/*
 * Binds the fragment_our_programs layout: a RelativeLayout root, a RecyclerView, and a nested
 * binding built for the view with id toolbar. bind finds the recycler, then the toolbar's view,
 * and passes that view to Toolbar4Binding.bind to build the nested holder before it builds this
 * one.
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

public final class FragmentOurProgramsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView ourProgramsRecycler;

  /**
   * Holds a binding object rather than a view; it is built from the child with id toolbar during
   * bind.
   */
  @NonNull
  public final Toolbar4Binding toolbar;

  private FragmentOurProgramsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView ourProgramsRecycler, @NonNull Toolbar4Binding toolbar) {
    this.rootView = rootView;
    this.ourProgramsRecycler = ourProgramsRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOurProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOurProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_our_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOurProgramsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.our_programs_recycler;
      RecyclerView ourProgramsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ourProgramsRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View; here it is only checked for null and then passed
      // whole to Toolbar4Binding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it is never given null; anything
      // it throws passes out of this method uncaught.
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      return new FragmentOurProgramsBinding((RelativeLayout) rootView, ourProgramsRecycler,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
