/*
 * Integer rocket line type codes, reached from Java through class RocketLineDataKt.
 */
@file:JvmName("RocketLineDataKt")

package am.idram.library.payment_screen.data

const val ROCKET_LINE_TYPE_NORMAL = 1
const val ROCKET_LINE_TYPE_ANUIENTY = 2
