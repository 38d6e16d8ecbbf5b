package am.imwallet.android

import am.idram.library.R
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.compose.view.onBranchDeliveryBtnClick
import am.idram.library.banking_new.compose.view.onNotificationSettingsNextPage
import am.idram.library.banking_new.compose.view.onSetCardChooserNavigateNextPage
import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.orerNewCard.OrderCardDeliveryOption
import am.idram.library.banking_new.data.orerNewCard.OrderCardType
import am.idram.library.banking_new.data.request_model.ValidateCardRequestModel
import am.idram.library.banking_new.fragment.BankingFragment
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.formattedDateType
import am.imwallet.android.activity.ordercard.OrderBankCardChooserActivity
import am.imwallet.android.activity.ordercard.OrderBankCardInfoActivity
import am.imwallet.android.data.orderCard.OrderCardData
import am.imwallet.server.BankingRoutes
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * Ordering a new bank card, through the banking tab's order flow (OrderNewCardFlow's steps and the
 * OrderCardViewModel that BankingFragment holds) against the server's stand-in (BankingRoutes). One sign-in per class.
 */
private object Order {
    const val CLIENT = "37499300310"
    const val PIN = "3690"
    lateinit var card: String

    const val LINE_CLIENT = "37499300311"

    fun seed() {
        val client = AppLauncher.server.addUser(CLIENT, "Secret-31", PIN, 3_000)
        card = BankingRoutes.addCard(client, "4083060012340001", "111", "AMD", 20_000)
        val lineClient = AppLauncher.server.addUser(LINE_CLIENT, "Secret-32", PIN, 7_000)
        BankingRoutes.addCard(lineClient, "4083060012340019", "222", "AMD", 0)
        BankingRoutes.addLoan(lineClient, BankingRoutes.CREDIT_LINE, "CL-9", "AMD", 300_000, 0)
    }

    /** SIGN_TO_ORDER: the collected order sent with the PIN; the bank's answer. */
    fun sign(order: OrderCardViewModel, pin: String, hasFee: Boolean = false) =
        order.run {
            setCardLiveData.value = null
            this.hasFee = hasFee
            collectParam(null, pin, context)
            AppLauncher.waitUntil("the order") { setCardLiveData.value != null }
            setCardLiveData.value
        }

    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The banking tab (BankingFragment in a host activity) with its order flow open, as the tab's "order a card" opens it. */
    fun openOrderFlow(): Pair<BankingFragment, OrderCardViewModel> {
        val tab = showTab()
        val order = ViewModelProvider(tab)[OrderCardViewModel::class.java]
        order.openOrderCardDialog.postValue(true)
        AppLauncher.waitUntil("the order flow") { order.openOrderCardDialog.value == true }
        return tab to order
    }

    /** The banking tab (BankingFragment in a host activity) showing the client's card. */
    fun showTab(): BankingFragment {
        AppLauncher.signIn(CLIENT, "Secret-31")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, BankingFragment.newInstance(), BankingFragment.BANKING_FRAGMENT_TAG).commitNow()
        val tab = activity.supportFragmentManager.findFragmentByTag(BankingFragment.BANKING_FRAGMENT_TAG) as BankingFragment
        waitForTexts(tab, card)
        return tab
    }

    /** The flow's own NavHostController (BankingFragment keeps it privately). */
    fun navController(tab: BankingFragment): NavHostController =
        BankingFragment::class.java.getDeclaredField("orderCardNavController").apply { isAccessible = true }.get(tab) as NavHostController

    /** Presses OK on the dialog the tab shows. */
    fun pressOk(tab: BankingFragment) {
        AppLauncher.waitUntil("the dialog") { tab.childFragmentManager.fragments.any { it is DialogFragmentFactory && it.view != null } }
        tab.childFragmentManager.fragments.filterIsInstance<DialogFragmentFactory>().last().requireView().findViewById<View>(R.id.positive_btn).performClick()
    }

    /** Waits until the tab's Compose content shows all these texts. */
    fun waitForTexts(tab: BankingFragment, vararg wanted: String) {
        val root = (tab.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
        AppLauncher.waitUntil(wanted.joinToString()) {
            root.measureAndLayoutForTest()
            texts(root.semanticsOwner.unmergedRootSemanticsNode).let { shown -> wanted.all { it in shown } }
        }
    }

    /** CHOOSE_TYPE then CARD_OPTIONS: the card types the bank offers, the product (by name and currency) picked. */
    fun chooseCard(order: OrderCardViewModel, type: OrderCardType, name: String, currency: String) =
        order.run {
            getOnlineCardProductTypes(false)
            AppLauncher.waitUntil("the card types") { getOnlineCardTypeResponseModel.value is IdramSuccess }
            getOrderCardInfo(type, context, false)
            AppLauncher.waitUntil("the cards") { orderCardTypeList.value != null || orderCardsInfoErrorModel.value != null }
            val cardType = orderCardTypeList.value!!.first { it.bankCardTypeName == name }
            cardType to cardType.mapByCurrency!!.values.first { it.currency == currency }
        }
}

