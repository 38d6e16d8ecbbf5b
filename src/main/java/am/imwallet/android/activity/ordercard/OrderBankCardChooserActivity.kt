/*
 * Lets the user choose between ordering a plastic card and a virtual card, depending on which card
 * types the server currently offers. setupView inflates the screen, reads two intent flags, shows
 * a progress dialog and asks OrderCardApiManager for the available card types. The reply arrives
 * in handleResponse under request code 303, is parsed into OrderOnlineCardTypeModel and passed to
 * initData, which enables, dims or hides each option. isFromCreditLine chooses the OrderCardType
 * that is passed on to OrderBankCardInfoActivity. Together with isFromBankingPage, it also decides
 * where back navigation goes. An API error shows the service-unavailable panel instead.
 */
package am.imwallet.android.activity.ordercard

import am.idram.library.banking_new.data.orerNewCard.OrderCardType
import am.idram.library.banking_new.data.orerNewCard.OrderOnlineCardTypeModel
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.api.OrderCardApiManager
import am.imwallet.android.util.Helper
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import org.json.JSONObject

/**
 * apiManager, the progress dialog helpers and the callbacks overridden below are reached through
 * ApiClient, with apiManager created by createApiManager.
 */
class OrderBankCardChooserActivity : ApiClient<OrderCardApiManager>() {
    /**
     * Both flags are overwritten from the intent in setupView before the request is sent; until
     * then they hold these defaults.
     */
    private var isFromCreditLine: Boolean = false
    private var isFromBankingPage: Boolean = true

    private fun initData(
        orderCardTypemodel: OrderOnlineCardTypeModel
    ) {

        // When neither type is offered, only the unavailable panel is shown and lay_main is not
        // made visible.
        if (!orderCardTypemodel.plasticCard && !orderCardTypemodel.virtualCard) {
            findViewById<LinearLayout>(R.id.lay_service_unavalaible).visibility = View.VISIBLE
        } else {
            // Plastic card offered: a tap opens the info screen with CREDIT_LINE_CARD in the
            // credit-line flow and ALL otherwise.
            if (orderCardTypemodel.plasticCard) {
                findViewById<RelativeLayout>(R.id.lay_plastic_card).setOnClickListener {
                    startActivity(
                        Intent(this, OrderBankCardInfoActivity::class.java)
                            .putExtra(
                                IS_FROM_CREDIT_LINE,
                                if (isFromCreditLine) OrderCardType.CREDIT_LINE_CARD else OrderCardType.ALL
                            )
                    )
                }
            } else {
                // Plastic card not offered: the credit-line flow hides the row, while otherwise it
                // stays at 50% opacity with the unavailable text and has no click listener.
                if (isFromCreditLine) {
                    findViewById<RelativeLayout>(R.id.lay_plastic_card).visibility = View.GONE
                }
                findViewById<ImageView>(R.id.img_bank_card).alpha = 0.5f
                findViewById<ImageView>(R.id.img_plastic_card).alpha = 0.5f
                findViewById<TextView>(R.id.txt_plastic_card_title).alpha = 0.5f
                findViewById<TextView>(R.id.txt_plastic_card_info).text =
                    getString(R.string.plastic_cards_order_service_unavailable_key)
            }
            if (orderCardTypemodel.virtualCard) {
                // Four or more existing virtual cards block another one. For example, a count of 3
                // leaves the row tappable, while 4 dims it, shows the red limit text and attaches
                // no listener.
                if (orderCardTypemodel.virtualCardCount >= 4) {
                    findViewById<TextView>(R.id.txt_virtual_card_info).setTextColor(
                        resources.getColor(R.color.red_1_op_50)
                    )
                    findViewById<TextView>(R.id.txt_virtual_card_info).text =
                        getString(R.string.virtual_cards_max_number_limit_exceeded_key)
                    findViewById<ImageView>(R.id.img_virtual_card).alpha = 0.5f
                    findViewById<ImageView>(R.id.img_virtual_card_image).alpha = 0.5f
                    findViewById<TextView>(R.id.txt_virtual_card_title).alpha = 0.5f

                } else {
                    // In the credit-line flow the virtual card is requested as
                    // VIRTUAL_CARD_WITH_CREDIT_LINE, otherwise as plain VIRTUAL_CARD.
                    findViewById<RelativeLayout>(R.id.lay_virtual_card).setOnClickListener {
                        startActivity(
                            Intent(
                                this,
                                OrderBankCardInfoActivity::class.java
                            ).putExtra(
                                IS_FROM_CREDIT_LINE,
                                if (isFromCreditLine) OrderCardType.VIRTUAL_CARD_WITH_CREDIT_LINE else OrderCardType.VIRTUAL_CARD
                            )
                        )
                    }
                }
            } else {
                // Even when virtual cards are not offered, the limit message takes priority at a
                // count of 4 or more; below that, the row is hidden in the credit-line flow or
                // shows the plastic-card unavailable string.
                if (orderCardTypemodel.virtualCardCount >= 4) {
                    findViewById<TextView>(R.id.txt_virtual_card_info).setTextColor(
                        resources.getColor(R.color.red_1_op_50)
                    )
                    findViewById<TextView>(R.id.txt_virtual_card_info).text =
                        getString(R.string.virtual_cards_max_number_limit_exceeded_key)
                } else {
                    if (isFromCreditLine) {
                        findViewById<RelativeLayout>(R.id.lay_virtual_card).visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.txt_virtual_card_info).text =
                        getString(R.string.plastic_cards_order_service_unavailable_key)
                }
                // In this branch the virtual option is dimmed in every case and never gets a click
                // listener.
                findViewById<ImageView>(R.id.img_virtual_card).alpha = 0.5f
                findViewById<ImageView>(R.id.img_virtual_card_image).alpha = 0.5f
                findViewById<TextView>(R.id.txt_virtual_card_title).alpha = 0.5f
            }
            // The main content is revealed only when at least one card type is offered.
            findViewById<LinearLayout>(R.id.lay_main).visibility = View.VISIBLE
        }

    }

