/*
 * Loan repayment menu with two entries, one opening the bank list and one opening the online
 * lender list. The group id and the group flag this screen received are forwarded to whichever
 * screen opens.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.activity.BaseActivity;
import am.imwallet.android.activity.payment.loanpayments.BanksActivity;
import am.imwallet.android.activity.payment.loanpayments.OnlineLoanRepaymentCompaniesActivity;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

public class LoanRepayment extends BaseActivity
        implements View.OnClickListener {

    /**
     * The target screen comes from the clicked view's id. Any id other than the two registered in
     * setupView returns early, so nothing is started.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.banks:
                intent.setClass(this, BanksActivity.class);
                break;
            case R.id.companies:
                intent.setClass(this, OnlineLoanRepaymentCompaniesActivity.class);
                break;
            default:
                return;
        }
        boolean isGroupItem = getIntent().getBooleanExtra("is_group_item", false);
        String groupId = getIntent().getStringExtra("group_id");
        intent.putExtra("group_id", groupId);
        intent.putExtra("is_group_item", isGroupItem);
        startActivity(intent);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.loan_repayment);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        TextView title = findViewById(R.id.txt_toolbar_title);
        title.setTypeface(Helper.getDefaultBoldTypeface());
        title.setText(R.string.loan_repayment_key);
        findViewById(R.id.companies).setOnClickListener(this);
        findViewById(R.id.banks).setOnClickListener(this);
        return true;
    }
}
