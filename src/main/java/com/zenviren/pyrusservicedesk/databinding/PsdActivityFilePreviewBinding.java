/*
 * Gives typed access to the psd_activity_file_preview layout. It holds a toolbar and its title, a
 * PhotoView, a no-preview block with extension text, and a button, plus a nested no-connection
 * layout. bind looks up each child in order and wraps the no-connection view in its own binding.
 * It builds the holder only after every lookup succeeds, and both inflate overloads feed it.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.zenviren.pyrusservicedesk.R;

public final class PsdActivityFilePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton downloadButton;

  @NonNull
  public final AppCompatTextView fileExtension;

  /**
   * Refers to the same view as getRoot(), since bind assigns it from the root rather than looking
   * it up.
   */
  @NonNull
  public final ConstraintLayout filePreviewRoot;

  @NonNull
  public final Toolbar filePreviewToolbar;

  /**
   * Holds a nested binding rather than a raw view, so callers reach the no-connection layout's
   * children through noConnection.
   */
  @NonNull
  public final PsdNoConnectionBinding noConnection;

  @NonNull
  public final ConstraintLayout noPreview;

  @NonNull
  public final AppCompatTextView noPreviewText;

  @NonNull
  public final PhotoView pictureView;

  @NonNull
  public final TextView toolbarTitle;

  private PsdActivityFilePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton downloadButton, @NonNull AppCompatTextView fileExtension,
      @NonNull ConstraintLayout filePreviewRoot, @NonNull Toolbar filePreviewToolbar,
      @NonNull PsdNoConnectionBinding noConnection, @NonNull ConstraintLayout noPreview,
      @NonNull AppCompatTextView noPreviewText, @NonNull PhotoView pictureView,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.fileExtension = fileExtension;
    this.filePreviewRoot = filePreviewRoot;
    this.filePreviewToolbar = filePreviewToolbar;
    this.noConnection = noConnection;
    this.noPreview = noPreview;
    this.noPreviewText = noPreviewText;
    this.pictureView = pictureView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdActivityFilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdActivityFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root for bind. Attaching, if asked,
    // happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.psd_activity_file_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdActivityFilePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id; the first missing view breaks out so that id is reported.
    int id;
    missingId: {
      id = R.id.download_button;
      AppCompatButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.file_extension;
      AppCompatTextView fileExtension = ViewBindings.findChildViewById(rootView, id);
      if (fileExtension == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, so no id is recorded for it and it cannot
      // cause the missing-view exception. A root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout filePreviewRoot = (ConstraintLayout) rootView;

      id = R.id.file_preview_toolbar;
      Toolbar filePreviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (filePreviewToolbar == null) {
        break missingId;
      }

      id = R.id.no_connection;
      // Fetched as a plain View because only its nested binding is kept. The null check still runs
      // first, so an absent view reports R.id.no_connection.
      View noConnection = ViewBindings.findChildViewById(rootView, id);
      if (noConnection == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception from the nested bind surfaces before
      // no_preview and the remaining children are checked.
      PsdNoConnectionBinding binding_noConnection = PsdNoConnectionBinding.bind(noConnection);

      id = R.id.no_preview;
      ConstraintLayout noPreview = ViewBindings.findChildViewById(rootView, id);
      if (noPreview == null) {
        break missingId;
      }

      id = R.id.no_preview_text;
      AppCompatTextView noPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (noPreviewText == null) {
        break missingId;
      }

      id = R.id.picture_view;
      PhotoView pictureView = ViewBindings.findChildViewById(rootView, id);
      if (pictureView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new PsdActivityFilePreviewBinding((ConstraintLayout) rootView, downloadButton,
          fileExtension, filePreviewRoot, filePreviewToolbar, binding_noConnection, noPreview,
          noPreviewText, pictureView, toolbarTitle);
    }
    // Reached only by a break, so id is the first missing child in lookup order. With picture_view
    // absent, its resource name is reported and toolbar_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
