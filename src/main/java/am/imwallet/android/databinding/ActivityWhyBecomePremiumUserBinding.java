/*
 * Gives typed access to the views of the premium-user layout. Either inflate overload builds the
 * tree from R.layout.activity_why_become_premium_user and passes the root to bind. bind looks up
 * four required children and calls the private constructor only when all are present. A missing
 * child ends binding with an exception naming its resource, so no partly filled instance is ever
 * returned.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWhyBecomePremiumUserBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final AppCompatTextView txtService;

  @NonNull
  public final AppCompatTextView windowInfoLabelPart1;

  @NonNull
  public final AppCompatTextView windowInfoLabelPart2;

  private ActivityWhyBecomePremiumUserBinding(@NonNull ScrollView rootView,
      @NonNull Button continueButton, @NonNull AppCompatTextView txtService,
      @NonNull AppCompatTextView windowInfoLabelPart1,
      @NonNull AppCompatTextView windowInfoLabelPart2) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.txtService = txtService;
    this.windowInfoLabelPart1 = windowInfoLabelPart1;
    this.windowInfoLabelPart2 = windowInfoLabelPart2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhyBecomePremiumUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhyBecomePremiumUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from it without adding the
    // view; the add happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_why_become_premium_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhyBecomePremiumUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.txt_service;
      AppCompatTextView txtService = ViewBindings.findChildViewById(rootView, id);
      if (txtService == null) {
        break missingId;
      }

      id = R.id.window_info_label_part_1;
      AppCompatTextView windowInfoLabelPart1 = ViewBindings.findChildViewById(rootView, id);
      if (windowInfoLabelPart1 == null) {
        break missingId;
      }

      id = R.id.window_info_label_part_2;
      AppCompatTextView windowInfoLabelPart2 = ViewBindings.findChildViewById(rootView, id);
      if (windowInfoLabelPart2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ScrollView.
      return new ActivityWhyBecomePremiumUserBinding((ScrollView) rootView, continueButton,
          txtService, windowInfoLabelPart1, windowInfoLabelPart2);
    }
    // id holds the last id tried: if txt_service is absent, the two label lookups never run and
    // the message names txt_service.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
