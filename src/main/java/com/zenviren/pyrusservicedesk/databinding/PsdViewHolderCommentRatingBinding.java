/*
 * Binds the two image views of a rating row under a ConstraintLayout root. inflate builds the
 * layout detached, may add it to a parent and passes the root to bind. bind looks up ratingImage
 * and then statusIcon, and throws a NullPointerException naming the first id it cannot find.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;

public final class PsdViewHolderCommentRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ratingImage;

  @NonNull
  public final ImageView statusIcon;

  private PsdViewHolderCommentRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ratingImage, @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.ratingImage = ratingImage;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdViewHolderCommentRatingBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still held in "id".
    int id;
    missingId: {
      // The id is set before each lookup so the message below names the absent view; if both are
      // absent, only ratingImage is reported.
      id = R.id.ratingImage;
      ImageView ratingImage = ViewBindings.findChildViewById(rootView, id);
      if (ratingImage == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new PsdViewHolderCommentRatingBinding((ConstraintLayout) rootView, ratingImage,
          statusIcon);
    }
    // Only reached by a break; the resource name makes the message readable instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PsdViewHolderCommentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdViewHolderCommentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root passed to bind; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.psd_view_holder_comment_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
