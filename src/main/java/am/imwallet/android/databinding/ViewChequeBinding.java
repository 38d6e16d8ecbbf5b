/*
 * Binds the view_cheque layout, exposing two WebViews and a share image under a LinearLayout root.
 * inflate builds the tree and passes it to bind. bind looks up dr_view, img_share and web_view in
 * that order and throws a NullPointerException naming the first one that is missing.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewChequeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate WebView from webView below; both must exist in the layout for bind to succeed.
   */
  @NonNull
  public final WebView drView;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final WebView webView;

  private ViewChequeBinding(@NonNull LinearLayout rootView, @NonNull WebView drView,
      @NonNull ImageView imgShare, @NonNull WebView webView) {
    this.rootView = rootView;
    this.drView = drView;
    this.imgShare = imgShare;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChequeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChequeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added below only when requested, so a null parent works
    // only with attachToParent false.
    View root = inflater.inflate(R.layout.view_cheque, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChequeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a tree without img_share breaks with id equal to
    // R.id.img_share, and web_view is never searched.
    missingId: {
      id = R.id.dr_view;
      WebView drView = ViewBindings.findChildViewById(rootView, id);
      if (drView == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // pass.
      return new ViewChequeBinding((LinearLayout) rootView, drView, imgShare, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
