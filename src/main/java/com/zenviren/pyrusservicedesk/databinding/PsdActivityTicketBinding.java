/*
 * Gives typed access to the psd_activity_ticket layout. It holds a comment list inside a
 * DirectedSwipeRefresh, an input row with attach button, text field and send text, and a toolbar
 * with title. It also holds divider and gradient views, plus two nested layouts bound through
 * their own binding classes. bind checks the children one by one in a fixed order and binds each
 * nested layout as soon as its view is found. It builds the holder only when all lookups pass.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;
import com.zenviren.pyrusservicedesk.presentation.ui.view.swiperefresh.DirectedSwipeRefresh;

public final class PsdActivityTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton attach;

  @NonNull
  public final RecyclerView comments;

  @NonNull
  public final View divider;

  @NonNull
  public final View gradient;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final ConstraintLayout inputLayout;

  /**
   * Built by PsdNoConnectionBinding.bind from the view found under R.id.no_connection, so callers
   * reach that layout's children through it.
   */
  @NonNull
  public final PsdNoConnectionBinding noConnection;

  @NonNull
  public final PsdViewHolderRatingBinding rating;

  @NonNull
  public final DirectedSwipeRefresh refresh;

  /**
   * Same view as getRoot(), because bind sets it from the root by cast rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView send;

  @NonNull
  public final Toolbar ticketToolbar;

  @NonNull
  public final TextView toolbarTitle;

  private PsdActivityTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton attach, @NonNull RecyclerView comments, @NonNull View divider,
      @NonNull View gradient, @NonNull AppCompatEditText input,
      @NonNull ConstraintLayout inputLayout, @NonNull PsdNoConnectionBinding noConnection,
      @NonNull PsdViewHolderRatingBinding rating, @NonNull DirectedSwipeRefresh refresh,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView send,
      @NonNull Toolbar ticketToolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.attach = attach;
    this.comments = comments;
    this.divider = divider;
    this.gradient = gradient;
    this.input = input;
    this.inputLayout = inputLayout;
    this.noConnection = noConnection;
    this.rating = rating;
    this.refresh = refresh;
    this.root = root;
    this.send = send;
    this.ticketToolbar = ticketToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdActivityTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdActivityTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs, instead of
    // parent. Parent only contributes layout params here.
    View root = inflater.inflate(R.layout.psd_activity_ticket, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdActivityTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id; the first missing view breaks out so that id is reported.
    int id;
    missingId: {
      id = R.id.attach;
      AppCompatImageButton attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      id = R.id.comments;
      RecyclerView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.no_connection;
      // Looked up as a plain View since only the nested binding is stored. The null check comes
      // first, so an absent view reports R.id.no_connection by name.
      View noConnection = ViewBindings.findChildViewById(rootView, id);
      if (noConnection == null) {
        break missingId;
      }
      // Bound right away, before rating and the rest, so an exception from the nested bind is
      // raised before later children are checked.
      PsdNoConnectionBinding binding_noConnection = PsdNoConnectionBinding.bind(noConnection);

      id = R.id.rating;
      View rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }
      // Same pattern for the rating layout: only the PsdViewHolderRatingBinding is kept.
      PsdViewHolderRatingBinding binding_rating = PsdViewHolderRatingBinding.bind(rating);

      id = R.id.refresh;
      DirectedSwipeRefresh refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Cast rather than looked up, so it records no id and never triggers the missing-view path.
      // A root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.send;
      AppCompatTextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.ticket_toolbar;
      Toolbar ticketToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ticketToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new PsdActivityTicketBinding((ConstraintLayout) rootView, attach, comments, divider,
          gradient, input, inputLayout, binding_noConnection, binding_rating, refresh, root, send,
          ticketToolbar, toolbarTitle);
    }
    // Reached only through a break, so id is the first missing child in lookup order. If both send
    // and toolbar_title are absent, only the resource name of send appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
