/*
 * Captures the full generic type IdramResponseModel<List<AccentColorModel>> so Gson can
 * deserialize it despite type erasure.
 */
package am.idram.library.settings.repositories

import am.idram.library.network.base.IdramResponseModel
import am.idram.library.settings.data.response_model.AccentColorModel

import com.google.gson.reflect.TypeToken

class AccentColorResponseType : TypeToken<IdramResponseModel<List<AccentColorModel>>>()
