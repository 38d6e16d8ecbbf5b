package am.imwallet.android.activity.personal

/**
 * Must differ from the other request codes this fragment uses.
 */
private const val USER_DETAILS_REQUEST_CODE = 9
