/*
 * Captures IdramResponseModel<String> as a Gson Type for parsing accent color update replies.
 */
package am.idram.library.settings.repositories

import am.idram.library.network.base.IdramResponseModel

import com.google.gson.reflect.TypeToken

class UpdateAppAccentColorResponseType : TypeToken<IdramResponseModel<String>>()
