/*
 * Binds the activity_tax_payers_details layout: a RecyclerView plus a toolbar whose own views are
 * bound by Toolbar6Binding, so the toolbar's children are reached through a nested binding rather
 * than direct fields. inflate creates the tree, and bind assembles both parts from the
 * RelativeLayout root.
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

public final class ActivityTaxPayersDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView taxPayersRecycler;

  /**
   * Nested binding that bind builds from the view with ID toolbar.
   */
  @NonNull
  public final Toolbar6Binding toolbar;

  private ActivityTaxPayersDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView taxPayersRecycler, @NonNull Toolbar6Binding toolbar) {
    this.rootView = rootView;
    this.taxPayersRecycler = taxPayersRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaxPayersDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxPayersDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a given parent only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.activity_tax_payers_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaxPayersDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.tax_payers_recycler;
      RecyclerView taxPayersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (taxPayersRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found toolbar view is passed on to Toolbar6Binding.bind and only its result is stored.
      // Anything that call throws propagates out of this bind.
      Toolbar6Binding binding_toolbar = Toolbar6Binding.bind(toolbar);

      // The root must be a RelativeLayout or this cast throws.
      return new ActivityTaxPayersDetailsBinding((RelativeLayout) rootView, taxPayersRecycler,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
