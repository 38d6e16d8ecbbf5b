/*
 * Callback, held in CommonLibrary, that is told whether the app is in the foreground.
 */
package am.idram.library.base

interface UpdateForegroundListener {
    fun updateForegroundListener(isForeground: Boolean)
}
