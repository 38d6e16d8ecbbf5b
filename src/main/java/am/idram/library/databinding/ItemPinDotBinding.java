/*
 * Binds the item_pin_dot layout: inflate builds the tree, and bind wraps the ConstraintLayout root
 * together with the one image found by R.id.pin_circle_image. If that image is missing, bind
 * throws a NullPointerException naming it.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPinDotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null whenever a holder exists, since bind throws before constructing one without it.
   */
  @NonNull
  public final AppCompatImageView pinCircleImage;

  private ItemPinDotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView pinCircleImage) {
    this.rootView = rootView;
    this.pinCircleImage = pinCircleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinDotBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which is what bind
    // expects to cast; attaching, if requested, happens after.
    View root = inflater.inflate(R.layout.item_pin_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinDotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pin_circle_image;
      AppCompatImageView pinCircleImage = ViewBindings.findChildViewById(rootView, id);
      if (pinCircleImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemPinDotBinding((ConstraintLayout) rootView, pinCircleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
