/*
 * Offers biometric unlock and then moves on to the welcome screen. The enable button starts the
 * BiometricAuthenticator prompt, which reports back through this activity's callbacks. Success
 * saves fingerprint_enabled true and should_ask_for_fingerprint false, and an error saves
 * fingerprint_enabled false. Skip, success and most errors end in openWelcomePage, which starts
 * WelcomeActivity and finishes this activity.
 */
package am.imwallet.android.activity.authorisation;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.security.utils.BiometricAuthenticator;
import am.imwallet.android.util.PreferenceUtil;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.json.JSONObject;

public class AskForFingerprintActivity extends ApiClient<AuthorizationManager>
    implements ApiManager.ApiListener, BiometricAuthenticator.BiometricCallback {

  private BiometricAuthenticator biometricAuthenticator;

  @Override
  protected boolean setupView() {
    setContentView(R.layout.activity_ask_for_fingerprint);

    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    View decor = window.getDecorView();
    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    window.setStatusBarColor(getResources().getColor(R.color.white));

    biometricAuthenticator = new BiometricAuthenticator(this, this);

    findViewById(R.id.btn_skip).setOnClickListener(view -> openWelcomePage());

    findViewById(R.id.btn_enable)
        .setOnClickListener(view -> biometricAuthenticator.startBiometric());
    return true;
  }

  private void disableTouch() {
    PreferenceUtil.writeValue(this, "fingerprint_enabled", false);
  }

  private void enableTouch() {
    PreferenceUtil.writeValue(this, "fingerprint_enabled", true);
    PreferenceUtil.writeValue(this, "should_ask_for_fingerprint", false);
    // Reuses the skip button's listener, so success reaches the welcome screen the same way
    // skipping does.
    findViewById(R.id.btn_skip).performClick();
  }

  @Override
  protected AuthorizationManager createApiManager() {
    return new AuthorizationManager(this, this);
  }

  @Override
  protected void handleResponse(int requestId, JSONObject response) {}

  @Override
  public void onAuthenticationSucceeded() {
    enableTouch();
  }

  @Override
  public void onAuthenticationFailed() {}

  @Override
  public void onAuthenticationError(int errorCode, String errString) {
    // The flag is cleared on every error; only for the two codes below does the user stay on this
    // screen and can tap enable again.
    disableTouch();
    // 10: cancelled by the user, 13: negative button pressed
    if (10 != errorCode
        && 13 != errorCode) {
      openWelcomePage();
    }
  }

  private void openWelcomePage() {
    startActivity(new Intent(this, WelcomeActivity.class));
    finish();
  }
}
