/*
 * Shows one of two fragments in real_tab_content, chosen by the group_type_extra intent value:
 * "utility" gets the payments list, and any other value, including a missing one, gets the
 * transfer-service screen. Both getters first reuse a fragment already registered under the tag
 * "pay_fragment", such as one restored by the fragment manager. Only when none is found do they
 * build a new fragment from the group extras.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.activity.BaseActivity;
import am.imwallet.android.activity.withdraw.AddTransferServiceFragment;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class GroupAddPaymentActivity extends BaseActivity {

    public static final String EXTRA_GROUP_TYPE = "group_type_extra";

    private PaymentAndServices fragmentPayment;
    private AddTransferServiceFragment transferServiceFragment;

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_group_add_payment);
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());
        TextView txtTitle = findViewById(R.id.txt_toolbar_title);
        txtTitle.setText(getString(R.string.select_utility_service_key));

        String payType = getIntent().getStringExtra(EXTRA_GROUP_TYPE);

        if ("utility".equals(payType)) {
            addFragment(getFragmentPayment());
        } else {
            addFragment(getTransferFragment());
        }

        return true;
    }

    /**
     * A fragment that is already attached is only shown. Otherwise it replaces the container's
     * content under "pay_fragment", which is the tag the getters look up.
     */
    private void addFragment(Fragment f) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (f.isAdded()) {
            ft.show(f);
        } else {
            ft.replace(R.id.real_tab_content, f, "pay_fragment");
        }

        ft.commit();
    }

    /**
     * Caches the fragment in a field, so later calls return the same instance without querying the
     * fragment manager again.
     */
    public PaymentAndServices getFragmentPayment() {
        if (fragmentPayment == null) {
            fragmentPayment = (PaymentAndServices) getSupportFragmentManager().findFragmentByTag("pay_fragment");
            if (fragmentPayment == null) {
                fragmentPayment = PaymentAndServices.newInstance(getIntent().getBooleanExtra("is_group_item",false),getIntent().getStringExtra("group_id"));
            }
        }
        return fragmentPayment;
    }

    public AddTransferServiceFragment getTransferFragment() {
        if (transferServiceFragment == null) {
            transferServiceFragment = (AddTransferServiceFragment) getSupportFragmentManager().findFragmentByTag("pay_fragment");
            if (transferServiceFragment == null) {
                // Only group_id is passed here; is_group_item is used by the payments fragment
                // alone.
                transferServiceFragment = AddTransferServiceFragment.newInstance(getIntent().getStringExtra("group_id"));
            }
        }
        return transferServiceFragment;
    }
}
