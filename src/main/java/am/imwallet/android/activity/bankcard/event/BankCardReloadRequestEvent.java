/*
 * Empty marker object with no fields, so only its type carries meaning to a receiver.
 */
package am.imwallet.android.activity.bankcard.event;

public class BankCardReloadRequestEvent {

    public BankCardReloadRequestEvent() {
    }
}
