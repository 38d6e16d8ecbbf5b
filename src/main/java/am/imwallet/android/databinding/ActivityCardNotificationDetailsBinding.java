/*
 * Holds a direct reference to each view of the card notification details layout, so callers reach
 * the views through fields instead of repeated id lookups. An instance comes from one of the
 * inflate methods, which inflate the layout and pass its root to bind, or from bind called on a
 * root that is already inflated. bind looks up each required child by id in a fixed order, turns
 * the toolbar view into its own Toolbar4Binding, and hands the results to the private constructor.
 * If any view is absent, bind throws an exception that names that view's resource, so no instance
 * is ever only partly filled.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCardNotificationDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout amountLay;

  @NonNull
  public final Button btnConfirm;

  /**
   * Like every public field here, this is set once by the constructor and is non-null in any
   * instance bind returns, because bind throws before construction when a view is missing.
   */
  @NonNull
  public final AppCompatEditText etPushNotificationMinAmount;

  @NonNull
  public final AppCompatEditText etSmsNotificationMinAmount;

  @NonNull
  public final AppCompatImageView imgPushNotification;

  @NonNull
  public final AppCompatImageView imgSmsNotification;

  @NonNull
  public final LinearLayout layPushNotificationMinAmount;

  @NonNull
  public final RelativeLayout layPushNotifications;

  @NonNull
  public final LinearLayout laySmsNotificationMinAmount;

  @NonNull
  public final RelativeLayout laySmsNotifications;

  @NonNull
  public final Switch pushNotificationsSwitch;

  @NonNull
  public final Switch smsNotificationsSwitch;

  /**
   * Holds a binding for the toolbar rather than the toolbar view itself, so callers reach the
   * toolbar's inner views through this object.
   */
  @NonNull
  public final Toolbar4Binding toolbar;

  @NonNull
  public final AppCompatTextView txtNotificationCurrency;

  @NonNull
  public final AppCompatTextView txtNotificationInfo;

  @NonNull
  public final AppCompatTextView txtNotificationPriceInfo;

  @NonNull
  public final AppCompatTextView txtSmsCurrency;

  @NonNull
  public final AppCompatTextView txtSmsPriceInfo;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityCardNotificationDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout amountLay, @NonNull Button btnConfirm,
      @NonNull AppCompatEditText etPushNotificationMinAmount,
      @NonNull AppCompatEditText etSmsNotificationMinAmount,
      @NonNull AppCompatImageView imgPushNotification,
      @NonNull AppCompatImageView imgSmsNotification,
      @NonNull LinearLayout layPushNotificationMinAmount,
      @NonNull RelativeLayout layPushNotifications,
      @NonNull LinearLayout laySmsNotificationMinAmount,
      @NonNull RelativeLayout laySmsNotifications, @NonNull Switch pushNotificationsSwitch,
      @NonNull Switch smsNotificationsSwitch, @NonNull Toolbar4Binding toolbar,
      @NonNull AppCompatTextView txtNotificationCurrency,
      @NonNull AppCompatTextView txtNotificationInfo,
      @NonNull AppCompatTextView txtNotificationPriceInfo,
      @NonNull AppCompatTextView txtSmsCurrency, @NonNull AppCompatTextView txtSmsPriceInfo) {
    this.rootView = rootView;
    this.amountLay = amountLay;
    this.btnConfirm = btnConfirm;
    this.etPushNotificationMinAmount = etPushNotificationMinAmount;
    this.etSmsNotificationMinAmount = etSmsNotificationMinAmount;
    this.imgPushNotification = imgPushNotification;
    this.imgSmsNotification = imgSmsNotification;
    this.layPushNotificationMinAmount = layPushNotificationMinAmount;
    this.layPushNotifications = layPushNotifications;
    this.laySmsNotificationMinAmount = laySmsNotificationMinAmount;
    this.laySmsNotifications = laySmsNotifications;
    this.pushNotificationsSwitch = pushNotificationsSwitch;
    this.smsNotificationsSwitch = smsNotificationsSwitch;
    this.toolbar = toolbar;
    this.txtNotificationCurrency = txtNotificationCurrency;
    this.txtNotificationInfo = txtNotificationInfo;
    this.txtNotificationPriceInfo = txtNotificationPriceInfo;
    this.txtSmsCurrency = txtSmsCurrency;
    this.txtSmsPriceInfo = txtSmsPriceInfo;
  }

  /**
   * Returns the same root view that was passed to bind, typed as the layout's RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container;
    // the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the parent only supplies layout params; attaching is done
    // separately, which keeps the returned view the layout's own root that bind expects.
    View root = inflater.inflate(R.layout.activity_card_notification_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardNotificationDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id of the
    // lookup that failed, which the error path below reports.
    int id;
    // Each failed check breaks out of this block; only a pass where every view is found reaches
    // the return, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in the order below; if several views are absent, only the first missing one in
      // this order is reported.
      id = R.id.amount_lay;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id but of another class throws ClassCastException here instead of producing
      // null.
      RelativeLayout amountLay = ViewBindings.findChildViewById(rootView, id);
      if (amountLay == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_push_notification_min_amount;
      AppCompatEditText etPushNotificationMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (etPushNotificationMinAmount == null) {
        break missingId;
      }

      id = R.id.et_sms_notification_min_amount;
      AppCompatEditText etSmsNotificationMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (etSmsNotificationMinAmount == null) {
        break missingId;
      }

      id = R.id.img_push_notification;
      AppCompatImageView imgPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgPushNotification == null) {
        break missingId;
      }

      id = R.id.img_sms_notification;
      AppCompatImageView imgSmsNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgSmsNotification == null) {
        break missingId;
      }

      id = R.id.lay_push_notification_min_amount;
      LinearLayout layPushNotificationMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (layPushNotificationMinAmount == null) {
        break missingId;
      }

      id = R.id.lay_push_notifications;
      RelativeLayout layPushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layPushNotifications == null) {
        break missingId;
      }

      id = R.id.lay_sms_notification_min_amount;
      LinearLayout laySmsNotificationMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (laySmsNotificationMinAmount == null) {
        break missingId;
      }

      id = R.id.lay_sms_notifications;
      RelativeLayout laySmsNotifications = ViewBindings.findChildViewById(rootView, id);
      if (laySmsNotifications == null) {
        break missingId;
      }

      id = R.id.push_notifications_switch;
      Switch pushNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.sms_notifications_switch;
      Switch smsNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (smsNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is read as a plain View and then passed to Toolbar4Binding.bind, so the field
      // exposes a binding for its inner views.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      id = R.id.txt_notification_currency;
      AppCompatTextView txtNotificationCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationCurrency == null) {
        break missingId;
      }

      id = R.id.txt_notification_info;
      AppCompatTextView txtNotificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationInfo == null) {
        break missingId;
      }

      id = R.id.txt_notification_price_info;
      AppCompatTextView txtNotificationPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationPriceInfo == null) {
        break missingId;
      }

      id = R.id.txt_sms_currency;
      AppCompatTextView txtSmsCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtSmsCurrency == null) {
        break missingId;
      }

      id = R.id.txt_sms_price_info;
      AppCompatTextView txtSmsPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSmsPriceInfo == null) {
        break missingId;
      }

      // The cast succeeds only if the root is a RelativeLayout; a root of another type throws
      // ClassCastException here even after every child was found.
      return new ActivityCardNotificationDetailsBinding((RelativeLayout) rootView, amountLay,
          btnConfirm, etPushNotificationMinAmount, etSmsNotificationMinAmount, imgPushNotification,
          imgSmsNotification, layPushNotificationMinAmount, layPushNotifications,
          laySmsNotificationMinAmount, laySmsNotifications, pushNotificationsSwitch,
          smsNotificationsSwitch, binding_toolbar, txtNotificationCurrency, txtNotificationInfo,
          txtNotificationPriceInfo, txtSmsCurrency, txtSmsPriceInfo);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry; for example,
    // with no btn_confirm child the block breaks with id set to R.id.btn_confirm, and the message
    // ends in id/btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get an instance with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
