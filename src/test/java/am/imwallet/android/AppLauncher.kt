package am.imwallet.android

import am.idram.library.authorization.activity.AuthorizationActivity
import am.idram.library.authorization.data.request_model.LoginSignupRequestModel
import am.idram.library.authorization.fragments.LoginSignUpFragment
import am.idram.library.authorization.fragments.OnBoardingFragment
import am.idram.library.authorization.fragments.WelcomeFragment
import am.idram.library.authorization.viewmodel.ApplicationViewModel
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.network.base.IdramSuccess
import am.idram.library.util.AppLanguage
import am.idram.library.util.PreferencesManager
import am.idram.library.util.TokenEncryptionManager
import am.imwallet.android.util.Helper
import am.imwallet.server.WalletServer
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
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

    /** The intro's titles, page by page, as phonePage last went through them. */
    var introTitles = emptyList<String>()

    /**
     * From the launcher on a new install (the language chosen): each intro page's main button goes to the next page,
     * the last page's to the phone-number page (log in or sign up).
     */
    fun phonePage(): Pair<AuthorizationActivity, Fragment> {
        val activity = launch()
        val intro = waitFor(activity, OnBoardingFragment.ON_BOARDING_FRAGMENT_TAG)
        val pager = intro.requireView().findViewById<ViewPager2>(am.idram.library.R.id.view_pager)
        val titles = mutableListOf<String>()
        repeat(pager.adapter!!.itemCount) { page ->
            waitUntil("intro page ${page + 1}") {
                pager.currentItem == page && intro.childFragmentManager.fragments.any { it is WelcomeFragment && it.isResumed }
            }
            check(activity.supportFragmentManager.findFragmentByTag(LoginSignUpFragment.LOGIN_SIGNUP_FRAGMENT_TAG) == null)
            val shown = intro.childFragmentManager.fragments.first { it is WelcomeFragment && it.isResumed }.requireView()
            titles += shown.findViewById<TextView>(am.idram.library.R.id.emoji_title_tv).text.toString()
            shown.findViewById<View>(am.idram.library.R.id.login_button).performClick()
        }
        introTitles = titles
        return activity to waitFor(activity, LoginSignUpFragment.LOGIN_SIGNUP_FRAGMENT_TAG)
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

    /** Fetches the application configuration as the start screen does (ApplicationViewModel), leaving it stored. */
    fun loadConfiguration() {
        GlobalContext.get().get<ApplicationViewModel>().getApplicationConfig()
        waitUntil("the application configuration") { GlobalContext.get().get<PreferencesManager>().getAppConfig() != null }
    }

    /** Fetches the user's data as the home page does (UserViewModel) and keeps it as the home page keeps it (Helper.saveAccountSync). */
    fun loadUserData() {
        val users = GlobalContext.get().get<UserViewModel>()
        users.getUserData()
        waitUntil("the user's data") { users.userLiveData.value is IdramSuccess }
        Helper.saveAccountSync((users.userLiveData.value as IdramSuccess).data, ApplicationProvider.getApplicationContext())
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

    /** Clicks what the fragment's Compose content shows with this text, in any case (the nearest node that takes a click). */
    fun click(fragment: Fragment, text: String) {
        val root = (fragment.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.trim().equals(text, ignoreCase = true) }) node else node.children.firstNotNullOfOrNull { find(it) }
        waitUntil(text) {
            root.measureAndLayoutForTest()
            find(root.semanticsOwner.unmergedRootSemanticsNode) != null
        }
        var node: SemanticsNode? = find(root.semanticsOwner.unmergedRootSemanticsNode)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The names of the labels, keys and buttons shown on this view that show no words (fields to type in and the loader's caption aside). */
    fun blankViews(view: View): List<String> = when {
        view.visibility != View.VISIBLE || view.id == R.id.txt_loader -> emptyList()
        view is TextView -> if (view is EditText || !view.text.isNullOrBlank()) emptyList()
            else listOf(if (view.id == View.NO_ID) "$view" else view.resources.getResourceEntryName(view.id))
        view is ViewGroup -> (0 until view.childCount).flatMap { blankViews(view.getChildAt(it)) }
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
