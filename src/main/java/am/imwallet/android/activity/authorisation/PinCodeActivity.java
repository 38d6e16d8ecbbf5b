/*
 * Collects a six-character PIN through six single-character fields and sends it, with the saved
 * auth token, through the manager's confirmPinCode call. Each field's text watcher moves focus
 * forward and calls onSendPin once all six characters are present. When the loaded account has no
 * PIN yet, the watcher first asks Helper whether the PIN is weak; a weak PIN shows a warning and
 * blocks the Next button instead of being sent. The key listener on fields two to six moves focus
 * back when delete is pressed. The reply arrives in handleResponse or onError: success saves the
 * PIN and opens the fingerprint offer or the welcome screen, while a rejection counts the attempt,
 * vibrates and clears every field through resetPin.
 */
package am.imwallet.android.activity.authorisation;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.personal.PinCodeRecovery;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.security.utils.BiometricAuthenticator;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.PreferenceUtil;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.PinEditText;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class PinCodeActivity extends ApiClient<AuthorizationManager> implements ApiManager.ApiListener, View.OnKeyListener {
    private PinEditText pin1;
    private PinEditText pin2;
    private PinEditText pin3;
    private PinEditText pin4;
    private PinEditText pin5;
    private PinEditText pin6;
    private TextView txtInfo;
    private View btnNext;
    private Account account;
    /**
     * Counts failed attempts from both the rejected branch of handleResponse and onError. Nothing
     * in this class resets it, so the check for 10 fires only on exactly the tenth failure.
     */
    private int wrongPinCounter;
    /**
     * Holds the weak-PIN warning; the two methods below show or hide it together with the Next
     * button's enabled state.
     */
    private LinearLayout layWeakPassword;

    /**
     * Undoes enableWeakPinCode: it hides the warning, re-enables Next with its active background
     * and turns off the error look on all six fields.
     */
    private void disableWeakPinCode() {
        layWeakPassword.setVisibility(View.GONE);
        btnNext.setEnabled(true);
        btnNext.setBackgroundResource(R.drawable.cashback_button_bg);

        pin1.enableError(false);
        pin2.enableError(false);
        pin3.enableError(false);
        pin4.enableError(false);
        pin5.enableError(false);
        pin6.enableError(false);
    }

    /**
     * Shows the weak-PIN warning and disables Next with the inactive background, so the button
     * cannot submit a PIN that Helper judged weak; the watchers also skip onSendPin in this state.
     */
    private void enableWeakPinCode() {
        layWeakPassword.setVisibility(View.VISIBLE);
        btnNext.setEnabled(false);
        btnNext.setBackgroundResource(R.drawable.button_background_inactive);

        pin1.enableError(true);
        pin2.enableError(true);
        pin3.enableError(true);
        pin4.enableError(true);
        pin5.enableError(true);
        pin6.enableError(true);
    }

    /**
     * Joins the six fields in order, so fields holding 4, 0, 7, 1, 9, 2 give "407192". Empty
     * fields add nothing, so the length is the number of characters entered.
     */
    private String getPin() {
        return pin1.getText().toString()
                + pin2.getText().toString()
                + pin3.getText().toString()
                + pin4.getText().toString()
                + pin5.getText().toString()
                + pin6.getText().toString();
    }

    @Override
    protected AuthorizationManager createApiManager() {
        // The activity is passed for both constructor arguments; replies are delivered to
        // handleResponse and onError below.
        return new AuthorizationManager(this, this);
    }

    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        // setupView and every watcher read this field; a null account is handled like one that
        // already has a PIN.
        account = Helper.getAccount(this);
    }

    @Override
    public void onBackPressed() {
        // Back always leads to the login screen; finishAffinity then finishes this activity and
        // the ones beneath it in the task, so pressing back cannot return into the PIN flow.
        startActivity(new Intent(this, LoginActivity.class));
        finishAffinity();
    }

    @Override
    public void onError(int what, int errorCode, Exception error) {
        // Mirrors the rejected branch of handleResponse: it restores Next, shows the wrong-code
        // text, counts the attempt, vibrates for 500 ms and clears the fields.
        dismissProgressDialog();
        btnNext.setEnabled(true);

        findViewById(R.id.txt_wrong_code_info).setVisibility(View.VISIBLE);

        // The pre-increment updates the count before the comparison, so the alert path runs on the
        // tenth failure, not the eleventh.
        if (++wrongPinCounter == 10) {
            showPinAlert();
        }
        
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // getSystemService may return null when no vibrator service is available, so the null
        // check keeps this path from crashing.
        if (v != null) {
            v.vibrate(500);
        }

        // Clearing the fields fires each watcher with a short PIN, so no new request is sent from
        // here.
        resetPin();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of delete is handled; the key-up and all other keys fall through to
        // the return below.
        if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (v.getId()) {
                // Delete in an already empty field steps back: focus moves to the previous field,
                // which is cleared and marked active. Field one has no key listener because no
                // field comes before it.
                case R.id.pin_code_2:
                    if (pin2.getText().length() == 0) {
                        pin1.requestFocus();
                        pin1.setText("");
                        pin1.makeActive();
                    }
                    break;
                case R.id.pin_code_3:
                    if (pin3.getText().length() == 0) {
                        pin2.requestFocus();
                        pin2.setText("");
                        pin2.makeActive();
                    }
                    break;
                case R.id.pin_code_4:
                    if (pin4.getText().length() == 0) {
                        pin3.requestFocus();
                        pin3.setText("");
                        pin3.makeActive();
                    }
                    break;
                case R.id.pin_code_5:
                    if (pin5.getText().length() == 0) {
                        pin4.requestFocus();
                        pin4.setText("");
                        pin4.makeActive();
                    }
                    break;
                case R.id.pin_code_6:
                    if (pin6.getText().length() == 0) {
                        pin5.requestFocus();
                        pin5.setText("");
                        pin5.makeActive();
                    }
                    break;
            }
        }

        // Returning false leaves the key unconsumed, so the field still handles it; delete in a
        // non-empty field just erases its own character.
        return false;
    }

    /**
     * Called both by the Next button and by the watchers once the PIN is complete.
     */
    public void onSendPin() {
        final String pinCode = getPin();

        // The Next button can be pressed with fewer than six characters, so this guard stops short
        // PINs from reaching the server.
        if (pinCode.length() != 6) {
            return;
        }

        // Next stays disabled while the request is pending; handleResponse and onError both enable
        // it again.
        btnNext.setEnabled(false);
        showProgressDialog();

        AuthorizationManager manager = apiManager;
        manager.confirmPinCode(Helper.getAuthToken(this), pinCode);
    }

    @Override
    protected void handleResponse(int what, JSONObject response) {
        // Both outcomes first close the progress dialog and re-enable the Next button that
        // onSendPin disabled.
        dismissProgressDialog();
        btnNext.setEnabled(true);

        // Only responses tagged 6 are acted on; for any other tag, only the UI reset above runs.
        if (what == 6) {
            int opCode = 0;
            try {
                opCode = response.getInt("OpCode");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // OpCode 0 takes the success path; any other value is handled as a wrong code.
            if (opCode == 0) {
                // The PIN is read back from the fields, which the success path does not clear, and
                // stored locally before the screen is left.
                PreferenceUtil.savePinCode(this, getPin());

                BiometricAuthenticator authenticator = new BiometricAuthenticator(this, this);
                // If checkBiometric returns true, fingerprint setup is offered next; otherwise the
                // welcome screen opens. finishAffinity then drops this screen and the ones beneath
                // it in the task.
                if (authenticator.checkBiometric()) {
                    startActivity(new Intent(this, AskForFingerprintActivity.class));
                } else {
                    startActivity(new Intent(this, WelcomeActivity.class));
                }
                finishAffinity();
            } else {

                // A rejected PIN gets the same treatment as onError: wrong-code text, attempt
                // count, vibration and cleared fields.
                findViewById(R.id.txt_wrong_code_info).setVisibility(View.VISIBLE);

                if (++wrongPinCounter == 10) {
                    showPinAlert();
                }

                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) {
                    v.vibrate(500);
                }

                resetPin();
            }
        }
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_pin_code);

        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the status bar is not translucent. The light-status-bar flag makes the icons dark so
        // they stay visible on the white bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(getResources().getColor(R.color.white));

        Button restoreButton = findViewById(R.id.restore_pin_button);
        restoreButton.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        restoreButton.setOnClickListener(v -> {
            startActivity(new Intent(PinCodeActivity.this, PinCodeRecovery.class));
        });

        txtInfo = findViewById(R.id.txt_info);
        // New-PIN mode: the account exists but has no PIN, so the prompt asks for a new code and
        // the restore button is hidden.
        if (account != null && !account.hasPin()) {
            txtInfo.setText(getString(R.string.create_new_pin_code_key));
            restoreButton.setVisibility(View.GONE);
        }

        layWeakPassword = findViewById(R.id.lay_weak_password);

        AppCompatTextView txtWeakPassword = findViewById(R.id.txt_weak_pin_password_info);
        txtWeakPassword.setText(getString(R.string.weak_pin_key));

        pin1 = findViewById(R.id.pin_code_1);
        pin2 = findViewById(R.id.pin_code_2);
        pin3 = findViewById(R.id.pin_code_3);
        pin4 = findViewById(R.id.pin_code_4);
        pin5 = findViewById(R.id.pin_code_5);
        pin6 = findViewById(R.id.pin_code_6);
        // Focus starts in the first field; the watchers move it forward one field per character.
        pin1.requestFocus();

        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        btnNext = findViewById(R.id.btn_pin_next);
        btnNext.setOnClickListener(v -> onSendPin());

        // Listeners are attached only after all six fields are found, because each watcher and key
        // handler reads the other fields.
        initTextWatchers();
        initKeyListener();

        return true;
    }

    private void initKeyListener() {
        pin2.setOnKeyListener(this);
        pin3.setOnKeyListener(this);
        pin4.setOnKeyListener(this);
        pin5.setOnKeyListener(this);
        pin6.setOnKeyListener(this);
    }

    private void initTextWatchers() {
        pin1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // The first five watchers share this logic. With no account or an existing PIN,
                // six characters are sent at once. In new-PIN mode, every change, partial or
                // complete, is first checked for weakness, and only a complete PIN that is not
                // weak is sent.
                if (account == null || account.hasPin()) {
                    if (getPin().length() == 6) {
                        onSendPin();
                    }
                } else {
                    if (Helper.isWeakPinCode(getPin(), PinCodeActivity.this)) {
                        enableWeakPinCode();
                    } else {
                        disableWeakPinCode();
                        if (getPin().length() == 6) {
                            onSendPin();
                        }
                    }
                }

                // One character moves focus to the next field; anything else, such as a field just
                // cleared, keeps this field active.
                if (pin1.getText().toString().length() == 1) {
                    pin2.requestFocus();
                    pin2.makeActive();
                } else {
                    pin1.makeActive();
                }
            }
        });
        pin2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                if (account == null || account.hasPin()) {
                    if (getPin().length() == 6) {
                        onSendPin();
                    }
                } else {
                    if (Helper.isWeakPinCode(getPin(), PinCodeActivity.this)) {
                        enableWeakPinCode();
                    } else {
                        disableWeakPinCode();
                        if (getPin().length() == 6) {
                            onSendPin();
                        }
                    }
                }

                if (pin2.getText().toString().length() == 1) {
                    pin3.requestFocus();
                    pin3.makeActive();
                } else {
                    pin2.makeActive();
                }
            }
        });
        pin3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                if (account == null || account.hasPin()) {
                    if (getPin().length() == 6) {
                        onSendPin();
                    }
                } else {
                    if (Helper.isWeakPinCode(getPin(), PinCodeActivity.this)) {
                        enableWeakPinCode();
                    } else {
                        disableWeakPinCode();
                        if (getPin().length() == 6) {
                            onSendPin();
                        }
                    }
                }

                if (pin3.getText().toString().length() == 1) {
                    pin4.requestFocus();
                    pin4.makeActive();
                } else {
                    pin3.makeActive();
                }
            }
        });
        pin4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                if (account == null || account.hasPin()) {
                    if (getPin().length() == 6) {
                        onSendPin();
                    }
                } else {
                    if (Helper.isWeakPinCode(getPin(), PinCodeActivity.this)) {
                        enableWeakPinCode();
                    } else {
                        disableWeakPinCode();
                        if (getPin().length() == 6) {
                            onSendPin();
                        }
                    }
                }

                if (pin4.getText().toString().length() == 1) {
                    pin5.requestFocus();
                    pin5.makeActive();
                } else {
                    pin4.makeActive();
                }
            }
        });
        pin5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                if (account == null || account.hasPin()) {
                    if (getPin().length() == 6) {
                        onSendPin();
                    }
                } else {
                    if (Helper.isWeakPinCode(getPin(), PinCodeActivity.this)) {
                        enableWeakPinCode();
                    } else {
                        disableWeakPinCode();
                        if (getPin().length() == 6) {
                            onSendPin();
                        }
                    }
                }

                if (pin5.getText().toString().length() == 1) {
                    pin6.requestFocus();
                    pin6.makeActive();
                } else {
                    pin5.makeActive();
                }
            }
        });
        pin6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // The last field closes the keyboard instead of moving focus on, and it remains
                // the active field afterwards.
                if (pin6.getText().toString().length() == 1) {
                    Helper.closeKeyboard(PinCodeActivity.this, pin6);
                }
                if (account == null || account.hasPin()) {
                    if (getPin().length() == 6) {
                        onSendPin();
                    }
                } else {
                    if (Helper.isWeakPinCode(getPin(), PinCodeActivity.this)) {
                        enableWeakPinCode();
                    } else {
                        disableWeakPinCode();
                        if (getPin().length() == 6) {
                            onSendPin();
                        }
                    }
                }
                pin6.makeActive();
            }
        });
    }

    /**
     * Clears all six fields, which fires each watcher with a partial PIN. disableWeakPinCode runs
     * afterwards, so any warning a watcher raised along the way is removed. Focus and the keyboard
     * then return to the first field for a new attempt.
     */
    private void resetPin() {
        pin1.setText("");
        pin2.setText("");
        pin3.setText("");
        pin4.setText("");
        pin5.setText("");
        pin6.setText("");
        disableWeakPinCode();
        pin1.requestFocus();
        Helper.openKeyboard(this, pin1);
    }

    private void showPinAlert() {
    }
}
