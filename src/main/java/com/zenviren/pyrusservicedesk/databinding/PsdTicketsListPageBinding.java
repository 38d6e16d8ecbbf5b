/*
 * Binds the tickets list page layout by finding each required child of the ConstraintLayout root
 * by id and storing it in a final field. Both inflate overloads build the view tree and then call
 * bind, so every instance comes from the same lookup sequence. The first child that cannot be
 * found stops construction with a NullPointerException naming that id. A root of another type
 * fails the cast in bind.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;

public final class PsdTicketsListPageBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createTicketTv;

  @NonNull
  public final LinearLayout emptyTicketsListLl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton psdEmptyListIb;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView ticketsRv;

  /**
   * Private, so instances come only from bind, which has already checked that every field is
   * non-null.
   */
  private PsdTicketsListPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createTicketTv, @NonNull LinearLayout emptyTicketsListLl,
      @NonNull ProgressBar progressBar, @NonNull ImageButton psdEmptyListIb,
      @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView ticketsRv) {
    this.rootView = rootView;
    this.createTicketTv = createTicketTv;
    this.emptyTicketsListLl = emptyTicketsListLl;
    this.progressBar = progressBar;
    this.psdEmptyListIb = psdEmptyListIb;
    this.refresh = refresh;
    this.ticketsRv = ticketsRv;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdTicketsListPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent supplies layout params for the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdTicketsListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards. The parent still lets the inflater
    // build layout params for the root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.psd_tickets_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdTicketsListPageBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so only the first absent child is reported. For example,
      // with createTicketTv found and empty_tickets_list_ll absent, id stops at
      // R.id.empty_tickets_list_ll and the later children are never searched.
      id = R.id.createTicketTv;
      TextView createTicketTv = ViewBindings.findChildViewById(rootView, id);
      if (createTicketTv == null) {
        break missingId;
      }

      id = R.id.empty_tickets_list_ll;
      LinearLayout emptyTicketsListLl = ViewBindings.findChildViewById(rootView, id);
      if (emptyTicketsListLl == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.psd_empty_list_ib;
      ImageButton psdEmptyListIb = ViewBindings.findChildViewById(rootView, id);
      if (psdEmptyListIb == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tickets_rv;
      RecyclerView ticketsRv = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new PsdTicketsListPageBinding((ConstraintLayout) rootView, createTicketTv,
          emptyTicketsListLl, progressBar, psdEmptyListIb, refresh, ticketsRv);
    }
    // Turns the last attempted id into its full resource name, for example one ending in
    // id/progress_bar, so the message names the layout child rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
