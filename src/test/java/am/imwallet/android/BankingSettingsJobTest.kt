package am.imwallet.android

import am.idram.library.R
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.CardNotificationItemModel
import am.idram.library.banking_new.fragment.BankingFragment
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.util.DialogFragmentFactory
import am.imwallet.server.BankingRoutes
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tapandpay.TapAndPay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The banking tab's card settings: SMS/push notifications of a card (Banking/DataRequest and
 * Banking/SetClientCardNotification, service 197), adding a card to Google Pay on a device without a wallet,
 * and the tab's own layout settings (stored preferences only). One sign-in per class.
 */
private object CardSettings {
    const val CLIENT = "37499300330"
    const val PIN = "5173"
    lateinit var card: String

    fun seed() {
        val client = AppLauncher.server.addUser(CLIENT, "Secret-51", PIN, 500)
        card = BankingRoutes.addCard(client, "4083060012349999", "555", "AMD", 40_000)
    }

    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The banking tab (BankingFragment in a host activity) once its cards have loaded; its view model and the card. */
    fun openTab(): Triple<BankingFragment, BankingViewModel, BankCardModel> {
        AppLauncher.signIn(CLIENT, "Secret-51")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, BankingFragment.newInstance(), BankingFragment.BANKING_FRAGMENT_TAG).commitNow()
        val tab = activity.supportFragmentManager.findFragmentByTag(BankingFragment.BANKING_FRAGMENT_TAG) as BankingFragment
        val viewModel = ViewModelProvider(tab)[BankingViewModel::class.java]
        AppLauncher.waitUntil("the cards") {
            viewModel.bankingMainLiveData.value?.firstOrNull { it.sectionData.sectionType == BankingSectionType.CARDS }?.mainData is IdramSuccess
        }
        val cards = viewModel.bankingMainLiveData.value!!.first { it.sectionData.sectionType == BankingSectionType.CARDS }.mainData as IdramSuccess
        return Triple(tab, viewModel, cards.data.firstItem as BankCardModel)
    }

    /** The card's notification state as the card slider loads it. */
    fun notifications(viewModel: BankingViewModel, card: BankCardModel): CardNotificationItemModel {
        viewModel.cardNotificationLiveData.value = null
        viewModel.getClientCardNotification(card.realNumber)
        AppLauncher.waitUntil("the card's notifications") { viewModel.cardNotificationLiveData.value is IdramSuccess }
        return (viewModel.cardNotificationLiveData.value as IdramSuccess).data
    }

    /** The settings screen's save: the map BankingFragment builds, sent with the PIN. */
    fun update(viewModel: BankingViewModel, pin: String, id: Int, sms: Boolean, smsLimit: String, push: Boolean) = viewModel.run {
        val before = updateCardNotificationLiveData.value
        updateCardNotification(pin, hashMapOf("id" to id, "smsLimit" to smsLimit, "pushLimit" to "", "isSmsEnabled" to sms, "isPushEnabled" to push))
        AppLauncher.waitUntil("the settings saved") { updateCardNotificationLiveData.value.let { it !== before && (it is IdramSuccess || it is IdramError) } }
        updateCardNotificationLiveData.value
    }

    /** The texts of the dialogs the tab shows. */
    fun dialogText(tab: BankingFragment): List<String> {
        AppLauncher.waitUntil("the dialog") { tab.childFragmentManager.fragments.any { it is DialogFragmentFactory && it.view != null } }
        return tab.childFragmentManager.fragments.filterIsInstance<DialogFragmentFactory>().mapNotNull { it.view }.flatMap { AppLauncher.texts(it) }
    }
}

