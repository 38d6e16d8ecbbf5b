/*
 * Preserves the type IdramResponseModel<List<CreditOrganizationModel>> so Gson builds a typed list
 * inside the envelope.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.network.base.IdramResponseModel
import am.idram.library.service_new.data.CreditOrganizationModel
import com.google.gson.reflect.TypeToken

class GetCreditOrganizationsResponseType :

    TypeToken<IdramResponseModel<List<CreditOrganizationModel>>>() {}
