/*
 * Holds typed references to an attachment chooser: a background frame, a content container and
 * five text entries labelled custom, gallery, photo, send-logs and video. Both inflate overloads
 * delegate to bind, which fetches each child by id in a fixed order and constructs the binding
 * only once all seven are found. A caller gets back a fully populated object or an exception,
 * never a partly filled one.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;

public final class PsdFragmentAttachFileVariantsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout backgroundView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView customVariant;

  @NonNull
  public final AppCompatTextView galleryVariant;

  @NonNull
  public final AppCompatTextView photoVariant;

  @NonNull
  public final AppCompatTextView sendLogsVariant;

  @NonNull
  public final AppCompatTextView videoVariant;

  private PsdFragmentAttachFileVariantsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout backgroundView, @NonNull ConstraintLayout content,
      @NonNull AppCompatTextView customVariant, @NonNull AppCompatTextView galleryVariant,
      @NonNull AppCompatTextView photoVariant, @NonNull AppCompatTextView sendLogsVariant,
      @NonNull AppCompatTextView videoVariant) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.content = content;
    this.customVariant = customVariant;
    this.galleryVariant = galleryVariant;
    this.photoVariant = photoVariant;
    this.sendLogsVariant = sendLogsVariant;
    this.videoVariant = videoVariant;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdFragmentAttachFileVariantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdFragmentAttachFileVariantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the view by hand makes this return the chooser root
    // itself; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.psd_fragment_attach_file_variants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdFragmentAttachFileVariantsBinding bind(@NonNull View rootView) {
    // Every required child must exist; the id of the first missing one is reported.
    int id;
    // Lookups run in field declaration order and the first null exits the block with id naming
    // that view, so a layout missing both gallery_variant and video_variant reports
    // gallery_variant.
    missingId: {
      id = R.id.backgroundView;
      FrameLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.custom_variant;
      AppCompatTextView customVariant = ViewBindings.findChildViewById(rootView, id);
      if (customVariant == null) {
        break missingId;
      }

      id = R.id.gallery_variant;
      AppCompatTextView galleryVariant = ViewBindings.findChildViewById(rootView, id);
      if (galleryVariant == null) {
        break missingId;
      }

      id = R.id.photo_variant;
      AppCompatTextView photoVariant = ViewBindings.findChildViewById(rootView, id);
      if (photoVariant == null) {
        break missingId;
      }

      id = R.id.send_logs_variant;
      AppCompatTextView sendLogsVariant = ViewBindings.findChildViewById(rootView, id);
      if (sendLogsVariant == null) {
        break missingId;
      }

      id = R.id.video_variant;
      AppCompatTextView videoVariant = ViewBindings.findChildViewById(rootView, id);
      if (videoVariant == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the root to be a
      // CoordinatorLayout.
      return new PsdFragmentAttachFileVariantsBinding((CoordinatorLayout) rootView, backgroundView,
          content, customVariant, galleryVariant, photoVariant, sendLogsVariant, videoVariant);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and the
    // failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
