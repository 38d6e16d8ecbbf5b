/*
 * Gson type token for a String-payload IdramResponseModel, the same type DeleteGroupTypeToken
 * describes.
 */
package am.idram.library.groups_new.repository

import am.idram.library.network.base.IdramResponseModel

import com.google.gson.reflect.TypeToken

internal class DeleteItemFromGroupTypeToken : TypeToken<IdramResponseModel<String>>()
