/*
 * Collects the current PIN and a new six-digit PIN in two rows of single-character cells, then
 * sends both to the server to change the PIN. Text watchers move focus forward as each cell fills,
 * and run from the last current cell straight into the first new one. A key listener moves focus
 * back when backspace is pressed in an empty cell. Every edit of a new-PIN cell re-checks its
 * strength and toggles a warning panel and the save button. Saving joins the cells, validates
 * them, shows a progress dialog and calls the API manager; on the success code the response
 * handler stores the new PIN locally and closes the screen.
 */
package am.imwallet.android.activity.personal;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClientTabs;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.PersonalDataManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.PreferenceUtil;
import am.imwallet.android.util.Validator;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.PinEditText;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import org.json.JSONObject;

/**
 * Serves as its own key listener for backspace handling and receives server results through
 * handleResponse from the base class.
 */
public class PinCodeChange extends ApiClientTabs<PersonalDataManager> implements ApiManager.ApiListener, View.OnKeyListener {

    /**
     * Cells of the current PIN, one character each; getPin joins them in order from pin1 to pin6.
     */
    private PinEditText pin1;
    private PinEditText pin2;
    private PinEditText pin3;
    private PinEditText pin4;
    private PinEditText pin5;
    private PinEditText pin6;
    /**
     * Cells of the new PIN, joined by getNewPin; unlike the current-PIN cells, these also receive
     * makeActive and enableError calls.
     */
    private PinEditText pinNew1;
    private PinEditText pinNew2;
    private PinEditText pinNew3;
    private PinEditText pinNew4;
    private PinEditText pinNew5;
    private PinEditText pinNew6;
    private Button btnSave;
    /**
     * Warning panel, visible only while the latest strength check reports the new PIN as weak.
     */
    private LinearLayout layWeakPassword;
    private AppCompatTextView txtWeakPinCode;


    /**
     * Passes this fragment as the listener, so API results come back to handleResponse.
     */
    @Override
    protected PersonalDataManager createApiManager() {
        return new PersonalDataManager(getContext(), this);
    }

    /**
     * Called by the hosting pager when this tab is selected: it focuses the first current-PIN cell
     * and also opens the soft keyboard on it, whereas createContentView only requests focus.
     */
    protected void focusFirstPin() {
        pin1.requestFocus();
        Helper.openKeyboard(requireActivity(), pin1);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, final ViewGroup container) {
        View view = inflater.inflate(R.layout.pin_code_change, container, false);
        layWeakPassword = view.findViewById(R.id.lay_weak_password);
        txtWeakPinCode = view.findViewById(R.id.txt_weak_pin_password_info);
        txtWeakPinCode.setText(getString(R.string.weak_pin_key));

        pin1 = view.findViewById(R.id.pin_code_1);
        pin2 = view.findViewById(R.id.pin_code_2);
        pin3 = view.findViewById(R.id.pin_code_3);
        pin4 = view.findViewById(R.id.pin_code_4);
        pin5 = view.findViewById(R.id.pin_code_5);
        pin6 = view.findViewById(R.id.pin_code_6);
        pinNew1 = view.findViewById(R.id.pin_code_new_1);
        pinNew2 = view.findViewById(R.id.pin_code_new_2);
        pinNew3 = view.findViewById(R.id.pin_code_new_3);
        pinNew4 = view.findViewById(R.id.pin_code_new_4);
        pinNew5 = view.findViewById(R.id.pin_code_new_5);
        pinNew6 = view.findViewById(R.id.pin_code_new_6);
        // The watchers and key listener reference every cell field, so they must be attached only
        // after all twelve cells have been looked up; moving these calls earlier would hit null
        // fields.
        initTextWatchers();
        initKeyListener();
        btnSave = view.findViewById(R.id.btn_save);
        // Saving goes through savePin, and the button is disabled whenever the weak-PIN warning is
        // showing.
        btnSave.setOnClickListener(v -> savePin());
        pin1.requestFocus();

        return view;
    }


    /**
     * Closes the progress dialog opened by savePin for every response code, but acts further only
     * on the success code; any other code leaves the screen and its input unchanged.
     */
    @Override
    protected void handleResponse(int code, JSONObject response) {
        dismissDialog("progress_dialog");
        // pin code was changed successfully
        if (code == 1000004) {
            // The PIN stored here is read from the new-PIN cells at response time, not at request
            // time, so it matches what was sent only if the cells were not edited while the
            // request ran.
            PreferenceUtil.savePinCode(getContext(), getNewPin());
            showSuccessAlert(getString(R.string.pincode_change_success_key), view -> {
                // The fragment may already be detached, or its activity finishing, by the time the
                // alert is dismissed, so the host is finished only if it is still present and
                // running.
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            });
        }
    }

