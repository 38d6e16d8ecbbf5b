/*
 * Hosts the QR scanning fragment in one container and manages camera permission around it.
 * onCreate reuses the scanner fragment found by its tag or adds a new one. onStart rechecks the
 * permission each time the activity becomes visible: it asks the system first and, after a denial,
 * opens the app's settings page. The permission answer sets isDenied and restarts scanning once
 * granted. Closing and back navigation tell CommonLibrary's foreground listener true before
 * leaving, and every opened fragment goes on the back stack under its tag.
 */
package am.idram.library.generalQrPayment.activity

import am.idram.library.R
import am.idram.library.base.BaseActivity
import am.idram.library.base.CommonLibrary
import am.idram.library.base.OpenFragmentListener
import am.idram.library.databinding.ActivityGeneralQrBinding
import am.idram.library.generalQrPayment.fragment.GeneralQrFragment
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class GeneralQrActivity : BaseActivity(), OpenFragmentListener {

    private lateinit var binding: ActivityGeneralQrBinding

    private lateinit var scanFragment : GeneralQrFragment
    /**
     * True when the last permission answer was a denial; the next check then opens the settings
     * page instead of the system dialog and clears it, so the check after that asks again.
     */
    private var isDenied = false

    private fun checkCameraPermission() {
        // Nothing happens when the camera is already granted.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if(isDenied) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
                isDenied = false
            }
            else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 0)
            }
        }
    }

    /**
     * Tells the listener true before finishing, as back navigation does.
     */
    override fun closeFragment() {
        CommonLibrary.updateForegroundListener?.updateForegroundListener(true)

        finish()
    }

    override fun onBackPressed() {
        CommonLibrary.updateForegroundListener?.updateForegroundListener(true)

        // When only the first entry remains, popping it would leave the container empty, so the
        // activity finishes instead; deeper stacks pop one entry.
        if(supportFragmentManager.backStackEntryCount == 1){
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGeneralQrBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After recreation the fragment manager already holds the scanner under this tag, so it is
        // reused; only a first start creates and adds one, which keeps a single scanner instance.
        scanFragment = supportFragmentManager.findFragmentByTag(GeneralQrFragment.PAY_WITH_QR_FRAGMENT) as? GeneralQrFragment
            ?: GeneralQrFragment.newInstance().also { openFragment(it, GeneralQrFragment.PAY_WITH_QR_FRAGMENT) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        CommonLibrary.updateForegroundListener?.updateForegroundListener(true)
        // Only the first result is read, as one permission is requested; an empty array, which an
        // interrupted request gives, leaves isDenied unchanged.
        if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
            // The camera is now usable, so the scanner is started again.
            // A scanner under another page (no view) starts scanning itself when its view returns.
            if (scanFragment.view != null) scanFragment.restartScaning()
            isDenied = false
        }else if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_DENIED) {
            isDenied = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        supportFragmentManager.fragments
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        checkCameraPermission()
    }

    override fun openFragment(
        fragment: Fragment,
        tag: String,
        replace: Boolean,
        openIfExsist: Boolean,
        clearStack: Boolean
    ) {
        if(clearStack){
            // One pop is enqueued per current entry, so the stack empties before the new fragment
            // is added.
            for (i in 0 until supportFragmentManager.backStackEntryCount){
                supportFragmentManager.popBackStack()
            }
        }
        supportFragmentManager.beginTransaction().apply {
            if(replace) {
                replace(R.id.fragment_container, fragment, tag)
            }
            else {
                add(R.id.fragment_container, fragment, tag)
            }
            // Each opened fragment gets a back-stack entry, which onBackPressed counts.
            addToBackStack(tag)
            commit()
        }
    }

    override fun openRootFragment() {

    }

    override fun recreateFragment(tag: String) {
        supportFragmentManager.findFragmentByTag(tag)?.let { fragment ->
            supportFragmentManager.beginTransaction().apply {
                setReorderingAllowed(false)
                detach(fragment).commitNow()
                attach(fragment).commitNow()
            }
        }
    }

    override fun switchTab(index: Int) {

    }

    companion object {
        @JvmStatic
        val OPEN_ACTION = "openAction"
    }
}
