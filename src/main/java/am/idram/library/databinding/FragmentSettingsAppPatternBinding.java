/*
 * Turns the fragment_settings_app_pattern layout into typed view references: a recycler, a loader
 * and a toolbar, the loader and toolbar as bindings of their included layouts. bind finds them in
 * that order, and the first missing one stops it with a NullPointerException naming its id.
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

/**
 * Holds the views of the fragment_settings_app_pattern layout. Every field is non-null because bind() refuses to build an instance while any of them is missing.
 */
public final class FragmentSettingsAppPatternBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accentRecycler;

  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentSettingsAppPatternBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView accentRecycler, @NonNull LoaderViewBinding progressBar, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accentRecycler = accentRecycler;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAppPatternBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAppPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_app_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAppPatternBinding bind(@NonNull View rootView) {
    // Set before every lookup, so a break leaves it on the missing view.
    int id;
    missingId: {
      id = R.id.accent_recycler;
      RecyclerView accentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (accentRecycler == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The loader include is wrapped only once progress_bar has been found.
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new FragmentSettingsAppPatternBinding((ConstraintLayout) rootView, accentRecycler, binding_progressBar, binding_toolbar);
    }
    // With only progress_bar missing, accent_recycler was found, id holds R.id.progress_bar, and
    // the toolbar is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
