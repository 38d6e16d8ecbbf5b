/*
 * Builds a fixed list of payment and transfer shortcuts, shows each as an icon and label in a
 * RecyclerView, and turns a tap on an item into navigation to the matching screen. The list is
 * filled once in the constructor; a tap reads the tapped item's ShortcutType and passes it to
 * handleClickAction. Many branches there start an activity directly with a preset extra. The rest
 * show a progress dialog, send an API request, and then, in the listener, close the dialog, parse
 * the JSON response, and start a screen or show an alert. Every branch that shows a dialog casts
 * the shared context to BaseActivity.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.R;
import am.imwallet.android.activity.BaseActivity;
import am.imwallet.android.activity.CmtplSearchActivity;
import am.imwallet.android.activity.TransferBankAccountActivity;
import am.imwallet.android.activity.TransferSearchActivity;
import am.imwallet.android.activity.ordercard.OrderBankCardChooserActivity;
import am.imwallet.android.activity.payment.CellPhoneDetailsSearch;
import am.imwallet.android.activity.payment.CesPaymentSearchActivity;
import am.imwallet.android.activity.payment.GasUtilityPayments;
import am.imwallet.android.activity.payment.InternetPaymentOperators;
import am.imwallet.android.activity.payment.LoanRepayment;
import am.imwallet.android.activity.payment.SelectBookmakerOptionActivity;
import am.imwallet.android.activity.payment.SelectDomofonPaymentOption;
import am.imwallet.android.activity.payment.SelectEMoneyOptionActivity;
import am.imwallet.android.activity.payment.SelectElectricityPaymentOption;
import am.imwallet.android.activity.payment.SelectFixedLinePaymentOption;
import am.imwallet.android.activity.payment.SelectGameServicesOptionActivity;
import am.imwallet.android.activity.payment.SelectParkingPaymentOption;
import am.imwallet.android.activity.payment.SelectPoliceFinePaymentOption;
import am.imwallet.android.activity.payment.SelectTVProviderActivity;
import am.imwallet.android.activity.payment.UtilityPaymentDetailsSearch;
import am.imwallet.android.activity.payment.cash_registers.CashRegistersChooserActivity;
import am.imwallet.android.activity.payment.other.OtherServiceChooserActivity;
import am.imwallet.android.activity.payment.property_tax.PropertyTaxPeriodChooserActivity;
import am.imwallet.android.activity.payment.tuitionpayments.FeeTypes;
import am.imwallet.android.activity.payment.tuitionpayments.TuitionFeeChooserActivity;
import am.imwallet.android.activity.transfer.TransferToIDBankAccountActivity;
import am.imwallet.android.activity.transfer.TransferToIDPayAccountCheckActivity;
import am.imwallet.android.activity.withdraw.SelectDepositAccountActivity;
import am.imwallet.android.activity.withdraw.SelectWithdrawBankActivity;
import am.imwallet.android.activity.withdraw.SelectWithdrawCacheServiceActivity;
import am.imwallet.android.activity.withdraw.WithdrawIdramBranchActivity;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.api.BanksManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.DashboardShortcut;
import am.imwallet.android.data.PaymentSearchRequestModel;
import am.imwallet.android.data.ServiceCommissionModel;
import am.imwallet.android.data.ServiceModel;
import am.imwallet.android.data.ServiceModelCommission;
import am.imwallet.android.data.ShortcutType;
import am.imwallet.android.data.banking.PaymentSource;
import am.imwallet.android.data.orderCard.CardFiltredData;
import am.imwallet.android.data.orderCard.ClientCardFilter;
import am.imwallet.android.forabank.ForabankSearchActivity;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.TaxHelperKt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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
 * Only one view type is used, so every position is inflated from the same layout and bound to a
 * MainHolder.
 */
