/*
 * Builds the payments-and-services tab: it inflates one layout, wires a click handler to each
 * service tile and reacts to the server replies some of those taps request. Most tiles open a
 * screen directly, passing the isGroupItem and groupId fields or a preset service id. Others show
 * the shared "progress_dialog" and start a request through apiManager or a new BankCardApiManager,
 * PaymentApiManager or BanksManager built with this fragment as the listener. handleResponse first
 * dismisses the dialog, then branches on the `which` code to parse the "Result" JSON with Gson and
 * open the matching screen. onError handles code 62 itself and passes other codes to the
 * superclass. newInstance sets the arguments, and createContentView copies them into the fields
 * and hides whole sections when the fragment shows a group item.
 */
package am.imwallet.android.activity.payment;

import am.idram.library.util.SynchronizationOpenSource;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClientTabs;
import am.imwallet.android.activity.CmtplSearchActivity;
import am.imwallet.android.activity.TransferBankAccountActivity;
import am.imwallet.android.activity.TransferSearchActivity;
import am.imwallet.android.activity.ordercard.OrderBankCardChooserActivity;
import am.imwallet.android.activity.payment.cash_registers.CashRegistersChooserActivity;
import am.imwallet.android.activity.payment.other.OtherServiceChooserActivity;
import am.imwallet.android.activity.payment.property_tax.PropertyTaxPeriodChooserActivity;
import am.imwallet.android.activity.payment.tuitionpayments.FeeTypes;
import am.imwallet.android.activity.payment.tuitionpayments.TuitionFeeChooserActivity;
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity;
import am.imwallet.android.activity.transfer.TransferToIDBankAccountActivity;
import am.imwallet.android.activity.transfer.TransferToIDPayAccountCheckActivity;
import am.imwallet.android.activity.withdraw.SelectDepositAccountActivity;
import am.imwallet.android.activity.withdraw.SelectWithdrawBankActivity;
import am.imwallet.android.activity.withdraw.SelectWithdrawCacheServiceActivity;
import am.imwallet.android.activity.withdraw.WithdrawIdramBranchActivity;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.api.BanksManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.PaymentSearchRequestModel;
import am.imwallet.android.data.ServiceCommissionModel;
import am.imwallet.android.data.ServiceModel;
import am.imwallet.android.data.ServiceModelCommission;
import am.imwallet.android.data.banking.PaymentSource;
import am.imwallet.android.data.orderCard.CardFiltredData;
import am.imwallet.android.data.orderCard.ClientCardFilter;
import am.imwallet.android.fastmoney.FastMoneyTransferCompaniesActivity;
import am.imwallet.android.forabank.ForabankSearchActivity;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.InfoViewTimeoutCalculator;
import am.imwallet.android.util.TaxHelperKt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab fragment whose apiManager is the PaymentApiManager returned by createApiManager; all replies
 * and failures from the managers it creates come back through handleResponse and onError.
 */
public class PaymentAndServices extends ApiClientTabs<PaymentApiManager> {
    /**
     * Set from the "is_group_item" argument in createContentView; when true, four sections are
     * hidden, and the flag is passed on to several payment screens.
     */
    private boolean isGroupItem = false;
    /**
     * Group id taken from the "group_id" argument, defaulting to an empty string when the argument
     * or the Bundle is absent; it is passed along with isGroupItem.
     */
    private String groupId = "";

