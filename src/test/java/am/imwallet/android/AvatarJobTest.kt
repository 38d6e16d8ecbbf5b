/*
 * Drives the first-login nickname and avatar flow end to end: it signs a seeded user in, takes the
 * AvatarViewModel from Koin and, after each call, polls the matching LiveData until a result
 * arrives. It then reads the user's data back through UserRepo to check that the server kept the
 * nickname, avatar and background chosen.
 */
package am.imwallet.android

import am.idram.library.authorization.repositories.UserRepo
import am.idram.library.avatar_screen.data.request_model.UpdateUserAvatar
import am.idram.library.avatar_screen.data.request_model.UpdateUserBackgroundColor
import am.idram.library.avatar_screen.data.request_model.UpdateUserNickname
import am.idram.library.avatar_screen.viewmodel.AvatarViewModel
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The job "pick a nickname and an avatar" (first-login setup): its view model against the server's catalogues; the
 * user's data then carries the choices. (One signed-in test per class: the app's Retrofit module keeps its first
 * NetworkSystemManager for the life of the process, as on a device.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class AvatarJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            // Seeded once per class, before any test signs in with this phone and password.
            AppLauncher.server.addUser("37499555666", "Secret-5", "1234", 1_000)
        }
    }

    /**
     * Stopping Koin after each test lets the next app start begin its own Koin context.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * The cast throws if the repo returns anything but ApiSuccess, failing the test here.
     */
    private fun userData() = (runBlocking { GlobalContext.get().get<UserRepo>().getUserData() } as ApiSuccess).data

    @Test
    fun nicknameAndAvatarChosenAtFirstLoginAreTheUsers() {
        AppLauncher.signIn("37499555666", "Secret-5")
        val viewModel = GlobalContext.get().get<AvatarViewModel>()
        viewModel.getDefaultAvatarAndBackground()
        AppLauncher.waitUntil("the default avatar") { viewModel.defaultUserAvatarModelLiveData.value is IdramSuccess }
        assertEquals("1", (viewModel.defaultUserAvatarModelLiveData.value as IdramSuccess).data.avatarModel.avatarId)

        // A nickname of only spaces must come back as an IdramError.
        viewModel.updateNickName(UpdateUserNickname("  "))
        AppLauncher.waitUntil("the refusal") { viewModel.responseLiveData.value is IdramError }
        viewModel.updateNickName(UpdateUserNickname("Ani"))
        // The earlier value is an IdramError, so this wait only passes on the new reply.
        AppLauncher.waitUntil("the nickname") { viewModel.responseLiveData.value is IdramSuccess }
        viewModel.updateUserAvatar(UpdateUserAvatar("2"), UpdateUserBackgroundColor("3"))
        AppLauncher.waitUntil("the avatar") { viewModel.updateAvatarLiveData.value is IdramSuccess }

        // Fetched after all updates, so it reflects what the server stored.
        val user = userData()
        assertEquals("Ani", user.nickName)
        assertEquals("Owl", user.avatar?.avatarName)
        assertEquals("#AED581", user.backgroundColor?.backgroundHex)
    }
}
