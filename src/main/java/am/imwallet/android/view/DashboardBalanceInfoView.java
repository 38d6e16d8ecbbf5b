/*
 * Balance block of the dashboard: a FrameLayout holding the inflated layout, whose text is filled
 * only when a caller passes whether the balance may be shown to updateData.
 */
package am.imwallet.android.view;

import am.idram.library.authorization.data.response_model.UserAccount;
import am.imwallet.android.R;
import am.imwallet.android.databinding.DashboardBalanceInfoBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * The dashboard's balance block (layout R.layout.dashboard_balance_info).
 */
public class DashboardBalanceInfoView extends FrameLayout {

    /**
     * Set in init, which each constructor calls before any updateData.
     */
    private DashboardBalanceInfoBinding binding;

    public DashboardBalanceInfoView(Context context) {
        super(context);
        init();
    }

    public DashboardBalanceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Unlike BalanceInfo, init does not call updateData, so the balance text stays as the
        // layout sets it until a caller does.
        binding = DashboardBalanceInfoBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Shows the logged-in user's current balance, or dots in its place when it is to be hidden.
     */
    public void updateData(boolean showBalance) {
        UserAccount account = UserAccount.Companion.getInstance();
        // With no account or no formatted balance, "..." is shown just as when hiding.
        String balance = account == null ? null : account.getFormattedBalance();
        binding.balanceValue.setText(showBalance && balance != null ? balance : "...");
        binding.txtCurrency.setText(R.string.amd_key);
    }
}
