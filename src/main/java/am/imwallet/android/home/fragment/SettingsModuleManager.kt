package am.imwallet.android.home.fragment

import am.idram.library.base.CommonLibrary

/**
 * Addresses of the settings module's pages.
 */
object SettingsModuleManager {
    /** The page where the user's data is imported for identity verification. */
    fun getDataImportBaseURL(): String = CommonLibrary.appBaseUrl
}
