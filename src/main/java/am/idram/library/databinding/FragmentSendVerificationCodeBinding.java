/*
 * Turns the fragment_send_verification_code layout into typed view references: a phone number
 * text, a loader, a button and a toolbar. bind looks them up in that order and wraps the two
 * included layouts, the loader and the toolbar, in their own bindings. The first view not found
 * stops the lookup with a NullPointerException naming its id.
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

/**
 * Holds the views of the fragment_send_verification_code layout. Every field is non-null because bind() refuses to build an instance while any of them is missing.
 */
public final class FragmentSendVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView phoneNumberTv;

  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final AppCompatButton sandCodeBtn;

  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentSendVerificationCodeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView phoneNumberTv, @NonNull LoaderViewBinding progressBar, @NonNull AppCompatButton sandCodeBtn, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.phoneNumberTv = phoneNumberTv;
    this.progressBar = progressBar;
    this.sandCodeBtn = sandCodeBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout's own root. The parent only supplies
    // layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_send_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendVerificationCodeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, which the message after a break reports.
    int id;
    missingId: {
      id = R.id.phone_number_tv;
      AppCompatTextView phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Each include is bound only once its view has been found.
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.sand_code_btn;
      AppCompatButton sandCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sandCodeBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new FragmentSendVerificationCodeBinding((ConstraintLayout) rootView, phoneNumberTv, binding_progressBar, sandCodeBtn, binding_toolbar);
    }
    // If toolbar is the only absent view, the first three lookups pass, id holds R.id.toolbar, and
    // the message ends with its package:id/toolbar name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
