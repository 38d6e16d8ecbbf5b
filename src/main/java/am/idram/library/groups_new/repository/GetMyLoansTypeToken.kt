/*
 * Gson type token that wraps a list of MyLoanModel in IdramLoanResponseModel rather than in
 * IdramResponseModel.
 */
package am.idram.library.groups_new.repository

import am.idram.library.group.data.response_model.IdramLoanResponseModel
import am.idram.library.group.data.response_model.MyLoanModel

import com.google.gson.reflect.TypeToken

internal class GetMyLoansTypeToken : TypeToken<IdramLoanResponseModel<List<MyLoanModel>>>()
