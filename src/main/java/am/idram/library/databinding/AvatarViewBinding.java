/*
 * Binds the two image views of the avatar layout to final fields and also exposes the
 * RelativeLayout root as main. inflate inflates without attaching and passes the root to bind.
 * bind looks up each required child and throws, naming the first ID that is absent.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImg;

  @NonNull
  public final AppCompatImageView avatarImgBackground;

  /**
   * Same object as rootView. bind takes it by casting the root rather than finding it by ID.
   */
  @NonNull
  public final RelativeLayout main;

  private AvatarViewBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView avatarImg,
      @NonNull AppCompatImageView avatarImgBackground, @NonNull RelativeLayout main) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.avatarImgBackground = avatarImgBackground;
    this.main = main;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and then calls addView itself, so bind always receives the inflated
   * root. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avatar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_img;
      AppCompatImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.avatar_img_background;
      AppCompatImageView avatarImgBackground = ViewBindings.findChildViewById(rootView, id);
      if (avatarImgBackground == null) {
        break missingId;
      }

      RelativeLayout main = (RelativeLayout) rootView;

      return new AvatarViewBinding((RelativeLayout) rootView, avatarImg, avatarImgBackground, main);
    }
    // Only reached by a break, when id still holds the ID that was not found. getResourceName
    // turns it into the readable name used in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
