/*
 * Binds the web_view layout to typed fields: a ConstraintLayout root with back and forward image
 * buttons, their navigation container, an included toolbar and a WebView. bind resolves each child
 * by id in a fixed order and throws a NullPointerException naming the first id it cannot find. The
 * toolbar is found as a plain View and then passed to Toolbar7Binding.bind, so this binding holds
 * a nested binding for it rather than the toolbar view.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView navigateBackBtn;

  @NonNull
  public final AppCompatImageView navigateForwardBtn;

  @NonNull
  public final LinearLayoutCompat navigationLayout;

  /**
   * Holds the nested binding built from the toolbar view, not the toolbar View itself.
   */
  @NonNull
  public final Toolbar7Binding toolbar;

  @NonNull
  public final WebView webView;

  private WebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView navigateBackBtn,
      @NonNull AppCompatImageView navigateForwardBtn,
      @NonNull LinearLayoutCompat navigationLayout, @NonNull Toolbar7Binding toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.navigateBackBtn = navigateBackBtn;
    this.navigateForwardBtn = navigateForwardBtn;
    this.navigationLayout = navigationLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach; attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    int id;
    // id records the current lookup, so a break out of this block leaves it naming the missing
    // view for the exception below.
    missingId: {
      id = R.id.navigate_back_btn;
      AppCompatImageView navigateBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (navigateBackBtn == null) {
        break missingId;
      }

      id = R.id.navigate_forward_btn;
      AppCompatImageView navigateForwardBtn = ViewBindings.findChildViewById(rootView, id);
      if (navigateForwardBtn == null) {
        break missingId;
      }

      id = R.id.navigation_layout;
      LinearLayoutCompat navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, because its children are bound by Toolbar7Binding in the next
      // step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the web_view lookup, so any exception from binding the toolbar surfaces first,
      // even when web_view is also missing.
      Toolbar7Binding binding_toolbar = Toolbar7Binding.bind(toolbar);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup succeeded; a root of
      // another type fails with ClassCastException at this point.
      return new WebViewBinding((ConstraintLayout) rootView, navigateBackBtn, navigateForwardBtn,
          navigationLayout, binding_toolbar, webView);
    }
    // Reached only through a break; the resource name of the leftover id identifies the missing
    // view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
