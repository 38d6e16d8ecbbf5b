/*
 * Shows a list of payment sources (accounts, cards, card bindings, wallet) for the user to pick
 * from, and reports the pick to an OnBankCardActionListener. The arguments read in onCreate decide
 * which kinds of source and which currencies are requested. Each onResume clears paymentSources
 * and asks the server again. handleResponse refills that same list, which the adapter holds, and
 * then redraws. Every pick goes through showDefaultSourceAlert, which may save it as the user's
 * default before running the callback; an unverified card instead opens a dialog that deletes its
 * binding and then opens AttachCardActivity.
 */
package am.imwallet.android.activity.bankcard;

import am.idram.library.payment_screen.data.CardVerificationType;
import am.idram.library.util.CardVerificationListener;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClientTabs;
import am.imwallet.android.activity.bankcard.event.BankCardsListLoadedEvent;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.api.BankClientApiManger;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.BankCardListResponseModel;
import am.imwallet.android.data.BankCardModel;
import am.imwallet.android.data.BankCardType;
import am.imwallet.android.data.PaymentSourceType;
import am.imwallet.android.data.UserDefaultPayment;
import am.imwallet.android.data.banking.AttachCardBankingModel;
import am.imwallet.android.data.banking.PaymentSource;
import am.imwallet.android.data.orderCard.CardFiltredData;
import am.imwallet.android.data.serializer.BankCardTypeSerializer;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.EventBus;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.UserPaymentUtilKt;
import am.imwallet.android.view.adapter.BankCardRecyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's item listener, and the positions it receives index paymentSources:
 * onMainItemChoose handles card bindings and the wallet row, and onIdBankCardChoose handles IDBANK
 * cards and accounts.
 */
public class BankCardListFragment extends ApiClientTabs<BankCardApiManager> implements BankCardRecyclerAdapter.ItemChooseListener {

    /**
     * Argument keys read in onCreate. newInstance sets only some of them, so EXTRA_TYPE_LIST,
     * EXTRA_CREDIT_CARD_CHOOSER and the two no-account keys keep their defaults (null, false and
     * resource strings) unless a caller builds the Bundle itself.
     */
    public static final String EXTRA_DEMAND_ACCOUNT_ENABLE = "demandAccountsEnabled";
    public static final String EXTRA_CURRENT_ACCOUNT_ENABLE = "currentAccountsEnabled";
    public static final String EXTRA_CARD_ENABLE = "cardsEnabled";
    public static final String EXTRA_BINDING_ENABLE = "bindingEnabled";
    public static final String EXTRA_WALLET_ENABLE = "walletEnabled";
    public static final String EXTRA_CURRENCY_LIST = "currencyList";
    public static final String EXTRA_TYPE_LIST = "typeList";
    public static final String EXTRA_WINDOW_TITLE = "window_title_extra";
    public static final String EXCLUDE_PAYMENT_SOURCE = "excludePaymentSource";
    public static final String EXTRA_CREDIT_CARD_CHOOSER = "extraCreditCardChooser";
    public static final String EXTRA_DEFAULT_VALUE_AVAILABLE = "extraDefaultValueAvailable";
    public static final String EXTRA_NO_ACCOUNT_INFO_TITLE = "noAccountInfoTitle";
    public static final String EXTRA_NO_ACCOUNT_INFO = "noAccountInfo";

    protected RecyclerView recyclerView;
    protected OnBankCardActionListener actionListener;
    /**
     * Filled only by the 1110000001 response and trimmed by the 1110000002 response; it is posted
     * on the EventBus, while the adapter shows paymentSources instead.
     */
    private List<BankCardModel> bankCards = new ArrayList<>();
    private BankCardRecyclerAdapter adapter;
    private boolean demandAccountEnable;
    private boolean currentAccountEnable;
    private boolean cardsEnable;
    private boolean bindingEnable;
    private boolean walletEnable;
    private ArrayList<String> currencyList;
    private ArrayList<String> typeList;
    private BankCardModel cardToDelete;
    private String windowTitle;
    /**
     * The same instance is handed to the adapter in onViewCreated, so it is cleared and refilled
     * in place rather than replaced.
     */
    private List<PaymentSource> paymentSources = new ArrayList<>();
    /**
     * Account number to leave out of the list; it is an empty string when the argument is missing,
     * which turns the filter off.
     */
    private String excludePaymentSourceNumber;
    private boolean isCreditLineChooser;
    private boolean isDefaultEnable;
    private String noAccountInfoTitle;
    private String noAccountInfo;
    private TextView txtNoAccountInfo;
    private TextView txtNoAccountTitle;
    private LinearLayout layNoAccount;

