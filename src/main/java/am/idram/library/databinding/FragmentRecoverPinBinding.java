/*
 * Wraps the fragment_recover_pin layout, which holds a confirm button, a loader, a toolbar and a
 * verification input with its layout, counter and message texts. Both inflate overloads produce
 * the view tree and pass it to bind. bind checks the seven required children one by one, turns the
 * loader and toolbar views into nested bindings, and builds the object only if none is missing.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRecoverPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirmBtn;

  /**
   * A nested binding for the included loader, so the loader's inner views are reached through this
   * field.
   */
  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView verificationCounterTv;

  @NonNull
  public final TextInputEditText verificationEdt;

  /**
   * A plain material TextInputLayout, not the CustomInputLayout used by the password binding, so
   * the layout must declare this id with a compatible class.
   */
  @NonNull
  public final TextInputLayout verificationInputLayout;

  @NonNull
  public final AppCompatTextView verificationMessageTv;

  /**
   * Private; only bind creates instances, after every child has been found.
   */
  private FragmentRecoverPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton confirmBtn, @NonNull LoaderViewBinding progressBar,
      @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView verificationCounterTv,
      @NonNull TextInputEditText verificationEdt,
      @NonNull TextInputLayout verificationInputLayout,
      @NonNull AppCompatTextView verificationMessageTv) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.verificationCounterTv = verificationCounterTv;
    this.verificationEdt = verificationEdt;
    this.verificationInputLayout = verificationInputLayout;
    this.verificationMessageTv = verificationMessageTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoverPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoverPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches here; attachToParent true
    // then adds the view by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recover_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoverPinBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its resource name below.
    int id;
    // Children are checked in the order below, so if both toolbar and confirm_btn were missing,
    // confirm_btn would be the one named.
    missingId: {
      id = R.id.confirm_btn;
      AppCompatButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Nested bind runs only once the loader view is known to exist.
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern for the toolbar: look it up, check for null, then wrap it.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.verification_counter_tv;
      AppCompatTextView verificationCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (verificationCounterTv == null) {
        break missingId;
      }

      id = R.id.verification_edt;
      TextInputEditText verificationEdt = ViewBindings.findChildViewById(rootView, id);
      if (verificationEdt == null) {
        break missingId;
      }

      id = R.id.verification_input_layout;
      TextInputLayout verificationInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationInputLayout == null) {
        break missingId;
      }

      id = R.id.verification_message_tv;
      AppCompatTextView verificationMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (verificationMessageTv == null) {
        break missingId;
      }

      return new FragmentRecoverPinBinding((ConstraintLayout) rootView, confirmBtn,
          binding_progressBar, binding_toolbar, verificationCounterTv, verificationEdt,
          verificationInputLayout, verificationMessageTv);
    }
    // id still holds whichever lookup failed last, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
