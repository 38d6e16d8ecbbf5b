/*
 * Gives typed access to the views of the activity_push_and_sms_notification layout: a Switch, two
 * LinearLayout groups, a FrameLayout, an arrow ImageView, four AppCompatTextViews and an included
 * toolbar. inflate builds the tree and hands it to bind. bind resolves every view by ID, wraps the
 * toolbar view with Toolbar4Binding.bind, and throws a NullPointerException naming the first ID it
 * cannot find. The root is a RelativeLayout.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPushAndSmsNotificationBinding implements ViewBinding {
  /**
   * Always the view bind received, cast to RelativeLayout, and reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imgArrowRightCardNotification;

  @NonNull
  public final LinearLayout layIdbankNotifications;

  @NonNull
  public final LinearLayout layIdramNotifications;

  /**
   * This is android.widget.Switch, so a view of another class under notifications_switch fails the
   * typed assignment in bind with a ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final Switch notificationsSwitch;

  /**
   * Holds a Toolbar4Binding, where the other screens in this package use Toolbar6Binding, so the
   * toolbar layout included here must suit Toolbar4Binding.bind.
   */
  @NonNull
  public final Toolbar4Binding toolbar;

  @NonNull
  public final AppCompatTextView txtCardNotification;

  @NonNull
  public final AppCompatTextView txtIdbankPublicAgreement;

  @NonNull
  public final AppCompatTextView txtPushNotification;

  @NonNull
  public final AppCompatTextView txtPushNotificationInfo;

  /**
   * Private, so bind is the only caller. The argument order follows the lookup order in bind, with
   * the toolbar binding in sixth place.
   */
  private ActivityPushAndSmsNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imgArrowRightCardNotification,
      @NonNull LinearLayout layIdbankNotifications, @NonNull LinearLayout layIdramNotifications,
      @NonNull Switch notificationsSwitch, @NonNull Toolbar4Binding toolbar,
      @NonNull AppCompatTextView txtCardNotification,
      @NonNull AppCompatTextView txtIdbankPublicAgreement,
      @NonNull AppCompatTextView txtPushNotification,
      @NonNull AppCompatTextView txtPushNotificationInfo) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.imgArrowRightCardNotification = imgArrowRightCardNotification;
    this.layIdbankNotifications = layIdbankNotifications;
    this.layIdramNotifications = layIdramNotifications;
    this.notificationsSwitch = notificationsSwitch;
    this.toolbar = toolbar;
    this.txtCardNotification = txtCardNotification;
    this.txtIdbankPublicAgreement = txtIdbankPublicAgreement;
    this.txtPushNotification = txtPushNotification;
    this.txtPushNotificationInfo = txtPushNotificationInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushAndSmsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root carries no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushAndSmsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attaching under the control of attachToParent below; passing true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_push_and_sms_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushAndSmsNotificationBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so after a break it names the view that was not found.
    // Because lookups run in this order, the earliest missing ID is the one reported.
    int id;
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.img_arrow_right_card_notification;
      ImageView imgArrowRightCardNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowRightCardNotification == null) {
        break missingId;
      }

      id = R.id.lay_idbank_notifications;
      LinearLayout layIdbankNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layIdbankNotifications == null) {
        break missingId;
      }

      id = R.id.lay_idram_notifications;
      LinearLayout layIdramNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layIdramNotifications == null) {
        break missingId;
      }

      id = R.id.notifications_switch;
      Switch notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Toolbar4Binding.bind runs here, before the last four text views are checked. If one of
      // those is missing, the toolbar binding just made is dropped, and the exception still names
      // the missing text view.
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      id = R.id.txt_card_notification;
      AppCompatTextView txtCardNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNotification == null) {
        break missingId;
      }

      id = R.id.txt_idbank_public_agreement;
      AppCompatTextView txtIdbankPublicAgreement = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankPublicAgreement == null) {
        break missingId;
      }

      id = R.id.txt_push_notification;
      AppCompatTextView txtPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtPushNotification == null) {
        break missingId;
      }

      id = R.id.txt_push_notification_info;
      AppCompatTextView txtPushNotificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtPushNotificationInfo == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. rootView must be a RelativeLayout for the
      // cast.
      return new ActivityPushAndSmsNotificationBinding((RelativeLayout) rootView, frameContainer,
          imgArrowRightCardNotification, layIdbankNotifications, layIdramNotifications,
          notificationsSwitch, binding_toolbar, txtCardNotification, txtIdbankPublicAgreement,
          txtPushNotification, txtPushNotificationInfo);
    }
    // Example: if txt_push_notification_info alone is missing, every earlier lookup and the
    // toolbar binding succeed, and the message ends with package:id/txt_push_notification_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
