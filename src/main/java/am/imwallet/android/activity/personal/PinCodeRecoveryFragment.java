/*
 * Shows the account's phone number and a send button that asks the server to reset the PIN. When
 * the reset-sent response arrives, the fragment swaps its container's content for a code entry
 * form. That form is inflated once in createContentView but attached only in
 * setupRecoverCodeLayout, so its views are looked up after it is attached. Confirming sends the
 * entered code with the auth token, and resending repeats the reset request. Every response passes
 * through handleResponse.
 */
package am.imwallet.android.activity.personal;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClientTabs;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.PersonalDataManager;
import am.imwallet.android.api.SessionManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.Helper;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import org.json.JSONObject;

public class PinCodeRecoveryFragment extends ApiClientTabs<PersonalDataManager> implements ApiManager.ApiListener {


    /**
     * Inflated up front but kept detached until the reset request succeeds; it then becomes the
     * only child of mainContainer.
     */
    private View recoverCodeLayout;
    /**
     * Set only once the code form is shown, so clearInputFocus does nothing before that.
     */
    private TextInputLayout inputLayout;
    private LinearLayout mainContainer;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View layout = inflater.inflate(R.layout.fragment_pin_recovery, container, false);

        mainContainer = layout.findViewById(R.id.main_container);

        // Inflated with attachToRoot false so it can be added later; passing mainContainer still
        // supplies the right layout params.
        recoverCodeLayout = inflater.inflate(R.layout.recovery_code_layout, mainContainer, false);

        // Requires an active session with an account; the phone shown is where the reset code is
        // sent.
        Account account = SessionManager.getSession().getAccount();
        TextView phoneNumberView = layout.findViewById(R.id.mobile_number);
        phoneNumberView.setText(account.getPhone());

        layout.findViewById(R.id.send_button).setOnClickListener(v -> {
            AuthToken authToken = TokenManager.getAuthToken(getContext());
            // The dialog shown here is closed by handleResponse when the reset answer arrives.
            showDialog("progress_dialog");
            apiManager.resetPin(authToken);
        });

        return layout;
    }

    @Override
    protected void handleResponse(int tag, JSONObject result) {
        // Dismissed for every tag, including ones not handled below, so no response leaves the
        // dialog open.
        dismissDialog("progress_dialog");

        // 1000001: reset code was sent, 1000002: session must be renewed
        if (tag == 1000001) {
            setupRecoverCodeLayout();
        } else if (tag == 1000002) {
            Helper.logout(getActivity());
            requireActivity().finishAffinity();
        }

    }

    @Override
    protected PersonalDataManager createApiManager() {
        return new PersonalDataManager(getContext(), this);

    }

    protected void clearInputFocus() {
        if (inputLayout != null) {
            inputLayout.clearFocus();
        }
    }

    private void setupRecoverCodeLayout() {
        // Clears the phone and send views and puts the code form in their place; a repeat call
        // removes and re-adds the same form view.
        mainContainer.removeAllViews();
        mainContainer.addView(recoverCodeLayout);
        // These lookups only succeed after addView, because the form joins the fragment's view
        // tree there.
        TextInputEditText codeView = requireView().findViewById(R.id.code_filed);
        inputLayout = requireView().findViewById(R.id.text_input_layout);


        mainContainer.clearChildFocus(inputLayout);
        requireView().findViewById(R.id.btn_recovery).setOnClickListener(v -> {
            String code = Objects.requireNonNull(codeView.getText()).toString();
            // An empty code is rejected locally with a toast; no dialog is shown and no request is
            // sent.
            if (Helper.isEmpty(code)) {
                showToastByResId(R.string.fill_all_fields_key);
                return;
            }
            showDialog("progress_dialog");
            apiManager.confirmPinReset(Helper.getAuthToken(requireActivity()), code);
        });

        AppCompatButton resendCode = requireView().findViewById(R.id.btn_resend_code);
        // The underline flag draws the button text like a link.
        resendCode.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        resendCode.setOnClickListener(v -> {
            ((PinCodeManagementActivity) requireActivity()).showProgressDialog();
            apiManager.resetPin(Helper.getAuthToken(requireActivity()));
        });
    }


}
