/*
 * Typed holder for the psd_dialog_comment_actions layout, whose ConstraintLayout root must contain
 * TextViews with ids delete and retry. inflate creates the tree, and bind resolves both children,
 * throwing with the missing one's resource name if either is absent.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;

public final class PsdDialogCommentActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView retry;

  /**
   * Only bind calls this, after both lookups succeed; there is no separate root field, so getRoot
   * is the only way to reach the container.
   */
  private PsdDialogCommentActionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView delete,
      @NonNull TextView retry) {
    this.rootView = rootView;
    this.delete = delete;
    this.retry = retry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdDialogCommentActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdDialogCommentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the ConstraintLayout itself; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.psd_dialog_comment_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdDialogCommentActionsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after delete and retry are found, so a root of another
      // type that has both children throws ClassCastException here.
      return new PsdDialogCommentActionsBinding((ConstraintLayout) rootView, delete, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
