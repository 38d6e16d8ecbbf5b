/*
 * Shows a payment form for a service described by a parcelable model and a branch list from the
 * launching intent, then runs a two-step server lookup before opening the payment screen.
 * setupView builds a TuitionFeeLayout whose callbacks come back here: a branch tap opens a
 * slide-up chooser fragment, and the next button calls nextClick. nextClick sends a check request.
 * handleResponse parses the check reply, requests the commission, and on the commission reply (id
 * 27) merges both into the data for OtherPaymentActivity. selectedBranch, customerIdFromUser and
 * customerAdditionalData keep the user's choices between these asynchronous calls.
 */
package am.imwallet.android.activity.payment.other

import am.idram.library.payment_screen.adapter.OtherServiceBranch
import am.idram.library.service_new.data.EducationBranch
import am.idram.library.service_new.data.EducationPurpose
import am.idram.library.service_new.data.OtherServicePaymentModel
import am.idram.library.util.GLOBBING_SERVICE_ID
import am.idram.library.util.LIST_AM_SERVICE_ID
import am.idram.library.util.NAME_AM_SERVICE_ID
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.payment.tuitionpayments.TuitionFeeLayout
import am.imwallet.android.activity.payment.tuitionpayments.TuitionFieldModel
import am.imwallet.android.activity.payment.tuitionpayments.TuitionTypeModel
import am.imwallet.android.activity.payment.tuitionpayments.getStringByIdName
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.DebtDetailsModel
import am.imwallet.android.util.Gallery
import am.imwallet.android.util.Helper

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson

import org.json.JSONObject

class OtherServiceActivity : ApiClient<PaymentApiManager>() {
    /**
     * Assigned by openChooserFragment; closeFragment removes whatever instance this holds, so a
     * chooser must have been opened first.
     */
    private lateinit var slideUpChooserFragment: OtherSlideUpChooserFragment
    private var serviceModel: OtherServiceModel? = null

