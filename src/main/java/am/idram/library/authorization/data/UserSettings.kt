/*
 * Holds per-user preferences and flags as one mutable data class whose JSON keys are fixed by Gson
 * @SerializedName annotations, so renaming a property leaves the serialized format unchanged.
 * Every parameter has a default, so a bare UserSettings() gives the starting state.
 */
package am.idram.library.authorization.data

import am.idram.library.settings.data.AppIconModel
import com.google.gson.annotations.SerializedName

/**
 * Nested maps are keyed by String: selectedServices holds Int values and selectedBonusCards
 * Boolean values per inner key. The JSON key selectedFuelCards is bound to the nullable
 * isFuelCardsActive, which stays null until assigned. pinPageOpenTimer and
 * undefinedUserSuggestionTime start at -1.
 */
data class UserSettings(
    @SerializedName("show_balance")
    var showBalance: Boolean = false,

    @SerializedName("app_mode")
    var appModeId: Int = 1,

    @SerializedName("need_to_recreate")
    var needToRecreate: Boolean = false,

    @SerializedName("user_app_icon")
    var userAppIcon: AppIconModel = AppIconModel(),

    @SerializedName("open_app_with_pin")
    var openAppWithPin: Boolean = true,

    @SerializedName("pay_with_pin")
    var payWithPin: Boolean = true,

    @SerializedName("face_id_enable")
    var faceIdEnable: Boolean = false,

    @SerializedName("first_login")
    var firstLogin: Boolean = true,

    @SerializedName("pin_page_open_timer")
    var pinPageOpenTimer: Long = -1,

    @SerializedName("one_signal_id")
    var userOneSignalId: String? = null,

    @SerializedName("is_device_registered")
    var isDeviceRegistered: Boolean = false,

    @SerializedName("is_one_dram_dialog_shown")
    var isOneDramDialogShown: Boolean = false,

    @SerializedName("show_birthday")
    var showBirthday: Boolean = true,

    @SerializedName("allow_screenshots_enabled")
    var allowScreenshots: Boolean = false,

    @SerializedName("userBalanceSettings")
    var balanceSettingsMap: MutableMap<String, UserBalanceSettings> = mutableMapOf(),

    @SerializedName("selectedServices")
    var selectedServices: MutableMap<String, MutableMap<String, Int>> = mutableMapOf(),

    @SerializedName("selectedBonusCards")
    var selectedBonusCards: MutableMap<String, MutableMap<String, Boolean>> = mutableMapOf(),

    @SerializedName("selectedFuelCards")
    var isFuelCardsActive: Boolean? = null,

    @SerializedName("undefined_user_suggestion")
    var undefinedUserSuggestionTime: Long = -1
)
