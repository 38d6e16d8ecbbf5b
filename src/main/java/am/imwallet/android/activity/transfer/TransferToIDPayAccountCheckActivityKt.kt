/*
 * Two file-private integer constants, visible only within this file.
 */
package am.imwallet.android.activity.transfer

private const val CONTACTS_REQUEST_CODE = 101

private const val RC_CONTACT_PERMISSION = 1
