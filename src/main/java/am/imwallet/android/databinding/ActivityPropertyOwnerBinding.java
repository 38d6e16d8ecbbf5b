/*
 * Holds typed references to the views of the activity_property_owner layout, so callers can reach
 * the header, scroll container, submit button, title, icon and toolbar without their own lookups.
 * Both inflate methods build the view tree and hand it to bind, and bind is the single place where
 * instances are created. bind looks up each required child by ID and throws a NullPointerException
 * naming the first ID it cannot find. The toolbar view is kept as a Toolbar6Binding instead of a
 * plain View.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPropertyOwnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout headerLay;

  @NonNull
  public final LinearLayoutCompat scrollContainer;

  @NonNull
  public final AppCompatButton submitBtn;

  @NonNull
  public final AppCompatTextView taxTitle;

  @NonNull
  public final AppCompatImageView taxTypeIcon;

  /**
   * Built by Toolbar6Binding.bind from the view with ID toolbar, so this field holds that binding
   * object rather than the raw View.
   */
  @NonNull
  public final Toolbar6Binding toolbar;

  /**
   * Private, so bind is the only way to get an instance, and every field has passed a null check
   * by the time this runs.
   */
  private ActivityPropertyOwnerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout headerLay, @NonNull LinearLayoutCompat scrollContainer,
      @NonNull AppCompatButton submitBtn, @NonNull AppCompatTextView taxTitle,
      @NonNull AppCompatImageView taxTypeIcon, @NonNull Toolbar6Binding toolbar) {
    this.rootView = rootView;
    this.headerLay = headerLay;
    this.scrollContainer = scrollContainer;
    this.submitBtn = submitBtn;
    this.taxTitle = taxTitle;
    this.taxTypeIcon = taxTypeIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPropertyOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropertyOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets layout params come from parent while attaching
    // is done separately below; calling with attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_property_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPropertyOwnerBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the ID that was not
    // found. The lookups run in a fixed order, so when several views are absent the earliest one
    // in this sequence is the one reported.
    int id;
    missingId: {
      id = R.id.header_lay;
      ConstraintLayout headerLay = ViewBindings.findChildViewById(rootView, id);
      if (headerLay == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      LinearLayoutCompat scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      AppCompatButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tax_title;
      AppCompatTextView taxTitle = ViewBindings.findChildViewById(rootView, id);
      if (taxTitle == null) {
        break missingId;
      }

      id = R.id.tax_type_icon;
      AppCompatImageView taxTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (taxTypeIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      Toolbar6Binding binding_toolbar = Toolbar6Binding.bind(toolbar);

      // The cast needs rootView to be a LinearLayoutCompat, matching the root type that getRoot
      // returns.
      return new ActivityPropertyOwnerBinding((LinearLayoutCompat) rootView, headerLay,
          scrollContainer, submitBtn, taxTitle, taxTypeIcon, binding_toolbar);
    }
    // Example: if tax_title is absent, the message ends with its full resource name, of the form
    // package:id/tax_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
