/*
 * Declares two constants; the declaration order fixes their ordinals, CUSTOMER_ID as 0 and PHONE
 * as 1.
 */
package am.imwallet.android.util;

public enum UtilityPaymentSearchPolicy {
    CUSTOMER_ID, PHONE
}
