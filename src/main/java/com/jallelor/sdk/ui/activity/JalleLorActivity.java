/*
 * Runs the full-screen face capture screen. In onCreate it takes the shared capture session from
 * JalleLor, registers itself as the session's callback target, and then turns the session's status
 * and progress events into prompts, oval and reticle colours, and progress bar animation. The
 * order in onCreate matters: orientation is requested before super.onCreate, views are bound
 * before the session is told the activity exists, and the window controllers are built last. While
 * the face stays ready, a two-second countdown fills the first third of the progress bar and then
 * starts capture, unless a tap starts it sooner or the face leaves the ready state. Pause, stop,
 * back and finish undo the screen settings, cancel the countdown or session, and detach the
 * callbacks.
 */
package com.jallelor.sdk.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jallelor.sdk.JalleLor;
import com.jallelor.sdk.R;
import com.jallelor.sdk.cameray.Orientation;
import com.jallelor.sdk.capture.CaptureSession;
import com.jallelor.sdk.capture.events.CaptureEvents;
import com.jallelor.sdk.capture.events.FaceState;
import com.jallelor.sdk.config.DisplayPolicy;
import com.jallelor.sdk.device.CaptureStateController;
import com.jallelor.sdk.device.WindowController;
import com.jallelor.sdk.graphics.gpuimage.GPUImageView;
import com.jallelor.sdk.logging.IPLog;
import com.jallelor.sdk.utils.TypefaceUtils;
import com.jallelor.sdk.ui.views.OvalView;
import com.jallelor.sdk.ui.views.ProgressView;
import com.jallelor.sdk.ui.views.ReticleView;
import com.jallelor.sdk.ui.views.ShapesView;

/**
 * Acts both as the session's UI callback target and as its event listener; only the status and
 * progress events change the screen.
 */
public final class JalleLorActivity extends Activity implements CaptureCallbacks, CaptureEvents.CaptureListener {
    private static final String LOG_TAG = JalleLorActivity.class.getSimpleName();

    /**
     * Raised only while a camera permission dialog may be showing, so that the pause the dialog
     * causes does not cancel the session; onPause clears it each time, so it excuses one pause at
     * most.
     */
    private boolean permissionRequested = false;

    private ImageView logoImageView;
    private GPUImageView gpuImageView;
    private ProgressView progressView;
    private TextView titleText;
    private TextView promptText;
    private ImageView histogramPreview;
    private TextView debugText;
    private ReticleView reticleView;
    private ProgressBar connectingProgressBar;
    private ShapesView shapesView;
    private OvalView ovalView;
    private DisplayPolicy displayPolicy;
    private CountDownTimer autoStartTimer;
    private GestureDetector gestureDetector;
    private WindowController windowController;
    private CaptureStateController stateController;

    private CaptureSession captureSession;
    private JalleLor.Options options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IPLog.d(LOG_TAG, "*** onCreate() ***");
        // The session must exist before this activity starts, so a missing one is a launch error
        // rather than something to recover from.
        captureSession = JalleLor.getCaptureManager();
        if (captureSession == null) {
            throw new IllegalStateException("Error launching FaceCheck. A common cause of this error is launching FaceCheck from an Activity with android:launchMode=\"singleInstance\". Please either change the launchMode in AndroidManifest.xml, or consider using Option.ui.activityCompatibilityRequestCode and read the FAQ (https://docs.example/android/wiki/Frequently-Asked-Questions).");
        }

        options = captureSession.getOptions();

        // The orientation comes from the options and is requested before super.onCreate and before
        // the layout is inflated.
        setRequestedOrientation(toActivityOrientation(options.ui.orientation));

        super.onCreate(savedInstanceState);

        displayPolicy = new DisplayPolicy(this);

        gestureDetector = new GestureDetector(this, new TapGestureListener());

        setContentView(R.layout.jallelor__activity_jallelor);

        bindViews();

        // bindViews has already run, so the view fields are set by the time the session is handed
        // this activity.
        captureSession.setCallbacks(this);
        captureSession.onActivityCreated();

        // configureViews dereferences the bound views and the options, so it must follow both
        // bindViews and the options lookup.
        configureViews();

        applyTypeface();

