/*
 * A tab fragment for changing the password from an old and a new password entered in two fields.
 * As the new password is typed, a text watcher checks it against five rules: a digit, an uppercase
 * letter, a lowercase letter, a symbol and a length of at least 8. It animates each rule's
 * indicator once when the rule becomes met and greys it when it is lost. Five boolean flags record
 * which rules the current text meets. validate() reads those flags before the save button sends
 * both passwords to chengePassword. A response stores the hash of the new password in the account,
 * and the success alert's button logs out and closes the task.
 */
package am.imwallet.android.activity.personal;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClientTabs;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.PersonalDataManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.EmojiExcludeFilter;
import am.imwallet.android.util.EncodingUtils;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.TextAnimationHelper;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import org.json.JSONObject;

public class PasswordChange extends ApiClientTabs<PersonalDataManager> implements ApiManager.ApiListener {

    private Button btnSave;
    private EditText oldPasswordField;
    private EditText passwordField;
    private TextView txtAnimateUpperCase;
    private TextView txtDigitCase;
    private TextView txtAnimateDigitCase;
    private TextView txtMoreCase;
    private TextView txtAnimateMoreCase;
    private TextView txtSymbolCase;
    private TextView txtAnimateSymbolCase;
    private TextView txtLowerCase;
    private TextView txtAnimateLowerCase;
    private TextView txtUpperCase;
    private LinearLayout layWeakPassword;
    private boolean isShowOldPass = false;
    private boolean isShowNewPass = false;


    /**
     * These flags are set only by the text watcher, so they always describe the latest
     * new-password text. They also stop an indicator's animation from replaying on every keystroke
     * while its rule stays met.
     */
    private boolean upperLetterAnimated = false;
    private boolean digitAnimated = false;
    private boolean symbolAnimated = false;
    private boolean moreSymbolAnimated = false;
    private boolean lowerLetterAnimated = false;

    @Override
    protected PersonalDataManager createApiManager() {
        return new PersonalDataManager(getContext(), this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {

        View v = inflater.inflate(R.layout.password_change, container, false);

        layWeakPassword = v.findViewById(R.id.lay_weak_password);
        txtAnimateUpperCase = v.findViewById(R.id.txt_animate_upper_letter);
        txtUpperCase = v.findViewById(R.id.txt_upper_letter);
        txtAnimateDigitCase = v.findViewById(R.id.txt_animate_digit);
        txtDigitCase = v.findViewById(R.id.txt_digit);
        txtAnimateMoreCase = v.findViewById(R.id.txt_animate_more_symbol);
        txtMoreCase = v.findViewById(R.id.txt_more_symbol);
        txtAnimateSymbolCase = v.findViewById(R.id.txt_animate_symbol);
        txtSymbolCase = v.findViewById(R.id.txt_symbol);
        txtAnimateLowerCase = v.findViewById(R.id.txt_animate_lower_letter);
        txtLowerCase = v.findViewById(R.id.txt_lower_letter);

        oldPasswordField = (EditText) v.findViewById(R.id.old_password_field);
        passwordField = (EditText) v.findViewById(R.id.new_password_field);


        // Both fields get an emoji-excluding filter; the array is built in two different ways, but
        // the result is the same.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new EmojiExcludeFilter();
        oldPasswordField.setFilters(filterArray);
        passwordField.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        // Tapping the trailing eye icon toggles password visibility
        oldPasswordField.setOnTouchListener((View v1, MotionEvent event) -> {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Index 2 of getCompoundDrawables() is the right-hand drawable, so the layout must
                // give this field one or this line fails. A tap counts when its x is within that
                // drawable's width of the right edge. For example, with a width of 600 and a
                // drawable 48 wide, any x of 552 or more toggles.
                if (event.getX() >= (oldPasswordField.getWidth() - oldPasswordField.getCompoundDrawables()[2].getBounds().width())) {
                    if (isShowOldPass) {
                        oldPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        oldPasswordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye_close, 0);
                    } else {
                        // HideReturnsTransformationMethod shows the password as plain text, and
                        // the open-eye icon marks that state.
                        oldPasswordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        oldPasswordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye, 0);
                    }
                    isShowOldPass = !isShowOldPass;
                    // Returning true consumes the tap so the field does not also handle it; taps
                    // elsewhere return false and edit normally.
                    return true;
                }
            }

            return false;
        });

