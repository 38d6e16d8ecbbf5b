/*
 * Gson-mapped payload holding a global slider id and all banking sections.
 */
package am.idram.library.banking_new.data

import com.google.gson.annotations.SerializedName

data class BankingModel (
    @SerializedName("globalSliderId")
    val globalSliderId: Int,

    @SerializedName("sections")
    val sections: List<BankingSectionModel>
)
