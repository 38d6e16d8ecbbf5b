package am.idram.library.base

import am.idram.library.util.ApplicationTye

/**
 * Process-wide settings that stay empty until assigned. BaseActivity compares buildType with
 * "LiveForStore" and reads applicationTye.
 */
object CommonLibrary {
    var appAgent = ""
    var appLastUpdate = ""
    var appVersion = ""
    var appBaseUrl = ""
    var socketBaseUrl = ""
    var cashBaseBackUrl = ""
    var alipaySiteName = ""
    var alipayId = ""
    var applicationId = ""
    var applicationTye: ApplicationTye = ApplicationTye.JUNIOR

    var fingerPrintID = ""
    var buildType = ""

    var updateForegroundListener: UpdateForegroundListener? = null
}