    /**
     * Disables itself first, so a second press during the exit passes on to the activity. While
     * the fragment is still added, it removes the fragment with a slide-down animation, pops the
     * back stack and hides the keyboard.
     */
    protected OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            setEnabled(false);
            if (!isAdded()) {
                return;
            }
            FragmentManager fm = getParentFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down);
            ft.remove(BankCardListFragment.this);
            ft.commit();
            fm.popBackStack();
            Helper.closeKeyboard(requireContext(), getView());
        }
    };

    /**
     * The answer comes back with request code 253, which handleResponse turns into opening
     * AttachCardActivity.
     */
    private void deleteBankCard(String id) {
        new BankClientApiManger(requireContext(), this)
                .removeBankCard(Helper.getAuthToken(requireContext()), id, 253);
    }

    /**
     * paymentSource becomes the excluded account number, and the five flags choose which kinds of
     * source getPaymentSources asks for.
     */
    public static BankCardListFragment newInstance(boolean demandAccountEnable, boolean currentAccountEnable,
                                                   boolean cardsEnable, boolean bindingEnable, boolean walletEnable,
                                                   ArrayList<String> currencyList, String paymentSource,
                                                   @Nullable String windowTitle, boolean extraDefaultValueEnable) {
        BankCardListFragment fragment = new BankCardListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("demandAccountsEnabled", demandAccountEnable);
        bundle.putBoolean("currentAccountsEnabled", currentAccountEnable);
        bundle.putBoolean("cardsEnabled", cardsEnable);
        bundle.putBoolean("bindingEnabled", bindingEnable);
        bundle.putBoolean("walletEnabled", walletEnable);
        bundle.putStringArrayList("currencyList", currencyList);
        bundle.putString("window_title_extra", windowTitle);
        bundle.putString("excludePaymentSource", paymentSource);
        bundle.putBoolean(EXTRA_DEFAULT_VALUE_AVAILABLE, extraDefaultValueEnable);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registers BankCardTypeSerializer so that card type fields map to BankCardType, and parses
     * the JSON text of the whole response.
     */
    private BankCardListResponseModel parseResponse(JSONObject responseObj) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(BankCardType.class, new BankCardTypeSerializer());
        return gsonBuilder.create().fromJson(responseObj.toString(), BankCardListResponseModel.class);
    }

    /**
     * Shows no dialog. When defaults are enabled and a stored account with a non-empty id exists,
     * it saves the pick as the user's default. The listener then runs synchronously in every case,
     * so the selection goes ahead even when nothing is saved.
     */
    private void showDefaultSourceAlert(String id, PaymentSourceType type, String currency, String url,
                                        DefaultPaymentChooserListener listener) {
        if (isDefaultEnable) {
            UserDefaultPayment defaultPayment = new UserDefaultPayment(id, type, currency, url);
            Account localAccount = Helper.getAccount(getContext());

            if (localAccount != null && !TextUtils.isEmpty(localAccount.getAccountId())) {
                UserPaymentUtilKt.setUserPaymentDefaultValue(localAccount, getContext(), defaultPayment);
            }
        }

        if (listener != null) listener.onPaymentChoose();
    }

    @Override
    protected BankCardApiManager createApiManager() {
        return new BankCardApiManager(getContext(), this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_bank_cards_list, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity becomes the listener if it implements the interface; otherwise
        // setOnBankCardActionListener has to be called, or every pick is ignored.
        if (context instanceof OnBankCardActionListener) {
            actionListener = (OnBankCardActionListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added without a lifecycle owner, so onDetach removes it from the dispatcher so later
        // back presses skip this fragment.
        requireActivity().getOnBackPressedDispatcher().addCallback(backPressedCallback);
        // With no arguments at all, every flag stays false (including isDefaultEnable), the lists
        // stay null and both no-account texts stay null.
        Bundle extras = getArguments();
        if (extras != null) {
            demandAccountEnable = extras.getBoolean(EXTRA_DEMAND_ACCOUNT_ENABLE, false);
            currentAccountEnable = extras.getBoolean(EXTRA_CURRENT_ACCOUNT_ENABLE, false);
            cardsEnable = extras.getBoolean(EXTRA_CARD_ENABLE, false);
            bindingEnable = extras.getBoolean(EXTRA_BINDING_ENABLE, false);
            walletEnable = extras.getBoolean(EXTRA_WALLET_ENABLE, false);
            currencyList = extras.getStringArrayList(EXTRA_CURRENCY_LIST);
            typeList = extras.getStringArrayList(EXTRA_TYPE_LIST);
            windowTitle = extras.getString(EXTRA_WINDOW_TITLE);
            excludePaymentSourceNumber = extras.getString(EXCLUDE_PAYMENT_SOURCE, "");
            isCreditLineChooser = extras.getBoolean(EXTRA_CREDIT_CARD_CHOOSER, false);
            // Defaults to true when the key is missing, unlike every other flag here.
            isDefaultEnable = extras.getBoolean(EXTRA_DEFAULT_VALUE_AVAILABLE, true);

            // Custom texts are used only when both keys are present; if only one key is given,
            // both texts fall back to the resource strings.
            if (extras.containsKey(EXTRA_NO_ACCOUNT_INFO_TITLE) && extras.containsKey(EXTRA_NO_ACCOUNT_INFO)) {
                noAccountInfoTitle = extras.getString(EXTRA_NO_ACCOUNT_INFO_TITLE);
                noAccountInfo = extras.getString(EXTRA_NO_ACCOUNT_INFO);
            } else {
                noAccountInfoTitle = getString(R.string.payment_source_no_accounts_info_title_key);
                noAccountInfo = getString(R.string.payment_source_no_accounts_info_key);
            }
        }
    }

    @Override
    public void onDetach() {
        // Undoes the addCallback made in onCreate, and drops the listener so that later callbacks
        // do nothing.
        backPressedCallback.setEnabled(false);
        backPressedCallback.remove();
        this.actionListener = null;
        super.onDetach();
    }

    @Override
    public void onError(int requestCode, int resultCode, Exception e) {
        // A failed request 62 only redraws the list, as a successful one does; every other failure
        // goes to the base handling.
        if (requestCode == 62) {
            adapter.notifyDataSetChanged();
        } else {
            super.onError(requestCode, resultCode, e);
        }
    }

    @Override
    public void onIdBankCardChoose(int position, boolean isDebitCard) {
        if (actionListener != null) {
            CardFiltredData cardFilterData = new CardFiltredData();
            PaymentSource ps = paymentSources.get(position);
            cardFilterData.setBalance(ps.getBalance());
            cardFilterData.setBankAccount(ps.getAccountNumber());
            cardFilterData.setCardNumber(isDebitCard ? ps.getCardId() : ps.getAccountNumber());
            cardFilterData.setExpiryDate(ps.getExpiryDate());
            cardFilterData.setUrl(ps.getImageUrl());
            cardFilterData.setCurrency(ps.getCurrency());
            String id = isDebitCard ? ps.getCardId() : ps.getAccountNumber();
            PaymentSourceType type = isDebitCard ? PaymentSourceType.TYPE_IDBANK_CARD : PaymentSourceType.TYPE_IDBANK_ACCOUNT;
            // onItemSelected fires before onIDBankCardSelected, and both run after any default has
            // been stored.
            showDefaultSourceAlert(id, type, cardFilterData.getCurrency(), cardFilterData.getUrl(), () -> {
                actionListener.onItemSelected(paymentSources.get(position));
                actionListener.onIDBankCardSelected(cardFilterData, isDebitCard);
            });
        }
    }

    @Override
    public void onMainItemChoose(int position) {
        if (actionListener != null) {
            if (position >= 0) {
                PaymentSource bankCard = paymentSources.get(position);

                // Only VERIFIED cards can be selected; they are stored as TYPE_ATTACH_CARD, in the
                // amd_key currency and with no image url.
                if (bankCard.getCardVerificationType() == CardVerificationType.VERIFIED) {
                    BankCardModel card = new BankCardModel();
                    card.setBindingId(bankCard.getBindingId());
                    card.setCardName(bankCard.getAccountCategoryName());
                    card.setCardNumberTail(bankCard.getCardId());
                    card.setExpiry(bankCard.getExpiryDate());
                    card.setCardType(bankCard.getCardType());
                    card.setCardVerificationType(bankCard.getCardVerificationType().getValue());
                    showDefaultSourceAlert(bankCard.getBindingId(),
                            PaymentSourceType.TYPE_ATTACH_CARD,
                            getString(R.string.amd_key), "", () -> actionListener.onBankCardSelected(card));
                } else {
                    // Any other verification type opens the invalid-card dialog. Choosing to
                    // attach again shows progress and deletes this binding, and the 253 response
                    // then leads to AttachCardActivity.
                    AttachCardBankingModel bankingCard = new AttachCardBankingModel();
                    bankingCard.setBindingId(bankCard.getBindingId());
                    bankingCard.setCardName(bankCard.getAccountCategoryName());
                    bankingCard.setCardNumberTail(bankCard.getCardId());
                    bankingCard.setExpiry(bankCard.getExpiryDate());
                    bankingCard.setCardType(bankCard.getCardType());
                    bankingCard.setCardVerificationType(bankCard.getCardVerificationType().getValue());
                    DialogUtils.showInvalidCardDialog(requireActivity(), bankingCard, new CardVerificationListener() {
                        @Override
                        public void attachAndRemove(@NonNull String bindingId) {
                            showDialog("progress_dialog");
                            deleteBankCard(bindingId);
                        }
                    });
                }
            } else {
                showDefaultSourceAlert("", PaymentSourceType.TYPE_WALLET, "", "",
                        () -> actionListener.onBankCardSelected(null));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume so that the new response replaces the previous entries instead
        // of adding to them.
        paymentSources.clear();
        if (getContext() != null && Helper.isConnected(getContext())) {
            showDialog("progress_dialog");

            // Credit-line mode ignores the source-kind flags and the currency and type filters.
            if (isCreditLineChooser) {
                new BankClientApiManger(getContext(), this)
                        .getClientCreditLineCards(Helper.getAuthToken(getContext()));
            } else {
                apiManager.getPaymentSources(demandAccountEnable, currentAccountEnable, cardsEnable,
                        bindingEnable, walletEnable, Helper.getAuthToken(getContext()), currencyList, typeList);
            }
        } else {
            // Offline, the resource texts are shown even when custom ones were passed.
            // noAccountInfo is also overwritten for later empty responses, while the title field
            // keeps its value.
            txtNoAccountTitle.setText(getString(R.string.payment_source_no_accounts_info_title_key));
            noAccountInfo = getString(R.string.payment_source_no_accounts_info_key);
            txtNoAccountInfo.setText(noAccountInfo);
            layNoAccount.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Closing passes null, the same result as picking the wallet row but without storing a
        // default.
        view.findViewById(R.id.btn_close).setOnClickListener(v -> actionListener.onBankCardSelected(null));

        recyclerView = view.findViewById(R.id.bank_cards_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new BankCardRecyclerAdapter(getContext(), paymentSources, isDefaultEnable);
        adapter.setItemChooseListener(this);
        recyclerView.setAdapter(adapter);

        TextView titleView = view.findViewById(R.id.window_title_label);
        // A null or empty windowTitle falls back to the generic select-payment-method string.
        String title = !TextUtils.isEmpty(windowTitle) ? windowTitle : getString(R.string.select_payment_method_key);
        titleView.setText(title);
        txtNoAccountInfo = view.findViewById(R.id.txt_no_account_info);
        txtNoAccountInfo.setText(noAccountInfo);
        txtNoAccountTitle = view.findViewById(R.id.txt_no_account_info_title);
        txtNoAccountTitle.setText(noAccountInfoTitle);
        layNoAccount = view.findViewById(R.id.lay_no_account);
    }

    public void setOnBankCardActionListener(OnBankCardActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected void handleResponse
            (int requestCode, JSONObject response) throws JSONException {
        // The progress dialog is dismissed for every request code before branching.
        dismissDialog("progress_dialog");
        if (requestCode == 1110000001) {
            BankCardListResponseModel bankCardsResp = parseResponse(response);
            // Replaces the list and shares it through BankCardsListLoadedEvent; the redraw that
            // follows shows paymentSources, not this list.
            this.bankCards = bankCardsResp.getBankCards();
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new BankCardsListLoadedEvent(this.bankCards));
        } else if (requestCode == 1110000002) {
            // Drops the card marked for deletion, clears the mark and republishes the shorter
            // list.
            this.bankCards.remove(cardToDelete);
            cardToDelete = null;
            EventBus.getDefault().post(new BankCardsListLoadedEvent(this.bankCards));
        } else if (requestCode == 62) {
            adapter.notifyDataSetChanged();
        } else if (requestCode == 65 || requestCode == 247) {
            // Both payment-source requests share this path: each entry of the Result array is
            // parsed by a plain Gson into a PaymentSource.
            JSONArray cards = response.optJSONArray("Result");
            if (cards != null) {
                layNoAccount.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if (cards.length() > 0) {
                    for (int i = 0, len = cards.length(); i < len; ++i) {
                        Object cardObj = cards.get(i);
                        PaymentSource source = new Gson().fromJson(cardObj.toString(), PaymentSource.class);

                        // An entry is skipped only when its account number equals the excluded
                        // one. For example, with three entries and one match, two are added.
                        if (TextUtils.isEmpty(excludePaymentSourceNumber)) {
                            paymentSources.add(source);
                        } else if (!excludePaymentSourceNumber.equals(source.getAccountNumber())) {
                            paymentSources.add(source);
                        }
                    }
                } else {
                    // An empty array or a missing Result shows the no-account panel with the
                    // configured texts. A non-empty array whose entries are all excluded keeps the
                    // list visible but empty.
                    txtNoAccountTitle.setText(noAccountInfoTitle);
                    txtNoAccountInfo.setText(noAccountInfo);
                    layNoAccount.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                txtNoAccountTitle.setText(noAccountInfoTitle);
                txtNoAccountInfo.setText(noAccountInfo);
                layNoAccount.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            // Sorts by PaymentSource's natural order, then gives the list to the adapter again and
            // redraws.
            Collections.sort(paymentSources);
            adapter.setBankCards(paymentSources);
            adapter.notifyDataSetChanged();

        } else if (requestCode == 253) {
            // Answer to the binding delete made by deleteBankCard: the user is sent on to attach a
            // card, marked as coming from the payment page.
            dismissDialog("progress_dialog");
            startActivity(new Intent(getContext(), AttachCardActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("isFromPaymentPage", true));
        }
    }

    /**
     * onBankCardSelected receives null for both the wallet row and the close button; the other two
     * methods are called only for IDBANK picks.
     */
    public interface OnBankCardActionListener {
        void onBankCardSelected(BankCardModel selectedCard);

        void onIDBankCardSelected(CardFiltredData cardData, boolean isCardFilterData);

        void onItemSelected(PaymentSource card);
    }

    /**
     * Continuation that showDefaultSourceAlert runs after any default has been saved.
     */
    private interface DefaultPaymentChooserListener {
        void onPaymentChoose();
    }
}
