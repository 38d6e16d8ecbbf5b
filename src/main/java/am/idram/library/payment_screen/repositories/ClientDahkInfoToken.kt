/*
 * Keeps IdramResponseModel with its generic argument Any available to Gson at runtime.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class ClientDahkInfoToken : TypeToken<IdramResponseModel<Any>>()