/** A bank client orders a plastic card to pick up at a branch; the bank has it in process, and the tab shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class, qualifiers = "h2000dp")
class OrderCardJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Order.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun orderedCardIsTheClientsInProcessAndShownInTheTab() {
        val (tab, order) = Order.openOrderFlow()
        val (cardType, card) = Order.chooseCard(order, OrderCardType.ALL, "Visa Classic", "USD")

        // HANDOFF_METHOD → BRANCH_DELIVERY: the bank's branches and the days a branch hands cards over
        order.getBankBranchList()
        order.getDeliveryDates()
        AppLauncher.waitUntil("branches and days") { order.bankBranchesLiveData.value != null && order.orderCardDeliveryDates.value != null }
        val branch = order.bankBranchesLiveData.value!!.first { it.title == "Komitas branch" }
        val day = order.orderCardDeliveryDates.value!!.first { it.option == OrderCardDeliveryOption.BRANCH_DELIVERY.value }.items!!.first { it.isWorkingDay == true }.date!!
        onBranchDeliveryBtnClick({ error(it) }, Order.context, order,
            linkedMapOf("deliveryBranchId" to branch.id!!, "deliveryBranch" to branch.title, "deliveryAddress" to branch.subTitle!!, "deliveryDate" to day))
        // the client's phone arrives and the flow moves on to NOTIFICATION_SETTINGS
        AppLauncher.waitUntil("the client's contacts") { order.clientInfoLiveData.value is IdramSuccess }
        onNotificationSettingsNextPage(order, { error(it) }, Order.context, Order.navController(tab), mutableStateOf(card), "5000", "1")

        // SIGN_TO_ORDER with the PIN (a free card: no fee)
        order.collectOrderCardParams(card, cardType, false, false)
        order.hasFee = false
        order.collectParam(null, Order.PIN, Order.context)
        AppLauncher.waitUntil("the order") { order.setCardLiveData.value != null }
        assertTrue("${order.setCardLiveData.value}", order.setCardLiveData.value is IdramSuccess)

        val user = AppLauncher.server.getUser(Order.CLIENT)
        val ordered = BankingRoutes.cards(user).single { it.get("Profile")?.asString == "VC-USD" }
        assertEquals(BankingRoutes.CARD_IN_PROCESS, ordered.get("CardStatusValue").asInt)
        assertEquals("USD", ordered.get("Currency").asString)
        assertEquals("$day# 05 Yerevan, 40 Komitas Ave.", ordered.get("Delivery").asString)
        // the name its page and status dialog show ("Ctype Description")
        assertEquals("Debit Visa Classic", ordered.get("Ctype").asString + " " + ordered.get("Description").asString)
        assertEquals(0, BigDecimal(3_000).compareTo(user.balance))

        // the tab's success message; on OK the tab reloads its cards and shows the new one
        Order.pressOk(tab)
        Order.waitForTexts(tab, Order.card, ordered.get("Number").asString)
    }
}

/**
 * The order's rules: a virtual card needs no handoff and is active at once, up to the bank's limit; a paid card's fee
 * comes from the wallet; the PIN, the handoff day and the credit-line cards are checked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class OrderCardRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Order.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theBankChecksWhatIsOrdered() {
        AppLauncher.signIn(Order.LINE_CLIENT, "Secret-32")
        val order = GlobalContext.get().get<OrderCardViewModel>()
        val user = AppLauncher.server.getUser(Order.LINE_CLIENT)
        val userViewModel = GlobalContext.get().get<UserViewModel>()
        userViewModel.getUserData()
        AppLauncher.waitUntil("the user's data") { userViewModel.isBankClient() }

        // virtual cards: chosen in CARD_OPTIONS they skip the handoff; active at once, two at most
        repeat(BankingRoutes.MAX_VIRTUAL_CARDS) {
            val (virtualType, virtual) = Order.chooseCard(order, OrderCardType.VIRTUAL_CARD, "Visa Virtual", "AMD")
            assertEquals(listOf("Visa Virtual"), order.orderCardTypeList.value!!.map { it.bankCardTypeName })
            order.orderCardDataMap.clear()
            onSetCardChooserNavigateNextPage(mutableStateOf(null), userViewModel, order, NavHostController(Order.context), {}, mutableStateOf(null), virtual, virtualType)
            order.collectOrderCardParams(virtual, virtualType, false, true)
            assertTrue(Order.sign(order, Order.PIN) is IdramSuccess)
        }
        assertEquals(listOf(BankingRoutes.CARD_ACTIVE, BankingRoutes.CARD_ACTIVE),
            BankingRoutes.cards(user).filter { it.get("IsVirtual").asBoolean }.map { it.get("CardStatusValue").asInt })
        order.getOnlineCardProductTypes(false)
        AppLauncher.waitUntil("the card types") { order.getOnlineCardTypeResponseModel.value is IdramSuccess }
        assertEquals(false, order.onlineCardTypeModel.value!!.virtualCard)
        assertEquals("You already have the most virtual cards", (Order.sign(order, Order.PIN) as IdramError).errorModel.message)

        // a paid card: picked up at the head office on a day the bank offers; the fee leaves the wallet
        val (goldType, gold) = Order.chooseCard(order, OrderCardType.ALL, "Visa Gold", "AMD")
        order.getDeliveryDates()
        AppLauncher.waitUntil("the days") { order.orderCardDeliveryDates.value != null }
        val days = order.orderCardDeliveryDates.value!!.first { it.option == OrderCardDeliveryOption.BRANCH_DELIVERY.value }.items!!
        fun pickUpOn(day: String) {
            order.orderCardDataMap = hashMapOf("deliveryBranchId" to "01", "deliveryBranch" to "Head office", "deliveryAddress" to "Yerevan",
                "deliveryDate" to day, "corporation" to OrderCardDeliveryOption.BRANCH_DELIVERY.value)
            order.collectOrderCardParams(gold, goldType, false, false)
        }
        pickUpOn(days.first { it.isWorkingDay == false }.date!!)
        assertEquals("The card can't be received on this day", (Order.sign(order, Order.PIN, hasFee = true) as IdramError).errorModel.message)
        pickUpOn(days.first { it.isWorkingDay == true }.date!!)
        assertEquals("Wrong PIN code", (Order.sign(order, "0000", hasFee = true) as IdramError).errorModel.message)
        assertEquals(0, BigDecimal(7_000).compareTo(user.balance))
        assertTrue(Order.sign(order, Order.PIN, hasFee = true) is IdramSuccess)
        assertEquals(0, BigDecimal(2_000).compareTo(user.balance))
        assertEquals("5000.00", user.history.last().get("Amount").asString)
        assertEquals(BankingRoutes.CARD_IN_PROCESS, BankingRoutes.cards(user).single { it.get("Profile")?.asString == "VG-AMD" }.get("CardStatusValue").asInt)
        // a second paid card is more than the wallet holds
        assertEquals("Not enough money in the wallet", (Order.sign(order, Order.PIN, hasFee = true) as IdramError).errorModel.message)

        // credit-line cards only for a credit-line holder: this client has one
        order.getOrderCardInfo(OrderCardType.ALL, Order.context, true)
        AppLauncher.waitUntil("the cards") { order.orderCardTypeList.value != null }
        assertTrue("Visa Classic" in order.orderCardTypeList.value!!.map { it.bankCardTypeName })
    }
}

/** A client with no credit line is refused its cards; the tab's error observer gets the bank's reason. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class OrderCreditLineCardTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Order.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun creditLineCardsAreOnlyForCreditLineHolders() {
        AppLauncher.signIn(Order.CLIENT, "Secret-31")
        val order = GlobalContext.get().get<OrderCardViewModel>()
        order.getOrderCardInfo(OrderCardType.ALL, Order.context, true)
        AppLauncher.waitUntil("the refusal") { order.orderCardsInfoErrorModel.value != null }
        assertEquals("You have no credit line to order its card", order.orderCardsInfoErrorModel.value!!.errorModel.message)
    }
}

/**
 * The ordered card's last step (Banking/ValidateCard): once the bank hands it over, the holder activates it from the
 * card's status in the tab, proving it by its expiry date with the PIN; a wrong expiry or a card not waiting is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class, qualifiers = "h2000dp")
class CardActivationTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Order.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun handedOverCardIsActivatedWithItsExpiry() {
        val user = AppLauncher.server.getUser(Order.CLIENT)
        BankingRoutes.deliverCard(user, Order.card)
        val tab = Order.showTab()
        val viewModel = ViewModelProvider(tab)[BankingViewModel::class.java]
        val card = (viewModel.bankingMainLiveData.value!!.first { it.sectionData.sectionType == BankingSectionType.CARDS }.mainData as IdramSuccess).data.firstItem as BankCardModel
        assertEquals(BankCardStatusType.STATUS_TO_ACTIVATED, card.cardStatusEnum)

        // the card's status "to activate": the tab keeps the card and asks for the PIN (request 103)
        tab.cardInnerViewStatusClick(card, BankingSectionType.CARDS, null)
        assertEquals(card, viewModel.selectedBankCard)
        fun activate(expiry: String): Any? {
            viewModel.activateBankCard(ValidateCardRequestModel(viewModel.selectedBankCard!!.number!!, expiry, Order.PIN))
            AppLauncher.waitUntil("the activation") { viewModel.activateBankCardLiveData.value.let { it is IdramSuccess || it is IdramError } }
            return viewModel.activateBankCardLiveData.value.let { if (it is IdramError) it.errorModel.message else "active" }
        }
        assertEquals("The card's expiry date does not match", activate("203001"))
        assertEquals(BankingRoutes.CARD_TO_ACTIVATE, BankingRoutes.cardStatus(user, Order.card))
        // the expiry as the tab formats the card's own (dd.MM.yyyy to yyyyMM)
        assertEquals("active", activate(formattedDateType(card.expiryDate!!, "dd.mm.YYYY", "YYYYmm")))
        assertEquals(BankingRoutes.CARD_ACTIVE, BankingRoutes.cardStatus(user, Order.card))
        assertEquals("The card is not waiting for activation", activate(formattedDateType(card.expiryDate!!, "dd.mm.YYYY", "YYYYmm")))
    }
}

/**
 * The older card-order screen (OrderBankCardInfoActivity, as OrderBankCardChooserActivity's virtual-card row opens it):
 * it shows the first card of the bank's list (/MyInfo/GetGroupedProfileByIds), and the Order button keeps that card
 * and the colour picked on it for the next steps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class OrderCardInfoScreenTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Order.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theShownCardIsOrderedInItsColour() {
        AppLauncher.signIn(Order.CLIENT, "Secret-31")
        OrderCardData.getInstance().apply { orderBankCardModel = null; cardColor = null }
        val intent = Intent(Order.context, OrderBankCardInfoActivity::class.java)
            .putExtra(OrderBankCardChooserActivity.IS_FROM_CREDIT_LINE, OrderCardType.VIRTUAL_CARD)
        val info = Robolectric.buildActivity(OrderBankCardInfoActivity::class.java, intent).setup().get()
        val cards = info.findViewById<RecyclerView>(am.imwallet.android.R.id.bank_card_recycle_view)
        AppLauncher.waitUntil("the card and its colours") { cards.findViewHolderForAdapterPosition(0) != null }

        assertEquals(View.VISIBLE, info.findViewById<View>(am.imwallet.android.R.id.lay_main).visibility)
        assertEquals("Visa Virtual", info.findViewById<TextView>(am.imwallet.android.R.id.txt_card_name).text.toString())
        val colours = cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(am.imwallet.android.R.id.card_color_recyler_view)
        colours.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        info.findViewById<View>(am.imwallet.android.R.id.btn_order).performClick()
        assertEquals("VV-AMD", OrderCardData.getInstance().orderBankCardModel?.profile)
        assertEquals("black", OrderCardData.getInstance().cardColor)
    }
}
