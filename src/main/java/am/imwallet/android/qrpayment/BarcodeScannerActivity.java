/*
 * Declares an empty class with no fields or methods.
 */
package am.imwallet.android.qrpayment;

public class BarcodeScannerActivity {
}
