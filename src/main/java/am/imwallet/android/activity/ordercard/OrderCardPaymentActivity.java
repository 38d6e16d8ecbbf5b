/*
 * Lets the user pick how to pay for the card. The wallet row opens OrderCardWalletPayment and the
 * bank row opens OrderCardBankPaymentActivity, both through setSelectedItem.
 */
package am.imwallet.android.activity.ordercard;

import am.imwallet.android.R;
import am.imwallet.android.activity.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

@SuppressWarnings("ALL")
public class OrderCardPaymentActivity extends BaseActivity {

    private RelativeLayout layPayFromIdram;
    private RelativeLayout layPayFromBank;

    /**
     * Position 0 is the wallet row. Every other value, including the 1 sent by the bank row, falls
     * to the default branch. This activity is not finished, so it stays beneath either screen.
     */
    private void setSelectedItem(int position) {
        switch (position) {
            case 0:
                startActivity(new Intent(this, OrderCardWalletPayment.class));
                break;

            default:
                startActivity(new Intent(this, OrderCardBankPaymentActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_card_payment_chooser);
        getWindow().setStatusBarColor(getColor(R.color.black_3));

        ImageView btnHome = (ImageView) findViewById(R.id.btn_back);
        btnHome.setOnClickListener(v -> onBackPressed());

        layPayFromIdram = (RelativeLayout) findViewById(R.id.lay_pay_from_idram);
        layPayFromIdram.setOnClickListener(v -> setSelectedItem(0));

        layPayFromBank = (RelativeLayout) findViewById(R.id.lay_pay_from_bank);
        layPayFromBank.setOnClickListener(v -> setSelectedItem(1));
    }

    @Override
    protected boolean setupView() {
        return false;
    }
}
