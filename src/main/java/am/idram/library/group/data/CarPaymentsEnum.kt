/*
 * Gives each car payment kind an orderId number.
 */
package am.idram.library.group.data

enum class CarPaymentsEnum(val orderId: Int) {

    CAR_PARKING(1),
    ROAD_POLICE_FINES(3),
    CMTPL(4),
    /**
     * CAR_TAXES is declared last but has orderId 2, so its ordinal and its orderId differ.
     */
    CAR_TAXES(2);

}
