/*
 * Shows the pay-or-transfer screen. It inflates the layout, wires the back button and the title,
 * and fills a ViewPager from a PayTransferAdapter built with the group flag and group id taken
 * from the launching intent.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.activity.BaseActivity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class PaymentAndServicesActivity extends BaseActivity {
    public static String WITH_TRANSACTION_EXTRA = "with_transaction";

    @Override
    protected boolean setupView() {
        setContentView(R.layout.payment_and_services_activity);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        TextView title = findViewById(R.id.txt_toolbar_title);
        title.setText(getString(R.string.pay_or_transfer_key));

        TabLayout tabLayout = findViewById(R.id.tabs);
        ViewPager viewPager = findViewById(R.id.viewpager);
        PayTransferAdapter adapter = new PayTransferAdapter(this, getSupportFragmentManager(),getIntent().getBooleanExtra("is_group_item", false), getIntent().getStringExtra("group_id"));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Hidden after setupWithViewPager, so the tab strip stays linked to the pager's pages but
        // is never shown.
        tabLayout.setVisibility(View.GONE);
        return true;
    }
}
