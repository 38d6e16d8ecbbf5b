package am.imwallet.android

import am.idram.library.loan_topup.viewmodel.TopUpViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.GetCardByNumberResponseModel
import am.idram.library.payment_screen.data.PayAndTransferOpenAction
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.data.serviceDataModel.RefilCardPaymentItem
import am.idram.library.payment_screen.viewmodel.FromBankCardViewModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.util.getIdramString
import am.imwallet.server.PaymentRoutes
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The refill form's steps (TopUpFragment's REFILL_CARD_VIEW, FromBankCardView) as the app joins them; one sign-in per class. */
private object Refill {
    const val PIN = "4321"
    const val VISA = "4083060012345670"
    const val EXPIRED_ARCA = "9051010000001238"
    const val MASTERCARD = "5100990011112224"

    fun seed(phone: String, balance: Long) {
        AppLauncher.server.addUser(phone, "Secret-1", PIN, balance)
        PaymentRoutes.addCard(VISA, "ANNA PETROSYAN", "08", "29", "123", "Arcadia Bank", 200_000)
        PaymentRoutes.addCard(EXPIRED_ARCA, "ANNA PETROSYAN", "01", "24", "456", "Arcadia Bank", 200_000)
        PaymentRoutes.addCard(MASTERCARD, "ARAM HAKOBYAN", "11", "28", "789", "Northern Bank", 3_000)
    }

    fun balance(phone: String): String = AppLauncher.server.getUser(phone).balance.stripTrailingZeros().toPlainString()

    /** The card field's lookup: FromBankCardView sends the first six digits once they are typed. */
    fun lookUp(cardNumber: String): IdramResult<GetCardByNumberResponseModel>? {
        val form = GlobalContext.get().get<FromBankCardViewModel>()
        form.getBankNameByCard(cardNumber.replace(" ", "").take(6))
        AppLauncher.waitUntil("the card lookup") { form.getBankNameLiveData.value.let { it is IdramSuccess || it is IdramError } }
        return form.getBankNameLiveData.value
    }

    /**
     * The "Top up" button: FromBankCardView puts the typed fields into a RefilCardPaymentItem (expiry typed as MMYY) and
     * hands it to makePayment; with the PIN, PaymentFragment.submitPayment sends it as a ServicePayRequestModel.
     */
    fun topUp(card: String, holder: String, expiry: String, cvc: String, amount: String): IdramResult<PaymentResponseModel>? {
        val map = HashMap<String, Any>()
        map["CVC"] = cvc
        map["FromCardNum"] = card
        map["HolderName"] = holder
        map["Month"] = expiry.substring(0, 2)
        map["Year"] = expiry.substring(2, 4)
        map["Amount"] = amount
        val item = RefilCardPaymentItem(map)
        val payment = GlobalContext.get().get<PaymentViewModel>()
        payment.makePayment(ServicePayRequestModel(paymentParam = item.paymentParam, pin = PIN, serviceId = item.serviceId))
        AppLauncher.waitUntil("the refill") {
            payment.paymentLiveData.value.let { it is IdramSuccess || it is IdramError } || payment.fromBankCardLiveData.value is IdramError
        }
        return payment.paymentLiveData.value.takeIf { it is IdramSuccess || it is IdramError } ?: payment.fromBankCardLiveData.value
    }
}

/**
 * The job "refill from a bank card": the card field looks the card's bank up (Banking/GetCardByNumber), the form's
 * button sends service 150 (Payment/Payment); the card's bank is debited, the wallet credited.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class TopUpJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Refill.seed("37499300401", 1_000)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun refillingFromACardCreditsTheWalletAndDebitsTheCard() {
        AppLauncher.signIn("37499300401", "Secret-1")
        // TopUpFragment's list (SeeTopUpsView, topups.json): the bank-card way, under its title, opens the refill form
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val fromCard = GlobalContext.get().get<TopUpViewModel>().getTopUps(context).single { it.actionType == PayAndTransferOpenAction.OPEN_BANK_CARD_VIEW.actionType }
        assertEquals("From bank card", context.getIdramString(fromCard.titleResName))
        // what FromBankCardView shows beside the number: the scheme's icon and the bank's name
        val info = (Refill.lookUp("4083 0600 1234 5670") as IdramSuccess).data.card!!
        assertEquals("Visa", info.cardType)
        assertEquals("Arcadia Bank", info.bank?.name)

        val paid = Refill.topUp(Refill.VISA, "Anna Petrosyan", "0829", "123", "25000")
        assertTrue(paid.toString(), paid is IdramSuccess)
        assertEquals("26000", Refill.balance("37499300401"))
        assertEquals("175000", PaymentRoutes.cardBalance(Refill.VISA).stripTrailingZeros().toPlainString())
        val operation = AppLauncher.server.getUser("37499300401").history.single()
        assertEquals("25000", operation.get("Amount").asString)
        assertEquals("408306******5670", operation.get("Account").asString)
        assertTrue(operation.get("Incoming").asBoolean)
    }
}

/** What the card's issuer refuses reaches the form as an error with its text; no money moves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class TopUpRefusalTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Refill.seed("37499300402", 1_000)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun wrongDetailsAnExpiredCardAShortCardAndABadNumberAreRefused() {
        AppLauncher.signIn("37499300402", "Secret-1")
        // six digits that name no card scheme: the lookup fails, the form shows no bank
        assertTrue(Refill.lookUp("123456") is IdramError)

        fun refused(result: IdramResult<PaymentResponseModel>?) = (result as IdramError).errorModel.message.toString()
        assertTrue(refused(Refill.topUp(Refill.VISA, "Anna Petrosyan", "0829", "999", "5000")).endsWith("the card details are wrong"))
        assertTrue(refused(Refill.topUp(Refill.EXPIRED_ARCA, "Anna Petrosyan", "0124", "456", "5000")).endsWith("the card has expired"))
        assertTrue(refused(Refill.topUp(Refill.MASTERCARD, "Aram Hakobyan", "1128", "789", "5000")).endsWith("insufficient funds on the card"))
        // a mistyped digit breaks the Luhn check digit
        assertTrue(refused(Refill.topUp("4083060012345671", "Anna Petrosyan", "0829", "123", "5000")).startsWith("The card number is not valid"))
        // below the refill's 100 AMD
        assertTrue(refused(Refill.topUp(Refill.VISA, "Anna Petrosyan", "0829", "123", "50")).startsWith("The amount must be between 100"))

        assertEquals("1000", Refill.balance("37499300402"))
        assertEquals("3000", PaymentRoutes.cardBalance(Refill.MASTERCARD).stripTrailingZeros().toPlainString())
        assertTrue(AppLauncher.server.getUser("37499300402").history.isEmpty())
    }
}
