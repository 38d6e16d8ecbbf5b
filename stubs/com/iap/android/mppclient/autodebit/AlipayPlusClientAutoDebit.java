// Stand-in for the payment-network client's auto-debit entry (com.iap.android.mppclient.autodebit.AlipayPlusClientAutoDebit,
// outside code the tree lacks), written from SignContractManager, which reads the app's autoDebitService from it.
// Nothing in the tree sets one, so signing reports PARAM_ILLEGAL as SignContractManager is written to.
package com.iap.android.mppclient.autodebit;

public class AlipayPlusClientAutoDebit {
    private static final AlipayPlusClientAutoDebit instance = new AlipayPlusClientAutoDebit();

    public volatile AutoDebitService autoDebitService;

    public static AlipayPlusClientAutoDebit getInstance() {
        return instance;
    }
}
