/*
 * Holds a close callback in a data class marked Serializable.
 */
package am.idram.library.transactions.fragments

import java.io.Serializable

data class CalendarButtonAction(val onClose: () -> Unit) : Serializable
