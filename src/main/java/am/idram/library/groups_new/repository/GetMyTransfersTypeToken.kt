/*
 * Gson type token for an IdramResponseModel holding a list of MyTransferModel, with the element
 * type kept at runtime.
 */
package am.idram.library.groups_new.repository

import am.idram.library.group.data.response_model.MyTransferModel
import am.idram.library.network.base.IdramResponseModel

import com.google.gson.reflect.TypeToken

internal class GetMyTransfersTypeToken : TypeToken<IdramResponseModel<List<MyTransferModel>>>()
