/*
 * Lets Gson parse a bare JSON array into a List of CountriesResponseDataModel, keeping the element
 * type.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.service_new.data.CountriesResponseDataModel
import com.google.gson.reflect.TypeToken

class GetClientCountriesResponseType :

    TypeToken<List<CountriesResponseDataModel>>() {

}
