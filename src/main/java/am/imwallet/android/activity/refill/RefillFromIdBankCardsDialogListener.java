/*
 * Forwards a dialog button click, with its dialog and button index, to the activity's static
 * goToMainScreen method for the activity given at construction.
 */
package am.imwallet.android.activity.refill;

import android.content.DialogInterface;

public final class RefillFromIdBankCardsDialogListener implements DialogInterface.OnClickListener {
    public final RefillFromIDBankAccountsCardsActivity activity;

    public RefillFromIdBankCardsDialogListener(RefillFromIDBankAccountsCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RefillFromIDBankAccountsCardsActivity.goToMainScreen(activity, dialog, which);
    }
}
