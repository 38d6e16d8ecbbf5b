/*
 * Event wrapping one boolean flag that is set at construction and read through isUpdate.
 */
package am.imwallet.android.activity.bankcard.event;

public class UpdateMyLoansEvent {

    private boolean update;

    public UpdateMyLoansEvent(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }
}
