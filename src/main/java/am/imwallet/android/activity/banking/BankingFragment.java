/*
 * Builds the banking screen as a vertical list of sections (cards, accounts, deposits, bonds,
 * credit lines, loans, attached cards) and handles taps, deletions and alias removal on its items.
 * Loading is a chain: the user-data reply picks a branch, then each section's reply or error
 * appends a group to bankingGroups and requests the next section, and the attached-cards reply at
 * the end of both branches first submits the list to the adapter. Deletions and alias removals
 * reuse the same handlers, with currentPositionForDelete (-1 while loading) naming the group to
 * replace in place. A progress dialog spans these flows; handlers close it, and so do draw and
 * focus listeners unless disableDialog is off during a balance request. Balance lookups go through
 * a view-model LiveData observed from onCreate.
 */
package am.imwallet.android.activity.banking;

import am.idram.library.authorization.activity.ConfirmPinActivity;
import am.idram.library.authorization.data.UserSettings;
import am.idram.library.banking_new.activity.AttachCardTermsActivity;
import am.idram.library.banking_new.data.BankLoanType;
import am.idram.library.banking_new.fragment.SuggestionFragmentNew;
import am.idram.library.banking_new.viewmodel.BankingViewModel;
import am.idram.library.network.base.IdramError;
import am.idram.library.network.base.IdramSuccess;
import am.idram.library.network.base.Loading;
import am.idram.library.payment_screen.data.responce_model.PaymentSource;
import am.idram.library.util.CardVerificationListener;
import am.idram.library.util.PreferencesManager;
import am.idram.library.util.SuggestionData;
import am.idram.library.util.SynchronizationOpenSource;
import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.activity.AddGroupActivity;
import am.imwallet.android.activity.ApiClientTabs;
import am.imwallet.android.activity.bankcard.AttachCardActivity;
import am.imwallet.android.activity.ordercard.OrderBankCardChooserActivity;
import am.imwallet.android.activity.payment.loanpayments.OnlineLoanRepaymentDetailsActivity;
import am.imwallet.android.activity.syncronization.SsnSynchronizationActivity;
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.api.BankClientApiManger;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.BankCardType;
import am.imwallet.android.data.OnlineLoanDetailsModel;
import am.imwallet.android.data.banking.AttachCardBankingModel;
import am.imwallet.android.data.banking.AttachCardBankingResponseModel;
import am.imwallet.android.data.banking.BankAddItem;
import am.imwallet.android.data.banking.BankCardModel;
import am.imwallet.android.data.banking.BankinWalletGroup;
import am.imwallet.android.data.banking.BankingAccountModel;
import am.imwallet.android.data.banking.BankingAccountResponseModel;
import am.imwallet.android.data.banking.BankingBondsModel;
import am.imwallet.android.data.banking.BankingBondsResponseModel;
import am.imwallet.android.data.banking.BankingCardResponseModel;
import am.imwallet.android.data.banking.BankingDepositModel;
import am.imwallet.android.data.banking.BankingDepositResponseModel;
import am.imwallet.android.data.banking.BankingGroup;
import am.imwallet.android.data.banking.BankingLoanModel;
import am.imwallet.android.data.banking.BankingLoanResponseModel;
import am.imwallet.android.data.banking.BankingMyLoanModel;
import am.imwallet.android.data.banking.BankingMyLoanResponseModel;
import am.imwallet.android.data.banking.BaseBankingType;
import am.imwallet.android.data.serializer.BankCardTypeSerializer;
import am.imwallet.android.security.utils.BiometricAuthenticator;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.InfoViewTimeoutCalculator;
import am.imwallet.android.util.PreferenceUtil;
import am.imwallet.android.util.ServicePathDataProvider;
import am.imwallet.android.util.SuggestActionListener;
import am.imwallet.android.view.adapter.BankingNewAdapter;
import am.imwallet.android.view.adapter.ItemClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricPrompt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.onesignal.OneSignal;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

public class BankingFragment extends ApiClientTabs<BankClientApiManger> implements ItemClickListener, BiometricAuthenticator.BiometricCallback, CardVerificationListener {


    /**
     * Ordered sections shown by the adapter. Groups are appended in request-chain order and later
     * addressed by index, so every stored position (delete, alias, balance) is an index into this
     * list as it stood when the position was recorded.
     */
    private List<BankingGroup> bankingGroups;
    private BankingNewAdapter bankingAdapter;
    private boolean isCalled = false;
    /**
     * -1 means a normal load, so section handlers append their group and continue the chain. Any
     * other value is the index of the group a delete or alias removal will refresh; handlers then
     * replace that group, stop the chain and reset this back to -1.
     */
    private int currentPositionForDelete = -1;
    /**
     * Child index of the attached card being removed, used together with currentPositionForDelete
     * when the delete reply arrives; -1 when no card removal is pending.
     */
    private int currentItemPositionForDelete = -1;
    /**
     * Set true by a successful filtered-card reply and false when code 62 arrives instead; the
     * shown code only writes this flag.
     */
    private boolean isUserHaveRocketCard = false;
    /**
     * Holds the "SetBankProduct" value from the user-data reply. Despite the name, true is what
     * lets the order, open-account, loan, deposit and credit-line actions go ahead; false shows
     * the expired-document info alert.
     */
    private boolean isUserExpiredDocument = false;
    /**
     * Read from "IsBankClient" in the user-data reply; it picks the loading branch and whether the
     * add actions check the document flag or ask for identity verification.
     */
    private boolean isBankClient;
    private RecyclerView recyclerView;
    private ImageView imgSync;
    /**
     * Chooses which list is reloaded after an alias removal: true refreshes accounts, false
     * refreshes cards.
     */
    private boolean isAccountDelete = false;
    /**
     * Both alias flags are only ever set to true, by checkAliasCard and checkAliasAccount, so one
     * allowed or enabled item in either cards or accounts is enough to set them for the life of
     * the fragment.
     */
    private boolean isAliasAllowed = false;
    private boolean isAliasEnabled = false;
    /**
     * Account id and group index saved by deleteAlias before the PIN step, because the PIN arrives
     * later through a separate callback (biometric result or activity result).
     */
    private String currentAccountId;
    private int currentGroupPosition;
    private PreferencesManager preferencesManager;
    /**
     * Section and child index of the card whose balance was requested, used by the balance
     * observer to rebuild that single card in place.
     */
    private int selectedSectionPosition = 0;
    private int selectedItemPosition = 0;
    private PaymentApiManager paymentApiManager;
    private BankCardApiManager bankCardApiManager;
    /**
     * Resolved from Koin at field initialisation, before onCreate runs, so the observer registered
     * in onCreate always has an instance.
     */
    private final BankingViewModel bankingViewModel = KoinJavaComponent.<BankingViewModel>get(BankingViewModel.class);
    private AttachCardBankingModel selectedAttachCard;
    private SuggestActionListener suggestActionListener;
    /**
     * While true, the draw and focus listeners may dismiss the progress dialog.
     * displayBalanceClick clears it so the dialog stays up until the balance result arrives, and
     * both outcomes in the observer set it back.
     */
    private boolean disableDialog = true;
    /**
     * Guards displayBalanceClick against repeated taps; cleared only when the balance observer
     * receives a success or an error.
     */
    private boolean isAlreadyClicked = false;
    /**
     * Taken from "SocialCard" in the user-data reply and passed to the synchronization screen when
     * the sync icon is tapped; null until that reply arrives.
     */
    private String userSsn;
    /**
     * Boolean extra key set on the loan, deposit and credit-line screens opened from this page.
     */
    public static final String IS_FROM_BANKING_PAGE = "fromBankingPage";
    /**
     * Last suggestion fragment opened, either the alias or the attach-card suggestion; onResume
     * reattaches the attach-card listener to it.
     */
    private SuggestionFragmentNew suggestFragment;
    /**
     * Kept as fields so onDestroyView can remove exactly these listener instances from the view
     * tree observer.
     */
    private ViewTreeObserver.OnDrawListener drawListener;
    private ViewTreeObserver.OnWindowFocusChangeListener focusListener;


