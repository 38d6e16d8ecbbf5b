/*
 * Gson type token describing an IdramResponseModel whose payload is a list of Memo entries.
 */
package am.idram.library.groups_new.repository

import am.idram.library.bookmark_manager.Memo
import am.idram.library.network.base.IdramResponseModel

import com.google.gson.reflect.TypeToken

internal class GetAllBookmarksTypeToken : TypeToken<IdramResponseModel<List<Memo>>>()
