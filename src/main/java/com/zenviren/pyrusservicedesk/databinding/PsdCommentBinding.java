/*
 * Binds the psd_comment layout: a LinearLayout root and four required children found by id.
 * inflate creates the tree and passes its root to bind, which either returns a holder with every
 * reference filled or throws naming the first absent child. Unlike the text comment binding, this
 * layout requires no statusIcon.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;
import com.zenviren.pyrusservicedesk.presentation.ui.view.ImFlexboxLayout;

public final class PsdCommentBinding implements ViewBinding {
  /**
   * Same object as root; exposed through getRoot.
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
  public final AppCompatTextView textTime;

  /**
   * Reachable only from bind, so no field ever holds null.
   */
  private PsdCommentBinding(@NonNull LinearLayout rootView, @NonNull CardView backgroundParent,
      @NonNull AppCompatTextView commentText, @NonNull ImFlexboxLayout commentTextLayout,
      @NonNull LinearLayout root, @NonNull AppCompatTextView textTime) {
    this.rootView = rootView;
    this.backgroundParent = backgroundParent;
    this.commentText = commentText;
    this.commentTextLayout = commentTextLayout;
    this.root = root;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so no container's layout parameters are applied to the
   * root.
   */
  @NonNull
  public static PsdCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.psd_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdCommentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Check order decides the report: if comment_text and text_time are both absent, comment_text
    // is named.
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

      // Casting before the text_time lookup means a root that is not a LinearLayout throws
      // ClassCastException here once the first three children are found.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text_time;
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      return new PsdCommentBinding((LinearLayout) rootView, backgroundParent, commentText,
          commentTextLayout, root, textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
