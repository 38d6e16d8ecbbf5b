/*
 * Maps each car-related service to the string value that identifies its action.
 */
package am.idram.library.group.data

enum class ActionValueEnum(val value: String) {

    PARKING_SERVICE("Parking"),
    CAR_TAX_SERVICE("CarTax"),
    ROAD_POLICE_FINES_SERVICE("RoadPoliceOtherFines"),
    CMPTL_SERVICE("openAppaView")

}