    /**
     * The fragment passes itself to the API manager; replies for its request codes are handled
     * below in handleResponse and onError.
     */
    @Override
    protected BankClientApiManger createApiManager() {
        return new BankClientApiManger(getContext(), this);
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_banking, container, false);
    }

    /**
     * Only a successful PIN confirmation with data is acted on; the entered PIN goes to the same
     * handler used by the biometric and saved-PIN paths.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ConfirmPinActivity.getREQUEST_CODE() && resultCode == Activity.RESULT_OK && data != null) {
            onInputDialogResult(data.getStringExtra(ConfirmPinActivity.getEXTRA_PIN_KEY()));
        }
    }

    /**
     * A user cancel or the negative button ends the flow with nothing removed; any other biometric
     * error falls back to the PIN screen, so the user can still confirm.
     */
    @Override
    public void onAuthenticationError(int errorCode, String errString) {
        if (BiometricPrompt.ERROR_USER_CANCELED != errorCode &&
                BiometricPrompt.ERROR_NEGATIVE_BUTTON != errorCode) {
            openPinCodeConfirmPage();
        }
    }

    /**
     * A single failed biometric attempt is ignored here; only errors and successes lead anywhere.
     */
    @Override
    public void onAuthenticationFailed() {
    }

    /**
     * On biometric success the stored PIN stands in for typed input, so removeAlias receives the
     * saved PIN.
     */
    @Override
    public void onAuthenticationSucceeded() {
        onInputDialogResult(new PreferencesManager(requireContext()).getPin());
    }

    /**
     * Creates the extra API managers, the adapter and the balance observer. These live for the
     * fragment, not its view, so the section list itself is cleared again in onViewCreated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bankCardApiManager = new BankCardApiManager(getContext(), this);
        paymentApiManager = new PaymentApiManager(getContext(), this);
        bankingGroups = new ArrayList<>();
        preferencesManager = new PreferencesManager(getContext());
        bankingAdapter = new BankingNewAdapter(getContext(), this, preferencesManager.getLanguage());
        // Result of the balance request started in displayBalanceClick. isAlreadyClicked is
        // cleared on either outcome. Both outcomes restore disableDialog, so the draw and focus
        // listeners may dismiss the progress dialog again.
        bankingViewModel.getPaymentSourceByBindingIdLiveData().observe(this, paymentSourceIdramResult -> {
            // In this branch an isBalanceAllowed of null or false leaves the list unchanged, and
            // an isSigned of null is treated like true, because both checks use Boolean constants
            // with equals.
            if (paymentSourceIdramResult instanceof IdramSuccess) {
                isAlreadyClicked = false;
                PaymentSource response = ((IdramSuccess<PaymentSource>) paymentSourceIdramResult).getData();
                if (selectedAttachCard != null) {
                    if (Boolean.TRUE.equals(response.isBalanceAllowed())) {
                        if (Boolean.FALSE.equals(response.isSigned())) {
                            // Balance is allowed but the terms are not signed, so the terms screen
                            // opens with the selected card instead of showing a balance.
                            startActivity(new Intent(getContext(), AttachCardTermsActivity.class).putExtra("cardModelExtra", selectedAttachCard));
                        } else {

                            // Rebuilds the tapped card in place: take it out of its section,
                            // update signed flag, balance, currency and status, and put it back at
                            // the same child index, then swap the section at the same group index.
                            // For section 2, item 1, the card leaves and re-enters slot 1 and
                            // section 2 stays at index 2, so order is kept.
                            BankingGroup section = bankingGroups.get(selectedSectionPosition);
                            AttachCardBankingModel cardModel = (AttachCardBankingModel) section.getChildList().get(selectedItemPosition);
                            section.getChildList().remove(selectedItemPosition);
                            cardModel.setSigned(true);
                            cardModel.setBalance(response.getBalance());
                            cardModel.setCurrency(response.getCurrency());
                            // A null status from the reply keeps the card's previous status, while
                            // name and description are overwritten even when null.
                            if (response.getStatus() != null) {
                                cardModel.setStatus(response.getStatus());
                            }
                            cardModel.setStatusName(response.getStatusName());
                            cardModel.setStatusDescription(response.getStatusDescription());
                            section.getChildList().add(selectedItemPosition, cardModel);
                            bankingGroups.remove(selectedSectionPosition);
                            bankingGroups.add(selectedSectionPosition, section);
                            bankingAdapter.submitList(bankingGroups);
                            bankingAdapter.notifyDataSetChanged();
                        }
                    }
                }
                dismissDialog("progress_dialog");
                disableDialog = true;
            } else if (paymentSourceIdramResult instanceof IdramError) {
                isAlreadyClicked = false;
                dismissDialog("progress_dialog");
                disableDialog = true;
                showErrorAlert(((IdramError) paymentSourceIdramResult).getErrorModel().getMessage().toString());
            }
        });
    }

    /**
     * A detached fragment ignores every error. Otherwise most codes either fill the section with
     * just its add tile and continue the loading chain, or end a delete or alias refresh.
     */
    @Override
    public void onError(int serviceCode, int networkCode, Exception e) {
        if (getContext() != null) {
            // Code 62 takes the same next step as a successful filtered-card reply, loading client
            // cards, but with the rocket-card flag false.
            if (serviceCode == 62) {
                isUserHaveRocketCard = false;
                apiManager.getClientCards(Helper.getAuthToken(getContext()));
            } else if (serviceCode == 110 || serviceCode == 220 || serviceCode == 243
                    || (currentPositionForDelete != -1 && (serviceCode == 109 || serviceCode == 213 || serviceCode == 214))) {
                // A failed removal, or a failed refresh after one, ends there and clears the
                // pending positions so later loads append again.
                currentPositionForDelete = -1;
                currentItemPositionForDelete = -1;
                dismissDialog("progress_dialog");
            } else if (serviceCode == 109) {
                ArrayList<BaseBankingType> addLoan = new ArrayList<>();
                addLoan.add(addNewItem(getString(R.string.add_loan_key), 10));
                BankingGroup loan = new BankingGroup("Saved Loans", addLoan, 3);
                bankingGroups.add(loan);
                bankingAdapter.submitList(bankingGroups);
                bankingAdapter.notifyDataSetChanged();
                dismissDialog("progress_dialog");
                setUserVisibleHint(true);
            } else if (serviceCode == 213) {
                ArrayList<BaseBankingType> addOrder = new ArrayList<>();
                addOrder.add(addNewItem(getString(R.string.order_new_card_key), 6));
                BankingGroup order = new BankingGroup(getString(R.string.idbank_cards_key), addOrder, 3);
                bankingGroups.add(order);
                apiManager.getClientAccount(Helper.getAuthToken(getContext()));
            } else if (serviceCode == 214) {
                ArrayList<BaseBankingType> openAccount = new ArrayList<>();
                openAccount.add(addNewItem(getString(R.string.open_a_new_account_key), 11));
                BankingGroup account = new BankingGroup(getString(R.string.idbank_accounts_key), openAccount, 3);
                bankingGroups.add(account);
                apiManager.getClientDeposit(Helper.getAuthToken(getContext()));
            } else if (serviceCode == 215) {
                ArrayList<BaseBankingType> addDeposit = new ArrayList<>();
                addDeposit.add(addNewItem(getString(R.string.open_deposit_key), 13));
                BankingGroup deposit = new BankingGroup(getString(R.string.idbank_deposits_key), addDeposit, 3);
                bankingGroups.add(deposit);
                apiManager.getClientBonds(Helper.getAuthToken(getContext()));
            } else if (serviceCode == 216) {
                ArrayList<BaseBankingType> addLoan = new ArrayList<>();
                addLoan.add(addNewItem(getString(R.string.apply_for_loan_key), 12));
                BankingGroup loan = new BankingGroup(getString(R.string.idbank_loans_key), addLoan, 3);
                bankingGroups.add(loan);
                bankCardApiManager.getBankCardList(Helper.getAuthToken(getContext()));
            } else if (serviceCode == 237) {
                apiManager.getClientLoan(Helper.getAuthToken(getContext()), BankLoanType.LOAN.getValue(), BankClientApiManger.ID_CLIENT_LOAN);
            } else if (serviceCode == 244) {
                apiManager.getClientLoan(Helper.getAuthToken(getContext()), BankLoanType.CREDIT_LINE.getValue(), BankClientApiManger.ID_CLIENT_CREDIT_LINE);
            } else if (serviceCode == 245) {
                ArrayList<BaseBankingType> addLoan = new ArrayList<>();
                addLoan.add(addNewItem(getString(R.string.apply_for_credit_line_key), 15));
                BankingGroup loan = new BankingGroup(getString(R.string.idbank_credit_lines_key), addLoan, 3);
                bankingGroups.add(loan);
                apiManager.getRocketLine(Helper.getAuthToken(getContext()));
            }

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears any groups from an earlier view, because every loading step appends and the chain
        // restarts below.
        bankingGroups.clear();
        recyclerView = view.findViewById(R.id.banking_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(bankingAdapter);

        ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();


        // Dismisses the progress dialog on a draw once the list has at least one visible row and
        // data, unless a balance request has disabled dismissal.
        drawListener = new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                if (firstVisible != RecyclerView.NO_POSITION) {
                    if (!bankingAdapter.getCurrentList().isEmpty() && disableDialog) {
                        dismissDialog("progress_dialog");
                    }
                }
            }
        };
        viewTreeObserver.addOnDrawListener(drawListener);

        // Regaining window focus, for example on return from another screen, also dismisses the
        // progress dialog unless a balance request is in flight.
        focusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                if (hasFocus && disableDialog) {
                    dismissDialog("progress_dialog");
                }
            }
        };
        viewTreeObserver.addOnWindowFocusChangeListener(focusListener);
        imgSync = view.findViewById(R.id.img_sync);
        // Opens the synchronization chooser from the sync icon, which is made visible only for
        // non-bank clients, passing the social card number from the user-data reply.
        imgSync.setOnClickListener(v -> {
            if (getContext() != null) {
                Intent intent = new Intent(getContext(), SynchronizationChooserActivity.class);
                intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, SynchronizationOpenSource.SYNC_FLOW);
                intent.putExtra(SsnSynchronizationActivity.USER_SSN, userSsn);
                getContext().startActivity(intent);
            }
        });
        // Starts the loading chain: the dialog stays up until a handler or listener dismisses it,
        // and the user-data reply decides which branch follows.
        showDialog("progress_dialog");
        new AuthorizationManager(getContext(), this).getUserData(Helper.getAuthToken(getContext()));
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed only while the observer is alive, since calls on a dead observer
        // throw.
        ViewTreeObserver observer = recyclerView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnDrawListener(drawListener);
            observer.removeOnWindowFocusChangeListener(focusListener);
        }
        super.onDestroyView();
    }

    public void setSuggestActionListener(SuggestActionListener suggestActionListener) {
        this.suggestActionListener = suggestActionListener;
    }

    /**
     * Routes a delete tap by item type: 4 removes an attached card, 6 and 7 remove the alias of a
     * card or an account (noting which list to reload), 10 removes a saved loan. Other types are
     * ignored.
     */
    @Override
    public void deleteItem(int type, BaseBankingType bankingType, int itemPosition, int groupPosition) {
        switch (type) {
            case 4:
                cardDelete(itemPosition, groupPosition);
                break;
            case 6:
                isAccountDelete = false;
                deleteAlias(groupPosition, ((BankCardModel) bankingType).getAccount());
                break;
            case 7:
                isAccountDelete = true;
                deleteAlias(groupPosition, ((BankingAccountModel) bankingType).getAccountId());
                break;
            case 10:
                loanDelete(itemPosition, groupPosition);
                break;
        }
    }

    /**
     * Remembers the card before the dialog opens so later balance or terms steps can use it.
     */
    @Override
    public void leanMoreClick(AttachCardBankingModel item) {
        selectedAttachCard = item;
        DialogUtils.showBalanceNotAvailableDialog(requireActivity(), item, preferencesManager.getLanguage());
    }

    /**
     * Uses request code 253 instead of the normal delete code, so the reply goes to the branch
     * that opens the attach-card screen rather than the one that edits the list.
     */
    @Override
    public void attachAndRemove(String bindingId) {
        showDialog("progress_dialog");
        apiManager.removeBankCard(Helper.getAuthToken(requireContext()), bindingId, 253);
    }

    @Override
    public void displayBalanceClick(AttachCardBankingModel item, int selectedItemPosition, int selectedSectionPosition) {
        if (!isAlreadyClicked) {
            showDialog("progress_dialog");
            disableDialog = false;
            isAlreadyClicked = true;
            this.selectedSectionPosition = selectedSectionPosition;
            this.selectedItemPosition = selectedItemPosition;
            selectedAttachCard = item;
            if (!(bankingViewModel.getPaymentSourceByBindingIdLiveData().getValue() instanceof Loading)) {
                bankingViewModel.getPaymentSourceByBindingId(item.getBindingId());
            }
        }
    }

    @Override
    public void itemClick(boolean isAddItem, int type, BaseBankingType bankingType, int itemPosition, int groupPosition) {

        // Add tiles carry the code given to addNewItem: 4 attach card, 6 order card, 10 add saved
        // loan, 11 open account, 12 apply for loan, 13 open deposit, 15 credit line.
        if (isAddItem) {
            switch (type) {
                case 4:
                    Intent intentAttachCard = new Intent(getContext(), AttachCardActivity.class);
                    startActivity(intentAttachCard);
                    break;
                case 6:
                    // Ordering a card is blocked by the document check for every user, not only
                    // bank clients.
                    if (isUserExpiredDocument) {
                        Intent intentOrder = new Intent(getContext(), OrderBankCardChooserActivity.class);
                        startActivity(intentOrder);
                    } else {
                        showInfoAlert(getString(R.string.expired_document_info_key));
                    }
                    break;
                case 10:
                    Intent intentAddLoan = new Intent(getContext(), AddGroupActivity.class);
                    intentAddLoan.putExtra("pos_extra", 2);
                    startActivity(intentAddLoan);
                    break;
                case 11:
                    // Stores an empty value under this key before either branch, so the
                    // account-opening screen always starts from a cleared entry.
                    PreferenceUtil.writeValue(getContext(), "openAccountSelectedInfo", "");
                    // Bank clients must pass the document check; non-clients go straight to the
                    // account-opening screen.
                    if (isBankClient) {
                        if (isUserExpiredDocument) {
                            Intent intentOpenAccount = new Intent(getContext(), OpenBankAccountActivity.class);
                            startActivity(intentOpenAccount);
                        } else {
                            showInfoAlert(getString(R.string.expired_document_info_key));
                        }
                    } else {
                        Intent intentOpenAccount = new Intent(getContext(), OpenBankAccountActivity.class);
                        startActivity(intentOpenAccount);
                    }
                    break;
                case 12:
                    // The remote config flag is checked first; when it is off, the unavailable
                    // message is shown whatever the client status.
                    if (Helper.getApplicationConfig(getContext()).isRocketLoanEnabled()) {
                        if (isBankClient) {
                            if (isUserExpiredDocument) {
                                Intent intentLoanInfo = new Intent(getContext(), ApplyLoanInfoActivity.class);
                                intentLoanInfo.putExtra(IS_FROM_BANKING_PAGE, true);
                                startActivity(intentLoanInfo);
                            } else {
                                showInfoAlert(getString(R.string.expired_document_info_key));
                            }
                        } else {
                            Intent intentLoanInfo = new Intent(getContext(), ApplyLoanInfoActivity.class);
                            intentLoanInfo.putExtra(IS_FROM_BANKING_PAGE, true);
                            startActivity(intentLoanInfo);
                        }
                    } else {
                        showInfoAlert(getString(R.string.rocket_loan_unavailable_message_key));
                    }
                    break;
                case 13:
                    // Non-clients cannot open a deposit directly; confirming the dialog starts
                    // synchronization with OPEN_DEPOSIT as its source.
                    if (isBankClient) {
                        if (isUserExpiredDocument) {
                            Intent intentDeposit = new Intent(getContext(), BankDepositActivity.class);
                            intentDeposit.putExtra(IS_FROM_BANKING_PAGE, true);
                            startActivity(intentDeposit);
                        } else {
                            showInfoAlert(getString(R.string.expired_document_info_key));
                        }
                    } else {
                        String message = getString(R.string.verify_identity_info_key);
                        showConfirmDialog(message, getString(R.string.ok_key), getString(R.string.cancel_key), (dialogInterface, i) -> {
                            Intent intent = new Intent(getContext(), SynchronizationChooserActivity.class);
                            intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, SynchronizationOpenSource.OPEN_DEPOSIT);
                            startActivity(intent);
                        });
                    }
                    break;
                case 15:
                    // Same gating as loans: config flag first, then the document check for bank
                    // clients only.
                    if (Helper.getApplicationConfig(getContext()).isCreditLineEnabled()) {
                        if (isBankClient) {
                            if (isUserExpiredDocument) {
                                Intent intentCreditLine = new Intent(getContext(), CreditLineInfoActivity.class);
                                intentCreditLine.putExtra(IS_FROM_BANKING_PAGE, true);
                                startActivity(intentCreditLine);
                            } else {
                                showInfoAlert(getString(R.string.expired_document_info_key));
                            }
                        } else {
                            Intent intentCreditLine = new Intent(getContext(), CreditLineInfoActivity.class);
                            intentCreditLine.putExtra(IS_FROM_BANKING_PAGE, true);
                            startActivity(intentCreditLine);
                        }
                    } else {
                        showInfoAlert(getString(R.string.credit_line_unavailable_message_key));
                    }
                    break;
            }
        } else {
            // Regular item taps open the detail screen for the item's type, passing its id or
            // model.
            switch (type) {
                case 1:
                    startActivity(new Intent(getContext(), OrderBankCardChooserActivity.class));
                    break;
                case 4:
                    DialogUtils.showInvalidCardDialog(requireActivity(), (AttachCardBankingModel) bankingType, this);
                    break;
                case 6:
                    // Copies the section and drops its last child, the order-card tile appended
                    // after the cards, so the details screen gets only real cards with
                    // itemPosition still matching.
                    ArrayList cardList = new ArrayList<>(bankingGroups.get(groupPosition).getChildList());
                    cardList.remove(cardList.size() - 1);
                    Intent intent = new Intent(getContext(), BankCardDetailsActivity.class);
                    intent.putExtra("currentCardPosition", itemPosition);
                    intent.putParcelableArrayListExtra("cardList", cardList);
                    startActivity(intent);
                    break;
                case 7:
                    Intent accountDetails = new Intent(getContext(), AccountDetailsActivity.class);
                    accountDetails.putExtra("currentAccountID", ((BankingAccountModel) bankingType).getAccountId());
                    startActivity(accountDetails);
                    break;
                case 8:
                    Intent deposit = new Intent(getContext(), DepositDetailsActivity.class);
                    deposit.putExtra("currentDepositId", ((BankingDepositModel) bankingType).getId());
                    startActivity(deposit);
                    break;
                case 9:
                    Intent loanDetail = new Intent(getContext(), LoanDetailsActivity.class);
                    loanDetail.putExtra("currentAccountID", ((BankingLoanModel) bankingType).getId());
                    startActivity(loanDetail);
                    break;
                case 10:
                    // Context is checked up front because the service name lookup below casts the
                    // application context to the app class.
                    Context ctx = getContext();
                    if (ctx == null) {
                        return;
                    }

                    // The loan is read from bankingGroups by position, not from the bankingType
                    // argument, so the positions must match the current list.
                    BankingMyLoanModel loanModel = (BankingMyLoanModel) bankingGroups.get(groupPosition).getChildList().get(itemPosition);
                    OnlineLoanDetailsModel loanDetails = loanModel.getCurrentItem();
                    int serviceID = loanDetails.getServiceId();
                    String agreementNumber = loanDetails.getAgreementCode();
                    String serviceName = getServiceName(ctx.getApplicationContext(), loanModel);
                    Intent intentDetails = new Intent();

                    if (loanDetails.getNextRollovers() != null && loanDetails.getNextRollovers().size() > 0) {
                        intentDetails.setClass(ctx, OnlineLoanRepaymentDetailsActivity.class);
                    } else {
                        if (loanDetails.isRepayType()) {
                            intentDetails.setClass(ctx, OnlineLoanRepaymentDetailsActivity.class);
                        } else {
                            intentDetails.setClass(ctx, OnlineLoanRepaymentDetailsActivity.class);
                        }
                    }
                    intentDetails.putExtra("loan_details", loanDetails);
                    intentDetails.putExtra("serviceName", serviceName);
                    intentDetails.putExtra("serviceId", serviceID);
                    intentDetails.putExtra("AgreementCode", agreementNumber);
                    intentDetails.putExtra("loanCompanies", true);
                    startActivity(intentDetails);
                    break;
                case 14:
                    Intent bondDetails = new Intent(getContext(), BankBondsDetailsActivity.class);
                    bondDetails.putExtra(BankBondsDetailsActivity.getEXTRA_BONDS_INFO(), (BankingBondsModel) bankingType);
                    startActivity(bondDetails);
                    break;
            }
        }
    }

    @Override
    protected String getSavedPin() {
        return new PreferencesManager(requireContext()).getPin();
    }

    /**
     * When pay-with-PIN is off, deleteAlias skips confirmation and sends the saved PIN directly.
     */
    @Override
    protected boolean isPayWithPinEnabled() {
        return new PreferencesManager(requireActivity()).getUserSettings().getPayWithPin();
    }

    /**
     * Biometrics are used only when the device check passes and the user enabled the face-id
     * setting; otherwise the PIN screen opens.
     */
    @Override
    protected void showPinConfirmation() {
        BiometricAuthenticator biometricAuthenticator = new BiometricAuthenticator(getActivity(), this);
        final UserSettings userSettings = new PreferencesManager(requireActivity()).getUserSettings();
        if (biometricAuthenticator.checkBiometric() && userSettings.getFaceIdEnable()) {
            biometricAuthenticator.startBiometric(getString(R.string.biometric_payment_title_key), getString(R.string.biometric_payment_subtitle_key));
        } else {
            openPinCodeConfirmPage();
        }
    }

    /**
     * An empty PIN, for example an empty saved PIN or a blank result extra, does nothing, so no
     * removal request is sent.
     */
    @Override
    protected void onInputDialogResult(String pin) {
        if (!Helper.isEmpty(pin)) {
            removeAlias(pin);
        }
    }

    /**
     * Started for a result so the entered PIN comes back through onActivityResult; the transition
     * animates the PIN screen in.
     */
    private void openPinCodeConfirmPage() {
        Intent intent = new Intent(getActivity(), ConfirmPinActivity.class);
        intent.putExtra(ConfirmPinActivity.getEXTRA_OPEN_APP_PIN_CONFIRM(), true);
        startActivityForResult(intent, ConfirmPinActivity.getREQUEST_CODE());
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

    }

    @Override
    protected void handleResponse(int serviceCode, JSONObject response) throws JSONException, ParseException {
        switch (serviceCode) {
            // The account is saved from this reply before branching. Bank clients continue with
            // the filtered-card request; non-clients show the sync icon and jump straight to the
            // attached-card list. Each branch also adds a "banking_opened" in-app messaging
            // trigger for status 0 or 1, and no trigger for other statuses.
            case AuthorizationManager.ID_GET_USER_DATA:
                if (response.has("IsBankClient")) {
                    Account userAccount = Helper.getAccount(response, getContext());
                    Helper.saveAccount(userAccount, getContext());
                    isBankClient = response.getBoolean("IsBankClient");
                    if (isBankClient) {
                        BankCardApiManager bankCardApiManager1 = new BankCardApiManager(getContext(), this);
                        bankCardApiManager1.getClientCardFiltered(Helper.getAuthToken(getContext()));
                        switch (userAccount.getStatus()) {
                            case 0:
                                OneSignal.getInAppMessages().addTrigger("banking_opened", "V1S");
                                break;
                            case 1:
                                OneSignal.getInAppMessages().addTrigger("banking_opened", "V3S");
                                break;
                        }
                    } else {
                        imgSync.setVisibility(View.VISIBLE);
                        bankCardApiManager.getBankCardList(Helper.getAuthToken(getContext()));
                        switch (userAccount.getStatus()) {
                            case 0:
                                OneSignal.getInAppMessages().addTrigger("banking_opened", "V1");
                                break;
                            case 1:
                                OneSignal.getInAppMessages().addTrigger("banking_opened", "V3");
                                break;
                        }
                    }
                    // Read only when "IsBankClient" is present; otherwise the document flag keeps
                    // its previous value.
                    isUserExpiredDocument = response.getBoolean("SetBankProduct");
                }
                if (response.has("SocialCard")) {
                    userSsn = response.getString("SocialCard");
                }
                break;
            case BankCardApiManager.ID_GET_CLIENT_CARD_FILTERED:
                isUserHaveRocketCard = true;
                apiManager.getClientCards(Helper.getAuthToken(getContext()));
                break;
            // Saved loans: each loan with several items is expanded into one row per item, each a
            // copy of the loan holding one current item. A loan with three items yields three
            // rows, then the add-loan tile is appended.
            case 109:
                Gson gsonMyLoan = new Gson();
                BankingMyLoanResponseModel bankingMyLoanResponseModel = gsonMyLoan.fromJson(response.toString(), BankingMyLoanResponseModel.class);
                ArrayList<BaseBankingType> strList2 = new ArrayList<>();
                for (int i = 0; i < bankingMyLoanResponseModel.getBankingMyLoanModelList().size(); i++) {
                    BankingMyLoanModel obj = bankingMyLoanResponseModel.getBankingMyLoanModelList().get(i);
                    for (int j = 0; j < obj.getItems().size(); j++) {
                        BankingMyLoanModel loan = new BankingMyLoanModel(obj);
                        loan.setCurrentItem(obj.getItems().get(j));
                        strList2.add(loan);
                    }
                }
                strList2.add(addNewItem(getString(R.string.add_loan_key), 10));
                BankingGroup loan2 = new BankingGroup("Saved Loans", strList2, 3);
                // -1 appends the group; otherwise it replaces the group whose loan was just
                // removed. Both paths then reset the marker and close the dialog.
                if (currentPositionForDelete == -1) {
                    bankingGroups.add(loan2);
                } else {
                    bankingGroups.set(currentPositionForDelete, loan2);
                    bankingAdapter.submitList(bankingGroups);
                    bankingAdapter.notifyDataSetChanged();
                }
                bankingAdapter.submitList(bankingGroups);
                bankingAdapter.notifyDataSetChanged();
                currentPositionForDelete = -1;
                dismissDialog("progress_dialog");
                setUserVisibleHint(true);
                break;
            // After a saved loan is removed, the saved-loan list is fetched again and the code 109
            // reply replaces the group at currentPositionForDelete.
            case ServicePathDataProvider.REMOVE_LOAN_SERVICE_ID:
                paymentApiManager.getMyLoans(Helper.getAuthToken(getContext()));
                break;
            case BankClientApiManger.ID_CLIENT_MOBILE_CARDS:
                Gson gsonCard = new Gson();
                BankingCardResponseModel bankingCardResponseModel = gsonCard.fromJson(response.toString(), BankingCardResponseModel.class);
                // Alias flags are updated from the full card list before the order-card tile is
                // appended.
                checkAliasCard(bankingCardResponseModel.getBankCards());
                ArrayList<BaseBankingType> strList = new ArrayList<>(bankingCardResponseModel.getBankCards());
                strList.add(addNewItem(getString(R.string.order_new_card_key), 6));
                BankingGroup card = new BankingGroup(getString(R.string.idbank_cards_key), strList, 3);
                // During loading the chain goes on to accounts; during an alias refresh the cards
                // group is replaced in place and the chain stops there.
                if (currentPositionForDelete == -1) {
                    bankingGroups.add(card);
                    apiManager.getClientAccount(Helper.getAuthToken(getContext()));
                } else {
                    bankingGroups.set(currentPositionForDelete, card);
                    bankingAdapter.submitList(bankingGroups);
                    bankingAdapter.notifyDataSetChanged();
                    currentPositionForDelete = -1;
                    dismissDialog("progress_dialog");
                }
                break;
            case BankClientApiManger.ID_CLIENT_ACCOUNTS:
                Gson gsonAccount = new Gson();
                BankingAccountResponseModel bankingAccountResponseModel = gsonAccount.fromJson(response.toString(), BankingAccountResponseModel.class);
                List<BankingAccountModel> strList1 = new ArrayList<>();
                for (int i = 0; i < bankingAccountResponseModel.getBankingAccountModelList().size(); i++) {
                    // Keeps only accounts whose category is not "19" and whose open flag is "1";
                    // only the kept accounts feed the alias flags.
                    if (!"19".equals(bankingAccountResponseModel.getBankingAccountModelList().get(i).getAccountCategory())) {
                        if ("1".equals(bankingAccountResponseModel.getBankingAccountModelList().get(i).getIsOpen())) {
                            strList1.add(bankingAccountResponseModel.getBankingAccountModelList().get(i));
                        }
                    }
                }
                checkAliasAccount(strList1);
                ArrayList<BaseBankingType> tempList = new ArrayList<>(strList1);
                tempList.add(addNewItem(getString(R.string.open_a_new_account_key), 11));
                BankingGroup account = new BankingGroup(getString(R.string.idbank_accounts_key), tempList, 3);
                if (currentPositionForDelete == -1) {
                    bankingGroups.add(account);
                    apiManager.getClientDeposit(Helper.getAuthToken(getContext()));
                } else {
                    bankingGroups.set(currentPositionForDelete, account);
                    bankingAdapter.submitList(bankingGroups);
                    bankingAdapter.notifyDataSetChanged();
                    currentPositionForDelete = -1;
                    dismissDialog("progress_dialog");
                }
                break;
            case BankClientApiManger.ID_CLIENT_DEPOSIT:
                Gson gson = new Gson();
                BankingDepositResponseModel bankingDepositResponseModel = gson.fromJson(response.toString(), BankingDepositResponseModel.class);
                List<BankingDepositModel> strList3 = new ArrayList<>();
                for (int i = 0; i < bankingDepositResponseModel.getBankingDepositModelList().size(); i++) {
                    // Only deposits with status "1" are shown; the open-deposit tile goes last,
                    // after the group is built on the same list.
                    if ("1".equals(bankingDepositResponseModel.getBankingDepositModelList().get(i).getStatus())) {
                        strList3.add(bankingDepositResponseModel.getBankingDepositModelList().get(i));
                    }
                }
                ArrayList<BaseBankingType> tempList3 = new ArrayList<>(strList3);
                BankingGroup deposit1 = new BankingGroup(getString(R.string.idbank_deposits_key), tempList3, 3);
                tempList3.add(addNewItem(getString(R.string.open_deposit_key), 13));
                bankingGroups.add(deposit1);
                apiManager.getClientBonds(Helper.getAuthToken(getContext()));
                break;
            case BankClientApiManger.ID_CLIENT_LOAN:
                Gson gson2 = new Gson();
                BankingLoanResponseModel bankingLoanResponseModel = gson2.fromJson(response.toString(), BankingLoanResponseModel.class);
                List<BankingLoanModel> strList4 = new ArrayList<>();
                for (int i = 0; i < bankingLoanResponseModel.getBankingLoanModelList().size(); i++) {
                    // Only loans with state "1" are kept, and the apply-for-loan tile is added
                    // last.
                    if ("1".equals(bankingLoanResponseModel.getBankingLoanModelList().get(i).getState())) {
                        strList4.add(bankingLoanResponseModel.getBankingLoanModelList().get(i));
                    }
                }
                ArrayList<BaseBankingType> tempList4 = new ArrayList<>(strList4);
                BankingGroup loan1 = new BankingGroup(getString(R.string.idbank_loans_key), tempList4, 3);
                tempList4.add(addNewItem(getString(R.string.apply_for_loan_key), 12));
                bankingGroups.add(loan1);
                // The loan reply is the last bank-only section; the attached-card list follows for
                // every user.
                bankCardApiManager.getBankCardList(Helper.getAuthToken(getContext()));
                // The alias suggestion opens only when some card or account allows an alias and
                // none has one enabled yet.
                if (isAliasAllowed && !isAliasEnabled) {
                    openAliasSuggestion();
                }
                break;
            case BankClientApiManger.ID_DELETE_BANK_CARD:
                getContext();
                // Removes the card at the positions recorded in cardDelete, editing the list
                // locally instead of reloading it, then clears both markers.
                bankingGroups.get(currentPositionForDelete).getChildList().remove(currentItemPositionForDelete);
                bankingAdapter.submitList(bankingGroups);
                bankingAdapter.notifyDataSetChanged();
                currentPositionForDelete = -1;
                currentItemPositionForDelete = -1;
                dismissDialog("progress_dialog");
                setUserVisibleHint(true);
                break;
            case BankClientApiManger.ID_CLIENT_ROCKET_LINE:
                Gson gson3 = new Gson();
                BankingLoanResponseModel bankingLoanResponseModel1 = gson3.fromJson(response.toString(), BankingLoanResponseModel.class);
                List<BankingLoanModel> strList5 = new ArrayList<>();
                for (int i = 0; i < bankingLoanResponseModel1.getBankingLoanModelList().size(); i++) {
                    if ("1".equals(bankingLoanResponseModel1.getBankingLoanModelList().get(i).getState())) {
                        strList5.add(bankingLoanResponseModel1.getBankingLoanModelList().get(i));
                    }
                }
                // The rocket-line section is added only when at least one item has state "1", and
                // it has no add tile, so an empty reply leaves no group.
                if (strList5.size() > 0) {
                    ArrayList<BaseBankingType> tempList5 = new ArrayList<>(strList5);
                    BankingGroup rocketLines = new BankingGroup(getString(R.string.idbank_rocket_lines_key), tempList5, 3);
                    bankingGroups.add(rocketLines);
                }
                apiManager.getClientLoan(Helper.getAuthToken(getContext()), BankLoanType.LOAN.getValue(), BankClientApiManger.ID_CLIENT_LOAN);
                break;
            // The alias removal reply triggers a reload of the list it came from.
            // currentPositionForDelete was set in removeAlias, so that handler replaces the group
            // instead of continuing the chain.
            case BankClientApiManger.ID_REMOVE_ALIAS:
                Context ctx = getContext();
                if (ctx != null) {
                    if (isAccountDelete) {
                        apiManager.getClientAccount(Helper.getAuthToken(ctx));
                    } else {
                        apiManager.getClientCards(Helper.getAuthToken(ctx));
                    }
                }
                break;
            // Bonds are shown as returned, without filtering or an add tile.
            case BankClientApiManger.ID_CLIENT_BONDS:
                Gson gson4 = new Gson();
                BankingBondsResponseModel bankingBondsResponseModel = gson4.fromJson(response.toString(), BankingBondsResponseModel.class);
                ArrayList<BaseBankingType> strList7 = new ArrayList<>(bankingBondsResponseModel.getBankingBondsModelList());
                BankingGroup bonds = new BankingGroup(getString(R.string.idbank_bonds_key), strList7, 3);
                bankingGroups.add(bonds);
                apiManager.getClientLoan(Helper.getAuthToken(getContext()), BankLoanType.CREDIT_LINE.getValue(), BankClientApiManger.ID_CLIENT_CREDIT_LINE);
                break;
            // Only credit lines with state "1" are kept and the apply tile is appended; the
            // rocket-line request follows.
            case BankClientApiManger.ID_CLIENT_CREDIT_LINE:
                Gson gson5 = new Gson();
                BankingLoanResponseModel bankingLoanResponseModel2 = gson5.fromJson(response.toString(), BankingLoanResponseModel.class);
                List<BankingLoanModel> strList6 = new ArrayList<>();
                for (int i = 0; i < bankingLoanResponseModel2.getBankingLoanModelList().size(); i++) {
                    if ("1".equals(bankingLoanResponseModel2.getBankingLoanModelList().get(i).getState())) {
                        strList6.add(bankingLoanResponseModel2.getBankingLoanModelList().get(i));
                    }
                }
                ArrayList<BaseBankingType> tempList6 = new ArrayList<>(strList6);
                BankingGroup loan3 = new BankingGroup(getString(R.string.idbank_credit_lines_key), tempList6, 3);
                tempList6.add(addNewItem(getString(R.string.apply_for_credit_line_key), 15));
                bankingGroups.add(loan3);
                apiManager.getRocketLine(Helper.getAuthToken(getContext()));
                break;
            // Reply to attachAndRemove: once the old binding is removed, the user is sent to
            // attach a card, with the extra marking a start from the suggestion flow.
            case 253:
                dismissDialog("progress_dialog");
                startActivity(new Intent(getContext(), AttachCardActivity.class).putExtra("isFromSuggestPageExtra", true));
                break;
            case BankCardApiManager.ID_GET_BANK_CARD_LIST:
                // Non-bank clients get no bank section replies, so on first load their placeholder
                // sections are added here, each with only its add tile, in the order cards,
                // accounts, deposits, credit lines, loans, before the attached cards.
                if (!isBankClient) {
                    if (currentPositionForDelete == -1) {
                        addOrderCardHeader();
                        openAccountSection();
                        openDepositSection();
                        openCreditLineSection();
                        openLoanSection();
                    }
                }
                // Parsed with a custom Gson so BankCardType fields go through
                // BankCardTypeSerializer.
                AttachCardBankingResponseModel attachCardBankingResponseModel = parseResponse(response);
                ArrayList<BaseBankingType> list = new ArrayList<>(attachCardBankingResponseModel.getBankCards());
                list.add(addNewItem(getString(R.string.attach_new_card_key), 4));
                BankingGroup bankCard = new BankingGroup(getString(R.string.attached_cards_key), list, 3);
                if (currentPositionForDelete == -1) {
                    bankingGroups.add(bankCard);
                    bankingAdapter.submitList(bankingGroups);
                    bankingAdapter.notifyDataSetChanged();
                    // Only non-clients may see the attach-card suggestion; the argument tells it
                    // whether the user has no attached cards.
                    if (!isBankClient)
                        openAttachCardSuggestion(attachCardBankingResponseModel.getBankCards().isEmpty());
                    setUserVisibleHint(true);
                } else {
                    bankingGroups.set(currentPositionForDelete, bankCard);
                    bankingAdapter.submitList(bankingGroups);
                    bankingAdapter.notifyDataSetChanged();
                    currentPositionForDelete = -1;
                    dismissDialog("progress_dialog");
                    setUserVisibleHint(true);
                }

                break;
            default:
                break;
        }

    }

    /**
     * These four helpers and addOrderCardHeader each append a section holding only its add tile,
     * matching what onError adds when that section's request fails.
     */
    private void openCreditLineSection() {
        ArrayList<BaseBankingType> addLine = new ArrayList<>();
        addLine.add(addNewItem(getString(R.string.apply_for_credit_line_key), 15));
        BankingGroup deposit = new BankingGroup(getString(R.string.idbank_credit_lines_key), addLine, 3);
        bankingGroups.add(deposit);
    }

    private void openAccountSection() {
        ArrayList<BaseBankingType> openAccount = new ArrayList<>();
        openAccount.add(addNewItem(getString(R.string.open_a_new_account_key), 11));
        BankingGroup account = new BankingGroup(getString(R.string.idbank_accounts_key), openAccount, 3);
        bankingGroups.add(account);
    }

    private void openLoanSection() {
        ArrayList<BaseBankingType> addLoan = new ArrayList<>();
        addLoan.add(addNewItem(getString(R.string.apply_for_loan_key), 12));
        BankingGroup loan = new BankingGroup(getString(R.string.idbank_loans_key), addLoan, 3);
        bankingGroups.add(loan);
    }

    private void openDepositSection() {
        ArrayList<BaseBankingType> addDeposit = new ArrayList<>();
        addDeposit.add(addNewItem(getString(R.string.open_deposit_key), 13));
        BankingGroup deposit = new BankingGroup(getString(R.string.idbank_deposits_key), addDeposit, 3);
        bankingGroups.add(deposit);
    }

    private void addOrderCardHeader() {
        ArrayList<BaseBankingType> addOrder = new ArrayList<>();
        addOrder.add(addNewItem(getString(R.string.order_new_card_key), 6));
        BankingGroup order = new BankingGroup(getString(R.string.idbank_cards_key), addOrder, 3);
        bankingGroups.add(order);
    }

    /**
     * Appends a wallet group built from the stored account's id and balance; with no stored
     * account nothing is added.
     */
    private void addWalletItem() {
        Account account = Helper.getAccount(getContext());
        if (account != null) {
            BankinWalletGroup wallet = new BankinWalletGroup(account.getAccountId(), String.valueOf(account.getBalance()), 2);
            bankingGroups.add(wallet);
        }
    }

    @Override
    public void addAliasOrChange(int type, boolean isMobileChange, BaseBankingType item, int itemPosition, int groupPosition) {
        Intent intent = new Intent(getContext(), AssignOrChangeAliasActivity.class);
        String account = null;
        String phone = null;
        switch (type) {
            case 6:
                BankCardModel card = (BankCardModel) item;
                account = card.getAccount();
                phone = card.getPhone();
                break;
            case 7:
                BankingAccountModel accountModel = (BankingAccountModel) item;
                account = accountModel.getAccountId();
                phone = accountModel.getPhone();
                break;
        }
        intent.putExtra("extraAccountId", account);
        intent.putExtra("extraIsChangeMobileNumber", isMobileChange);
        if (isMobileChange) {
            intent.putExtra("extraVerifiedPhone", phone);
        }
        startActivity(intent);
    }

    /**
     * Positions are recorded only after the user confirms, so cancelling leaves the markers at -1.
     */
    private void cardDelete(int item, int group) {
        String message = getString(R.string.delete_card_message_key);
        showYesNoDialog(getString(R.string.info_key), message, (dialogInterface, i) -> {
            Context ctx = getContext();
            if (ctx == null) {
                return;
            }

            currentPositionForDelete = group;
            currentItemPositionForDelete = item;
            AttachCardBankingModel model = (AttachCardBankingModel) bankingGroups.get(group).getChildList().get(item);
            showDialog("progress_dialog");
            apiManager.removeBankCard(Helper.getAuthToken(ctx), model.getBindingId(), BankClientApiManger.ID_DELETE_BANK_CARD);

        }, (dialogInterface, i) -> {
        });
    }


    /**
     * The group and account id are stored for removeAlias, which runs later once the PIN arrives
     * by biometric, the PIN screen or the saved PIN.
     */
    private void deleteAlias(int group, String accountId) {
        String message = getString(R.string.remove_alias_message_key);
        showYesNoDialog(getString(R.string.info_key), message, (dialogInterface, i) -> {
            currentGroupPosition = group;
            currentAccountId = accountId;
            if (isPayWithPinEnabled()) {
                showPinConfirmation();
            } else {
                onInputDialogResult(getSavedPin());
            }
        }, (dialogInterface, i) -> {
        });
    }

    /**
     * Only the second callback acts. It records the group for the refresh after removal and
     * removes the current item's memo id.
     */
    private void loanDelete(int item, int group) {
        String message = getString(R.string.delete_loan_message_key);
        DialogUtils.showCustomDialog(getActivity(), DialogUtils.DialogType.DIALOG_INFO,
                message, getString(R.string.no_key),
                getString(R.string.yes_key), positiveButton -> {

                },
                positiveButton -> {
                    currentPositionForDelete = group;
                    BankingMyLoanModel loan = (BankingMyLoanModel) bankingGroups.get(group).getChildList().get(item);
                    showDialog("progress_dialog");
                    paymentApiManager.removeLoanFromMyLoans(Helper.getAuthToken(getContext()), loan.getCurrentItem().getMemoId());
                });
    }

    /**
     * Setting currentPositionForDelete here turns the following card or account reload into an
     * in-place replacement of the alias's group.
     */
    private void removeAlias(String pin) {
        showDialog("progress_dialog");
        Context ctx = getContext();
        if (ctx != null) {
            currentPositionForDelete = currentGroupPosition;
            apiManager.removeAlias(Helper.getAuthToken(ctx), currentAccountId, pin);
        }
    }

    /**
     * Each loop stops at the first match and only ever sets a flag to true, so an earlier call's
     * true value is never cleared.
     */
    private void checkAliasCard(List<BankCardModel> result) {

        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getIsAliasAllowed()) {
                isAliasAllowed = true;
                break;
            }
        }
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getIsAliasEnabled()) {
                isAliasEnabled = true;
                break;
            }
        }
    }

    private void checkAliasAccount(List<BankingAccountModel> result) {

        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getIsAliasAllowed()) {
                isAliasAllowed = true;
                break;
            }
        }
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getIsAliasEnabled()) {
                isAliasEnabled = true;
                break;
            }
        }
    }

    /**
     * Builds an add tile whose constructor code is the type later given to itemClick and
     * deleteItem, e.g. 13 for open deposit, while setType gets the fixed value 5.
     */
    private BaseBankingType addNewItem(String title, int type) {
        BankAddItem bankAddItem = new BankAddItem(type);
        bankAddItem.setItemTitle(title);
        bankAddItem.setType(5);
        return bankAddItem;
    }

    /**
     * Shows the alias suggestion when no timestamp is stored under "userAliasSuggestion" (-1) or
     * when availableViewSuggest allows it with a window of 604800000 ms, i.e. seven days.
     */
    private void openAliasSuggestion() {
        InfoViewTimeoutCalculator suggestionTimer = new InfoViewTimeoutCalculator();
        long suggestionTime = PreferenceUtil.readLong(getContext(), "userAliasSuggestion", -1);
        if (suggestionTime == -1 || suggestionTimer.availableViewSuggest(604800000L, suggestionTime)) {
            suggestFragment = SuggestionFragmentNew.newInstance(new SuggestionData(
                            getString(R.string.alias_suggestion_view_title_key),
                            getString(R.string.alias_suggestion_view_info_key),
                            "",
                            new ArrayList<>(),
                            R.drawable.alias_suggestion,
                            getString(R.string.ok_got_it_key),
                            "",
                            false,
                            "userAliasSuggestion", false, null, null,
                            null)
            );
            // Every button of the alias suggestion only closes it; no screen is opened from here.
            suggestFragment.setCloseFragmentSuggestion(new SuggestionFragmentNew.CloseFragmentSuggestion() {
                @Override
                public void moreButtonAction() {
                    closeSuggestionPage();
                }

                @Override
                public void confirmButtonAction() {
                    closeSuggestionPage();
                }

                @Override
                public void closeSuggestionPage() {
                    if (openFragmentListener != null)
                        openFragmentListener.closeFragment();
                }
            });
            dismissDialog("progress_dialog");
            if (openFragmentListener != null)
                openFragmentListener.openFragment(suggestFragment, SuggestionFragmentNew.getSUGGESTION_FRAGMENT_TAG(), true, true, true);
        }
    }

    /**
     * Picks the loan title for the app language, "en" or "ru", with the Armenian title for any
     * other value. An empty or null title falls back to Armenian too: language "ru" with an empty
     * Russian title gives the Armenian one.
     */
    private String getServiceName(@NonNull Context context, BankingMyLoanModel loanService) {
        String serviceName;
        IdramApp app = ((IdramApp) context);
        switch (app.getUserLanguage()) {
            case "en":
                serviceName = loanService.getTitleEn();
                break;
            case "ru":
                serviceName = loanService.getTitleRu();
                break;
            default:
                serviceName = loanService.getTitleAm();
                break;
        }

        if (serviceName == null || serviceName.length() == 0) {
            serviceName = loanService.getTitleAm();
        }

        return serviceName;
    }

    /**
     * Same timing rule as the alias suggestion but keyed "userAttachSuggestion" with an 86400000
     * ms (one day) window; nothing opens when getSuggestionData returns null.
     */
    private void openAttachCardSuggestion(boolean isDownload) {
        InfoViewTimeoutCalculator suggestionTimer = new InfoViewTimeoutCalculator();
        long suggestionTime = PreferenceUtil.readLong(getContext(), "userAttachSuggestion", -1);
        if (suggestionTime == -1 || suggestionTimer.availableViewSuggest(86400000L, suggestionTime)) {
            SuggestionData suggestData = getSuggestionData(isDownload);
            if (suggestData != null) {
                suggestFragment = SuggestionFragmentNew.newInstance(suggestData
                );
                setSuggestionListener();
                dismissDialog("progress_dialog");
                if (openFragmentListener != null)
                    openFragmentListener.openFragment(suggestFragment, SuggestionFragmentNew.getSUGGESTION_FRAGMENT_TAG(), true, true, false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The listener is attached again on resume so the suggestion's buttons call back into this
     * fragment instance.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (suggestFragment != null) {
            setSuggestionListener();
        }
    }

    private void setSuggestionListener() {
        // Confirming closes the suggestion and opens the attach-card screen; the other buttons
        // only close it.
        suggestFragment.setCloseFragmentSuggestion(new SuggestionFragmentNew.CloseFragmentSuggestion() {
            @Override
            public void moreButtonAction() {
                closeSuggestionPage();
            }

            @Override
            public void confirmButtonAction() {
                closeSuggestionPage();
                Intent intent = new Intent(requireContext(), AttachCardActivity.class);
                intent.putExtra("isFromSuggestPageExtra", true);
                startActivity(intent);
            }

            @Override
            public void closeSuggestionPage() {
                if (openFragmentListener != null)
                    openFragmentListener.closeFragment();
            }
        });
    }

    /**
     * Content depends on account status. Status 0 always gets a title, a description and three
     * bullet lines chosen by the config flag isJuly1Active. Status 1 or 2 gets a title, a message
     * and a description only when isDownload is true, i.e. no attached cards, and returns null
     * otherwise. Any other status yields empty texts.
     */
    private SuggestionData getSuggestionData(boolean isDownload) {

        String title = "";
        String description = "";
        String message = "";
        List<String> list = new ArrayList<>();

        int status = Helper.getAccount(requireContext()).getStatus();

        switch (status) {
            case 0:
                title = getString(R.string.take_minute_to_attach_card);

                if (Helper.getApplicationConfig(requireContext()).isJuly1Active()) {
                    description = getString(R.string.attach_armenian_card_and_verify_your_identity_at_idram_info_key);
                    list.add(getString(R.string.upgrade_status_accecc_info_1_key));
                    list.add(getString(R.string.upgrade_status_accecc_info_2_key));
                    list.add(getString(R.string.upgrade_status_accecc_info_3_key));
                } else {
                    description = getString(R.string.attach_armenian_card_and_become_premium_user_info_key);

                    list.add(getString(R.string.suggestion_premium_status_first_privilege_key));
                    list.add(getString(R.string.suggestion_premium_status_second_privilege_key));
                    list.add(getString(R.string.suggestion_premium_status_third_privilege_key));

                }
                break;
            case 1:
            case 2:
                if (!isDownload)
                    return null;
                title = getString(R.string.take_minute_to_attach_card);
                message = getString(R.string.feel_simple_fast_convenient_transaction_experience_key);
                description = Helper.getApplicationConfig(requireContext()).isJuly1Active() ?
                        getString(R.string.attach_your_armenian_international_card_info_key) :
                        getString(R.string.attach_armenian_international_card_info_key);
                break;

        }

        return new SuggestionData(
                title,
                description,
                message,
                list,
                R.drawable.upgrade_premium_image,
                getString(R.string.ok_lets_do_key),
                getString(R.string.not_now_key),
                false,
                "userAttachSuggestion", false, null, null,
                null);


    }

    /**
     * Registers BankCardTypeSerializer for BankCardType so those fields are read with the custom
     * adapter instead of default Gson mapping.
     */
    private AttachCardBankingResponseModel parseResponse(JSONObject response) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(BankCardType.class, new BankCardTypeSerializer());
        Gson customGson = gsonBuilder.create();
        return customGson.fromJson(response.toString(), AttachCardBankingResponseModel.class);
    }


}
