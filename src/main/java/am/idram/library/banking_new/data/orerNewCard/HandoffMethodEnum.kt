/*
 * Ways a card can be handed off, each with a fixed index.
 */
package am.idram.library.banking_new.data.orerNewCard

enum class HandoffMethodEnum(val index:Int) {
    DELIVERY(0), PICK_UP_AT_BRANCH(1), PICK_UP_AT_POST(2)
}