    /**
     * pin1 and pinNew1 get no key listener because no cell comes before them in their row, so
     * backspace in pinNew1 never moves focus back into the current-PIN row.
     */
    private void initKeyListener() {
        pin2.setOnKeyListener(this);
        pin3.setOnKeyListener(this);
        pin4.setOnKeyListener(this);
        pin5.setOnKeyListener(this);
        pin6.setOnKeyListener(this);
        pinNew2.setOnKeyListener(this);
        pinNew3.setOnKeyListener(this);
        pinNew4.setOnKeyListener(this);
        pinNew5.setOnKeyListener(this);
        pinNew6.setOnKeyListener(this);
    }

    // On backspace in an empty cell, moves focus to the previous cell
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of DEL is handled, so one press moves focus back once and not again on
        // key-up.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.pin_code_2:
                    if (pin2.getText().length() == 0) {
                        pin1.requestFocus();
                    }
                    break;
                case R.id.pin_code_3:
                    if (pin3.getText().length() == 0) {
                        pin2.requestFocus();
                    }
                    break;
                case R.id.pin_code_4:
                    if (pin4.getText().length() == 0) {
                        pin3.requestFocus();
                    }
                    break;
                case R.id.pin_code_5:
                    if (pin5.getText().length() == 0) {
                        pin4.requestFocus();
                    }
                    break;
                case R.id.pin_code_6:
                    if (pin6.getText().length() == 0) {
                        pin5.requestFocus();
                    }
                    break;
                // When focus moves back, new-PIN cells are also given makeActive, matching what
                // their text watchers do when focus moves forward.
                case R.id.pin_code_new_2:
                    if (pinNew2.getText().length() == 0) {
                        pinNew1.requestFocus();
                        pinNew1.makeActive();
                    }
                    break;
                case R.id.pin_code_new_3:
                    if (pinNew3.getText().length() == 0) {
                        pinNew2.requestFocus();
                        pinNew2.makeActive();
                    }
                    break;
                case R.id.pin_code_new_4:
                    if (pinNew4.getText().length() == 0) {
                        pinNew3.requestFocus();
                        pinNew3.makeActive();
                    }
                    break;
                case R.id.pin_code_new_5:
                    if (pinNew5.getText().length() == 0) {
                        pinNew4.requestFocus();
                        pinNew4.makeActive();
                    }
                    break;
                case R.id.pin_code_new_6:
                    if (pinNew6.getText().length() == 0) {
                        pinNew5.requestFocus();
                        pinNew5.makeActive();
                    }
                    break;
                default:
                    break;
            }
        }
        // Returns false so the cell still does its own DEL handling: in a non-empty cell the digit
        // is deleted and focus stays, and in an empty cell focus moves back while the earlier cell
        // keeps its digit until the next backspace.
        return false;
    }

    /**
     * Each watcher acts in afterTextChanged, so it sees the cell's final content. Exactly one
     * character means the cell is filled and focus moves on, while a deletion leaves length 0 and
     * focus stays. For example, typing 7 into pin3 gives length 1 and moves focus to pin4.
     */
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
                if (pin1.getText().toString().length() == 1)
                {
                    pin2.requestFocus();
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
                if (pin2.getText().toString().length() == 1)
                {
                    pin3.requestFocus();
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
                if (pin3.getText().toString().length() == 1)
                {
                    pin4.requestFocus();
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
                if (pin4.getText().toString().length() == 1)
                {
                    pin5.requestFocus();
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
                if (pin5.getText().toString().length() == 1)
                {
                    pin6.requestFocus();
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
                // When the last current cell is filled, focus passes to the first new-PIN cell, so
                // the two rows are typed as one run of twelve cells.
                if (pin6.getText().toString().length() == 1) {
                    pinNew1.requestFocus();
                }
            }
        });

        this.pinNew1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strength is re-checked on every change to any new cell, using the partial PIN
                // built so far. After 1 and 2 are typed into the first two cells, getNewPin
                // returns "12", and the warning and save button follow whatever
                // Helper.isWeakPinCode reports for that string.
                if (Helper.isWeakPinCode(getNewPin(), requireContext())) {
                    enableWeakPinCode();
                } else {
                    disableWeakPinCode();
                }


                if (pinNew1.getText().toString().length() == 1) {
                    pinNew2.requestFocus();
                    pinNew2.makeActive();
                } else {
                    // An emptied cell keeps focus and is marked active again instead of passing
                    // focus on.
                    pinNew1.makeActive();
                }
            }
        });
        this.pinNew2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Helper.isWeakPinCode(getNewPin(), requireContext())) {
                    enableWeakPinCode();
                } else {
                    disableWeakPinCode();
                }


                if (pinNew2.getText().toString().length() == 1) {
                    pinNew3.requestFocus();
                    pinNew3.makeActive();
                } else {
                    pinNew2.makeActive();
                }
            }
        });
        this.pinNew3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Helper.isWeakPinCode(getNewPin(), requireContext())) {
                    enableWeakPinCode();
                } else {
                    disableWeakPinCode();
                }


                if (pinNew3.getText().toString().length() == 1) {
                    pinNew4.requestFocus();
                    pinNew4.makeActive();
                } else {
                    pinNew3.makeActive();
                }
            }
        });
        this.pinNew4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Helper.isWeakPinCode(getNewPin(), requireContext())) {
                    enableWeakPinCode();
                } else {
                    disableWeakPinCode();
                }


                if (pinNew4.getText().toString().length() == 1) {
                    pinNew5.requestFocus();
                    pinNew5.makeActive();
                } else {
                    pinNew4.makeActive();
                }
            }
        });

        this.pinNew5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Helper.isWeakPinCode(getNewPin(), requireContext())) {
                    enableWeakPinCode();
                } else {
                    disableWeakPinCode();
                }


                if (pinNew5.getText().toString().length() == 1) {
                    pinNew6.requestFocus();
                    pinNew6.makeActive();
                } else {
                    pinNew5.makeActive();
                }
            }
        });

        this.pinNew6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Helper.isWeakPinCode(getNewPin(), requireContext())) {
                    enableWeakPinCode();
                } else {
                    disableWeakPinCode();
                }
                // The last cell has no cell after it, so filling it closes the keyboard instead;
                // the cell is marked active whether or not it holds a digit.
                if (pinNew6.getText().toString().length() == 1) {
                    Helper.closeKeyboard(getContext(), pin6);
                }
                pinNew6.makeActive();
            }
        });
    }

    /**
     * Disables save and puts error styling on all six new cells, so a PIN reported as weak cannot
     * be submitted through the button.
     */
    private void enableWeakPinCode() {
        layWeakPassword.setVisibility(View.VISIBLE);
        btnSave.setEnabled(false);
        btnSave.setBackgroundResource(R.drawable.button_background_inactive);
        pinNew1.enableError(true);
        pinNew2.enableError(true);
        pinNew3.enableError(true);
        pinNew4.enableError(true);
        pinNew5.enableError(true);
        pinNew6.enableError(true);
    }

    /**
     * Undoes everything enableWeakPinCode does and restores the active button background; every
     * new-cell edit calls one of the two, so the screen reflects the most recent check.
     */
    private void disableWeakPinCode() {
        layWeakPassword.setVisibility(View.GONE);
        btnSave.setEnabled(true);
        btnSave.setBackgroundResource(R.drawable.cashback_button_bg);
        pinNew1.enableError(false);
        pinNew2.enableError(false);
        pinNew3.enableError(false);
        pinNew4.enableError(false);
        pinNew5.enableError(false);
        pinNew6.enableError(false);
    }


    /**
     * Joins the six new cells in order; empty cells add nothing, so a partly filled row gives a
     * shorter string, e.g. cells 4, 8 and four empty cells give "48".
     */
    private String getNewPin() {
        return pinNew1.getText().toString() + pinNew2.getText().toString() + pinNew3.getText().toString()
                + pinNew4.getText().toString() + pinNew5.getText().toString() + pinNew6.getText().toString();
    }

    private String getPin() {
        return pin1.getText().toString() + pin2.getText().toString() + pin3.getText().toString()
                + pin4.getText().toString() + pin5.getText().toString() + pin6.getText().toString();
    }


    private void savePin() {
        // The token is fetched before any input checks and is used only when the request is
        // actually sent.
        AuthToken token = TokenManager.getAuthToken(getContext());
        String oldPin = getPin();
        String newPin = getNewPin();

        // Helper.isEmpty stops the save here only when every current cell is empty; a partly
        // filled current PIN passes this check and is sent as typed.
        if (Helper.isEmpty(oldPin)) {
            showToastByResId(R.string.current_pin_code_incorret_message_key);
            return;
        }

        if (Helper.isEmpty(newPin)) {
            showToastByResId(R.string.changed_pin_code_incorret_message_key);
            return;
        }

        // A null or empty message from Validator.validatePinCode means the new PIN passed; any
        // other message is shown in an error alert and no request is made.
        String error = Validator.validatePinCode(getContext(), newPin, newPin);
        if (TextUtils.isEmpty(error)) {
            // Opened under the same tag that handleResponse dismisses.
            showDialog("progress_dialog");
            apiManager.changePinCode(token, oldPin, newPin);
        } else {
            showErrorAlert(error);
        }

    }

}
