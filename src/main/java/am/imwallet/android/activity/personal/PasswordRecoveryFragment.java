/*
 * Resets a password through a code sent to the account's phone number, in two steps. Get code or
 * resend shows a progress dialog and calls resetPassword with the stored number. A response with
 * id 7 hides the code-request layout and shows the layout for the code and the new password. Send
 * runs validate and, if it passes, calls confirmResetPassword; a response with id 17 logs out and
 * finishes every activity in the task. While the user types, a text watcher lights up the password
 * rule indicators and enables or disables the save button.
 */
package am.imwallet.android.activity.personal;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClientTabs;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.TextAnimationHelper;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.text.Editable;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class PasswordRecoveryFragment extends ApiClientTabs<AuthorizationManager> implements ApiManager.ApiListener
{
	private View codeLay;
	private View recoverLay;
	private LinearLayout layWeakPassword;
	private Button btnSave;
	private EditText codeField;
	private EditText passField;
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
	/**
	 * Filled from the stored account in createContentView and left empty when no account is found;
	 * every request uses this value.
	 */
	private String number = "";
	/**
	 * True while the password is shown in plain text; it starts false to match the masked field.
	 */
	private boolean isShow = false;
	/**
	 * Each flag records that its rule indicator is already highlighted, so the animation runs once
	 * each time the rule goes from unmet to met.
	 */
	private boolean upperLetterAnimated = false;
	private boolean digitAnimated = false;
	private boolean symbolAnimated = false;
	private boolean moreSymbolAnimated = false;
	private boolean lowerLetterAnimated = false;


	@Override
	protected AuthorizationManager createApiManager()
	{
		return new AuthorizationManager(getContext(), this);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container)
	{
		View root = inflater.inflate(R.layout.password_recovery_fragment, container, false);
		codeLay = root.findViewById(R.id.get_code_lay);
		recoverLay = root.findViewById(R.id.recover_code_lay);
		layWeakPassword = root.findViewById(R.id.lay_weak_password);
		btnSave = root.findViewById(R.id.send);
		codeField = root.findViewById(R.id.code_field);
		passField = root.findViewById(R.id.txt_new_pass);
		txtAnimateUpperCase = root.findViewById(R.id.txt_animate_upper_letter);
		txtUpperCase = root.findViewById(R.id.txt_upper_letter);
		txtAnimateDigitCase = root.findViewById(R.id.txt_animate_digit);
		txtDigitCase = root.findViewById(R.id.txt_digit);
		txtAnimateMoreCase = root.findViewById(R.id.txt_animate_more_symbol);
		txtMoreCase = root.findViewById(R.id.txt_more_symbol);
		txtAnimateSymbolCase = root.findViewById(R.id.txt_animate_symbol);
		txtSymbolCase = root.findViewById(R.id.txt_symbol);
		txtAnimateLowerCase = root.findViewById(R.id.txt_animate_lower_letter);
		txtLowerCase = root.findViewById(R.id.txt_lower_letter);

		// Tapping the right-hand drawable toggles password visibility
		passField.setOnTouchListener((v, event) ->
		{
			// Index 2 of the compound drawables is the right-hand icon, so only touches on that
			// icon count. For a field 600 px wide with a 48 px icon, a touch at x >= 552 toggles.
			// Returning true consumes the touch so the field does not also move the cursor.
			if (event.getAction() == MotionEvent.ACTION_DOWN &&
					event.getX() >= passField.getWidth() - passField.getCompoundDrawables()[2].getBounds().width())
			{
				if (isShow)
				{
					passField.setTransformationMethod(PasswordTransformationMethod.getInstance());
					passField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye_close, 0);
				}
				else
				{
					passField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					passField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye, 0);
				}
				isShow = !isShow;
				return true;
			}
			return false;
		});

		passField.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// For a weak password every indicator is reset and save is disabled. Otherwise
				// each rule below is checked on its own against the full text.
				if (TextAnimationHelper.isPasswordPatternWeak(s.toString()))
				{
					disableAnimation();
				}
				else
				{
					enableAnimation();
					if (TextAnimationHelper.isPatternSuccess("(.)*(\\d)(.)*", s.toString()))
					{
						// The indicator animates only on the change from unmet to met. When the
						// rule fails, the grey colour and the cleared flag allow it to animate
						// again later. Typing "a1" animates the digit rule, deleting the "1" greys
						// it, and typing it again animates it once more.
						if (!digitAnimated)
						{
							TextAnimationHelper.animateView(txtAnimateDigitCase, txtDigitCase, requireContext());
							digitAnimated = true;
						}

					}
					else
					{
						txtDigitCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
						txtAnimateDigitCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
						digitAnimated = false;
					}
					if (TextAnimationHelper.isPatternSuccess("(.)*([A-Z])(.)*", s.toString()))
					{
						if (!upperLetterAnimated)
						{
							TextAnimationHelper.animateView(txtAnimateUpperCase, txtUpperCase, requireContext());
							upperLetterAnimated = true;
						}
					}
					else
					{
						txtAnimateUpperCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
						txtUpperCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
						upperLetterAnimated = false;
					}
					if (TextAnimationHelper.isPatternSuccess("(.)*([a-z])(.)*", s.toString()))
					{
						if (!lowerLetterAnimated)
						{
							TextAnimationHelper.animateView(txtAnimateLowerCase, txtLowerCase, requireContext());
							lowerLetterAnimated = true;
						}
					}
					else
					{
						txtAnimateLowerCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
						txtLowerCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
						lowerLetterAnimated = false;
					}
					// Matches any character that is not a letter, digit, word character or
					// whitespace. Underscore is listed separately because \w already includes it
					// and would otherwise hide it.
					if (TextAnimationHelper.isPatternSuccess("(.)*([^\\p{L}\\d\\w\\s]|[_])(.)*", s.toString()))
					{
						if (!symbolAnimated)
						{
							TextAnimationHelper.animateView(txtAnimateSymbolCase, txtSymbolCase, requireContext());
							symbolAnimated = true;
						}
					}
					else
					{
						txtAnimateSymbolCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
						txtSymbolCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
						symbolAnimated = false;
					}
					// Counts characters in the current text: seven greys the indicator and eight
					// lights it.
					if (s.length() >= 8)
					{
						if (!moreSymbolAnimated)
						{
							TextAnimationHelper.animateView(txtAnimateMoreCase, txtMoreCase, requireContext());
							moreSymbolAnimated = true;
						}
					}
					else
					{
						txtAnimateMoreCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
						txtMoreCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
						moreSymbolAnimated = false;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});

		root.findViewById(R.id.btn_get_code).setOnClickListener(v ->
		{
			getCode();
		});
		root.findViewById(R.id.btn_resend_code).setOnClickListener(v ->
		{
			getCode();
		});
		root.findViewById(R.id.send).setOnClickListener(v ->
		{
			String passwordCode = codeField.getText().toString();
			String newPassword = passField.getText().toString();

			// validate reads both fields again itself and shows its own messages, so nothing is
			// sent unless it returns true.
			if (validate())
			{
				showDialog("progress_dialog");
				apiManager.confirmResetPassword(number, passwordCode, newPassword);
			}
		});


		Account account = Helper.getAccount(getContext());
		if (account != null)
		{
			number = account.getPhone();
			TextView txtNumber = root.findViewById(R.id.txt_number);
			txtNumber.setText(number);
		}
		((am.imwallet.android.view.Button) root.findViewById(R.id.btn_resend_code))
				.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

		return root;
	}

	/**
	 * Resets all five indicators and their flags together. This is why a password that turns weak
	 * and then strong again replays every rule animation.
	 */
	private void disableAnimation()
	{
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
	 * Only the field styling and the save button are restored here. The rule indicators are left
	 * for the text watcher to set just after this call.
	 */
	private void enableAnimation()
	{
		layWeakPassword.setVisibility(View.GONE);
		passField.setTextColor(getResources().getColor(R.color.gray_1));
		ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.orange_1));
		ViewCompat.setBackgroundTintList(passField, colorStateList);
		btnSave.setEnabled(true);
		btnSave.setBackgroundResource(R.drawable.cashback_button_bg);
	}

	/**
	 * Both the get-code and resend buttons use this. The progress dialog it opens is closed in
	 * handleResponse.
	 */
	private void getCode()
	{
		showDialog("progress_dialog");
		apiManager.resetPassword(number);
	}

	private boolean validate()
	{
		String passwordCode = codeField.getText().toString();
		String newPassword = passField.getText().toString();
		// The checks run in order and stop at the first failure: an empty code shows a toast, a
		// code shorter than 4 characters fails without a message, and then the password pattern is
		// checked.
		if (Helper.isEmpty(passwordCode))
		{
			showToastByResId(R.string.fill_all_fields_key);
			return false;
		}
		if (passwordCode.length() < 4)
		{
			return false;
		}
		// Requires at least one digit, one lowercase and one uppercase letter, no whitespace, and
		// 8 to 30 characters overall, with no symbol required. "Abcdefg1" passes; "abcdefg1" fails
		// for lacking an uppercase letter; "Abc def1" fails on the space.
		Pattern p = Pattern.compile("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{8,30})");
		Matcher m = p.matcher(newPassword);
		boolean isOkPass = m.matches();
		if (!isOkPass)
		{
			showToastByResId(R.string.please_enter_valid_password_message_key);
			return false;
		}
		return true;
	}

	@Override
	protected void handleResponse(int responseId, JSONObject result)
	{
		// The dialog is dismissed for every response id, including ids this switch does not
		// handle.
		dismissDialog("progress_dialog");
		switch (responseId)
		{
			case 7:
				codeLay.setVisibility(View.GONE);
				recoverLay.setVisibility(View.VISIBLE);
				break;
			case 17:
				// Logging out before finishAffinity clears the stored session before every
				// activity in the task closes.
				Helper.logout(getActivity());
				requireActivity().finishAffinity();
				break;
		}

	}

}
