/*
 * Wraps lay_notification_edit, a LinearLayout holding two text views for delete and read actions.
 * inflate builds the tree and passes it to bind. bind casts the root and looks up both text views,
 * throwing with the first missing view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayNotificationEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and getRoot(), obtained by cast in bind.
   */
  @NonNull
  public final LinearLayout layNotificationEdit;

  @NonNull
  public final AppCompatTextView txtDelete;

  @NonNull
  public final AppCompatTextView txtRead;

  private LayNotificationEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layNotificationEdit, @NonNull AppCompatTextView txtDelete,
      @NonNull AppCompatTextView txtRead) {
    this.rootView = rootView;
    this.layNotificationEdit = layNotificationEdit;
    this.txtDelete = txtDelete;
    this.txtRead = txtRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayNotificationEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller places getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayNotificationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives this layout's root. A null parent with
    // attachToParent true fails on addView below.
    View root = inflater.inflate(R.layout.lay_notification_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayNotificationEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First step needs no id: the root is cast directly, so id stays unassigned until the first
      // lookup. A non-LinearLayout root throws ClassCastException here.
      LinearLayout layNotificationEdit = (LinearLayout) rootView;

      id = R.id.txt_delete;
      // Returns null if no descendant of the root has this id, which triggers the break.
      AppCompatTextView txtDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txt_read;
      AppCompatTextView txtRead = ViewBindings.findChildViewById(rootView, id);
      if (txtRead == null) {
        break missingId;
      }

      return new LayNotificationEditBinding((LinearLayout) rootView, layNotificationEdit, txtDelete,
          txtRead);
    }
    // Only reached through a break, with id holding txt_delete or txt_read, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
