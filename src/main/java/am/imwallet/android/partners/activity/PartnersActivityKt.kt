/*
 * Holds two request codes declared private at top level, so only code in this file can see them.
 */
package am.imwallet.android.partners.activity

private const val LOCATION_REQUEST_CODE = 10
private const val OPEN_SETTINGS_REQUEST_CODE = 11
