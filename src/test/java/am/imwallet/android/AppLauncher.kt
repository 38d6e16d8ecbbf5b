package am.imwallet.android

import am.idram.library.authorization.activity.AuthorizationActivity
import am.idram.library.authorization.data.request_model.LoginSignupRequestModel
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.network.base.IdramSuccess
import am.idram.library.util.AppLanguage
import am.idram.library.util.PreferencesManager
import am.idram.library.util.TokenEncryptionManager
import am.imwallet.server.WalletServer
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Opens the app the way a user does: the server's stand-in on 127.0.0.1 (the system property points
 * IdramApp at it before the application is created) and the device's key store, then the manifest's launcher activity.
 */
object AppLauncher {
    val server: WalletServer by lazy {
        DeviceKeyStore.install()
        WalletServer().also { System.setProperty(WalletServer.URL_PROPERTY, it.start()) }
    }

    /** The launcher, opened from its icon, or by a link (such as a shop's checkout link) when one is given. */
    fun launch(link: android.net.Uri? = null): AuthorizationActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.setData(link)
        return Robolectric.buildActivity(AuthorizationActivity::class.java, intent).setup().get()
    }

    /** Logs in through the app's own view model as the password page does (English chosen first), leaving the session token stored. */
    fun signIn(phone: String, password: String) {
        GlobalContext.get().get<PreferencesManager>().insert("selectedLanguage", AppLanguage.ENGLISH)
        val viewModel = GlobalContext.get().get<AuthorizationViewModel>()
        viewModel.preSignUp(LoginSignupRequestModel(phoneNumber = phone))
        waitUntil("pre-sign-up") { viewModel.responseLiveData.value is IdramSuccess }
        viewModel.login(password)
        waitUntil("the session token") { TokenEncryptionManager(ApplicationProvider.getApplicationContext()).getToken() != null }
    }

    /** Runs the main looper while the app's calls go to the server, until the condition holds. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        error("timed out waiting for $what")
    }

    /** Runs the main looper while the app's calls go to the server, until the fragment with this tag is shown. */
    fun waitFor(activity: AuthorizationActivity, tag: String): Fragment {
        val fragments = activity.supportFragmentManager
        waitUntil(tag) {
            fragments.findFragmentByTag(tag)?.let { it.isResumed && it.view != null } == true
        }
        // a few more frames, so the screen is laid out
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        return fragments.findFragmentByTag(tag)!!
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenshot(activity: AuthorizationActivity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
