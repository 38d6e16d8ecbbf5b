/*
 * Lets a user start linking a child account by scanning a QR code. The scan button checks the
 * camera permission and, if it is missing, asks for it or offers the app settings screen on
 * denial; it then launches QRActivity for a result. The result callback opens ChildInfoFragment
 * with the scanned text, but only for a non-empty code returned with the JUNIOR_APPROVE action.
 * All navigation goes through the host's openFragmentListener, and a tutorial link hands a video
 * watch URL to whatever app handles a view intent.
 */
package am.imwallet.android.add_child.fragments

import am.idram.library.authorization.activity.QRActivity
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.databinding.FragmentAddChildBinding
import am.idram.library.qr_payment_screen.data.PayWithQrOpenAction
import am.idram.library.qr_payment_screen.data.QrOpenAction
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.idram.library.util.checkAndRequestPermission
import am.imwallet.android.R

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

class AddChildFragment : BaseFragment() {

    companion object{
        @JvmStatic
        val ADD_CHILD_FRAGMENT_TAG = "fragmentAddChildTag"
        /**
         * Video id appended to the watch URL built in openVideoApp.
         */
        @JvmStatic
        val ADD_CHILD_VIDEO_PATH = "YZ-qqmjNDd4"

        @JvmStatic
        fun newInstance(): AddChildFragment {
            val fragment = AddChildFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private lateinit var binding: FragmentAddChildBinding

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires for registration.
     */
    private val qrLauncherResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            CommonLibrary.updateForegroundListener?.updateForegroundListener(true)
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // A missing extra falls back to an empty string, which the isEmpty check below
                // then skips.
                val scanData = activityResult.data?.getStringExtra("qr_data") ?: ""
                val action =
                    activityResult.data?.getSerializableExtra("qr_action") as QrOpenAction

                if (!TextUtils.isEmpty(scanData)) {
                    // Only JUNIOR_APPROVE leads anywhere; any other action returned by the scanner
                    // is dropped with no feedback.
                    when (action) {
                        QrOpenAction.JUNIOR_APPROVE -> {
                            openFragmentListener.openFragment(ChildInfoFragment.newInstance(scanData), ChildInfoFragment.CHILD_INFO_FRAGMENT_TAG)
                        }
                        else -> {
                        }
                    }
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddChildBinding.inflate(layoutInflater)

        binding.closeImg.setOnClickListener {
            openFragmentListener.closeFragment()
        }

        // Receives the answer to the system permission prompt; a grant opens the scanner, and a
        // refusal does nothing here.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            if (it) {
                openQr()
            }
        }

        binding.scanButton.setOnClickListener {
            // With the permission already granted the scanner opens at once, bypassing the request
            // helper.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                openQr()
            } else {
                // The helper gets the launcher plus callbacks: a grant opens the scanner, a denial
                // shows the settings dialog, and the showDialog callback is left empty.
                requireActivity().checkAndRequestPermission(requestPermissionLauncher,
                    Manifest.permission.CAMERA,
                    permissionGranted = {
                        openQr()
                    },
                    permissionDenied = {
                        openDialog()
                    },
                    showDialog = {

                    }
                )
            }
        }

        binding.tutorialTv.setOnClickListener {
            openVideoApp(ADD_CHILD_VIDEO_PATH)
        }

        return binding.root
    }

    /**
     * Assigned in onCreateView before any click can pass it to checkAndRequestPermission.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    private fun openDialog() {
        // The dialog cannot be cancelled, so the user must pick a button; positive opens this
        // app's system details page, and negative only closes the dialog.
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(getString(R.string.open_camera_settings_key))
            .setDialogType(DialogType.INFO_DIALOG)
            .setTransparent(true)
            .setPositiveButtonText(getString(R.string.ok_key))
            .setNegativeButtonText(getString(R.string.cancel_key))
            .setCancelable(false)
            .setPositiveButtonClick {
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A URI with the "package" scheme naming this app selects its details
                        // page.
                        data = Uri.fromParts("package", requireActivity().packageName, null)
                    }
                startActivity(intent)
            }
            .build()
    }

    private fun openQr() {
        val intent =
            Intent(requireContext(), QRActivity::class.java)
        // Passes ACTION_JUNIOR as the open-action extra; the scanner's result returns to
        // qrLauncherResult.
        intent.putExtra(QRActivity.OPEN_ACTION, PayWithQrOpenAction.ACTION_JUNIOR)
        qrLauncherResult.launch(intent)
    }

    private fun openVideoApp(videoID: String) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://www.youtube.com/watch?v=$videoID")
        )
        startActivity(intent)
    }

}
