/*
 * Binds the activity_get_loan_deails layout, a LinearLayout root with a continue Button and a
 * WebView. inflate creates the root and passes it to bind, which finds both children by id or
 * throws naming the one that is absent.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGetLoanDeailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final WebView webView;

  private ActivityGetLoanDeailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button continueButton, @NonNull WebView webView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetLoanDeailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetLoanDeailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added to parent when asked, so the binding wraps
    // the layout's root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_get_loan_deails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetLoanDeailsBinding bind(@NonNull View rootView) {
    int id;
    // continue_button is checked first, so if both views are absent the message names
    // continue_button, and webView is only searched for once the button is found.
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The LinearLayout cast holds only while the layout's root stays a LinearLayout.
      return new ActivityGetLoanDeailsBinding((LinearLayout) rootView, continueButton, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
