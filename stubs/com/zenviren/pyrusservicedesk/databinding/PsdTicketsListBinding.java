// Stand-in for the service-desk SDK's generated view binding of psd_tickets_list (com.zenviren.pyrusservicedesk, an
// outside SDK whose class the tree lacks), written from TicketsScrollRunnable and the ScrollToSelectedTab runnables,
// which read its tab_rv and tickets_rv lists.
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;

public final class PsdTicketsListBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView tabRv;

  @NonNull
  public final RecyclerView ticketsRv;

  private PsdTicketsListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView tabRv,
      @NonNull RecyclerView ticketsRv) {
    this.rootView = rootView;
    this.tabRv = tabRv;
    this.ticketsRv = ticketsRv;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdTicketsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdTicketsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.psd_tickets_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdTicketsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_rv;
      RecyclerView tabRv = ViewBindings.findChildViewById(rootView, id);
      if (tabRv == null) {
        break missingId;
      }

      id = R.id.tickets_rv;
      RecyclerView ticketsRv = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRv == null) {
        break missingId;
      }

      return new PsdTicketsListBinding((FrameLayout) rootView, tabRv, ticketsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
