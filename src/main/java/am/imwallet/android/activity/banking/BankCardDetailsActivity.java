/*
 * Shows a swipeable carousel of the user's bank cards and, for the card snapped into view, fills a
 * details panel whose rows and action buttons depend on the card's type model ("1" or "2") and its
 * status. Every click handler and network reply finds its card at currentCardPosition in
 * baseBankingTypeList, an index that the carousel snap, the intent and getCvv update. Server calls
 * go through two managers, apiManager from the base class and bankCardApiManager, and come back
 * into handleResponse or onError keyed by request id. PIN checks and the wallet push-provisioning
 * screen come back through onActivityResult. The block, unblock and activate flows each end in a
 * dialog that restarts MainActivity on tab 1.
 */
package am.imwallet.android.activity.banking;

import am.idram.library.authorization.activity.ConfirmPinActivity;
import am.idram.library.banking_new.activity.RequisiteActivity;
import am.idram.library.banking_new.data.BankCardStatusType;
import am.idram.library.banking_new.data.CardNotificationModel;
import am.idram.library.banking_new.data.CardNotificationSettings;
import am.idram.library.banking_new.data.request_model.RequisitesRequestModel;
import am.idram.library.banking_new.data.response_model.BlockBankCardInfoModel;
import am.idram.library.base.OpenFragmentListener;
import am.idram.library.chooser.ChooserInterface;
import am.idram.library.chooser.data.CardViewChooserDataModel;
import am.idram.library.chooser.data.ChooserListDataModel;
import am.idram.library.chooser.fragment.ChooserCardIViewFragment;
import am.idram.library.network.base.IdramError;
import am.idram.library.network.base.IdramSuccess;
import am.idram.library.payment_screen.data.BasePaymentItem;
import am.idram.library.payment_screen.data.RedirectionType;
import am.idram.library.payment_screen.fragment.PaymentFragment;
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel;
import am.idram.library.transactions.data.TransactionOpenTypeEnum;
import am.idram.library.util.DialogFragmentFactory;
import am.idram.library.util.DialogType;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.TemproraryActivity;
import am.imwallet.android.activity.TransferBankAccountActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.personal.PushNotificationSuggestionFragment;
import am.imwallet.android.activity.personal.TermsAndConditionAcceptFragment;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.api.BankClientApiManger;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.data.banking.BankCardModel;
import am.imwallet.android.data.banking.BaseBankingType;
import am.imwallet.android.data.banking.PaymentSource;
import am.imwallet.android.transactionhistory.TransactionHistoryActivity;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.Foreground;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.InfoViewTimeoutCalculator;
import am.imwallet.android.util.PreferenceUtil;
import am.imwallet.android.util.ScrollZoomLayoutManager;
import am.imwallet.android.util.SnapPagerScrollListener;
import am.imwallet.android.view.adapter.CardDetailAdapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tapandpay.TapAndPay;
import com.google.android.gms.tapandpay.TapAndPayClient;
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.UserAddress;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

/**
 * Implements the adapter's CVV callback, the chooser's confirm callback and the fragment-opening
 * callback, so the card adapter, the block-reason chooser and the payment screen all call back
 * into this one screen.
 */
public class BankCardDetailsActivity extends ApiClient<BankClientApiManger> implements CardDetailAdapter.CvvClickListener, ChooserInterface, OpenFragmentListener {
    public BankCardDetailsActivity() {
    }

    /**
     * Request codes passed to openPinConfirmForResult by showChangeCardStatusDialog. When the PIN
     * screen returns RESULT_OK, onActivityResult matches them to call either blockCard or
     * unblockCard.
     */
    private static final int BLOCK_CARD_REQUEST_ID = 110;
    private static final int UNBLOCK_CARD_REQUEST_ID = 111;
    /**
     * Intent extra keys read in onCreate: the parcelable card list, the index of the card to show
     * first, and whether the screen was opened from home, which changes where the Google Pay
     * success dialog leads.
     */
    public static final String CARD_LIST = "cardList";
    public static final String CURRENT_CARD_POSITION = "currentCardPosition";
    public static final String IS_FROM_HOME = "isFromHome";
    /**
     * Request code given to pushTokenize. A RESULT_OK for it in onActivityResult reports the card
     * to the server and shows the success dialog.
     */
    private static final int REQUEST_CODE_PUSH_TOKENIZE = 3;
    /**
     * Resolved from Koin when the activity object is constructed, before onCreate runs. Its
     * check-payment live data is observed in onCreate.
     */
    private final PayAndTransferViewModel payAndTransferViewModel = KoinJavaComponent.get(PayAndTransferViewModel.class);
    /**
     * Created in onCreate after initView. The block, unblock, block-reason and card validation
     * calls go through it, while the CVV, Google Pay, notification and card update calls use the
     * base class apiManager.
     */
    private BankCardApiManager bankCardApiManager;

    /**
     * Every entry is cast to BankCardModel wherever it is read, so the CARD_LIST extra must hold
     * only cards. The same list is given to the adapter, so a change to an entry shows after
     * notifyItemChanged.
     */
    private List<BaseBankingType> baseBankingTypeList;
    private CardDetailAdapter cardDetailAdapter;
    private RecyclerView recyclerView;
    private TextView txtAccountNumber, txtAnnualRate, txtCashout, txtAtmCashOut;
    private Button btnPayOrTransfer;
    private TextView txtAccountAvailableBalance, txtUsedCreditLine, txtCreditLine, txtPaymentTerm, txtDebt, txtAccountBalance, txtPhone;
    private TextView txtStatusActivateInfo;
    private LinearLayout layStatusActivate, layConfirmAgreement;
    private LinearLayout layFirstCardType, laySecondCardType, layAvailableBalance, layAccountNumber, layInterestRate, layCashOutBankBranch, layCashOutAtm, layAlias;
    private RelativeLayout layRequisites, layBlockUnblockCard, layBlockUnblockCardSecond;
    private TextView txtBlockUnblockCard, txtBlockUnblockCardSecond;
    /**
     * Inline progress indicator used only by the block request; both the success path and the
     * error path of that request hide it again.
     */
    private View newProgressView;
    /**
     * currentCardPosition is the index every handler uses to find the active card.
     * blockCardReasonId holds the reason picked in the chooser until the PIN result arrives and
     * blockCard is sent.
     */
    private int blockCardReasonId, currentCardPosition;
    /**
     * Set only when the screen opens on a virtual card that still needs activation, so the first
     * CVV reply is also shown in an info alert. handleResponse clears it after that one alert.
     */
    private boolean showCvvInfo = false;
    /**
     * Read from IS_FROM_HOME in onCreate; decides what the button of the Google Pay success dialog
     * does.
     */
    private boolean isFromHome = false;
    /**
     * True when the device reports an NFC adapter. Without one the Google Pay rows stay hidden.
     */
    private boolean isHasNfc = false;
    /**
     * Turned on after a successful wallet push when the screen was not opened from home. The back
     * button then restarts MainActivity on tab 1 instead of going back.
     */
    private boolean isEditMode = false;
    private ImageView imgTopup;
    private RelativeLayout layApplyCreditLine, layUsedCreditLine, layPaymentTerm, layTransactionHistoryFirst, layTransactionHistorySecond;
    private RelativeLayout addToGooglePayButton;
    private LinearLayout layAddedToGooglePay;
    /**
     * Created in onCreate and used for the tokenized check, the wallet id and hardware id lookups,
     * and the push tokenize request.
     */
    private TapAndPayClient tapAndPayClient;

