package am.imwallet.android

import am.idram.library.add_child.data.CityModel
import am.idram.library.add_child.data.CountryModel
import am.idram.library.add_child.data.GenderModel
import am.idram.library.add_child.data.RegionModel
import am.idram.library.add_child.data.RelationsModel
import am.idram.library.add_child.data.SchoolModel
import am.idram.library.add_child.viewmodel.AddChildPersonalInfoViewModel
import am.idram.library.chooser.data.ChooserDataModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.send_receive__money.SendReceiveMoneyType
import am.idram.library.send_receive__money.fragment.SendReceiveMoneyFragment
import am.imwallet.server.FamilyRoutes
import am.imwallet.server.WalletUser
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.imwallet.android.activity.personal.MoreFragment
import am.imwallet.android.add_child.activity.AddChildActivity
import am.imwallet.android.family_members_screen.fragment.FamilyMemberFragment
import am.imwallet.android.home.fragment.HomeFragment
import am.imwallet.android.util.SuggestionFragment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/** A parent whose family holds a child (added through the add-child screens' view model, as FamilyRoutes expects). */
private object Kin {
    const val PIN = "123456"

    fun seed(parentPhone: String, childPhone: String): WalletUser {
        AppLauncher.server.addUser(parentPhone, "Secret-8", PIN, 10_000).apply { firstName = "Anna"; lastName = "Petrosyan" }
        return AppLauncher.server.addUser(childPhone, "Junior-8", "4321", 2_500).apply {
            firstName = "Aram"; lastName = "Petrosyan"
            FamilyRoutes.addJunior(this)
        }
    }

    private fun <T> loaded(data: LiveData<IdramResult<T>>, what: String): IdramResult<T> {
        AppLauncher.waitUntil(what) { data.value.let { it is IdramSuccess || it is IdramError } }
        return data.value!!
    }

    private fun choose(list: LiveData<IdramResult<ArrayList<ChooserDataModel>>>, name: String): Any =
        (loaded(list, name) as IdramSuccess).data.first { it.name == name }.data

    /** The parent scans the child's QR and fills the child's and the school's pages (UserAccount/JuniorUserVerification). */
    fun addChild(child: WalletUser, childPhone: String) {
        val viewModel = GlobalContext.get().get<AddChildPersonalInfoViewModel>()
        viewModel.parseAndGetPhoneQr("#jr;${child.accountId};$childPhone")
        viewModel.getRelationType()
        viewModel.saveRelationType(choose(viewModel.relationsResponseLiveData, "Mother") as RelationsModel)
        viewModel.saveGender(viewModel.getGenderList(ApplicationProvider.getApplicationContext()).first().data as GenderModel)
        AppLauncher.waitUntil("the scanned account") { viewModel.addChildPersonalInfoRequestModel.value != null }
        viewModel.addChildPersonalInfoRequestModel.value!!.account!!.apply {
            firstName = "Արամ"; lastName = "Պետրոսյան"; middleName = "Դավթի"; firstNameEn = "Aram"; lastNameEN = "Petrosyan"
            birthday = LocalDate.now().minusYears(9).withDayOfYear(1).toString()
            birthCertificate = "aW1hZ2U="
        }
        viewModel.getCountries()
        viewModel.saveCountry(choose(viewModel.countryResponseLiveData, "Armenia") as CountryModel)
        viewModel.getRegions()
        viewModel.saveRegion(choose(viewModel.regionsResponseLiveData, "Yerevan") as RegionModel)
        viewModel.getCities()
        viewModel.saveCity(choose(viewModel.cityResponseLiveData, "Yerevan") as CityModel)
        viewModel.getSchools()
        viewModel.saveSchool(choose(viewModel.schoolResponseLiveData, "Yerevan School No. 55") as SchoolModel)
        viewModel.verifyChildAccount()
        assertTrue(loaded(viewModel.verifyResponseLiveData, "the verification") is IdramSuccess)
    }

    /** FamilyMemberFragment's step: the send screen for the child, shown once it has loaded the member. */
    fun openSendScreen(child: WalletUser): SendReceiveMoneyFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = SendReceiveMoneyFragment.newInstance(SendReceiveMoneyType.SEND_MONEY, child.accountId.toString())
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, screen, SendReceiveMoneyFragment.SEND_RECEIVE_MONEY_FRAGMENT_TAG).commitNow()
        // the recipient row shows the child once the member is loaded; then the recipient's check
        AppLauncher.waitUntil("the recipient") { "Aram Petrosyan" in AppLauncher.texts(screen.requireView()) }
        val payment = ViewModelProvider(screen)[PaymentViewModel::class.java]
        AppLauncher.waitUntil("the recipient's check") { payment.lastCheckCommission != null }
        return screen
    }

    /** The amount and note typed. */
    fun type(screen: SendReceiveMoneyFragment, amount: String) {
        screen.requireView().findViewById<EditText>(am.idram.library.R.id.amount_edt).setText(amount)
        screen.requireView().findViewById<EditText>(am.idram.library.R.id.notes_edt).setText("Pocket money")
    }
}

