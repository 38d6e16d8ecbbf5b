package am.imwallet.android.add_child.fragments

/**
 * Top-level const values are compile-time constants visible package-wide.
 */
const val CALENDAR_AVAILABLE_START_END = 6
const val CALENDAR_AVAILABLE_START_YEAR = 17
