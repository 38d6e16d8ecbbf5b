/*
 * Event carrying a list of card models, with the inherited count taken from the list size when the
 * event is built.
 */
package am.imwallet.android.activity.bankcard.event;

import am.imwallet.android.data.BankCardModel;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class BankCardsListLoadedEvent extends BankCardEvent {

    private List<BankCardModel> bankCars;

    /**
     * The list must not be null, because size() is called on it at once; the count stays fixed
     * even if the caller later changes the list.
     */
    public BankCardsListLoadedEvent(@NonNull List<BankCardModel> bankCars) {
        super(bankCars.size());
        this.bankCars = bankCars;
    }

    public List<BankCardModel> getBankCars() {
        // Returns a new copy on each call, so a receiver that edits the result leaves the event's
        // own list unchanged.
        return new ArrayList<>(bankCars);
    }
}
