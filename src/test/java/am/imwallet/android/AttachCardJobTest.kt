/*
 * Tests card binding in the banking area against the test server. A shared helper object seeds
 * users with bound cards, shows the banking tab in a bare activity, reads the Compose semantics
 * texts and answers dialogs. Four test classes use it: one signs a binding's terms and removes the
 * card, one attaches a typed card from the attach screen, one checks the server's refusals, and
 * one removes a card found invalid. Each class seeds its data once before its tests and stops Koin
 * after each test; seed sets the helper's binding ids, so it must run before any test reads them.
 */
package am.imwallet.android

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.banking_new.activity.AttachCardTermsActivity
import am.idram.library.banking_new.data.AttachCardRedirectionType
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.fragment.AttachCardTermsAndConditionsFragment
import am.idram.library.banking_new.fragment.BankingFragment
import am.idram.library.banking_new.viewmodel.AttachCardTermsViewModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.payment_screen.data.CardVerificationType
import am.idram.library.util.ATTACH_CARD_ACTION
import am.idram.library.util.CardDialog
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.openPageFromCommonIntent
import am.imwallet.android.activity.bankcard.AddCardActivity
import am.imwallet.android.activity.bankcard.AttachCardActivity
import am.imwallet.server.BankingRoutes
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Attaching an external bank card and removing one: a card of another bank, bound on the bank's card page
 * (BankingRoutes.bindCard: Luhn and expiry checked), shows in the banking tab's attached cards (Banking/GetCardBind),
 * its terms are signed on AttachCardTermsActivity (Banking/ConfirmCardBindTerms) and it is removed from the tab
 * (Banking/DeleteCardBind). One sign-in per class.
 */
private object Attach {
    /**
     * The two seeded users: OTHER owns a binding that USER must not be able to read or remove.
     */
    const val USER = "37499300320"
    const val OTHER = "37499300321"
    /**
     * USER's PIN, which signing the terms checks; AttachExternalCardJobTest reuses it for its own
     * user.
     */
    const val PIN = "4812"
    /**
     * Filled with the ids the server returns when seed binds the cards; being lateinit, reading
     * them before seed throws UninitializedPropertyAccessException.
     */
    lateinit var binding: String
    lateinit var otherBinding: String

    fun seed() {
        val user = AppLauncher.server.addUser(USER, "Secret-41", PIN, 1_000)
        binding = BankingRoutes.bindCard(user, "5555 5555 5555 4444", "12/29", "Ameriabank")
        val other = AppLauncher.server.addUser(OTHER, "Secret-42", "9999", 0)
        otherBinding = BankingRoutes.bindCard(other, "4111111111111111", "01/30", "Inecobank")
    }

