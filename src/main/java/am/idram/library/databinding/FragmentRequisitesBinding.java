/*
 * Wraps the fragment_requisites layout, made of a loader, a recycler list and a toolbar. The
 * inflate overloads create the tree and pass it to bind, which finds each child by id. Two of the
 * children are turned into nested bindings, and the object is built only when all three children
 * exist.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRequisitesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included loader, built in bind from the found progress_bar view.
   */
  @NonNull
  public final LoaderViewBinding progressBar;

  /**
   * The only plain view field; adapters and layout managers are set on it by callers.
   */
  @NonNull
  public final RecyclerView requisitesRecycler;

  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentRequisitesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderViewBinding progressBar, @NonNull RecyclerView requisitesRecycler,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.requisitesRecycler = requisitesRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequisitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequisitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent for layout params only; with attachToParent true the view is added by hand,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_requisites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequisitesBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its resource name below.
    int id;
    // Order matters for errors: progress_bar is checked first, then requisites_recycler, then
    // toolbar, and the first one missing is the one reported.
    missingId: {
      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.requisites_recycler;
      RecyclerView requisitesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (requisitesRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new FragmentRequisitesBinding((ConstraintLayout) rootView, binding_progressBar,
          requisitesRecycler, binding_toolbar);
    }
    // id holds the lookup that failed, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
