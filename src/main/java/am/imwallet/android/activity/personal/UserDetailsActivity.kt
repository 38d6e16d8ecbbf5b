package am.imwallet.android.activity.personal

/**
 * Request codes in this file must stay distinct so results can be matched.
 */
private const val CAMERA_REQUEST_CODE = 10
private const val OPEN_CAMERA_REQUEST = 11
private const val PICK_IMAGE = 12
private const val OPEN_SETTINGS_REQUEST_CODE = 13