    /**
     * A getter, so each read asks ApplicationProvider afresh instead of keeping a context from an
     * earlier test's application.
     */
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Hosts the tab in a plain AppCompatActivity built with setup(), outside the app's own
     * activities; commitNow adds the fragment at once, so the lookup by tag that follows finds it.
     */
    fun showBankingTab(): BankingFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, BankingFragment.newInstance(), BankingFragment.BANKING_FRAGMENT_TAG).commitNow()
        return activity.supportFragmentManager.findFragmentByTag(BankingFragment.BANKING_FRAGMENT_TAG) as BankingFragment
    }

    fun waitForTexts(tab: BankingFragment, vararg wanted: String) {
        // The tab's first child is cast to the Compose host, whose ViewRootForTest exposes the
        // semantics tree; the cast fails if the layout puts another view first.
        val root = (tab.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        // Collects every Text semantics value depth first over the unmerged tree, so texts in
        // nested nodes count one by one.
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
        AppLauncher.waitUntil(wanted.joinToString()) {
            // Measuring and laying out on each poll lets data that has just arrived reach the
            // semantics tree before it is read.
            root.measureAndLayoutForTest()
            // Succeeds only once every wanted string appears as a whole text; a string split over
            // several text nodes would never match.
            texts(root.semanticsOwner.unmergedRootSemanticsNode).let { shown -> wanted.all { it in shown } }
        }
    }

    fun pressOk(fragment: Fragment) {
        // Waits for any dialog fragment that has a view, then clicks the positive button of the
        // last one in the child manager's list.
        AppLauncher.waitUntil("the dialog") { fragment.childFragmentManager.fragments.any { it is DialogFragmentFactory && it.view != null } }
        fragment.childFragmentManager.fragments.filterIsInstance<DialogFragmentFactory>().last().requireView().findViewById<View>(R.id.positive_btn).performClick()
    }

    /** The binding as the app reads it (Banking/GetCardBindByBindingId), as the add-card screen does once the bank has bound the card. */
    fun cardBind(viewModel: BankingViewModel, bindingId: String) = viewModel.run {
        // Clearing the live data first stops a result left by an earlier call from ending the wait
        // at once. The wait ends on either success or error, and whichever arrived is returned.
        attachCardByBindingIdLiveData.value = null
        getAttachCardByBindingId(bindingId)
        AppLauncher.waitUntil("the card") { attachCardByBindingIdLiveData.value.let { it is IdramSuccess || it is IdramError } }
        attachCardByBindingIdLiveData.value
    }
}