        // configureWindow creates windowController and stateController, which onStop and
        // onStatusChanged use without null checks.
        configureWindow();
    }

    @Override
    protected void onStop() {
        IPLog.d(LOG_TAG, "*** onStop() ***");

        // Releases the GPU view and undoes the keep-screen-on and maximum brightness set in
        // configureWindow.
        gpuImageView.release();

        windowController.setMaxBrightness(false);
        windowController.setKeepScreenOn(false);

        super.onStop();
    }

    @Override
    protected void onResume() {
        IPLog.d(LOG_TAG, "*** onResume() ***");

        super.onResume();
    }

    @Override
    protected void onPause() {
        IPLog.d(LOG_TAG, "*** onPause() ***");

        // Stops a running countdown so its onFinish cannot start capture while the screen is
        // paused.
        cancelAutoStartTimer();

        // A pause caused by the permission dialog must not cancel the capture
        if (!isFinishing() && !permissionRequested) {
            captureSession.cancel();
        }
        permissionRequested = false;

        super.onPause();
    }

    @Override
    public void onBackPressed() {
        IPLog.d(LOG_TAG, "*** onBackPressed() ***");

        // The session is cancelled before the default back handling finishes the activity.
        captureSession.cancel();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        IPLog.d(LOG_TAG, "*** onDestroy() ***");

        // Callbacks are cleared here and in finish, so the session stops calling into this
        // activity on whichever path ends it first.
        captureSession.setCallbacks(null);

        super.onDestroy();
    }

    @Override
    public void finish() {
        IPLog.d(LOG_TAG, "*** finish() ***");

        captureSession.setCallbacks(null);

        super.finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the gesture detector first; normal dispatch is skipped only when the
        // detector reports the event as handled.
        return gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the request code used in requestCameraPermission; an empty result array, as from
        // an interrupted request, notifies the session of nothing.
        if (requestCode == 2001 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                IPLog.d(LOG_TAG, "Camera permission granted");
                captureSession.onCameraPermissionGranted();
            } else {
                IPLog.d(LOG_TAG, "Camera permission denied");
                captureSession.onCameraPermissionDenied();
            }
        }
    }

    @Override
    public void requestCameraPermission() {
        // The flag is raised only when the permission is missing, which is when a system dialog
        // can pause the activity; the request is made either way, so the session gets its answer
        // through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionRequested = true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2001);
    }

    @Override
    public GPUImageView getGpuImageView() {
        return gpuImageView;
    }

    @Override
    public Orientation getOrientation() {
        // getRotation yields the rotation constants 0 to 3, so multiplying by 90 gives degrees;
        // for example, a rotation of 1 becomes 90.
        return Orientation.findByDegrees(getWindowManager().getDefaultDisplay().getRotation() * 90);
    }

    /**
     * Swaps the connecting spinner for the title; the title is announced only when it differs from
     * the current text, which avoids repeat announcements, and it must not be null because equals
     * is called on it.
     */
    public void showTitle(String title) {
        connectingProgressBar.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        if (!title.equals(titleText.getText().toString())) {
            titleText.announceForAccessibility(title);
        }
        titleText.setText(title);
    }

    @Override
    public void showDebugText(String debugText) {
        // Text is written only when debug is enabled, which matches the visibility chosen in
        // configureViews.
        if (displayPolicy.isDebugEnabled()) {
            this.debugText.setText(debugText);
        }
    }


    @Override
    public void showHistogram(Bitmap histogram) {
        // A missing preview view makes this a no-op, and a null bitmap hides the preview.
        if (histogramPreview == null) {
            return;
        } else if (histogram == null) {
            histogramPreview.setVisibility(View.INVISIBLE);
        } else {
            histogramPreview.setVisibility(View.VISIBLE);

            histogramPreview.setImageBitmap(histogram);
            histogramPreview.destroyDrawingCache();
        }
    }

    /**
     * A resId of -1 means no prompt: the text is cleared and nothing is announced; other prompts
     * are announced only when they change.
     */
    public void showPrompt(@StringRes int resId) {
        if (resId != -1) {
            String text = getString(resId);
            if (!text.equals(promptText.getText().toString())) {
                promptText.announceForAccessibility(getString(resId));
            }

        }
        setTextOrEmpty(promptText, resId);
    }

    /**
     * INVISIBLE keeps the title area's layout space while hiding it, and the prompt's container
     * loses its translucent backdrop.
     */
    public void setPromptAreaHidden(boolean hidden) {
        ((View) titleText.getParent()).setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        ((View) promptText.getParent()).setBackgroundColor(hidden ? Color.TRANSPARENT : getResources().getColor(R.color.jallelor__translucent_black));
    }

    @Override
    public void setScreenBrightness(double value) {
        // The brightness value is narrowed from double to float.
        windowController.setBrightness((float) value);
    }

    @Override
    public void showConnectingState(CaptureEvents.ConnectingEvent event) {
        // Reverses showTitle: the title is hidden and the spinner shown until the next status
        // event carries a title.
        titleText.setVisibility(View.GONE);
        connectingProgressBar.setVisibility(View.VISIBLE);
        showPrompt(event.isSlow() ? R.string.jallelor__prompt_connecting_slow : R.string.jallelor__prompt_connecting);
    }

    @Override
    public void onStatusChanged(CaptureEvents.StatusEvent event) {
        String title = event.getTitle();
        // A null title keeps whatever title is already shown.
        if (title != null) {
            showTitle(title);
        }

        // configureViews hides the logo, so it is applied on the first status event; if neither a
        // logo resource nor a drawable is set, the logo stays hidden and this check runs again on
        // every event.
        if (logoImageView.getVisibility() != View.VISIBLE) {
            applyLogo(options.ui);
        }

        FaceState faceState = event.getFaceState();
        switch (faceState) {
            case READY: {
                // The null check stops repeated READY events from restarting the countdown; only
                // one timer runs per ready stretch.
                if (!options.ui.autoStartDisabled && autoStartTimer == null) {
                    startAutoStartTimer();
                }
                ovalView.setStrokeColor(options.ui.readyTintColor);
                reticleView.showReady();
                stateController.setState(CaptureStateController.CaptureState.READY);
                break;
            }
            default:
                // Leaving READY during a countdown cancels it and animates the bar back to zero,
                // so the next READY starts again from an empty bar.
                if (autoStartTimer != null) {
                    cancelAutoStartTimer();
                    resetCaptureProgress();
                }
                ovalView.setStrokeColor(options.ui.notReadyTintColor);
                reticleView.showNotReady();
                break;
        }
        // Chooses the prompt; face states not listed here leave the current prompt unchanged.
        switch (faceState) {
            case READY:
                if (options.ui.autoStartDisabled) {
                    showPrompt(R.string.jallelor__prompt_tap_to_begin);
                } else {
                    showPrompt(R.string.jallelor__prompt_get_ready);
                }
                break;
            case NO_FACE:
                showPrompt(R.string.jallelor__prompt_hold_still);
                break;
            case TOO_FAR:
                showPrompt(R.string.jallelor__prompt_too_far);
                break;
            case TOO_CLOSE:
                showPrompt(R.string.jallelor__prompt_too_close);
                break;
            case TOO_BRIGHT:
                showPrompt(R.string.jallelor__prompt_too_bright);
                break;
            case ROLL_TOO_LOW:
                showPrompt(R.string.jallelor__prompt_roll_too_low);
                break;
            case YAW_TOO_HIGH:
                showPrompt(R.string.jallelor__prompt_yaw_too_high);
                break;
            case YAW_TOO_LOW:
                showPrompt(R.string.jallelor__prompt_yaw_too_low);
                break;
            case PITCH_TOO_LOW:
                showPrompt(R.string.jallelor__prompt_pitch_too_low);
                break;
            case PITCH_TOO_HIGH:
                showPrompt(R.string.jallelor__prompt_pitch_too_high);
                break;
        }
    }

    /**
     * Maps the configured orientation to a fixed activity orientation; any other value throws.
     */
    private static int toActivityOrientation(Orientation orientation) {
        switch (orientation) {
            case PORTRAIT:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            case REVERSE_PORTRAIT:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            case LANDSCAPE:
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            case REVERSE_LANDSCAPE:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            default:
                throw new IllegalStateException("Undefined Orientation");
        }
    }

    @Override
    public void onProgressChanged(CaptureEvents.ProgressEvent event) {
        if (event.isScanning()) {
            // Scanning switches the screen to its capture look: white oval, hidden reticle and no
            // prompt backdrop.
            stateController.setState(CaptureStateController.CaptureState.SCANNING);
            showPrompt(R.string.jallelor__prompt_scanning);
            ovalView.setStrokeColor(ContextCompat.getColor(this, R.color.jallelor__white));
            ovalView.setReticleHidden(true);
            setPromptAreaHidden(true);
        } else {
            shapesView.setShapes(event.getShapes());

            // The first third of the bar is taken by the auto-start countdown
            int newProgress = (int) (event.getProgress() * 66.6 + 33.3);
            // A progress of 0.5 gives 33.3 plus 33.3, which is 66.6 and truncates to 66; a
            // progress of 1.0 gives 99.9, which truncates to 99.
            progressView.animateProgress(newProgress, event.getDuration());
        }
    }

    /**
     * The lifecycle, session, error, liveness and face events leave the screen unchanged.
     */
    @Override
    public void onLifecycleEvent(CaptureEvents.LifecycleEvent event) {

    }

    @Override
    public void onSessionEvent(CaptureEvents.SessionEvent event) {

    }

    @Override
    public void onErrorEvent(CaptureEvents.ErrorEvent event) {

    }

    @Override
    public void onLivenessEvent(CaptureEvents.LivenessEvent event) {

    }

    @Override
    public void onFaceEvent(CaptureEvents event) {

    }

    private void configureWindow() {
        windowController = new WindowController(getWindow());

        stateController = new CaptureStateController(this);

        if (!options.ui.enableScreenshots) {
            // Unless screenshots are enabled, FLAG_SECURE blocks screenshots of the camera preview
            // and blanks it in the recent-apps view.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // These settings stay in place until onStop turns them off.
        windowController.setKeepScreenOn(true);
        windowController.setMaxBrightness(true);
    }

    private void configureViews() {
        // In landscape the title is limited to one line.
        if (!options.ui.orientation.isPortrait()) {
            titleText.setMaxLines(1);
        }

        debugText.setVisibility(displayPolicy.isDebugEnabled() ? View.VISIBLE : View.INVISIBLE);
        histogramPreview.setVisibility(displayPolicy.isDebugEnabled() ? View.VISIBLE : View.INVISIBLE);
        // The loading tint remains until the first status event picks the ready or not-ready tint.
        ovalView.setStrokeColor(options.ui.loadingTintColor);
        ovalView.setReticleView(reticleView);
        logoImageView.setVisibility(View.INVISIBLE);
    }

    private void bindViews() {
        ovalView = (OvalView) findViewById(R.id.jallelor__ovalView);
        gpuImageView = (GPUImageView) findViewById(R.id.jallelor__gpuImageView);
        debugText = (TextView) findViewById(R.id.jallelor__textViewDebug);
        shapesView = (ShapesView) findViewById(R.id.jallelor__shapesView);
        histogramPreview = (ImageView) findViewById(R.id.jallelor__imageHistogramPreView);
        progressView = (ProgressView) findViewById(R.id.jallelor__progressBarCaptureBottom);
        logoImageView = (ImageView) findViewById(R.id.jallelor__imageViewLogoTop);
        titleText = (TextView) findViewById(R.id.jallelor__titleTextView);
        promptText = (TextView) findViewById(R.id.jallelor__promptTextView);
        reticleView = (ReticleView) findViewById(R.id.jallelor__reticleView);
        connectingProgressBar = (ProgressBar) findViewById(R.id.jallelor__connecting_progressBar);
    }


    private void applyTypeface() {
        Typeface typeface = null;
        // A font resource takes precedence over a font path, and -1 means no resource is set; if
        // neither is set, or the font cannot be loaded, the default font is kept.
        if (options.ui.fontResource != -1) {
            typeface = TypefaceUtils.fromResource(this, options.ui.fontResource);
        } else if (options.ui.fontPath != null && !options.ui.fontPath.isEmpty()) {
            typeface = TypefaceUtils.fromPath(this, options.ui.fontPath);
        }

        if (typeface != null) {
            TypefaceUtils.setTypeface(promptText, typeface);
            TypefaceUtils.setTypeface(titleText, typeface);
        }
    }

    private void startAutoStartTimer() {
        // The two-second timer ignores its ticks; the bar animates to 33 over the same two seconds
        // next to it.
        autoStartTimer = new CountDownTimer(2000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Clearing the field lets the next READY start a new countdown and tells
                // onStatusChanged that none is running; the bar is then set to exactly 33 in case
                // its animation lags behind the timer.
                autoStartTimer.cancel();
                autoStartTimer = null;
                progressView.cancelAnimation();
                progressView.setProgress(33);
                captureSession.startCapture();
            }
        }.start();
        progressView.animateProgress(33, 2000L);
    }

    /**
     * Safe to call when no countdown is running.
     */
    private void cancelAutoStartTimer() {
        if (autoStartTimer != null) {
            autoStartTimer.cancel();
            autoStartTimer = null;
        }
    }

    private void applyLogo(JalleLor.Options.UI ui) {
        // A logo resource is checked before a logo drawable; with neither set, the view's
        // visibility is left as it is.
        if (ui.logoImageResource != -1) {
            logoImageView.setVisibility(View.VISIBLE);
            logoImageView.setImageResource(options.ui.logoImageResource);
        } else if (ui.logoImageDrawable != null) {
            logoImageView.setVisibility(View.VISIBLE);
            logoImageView.setImageDrawable(options.ui.logoImageDrawable);
        }
    }

    private void resetCaptureProgress() {
        // Empties the bar over 100 ms.
        progressView.animateProgress(0, 100L);
    }

    private void setTextOrEmpty(TextView textView, int resId) {
        if (resId == -1) {
            textView.setText("");
        } else {
            textView.setText(resId);
        }
    }

    /**
     * A confirmed single tap cancels any countdown and starts capture at once, whatever the
     * current face state.
     */
    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            cancelAutoStartTimer();
            captureSession.startCapture();
            return true;
        }
    }


}
