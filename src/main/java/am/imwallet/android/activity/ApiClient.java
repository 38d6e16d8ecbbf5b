/*
 * Base activity that receives every API manager result and, from the operation id and the OpCode
 * in the JSON, either hands it to the subclass's handleResponse, raises onError, shows an alert,
 * logs out, or waits for a socket push. Subclasses supply the manager through createApiManager,
 * which runs in the constructor, and implement handleResponse for the replies they expect.
 * onResponse is one first-match chain, so the position of each test decides the outcome. onError
 * hides the progress UI and shows text only for a network failure or a non-empty exception
 * message.
 */
package am.imwallet.android.activity;

import am.idram.library.util.IdramUtilKt;
import am.idram.library.util.SocketHelperKt;
import am.idram.library.util.SocketMethodClass;
import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.personal.VerificationOptionsActivity;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.PartnersApiManager;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiClient<T extends ApiManager> extends BaseActivity implements ApiManager.ApiListener {

    protected final int retryCount = 12;
    public T apiManager;


    protected ApiClient() {
        // This runs inside the superclass constructor, so a subclass's createApiManager executes
        // before that subclass's own field initializers and constructor body and must not read its
        // instance fields. The cast to T is unchecked.
        apiManager = (T) createApiManager();
    }


    protected abstract void handleResponse(final int opId,
                                           final JSONObject response) throws ParseException, JSONException;

    protected abstract ApiManager createApiManager();

    /**
     * Subclasses return true to have otherwise unmatched failures shown as an OpDesc alert,
     * followed by onError once it is dismissed. It is consulted only after the earlier opId and
     * OpCode tests in onResponse fail to match.
     */
    protected boolean isErrorHandled() {
        return false;
    }

    @Override
    public void onError(int opId, final int errorId, final Exception e) {
        dismissProgressDialog();
        stopLoader();
        // errorId 2 maps to the no-internet text whatever the opId or exception. Otherwise the
        // exception message is shown, except for opId 72. With a null exception nothing beyond
        // hiding the progress UI happens here, so calls such as onError(opId, 4, null) stay silent
        // unless a subclass overrides this.
        if (errorId == 2) {
            showErrorAlert(getString(R.string.no_internet_error_key));

        } else if (opId != 72) {
            if (e != null &&
                    !Helper.isEmpty(e.getMessage())) {
                showErrorAlert(e.getMessage());
            }
        }
    }

    @Override
    public void onResponse(final int opId,
                           final JSONObject response) {
        try {
            // opId 0 carries its message in the am field, not in OpCode or OpDesc.
            if (opId == 0) {
                dismissProgressDialog();
                stopLoader();
                showErrorAlert(response.getString("am"));
            } else if (response.has("OpCode")) {
                int errorCode = response.getInt("OpCode");
                // opId 254 goes to the subclass for any OpCode, including 272, because it is
                // tested first.
                if (opId == 254) {
                    handleResponse(opId, response);
                } else if (errorCode == 272) {
                    // Wait for the payment result pushed over the socket
                    final String refNumber = response.getJSONObject("Result").getString("RefNumber");
                    final String context = response.getJSONObject("Result").getString("Context");
                    List<SocketMethodClass> methodClasses = new ArrayList<>();
                    methodClasses.add(new SocketMethodClass("NotifyPaymentCompleted", jsonObject -> {
                        runOnUiThread(() -> {
                            try {
                                // The push is re-parsed from its string form. OpCode 0 goes to
                                // handleResponse under the original opId, as if the HTTP reply had
                                // succeeded. Any other code with an OpDesc shows that text, and
                                // dismissing the alert opens LoanInfoActivity with CLEAR_TOP and
                                // close_to_dashboard_extra. A non-zero code without OpDesc does
                                // nothing.
                                JSONObject input = new JSONObject(jsonObject.toString());
                                int opCode = input.getInt("OpCode");
                                if (opCode == 0) {
                                    handleResponse(opId, input);
                                } else {
                                    if (input.has("OpDesc")) {
                                        dismissProgressDialog();
                                        final String opDesc = input.getString("OpDesc");
                                        runOnUiThread(() -> showErrorAlert(opDesc,
                                                view -> startActivity(new Intent(ApiClient.this, LoanInfoActivity.class)
                                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                        .putExtra("close_to_dashboard_extra", true)))
                                        );
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Failures while handling the push use errorId 5, the same id the
                                // outer catch uses.
                                onError(opId, 5, e);
                            }
                        });
                        // The Kotlin function type needs a return value from this Java lambda, so
                        // null is returned.
                        return null;
                    }));
                    // The integer given to this callback is turned into text with getIdramString
                    // and shown; dismissing the alert returns to MainActivity with CLEAR_TOP. An
                    // empty Context falls back to the group name Conveyor.
                    SocketHelperKt.connect(methodClasses, "JoinGroup", integer -> {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showErrorAlert(IdramUtilKt.getIdramString(ApiClient.this, integer), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(ApiClient.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    }
                                });
                            }
                        });
                        return null;
                    }, TextUtils.isEmpty(context) ? "Conveyor" : context, refNumber, R.string.no_network_payment_error_key, true);
                } else if (errorCode == 0) {
                    handleResponse(opId, response);
                } else if (opId == 227) {
                    // From here on OpCode is non-zero. These opIds still reach handleResponse so
                    // the subclass reads the failure itself, while 247 and the merchant-list id
                    // become onError with ids 6 and 1.
                    handleResponse(opId, response);
                } else if (opId == 3) {
                    handleResponse(opId, response);
                } else if (opId == 2008) {
                    handleResponse(opId, response);
                } else if (opId == 238) {
                    handleResponse(opId, response);
                } else if (opId == 231) {
                    handleResponse(opId, response);
                } else if (opId == 234) {
                    handleResponse(opId, response);
                } else if (opId == 240) {
                    handleResponse(opId, response);
                } else if (opId == 247) {
                    onError(opId, 6, null);
                } else if (opId == 251) {
                    handleResponse(opId, response);
                } else if (opId == PartnersApiManager.getID_GET_MERCHANT_LIST()) {
                    onError(opId, 1, null);
                } else if (opId == 64) {
                    handleResponse(opId, response);
                } else if (opId == 224) {
                    handleResponse(opId, response);
                } else {
                    // Each remaining failure first hides the progress UI and is then matched by
                    // OpCode ahead of most opId checks. For example, opId 66 with OpCode 1 becomes
                    // onError(66, 4, null) and never reaches handleResponse.
                    dismissProgressDialog();
                    stopLoader();
                    if (errorCode == 1 || errorCode == 18) {
                        onError(opId, 4, null);
                    } else if (errorCode == 241 || errorCode == 244 || errorCode == 245) {
                        // With these codes, opId 140 still reaches the subclass; any other opId
                        // becomes errorId 7.
                        if (opId == 140) {
                            handleResponse(opId, response);
                        } else {
                            onError(opId, 7, null);
                        }
                    } else if (errorCode == 240 || errorCode == 243) {
                        // One alert button does nothing. The other opens
                        // VerificationOptionsActivity in a new task, passing the OpCode (240 or
                        // 243) as the verification model type.
                        runOnUiThread(() -> {
                            try {
                                showInfoAlert(response.getString("OpDesc"), getString(R.string.continue_key), getString(R.string.cancel_key), view -> {
                                }, view -> startActivity(new Intent(ApiClient.this, VerificationOptionsActivity.class)
                                        .putExtra(VerificationOptionsActivity.getEXTRA_VERIFICATION_MODEL_TYPE(), errorCode)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    } else if ((opId == 6) && (errorCode == 31 || errorCode == 7)) {
                        // After dismissal the OpCode itself is passed as errorId, so subclasses
                        // can tell 31 from 7.
                        showErrorAlert(response.getString("OpDesc"), view -> onError(opId, errorCode, null));
                    } else if (errorCode == 33) {
                        ((IdramApp) getApplication()).clearStack();
                        // OpCode 33 ends the session with no alert: the app's activity stack is
                        // cleared and then the user is logged out.
                        Helper.logout(this);

                    } else if (opId == 13331) {
                        handleResponse(opId, response);
                    } else if (opId == 66) {
                        handleResponse(opId, response);
                    } else if (opId == 67) {
                        handleResponse(opId, response);
                    } else if (opId == 1999) {
                        handleResponse(opId, response);
                    } else if (opId == 8) {
                        handleResponse(opId, response);
                    } else if (opId == 235) {
                        handleResponse(opId, response);
                    } else if (errorCode == 83 || errorCode == 84) {
                        onError(opId, 6, null);
                    } else if (opId == 15331) {
                        handleResponse(opId, response);
                    } else if (opId == 14) {
                        handleResponse(opId, response);
                    } else if (opId == 61 && errorCode == 20) {
                        onError(opId, -1, null);
                    } else if (opId == 147) {
                        handleResponse(opId, response);
                    } else if (opId == 100006) {
                        // For opId 100006 only OpCode 194 shows anything; with other codes the
                        // progress UI is hidden and nothing else happens.
                        if (errorCode == 194) {
                            showErrorAlert(response.optString("OpDesc"), view -> {
                                onError(opId, errorCode, null);
                            });
                        }
                    } else if (opId == 100008) {
                        onError(opId, -1, null);
                    } else if (opId == 232) {
                        onError(opId, -1, null);
                    } else if (opId == 249) {
                        onError(opId, -1, null);
                    } else if (opId == 233) {
                        onError(opId, -1, null);
                    } else if (opId == 1001 || errorCode == 12 || errorCode == 43 || errorCode == 174 || errorCode == 175) {
                        showErrorAlert(response.getString("OpDesc"), view -> {
                            onError(opId, errorCode, null);
                        });
                    } else if (isErrorHandled()) {
                        showErrorAlert(response.getString("OpDesc"), view -> {
                            onError(opId, errorCode, null);
                        });
                    } else if (opId == 1006
                            || opId == 141) {
                        handleResponse(opId, response);
                    } else if (opId == 140) {
                        handleResponse(opId, response);
                    } else if (opId == 1007 && errorCode == 68) {
                        // Both 1007 cases close the activity when the alert is dismissed; other
                        // OpCodes for 1007 fall through to the final branch.
                        showInfoAlert(response.getString("OpDesc"), view -> finish());
                    } else if (opId == 1007 && errorCode == 72) {
                        showErrorAlert(response.getString("OpDesc"), view -> finish());
                    } else if (opId == 2002) {
                        // OpDesc is wrapped in an exception so that the base onError shows it as
                        // the message.
                        onError(opId, -1, new Exception(response.getString("OpDesc")));
                    } else if (opId == 10005) {
                        onError(opId, -1, new Exception(response.getString("OpDesc")));
                    } else if (opId == 10007) {
                        showErrorAlert(response.getString("OpDesc"), view -> finish());
                    } else if (opId == 2011111) {
                        handleResponse(opId, response);
                    } else if (opId == 187) {
                        handleResponse(opId, response);
                    } else if (opId == 72) {
                        // The base onError skips opId 72, so this message surfaces only through a
                        // subclass override.
                        onError(opId, -1, new Exception(response.getString("OpDesc")));
                    } else {
                        if (response.has("OpDesc")) {
                            showErrorAlert(response.getString("OpDesc"));
                        }
                    }
                }
            } else {
                handleResponse(opId, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from reading the JSON or from handleResponse ends here. errorId 4 is
            // used when the response text equals Invalid Service ignoring case, and 5 otherwise.
            if ("Invalid Service".equalsIgnoreCase(response.toString())) {
                onError(opId, 4, e);
            } else {
                onError(opId, 5, e);
            }

        }
    }

}
