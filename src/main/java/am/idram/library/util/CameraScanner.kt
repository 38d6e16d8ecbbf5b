/*
 * Scans barcodes with CameraX and ML Kit, both from the live back-camera feed and from a single
 * bitmap. The class registers itself as a lifecycle observer, so scanning starts on resume and
 * stops on pause. Starting scanning fetches the camera provider and binds a preview plus an image
 * analysis use case; each analyzed frame goes to the shared ML Kit scanner. The first barcode
 * found, or any scanner failure, stops scanning and is reported to the listener. Still images are
 * first downscaled and contrast-boosted, then passed to the same scanner.
 */
package am.idram.library.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.Log

import androidx.annotation.OptIn
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraScanner(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val previewView: PreviewView,
    private val qrScanResultListener: ScanResultListener,
    barcodeFormats: MutableList<Int> = mutableListOf(
        Barcode.FORMAT_QR_CODE,
    )
) : DefaultLifecycleObserver {

    /**
     * Set by bindToLifecycle; stays null until the first bind, so torch and state checks do
     * nothing before then.
     */
    private var camera: Camera? = null
    /**
     * Obtained in startScanning; bindCameraUseCases returns early while it is null.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var imageAnalyzer: ImageAnalysis? = null
    /**
     * Read and written from the provider listener, the scanner callbacks and the lifecycle
     * callbacks, so writes must be visible across threads.
     */
    @Volatile
    private var isScanning = false
    /**
     * A single thread, so frames reach processImageProxy one at a time.
     */
    private var cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    // The first format is passed separately, the rest as additional formats
    private val barcodeScanner: BarcodeScanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                barcodeFormats.firstOrNull() ?: 0,
                *barcodeFormats.apply { removeAt(0) }.toIntArray()
            ).build()
    )

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Builds a fresh preview and analyzer on every call, so it can also rebind after the camera
     * closes.
     */
    private fun bindCameraUseCases() {
        val cameraProv = cameraProvider ?: return
        val preview = Preview.Builder().build().also {
            it.setSurfaceProvider(previewView.surfaceProvider)
        }

        // With keep-only-latest, a new frame is delivered only after the current one is closed.
        // Frames that arrive while ML Kit is busy are dropped.
        imageAnalyzer = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also {
                it.setAnalyzer(cameraExecutor) { imageProxy -> processImageProxy(imageProxy) }
            }

        try {
            // Clears earlier bindings first, so a repeat call replaces the use cases instead of
            // adding to them.
            cameraProv.unbindAll()
            camera = cameraProv.bindToLifecycle(
                lifecycleOwner, cameraSelector, preview, imageAnalyzer
            )
        } catch (e: Exception) {
            qrScanResultListener.onScanFailed("Camera binding failed: ${e.message}")
        }
    }

    /**
     * Keeps the aspect ratio and caps the longer side. For example, 4000x3000 with a cap of 1200
     * gives a ratio of 1.333, so the result is 1200x900; 3000x4000 gives 900x1200. Images already
     * within the cap come back unchanged.
     */
    private fun calculateScaledSize(width: Int, height: Int, maxSize: Int): Pair<Int, Int> {
        val aspectRatio = width.toFloat() / height.toFloat()
        return if (width >= height) {
            if (width > maxSize) maxSize to (maxSize / aspectRatio).toInt() else width to height
        } else {
            if (height > maxSize) (maxSize * aspectRatio).toInt() to maxSize else width to height
        }
    }

    private fun prepareBitmapForScan(bMap: Bitmap, maxSize: Int = 1200): Bitmap {
        var BmpToDecode = bMap
        val (newWidth, newHeight) = calculateScaledSize(BmpToDecode.width, BmpToDecode.height, maxSize)
        // Scales only when a side exceeds the cap; otherwise the original bitmap is drawn as is.
        if (BmpToDecode.width > maxSize || BmpToDecode.height > maxSize) {
            BmpToDecode = Bitmap.createScaledBitmap(BmpToDecode, newWidth, newHeight, true)
        }

        val enhancedBitmap =
            Bitmap.createBitmap(BmpToDecode.width, BmpToDecode.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(enhancedBitmap)
        val paint = Paint()
        // Each colour channel becomes 3 × value − 150, clamped to 0..255, while alpha is left
        // alone. For example, 100 becomes 150, 50 becomes 0, and 135 or more becomes 255. This
        // pushes image content toward black and white.
        val colorMatrix = ColorMatrix(
            floatArrayOf(
                3f, 0f, 0f, 0f, -150f,
                0f, 3f, 0f, 0f, -150f,
                0f, 0f, 3f, 0f, -150f,
                0f, 0f, 0f, 1f, 0f
            )
        )
        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)

        // Fills with white first, so transparent areas of the source end up white rather than
        // transparent.
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(BmpToDecode, 0f, 0f, paint)
        return enhancedBitmap
    }

    @OptIn(ExperimentalGetImage::class)
    private fun processImageProxy(imageProxy: ImageProxy) {
        // When the proxy has no media image, the frame is closed at once so the analyzer keeps
        // receiving frames.
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val inputImage =
                InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            barcodeScanner.process(inputImage).addOnSuccessListener { barcodes ->
                if (barcodes.isNotEmpty()) {
                    // Stops before reporting, so later frames do not produce repeat results.
                    stopScanning()
                    // Only the first barcode is reported; a null raw value becomes an empty
                    // string.
                    val barcode = barcodes.firstOrNull()?.rawValue ?: ""
                    qrScanResultListener.onScanSuccess(barcode)
                }
            }.addOnFailureListener { e ->
                stopScanning()
                qrScanResultListener.onScanFailed("Scanning failed: ${e.message}")
            }.addOnCompleteListener { imageProxy.close() }
        } else {
            imageProxy.close()
        }
    }

    /**
     * The bitmap is prepared inside the launchOnBackground block, and the scan is started from a
     * launchOnUi block.
     */
    fun decodeQRImage(bMap: Bitmap) {
        lifecycleOwner.launchOnBackground {
            try {
                val enhancedBitmap = prepareBitmapForScan(bMap)
                val image = InputImage.fromBitmap(enhancedBitmap, 0)
                lifecycleOwner.launchOnUi {
                    // Live scanning is stopped first, so the camera analyzer does not report a
                    // result alongside the still image.
                    stopScanning()
                    barcodeScanner.process(image).addOnSuccessListener { barcodes ->
                        if (barcodes.isNotEmpty()) {
                            val barcode: String = barcodes.firstOrNull()?.rawValue ?: ""
                            qrScanResultListener.onScanSuccess(barcode)
                        } else {
                            // An image that decodes but holds no barcode is reported as a failure
                            // with a fixed message.
                            qrScanResultListener.onScanFailed(NO_RESULT_FOUND)
                        }
                    }.addOnFailureListener { e ->
                        qrScanResultListener.onScanFailed(e.message ?: "Scan failed")
                    }
                }
            } catch (e: Exception) {
                lifecycleOwner.launchOnUi {
                    stopScanning()
                    qrScanResultListener.onScanFailed("Error decoding QR: ${e.message}")
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * Stops scanning before shutting down the executor and closing the scanner, which the analyzer
     * uses.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        stopScanning()
        cameraExecutor.shutdown()
        barcodeScanner.close()
        owner.lifecycle.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        Log.d("CameraLifeCycle", "onPause")
        stopScanning() // Ensure scanning stops when the app is paused
    }

    override fun onResume(owner: LifecycleOwner) {
        Log.d("CameraLifeCycle", "onResum")
        // Paired with onPause: each resume starts scanning again, including after a result has
        // stopped it.
        startScanning()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }


    /**
     * Start scanning by initializing the camera, binding use cases, and updating the scanning state.
     */
    fun startScanning() {
        // The flag only flips after the provider listener runs on the main executor.
        if (isScanning) return // Avoid starting multiple scans simultaneously
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener({
            try {
                // get() does not block here because the listener runs only once the future has
                // completed.
                cameraProvider = cameraProviderFuture.get()
                bindCameraUseCases()
                isScanning = true
            } catch (e: Exception) {
                qrScanResultListener.onScanFailed("Camera initialization failed: ${e.message}")
            }
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * Stop scanning by clearing the image analyzer and unbinding all camera use cases.
     * Lifecycle events also trigger it.
     */
    fun stopScanning() {
        if (!isScanning) return // Only stop if actually scanning
        Log.d("CameraLifeCycle", "stopScanning")
        // Clears the analyzer before unbinding. The camera field keeps its last value.
        imageAnalyzer?.clearAnalyzer()
        cameraProvider?.unbindAll()
        isScanning = false
    }

    fun toggleFlashlight(on: Boolean) {
        // Does nothing while no camera has been bound.
        camera?.cameraControl?.enableTorch(on)
    }

    fun updateCameraView() {
        // When camera is null, both values are null and no rebind happens.
        val cameraError = camera?.cameraInfo?.cameraState?.value?.error
        val cameraState = camera?.cameraInfo?.cameraState?.value?.type
        if (cameraError != null || cameraState == CameraState.Type.CLOSED) {
            // Rebinds the use cases but does not change isScanning.
            bindCameraUseCases()
        }
    }

    companion object{
        /**
         * Reported by decodeQRImage when a still image yields no barcodes.
         */
        private const val NO_RESULT_FOUND = "No Result Found"
    }
}
