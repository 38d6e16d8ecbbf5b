/*
 * Shows an ordered card's amounts in AMD and its two rates as percentages, fetched through
 * OrderCardApiManager, then routes the user when they press order. onCreate requests the data
 * behind a progress dialog. handleResponse parses the reply with Gson, and initData fills the
 * views, reveals the main layout and closes the dialog. A handled reply carrying IsBankClient
 * sends bank clients to OrderCardDeliveryInfo and others to SynchronizationChooserActivity.
 * initData also writes the currency into the shared OrderCardData singleton that later order
 * screens read.
 */
package am.imwallet.android.activity.ordercard;

import am.idram.library.util.SynchronizationOpenSource;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.syncronization.SsnSynchronizationActivity;
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.api.OrderCardApiManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.orderCard.OrderCardData;
import am.imwallet.android.data.orderCard.OrderCardInfo;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class OrderCardInformationActivity extends ApiClient<OrderCardApiManager> {

    /**
     * Intent extra key read in onCreate. Passing false makes back navigation return to
     * MainActivity instead of the previous screen.
     */
    public static String IS_FROM_BANKING_PAGE = "fromBankingPage";
    /**
     * Defaults to true, so an intent without the extra keeps the normal back behaviour.
     */
    private boolean isFromBankingPage = true;
    private TextView txtCurrency;
    private TextView txtCardtype;
    private TextView txtAnnualService;
    private TextView txtMinBalance;
    private TextView txtCash;
    private TextView txtAnnual;
    private ImageView imgBack;
    private LinearLayout layMain;


    /**
     * Precondition: every getter used on orderCardInfo must return a non-null string, because
     * concat is called on it. Example: an open amount of "5000" shows as "5000 " followed by the
     * amd_key text, and a year rate of "12" shows as "12 %".
     */
    private void initData(OrderCardInfo orderCardInfo) {
        // OrderCardTermsAndCondition.setCard later sends this shared value as the "currency" order
        // parameter.
        OrderCardData.getInstance().setCurrency("AMD");
        txtAnnualService.setText(orderCardInfo.getOpenAmount().concat(" ").
                concat(getResources().getString(R.string.amd_key)));

        txtMinBalance.setText(orderCardInfo.getBalAmount().concat(" ").
                concat(getResources().getString(R.string.amd_key)));

        txtCurrency.setText(getResources().getString(R.string.amd_key));

        txtCash.setText(orderCardInfo.getComRate().concat(" ").concat("%"));

        txtAnnual.setText(orderCardInfo.getYearRate().concat(" ").concat("%"));

        // The layout stays hidden until the data is filled in. This also closes the dialog shown
        // at the end of onCreate.
        layMain.setVisibility(View.VISIBLE);

        dismissProgressDialog();
    }

    /**
     * Example: when the activity is launched with IS_FROM_BANKING_PAGE false, back opens
     * MainActivity on tab index 1. finishAffinity then finishes this activity together with those
     * below it in the task that share its affinity.
     */
    @Override
    public void onBackPressed() {
        if (isFromBankingPage) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("selectedTabIndex", 1);
            startActivity(intent);
            finishAffinity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_card_information);
        getWindow().setStatusBarColor(getColor(R.color.black_3));

        ImageView btnHome = (ImageView) findViewById(R.id.btn_back);
        btnHome.setOnClickListener(v -> onBackPressed());
        if (getIntent().hasExtra(IS_FROM_BANKING_PAGE)) {
            isFromBankingPage = getIntent().getBooleanExtra(IS_FROM_BANKING_PAGE, isFromBankingPage);
        }

        layMain = (LinearLayout) findViewById(R.id.lay_main);
        txtCurrency = (TextView) findViewById(R.id.txt_currency);
        txtCardtype = (TextView) findViewById(R.id.txt_card_type);
        txtAnnualService = (TextView) findViewById(R.id.txt_an_service);
        txtMinBalance = (TextView) findViewById(R.id.txt_min_balance);
        txtCash = (TextView) findViewById(R.id.txt_cash);
        txtAnnual = (TextView) findViewById(R.id.txt_annual);

        // The user-data reply goes through handleResponse. The dialog shown here is dismissed
        // there.
        findViewById(R.id.btn_order).setOnClickListener(v -> {
            showProgressDialog();
            new AuthorizationManager(OrderCardInformationActivity.this, this).getUserData(Helper.getAuthToken(this));
        });

        // The reply reaches handleResponse, which calls initData, and initData closes the dialog
        // opened on the next line.
        apiManager.getOrderCardInfo(Helper.getAuthToken(this), "");
        showProgressDialog();
    }

    /**
     * For a card-info reply, initData writes to views that onCreate binds before the request is
     * sent.
     */
    @Override
    protected void handleResponse(int resultCode, JSONObject result) throws JSONException {
        Gson gson = new Gson();
        switch (resultCode) {
            case OrderCardApiManager.ID_ORDER_CARD_INFO:
                OrderCardInfo orderCardInfo = gson.fromJson(result.toString(), OrderCardInfo.class);
                initData(orderCardInfo);
                // falls through: the IsBankClient check also runs for card info responses
            case 8:
                // Without IsBankClient only the dialog is closed and the screen stays as it is.
                if (result.has("IsBankClient")) {
                    // getBoolean throws JSONException when the value is not a boolean, and
                    // handleResponse passes that on to its caller.
                    if (result.getBoolean("IsBankClient")) {
                        Intent intent = new Intent(OrderCardInformationActivity.this, OrderCardDeliveryInfo.class);
                        intent.putExtra(OrderCardDeliveryInfo.REQUEST_USER_DATA, false);
                        intent.putExtra(OrderCardDeliveryInfo.EXTRA_FROM_CARD_INFO, true);
                        startActivity(intent);
                        dismissProgressDialog();
                        return;
                    } else {
                        // Non-bank clients reach the chooser tagged with the ORDER_CARD source.
                        // The stored SSN is forwarded only when an account exists and its social
                        // card is non-empty; otherwise no USER_SSN extra is added.
                        Account account = Helper.getAccount(this);
                        Intent intent = new Intent(this, SynchronizationChooserActivity.class);
                        intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, SynchronizationOpenSource.ORDER_CARD);
                        if (account != null && !TextUtils.isEmpty(account.getSocialCard())) {
                            intent.putExtra(SsnSynchronizationActivity.USER_SSN, account.getSocialCard());
                        }
                        startActivity(intent);
                        dismissProgressDialog();
                        return;
                    }
                }
                dismissProgressDialog();
                break;
        }
    }


    /**
     * Supplies the apiManager that onCreate uses for getOrderCardInfo.
     */
    @Override
    protected OrderCardApiManager createApiManager() {
        return new OrderCardApiManager(this, this);
    }

    @Override
    protected boolean setupView() {
        return false;
    }
}
