// Stand-in for the service-desk SDK's generated view binding of psd_tickets_list_item (com.zenviren.pyrusservicedesk,
// an outside SDK whose class the tree lacks), written from its layout and from TicketHeadersListFingerprint.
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

public final class PsdTicketsListItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ticketCommentTv;

  @NonNull
  public final ImageView ticketStatusIv;

  @NonNull
  public final TextView ticketTimeTv;

  @NonNull
  public final TextView ticketTitleTv;

  @NonNull
  public final ImageView ticketUnreadIv;

  private PsdTicketsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ticketCommentTv, @NonNull ImageView ticketStatusIv,
      @NonNull TextView ticketTimeTv, @NonNull TextView ticketTitleTv,
      @NonNull ImageView ticketUnreadIv) {
    this.rootView = rootView;
    this.ticketCommentTv = ticketCommentTv;
    this.ticketStatusIv = ticketStatusIv;
    this.ticketTimeTv = ticketTimeTv;
    this.ticketTitleTv = ticketTitleTv;
    this.ticketUnreadIv = ticketUnreadIv;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdTicketsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdTicketsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.psd_tickets_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdTicketsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ticket_comment_tv;
      TextView ticketCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketCommentTv == null) {
        break missingId;
      }

      id = R.id.ticket_status_iv;
      ImageView ticketStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatusIv == null) {
        break missingId;
      }

      id = R.id.ticket_time_tv;
      TextView ticketTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketTimeTv == null) {
        break missingId;
      }

      id = R.id.ticket_title_tv;
      TextView ticketTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitleTv == null) {
        break missingId;
      }

      id = R.id.ticket_unread_iv;
      ImageView ticketUnreadIv = ViewBindings.findChildViewById(rootView, id);
      if (ticketUnreadIv == null) {
        break missingId;
      }

      return new PsdTicketsListItemBinding((ConstraintLayout) rootView, ticketCommentTv,
          ticketStatusIv, ticketTimeTv, ticketTitleTv, ticketUnreadIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
