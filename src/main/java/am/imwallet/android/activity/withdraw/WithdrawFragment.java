/*
 * Shows the withdrawal menu and turns each row tap into either a direct screen switch or a server
 * request whose answer decides the next screen. All responses return through handleResponse, which
 * dismisses the progress dialog and then branches on the callback id. Commission requests are
 * routed by the service id in the reply, so the same callback can open a transfer search, the Visa
 * card screen or the branch cash-out form. The Visa card row is a two-step chain: the card status
 * is checked first, and only status 4 or 6 goes on to a commission request. A failed card check is
 * handled in onError with an offer to order a card.
 */
package am.imwallet.android.activity.withdraw;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClientTabs;
import am.imwallet.android.activity.TransferSearchActivity;
import am.imwallet.android.activity.ordercard.OrderCardBankInformation;
import am.imwallet.android.activity.payment.SelectEMoneyOptionActivity;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.api.BanksManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.api.TransferManager;
import am.imwallet.android.api.WithdrawManager;
import am.imwallet.android.data.ServiceCommissionModel;
import am.imwallet.android.data.ServiceModel;
import am.imwallet.android.data.ServiceModelCommission;
import am.imwallet.android.data.orderCard.CardFiltredData;
import am.imwallet.android.data.orderCard.ClientCardFilter;
import am.imwallet.android.util.Helper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawFragment extends ApiClientTabs<BanksManager> {

    /**
     * Created on first use and then reused for every commission request. It is separate from
     * apiManager, which is the BanksManager used only for the cash-banks list.
     */
    private PaymentApiManager paymentApiManager;

    /**
     * The reply comes back as PaymentApiManager.ID_GET_COMMISSION, and handleResponse picks the
     * screen from the service id inside it, not from the id requested here.
     */
    private void getCommissions(int serviceID) {
        if (paymentApiManager == null) {
            paymentApiManager = new PaymentApiManager(getContext(), this);
        }
        paymentApiManager.getCommission(Helper.getAuthToken(getContext()), serviceID);
    }

    private void init(View view) {
        // The bank account row starts its screen directly, with no request or progress dialog.
        view.findViewById(R.id.bank_account_lay)
                .setOnClickListener(view1 -> startActivity(new Intent(getContext(), SelectWithdrawBankActivity.class)));

        view.findViewById(R.id.bank_card_lay)
                .setOnClickListener(view1 -> {
                    showDialog("progress_dialog");
                    getCommissions(TransferManager.BANK_CARD_TRANSFER_SERVICE_ID);
                });

        view.findViewById(R.id.other_idram_id_lay)
                .setOnClickListener(view1 -> {
                    showDialog("progress_dialog");
                    getCommissions(PaymentApiManager.INTERNAL_TRANSFER_SERVICE_ID);
                });

        view.findViewById(R.id.idram_visacard_lay)
                .setOnClickListener(view1 -> {
                    showDialog("progress_dialog");
                    // The card status reply, or its failure, arrives under
                    // BankCardApiManager.ID_GET_CLIENT_CARD_FILTERED in handleResponse or onError.
                    new BankCardApiManager(getContext(), this).getClientCardFiltered(Helper
                            .getAuthToken(getActivity()));
                });

        view.findViewById(R.id.emoney_lay)
                .setOnClickListener(view1 -> {
                    showDialog("progress_dialog");
                    new PaymentApiManager(getContext(), this).getEmoneyServices(Helper
                            .getAuthToken(getContext()));
                });

        view.findViewById(R.id.branch_for_cashout_lay)
                .setOnClickListener(view1 -> {
                    showDialog("progress_dialog");
                    getCommissions(WithdrawManager.IDRAM_BRANCHES_WITHDRAW_SERVICE_ID);
                });

        view.findViewById(R.id.bank_for_cashout_lay)
                .setOnClickListener(view1 -> {
                    // loadWithdrawalCashBanks shows the progress dialog itself.
                    loadWithdrawalCashBanks();
                });
    }

    @Override
    protected BanksManager createApiManager() {
        return new BanksManager(getContext(), this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.withdraw, container, false);
        init(view);
        return view;
    }

    @Override
    public void onError(int callBackId, int errorCode, Exception e) {
        // Only a failed card check is handled here. It shows a dialog whose confirm button opens
        // OrderCardBankInformation and whose cancel button closes it; other failures go to the
        // superclass.
        switch (callBackId) {
            case BankCardApiManager.ID_GET_CLIENT_CARD_FILTERED:
                dismissDialog("progress_dialog");
                showConfirmDialogWithButtons(getString(R.string.info_key), getString(R.string.you_dont_have_id_bank_card_msg_key),
                        getString(R.string.order_key), getString(R.string.cancel_key), (dialog, which) -> startActivity(new Intent(getContext(), OrderCardBankInformation.class)),
                        (dialog, which) -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        });
                break;
            default:
                super.onError(callBackId, errorCode, e);
                break;
        }
    }

    private void loadWithdrawalCashBanks() {
        showDialog("progress_dialog");
        // Uses the BanksManager from createApiManager, and the reply arrives as
        // BanksManager.ID_GET_WITHDRAWAL_CASH_BANKS.
        apiManager.getWithdrawalCashBanks(Helper.getAuthToken(getContext()));
    }

    @Override
    protected void handleResponse(int location, JSONObject jsonObj) throws JSONException {
        // Dismissed first for every reply, so a branch that chains another request must show the
        // dialog again.
        dismissDialog("progress_dialog");
        switch (location) {
            case PaymentApiManager.ID_GET_EMONEY_SERVICES_LIST:
                Type type = new TypeToken<ArrayList<ServiceModel>>() {
                }.getType();

                Gson gson = new Gson();
                ArrayList<ServiceModel> items = gson.fromJson(jsonObj.getJSONArray("Result").toString(),
                        type);

                Intent intent = new Intent(getContext(), SelectEMoneyOptionActivity.class);
                intent.putExtra("services", items);
                startActivity(intent);
                break;

            case BanksManager.ID_GET_WITHDRAWAL_CASH_BANKS:
                type = new TypeToken<ArrayList<ServiceModelCommission>>() {
                }.getType();

                gson = new Gson();
                ArrayList<ServiceModelCommission> servicesList = gson.fromJson(jsonObj.getJSONArray("Result").toString(),
                        type);

                intent = new Intent(getContext(), SelectWithdrawCacheServiceActivity.class);
                // Put under "services", the key that
                // SelectWithdrawCacheServiceActivity.EXTRA_SERVICES reads.
                intent.putParcelableArrayListExtra("services", servicesList);
                startActivity(intent);
                break;

            case PaymentApiManager.ID_GET_COMMISSION:
                type = new TypeToken<ServiceCommissionModel>() {
                }.getType();

                gson = new Gson();
                Context context = getContext();
                // A fragment's getContext() is null once it is detached, so a late reply is
                // dropped instead of starting an activity.
                if (context != null) {
                    ServiceCommissionModel serviceModel = gson.fromJson(jsonObj.getJSONObject("Result").toString(),
                            type);

                    intent = new Intent();
                    // Bank card and internal transfer ids open TransferSearchActivity with the
                    // service. The IMC id opens IdramVisaRocketCard with no extra. The branches id
                    // opens WithdrawIdramBranchActivity with the service.
                    switch (serviceModel.getServiceId()) {
                        case TransferManager.BANK_CARD_TRANSFER_SERVICE_ID:
                        case PaymentApiManager.INTERNAL_TRANSFER_SERVICE_ID:
                            intent.setClass(context, TransferSearchActivity.class);
                            intent.putExtra("service", serviceModel);
                            break;
                        case WithdrawManager.IMC_WITHDRAW_SERVICE_ID:
                            intent.setClass(context, IdramVisaRocketCard.class);
                            break;
                        case WithdrawManager.IDRAM_BRANCHES_WITHDRAW_SERVICE_ID://Branch for cash out
                            intent.setClass(context, WithdrawIdramBranchActivity.class);
                            intent.putExtra("service", serviceModel);
                            break;
                        default:
                            // An unknown service id leaves handleResponse without starting
                            // anything; the dialog was already dismissed above.
                            return;
                    }
                    startActivity(intent);
                }
                break;
            case BankCardApiManager.ID_GET_CLIENT_CARD_FILTERED:
                ClientCardFilter clientCardFilter = new Gson().fromJson(jsonObj.toString(), ClientCardFilter.class);
                CardFiltredData cardData = clientCardFilter.getClientCardfiltred();
                // Only card status values 4 and 6 continue; any other value, for example 5, shows
                // the no-card error and stops.
                if (cardData.getCardStatusValue() != 4 && cardData.getCardStatusValue() != 6) {
                    showErrorAlert(getString(R.string.you_dont_have_id_bank_card_msg_key));
                    break;
                }
                // Shown again because it was dismissed at the top of handleResponse, and the
                // commission request that follows needs it until its reply.
                showDialog("progress_dialog");
                getCommissions(WithdrawManager.IMC_WITHDRAW_SERVICE_ID);
                break;
        }
    }

}
