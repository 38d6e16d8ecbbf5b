/*
 * Starts wallet top-up flows from a fragment by calling bank card APIs and, on success, opening a
 * refill activity. openIdBankAccountTopUp fetches payment sources and turns them into
 * PaymentMethod objects through parsePaymentMethods. It then passes the first one to
 * checkRefillFromIDBankAccountCard, which requests an amount range before opening the account-card
 * refill screen. openAttachCardsTopUp fetches the attached card list and opens the card refill
 * screen only when that list is non-empty. Every callback stops the fragment's loader, and a
 * no-internet dialog appears only for error type 2.
 */
package am.imwallet.android.home.util

import am.idram.library.base.BaseFragment
import am.imwallet.android.R
import am.imwallet.android.activity.refill.BankCardRefillActivity
import am.imwallet.android.activity.refill.RefillFromIDBankAccountsCardsActivity
import am.imwallet.android.api.ApiManager
import am.imwallet.android.api.BankCardApiManager
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.AmountRange
import am.imwallet.android.data.BankCardListResponseModel
import am.imwallet.android.data.PaymentMethod
import am.imwallet.android.data.banking.PaymentSource
import am.imwallet.android.data.orderCard.CardFiltredData
import am.imwallet.android.util.Helper
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Requests payment sources and, if any come back, hands the first parsed method to the refill
 * check; otherwise the user is told a bank account is required.
 */
fun openIdBankAccountTopUp(context: Context, baseFragment: BaseFragment) {
    val apiManager = BankCardApiManager(context, object : ApiManager.ApiListener {
        override fun onError(nTag: Int, nErrorType: Int, error: Exception?) {
            baseFragment.stopLoader()
            // Error types other than 2 only stop the loader and show nothing to the user.
            if (nErrorType == 2) {
                baseFragment.showErrorDialog(context.getString(R.string.no_internet_error_key))
            }
        }

        override fun onResponse(nTag: Int, response: JSONObject) {
            baseFragment.stopLoader()
            val paymentSources = parsePaymentMethods(response)

            // Only index 0 is used, and parsePaymentMethods has already sorted the sources, so
            // this is the first source in PaymentSource's natural order.
            if (paymentSources.isNotEmpty())
                checkRefillFromIDBankAccountCard(context, baseFragment, paymentSources[0])
            else {
                baseFragment.stopLoader()
                baseFragment.showNotification(context.getString(R.string.must_have_bank_account_info_key))
            }
        }
    })

    // The request is limited to a single currency, AMD.
    val activeCurrencies = ArrayList<String>()
    activeCurrencies.add("AMD")

    apiManager.getPaymentSources(
        false,
        true,
        true,
        false,
        false,
        Helper.getAuthToken(context),
        activeCurrencies,
        70
    )
}

/**
 * Parse payment methods from response
 * @param response API response
 * @return parsed payment methods
 */
private fun parsePaymentMethods(response: JSONObject): List<PaymentMethod> {
    val paymentMethods = ArrayList<PaymentMethod>()
    val paymentSources: ArrayList<PaymentSource> = ArrayList<PaymentSource>()
    // optJSONArray gives null when Result is missing or is not an array, so both cases end with an
    // empty list instead of an exception.
    val jsonResponse = response.optJSONArray("Result")
    if (jsonResponse != null && jsonResponse.length() > 0) {
        for (i in 0 until jsonResponse.length()) {
            // Each array element is turned back into its JSON text and decoded into a
            // PaymentSource.
            val paymentSource: PaymentSource = Gson().fromJson(
                jsonResponse.get(i).toString(),
                PaymentSource::class.java
            )
            paymentSources.add(paymentSource)
        }
    }

    if (paymentSources.isNotEmpty()) {
        // This sort depends on PaymentSource's own ordering, and that order decides which source
        // openIdBankAccountTopUp picks.
        paymentSources.sort()

        for (paymentSource in paymentSources) {
            val cardFilteredData = CardFiltredData()
            cardFilteredData.balance = paymentSource.balance
            cardFilteredData.bankAccount = paymentSource.accountNumber
            // Account type 3 is identified by its account number instead of a card id
            cardFilteredData.cardNumber =
                if (paymentSource.accountType == 3) paymentSource.accountNumber else paymentSource.cardId
            cardFilteredData.expiryDate = paymentSource.expiryDate
            cardFilteredData.url = paymentSource.imageUrl
            cardFilteredData.currency = paymentSource.currency
            // The flag is true for every account type except 3, and a null accountType also gives
            // true; for example, type 1 gives true and type 3 gives false.
            paymentMethods.add(
                PaymentMethod(
                    cardFilteredData,
                    paymentSource.accountType == null || paymentSource.accountType != 3
                )
            )
        }
    }

    return paymentMethods
}