    /**
     * Read from the intent; used both for the branch names shown in the form and as the items
     * offered by the chooser.
     */
    private var otherServiceBranch: ArrayList<OtherServiceBranch>? = null
    private var fieldsLayout: TuitionFeeLayout? = null
    private var commissionResponseModel: CommissionResponseModel? = null
    private var paymentResponseModel: OtherServicePaymentModel? = null
    private var selectedBranch: OtherServiceBranch? = null
    /**
     * Values the user typed, kept so openPaymentPage can fall back to them when the check reply
     * lacks a customer id or name.
     */
    private var customerIdFromUser: String? = null
    private var customerAdditionalData: String? = null

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_other_service)

        // Setting up toolbar tasks start
        findViewById<View>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.txt_toolbar_title).text = getString(R.string.other_key)
        // Setting up toolbar tasks end

        val otherService = findViewById<FrameLayout>(R.id.tuition_view_container)
        val imageView = findViewById<AppCompatImageView>(R.id.icon)
        val title = findViewById<AppCompatTextView>(R.id.title)

        serviceModel = intent.getParcelableExtra("extraOtherService")
        otherServiceBranch = intent.getParcelableArrayListExtra("other_service_branch_key")
        // Each branch becomes an EducationBranch carrying only its company name; a missing intent
        // list gives an empty list.
        val educationBranches = otherServiceBranch?.let { listEducationBranch ->
            listEducationBranch.map {
                EducationBranch(it.company)
            }
        } ?: emptyList()

        // Without a service model extra, no icon, title or form is set and the container stays
        // empty.
        serviceModel?.run {
            Gallery.loadImage(imageView, getDrawableByIdName(iconId))
            title.text = getStringByIdName(nameId)
            val branchList = educationBranches
            val branchButtonTitle = serviceModel?.actionButtonName
            // The form model is built only when the service defines fields; otherwise
            // TuitionFeeLayout receives null.
            val tuitionType = this.fields?.run {
                TuitionTypeModel(
                    branchName = branchName,
                    branchSaveKey = branchSaveKey,
                    purposeChooserTitle = branchChooserTitle,
                    fields = this
                )
            }
            fieldsLayout = TuitionFeeLayout(
                context = this@OtherServiceActivity,
                branches = branchList,
                nextButtonName = branchButtonTitle,
                tuitionTypeModel = tuitionType,
                onShowError = this@OtherServiceActivity::showError,
                onBranchClick = this@OtherServiceActivity::branchClick,
                additionalInfoCount = 0,
                onNextClick = this@OtherServiceActivity::nextClick
            )

            with(otherService) { addView(fieldsLayout) }
        }

        return true
    }

    /***
     * @param msg: String for showing error alert dialog
     */
    internal fun showError(msg: String, closePageOnDismiss: Boolean) {
        // When closePageOnDismiss is true, the activity finishes only after the user dismisses the
        // alert.
        showInfoAlert(msg) {
            if (closePageOnDismiss) {
                finish()
            }
        }
    }

    /***
     * This method is shows education branchList or purpose when user click on branchList or purpose
     */
    internal fun branchClick(headerTitle: String) {
        // Always passes isPurpose = false, so a pick from this chooser updates selectedBranch
        // rather than the purpose text.
        openChooserPage(otherServiceBranch, false, getStringByIdName(headerTitle))
    }

    fun openChooserPage(
        purposeModel: ArrayList<OtherServiceBranch>?,
        isPurpose: Boolean,
        title: String
    ) {
        // If the branch list is null, no chooser opens.
        purposeModel?.run {
            openChooserFragment(this, title, object : OtherSlideUpChooserFragment.OnActionListener {
                override fun onItemsChoose(data: OtherServiceBranch?) {
                    data?.let {
                        // A purpose pick only changes the form text; a branch pick also stores the
                        // branch, whose partnerId nextClick sends and which is passed on to the
                        // payment page.
                        if (isPurpose) {
                            fieldsLayout?.setPurposeName(it.company ?: "")
                        } else {
                            selectedBranch = it
                            fieldsLayout?.setBranchName(it.company ?: "")
                        }
                    }
                    // Runs even when data is null, so the chooser closes with or without a
                    // selection.
                    closeFragment()
                }
            })
        }
    }

    private fun openChooserFragment(
        listOfChoose: ArrayList<OtherServiceBranch>,
        title: String,
        onActionListener: OtherSlideUpChooserFragment.OnActionListener
    ) {
        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
        // Each opening creates a new fragment instance and replaces the stored reference.
        slideUpChooserFragment =
            OtherSlideUpChooserFragment.newInstance(listOfChoose, title, null, true, false)
        slideUpChooserFragment.setOnActionListener(onActionListener)
        ft.add(R.id.frame_container, slideUpChooserFragment)
        // The back-stack entry means a back press also dismisses the chooser.
        ft.addToBackStack("suff")
        ft.commit()
    }

    private fun closeFragment() {
        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down)
        ft.remove(slideUpChooserFragment)
        ft.commit()
        // Pops the entry that openChooserFragment added, keeping the back stack in step with the
        // removed fragment.
        supportFragmentManager.popBackStack()
    }

    internal fun nextClick(
        textForAction: HashMap<String, String>,
        tuitionFields: ArrayList<TuitionFieldModel>?,
        branch: EducationBranch?,
        purpose: EducationPurpose?
    ) {
        showProgressDialog()
        // The first field's save key is the lookup key for the customer id in textForAction.
        val customerIdSaveKey = tuitionFields?.get(0)?.saveKey
        val additionalData =
            try {
                // A second field is optional; if reading it throws, there is no additional data.
                tuitionFields?.get(1)?.saveKey
            } catch (e: Exception) {
                null
            }

        // For example, with save keys "account" and "name" and textForAction {"account"→"123"},
        // customerIdFromUser becomes "123" and customerAdditionalData becomes null.
        customerIdFromUser = customerIdSaveKey?.let { textForAction[it] }
        customerAdditionalData = additionalData?.let { textForAction[it] }

        val node = serviceModel

        if (node != null) {
            // Starts the two-step flow; the reply arrives in handleResponse under an id other than
            // 27.
            apiManager.otherPaymentServiceCheck(
                node.serviceId,
                customerIdFromUser,
                selectedBranch?.partnerId,
                Helper.getAuthToken(this)
            )
        }

    }

    override fun createApiManager(): PaymentApiManager {
        return PaymentApiManager(this, this)
    }

    override fun handleResponse(id: Int, response: JSONObject?) {
        // Id 27 is handled as the commission reply; by then the check reply has normally already
        // filled paymentResponseModel.
        if (id == 27) {
            dismissProgressDialog()
            commissionResponseModel = Gson().fromJson<CommissionResponseModel>(
                response.toString(),
                CommissionResponseModel::class.java
            )
            openPaymentPage(paymentResponseModel, commissionResponseModel)
        } else {
            // Any other id is parsed as the check reply, replacing the previous one.
            paymentResponseModel = Gson().fromJson<OtherServicePaymentModel>(
                response.toString(),
                OtherServicePaymentModel::class.java
            )

            val node = serviceModel
            if (node != null) {
                // The commission is requested only after the check reply, so the page opens with
                // both models available.
                apiManager.getCommission(Helper.getAuthToken(this), node.serviceId)
            }

        }
    }

    private fun openPaymentPage(
        paymentModel: OtherServicePaymentModel?,
        commissionResponseModel: CommissionResponseModel?
    ) {
        // Check-reply values win; commission data or the user's own input fill any gaps.
        val serviceId = paymentModel?.serviceId ?: commissionResponseModel?.serviceId
        val customerName = paymentModel?.customerName ?: customerAdditionalData
        val customerId = paymentModel?.customerId ?: customerIdFromUser
        val amount = paymentModel?.run { debtAmount?.replace(",", "") }

        val debtDetailsList = arrayListOf(
            DebtDetailsModel(getString(R.string.parcels_key), paymentModel?.parcels),
            DebtDetailsModel(
                getString(R.string.balance_key),
                paymentModel?.balance?.let { "$it ${getString(R.string.amd_key)}" }
            )
        )
        // True only when the check reply has a non-null, non-empty list of rocket-line dates.
        val isRocketLineAvailable = !paymentModel?.rocketLineData?.rocketLineDates.isNullOrEmpty()
        val rocketLineData = paymentModel?.rocketLineData
        // Limits from the commission reply take precedence over the check reply's amount range;
        // with neither, 0.0 is used.
        val minAmount = commissionResponseModel?.result?.minAmount
            ?: paymentModel?.amountRange?.minAmount
            ?: .0
        val maxAmount = commissionResponseModel?.result?.maxAmount
            ?: paymentModel?.amountRange?.maxAmount
            ?: .0


        Intent(this, OtherPaymentActivity::class.java).also {
            val item = OtherServicePaymentDataModel().apply {
                this.customerID = customerId ?: ""
                this.customerName = customerName ?: ""
                this.additionalData = this@OtherServiceActivity.customerAdditionalData ?: ""
                // Uses the commission reply's list if present, otherwise the check reply's list
                // with null entries removed.
                this.commissionList = commissionResponseModel?.result?.commission
                    ?: paymentModel?.commission?.filterNotNull()
                this.amount = amount?.toDoubleOrNull() ?: 0.0
                this.debtDetailsList = debtDetailsList
                this.rocketLineIsAvailable = isRocketLineAvailable
                this.rocketLineData = rocketLineData
                this.minAmount = minAmount
                this.maxAmount = maxAmount
                this.selectedBranchModel = selectedBranch
                // The pay title is set only for these three service ids; for others actionTitle
                // keeps the model's default.
                if (serviceId == NAME_AM_SERVICE_ID || serviceId == GLOBBING_SERVICE_ID || serviceId == LIST_AM_SERVICE_ID) {
                    this.actionTitle = getString(R.string.pay_key)
                }
            }

            it.putExtra("extraPaymentDataModel", item)
            // Rocket-line data and its availability flag are sent both inside the item and as
            // separate extras.
            it.putExtra("rocket_line_data_extra", rocketLineData)
            it.putExtra("rocket_line_check_enabled_extra", isRocketLineAvailable)
            it.putExtra("extraServiceModel", serviceModel)
            startActivity(it)
        }
    }

}
