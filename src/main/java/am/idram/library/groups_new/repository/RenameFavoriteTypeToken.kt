/*
 * Gson type token for a String-payload IdramResponseModel, the same shape the delete tokens use.
 */
package am.idram.library.groups_new.repository

import am.idram.library.network.base.IdramResponseModel

import com.google.gson.reflect.TypeToken

internal class RenameFavoriteTypeToken : TypeToken<IdramResponseModel<String>>()