    /**
     * Chooses which of the two Google Pay rows to show. Both stay hidden unless the app config
     * enables Google Pay, the device has NFC, the card's original status value is at least 4 and
     * the card allows Google Pay. If the card is not yet enabled for Google Pay the add button
     * shows straight away; otherwise the wallet is asked whether the card is already tokenized.
     */
    private void checkGooglePayStatus(final BankCardModel bankCardModel) {
        if (Helper.getApplicationConfig(BankCardDetailsActivity.this).isGooglePayEnabled() && isHasNfc) {
            if (bankCardModel.getCardStatusValueOriginal() >= 4) {
                if (bankCardModel.isGooglePayAllowed()) {
                    if (bankCardModel.isGooglePayEnabled()) {
                        // The wallet identifies the card by the last four digits of its number, so
                        // a number ending in 1234 gives the identifier "1234". The network and
                        // provider values match those in handleAddToGooglePayClick.
                        IsTokenizedRequest request = new IsTokenizedRequest.Builder()
                                .setIdentifier(bankCardModel.getNumber().substring(bankCardModel.getNumber().length() - 4).trim())
                                .setNetwork(4)
                                .setTokenServiceProvider(4)
                                .build();

                        // The listener runs later, on completion. Only a successful true answer
                        // shows the added row; a false answer and a failed lookup are handled
                        // alike and show the add button.
                        tapAndPayClient.isTokenized(request).addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                boolean isTokenized = task.getResult();
                                if (isTokenized) {
                                    layAddedToGooglePay.setVisibility(View.VISIBLE);
                                    addToGooglePayButton.setVisibility(View.GONE);
                                } else {
                                    addToGooglePayButton.setVisibility(View.VISIBLE);
                                    layAddedToGooglePay.setVisibility(View.GONE);
                                }
                            } else {
                                addToGooglePayButton.setVisibility(View.VISIBLE);
                                layAddedToGooglePay.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        addToGooglePayButton.setVisibility(View.VISIBLE);
                        layAddedToGooglePay.setVisibility(View.GONE);
                    }
                } else {
                    addToGooglePayButton.setVisibility(View.GONE);
                    layAddedToGooglePay.setVisibility(View.GONE);
                }
            } else {
                addToGooglePayButton.setVisibility(View.GONE);
                layAddedToGooglePay.setVisibility(View.GONE);
            }
        } else {
            addToGooglePayButton.setVisibility(View.GONE);
            layAddedToGooglePay.setVisibility(View.GONE);
        }

    }

    /**
     * this method used to close fragment
     */
    private void closeFragment(Fragment fragment) {
        // Removes the fragment with a new transaction of its own; this does not pop the back stack
        // entry the fragment was added under.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
    }

