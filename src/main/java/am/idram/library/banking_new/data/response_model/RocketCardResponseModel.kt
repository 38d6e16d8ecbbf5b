/*
 * Status code plus nullable, reassignable filtered card data, parsed by Gson.
 */
package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

data class RocketCardResponseModel(
    @SerializedName("OpCode")
    val opCode: Int,
    @SerializedName("clientCardfiltredResponse")
    var clientCardfiltred: CardFilteredData?
)
