/*
 * View binding for the avatar-background item: a LinearLayout root holding one image,
 * avatar_background_img. inflate creates the layout unattached, optionally adds it to the parent,
 * then calls bind, which fails with the missing id's resource name if the image is absent.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAvatarBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView avatarBackgroundImg;

  private ItemAvatarBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView avatarBackgroundImg) {
    this.rootView = rootView;
    this.avatarBackgroundImg = avatarBackgroundImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by inflate, so true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.item_avatar_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarBackgroundBinding bind(@NonNull View rootView) {
    // findChildViewById returns null when no such child exists, which leads to the named
    // NullPointerException below.
    AppCompatImageView avatarBackgroundImg = ViewBindings.findChildViewById(rootView, R.id.avatar_background_img);
    if (avatarBackgroundImg == null) {
      String missingId = rootView.getResources().getResourceName(R.id.avatar_background_img);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast unchecked, so a layout whose root is not a LinearLayout throws
    // ClassCastException.
    return new ItemAvatarBackgroundBinding((LinearLayout) rootView, avatarBackgroundImg);
  }
}
