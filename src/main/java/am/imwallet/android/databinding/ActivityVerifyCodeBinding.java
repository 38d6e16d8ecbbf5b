/*
 * Binds the activity_verify_code layout, whose root is a RelativeLayout. inflate builds the tree
 * and passes its root to bind. bind finds six views in a fixed order, wraps the toolbar in a
 * Toolbar1Binding, and passes everything to the private constructor. The first missing view ends
 * bind with a NullPointerException that names its id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnResendCode;

  @NonNull
  public final EditText codeFiled;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Fully qualified because the imported Button is the app's own class. This field is the platform
   * android.widget.Button, so the two button fields have different types.
   */
  @NonNull
  public final android.widget.Button send;

  @NonNull
  public final Toolbar1Binding toolbar;

  @NonNull
  public final AppCompatTextView windowTitleLabel;

  private ActivityVerifyCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnResendCode, @NonNull EditText codeFiled, @NonNull ScrollView scrollView,
      @NonNull android.widget.Button send, @NonNull Toolbar1Binding toolbar,
      @NonNull AppCompatTextView windowTitleLabel) {
    this.rootView = rootView;
    this.btnResendCode = btnResendCode;
    this.codeFiled = codeFiled;
    this.scrollView = scrollView;
    this.send = send;
    this.toolbar = toolbar;
    this.windowTitleLabel = windowTitleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root that bind needs. parent
    // must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Since id is set before every lookup, a break leaves it on the missing view. With both
    // scroll_view and send absent, the message names scroll_view.
    missingId: {
      id = R.id.btn_resend_code;
      Button btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = R.id.code_filed;
      EditText codeFiled = ViewBindings.findChildViewById(rootView, id);
      if (codeFiled == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send;
      android.widget.Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar gets its own binding here, before window_title_label is checked, so
      // its child views are reached through the toolbar field.
      Toolbar1Binding binding_toolbar = Toolbar1Binding.bind(toolbar);

      id = R.id.window_title_label;
      AppCompatTextView windowTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (windowTitleLabel == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast.
      return new ActivityVerifyCodeBinding((RelativeLayout) rootView, btnResendCode, codeFiled,
          scrollView, send, binding_toolbar, windowTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
