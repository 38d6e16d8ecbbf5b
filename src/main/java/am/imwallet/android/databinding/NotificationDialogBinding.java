/*
 * Binds the notification_dialog layout, a RelativeLayout root holding a title, a description, a
 * date, a time, an image with its container, and a text view referenced as btnPostitive. inflate
 * builds the view and passes its root to bind. bind searches for the seven children in a fixed
 * order and throws on the first one that is absent, so every public field of a returned instance
 * refers to a real view.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as AppCompatTextView. The btn_postitive entry in the layout must therefore
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnPostitive;

  @NonNull
  public final AppCompatImageView imgNotification;

  @NonNull
  public final LinearLayout layNotificationImage;

  @NonNull
  public final AppCompatTextView txtDate;

  @NonNull
  public final AppCompatTextView txtNotificationDescription;

  @NonNull
  public final AppCompatTextView txtNotificationTime;

  @NonNull
  public final AppCompatTextView txtNotificationTitle;

  /**
   * Private, so the only route to an instance is bind, after all seven views are confirmed
   * present.
   */
  private NotificationDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnPostitive, @NonNull AppCompatImageView imgNotification,
      @NonNull LinearLayout layNotificationImage, @NonNull AppCompatTextView txtDate,
      @NonNull AppCompatTextView txtNotificationDescription,
      @NonNull AppCompatTextView txtNotificationTime,
      @NonNull AppCompatTextView txtNotificationTitle) {
    this.rootView = rootView;
    this.btnPostitive = btnPostitive;
    this.imgNotification = imgNotification;
    this.layNotificationImage = layNotificationImage;
    this.txtDate = txtDate;
    this.txtNotificationDescription = txtNotificationDescription;
    this.txtNotificationTime = txtNotificationTime;
    this.txtNotificationTitle = txtNotificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that adding the view stays under the caller's control through
    // attachToParent, while the parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.notification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is updated before each search, so a break leaves it pointing at the missing view. The
    // checks run from btn_postitive to txt_notification_title, and only the earliest missing one
    // is reported. If txt_date and txt_notification_time are both absent, the error names
    // txt_date.
    missingId: {
      id = R.id.btn_postitive;
      AppCompatTextView btnPostitive = ViewBindings.findChildViewById(rootView, id);
      if (btnPostitive == null) {
        break missingId;
      }

      id = R.id.img_notification;
      AppCompatImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.lay_notification_image;
      LinearLayout layNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (layNotificationImage == null) {
        break missingId;
      }

      id = R.id.txt_date;
      AppCompatTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_notification_description;
      AppCompatTextView txtNotificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationDescription == null) {
        break missingId;
      }

      id = R.id.txt_notification_time;
      AppCompatTextView txtNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationTime == null) {
        break missingId;
      }

      id = R.id.txt_notification_title;
      AppCompatTextView txtNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationTitle == null) {
        break missingId;
      }

      // This cast requires the root to be a RelativeLayout. Any other type throws
      // ClassCastException instead of the missing-view exception.
      return new NotificationDialogBinding((RelativeLayout) rootView, btnPostitive,
          imgNotification, layNotificationImage, txtDate, txtNotificationDescription,
          txtNotificationTime, txtNotificationTitle);
    }
    // The numeric id becomes a readable "package:id/entry" name. A missing img_notification, for
    // example, yields a message ending in ":id/img_notification".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
