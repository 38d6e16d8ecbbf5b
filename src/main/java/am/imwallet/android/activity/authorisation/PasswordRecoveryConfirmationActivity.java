/*
 * Lets a user finish password recovery by entering a confirmation code and a new password, then
 * sends both with the phone number to the authorization manager. setupView binds the views, reads
 * the phone number from the intent and attaches a touch listener for the visibility icon and a
 * text watcher for live strength feedback. The watcher keeps five per-rule flags in step with the
 * indicator colors, and a weak result locks the save button through disableAnimation. onSend
 * validates the fields and sends the request; handleResponse then opens the login screen with the
 * same number.
 */
package am.imwallet.android.activity.authorisation;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.TextAnimationHelper;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class PasswordRecoveryConfirmationActivity extends ApiClient<AuthorizationManager> implements ApiManager.ApiListener {

    /**
     * Phone number read from the "number" intent extra in setupView; it is null if the extra is
     * absent, and onSend refuses to send when it is empty.
     */
    private String number;

    private EditText passField;
    private EditText codeField;
    private Button btnSave;
    /**
     * True while the password is shown as plain text; only the eye-icon touch handler flips it.
     */
    private boolean isShow = false;
    private TextView txtAnimateUpperCase;
    private TextView txtUpperCase;
    private TextView txtAnimateDigitCase;
    private TextView txtDigitCase;
    private TextView txtAnimateMoreCase;
    private TextView txtMoreCase;
    private TextView txtAnimateSymbolCase;
    private TextView txtSymbolCase;
    private TextView txtAnimateLowerCase;
    private TextView txtLowerCase;
    private LinearLayout layWeakPassword;
    /**
     * Each flag records that its rule's animation has already played, so it runs once when the
     * rule first becomes met rather than on every keystroke. Flags return to false when the rule
     * fails or disableAnimation runs.
     */
    private boolean upperLetterAnimated = false;
    private boolean digitAnimated = false;
    private boolean symbolAnimated = false;
    private boolean moreSymbolAnimated = false;
    private boolean lowerLetterAnimated = false;

    @Override
    protected AuthorizationManager createApiManager() {
        // This activity is passed for both constructor arguments; it also implements
        // ApiManager.ApiListener.
        return new AuthorizationManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_password_recovery_confirmation);
        Window window = getWindow();
        // Setting a status bar color needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS with the translucent
        // flag cleared. The light-status-bar flag makes the icons dark so they show on the white
        // bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        layWeakPassword = findViewById(R.id.lay_weak_password);
        btnSave = findViewById(R.id.send);
        number = getIntent().getStringExtra("number");
        codeField = findViewById(R.id.code_field);
        passField = findViewById(R.id.txt_new_pass);
        // Focus starts on the code field, which is filled before the new password.
        codeField.requestFocus();
        txtAnimateUpperCase = findViewById(R.id.txt_animate_upper_letter);
        txtUpperCase = findViewById(R.id.txt_upper_letter);
        txtAnimateDigitCase = findViewById(R.id.txt_animate_digit);
        txtDigitCase = findViewById(R.id.txt_digit);
        txtAnimateMoreCase = findViewById(R.id.txt_animate_more_symbol);
        txtMoreCase = findViewById(R.id.txt_more_symbol);
        txtAnimateSymbolCase = findViewById(R.id.txt_animate_symbol);
        txtSymbolCase = findViewById(R.id.txt_symbol);
        txtAnimateLowerCase = findViewById(R.id.txt_animate_lower_letter);
        txtLowerCase = findViewById(R.id.txt_lower_letter);

        // Toggles password visibility when the eye icon at the right edge is tapped
        passField.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Drawable[] compoundDrawables = passField.getCompoundDrawables();
                // Index 2 is the right-hand compound drawable, the eye icon. With no icon the
                // touch is not consumed and the field handles it as usual.
                if (compoundDrawables[2] == null) {
                    return false;
                }
                // Only touches inside the icon's width at the right edge count. For a 600px field
                // with a 48px icon, a tap at x ≥ 552 toggles visibility; padding is not
                // subtracted.
                if (event.getX() >= (passField.getWidth() - compoundDrawables[2].getBounds().width())) {
                    if (isShow) {
                        passField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        passField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye_close, 0);
                    } else {
                        passField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        passField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye, 0);
                    }
                    isShow = !isShow;
                    // Consuming the touch keeps the field from also treating the icon tap as
                    // ordinary input.
                    return true;
                }
            }
            return false;
        });

        passField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The weak check runs first. A weak password resets every indicator and returns,
                // so the per-rule checks below are skipped for that keystroke.
                if (TextAnimationHelper.isPasswordPatternWeak(s.toString())) {
                    disableAnimation();
                    return;
                } else {
                    enableAnimation();
                }

                // The regex describes text containing at least one digit. When the rule stops
                // holding, the labels go gray and the flag resets, so the animation can play again
                // later.
                if (TextAnimationHelper.isPatternSuccess("(.)*(\\d)(.)*", s.toString())) {
                    if (!digitAnimated) {
                        TextAnimationHelper.animateView(txtAnimateDigitCase, txtDigitCase, PasswordRecoveryConfirmationActivity.this);
                        digitAnimated = true;
                    }
                } else {
                    txtDigitCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                    txtAnimateDigitCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                    digitAnimated = false;
                }

                if (TextAnimationHelper.isPatternSuccess("(.)*([A-Z])(.)*", s.toString())) {
                    if (!upperLetterAnimated) {
                        TextAnimationHelper.animateView(txtAnimateUpperCase, txtUpperCase, PasswordRecoveryConfirmationActivity.this);
                        upperLetterAnimated = true;
                    }
                } else {
                    txtAnimateUpperCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                    txtUpperCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                    upperLetterAnimated = false;
                }

                if (TextAnimationHelper.isPatternSuccess("(.)*([a-z])(.)*", s.toString())) {
                    if (!lowerLetterAnimated) {
                        TextAnimationHelper.animateView(txtAnimateLowerCase, txtLowerCase, PasswordRecoveryConfirmationActivity.this);
                        lowerLetterAnimated = true;
                    }
                } else {
                    txtAnimateLowerCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                    txtLowerCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                    lowerLetterAnimated = false;
                }

                // The class matches a character that is not a letter, digit, word character or
                // whitespace. Underscore is listed on its own because \w includes it. So "a#" and
                // "a_" satisfy the rule, while "ab1" does not.
                if (TextAnimationHelper.isPatternSuccess("(.)*([^\\p{L}\\d\\w\\s]|[_])(.)*", s.toString())) {
                    if (!symbolAnimated) {
                        TextAnimationHelper.animateView(txtAnimateSymbolCase, txtSymbolCase, PasswordRecoveryConfirmationActivity.this);
                        symbolAnimated = true;
                    }
                } else {
                    txtAnimateSymbolCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                    txtSymbolCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                    symbolAnimated = false;
                }

                // Counts characters, not rules: "abcdefgh" lights the indicator and "abcdefg"
                // grays it.
                if (s.length() >= 8) {
                    if (!moreSymbolAnimated) {
                        TextAnimationHelper.animateView(txtAnimateMoreCase, txtMoreCase, PasswordRecoveryConfirmationActivity.this);
                        moreSymbolAnimated = true;
                    }
                } else {
                    txtAnimateMoreCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                    txtMoreCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                    moreSymbolAnimated = false;
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        return true;
    }

    /**
     * Shows the weak-password warning, turns the text and underline red, resets all five
     * indicators and their flags, and disables the save button. It runs on every keystroke while
     * the password stays weak.
     */
    private void disableAnimation() {
        layWeakPassword.setVisibility(View.VISIBLE);
        passField.setTextColor(getResources().getColor(R.color.red_1));
        ColorStateList myColorStateList = ColorStateList.valueOf(getResources().getColor(R.color.red_1));
        ViewCompat.setBackgroundTintList(passField, myColorStateList);

        txtDigitCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
        txtAnimateDigitCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
        digitAnimated = false;

        txtAnimateUpperCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
        txtUpperCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
        upperLetterAnimated = false;

        txtAnimateLowerCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
        txtLowerCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
        lowerLetterAnimated = false;

        txtAnimateSymbolCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
        txtSymbolCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
        symbolAnimated = false;

        txtAnimateMoreCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
        txtMoreCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
        moreSymbolAnimated = false;

        btnSave.setEnabled(false);
        btnSave.setBackgroundResource(R.drawable.button_background_inactive);
    }

    /**
     * Reverses the warning state and re-enables saving. The indicators are left alone; the watcher
     * updates them right after this call.
     */
    private void enableAnimation() {
        layWeakPassword.setVisibility(View.GONE);
        passField.setTextColor(getResources().getColor(R.color.gray_1));
        ColorStateList myColorStateList = ColorStateList.valueOf(getResources().getColor(R.color.orange_1));
        ViewCompat.setBackgroundTintList(passField, myColorStateList);
        btnSave.setEnabled(true);
        btnSave.setBackgroundResource(R.drawable.cashback_button_bg);
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) {
        // Neither requestCode nor the response body is read, so any call leads straight to the
        // login screen.
        dismissProgressDialog();
        // The number is passed on under the "phone_number" key. CLEAR_TOP removes the activities
        // above LoginPassActivity if it is already in the task.
        startActivity(new Intent(this, LoginPassActivity.class)
                .putExtra("phone_number", number)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Takes a View so it can act as the save button's click handler. Empty fields stop it with an
     * alert before any pattern check.
     */
    public void onSend(View view) {
        String code = codeField.getText().toString();
        String pass = passField.getText().toString();

        if (Helper.isEmpty(number) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pass)) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return;
        }

        // The lookaheads require a digit, a lowercase and an uppercase letter, and no whitespace
        // anywhere; the length must be 8 to 30. matches() tests the whole string, so "Passw0rd"
        // passes, "password1" fails with no uppercase, and "Pass w0rd" fails on the space. A
        // special symbol is not required here, though the watcher shows one.
        Pattern pattern = Pattern.compile("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{8,30})");
        Matcher matcher = pattern.matcher(pass);

        if (!matcher.matches()) {
            showInfoAlertByResId(R.string.please_enter_valid_password_message_key);
        } else {
            showProgressDialog();
            // The progress dialog shown first is dismissed in handleResponse.
            apiManager.confirmResetPassword(number, code, pass);
        }
    }
}
