package am.imwallet.android.activity.personal

private const val PAYMENTS_WITH_PIN_CODE = 20
/**
 * Derived from the previous code, so it is 21.
 */
private const val OPEN_APP_WITH_PIN_CODE = PAYMENTS_WITH_PIN_CODE + 1
