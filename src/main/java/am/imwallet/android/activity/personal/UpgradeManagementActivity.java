/*
 * Hosts the status upgrade screen. Intent flags read in beforeViewCreated decide what setupView
 * builds. It is either a single premium-plus fragment in frame_lay with the tabs and pager hidden,
 * or a two-tab pager from UpgradeManagmentAdapter that can open on the premium-plus tab. Those
 * fragments call openEmailRequiredPage, which puts an email suggestion fragment in frame_container
 * on the back stack, and that fragment closes itself through closeSuggestionPage. Back returns to
 * the main screen when the page was opened from the suggestion page.
 */
package am.imwallet.android.activity.personal;

import am.idram.library.authorization.fragments.EmailRequiredSuggestionFragment;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;

public class UpgradeManagementActivity extends ApiClient<AuthorizationManager> implements EmailRequiredSuggestionFragment.CloseFragmentSuggestion, OpenEmailRequiredPageListener {

    /**
     * Intent extra keys; each is read as a boolean that defaults to false.
     */
    public final static String EXTRA_ONLY_PREMIUM_PLUS = "only_premium_plus_extra";
    public final static String EXTRA_SELECT_PREMIUM_PLUS = "select_premium_plus_extra";
    public final static String EXTRA_IS_FROM_SUGGEST_PAGE = "isFromSuggestPageExtra";

    private boolean onlyPremiumPlus = false;
    private boolean selectPremiumPlus = false;
    private boolean isFromSuggestPage = false;
    private EmailRequiredSuggestionFragment suggestFragment;
    private TabLayout tabLayout;

    /**
     * Static accessor that lets the anonymous tab listener reach the tab layout to pass it when
     * closing the keyboard.
     */
    static TabLayout getTabLayout(UpgradeManagementActivity upgradeManagementActivity) {
        return upgradeManagementActivity.tabLayout;
    }


    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        // Read here so the flags are set before setupView uses them.
        onlyPremiumPlus = getIntent().getBooleanExtra(EXTRA_ONLY_PREMIUM_PLUS, false);
        selectPremiumPlus = getIntent().getBooleanExtra(EXTRA_SELECT_PREMIUM_PLUS, false);
        isFromSuggestPage = getIntent().getBooleanExtra(EXTRA_IS_FROM_SUGGEST_PAGE, false);
    }

    @Override
    protected void handleResponse(int tag, JSONObject result) {
        dismissProgressDialog();
        // Any API response closes the progress dialog and logs out; the result is not read.
        Helper.logout(this);
    }

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_upgrade_management);

        getWindow().setStatusBarColor(getColor(R.color.black_3));
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.txt_toolbar_title)).setText(R.string.upgrade_my_status_key);
        tabLayout = findViewById(R.id.tabs);
        ViewPager viewPager = findViewById(R.id.viewpager);

        // This config flag can only switch onlyPremiumPlus on, overriding a false intent extra; it
        // never switches it off.
        if (Helper.getApplicationConfig(this).isJuly1Active()){
            onlyPremiumPlus = true;
        }
        if (onlyPremiumPlus) {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            WhyBecomePremiumPlusUser premiumPlusUser = WhyBecomePremiumPlusUser.newInstance();
            premiumPlusUser.setOpenEmailRequiredPageListener(this);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Replaces whatever is in frame_lay and registers the fragment under the tag
            // "w_p_p_f".
            fragmentTransaction.replace(R.id.frame_lay, premiumPlusUser, "w_p_p_f");
            fragmentTransaction.commit();
        } else {
            // Passing the activity as listener routes both tabs' email requests to
            // openEmailRequiredPage.
            viewPager.setAdapter(new UpgradeManagmentAdapter(this, getSupportFragmentManager(), this));


            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Closes the soft keyboard each time a tab becomes selected, so it does not
                    // linger over the other page.
                    Helper.closeKeyboard(UpgradeManagementActivity.this, UpgradeManagementActivity.getTabLayout(UpgradeManagementActivity.this));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // Builds the tabs from the adapter's getPageTitle, so it must come after setAdapter.
            tabLayout.setupWithViewPager(viewPager);
            // Position 1 is the premium-plus tab; false skips the scroll animation.
            // selectPremiumPlus has no effect in the single-fragment branch.
            if (selectPremiumPlus) {
                viewPager.setCurrentItem(1, false);
            }
        }
        return true;
    }

    @Override
    public void closeSuggestionPage() {
        closeFragment();
    }

    @Override
    public void onBackPressed() {
        // Example: opened with EXTRA_IS_FROM_SUGGEST_PAGE true, back starts MainActivity with
        // selectedTabIndex 3 and CLEAR_TOP, then finishes this activity. Otherwise the default
        // back first pops an email suggestion fragment off the back stack.
        if (isFromSuggestPage) {
            startActivity(new Intent(UpgradeManagementActivity.this, MainActivity.class).putExtra("selectedTabIndex", 3).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Removes the email suggestion fragment.
     */
    private void closeFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // suggestFragment is assigned only in openEmailRequiredPage, so this needs an earlier
        // open.
        ft.remove(suggestFragment);
        ft.commit();
    }

    @Override
    public void openEmailRequiredPage() {
        // A new fragment is made on each call; the field keeps the latest, which closeFragment
        // removes.
        suggestFragment = EmailRequiredSuggestionFragment.newInstance();
        suggestFragment.setCloseFragmentSuggestion(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, suggestFragment);
        // The back stack entry lets the default back press pop the suggestion page before leaving
        // the activity.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
