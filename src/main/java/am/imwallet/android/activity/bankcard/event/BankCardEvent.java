/*
 * Event holding a card count that is fixed at construction and has no setter;
 * BankCardsListLoadedEvent passes up its list size.
 */
package am.imwallet.android.activity.bankcard.event;

public class BankCardEvent {

    int cardCount ;

    public BankCardEvent(int count) {
        this.cardCount = count;
    }

    public int getCardCount() {
        return cardCount;
    }
}
