/*
 * Lets the user switch PIN checks for opening the app and for confirming payments on or off, along
 * with fingerprint unlock, and saves each choice as a boolean preference. setupView sets each
 * switch from its stored flag before attaching listeners, so restoring the screen does not fire
 * onCheckedChanged. Turning the fingerprint switch on starts a BiometricAuthenticator check, and
 * its callbacks decide whether that flag is stored as true or false. The two PIN switches push
 * each other back on, so toggling never leaves both off.
 */
package am.imwallet.android.activity.personal;

import am.imwallet.android.R;
import am.imwallet.android.activity.BaseActivity;
import am.imwallet.android.security.utils.BiometricAuthenticator;
import am.imwallet.android.util.PreferenceUtil;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

public class PinAndPassActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, BiometricAuthenticator.BiometricCallback {

    /**
     * fingerprintState is looked up only when checkBiometric passes in setupView; otherwise it
     * stays null.
     */
    private Switch fingerprintState, openAppPinSwitch, confirmPaymentPinSwitch;

    private BiometricAuthenticator biometricAuthenticator;

    /**
     * Unchecking the switch fires onCheckedChanged with false, which calls this method a second
     * time. The second setChecked(false) changes nothing and fires no event, so the flag is
     * written twice and the chain stops.
     */
    private void disableTouch() {
        fingerprintState.setChecked(false);
        PreferenceUtil.writeValue(this, "fingerprint_enabled", false);
    }

    /**
     * The user has usually just turned the switch on, so setChecked(true) changes nothing, fires
     * no event and starts no second biometric prompt.
     */
    private void enableTouch() {
        fingerprintState.setChecked(true);
        PreferenceUtil.writeValue(this, "fingerprint_enabled", true);
    }

    @Override
    public void onAuthenticationError(int code, String errString) {
        // On lockout the whole fingerprint row is hidden for this screen. Every error also records
        // the feature as off.
        if (code == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT)
            findViewById(R.id.touch_id_lay).setVisibility(View.GONE);
        disableTouch();
    }

    @Override
    public void onAuthenticationSucceeded() {
        enableTouch();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.open_app_switch:
                // Turning this off while the other switch is off forces the other one on. That
                // setChecked fires this listener for the other switch with true, which stores its
                // flag. Example: with open-app on and payment off, turning open-app off flips
                // payment back on and stores both flags.
                if (!isChecked && !confirmPaymentPinSwitch.isChecked()) confirmPaymentPinSwitch.setChecked(true);
                PreferenceUtil.writeValue(this, "open_app_with_pin_enabled", isChecked);
                break;
            case R.id.confirm_payment_swith:
                // Same rule as the open-app case, with the two switches swapped.
                if (!isChecked && !openAppPinSwitch.isChecked()) openAppPinSwitch.setChecked(true);
                PreferenceUtil.writeValue(this, "confirm_payment_with_pin_enabled", isChecked);
                break;
            case R.id.touch_switch:
                // No flag is written here. It is stored only when the authenticator reports
                // success or an error.
                if (isChecked) {
                    biometricAuthenticator.startBiometric();
                } else {
                    disableTouch();
                }
        }
    }

    @Override
    protected boolean setupView() {
        boolean openAppPinEnabled, confirmPaymentPinEnabled;
        setContentView(R.layout.activity_pin_and_pass);
        findViewById(R.id.back_arrow_ib).setOnClickListener(v -> onBackPressed());
        TextView titleTxt = findViewById(R.id.title_text_view);
        titleTxt.setText(getString(R.string.pin_password_title_key));

        findViewById(R.id.password_lay).setOnClickListener(v -> startActivity(new Intent(this, PasswordManagementActivity.class)));
        findViewById(R.id.pin_lay).setOnClickListener(v -> startActivity(new Intent(this, PinCodeManagementActivity.class)));

        // Passing this activity as the callback sends results to onAuthenticationSucceeded and
        // onAuthenticationError.
        biometricAuthenticator = new BiometricAuthenticator(this, this);
        if (biometricAuthenticator.checkBiometric()) {
            findViewById(R.id.touch_id_lay).setVisibility(View.VISIBLE);
            boolean boolTouch = PreferenceUtil.readBoolean(this, "fingerprint_enabled", false);
            fingerprintState = findViewById(R.id.touch_switch);
            fingerprintState.setChecked(boolTouch);
            // The listener is attached after setChecked, so restoring a stored true does not start
            // a biometric prompt.
            fingerprintState.setOnCheckedChangeListener(this);
            findViewById(R.id.touch_id_lay).setOnClickListener(v -> fingerprintState.performClick());
        } else findViewById(R.id.touch_id_lay).setVisibility(View.GONE);
        openAppPinEnabled = PreferenceUtil.readBoolean(this, "open_app_with_pin_enabled", false);
        // With the defaults, open-app PIN is off and payment PIN is on, so a fresh install has
        // exactly one PIN check on.
        confirmPaymentPinEnabled = PreferenceUtil.readBoolean(this, "confirm_payment_with_pin_enabled", true);
        openAppPinSwitch = findViewById(R.id.open_app_switch);
        openAppPinSwitch.setChecked(openAppPinEnabled);
        confirmPaymentPinSwitch = findViewById(R.id.confirm_payment_swith);
        confirmPaymentPinSwitch.setChecked(confirmPaymentPinEnabled);
        // The listeners are attached only after both switches are restored, so loading does not
        // rewrite the preferences or force the other switch on.
        openAppPinSwitch.setOnCheckedChangeListener(this);
        confirmPaymentPinSwitch.setOnCheckedChangeListener(this);
        // Clicking anywhere on a row calls performClick, which toggles the switch and fires the
        // same listener.
        findViewById(R.id.open_app_with_pin_lay).setOnClickListener(v -> openAppPinSwitch.performClick());
        findViewById(R.id.confirm_payment_with_pin_lay).setOnClickListener(v -> confirmPaymentPinSwitch.performClick());
        return true;
    }
}
