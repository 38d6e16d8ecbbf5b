/*
 * Binds the views of the psd_fragment_ticket layout to typed, final fields, so callers can reach
 * each child without looking it up themselves. An instance is created in three steps: inflate
 * builds the view tree from the layout resource and can attach it, bind walks the tree once by
 * resource ID, and the private constructor stores what bind found. The no_connection and rating
 * children are wrapped in their own binding classes, so their inner views are reached through
 * noConnection and rating, not directly. If any required child is missing, bind throws instead of
 * returning a partial binding.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenviren.pyrusservicedesk.R;
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.record.CircleFrameLayout;
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.record.LockStopView;
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.record.RecordIndicationView;
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.record.TimerView;
import com.zenviren.pyrusservicedesk.presentation.ui.view.swiperefresh.DirectedSwipeRefresh;

/**
 * Every public field is final and is set once by the private constructor. An instance exists only
 * after bind has found all of its required views, so none of these fields is ever null.
 */
public final class PsdFragmentTicketBinding implements ViewBinding {
  /**
   * The view that bind was given, kept as a FrameLayout. getRoot returns it, and every field below
   * was found inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier actionButtonBottomBarrier;

  @NonNull
  public final Barrier actionButtonLeftBarrier;

  @NonNull
  public final Barrier actionButtonTopBarrier;

  @NonNull
  public final CircleFrameLayout actionCircle;

  @NonNull
  public final FrameLayout actionCircleHolder;

  @NonNull
  public final ImageView actionCircleIcon;

  @NonNull
  public final AppCompatImageButton attachButton;

  @NonNull
  public final Barrier bottomBorder;

  @NonNull
  public final Button cancelHoldingRecordButton;

  @NonNull
  public final TextView cancelRecordHint;

  @NonNull
  public final RecyclerView comments;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final View divider;

  @NonNull
  public final View gradient;

  @NonNull
  public final AppCompatEditText inputEditText;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final FrameLayout lockStopLayout;

  @NonNull
  public final LockStopView lockStopView;

  /**
   * A nested binding, not a View. The no_connection child is found as a plain View and passed to
   * PsdNoConnectionBinding.bind, so its image, text and reconnect button are read through this
   * object.
   */
  @NonNull
  public final PsdNoConnectionBinding noConnection;

  @NonNull
  public final LinearLayout pendingPlayerLayout;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final SeekBar playerProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Another nested binding, built from the rating child by PsdViewHolderRatingBinding.bind. The
   * views inside that child are reached through this field.
   */
  @NonNull
  public final PsdViewHolderRatingBinding rating;

  @NonNull
  public final View ratingBackground;

  @NonNull
  public final AppCompatImageButton recordButton;

  @NonNull
  public final View recordDot;

  @NonNull
  public final RecordIndicationView recordWaves;

  @NonNull
  public final DirectedSwipeRefresh refresh;

  @NonNull
  public final AppCompatImageButton removePendingAudioButton;

  @NonNull
  public final FloatingActionButton scrollDownButton;

  @NonNull
  public final FrameLayout scrollDownButtonLayout;

  @NonNull
  public final AppCompatImageButton sendButton;

  @NonNull
  public final ConstraintLayout ticketContent;

  @NonNull
  public final Toolbar ticketToolbar;

  @NonNull
  public final TimerView timerView;

  @NonNull
  public final ImageButton toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView trackCurrentTime;

  /**
   * Holds the child whose ID is literally view. Like the other fields typed only as View, any call
   * specific to a widget type needs a cast first.
   */
  @NonNull
  public final View view;

