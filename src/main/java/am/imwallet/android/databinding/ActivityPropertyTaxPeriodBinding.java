/*
 * Gives typed access to the RecyclerView and toolbar of the activity_property_tax_period layout.
 * inflate builds the tree and passes it to bind. bind resolves both children by ID, wraps the
 * toolbar view with Toolbar6Binding.bind, and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPropertyTaxPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView taxRecycler;

  @NonNull
  public final Toolbar6Binding toolbar;

  /**
   * Only bind calls this, and only after both lookups have returned non-null views.
   */
  private ActivityPropertyTaxPeriodBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView taxRecycler, @NonNull Toolbar6Binding toolbar) {
    this.rootView = rootView;
    this.taxRecycler = taxRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPropertyTaxPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropertyTaxPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens below only when asked; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_property_tax_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPropertyTaxPeriodBinding bind(@NonNull View rootView) {
    int id;
    // If tax_recycler is missing, the block exits at once and toolbar is never looked up, so the
    // message names tax_recycler.
    missingId: {
      id = R.id.tax_recycler;
      RecyclerView taxRecycler = ViewBindings.findChildViewById(rootView, id);
      if (taxRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      Toolbar6Binding binding_toolbar = Toolbar6Binding.bind(toolbar);

      // rootView must be a LinearLayoutCompat, or this cast throws a ClassCastException.
      return new ActivityPropertyTaxPeriodBinding((LinearLayoutCompat) rootView, taxRecycler,
          binding_toolbar);
    }
    // getResourceName turns the int ID back into a readable name such as package:id/toolbar for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
