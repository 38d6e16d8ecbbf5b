/*
 * Binds the psd_comment_text layout, a LinearLayout root with five required children: a CardView,
 * two AppCompatTextViews, an ImFlexboxLayout and a status icon. inflate builds the tree, and bind
 * checks each child id in order, returning a fully populated holder or throwing with the first
 * missing id's resource name. Its children match the psd_comment binding plus statusIcon.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;
import com.zenviren.pyrusservicedesk.presentation.ui.view.ImFlexboxLayout;

public final class PsdCommentTextBinding implements ViewBinding {
  /**
   * Kept private for getRoot; root holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView backgroundParent;

  @NonNull
  public final AppCompatTextView commentText;

  @NonNull
  public final ImFlexboxLayout commentTextLayout;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final AppCompatTextView textTime;

  /**
   * Called only from bind once all five lookups succeed.
   */
  private PsdCommentTextBinding(@NonNull LinearLayout rootView,
      @NonNull CardView backgroundParent, @NonNull AppCompatTextView commentText,
      @NonNull ImFlexboxLayout commentTextLayout, @NonNull LinearLayout root,
      @NonNull AppCompatImageView statusIcon, @NonNull AppCompatTextView textTime) {
    this.rootView = rootView;
    this.backgroundParent = backgroundParent;
    this.commentText = commentText;
    this.commentTextLayout = commentTextLayout;
    this.root = root;
    this.statusIcon = statusIcon;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdCommentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdCommentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false for attachToRoot so it returns the layout root for bind;
    // attaching is the addView below, which fails on a null parent.
    View root = inflater.inflate(R.layout.psd_comment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdCommentTextBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups are ordered, so the first absent child is the one named: missing comment_text_layout
    // and text_time reports comment_text_layout.
    missingId: {
      id = R.id.background_parent;
      CardView backgroundParent = ViewBindings.findChildViewById(rootView, id);
      if (backgroundParent == null) {
        break missingId;
      }

      id = R.id.comment_text;
      AppCompatTextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.comment_text_layout;
      ImFlexboxLayout commentTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentTextLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before the statusIcon
      // and text_time checks run.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.statusIcon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.text_time;
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      return new PsdCommentTextBinding((LinearLayout) rootView, backgroundParent, commentText,
          commentTextLayout, root, statusIcon, textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
