/*
 * Declares exactly three constants, HOME, MORE and OTHER, with no properties.
 */
package am.idram.library.util

enum class VerificationOpenSourceType {

    HOME,

    MORE,

    OTHER

}
