package am.imwallet.android

import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.data.serviceDataModel.SwiftPaymentItem
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.payment_screen.viewmodel.SwiftTransferViewModel
import am.idram.library.payment_screen.fragment.SwiftPaymentFragment
import am.imwallet.android.home.fragment.HomeFragment
import am.imwallet.server.GroupsRoutes
import android.view.View
import com.google.gson.Gson
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * SwiftPaymentFragment's steps as it joins its view models: a saved transfer (GroupsViewModel builds its item with
 * PayAndTransferViewModel.getBasePaymentItem), the currencies (Payment/GetSwiftCurrencies), the bank by BIC
 * (Payment/GetBicName), the commission (Payment/Check), the wallet as source (Payment/GetPaymentSource), the transfer
 * after the PIN (Payment/Payment). One sign-in per class.
 */
private class Swift(memo: Map<String, Any?>) {
    val context: Context = ApplicationProvider.getApplicationContext()
    val swift = GlobalContext.get().get<SwiftTransferViewModel>()
    val payment = GlobalContext.get().get<PaymentViewModel>()
    private val payAndTransfer = GlobalContext.get().get<PayAndTransferViewModel>()

    init {
        // the main page has loaded the user's data (the wallet source carries its account id)
        if (UserAccount.instance == null) {
            GlobalContext.get().get<UserViewModel>().getUserData()
            AppLauncher.waitUntil("the user's data") { UserAccount.instance != null }
        }
        // GroupsViewModel, on a saved SWIFT transfer: the item SwiftPaymentFragment.newInstance gets
        val item = payAndTransfer.getBasePaymentItem(null, 168, mapOf(), payAndTransfer.parseToSavedFields(memo), "SWIFT", 7)
        // SwiftPaymentFragment.onCreate
        (item as SwiftPaymentItem).collectAdditionalData()
        swift.paymentItem = item
        swift.getSwiftCurrencies()
        AppLauncher.waitUntil("the currencies") { swift.swiftCurrenciesLiveData.value.let { it is IdramSuccess || it is IdramError } }
        // its currencies observer
        swift.initData(GlobalContext.get().get<SearchPaymentViewModel>(), context)
        AppLauncher.waitUntil("the bank's name") { swift.loaderState.value == false }
        // the view's source rows: the default source as the payment screen loads it
        payment.getDefaultPaymentSource(item.paymentSourceRequestModel)
        AppLauncher.waitUntil("the payment source") { payment.responseLiveData.value is IdramSuccess }
        val source = (payment.responseLiveData.value as IdramSuccess).data[0]
        assertEquals(PaymentSourceEnum.IDRAM_WALLET.id, source.accountType)
        swift.putParams(source.accountNumber!!, "sourceProductId")
        // the commission row: PaymentFragment asks the item's commission sources, the default one fills the row
        payment.getPaymentSource(item.commissionSourceRequestModel!!, ChooserCallBeckType.COMMISSION_SOURCE)
        AppLauncher.waitUntil("the commission source") { payment.commissionResponseLiveData.value is IdramSuccess }
        val commission = payment.getDefaultAccount((payment.commissionResponseLiveData.value as IdramSuccess).data)
        swift.putParams(commission.accountNumber!!, "commissionAccount")
    }

    /** The amount field: the value, the total, then getCommission's check and its observer's commission. */
    fun typeAmount(amount: String): String {
        swift.putParams(amount, "value")
        swift.totalAmount.value = amount
        assertTrue(swift.paymentItem.paymentParam.toString(), swift.canGetCommission())
        payment.checkPayment(IdramServiceCheckRequestModel(swift.paymentItem.paymentParam, false, 168), showLoader = false)
        AppLauncher.waitUntil("the commission") { payment.commssionInfoLiveData.value != null }
        val response = payment.commssionInfoLiveData.value!!
        swift.paymentItem.commission = response.commissions
        swift.paymentItem.amountRange = response.amountRange
        return payment.calculateCommission(response.commissions, response.stepRating, amount.toDouble(), "", true, true, null, amount.toDouble()).second
    }

    /** makeTransfer: the form's own checks, then (with the PIN) submitPayment. */
    fun transfer(pin: String): Any? {
        if (!swift.canMakeTransfer(context)) return swift.errorMessage
        payment.makePayment(ServicePayRequestModel(swift.paymentItem.paymentParam, pin = pin, serviceId = swift.paymentItem.serviceId))
        AppLauncher.waitUntil("the transfer") { payment.paymentLiveData.value.let { it is IdramSuccess || it is IdramError } }
        return payment.paymentLiveData.value
    }

