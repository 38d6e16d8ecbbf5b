/*
 * Forwards a dialog button click, with its dialog and button index, to LoanRepaymentActivity's
 * static success-dialog handler along with the activity given at construction.
 */
package am.imwallet.android.activity.payment.loanpayments;

import android.content.DialogInterface;

public final class LoanRepaymentClickListener implements DialogInterface.OnClickListener {

    private final LoanRepaymentActivity activity;

    public LoanRepaymentClickListener(LoanRepaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LoanRepaymentActivity.onPaymentSuccessDialogClick(activity, dialog, which);
    }
}
