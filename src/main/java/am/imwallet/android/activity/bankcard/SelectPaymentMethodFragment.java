/*
 * Payment-method picker built on BankCardListFragment. Three factory methods pack different option
 * sets into the argument bundle, and only the window title key is read in this fragment. On
 * attach, the fragment registers itself as the base class's card-action listener and takes the
 * host context as its own listener when the context implements OnPaymentMethodSelectedListener.
 * Each card selection from the base list is wrapped in a PaymentMethod and forwarded to that host.
 */
package am.imwallet.android.activity.bankcard;

import am.imwallet.android.R;
import am.imwallet.android.data.BankCardModel;
import am.imwallet.android.data.PaymentMethod;
import am.imwallet.android.data.banking.PaymentSource;
import am.imwallet.android.data.orderCard.CardFiltredData;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class SelectPaymentMethodFragment extends BankCardListFragment implements BankCardListFragment.OnBankCardActionListener {
    private OnPaymentMethodSelectedListener onPaymentMethodSelectedListener;

    /**
     * Enables or disables each source type, limits currencies and names a payment source to
     * exclude. The window title is stored only when it is non-empty, so onViewCreated falls back
     * to the default title otherwise.
     */
    public static SelectPaymentMethodFragment newInstance(boolean demandAccountsEnabled, boolean currentAccountsEnabled, boolean cardsEnabled, boolean bindingEnabled, boolean walletEnabled, ArrayList<String> allowedCurrencyList, String excludeFromSavedAccountRequest, @Nullable String windowTitle, String noAccountMessageTitle, String noAccountMessage) {
        SelectPaymentMethodFragment selectPaymentMethodFragment = new SelectPaymentMethodFragment();
        Bundle args = new Bundle();
        args.putBoolean("demandAccountsEnabled", demandAccountsEnabled);
        args.putBoolean("currentAccountsEnabled", currentAccountsEnabled);
        args.putBoolean("cardsEnabled", cardsEnabled);
        args.putBoolean("bindingEnabled", bindingEnabled);
        args.putBoolean("walletEnabled", walletEnabled);
        args.putStringArrayList("currencyList", allowedCurrencyList);
        args.putString("excludePaymentSource", excludeFromSavedAccountRequest);
        args.putString("noAccountInfo", noAccountMessage);
        args.putString("noAccountInfoTitle", noAccountMessageTitle);
        if (!TextUtils.isEmpty(windowTitle)) {
            args.putString("window_title_extra", windowTitle);
        }
        selectPaymentMethodFragment.setArguments(args);
        return selectPaymentMethodFragment;
    }

    /**
     * Same as the first factory, plus an allowed-card list under "typeList" and the
     * "extraDefaultValueAvailable" flag. The exclusion here is passed as an id.
     */
    public static SelectPaymentMethodFragment newInstance(boolean demandAccountsEnabled, boolean currentAccountsEnabled, boolean cardsEnabled, boolean bindingEnabled, boolean walletEnabled, ArrayList<String> allowedCurrencyList, ArrayList<String> allowedCard, String excludedId, @Nullable String windowTitle, String noAccountMessageTitle, String noAccountMessage, boolean defaultValueAvailable) {
        SelectPaymentMethodFragment selectPaymentMethodFragment = new SelectPaymentMethodFragment();
        Bundle args = new Bundle();
        args.putBoolean("demandAccountsEnabled", demandAccountsEnabled);
        args.putBoolean("currentAccountsEnabled", currentAccountsEnabled);
        args.putBoolean("cardsEnabled", cardsEnabled);
        args.putBoolean("bindingEnabled", bindingEnabled);
        args.putBoolean("walletEnabled", walletEnabled);
        args.putStringArrayList("currencyList", allowedCurrencyList);
        args.putStringArrayList("typeList", allowedCard);
        args.putString("excludePaymentSource", excludedId);
        args.putString("noAccountInfo", noAccountMessage);
        args.putString("noAccountInfoTitle", noAccountMessageTitle);
        if (!TextUtils.isEmpty(windowTitle)) {
            args.putString("window_title_extra", windowTitle);
        }
        args.putBoolean("extraDefaultValueAvailable", defaultValueAvailable);
        selectPaymentMethodFragment.setArguments(args);
        return selectPaymentMethodFragment;
    }

    /**
     * Stores only the no-account texts, the credit-card-chooser flag and an optional title. None
     * of the source-type flags or currency lists are set.
     */
    public static SelectPaymentMethodFragment newInstance(boolean extraCreditCardChooser, @Nullable String windowTitle, String noAccountMessageTitle, String noAccountMessage) {
        SelectPaymentMethodFragment selectPaymentMethodFragment = new SelectPaymentMethodFragment();
        Bundle args = new Bundle();
        args.putString("noAccountInfo", noAccountMessage);
        args.putString("noAccountInfoTitle", noAccountMessageTitle);
        args.putBoolean("extraCreditCardChooser", extraCreditCardChooser);
        if (!TextUtils.isEmpty(windowTitle)) {
            args.putString("window_title_extra", windowTitle);
        }
        selectPaymentMethodFragment.setArguments(args);
        return selectPaymentMethodFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The base listener is registered before super.onAttach runs, so it is already in place
        // during the base class's attach.
        setOnBankCardActionListener(this);
        super.onAttach(context);

        // A host that does not implement the interface leaves the listener null. Selections are
        // then dropped by the null checks in the callbacks.
        if (context instanceof OnPaymentMethodSelectedListener) {
            this.onPaymentMethodSelectedListener = ((OnPaymentMethodSelectedListener) context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing the reference stops selections from reaching a host after detachment.
        this.onPaymentMethodSelectedListener = null;
    }

    @Override
    public void onIDBankCardSelected(CardFiltredData item, boolean showCvv) {
        if (onPaymentMethodSelectedListener != null) {
            // Cards from the card-ordering data are wrapped together with the showCvv flag, and
            // the base class supplies that flag.
            PaymentMethod paymentMethod = new PaymentMethod(item, showCvv);
            onPaymentMethodSelectedListener.onPaymentMethodSelected(paymentMethod);
        }
    }

    @Override
    public void onBankCardSelected(BankCardModel bankCardModel) {
        if (onPaymentMethodSelectedListener != null) {
            // A null BankCardModel becomes an account-balance method, and any other model becomes
            // a bank-card method.
            PaymentMethod paymentMethod = createPaymentMethod(bankCardModel);
            onPaymentMethodSelectedListener.onPaymentMethodSelected(paymentMethod);
        }
    }

    @Override
    public void onItemSelected(PaymentSource item) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showAccountBalanceOption();

        TextView windowTitleView = view.findViewById(R.id.window_title_label);
        String windowTitle = null;
        Bundle args = getArguments();
        if (args != null) {
            windowTitle = args.getString("window_title_extra");
        }
        // Uses the title from the arguments when present and non-empty, and otherwise uses the
        // "select payment method" string.
        String title = TextUtils.isEmpty(windowTitle) ? getString(R.string.select_payment_method_key) : windowTitle;
        windowTitleView.setText(title);

        View closeButton = view.findViewById(R.id.btn_close);
        // Closing goes through the base class's backPressedCallback, so the close button and the
        // system back button behave the same way.
        closeButton.setOnClickListener(v -> backPressedCallback.handleOnBackPressed());
    }

    private void showAccountBalanceOption() {

    }

    private PaymentMethod createPaymentMethod(BankCardModel item) {
        if (item == null) {
            return new PaymentMethod(PaymentMethod.PaymentMethodType.ACCOUNT_BALANCE, null);
        } else {
            return new PaymentMethod(PaymentMethod.PaymentMethodType.BANK_CARD, item);
        }
    }

    /**
     * Implemented by the host activity to receive the chosen PaymentMethod.
     */
    public interface OnPaymentMethodSelectedListener {
        void onPaymentMethodSelected(PaymentMethod item);
    }
}
