/*
 * Runs a payment to a cash register service from a model passed in the launching intent, and lets
 * the user save that service and customer as a favorite. beforeViewCreated reads the model, and
 * setupView fills the labels, prepares the amount, commission and total fields, and sets the
 * favorite icon. Each edit of the amount recomputes the commission and total. A PIN (and OTP)
 * sends the payment, and handleResponse routes every server reply by request id.
 * paymentModel.bookmarkId and isAddedToFavorite hold the favorite state across the click, request
 * and response steps.
 */
package am.imwallet.android.activity.payment.cash_registers

import am.idram.library.bookmark_manager.BookmarkManager
import am.idram.library.bookmark_manager.Memo
import am.imwallet.android.R
import am.imwallet.android.activity.banking.LoanInfoActivity
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.activity.payment.PaymentBaseActivity
import am.imwallet.android.api.BookmarkApiManager
import am.imwallet.android.api.GroupsApiManager
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.util.Formatter
import am.imwallet.android.util.Helper
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class CashRegistersPaymentActivity : PaymentBaseActivity<GroupsApiManager?>(),
    View.OnClickListener, TextWatcher {
    /**
     * Null when the intent has no "cashPaymentModelExtra", so almost every read goes through safe
     * calls and falls back to defaults.
     */
    private var paymentModel: CashRegisterPaymentModel? = null
    /**
     * Set true by setupView or initSelectedCheckbox when a bookmark is found, and flipped by each
     * favorite click.
     */
    private var isAddedToFavorite = false
    private var imgFavorite: ImageView? = null
    /**
     * Returns commission value according to payed amount
     * @param value payed amount
     * @return commission amount
     */
    private fun getCommission(value: Double): Double {
        // Negative amounts get no commission, before any range is checked.
        if (value < 0) {
            return 0.0
        }
        paymentModel?.commissions?.let { commissions ->
            for (con in commissions) {
                // The first entry whose inclusive range holds the value wins, and a missing bound
                // counts as 0.0. With a range of 0 to 1000 and a commission of 50, an amount of
                // 500 gives 50. An amount outside every range gives 0.
                if (value >= con?.rangeFrom ?: 0.0 && value <= con?.rangeTo ?: 0.0) {
                    return con?.commissionValue ?: 0.0
                }
            }
        }
        return 0.0
    }

    /**
     * Initializes payment view
     */
    private fun initPaymentView() {
        // Set maximum amount
        paymentView!!.setDebtAmountMaxValue(1000000.0)

        // Set amount and add listener.
        paymentView!!.setTotalAmount(
            Helper.getFormattedValue(0.0),
            getString(R.string.amd_key)
        )
        paymentView!!.addDebtAmountChangeListener(this)
        // The absolute value is used, so a negative debt from the model is priced like the same
        // positive amount.
        val commissionValue = getCommission(Math.abs(paymentModel?.debtAmount ?: 0.0))
        var commissionCur = " AMD"
        // Only the first commission entry's type picks the label: type 1 shows AMD, any other type
        // shows %. With no entries the label stays AMD.
        if (paymentModel?.commissions?.isNotEmpty() == true) {
            commissionCur =
                if (paymentModel?.commissions?.get(0)?.commissionType == 1L) " AMD" else " %"
        }
        // Set commission
        paymentView!!.setDebtCommission(
            commissionValue.toString(),
            commissionCur
        )

        // Hide total
        paymentView!!.showHideTotalDueLay(false)

        // Set debt sum
        val debtAmount = Math.abs(paymentModel?.debtAmount ?: 0.0)
        // A zero debt leaves the field blank instead of showing 0.
        paymentView!!
            .setDebtAmount(if (debtAmount == 0.0) "" else Formatter.formatMoney(debtAmount))
    }

    /**
     * Initializes favorite checkbox
     */
    private fun initSelectedCheckbox() {
        var memo: Memo
        // Scans every saved memo for the same serviceId and a CustomerId equal to the model's,
        // ignoring case. The first match gives the bookmark id and lights the icon.
        for (memoBookmarkEntity in BookmarkManager.getInstance().memos) {
            memo = memoBookmarkEntity as Memo
            if (memo.serviceId == paymentModel?.serviceId && memo.parameters["CustomerId"] != null) {
                if (paymentModel?.customerId?.lowercase(Locale.getDefault()) == memo.parameters["CustomerId"]
                        .toString()
                        .lowercase(Locale.ROOT)
                ) {
                    paymentModel?.bookmarkId = memo.memoId.toString()
                    isAddedToFavorite = true
                    imgFavorite?.isActivated = true
                    break
                }
            }
        }
    }

    /**
     * Add item to favorite
     */
    fun addToSelected() {
        // Missing model values become an empty name and serviceId -1.
        val memo = Memo()
        memo.memoName = paymentModel?.serviceName ?: ""
        memo.serviceId = paymentModel?.serviceId ?: -1
        val parameters: HashMap<String, Any?> = HashMap()
        parameters["CustomerId"] =
            paymentModel?.customerId
        // A null customer id is dropped, so the memo then carries no CustomerId parameter.
        memo.parameters = HashMap(parameters.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())
        // The dialog stays open through the MemoId reply and the bookmark list reload, and closes
        // only when the list arrives.
        showProgressDialog()
        apiManager?.addItemToGroup(
            Helper.getAuthToken(this),
            null,
            memo
        )
    }

    override fun afterTextChanged(editable: Editable) {
        // The commission is looked up again from the new amount, because the ranges can give a
        // different value for each amount.
        val debt = paymentView!!.getDebtAmountDouble()
        val commissionValue = getCommission(debt)
        // A type 1 commission is added as is, so a debt of 5000 with a commission of 100 shows a
        // total of 5100; any other type is a percentage of the debt.
        val isPercent = paymentModel?.commissions?.isNotEmpty() == true &&
            paymentModel?.commissions?.get(0)?.commissionType != 1L
        // Percent case: a debt of 10000 with a commission value of 2 gives 10000 + 200 = 10200.
        val total = debt + if (isPercent) debt * commissionValue / 100 else commissionValue
        val commissionCur = if (isPercent) " %" else " AMD"
        // Set commission
        paymentView!!.setDebtCommission(
            commissionValue.toString(),
            commissionCur
        )
        // Replaces the zero total that initPaymentView set.
        paymentView!!.setTotalAmount(
            Helper.getFormattedValue(Formatter.formatMoney(total)),
            getString(R.string.amd_key)
        )
    }

    /**
     * Required by TextWatcher. Only afterTextChanged reacts to edits.
     */
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun beforeViewCreated(savedInstanceState: Bundle?) {
        super.beforeViewCreated(savedInstanceState)
        // The model is only read here, so it is set before setupView uses it.
        paymentModel = intent.getParcelableExtra("cashPaymentModelExtra")
    }

    override fun getPaymentViewContainerId(): Int {
        return R.id.scroll_main_lay
    }

    override fun makePaymentWithPinAndOtp(pin: String, otpCode: String) {
        // An empty amount stops here, before any request or progress dialog.
        if (paymentView!!.isEmptyDebtAmount()) {
            showInfoAlertByResId(R.string.fill_all_fields_key)
            return
        }
        val amount = paymentView!!.getDebtAmountDouble()
        // The dialog is closed in handleResponse when the reply is neither an OTP nor an HTML
        // step.
        showProgressDialog()
        (apiManager as PaymentApiManager).payCashRegistersService(
            Helper.getAuthToken(this),
            getPaymentMethod(),
            pin,
            otpCode,
            paymentModel?.serviceId ?: -1,
            paymentModel?.customerId ?: "",
            amount,
            getRocketLinePaymentRequestData()
        )
    }

    override fun onClick(view: View) {
        if (view.id == R.id.img_favorite) {
            if (!isAddedToFavorite) {
                addToSelected()
            } else {
                // Removal only sends a request when a bookmark id is known.
                removeFromSelected()
            }
            // The flag and icon flip at once, without waiting for the server reply.
            isAddedToFavorite = !isAddedToFavorite
            imgFavorite?.isActivated = isAddedToFavorite
        }
    }

    override fun onPaymentActionClick() {
        super.onPaymentActionClick()
        startPayment()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    @Throws(JSONException::class)
    override fun handleResponse(id: Int, response: JSONObject) {
        // A payment reply is matched by the service id. Without a model the id is compared to 0.
        if (id == (paymentModel?.serviceId ?: 0)) {
            // If either handler takes the reply, the payment is still in progress. Only a reply
            // that neither handles counts as success.
            if (!handleOtpResponse(response) &&
                !handleHtmlResponse(response)) {
                dismissProgressDialog()
                paymentSuccess()
            }
        } else if (id == 10008) {
            dismissProgressDialog()
            // Clearing the local memo and bookmarkId lets a later click add the favorite again.
            BookmarkManager.getInstance().deleteMemoById(paymentModel?.bookmarkId)
            paymentModel?.bookmarkId = null
        } else if (id == 10007) {
            // Keeps the new memo id so it can be removed later, then reloads the bookmark list.
            // The list reply refreshes the cache and closes the dialog.
            paymentModel?.bookmarkId = response.getString("MemoId")
            (apiManager as BookmarkApiManager?)?.getBookmarkList(
                Helper.getAuthToken(
                    this
                )
            )
        } else if (id == 10000001) {
            dismissProgressDialog()
            BookmarkManager.getInstance().bookmarksFromJSON(response)
        }
    }

    override fun paymentSuccess() {
        // The rocket line branch opens LoanInfoActivity with the close-to-dashboard flag and does
        // not finish this screen.
        if (isPaidByRocketLine()) {
            showAlert(
                getString(R.string.info_key),
                getString(R.string.rocket_line_payment_has_been_done_successfully_key)
            ) { dialog: DialogInterface?, which: Int ->
                startActivity(
                    Intent(
                        this@CashRegistersPaymentActivity,
                        LoanInfoActivity::class.java
                    )
                        .putExtra("close_to_dashboard_extra", true)
                )
            }
        } else {
            showAlert(
                getString(R.string.info_key),
                getString(R.string.payment_has_been_done_successfully_key)
            ) { _: DialogInterface?, _: Int ->
                if (paymentModel != null && !paymentModel!!.fromSaved) {
                    startActivity(
                        Intent(this@CashRegistersPaymentActivity, MainActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                }
                finish()
            }
        }
    }

    /**
     * Remove memo
     */
    fun removeFromSelected() {
        // With no bookmark id nothing is sent, but onClick still turns the icon off.
        if (paymentModel?.bookmarkId != null) {
            showProgressDialog()
            apiManager?.deleteItemFromGroup(
                Helper.getAuthToken(this),
                paymentModel?.bookmarkId
            )
        }
    }

    override fun setupView(): Boolean {
        // Set content view
        setContentView(R.layout.activity_cash_registers_payment)

        // Set onClickListeners
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        updateBalanceAndRocketLine()
        imgFavorite = findViewById<View>(R.id.img_favorite) as ImageView
        val tvServiceTitle = findViewById<View>(R.id.service_title) as TextView
        val tvAccountId = findViewById<View>(R.id.account_id) as TextView
        val additionalInfo = findViewById<View>(R.id.additional_info) as TextView

        // Set service name from received payment model
        tvServiceTitle.text = paymentModel?.serviceName ?: ""
        // Set customer name from received payment model
        tvAccountId.text = paymentModel?.customerName ?: ""
        // Set additional info
        additionalInfo.text = paymentModel?.customerId?.takeIf { it.isNotEmpty() }
            ?.let { getString(R.string.tin_key) + ": " + it } ?: ""
        // Empty labels are hidden so no blank rows take space.
        additionalInfo.visibility = if (additionalInfo.text.isEmpty()) View.GONE else View.VISIBLE
        tvAccountId.visibility = if (tvAccountId.text.isEmpty()) View.GONE else View.VISIBLE

        // Initialize payment view part
        initPaymentView()

        // Initialize favorite checkbox
        if (paymentModel?.bookmarkId != null) {
            // A bookmark id in the model means it is already a favorite, so the memo scan is
            // skipped.
            isAddedToFavorite = true
            imgFavorite?.isActivated = true
        } else {
            initSelectedCheckbox()
        }

        // Set on click listener to favorite checkbox
        imgFavorite?.setOnClickListener(this)
        return true
    }

    override fun validatePaymentDetails(): Boolean {
        val amount = paymentView!!.getDebtAmountDouble()
        // The minimum is the model's minamount, or 0 when it is null, and any amount below 1 also
        // fails. With minamount 500, an amount of 300 fails and the message shows 500. With no
        // minamount, an amount of 0.5 fails and the message shows 0.
        if (amount < (if (paymentModel?.amountRange?.minamount == null
        ) 0.0 else paymentModel?.amountRange?.minamount as Double) || amount < 1
        ) {
            showInfoAlert(
                getString(
                    R.string.minimum_amount_key,
                    Formatter.formatMoney(if (paymentModel?.amountRange?.minamount == null) 0.0 else paymentModel?.amountRange?.minamount as Double),
                    getString(R.string.amd_key)
                )
            )
            return false
        } else if (paymentModel?.amountRange?.maxamount != null && paymentModel?.amountRange?.maxamount != 0.0 &&
            amount > paymentModel?.amountRange?.maxamount as Double
        ) {
            // A null or zero maxamount means there is no upper limit, so only a positive maximum
            // is checked.
            showInfoAlert(
                getString(
                    R.string.maximum_amount_key,
                    Formatter.formatMoney(if (paymentModel?.amountRange?.maxamount == null) 0.0 else paymentModel?.amountRange?.maxamount as Double),
                    getString(R.string.amd_key)
                )
            )
            return false
        }
        return true
    }

    override fun onPinConfirmed(pin: String) {
        // An empty PIN does nothing. The payment is sent with an empty OTP code.
        if (!Helper.isEmpty(pin))
            makePaymentWithPinAndOtp(pin, "")
    }

    override fun createApiManager(): GroupsApiManager {
        return GroupsApiManager(this, this)
    }
}
