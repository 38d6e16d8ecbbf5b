/*
 * Holds five integer layout settings as one immutable data value.
 */
package am.idram.library.util

data class LayoutSettings(
    val showCircles: Int,
    val showAuthorizationLogo: Int,
    val showOnBoardingBackground: Int,
    val showOnBoardingEmoji: Int,
    val showLogo: Int
)
