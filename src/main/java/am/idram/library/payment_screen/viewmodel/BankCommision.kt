package am.idram.library.payment_screen.viewmodel

import am.idram.library.payment_screen.data.responce_model.CommissionModel
import com.google.gson.annotations.SerializedName

/**
 * Commissions of a bank service per payment way. A null entry means the way is not offered, so
 * justUpdatePayment enables a payment source only where its entry is present.
 */
data class BankCommision(
    @SerializedName("Regular")
    val regular: List<CommissionModel>? = null,
    @SerializedName("BonusBank")
    val bonusBank: List<CommissionModel>? = null,
    @SerializedName("BonusPay")
    val bonusPay: List<CommissionModel>? = null,
    @SerializedName("Card")
    val card: List<CommissionModel>? = null
)
