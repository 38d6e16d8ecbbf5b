/*
 * Mutable balance-display settings that Gson maps from snake_case JSON keys: wallet, rocket line
 * and tooltip flags, a per-key account visibility map and a selected section.
 */
package am.idram.library.authorization.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for keys missing from the JSON.
 */
data class UserBalanceSettings(
    @SerializedName("show_wallet_balance")
    var showWalletBalance: Boolean = true,
    @SerializedName("show_rocket_line_balance")
    var showRocketLineBalance: Boolean = true,
    @SerializedName("show_tooltip")
    var showToolTip: Boolean = true,
    @SerializedName("cards_balance_map")
    var bankAccountsBalanceMap: MutableMap<String, Boolean> = mutableMapOf(),
    @SerializedName("selected_banking_section")
    var selectedBankingSection: Int = 1
)
