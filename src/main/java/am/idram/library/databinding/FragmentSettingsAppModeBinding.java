/*
 * Turns the fragment_settings_app_mode layout into typed view references: a recycler, a
 * description text and a toolbar, the toolbar wrapped in the binding of its included layout. bind
 * finds them in that order, and the first one missing stops it with a NullPointerException naming
 * its id.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the fragment_settings_app_mode layout. Every field is non-null because bind() refuses to build an instance while any of them is missing.
 */
public final class FragmentSettingsAppModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accentRecycler;

  @NonNull
  public final AppCompatTextView descriptionTv;

  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentSettingsAppModeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView accentRecycler, @NonNull AppCompatTextView descriptionTv, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accentRecycler = accentRecycler;
    this.descriptionTv = descriptionTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAppModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes go unused and the caller must attach the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAppModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives this layout's root. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_settings_app_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAppModeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.accent_recycler;
      RecyclerView accentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (accentRecycler == null) {
        break missingId;
      }

      id = R.id.description_tv;
      AppCompatTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped only after its view is found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new FragmentSettingsAppModeBinding((ConstraintLayout) rootView, accentRecycler, descriptionTv, binding_toolbar);
    }
    // If description_tv is absent, accentRecycler was found, id holds R.id.description_tv, and the
    // toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
