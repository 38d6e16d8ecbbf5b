/*
 * Issues cashback requests through the inherited executeCashBack, passing a device id instead of
 * an auth token and "get" with true on every call. The endpoint URLs are built from
 * Helper.CASHBACK_URL once, when the companion initializes.
 */
package am.imwallet.android.api

import am.imwallet.android.util.Helper
import android.content.Context

class PartnersApiManager(context: Context?, apiListener: ApiManager.ApiListener) : ApiManager(context, apiListener) {
    fun getCategories(deviceId: String) {
        val parameters = HashMap<String, Any>()
        executeCashBack(PARTNER_CATEGORIES, ID_GET_CATEGORIES, parameters, deviceId, "get", true)
    }

    fun getMerchantList(params: Map<String, Any>,deviceId: String) {
        executeCashBack(MERCHANT_LIST, ID_GET_MERCHANT_LIST, params, deviceId, "get", true)
    }

    /**
     * Takes nullable map values, unlike getMerchantList, so callers can include null entries.
     */
    fun getPartnerDetails(params: Map<String, Any?>,deviceId: String) {
        executeCashBack(MERCHANT_DETAILS, ID_GET_MERCHANT_DETAILS, params, deviceId, "get", true)
    }

    companion object {
        val PARTNER_CATEGORIES = Helper.CASHBACK_URL + "/Mobile/GetCategories"
        val MERCHANT_LIST = Helper.CASHBACK_URL + "/Mobile/GetLocations"
        val MERCHANT_DETAILS = Helper.CASHBACK_URL + "/Mobile/Company"
        @JvmStatic
        val ID_GET_CATEGORIES = 900
        @JvmStatic
        val ID_GET_MERCHANT_LIST = 901
        @JvmStatic
        val ID_GET_MERCHANT_DETAILS = 902
    }
}
