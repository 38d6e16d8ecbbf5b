/*
 * Gson type token for an IdramResponseModel that carries a String payload.
 */
package am.idram.library.groups_new.repository

import am.idram.library.network.base.IdramResponseModel

import com.google.gson.reflect.TypeToken

internal class DeleteGroupTypeToken : TypeToken<IdramResponseModel<String>>()
