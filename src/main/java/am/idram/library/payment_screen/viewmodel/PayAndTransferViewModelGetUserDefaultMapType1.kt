/*
 * Captures Map<String, UserDefaultAccount> so Gson can parse a JSON object into that map type.
 */
package am.idram.library.payment_screen.viewmodel

import am.idram.library.payment_screen.data.UserDefaultAccount

import com.google.gson.reflect.TypeToken

internal class PayAndTransferViewModelGetUserDefaultMapType1 : TypeToken<Map<String, UserDefaultAccount>>()
