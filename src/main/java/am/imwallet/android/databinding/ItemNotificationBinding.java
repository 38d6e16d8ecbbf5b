/*
 * Binds item_notification, a notification row whose root is a SwipeRevealLayout. bind resolves
 * twelve children in order: an editing checkbox, a delete area, a divider, notification and unread
 * images, main and title layouts, and three texts. It also exposes the root again as
 * swipeContainer. The inflate overloads build the tree and delegate to bind, so no instance exists
 * unless every child id resolved.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

public final class ItemNotificationBinding implements ViewBinding {
  /**
   * getRoot returns the root with its SwipeRevealLayout type, so its swipe methods are reachable
   * without a cast.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final CheckBox checkboxEditing;

  @NonNull
  public final RelativeLayout deleteLay;

  @NonNull
  public final View dividerView;

  /**
   * imgNotification and imgUnread share the type AppCompatImageView and are told apart only by id.
   */
  @NonNull
  public final AppCompatImageView imgNotification;

  @NonNull
  public final AppCompatImageView imgUnread;

  @NonNull
  public final RelativeLayout layMain;

  @NonNull
  public final LinearLayout layMainBody;

  @NonNull
  public final LinearLayout layNotificationImage;

  @NonNull
  public final LinearLayout layTitle;

  /**
   * Same object as rootView; the two references never differ.
   */
  @NonNull
  public final SwipeRevealLayout swipeContainer;

  @NonNull
  public final TextView txtNotificationDescription;

  @NonNull
  public final TextView txtNotificationTime;

  @NonNull
  public final TextView txtNotificationTitle;

  private ItemNotificationBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull CheckBox checkboxEditing, @NonNull RelativeLayout deleteLay,
      @NonNull View dividerView, @NonNull AppCompatImageView imgNotification,
      @NonNull AppCompatImageView imgUnread, @NonNull RelativeLayout layMain,
      @NonNull LinearLayout layMainBody, @NonNull LinearLayout layNotificationImage,
      @NonNull LinearLayout layTitle, @NonNull SwipeRevealLayout swipeContainer,
      @NonNull TextView txtNotificationDescription, @NonNull TextView txtNotificationTime,
      @NonNull TextView txtNotificationTitle) {
    this.rootView = rootView;
    this.checkboxEditing = checkboxEditing;
    this.deleteLay = deleteLay;
    this.dividerView = dividerView;
    this.imgNotification = imgNotification;
    this.imgUnread = imgUnread;
    this.layMain = layMain;
    this.layMainBody = layMainBody;
    this.layNotificationImage = layNotificationImage;
    this.layTitle = layTitle;
    this.swipeContainer = swipeContainer;
    this.txtNotificationDescription = txtNotificationDescription;
    this.txtNotificationTime = txtNotificationTime;
    this.txtNotificationTitle = txtNotificationTitle;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout_ attributes are resolved against it. Attachment
    // happens afterwards, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Example: if lay_title is missing, the eight lookups before it have already run and id is
    // R.id.lay_title at the break. Later ids are never checked, so one call reports one missing
    // view even when several are absent.
    missingId: {
      id = R.id.checkbox_editing;
      CheckBox checkboxEditing = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEditing == null) {
        break missingId;
      }

      id = R.id.delete_lay;
      RelativeLayout deleteLay = ViewBindings.findChildViewById(rootView, id);
      if (deleteLay == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.img_notification;
      AppCompatImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.img_unread;
      AppCompatImageView imgUnread = ViewBindings.findChildViewById(rootView, id);
      if (imgUnread == null) {
        break missingId;
      }

      id = R.id.lay_main;
      RelativeLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_main_body;
      LinearLayout layMainBody = ViewBindings.findChildViewById(rootView, id);
      if (layMainBody == null) {
        break missingId;
      }

      id = R.id.lay_notification_image;
      LinearLayout layNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (layNotificationImage == null) {
        break missingId;
      }

      id = R.id.lay_title;
      LinearLayout layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      // swipeContainer is taken from the root, not found by id, so it leaves id untouched and
      // cannot trigger the missing-id path. Placing it between lookups does not change which id is
      // reported.
      SwipeRevealLayout swipeContainer = (SwipeRevealLayout) rootView;

      id = R.id.txt_notification_description;
      TextView txtNotificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationDescription == null) {
        break missingId;
      }

      id = R.id.txt_notification_time;
      TextView txtNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationTime == null) {
        break missingId;
      }

      id = R.id.txt_notification_title;
      TextView txtNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationTitle == null) {
        break missingId;
      }

      // Arguments after the root must follow the constructor order. The three TextViews and the
      // three LinearLayouts share types, so a swap would compile and misroute views.
      return new ItemNotificationBinding((SwipeRevealLayout) rootView, checkboxEditing, deleteLay, dividerView, imgNotification, imgUnread, layMain, layMainBody, layNotificationImage, layTitle, swipeContainer, txtNotificationDescription, txtNotificationTime, txtNotificationTitle);
    }
    // Resolves the failed numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
