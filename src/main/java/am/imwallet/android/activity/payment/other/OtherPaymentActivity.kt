/*
 * Runs the payment screen for a generic service. It reads a service model and a payment data model
 * from the launching intent, then fills in a summary, the amount field, optional notes and debt
 * details, and sends the validated amount with PIN and OTP through GroupsApiManager. Server
 * replies come back through handleResponse, keyed by request id; the payment reply is parsed into
 * paymentResponseModel before paymentSuccess reads its transaction id. The favorite icon toggles a
 * bookmark: adding sends a memo, whose returned id is kept in paymentDataModel.bookmarkID and
 * followed by a bookmark list reload, while removing deletes by that id. beforeViewCreated must
 * run before setupView, because setupView and every later step read the two models it loads.
 */
package am.imwallet.android.activity.payment.other

import am.idram.library.bookmark_manager.BookmarkManager
import am.idram.library.bookmark_manager.Memo
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.imwallet.android.R
import am.imwallet.android.activity.banking.LoanInfoActivity
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.activity.payment.PaymentBaseActivity
import am.imwallet.android.activity.payment.tuitionpayments.getStringByIdName
import am.imwallet.android.api.GroupsApiManager
import am.imwallet.android.util.Formatter
import am.imwallet.android.util.Helper
import am.imwallet.android.util.RussianLanguageFilter
import am.imwallet.android.view.InfoField
import am.imwallet.android.view.PaymentInfo
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import java.util.Locale
import org.json.JSONObject

/**
 * Serves as its own click listener for the favorite icon and as the text watcher on the debt
 * amount field, so the total is recalculated on each amount edit.
 */
