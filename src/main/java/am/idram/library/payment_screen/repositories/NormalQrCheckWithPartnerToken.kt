/*
 * Keeps IdramResponseModel<CheckOneQrResponse>, from the qr_payment_screen package, available to
 * Gson despite type erasure.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.network.base.IdramResponseModel
import am.idram.library.qr_payment_screen.data.CheckOneQrResponse
import com.google.gson.reflect.TypeToken

class NormalQrCheckWithPartnerToken : TypeToken<IdramResponseModel<CheckOneQrResponse>>()
