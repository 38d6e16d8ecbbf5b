package am.imwallet.android

import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.LoginSignUpAction
import am.idram.library.authorization.fragments.CreatePinFragment
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.authorization.data.request_model.LoginSignupRequestModel
import am.idram.library.util.AppLanguage
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager
import am.idram.library.util.TokenEncryptionManager
import am.imwallet.android.util.Helper
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.TimeZone

/**
 * The job "log in with phone and password": the app's view model and repository against the server's stand-in; the
 * next start from the launcher then asks for a PIN for this device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LoginTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser("37499111222", "Secret-1", "1234", 50_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun knownPhoneAsksForThePasswordWhichTheServerChecks() {
        val tokens = TokenEncryptionManager(ApplicationProvider.getApplicationContext())
        // The language was chosen on the first screen (LanguageChoiceTest), as a user does before logging in.
        GlobalContext.get().get<PreferencesManager>().insert("selectedLanguage", AppLanguage.ENGLISH)
        val viewModel = GlobalContext.get().get<AuthorizationViewModel>()
        viewModel.preSignUp(LoginSignupRequestModel(phoneNumber = "37499111222"))
        AppLauncher.waitUntil("pre-sign-up") { viewModel.responseLiveData.value is IdramSuccess }
        assertEquals(LoginSignUpAction.OPEN_PASSWORD_PAGE, (viewModel.responseLiveData.value as IdramSuccess).data)

        viewModel.login("wrong")
        AppLauncher.waitUntil("refusal") { viewModel.responseLiveData.value is IdramError }
        assertEquals(IdramErrorEnum.PASSWORD_ERROR, (viewModel.responseLiveData.value as IdramError).errorModel.action)
        assertNull(tokens.getToken())

        viewModel.login("Secret-1")
        AppLauncher.waitUntil("the session token") { tokens.getToken() != null }

        // With the stored token the launcher's splash fetches the user's data; on the first login on this device the
        // app then asks for a PIN for it.
        AppLauncher.waitFor(AppLauncher.launch(), CreatePinFragment.CREATE_PIN_FRAGMENT_TAG)
    }
}

/**
 * The device data sent with the login and the app's other device calls gives the time zone's raw offset in minutes,
 * east of UTC negative (Yerevan "-240"), so a zone west of UTC is a plain positive number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class DeviceTimeZoneRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aZoneWestOfUtcIsSentAsAPositiveOffset() {
        val zone = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
            assertEquals("300", GlobalContext.get().get<NetworkSystemManager>().timeZoneOffset())
            assertEquals("300", Helper.timeZoneOffset())
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Yerevan"))
            assertEquals("-240", GlobalContext.get().get<NetworkSystemManager>().timeZoneOffset())
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
