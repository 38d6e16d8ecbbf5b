/*
 * Binds a link button row: a LinearLayout root holding a button label and a share image. inflate
 * creates the view tree and defers to bind. bind finds both children by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;

public final class PsdViewHolderButtonLinkBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnButton;

  @NonNull
  public final ImageView shareImageView;

  private PsdViewHolderButtonLinkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnButton, @NonNull ImageView shareImageView) {
    this.rootView = rootView;
    this.btnButton = btnButton;
    this.shareImageView = shareImageView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdViewHolderButtonLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdViewHolderButtonLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.psd_view_holder_button_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdViewHolderButtonLinkBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // btnButton is looked up first, so if both children are missing the message names btnButton.
      // If only shareImageView is missing, id holds R.id.shareImageView at the break.
      id = R.id.btnButton;
      TextView btnButton = ViewBindings.findChildViewById(rootView, id);
      if (btnButton == null) {
        break missingId;
      }

      id = R.id.shareImageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      // Reached only when both children were found. The cast throws ClassCastException unless the
      // layout root is a LinearLayout.
      return new PsdViewHolderButtonLinkBinding((LinearLayout) rootView, btnButton, shareImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
