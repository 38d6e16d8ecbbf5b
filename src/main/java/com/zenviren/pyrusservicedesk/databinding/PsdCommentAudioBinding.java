/*
 * Gives typed access to the views of the psd_comment_audio layout: its LinearLayout root and
 * eleven required children. inflate builds the view tree and delegates to bind, which resolves the
 * children by id in a fixed order and constructs the holder only if all are present. Otherwise
 * bind throws with the resource name of the first one missing. Because the constructor is private,
 * every instance carries non-null references, and the root is exposed both through getRoot and
 * through the root field.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;

public final class PsdCommentAudioBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same instance as the public root field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout audioPlayer;

  @NonNull
  public final CardView backgroundParent;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ConstraintLayout playerBottom;

  @NonNull
  public final SeekBar playerProgressBar;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final TextView trackCurrentTime;

  @NonNull
  public final TextView trackFullTime;

  @NonNull
  public final TextView trackTimeDivider;

  /**
   * Only bind calls this, after every child lookup has succeeded.
   */
  private PsdCommentAudioBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout audioPlayer, @NonNull CardView backgroundParent,
      @NonNull TextView commentTime, @NonNull ProgressBar downloadProgressBar,
      @NonNull ImageView playButton, @NonNull ConstraintLayout playerBottom,
      @NonNull SeekBar playerProgressBar, @NonNull LinearLayout root,
      @NonNull AppCompatImageView statusIcon, @NonNull TextView trackCurrentTime,
      @NonNull TextView trackFullTime, @NonNull TextView trackTimeDivider) {
    this.rootView = rootView;
    this.audioPlayer = audioPlayer;
    this.backgroundParent = backgroundParent;
    this.commentTime = commentTime;
    this.downloadProgressBar = downloadProgressBar;
    this.playButton = playButton;
    this.playerBottom = playerBottom;
    this.playerProgressBar = playerProgressBar;
    this.root = root;
    this.statusIcon = statusIcon;
    this.trackCurrentTime = trackCurrentTime;
    this.trackFullTime = trackFullTime;
    this.trackTimeDivider = trackTimeDivider;
  }

  /**
   * Returns the root typed as LinearLayout rather than as ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the root then carries no
   * parent-derived layout parameters.
   */
  @NonNull
  public static PsdCommentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdCommentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root itself rather than parent,
    // which is the view bind must receive, while parent still shapes the layout parameters;
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.psd_comment_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdCommentAudioBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Order decides what gets reported: with audioPlayer present and commentTime absent, the block
    // exits holding R.id.commentTime even if later views are also missing.
    missingId: {
      id = R.id.audioPlayer;
      // findChildViewById looks only below rootView, so a root that is not a ViewGroup yields null
      // here and is reported as a missing audioPlayer.
      ConstraintLayout audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }

      id = R.id.background_parent;
      CardView backgroundParent = ViewBindings.findChildViewById(rootView, id);
      if (backgroundParent == null) {
        break missingId;
      }

      id = R.id.commentTime;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.downloadProgressBar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playerBottom;
      ConstraintLayout playerBottom = ViewBindings.findChildViewById(rootView, id);
      if (playerBottom == null) {
        break missingId;
      }

      id = R.id.playerProgressBar;
      SeekBar playerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playerProgressBar == null) {
        break missingId;
      }

      // The cast happens before the statusIcon lookup, so a root of another ViewGroup type with
      // the first seven children present throws ClassCastException instead of the missing-view
      // exception.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.statusIcon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.trackCurrentTime;
      TextView trackCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (trackCurrentTime == null) {
        break missingId;
      }

      id = R.id.trackFullTime;
      TextView trackFullTime = ViewBindings.findChildViewById(rootView, id);
      if (trackFullTime == null) {
        break missingId;
      }

      id = R.id.trackTimeDivider;
      TextView trackTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (trackTimeDivider == null) {
        break missingId;
      }

      // The same cast again supplies rootView, so getRoot and root refer to one object.
      return new PsdCommentAudioBinding((LinearLayout) rootView, audioPlayer, backgroundParent,
          commentTime, downloadProgressBar, playButton, playerBottom, playerProgressBar, root,
          statusIcon, trackCurrentTime, trackFullTime, trackTimeDivider);
    }
    // getResourceName yields the "package:type/entry" form, for example
    // "com.zenviren.pyrusservicedesk:id/playButton" when playButton is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a NullPointerException, so callers cannot tell it apart from other null failures
    // by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
