/*
 * Turns a sign-loan response into either a success message or a CLOSE_ROCKET_LOAN error on the
 * LoanViewModel. The loader is hidden first, whatever the outcome. The Gson JsonObject is turned
 * back into text and reparsed as an org.json JSONObject before its fields are read.
 */
package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.network.base.IdramSuccess

import com.google.gson.JsonObject

import org.json.JSONObject

internal fun handleRocketLoanSignResponse(
    viewModel: LoanViewModel, response: JsonObject
) {
    viewModel.loaderState.postValue(false)
    try {
        val json = JSONObject(response.toString())
        val opCode = json.getInt("OpCode")
        // OpCode 0 means success. The message comes from Result.Message when a Result object is
        // present, and from a top-level Message otherwise.
        if (opCode == 0) {
            val message = if (json.has("Result")) {
                val res = json.getJSONObject("Result")
                res.getString("Message")
            } else json.getString("Message")
            viewModel.signLoanResponseLiveData.postValue(IdramSuccess(message))
        } else if (json.has("OpDesc")) {
            val msg = json.getString("OpDesc") ?: ""
            viewModel.rocketLoanErrorLiveData.postValue(
                IdramErrorModel(
                    IdramErrorEnum.CLOSE_ROCKET_LOAN,
                    msg,
                    opCode
                )
            )
        } else {
            // A non-zero OpCode with no OpDesc falls back to the generic string-resource error.
            viewModel.rocketLoanErrorLiveData.postValue(
                IdramErrorModel(
                    IdramErrorEnum.CLOSE_ROCKET_LOAN,
                    R.string.no_network_combine_error_key
                )
            )
        }
    } catch (ex: Exception) {
        // Any parse failure ends here with the same generic error, for example a missing OpCode or
        // Message.
        viewModel.rocketLoanErrorLiveData.postValue(
            IdramErrorModel(
                IdramErrorEnum.CLOSE_ROCKET_LOAN,
                R.string.no_network_combine_error_key
            )
        )
    }
}
