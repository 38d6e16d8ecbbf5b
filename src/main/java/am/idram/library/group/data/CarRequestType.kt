/*
 * Pairs each car request type string with an integer value; the values repeat, so a value alone
 * does not identify a type.
 */
package am.idram.library.group.data

enum class CarRequestType(val type: String, val value: Int) {

    IS_SUBSCRIBED("isSubscribed", 0),
    ASWA_BY_CAR("getAswaByCar", 2),
    REMOVE("remove", 1),
    SUBSCRIBE("subscribe", 0),
    VIOLATIONS("getviolations", 100),
    GET_CARS("getcars", 1);

}