public class PayAndTransferRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Serves three purposes: it resolves the string labels, starts every activity, and is cast to
     * BaseActivity for progress and alert dialogs. For the branches that show dialogs it must be a
     * BaseActivity, or the cast throws ClassCastException.
     */
    private final Context context;
    /**
     * Filled only by initItems and not changed afterwards; the adapter position is the index into
     * this list, both when binding and when handling a click.
     */
    private List<DashboardShortcut> dashboardShortcuts;


    /**
     * The list is built here, so the context must already be able to resolve string resources when
     * the adapter is created.
     */
    public PayAndTransferRecyclerAdapter(Context context) {
        this.context = context;
        initItems();
    }


    /**
     * Each entry pairs a drawable, a localized label and a ShortcutType. handleClickAction reads
     * only the type, and the order of the add calls is the order shown on screen. A new shortcut
     * needs an entry here and a matching case in handleClickAction; a type with no case does
     * nothing when tapped.
     */
    private void initItems() {
        dashboardShortcuts = new ArrayList<>();
        DashboardShortcut mobile = new DashboardShortcut(R.drawable.mobile, context.getString(R.string.mobile_connection_key), ShortcutType.MOBILE);
        dashboardShortcuts.add(mobile);
        DashboardShortcut bankCard = new DashboardShortcut(R.drawable.bank_card, context.getString(R.string.bank_card_id_key), ShortcutType.TRANSFER_TO_BANK_CARD);
        dashboardShortcuts.add(bankCard);
        DashboardShortcut otherIdramId = new DashboardShortcut(R.drawable.other_id_dram_id, context.getString(R.string.other_idram_id_key), ShortcutType.TRANSFER_TO_IDRAM_ID);
        dashboardShortcuts.add(otherIdramId);
        DashboardShortcut betweenBankAccounts = new DashboardShortcut(R.drawable.bank_account_orange, context.getString(R.string.between_bank_accounts_key), ShortcutType.TRANSFER_BANK_ACCOUNT);
        dashboardShortcuts.add(betweenBankAccounts);
        DashboardShortcut loanRepayment = new DashboardShortcut(R.drawable.loan, context.getString(R.string.loan_repayment_key), ShortcutType.LOAN);
        dashboardShortcuts.add(loanRepayment);
        DashboardShortcut bankAccount = new DashboardShortcut(R.drawable.bank, context.getString(R.string.bank_account_key), ShortcutType.TRANSFER_TO_BANK_ACCOUNT);
        dashboardShortcuts.add(bankAccount);
        DashboardShortcut idBankAccount = new DashboardShortcut(R.drawable.idbank_account, context.getString(R.string.to_idbank_accounts_key), ShortcutType.TRANSFER_TO_IDBANK_ACCOUNT);
        dashboardShortcuts.add(idBankAccount);
        DashboardShortcut idpayAccount = new DashboardShortcut(R.drawable.idpay, context.getString(R.string.transfer_to_idpay_accounts_key), ShortcutType.TRANSFER_TO_IDPAY_ACCOUNT);
        dashboardShortcuts.add(idpayAccount);
        DashboardShortcut depositAccount = new DashboardShortcut(R.drawable.deposit_replenishment, context.getString(R.string.to_deposit_account_key), ShortcutType.TRANSFER_TO_DEPOSIT_ACCOUNT);
        dashboardShortcuts.add(depositAccount);
        DashboardShortcut foraBank = new DashboardShortcut(R.drawable.forabank, context.getString(R.string.transfer_to_fora_bank_key), ShortcutType.FORA_BANK_TRANSFER);
        dashboardShortcuts.add(foraBank);
        DashboardShortcut policeFine = new DashboardShortcut(R.drawable.road_police, context.getString(R.string.road_police_key), ShortcutType.ROAD_POLICE);
        dashboardShortcuts.add(policeFine);
        DashboardShortcut parking = new DashboardShortcut(R.drawable.parking, context.getString(R.string.parking_payment_key), ShortcutType.PARKING);
        dashboardShortcuts.add(parking);
        DashboardShortcut internet = new DashboardShortcut(R.drawable.internet, context.getString(R.string.internet_key), ShortcutType.INTERNET);
        dashboardShortcuts.add(internet);
        DashboardShortcut tv = new DashboardShortcut(R.drawable.tv, context.getString(R.string.tv_key), ShortcutType.TV);
        dashboardShortcuts.add(tv);
        DashboardShortcut gas = new DashboardShortcut(R.drawable.gas, context.getString(R.string.gas_key), ShortcutType.GAS);
        dashboardShortcuts.add(gas);
        DashboardShortcut electricity = new DashboardShortcut(R.drawable.electricity, context.getString(R.string.electricity_key), ShortcutType.ELECTRICITY);
        dashboardShortcuts.add(electricity);
        DashboardShortcut water = new DashboardShortcut(R.drawable.water, context.getString(R.string.water_key), ShortcutType.WATER);
        dashboardShortcuts.add(water);
        DashboardShortcut fixedTel = new DashboardShortcut(R.drawable.fix_tel, context.getString(R.string.fixed_telephone_key), ShortcutType.FIXED_PHONE);
        dashboardShortcuts.add(fixedTel);
        DashboardShortcut damafon = new DashboardShortcut(R.drawable.damafon, context.getString(R.string.damafon_key), ShortcutType.INTERCOM);
        dashboardShortcuts.add(damafon);
        DashboardShortcut bandBook = new DashboardShortcut(R.drawable.betting, context.getString(R.string.betting_key), ShortcutType.BETTING);
        dashboardShortcuts.add(bandBook);
        DashboardShortcut education = new DashboardShortcut(R.drawable.ces, context.getString(R.string.ces_key), ShortcutType.CES);
        dashboardShortcuts.add(education);
        DashboardShortcut cashRegistre = new DashboardShortcut(R.drawable.cash_registers, context.getString(R.string.cash_registers_key), ShortcutType.CASH_REGISTERS);
        dashboardShortcuts.add(cashRegistre);
        DashboardShortcut electronicSystems = new DashboardShortcut(R.drawable.e_money_system_orange, context.getString(R.string.e_money_systems_key), ShortcutType.TRANSFER_TO_E_WALLETS);
        dashboardShortcuts.add(electronicSystems);
        DashboardShortcut mtpl = new DashboardShortcut(R.drawable.appa, context.getString(R.string.cmtpl_key), ShortcutType.CMTPL);
        dashboardShortcuts.add(mtpl);
        // The car tax and property-and-land tax entries open the same period chooser screen. They
        // differ only in the model that handleClickAction builds through TaxHelperKt for each
        // type.
        DashboardShortcut carTax = new DashboardShortcut(R.drawable.car_tax_orange, context.getString(R.string.car_tax_key), ShortcutType.PROPERTY_TAX);
        dashboardShortcuts.add(carTax);
        DashboardShortcut landTax = new DashboardShortcut(R.drawable.land_tax, context.getString(R.string.property_and_land_tax_key), ShortcutType.PROPERTY_LAND_TAXES);
        dashboardShortcuts.add(landTax);
        DashboardShortcut onlineGames = new DashboardShortcut(R.drawable.games, context.getString(R.string.online_games_key), ShortcutType.ONLINE_GAMES);
        dashboardShortcuts.add(onlineGames);
        DashboardShortcut tuitionFees = new DashboardShortcut(R.drawable.tuition, context.getString(R.string.tuition_fees_key), ShortcutType.TUITION_FEE);
        dashboardShortcuts.add(tuitionFees);
        // Condominium shares TuitionFeeChooserActivity with tuition fees; the FeeTypes value put
        // in the extra decides which fee kind that screen handles.
        DashboardShortcut condominium = new DashboardShortcut(R.drawable.condominium, context.getString(R.string.condominium_key), ShortcutType.CONDOMINIUM);
        dashboardShortcuts.add(condominium);
        DashboardShortcut idramVisaCard = new DashboardShortcut(R.drawable.idramcard_visa, context.getString(R.string.idram_visacard_key), ShortcutType.TRANSFER_TO_VISA_CARD);
        dashboardShortcuts.add(idramVisaCard);
        DashboardShortcut other = new DashboardShortcut(R.drawable.other, context.getString(R.string.other_key), ShortcutType.OTHER);
        dashboardShortcuts.add(other);
    }


    /**
     * Returns 0 when the list is null. After construction it is never null, so the count is the
     * number of entries added in initItems.
     */
    @Override
    public int getItemCount() {
        if (dashboardShortcuts != null) {
            return dashboardShortcuts.size();
        } else return 0;
    }


    /**
     * Routes a shortcut type to its screen, either synchronously or after a network round trip. In
     * the async branches the listener is built first, the progress dialog is shown, and then the
     * request is sent; both callbacks close the dialog before anything else. A type with no case
     * falls out of the switch with no action.
     */
    public void handleClickAction(ShortcutType type) {
        switch (type) {
            case MOBILE:
                context.startActivity(new Intent(context, CellPhoneDetailsSearch.class));
                break;
            case INTERNET:
                // Internet, TV, gas, electricity, fixed line and intercom all pass a fresh, empty
                // PaymentSearchRequestModel under "payment_request" to their chooser screen, which
                // fills it in later.
                context.startActivity(new Intent(context, InternetPaymentOperators.class).putExtra("payment_request", new PaymentSearchRequestModel()));
                break;
            case TV:
                context.startActivity(new Intent(context, SelectTVProviderActivity.class).putExtra("payment_request", new PaymentSearchRequestModel()));
                break;
            case GAS:
                context.startActivity(new Intent(context, GasUtilityPayments.class).putExtra("payment_request", new PaymentSearchRequestModel()));
                break;
            case WATER:
                // Water skips a chooser and goes straight to the generic details search, so the
                // service id is preset to 3 on the request before it is passed on.
                PaymentSearchRequestModel waterSearchRequest = new PaymentSearchRequestModel();
                waterSearchRequest.setServiceId(3);
                context.startActivity(new Intent(context, UtilityPaymentDetailsSearch.class).putExtra("payment_request", waterSearchRequest));
                break;
            case ELECTRICITY:
                context.startActivity(new Intent(context, SelectElectricityPaymentOption.class).putExtra("payment_request", new PaymentSearchRequestModel()));
                break;
            case FIXED_PHONE:
                context.startActivity(new Intent(context, SelectFixedLinePaymentOption.class).putExtra("payment_request", new PaymentSearchRequestModel()));
                break;
            case INTERCOM:
                context.startActivity(new Intent(context, SelectDomofonPaymentOption.class).putExtra("payment_request", new PaymentSearchRequestModel()));
                break;
            case PARKING:
                context.startActivity(new Intent(context, SelectParkingPaymentOption.class));
                break;
            case PROPERTY_TAX:
                // The model under "propertyPeriodChooserModelKey" comes from
                // TaxHelperKt.setPropertyModel; the PROPERTY_LAND_TAXES case uses the same key
                // with setPropertyAndLandModel.
                context.startActivity(new Intent(context, PropertyTaxPeriodChooserActivity.class).putExtra("propertyPeriodChooserModelKey", TaxHelperKt.setPropertyModel()));
                break;
            case ROAD_POLICE:
                context.startActivity(new Intent(context, SelectPoliceFinePaymentOption.class));
                break;
            case CMTPL:
                context.startActivity(new Intent(context, CmtplSearchActivity.class));
                break;
            case LOAN:
                context.startActivity(new Intent(context, LoanRepayment.class));
                break;
            case TUITION_FEE:
                // The "extraServiceType" extra is the only thing that separates this case from
                // CONDOMINIUM, which opens the same activity.
                context.startActivity(new Intent(context, TuitionFeeChooserActivity.class).putExtra("extraServiceType", FeeTypes.TUITION));
                break;
            case CONDOMINIUM:
                context.startActivity(new Intent(context, TuitionFeeChooserActivity.class).putExtra("extraServiceType", FeeTypes.CONDOMINIUM));
                break;
            case PROPERTY_LAND_TAXES:
                context.startActivity(new Intent(context, PropertyTaxPeriodChooserActivity.class).putExtra("propertyPeriodChooserModelKey", TaxHelperKt.setPropertyAndLandModel()));
                break;
            case OTHER:
                context.startActivity(new Intent(context, OtherServiceChooserActivity.class));
                break;
            case TRANSFER_TO_IDRAM_ID:
                // This case and TRANSFER_TO_BANK_CARD open the same search screen. Each passes a
                // ServiceCommissionModel under "service" that holds only a preset id: 63 here and
                // 149 for bank cards.
                Intent intent = new Intent(context, TransferSearchActivity.class);
                ServiceCommissionModel serviceTransferToIDram = new ServiceCommissionModel();
                serviceTransferToIDram.setServiceId(63);
                intent.putExtra("service", serviceTransferToIDram);
                context.startActivity(intent);
                break;
            case TRANSFER_TO_BANK_CARD:
                ServiceCommissionModel serviceToBankCard = new ServiceCommissionModel();
                serviceToBankCard.setServiceId(149);
                Intent intentBankCard = new Intent(context, TransferSearchActivity.class);
                intentBankCard.putExtra("service", serviceToBankCard);
                context.startActivity(intentBankCard);
                break;
            case TRANSFER_TO_E_WALLETS:
                // The listener is attached when the manager is constructed, so it exists before
                // getEmoneyServices sends the request at the end of this case.
                PaymentApiManager paymentApiManagerEMoney = new PaymentApiManager(context, new ApiManager.ApiListener() {
                    // An error only closes the progress dialog; the user stays on the current
                    // screen and no message is shown.
                    @Override
                    public void onError(int requestCode, int resultCode, Exception e) {
                        ((BaseActivity) context).dismissProgressDialog();
                    }


                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        ((BaseActivity) context).dismissProgressDialog();
                        // The anonymous TypeToken subclass keeps the generic element type at
                        // runtime, so Gson builds an ArrayList of ServiceModel rather than of
                        // untyped maps.
                        Type listType = new TypeToken<ArrayList<ServiceModel>>() {
                        }.getType();
                        // The list stays null if "Result" is missing or not an array, and then the
                        // next screen is not started. This handler does not
                        // check OpCode, unlike BETTING.
                        ArrayList<ServiceModel> serviceCategoryList = null;
                        try {
                            // getJSONArray throws JSONException when "Result" is missing or is not
                            // an array. The catch then shows "OpDesc" if the response has one and
                            // returns before any intent is built.
                            JSONArray jsonArray = response.getJSONArray("Result");
                            Gson gson = new Gson();
                            String json = jsonArray.toString();
                            serviceCategoryList = gson.fromJson(json, listType);
                        } catch (JSONException e) {
                            e.getMessage();
                            if (response.has("OpDesc")) {
                                ((BaseActivity) context).showErrorAlert(response.optString("OpDesc"));
                            }
                            return;
                        }
                        // The parsed list is passed under "services" for the e-money option screen
                        // to display.
                        Intent intent = new Intent(context, SelectEMoneyOptionActivity.class);
                        intent.putExtra("services", serviceCategoryList);
                        context.startActivity(intent);
                    }
                });
                ((BaseActivity) context).showProgressDialog();
                paymentApiManagerEMoney.getEmoneyServices(Helper.getAuthToken(context));
                break;
            case BETTING:
                PaymentApiManager paymentApiManagerBetting = new PaymentApiManager(context, new ApiManager.ApiListener() {
                    @Override
                    public void onError(int requestCode, int resultCode, Exception e) {
                        ((BaseActivity) context).dismissProgressDialog();
                    }


                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        ((BaseActivity) context).dismissProgressDialog();
                        // A missing OpCode defaults to -1 and is treated as failure. For example,
                        // OpCode 0 parses the list and opens the bookmaker screen; OpCode 3 with
                        // an "OpDesc" shows that text as an alert; OpCode 3 without "OpDesc" shows
                        // nothing.
                        if (response.optInt("OpCode", -1) == 0) {
                            Type listType = new TypeToken<ArrayList<ServiceModel>>() {
                            }.getType();
                            ArrayList<ServiceModel> serviceCategoryList = null;
                            try {
                                JSONArray jsonArray = response.getJSONArray("Result");
                                Gson gson = new Gson();
                                String json = jsonArray.toString();
                                serviceCategoryList = gson.fromJson(json, listType);
                            } catch (JSONException e) {
                                e.getMessage();
                            }
                            Intent intent = new Intent(context, SelectBookmakerOptionActivity.class);
                            intent.putExtra("services", serviceCategoryList);
                            context.startActivity(intent);
                        } else if (response.has("OpDesc")) {

                            ((BaseActivity) context).showErrorAlert(response.optString("OpDesc"));
                        }
                    }
                });
                ((BaseActivity) context).showProgressDialog();
                paymentApiManagerBetting.getBookmakerServices(Helper.getAuthToken(context));
                break;
            case ONLINE_GAMES:
                // Uses the same request, parse and start flow as TRANSFER_TO_E_WALLETS, but calls
                // getOnlineGameServices and opens the game services screen.
                PaymentApiManager paymentApiManagerOnlineGames = new PaymentApiManager(context, new ApiManager.ApiListener() {
                    @Override
                    public void onError(int requestCode, int resultCode, Exception e) {
                        ((BaseActivity) context).dismissProgressDialog();
                    }


                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        ((BaseActivity) context).dismissProgressDialog();
                        Type listType = new TypeToken<ArrayList<ServiceModel>>() {
                        }.getType();
                        // Same as TRANSFER_TO_E_WALLETS: there is no OpCode check, and a missing
                        // "Result" does not open the screen.
                        ArrayList<ServiceModel> serviceCategoryList = null;
                        try {
                            JSONArray jsonArray = response.getJSONArray("Result");
                            Gson gson = new Gson();
                            String json = jsonArray.toString();
                            serviceCategoryList = gson.fromJson(json, listType);
                        } catch (JSONException e) {
                            e.getMessage();
                            if (response.has("OpDesc")) {
                                ((BaseActivity) context).showErrorAlert(response.optString("OpDesc"));
                            }
                            return;
                        }
                        Intent intent = new Intent(context, SelectGameServicesOptionActivity.class);
                        intent.putExtra("services", serviceCategoryList);
                        context.startActivity(intent);
                    }
                });
                ((BaseActivity) context).showProgressDialog();
                paymentApiManagerOnlineGames.getOnlineGameServices(Helper.getAuthToken(context));
                break;
            case TRANSFER_TO_BANK_ACCOUNT:
                // Only accounts with status 1 or 2 may open the bank selection. A null account, or
                // any other status such as 0 or 3, gets the premium attention info alert.
                Account account = Helper.getAccount(context);
                if (account != null && (account.getStatus() == 1 || account.getStatus() == 2)) {
                    context.startActivity(new Intent(context, SelectWithdrawBankActivity.class));
                } else
                    ((BaseActivity) context).showInfoAlert(context.getString(R.string.premium_attention_key));
                break;
            case TRANSFER_TO_VISA_CARD:
                BankCardApiManager bankCardApiManager = new BankCardApiManager(context, new ApiManager.ApiListener() {
                    @Override
                    public void onError(int requestCode, int resultCode, Exception e) {
                        ((BaseActivity) context).dismissProgressDialog();
                    }


                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        ((BaseActivity) context).dismissProgressDialog();
                        // Gson maps the whole response onto ClientCardFilter, and
                        // getClientCardfiltred returns null when the response has no matching
                        // field. That null is handled by the check below.
                        ClientCardFilter clientCardFilter = new Gson().fromJson(response.toString(), ClientCardFilter.class);
                        CardFiltredData clientCardfiltred = clientCardFilter.getClientCardfiltred();
                        // Only cards with status 4 or 6 can be topped up; otherwise offer to order one
                        if (clientCardfiltred == null || (clientCardfiltred.getCardStatusValue() != 4 && clientCardfiltred.getCardStatusValue() != 6)) {
                            ((BaseActivity) context).showConfirmDialog(context.getString(R.string.info_key), context.getString(R.string.you_dont_have_id_bank_card_msg_key), context.getString(R.string.order_key), context.getString(R.string.cancel_key), (dialog, which) -> {
                                // Only the positive button opens the card ordering screen; the
                                // cancel button just closes the dialog.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    Intent intent = new Intent(context, OrderBankCardChooserActivity.class);
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            // Builds the incoming account from the card's fields, with fallbacks
                            // for blank values. For example, a card with currency "" and balance
                            // null gets the amd_key string and "0.00"; a card with currency "USD"
                            // and balance "12.50" keeps both.
                            PaymentSource paymentSource = new PaymentSource();
                            if (!TextUtils.isEmpty(clientCardfiltred.getCurrency())) {
                                paymentSource.setCurrency(clientCardfiltred.getCurrency());
                            } else {
                                paymentSource.setCurrency(context.getString(R.string.amd_key));
                            }
                            if (!TextUtils.isEmpty(clientCardfiltred.getBalance())) {
                                paymentSource.setBalance(clientCardfiltred.getBalance());
                            } else {
                                paymentSource.setBalance("0.00");
                            }
                            paymentSource.setAccountNumber(clientCardfiltred.getBankAccount());
                            paymentSource.setImageUrl(clientCardfiltred.getUrl());
                            paymentSource.setCardId(clientCardfiltred.getCardNumber());
                            paymentSource.setExpiryDate(clientCardfiltred.getExpiryDate());
                            // The account type is set to 2 for this card source whatever the card
                            // data holds.
                            paymentSource.setAccountType(2);
                            Intent intent = new Intent(context, TransferBankAccountActivity.class);
                            intent.putExtra("incomeAccount", paymentSource);
                            // Unlike TRANSFER_BANK_ACCOUNT, which also opens
                            // TransferBankAccountActivity, this flow sets isTopUpIdram to true
                            // with the card as the incoming account.
                            intent.putExtra("isTopUpIdram", true);
                            context.startActivity(intent);
                        }
                    }
                });
                ((BaseActivity) context).showProgressDialog();
                bankCardApiManager.getClientCardFiltered(Helper.getAuthToken(context));
                break;
            // No entry built in initItems has this type, so this case runs only when a caller
            // passes TRANSFER_TO_BRANCH to the public handleClickAction directly.
            case TRANSFER_TO_BRANCH:
                PaymentApiManager paymentApiManager = new PaymentApiManager(context, new ApiManager.ApiListener() {
                    @Override
                    public void onError(int requestCode, int resultCode, Exception e) {
                        ((BaseActivity) context).dismissProgressDialog();
                    }


                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        ((BaseActivity) context).dismissProgressDialog();
                        // Here "Result" must be a JSON object, not an array: getJSONObject throws
                        // for anything else, and the catch shows "OpDesc" and returns.
                        Type listType = new TypeToken<ServiceCommissionModel>() {
                        }.getType();
                        ServiceCommissionModel serviceCommissionModel = null;
                        try {
                            JSONObject jsonObject = response.getJSONObject("Result");
                            Gson gson = new Gson();
                            String json = jsonObject.toString();
                            serviceCommissionModel = gson.fromJson(json, listType);
                        } catch (JSONException e) {
                            e.getMessage();
                            if (response.has("OpDesc")) {
                                ((BaseActivity) context).showErrorAlert(response.optString("OpDesc"));
                            }
                            return;
                        }
                        Intent intent = new Intent(context, WithdrawIdramBranchActivity.class);
                        intent.putExtra("service", serviceCommissionModel);
                        context.startActivity(intent);
                    }
                });
                ((BaseActivity) context).showProgressDialog();
                // Requests the commission data for service id 26. The parsed model is handed to
                // the branch withdrawal screen under "service".
                paymentApiManager.getCommission(Helper.getAuthToken(context), 26);
                break;
            // Like TRANSFER_TO_BRANCH, this type is not added in initItems. Its response goes
            // through the same OpCode gate as BETTING.
            case TRANSFER_TO_BANK:
                BanksManager banksManager = new BanksManager(context, new ApiManager.ApiListener() {
                    @Override
                    public void onError(int requestCode, int resultCode, Exception e) {
                        ((BaseActivity) context).dismissProgressDialog();
                    }


                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        ((BaseActivity) context).dismissProgressDialog();
                        if (response.optInt("OpCode", -1) == 0) {
                            Type listType = new TypeToken<ArrayList<ServiceModelCommission>>() {
                            }.getType();
                            ArrayList<ServiceModelCommission> serviceCategoryList = null;
                            try {
                                JSONArray jsonArray = response.getJSONArray("Result");
                                Gson gson = new Gson();
                                String json = jsonArray.toString();
                                serviceCategoryList = gson.fromJson(json, listType);
                            } catch (JSONException e) {
                                e.getMessage();
                            }
                            Intent intent = new Intent(context, SelectWithdrawCacheServiceActivity.class);
                            // putParcelableArrayListExtra accepts only an ArrayList of a
                            // Parcelable type, so this line compiles only because
                            // ServiceModelCommission is Parcelable.
                            intent.putParcelableArrayListExtra("services", serviceCategoryList);
                            context.startActivity(intent);
                        } else if (response.has("OpDesc")) {
                            ((BaseActivity) context).showErrorAlert(response.optString("OpDesc"));
                        }
                    }
                });
                ((BaseActivity) context).showProgressDialog();
                banksManager.getWithdrawalCashBanks(Helper.getAuthToken(context));
                break;
            case TRANSFER_BANK_ACCOUNT:
                if (context == null) {
                    return;
                }
                // These four currency codes are passed as the last argument of getPaymentSources
                // below, and the request is made with exactly this set.
                ArrayList<String> currencies = new ArrayList<>();
                currencies.add("AMD");
                currencies.add("USD");
                currencies.add("EUR");
                currencies.add("RUR");
                // In Java all cases of a switch share one scope. This assigns the
                // bankCardApiManager variable declared in the TRANSFER_TO_VISA_CARD case, and it
                // must be assigned here because that case's assignment does not run on this path.
                bankCardApiManager = new BankCardApiManager(context, new ApiManager.ApiListener() {
                    @Override
                    public void onError(int requestCode, int resultCode, Exception e) {
                        ((BaseActivity) context).dismissProgressDialog();
                    }


                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        ((BaseActivity) context).dismissProgressDialog();
                        // optJSONArray returns null instead of throwing when "Result" is missing
                        // or not an array. The list then stays empty and the info alert below is
                        // shown.
                        JSONArray jsonArray = response.optJSONArray("Result");
                        List<PaymentSource> paymentSourceList = new ArrayList<>();
                        if (jsonArray != null) {
                            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                                Gson gson = new Gson();
                                PaymentSource model = null;
                                try {
                                    // Each element is converted to its JSON string and parsed into
                                    // a PaymentSource on its own, one at a time.
                                    model = gson.fromJson(jsonArray.get(i).toString(), PaymentSource.class);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                paymentSourceList.add(model);
                            }
                        }
                        // At least two sources are needed to transfer between accounts. With 1
                        // source the bank_account_min_info_key alert is shown; with 3 they are
                        // sorted and the first is passed on.
                        if (paymentSourceList.size() > 1) {
                            // Collections.sort needs a Comparable element type, so PaymentSource
                            // must implement compareTo. The order used here, and so which source
                            // comes first, is set there.
                            Collections.sort(paymentSourceList);
                            Intent intent = new Intent(context, TransferBankAccountActivity.class);
                            // Only the first source after sorting goes to the transfer screen, as
                            // "incomeAccount", and no isTopUpIdram flag is set.
                            intent.putExtra("incomeAccount", paymentSourceList.get(0));
                            context.startActivity(intent);
                        } else {
                            ((BaseActivity) context).showInfoAlert(context.getString(R.string.bank_account_min_info_key));
                        }
                    }
                });
                ((BaseActivity) context).showProgressDialog();
                bankCardApiManager.getPaymentSources(true, true, true, false, false, Helper.getAuthToken(context), currencies);
                break;
            case FORA_BANK_TRANSFER:
                context.startActivity(new Intent(context, ForabankSearchActivity.class));
                break;
            case TRANSFER_TO_DEPOSIT_ACCOUNT:
                context.startActivity(new Intent(context, SelectDepositAccountActivity.class));
                break;
            case TRANSFER_TO_IDBANK_ACCOUNT:
                // Assigns the account variable declared in the TRANSFER_TO_BANK_ACCOUNT case,
                // since the switch cases share one scope, and applies the same rule that only
                // status 1 or 2 may proceed.
                account = Helper.getAccount(context);
                if (account != null && (account.getStatus() == 1 || account.getStatus() == 2)) {
                    context.startActivity(new Intent(context, TransferToIDBankAccountActivity.class));
                } else ((BaseActivity) context).showInfoAlert(context.getString(R.string.premium_attention_key));
                break;
            case TRANSFER_TO_IDPAY_ACCOUNT:
                // IDPay transfers depend on a flag in the application config; when it is off, the
                // idpay_unavailable message is shown instead.
                if (Helper.getApplicationConfig(context).isIdpayEnabled()) {
                    context.startActivity(new Intent(context, TransferToIDPayAccountCheckActivity.class));
                } else
                    ((BaseActivity) context).showInfoAlert(context.getString(R.string.idpay_unavailable_message_key));
                break;
            case CES:
                context.startActivity(new Intent(context, CesPaymentSearchActivity.class));
                break;
            case CASH_REGISTERS:
                context.startActivity(new Intent(context, CashRegistersChooserActivity.class));
                break;

        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only MainHolder instances.
        MainHolder mainHolder = (MainHolder) holder;
        DashboardShortcut shortcut = dashboardShortcuts.get(position);
        mainHolder.txtName.setText(shortcut.getName());
        mainHolder.imgIcon.setImageResource(shortcut.getIconResId());
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself;
        // parent is still passed so the layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_transfer_item, parent, false);
        return new MainHolder(view);
    }


    /**
     * An inner, non-static class, so its click listener can read the adapter's dashboardShortcuts
     * and call handleClickAction.
     */
    private class MainHolder extends RecyclerView.ViewHolder {
        private final ImageView imgIcon;
        private final TextView txtName;


        MainHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.img_icon);
            txtName = itemView.findViewById(R.id.txt_name);
            // The listener is set once, when the holder is created, and reads the position only at
            // click time. A recycled holder therefore routes to whatever item it currently shows.
            itemView.setOnClickListener(v -> {
                // The layout position is NO_POSITION while the holder is not laid out, for example
                // during removal. The check skips such clicks instead of indexing the list with
                // -1.
                int adapterPosition = getLayoutPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    handleClickAction(dashboardShortcuts.get(adapterPosition).getShortcutType());
                }
            });
        }
    }
}
