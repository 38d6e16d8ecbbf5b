/*
 * Binds the three children of the psd_no_connection layout (an image, a text and a reconnect
 * button) to final fields. It follows the same inflate, bind and private-constructor steps as the
 * ticket screen binding. bind returns only when all three are found under a ConstraintLayout root.
 * Otherwise it throws and names the first missing ID.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;

public final class PsdNoConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView noConnectionImageView;

  @NonNull
  public final AppCompatTextView noConnectionTextView;

  @NonNull
  public final AppCompatButton reconnectButton;

  private PsdNoConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView noConnectionImageView,
      @NonNull AppCompatTextView noConnectionTextView,
      @NonNull AppCompatButton reconnectButton) {
    this.rootView = rootView;
    this.noConnectionImageView = noConnectionImageView;
    this.noConnectionTextView = noConnectionTextView;
    this.reconnectButton = reconnectButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the ticket binding, passing false keeps root pointing at the layout's own root, which
    // bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.psd_no_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in the order image, text, button. For example, if the text and button are
   * both absent, id stops at noConnectionTextView and that name is reported.
   */
  @NonNull
  public static PsdNoConnectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noConnectionImageView;
      AppCompatImageView noConnectionImageView = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionImageView == null) {
        break missingId;
      }

      id = R.id.noConnectionTextView;
      AppCompatTextView noConnectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionTextView == null) {
        break missingId;
      }

      id = R.id.reconnectButton;
      AppCompatButton reconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (reconnectButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast fails. When this binding is nested in the
      // ticket binding, rootView is the no_connection child itself.
      return new PsdNoConnectionBinding((ConstraintLayout) rootView, noConnectionImageView,
          noConnectionTextView, reconnectButton);
    }
    // Reached only when a lookup breaks out early. The message carries the resource name of the
    // child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
