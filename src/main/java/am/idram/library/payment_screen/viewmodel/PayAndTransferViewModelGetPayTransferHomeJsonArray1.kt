/*
 * Captures the full generic type so Gson can read a JSON array into
 * ArrayList<PayTransferSectionModel>.
 */
package am.idram.library.payment_screen.viewmodel

import am.idram.library.payment_screen.data.PayTransferSectionModel

import com.google.gson.reflect.TypeToken

internal class PayAndTransferViewModelGetPayTransferHomeJsonArray1 : TypeToken<ArrayList<PayTransferSectionModel>>()
