/*
 * Gates entry to the wallet behind a six-digit PIN or a biometric prompt, then routes the user
 * onward according to flags from the launching intent. beforeViewCreated reads the account and
 * those flags, and setupView builds the keypad, sizes it after the first layout pass, and shows
 * the profile photo from preferences or requests it from the server. Each digit tap appends to
 * pinCodeString and fills one indicator circle. The sixth tap sends the PIN for server
 * confirmation, and replies and errors come back through handleResponse and onError, keyed by
 * request id. Success, whether by server-checked PIN or by biometrics, ends in
 * checkAndCompleteResult, which decides where to go next.
 */
package am.imwallet.android.activity.authorisation;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.ExternalPaymentActivity;
import am.imwallet.android.activity.Tabs;
import am.imwallet.android.activity.payment.other.OtherSericeHelperKt;
import am.imwallet.android.activity.personal.PinCodeRecovery;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.security.utils.BiometricAuthenticator;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.PreferenceUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class PinCodeConfirmationActivity extends ApiClient<AuthorizationManager> implements ApiManager.ApiListener,
        View.OnClickListener, BiometricAuthenticator.BiometricCallback {
    /**
     * When true, the screen is a confirmation step: success returns the PIN to the caller under
     * EXTRA_PIN_KEY instead of opening Tabs, the typed PIN is not saved, a cancel icon replaces
     * the log-out text, and back finishes without asking.
     */
    public static final String EXTRA_OPEN_FOR_CONFIRM = "open_for_confirm_extra";
    public static final String EXTRA_PIN_KEY = "pin_key_extra";
    /**
     * When true, success only finishes this screen, and a confirmed log-out closes every activity
     * in the task with finishAffinity.
     */
    public static final String EXTRA_FROM_APP_FOREGROUND_CONFIRM = "from_app_foreground_extra";
    /**
     * When true and neither the foreground nor the confirm flag is set, success opens Tabs and
     * passes this flag on.
     */
    public static final String EXTRA_OPEN_APP_FROM_NOTIF = "open_app_from_notif_extra";
    /**
     * When true, back simply finishes, and success forwards the intent's data URI to a payment
     * screen; that path calls getIntent().getData(), so the launching intent must carry a URI.
     */
    public static final String EXTRA_OPEN_FOR_EXTERNAL_PAYMENT = "open_for_external_payment_extra";
    public static final int REQUEST_CODE = 14543;
    private RoundedImageView imgProfile;
    /**
     * initIndicatorView adds six views here. Its size, not its contents, sets the PIN length that
     * onClick checks and the loop bound in clearPinCode.
     */
    private ArrayList<View> viewArrayList = new ArrayList<>();
    /**
     * Number of digits entered so far, from 0 to viewArrayList.size(). It is also the index of the
     * next indicator circle to fill.
     */
    private int count = 0;
    private Account account;
    /**
     * Digits typed so far. On biometric success it is replaced by the PIN stored in preferences.
     */
    private String pinCodeString = "";
    /**
     * Stops a second send of the same PIN. It is cleared when the sixth digit schedules the
     * request and is set again only in clearPinCode.
     */
    private boolean canCall = true;

    private BiometricAuthenticator biometricAuthenticator;
    private boolean openForConfirm = false;
    private boolean isFromForeground = false;
    private boolean isFromNotifOpen = false;
    private View touchLay;

    private boolean openForExternalPayment = false;

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    private void addLastChar(String lastChar) {
        pinCodeString += lastChar;
    }

    /**
     * The length check makes a delete with nothing entered a no-op instead of a substring
     * exception.
     */
    private void removeLastChar() {
        if (pinCodeString.length() > 0) {
            pinCodeString = pinCodeString.substring(0, pinCodeString.length() - 1);
        }
    }

    @Override
    protected void handleResponse(int requestId, JSONObject response) {
        // Id 6 is also the request that onError treats as a PIN attempt. On success the typed PIN
        // is stored unless this is a confirm-only check, and then the screen completes.
        if (requestId == 6) {
            dismissProgressDialog();
            if (!openForConfirm) {
                // onAuthenticationSucceeded later reads this stored value back, so biometric login
                // reuses the last PIN the server accepted.
                PreferenceUtil.savePinCode(this, pinCodeString);
            }
            checkAndCompleteResult();
        } else if (requestId == 19) {
            String imagePath = response.optString("Image", "");
            if (!TextUtils.isEmpty(imagePath)) {
                PreferenceUtil.writeValue(this, "_PROFILE__PHOTO__PATH_", imagePath);
                imgProfile.setImageBitmap(Helper.convertBase64ToBitmap(imagePath));
            } else {
                imgProfile.setImageResource(R.drawable.user);
            }
        }
    }

    @Override
    protected boolean setupView() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(getResources().getColor(R.color.white));

        setContentView(R.layout.activity_pin_code_confirmation);
        // Must exist before shouldAskForFingerprintAuthentication runs a few lines below, because
        // that check calls into it.
        biometricAuthenticator = new BiometricAuthenticator(this, this);
        // Fills the phone label and the indicator circles. With no stored phone it logs out and
        // finishes the activity.
        initIndicatorView();
        touchLay = findViewById(R.id.touchIdLay);
        // When biometrics are available and enabled, the prompt opens at once. Otherwise the touch
        // button is made INVISIBLE rather than GONE, so it still takes its space in the keypad
        // row.
        if (shouldAskForFingerprintAuthentication()) {
            onTouchClick(null);
        } else {
            touchLay.setVisibility(View.INVISIBLE);
        }
        TextView logOutTxt = (TextView) findViewById(R.id.txt_log_out);
        // Both log-out controls go through onBackPressed, so they follow the same per-mode confirm
        // or finish logic.
        logOutTxt.setOnClickListener(v -> onBackPressed());
        ImageView logOutImg = (ImageView) findViewById(R.id.img_cancel);
        logOutImg.setOnClickListener(v -> onBackPressed());
        if (openForConfirm) {
            logOutTxt.setVisibility(View.GONE);
            logOutImg.setVisibility(View.VISIBLE);
        } else {
            logOutImg.setVisibility(View.GONE);
            logOutTxt.setVisibility(View.VISIBLE);
        }
        imgProfile = (RoundedImageView) findViewById(R.id.img_profile);
        // A cached Base64 photo is shown directly. With no cache, the default image shows while
        // the server is asked, and the reply is handled in handleResponse.
        String userImagePath = PreferenceUtil.readString(this, "_PROFILE__PHOTO__PATH_", "");
        if (!TextUtils.isEmpty(userImagePath)) {
            imgProfile.setImageBitmap(Helper.convertBase64ToBitmap(userImagePath));
        } else {
            imgProfile.setImageResource(R.drawable.user);
            apiManager.getProfileImage(Helper.getAuthToken(PinCodeConfirmationActivity.this));
        }
        TextView pin1 = (TextView) findViewById(R.id.pin_1);
        TextView pin2 = (TextView) findViewById(R.id.pin_2);
        TextView pin3 = (TextView) findViewById(R.id.pin_3);
        TextView pin4 = (TextView) findViewById(R.id.pin_4);
        TextView pin5 = (TextView) findViewById(R.id.pin_5);
        TextView pin6 = (TextView) findViewById(R.id.pin_6);
        TextView pin7 = (TextView) findViewById(R.id.pin_7);
        TextView pin8 = (TextView) findViewById(R.id.pin_8);
        TextView pin9 = (TextView) findViewById(R.id.pin_9);
        TextView pin0 = (TextView) findViewById(R.id.pin_0);
        TextView textView = (TextView) findViewById(R.id.txt_enter_pin_code);
        View touchBtn = touchLay;
        View deleteLay = findViewById(R.id.delete_lay);
        View v = findViewById(R.id.linearLayout2);
        // Sizing needs measured heights, so it waits for a global layout pass. The listener
        // removes itself at the end, so it runs once.
        v.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Splits the container height, less the prompt text and 34dp, into four
                        // keypad rows. Example at density 1: a 400 px container with 30 px of text
                        // gives (400 − 30 − 34) / 4 = 84 px, which the next check caps at 80dp.
                        int viewHeight = (v.getHeight() - Helper.dpToPx(0) * 3 - textView.getHeight() - Helper.dpToPx(34)) / 4;
                        if (Helper.pxToDp(viewHeight) > 80) {
                            viewHeight = Helper.dpToPx(80);
                        }
                        System.out.println("KAR:: " + Helper.pxToDp(viewHeight));
                        // The three rows get the computed height and wrap-content width.
                        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, viewHeight);
                        l.setMargins(0, 0, 0, 0);
                        findViewById(R.id.lay_1).setLayoutParams(l);
                        findViewById(R.id.lay_2).setLayoutParams(l);
                        findViewById(R.id.lay_3).setLayoutParams(l);

                        // Every key cell, plus the touch and delete cells, becomes a square with
                        // side viewHeight.
                        pin1.getLayoutParams().height = viewHeight;
                        pin1.getLayoutParams().width = viewHeight;

                        pin2.getLayoutParams().height = viewHeight;
                        pin2.getLayoutParams().width = viewHeight;

                        pin3.getLayoutParams().height = viewHeight;
                        pin3.getLayoutParams().width = viewHeight;

                        pin4.getLayoutParams().height = viewHeight;
                        pin4.getLayoutParams().width = viewHeight;

                        pin5.getLayoutParams().height = viewHeight;
                        pin5.getLayoutParams().width = viewHeight;

                        pin6.getLayoutParams().height = viewHeight;
                        pin6.getLayoutParams().width = viewHeight;

                        pin7.getLayoutParams().height = viewHeight;
                        pin7.getLayoutParams().width = viewHeight;

                        pin8.getLayoutParams().height = viewHeight;
                        pin8.getLayoutParams().width = viewHeight;

                        pin9.getLayoutParams().height = viewHeight;
                        pin9.getLayoutParams().width = viewHeight;

                        pin0.getLayoutParams().height = viewHeight;
                        pin0.getLayoutParams().width = viewHeight;


                        touchBtn.getLayoutParams().height = viewHeight;
                        touchBtn.getLayoutParams().width = viewHeight;

                        deleteLay.getLayoutParams().height = viewHeight;
                        deleteLay.getLayoutParams().width = viewHeight;


                        View imgView = findViewById(R.id.img_delete);


                        // Digit text and the delete icon shrink in steps by row height in dp: up
                        // to 20 gives 12sp text and a 12dp icon, under 30 gives 16sp and 18dp,
                        // under 40 gives 20sp and 24dp, and under 60 gives 22sp with the icon left
                        // as laid out. At 60dp and above the layout's own sizes stay.
                        if (Helper.pxToDp(viewHeight) <= 20) {
                            pin0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            pin1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            pin2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            pin3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            pin4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            pin5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            pin6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            pin7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            pin8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            pin9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                            imgView.getLayoutParams().height = Helper.dpToPx(12);
                            imgView.getLayoutParams().width = Helper.dpToPx(12);


                        } else if (Helper.pxToDp(viewHeight) < 30) {
                            pin0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            pin1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            pin2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            pin3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            pin4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            pin5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            pin6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            pin7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            pin8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            pin9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                            imgView.getLayoutParams().height = Helper.dpToPx(18);
                            imgView.getLayoutParams().width = Helper.dpToPx(18);


                        } else if (Helper.pxToDp(viewHeight) < 40) {
                            pin0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                            pin1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                            pin2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                            pin3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                            pin4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                            pin5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                            pin6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                            pin7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                            pin8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                            pin9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                            imgView.getLayoutParams().height = Helper.dpToPx(24);
                            imgView.getLayoutParams().width = Helper.dpToPx(24);


                        } else if (Helper.pxToDp(viewHeight) < 60) {

                            pin0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                            pin1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                            pin2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                            pin3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                            pin4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                            pin5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                            pin6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                            pin7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                            pin8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                            pin9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                        }

                        // Removing the listener here keeps later layout passes from resizing the
                        // keypad again.
                        v.getViewTreeObserver().removeOnGlobalLayoutListener(
                                this);
                    }
                });

        return true;
    }

    private void initIndicatorView() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        // The account may be null when none is stored. That gives an empty phone, which leads to
        // log-out.
        String userLogin = account != null ? account.getPhone() : "";
        if (TextUtils.isEmpty(userLogin)) {
            Helper.logout(this);
            finish();
            return;
        }
        // Numbers with the Armenian country code are reformatted for display, for example
        // "37491234567" becomes "+374 91 234567".
        if (userLogin.startsWith("374")) {
            userLogin = userLogin.substring(3);
            String prefix = userLogin.substring(0, 2) + " ";
            String number = userLogin.substring(2);
            userLogin = "+374 " + prefix + number;
        }

        ((TextView) findViewById(R.id.account_user_name)).setText(userLogin);

        ViewGroup layout = (LinearLayout) findViewById(R.id.pin_indicate_layout);
        // Six circles are added to the on-screen row, which onClick, onDelete and clearPinCode
        // address by index. A separate second set fills viewArrayList, whose size fixes the PIN
        // length at six.
        for (int i = 0; i < 6; i++) {
            layout.addView(mInflater.inflate(R.layout.pin_code_indicator_item, layout, false), i);
            viewArrayList.add(mInflater.inflate(R.layout.pin_code_indicator_item, layout, false));
        }
    }

    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        // The flags read here decide the layout choices in setupView and the routing in
        // onBackPressed and checkAndCompleteResult.
        account = Helper.getAccount(this);
        Intent intent = getIntent();
        openForConfirm = intent.getBooleanExtra(EXTRA_OPEN_FOR_CONFIRM, false);
        isFromForeground = intent.getBooleanExtra(EXTRA_FROM_APP_FOREGROUND_CONFIRM, false);
        isFromNotifOpen = intent.getBooleanExtra(EXTRA_OPEN_APP_FROM_NOTIF, false);
        openForExternalPayment = intent.getBooleanExtra(EXTRA_OPEN_FOR_EXTERNAL_PAYMENT, false);
    }

    @Override
    public void onClick(View v) {
        // Each digit key carries its digit in its view tag. Taps after the sixth digit add
        // nothing.
        if (count < viewArrayList.size()) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.pin_indicate_layout);
            View view = linearLayout.getChildAt(count);
            TextView circle = (TextView) view.findViewById(R.id.image_circle);
            circle.setBackgroundResource(R.drawable.pin_indicate_circle_shape_fill);
            count++;
            addLastChar(v.getTag().toString());
        }
        // Once six digits are in and no request is pending, the PIN is sent after a 150 ms delay.
        // canCall stays false until clearPinCode, so taps while the request runs cannot send it
        // again.
        if (count == viewArrayList.size() && canCall) {
            canCall = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                    apiManager.confirmPinCode(Helper.getAuthToken(PinCodeConfirmationActivity.this), pinCodeString);
                }
            }, 150);
        }
    }

    public void onDelete(View v) {
        // Both steps are no-ops when nothing is entered, so the digit string and the filled
        // circles stay in step.
        removeLastChar();
        if (count > 0) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.pin_indicate_layout);
            View view = linearLayout.getChildAt(count - 1);
            TextView circle = (TextView) view.findViewById(R.id.image_circle);
            circle.setBackgroundResource(R.drawable.pin_indicate_circle_shape);
            count--;
        }
    }

    public void onPinCodeRecovery(View v) {
        // The recovery screen opens without finishing this one, so back returns to the keypad.
        startActivity(new Intent(this, PinCodeRecovery.class));
    }

    /**
     * Resets entry state and allows a new send. Vibration is requested only for the wrong-PIN case
     * in onError.
     */
    private void clearPinCode(boolean vibrateDevice) {
        canCall = true;
        count = 0;
        pinCodeString = "";
        for (int i = 0; i < viewArrayList.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.pin_indicate_layout);
            View view = linearLayout.getChildAt(i);
            TextView circle = (TextView) view.findViewById(R.id.image_circle);
            circle.setBackgroundResource(R.drawable.pin_indicate_circle_shape);
        }
        if (vibrateDevice) {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(500);
            }
        }
    }

    @Override
    public void onError(int requestId, int errorCode, Exception exception) {
        dismissProgressDialog();
        // Error code 31 just clears the entry, 7 clears it and takes the back path, and 2 shows a
        // no-connection alert without vibrating. Any other code counts as a wrong PIN, with an
        // alert and a 500 ms vibration.
        if (requestId == 6) {
            if (errorCode == 31) {
                clearPinCode(false);
            } else if (errorCode == 7) {
                clearPinCode(false);
                onBackPressed();
            } else if (errorCode == 2) {
                showErrorAlert(getString(R.string.no_internet_error_key));
                clearPinCode(false);
            } else {
                showErrorAlert(getString(R.string.incorrect_pin_message_key));
                clearPinCode(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // External payment finishes quietly. The normal unlock asks before logging out. Confirm
        // mode finishes with a slide-down animation.
        if (openForExternalPayment) {
            finish();
        } else if (!openForConfirm) {
            // Outside confirm mode, leaving means logging out, so a dialog asks first. "No" does
            // nothing and keeps the keypad open.
            DialogUtils.showCustomDialog(PinCodeConfirmationActivity.this, DialogUtils.DialogType.DIALOG_INFO, getString(R.string.are_you_sure_key),
                    getString(R.string.no_key), getString(R.string.yes_key), view -> {
                    }, view -> {
                        Helper.logout(PinCodeConfirmationActivity.this);
                        // When opened over the app on returning to the foreground, a log-out
                        // closes every activity in the task rather than only this one.
                        if (isFromForeground) {
                            finishAffinity();
                        } else {
                            finish();
                        }
                    });
        } else {
            finish();
            if (openForConfirm) {
                overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1231 is the request code used to launch ExternalPaymentActivity in
        // checkAndCompleteResult. Its result is passed through to whoever launched this screen,
        // and then this screen closes.
        if (requestCode == 1231) {
            setResult(resultCode, data);
            finish();
        }
    }

    private void checkAndCompleteResult() {
        // The first matching flag wins, in the order foreground, confirm, notification, external
        // payment, and then the default Tabs. Example: with both foreground and confirm set, the
        // screen only finishes and no PIN is returned.
        if (isFromForeground) {
            finish();
        } else if (openForConfirm) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_PIN_KEY, pinCodeString);
            setResult(Activity.RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        } else if (isFromNotifOpen) {
            Intent intent = new Intent(PinCodeConfirmationActivity.this, Tabs.class);
            intent.putExtra(EXTRA_OPEN_APP_FROM_NOTIF, isFromNotifOpen);
            startActivity(intent);
            finish();
        } else if (openForExternalPayment) {
            // The authority "service_payment" goes to the other-payment page. Any other URI opens
            // ExternalPaymentActivity for result, and this screen stays open until
            // onActivityResult.
            if (getIntent().getData().getAuthority().equals("service_payment")) {
                openOtherPayment();
            } else {
                Intent intent = new Intent(this, ExternalPaymentActivity.class);
                intent.setData(getIntent().getData());
                startActivityForResult(intent, 1231);
            }
        } else {
            startActivity(new Intent(this, Tabs.class));
            finish();
        }
    }

    private void openOtherPayment() {
        Uri uri;
        try {
            // The whole URI is URL-decoded before parsing, so encoded query parameters become
            // readable. A decode or parse failure closes the screen.
            uri = Uri.parse(URLDecoder.decode(getIntent().getData().toString(), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        String serviceId = uri.getQueryParameter("serviceId");
        String serviceAccId = uri.getQueryParameter("serviceAccountId");
        String customerID = uri.getQueryParameter("customerID");
        String returnUrl = uri.getQueryParameter("callbackUrlScheme");
        int parsedServiceId;
        try {
            // Integer.parseInt throws NumberFormatException both for a missing serviceId (null)
            // and for non-numeric text, so either case finishes the screen.
            parsedServiceId = Integer.parseInt(serviceId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            finish();
            return;
        }
        // The other query parameters can be null and are passed on as they are.
        OtherSericeHelperKt.openOtherPaymentPage(this, parsedServiceId, serviceAccId, customerID, returnUrl);
    }

    //Fingerprint Authentication
    public void onTouchClick(View view) {
        // Setup calls this with a null view, and the touch button calls it too. The check is
        // repeated so the prompt opens only when biometrics are still available and enabled.
        if (shouldAskForFingerprintAuthentication()) {
            showFingerprintAuthentication();
        }
    }

    @Override
    public void onAuthenticationSucceeded() {
        // No server call is made: the PIN saved after the last successful server check is loaded,
        // and in confirm mode that stored PIN is what the caller receives.
        pinCodeString = PreferenceUtil.getPin(PinCodeConfirmationActivity.this);
        checkAndCompleteResult();
    }

    public void showFingerprintAuthentication() {
        biometricAuthenticator.startBiometric(getString(R.string.biometric_payment_title_key),
                getString(R.string.biometric_payment_subtitle_key));
    }

    @Override
    public void onAuthenticationError(int errorCode, String errString) {
        // too many failed attempts: biometric login is locked out
        if (errorCode == 7) {
            touchLay.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAuthenticationFailed() {

    }

    private boolean shouldAskForFingerprintAuthentication() {
        // The prompt needs both device support and the user's "fingerprint_enabled" preference,
        // which reads as false when it was never set.
        boolean fingerprintEnabled = biometricAuthenticator.checkBiometric()
                && PreferenceUtil.readBoolean(this, "fingerprint_enabled", false);
        return fingerprintEnabled;
    }
}
