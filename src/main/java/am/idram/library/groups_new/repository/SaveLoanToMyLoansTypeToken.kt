/*
 * Gson type token for AddItemToGroupResponseModel, the same type AddItemToGroupTypeToken
 * describes.
 */
package am.idram.library.groups_new.repository

import am.idram.library.payment_screen.data.AddItemToGroupResponseModel

import com.google.gson.reflect.TypeToken

internal class SaveLoanToMyLoansTypeToken : TypeToken<AddItemToGroupResponseModel>()
