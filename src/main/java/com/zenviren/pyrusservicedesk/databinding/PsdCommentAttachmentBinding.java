/*
 * Holds typed references to the views of the psd_comment_attachment layout so callers reach each
 * one without its own lookup. Both inflate overloads produce that layout's root and pass it to
 * bind, which finds every required child by id and either builds the holder through the private
 * constructor or throws, naming the first absent view. The root LinearLayout is kept twice:
 * privately as rootView for getRoot, and publicly as root.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class PsdCommentAttachmentBinding implements ViewBinding {
  /**
   * Same object that bind passes as root, so getRoot() and the root field always give one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attachmentLayout;

  @NonNull
  public final ProgressBar attachmentProgress;

  @NonNull
  public final CardView backgroundParent;

  @NonNull
  public final AppCompatTextView fileName;

  @NonNull
  public final AppCompatTextView fileSize;

  @NonNull
  public final OutlineImageView previewMini;

  @NonNull
  public final AppCompatTextView previewMiniTime;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView statusIcon;

  /**
   * Private, so bind is the only path to an instance, and every argument has already passed its
   * null check or is the cast root.
   */
  private PsdCommentAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attachmentLayout, @NonNull ProgressBar attachmentProgress,
      @NonNull CardView backgroundParent, @NonNull AppCompatTextView fileName,
      @NonNull AppCompatTextView fileSize, @NonNull OutlineImageView previewMini,
      @NonNull AppCompatTextView previewMiniTime, @NonNull LinearLayout root,
      @NonNull AppCompatImageView statusIcon) {
    this.rootView = rootView;
    this.attachmentLayout = attachmentLayout;
    this.attachmentProgress = attachmentProgress;
    this.backgroundParent = backgroundParent;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.previewMini = previewMini;
    this.previewMiniTime = previewMiniTime;
    this.root = root;
    this.statusIcon = statusIcon;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static PsdCommentAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdCommentAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only supplies layout parameters; attaching happens
    // in the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.psd_comment_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdCommentAttachmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in this order and the first failure wins: if file_name and statusIcon are both
    // absent, id still holds R.id.file_name at the break, so that name is reported.
    missingId: {
      id = R.id.attachment_layout;
      // findChildViewById searches only descendants and returns null for a root that is not a
      // ViewGroup, so such a root fails at this first check.
      LinearLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.attachment_progress;
      ProgressBar attachmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (attachmentProgress == null) {
        break missingId;
      }

      id = R.id.background_parent;
      CardView backgroundParent = ViewBindings.findChildViewById(rootView, id);
      if (backgroundParent == null) {
        break missingId;
      }

      id = R.id.file_name;
      AppCompatTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_size;
      AppCompatTextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.preview_mini;
      OutlineImageView previewMini = ViewBindings.findChildViewById(rootView, id);
      if (previewMini == null) {
        break missingId;
      }

      id = R.id.preview_mini_time;
      AppCompatTextView previewMiniTime = ViewBindings.findChildViewById(rootView, id);
      if (previewMiniTime == null) {
        break missingId;
      }

      // This cast comes before the statusIcon lookup, so a non-LinearLayout root that has the
      // earlier children throws ClassCastException here instead of the missing-view message.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.statusIcon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      return new PsdCommentAttachmentBinding((LinearLayout) rootView, attachmentLayout,
          attachmentProgress, backgroundParent, fileName, fileSize, previewMini, previewMiniTime,
          root, statusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