class OtherPaymentActivity : PaymentBaseActivity<GroupsApiManager?>(), View.OnClickListener,
    TextWatcher {

    /**
     * Taken from the intent, or looked up by paymentDataModel.serviceID in setupView when the
     * intent has none. When it is null, the service id sent to the server falls back to -1.
     */
    private var serviceModel: OtherServiceModel? = null
    private var imgFavorite: ImageView? = null
    private var paymentDataModel: OtherServicePaymentDataModel? = null
    /**
     * Mirrors the favorite icon's activated state. onClick flips it at once, before the server
     * confirms the add or delete.
     */
    private var isAddedToFavorite = false
    /**
     * Set only from a final payment reply; paymentSuccess puts its transactionId into the callback
     * URI.
     */
    private var paymentResponseModel: PaymentResponseModel? = null

    companion object {
        const val EXTRA_OTHER_PAYMENT_DATA_MODEL = "extraPaymentDataModel"
        const val EXTRA_SERVICE_MODEL = "extraServiceModel"
    }


    override fun handleResponse(id: Int, response: JSONObject) {
        when (id) {
            // bookmark list loaded
            10000001 -> {
                dismissProgressDialog()
                BookmarkManager.getInstance().bookmarksFromJSON(response)
            }
            // item added to group
            10007 -> {
                // Keeps the memo id from the add reply so a later tap can delete it. The progress
                // dialog stays up until the bookmark list reply dismisses it.
                paymentDataModel?.bookmarkID = response.getString("MemoId")
                apiManager?.getBookmarkList(Helper.getAuthToken(this))
            }
            // item deleted from group
            10008 -> {
                dismissProgressDialog()
                // Removes the memo from the local cache before clearing the id, so these two lines
                // must stay in this order.
                BookmarkManager.getInstance().deleteMemoById(paymentDataModel?.bookmarkID)
                paymentDataModel?.bookmarkID = null
            }
            // payment response
            1002 -> {
                // The reply counts as a finished payment only when neither the OTP handler nor the
                // HTML handler takes it; otherwise the dialog stays open and those flows go on.
                if (!handleOtpResponse(response)) {
                    if (!handleHtmlResponse(response)) {
                        dismissProgressDialog()
                        paymentResponseModel =
                            Gson().fromJson(response.toString(), PaymentResponseModel::class.java)
                        paymentSuccess()
                    }
                }
            }
        }
    }

    override fun makePaymentWithPinAndOtp(pin: String, otpCode: String) {
        // An empty amount stops here with an alert, before any dialog is shown or request is sent.
        if (paymentView.isEmptyDebtAmount()) {
            showInfoAlertByResId(R.string.fill_all_fields_key)
            return
        }
        val payAmount = paymentView.getDebtAmountDouble()

        showProgressDialog()
        // A missing service id is sent as -1, while a missing customer id, branch account or name
        // is passed as null. The notes text is read straight from the field, so it is sent even
        // when the notes layout is hidden.
        apiManager?.payOtherPaymentService(
            serviceModel?.serviceId ?: -1, pin, paymentDataModel?.customerID,
            paymentDataModel?.selectedBranchModel?.serviceAccountId, paymentDataModel?.customerName, payAmount,
            Helper.getAuthToken(this), getPaymentMethod(), otpCode, getRocketLinePaymentRequestData(),
            findViewById<EditText>(R.id.txt_notes).text.toString()
        )
    }

    /*================================================================
    //============ Setup view and services
    //=================================================================*/
    override fun beforeViewCreated(savedInstanceState: Bundle?) {
        super.beforeViewCreated(savedInstanceState)
        val intent = intent
        // Both models arrive as parcelables and either may be null; setupView makes up for a
        // missing serviceModel with a lookup.
        paymentDataModel =
            intent.getParcelableExtra(EXTRA_OTHER_PAYMENT_DATA_MODEL)
        serviceModel = intent.getParcelableExtra(EXTRA_SERVICE_MODEL)
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_other_payment)
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        updateBalanceAndRocketLine()
        // Falls back to a lookup by the payment's service id, using -1 when the payment model has
        // none.
        if (serviceModel == null) {
            serviceModel =
                getOtherServiceById(paymentDataModel?.serviceID ?: -1)
        }
        imgFavorite =
            findViewById(R.id.img_favorite)

        val serviceTitle =
            findViewById<TextView>(R.id.service_title)
        val customerName =
            findViewById<TextView>(R.id.account_id)
        val additionalInfo =
            findViewById<TextView>(R.id.additional_info)
        val notes =
            findViewById<EditText>(R.id.txt_notes)
        var notesString: String? = null
        notes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            // Runs on every notes edit and passes the current length on to the counter, with 0 for
            // a null editable.
            override fun afterTextChanged(editable: Editable?) {
                setCountText(editable?.length ?: 0)
                notesString = editable.toString()
            }
        })
        val branchModel = paymentDataModel?.selectedBranchModel
        var branchTitle = ""
        if (branchModel != null) {
            // A branch line is added only when a branch is selected, in the form "<taxopark
            // label>: <company>" followed by a newline.
            branchTitle = getString(R.string.taxopark_key) + ": " + branchModel.company + "\n"
        }
        // The label is the resource named by the first field's placeholder. For example, with no
        // branch, a label that resolves to "Account" and customerID "123", the text becomes
        // "Account: 123".
        additionalInfo.text = branchTitle + this.getStringByIdName(
            serviceModel?.fields?.get(0)?.placeholder
        ) + ": " + (paymentDataModel?.customerID ?: "")
        serviceTitle.text = this.getStringByIdName(serviceModel?.nameId)
        customerName.text = paymentDataModel?.customerName
        additionalInfo.visibility =
            if (additionalInfo.text.toString().isEmpty()) View.GONE else View.VISIBLE
        // The customer name row is shown only when a name is present.
        customerName.visibility =
            if (paymentDataModel?.customerName.isNullOrEmpty()) View.GONE else View.VISIBLE
        initPaymentView()
        initNotesLayout()
        // Debt details are added only for services flagged with balance info.
        if (serviceModel?.hasBalanceInfo == true) {
            addDetailsInfo()
        }
        // A bookmark id passed in marks the favorite as set without scanning. Otherwise
        // initSelectedCheckbox searches the cached memos.
        if (paymentDataModel?.bookmarkID != null) {
            isAddedToFavorite = true
            imgFavorite?.isActivated = true
        } else {
            initSelectedCheckbox()
        }
        imgFavorite?.setOnClickListener(this)
        return true
    }

    private fun initNotesLayout() {
        val layNotes =
            findViewById<RelativeLayout>(R.id.lay_notes)
        val editText =
            findViewById<EditText>(R.id.txt_notes)
        // Notes appear only for services with hasNotes. Their input passes through
        // RussianLanguageFilter and is capped at 120 characters.
        if (serviceModel?.hasNotes == true) {
            layNotes.visibility = View.VISIBLE
            setCountText(0)
            editText.filters = arrayOf<InputFilter>(
                RussianLanguageFilter(),
                InputFilter.LengthFilter(120)
            )
        } else {
            layNotes.visibility = View.GONE
        }
    }

    private fun setCountText(count: Int) {
        serviceModel?.notesCharCount
    }

    override fun getPaymentViewContainerId(): Int {
        // Id of the container where the base class places the shared payment view.
        return R.id.scroll_main_lay
    }

    /**
     * initialize main payment view
     */
    private fun initPaymentView() {
        val paymentView = this.paymentView
        // Caps the amount the user can enter at 1,000,000.
        paymentView.setDebtAmountMaxValue(1000000.0)
        paymentView.setTotalAmount(Helper.getFormattedValue(0.0), getString(R.string.amd_key))
        paymentView.addDebtAmountChangeListener(this)

        // Commission type 1 labels the value as a fixed AMD amount, and any other type, null
        // included, shows it as a percent. For example, value 2.5 with type 2 shows "2.5" and "
        // %".
        paymentView.setDebtCommission(
            "" + paymentDataModel?.commissionValue.toString(),
            if (paymentDataModel?.commissionType == 1) {
                " AMD"
            } else {
                " %"
            }
        )


        paymentView.showHideTotalDueLay(false)
        val amount = paymentDataModel?.amount
        // A null or 0.0 amount leaves the field blank for the user to fill; 1500.0 is prefilled as
        // formatted money.
        paymentView.setDebtAmount(
            if (amount == null || amount == 0.0) "" else Formatter.formatMoney(
                amount
            )
        )
        // The default pay label is used only when no actionTitle was supplied.
        if (paymentDataModel?.actionTitle.isNullOrEmpty())
            paymentView.changeActionButtonText(getString(R.string.pay_key))
    }

    /**
     * if service was opened from saved list , in this case will load bookmark id
     */
    private fun initSelectedCheckbox() {
        // Takes the first memo for this service whose CustomerId matches the payment's customerID
        // ignoring case. Memos without a CustomerId are skipped.
        for (memo in BookmarkManager.getInstance().memos) {
            if (memo.serviceId == serviceModel?.serviceId) {
                if (memo.parameters["CustomerId"] != null) {
                    if (paymentDataModel?.customerID?.lowercase(Locale.getDefault()) != memo.parameters["CustomerId"].toString().lowercase(
                            Locale.ROOT
                        )
                    )
                        continue
                    // Stored as a string so that removeFromSelected can send it to
                    // deleteItemFromGroup.
                    paymentDataModel?.bookmarkID = "" + memo.memoId
                    isAddedToFavorite = true
                    imgFavorite?.isActivated = true
                    break
                }
            }
        }
    }

    override fun onPaymentActionClick() {
        super.onPaymentActionClick()
        // Starts the payment after the base class has handled the click.
        startPayment()
    }

    /**
     * validate payment amount
     */
    override fun validatePaymentDetails(): Boolean {
        val payAmount = paymentView.getDebtAmountDouble()
        // An amount below a nonzero minAmount fails with that minimum in the alert. A minimum of 0
        // or an absent one falls through to the next check.
        if (payAmount < paymentDataModel?.minAmount ?: 0.0) {
            if (paymentDataModel?.minAmount != 0.0) {
                showInfoAlert(
                    getString(
                        R.string.minimum_amount_key,
                        Formatter.formatMoney(paymentDataModel?.minAmount ?: 0.0),
                        getString(R.string.amd_key)
                    )
                )
                return false
            }
        }
        // Anything under 1 fails whatever the limits. For example, 0.5 with minAmount 0 fails
        // here, and the alert shows the formatted minAmount even though it is 0.
        if (payAmount < 1) {
            showInfoAlert(
                getString(
                    R.string.minimum_amount_key,
                    Formatter.formatMoney(paymentDataModel?.minAmount ?: 0.0),
                    getString(R.string.amd_key)
                )
            )
            return false
        }
        // A maxAmount of 0, or none at all, means no upper limit. A maximum of 50000 rejects
        // 60000.
        if (payAmount > paymentDataModel?.maxAmount ?: 0.0) {
            if ((paymentDataModel?.maxAmount ?: 0.0) != 0.0) {
                showInfoAlert(
                    getString(
                        R.string.maximum_amount_key,
                        Formatter.formatMoney(paymentDataModel?.maxAmount ?: 0.0),
                        getString(R.string.amd_key)
                    )
                )
                return false
            }
        }

        return true
    }

    private fun addDetailsInfo() {
        // Rows are built only when a details list exists; the container is made visible after all
        // of them are added.
        if (paymentDataModel?.debtDetailsList != null) {
            val currentDetailsLay =
                findViewById<RelativeLayout>(R.id.current_details_main_container)
            val detailsContainer =
                findViewById<LinearLayout>(R.id.current_details_container)
            for (detailsModel in paymentDataModel?.debtDetailsList!!) {
                // Every row except the last gets a bottom border. The test compares each row by
                // equality with the last element.
                addDetailsField(
                    detailsContainer,
                    detailsModel.key,
                    detailsModel.value,
                    detailsModel != paymentDataModel?.debtDetailsList!![paymentDataModel?.debtDetailsList!!.size - 1]
                )
            }
            currentDetailsLay.visibility = View.VISIBLE
        }
    }

    private fun addDetailsField(
        container: LinearLayout,
        keyRes: String?,
        value: String?,
        hasBottomBorder: Boolean
    ) {
        val paymentInfoView = PaymentInfo(this)
        paymentInfoView.setValueLabel(keyRes)
        paymentInfoView.setValue(value)
        paymentInfoView.setBackgroundResource(R.drawable.row_transparent_bg)
        container.addView(
            paymentInfoView,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
        if (hasBottomBorder) {
            // A divider one pixel high that spans the container's width.
            val border = View(this)
            border.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
            )
            border.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_1_op_75))
            container.addView(border)
        }
    }

    override fun paymentSuccess() {
        // After the alert, this branch opens LoanInfoActivity with close_to_dashboard_extra set to
        // true.
        if (isPaidByRocketLine()) {
            showAlert(
                getString(R.string.info_key),
                getString(R.string.rocket_line_payment_has_been_done_successfully_key)
            ) { _: DialogInterface?, _: Int ->
                startActivity(
                    Intent(
                        this,
                        LoanInfoActivity::class.java
                    ).putExtra("close_to_dashboard_extra", true)
                )
            }
        } else {
            showAlert(
                getString(R.string.info_key),
                getString(R.string.payment_has_been_done_successfully_key)
            ) { _, _ ->
                if (!paymentDataModel?.callbackUrlScheme.isNullOrEmpty()) {
                    val browserIntent = Intent(Intent.ACTION_VIEW)
                    val builder =
                        Uri.Builder()
                    builder.scheme(paymentDataModel?.callbackUrlScheme)
                    builder.authority("payment")
                    builder.path("idram")
                    builder.appendQueryParameter("error", "0")
                    builder.appendQueryParameter(
                        "transactionId",
                        paymentResponseModel?.transactionId
                    )
                    browserIntent.data = builder.build()
                    // The URI is opened and the screen closed only when some app can handle it;
                    // otherwise the screen stays open.
                    if (browserIntent.resolveActivity(packageManager) != null) {
                        startActivity(browserIntent)
                        finish()
                    }
                } else {
                    // When the screen was not opened from saved items, this returns to
                    // MainActivity and clears the activities above it. The screen finishes in both
                    // cases.
                    if (paymentDataModel?.fromSaved == false)
                        startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    finish()
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.img_favorite -> {
                if (!isAddedToFavorite) {
                    addToSelected()
                } else {
                    removeFromSelected()
                }
                // The state and icon change at once, before the server replies.
                isAddedToFavorite = !isAddedToFavorite
                imgFavorite?.isActivated = isAddedToFavorite
            }
        }
    }

    /**
     * @see TextWatcher
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        // Total is the entered amount plus the commission that setAndCalculate works out from the
        // commission list and step rating. For example, 1000 with a computed commission of 20
        // shows 1020.
        val totalAmount: Double =
            paymentView.getDebtAmountDouble() + paymentView.setAndCalculate(
                paymentDataModel?.commissionList,
                paymentDataModel?.stepRatingModel
            )
        paymentView.setTotalAmount(
            Helper.getFormattedValue(Formatter.formatMoney(totalAmount)),
            getString(R.string.amd_key)
        )
    }

    /**
     * build view and fill needed information and add to desired container
     */
    fun addInfoField(
        container: LinearLayout,
        keyRes: String?,
        value: String?,
        valueTextColor: Int
    ): InfoField {
        val infoField = InfoField(this)
        infoField.setLabel(keyRes)
        infoField.setValue(value)
        // A color of -1 keeps the value view's default text color.
        if (valueTextColor != -1) {
            val textView = infoField.findViewById<TextView>(R.id.value)
            textView.setTextColor(valueTextColor)
        }
        infoField.gravity = Gravity.BOTTOM
        container.addView(infoField)
        return infoField
    }

    fun addToSelected() {
        val title = this.getStringByIdName(serviceModel?.nameId)
        val memo = Memo()
        memo.memoName = title
        memo.serviceId = serviceModel?.serviceId ?: -1
        // CustomerId is always stored, falling back to an empty string. Taxopark and
        // ServiceAccountId are added only when a branch is selected.
        val param: HashMap<String, Any> = HashMap()
        param["CustomerId"] = paymentDataModel?.customerID ?: ""
        if (paymentDataModel?.selectedBranchModel != null) {
            param["Taxopark"] = paymentDataModel?.selectedBranchModel?.company ?: ""
            param["ServiceAccountId"] = paymentDataModel?.selectedBranchModel?.serviceAccountId ?: ""

        }
        memo.parameters = param
        showProgressDialog()
        // The reply, request id 10007 in handleResponse, saves the new memo id and reloads the
        // bookmark list.
        apiManager?.addItemToGroup(Helper.getAuthToken(this), null, memo)
    }

    fun removeFromSelected() {
        // Without a stored id no request is sent, although onClick still clears the icon.
        if (paymentDataModel?.bookmarkID != null) {
            showProgressDialog()
            apiManager?.deleteItemFromGroup(
                Helper.getAuthToken(this),
                paymentDataModel?.bookmarkID
            )
        }
    }

    override fun onPinConfirmed(pin: String) {
        // An empty PIN is ignored. Otherwise the payment is sent with an empty OTP, and the
        // payment reply decides whether an OTP step follows.
        if (!Helper.isEmpty(pin)) {
            makePaymentWithPinAndOtp(pin, "")
        }
    }

    override fun createApiManager(): GroupsApiManager {
        // The activity is passed for both constructor arguments.
        return GroupsApiManager(this, this)
    }
}
