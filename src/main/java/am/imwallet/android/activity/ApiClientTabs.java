/*
 * Fragment counterpart of the activity API base: it builds its API manager on attach, routes JSON
 * replies by OpCode and opId to the subclass's handleResponse or to onError, and shows or hides a
 * tagged progress dialog. Its routing is shorter. Success and replies without OpCode go to
 * handleResponse, OpCode 33 logs out, and most other failures show OpDesc or look up the code's
 * description.
 */
package am.imwallet.android.activity;

import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.ProgressDialogFragment;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiClientTabs<T extends ApiManager> extends BaseFragment implements ApiManager.ApiListener {

    /**
     * Null until onAttach runs createApiManager.
     */
    protected T apiManager;
    /**
     * Shared by showDialog and dismissDialog, and looked up again by tag in the child fragment
     * manager on each call.
     */
    private ProgressDialogFragment progressDialogFragment;

    private void getErrorMessage(final int errorCode) {
        apiManager.getErrorDescription(errorCode);
    }

    protected abstract void handleResponse(final int opId,
                                           final JSONObject response) throws ParseException, JSONException;

    protected abstract ApiManager createApiManager();

    public void dismissDialog(String dialog) {
        if (isAdded()) {
            progressDialogFragment = (ProgressDialogFragment) getChildFragmentManager().findFragmentByTag(dialog);
            if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
                // Dismissal tolerates state loss, so it can run after the host has saved its
                // state.
                progressDialogFragment.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        apiManager = (T) createApiManager();
    }

    @Override
    public void onError(int opId, final int errorId, final Exception e) {
        dismissDialog("progress_dialog");
        // getString needs an attached fragment, so nothing is shown once the fragment is detached.
        if (isAdded()) {
            if (errorId == 2) {
                showErrorAlert(getString(R.string.no_internet_error_key));
            } else {
                if (e != null &&
                        !Helper.isEmpty(e.getMessage())) {
                    showErrorAlert(e.getMessage());
                }
            }
        }
    }

    @Override
    public void onResponse(int opId,
                           final JSONObject response) {
        try {
            if (opId == 0) {
                dismissDialog("progress_dialog");
                showErrorAlert(response.getString("am"));
            } else if (response.has("OpCode")) {
                int errorCode = response.getInt("OpCode");
                if (errorCode == 0) {
                    handleResponse(opId, response);
                } else if (errorCode == 33) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        ((IdramApp) (activity.getApplication())).clearStack();
                        Helper.logout(activity);
                    }
                } else if (opId == 62) {
                    onError(opId, -1, null);
                } else {
                    // opId 63 calls onError here and, because it is not in the list below, then
                    // also gets the OpDesc alert or the error lookup.
                    if (opId == 63) {
                        onError(opId, 6, null);
                    }
                    if (opId == 215 || opId == 216 || opId == 214 || opId == 213
                            || opId == 109 || opId == 237 || opId == 244 || opId == 245) {
                        onError(opId, 6, null);
                    } else if (opId != 251 && opId != 2001 && opId != 2) {
                        dismissDialog("progress_dialog");
                        if (response.has("OpDesc")) {
                            showErrorAlert(response.getString("OpDesc"));
                        } else {
                            // Without OpDesc, the OpCode is handed to the manager's
                            // getErrorDescription.
                            getErrorMessage(errorCode);
                        }
                    }
                }
            } else {
                handleResponse(opId, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or handleResponse exception becomes errorId 1.
            onError(opId, 1, e);
        }
    }

    public void showDialog(String fragmentTag) {
        try {
            if (isAdded()) {
                progressDialogFragment = (ProgressDialogFragment) getChildFragmentManager().findFragmentByTag(fragmentTag);
                if (progressDialogFragment == null) {
                    progressDialogFragment = new ProgressDialogFragment();
                }

                // The dialog is shown only when not already added, inside a transaction that first
                // removes the same instance. Any exception is printed and ignored.
                if (!progressDialogFragment.isAdded()) {
                    progressDialogFragment.show(getChildFragmentManager().beginTransaction().remove(progressDialogFragment), fragmentTag);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
