/*
 * Lets the user choose a password during registration and checks it live against five rules: a
 * digit, an upper-case letter, a lower-case letter, a symbol and a length of at least 8. The text
 * watcher sets a flag for each rule and plays a hint animation when that rule becomes met; onSend
 * reads those same flags and sends register only when all five are true and where is "from_reg". A
 * weak pattern resets every flag and disables the save button. A reply with command id 1 sets up
 * the session with the hashed password, keeps the plain password under "_TMP_PASS_", stores the
 * returned session id and token, and opens VerificationCodeActivity with the number and password.
 */
package am.imwallet.android.activity.authorisation;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.api.SessionManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.EncodingUtils;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.PreferenceUtil;
import am.imwallet.android.util.ProfileSettings;
import am.imwallet.android.util.TextAnimationHelper;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Editable;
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

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyNewPassActivity extends ApiClient<AuthorizationManager> implements ApiManager.ApiListener {
    private EditText passField;
    private String number;
    private String where;
    /**
     * isShow is true while the password is shown as plain text; the eye icon on the field toggles
     * it.
     */
    private boolean isShow = false;

    /**
     * Each of the five rule flags turns true when its hint is animated and false when the rule
     * stops holding or the pattern is weak; onSend accepts the password only when all five are
     * true.
     */
    private boolean upperLetterAnimated = false;
    private boolean digitAnimated = false;
    private boolean symbolAnimated = false;
    private boolean moreSymbolAnimated = false;

    private boolean lowerLetterAnimated = false;

    private TextView txtAnimateUpperCase, txtUpperCase, txtAnimateDigitCase,
            txtDigitCase, txtAnimateMoreCase, txtMoreCase, txtAnimateSymbolCase,
            txtSymbolCase, txtAnimateLowerCase, txtLowerCase;
    private LinearLayout layWeakPassword;
    private Button btnSave;

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    /**
     * Used when the pattern is weak: it shows the warning row, colours the field red, greys every
     * hint, clears all five flags and disables save. Because the flags are cleared, the hints
     * animate again once the text stops being weak.
     */
    private void disableAnimation() {
        layWeakPassword.setVisibility(View.VISIBLE);
        passField.setTextColor(getResources().getColor(R.color.red_1));
        ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.red_1));
        ViewCompat.setBackgroundTintList(passField, colorStateList);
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
     * Leaves the rule flags and hint colours as they are, so save can be enabled while a rule
     * still fails; onSend's flag check is what blocks such a password.
     */
    private void enableAnimation() {
        layWeakPassword.setVisibility(View.GONE);
        passField.setTextColor(getResources().getColor(R.color.gray_1));
        ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.orange_1));
        ViewCompat.setBackgroundTintList(passField, colorStateList);
        btnSave.setEnabled(true);
        btnSave.setBackgroundResource(R.drawable.cashback_button_bg);
    }

    public void onSend(View view) {
        String password = passField.getText().toString();
        if (Helper.isEmpty(password)) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
        } else if (!upperLetterAnimated || !lowerLetterAnimated || !symbolAnimated || !digitAnimated || !moreSymbolAnimated) {
            showErrorAlert(getString(R.string.please_enter_valid_password_message_key));
        } else {
            // Only the registration flow sends anything; for any other where value a valid
            // password is accepted but no request is made.
            if ("from_reg".equals(where)) {
                showProgressDialog();
                apiManager.register(number, password);
            }
        }
    }

    @Override
    protected void handleResponse(int commandId, JSONObject json) throws JSONException {
        dismissProgressDialog();
        switch (commandId) {
            // Command id 1 is the reply that leads on from the register request sent in onSend.
            case 1:
                Account account = new Account();
                account.setLogin(number);
                // The Account keeps a hash of the password, while the line setting "_TMP_PASS_"
                // below keeps it as typed until VerificationCodeActivity removes that key after a
                // successful code check.
                account.setPassword(EncodingUtils.hashString(passField.getText().toString()));
                SessionManager.init(account, this);
                ProfileSettings.setDataExist(this, "__IS_DATA_EXIST__", true);
                PreferenceUtil.writeValue(this, "_TMP_PASS_", passField.getText().toString());

                AuthToken authToken = new AuthToken();
                // getString throws JSONException when a key is missing; handleResponse passes it
                // on, so the token is not stored and the next screen does not open, although the
                // session and preferences above are already written.
                authToken.setSessionId(json.getString("SessionId"));
                authToken.setToken(json.getString("Token"));
                TokenManager tokenManager = new TokenManager(this);
                tokenManager.storeAuthToken(authToken);

                // The number and password are passed on so that VerificationCodeActivity can
                // resend registration with the same credentials.
                startActivity(new Intent(VerifyNewPassActivity.this, VerificationCodeActivity.class).putExtra("where", "from_reg").putExtra("number", number).putExtra("pass", passField.getText().toString()));
                // finishAffinity closes this screen and those below it, so back from verification
                // cannot return to the password form.
                finishAffinity();
                break;
        }
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_verify_new_pass);
        layWeakPassword = findViewById(R.id.lay_weak_password);
        btnSave = findViewById(R.id.send);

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

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(getResources().getColor(R.color.white));

        passField = findViewById(R.id.pass_field);
        passField.requestFocus();

        TextView textView = findViewById(R.id.window_title_label);

        number = getIntent().getStringExtra("number");

        where = getIntent().getStringExtra("where");
        // The sign-up title is set only for the registration flow; otherwise the layout's own
        // title text stays.
        if ("from_reg".equals(where)) {
            textView.setText(getString(R.string.sign_up_key));
        }
        passField.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // getCompoundDrawables returns left, top, right and bottom, so index 2 is the eye
                // icon; with no icon the touch is left to the EditText.
                Drawable drawableRight = passField.getCompoundDrawables()[2];

                if (drawableRight == null)
                    return false;

                //has the raw x position of the user's final touch passed the baseline for the icon (right side)?
                if (event.getX() >= ((passField.getWidth() - drawableRight.getBounds().width()))) {

                    // When the password is shown, it is masked again and the closed-eye icon is
                    // set; otherwise it is revealed and the open-eye icon is set.
                    if (isShow) {
                        passField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        passField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye_close, 0);
                    } else {
                        passField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        passField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye, 0);
                    }

                    isShow = !isShow;
                    // Returning true consumes the ACTION_DOWN on the icon, so the EditText does
                    // not also handle that touch.
                    return true;
                }
            }
            return false;
        });

        passField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // A weak pattern overrides everything and resets all the hints; only for text that
                // is not weak is each rule checked on its own.
                if (TextAnimationHelper.isPasswordPatternWeak(s.toString())) {
                    disableAnimation();
                } else {
                    enableAnimation();
                    // The regex needs a digit anywhere in the text, so "abc1" passes and "abcd"
                    // fails.
                    if (TextAnimationHelper.isPatternSuccess("(.)*(\\d)(.)*", s.toString())) {
                        // The animation plays only when the flag changes from false to true, so
                        // typing further characters that keep the rule met does not replay it.
                        if (!digitAnimated) {
                            TextAnimationHelper.animateView(txtAnimateDigitCase, txtDigitCase, VerifyNewPassActivity.this);
                            digitAnimated = true;
                        }
                    } else {
                        txtDigitCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        txtAnimateDigitCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        digitAnimated = false;
                    }

                    if (TextAnimationHelper.isPatternSuccess("(.)*([A-Z])(.)*", s.toString())) {
                        if (!upperLetterAnimated) {
                            TextAnimationHelper.animateView(txtAnimateUpperCase, txtUpperCase, VerifyNewPassActivity.this);
                            upperLetterAnimated = true;
                        }
                    } else {
                        txtAnimateUpperCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        txtUpperCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        upperLetterAnimated = false;
                    }

                    if (TextAnimationHelper.isPatternSuccess("(.)*([a-z])(.)*", s.toString())) {
                        if (!lowerLetterAnimated) {
                            TextAnimationHelper.animateView(txtAnimateLowerCase, txtLowerCase, VerifyNewPassActivity.this);
                            lowerLetterAnimated = true;
                        }
                    } else {
                        txtAnimateLowerCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        txtLowerCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        lowerLetterAnimated = false;
                    }

                    // \w already includes the underscore, so the [_] branch adds it back as a
                    // symbol; "Ab1!" and "Ab1_" pass, while a space alone does not count.
                    if (TextAnimationHelper.isPatternSuccess("(.)*([^\\p{L}\\d\\w\\s]|[_])(.)*", s.toString())) {
                        if (!symbolAnimated) {
                            TextAnimationHelper.animateView(txtAnimateSymbolCase, txtSymbolCase, VerifyNewPassActivity.this);
                            symbolAnimated = true;
                        }
                    } else {
                        txtAnimateSymbolCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        txtSymbolCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        symbolAnimated = false;
                    }

                    // Length is counted in chars, so "Abcdef1!" with 8 passes and "Abcde1!" with 7
                    // fails.
                    if (s.length() >= 8) {
                        if (!moreSymbolAnimated) {
                            TextAnimationHelper.animateView(txtAnimateMoreCase, txtMoreCase, VerifyNewPassActivity.this);
                            moreSymbolAnimated = true;
                        }
                    } else {
                        txtAnimateMoreCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        txtMoreCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        moreSymbolAnimated = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Back uses the default behaviour and returns to the previous activity, which is
        // RegistrationInfoActivity in the registration flow.
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        return true;
    }
}
