/*
 * Gathers the services and helpers the collectors use into one constructor, where each parameter's
 * default is evaluated left to right and may read parameters declared above it. A value the caller
 * passes for an early parameter therefore flows into later defaults: a passed dispatcher reaches
 * contextWrapper and fetcher, and accessHolder, sessionTag and storeBuffer reach store, which in
 * turn reaches permissionHolder. Defaults are built once, so reassigning a var such as appContext,
 * strictMode or dispatcher later does not rebuild what was made from it. permissionParser is cast
 * to PermissionParser for the responseHolder default, so passing another type fails construction.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.location.Geocoder
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.UserManager
import android.telephony.TelephonyManager
import android.webkit.WebSettings
import kotlin.Pair
import kotlin.ranges.IntRange

/**
 * Services and collaborators shared by the collectors. Any argument left out falls back
 * to a default built from [appContext] or from the earlier arguments.
 */
class CollectorDependencies internal constructor(
    var appContext: Context,
    val featureNames: List<String>,
    val defaultRegion: String,
    val cacheEnabled: Boolean,
    val networkTimeouts: List<Pair<String, String>>,
    var strictMode: Boolean,
    var requestId: Long,
    // System services are fetched through D8871; a failed lookup leaves them null.
    val userManager: UserManager? = D8871 {
        /**
         * getSystemService returns null for a missing service, and the cast to a non-null type
         * then throws inside the block rather than yielding null.
         */
        appContext.getSystemService(Context.USER_SERVICE) as UserManager
    }.getOrDefault(null),
    val sensorManager: SensorManager? = D8871 {
        // No default below reads sensorManager, so its value reaches only code that reads the
        // property.
        appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }.getOrDefault(null),
    val packageManager: PackageManager? = D8871 { appContext.packageManager }.getOrDefault(null),
    val contentResolver: ContentResolver? = D8871 { appContext.contentResolver }.getOrDefault(null),
    var connectivityManager: ConnectivityManager? = D8871 {
        // The signalProvider default reads this value, so SignalFactory receives whatever ends up
        // here, null included.
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }.getOrDefault(null),
    val serverRegion: String? = D8871 { appContext.packageName }.getOrDefault(null),
    var locationManager: LocationManager? = D8871 {
        // This locationManager goes to both the dispatcher and locationProvider defaults. The
        // geocoder, built two parameters later, is the other service handed to the dispatcher.
        appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }.getOrDefault(null),
    var telephonyManager: TelephonyManager? = D8871 {
        // telephonyInfo is built from this value as it is, so a failed lookup gives TelephonyInfo
        // a null manager.
        appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }.getOrDefault(null),
    var geocoder: Geocoder? = D8871 { Geocoder(appContext) }.getOrDefault(null),
    var userAgent: String? = D8871 { WebSettings.getDefaultUserAgent(appContext) }.getOrDefault(null),
    val fingerprintFactory: JsonSink = DefaultJsonSink(),
    val baseUrl: String = "2.12.0",
    val environment: String = SlotRegistry.EnvironmentKey.value(),
    val retryRange: IntRange = defaultRetryRange(),
    val retryPolicy: SessionBuilder = SessionBuilder(),
    val eventReporter: CollectedInfo = InfoCollectors.collectedInfo(appContext),
    val metricsReporter: CombinedInfo = InfoCollectors.combinedInfo(appContext),
    val timerFactory: LocationRequest = defaultRequest,
    val slotRegistry: SlotRegistry = defaultSlots,
    val signalProvider: SignalFactory = SignalFactory(appContext, connectivityManager),
    val sensorSource: StateHolder = StateHolder(),
    val stateHolder: Any = StateSnapshot(),
    var dispatcher: SensorSource = SensorSource(appContext, locationManager, geocoder),
    val locationProvider: LocationProvider = LocationProvider(appContext, locationManager),
    val permissionProvider: LocationPermissionProvider = LocationPermissionProvider(appContext),
    val contextWrapper: ContextWrapper = ContextWrapper(
        dispatcher, permissionProvider
    ),
    val fetcher: LocationFetcher = LocationFetcher(
        dispatcher, permissionProvider, strictMode, requestId
    ),
    val telephonyInfo: TelephonyInfo = TelephonyInfo(telephonyManager),
    val accessHolder: AccessHolder = AgentAccessHolder(userAgent),
    var storeBuffer: StoreBuffer = StoreBuffer(),
    var sessionTag: String = SlotRegistry.SessionTagKey.value(),
    internal var store: FingerprintStore = FingerprintStore(accessHolder, sessionTag, storeBuffer),
    val permissionHolder: PermissionHolder = PermissionHolder(store),
    val responseCache: Any = ResponseCache(),
    var permissionParser: Any = PermissionParser(),
    val responseHolder: Any = ResponseResolver(
        permissionParser as PermissionParser
    ),
    var callbackStore: CallbackStore = CallbackStore(),
    val callbackDispatcher: CallbackDispatcher = CallbackDispatcher(callbackStore),
    val packageFilter: PackagePermissions = PackagePermissions(packageManager, serverRegion),
    var deviceSource: DeviceSource = DeviceSource(),
    val charTable: CharTable = CharTable(deviceSource),
    val valueHolder: ValueHolder = ValueHolder(deviceSource),
    val labelReader: ViewLabelReader = ViewLabelReader(deviceSource, appContext),
    val locationHolder: LocationRequestHolder = LocationRequestHolder(deviceSource)
) {
    // Shared defaults, read only when a constructor call leaves timerFactory or slotRegistry out.
    companion object {
        @JvmField
        var defaultRequest: LocationRequest = LocationRequest(
            false, 1500L, 30, 5000, false, 1500L, 30, 5000, true, true, 100L, 1, false, true
        )

        /**
         * Follows the same rule as defaultRequest: it is read once per construction, and only when
         * slotRegistry is not passed.
         */
        @JvmField
        var defaultSlots: SlotRegistry = SlotRegistry.Initial
    }
}
