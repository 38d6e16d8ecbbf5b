/*
 * Shows a photo chooser overlay that lets the user take a photo or pick one from the gallery, and
 * hands the resulting Bitmap to the SelectedPhotoInterface given to newInstance. Camera and
 * gallery intents share one result launcher, which fades the overlay out, closes the chooser, then
 * reads either a content Uri or the "data" extra. When a permission is missing, a second launcher
 * asks for it and starts the matching action once it is granted. The overlay fades in 400 ms after
 * the view is created, and the close button and back press fade it out.
 */
package am.idram.library.photoChooser

import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.databinding.FragmentPhotoChooserBinding
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmStatic

class PhotoChooserFragment : BaseFragment() {
    private lateinit var binding: FragmentPhotoChooserBinding
    /**
     * Set only by newInstance and not kept in arguments, so a fragment recreated by the system has
     * null here and every callback call is skipped.
     */
    private var selectedPhotoInterface: SelectedPhotoInterface? = null

    /**
     * Registered in a property initializer because registration must happen before the fragment is
     * created.
     */
    private var galleryLauncherResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            value: ActivityResult ->
            CommonLibrary.updateForegroundListener?.updateForegroundListener(true)
            // fadeOut is declared further down but is already initialised when this callback runs.
            binding.view.animation = fadeOut
            fadeOut.start()
            binding.view.visibility = View.GONE
            selectedPhotoInterface?.closeChooser()
            // A cancelled pick or capture still closes the chooser, just without a photo.
            if (value.resultCode == Activity.RESULT_OK) {
                // The gallery returns a content Uri, which is decoded through the ContentResolver;
                // a camera capture without an output Uri returns only a thumbnail Bitmap under the
                // "data" extra.
                if (value.data?.data != null) {
                    selectedPhotoInterface?.getSelectedPhoto(
                        MediaStore.Images.Media.getBitmap(
                            requireContext().contentResolver,
                            value.data?.data
                        )
                    )
                } else if (value.data?.extras?.get("data") != null) {
                    selectedPhotoInterface?.getSelectedPhoto(
                        value.data?.extras?.get("data") as Bitmap
                    )
                }
            }
        }

    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { isGranted: Map<String, Boolean> ->
            for (entry in isGranted.entries) {
                // Only one permission is requested at a time, so at most one of these actions runs
                // per result.
                if (entry.key == Manifest.permission.READ_EXTERNAL_STORAGE && entry.value) {
                    openGallery()
                }
                if (entry.key == Manifest.permission.CAMERA && entry.value) {
                    startCamera()
                }
            }
        }

    private fun havePermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun openGallery() {
        val intent = Intent()
        // ACTION_GET_CONTENT with an image MIME type lets any app that provides images answer.
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        galleryLauncherResult.launch(intent)
    }

    private fun requestPermission(permission: String) {
        requestPermissionLauncher.launch(arrayOf(permission))
    }

    private fun startCamera() {
        val intent = Intent()
        // No output Uri is supplied, so the camera result carries just the small thumbnail read in
        // the result callback.
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        galleryLauncherResult.launch(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhotoChooserBinding.inflate(layoutInflater)

        binding.closeLayout.setOnClickListener {
            binding.view.animation = fadeOut
            fadeOut.start()
            binding.view.visibility = View.GONE
            selectedPhotoInterface?.closeChooser()
        }

        binding.takePhotoLayout.setOnClickListener {
            if (havePermission(Manifest.permission.CAMERA)) {
                startCamera()
            } else {
                requestPermission(Manifest.permission.CAMERA)
            }
        }


        // Tied to the view lifecycle, so it is removed with the view; while active, back press
        // hides the overlay and closes the chooser instead of the default back action.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            binding.view.animation = fadeOut
            fadeOut.start()
            binding.view.visibility = View.GONE
            selectedPhotoInterface?.closeChooser()
        }

        binding.galleryLayout.setOnClickListener {
            // Storage permission is checked only up to Android Q; on newer versions the gallery
            // opens directly.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                if (havePermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                ) {
                    openGallery()
                } else {
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            } else {
                openGallery()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Waits 400 ms and then runs the 500 ms fade-in, so the overlay appears roughly 0.9 s
        // after the view exists.
        view.postDelayed( {
            binding.view.animation = fadeIn
            fadeIn.start()
            binding.view.visibility = View.VISIBLE
        }, 400)

    }

    private val fadeIn = AlphaAnimation(0f, 1f).apply {
        interpolator = DecelerateInterpolator()
        duration = 500
    }

    private val fadeOut = AlphaAnimation(1f, 0f).apply {
        interpolator = DecelerateInterpolator()
        duration = 100
    }

    companion object {
        private const val DATA_KEY = "data"
        @JvmStatic
        val PHOTO_CHOOSER_FRAGMENT_TAG = "fragmentPhotoChooserTag"
        @JvmStatic
        fun newInstance(selectedPhotoInterface: SelectedPhotoInterface) =
            PhotoChooserFragment().apply {
                this.selectedPhotoInterface = selectedPhotoInterface
                // Sets an empty arguments Bundle; the callback is passed through the field, not
                // the Bundle.
                arguments = Bundle()
            }
    }
}
