/*
 * Process-wide settings that the host app fills in: app identity and version, server URLs, payment
 * site ids, app type, build type and a foreground listener. BaseActivity reads applicationTye and
 * buildType in onCreate and onResume, so they need to be set before the first activity starts. Two
 * view models are fetched lazily from Koin and then kept for the life of the process.
 */
package am.idram.library.base

import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.util.ApplicationTye

import org.koin.core.context.GlobalContext

object CommonLibrary {
    var appAgent = ""
    var appLastUpdate = ""
    var appVersion = ""
    /**
     * JvmName removes the "get"/"set" prefix from the generated accessor. This frees the JVM
     * signature for the explicit getter or setter below and avoids a declaration clash.
     */
    @get:JvmName("appBaseUrl")
    var appBaseUrl = ""
    @set:JvmName("socketBaseUrl")
    var socketBaseUrl = ""
    var cashBaseBackUrl = ""
    @get:JvmName("alipaySiteName")
    @set:JvmName("alipaySiteName")
    var alipaySiteName = ""
    @get:JvmName("alipayId")
    @set:JvmName("alipayId")
    var alipayId = ""
    @get:JvmName("applicationId")
    var applicationId = ""
    @get:JvmName("applicationTye")
    var applicationTye: ApplicationTye = ApplicationTye.JUNIOR

    @set:JvmName("fingerPrintID")
    var fingerPrintID = ""
    @set:JvmName("buildType")
    var buildType = ""

    @get:JvmName("updateForegroundListener")
    var updateForegroundListener: UpdateForegroundListener? = null

    /**
     * One instance for the whole process, taken from Koin on first use, so the screens that read
     * it share its state.
     */
    val payAndTransferViewModel: PayAndTransferViewModel by lazy { GlobalContext.get().get() }
    /**
     * Same lazy, process-wide lookup as payAndTransferViewModel.
     */
    val groupServiceComposeViewModel: GroupsComposeViewModel by lazy { GlobalContext.get().get() }
    var isGroupCreated = false

    // Java-style accessors, as the app's start-up code and some screens call them.
    fun getAppBaseUrl(): String = appBaseUrl
    fun getApplicationId(): String = applicationId
    fun getApplicationTye(): ApplicationTye = applicationTye
    fun getAlipayId(): String = alipayId
    fun getAlipaySiteName(): String = alipaySiteName
    fun getUpdateForegroundListener(): UpdateForegroundListener? = updateForegroundListener
    fun setBuildType(buildType: String) { this.buildType = buildType }
    fun setFingerPrintID(fingerPrintID: String) { this.fingerPrintID = fingerPrintID }
    fun setSocketBaseUrl(socketBaseUrl: String) { this.socketBaseUrl = socketBaseUrl }
    fun setAlipayId(alipayId: String) { this.alipayId = alipayId }
    fun setAlipaySiteName(alipaySiteName: String) { this.alipaySiteName = alipaySiteName }
}
