package am.imwallet.android

import am.idram.library.add_child.data.CityModel
import am.idram.library.add_child.data.CountryModel
import am.idram.library.add_child.data.GenderModel
import am.idram.library.add_child.data.RegionModel
import am.idram.library.add_child.data.RelationsModel
import am.idram.library.add_child.data.SchoolModel
import am.idram.library.add_child.viewmodel.AddChildPersonalInfoViewModel
import am.idram.library.chooser.data.ChooserDataModel
import am.idram.library.family_members_screen.viewmodel.FamilyViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.imwallet.android.add_child.activity.AddChildActivity
import am.imwallet.server.FamilyRoutes
import am.imwallet.server.WalletUser
import androidx.lifecycle.LiveData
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/** The add-child screens' steps through their shared view model, as ChildInfoFragment and SchoolInfoFragment take them. */
private object Family {
    const val PASSWORD = "Secret-8"

    /** A parent, and a child whose junior account (its QR code "#jr;id;phone") the parent scans. */
    fun seed(parentPhone: String, childPhone: String): WalletUser {
        AppLauncher.server.addUser(parentPhone, PASSWORD, "1234", 10_000).apply { firstName = "Anna"; lastName = "Petrosyan" }
        return AppLauncher.server.addUser(childPhone, "Junior-8", "4321", 2_500).apply {
            firstName = "Aram"; lastName = "Petrosyan"
            FamilyRoutes.addJunior(this)
        }
    }

    fun <T> loaded(data: LiveData<IdramResult<T>>, what: String): IdramResult<T> {
        AppLauncher.waitUntil(what) { data.value.let { it is IdramSuccess || it is IdramError } }
        return data.value!!
    }

    /** The chooser's item with this name, from the list the view model loaded. */
    fun choose(list: LiveData<IdramResult<ArrayList<ChooserDataModel>>>, name: String): Any =
        (loaded(list, name) as IdramSuccess).data.first { it.name == name }.data

    /** Scan, the child's info page (relation, gender, names), the school page (country ... school, birthday, certificate), submit. */
    fun addChild(qr: String, englishName: String = "Aram"): IdramResult<Any> {
        val viewModel = GlobalContext.get().get<AddChildPersonalInfoViewModel>()
        viewModel.parseAndGetPhoneQr(qr)
        viewModel.getRelationType()
        viewModel.saveRelationType(choose(viewModel.relationsResponseLiveData, "Mother") as RelationsModel)
        viewModel.saveGender(viewModel.getGenderList(ApplicationProvider.getApplicationContext()).first().data as GenderModel)
        AppLauncher.waitUntil("the scanned account") { viewModel.addChildPersonalInfoRequestModel.value != null }
        viewModel.addChildPersonalInfoRequestModel.value!!.account!!.apply {
            firstName = "Արամ"; lastName = "Պետրոսյան"; middleName = "Դավթի"; firstNameEn = englishName; lastNameEN = "Petrosyan"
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
        return loaded(viewModel.verifyResponseLiveData, "the verification")
    }

    fun message(result: IdramResult<*>) = (result as IdramError).errorModel.message
}

/**
 * The job "add a child (junior) account and manage family members": the parent scans the child's QR code, fills in the
 * child's and the school's data (UserAccount/GetRelations, GetCountries, GetRegions, GetCities, GetSchools), the server
 * verifies the child (JuniorUserVerification), and the family screen lists the child (GetFamilyMembers, GetFamilyMemberById).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class FamilyJobTest {
    companion object {
        lateinit var child: WalletUser

        @BeforeClass @JvmStatic
        fun startServer() {
            child = Family.seed("37499800001", "37499800002")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aVerifiedChildJoinsTheParentsFamilyWithTheBalance() {
        AppLauncher.signIn("37499800001", Family.PASSWORD)
        assertTrue(Family.addChild("#jr;${child.accountId};37499800002") is IdramSuccess)

        // the family screen (AddChildActivity without a QR code) lists the parent and the child with their balances
        val screen = Robolectric.buildActivity(AddChildActivity::class.java).setup().get()
        AppLauncher.waitUntil("the family list") { "Aram Petrosyan" in AppLauncher.texts(screen.window.decorView) }
        val texts = AppLauncher.texts(screen.window.decorView)
        assertTrue(texts.containsAll(listOf("Anna Petrosyan", "10,000.00 AMD", "2,500.00 AMD")))
        // the empty-state words are gone once members are listed
        assertFalse("No family members yet" in texts)

        val family = GlobalContext.get().get<FamilyViewModel>()
        family.getFamilyMember(child.accountId.toString())
        val member = (Family.loaded(family.familyMemberByIdModelLiveData, "the child") as IdramSuccess).data.single()
        assertEquals(child.accountId.toInt(), member.accountId)

        // the same child's QR code scanned again
        assertEquals("This child is already a member of a family", Family.message(Family.addChild("#jr;${child.accountId};37499800002")))
    }
}

/** What the server refuses reaches the add-child and family screens as the error text their dialogs show; the family stays empty. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class FamilyRefusalTest {
    companion object {
        lateinit var child: WalletUser

        @BeforeClass @JvmStatic
        fun startServer() {
            child = Family.seed("37499800003", "37499800004")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun ownUnknownOrMisnamedAccountsAndAStrangersIdAreRefused() {
        AppLauncher.signIn("37499800003", Family.PASSWORD)
        val parent = AppLauncher.server.getUser("37499800003")
        assertEquals("You cannot add your own account as a child", Family.message(Family.addChild("#jr;${parent.accountId};37499800003")))
        assertEquals("No junior account 99", Family.message(Family.addChild("#jr;99;37499800004")))
        assertEquals("The names do not match junior account ${child.accountId}",
            Family.message(Family.addChild("#jr;${child.accountId};37499800004", englishName = "Arman")))
        assertEquals(emptyList<Long>(), FamilyRoutes.children(parent))

        val family = GlobalContext.get().get<FamilyViewModel>()
        family.getFamilyMember(child.accountId.toString())
        assertEquals("Account ${child.accountId} is not a member of your family",
            Family.message(Family.loaded(family.familyMemberByIdModelLiveData, "the refusal")))
    }
}
