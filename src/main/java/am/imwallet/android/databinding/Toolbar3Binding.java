/*
 * Binds the toolbar_3 layout, a RelativeLayout root with a right-side action image and two text
 * views: a title and an unread notification count. Unlike the other toolbar bindings here, it has
 * no back-button field. bind resolves all three views or throws naming the first id it could not
 * find.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class Toolbar3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgToolbarRightAction;

  @NonNull
  public final AppCompatTextView txtToolbarTitle;

  /**
   * The binding sets no text here; it only keeps the reference for callers to fill in.
   */
  @NonNull
  public final AppCompatTextView txtUnreadNotificationCount;

  private Toolbar3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgToolbarRightAction, @NonNull AppCompatTextView txtToolbarTitle,
      @NonNull AppCompatTextView txtUnreadNotificationCount) {
    this.rootView = rootView;
    this.imgToolbarRightAction = imgToolbarRightAction;
    this.txtToolbarTitle = txtToolbarTitle;
    this.txtUnreadNotificationCount = txtUnreadNotificationCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Toolbar3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added with addView after inflating, so parent must be
   * non-null in that case.
   */
  @NonNull
  public static Toolbar3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Toolbar3Binding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported below.
    int id;
    // The order is img_toolbar_right_action, then txt_toolbar_title, then
    // txt_unread_notification_count. If the action image is absent, the two text views are never
    // looked up, and the message names only the image's id.
    missingId: {
      id = R.id.img_toolbar_right_action;
      ImageView imgToolbarRightAction = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarRightAction == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      AppCompatTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_unread_notification_count;
      AppCompatTextView txtUnreadNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadNotificationCount == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views, which keeps every field of
      // the instance non-null.
      return new Toolbar3Binding((RelativeLayout) rootView, imgToolbarRightAction, txtToolbarTitle,
          txtUnreadNotificationCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
