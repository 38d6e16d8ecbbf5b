/*
 * Hosts a QR-scanning payment screen in one fragment container, asks for the camera permission on
 * each start, and handles back navigation. onCreate reads the open action from the intent and
 * reuses a scanner fragment that was already restored under its tag, or adds a new one through
 * openFragment. If onRequestPermissionsResult records a denial, the next onStart opens the app's
 * system settings instead of asking again. Back and closeFragment finish the activity when one
 * back-stack entry is left, and both first tell CommonLibrary's foreground listener true.
 */
package am.idram.library.authorization.activity

import am.idram.library.R
import am.idram.library.base.BaseActivity
import am.idram.library.base.CommonLibrary
import am.idram.library.base.OpenFragmentListener
import am.idram.library.databinding.ActivityPayWithQrBinding
import am.idram.library.payment_screen.viewmodel.OneQrViewModel
import am.idram.library.qr_payment_screen.data.PayWithQrOpenAction
import am.idram.library.qr_payment_screen.fragment.PayWithQRFragment
import am.idram.library.qr_payment_screen.viewmodel.QrPaymentViewModel

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import org.koin.androidx.viewmodel.ext.android.viewModel

class QRActivity : BaseActivity(), OpenFragmentListener {

    private lateinit var binding: ActivityPayWithQrBinding
    private val qrPaymentViewModel: QrPaymentViewModel by viewModel()
    private val oneQrPaymentViewModel: OneQrViewModel by viewModel()

    companion object {
        // Intent extra key that carries a PayWithQrOpenAction. When the extra is absent, onCreate
        // falls back to ACTION_IDRAM.
        @JvmStatic
        val OPEN_ACTION = "openAction"
    }

    /**
     * Assigned in onCreate, before onStart can request the permission, so the permission result
     * handler can use it.
     */
    private lateinit var scanFragment: PayWithQRFragment

    // Set once the camera permission was denied; the next check then opens the app settings.
    private var isDenied: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayWithQrBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val openAction = intent.getSerializableExtra(OPEN_ACTION) ?: PayWithQrOpenAction.ACTION_IDRAM
        // Smart-casts the value for the next line. Any other Serializable stored under the key
        // throws ClassCastException here.
        openAction as PayWithQrOpenAction
        // The tag lookup stops a second scanner being added after recreation restores the first.
        // Only a new instance is committed, as an added back-stack entry.
        scanFragment = supportFragmentManager.findFragmentByTag(PayWithQRFragment.PAY_WITH_QR_FRAGMENT) as? PayWithQRFragment
            ?: PayWithQRFragment.newInstance(openAction).also { openFragment(it, PayWithQRFragment.PAY_WITH_QR_FRAGMENT) }
    }

    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Example: on the first start the permission is missing, so it is requested and the
            // user denies it, which sets isDenied. On the next start the settings screen opens and
            // the flag resets, so the start after that requests again.
            if (isDenied) {
                isDenied = false
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
                return
            }
            // The result handler ignores the request code, so the value 0 is never checked.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    override fun onStart() {
        super.onStart()
        checkCameraPermission()
    }

    override fun closeFragment() {
        // One entry means only the scanner added in onCreate is left. Popping it would leave an
        // empty container, so the activity finishes instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            CommonLibrary.updateForegroundListener?.updateForegroundListener(true)
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onBackPressed() {
        // Unlike closeFragment, this notifies the listener before either branch, so a plain pop
        // also reports true.
        CommonLibrary.updateForegroundListener?.updateForegroundListener(true)
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        CommonLibrary.updateForegroundListener?.updateForegroundListener(true)
        // Empty grantResults, such as from an interrupted request, changes neither the scanner nor
        // the flag.
        if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
            // A scanner under another page (no view) starts scanning itself when its view returns.
            if (scanFragment.view != null) scanFragment.restartScaning()
            isDenied = false
        } else if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_DENIED) {
            isDenied = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val fragments = supportFragmentManager.fragments
        super.onSaveInstanceState(outState)
    }

    override fun openFragment(
        fragment: Fragment,
        tag: String,
        replace: Boolean,
        openIfExsist: Boolean,
        clearStack: Boolean
    ) {
        if (clearStack) {
            // popBackStack is asynchronous. The n queued pops run in order before the commit
            // below.
            for (i in 0 until supportFragmentManager.backStackEntryCount) {
                supportFragmentManager.popBackStack()
            }
        }
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        if (replace) {
            // replace removes the container's current fragments, while add stacks on top. Either
            // way a back-stack entry named by the tag lets back undo it.
            transaction.replace(R.id.fragment_container, fragment, tag)
        } else {
            transaction.add(R.id.fragment_container, fragment, tag)
        }
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    override fun recreateFragment(tag: String) {
        supportFragmentManager.findFragmentByTag(tag)?.let { fragment ->
            val fragmentManager: FragmentManager = supportFragmentManager
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            // Reordering is off and each step commits now, so the detach fully tears down the view
            // before the attach rebuilds it on the same instance. An unknown tag does nothing.
            transaction.setReorderingAllowed(false)
            transaction.detach(fragment).commitNow()
            val attachTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            attachTransaction.setReorderingAllowed(false)
            attachTransaction.attach(fragment).commitNow()
        }
    }

    override fun switchTab(index: Int) {
    }

    override fun openRootFragment() {
    }
}
