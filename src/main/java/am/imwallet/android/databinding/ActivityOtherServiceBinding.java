/*
 * Binds the activity_other_service layout. inflate creates the view tree and hands the root to
 * bind, which finds six required children and returns an object exposing them as final fields. The
 * toolbar is an included layout wrapped in Toolbar4Binding, the same nested binding type the
 * chooser and partner-category layouts use.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOtherServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayoutCompat iconContainer;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Nested binding for the included toolbar; its inner views are reached through it.
   */
  @NonNull
  public final Toolbar4Binding toolbarLayout;

  /**
   * A second FrameLayout besides frameContainer; bind requires both.
   */
  @NonNull
  public final FrameLayout tuitionViewContainer;

  private ActivityOtherServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull AppCompatImageView icon,
      @NonNull LinearLayoutCompat iconContainer, @NonNull AppCompatTextView title,
      @NonNull Toolbar4Binding toolbarLayout, @NonNull FrameLayout tuitionViewContainer) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    this.tuitionViewContainer = tuitionViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the view is added to parent by hand, so bind always
    // receives the layout root; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_other_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which ID is reported. If both icon and title are missing, id holds
    // R.id.icon when the block is left, because icon is checked first and title is never searched.
    missingId: {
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

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Found as a generic View and turned into a Toolbar4Binding before the next lookup.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      Toolbar4Binding binding_toolbarLayout = Toolbar4Binding.bind(toolbarLayout);

      id = R.id.tuition_view_container;
      FrameLayout tuitionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (tuitionViewContainer == null) {
        break missingId;
      }

      return new ActivityOtherServiceBinding((RelativeLayout) rootView, frameContainer, icon,
          iconContainer, title, binding_toolbarLayout, tuitionViewContainer);
    }
    // Reached only through a break; getResourceName turns the last assigned id into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
