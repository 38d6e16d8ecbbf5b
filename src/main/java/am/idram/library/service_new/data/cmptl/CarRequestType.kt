/*
 * Type codes repeat: two constants share 0 and two share 1.
 */
package am.idram.library.service_new.data.cmptl

enum class CarRequestType(val type: Int) {
    IS_SUBSCRIBED(0),
    SUBSCRIBE(0),
    REMOVE(1),
    ASWA_BY_CAR(2),
    GET_CARS(1)
}
