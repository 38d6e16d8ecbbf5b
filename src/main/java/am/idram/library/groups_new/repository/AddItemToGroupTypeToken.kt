/*
 * Gson type token that reads JSON straight into AddItemToGroupResponseModel, without an
 * IdramResponseModel wrapper.
 */
package am.idram.library.groups_new.repository

import am.idram.library.payment_screen.data.AddItemToGroupResponseModel

import com.google.gson.reflect.TypeToken

internal class AddItemToGroupTypeToken : TypeToken<AddItemToGroupResponseModel>()
