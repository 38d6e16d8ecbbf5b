/*
 * Holds typed references to the three views of the tickets layout, which sits under a
 * ConstraintLayout root. Inflating passes the new root to bind. bind looks up the recycler view,
 * the fragment container and the event-name text in that order, throwing with the first missing
 * id's resource name; otherwise it builds the binding with all three.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTicketsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView eventsRecyclerView;

  /**
   * The binding only exposes this container; it does not add or replace any fragment in it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatTextView txtEventName;

  /**
   * Only bind calls this, after all three lookups have returned non-null views.
   */
  private ActivityTicketsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView eventsRecyclerView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull AppCompatTextView txtEventName) {
    this.rootView = rootView;
    this.eventsRecyclerView = eventsRecyclerView;
    this.fragmentContainer = fragmentContainer;
    this.txtEventName = txtEventName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater uses parent only for layout params; the addView below
    // attaches the root when requested and needs a non-null parent then.
    View root = inflater.inflate(R.layout.activity_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each break leaves id set to the failing lookup: if fragment_container is absent, id holds
    // R.id.fragment_container, and txt_event_name is never checked.
    missingId: {
      id = R.id.events_recycler_view;
      RecyclerView eventsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventsRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.txt_event_name;
      AppCompatTextView txtEventName = ViewBindings.findChildViewById(rootView, id);
      if (txtEventName == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityTicketsBinding((ConstraintLayout) rootView, eventsRecyclerView,
          fragmentContainer, txtEventName);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
