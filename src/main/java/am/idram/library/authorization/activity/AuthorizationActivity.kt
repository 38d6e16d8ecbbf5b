/*
 * Hosts the authorization screens as fragments in one container and picks the first screen from an
 * intent extra, falling back to the splash screen. Back presses are routed by the top fragment's
 * tag: on the PIN, phone-confirmation and QR screens, back logs out through that fragment; on
 * other screens it pops the back stack or finishes at the last entry. openFragment pushes every
 * screen onto the back stack under its tag, which is what keeps that entry count meaningful. The
 * window is marked secure with a translucent status bar, and any incoming intent URI is stored in
 * preferences.
 */
package am.idram.library.authorization.activity

import am.idram.library.R
import am.idram.library.authorization.data.AuthorizationOpenType
import am.idram.library.authorization.fragments.ConfirmPhoneFragment
import am.idram.library.authorization.fragments.CreatePinFragment
import am.idram.library.authorization.fragments.EnterPinFragment
import am.idram.library.authorization.fragments.LoginSignUpFragment
import am.idram.library.authorization.fragments.QRVerificationFragment
import am.idram.library.authorization.fragments.SplashScreenFragment
import am.idram.library.base.BaseActivity
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.base.OpenFragmentListener
import am.idram.library.databinding.ActivityAuthorizationBinding
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

class AuthorizationActivity : BaseActivity(), OpenFragmentListener {

    /**
     * Assigned in onCreate before setContentView; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var binding: ActivityAuthorizationBinding

    companion object {
        /**
         * When present, the extra must hold an AuthorizationOpenType; any other value makes the
         * cast in onCreate throw.
         */
        @JvmStatic
        val EXTRA_AUTHORIZATION_TYPE = "authorizationTypeExtra"
    }

    /**
     * Sends fragment-initiated closing through the same logout-or-pop rules as the system back
     * button.
     */
    override fun closeFragment() {
        onBackPressed()
    }

    override fun onBackPressed() {
        val fragments: MutableList<Fragment> = supportFragmentManager.fragments
        // The top fragment is the last one in the manager's list, so at least one fragment must be
        // attached here, since last() throws on an empty list.
        when (fragments.last().tag) {
            CreatePinFragment.CREATE_PIN_FRAGMENT_TAG, ConfirmPhoneFragment.CONFIRM_PHONE_FRAGMENT_TAG, EnterPinFragment.ENTER_PIN_FRAGMENT_TAG, QRVerificationFragment.QR_VERIFICATION_FRAGMENT_TAG -> {
                // Screens with these tags must be BaseFragment subclasses for this cast, and back
                // on them logs out instead of navigating.
                val fragments1: MutableList<Fragment> = supportFragmentManager.fragments
                (fragments1.last() as BaseFragment).logOut()
            }
            else -> {
            // With three entries, back pops to two; with one entry, popping would leave an empty
            // container, so the activity finishes instead.
            if (supportFragmentManager.backStackEntryCount != 1)
                super.onBackPressed()
            else finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when a listener is set, reporting that the app is now in the foreground.
        CommonLibrary.updateForegroundListener?.updateForegroundListener(true)
        val data = intent.data
        if (data != null) {
            // Saves the launching URI as text under "appExternalData" so later code can read it
            // from preferences.
            preferencesManager.insert("appExternalData", data.toString())
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        // On API 30 and above, content is laid out behind the system bars.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.R) window.setDecorFitsSystemWindows(false)
        window.statusBarColor = resources.getColor(R.color.transparent_5_percent)
        binding = ActivityAuthorizationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation, the fragment manager restores the earlier fragments, so adding a start
        // screen again would stack a duplicate.
        if (savedInstanceState != null) return
        val type: AuthorizationOpenType = if (intent.hasExtra(EXTRA_AUTHORIZATION_TYPE))
            intent.getSerializableExtra(EXTRA_AUTHORIZATION_TYPE) as AuthorizationOpenType
        else AuthorizationOpenType.SPLASH_SCREEN
        when (type) {
            AuthorizationOpenType.SPLASH_SCREEN -> openFragment(
                SplashScreenFragment.newInstance(),
                SplashScreenFragment.CONNECTING_FRAGMENT_TAG
            )
            AuthorizationOpenType.LOGIN_PAGE -> openFragment(
                LoginSignUpFragment.newInstance(),
                LoginSignUpFragment.LOGIN_SIGNUP_FRAGMENT_TAG
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        supportFragmentManager.fragments
        super.onSaveInstanceState(outState)
    }

    override fun switchTab(index: Int) {

    }

    override fun openRootFragment() {

    }

    /**
     * With add, the earlier fragment stays beneath the new one; with replace, it is removed from
     * the container but returns when this entry is popped.
     */
    override fun openFragment(
        fragment: Fragment,
        tag: String,
        replace: Boolean,
        openIfExsist: Boolean,
        clearStack: Boolean
    ) {
        if (clearStack) {
            // Queues one pop for each current entry; the pops run asynchronously, ahead of the
            // transaction committed below.
            for (i in 0 until supportFragmentManager.backStackEntryCount)
                supportFragmentManager.popBackStack()
        }

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        if (replace) {
            transaction.replace(R.id.fragment_container, fragment, tag)
        } else {
            transaction.add(R.id.fragment_container, fragment, tag)
        }
        // Each opened screen adds one back-stack entry named by its tag, which is the count that
        // onBackPressed compares with one.
        transaction.addToBackStack(tag)
        // commit is asynchronous, and calling it after onSaveInstanceState throws
        // IllegalStateException.
        transaction.commit()
    }

    /**
     * Detaching and reattaching rebuilds the fragment's view while keeping the same instance; an
     * unknown tag leaves everything unchanged.
     */
    override fun recreateFragment(tag: String) {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.setReorderingAllowed(false)
            fragmentTransaction.detach(fragment).commitNow()
            fragmentTransaction.attach(fragment).commitNow()
        }
    }
}
