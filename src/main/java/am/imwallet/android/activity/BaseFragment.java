/*
 * Fragment counterpart of the base activity: it keeps the host as an OpenFragmentListener when the
 * host implements it, and applies the user's language before the subclass builds its view in
 * createContentView. It also provides dialog and toast helpers, most of which first check that the
 * activity is present and not finishing. PIN confirmation tries biometrics first; success passes
 * the stored PIN to onInputDialogResult, while errors open ConfirmPinActivity from the fragment so
 * its result comes back to this fragment's onActivityResult.
 */
package am.imwallet.android.activity;

import am.idram.library.authorization.activity.ConfirmPinActivity;
import am.idram.library.base.OpenFragmentListener;
import am.idram.library.util.PreferencesManager;
import am.imwallet.android.R;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.security.utils.BiometricAuthenticator;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.Helper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Locale;

public abstract class BaseFragment extends Fragment implements BiometricAuthenticator.BiometricCallback {
    /**
     * Stays null when the host activity does not implement OpenFragmentListener, so callers must
     * check it before use.
     */
    protected OpenFragmentListener openFragmentListener;

    public static final String TAG_DIALOG_LOADING = "progress_dialog";


    /**
     * Called from {@link #onCreateView} after the user locale is applied and before {@link #createContentView}.
     */
    @SuppressWarnings({"unused", "EmptyMethod"})
    protected void beforeViewCreated(Bundle savedInstanceState) {
    }


