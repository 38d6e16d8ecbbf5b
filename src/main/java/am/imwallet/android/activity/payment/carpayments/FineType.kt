/*
 * Lists the three kinds of car fine that the payment code tells apart.
 */
package am.imwallet.android.activity.payment.carpayments

enum class FineType {

    TECHNICAL_DEVICE,

    PATROL_SERVICE,

    TECH_INSPECTION_AND_OTHER
}
