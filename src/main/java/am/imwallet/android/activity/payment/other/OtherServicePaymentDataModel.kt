/*
 * Holds one payment's customer, amount limits, commission, debt, branch and callback fields as a
 * single mutable record that can be passed between Android components as a Parcelable.
 */
package am.imwallet.android.activity.payment.other

import am.idram.library.payment_screen.adapter.OtherServiceBranch
import am.idram.library.payment_screen.data.RocketLineData
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import am.imwallet.android.data.DebtDetailsModel
import am.imwallet.android.data.StepRatingModel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OtherServicePaymentDataModel(
    var customerID: String = "",
    var customerName: String = "",
    var additionalData: String = "",
    var bookmarkID: String? = null,
    var fromSaved: Boolean = false,
    var commissionValue: Double = 0.0,
    var commissionType: Int = -1,
    var serviceID: Int = -1,
    var amount: Double = 0.0,
    var changeValue: Boolean = false,
    var debtDetailsList: ArrayList<DebtDetailsModel>? = null,
    var actionTitle: String = "",
    var minAmount: Double = 0.0,
    var maxAmount: Double = 0.0,
    var rocketLineIsAvailable: Boolean = false,
    var rocketLineData: RocketLineData? = null,
    var stepRatingModel: StepRatingModel? = null,
    var commissionList: List<CommissionModel>? = null,
    var selectedBranchModel: OtherServiceBranch?= null,
    var callbackUrlScheme: String? = null
) : Parcelable
