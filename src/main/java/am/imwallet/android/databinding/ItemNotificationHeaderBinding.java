/*
 * Binds item_notification_header, a LinearLayout item holding a date text and a nested
 * RecyclerView. bind checks the RecyclerView first, then the date text, and builds the binding
 * only when both exist; inflate always ends in bind.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNotificationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The RecyclerView is returned as found. The binding sets no adapter or layout manager, so the
   * caller must supply both before it displays anything.
   */
  @NonNull
  public final RecyclerView headerNotificationsRecyclerView;

  @NonNull
  public final AppCompatTextView txtDate;

  private ItemNotificationHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView headerNotificationsRecyclerView, @NonNull AppCompatTextView txtDate) {
    this.rootView = rootView;
    this.headerNotificationsRecyclerView = headerNotificationsRecyclerView;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true requires a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.item_notification_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // If both ids are absent, only the RecyclerView's id is reported, because the break happens
    // before txt_date is tried.
    missingId: {
      id = R.id.header_notifications_recycler_view;
      RecyclerView headerNotificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (headerNotificationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.txt_date;
      AppCompatTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      return new ItemNotificationHeaderBinding((LinearLayout) rootView, headerNotificationsRecyclerView, txtDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
