/*
 * Handles server replies in the identity flow. Any response other than request id 8 is checked for
 * OpCode 0, and on success a user-data request is made through the authorization manager held in
 * the shared reference cell. The reply to that request, id 8, shows a success dialog whose
 * callback routes the user according to where the flow was opened from. Errors and non-zero
 * OpCodes show an alert whose action opens the profile and calls finishAffinity. The manager is
 * read from the cell when the response arrives, so the cell must be filled before then.
 */
package am.imwallet.android.iddetectionnew

import am.idram.library.authorization.data.OpenFrom
import am.idram.library.authorization.data.response_model.UserAccount
import am.imwallet.android.R
import am.imwallet.android.activity.ClientPassportInfoActivity
import am.imwallet.android.activity.bankcard.AttachCardActivity
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.activity.personal.BecomePremiumOrPlusActivity
import am.imwallet.android.activity.personal.PrizeInfoActivity
import am.imwallet.android.api.ApiManager
import am.imwallet.android.api.AuthorizationManager
import am.imwallet.android.data.ClientData
import am.imwallet.android.util.DialogUtils
import am.imwallet.android.util.Helper

import android.app.Activity
import android.content.Intent

import kotlin.jvm.internal.Ref

import org.json.JSONObject

class ShowResultsApiListener(
    private val activity: IdDetectionMainActivity,
    private val authorizationRef: Ref.ObjectRef<*>
) : ApiManager.ApiListener {

    /**
     * The progress dialog is dismissed first for every error code.
     */
    override fun onError(id: Int, errorCode: Int, throwable: Exception?) {
        activity.dismissProgressDialog()
        // Code 2 gets a fixed no-internet message, and every other code shows the exception's
        // message.
        when (errorCode) {
            // no internet connection
            2 -> {
                activity.showErrorAlert(activity.getString(R.string.no_internet_error_key)) {
                    activity.openProfile()
                    activity.finishAffinity()
                }
            }
            else -> {
                // With no exception, or one with an empty message, no alert appears and the user
                // stays on this screen with the dialog already closed.
                if (throwable != null && !Helper.isEmpty(throwable.message)) {
                    activity.showErrorAlert(throwable.message) {
                        activity.openProfile()
                        activity.finishAffinity()
                    }
                }
            }
        }
    }

    override fun onResponse(requestId: Int, response: JSONObject) {
        // user data request
        if (requestId == 8) {
            val userAccount = UserAccount.instance
            // The Armenian name field is used only when the language is exactly "hy"; any other
            // language uses the English field.
            val isHy = "hy" == activity.language
            val firstName = if (isHy) userAccount?.firstName else userAccount?.firstNameEN

            DialogUtils.showSuccessDialog(
                activity,
                activity.getString(R.string.congratulations_key) + ' ' + firstName + " !",
                activity.getString(R.string.you_have_become_premium_plus_user_key),
                activity.getString(R.string.premium_plus_user_warnings_key),
                R.drawable.congratulation_premium_plus
            ) {
                // The dialog callback first routes by the open-from extra of the launching intent.
                // Without that extra, a pending synchronization source leads to passport info, and
                // otherwise to personal details.
                if (activity.getIntent().hasExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM)) {
                    val openFrom =
                        activity.getIntent().getSerializableExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM)
                    // ATTACH_CARD, PAYMENT_SYNC_FLOW and BANK_CARD_SYNC only return RESULT_OK to
                    // the caller; the other recognised values start a screen.
                    if (openFrom == OpenFrom.CAR_DRAW) {
                        val intent = Intent(activity, PrizeInfoActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                        // This activity is not finished here; FLAG_ACTIVITY_CLEAR_TOP removes it
                        // only if PrizeInfoActivity is already below it in the task.
                        activity.startActivity(intent)
                    } else if (openFrom == OpenFrom.ATTACH_CARD) {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    } else if (openFrom == OpenFrom.ATTACH_CARD_PAYMENT_FLOW) {
                        val intent = Intent(activity, AttachCardActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            putExtra("isFromPaymentPage", true)
                        }
                        activity.startActivity(intent)
                        activity.finish()
                    } else if (openFrom == OpenFrom.PAYMENT_SYNC_FLOW) {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    } else if (openFrom == OpenFrom.BANK_CARD_SYNC) {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    } else if (openFrom == OpenFrom.MAIN_ACTIVITY_HOME) {
                        val intent = Intent(activity, MainActivity::class.java).apply {
                            // Tab index 0 is requested for the main screen, and finishAffinity
                            // then removes this flow from the task.
                            putExtra("selectedTabIndex", 0)
                        }
                        activity.startActivity(intent)
                        activity.finishAffinity()
                    } else {
                        // A null or unrecognised open-from value falls back to personal details.
                        activity.openPersonalDetailsPage()
                        activity.finishAffinity()
                    }
                } else if (ClientData.getInstance().synchronizationOpenSource != null) {
                    activity.startActivity(
                        Intent(
                            activity,
                            ClientPassportInfoActivity::class.java
                        )
                    )
                    activity.finishAffinity()
                } else {
                    activity.openPersonalDetailsPage()
                    activity.finishAffinity()
                }
            }
            // Returning here keeps the user-data reply from going through the OpCode check below.
            return
        }

        // optInt returns 0 when OpCode is missing or not numeric, so such a response counts as
        // success.
        if (response.optInt("OpCode") == 0) {
            // If the element is null or not an AuthorizationManager, the user-data request is
            // skipped and this listener shows no dialog.
            val authorizationManager = authorizationRef.element as? AuthorizationManager
            authorizationManager?.getUserData(Helper.getAuthToken(activity))
        } else {
            // OpDesc is read with optString, so a missing description still produces an alert.
            activity.showErrorAlert(response.optString("OpDesc")) {
                activity.openProfile()
                activity.finishAffinity()
            }
        }
    }
}
