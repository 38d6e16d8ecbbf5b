/*
 * Education service kinds, each tied to a fixed integer type code.
 */
package am.idram.library.service_new.data

enum class EduServiceType(val type: Int) {
    TUITION(0),
    CONDOMINIUM(2)
}
