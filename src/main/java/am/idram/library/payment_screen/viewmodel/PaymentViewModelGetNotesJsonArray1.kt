/*
 * Captures ArrayList<String> so Gson can parse a JSON array of notes.
 */
package am.idram.library.payment_screen.viewmodel

import com.google.gson.reflect.TypeToken

internal class PaymentViewModelGetNotesJsonArray1 : TypeToken<ArrayList<String>>()
