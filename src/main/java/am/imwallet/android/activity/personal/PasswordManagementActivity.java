/*
 * An activity that hosts the password tabs from PasswordManagmentAdapter in a ViewPager linked to
 * a TabLayout. It can open on the tab given by EXTRA_TAB_POS. It also serves as a dialog click
 * listener. A positive answer requests a password reset for the account's phone, and any response
 * to that request logs the user out.
 */
package am.imwallet.android.activity.personal;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.util.Helper;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;

public class PasswordManagementActivity extends ApiClient<AuthorizationManager> implements DialogInterface.OnClickListener {


    private TabLayout tabLayout;

    /**
     * An optional Intent int extra; when it is absent the default -1 keeps the pager on its first
     * page, and a value of 1 opens the second tab.
     */
    public static final String EXTRA_TAB_POS = "tab_pos_extra";

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_password_management);

        getWindow().setStatusBarColor(getColor(R.color.black_3));

        findViewById(R.id.btn_back).setOnClickListener(v -> {
            onBackPressed();
        });

        ((TextView) findViewById(R.id.txt_toolbar_title)).setText(getString(R.string.password_key));

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is set before setupWithViewPager so the tabs are built from its pages.
        PasswordManagmentAdapter manager = new PasswordManagmentAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(manager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Hides the keyboard on every tab switch, so it does not stay open over a page
                // with no focused field.
                Helper.closeKeyboard(PasswordManagementActivity.this, tabLayout);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tabLayout.setupWithViewPager(viewPager);

        // The tab is selected after the pager is linked, so the tab strip shows the same page.
        int tabPos = getIntent().getIntExtra(EXTRA_TAB_POS, -1);
        if (tabPos != -1) {
            viewPager.setCurrentItem(tabPos);
        }
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Any other button only dismisses the dialog, and no request is sent.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            showProgressDialog();
            Account account = Helper.getAccount(this);
            // When no account is stored, the reset is requested with an empty phone string.
            apiManager.resetPassword(account != null ? account.getPhone() : "");
        }
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) {
        // Every response to the reset request logs out, whatever its request code.
        dismissProgressDialog();
        Helper.logout(this);
    }
}