        passwordField.setOnTouchListener((v1, event) -> {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (event.getX() >= (passwordField.getWidth() - passwordField.getCompoundDrawables()[2].getBounds().width())) {
                    if (isShowNewPass) {
                        passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        passwordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye_close, 0);
                    } else {
                        passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        passwordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye, 0);
                    }
                    isShowNewPass = !isShowNewPass;
                    return true;
                }
            }

            return false;
        });
        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The weak check runs first. A weak password resets every indicator and flag and
                // disables save, so the per-rule checks run only on text that is not flagged weak.
                if (TextAnimationHelper.isPasswordPatternWeak(charSequence.toString())) {
                    disableAnimation();
                } else {
                    // enableAnimation leaves the flags as they were, and each rule below then sets
                    // or clears its own flag from the current text.
                    enableAnimation();
                    if (TextAnimationHelper.isPatternSuccess("(.)*(\\d)(.)*", charSequence.toString())) {
                        if (!digitAnimated) {
                            TextAnimationHelper.animateView(txtAnimateDigitCase, txtDigitCase, getActivity());
                            digitAnimated = true;
                        }
                    } else {
                        txtDigitCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        txtAnimateDigitCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        digitAnimated = false;
                    }
                    if (TextAnimationHelper.isPatternSuccess("(.)*([A-Z])(.)*", charSequence.toString())) {
                        if (!upperLetterAnimated) {
                            TextAnimationHelper.animateView(txtAnimateUpperCase, txtUpperCase, getActivity());
                            upperLetterAnimated = true;
                        }
                    } else {
                        txtAnimateUpperCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        txtUpperCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        upperLetterAnimated = false;
                    }
                    if (TextAnimationHelper.isPatternSuccess("(.)*([a-z])(.)*", charSequence.toString())) {
                        if (!lowerLetterAnimated) {
                            TextAnimationHelper.animateView(txtAnimateLowerCase, txtLowerCase, getActivity());
                            lowerLetterAnimated = true;
                        }
                    } else {
                        txtAnimateLowerCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        txtLowerCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        lowerLetterAnimated = false;
                    }
                    // The class rejects letters, digits, word characters and whitespace. Because
                    // \w already includes the underscore, the [_] alternative is what lets "_"
                    // count as a symbol. For example, "Abc1_xyz" meets this rule and, at length 8,
                    // the length rule too.
                    if (TextAnimationHelper.isPatternSuccess("(.)*([^\\p{L}\\d\\w\\s]|[_])(.)*", charSequence.toString())) {
                        if (!symbolAnimated) {
                            TextAnimationHelper.animateView(txtAnimateSymbolCase, txtSymbolCase, getActivity());
                            symbolAnimated = true;
                        }
                    } else {
                        txtAnimateSymbolCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        txtSymbolCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        symbolAnimated = false;
                    }
                    // Length is counted in chars, so 8 chars such as "Abcdef1!" pass and 7 do not.
                    if (charSequence.length() >= 8) {
                        if (!moreSymbolAnimated) {
                            TextAnimationHelper.animateView(txtAnimateMoreCase, txtMoreCase, getActivity());
                            moreSymbolAnimated = true;
                        }
                    } else {
                        txtAnimateMoreCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        txtMoreCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        moreSymbolAnimated = false;
                    }
                }
            }
        });
        btnSave = v.findViewById(R.id.confirm_button);
        // The save button is also disabled while the password is weak, so this click runs only
        // when validate() passes both of its checks.
        btnSave.setOnClickListener(event -> {
                    if (validate()) {
                        showDialog("progress_dialog");
                        AuthToken token = TokenManager.getAuthToken(getContext());
                        String oldPassword = oldPasswordField.getText().toString();
                        String password = passwordField.getText().toString();
                        // The token is read at click time, and the passwords are sent exactly as
                        // typed.
                        apiManager.chengePassword(token, oldPassword, password);
                    }
                }
        );
        return v;
    }

    /**
     * Puts the screen in the weak-password state: shows the warning, colours the field red, greys
     * all five indicators, clears all five flags and disables save. Clearing the flags means the
     * indicators animate again once the password stops being weak.
     */
    private void disableAnimation() {
        layWeakPassword.setVisibility(View.VISIBLE);
        passwordField.setTextColor(getResources().getColor(R.color.red_1));
        ColorStateList color = ColorStateList.valueOf(getResources().getColor(R.color.red_1));
        ViewCompat.setBackgroundTintList(passwordField,  color);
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
     * Leaves the indicators and flags as they are; the watcher's rule checks update them right
     * after this call.
     */
    private void enableAnimation() {
        layWeakPassword.setVisibility(View.GONE);
        btnSave.setEnabled(true);
        passwordField.setTextColor(getResources().getColor(R.color.gray_1));
        ColorStateList color = ColorStateList.valueOf(getResources().getColor(R.color.orange_1));
        ViewCompat.setBackgroundTintList(passwordField,  color);
        btnSave.setBackgroundResource(R.drawable.cashback_button_bg);

    }

    /**
     * Fails first on empty input, as judged by Helper.isEmpty over both fields, then unless all
     * five rule flags are set. Each failure shows a toast and returns false.
     */
    private boolean validate() {

        String[] fields = {passwordField.getText().toString(), oldPasswordField.getText().toString()};
        if (Helper.isEmpty(fields)) {
            showToastByResId(R.string.fill_all_fields_key);
            return false;
        }

        if (!upperLetterAnimated || !lowerLetterAnimated || !symbolAnimated || !digitAnimated || !moreSymbolAnimated) {
            showToastByResId(R.string.please_enter_valid_password_message_key);
            return false;
        }

        return true;
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) {
        // The request code is not checked, so every response is handled as a successful change.
        // The hash is taken from the new-password field, which still holds the text that was sent.
        Account account = Helper.getAccount(getContext());
        if (account != null) {
            account.setPassword(EncodingUtils.hashString(passwordField.getText().toString()));
        }

        showSuccessAlert(getString(R.string.password_change_success_key), v -> {
            // The fragment may be detached by the time the alert is dismissed, so a null activity
            // skips the logout. finishAffinity closes every activity in the task, not only this
            // one.
            Activity activity = getActivity();
            if (activity != null) {
                Helper.logout(activity);
                activity.finishAffinity();
            }
        });
    }
}