fun openAttachCardsTopUp(context: Context, baseFragment: BaseFragment) {
    val apiManager = BankCardApiManager(context, object : ApiManager.ApiListener {
        override fun onError(nTag: Int, nErrorType: Int, error: Exception?) {
            // Any exception thrown by the loader or dialog calls is caught and dropped here.
            try {
                baseFragment.stopLoader()
                if (nErrorType == 2) {
                    baseFragment.showErrorDialog(context.getString(R.string.no_internet_error_key))
                }
            } catch (e: Exception) {

            }
        }

        override fun onResponse(nTag: Int, response: JSONObject) {
            baseFragment.stopLoader()
            val listFrom =
                Gson().fromJson<BankCardListResponseModel>(
                    response.toString(),
                    (BankCardListResponseModel::class.java)
                )
            // A null model or a null card list counts as zero cards, so the notification branch
            // runs.
            if ((listFrom?.bankCards?.size ?: 0) > 0) {
                val i = Intent(context, BankCardRefillActivity::class.java)
                context.startActivity(i)
            } else {
                // The notification is shown only while the fragment is attached.
                if (baseFragment.isAdded)
                    baseFragment.showNotification(context.getString(R.string.you_dont_have_any_attached_cards_msg_key))
            }
        }
    })
    baseFragment.startLoader()
    apiManager.getBankCardList(Helper.getAuthToken(context))
}

/**
 * Check refill from bank account card
 * @param context context
 * @param baseFragment fragment
 */
fun checkRefillFromIDBankAccountCard(
    context: Context,
    baseFragment: BaseFragment,
    paymentMethod: PaymentMethod?
) {
    // The response may carry an AmountRange object that is forwarded to the refill screen.
    val apiManager: PaymentApiManager = BankCardApiManager(context, object : ApiManager.ApiListener {
        override fun onError(nTag: Int, nErrorType: Int, error: Exception?) {
            baseFragment.stopLoader()
            if (nErrorType == 2)
                baseFragment.showErrorDialog(context.getString(R.string.no_internet_error_key))

        }

        override fun onResponse(nTag: Int, response: JSONObject) {
            baseFragment.stopLoader()
            val gson = Gson()
            var amountRange: AmountRange? = null
            val jsonResponse = response.optJSONObject("AmountRange")
            // If AmountRange is missing or fails to parse, amountRange stays null and the activity
            // still opens, just without that extra.
            if (jsonResponse != null) {
                try {
                    amountRange = gson.fromJson(jsonResponse.toString(), AmountRange::class.java)
                } catch (ex: Exception) {

                }

            }
            val refillFromIDBankAccountsCardIntent = Intent(
                context,
                RefillFromIDBankAccountsCardsActivity::class.java
            )
            refillFromIDBankAccountsCardIntent.putExtra(
                "payment_source_extra",
                paymentMethod
            )

            // The amount_range_extra key is added only when a range was parsed.
            if (amountRange != null)
                refillFromIDBankAccountsCardIntent.putExtra(
                    "amount_range_extra",
                    amountRange
                )
            context.startActivity(refillFromIDBankAccountsCardIntent)
        }
    })

    // The loader started here is stopped in whichever callback runs.
    baseFragment.startLoader()
    apiManager.checkRefillFromIDBankAccountCard(Helper.getAuthToken(context))
}
