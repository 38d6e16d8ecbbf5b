/*
 * Binds the toolbar_user_info layout. Inflation, when used, hands the new tree to bind, which
 * finds seven child views by id in a fixed order and builds the binding from them and the
 * ConstraintLayout root. Success needs all seven views to be present and the root to be a
 * ConstraintLayout; otherwise bind throws and no binding exists. Fields are final and set once by
 * the private constructor, so a binding always describes the view tree it was built from.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ToolbarUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get no subclass methods on it without a cast.
   */
  @NonNull
  public final View layUserInfo;

  @NonNull
  public final AppCompatTextView notificationBadgeTv;

  @NonNull
  public final AppCompatImageView notificationImg;

  @NonNull
  public final CircleImageView userImg;

  @NonNull
  public final LinearLayoutCompat userInfoLinearLayout;

  @NonNull
  public final AppCompatTextView userNameTv;

  @NonNull
  public final AppCompatTextView userStatusTv;

  private ToolbarUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View layUserInfo,
      @NonNull AppCompatTextView notificationBadgeTv,
      @NonNull AppCompatImageView notificationImg, @NonNull CircleImageView userImg,
      @NonNull LinearLayoutCompat userInfoLinearLayout, @NonNull AppCompatTextView userNameTv,
      @NonNull AppCompatTextView userStatusTv) {
    this.rootView = rootView;
    this.layUserInfo = layUserInfo;
    this.notificationBadgeTv = notificationBadgeTv;
    this.notificationImg = notificationImg;
    this.userImg = userImg;
    this.userInfoLinearLayout = userInfoLinearLayout;
    this.userNameTv = userNameTv;
    this.userStatusTv = userStatusTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root gets no layout params from a parent and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarUserInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup overwrites id before searching, and the first null result breaks out of the
    // block. Later views are then not searched, and the throw below reports only that first
    // missing id.
    missingId: {
      id = R.id.layUserInfo;
      View layUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layUserInfo == null) {
        break missingId;
      }

      id = R.id.notification_badge_tv;
      AppCompatTextView notificationBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadgeTv == null) {
        break missingId;
      }

      id = R.id.notification_img;
      AppCompatImageView notificationImg = ViewBindings.findChildViewById(rootView, id);
      if (notificationImg == null) {
        break missingId;
      }

      id = R.id.user_img;
      CircleImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.user_info_linear_layout;
      LinearLayoutCompat userInfoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      AppCompatTextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.user_status_tv;
      AppCompatTextView userStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (userStatusTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A different root type passed to
      // bind would throw ClassCastException here, after all seven lookups have succeeded.
      return new ToolbarUserInfoBinding((ConstraintLayout) rootView, layUserInfo,
          notificationBadgeTv, notificationImg, userImg, userInfoLinearLayout, userNameTv,
          userStatusTv);
    }
    // Runs only after a break. For example, a tree without user_img stops at the fourth lookup,
    // and the message names user_img even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
