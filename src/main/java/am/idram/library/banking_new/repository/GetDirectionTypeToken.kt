/*
 * Unlike most tokens here, targets a bare JSON array with no IdramResponseModel envelope.
 */
package am.idram.library.banking_new.repository

import am.idram.library.payment_screen.data.responce_model.DirectionResponseModel
import com.google.gson.reflect.TypeToken

class GetDirectionTypeToken: TypeToken<List<DirectionResponseModel>>()