  private PsdFragmentTicketBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier actionButtonBottomBarrier, @NonNull Barrier actionButtonLeftBarrier,
      @NonNull Barrier actionButtonTopBarrier, @NonNull CircleFrameLayout actionCircle,
      @NonNull FrameLayout actionCircleHolder, @NonNull ImageView actionCircleIcon,
      @NonNull AppCompatImageButton attachButton, @NonNull Barrier bottomBorder,
      @NonNull Button cancelHoldingRecordButton, @NonNull TextView cancelRecordHint,
      @NonNull RecyclerView comments, @NonNull ConstraintLayout contentRoot,
      @NonNull View divider, @NonNull View gradient, @NonNull AppCompatEditText inputEditText,
      @NonNull ConstraintLayout inputLayout, @NonNull FrameLayout lockStopLayout,
      @NonNull LockStopView lockStopView, @NonNull PsdNoConnectionBinding noConnection,
      @NonNull LinearLayout pendingPlayerLayout, @NonNull ImageView playButton,
      @NonNull SeekBar playerProgressBar, @NonNull ProgressBar progressBar,
      @NonNull PsdViewHolderRatingBinding rating, @NonNull View ratingBackground,
      @NonNull AppCompatImageButton recordButton, @NonNull View recordDot,
      @NonNull RecordIndicationView recordWaves, @NonNull DirectedSwipeRefresh refresh,
      @NonNull AppCompatImageButton removePendingAudioButton,
      @NonNull FloatingActionButton scrollDownButton,
      @NonNull FrameLayout scrollDownButtonLayout, @NonNull AppCompatImageButton sendButton,
      @NonNull ConstraintLayout ticketContent, @NonNull Toolbar ticketToolbar,
      @NonNull TimerView timerView, @NonNull ImageButton toolbarBack,
      @NonNull TextView toolbarTitle, @NonNull TextView trackCurrentTime, @NonNull View view) {
    this.rootView = rootView;
    this.actionButtonBottomBarrier = actionButtonBottomBarrier;
    this.actionButtonLeftBarrier = actionButtonLeftBarrier;
    this.actionButtonTopBarrier = actionButtonTopBarrier;
    this.actionCircle = actionCircle;
    this.actionCircleHolder = actionCircleHolder;
    this.actionCircleIcon = actionCircleIcon;
    this.attachButton = attachButton;
    this.bottomBorder = bottomBorder;
    this.cancelHoldingRecordButton = cancelHoldingRecordButton;
    this.cancelRecordHint = cancelRecordHint;
    this.comments = comments;
    this.contentRoot = contentRoot;
    this.divider = divider;
    this.gradient = gradient;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.lockStopLayout = lockStopLayout;
    this.lockStopView = lockStopView;
    this.noConnection = noConnection;
    this.pendingPlayerLayout = pendingPlayerLayout;
    this.playButton = playButton;
    this.playerProgressBar = playerProgressBar;
    this.progressBar = progressBar;
    this.rating = rating;
    this.ratingBackground = ratingBackground;
    this.recordButton = recordButton;
    this.recordDot = recordDot;
    this.recordWaves = recordWaves;
    this.refresh = refresh;
    this.removePendingAudioButton = removePendingAudioButton;
    this.scrollDownButton = scrollDownButton;
    this.scrollDownButtonLayout = scrollDownButtonLayout;
    this.sendButton = sendButton;
    this.ticketContent = ticketContent;
    this.ticketToolbar = ticketToolbar;
    this.timerView = timerView;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.trackCurrentTime = trackCurrentTime;
    this.view = view;
  }

  /**
   * Returns the same root that was passed to bind. It is typed as FrameLayout, narrowing the View
   * return type of the ViewBinding contract, which is possible because bind casts it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached. This is the same as calling the three-argument form with null and false.
   */
  @NonNull
  public static PsdFragmentTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the method then
   * calls addView on it.
   */
  @NonNull
  public static PsdFragmentTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot still lets parent supply layout params for the root. It also
    // keeps the returned View as the layout's own root rather than the parent, which bind needs
    // because it casts that root to FrameLayout.
    View root = inflater.inflate(R.layout.psd_fragment_ticket, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated layout. The binding is
    // built from that root whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by ID in a fixed order and returns a binding only if all are
   * found. ViewBindings.findChildViewById searches the descendants of rootView, not rootView
   * itself, so IDs nested deep in the layout are still found.
   */
  @NonNull
  public static PsdFragmentTicketBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup. When a lookup fails, id is left at that value, and the
    // code after the block turns it into a readable name.
    int id;
    // A labeled block used as an early exit. Any break jumps past the return to the throw, so one
    // error path serves every lookup.
    missingId: {
      // Lookups run in field order, and only the first absent ID tried is reported. For example,
      // if both actionCircle and comments are missing, the message names actionCircle.
      id = R.id.actionButtonBottomBarrier;
      Barrier actionButtonBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonBottomBarrier == null) {
        break missingId;
      }

      id = R.id.actionButtonLeftBarrier;
      Barrier actionButtonLeftBarrier = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonLeftBarrier == null) {
        break missingId;
      }

      id = R.id.actionButtonTopBarrier;
      Barrier actionButtonTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonTopBarrier == null) {
        break missingId;
      }

      id = R.id.actionCircle;
      CircleFrameLayout actionCircle = ViewBindings.findChildViewById(rootView, id);
      if (actionCircle == null) {
        break missingId;
      }

      id = R.id.actionCircleHolder;
      FrameLayout actionCircleHolder = ViewBindings.findChildViewById(rootView, id);
      if (actionCircleHolder == null) {
        break missingId;
      }

      id = R.id.actionCircleIcon;
      ImageView actionCircleIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionCircleIcon == null) {
        break missingId;
      }

      id = R.id.attachButton;
      AppCompatImageButton attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      // Layout IDs written with underscores map to camel-case fields, so bottom_border becomes
      // bottomBorder. The ID constant read here and the field name must change together.
      id = R.id.bottom_border;
      Barrier bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.cancelHoldingRecordButton;
      Button cancelHoldingRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelHoldingRecordButton == null) {
        break missingId;
      }

      id = R.id.cancelRecordHint;
      TextView cancelRecordHint = ViewBindings.findChildViewById(rootView, id);
      if (cancelRecordHint == null) {
        break missingId;
      }

      id = R.id.comments;
      RecyclerView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.contentRoot;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.lockStopLayout;
      FrameLayout lockStopLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockStopLayout == null) {
        break missingId;
      }

      id = R.id.lockStopView;
      LockStopView lockStopView = ViewBindings.findChildViewById(rootView, id);
      if (lockStopView == null) {
        break missingId;
      }

      id = R.id.no_connection;
      // Found as a plain View because its contents belong to a separately bound layout. What lies
      // inside this child is checked only when its own binding is built on the next lines.
      View noConnection = ViewBindings.findChildViewById(rootView, id);
      if (noConnection == null) {
        break missingId;
      }
      // Binding the nested layout here means a missing child inside no_connection throws from
      // PsdNoConnectionBinding.bind, with that child's ID in the message. This happens before any
      // of the remaining lookups in this method run.
      PsdNoConnectionBinding binding_noConnection = PsdNoConnectionBinding.bind(noConnection);

      id = R.id.pendingPlayerLayout;
      LinearLayout pendingPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingPlayerLayout == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playerProgressBar;
      SeekBar playerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playerProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rating;
      // Found as a plain View and handed to PsdViewHolderRatingBinding.bind. That call runs before
      // the lookups below, so any failure it raises surfaces before theirs.
      View rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }
      PsdViewHolderRatingBinding binding_rating = PsdViewHolderRatingBinding.bind(rating);

      id = R.id.ratingBackground;
      View ratingBackground = ViewBindings.findChildViewById(rootView, id);
      if (ratingBackground == null) {
        break missingId;
      }

      id = R.id.recordButton;
      AppCompatImageButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.recordDot;
      View recordDot = ViewBindings.findChildViewById(rootView, id);
      if (recordDot == null) {
        break missingId;
      }

      id = R.id.recordWaves;
      RecordIndicationView recordWaves = ViewBindings.findChildViewById(rootView, id);
      if (recordWaves == null) {
        break missingId;
      }

      id = R.id.refresh;
      DirectedSwipeRefresh refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.remove_pending_audio_button;
      AppCompatImageButton removePendingAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (removePendingAudioButton == null) {
        break missingId;
      }

      id = R.id.scrollDownButton;
      FloatingActionButton scrollDownButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownButton == null) {
        break missingId;
      }

      id = R.id.scrollDownButtonLayout;
      FrameLayout scrollDownButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownButtonLayout == null) {
        break missingId;
      }

      id = R.id.sendButton;
      AppCompatImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.ticket_content;
      ConstraintLayout ticketContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketContent == null) {
        break missingId;
      }

      id = R.id.ticket_toolbar;
      Toolbar ticketToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ticketToolbar == null) {
        break missingId;
      }

      id = R.id.timerView;
      TimerView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.trackCurrentTime;
      TextView trackCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (trackCurrentTime == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. A root of any other type fails here
      // with ClassCastException, not with the missing-ID error.
      return new PsdFragmentTicketBinding((FrameLayout) rootView, actionButtonBottomBarrier,
          actionButtonLeftBarrier, actionButtonTopBarrier, actionCircle, actionCircleHolder,
          actionCircleIcon, attachButton, bottomBorder, cancelHoldingRecordButton, cancelRecordHint,
          comments, contentRoot, divider, gradient, inputEditText, inputLayout, lockStopLayout,
          lockStopView, binding_noConnection, pendingPlayerLayout, playButton, playerProgressBar,
          progressBar, binding_rating, ratingBackground, recordButton, recordDot, recordWaves,
          refresh, removePendingAudioButton, scrollDownButton, scrollDownButtonLayout, sendButton,
          ticketContent, ticketToolbar, timerView, toolbarBack, toolbarTitle, trackCurrentTime,
          view);
    }
    // Reached only through a break. getResourceName turns the integer ID into a name of the form
    // package:type/entry, so the message shows which view is absent instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers need no try block, and an
    // inflate or bind call against a mismatched layout fails immediately.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
