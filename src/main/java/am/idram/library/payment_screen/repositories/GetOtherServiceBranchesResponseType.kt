/*
 * Preserves IdramResponseModel<List<OtherServiceBranch>> so Gson parses branch entries as typed
 * objects.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.network.base.IdramResponseModel
import am.idram.library.payment_screen.adapter.OtherServiceBranch
import com.google.gson.reflect.TypeToken

class GetOtherServiceBranchesResponseType :

    TypeToken<IdramResponseModel<List<OtherServiceBranch>>>() {}
