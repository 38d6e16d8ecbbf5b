/*
 * Binds the activity_recovery_code layout: two buttons, the codeFiled text input, a scroll view, a
 * title label and an included toolbar wrapped in its own Toolbar1Binding. Callers either inflate,
 * which creates the tree and then delegates to bind, or call bind on an existing tree. bind
 * resolves the children one by one and returns only when all six are present. Otherwise it throws,
 * naming the first missing ID.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRecoveryCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRecovery;

  /**
   * Fully qualified to tell the app's own Button class apart from the imported
   * android.widget.Button used by btnRecovery.
   */
  @NonNull
  public final am.imwallet.android.view.Button btnResendCode;

  @NonNull
  public final EditText codeFiled;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds a nested binding for the included toolbar, not the toolbar view itself.
   */
  @NonNull
  public final Toolbar1Binding toolbar;

  @NonNull
  public final AppCompatTextView windowTitleLabel;

  private ActivityRecoveryCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRecovery, @NonNull am.imwallet.android.view.Button btnResendCode,
      @NonNull EditText codeFiled, @NonNull ScrollView scrollView,
      @NonNull Toolbar1Binding toolbar, @NonNull AppCompatTextView windowTitleLabel) {
    this.rootView = rootView;
    this.btnRecovery = btnRecovery;
    this.btnResendCode = btnResendCode;
    this.codeFiled = codeFiled;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.windowTitleLabel = windowTitleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecoveryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecoveryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recovery_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecoveryCodeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, so the binding is
    // never constructed. Because id is reassigned before every lookup, it names the view that was
    // not found.
    missingId: {
      id = R.id.btn_recovery;
      Button btnRecovery = ViewBindings.findChildViewById(rootView, id);
      if (btnRecovery == null) {
        break missingId;
      }

      id = R.id.btn_resend_code;
      am.imwallet.android.view.Button btnResendCode = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped by Toolbar1Binding.bind before window_title_label is looked
      // up.
      Toolbar1Binding binding_toolbar = Toolbar1Binding.bind(toolbar);

      id = R.id.window_title_label;
      AppCompatTextView windowTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (windowTitleLabel == null) {
        break missingId;
      }

      return new ActivityRecoveryCodeBinding((RelativeLayout) rootView, btnRecovery, btnResendCode,
          codeFiled, scrollView, binding_toolbar, windowTitleLabel);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, a
    // missing code_filed gives a message ending in id/code_filed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
