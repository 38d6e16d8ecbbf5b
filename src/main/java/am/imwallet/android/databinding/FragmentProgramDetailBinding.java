/*
 * Maps the program detail layout onto typed fields: an image, its container, title and description
 * texts, and a nested toolbar binding. Both inflate methods end in bind, so bind is the only place
 * where the fields get their views. bind looks up each required view by id and then builds the
 * holder, or it throws an exception that names the first id it could not find.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProgramDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final AppCompatTextView programDescription;

  @NonNull
  public final AppCompatTextView programTitle;

  /**
   * Holds the toolbar view found under the root, wrapped by passing it to that binding's own bind.
   */
  @NonNull
  public final Toolbar4Binding toolbar;

  private FragmentProgramDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView image, @NonNull RelativeLayout imageContainer,
      @NonNull AppCompatTextView programDescription, @NonNull AppCompatTextView programTitle,
      @NonNull Toolbar4Binding toolbar) {
    this.rootView = rootView;
    this.image = image;
    this.imageContainer = imageContainer;
    this.programDescription = programDescription;
    this.programTitle = programTitle;
    this.toolbar = toolbar;
  }

  /**
   * Returns the RelativeLayout that bind received, not the parent that was passed to inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and then added by hand, so parent still
    // supplies layout params and bind still gets the layout's own root; parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_program_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramDetailBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The first null lookup leaves this block, so only the earliest missing id is reported; if
    // image exists but image_container does not, id holds R.id.image_container and the last three
    // lookups never run.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.program_description;
      AppCompatTextView programDescription = ViewBindings.findChildViewById(rootView, id);
      if (programDescription == null) {
        break missingId;
      }

      id = R.id.program_title;
      AppCompatTextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because it is only handed on to the nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      // The cast needs rootView to be a RelativeLayout, which is the root type of this layout.
      return new FragmentProgramDetailBinding((RelativeLayout) rootView, image, imageContainer,
          programDescription, programTitle, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
