/*
 * Gson type token that reads a JSON body directly into AddGroupResponseModel, with no wrapper.
 */
package am.idram.library.groups_new.repository

import am.idram.library.group.data.response_model.AddGroupResponseModel

import com.google.gson.reflect.TypeToken

internal class AddGroupTypeToken : TypeToken<AddGroupResponseModel>()
