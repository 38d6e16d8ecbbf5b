/*
 * Hosts the PIN screens as tabs in a ViewPager bound to a TabLayout, with pages supplied by
 * PinManagmentAdapter. Selecting a page closes the keyboard and lets the page's fragment set its
 * own focus. Any API response dismisses the progress dialog and logs the user out.
 */
package am.imwallet.android.activity.personal;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.util.Helper;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;

public class PinCodeManagementActivity extends ApiClient<AuthorizationManager> {

    /**
     * Intent extra holding the index of the tab to open on; if it is absent, the default of -1
     * leaves the pager on its first page.
     */
    public static final String EXTRA_TAB_POS = "tab_pos_extra";


    private TabLayout tabLayout;
    private ViewPager viewPager;


    @Override
    protected void handleResponse(int code, JSONObject response) {
        // Logs out whatever the response code.
        dismissProgressDialog();
        Helper.logout(this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_pin_code_management);
        getWindow().setStatusBarColor(getColor(R.color.black_3));

        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());
        TextView txtTitle = findViewById(R.id.txt_toolbar_title);
        txtTitle.setText(getString(R.string.pin_key));

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);

        PinManagmentAdapter adapter = new PinManagmentAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On each page change the keyboard is closed first; a PinCodeChange page then
                // reopens it through focusFirstPin, while a recovery page only clears its input
                // focus.
                Helper.closeKeyboard(PinCodeManagementActivity.this, tabLayout);
                PinManagmentAdapter adapter = (PinManagmentAdapter) viewPager.getAdapter();
                if (adapter != null) {
                    Fragment f = adapter.getItem(position);
                    if (f instanceof PinCodeRecoveryFragment) {
                        ((PinCodeRecoveryFragment) f).clearInputFocus();
                    } else if (f instanceof PinCodeChange) {
                        ((PinCodeChange) f).focusFirstPin();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Called after the adapter is set, so the tabs take their count and titles from the pager.
        tabLayout.setupWithViewPager(viewPager);

        int tabPosition = getIntent().getIntExtra(EXTRA_TAB_POS, -1);
        if (tabPosition != -1) {
            viewPager.setCurrentItem(tabPosition);
        }
        return true;
    }

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }
}
