/*
 * Shows a welcome screen with a white status bar drawn with dark icons, then after two seconds
 * opens Tabs and finishes itself. The delayed start is posted to a Handler created in setupView,
 * and onDestroy removes every pending callback, so Tabs is not started after this screen is
 * destroyed. The back button is swallowed, so the user cannot leave before the delay ends, and
 * handleResponse ignores every reply.
 */
package am.imwallet.android.activity.authorisation;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.Tabs;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.AuthorizationManager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.json.JSONObject;

public class WelcomeActivity extends ApiClient<AuthorizationManager> implements ApiManager.ApiListener {

    private Handler handler;

    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
    }

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    @Override
    protected boolean setupView() {

        Window window = getWindow();
// draw the status bar background and clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams
                .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams
                .FLAG_TRANSLUCENT_STATUS);

        // A light status bar makes the system draw dark icons, so they stay visible on the white
        // colour set next.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
// finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.white));
        setContentView(R.layout.activity_welcome);
        handler = new Handler();
        handler.postDelayed(() -> {
            startTabs();

        }, 2000);

        return true;
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void startTabs() {
        Intent i = new Intent(this, Tabs.class);
        this.startActivity(i);
        finish();
    }


    @Override
    protected void handleResponse(int actionCode, JSONObject jsonObject) {

    }

    @Override
    public void onBackPressed() {

    }
}
