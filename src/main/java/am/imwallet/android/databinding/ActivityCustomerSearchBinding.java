/*
 * Holds typed references to the views of the customer search layout, whose root is a
 * ConstraintLayout. Inflating or binding an existing root both end in bind, which looks up seven
 * required children by id in a fixed order, then wraps the toolbar_layout view in a nested
 * Toolbar4Binding. If a lookup fails, bind throws instead of building a partial binding.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivityCustomerSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSearch;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayoutCompat iconContainer;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Nested binding for the view with id toolbar_layout; the toolbar's inner views are reached
   * through it.
   */
  @NonNull
  public final Toolbar4Binding toolbarLayout;

  private ActivityCustomerSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSearch, @NonNull AppCompatEditText editText,
      @NonNull FrameLayout frameContainer, @NonNull AppCompatImageView icon,
      @NonNull LinearLayoutCompat iconContainer, @NonNull TextInputLayout textInputLayout,
      @NonNull AppCompatTextView title, @NonNull Toolbar4Binding toolbarLayout) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.editText = editText;
    this.frameContainer = frameContainer;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.textInputLayout = textInputLayout;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from returning the parent instead of the new root; attaching, when
    // asked, is done by hand just below. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_customer_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerSearchBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw at its end, with id still naming the
    // view that failed; the earliest missing id in this order is the one reported.
    missingId: {
      id = R.id.btn_search;
      AppCompatButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      LinearLayoutCompat iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Found as a plain View and handed to Toolbar4Binding.bind next, which resolves the
      // toolbar's own children.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      Toolbar4Binding binding = Toolbar4Binding.bind(toolbarLayout);

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here, after all lookups succeeded.
      return new ActivityCustomerSearchBinding((ConstraintLayout) rootView, btnSearch, editText,
          frameContainer, icon, iconContainer, textInputLayout, title, binding);
    }
    // Turns the failing id into its package:type/entry resource name, e.g. <package>:id/edit_text,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
