/*
 * Declares the same two request codes as the category activity, private to this file.
 */
package am.imwallet.android.partners.activity

private const val LOCATION_REQUEST_CODE = 10
private const val OPEN_SETTINGS_REQUEST_CODE = 11
