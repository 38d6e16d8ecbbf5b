/*
 * Settings screen that loads two boolean preferences into switches, saves them again when they are
 * toggled, and lets the user choose one of three interface languages. setupView wires every row
 * and restores the saved state. onCheckedChanged saves a toggle, and when notifications are turned
 * off it also removes the device registration. onClick stores the chosen language, applies it to
 * the resources, refreshes the currency widget and returns to the profile tab. Turning the
 * screenshots switch and picking a language both end in goBackToProfile, which finishes this
 * activity.
 */
package am.imwallet.android.activity.personal;

import am.imwallet.android.R;
import am.imwallet.android.activity.BaseActivity;
import am.imwallet.android.activity.Tabs;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.service.DeviceRegistrationService;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.PreferenceUtil;
import am.imwallet.android.widget.CurrencyAppWidget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import java.security.InvalidParameterException;
import java.util.Locale;

public class SettingsActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private Switch notificationsSwitch;
    private Switch allowScreenshotsSwitch;
    private ImageView imgAm;
    private ImageView imgEn;
    private ImageView imgRu;

    private UserSettings userSettings;

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_settings);

        findViewById(R.id.toolbar_back).setOnClickListener(view -> onBackPressed());

        TextView title = findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.settings_title_key));

        notificationsSwitch = findViewById(R.id.notifications_switch);
        allowScreenshotsSwitch = findViewById(R.id.allow_screenshots_switch);

        // These defaults apply when nothing is stored yet: notifications start on and screenshots
        // start off.
        boolean notificationSettingsEnabled = PreferenceUtil.readBoolean(this, "notification_settings_enabled", true);
        boolean allowScreenshotsEnabled = PreferenceUtil.readBoolean(this, "allow_screenshots_enabled", false);

        // The checked state is set before the listener is attached, so restoring it does not call
        // onCheckedChanged and write the preference back.
        notificationsSwitch.setChecked(notificationSettingsEnabled);
        notificationsSwitch.setOnCheckedChangeListener(this);

        allowScreenshotsSwitch.setChecked(allowScreenshotsEnabled);
        allowScreenshotsSwitch.setOnCheckedChangeListener(this);

        // A tap on the whole row goes through performClick, which toggles the switch and so
        // reaches onCheckedChanged just as a direct tap would.
        findViewById(R.id.notification_settings_lay).setOnClickListener(view -> notificationsSwitch.performClick());

        findViewById(R.id.allow_screenshots_lay).setOnClickListener(view -> allowScreenshotsSwitch.performClick());

        findViewById(R.id.arm_lay).setOnClickListener(this);

        findViewById(R.id.rus_lay).setOnClickListener(this);

        findViewById(R.id.eng_lay).setOnClickListener(this);

        imgAm = findViewById(R.id.img_am);
        imgRu = findViewById(R.id.img_ru);
        imgEn = findViewById(R.id.img_en);


        // The check mark follows the stored language code. A code other than hy, en or ru matches
        // no case, and the three images keep the visibility set in the layout.
        userSettings = new UserSettings(this);
        switch (userSettings.getLanguage()) {
            case "hy":
                imgAm.setVisibility(View.VISIBLE);
                imgRu.setVisibility(View.GONE);
                imgEn.setVisibility(View.GONE);
                break;
            case "en":
                imgEn.setVisibility(View.VISIBLE);
                imgAm.setVisibility(View.GONE);
                imgRu.setVisibility(View.GONE);
                break;
            case "ru":
                imgRu.setVisibility(View.VISIBLE);
                imgAm.setVisibility(View.GONE);
                imgEn.setVisibility(View.GONE);
                break;
        }

        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {

            case R.id.notifications_switch:
                PreferenceUtil.writeValue(SettingsActivity.this, "notification_settings_enabled", b);
                // Only turning notifications off has a side effect here; turning them on just
                // saves the flag. The removal needs a stored one_signal_user_id, so nothing is
                // sent when none was saved.
                if (!b) {
                    String oneSignalUserId = PreferenceUtil.readString(this, "one_signal_user_id", null);
                    if (oneSignalUserId != null) {
                        DeviceRegistrationService.handleActionRemove(this, Helper.getAuthToken(this), oneSignalUserId);
                    }
                }
                break;

            case R.id.allow_screenshots_switch:
                // Handler() binds to the current thread's looper, so goBackToProfile runs on the
                // UI thread 200 ms after the value is written.
                PreferenceUtil.writeValueImmediately(SettingsActivity.this, "allow_screenshots_enabled", b);

                new Handler().postDelayed(() -> goBackToProfile(), 200);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arm_lay:
                imgAm.setVisibility(View.VISIBLE);
                imgRu.setVisibility(View.GONE);
                imgEn.setVisibility(View.GONE);

                userSettings.setLanguage("hy");
                break;

            case R.id.rus_lay:
                imgRu.setVisibility(View.VISIBLE);
                imgAm.setVisibility(View.GONE);
                imgEn.setVisibility(View.GONE);

                userSettings.setLanguage("ru");
                break;

            case R.id.eng_lay:
                imgEn.setVisibility(View.VISIBLE);
                imgAm.setVisibility(View.GONE);
                imgRu.setVisibility(View.GONE);

                userSettings.setLanguage("en");
                break;

            // Only the three language rows register this activity as their click listener, so this
            // branch is reached only if another view is wired to it.
            default:
                throw new InvalidParameterException("Incorrect language is specified");
        }

        // Builds the locale from the code just saved, for example "ru" gives new Locale("ru"). The
        // changed configuration is pushed into this activity's resources before the screen is
        // left.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Configuration config = getResources().getConfiguration();
        config.locale = new Locale(userSettings.getLanguage());
        getResources().updateConfiguration(config, displayMetrics);

        updateWidget();
        goBackToProfile();
    }

    /**
     * Starts Tabs with 4 in the selectedTabIndex extra. FLAG_ACTIVITY_CLEAR_TOP reuses an existing
     * Tabs instance and clears the activities above it, and finish ends this screen in any case.
     */
    private void goBackToProfile() {
        Intent intent = new Intent();
        intent.setClass(this, Tabs.class);
        intent.putExtra("selectedTabIndex", 4);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Sends an explicit broadcast to CurrencyAppWidget with the standard widget update action and
     * no widget ids attached.
     */
    private void updateWidget() {
        Intent intent = new Intent(this, CurrencyAppWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        sendBroadcast(intent);
    }
}
