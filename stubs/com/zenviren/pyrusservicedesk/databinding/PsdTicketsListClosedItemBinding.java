// Stand-in for the service-desk SDK's generated view binding of psd_tickets_list_closed_item
// (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree lacks), written from its layout and from
// ClosedTicketsTitleFingerprint / ClosedTicketsTitleViewHolder.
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

public final class PsdTicketsListClosedItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closedTicketsArrowIv;

  @NonNull
  public final TextView closedTicketsTitleTv;

  private PsdTicketsListClosedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closedTicketsArrowIv, @NonNull TextView closedTicketsTitleTv) {
    this.rootView = rootView;
    this.closedTicketsArrowIv = closedTicketsArrowIv;
    this.closedTicketsTitleTv = closedTicketsTitleTv;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdTicketsListClosedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdTicketsListClosedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.psd_tickets_list_closed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdTicketsListClosedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closed_tickets_arrow_iv;
      ImageView closedTicketsArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (closedTicketsArrowIv == null) {
        break missingId;
      }

      id = R.id.closed_tickets_title_tv;
      TextView closedTicketsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (closedTicketsTitleTv == null) {
        break missingId;
      }

      return new PsdTicketsListClosedItemBinding((ConstraintLayout) rootView, closedTicketsArrowIv,
          closedTicketsTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
