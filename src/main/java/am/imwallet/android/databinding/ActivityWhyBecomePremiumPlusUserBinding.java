/*
 * Gives direct references to the views of the activity_why_become_premium_plus_user layout, whose
 * root is a ScrollView. inflate builds the tree, and bind looks up the continue button and four
 * text views in order. The binding is created only when every one is present. A missing view stops
 * binding with a NullPointerException naming its ID.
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

public final class ActivityWhyBecomePremiumPlusUserBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Uses the app's own Button class from am.imwallet.android.view; the view under
   * R.id.continue_button is cast to that class.
   */
  @NonNull
  public final Button continueButton;

  @NonNull
  public final AppCompatTextView txtService;

  @NonNull
  public final AppCompatTextView windowInfoLabelPart1;

  /**
   * Maps to R.id.window_info_label_part_1_1; the field name drops the underscores, so it differs
   * from windowInfoLabelPart1 only by the extra 1.
   */
  @NonNull
  public final AppCompatTextView windowInfoLabelPart11;

  @NonNull
  public final AppCompatTextView windowInfoLabelPart2;

  private ActivityWhyBecomePremiumPlusUserBinding(@NonNull ScrollView rootView,
      @NonNull Button continueButton, @NonNull AppCompatTextView txtService,
      @NonNull AppCompatTextView windowInfoLabelPart1,
      @NonNull AppCompatTextView windowInfoLabelPart11,
      @NonNull AppCompatTextView windowInfoLabelPart2) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.txtService = txtService;
    this.windowInfoLabelPart1 = windowInfoLabelPart1;
    this.windowInfoLabelPart11 = windowInfoLabelPart11;
    this.windowInfoLabelPart2 = windowInfoLabelPart2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhyBecomePremiumPlusUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhyBecomePremiumPlusUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView below attaches when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_why_become_premium_plus_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhyBecomePremiumPlusUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any failed lookup breaks out with id still set to that lookup's ID, and the
    // constructor call is skipped.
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

      // Checked after window_info_label_part_1, so if both are missing the error names part_1.
      id = R.id.window_info_label_part_1_1;
      AppCompatTextView windowInfoLabelPart11 = ViewBindings.findChildViewById(rootView, id);
      if (windowInfoLabelPart11 == null) {
        break missingId;
      }

      id = R.id.window_info_label_part_2;
      AppCompatTextView windowInfoLabelPart2 = ViewBindings.findChildViewById(rootView, id);
      if (windowInfoLabelPart2 == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws a ClassCastException at this cast, after all the
      // lookups pass.
      return new ActivityWhyBecomePremiumPlusUserBinding((ScrollView) rootView, continueButton,
          txtService, windowInfoLabelPart1, windowInfoLabelPart11, windowInfoLabelPart2);
    }
    // Example: a layout lacking R.id.txt_service gives a message with that ID's resource name, and
    // the continue button found earlier is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
