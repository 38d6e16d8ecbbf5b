package am.imwallet.android.view;

import am.idram.library.authorization.data.response_model.UserAccount;
import am.imwallet.android.R;
import am.imwallet.android.databinding.BalanceInfoBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Shows the wallet balance of the logged-in user (layout R.layout.balance_info).
 */
public class BalanceInfo extends FrameLayout {

    private BalanceInfoBinding binding;

    public BalanceInfo(Context context) {
        super(context);
        init();
    }

    public BalanceInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        binding = BalanceInfoBinding.inflate(LayoutInflater.from(getContext()), this, true);
        updateData(true);
    }

    /**
     * Shows the current balance, or dots in its place when the balance is to be hidden.
     */
    public void updateData(boolean showBalance) {
        UserAccount account = UserAccount.Companion.getInstance();
        String balance = account == null ? null : account.getFormattedBalance();
        binding.balanceValue.setText(showBalance && balance != null ? balance : "...");
        binding.dramIcon.setText(R.string.amd_key);
    }
}
