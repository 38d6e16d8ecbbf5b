/*
 * Captures IdramResponseModel<List<AppPatternModel>> as a runtime Type so Gson can rebuild the
 * nested generic list of patterns.
 */
package am.idram.library.settings.repositories

import am.idram.library.network.base.IdramResponseModel
import am.idram.library.settings.data.response_model.AppPatternModel

import com.google.gson.reflect.TypeToken

class AppPatternResponseType : TypeToken<IdramResponseModel<List<AppPatternModel>>>()
