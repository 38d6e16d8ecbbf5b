/*
 * Binds a comment row with an author name, an avatar, their LinearLayout container, start and end
 * guidelines and a nested text-comment binding under a ConstraintLayout root. Both inflate
 * overloads end in bind, which can also be used alone on an existing view. bind finds the views by
 * id one after another and throws a NullPointerException naming the first absent id. The nested
 * binding is built as soon as its view is found, before the guidelines are checked.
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

public final class PsdViewHolderCommentTextBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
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
   * Wraps the comment child in its own binding instead of holding the raw view, so its children
   * are reached through this field.
   */
  @NonNull
  public final PsdCommentTextBinding comment;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  private PsdViewHolderCommentTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout authorAndComment, @NonNull AppCompatTextView authorName,
      @NonNull AppCompatImageView avatar, @NonNull PsdCommentTextBinding comment,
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
  public static PsdViewHolderCommentTextBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still held in "id".
    int id;
    missingId: {
      // Setting id before every lookup keeps it equal to the view being sought when a break jumps
      // to the error path.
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
      View comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }
      // Any view missing from the nested layout makes this call throw, so guidelineEnd and
      // guidelineStart are not checked in that case.
      PsdCommentTextBinding binding_comment = PsdCommentTextBinding.bind(comment);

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

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new PsdViewHolderCommentTextBinding((ConstraintLayout) rootView, authorAndComment,
          authorName, avatar, binding_comment, guidelineEnd, guidelineStart);
    }
    // The numeric id is mapped to a name like one ending in ":id/comment" so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PsdViewHolderCommentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdViewHolderCommentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching so the result is the row root that bind expects; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.psd_view_holder_comment_text, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
