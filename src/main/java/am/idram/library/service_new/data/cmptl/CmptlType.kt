/*
 * Maps two company kinds to fixed integer codes, 1 and 2.
 */
package am.idram.library.service_new.data.cmptl

enum class CmptlType(val type: Int) {
    LEGAL(1),
    INDVD(2)
}
