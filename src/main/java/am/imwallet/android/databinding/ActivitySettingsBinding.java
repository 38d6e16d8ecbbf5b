/*
 * Binds the settings screen layout. inflate builds the view tree from R.layout.activity_settings
 * and hands its root to bind, which looks up ten required child views by ID and keeps them in
 * final fields. The fields cover the two switches, the row layouts around them, and the three rows
 * armLay, engLay and rusLay with their check images. The constructor is private and reached only
 * from bind, so every instance has all fields set. A layout lacking any of the IDs fails inside
 * bind with a NullPointerException that names the resource.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout allowScreenshotsLay;

  @NonNull
  public final Switch allowScreenshotsSwitch;

  @NonNull
  public final RelativeLayout armLay;

  @NonNull
  public final RelativeLayout engLay;

  @NonNull
  public final ImageView imgCheckArm;

  @NonNull
  public final ImageView imgCheckEng;

  @NonNull
  public final ImageView imgCheckRus;

  @NonNull
  public final RelativeLayout notificationSettingsLay;

  @NonNull
  public final Switch notificationsSwitch;

  @NonNull
  public final RelativeLayout rusLay;

  /**
   * Private so that bind is the only way to build an instance, which ensures every argument was
   * already checked for null.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout allowScreenshotsLay, @NonNull Switch allowScreenshotsSwitch,
      @NonNull RelativeLayout armLay, @NonNull RelativeLayout engLay,
      @NonNull ImageView imgCheckArm, @NonNull ImageView imgCheckEng, @NonNull ImageView imgCheckRus,
      @NonNull RelativeLayout notificationSettingsLay, @NonNull Switch notificationsSwitch,
      @NonNull RelativeLayout rusLay) {
    this.rootView = rootView;
    this.allowScreenshotsLay = allowScreenshotsLay;
    this.allowScreenshotsSwitch = allowScreenshotsSwitch;
    this.armLay = armLay;
    this.engLay = engLay;
    this.imgCheckArm = imgCheckArm;
    this.imgCheckEng = imgCheckEng;
    this.imgCheckRus = imgCheckRus;
    this.notificationSettingsLay = notificationSettingsLay;
    this.notificationsSwitch = notificationsSwitch;
    this.rusLay = rusLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so a non-null parent is used only to build the root's
    // layout params and the root is attached by the explicit addView below. Passing attachToParent
    // true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Lookups run in this fixed order, and id is overwritten before each one, so after a break it
    // holds the ID of the first view not found. For example, if only notifications_switch is
    // absent, the first eight lookups succeed and the message names that switch's resource.
    missingId: {
      id = R.id.allow_screenshots_lay;
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself,
      // and returns null when nothing matches.
      RelativeLayout allowScreenshotsLay = ViewBindings.findChildViewById(rootView, id);
      if (allowScreenshotsLay == null) {
        break missingId;
      }

      id = R.id.allow_screenshots_switch;
      Switch allowScreenshotsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowScreenshotsSwitch == null) {
        break missingId;
      }

      id = R.id.arm_lay;
      RelativeLayout armLay = ViewBindings.findChildViewById(rootView, id);
      if (armLay == null) {
        break missingId;
      }

      id = R.id.eng_lay;
      RelativeLayout engLay = ViewBindings.findChildViewById(rootView, id);
      if (engLay == null) {
        break missingId;
      }

      id = R.id.img_check_arm;
      ImageView imgCheckArm = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckArm == null) {
        break missingId;
      }

      id = R.id.img_check_eng;
      ImageView imgCheckEng = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckEng == null) {
        break missingId;
      }

      id = R.id.img_check_rus;
      ImageView imgCheckRus = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckRus == null) {
        break missingId;
      }

      id = R.id.notification_settings_lay;
      RelativeLayout notificationSettingsLay = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsLay == null) {
        break missingId;
      }

      id = R.id.notifications_switch;
      Switch notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.rus_lay;
      RelativeLayout rusLay = ViewBindings.findChildViewById(rootView, id);
      if (rusLay == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root given to bind is not a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, allowScreenshotsLay,
          allowScreenshotsSwitch, armLay, engLay, imgCheckArm, imgCheckEng, imgCheckRus,
          notificationSettingsLay, notificationsSwitch, rusLay);
    }
    // getResourceName gives the full package:type/entry form of the stored ID, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