    /**
     * First step of the add-to-wallet chain started by the button: a wallet id moves on to
     * getStableHardwareId. Any failure dismisses the progress dialog shown by the click and ends
     * the chain with an alert.
     */
    private void getActiveWalletId() {
        tapAndPayClient.getActiveWalletId().addOnCompleteListener(
                new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (task.isSuccessful()) {
                            String walletId = task.getResult();
                            getStableHardwareId(walletId);
                        } else {
                            // The failure is cast to ApiException so its status code can choose
                            // between the missing-wallet message and the exception's own message.
                            ApiException apiException = (ApiException) task.getException();
                            // no active wallet
                            if (apiException.getStatusCode() == 15002) {
                                dismissProgressDialog();
                                showInfoAlert(getString(R.string.google_wallet_missing_key));
                            } else {
                                showErrorAlert(apiException.getMessage());
                                dismissProgressDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Second step: with this hardware id and the wallet id from the first step, asks the server
     * for the card's provisioning data. The reply comes back in handleResponse under
     * ID_GET_GOOGLE_PAY_INFO.
     */
    private void getStableHardwareId(final String walletId) {
        tapAndPayClient.getStableHardwareId().addOnCompleteListener(
                new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (task.isSuccessful()) {
                            String stableHardwareId = task.getResult();
                            // The card is read at currentCardPosition when the hardware id
                            // arrives, not when the button was pressed.
                            apiManager.getGooglePayInfo(((BankCardModel) baseBankingTypeList.get(currentCardPosition)).getCardRef(), stableHardwareId, walletId, Helper.getAuthToken(BankCardDetailsActivity.this));
                        } else {
                            ApiException apiException = (ApiException) task.getException();
                            showErrorAlert(apiException.getMessage());
                            dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Last step, driven by the server reply. The activation data string becomes the opaque card
     * bytes, the reply's name and address fill the user address, and the last four digits of the
     * card number are shown in the wallet. The wallet's own screen then runs and answers in
     * onActivityResult with REQUEST_CODE_PUSH_TOKENIZE.
     */
    private void handleAddToGooglePayClick(GooglePayInfo googlePayInfo) {
        // getBytes() with no argument encodes with the platform default charset, which is UTF-8 on
        // Android.
        byte[] opaquePaymentCard = googlePayInfo.getActivationData().getBytes();
        BankCardModel bankCardModel = (BankCardModel) baseBankingTypeList.get(currentCardPosition);
        UserAddress userAddress = UserAddress.newBuilder()
                .setName(googlePayInfo.getName())
                .setAddress1(googlePayInfo.getAddress1())
                .setLocality(googlePayInfo.getLocality())
                .setAdministrativeArea(googlePayInfo.getAdministrativeArea())
                .setCountryCode(googlePayInfo.getCountryCode())
                .setPostalCode(googlePayInfo.getPostalCode())
                .setPhoneNumber(googlePayInfo.getPhoneNumber())
                .build();

        PushTokenizeRequest request = new PushTokenizeRequest.Builder()
                .setOpaquePaymentCard(opaquePaymentCard)
                .setNetwork(4)
                .setTokenServiceProvider(4)
                .setDisplayName(googlePayInfo.getName())
                .setLastDigits(bankCardModel.getNumber().substring(bankCardModel.getNumber().length() - 4))
                .setUserAddress(userAddress)
                .build();
        // The Foreground flag is set before control passes to the wallet screen; onActivityResult
        // sets the same flag again when any result comes back.
        Foreground.setDoNotShowPinPage(true);
        tapAndPayClient.pushTokenize(
                BankCardDetailsActivity.this, request, REQUEST_CODE_PUSH_TOKENIZE);
    }

    /**
     * Renders the details panel for one card. Type model "1" fills the first layout and hides each
     * row whose value is empty; type "2" fills the second layout with balance, credit line and
     * overdraft figures; any other type leaves both layouts as they were. The status switch then
     * decides which action controls show, and the Google Pay rows are refreshed last. It runs on
     * open, on each carousel snap and after a single-card refresh.
     */
    private void initData(BankCardModel bankCardModel) {
        if ("1".equals(bankCardModel.getTypeModel())) {
            if (TextUtils.isEmpty(bankCardModel.getBalance())) {
                layAvailableBalance.setVisibility(View.GONE);
            } else {
                layAvailableBalance.setVisibility(View.VISIBLE);
                // Amounts are joined to the currency with a space, so a balance of "1000" in "USD"
                // reads "1000 USD". Rates get " %", so "12" reads "12 %".
                txtAccountBalance.setText(bankCardModel.getBalance().concat(" ").concat(bankCardModel.getCurrency()));
            }

            if (TextUtils.isEmpty(bankCardModel.getAccount())) {
                layAccountNumber.setVisibility(View.GONE);
            } else {
                layAccountNumber.setVisibility(View.VISIBLE);
                txtAccountNumber.setText(bankCardModel.getAccount());
            }

            if (TextUtils.isEmpty(bankCardModel.getYearrate())) {
                layInterestRate.setVisibility(View.GONE);
            } else {
                layInterestRate.setVisibility(View.VISIBLE);
                txtAnnualRate.setText(bankCardModel.getYearrate().concat(" %"));
            }

            if (TextUtils.isEmpty(bankCardModel.getCommissionRate())) {
                layCashOutBankBranch.setVisibility(View.GONE);
            } else {
                layCashOutBankBranch.setVisibility(View.VISIBLE);
                txtCashout.setText(bankCardModel.getCommissionRate().concat(" %"));
            }

            if (TextUtils.isEmpty(bankCardModel.getComAtmRate())) {
                layCashOutAtm.setVisibility(View.GONE);
            } else {
                layCashOutAtm.setVisibility(View.VISIBLE);
                txtAtmCashOut.setText(bankCardModel.getComAtmRate().concat(" %"));
            }

            // The phone row appears only when the alias is enabled; tapping its text copies it
            // (see initView).
            if (bankCardModel.getIsAliasEnabled()) {
                txtPhone.setText(bankCardModel.getPhone());
                layAlias.setVisibility(View.VISIBLE);
            } else {
                layAlias.setVisibility(View.GONE);
            }

            // The apply-for-credit-line row follows the card's allowCreditLine flag; the click
            // handler in initView runs its own further checks.
            if (bankCardModel.isAllowCreditLine()) {
                layApplyCreditLine.setVisibility(View.VISIBLE);
            } else {
                layApplyCreditLine.setVisibility(View.GONE);
            }

            layFirstCardType.setVisibility(View.VISIBLE);
            laySecondCardType.setVisibility(View.GONE);
        } else if ("2".equals(bankCardModel.getTypeModel())) {
            // Type "2" cards must carry balance, offbal and currency, since these are concatenated
            // here without any empty check.
            txtAccountAvailableBalance.setText(bankCardModel.getBalance().concat(" ").concat(bankCardModel.getCurrency()));
            // Without overdraft info the used credit line shows zero, and further down the payment
            // term and debt are blanked.
            if (bankCardModel.getOverdraftCardInfo() != null) {
                txtUsedCreditLine.setText(bankCardModel.getOverdraftCardInfo().getUsedCredit().concat(" ").concat(bankCardModel.getCurrency()));
            } else {
                txtUsedCreditLine.setText("0  ".concat(bankCardModel.getCurrency()));
            }

            txtCreditLine.setText(bankCardModel.getOffbal().concat(" ").concat(bankCardModel.getCurrency()));
            if (bankCardModel.getOverdraftCardInfo() != null) {
                txtPaymentTerm.setText(bankCardModel.getOverdraftCardInfo().getPayPeriod());
                txtDebt.setText(bankCardModel.getOverdraftCardInfo().getVetcur().concat(bankCardModel.getCurrency()));
            } else {
                txtPaymentTerm.setText("");
                txtDebt.setText("");
            }

            // These listeners are set again on every call, each replacing the previous one, so
            // they open the loan details for the card rendered last. The card's contract is the id
            // passed to LoanDetailsActivity.
            layUsedCreditLine.setOnClickListener(view -> {
                Intent intent = new Intent(BankCardDetailsActivity.this, LoanDetailsActivity.class);
                intent.putExtra("currentAccountID", bankCardModel.getContract());
                startActivity(intent);
            });

            layPaymentTerm.setOnClickListener(view -> {
                Intent intent = new Intent(BankCardDetailsActivity.this, LoanDetailsActivity.class);
                intent.putExtra("currentAccountID", bankCardModel.getContract());
                startActivity(intent);
            });
            layFirstCardType.setVisibility(View.GONE);
            laySecondCardType.setVisibility(View.VISIBLE);
        }
        // Status drives the action controls: in-process, to-activate, delivered and unknown
        // statuses hide top-up and pay; active cards show top-up, pay and a Block button; a
        // temporary block shows top-up and an Unblock button; the other blocked statuses and the
        // undefined status show only top-up.
        switch (bankCardModel.getCardStatusValue()) {
            case STATUS_IN_PROCESS: {
                imgTopup.setVisibility(View.GONE);
                btnPayOrTransfer.setVisibility(View.GONE);
                txtStatusActivateInfo.setVisibility(View.GONE);
                layStatusActivate.setVisibility(View.GONE);
                layBlockUnblockCard.setVisibility(View.GONE);
                layBlockUnblockCardSecond.setVisibility(View.GONE);
                break;
            }
            case STATUS_TO_ACTIVATED: {
                imgTopup.setVisibility(View.GONE);
                btnPayOrTransfer.setVisibility(View.GONE);
                txtStatusActivateInfo.setVisibility(View.GONE);
                layStatusActivate.setVisibility(View.VISIBLE);
                // The delivery confirmation row is shown for physical cards only; the activate
                // handler in initView likewise checks the box only for cards that are not virtual.
                layConfirmAgreement.setVisibility((bankCardModel.isVirtual() ? View.GONE : View.VISIBLE));
                layBlockUnblockCard.setVisibility(View.GONE);
                layBlockUnblockCardSecond.setVisibility(View.GONE);
                break;
            }
            case STATUS_DELIVERED: {
                imgTopup.setVisibility(View.GONE);
                btnPayOrTransfer.setVisibility(View.GONE);
                txtStatusActivateInfo.setVisibility(View.VISIBLE);
                layStatusActivate.setVisibility(View.GONE);
                layBlockUnblockCard.setVisibility(View.GONE);
                layBlockUnblockCardSecond.setVisibility(View.GONE);
                break;
            }
            case STATUS_ACTIVE_FIRST_CASE:
            case STATUS_ACTIVE_SECOND_CASE: {
                imgTopup.setVisibility(View.VISIBLE);
                btnPayOrTransfer.setVisibility(View.VISIBLE);
                txtStatusActivateInfo.setVisibility(View.GONE);
                layStatusActivate.setVisibility(View.GONE);
                layBlockUnblockCard.setVisibility(View.VISIBLE);
                layBlockUnblockCardSecond.setVisibility(View.VISIBLE);
                // The same two buttons serve as Block and Unblock; their click handlers re-read
                // the card status to decide which flow to start.
                txtBlockUnblockCard.setText(R.string.block_card_key);
                txtBlockUnblockCardSecond.setText(R.string.block_card_key);
                break;
            }
            case STATUS_BLOCKED_TEMPORARY: {
                imgTopup.setVisibility(View.VISIBLE);
                btnPayOrTransfer.setVisibility(View.GONE);
                txtStatusActivateInfo.setVisibility(View.GONE);
                layStatusActivate.setVisibility(View.GONE);
                layBlockUnblockCard.setVisibility(View.VISIBLE);
                layBlockUnblockCardSecond.setVisibility(View.VISIBLE);
                txtBlockUnblockCard.setText(R.string.unblock_card_key);
                txtBlockUnblockCardSecond.setText(R.string.unblock_card_key);
                break;
            }
            case STATUS_BLOCKED_PERMANENTLY:
            case STATUS_UNDEFINED:
            case STATUS_BLOCKED_BY_IDBANK: {
                imgTopup.setVisibility(View.VISIBLE);
                btnPayOrTransfer.setVisibility(View.GONE);
                txtStatusActivateInfo.setVisibility(View.GONE);
                layStatusActivate.setVisibility(View.GONE);
                layBlockUnblockCard.setVisibility(View.GONE);
                layBlockUnblockCardSecond.setVisibility(View.GONE);
                break;
            }
            default: {
                imgTopup.setVisibility(View.GONE);
                btnPayOrTransfer.setVisibility(View.GONE);
                txtStatusActivateInfo.setVisibility(View.GONE);
                layStatusActivate.setVisibility(View.GONE);
                layBlockUnblockCard.setVisibility(View.GONE);
                layBlockUnblockCardSecond.setVisibility(View.GONE);
                break;
            }
        }
        // Runs for every status; checkGooglePayStatus itself hides the Google Pay rows when the
        // status value is below the level it needs.
        checkGooglePayStatus(bankCardModel);
    }

    /**
     * this method used to init views
     */
    private void initView() {
        txtAccountBalance = findViewById(R.id.txt_account_balance_value);
        txtAccountNumber = findViewById(R.id.txt_account_number_value);
        // Tapping the account number copies it as plain text; nothing happens if the clipboard
        // service is unavailable.
        txtAccountNumber.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("id", txtAccountNumber.getText());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(BankCardDetailsActivity.this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });
        txtAnnualRate = findViewById(R.id.txt_annual_interest_value);
        txtCashout = findViewById(R.id.txt_cashout_value);
        txtAtmCashOut = findViewById(R.id.txt_cashout_atm_value);
        txtAccountAvailableBalance = findViewById(R.id.txt_available_balance_value);
        txtUsedCreditLine = findViewById(R.id.txt_used_credit_line_value);
        txtCreditLine = findViewById(R.id.txt_credit_line_value);
        txtPaymentTerm = findViewById(R.id.txt_payment_term_value);
        txtDebt = findViewById(R.id.txt_debt_value);
        txtBlockUnblockCard = findViewById(R.id.txt_block_unblock_card);
        txtBlockUnblockCardSecond = findViewById(R.id.txt_block_unblock_card_second);

        layFirstCardType = findViewById(R.id.lay_card_type_first);
        laySecondCardType = findViewById(R.id.lay_card_type_second);

        recyclerView = findViewById(R.id.bank_card_recycle_view);
        // The adapter calls back into getCvv through this listener when the CVV of a card is
        // requested.
        cardDetailAdapter = new CardDetailAdapter(this);
        cardDetailAdapter.setCvvClickListener(this);

        txtStatusActivateInfo = findViewById(R.id.txt_status_activate_info);
        layStatusActivate = findViewById(R.id.lay_status_activate);
        layConfirmAgreement = findViewById(R.id.lay_confirm_agreement);

        btnPayOrTransfer = findViewById(R.id.btn_pay_or_transfer);
        addToGooglePayButton = findViewById(R.id.add_to_google_pay_button);
        layRequisites = findViewById(R.id.lay_requisites);
        layBlockUnblockCard = findViewById(R.id.lay_block_unblock_card);
        layBlockUnblockCardSecond = findViewById(R.id.lay_block_unblock_card_second);
        newProgressView = findViewById(R.id.progress_bar);

        btnPayOrTransfer.setOnClickListener(view -> {
            Intent intent = new Intent(BankCardDetailsActivity.this, TemproraryActivity.class);
            intent.putExtra("openFragmentPage", "openPayTransferPage");
            startActivity(intent);
        });
        // Starts the add-to-wallet chain: wallet id, then hardware id, then the server's
        // provisioning data, then the wallet's push screen. The progress dialog shown here is
        // dismissed on a failure in the chain or when onActivityResult runs.
        addToGooglePayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                getActiveWalletId();
            }
        });
        CheckBox boxConfirmDelivery = findViewById(R.id.box_confirm_delivery);
        // Activation needs the delivery checkbox ticked, but only for physical cards. The PIN then
        // comes from the payment authentication screen when paying with PIN is enabled, or else
        // the saved PIN goes straight to onPinConfirmed.
        findViewById(R.id.btn_activate).setOnClickListener(view -> {
            if (((BankCardModel) baseBankingTypeList.get(currentCardPosition)).isVirtual()) {
                if (isPayWithPinEnabled()) {
                    startPaymentAuthentication();
                } else {
                    onPinConfirmed(getSavedPin());
                }
            } else {
                if (boxConfirmDelivery.isChecked()) {
                    if (isPayWithPinEnabled()) {
                        startPaymentAuthentication();
                    } else {
                        onPinConfirmed(getSavedPin());
                    }
                } else {
                    showInfoAlert(getResources().getString(R.string.activate_card_checkbox_error_message_key));
                }
            }
        });
        layAlias = findViewById(R.id.lay_alias);
        layAvailableBalance = findViewById(R.id.lay_available_balance);
        layAddedToGooglePay = findViewById(R.id.lay_add_to_google_pay);
        layAccountNumber = findViewById(R.id.lay_account_number);
        layCashOutBankBranch = findViewById(R.id.lay_cashout_bank_branch);
        layCashOutAtm = findViewById(R.id.lay_cashout_atm);
        layInterestRate = findViewById(R.id.lay_interest_rate);
        txtPhone = findViewById(R.id.txt_idbank_alias_value);
        txtPhone.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("id", txtPhone.getText().toString());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "Phone copied", Toast.LENGTH_SHORT).show();
            }
        });
        // Opens the detailed card screen, passing the card at currentCardPosition as an extra.
        findViewById(R.id.lay_card_details).setOnClickListener(view -> {
            BankCardModel currentCreditCard = (BankCardModel) baseBankingTypeList.get(currentCardPosition);
            Intent intent = new Intent(this, CreditCardDetailsActivity.class);
            intent.putExtra("currentCreditCard", currentCreditCard);
            startActivity(intent);
        });

