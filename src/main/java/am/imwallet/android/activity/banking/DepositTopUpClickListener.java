/*
 * Forwards dialog button clicks to DepositTopUpActivity.onAlertButtonClick, passing the stored
 * activity along with the dialog and the clicked button's index.
 */
package am.imwallet.android.activity.banking;

import android.content.DialogInterface;

public final class DepositTopUpClickListener implements DialogInterface.OnClickListener {
    public final DepositTopUpActivity activity;

    public DepositTopUpClickListener(DepositTopUpActivity depositTopUpActivity) {
        this.activity = depositTopUpActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DepositTopUpActivity.onAlertButtonClick(this.activity, dialogInterface, i);
    }
}