/** The bound card shows in the tab, its terms are signed with the PIN, and the user removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class, qualifiers = "h2000dp")
class AttachCardJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Attach.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun boundCardIsSignedShownAndRemoved() {
        AppLauncher.signIn(Attach.USER, "Secret-41")
        val user = AppLauncher.server.getUser(Attach.USER)
        val tab = Attach.showBankingTab()
        // The expected text is the card's last four digits and its expiry as the tab formats them,
        // matching the card that seed bound.
        Attach.waitForTexts(tab, ".... 4444 • 12/29")
        val bankingViewModel = ViewModelProvider(tab)[BankingViewModel::class.java]

        // the add-card screen reads the new binding; unsigned, it opens the terms screen with it
        val card = (Attach.cardBind(GlobalContext.get().get(), Attach.binding) as IdramSuccess<AttachCardModel>).data
        assertEquals(false, card.isSigned)
        val intent = Intent(Attach.context, AttachCardTermsActivity::class.java)
            .putExtra(AttachCardTermsActivity.EXTRA_REDIRECTION_TYPE, AttachCardRedirectionType.TOP_UP)
            .putExtra(AttachCardTermsActivity.EXTRA_CARD_DATA_MODEL, card)
        // setup() takes the activity through create, start and resume; the wait that follows
        // covers the terms fragment appearing after that.
        val terms = Robolectric.buildActivity(AttachCardTermsActivity::class.java, intent).setup().get()
        AppLauncher.waitUntil("the terms") {
            terms.supportFragmentManager.findFragmentByTag(AttachCardTermsAndConditionsFragment.FRAGMENT_ATTACH_CARD_TERMS_TAG)?.view != null
        }
        val termsPage = terms.supportFragmentManager.findFragmentByTag(AttachCardTermsAndConditionsFragment.FRAGMENT_ATTACH_CARD_TERMS_TAG)!!
        // signing: the PIN page hands back, and the page signs the binding with the PIN
        ViewModelProvider(termsPage)[BankingViewModel::class.java].signAttachCardTerms(card.bindingId!!, Attach.PIN)
        Attach.pressOk(termsPage)
        // Confirming the dialog finishes the activity. After that, the app's success flag and the
        // server's IsSigned field are checked separately, so both sides must agree.
        AppLauncher.waitUntil("the terms page to close") { terms.isFinishing }
        assertEquals(true, ViewModelProvider(terms)[AttachCardTermsViewModel::class.java].attachCardSuccessSignLiveData.value)
        assertEquals(true, BankingRoutes.binding(user, Attach.binding)!!.get("IsSigned").asBoolean)

        // the attached card's "remove" on the tab
        bankingViewModel.deleteAttachCard(Attach.binding)
        AppLauncher.waitUntil("the removal") { bankingViewModel.deleteBankCardLiveData.value is IdramSuccess }
        // binding returns null once the server has dropped the id.
        assertNull(BankingRoutes.binding(user, Attach.binding))
        // With its only card gone, the attached-cards section must carry an error whose action is
        // BANKING_EMPTY_ERROR. A null value keeps the wait going, while first throws if the
        // section is missing altogether.
        AppLauncher.waitUntil("the attached cards reloaded") {
            (bankingViewModel.bankingMainLiveData.value?.first { it.sectionData.sectionType == BankingSectionType.ATTACHED_CARDS }?.mainData as? IdramError)
                ?.errorModel?.action == IdramErrorEnum.BANKING_EMPTY_ERROR
        }
    }
}

/**
 * Attaching a card from the tab's "+" of the attached cards (ATTACH_CARD_ACTION): the attach screen's terms, its "attach" opens the
 * card form, the card typed there is attached (CardBind/Attach) and shows among the tab's attached cards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class, qualifiers = "h2000dp")
class AttachExternalCardJobTest {
    companion object {
        const val PHONE = "37499300323"

        @BeforeClass @JvmStatic
        fun startServer() {
            // apply sets the e-mail and status directly on the server's user object, so they take
            // effect without another call.
            AppLauncher.server.addUser(PHONE, "Secret-43", Attach.PIN, 0).apply {
                email = "holder@example.am"
                status = 1
            }
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theTypedCardIsAttachedAndShownOnTheTab() {
        AppLauncher.signIn(PHONE, "Secret-43")
        // the account as the home screen stores it (the form reads the e-mail and the status from it)
        AppLauncher.loadUserData()

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The attach screen is started from the intent that openPageFromCommonIntent builds for
        // ATTACH_CARD_ACTION on a bare host activity.
        val attach = Robolectric.buildActivity(AttachCardActivity::class.java, host.openPageFromCommonIntent(ATTACH_CARD_ACTION)).setup().get()
        assertEquals("Attach new card", attach.findViewById<TextView>(R.id.btn_confirm).text.toString())
        attach.findViewById<View>(R.id.btn_confirm).performClick()
        // LegacyScreens.open takes the AddCardActivity started by the click and builds it, so the
        // form's views can be filled in.
        val form = LegacyScreens.open(attach, AddCardActivity::class.java)
        // typed digit by digit: the first digits name the card's bank (Banks/GetCardByNumber)
        "4083060012344442".forEach { form.findViewById<EditText>(R.id.txt_card_number).append("$it") }
        // Appending one digit at a time fires the field's text changes as typing would, which
        // starts the bank lookup; the wait ends when the looked-up bank name is shown.
        AppLauncher.waitUntil("the card's bank") { form.findViewById<TextView>(R.id.txt_bank_name).text.toString() == "Sevan Bank" }
        form.findViewById<EditText>(R.id.txt_validity).setText("12/29")
        form.findViewById<EditText>(R.id.txt_card_holder_name).setText("ARMEN SARGSYAN")
        form.findViewById<EditText>(R.id.txt_card_cvc).setText("123")
        assertEquals("Attach bank card", form.findViewById<TextView>(R.id.btn_attach).text.toString())
        form.findViewById<View>(R.id.btn_attach).performClick()
        // Success means a dialog whose texts include the success message resource, compared in the
        // form's language; a dialog without a view yet does not count.
        AppLauncher.waitUntil("the success message") {
            form.supportFragmentManager.fragments.any { it is DialogFragmentFactory && it.view?.let { v -> form.getString(R.string.succesfuly_card_attach_message_key) in AppLauncher.texts(v) } == true }
        }

        // A new tab is built after attaching, so its first load fetches the attached cards, new
        // one included.
        val tab = Attach.showBankingTab()
        Attach.waitForTexts(tab, ".... 4442 • 12/29")
    }
}

/** The binding calls' refusals: a wrong PIN, terms signed twice, another user's binding (neither read nor removed). */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class AttachCardRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Attach.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theBankRefusesWhatIsNotTheUsers() {
        AppLauncher.signIn(Attach.USER, "Secret-41")
        // One Koin view model serves every call, so each live data keeps the last result across
        // calls.
        val viewModel = GlobalContext.get().get<BankingViewModel>()
        fun sign(pin: String): Any? {
            viewModel.signAttachCardTerms(Attach.binding, pin)
            AppLauncher.waitUntil("the signature") { viewModel.signAttachCardTermsLiveData.value.let { it is IdramSuccess || it is IdramError } }
            // Maps the outcome to the server's message on error and to the word signed on success.
            // The three calls then read as one sequence: a wrong PIN, the right one, then a
            // repeat.
            return viewModel.signAttachCardTermsLiveData.value.let { if (it is IdramError) it.errorModel.message else "signed" }
        }
        assertEquals("Wrong PIN code", sign("0000"))
        assertEquals("signed", sign(Attach.PIN))
        assertEquals("The terms are already signed", sign(Attach.PIN))

        // USER must be refused both reading and removing OTHER's binding; the last check confirms
        // the server still holds it under OTHER.
        assertEquals("The card was not found", (Attach.cardBind(viewModel, Attach.otherBinding) as IdramError).errorModel.message)
        viewModel.deleteAttachCard(Attach.otherBinding)
        AppLauncher.waitUntil("the refusal") { viewModel.deleteBankCardLiveData.value is IdramError }
        assertEquals("The card was not found", (viewModel.deleteBankCardLiveData.value as IdramError).errorModel.message)
        assertTrue(BankingRoutes.binding(AppLauncher.server.getUser(Attach.OTHER), Attach.otherBinding) != null)
    }
}

