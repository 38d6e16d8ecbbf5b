/*
 * Binds a text-comment row: an author name, an avatar, their LinearLayout container, two
 * guidelines and a nested comment binding under a ConstraintLayout root. inflate builds the layout
 * detached, may add it to a parent, then calls bind, which finds each view by id in a fixed order.
 * The first view it cannot find ends binding with a NullPointerException naming its id, so no
 * partly filled instance is ever returned.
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

public final class PsdViewHolderCommentSimpleTextBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot.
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
   * A nested binding over the comment child, so that child's inner views are fields of this object
   * rather than of the row binding.
   */
  @NonNull
  public final PsdCommentBinding comment;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  private PsdViewHolderCommentSimpleTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout authorAndComment, @NonNull AppCompatTextView authorName,
      @NonNull AppCompatImageView avatar, @NonNull PsdCommentBinding comment,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3) {
    this.rootView = rootView;
    this.authorAndComment = authorAndComment;
    this.authorName = authorName;
    this.avatar = avatar;
    this.comment = comment;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdViewHolderCommentSimpleTextBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still held in "id".
    int id;
    missingId: {
      // The id is assigned ahead of each lookup so the error path can report it after a break.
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
      // Runs the nested bind at once, so a view missing inside the comment layout fails here
      // before guideline2 and guideline3 are looked up.
      PsdCommentBinding binding_comment = PsdCommentBinding.bind(comment);

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root raises
      // ClassCastException.
      return new PsdViewHolderCommentSimpleTextBinding((ConstraintLayout) rootView,
          authorAndComment, authorName, avatar, binding_comment, guideline2, guideline3);
    }
    // Converts the id of the first missing view to its full resource name, ending for example in
    // ":id/guideline2", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PsdViewHolderCommentSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdViewHolderCommentSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always receives the
    // row's own root.
    View root = inflater.inflate(R.layout.psd_view_holder_comment_simple_text, parent, false);
    // A true attachToParent with a null parent fails on addView, so callers must pass a parent in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
