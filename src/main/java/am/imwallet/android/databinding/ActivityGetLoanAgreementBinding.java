/*
 * Holds typed references to the views of the activity_get_loan_agreement layout: a LinearLayout
 * root, a continue Button, an info LinearLayout and five AppCompatTextView fields. Both inflate
 * overloads produce a root view and pass it to bind. bind looks up every child by id and builds an
 * instance only when all seven are found. Otherwise it throws, naming the first id that could not
 * be found.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGetLoanAgreementBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers can set it as a content view without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final AppCompatTextView loanInfo;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView passportId;

  @NonNull
  public final AppCompatTextView windowTitleLabel;

  /**
   * Private, so instances come only from bind, which has already rejected a null for every
   * argument; the public fields can therefore be used without null checks.
   */
  private ActivityGetLoanAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull Button continueButton, @NonNull AppCompatTextView email,
      @NonNull LinearLayout infoContainer, @NonNull AppCompatTextView loanInfo,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView passportId,
      @NonNull AppCompatTextView windowTitleLabel) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.email = email;
    this.infoContainer = infoContainer;
    this.loanInfo = loanInfo;
    this.name = name;
    this.passportId = passportId;
    this.windowTitleLabel = windowTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetLoanAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no parent layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetLoanAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below keeps attaching under this method's control: the
    // parent still supplies layout params while inflating, and the binding always wraps the
    // inflated root rather than the parent; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_get_loan_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetLoanAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // holding the first view not found; for example, with continue_button present but email
    // absent, id is R.id.email and the lookups after it never run.
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.loan_info;
      AppCompatTextView loanInfo = ViewBindings.findChildViewById(rootView, id);
      if (loanInfo == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.passport_id;
      AppCompatTextView passportId = ViewBindings.findChildViewById(rootView, id);
      if (passportId == null) {
        break missingId;
      }

      id = R.id.window_title_label;
      AppCompatTextView windowTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (windowTitleLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type raises
      // ClassCastException here instead of the missing-view exception.
      return new ActivityGetLoanAgreementBinding((LinearLayout) rootView, continueButton, email,
          infoContainer, loanInfo, name, passportId, windowTitleLabel);
    }
    // getResourceName returns the package:type/entry form, so a missing loan_info is reported as
    // am.imwallet.android:id/loan_info appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
