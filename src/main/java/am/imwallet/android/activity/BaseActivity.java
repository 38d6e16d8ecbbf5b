/*
 * Base screen for the app: it applies the user's saved language to the resources before the
 * subclass builds its views, and on one build type it sets FLAG_SECURE on the window. While
 * resumed, it routes NFC tags to itself through foreground dispatch. It also offers dialog and
 * progress helpers built on DialogUtils and DialogFragmentFactory. Payment authentication tries
 * biometrics first and falls back to the PIN confirmation screen, and a biometric success hands
 * the stored PIN to onPinConfirmed, which subclasses override. onCreate runs the locale update,
 * then beforeViewCreated, then setupView, then the NFC setup.
 */
package am.imwallet.android.activity;

import am.idram.library.authorization.activity.ConfirmPinActivity;
import am.idram.library.authorization.data.UserSettings;
import am.idram.library.base.CommonLibrary;
import am.idram.library.util.DialogFragmentFactory;
import am.idram.library.util.DialogType;
import am.idram.library.util.PreferencesManager;
import am.imwallet.android.R;
import am.imwallet.android.activity.bankcard.SelectPaymentMethodFragment;
import am.imwallet.android.data.PaymentMethod;
import am.imwallet.android.security.utils.BiometricAuthenticator;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.PreferenceUtil;
import am.imwallet.android.util.ProfileSettings;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcF;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements BiometricAuthenticator.BiometricCallback, SelectPaymentMethodFragment.OnPaymentMethodSelectedListener {

    /**
     * Tech lists for NFC foreground dispatch; built in onCreate and passed to
     * enableForegroundDispatch in onResume.
     */
    private String[][] techListsArray;
    /**
     * Intent filters for foreground dispatch, built in onCreate and used in onResume.
     */
    private IntentFilter[] intentFiltersArray;
    /**
     * Relaunches this same concrete activity class with FLAG_ACTIVITY_SINGLE_TOP, so a tag
     * discovered while this screen is on top is delivered as a new intent to the existing instance
     * instead of starting a new one.
     */
    private PendingIntent pendingIntent;
    /**
     * Null on devices without NFC, so onResume and onPause check it before use.
     */
    private NfcAdapter nfcAdapter;
    /**
     * Stays null until a subclass calls setLoaderView; until then showLoader and stopLoader do
     * nothing.
     */
    private View loaderView = null;
    /**
     * Set by showProgressDialogWithMsg so the next plain showProgressDialog puts the default
     * "please wait" text back on the shared dialog instead of the custom message.
     */
    private boolean flagToResetProgressDialog = false;
    /**
     * Created lazily by the show methods and then reused, so only one progress dialog exists per
     * activity.
     */
    protected ProgressDialog progressDialog;

    /**
     * set {@link #loaderView} when starting activity, so related loader view is shown on activity
     */
    protected void setLoaderView(View loaderView) {
        this.loaderView = loaderView;
    }

    protected void showLoader() {
        if (loaderView != null) loaderView.setVisibility(View.VISIBLE);
    }

    public void stopLoader() {
        if (loaderView != null) loaderView.setVisibility(View.GONE);
    }

    /**
     * Called from {@link #onCreate} after the user locale is applied and before {@link #setupView()}.
     */
    @SuppressWarnings({"unused", "EmptyMethod"})
    protected void beforeViewCreated(Bundle savedInstanceState) {
    }

    /**
     * Set the content layout and initialize required view objects
     */
    protected abstract boolean setupView();

    /**
     * Builds a Locale from the language code stored in the app's UserSettings; for example, a
     * stored "en" gives new Locale("en").
     */
    public Locale getUserLocale() {
        final am.imwallet.android.data.UserSettings userSettings = new am.imwallet.android.data.UserSettings(this);
        String lan = userSettings.getLanguage();
        return new Locale(lan);
    }

    /**
     * Changes the current Resources configuration in place and pushes it back with
     * updateConfiguration, so strings resolved afterwards through getString use the user's
     * language.
     */
    public void updateUserLocal() {
        Configuration config = getResources().getConfiguration();
        Locale aLocale = getUserLocale();
        config.locale = aLocale;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        getResources().updateConfiguration(config, metrics);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceUtil.readBoolean(this, "allow_screenshots_enabled", true);
        ProfileSettings.isDataExist(this, "__IS_DATA_EXIST__", false);

        // Applies FLAG_SECURE only when the library build type equals "LiveForStore" exactly
        // (case-sensitive); the flag blocks screenshots and screen recording of this window.
        if (CommonLibrary.INSTANCE.getBuildType().equals("LiveForStore")){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        }

        // The locale must be applied before setupView inflates layouts; otherwise text resolved
        // during inflation would use the previous language.
        updateUserLocal();
        beforeViewCreated(savedInstanceState);


        setupView();
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // From Android 12 a PendingIntent must declare its mutability, and NFC dispatch needs a
        // mutable one so the system can add the tag extras to the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent
                            .FLAG_MUTABLE);

        }else{
            pendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        }

        // Setup an intent filter for all MIME based dispatches
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        try {
            ndef.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new RuntimeException("fail", e);
        }
        intentFiltersArray = new IntentFilter[]{
                ndef,
        };

        // NfcF technology discovery is also dispatched to this activity.
        techListsArray = new String[][]{new String[]{NfcF.class.getName()}};
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Foreground dispatch may only be active while the activity is resumed, so it is paired
        // with the disable call in onPause.
        if(nfcAdapter != null) nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFiltersArray, techListsArray);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(nfcAdapter != null) nfcAdapter.disableForegroundDispatch(this);
    }

    /**
     * Shows a success dialog with an empty title and the message; on tap, the listener gets a null
     * dialog and which=1, so it must not use the dialog argument.
     */
    public final void showAlert(String title, String message, DialogInterface.OnClickListener listener) {
        DialogUtils.showCustomDialog(this, DialogUtils.DialogType.DIALOG_SUCCESS,"", message, null,view -> {
            if (listener != null) {
                listener.onClick(null,1);
            }
        });
    }

    public final void showErrorAlert(String message) {
        DialogUtils.showCustomDialog(this, DialogUtils.DialogType.DIALOG_ERROR,"", message, null,view -> {});
    }

    public final void showErrorAlert(String message, View.OnClickListener listener) {
        DialogUtils.showCustomDialog(this, DialogUtils.DialogType.DIALOG_ERROR,"", message, null,view -> {
            if (listener != null) {
                listener.onClick(view);
            }
        });
    }

    public final void showInfoAlert(String message) {
        DialogUtils.showCustomDialog(this, DialogUtils.DialogType.DIALOG_INFO, "", message, null,view -> {});
    }

    public final void showInfoAlert(String message, View.OnClickListener listener) {
        DialogUtils.showCustomDialog(this, DialogUtils.DialogType.DIALOG_INFO, "", message, null,view -> {
            if (listener != null) {
                listener.onClick(view);
            }
        });
    }

    /**
     * When the notification's "link" equals "/topup/Cashback" (case-insensitive), this shows a
     * two-button dialog whose second handler opens the notification. Otherwise, including a null
     * payload or a missing link (read as ""), a one-button dialog opens it on tap.
     */
    public final void showInfoAlertForNotification(String message, JSONObject notificationData) {
        if (notificationData != null && "/topup/Cashback".equalsIgnoreCase(notificationData.optString("link", ""))) {
            DialogUtils.showCustomDialog(this, DialogUtils.DialogType.DIALOG_INFO, message, this.getString(R.string.hide_key), this.getString(R.string.show_key),view -> {}, view -> Helper.notificationOpenAction(notificationData));
        } else {
            DialogUtils.showCustomDialog(this, DialogUtils.DialogType.DIALOG_INFO, "", message, null,view -> Helper.notificationOpenAction(notificationData));
        }
    }

    public final void showErrorAlert(String title, String message, String positiveBtnTxt, View.OnClickListener listener) {
        DialogUtils.showCustomDialog(this, DialogUtils.DialogType.DIALOG_ERROR, title, positiveBtnTxt, message,view ->  {}, listener);
    }

    public final void showInfoAlert(String title, String message, String positiveBtnTxt, View.OnClickListener listener) {
        DialogUtils.showCustomDialog(this, DialogUtils.DialogType.DIALOG_INFO, title, positiveBtnTxt, message,listener, view ->  {});
    }

    public final void showInfoAlert(String title, String message, String positiveBtnTxt, View.OnClickListener listener, View.OnClickListener listener1) {
        DialogUtils.showCustomDialog(this, DialogUtils.DialogType.DIALOG_INFO, title, positiveBtnTxt, message,listener, listener1);
    }

    /**
     * The listener is called without a null check, with a null dialog and which=1, so callers must
     * pass a non-null listener.
     */
    public final void showNewSuccess(String description, DialogInterface.OnClickListener listener) {
        new DialogFragmentFactory.Builder(getSupportFragmentManager())
                .setDescription(description)
                .setDialogType(DialogType.SUCCESS_DIALOG)
                .setTitle(getString(R.string.success_key))
                .setTransparent(true)
                .setPositiveButtonText(getString(R.string.ok_key))
                .setCancelable(true)
                .setPositiveButtonClick(() -> {

                    listener.onClick(null,1);
                    return Unit.INSTANCE;
                })
                .build();
    }

    public void showInfoDialog(String description) {
        new DialogFragmentFactory.Builder(getSupportFragmentManager())
                .setDescription(description)
                .setDialogType(DialogType.INFO_DIALOG)
                .setTransparent(true)
                .setPositiveButtonText(getString(R.string.ok_key))
                .setCancelable(true)
                .build();
    }

    /**
     * Both functions are invoked without a null check, so callers must supply both.
     */
    public void showInfoDialog(String title, String description, String positiveBtnTxt, String negativeBtnTxt, Function0<Unit> negativeFunction, Function0<Unit> positiveFunction) {
        new DialogFragmentFactory.Builder(getSupportFragmentManager())
                .setTitle(title)
                .setDescription(description)
                .setDialogType(DialogType.INFO_DIALOG)
                .setTransparent(true)
                .setPositiveButtonText(positiveBtnTxt)
                .setNegativeButtonText(negativeBtnTxt)
                .setCancelable(true)
                .setNegativeButtonClick(() -> {
                    negativeFunction.invoke();
                    return Unit.INSTANCE;
                })
                .setPositiveButtonClick(() -> {
                    positiveFunction.invoke();
                    return Unit.INSTANCE;
                })
                .build();
    }

    /**
     * The positive button runs the function without a null check.
     */
    public void showSuccess(String description, Function0<Unit> function) {
        new DialogFragmentFactory.Builder(getSupportFragmentManager())
                .setDescription(description)
                .setDialogType(DialogType.SUCCESS_DIALOG)
                .setTransparent(true)
                .setPositiveButtonText(getString(R.string.ok_key))
                .setPositiveButtonClick(() -> {
                    function.invoke();
                    return Unit.INSTANCE;
                })
                .setCancelable(true)
                .build();
    }

    /**
     * The first handler reports which=-2 (DialogInterface.BUTTON_NEGATIVE) and the second reports
     * -1 (BUTTON_POSITIVE), so one listener can branch on which.
     */
    public void showConfirmDialogWithNegativeBtn(String title, String message, String positiveBtnTxt,String negativeBtnTxt, DialogInterface.OnClickListener listener) {
        DialogUtils.showCustomDialog(this, DialogUtils.DialogType.DIALOG_INFO, message, negativeBtnTxt, positiveBtnTxt,view -> {
            if (listener != null) {
                listener.onClick(null,-2);
            }
        },view -> {
            if (listener != null) {
                listener.onClick(null,-1);
            }
        });
    }

    /**
     * Same which mapping as showConfirmDialogWithNegativeBtn, -2 for the first handler and -1 for
     * the second, but through the two-message dialog variant.
     */
    public void showConfirmDialogTwoMessage(String title, String message, String positiveBtnTxt, String negativeBtnTxt, DialogInterface.OnClickListener listener) {
        DialogUtils.showCustomDialogTwoMessage(this, DialogUtils.DialogType.DIALOG_INFO, title, message, negativeBtnTxt, positiveBtnTxt, view -> {
            if (listener != null) {
                listener.onClick(null,-2);
            }
        },view -> {
            if (listener != null) {
                listener.onClick(null,-1);
            }
        });
    }

    public void showInfoDialogWithTitle(String description) {
        new DialogFragmentFactory.Builder(getSupportFragmentManager())
                .setDescription(description)
                .setTitle(getString(R.string.attention_key))
                .setDialogType(DialogType.INFO_DIALOG)
                .setTransparent(true)
                .setPositiveButtonText(getString(R.string.ok_key))
                .setCancelable(true)
                .build();
    }

    /**
     * Only the second handler reports, with which=-1; the first button just closes the dialog.
     */
    public void showConfirmDialog(String title, String message, String positiveBtnTxt, String negativeBtnTxt, DialogInterface.OnClickListener listener) {
        DialogUtils.showCustomDialog(this, DialogUtils.DialogType.DIALOG_INFO, message, negativeBtnTxt, positiveBtnTxt,view -> {},view -> {
            if (listener != null) {
                listener.onClick(null,-1);
            }
        });
    }

    /**
     * The function may be null, in which case the OK button only closes the dialog.
     */
    public void showErrorDialog(String description, @Nullable Function0<Unit> function) {
        new DialogFragmentFactory.Builder(getSupportFragmentManager())
                .setDescription(description)
                .setDialogType(DialogType.ERROR_DIALOG)
                .setTransparent(true)
                .setTitle(getString(R.string.oops_alert_title_key))
                .setPositiveButtonText(getString(R.string.ok_key))
                .setPositiveButtonClick(() -> {
                    if (function != null) {
                        function.invoke();
                    }
                    return Unit.INSTANCE;
                })
                .setCancelable(true)
                .build();
    }

    protected void showInfoAlertByResId(int messageResId){
        showInfoMessage(getString(messageResId));
    }

    protected void showErrorMessage(int messageResId){
        showErrorAlert(getString(messageResId));
    }


    protected final void showAlertByResId(int titleResId, int messageResId, DialogInterface.OnClickListener listener){
        showAlert(getString(titleResId), getString(messageResId), listener);
    }

    /**
     * Both resource ids are resolved here, before showYesNoDialog reapplies the user locale.
     */
    protected void showYesNoDialogByResId(int titleResId, int messageResId, DialogInterface.OnClickListener listener){
        showYesNoDialog(getString(titleResId), getString(messageResId), listener);
    }

    /**
     * On first use this builds the dialog: cancelable by back but not by touching outside, with
     * "please wait" text. The spinner drawable is mutated before tinting so the orange filter does
     * not leak into other ProgressBars that share the drawable's state.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
            ProgressBar progressBar = new ProgressBar(this);
            Drawable progressDrawable = progressBar.getIndeterminateDrawable().mutate();
            progressDrawable.setColorFilter(ContextCompat.getColor(this, R.color.orange_1), PorterDuff.Mode.SRC_IN);
            progressDialog.setIndeterminateDrawable(progressDrawable);
            progressDialog.setMessage(getString(R.string.please_wait_key));
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        } else if (flagToResetProgressDialog) {
            progressDialog.setMessage(getString(R.string.please_wait_key));
        }
        flagToResetProgressDialog = false;

        // show is skipped while finishing, and any exception it throws is caught and ignored, so a
        // failed display leaves no dialog and does not crash.
        try {
            if (!isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Opens PIN confirmation with the open-app flag false and the background flag true; the result
     * returns through onActivityResult under the caller's request code.
     */
    protected void openPinConfirmInBackground(int requestCode) {
        Intent intent = new Intent(this, ConfirmPinActivity.class);
        intent.putExtra(ConfirmPinActivity.getEXTRA_OPEN_APP_PIN_CONFIRM(), false);
        intent.putExtra(ConfirmPinActivity.getEXTRA_OPEN_APP_PIN_CONFIRM_BACKGROUND(), true);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    /**
     * Uses the library's own REQUEST_CODE, so onActivityResult must match that constant to see the
     * result.
     */
    protected void openPinConfirm() {
        Intent intent = new Intent(this, ConfirmPinActivity.class);
        intent.putExtra(ConfirmPinActivity.getEXTRA_OPEN_APP_PIN_CONFIRM(), true);
        startActivityForResult(intent, ConfirmPinActivity.getREQUEST_CODE());
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    protected void openPinConfirmForResult(int requestCode) {
        Intent intent = new Intent(this, ConfirmPinActivity.class);
        intent.putExtra(ConfirmPinActivity.getEXTRA_OPEN_APP_PIN_CONFIRM(), true);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    /**
     * Each call builds a new PreferencesManager, so the value read is whatever is stored at that
     * moment.
     */
    protected String getSavedPin() {
        final PreferencesManager preferencesManager = new PreferencesManager(this);
        return preferencesManager.getPin();
    }

    protected  boolean isPayWithPinEnabled(){
        final PreferencesManager preferencesManager = new PreferencesManager(this);
        return preferencesManager.getUserSettings().getPayWithPin();
    }

    protected void onPinConfirmed(String pin) {
    }

    protected void showYesNoDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // Reapplies the user locale first so the Yes/No labels fetched next use the current
        // language.
        updateUserLocal();
        showConfirmDialog(title, message, getString(R.string.yes_key), getString(R.string.no_key), listener);
    }

    protected void showInfoMessage(String message) {
        showInfoAlert(message);
    }

    public void dismissProgressDialog() {
        // This does nothing when no dialog exists, none is showing, or the activity is destroyed.
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Marks the dialog as carrying custom text and creates it like showProgressDialog, but without
     * the default message. Unlike showProgressDialog, an exception from show is not caught here.
     */
    public void showProgressDialogWithMsg(String msg) {
        flagToResetProgressDialog = true;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
            ProgressBar progressBar = new ProgressBar(this);
            Drawable progressDrawable = progressBar.getIndeterminateDrawable().mutate();
            progressDrawable.setColorFilter(ContextCompat.getColor(this, R.color.orange_1), PorterDuff.Mode.SRC_IN);
            progressDialog.setIndeterminateDrawable(progressDrawable);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!isFinishing()) {
            progressDialog.show();
        }
    }



    /**
     * Shows the biometric prompt only when the device check passes and the user enabled the
     * face-ID setting; otherwise it opens the PIN screen directly. This activity is the callback,
     * so outcomes arrive in the onAuthentication methods below.
     */
    protected void startPaymentAuthentication() {

        BiometricAuthenticator biometricAuthenticator = new BiometricAuthenticator(this, this);

        final PreferencesManager preferencesManager = new PreferencesManager(this);
        UserSettings userSettings = preferencesManager.getUserSettings();

        if (biometricAuthenticator.checkBiometric() && userSettings.getFaceIdEnable()) {
            biometricAuthenticator.startBiometric(
                    getString(R.string.biometric_payment_title_key),
                    getString(R.string.biometric_payment_subtitle_key)
            );
        } else {
            openPinConfirm();
        }
    }

    @Override
    public void onPaymentMethodSelected(PaymentMethod paymentMethod) {
        // By default, choosing a payment method only goes back; subclasses override this to use
        // the selection.
        onBackPressed();
    }


    @Override
    public void onAuthenticationSucceeded() {
        // Biometric success goes down the same onPinConfirmed path as PIN entry, passing the PIN
        // stored in preferences.
        final PreferencesManager preferencesManager = new PreferencesManager(this);
        onPinConfirmed(preferencesManager.getPin());
    }

    @Override
    public void onAuthenticationError(int errorCode, String errString) {
        // 10: user cancelled, 13: negative button pressed
        if ((10 != errorCode) && (13 != errorCode)) {
            // Any other error falls back to the PIN screen, while the two cancellation codes leave
            // the user where they were.
            openPinConfirm();
        }
    }

    @Override
    public void onAuthenticationFailed() {
    }
}