/**
 * The job "send money within the family": the More tab's family row opens the family screen (AddChildActivity); the
 * child's row opens FamilyMemberFragment, whose send button checks the child's wallet as recipient (Payment/Check,
 * service 63) and opens the payment form; the amount typed and the PIN confirmed, it sends the transfer (Payment/Payment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class FamilyTransferJobTest {
    companion object {
        lateinit var child: WalletUser

        @BeforeClass @JvmStatic
        fun startServer() {
            child = Kin.seed("37499300801", "37499300802")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aParentSendsPocketMoneyToTheChildsWallet() {
        val main = Unlock.openMainPage(Unlock.enterPin(Kin.PIN, "37499300801", "Secret-8", created = Kin.PIN))
        Unlock.waitForTab(main, HomeFragment::class.java)
        Kin.addChild(child, "37499300802")
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_more
        Unlock.waitForTab(main, SuggestionFragment::class.java)
        main.onBackPressedDispatcher.onBackPressed()
        Unlock.waitForTab(main, MoreFragment::class.java).requireView().findViewById<View>(R.id.lay_family).performClick()
        val family = LegacyScreens.open(main, AddChildActivity::class.java)
        Screens.clickRow(family.findViewById(R.id.family_recycler), "Aram Petrosyan")
        AppLauncher.waitUntil("the child's page") { family.supportFragmentManager.findFragmentByTag(FamilyMemberFragment.FAMILY_MEMBER_FRAGMENT_TAG)?.view != null }
        val childPage = family.supportFragmentManager.findFragmentByTag(FamilyMemberFragment.FAMILY_MEMBER_FRAGMENT_TAG)!!.requireView()
        assertEquals("Send money", childPage.findViewById<TextView>(R.id.send_title_tv).text.toString())
        childPage.findViewById<View>(R.id.send_layout).performClick()
        AppLauncher.waitUntil("the payment form") { family.supportFragmentManager.findFragmentByTag(PaymentFragment.FRAGMENT_PAYMENT_TAG)?.view != null }
        Screens.waitForText("10000.00 AMD")
        Screens.type("Amount", "1500")
        Screens.click("Pay now")
        LegacyScreens.confirmWithPin(family, Kin.PIN)
        AppLauncher.waitUntil("the transfer") { child.balance.toInt() == 4_000 }

        assertEquals(8_500, AppLauncher.server.getUser("37499300801").balance.toInt())
        val sent = AppLauncher.server.getUser("37499300801").history.single()
        assertEquals(child.accountId.toString(), sent.get("Account").asString)
        assertTrue(child.history.single().get("Incoming").asBoolean)
    }
}

/**
 * The rules of the send screen that FamilyMemberFragment opens in the library's other app types (SendReceiveMoneyFragment):
 * an amount above the range the recipient's check gave is stopped on the screen, one above the wallet's balance is refused
 * by the server and shown as an error; no money moves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class FamilyTransferRulesTest {
    companion object {
        lateinit var child: WalletUser

        @BeforeClass @JvmStatic
        fun startServer() {
            child = Kin.seed("37499300803", "37499300804")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun tooLargeAnAmountIsStoppedAndMoreThanTheBalanceIsRefused() {
        AppLauncher.signIn("37499300803", "Secret-8")
        Kin.addChild(child, "37499300804")
        val screen = Kin.openSendScreen(child)

        // above the check's 1,000,000 AMD
        Kin.type(screen, "1500000")
        assertFalse(screen.validatePaymentDetails())
        // the form shows no blank words (the older form's labels in the shared layout stay hidden)
        assertEquals(emptyList<String>(), AppLauncher.blankViews(screen.paymentView))

        Kin.type(screen, "12000")
        assertTrue(screen.validatePaymentDetails())
        // what the screen's observer gets (and shows in its error dialog)
        var result: IdramResult<*>? = null
        ViewModelProvider(screen)[PaymentViewModel::class.java].paymentLiveData.observeForever { if (it is IdramError) result = it }
        screen.onInputDialogResult(Kin.PIN)
        AppLauncher.waitUntil("the refusal") { result != null }
        assertTrue((result as IdramError).errorModel.message.toString().startsWith("Insufficient funds"))
        assertEquals(10_000, AppLauncher.server.getUser("37499300803").balance.toInt())
        assertEquals(2_500, child.balance.toInt())
        assertTrue(child.history.isEmpty())
    }
}
