/*
 * Binds a buttons container: a LinearLayout root, also exposed as ButtonsLl, that holds a
 * RecyclerView found by id. inflate creates the view tree and hands it to bind. bind casts the
 * root first and throws a NullPointerException if buttonsRecyclerview is absent.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;

public final class PsdViewHolderButtonsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself, so it is the same instance that getRoot returns.
   */
  @NonNull
  public final LinearLayout ButtonsLl;

  @NonNull
  public final RecyclerView buttonsRecyclerview;

  private PsdViewHolderButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ButtonsLl, @NonNull RecyclerView buttonsRecyclerview) {
    this.rootView = rootView;
    this.ButtonsLl = ButtonsLl;
    this.buttonsRecyclerview = buttonsRecyclerview;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdViewHolderButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdViewHolderButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only when attachToParent is true. A non-null parent is
    // required then.
    View root = inflater.inflate(R.layout.psd_view_holder_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdViewHolderButtonsBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when the RecyclerView is present. The same object is later stored as
    // rootView.
    LinearLayout ButtonsLl = (LinearLayout) rootView;

    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.buttonsRecyclerview;
      RecyclerView buttonsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (buttonsRecyclerview == null) {
        break missingId;
      }

      return new PsdViewHolderButtonsBinding((LinearLayout) rootView, ButtonsLl,
          buttonsRecyclerview);
    }
    // Only one lookup leads here, so the message always names buttonsRecyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