/** The client accepts the notification terms with the PIN, then turns on SMS and push messages of the card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class, qualifiers = "h2000dp")
class CardNotificationJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = CardSettings.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun smsAndPushMessagesOfTheCardAreTurnedOn() {
        val (tab, viewModel, card) = CardSettings.openTab()
        val user = AppLauncher.server.getUser(CardSettings.CLIENT)

        // the card's notifications: the terms are not accepted yet, so the tab shows the sign view first
        val state = CardSettings.notifications(viewModel, card)
        assertFalse(state.isAcceptedTC)
        tab.openCardNotificationSettings(state)
        AppLauncher.waitUntil("the sign view") { viewModel.showCardNotificationSignView.value == true }
        assertEquals(state.settings, viewModel.selectedCardNotificationSettings)

        // signed with the PIN: the tab closes the sign view and opens the settings
        viewModel.setClientCardNotification(CardSettings.PIN)
        AppLauncher.waitUntil("the terms accepted") { viewModel.setCardNotificationLiveData.value is IdramSuccess }
        AppLauncher.waitUntil("the sign view closed") { viewModel.showCardNotificationSignView.value == false }

        // the settings saved with the PIN
        val settings = viewModel.selectedCardNotificationSettings!!
        assertTrue(CardSettings.update(viewModel, CardSettings.PIN, settings.id, true, "2000", true) is IdramSuccess)
        assertTrue(R.string.notifications_configs_successfully_changed_key.let { tab.getString(it) } in CardSettings.dialogText(tab))
        val stored = BankingRoutes.cardNotification(user, CardSettings.card)!!
        assertEquals(true, stored.get("IsSmsEnabled").asBoolean)
        assertEquals(true, stored.get("IsPushEnabled").asBoolean)
        assertEquals("2000", stored.get("SmsLimit").asString)

        val now = CardSettings.notifications(viewModel, card)
        assertTrue(now.isAcceptedTC)
        assertEquals(true, now.settings!!.isSmsEnabled)
    }
}

/** The notification rules: nothing changes before the terms are accepted, with a wrong PIN, or below the card's SMS minimum. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class, qualifiers = "h2000dp")
class CardNotificationRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = CardSettings.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theBankRefusesSettingsItShouldNotTake() {
        val (_, viewModel, card) = CardSettings.openTab()
        val id = CardSettings.notifications(viewModel, card).settings!!.id
        fun refusal(pin: String, smsLimit: String) =
            (CardSettings.update(viewModel, pin, id, true, smsLimit, false) as IdramError).errorModel.message

        assertEquals("Accept the terms of the notifications first", refusal(CardSettings.PIN, "2000"))
        viewModel.setClientCardNotification("0000")
        AppLauncher.waitUntil("the refusal") { viewModel.setCardNotificationLiveData.value is IdramError }
        assertEquals("Wrong PIN code", (viewModel.setCardNotificationLiveData.value as IdramError).errorModel.message)
        assertFalse(CardSettings.notifications(viewModel, card).isAcceptedTC)

        viewModel.setClientCardNotification(CardSettings.PIN)
        AppLauncher.waitUntil("the terms accepted") { viewModel.setCardNotificationLiveData.value is IdramSuccess }
        assertEquals("Wrong PIN code", refusal("0000", "2000"))
        assertEquals("The SMS limit is below the card's minimum", refusal(CardSettings.PIN, "500"))
        assertEquals(false, CardSettings.notifications(viewModel, card).settings!!.isSmsEnabled)
    }
}

/**
 * "add to Google Pay" on a device without Google Wallet: the wallet's "no active wallet" failure reaches the
 * user as the tab's Google Wallet error, and no card data is asked of the bank (Banking/GetDataForGooglePay).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class, qualifiers = "h2000dp")
class GooglePayJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = CardSettings.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun addingToGooglePayWithoutAWalletEndsInTheWalletError() {
        val (tab, viewModel, card) = CardSettings.openTab()
        assertNotEquals(true, card.isGoogleWalletAttached)
        // the card's "Add to Google Pay" (BankingFragment.addToGooglePay)
        BankingFragment::class.java.getDeclaredMethod("addToGooglePay", BankCardModel::class.java).apply { isAccessible = true }.invoke(tab, card)
        val shown = CardSettings.dialogText(tab)
        assertTrue("$shown", tab.getString(R.string.error_contact_google_wallet) in shown)
        assertTrue(viewModel.getDataForGooglePayLiveData.value == null)
    }
}

/** The tab's section order, grid layout and hidden balance are kept for the next time the tab opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class BankingSettingsJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = CardSettings.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun sectionOrderLayoutAndBalanceSettingsAreKept() {
        val context = CardSettings.context
        val settings = GlobalContext.get().get<BankingViewModel>()
        settings.initDefaultPositions(context)
        val sections = settings.getBankingSections(context)
        assertFalse(settings.isGridLayout())
        assertTrue(settings.isBalanceVisible())

        // SECTION_ORDER_VIEW: the last section dragged to the top; GRID_TYPE_VIEW: grid; the balance hidden
        val reordered = listOf(sections.last()) + sections.dropLast(1)
        settings.saveBankingSectionPositions(reordered)
        settings.saveLayoutType(true)
        settings.setBalanceVisibility(false)
        // a section's expand state changes alone, the order stays
        settings.saveSectionExpandState(BankingSectionType.valueOf(reordered[1].actionType), 1)

        // the tab opened again
        val next = GlobalContext.get().get<BankingViewModel>()
        next.initDefaultPositions(context)
        val restored = next.getBankingSections(context)
        assertEquals(reordered.map { it.actionType }, restored.map { it.actionType })
        assertEquals(1, restored[1].expandedState)
        assertTrue(next.isGridLayout())
        assertFalse(next.isBalanceVisible())
    }
}
