/*
 * Binds the views of one row layout so callers reach them through typed final fields instead of
 * repeated lookups. Either inflate overload builds the layout detached, may add it to a parent,
 * and hands the root to bind; bind can also be called on a view inflated elsewhere. bind checks
 * each required child in a fixed order and throws on the first one it cannot find, so a
 * constructed instance holds every view. The child with the comment id is wrapped in its own
 * binding, whose bind runs before the guideline checks.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;

public final class PsdViewHolderCommentPreviewableAttachmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout authorAndComment;

  @NonNull
  public final AppCompatTextView authorName;

  @NonNull
  public final AppCompatImageView avatar;

  /**
   * Holds a binding for the comment child, not the child itself, so its inner views are reached as
   * fields of this nested object.
   */
  @NonNull
  public final PsdCommentPreviewableAttachmentBinding comment;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  private PsdViewHolderCommentPreviewableAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout authorAndComment, @NonNull AppCompatTextView authorName,
      @NonNull AppCompatImageView avatar, @NonNull PsdCommentPreviewableAttachmentBinding comment,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart) {
    this.rootView = rootView;
    this.authorAndComment = authorAndComment;
    this.authorName = authorName;
    this.avatar = avatar;
    this.comment = comment;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdViewHolderCommentPreviewableAttachmentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still held in "id".
    int id;
    missingId: {
      // Each id is stored before its lookup so the error path below can name whichever view was
      // absent.
      id = R.id.author_and_comment;
      LinearLayout authorAndComment = ViewBindings.findChildViewById(rootView, id);
      if (authorAndComment == null) {
        break missingId;
      }

      id = R.id.author_name;
      AppCompatTextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.comment;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }
      // The nested bind checks the comment view's own children and may throw its own missing-view
      // exception before the guidelines are checked.
      PsdCommentPreviewableAttachmentBinding binding_comment = PsdCommentPreviewableAttachmentBinding.bind(comment);

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if every
      // child was found.
      return new PsdViewHolderCommentPreviewableAttachmentBinding((ConstraintLayout) rootView,
          authorAndComment, authorName, avatar, binding_comment, guidelineEnd, guidelineStart);
    }
    // Reached only by a break; turns the numeric id into its resource name, such as one ending in
    // ":id/avatar", so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PsdViewHolderCommentPreviewableAttachmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached and its layout attributes are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdViewHolderCommentPreviewableAttachmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false so the call returns the layout's own root rather
    // than the parent, which is what bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.psd_view_holder_comment_previewable_attachment, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