    private fun initView() {
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.txt_toolbar_title).apply {
            typeface = Helper.getDefaultBoldTypeface()
            setText(R.string.order_new_card_key)
        }
    }

    override fun onBackPressed() {
        // Reached from neither the banking page nor the credit line: back opens MainActivity on
        // tab index 1, and finishAffinity closes this activity and those below it with the same
        // affinity in the task.
        if (!isFromBankingPage && !isFromCreditLine) {
            startActivity(
                Intent(
                    this,
                    MainActivity::class.java
                ).putExtra("selectedTabIndex", 1)
            )
            finishAffinity()
        } else
            super.onBackPressed()

    }

    /**
     * The panel is shown for an error on any request code.
     */
    override fun onError(apiRequestCode: Int, errorType: Int, e: Exception?) {
        super.onError(apiRequestCode, errorType, e)
        findViewById<LinearLayout>(R.id.lay_service_unavalaible).visibility = View.VISIBLE
    }

    override fun handleResponse(apiRequestCode: Int, jsonObject: JSONObject?) {
        when (apiRequestCode) {
            // Only this request code is handled; responses under any other code are ignored.
            303 -> {
                val model = Gson().fromJson(
                    jsonObject?.getJSONObject("Result").toString(),
                    OrderOnlineCardTypeModel::class.java
                )
                initData(model)
                // The dialog is dismissed only after the views have been configured from the
                // model.
                dismissProgressDialog()
            }
        }
    }

    /**
     * The layout must be set before initView runs its findViewById calls, and the flags are read
     * before the request because isFromCreditLine is sent with it.
     */
    override fun setupView(): Boolean {
        setContentView(R.layout.activity_order_bank_card_chooser)
        window.statusBarColor = resources.getColor(R.color.black_3)
        initView()
        isFromCreditLine = intent.getBooleanExtra(IS_FROM_CREDIT_LINE, false)
        isFromBankingPage = intent.getBooleanExtra(IS_FROM_BANKING_PAGE, true)
        showProgressDialog()
        apiManager.getOnlineCardTypes(
            Helper.getAuthToken(this),
            isFromCreditLine
        )
        return true
    }

    override fun createApiManager(): OrderCardApiManager {
        return OrderCardApiManager(this, this)
    }

    companion object {
        /**
         * The key string differs from the constant's name; it carries a Boolean into this screen
         * but an OrderCardType when sent on to OrderBankCardInfoActivity.
         */
        const val IS_FROM_CREDIT_LINE = "orderCardType"
        const val IS_FROM_BANKING_PAGE = "isFromBankingPage"
    }


}
