/*
 * Builds the address of the Visa Direct agreement page from the app's base API URL and the user's
 * saved language.
 */
package am.imwallet.android.visa_direct_transfer_screen.viewModel

import am.idram.library.base.BaseViewModel
import am.idram.library.util.AppLanguage
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager

import android.content.Context

import com.google.gson.Gson

class VisaDirectViewModel constructor(
    private val preferencesManager: PreferencesManager,
    private val networkSystemManager: NetworkSystemManager
) : BaseViewModel() {

    fun getAgreementUrl(context: Context): String {
        val appBaseUrlWithApi = networkSystemManager.getAppBaseUrlWithApi()
        // The selected language is stored as JSON; English is used when none is stored
        val language = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("selectedLanguage", ""),
            AppLanguage::class.java
        )
        // The language's backendName, not the enum itself, is passed as the last argument, and
        // constantUrl joins it with the base URL and the "visa_direct_agreement" key.
        return networkSystemManager.constantUrl(context,
            appBaseUrlWithApi,
            "visa_direct_agreement",
            (language ?: AppLanguage.ENGLISH).backendName)
    }
}
