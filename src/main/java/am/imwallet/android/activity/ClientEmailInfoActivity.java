/*
 * Collects the email, phone and one statement choice for either the bank-client flow or the
 * order-card flow, stores them in shared singletons, and moves on to the next screen. onCreate
 * reads the OPEN_FROM_ORDER_CARD extra, loads the language and statement string arrays, and calls
 * initView, which shows the layouts for that flow. onResume reloads user data through
 * AuthorizationManager, and handleResponse for reference 8 fills email and phone, then reveals the
 * main layout. Slide-up chooser fragments pick list entries. The next button validates the input,
 * calls setConfirmation, and starts OrderCardTermsAndCondition or ClientFactaActivity.
 */
package am.imwallet.android.activity;

import am.imwallet.android.R;
import am.imwallet.android.activity.ordercard.OrderCardTermsAndCondition;
import am.imwallet.android.activity.personal.EmailChange;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.data.ClientData;
import am.imwallet.android.data.orderCard.OrderCardData;
import am.imwallet.android.fragments.SlideUpBaseFragment;
import am.imwallet.android.fragments.SlideUpChooserFragment;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientEmailInfoActivity extends ApiClient<AuthorizationManager> {

    private LinearLayout mainLayout;
    private TextInputLayout layStatement, layLanguage;
    private TextView txtPhoneNumber, txtEmailValue, txtEmail,txtMinAMount;
    private ImageView imgChangeEmail;
    private EditText txtGetStatement, txtLanguage;
    private RelativeLayout emailLayout;
    private Button nextButton;
    private ArrayList<String> languageList, getStatementList;
    /**
     * A value of -1 means nothing has been chosen yet. posLanguage must be set before the
     * bank-client flow can continue.
     */
    private int posLanguage = -1, posStatement = -1;
    /**
     * Holds the chooser currently shown, so closeChooserFragment can remove it.
     */
    private SlideUpChooserFragment slideUpChooserFragment;
    /**
     * Set only from the launching intent in onCreate. It decides which layouts, validation and
     * stored data apply.
     */
    private boolean isFromOrderCard = false;
    private LinearLayout laySmsNotification,laySmsMinAmount;

    /**
     * Builds nothing and returns false; the layout is set up in onCreate instead.
     */
    @Override
    protected boolean setupView() {
        return false;
    }

    /**
     * Removes the chooser with a slide-down animation. It also pops the "suff" back stack entry
     * that openChooserFragment added, so back navigation stays in step.
     */
    private void closeChooserFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down);
        fragmentTransaction.remove(slideUpChooserFragment);
        fragmentTransaction.commit();
        fragmentManager.popBackStack();
    }

    /**
     * Creates a new chooser on each call and replaces the held one. It adds the chooser to the
     * back stack so the back button also closes it. It dismisses the progress dialog that the
     * click handlers show before opening it.
     */
    private void openChooserFragment(ArrayList<String> viewTypes,
                                     SlideUpBaseFragment.OnActionListener onActionListener,
                                     String title,
                                     String bodyText) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
        slideUpChooserFragment = SlideUpChooserFragment.newInstance(
            title,
            bodyText,
            viewTypes,
            false
        );
        slideUpChooserFragment.setOnActionListener(onActionListener);
        fragmentTransaction.add(R.id.frame_container, slideUpChooserFragment);
        fragmentTransaction.addToBackStack("suff");
        fragmentTransaction.commit();
        dismissProgressDialog();
    }

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    /**
     * Needs getStatementList to be loaded first, because the order-card branch reads its first
     * entry; onCreate loads the lists before calling this.
     */
    public void initView() {
        mainLayout = findViewById(R.id.lay_main);
        layLanguage = findViewById(R.id.lay_language);
        layStatement = findViewById(R.id.lay_statement);
        txtPhoneNumber = findViewById(R.id.txt_phone_value);
        txtEmailValue = findViewById(R.id.txt_email_value);
        txtEmail = findViewById(R.id.txt_email);
        imgChangeEmail = findViewById(R.id.img_change_email);
        txtGetStatement = findViewById(R.id.txt_get_statement);
        txtLanguage = findViewById(R.id.txt_language_statement);
        emailLayout = findViewById(R.id.lay_email);
        nextButton = findViewById(R.id.btn_next);
        txtMinAMount = findViewById(R.id.txt_min_amount);
        laySmsNotification = findViewById(R.id.lay_smm_notification);
        laySmsMinAmount = findViewById(R.id.lay_sms_min_amount);

        if (isFromOrderCard) {
            laySmsNotification.setVisibility(View.VISIBLE);
            laySmsMinAmount.setVisibility(View.VISIBLE);
            findViewById(R.id.bank_client_toolbar).setVisibility(View.GONE);
            findViewById(R.id.order_toolbar).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_back_order_card).setOnClickListener(v -> {onBackPressed();});
            layLanguage.setVisibility(View.GONE);
            layStatement.setVisibility(View.VISIBLE);
            // The order-card flow preselects the first statement option, the only one the chooser
            // accepts.
            posStatement = 0;
            txtGetStatement.setText(getStatementList.get(0));
        } else {
            laySmsNotification.setVisibility(View.GONE);
            laySmsMinAmount.setVisibility(View.GONE);
            layLanguage.setVisibility(View.VISIBLE);
            layStatement.setVisibility(View.GONE);
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The order-card flow needs both an email and a minimum amount. The amount is
                // parsed as an integer and must be at least 500. Example: "499" shows an info
                // alert, and "500" moves on to the terms screen.
                if (isFromOrderCard) {
                    if (TextUtils.isEmpty(txtEmailValue.getText())
                            || TextUtils.isEmpty(txtMinAMount.getText())) {
                        showErrorAlert(getString(R.string.please_fill_all_fields_correctly_key));
                        return;
                    }

                    int amount = Integer.valueOf(txtMinAMount.getText().toString());
                    if (amount >= 500) {
                        setConfirmation();
                        Intent intent = new Intent(ClientEmailInfoActivity.this, OrderCardTermsAndCondition.class);
                        startActivity(intent);
                    } else {
                        showInfoAlert(getString(R.string.sms_min_amount_necessity_key));
                    }

                } else {
                    // The bank-client flow needs an email and a chosen statement language.
                    if (TextUtils.isEmpty(txtEmailValue.getText())
                        || posLanguage == -1) {
                        showErrorAlert(getString(R.string.please_fill_all_fields_correctly_key));

                    } else {
                        setConfirmation();
                        Intent intent = new Intent(ClientEmailInfoActivity.this, ClientFactaActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        txtGetStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                openChooserFragment(getStatementList, new SlideUpBaseFragment.OnActionListener() {
                    @Override
                    public void onItemsChoose(int pos) {
                        // Only the first statement option is accepted. Any other choice closes the
                        // chooser and shows an error, leaving the previous selection in place.
                        if (pos != 0) {
                            closeChooserFragment();
                            showErrorAlert(getString(R.string.order_card_select_email_error_message_key));
                        } else {
                            posStatement = pos;
                            txtGetStatement.setText(getStatementList.get(pos));
                            closeChooserFragment();
                        }
                    }
                },getString(R.string.order_card_key),getString(R.string.select_get_statement_method_key));
            }
        });

        txtLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                openChooserFragment(languageList, new SlideUpBaseFragment.OnActionListener() {
                    @Override
                    public void onItemsChoose(int pos) {
                        // The position is kept 0-based here; setConfirmation stores it 1-based.
                        posLanguage = pos;
                        txtLanguage.setText(languageList.get(pos));
                        closeChooserFragment();
                    }
                },"",getString(R.string.statement_language_key));
            }
        });
    }

    /**
     * Intent extra key; when it is absent, the activity runs the bank-client flow.
     */
    public static final String OPEN_FROM_ORDER_CARD = "openFromOrderCard";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_client_email_information);
        getWindow().setStatusBarColor(getColor(R.color.black_3));
        TextView tv = findViewById(R.id.txt_toolbar_title);
        tv.setText(getResources().getString(R.string.become_idbank_client_key));

        if (getIntent() != null) {
            if (getIntent().hasExtra(OPEN_FROM_ORDER_CARD)) {
                isFromOrderCard = getIntent().getBooleanExtra(OPEN_FROM_ORDER_CARD, false);
            }
        }

        languageList = new ArrayList<>(Arrays.asList(getResources()
                .getStringArray(R.array.language_array)));

        getStatementList = new ArrayList<>(Arrays.asList(getResources()
                .getStringArray(R.array.statement_array)));

        findViewById(R.id.btn_back).setOnClickListener(v -> {
            onBackPressed();
        });

        initView();
    }

    /**
     * Reloads the user data on every resume, so an email changed in EmailChange appears when the
     * user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showProgressDialog();
        apiManager.getUserData(Helper.getAuthToken(this));
    }

    @Override
    protected void handleResponse(int reference, JSONObject jsonResult) throws JSONException {
        // Only reference 8 is handled; any other response is ignored and leaves the progress
        // dialog showing.
        if (reference == 8) {
            // With an email on file, only the order-card flow lets the user tap to change it. In
            // the bank-client flow the email row is made unclickable.
            if (jsonResult.has("Email") && !TextUtils.isEmpty(jsonResult.getString("Email"))) {
                txtEmailValue.setText(jsonResult.getString("Email"));
                txtEmailValue.setVisibility(View.VISIBLE);

                if (isFromOrderCard) {
                    imgChangeEmail.setVisibility(View.VISIBLE);
                    emailLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ClientEmailInfoActivity.this, EmailChange.class);
                            intent.putExtra("isFromSync", true);
                            startActivity(intent);
                        }
                    });
                } else {
                    emailLayout.setOnClickListener(null);
                }

            } else {

                // With no email, both flows make the row open EmailChange so one can be added.
                // Only the bank-client flow hides the empty value.
                txtEmail.setText(getString(R.string.email_key));

                if (!isFromOrderCard) {
                    txtEmailValue.setVisibility(View.GONE);
                    imgChangeEmail.setVisibility(View.VISIBLE);
                }

                emailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ClientEmailInfoActivity.this, EmailChange.class);
                        intent.putExtra("isFromSync", true);
                        startActivity(intent);
                    }
                });
            }
            // "Phone" is read with getString, so a missing key throws JSONException out of
            // handleResponse.
            txtPhoneNumber.setText(jsonResult.getString("Phone"));
            dismissProgressDialog();
            // The main layout stays hidden until the first user-data response arrives.
            mainLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The order-card flow stores only the minimum notification amount in OrderCardData. The
     * bank-client flow stores email, phone and the 1-based language number in ClientData. Example:
     * posLanguage 0 is stored as "1".
     */
    public void setConfirmation() {
        if (isFromOrderCard) {
            OrderCardData.getInstance().setMinAmountGetNotification(txtMinAMount.getEditableText().toString());
        } else {
            ClientData.getInstance().setEmail(txtEmailValue.getText().toString());
            ClientData.getInstance().setPhoneNumber(txtPhoneNumber.getText().toString());
            ClientData.getInstance().setStatmentLanguage(String.valueOf(posLanguage + 1));
        }
    }
}