/** An attached card the bank finds invalid: its dialog's "remove and continue" removes it and opens the attach page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class, qualifiers = "h2000dp")
class InvalidAttachedCardJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Attach.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun removeAndContinueRemovesTheCardAndOpensTheAttachPage() {
        AppLauncher.signIn(Attach.USER, "Secret-41")
        val tab = Attach.showBankingTab()
        Attach.waitForTexts(tab, ".... 4444 • 12/29")
        // The list is read only after waitForTexts, so the attached-cards section has loaded; the
        // !! and the success cast fail the test otherwise.
        val cards = ViewModelProvider(tab)[BankingViewModel::class.java].bankingMainLiveData.value!!
            .first { it.sectionData.sectionType == BankingSectionType.ATTACHED_CARDS }
        val list = (cards.mainData as IdramSuccess).data
        // the card as the tab lists it once the bank has found it invalid (the stand-in binds cards as not verified)
        val card = (list.firstItem as AttachCardModel).copy(cardVerificationType = CardVerificationType.INVALID.value)
        // Calls the item click directly with the section, the altered card, position 0 and the
        // list, as a tap on the first card would.
        tab.onBankingSectionItemClick(cards.sectionData, card, 0, list)
        // The card dialog is looked up in the parent fragment manager, unlike the
        // DialogFragmentFactory dialogs that pressOk finds among the child fragments.
        AppLauncher.waitUntil("the card's dialog") { tab.parentFragmentManager.fragments.any { it is CardDialog && it.view != null } }
        tab.parentFragmentManager.fragments.filterIsInstance<CardDialog>().last().requireView().findViewById<View>(R.id.positive_btn).performClick()
        AppLauncher.waitUntil("the removal") { BankingRoutes.binding(AppLauncher.server.getUser(Attach.USER), Attach.binding) == null }
        // peekNextStartedActivity reads the started intent without consuming it; the wait ends
        // when its action is ATTACH_CARD_ACTION.
        AppLauncher.waitUntil("the attach page") { shadowOf(tab.requireActivity()).peekNextStartedActivity()?.action == ATTACH_CARD_ACTION }
    }
}
