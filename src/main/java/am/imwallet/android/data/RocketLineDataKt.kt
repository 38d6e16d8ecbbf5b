/*
 * Top-level integer constants. JvmName names their Java class RocketLineDataKt.
 */
@file:JvmName("RocketLineDataKt")

package am.imwallet.android.data

const val ROCKET_LINE_TYPE_NORMAL = 1
const val ROCKET_LINE_TYPE_ANUIENTY = 2