    /**
     * Shows or hides the five "new" badge views, each on its own. A badge is VISIBLE only while
     * InfoViewTimeoutCalculator.availableViewRightNow returns true for that badge's pair of long
     * constants; otherwise it is GONE, so the layout closes the gap.
     */
    private void checkTimeoutNewLabels(View view) {
        View forabankLabelView = view.findViewById(R.id.forabank_label_new);
        View depositAccountLabelView = view.findViewById(R.id.deposit_account_label_new);
        View transferIdbankLabelView = view.findViewById(R.id.transfer_idbank_accounts_label_new);
        View transferIdpayView = view.findViewById(R.id.transfer_idpay_accounts_label_new);
        View cesLabelView = view.findViewById(R.id.ces_label_new);
        // One calculator instance serves all five checks; only the second constant differs between
        // them.
        InfoViewTimeoutCalculator timeoutCalculator = new InfoViewTimeoutCalculator();
        if (timeoutCalculator.availableViewRightNow(2678400000L, 1598101200000L)) {
            forabankLabelView.setVisibility(View.VISIBLE);
        } else {
            forabankLabelView.setVisibility(View.GONE);
        }
        if (timeoutCalculator.availableViewRightNow(2678400000L, 1600477200000L)) {
            depositAccountLabelView.setVisibility(View.VISIBLE);
        } else {
            depositAccountLabelView.setVisibility(View.GONE);
        }
        if (timeoutCalculator.availableViewRightNow(2678400000L, 1606348800000L)) {
            transferIdbankLabelView.setVisibility(View.VISIBLE);
        } else {
            transferIdbankLabelView.setVisibility(View.GONE);
        }
        if (timeoutCalculator.availableViewRightNow(2678400000L, 1616976000000L)) {
            transferIdpayView.setVisibility(View.VISIBLE);
        } else {
            transferIdpayView.setVisibility(View.GONE);
        }
        if (timeoutCalculator.availableViewRightNow(2678400000L, 1614256454000L)) {
            cesLabelView.setVisibility(View.VISIBLE);
        } else {
            cesLabelView.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the commission of the given service.
     */
    private void getCommissions(final int serviceId) {
        // The auth token comes from Helper for the current context; the request result is not
        // returned here but handled by the fragment's response callbacks.
        apiManager.getCommission(Helper.getAuthToken(getContext()), serviceId);
    }

    /**
     * Attaches one click listener per tile. The lambdas read isGroupItem and groupId when they are
     * clicked, not when they are created, so the values that createContentView sets after this
     * call still reach the started screens.
     */
    private void init(View view) {
        // Unlike most tiles, the mobile screen gets no "payment_request" extra, only the group
        // flag and id.
        view.findViewById(R.id.mobile_lay).setOnClickListener(view1 -> startActivity(new Intent(getContext(), CellPhoneDetailsSearch.class).putExtra("is_group_item", isGroupItem).putExtra("group_id", groupId)));
        view.findViewById(R.id.internet_lay).setOnClickListener(view1 -> startActivity(new Intent(getContext(), InternetPaymentOperators.class).putExtra("payment_request", new PaymentSearchRequestModel()).putExtra("is_group_item", isGroupItem).putExtra("group_id", groupId)));
        view.findViewById(R.id.tv_lay).setOnClickListener(view1 -> startActivity(new Intent(getContext(), SelectTVProviderActivity.class).putExtra("payment_request", new PaymentSearchRequestModel()).putExtra("is_group_item", isGroupItem).putExtra("group_id", groupId)));
        view.findViewById(R.id.gas_lay).setOnClickListener(view1 -> startActivity(new Intent(getContext(), GasUtilityPayments.class).putExtra("payment_request", new PaymentSearchRequestModel()).putExtra("is_group_item", isGroupItem).putExtra("group_id", groupId)));
        view.findViewById(R.id.water_lay).setOnClickListener(view1 -> {
            // The water tile is the only one that presets a service id (3) on the
            // PaymentSearchRequestModel before opening the shared utility search screen.
            PaymentSearchRequestModel requestModel = new PaymentSearchRequestModel();
            requestModel.setServiceId(3);
            startActivity(new Intent(getContext(), UtilityPaymentDetailsSearch.class).putExtra("payment_request", requestModel).putExtra("is_group_item", isGroupItem).putExtra("group_id", groupId));
        });
        view.findViewById(R.id.electricity_lay).setOnClickListener(view1 -> startActivity(new Intent(getContext(), SelectElectricityPaymentOption.class).putExtra("payment_request", new PaymentSearchRequestModel()).putExtra("is_group_item", isGroupItem).putExtra("group_id", groupId)));
        view.findViewById(R.id.fixed_telephone_lay).setOnClickListener(view1 -> startActivity(new Intent(getContext(), SelectFixedLinePaymentOption.class).putExtra("payment_request", new PaymentSearchRequestModel()).putExtra("is_group_item", isGroupItem).putExtra("group_id", groupId)));
        view.findViewById(R.id.damafon_lay).setOnClickListener(view1 -> startActivity(new Intent(getContext(), SelectDomofonPaymentOption.class).putExtra("payment_request", new PaymentSearchRequestModel()).putExtra("is_group_item", isGroupItem).putExtra("group_id", groupId)));
        // Parking, road police, CMTPL, loan and other-service tiles open their screens with no
        // extras, so the group flag and id are not passed to them.
        view.findViewById(R.id.parking_lay).setOnClickListener(view1 -> startActivity(new Intent(getContext(), SelectParkingPaymentOption.class)));
        // Vehicle tax and property/land tax reuse one period chooser; they differ only in the
        // model TaxHelperKt builds for the "propertyPeriodChooserModelKey" extra.
        view.findViewById(R.id.car_tax_lay).setOnClickListener(view1 -> startActivity(new Intent(getContext(), PropertyTaxPeriodChooserActivity.class)
                .putExtra("propertyPeriodChooserModelKey", TaxHelperKt.setPropertyModel())));
        view.findViewById(R.id.road_police_lay).setOnClickListener(view1 -> startActivity(new Intent(getContext(), SelectPoliceFinePaymentOption.class)));
        view.findViewById(R.id.cmtpl_lay).setOnClickListener(view1 -> startActivity(new Intent(getContext(), CmtplSearchActivity.class)));
        view.findViewById(R.id.loan_repayment_lay).setOnClickListener(view1 -> startActivity(new Intent(getContext(), LoanRepayment.class)));
        // Tuition and condominium fees share TuitionFeeChooserActivity and are told apart by the
        // FeeTypes value in "extraServiceType".
        view.findViewById(R.id.tuition_fees_lay).setOnClickListener(view1 -> startActivity(new Intent(getContext(), TuitionFeeChooserActivity.class).putExtra("extraServiceType", FeeTypes.TUITION)));
        view.findViewById(R.id.condominium_fees_lay).setOnClickListener(view1 -> startActivity(new Intent(getContext(), TuitionFeeChooserActivity.class).putExtra("extraServiceType", FeeTypes.CONDOMINIUM)));
        view.findViewById(R.id.property_land_tax_lay).setOnClickListener(view1 -> startActivity(new Intent(getContext(), PropertyTaxPeriodChooserActivity.class)
                .putExtra("propertyPeriodChooserModelKey", TaxHelperKt.setPropertyAndLandModel())));

        // Betting and online games open no screen here; each shows the progress dialog and
        // requests a service list, and the screen is opened later from handleResponse.
        view.findViewById(R.id.betting_lay).setOnClickListener(view1 -> {
            showDialog("progress_dialog");
            apiManager.getBookmakerServices(Helper.getAuthToken(getContext()));
        });
        view.findViewById(R.id.online_games_lay).setOnClickListener(view1 -> {
            showDialog("progress_dialog");
            apiManager.getOnlineGameServices(Helper.getAuthToken(getContext()));
        });
        view.findViewById(R.id.other_lay).setOnClickListener(view1 -> startActivity(new Intent(getContext(), OtherServiceChooserActivity.class)));
        view.findViewById(R.id.bank_account_lay).setOnClickListener(view1 -> {
            // Bank withdrawal is allowed only for a stored account whose status is 1 or 2. A null
            // account or any other status shows the premium_attention_key alert instead.
            Account account = Helper.getAccount(requireContext());
            if (account != null && (account.getStatus() == 1 || account.getStatus() == 2)) {
                startActivity(new Intent(getContext(), SelectWithdrawBankActivity.class));
            } else {
                showInfoAlert(getString(R.string.premium_attention_key));
            }
        });
        view.findViewById(R.id.bank_card_lay).setOnClickListener(view1 -> {
            // The bank-card transfer opens the search screen with only service id 149 set on an
            // otherwise empty ServiceCommissionModel. It starts the activity through
            // requireContext(), which throws if the fragment is detached.
            ServiceCommissionModel serviceModel = new ServiceCommissionModel();
            serviceModel.setServiceId(149);
            Intent intent = new Intent(requireContext(), TransferSearchActivity.class);
            intent.putExtra("service", serviceModel);
            requireContext().startActivity(intent);
        });
        view.findViewById(R.id.other_idram_id_lay).setOnClickListener(view1 -> {
            // Same search screen as the bank-card tile, preset with service id 63 instead.
            ServiceCommissionModel serviceModel = new ServiceCommissionModel();
            serviceModel.setServiceId(63);
            startActivity(new Intent(getContext(), TransferSearchActivity.class).putExtra("service", serviceModel));
        });

        view.findViewById(R.id.idram_visacard_lay).setOnClickListener(view1 -> {
            // This call uses a fresh BankCardApiManager with the fragment as listener; the
            // progress dialog shown just before is dismissed in handleResponse or, for code 62, in
            // onError.
            showDialog("progress_dialog");
            new BankCardApiManager(getContext(), this).getClientCardFiltered(Helper.getAuthToken(getActivity()));
        });
        view.findViewById(R.id.emoney_lay).setOnClickListener(view1 -> {
            // The e-money list uses a new PaymentApiManager rather than the shared apiManager;
            // both report to this fragment.
            showDialog("progress_dialog");
            new PaymentApiManager(getContext(), this).getEmoneyServices(Helper.getAuthToken(getContext()));
        });

        view.findViewById(R.id.branch_for_cashout_lay).setOnClickListener(view1 -> {
            // Commission request for service 26. In the which == 27 branch, a returned ServiceId
            // of 26 opens WithdrawIdramBranchActivity.
            showDialog("progress_dialog");
            getCommissions(26);
        });

        view.findViewById(R.id.bank_for_cashout_lay).setOnClickListener(view1 -> {
            loadWithdrawalCashBanks();
        });

        view.findViewById(R.id.bank_for_transfer_lay).setOnClickListener(view1 -> {
            Context context = getContext();
            // Returns without a request or a dialog if the fragment has no context, since the
            // manager and the token both need one.
            if (context == null) {
                return;
            }
            // The payment-source request is limited to these four currency codes.
            ArrayList<String> currencyList = new ArrayList<>();
            currencyList.add("AMD");
            currencyList.add("USD");
            currencyList.add("EUR");
            currencyList.add("RUR");

            new BankCardApiManager(context, this).getPaymentSources(true, true,
                    true, false, false, Helper.getAuthToken(context), currencyList);
            // The dialog is shown after the request is sent here, unlike the other tiles, which
            // show it first.
            showDialog("progress_dialog");
        });
        view.findViewById(R.id.fast_money_transfer_lay).setOnClickListener(view1 -> {
            startActivity(new Intent(getContext(), FastMoneyTransferCompaniesActivity.class));
        });

        view.findViewById(R.id.fora_bank_lay).setOnClickListener(view1 ->
                startActivity(new Intent(requireContext(), ForabankSearchActivity.class)));

        view.findViewById(R.id.deposit_account_lay).setOnClickListener(view1 ->
                startActivity(new Intent(requireContext(), SelectDepositAccountActivity.class)));

        // Same status 1-or-2 account check as the bank-account tile, with the same
        // premium_attention_key alert on failure.
        view.findViewById(R.id.transfer_idbank_asccount_lay).setOnClickListener(view1 -> {
            Account account = Helper.getAccount(requireContext());
            if (account != null && (account.getStatus() == 1 || account.getStatus() == 2)) {
                startActivity(new Intent(getContext(), TransferToIDBankAccountActivity.class));
            } else {
                showInfoAlert(getString(R.string.premium_attention_key));
            }
        });

        view.findViewById(R.id.transfer_idpay_asccount_lay).setOnClickListener(view1 -> {
            // Whether this transfer opens depends on the application config flag read on each
            // click, so a config change takes effect without rebuilding the view.
            if (Helper.getApplicationConfig(getContext()).isIdpayEnabled()) {
                startActivity(new Intent(getContext(), TransferToIDPayAccountCheckActivity.class));
            } else {
                showInfoAlert(getString(R.string.idpay_unavailable_message_key));
            }
        });
        view.findViewById(R.id.ces_lay).setOnClickListener(v -> startActivity(new Intent(getContext(), CesPaymentSearchActivity.class)));

        view.findViewById(R.id.cash_registers_lay).setOnClickListener((v) -> {
            startActivity(new Intent(getContext(), CashRegistersChooserActivity.class));
        });

    }

    /**
     * Shows the progress dialog, then asks a new BanksManager for the withdrawal cash banks, with
     * this fragment receiving the reply.
     */
    private void loadWithdrawalCashBanks() {
        BanksManager banksManager = new BanksManager(getContext(), this);
        showDialog("progress_dialog");
        banksManager.getWithdrawalCashBanks(Helper.getAuthToken(getContext()));
    }

    /**
     * Factory that puts both values into the arguments Bundle under the same keys
     * createContentView reads back, so they survive fragment recreation.
     */
    public static PaymentAndServices newInstance(boolean isGroupItem, String groupId) {
        PaymentAndServices paymentAndServices = new PaymentAndServices();
        Bundle args = new Bundle();
        args.putBoolean("is_group_item", isGroupItem);
        args.putString("group_id", groupId);
        paymentAndServices.setArguments(args);
        return paymentAndServices;
    }

    @Override
    protected PaymentApiManager createApiManager() {
        // Built from getActivity(), so it depends on the fragment being attached when the base
        // class calls this.
        return new PaymentApiManager(getActivity(), this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.payment_and_services, container, false);
        init(view);
        checkTimeoutNewLabels(view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            groupId = arguments.getString("group_id", "");
            isGroupItem = arguments.getBoolean("is_group_item", false);
        }
        // In group-item mode, the vehicle, other, transfer and receive-money sections are removed
        // with GONE rather than INVISIBLE, so they take no space.
        if (isGroupItem) {
            view.findViewById(R.id.car_parent_lay).setVisibility(View.GONE);
            view.findViewById(R.id.other_parent_lay).setVisibility(View.GONE);
            view.findViewById(R.id.transfer_lay).setVisibility(View.GONE);
            view.findViewById(R.id.receive_money_lay).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onError(int which, int code, Exception e) {

        if (which == 62) {
            dismissDialog("progress_dialog");
            showConfirmDialogWithButtons(getString(R.string.info_key), getString(R.string.you_dont_have_id_bank_card_msg_key),
                    getString(R.string.order_key), getString(R.string.cancel_key),
                    (dialog, which1) -> startActivity(new Intent(getContext(), OrderBankCardChooserActivity.class)),
                    (dialog, which1) -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    });
        } else {
            super.onError(which, code, e);
        }
    }

    @Override
    protected void handleResponse(int which, JSONObject response) throws JSONException {
        try {
            dismissDialog("progress_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (which == 26) {
            Type servicesListType = new TypeToken<ArrayList<ServiceModel>>() {
            }.getType();
            JSONArray result = response.getJSONArray("Result");
            ArrayList<ServiceModel> servicesLIst = new Gson().fromJson(result.toString(), servicesListType);
        } else if (which == 28) {
            Type servicesListType = new TypeToken<ArrayList<ServiceModel>>() {
            }.getType();
            JSONArray result = response.getJSONArray("Result");
            ArrayList<ServiceModel> servicesLIst = new Gson().fromJson(result.toString(), servicesListType);
            Intent intent = new Intent(getActivity(), SelectGameServicesOptionActivity.class);
            intent.putExtra("services", servicesLIst);
            startActivity(intent);
        } else if (which == 29) {
            Type servicesListType = new TypeToken<ArrayList<ServiceModel>>() {
            }.getType();
            JSONArray result = response.getJSONArray("Result");
            ArrayList<ServiceModel> servicesLIst = new Gson().fromJson(result.toString(), servicesListType);
            Intent intent = new Intent(getActivity(), SelectSocialMediaServicesOptionActivity.class);
            intent.putExtra("services", servicesLIst);
            startActivity(intent);
        } else if (which == 20) {
            Type servicesListType = new TypeToken<ArrayList<ServiceModel>>() {
            }.getType();
            JSONArray result = response.getJSONArray("Result");
            ArrayList<ServiceModel> servicesLIst = new Gson().fromJson(result.toString(), servicesListType);
            Intent intent = new Intent(getContext(), SelectEMoneyOptionActivity.class);
            intent.putExtra("services", servicesLIst);
            startActivity(intent);
        } else if (which == 1100000002) {
            Type servicesListType = new TypeToken<ArrayList<ServiceModelCommission>>() {
            }.getType();
            JSONArray result = response.getJSONArray("Result");
            ArrayList<ServiceModelCommission> servicesLIst = new Gson().fromJson(result.toString(), servicesListType);
            Intent intent = new Intent(getContext(), SelectWithdrawCacheServiceActivity.class);
            intent.putParcelableArrayListExtra("services", servicesLIst);
            startActivity(intent);
        } else if (which == 27) {
            // The context check comes before any parsing, so a detached fragment drops the reply.
            // The screen is then chosen by the returned ServiceId: 26 opens branch withdrawal and
            // 149 opens the transfer search, each carrying the parsed model.
            Type serviceModelType = new TypeToken<ServiceCommissionModel>() {
            }.getType();
            Gson gson = new Gson();
            Context context = getContext();
            if (context == null) {
                return;
            }
            ServiceCommissionModel serviceModel = gson.fromJson(response.getJSONObject("Result").toString(), serviceModelType);
            Intent intent = new Intent();
            switch (serviceModel.getServiceId()) {
                case 26:
                    intent.setClass(context, WithdrawIdramBranchActivity.class);
                    intent.putExtra("service", serviceModel);
                    break;
                case 149:
                    intent.setClass(context, TransferSearchActivity.class);
                    intent.putExtra("service", serviceModel);
                    break;
                default:
                    // For any other service id, the "COMMISSION" array inside "Result" goes to
                    // ParkingPayment with the option "parking".
                    ArrayList commissions = gson.fromJson(response.getJSONObject("Result").getJSONArray("COMMISSION").toString(), serviceModelType);
                    intent.setClass(getContext(), ParkingPayment.class);
                    intent.putParcelableArrayListExtra("commission", commissions);
                    intent.putExtra("parking_payment_option", "parking");
                    break;
            }
            startActivity(intent);
        } else if (which == 62) {
            Gson gson = new Gson();
            // The whole response, not just "Result", is parsed into ClientCardFilter. Only card
            // status 4 or 6 leads to the top-up screen; any other status shows the no-card error
            // alert.
            ClientCardFilter clientCardFilter = gson.fromJson(response.toString(), ClientCardFilter.class);
            CardFiltredData cardFiltredData = clientCardFilter.getClientCardfiltred();
            if (cardFiltredData.getCardStatusValue() == 4 || cardFiltredData.getCardStatusValue() == 6) {
                // go to top up
                PaymentSource paymentSource = new PaymentSource();
                // An empty or null currency falls back to the amd_key string, and an empty balance
                // to "0.00". For example, a card with no balance text is shown as 0.00.
                if (!TextUtils.isEmpty(cardFiltredData.getCurrency())) {
                    paymentSource.setCurrency(cardFiltredData.getCurrency());
                } else {
                    paymentSource.setCurrency(getString(R.string.amd_key));
                }
                if (!TextUtils.isEmpty(cardFiltredData.getBalance())) {
                    paymentSource.setBalance(cardFiltredData.getBalance());
                } else {
                    paymentSource.setBalance("0.00");
                }
                paymentSource.setAccountNumber(cardFiltredData.getBankAccount());
                paymentSource.setImageUrl(cardFiltredData.getUrl());
                paymentSource.setCardId(cardFiltredData.getCardNumber());
                paymentSource.setExpiryDate(cardFiltredData.getExpiryDate());
                // Account type is fixed at 2 for the card; with isTopUpIdram set to true,
                // TransferBankAccountActivity receives the card as "incomeAccount".
                paymentSource.setAccountType(2);
                Intent intent = new Intent(getContext(), TransferBankAccountActivity.class);
                intent.putExtra("incomeAccount", paymentSource);
                intent.putExtra("isTopUpIdram", true);
                startActivity(intent);
            } else {
                showErrorAlert(getString(R.string.you_dont_have_id_bank_card_msg_key));
            }
        } else if (which == 65) {
            // optJSONArray gives null when "Result" is missing or not an array, which leaves the
            // list empty. Each element is parsed into a PaymentSource on its own.
            JSONArray jsonArray = response.optJSONArray("Result");
            List<PaymentSource> items = new ArrayList<>();
            if (jsonArray != null) {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    Object jsonObject = jsonArray.get(i);

                    PaymentSource data = new Gson().
                            fromJson(jsonObject.toString(), PaymentSource.class);
                    items.add(data);
                }
            }
            // At least two sources are needed to continue. For example, with three sources the
            // list is sorted by PaymentSource's natural order and the first becomes
            // "incomeAccount"; with one or none the bank_account_min_info_key alert is shown.
            if (items.size() > 1) {
                Collections.sort(items);
                dismissDialog("progress_dialog");
                Intent intent = new Intent(getContext(), TransferBankAccountActivity.class);
                intent.putExtra("incomeAccount", items.get(0));
                startActivity(intent);
            } else {
                showInfoAlert(getString(R.string.bank_account_min_info_key));
            }
        } else if(which == 8) {
            // A missing IsBankClient counts as false. Bank clients go straight to the fast money
            // transfer companies. Others are offered identity verification, which opens the
            // synchronization chooser tagged with FAST_MONEY_TRANSFER as the open source.
            if (response.optBoolean("IsBankClient", false)) {
                startActivity(new Intent(getContext(), FastMoneyTransferCompaniesActivity.class));
            } else {
                showConfirmDialogWithButtons(getString(R.string.info_key),
                        getString(R.string.verify_identity_info_key),
                        getString(R.string.ok_key),
                        getString(R.string.cancel_key),
                        (dialog1, which1) -> startActivity(new Intent(getContext(), SynchronizationChooserActivity.class)
                                .putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE,
                                        SynchronizationOpenSource.FAST_MONEY_TRANSFER)), (dialog12, which12) -> {
                            if (dialog12 != null) {
                                dialog12.dismiss();
                            }
                        });
            }

        }
    }
}
