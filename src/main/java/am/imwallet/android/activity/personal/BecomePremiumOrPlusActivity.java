/*
 * Shows a tabbed pager from PremiumPlusAdapter under a premium-plus toolbar, and copies any
 * synchronization open source passed in the intent into the ClientData singleton. Any API response
 * delivered to this activity logs the user out through Helper.logout.
 */
package am.imwallet.android.activity.personal;

import am.idram.library.util.SynchronizationOpenSource;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.data.ClientData;
import am.imwallet.android.util.Helper;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;

public class BecomePremiumOrPlusActivity extends ApiClient<AuthorizationManager> {
    public static String EXTRA_OPEN_FROM = "open_from_extra";

    /**
     * Logs the user out after hiding the progress dialog, whatever the request code or response
     * content.
     */
    @Override
    protected void handleResponse(int requestCode, JSONObject jsonObject) {
        dismissProgressDialog();
        Helper.logout(this);
    }

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_premium_or_plus);
        getWindow().setStatusBarColor(getColor(R.color.black_3));
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        TextView txtToolbarTitle = findViewById(R.id.txt_toolbar_title);
        txtToolbarTitle.setText(getString(R.string.premium_plus_key));

        TabLayout tabLayout = findViewById(R.id.tabs);

        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new PremiumPlusAdapter(this, getSupportFragmentManager()));
        // Links the tabs to the pager, so tab titles and selection follow the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
        // Copied only when the extra is present, otherwise ClientData keeps its earlier value;
        // EmailChange sets this extra when it opens this screen in the sync flow.
        if (getIntent().hasExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE)) {
            ClientData.getInstance().setSynchronizationOpenSource((SynchronizationOpenSource) getIntent().getSerializableExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE));
        }
        return true;
    }
}
