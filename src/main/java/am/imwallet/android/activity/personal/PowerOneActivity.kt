package am.imwallet.android.activity.personal

private const val INITIAL_REQUEST_COUNTER = 2
