/*
 * Wraps an inflated filter-list row so its selection image and user-name text can be reached as
 * typed fields without repeated lookups. Callers either inflate the layout here or pass an already
 * inflated root to bind, and both paths end in bind, which checks both children before building
 * the object.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;

public final class PsdFilterTicketsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectedUserIv;

  @NonNull
  public final TextView userNameTv;

  private PsdFilterTicketsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectedUserIv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.selectedUserIv = selectedUserIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdFilterTicketsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdFilterTicketsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards keeps the returned root as the row itself,
    // not the parent; parent still supplies layout parameters when given, and must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.psd_filter_tickets_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdFilterTicketsItemBinding bind(@NonNull View rootView) {
    // Every required child must exist; the id of the first missing one is reported.
    int id;
    // A break from this labeled block skips the constructor and falls through to the throw, with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.selectedUserIv;
      ImageView selectedUserIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedUserIv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new PsdFilterTicketsItemBinding((ConstraintLayout) rootView, selectedUserIv,
          userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
