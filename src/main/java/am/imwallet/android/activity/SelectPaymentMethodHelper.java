/*
 * Opens a payment-source picker as a SelectPaymentMethodFragment that slides up over a container
 * the caller supplies. Each static method fixes its own set of flags, currency codes and prompt
 * strings for one flow. Every method follows the same order: hide the soft keyboard, build the
 * currency list, then add the fragment in a single transaction that is pushed onto the back stack.
 * No state is kept between calls, and each call adds a fresh fragment, so calling twice stacks two
 * pickers under the same tag.
 */
package am.imwallet.android.activity;

import am.imwallet.android.R;
import am.imwallet.android.activity.bankcard.SelectPaymentMethodFragment;
import am.imwallet.android.util.Helper;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class SelectPaymentMethodHelper {

    /**
     * Offers four currencies in this order: AMD, USD, EUR, RUR. All five leading flags are passed
     * as true, and enableSelection is forwarded unchanged as the last argument.
     */
    public static void selectPaymentMethodForTransferToBankAccount(Activity activity, FragmentManager fm, int container, boolean enableSelection) {
        // The keyboard is hidden before the transaction so that a keyboard left open by the
        // calling screen does not stay up over the picker.
        Helper.hideKeyboard(activity);
        ArrayList<String> currencies = new ArrayList<>();
        currencies.add("AMD");
        currencies.add("USD");
        currencies.add("EUR");
        currencies.add("RUR");


        FragmentTransaction transaction = fm.beginTransaction();
        // Only the enter and exit animations are set. The pop animations stay at zero, so popping
        // this entry from the back stack plays no custom animation.
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
        // The picker is added rather than replaced, so the screen already in the container stays
        // underneath and shows again when the picker is popped. The tag lets the fragment be found
        // with findFragmentByTag.
        transaction.add(container, SelectPaymentMethodFragment.newInstance(true, true, true, true, true, currencies, null, "", null, activity.getString(R.string.payment_source_no_accounts_info_title_key), activity.getString(R.string.payment_source_no_accounts_info_key), enableSelection), "selectPaymentMethodFragment");
        // The back-stack entry has the same name as the tag, so a back press or popBackStack with
        // that name removes the picker.
        transaction.addToBackStack("selectPaymentMethodFragment");
        // commit schedules the transaction instead of running it at once, and it throws
        // IllegalStateException if the activity state has already been saved.
        transaction.commit();
    }

    /**
     * Restricts the picker to RUR only. The fourth and fifth flags are passed as false, and
     * selection is always enabled.
     */
    public static void selectPaymentMethodForaBank(Activity activity, FragmentManager fm, int container) {
        Helper.hideKeyboard(activity);

        ArrayList<String> currencies = new ArrayList<>();
        currencies.add("RUR");


        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
        transaction.add(container, SelectPaymentMethodFragment.newInstance(true, true, true, false, false, currencies, null, "", null, activity.getString(R.string.payment_source_no_accounts_info_title_key), activity.getString(R.string.payment_source_no_accounts_info_key), true), "selectPaymentMethodFragment");
        transaction.addToBackStack("selectPaymentMethodFragment");
        transaction.commit();
    }



    /**
     * enableSelection only shapes the currency list here and is not forwarded; the fragment always
     * gets false as its last argument. With enableSelection false the list is RUR then AMD, and
     * with true it is AMD alone.
     */
    public static void selectCommissionMethodForaBank(Activity activity, FragmentManager fm, int container, boolean enableSelection) {
        Helper.hideKeyboard(activity);
        ArrayList<String> currencies = new ArrayList<>();
        if (!enableSelection)
            currencies.add("RUR");
        currencies.add("AMD");


        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
        transaction.add(container, SelectPaymentMethodFragment.newInstance(true, true, true, false, false, currencies, null, "", null, activity.getString(R.string.payment_source_no_accounts_info_title_key), activity.getString(R.string.payment_source_no_accounts_info_key), false), "selectPaymentMethodFragment");
        transaction.addToBackStack("selectPaymentMethodFragment");
        transaction.commit();
    }

    /**
     * Every flag, the currency list and selectedAccounts come from the caller and are passed
     * straight through, with an empty string and null filling the two fixed slots.
     */
    public static void selectPaymentMethodForTransferDynamic(Activity activity, FragmentManager fm, int container, boolean isAccounts, boolean isTerminalCards, boolean isMobileCards,
                                                                boolean isHistory, boolean isBold, ArrayList<String> currencies, boolean enableSelection, ArrayList<String> selectedAccounts) {
        Helper.hideKeyboard(activity);


        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
        transaction.add(container, SelectPaymentMethodFragment.newInstance(isAccounts, isTerminalCards, isMobileCards, isHistory, isBold, currencies, selectedAccounts,"", null, activity.getString(R.string.payment_source_no_accounts_info_title_key), activity.getString(R.string.payment_source_no_accounts_info_key), enableSelection), "selectPaymentMethodFragment");
        transaction.addToBackStack("selectPaymentMethodFragment");
        transaction.commit();
    }


    /**
     * container is annotated as a view ID. The picker gets AMD only, the first flag false and
     * selection disabled.
     */
    public static void selectPaymentMethodRefillIdBankAccountsCards(Activity activity, FragmentManager fm, @IdRes int container) {

        Helper.hideKeyboard(activity);
        ArrayList<String> currencies = new ArrayList<>();
        currencies.add("AMD");

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
        transaction.add(container, SelectPaymentMethodFragment.newInstance(false, true, true, false, false, currencies, null,"", null, activity.getString(R.string.payment_source_no_accounts_info_title_key),
                activity.getString(R.string.payment_source_no_accounts_info_key), false),
                "selectPaymentMethodFragment");

        transaction.addToBackStack("selectPaymentMethodFragment");
        transaction.commit();
    }

    /**
     * Uses the same flags as the bank-account transfer except the first, which is false, and
     * narrows the currencies to AMD.
     */
    public static void selectRcPaymentMethod(Activity activity, FragmentManager fm, int container, boolean enableSelection) {
        Helper.hideKeyboard(activity);
        ArrayList<String> currencies = new ArrayList<>();
        currencies.add("AMD");

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
        transaction.add(container, SelectPaymentMethodFragment.newInstance(false, true, true, true, true, currencies, null,"", null, activity.getString(R.string.payment_source_no_accounts_info_title_key), activity.getString(R.string.payment_source_no_accounts_info_key), enableSelection), "selectPaymentMethodFragment");
        transaction.addToBackStack("selectPaymentMethodFragment");
        transaction.commit();
    }

    /**
     * Calls a ten-argument newInstance overload that takes notSelectableCard right after the
     * AMD-only currency list and has no selection argument.
     */
    public static void selectRcPaymentMethodWithoutIdBankCard(Activity activity, FragmentManager fm, int container, String notSelectableCard) {
        Helper.hideKeyboard(activity);
        ArrayList<String> currencies = new ArrayList<>();
        currencies.add("AMD");

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
        transaction.add(container, SelectPaymentMethodFragment.newInstance(false, true, true, true, true, currencies, notSelectableCard, null, activity.getString(R.string.payment_source_no_accounts_info_title_key), activity.getString(R.string.payment_source_no_accounts_info_key)), "selectPaymentMethodFragment");
        transaction.addToBackStack("selectPaymentMethodFragment");
        transaction.commit();
    }

    /**
     * AMD is always offered first. A non-empty currency other than AMD, compared
     * case-insensitively, is appended exactly as given. For example, "usd" yields [AMD, usd],
     * while null, "" or "Amd" leave just [AMD].
     */
    public static void selectPaymentMethodForReceiveMoneyAccounts(Activity activity, FragmentManager fm, int container, @Nullable String currency) {

        Helper.hideKeyboard(activity);
        ArrayList<String> currencies = new ArrayList<>();
        currencies.add("AMD");

        if (!TextUtils.isEmpty(currency) && !"amd".equalsIgnoreCase(currency))
            currencies.add(currency);

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
        // Unlike the general pickers, this one passes its own prompt together with the fast-money
        // no-accounts title and message.
        transaction.add(container, SelectPaymentMethodFragment.newInstance(false, true, true, false, false, currencies, null,"", activity.getString(R.string.select_incoming_account_key), activity.getString(R.string.fast_money_payment_source_no_accounts_info_title_key), activity.getString(R.string.fast_money_payment_source_no_accounts_info_key), false), "selectPaymentMethodFragment");
        transaction.addToBackStack("selectPaymentMethodFragment");
        transaction.commit();
    }

    /**
     * Uses the four-argument newInstance overload, which takes no flags or currency list, only
     * enableSelection and three strings.
     */
    public static void selectCreditLineCard(Activity activity, FragmentManager fm, int container, boolean enableSelection) {
        Helper.hideKeyboard(activity);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
        transaction.add(container, SelectPaymentMethodFragment.newInstance(enableSelection, activity.getString(R.string.select_card_for_credit_line_key),
                activity.getString(R.string.payment_source_no_accounts_info_title_key), activity.getString(R.string.payment_source_no_accounts_info_key)),
                "selectPaymentMethodFragment");

        transaction.addToBackStack("selectPaymentMethodFragment");
        transaction.commit();
    }


    /**
     * enabledCurrency is passed straight through as the currency list, together with the
     * open-deposit no-accounts strings, and selection is disabled.
     */
    public static void selectPaymentMethodForDeposit(Activity activity, FragmentManager fm, int container, ArrayList<String> enabledCurrency) {

        Helper.hideKeyboard(activity);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
        transaction.add(container, SelectPaymentMethodFragment.newInstance(false, true, true, false, false, enabledCurrency, null,"", activity.getString(R.string.select_payment_method_key), activity.getString(R.string.open_deposit_payment_source_no_accounts_info_title_key), activity.getString(R.string.open_deposit_payment_source_no_accounts_info_key), false),
                "selectPaymentMethodFragment");
        transaction.addToBackStack("selectPaymentMethodFragment");
        transaction.commit();
    }

    /**
     * Uses a ten-argument overload in which selectedAccount goes last, after the commission prompt
     * and the no-accounts title; the no-accounts message string is not passed here.
     */
    public static void selectPaymentMethodForCommission(Activity activity, FragmentManager fm, int container, ArrayList<String> enabledCurrency, String selectedAccount) {
        Helper.hideKeyboard(activity);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
        transaction.add(container, SelectPaymentMethodFragment.newInstance(false, true, true, false, false, enabledCurrency, "", activity.getString(R.string.outgoing_account_for_commission_full_key), activity.getString(R.string.payment_source_no_accounts_info_title_key), selectedAccount),
                "selectPaymentMethodFragment");
        transaction.addToBackStack("selectPaymentMethodFragment");
        transaction.commit();
    }

}