    /**
     * Create and return the fragment's content view (see the android.app.Fragment.onCreateView method)
     */
    protected abstract View createContentView(LayoutInflater inflater, final ViewGroup container);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OpenFragmentListener) {
            openFragmentListener = (OpenFragmentListener) context;
        }
    }

    /**
     * Falls back to the device default locale when the fragment has no context.
     */
    private Locale getUserLocale() {
        final Context context = getContext();
        if (context == null) {
            return Locale.getDefault();
        }
        final UserSettings userSettings = new UserSettings(context);
        String lan = userSettings.getLanguage();
        return new Locale(lan);
    }

    private void updateUserLocal() {
        // Returns early when not attached, because getResources needs an attached context and
        // would throw otherwise.
        if (!isAdded()) return;
        Configuration config = getResources().getConfiguration();
        Locale aLocale = getUserLocale();
        config.locale = aLocale;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        getResources().updateConfiguration(config, metrics);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The value from the super call is ignored; the subclass's view is what gets returned.
        super.onCreateView(inflater, container, savedInstanceState);
        updateUserLocal();

        beforeViewCreated(savedInstanceState);

        return createContentView(inflater, container);
    }

    /**
     *  Use this method to show confirmation dialog
     *
     * @param title    dialog title
     * @param message  dialog message
     * @param listener result listener
     */
    protected void showYesNoDialog(String title, String message, DialogInterface.OnClickListener listener,DialogInterface.OnClickListener listener1) {
        showConfirmDialogWithButtons(title, message, getString(R.string.yes_key), getString(R.string.no_key), listener,listener1);
    }

    protected void showConfirmDialogWithButtons(String title, String message, String positiveBtnTxt, String negativeBtnTxt, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // Both listeners are called with which=-1, so callers tell them apart by which listener
        // fires, not by the which value.
        View.OnClickListener listener1 = view -> {
            negativeListener.onClick(null,-1);
        };

        // A null negative listener passes a null handler, so the listener1 lambda, which would
        // dereference it, is never installed.
        DialogUtils.showCustomDialog(getActivity(), DialogUtils.DialogType.DIALOG_INFO,message, negativeBtnTxt,positiveBtnTxt,(negativeListener==null)?null:listener1,view -> {
            if (positiveListener != null) {
                positiveListener.onClick(null,-1);
            }
        });
    }


    protected void showToast(String txt) {
        Toast toast = Toast.makeText(getActivity(), txt, Toast.LENGTH_LONG);
        // Text toasts return no view on newer Android versions, so the typeface is applied only
        // where a view is available.
        if (toast.getView() != null) {
            TextView v = toast.getView().findViewById(android.R.id.message);
            if (v != null) {
                v.setTypeface(Helper.getDefaultTypeface());
            }
        }
        toast.show();
    }


    protected void showToastByResId(final int msgId) {
        showToast(getString(msgId));
    }

    /**
     * Only the second handler reports, with which=-1; the first button just closes the dialog.
     */
    public void showConfirmDialog(String title, String message, String positiveBtnTxt, DialogInterface.OnClickListener listener) {
        DialogUtils.showCustomDialog(getActivity(), DialogUtils.DialogType.DIALOG_INFO, title, positiveBtnTxt, message,view -> {},view -> {
            if (listener != null) {
                listener.onClick(null,-1);
            }
        });

    }

    /**
     * The first handler reports which=-2 and the second -1, letting one listener branch on which.
     */
    public void showConfirmDialogWithNegativeBtn(String title, String message, String positiveBtnTxt, final DialogInterface.OnClickListener listener) {
        DialogUtils.showCustomDialog(getActivity(), DialogUtils.DialogType.DIALOG_INFO, title, positiveBtnTxt, message,view -> {
            if (listener != null) {
                listener.onClick(null,-2);
            }
        },view -> {
            if (listener != null) {
                listener.onClick(null,-1);
            }
        });
    }

    public final void showInfoAlert(String message) {
        // Skips the dialog when the fragment has no activity or the activity is finishing.
        if(getActivity() != null && !getActivity().isFinishing()) {
            DialogUtils.showCustomDialog(getActivity(), DialogUtils.DialogType.DIALOG_INFO, "", message, null, view -> {
            });
        }
    }



    /**
     * Same decision as the activity's startPaymentAuthentication: a biometric prompt when it is
     * available and enabled, otherwise the PIN screen.
     */
    protected void showPinConfirmation(){
        BiometricAuthenticator biometricAuthenticator = new BiometricAuthenticator(getActivity(), this);

        final PreferencesManager preferencesManager = new PreferencesManager(requireActivity());
        am.idram.library.authorization.data.UserSettings userSettings = preferencesManager.getUserSettings();

        if (biometricAuthenticator.checkBiometric() && userSettings.getFaceIdEnable()) {
            biometricAuthenticator.startBiometric(
                    getString(R.string.biometric_payment_title_key),
                    getString(R.string.biometric_payment_subtitle_key)
            );
        } else {
            openPinCodeConfirmPage();
        }
    }

    private void openPinCodeConfirmPage() {
        //Open pincode confirm page
        Intent intent = new Intent(getActivity(), ConfirmPinActivity.class);
        intent.putExtra(ConfirmPinActivity.getEXTRA_OPEN_APP_PIN_CONFIRM(), true);
        // Started from the fragment, so the result goes to this fragment's onActivityResult under
        // the library's REQUEST_CODE.
        startActivityForResult(intent, ConfirmPinActivity.getREQUEST_CODE());
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    public void onAuthenticationSucceeded() {
        final PreferencesManager preferencesManager = new PreferencesManager(requireContext());
        // Biometric success is reported through onInputDialogResult with the stored PIN, the same
        // hook subclasses use for the entered PIN.
        onInputDialogResult(preferencesManager.getPin());
    }

    @Override
    public void onAuthenticationError(int errorCode, String errString) {
        // 10: user cancelled, 13: negative button pressed
        if ((10 != errorCode) && (13 != errorCode)) {
            // Any other error falls back to the PIN page; the two cancellation codes do not.
            openPinCodeConfirmPage();
        }
    }

    @Override
    public void onAuthenticationFailed() {
    }


    protected final void showSuccessAlert(String message, View.OnClickListener listener) {
        // Returns early when not attached, before the activity checks below.
        if (!isAdded()) return;
        if(getActivity() != null && !getActivity().isFinishing()) {
            DialogUtils.showCustomDialog(getActivity(), DialogUtils.DialogType.DIALOG_SUCCESS, "", message, null, view -> {
                if (listener != null) {
                    listener.onClick(view);
                }
            });
        }
    }

    protected final void showErrorAlert(String message) {
        if(getActivity() != null && !getActivity().isFinishing()) {
            DialogUtils.showCustomDialog(getActivity(), DialogUtils.DialogType.DIALOG_ERROR, "", message, null, view -> {
            });
        }
    }

    /**
     * Does nothing by default; subclasses override it to receive the confirmed PIN.
     */
    protected void onInputDialogResult(String input) {

    }

    protected String getSavedPin() {
        // requireContext throws when the fragment is detached, so this must only be called while
        // attached.
        final PreferencesManager preferencesManager = new PreferencesManager(requireContext());
        return preferencesManager.getPin();
    }

    protected  boolean isPayWithPinEnabled(){
        // requireActivity throws when the fragment is detached.
        final PreferencesManager preferencesManager = new PreferencesManager(requireActivity());
        return preferencesManager.getUserSettings().getPayWithPin();
    }
}
