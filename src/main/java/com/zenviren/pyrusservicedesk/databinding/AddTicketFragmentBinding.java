/*
 * Gives typed access to the add_ticket_fragment layout: its title text, user list and view2. Both
 * inflate overloads create the layout and pass it to bind, which also serves views inflated
 * elsewhere. bind checks each required child before building the holder, so no field is ever null.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;

public final class AddTicketFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RecyclerView usersRv;

  @NonNull
  public final View view2;

  private AddTicketFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleTextView, @NonNull RecyclerView usersRv, @NonNull View view2) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.usersRv = usersRv;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTicketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTicketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind needs, rather than
    // parent. Parent still supplies the layout params, and the root is added to it afterwards on
    // request.
    View root = inflater.inflate(R.layout.add_ticket_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTicketFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id; the first missing view breaks out so that id is reported.
    int id;
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.usersRv;
      RecyclerView usersRv = ViewBindings.findChildViewById(rootView, id);
      if (usersRv == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new AddTicketFragmentBinding((ConstraintLayout) rootView, titleTextView, usersRv,
          view2);
    }
    // Reached only through a break, so id names the first missing child in lookup order. With
    // usersRv absent, the message carries the resource name of R.id.usersRv and view2 is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
