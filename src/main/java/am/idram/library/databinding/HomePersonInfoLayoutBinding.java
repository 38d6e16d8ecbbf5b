/*
 * View binding for the home person-info layout, holding ten named children under a FrameLayout
 * root. Both inflate overloads funnel into bind. bind looks up each child by id in a fixed order
 * and builds the binding only when all ten are found. The first missing view stops the lookup and
 * is reported by its resource name in a NullPointerException.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePersonInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView emojiBackground;

  @NonNull
  public final LinearLayoutCompat friendsCountContainer;

  @NonNull
  public final AppCompatTextView friendsCountTv;

  @NonNull
  public final AppCompatTextView friendsTitle;

  /**
   * Typed as a plain View, so any view class at gradient_bg is accepted.
   */
  @NonNull
  public final View gradientBg;

  @NonNull
  public final AppCompatTextView pointCountTv;

  @NonNull
  public final AppCompatTextView pointsTitle;

  @NonNull
  public final AppCompatImageView userImage;

  @NonNull
  public final AppCompatTextView userNameTv;

  @NonNull
  public final AppCompatTextView userNicknameTv;

  private HomePersonInfoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView emojiBackground,
      @NonNull LinearLayoutCompat friendsCountContainer,
      @NonNull AppCompatTextView friendsCountTv, @NonNull AppCompatTextView friendsTitle,
      @NonNull View gradientBg, @NonNull AppCompatTextView pointCountTv,
      @NonNull AppCompatTextView pointsTitle, @NonNull AppCompatImageView userImage,
      @NonNull AppCompatTextView userNameTv, @NonNull AppCompatTextView userNicknameTv) {
    this.rootView = rootView;
    this.emojiBackground = emojiBackground;
    this.friendsCountContainer = friendsCountContainer;
    this.friendsCountTv = friendsCountTv;
    this.friendsTitle = friendsTitle;
    this.gradientBg = gradientBg;
    this.pointCountTv = pointCountTv;
    this.pointsTitle = pointsTitle;
    this.userImage = userImage;
    this.userNameTv = userNameTv;
    this.userNicknameTv = userNicknameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePersonInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes get no parent LayoutParams, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePersonInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds manually, so that attachToParent decides attachment.
    // Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.home_person_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePersonInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the error path, where id still holds the id that
    // failed. For example, if friends_count_tv is absent, the message ends with the name of
    // R.id.friends_count_tv in "package:id/entry" form.
    missingId: {
      id = R.id.emoji_background;
      AppCompatImageView emojiBackground = ViewBindings.findChildViewById(rootView, id);
      if (emojiBackground == null) {
        break missingId;
      }

      id = R.id.friends_count_container;
      LinearLayoutCompat friendsCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (friendsCountContainer == null) {
        break missingId;
      }

      id = R.id.friends_count_tv;
      AppCompatTextView friendsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (friendsCountTv == null) {
        break missingId;
      }

      id = R.id.friends_title;
      AppCompatTextView friendsTitle = ViewBindings.findChildViewById(rootView, id);
      if (friendsTitle == null) {
        break missingId;
      }

      id = R.id.gradient_bg;
      View gradientBg = ViewBindings.findChildViewById(rootView, id);
      if (gradientBg == null) {
        break missingId;
      }

      id = R.id.point_count_tv;
      AppCompatTextView pointCountTv = ViewBindings.findChildViewById(rootView, id);
      if (pointCountTv == null) {
        break missingId;
      }

      id = R.id.points_title;
      AppCompatTextView pointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (pointsTitle == null) {
        break missingId;
      }

      id = R.id.user_image;
      AppCompatImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      AppCompatTextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.user_nickname_tv;
      AppCompatTextView userNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNicknameTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast without a check, so a
      // non-FrameLayout root throws ClassCastException.
      return new HomePersonInfoLayoutBinding((FrameLayout) rootView, emojiBackground,
          friendsCountContainer, friendsCountTv, friendsTitle, gradientBg, pointCountTv,
          pointsTitle, userImage, userNameTv, userNicknameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with missing
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