        // Once a wallet push has set isEditMode, back restarts MainActivity on tab 1 rather than
        // returning to the previous screen.
        findViewById(R.id.btn_back).setOnClickListener(view -> {
            if (isEditMode) {
                Intent intent = new Intent(BankCardDetailsActivity.this, MainActivity.class);
                intent.putExtra("selectedTabIndex", 1);
                startActivity(intent);
            } else {
                onBackPressed();
            }
        });

        // The snap helper makes the carousel stop on one card at a time, and the scroll listener
        // reports the snapped index so the panel follows the visible card.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        ScrollZoomLayoutManager scrollZoomLayoutManager = new ScrollZoomLayoutManager(this, Helper.dpToPx(5));
        recyclerView.setLayoutManager(scrollZoomLayoutManager);
        recyclerView.setAdapter(cardDetailAdapter);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new SnapPagerScrollListener(snapHelper, 0, false, new SnapPagerScrollListener.OnChangeListener() {
            @Override
            public void onSnapped(int position) {
                // initData receives the model directly, so it does not depend on
                // currentCardPosition; the index is stored afterwards for the click handlers.
                initData((BankCardModel) baseBankingTypeList.get(position));
                currentCardPosition = position;
            }

            @Override
            public void onSwipeLeft() {
            }

            @Override
            public void onSwipeRight() {
            }
        }));

        layUsedCreditLine = findViewById(R.id.lay_used_credit_line);
        layPaymentTerm = findViewById(R.id.lay_payment_term);
        imgTopup = findViewById(R.id.img_topup);
        // Top-up of a type "1" card always goes through openTopUp. For type "2" the used credit
        // string is parsed: "150.5" gives 150.5, which opens credit line repayment, while "0"
        // opens the top-up; a negative value does nothing.
        imgTopup.setOnClickListener(view -> {
            BankCardModel bankCardModel = (BankCardModel) baseBankingTypeList.get(currentCardPosition);
            if ("1".equals(bankCardModel.getTypeModel())) {
                openTopUp();
            } else if ("2".equals(bankCardModel.getTypeModel())) {
                float usedCredit = Float.valueOf(bankCardModel.getOverdraftCardInfo().getUsedCredit());
                if (usedCredit > 0) {
                    Intent intent = new Intent(BankCardDetailsActivity.this, BankCreditLineRepaymentActivity.class);
                    intent.putExtra("currentCreditLineId", bankCardModel.getContract());
                    intent.putExtra("currentLoanCurrency", bankCardModel.getCurrency());
                    startActivity(intent);
                } else if (usedCredit == 0) {
                    openTopUp();
                }
            }
        });
        layApplyCreditLine = findViewById(R.id.lay_apply_credit_line);
        layApplyCreditLine.setOnClickListener(view -> {
            // Applying needs the credit line config flag and then a true result from the account's
            // isUserExpiredDocument; each failed check shows its own info alert.
            if (Helper.getApplicationConfig(BankCardDetailsActivity.this).isCreditLineEnabled()) {
                if (Helper.getAccount(this).isUserExpiredDocument()) {
                    Intent intent = new Intent(this, CreditLineInfoActivity.class);
                    intent.putExtra("extraFromCardPage", true);
                    intent.putExtra("extraSelectedCard", (BankCardModel) baseBankingTypeList.get(currentCardPosition));
                    startActivity(intent);
                } else {
                    showInfoAlert(getString(R.string.expired_document_info_key));
                }
            } else {
                showInfoAlert(getString(R.string.credit_line_unavailable_message_key));
            }
        });

        layTransactionHistoryFirst = findViewById(R.id.lay_transaction_history_first);
        // Both history rows, one in each card-type layout, open the same card history, keyed by
        // card number and account number.
        layTransactionHistoryFirst.setOnClickListener(view -> {
            BankCardModel bankCardModel = (BankCardModel) baseBankingTypeList.get(currentCardPosition);
            startActivity(new Intent(this, TransactionHistoryActivity.class)
                    .putExtra("card_number_extra", bankCardModel.getNumber())
                    .putExtra("open_type_extra", TransactionOpenTypeEnum.CARD.name())
                    .putExtra("account_number_extra", bankCardModel.getAccount()));
        });

        // Requisites are requested for the account number of the current card.
        layRequisites.setOnClickListener(view -> {
            BankCardModel bankCardModel = (BankCardModel) baseBankingTypeList.get(currentCardPosition);
            startActivity(new Intent(this, RequisiteActivity.class)
                    .putExtra("requisiteRequestModel", new RequisitesRequestModel(bankCardModel.getAccount())));
        });

        layTransactionHistorySecond = findViewById(R.id.lay_transaction_history_second);
        layTransactionHistorySecond.setOnClickListener(view -> {
            BankCardModel bankCardModel = (BankCardModel) baseBankingTypeList.get(currentCardPosition);
            startActivity(new Intent(this, TransactionHistoryActivity.class)
                    .putExtra("card_number_extra", bankCardModel.getNumber())
                    .putExtra("open_type_extra", TransactionOpenTypeEnum.CARD.name())
                    .putExtra("account_number_extra", bankCardModel.getAccount()));
        });

        // An active card first fetches the block reasons, which come back in handleResponse and
        // open the chooser. A temporarily blocked card goes straight to the confirm dialog with
        // the unblock message. Any other status ignores the tap.
        layBlockUnblockCard.setOnClickListener(view -> {
            BankCardStatusType bankCardStatusType = ((BankCardModel) baseBankingTypeList.get(currentCardPosition)).getCardStatusValue();
            if (bankCardStatusType == BankCardStatusType.STATUS_ACTIVE_FIRST_CASE || bankCardStatusType == BankCardStatusType.STATUS_ACTIVE_SECOND_CASE) {
                showProgressDialog();
                bankCardApiManager.getBlockCardReasons(Helper.getAuthToken(BankCardDetailsActivity.this), false);
            } else if (bankCardStatusType == BankCardStatusType.STATUS_BLOCKED_TEMPORARY) {
                showChangeCardStatusDialog(bankCardStatusType, getString(R.string.unblock_card_info_message_key));
            }
        });
        // Same handling as the first block button, for the button in the second card-type layout.
        layBlockUnblockCardSecond.setOnClickListener(view -> {
            BankCardStatusType bankCardStatusType = ((BankCardModel) baseBankingTypeList.get(currentCardPosition)).getCardStatusValue();
            if (bankCardStatusType == BankCardStatusType.STATUS_ACTIVE_FIRST_CASE || bankCardStatusType == BankCardStatusType.STATUS_ACTIVE_SECOND_CASE) {
                showProgressDialog();
                bankCardApiManager.getBlockCardReasons(Helper.getAuthToken(BankCardDetailsActivity.this), false);
            } else if (bankCardStatusType == BankCardStatusType.STATUS_BLOCKED_TEMPORARY) {
                showChangeCardStatusDialog(bankCardStatusType, getString(R.string.unblock_card_info_message_key));
            }
        });

    }

    /**
     * Shows the reason chooser sliding up over frame_container and records it on the back stack,
     * so back closes it. The confirmed choice arrives in chooserOnConfirmButtonClick.
     */
    private void openBlockCardChooser(CardViewChooserDataModel cardViewChooserDataModel) {
        ChooserCardIViewFragment chooseVerificationCodeFragment = ChooserCardIViewFragment.newInstance(cardViewChooserDataModel, this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_up,
                R.anim.slide_out_down,
                R.anim.slide_in_up,
                R.anim.slide_out_down);
        transaction.replace(R.id.frame_container, chooseVerificationCodeFragment);
        transaction.addToBackStack(ChooserCardIViewFragment.getCHOOSE_VERIFICATION_FRAGMENT_TAG());
        transaction.commit();
    }

    /**
     * this method used to open Fragment for
     * push notification suggestion
     */
    private void openPushNotificationSuggestion() {
        // A missing preference reads as -1, meaning the suggestion has never been timed, so it
        // shows at once; otherwise the calculator decides from the saved time.
        InfoViewTimeoutCalculator timeoutCalculator = new InfoViewTimeoutCalculator();
        long savedTime = PreferenceUtil.readLong(this, "userPushNotificationSuggestion", -1L);
        // shown again at most once a week
        if (savedTime == -1 || timeoutCalculator.availableViewSuggest(604800000L, savedTime)) {
            PushNotificationSuggestionFragment pushNotificationSuggestionFragment = PushNotificationSuggestionFragment.newInstance();
            // The fragment's close callback removes it through closeFragment(Fragment).
            pushNotificationSuggestionFragment.setCloseFragmentSuggestion(() -> closeFragment(pushNotificationSuggestionFragment));
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_container, pushNotificationSuggestionFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * this method used to open Fragment for
     * Terms and Condition Accept
     */
    private void openTermsAndConditionFragment() {
        // Gated by the same one-week window as the push suggestion, and by the time read from the
        // same preference key.
        InfoViewTimeoutCalculator timeoutCalculator = new InfoViewTimeoutCalculator();
        long savedTime = PreferenceUtil.readLong(this, "userPushNotificationSuggestion", -1L);
        if (savedTime == -1 || timeoutCalculator.availableViewSuggest(604800000L, savedTime)) {
            TermsAndConditionAcceptFragment termsAndConditionAcceptFragment = TermsAndConditionAcceptFragment.newInstance(true);
            termsAndConditionAcceptFragment.setCloseFragmentSuggestion(() -> closeFragment(termsAndConditionAcceptFragment));
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_container, termsAndConditionAcceptFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Shows progress, then asks the view model for a top-up of the current card's account, with
     * the localized top-up description and null as the third argument.
     */
    private void openTopUp() {
        showProgressDialog();
        String description = getString(R.string.card_topup_key);
        payAndTransferViewModel.cardTopUp(((BankCardModel) baseBankingTypeList.get(currentCardPosition)).getAccount(), description, null);
    }

    /**
     * Turns the server's block reasons into chooser rows, picking title and description by the app
     * language: "hy", "en" and "ru" use the matching fields, and any other language gives empty
     * strings. The reason id becomes the row id so chooserOnConfirmButtonClick can read it back.
     * An empty input gives an empty list.
     */
    private List<ChooserListDataModel> parseChooserList(ArrayList<BlockBankCardInfoModel> dataModelList) {
        List<ChooserListDataModel> cardList = new ArrayList<>();
        String title = "";
        String currentLocale = new UserSettings(this).getLanguage();
        String desc = "";
        for (BlockBankCardInfoModel bankCardInfoModel : dataModelList) {
            switch (currentLocale) {
                case "hy": {
                    title = bankCardInfoModel.getReasonAm();
                    desc = bankCardInfoModel.getReasonDescriptionAm();
                    break;
                }
                case "en": {
                    title = bankCardInfoModel.getReasonEn();
                    desc = bankCardInfoModel.getReasonDescriptionEn();
                    break;
                }
                case "ru": {
                    title = bankCardInfoModel.getReasonRu();
                    desc = bankCardInfoModel.getReasonDescriptionRu();
                    break;
                }
                default: {
                    title = "";
                    desc = "";
                    break;
                }
            }
            cardList.add(new ChooserListDataModel(bankCardInfoModel.getId(), title, desc, false));
        }
        return cardList;
    }

    /**
     * Shared by block and unblock. OK restarts MainActivity on tab 1 and then finishAffinity
     * closes this activity and the ones below it in the task.
     */
    private void showCardStatusChangeSuccessDialog(String description) {
        new DialogFragmentFactory.Builder(getSupportFragmentManager())
                .setDialogType(DialogType.SUCCESS_DIALOG)
                .setTransparent(true)
                .setTitle(getString(R.string.done_key))
                .setDescription(description)
                .setPositiveButtonText(getString(R.string.ok_key))
                .setPositiveButtonClick(() -> {
                    Intent intent = new Intent(BankCardDetailsActivity.this, MainActivity.class);
                    intent.putExtra("selectedTabIndex", 1);
                    startActivity(intent);
                    finishAffinity();
                    return Unit.INSTANCE;
                })
                .build();
    }

    /**
     * Confirm dialog shared by block and unblock. The request code comes from the status passed
     * in: either active status maps to BLOCK_CARD_REQUEST_ID and every other status to
     * UNBLOCK_CARD_REQUEST_ID. The PIN screen's answer then lands in onActivityResult.
     */
    private void showChangeCardStatusDialog(BankCardStatusType bankCardStatusType, String description) {
        new DialogFragmentFactory.Builder(getSupportFragmentManager())
                .setDialogType(DialogType.INFO_DIALOG)
                .setTransparent(true)
                .setTitle(getString(R.string.hey_wait_alert_title_key))
                .setDescription(description)
                .setNegativeButtonText(getString(R.string.cancel_key))
                .setPositiveButtonText(getString(R.string.confirm_key))
                .setPositiveButtonClick(() -> {
                    int requestId = (bankCardStatusType == BankCardStatusType.STATUS_ACTIVE_FIRST_CASE || bankCardStatusType == BankCardStatusType.STATUS_ACTIVE_SECOND_CASE)
                            ? BLOCK_CARD_REQUEST_ID
                            : UNBLOCK_CARD_REQUEST_ID;
                    openPinConfirmForResult(requestId);
                    return Unit.INSTANCE;
                })
                .build();
    }

    /**
     * Error dialog for a failed block; its OK button calls onBackPressed.
     */
    private void showErrorDialog(Exception ex) {
        new DialogFragmentFactory.Builder(getSupportFragmentManager())
                .setDialogType(DialogType.ERROR_DIALOG)
                .setTransparent(true)
                .setTitle(getString(R.string.oops_alert_title_key))
                .setDescription(ex.getMessage())
                .setPositiveButtonText(getString(R.string.ok_key))
                .setPositiveButtonClick(() -> {
                    onBackPressed();
                    return Unit.INSTANCE;
                })
                .build();
    }

    /**
     * Shows the success dialog with the card image. Its button opens MainActivity on tab 1 when
     * the screen came from home; otherwise it only sets isEditMode, so the back button does that
     * later.
     */
    private void showGooglePayDialog(String imageUrl) {
        DialogUtils.showGooglePaySuccessDialog(this, imageUrl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromHome) {
                    Intent intent = new Intent(BankCardDetailsActivity.this, MainActivity.class);
                    intent.putExtra("selectedTabIndex", 1);
                    startActivity(intent);
                } else {
                    isEditMode = true;
                }
            }
        });
    }

    /**
     * Submits card activation with the PIN; an empty PIN does nothing. The expiry date is
     * reformatted from the card's stored form to a compact one before it is sent, and the reply
     * arrives under ID_VALIDATE_CARD.
     */
    @Override
    protected void onPinConfirmed(String pinCode) {
        if (!Helper.isEmpty(pinCode)) {
            showProgressDialog();
            BankCardModel bankCardModel = (BankCardModel) baseBankingTypeList.get(currentCardPosition);
            bankCardApiManager.setValidateCardPath(Helper.getAuthToken(BankCardDetailsActivity.this),
                    bankCardModel.getNumber(),
                    Helper.formatDateFromOneToAnother(bankCardModel.getExpiryDate(),
                            "dd.mm.YYYY",
                            "YYYYmm"), pinCode);
        }
    }

    /**
     * Supplies the base class apiManager, which this screen uses for the CVV, card notification,
     * Google Pay info and card update calls.
     */
    @Override
    protected BankClientApiManger createApiManager() {
        return new BankClientApiManger(this, this);
    }

    /**
     * Keeps the chosen reason id for the later blockCard call and asks for confirmation, showing
     * that reason's description in the dialog.
     */
    @Override
    public void chooserOnConfirmButtonClick(ChooserListDataModel selectedData) {
        blockCardReasonId = selectedData.getId();
        BankCardStatusType bankCardStatusType = ((BankCardModel) baseBankingTypeList.get(currentCardPosition)).getCardStatusValue();
        showChangeCardStatusDialog(bankCardStatusType, selectedData.getDescription());
    }

    /**
     * Called by the adapter. It moves currentCardPosition to the card asked for, so the reply
     * updates that card even if another one was in view.
     */
    @Override
    public void getCvv(int position) {
        showProgressDialog();
        currentCardPosition = position;
        apiManager.getCardCvv(((BankCardModel) baseBankingTypeList.get(position)).getVirtualCardNumber(), Helper.getAuthToken(BankCardDetailsActivity.this));
    }

    /**
     * Every result first sets the Foreground flag and dismisses progress, then the request code
     * picks the flow. Block and unblock send the saved PIN, while a PIN confirmation result passes
     * the returned PIN to onPinConfirmed. A result other than RESULT_OK does nothing further.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Foreground.setDoNotShowPinPage(true);
        dismissProgressDialog();
        if (requestCode == 99) {
            Foreground.setDoNotShowPinPage(true);
        } else if (requestCode == ConfirmPinActivity.getREQUEST_CODE() && resultCode == RESULT_OK) {
            String pinCode = data.getStringExtra(ConfirmPinActivity.getEXTRA_PIN_KEY());
            onPinConfirmed(pinCode);
        } else if (requestCode == REQUEST_CODE_PUSH_TOKENIZE && resultCode == RESULT_OK) {
            // Reports the newly tokenized card number to the server, then shows the success dialog
            // with the card image.
            apiManager.updateCardInfo(Helper.getAuthToken(BankCardDetailsActivity.this), ((BankCardModel) baseBankingTypeList.get(currentCardPosition)).getNumber());
            showGooglePayDialog(((BankCardModel) baseBankingTypeList.get(currentCardPosition)).getImageUrl());
        } else if (requestCode == BLOCK_CARD_REQUEST_ID && resultCode == RESULT_OK) {
            // Block uses the inline progress view instead of the dialog; both its success and its
            // error handler hide it again.
            newProgressView.setVisibility(View.VISIBLE);
            bankCardApiManager.blockCard(Helper.getAuthToken(BankCardDetailsActivity.this),
                    ((BankCardModel) baseBankingTypeList.get(currentCardPosition)).getNumber(),
                    getSavedPin(),
                    blockCardReasonId);
        } else if (requestCode == UNBLOCK_CARD_REQUEST_ID && resultCode == RESULT_OK) {
            showProgressDialog();
            bankCardApiManager.unblockCard(Helper.getAuthToken(BankCardDetailsActivity.this),
                    ((BankCardModel) baseBankingTypeList.get(currentCardPosition)).getNumber(),
                    getSavedPin());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the intent is read, because initData and the adapter need them.
        // When the card list is present the index must be valid, since the selected card is read
        // straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_details);
        initView();

        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) {
            isHasNfc = true;
        }
        tapAndPayClient = TapAndPay.getClient(this);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(CURRENT_CARD_POSITION)) {
                // Without this extra the index keeps its default of 0.
                currentCardPosition = getIntent().getIntExtra(CURRENT_CARD_POSITION, -1);
            }
            if (intent.hasExtra(CARD_LIST)) {
                baseBankingTypeList = intent.getParcelableArrayListExtra(CARD_LIST);
                cardDetailAdapter.setBankCardModelList(baseBankingTypeList);
                BankCardModel selectedBankCardModel = (BankCardModel) baseBankingTypeList.get(currentCardPosition);
                // A virtual card still waiting for activation has its CVV fetched at once, with
                // showCvvInfo set so the reply also appears in an alert.
                if (selectedBankCardModel.isVirtual() && selectedBankCardModel.getCardStatusValue() == BankCardStatusType.STATUS_TO_ACTIVATED) {
                    showCvvInfo = true;
                    getCvv(currentCardPosition);
                }
                initData(selectedBankCardModel);
                cardDetailAdapter.notifyDataSetChanged();

                // The scroll is posted 100 ms later, after this onCreate pass, so the carousel
                // moves to the chosen card once the adapter holds the list.
                new Handler().postDelayed(() -> recyclerView.scrollToPosition(currentCardPosition), 100);
            }
            isFromHome = intent.getBooleanExtra(IS_FROM_HOME, false);
        }
        bankCardApiManager = new BankCardApiManager(this, this);
        // The notification settings reply decides whether the terms fragment or the push
        // suggestion opens.
        apiManager.getGetClientCardNotification(Helper.getAuthToken(this));
        // Payment check results: a success opens the payment screen with banking redirection over
        // frame_container, and an error shows its message. Both dismiss the progress dialog first.
        payAndTransferViewModel.getCheckPaymentLiveData().observe(this, result -> {
            if (result instanceof IdramSuccess) {
                dismissProgressDialog();
                openFragment(PaymentFragment.newInstance((BasePaymentItem) ((IdramSuccess) result).getData(),
                        RedirectionType.BANKING), PaymentFragment.getFRAGMENT_PAYMENT_TAG(), true, true, false);
            } else if (result instanceof IdramError) {
                dismissProgressDialog();
                showErrorAlert(((IdramError) result).getErrorModel().getMessage().toString(), null);
            }
        });
    }

    /**
     * A failed CVV request only dismisses progress; every other error goes to the base class
     * handler first. A failed block also hides the inline progress view and shows the error
     * dialog.
     */
    @Override
    public void onError(int requestId, int errorCode, Exception ex) {
        // the CVV request reports its errors silently
        if (requestId != BankClientApiManger.ID_GET_CVV) {
            super.onError(requestId, errorCode, ex);
        } else {
            dismissProgressDialog();
        }
        switch (requestId) {
            case BankCardApiManager.ID_BLOCK_CARD: {
                newProgressView.setVisibility(View.GONE);
                showErrorDialog(ex);
                break;
            }
        }
    }

    /**
     * Always adds the fragment over frame_container and puts it on the back stack under the tag,
     * whatever the addToBackStack, replace and popBackStack flags say.
     */
    @Override
    public void openFragment(Fragment fragment, String tag, boolean addToBackStack, boolean replace, boolean popBackStack) {
        dismissProgressDialog();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frame_container, fragment);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    @Override
    protected boolean setupView() {
        return false;
    }

    /**
     * Dispatches replies by request id. Each case reads the reply's "Result" field, and most parse
     * it with Gson into models.
     */
    @Override
    protected void handleResponse(int code, JSONObject result) throws JSONException {
        switch (code) {
            case BankClientApiManger.ID_GET_CVV: {
                // The CVV is stored on the card at currentCardPosition, which getCvv set, and that
                // row is redrawn. Without a Result object nothing is updated.
                JSONObject jsonObject = result.optJSONObject("Result");
                if (jsonObject != null) {
                    String cvv = jsonObject.getString("Cvv");
                    if (showCvvInfo) {
                        showCvvInfo = false;
                        showInfoAlert(getString(R.string.cvv_is_available_key, cvv));
                    }
                    ((BankCardModel) baseBankingTypeList.get(currentCardPosition)).setCardCvv(cvv);
                    ((BankCardModel) baseBankingTypeList.get(currentCardPosition)).setShowCvv(true);

                    cardDetailAdapter.setBankCardModelList(baseBankingTypeList);
                    cardDetailAdapter.notifyItemChanged(currentCardPosition);
                    dismissProgressDialog();
                }
                break;
            }
            case BankClientApiManger.ID_CLIENT_MOBILE_SINGLE_CARD: {
                JSONObject jsonObject = result.optJSONObject("Result");
                cardDetailAdapter.notifyItemChanged(currentCardPosition);
                // Only the Google Pay enabled flag is copied from the fresh card into the existing
                // entry; initData then re-runs the Google Pay check with it.
                BankCardModel bankCardModel = new Gson().fromJson(jsonObject.toString(), BankCardModel.class);
                ((BankCardModel) baseBankingTypeList.get(currentCardPosition)).setGooglePayEnabled(bankCardModel.isGooglePayEnabled());
                cardDetailAdapter.notifyItemChanged(currentCardPosition);
                initData((BankCardModel) baseBankingTypeList.get(currentCardPosition));
                break;
            }
            // Builds top-up sources from the account list reply. The entry whose account number
            // equals the current card's account becomes the income account and all others become
            // candidates; three entries with one match, for example, leave two candidates and open
            // the transfer screen.
            case 65: {
                JSONArray resultArray = result.optJSONArray("Result");
                List<PaymentSource> accountList = new ArrayList<>();
                BankCardModel selectedPaymentSource = (BankCardModel) baseBankingTypeList.get(currentCardPosition);
                PaymentSource currentPaymentItem = null;
                if (resultArray != null) {
                    int incomeAccountListSize = resultArray.length();
                    PaymentSource paymentSource;

                    for (int i = 0; i < incomeAccountListSize; i++) {
                        paymentSource = new Gson().fromJson(resultArray.get(i).toString(), PaymentSource.class);
                        if (!paymentSource.getAccountNumber().equals(selectedPaymentSource.getAccount())) {
                            accountList.add(paymentSource);
                        } else {
                            currentPaymentItem = paymentSource;
                        }
                    }
                }
                // If no entry matched, the income account is built from the card's own fields with
                // account type 0.
                if (currentPaymentItem == null) {
                    currentPaymentItem = new PaymentSource();
                    currentPaymentItem.setCurrency(selectedPaymentSource.getCurrency());
                    currentPaymentItem.setAccountNumber(selectedPaymentSource.getAccount());
                    currentPaymentItem.setImageUrl(selectedPaymentSource.getImageUrl());
                    currentPaymentItem.setBalance(selectedPaymentSource.getBalance());
                    currentPaymentItem.setCardId(selectedPaymentSource.getId());
                    currentPaymentItem.setExpiryDate(selectedPaymentSource.getExpiryDate());
                    currentPaymentItem.setAccountType(0);
                }
                // At least one other account is needed; otherwise an info alert shows the
                // minimum-accounts message.
                if (accountList.size() >= 1) {
                    Collections.sort(accountList);
                    dismissProgressDialog();
                    Intent intent = new Intent(this, TransferBankAccountActivity.class);
                    intent.putExtra("incomeAccount", currentPaymentItem);
                    intent.putExtra("isTopUpCard", true);
                    startActivity(intent);
                } else {
                    showInfoAlert(getString(R.string.bank_account_min_info_key));
                    dismissProgressDialog();
                }
                break;
            }
            // Activation succeeded. The alert's button restarts MainActivity on tab 1 and closes
            // this activity and the ones below it in the task.
            case BankCardApiManager.ID_VALIDATE_CARD: {
                dismissProgressDialog();
                showAlert(getResources().getString(R.string.info_key),
                        getResources().getString(R.string.card_activation_success_message_key),
                        (dialog, which) -> {
                            Intent intent = new Intent(this, MainActivity.class);
                            intent.putExtra("selectedTabIndex", 1);
                            startActivity(intent);
                            finishAffinity();
                        });
                break;
            }

            // Provisioning data has arrived; the push request to the wallet is built and sent at
            // once.
            case BankClientApiManger.ID_GET_GOOGLE_PAY_INFO: {
                JSONObject resultJsonObject = result.optJSONObject("Result");
                GooglePayInfo googlePayInfo = new Gson().fromJson(resultJsonObject.toString(), GooglePayInfo.class);
                handleAddToGooglePayClick(googlePayInfo);
                break;
            }
            // Terms not accepted opens the terms fragment. When terms are accepted and any setting
            // has push enabled, the method returns at once; only when none has it does the push
            // suggestion open. An empty settings list counts as none.
            case BankClientApiManger.ID_CLIENT_CARD_NOTIFICATION: {
                JSONObject resultJsonObject = result.optJSONObject("Result");
                CardNotificationModel cardNotificationModel = new Gson().fromJson(resultJsonObject.toString(), CardNotificationModel.class);
                if (cardNotificationModel.isAcceptedTC()) {
                    for (int i = 0; i < cardNotificationModel.getSettings().size(); i++) {
                        if (((CardNotificationSettings) cardNotificationModel.getSettings().get(i)).isPushEnabled()) {
                            return;
                        }
                    }
                    openPushNotificationSuggestion();
                } else {
                    openTermsAndConditionFragment();
                }
                break;
            }
            // Block and unblock end in the same success dialog with their own messages; block
            // hides the inline progress view, unblock the progress dialog.
            case BankCardApiManager.ID_BLOCK_CARD: {
                newProgressView.setVisibility(View.GONE);
                showCardStatusChangeSuccessDialog(getString(R.string.card_successfully_blocked_message_key));
                break;
            }
            case BankCardApiManager.ID_UNBLOCK_CARD: {
                dismissProgressDialog();
                showCardStatusChangeSuccessDialog(getString(R.string.card_successfully_unblocked_message_key));
                break;
            }
            // The reasons array is parsed into models, mapped to localized chooser rows and shown
            // in the slide-up chooser.
            case BankCardApiManager.ID_GET_BLOCK_CARD_REASONS: {
                dismissProgressDialog();
                JSONArray resultArray = result.optJSONArray("Result");
                Gson gson = new Gson();
                ArrayList<BlockBankCardInfoModel> dataModelArrayList = gson.fromJson(resultArray.toString(),
                        new TypeToken<ArrayList<BlockBankCardInfoModel>>() {
                        }.getType());
                openBlockCardChooser(new CardViewChooserDataModel(getString(R.string.block_card_title_key),
                        getString(R.string.please_select_reason_title_key),
                        getString(R.string.block_card_button_title_key),
                        parseChooserList(dataModelArrayList)));
                break;
            }
        }
    }

    /**
     * Navigation callbacks that this screen does not use are left empty.
     */
    @Override
    public void switchTab(int pos) {

    }

    @Override
    public void recreateFragment(String tag) {

    }

    @Override
    public void openRootFragment() {

    }

    /**
     * Closing a fragment through the listener is a back press, which pops the top back stack
     * entry.
     */
    @Override
    public void closeFragment() {
        onBackPressed();
    }
}
