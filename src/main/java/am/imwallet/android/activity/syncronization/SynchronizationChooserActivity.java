/*
 * Offers two synchronization routes and forwards the intent's SSN and open source to the chosen
 * screen. Tapping the SSN row opens SsnSynchronizationActivity with both values, and tapping the
 * card row opens BankCardSynchronizationActivity with only the source. This activity is not
 * finished, so back returns here.
 */
package am.imwallet.android.activity.syncronization;

import am.idram.library.util.SynchronizationOpenSource;
import am.imwallet.android.R;
import am.imwallet.android.activity.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SynchronizationChooserActivity extends BaseActivity {

    public static String EXTRA_SYNC_OPEN_SOURCE = "syncOpenSource";

    /**
     * Stays -1 until a row is tapped; it is written and read only inside setSelectedItem.
     */
    private int posSyncType = -1;

    private RelativeLayout laySyncBySsn, laySyncByCard;

    private SynchronizationOpenSource synchronizationOpenSource;

    private String userSsn;


    private void setSelectedItem(int i) {
        posSyncType = i;


        if (posSyncType == 0) {
            Intent intent = new Intent(this, SsnSynchronizationActivity.class);
            // A null userSsn is still put under the key, so SsnSynchronizationActivity sees
            // hasExtra as true and treats the SSN as empty, falling back to the account or the
            // input field.
            intent.putExtra(SsnSynchronizationActivity.USER_SSN, userSsn);
            intent.putExtra(EXTRA_SYNC_OPEN_SOURCE, synchronizationOpenSource);
            startActivity(intent);
        }  else {
            Intent intent = new Intent(this, BankCardSynchronizationActivity.class);
            intent.putExtra(EXTRA_SYNC_OPEN_SOURCE, synchronizationOpenSource);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_sycronization_chooser);
        getWindow().setStatusBarColor(getColor(R.color.black_3));

        ImageView btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> onBackPressed());


        if (getIntent() != null) {
            userSsn = getIntent().getStringExtra(SsnSynchronizationActivity.USER_SSN);
            // This is null when the extra is absent and is forwarded as null.
            synchronizationOpenSource = (SynchronizationOpenSource) getIntent().getSerializableExtra(EXTRA_SYNC_OPEN_SOURCE);

            if (synchronizationOpenSource == SynchronizationOpenSource.ORDER_CARD) {
                TextView txtTitle = findViewById(R.id.txt_title);
                txtTitle.setText(getString(R.string.order_card_title_key));
            }
        }

        laySyncBySsn = findViewById(R.id.lay_sync_by_ssn);
        laySyncBySsn.setOnClickListener(v -> setSelectedItem(0));

        laySyncByCard = findViewById(R.id.lay_sync_by_card);
        laySyncByCard.setOnClickListener(v -> setSelectedItem(1));
    }

    @Override
    protected boolean setupView() {
        return false;
    }
}
