/*
 * Gson type token for IdramResponseModel<String>, the same type RenameFavoriteTypeToken describes.
 */
package am.idram.library.groups_new.repository

import am.idram.library.network.base.IdramResponseModel

import com.google.gson.reflect.TypeToken

internal class RenameGroupTypeToken : TypeToken<IdramResponseModel<String>>()