    companion object {
        /** A saved transfer to a German bank as the favourites keep it (the form's save keys). */
        fun savedTransfer(currency: String, bic: String) = mapOf<String, Any?>(
            "CurrencyCode" to currency,
            "ReceiverAccount" to "DE89370400440532013000",
            "ReceiverName" to "ANNA MULLER",
            "Reason" to "OUR",
            "trfSphere" to "1",
            "ReceiverBankSwift" to bic,
            "Purpose" to "Family support",
        )
    }
}

/**
 * The job "international (SWIFT) transfer": a transfer saved as a favourite, opened from Home's favourites on the
 * SWIFT form (the currencies, the bank by BIC, the wallet as source and commission account), 1,000 EUR typed and sent
 * with the PIN, bought with drams at the bank's selling rate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class SwiftJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            val user = AppLauncher.server.addUser("37499300501", "Secret-1", "555555", 1_000_000)
            GroupsRoutes.addFavourite(user, 168, Gson().toJsonTree(Swift.savedTransfer("EUR", "COBADEFF")).asJsonObject, "Anna in Berlin")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aSavedTransferToAGermanBankDebitsTheDramsOfTheAmountAndItsCommission() {
        val main = Unlock.openMainPage(Unlock.enterPin("555555", "37499300501", "Secret-1", created = "555555"))
        val home = Unlock.waitForTab(main, HomeFragment::class.java).requireView()
        home.findViewById<View>(R.id.pay_favorites_btn).performClick()
        Screens.clickRow(home.findViewById(R.id.pay_transfer_recycler), "Anna in Berlin")
        AppLauncher.waitUntil("the SWIFT form") { main.currentFragment() is SwiftPaymentFragment }
        Screens.waitForText("COMMERZBANK AG")
        Screens.type("Amount", "1000")
        // 0.5 % of the amount
        Screens.waitForText("Commission: 0.5")
        Screens.click("Transfer")
        LegacyScreens.confirmWithPin(main, "555555")

        // 1,005 EUR at 419.20 + 1 % = 423.39 AMD
        val user = AppLauncher.server.getUser("37499300501")
        AppLauncher.waitUntil("the transfer") { user.history.isNotEmpty() }
        assertEquals("574493.05", user.balance.stripTrailingZeros().toPlainString())
        val operation = user.history.single()
        assertEquals("DE89370400440532013000", operation.get("Account").asString)
        assertEquals("423390", operation.get("Amount").asString.let { java.math.BigDecimal(it).stripTrailingZeros().toPlainString() })
        assertEquals("2116.95", operation.get("Commission").asString)
    }
}

/**
 * The rules a SWIFT transfer rests on: the form sends nothing while the BIC names no bank that takes the currency
 * (its bank name stays empty), a bank that asks a purpose code opens that field, and the server refuses what the
 * wallet's drams cannot buy.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class SwiftRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser("37499300502", "Secret-1", "5555", 100_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aBankThatTakesNoEurosAPurposeCodeAndTooFewDramsStopTheTransfer() {
        AppLauncher.signIn("37499300502", "Secret-1")
        // a US bank takes no euros: no bank name, the form refuses to send
        val usBank = Swift(Swift.savedTransfer("EUR", "CHASUS33"))
        assertEquals("", usBank.swift.getBicNameMappedLiveData("receiverBankSwift").value?.name)
        usBank.typeAmount("100")
        assertTrue(usBank.transfer("5555") is String)

        // a bank in the Emirates asks the purpose code: the field opens and is required
        val emirates = Swift(Swift.savedTransfer("USD", "NBADAEAA"))
        assertEquals(true, emirates.swift.enablePaymentPurposeLiveData.value)
        emirates.typeAmount("100")
        assertTrue(emirates.transfer("5555") is String)
        emirates.swift.putParams("FAM", "paymentPurposeCode", "paymentPurposeCode")
        // 300 USD + 1.50 at 387.50 + 1 % = 391.38: 118,001.07 AMD is more than the wallet holds
        emirates.typeAmount("300")
        val refused = emirates.transfer("5555") as IdramError<*>
        assertTrue(refused.errorModel.message.toString(), refused.errorModel.message.toString().startsWith("Insufficient funds"))
        assertFalse(AppLauncher.server.getUser("37499300502").history.any())
        assertEquals("100000", AppLauncher.server.getUser("37499300502").balance.stripTrailingZeros().toPlainString())
    }
}
