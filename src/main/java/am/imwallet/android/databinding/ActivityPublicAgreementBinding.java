/*
 * Gives typed access to the views of the activity_public_agreement layout: a WebView and its
 * RelativeLayout container, a title, a close image, and accept and decline text views with their
 * FrameLayout container. inflate builds the tree and passes it to bind. bind looks up all seven
 * views by ID and throws a NullPointerException naming the first missing one. The root is a
 * ConstraintLayout, returned with that type by getRoot.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPublicAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The accept and decline controls are AppCompatTextViews, not Buttons, so any click handling is
   * set on text views.
   */
  @NonNull
  public final AppCompatTextView acceptBtn;

  @NonNull
  public final FrameLayout buttonsContainer;

  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final AppCompatTextView declineBtn;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * webView and webViewContainer are separate required lookups; bind fails if either ID is absent.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout webViewContainer;

  /**
   * Private, so instances come only from bind, after all seven lookups have returned non-null
   * views.
   */
  private ActivityPublicAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView acceptBtn, @NonNull FrameLayout buttonsContainer,
      @NonNull AppCompatImageView closeImg, @NonNull AppCompatTextView declineBtn,
      @NonNull AppCompatTextView titleTv, @NonNull WebView webView,
      @NonNull RelativeLayout webViewContainer) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.buttonsContainer = buttonsContainer;
    this.closeImg = closeImg;
    this.declineBtn = declineBtn;
    this.titleTv = titleTv;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the returned root itself, for example by
    // setting it as the activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the addView below is the only attach step; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_public_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicAgreementBinding bind(@NonNull View rootView) {
    // The ID is stored before each lookup, so the error message after the block names exactly the
    // lookup that failed. The checks run from accept_btn to web_view_container.
    int id;
    missingId: {
      id = R.id.accept_btn;
      AppCompatTextView acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      FrameLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.close_img;
      AppCompatImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.decline_btn;
      AppCompatTextView declineBtn = ViewBindings.findChildViewById(rootView, id);
      if (declineBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      RelativeLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new ActivityPublicAgreementBinding((ConstraintLayout) rootView, acceptBtn,
          buttonsContainer, closeImg, declineBtn, titleTv, webView, webViewContainer);
    }
    // Example: if web_view is missing, the message ends with package:id/web_view, and
    // web_view_container is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
