package am.idram.library.settings.data

import am.idram.library.R
import androidx.appcompat.app.AppCompatDelegate

/**
 * Each id is the matching AppCompatDelegate night-mode constant, since SettingsAppModeFragment
 * passes the id straight to setDefaultNightMode.
 */
enum class AppMode(internal val value: SettingsRecyclerModel) {
    SYSTEM(
        SettingsRecyclerModel(
            id = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM.toString(),
            imageNameRes = R.string.system_mode_key
        )
    ),
    DARK(
        SettingsRecyclerModel(
            id = AppCompatDelegate.MODE_NIGHT_YES.toString(),
            imageNameRes = R.string.dark_mode_key
        )
    ),
    LIGHT(
        SettingsRecyclerModel(
            id = AppCompatDelegate.MODE_NIGHT_NO.toString(),
            imageNameRes = R.string.light_mode_key
        )
    );

    companion object {
        /**
         * An id that matches no mode gives SYSTEM.
         */
        fun getFromId(id: Int): AppMode {
            return entries.firstOrNull { it.value.id.toInt() == id } ?: SYSTEM
        }
    }
}
