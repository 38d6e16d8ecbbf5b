/*
 * Holds a Gson-deserialized response whose "Result" array becomes a nullable account list.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

data class BankingAccountResponseModel(
    @SerializedName("Result") var bankingAccountModelList: List<BankingAccountModel>? = null,
)
