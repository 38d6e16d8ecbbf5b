/*
 * Preserves the generic IdramResponseModel<RateInfoModel> at runtime so Gson can deserialize the
 * nested rate payload.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.network.base.IdramResponseModel
import am.idram.library.payment_screen.data.RateInfoModel
import com.google.gson.reflect.TypeToken

class GetCurrencyRateMobileToken : TypeToken<IdramResponseModel<RateInfoModel>>()
