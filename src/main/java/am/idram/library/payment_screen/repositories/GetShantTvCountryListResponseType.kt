/*
 * Keeps IdramResponseModel<List<ShantCountryChooserDataClass>> intact at runtime so Gson builds a
 * typed country list.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.network.base.IdramResponseModel
import am.idram.library.service_new.data.ShantCountryChooserDataClass
import com.google.gson.reflect.TypeToken

class GetShantTvCountryListResponseType : TypeToken<IdramResponseModel<List<ShantCountryChooserDataClass>>>() {

}
