/*
 * Typed holder for the psd_comment_previewable_attachment layout: a LinearLayout root plus seven
 * required children, among them an OutlineImageView, a FrameLayout, two ProgressBars and a time
 * label. Either inflate overload creates the tree and calls bind. bind looks each child up by id
 * in a fixed order and builds the holder through the private constructor only when all are found;
 * a missing one ends in an exception naming its resource. Callers then read the views from the
 * public final fields without further lookups.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;
import com.zenviren.pyrusservicedesk.presentation.ui.view.OutlineImageView;

public final class PsdCommentPreviewableAttachmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same instance as root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView backgroundParent;

  @NonNull
  public final OutlineImageView previewFull;

  @NonNull
  public final FrameLayout previewLayout;

  /**
   * One of two separate ProgressBar fields; bind needs both preview_passive_progress and
   * preview_progress, and a missing passive one is reported first.
   */
  @NonNull
  public final ProgressBar previewPassiveProgress;

  @NonNull
  public final ProgressBar previewProgress;

  @NonNull
  public final AppCompatTextView previewTime;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView statusIcon;

  /**
   * Only bind constructs this, after each lookup has returned non-null.
   */
  private PsdCommentPreviewableAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull CardView backgroundParent, @NonNull OutlineImageView previewFull,
      @NonNull FrameLayout previewLayout, @NonNull ProgressBar previewPassiveProgress,
      @NonNull ProgressBar previewProgress, @NonNull AppCompatTextView previewTime,
      @NonNull LinearLayout root, @NonNull AppCompatImageView statusIcon) {
    this.rootView = rootView;
    this.backgroundParent = backgroundParent;
    this.previewFull = previewFull;
    this.previewLayout = previewLayout;
    this.previewPassiveProgress = previewPassiveProgress;
    this.previewProgress = previewProgress;
    this.previewTime = previewTime;
    this.root = root;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdCommentPreviewableAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdCommentPreviewableAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, not parent, and only
    // uses parent for layout parameters; attachToParent true requires a non-null parent for the
    // addView.
    View root = inflater.inflate(R.layout.psd_comment_previewable_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdCommentPreviewableAttachmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    // id is updated before each lookup so the break leaves it on the failing one: with
    // preview_full and preview_layout both missing, preview_full is reported.
    missingId: {
      id = R.id.background_parent;
      // A rootView that is not a ViewGroup has no children to search, so findChildViewById returns
      // null and the report names background_parent.
      CardView backgroundParent = ViewBindings.findChildViewById(rootView, id);
      if (backgroundParent == null) {
        break missingId;
      }

      id = R.id.preview_full;
      OutlineImageView previewFull = ViewBindings.findChildViewById(rootView, id);
      if (previewFull == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.preview_passive_progress;
      ProgressBar previewPassiveProgress = ViewBindings.findChildViewById(rootView, id);
      if (previewPassiveProgress == null) {
        break missingId;
      }

      id = R.id.preview_progress;
      ProgressBar previewProgress = ViewBindings.findChildViewById(rootView, id);
      if (previewProgress == null) {
        break missingId;
      }

      id = R.id.preview_time;
      AppCompatTextView previewTime = ViewBindings.findChildViewById(rootView, id);
      if (previewTime == null) {
        break missingId;
      }

      // The cast sits before the statusIcon lookup, so a root of the wrong container type with the
      // first six children present fails with ClassCastException, not the missing-view message.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.statusIcon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // rootView and root are the same cast object.
      return new PsdCommentPreviewableAttachmentBinding((LinearLayout) rootView, backgroundParent,
          previewFull, previewLayout, previewPassiveProgress, previewProgress, previewTime, root,
          statusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
