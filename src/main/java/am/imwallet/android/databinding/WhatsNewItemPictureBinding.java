/*
 * Binds the whats_new_item_picture layout, a RelativeLayout root with a single image view, to one
 * typed field. It searches for the same id, image_whats_new, as WhatsNewItemBinding, but each
 * class looks only inside the view tree it is given.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WhatsNewItemPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageWhatsNew;

  private WhatsNewItemPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageWhatsNew) {
    this.rootView = rootView;
    this.imageWhatsNew = imageWhatsNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below attaches the root, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.whats_new_item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewItemPictureBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only come from image_whats_new, so that is always the name
    // the exception carries.
    missingId: {
      id = R.id.image_whats_new;
      ImageView imageWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (imageWhatsNew == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for a root of any other type.
      return new WhatsNewItemPictureBinding((RelativeLayout) rootView, imageWhatsNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
