/*
 * Lets the user pick an account type and a currency, accept two sets of linked terms, and ask the
 * server to open a new account. onCreate builds the currency list and three clickable term texts,
 * wires the views in initView, and then either restores a selection saved in preferences under
 * openAccountSelectedInfo or applies defaults. Confirming needs both checkboxes checked. A bank
 * client reaches onPinConfirmed with a PIN, which calls openNewAccount, and handleResponse reports
 * success and returns to MainActivity. A non-bank client instead has the selection stored as JSON
 * and is sent to SynchronizationChooserActivity, so a later onCreate can restore it.
 */
package am.imwallet.android.activity.banking;

import am.idram.library.authorization.activity.ConfirmPinActivity;
import am.idram.library.util.SynchronizationOpenSource;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.WebViewActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity;
import am.imwallet.android.api.BankClientApiManger;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.OpenBankSelectedAccount;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.fragments.SlideUpBaseFragment;
import am.imwallet.android.fragments.SlideUpChooserFragment;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.PreferenceUtil;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Inherits apiManager, progress-dialog and alert helpers, and the PIN hooks from ApiClient,
 * parameterised with BankClientApiManger. The type code and currency chosen here feed the single
 * request this screen sends.
 */
public class OpenBankAccountActivity extends ApiClient<BankClientApiManger>
{

    /**
     * Code sent as the account type when the saving option is chosen. onCreate compares a restored
     * selection against it to decide which terms text and currency list to show.
     */
    final private String savingAccountType = "18";
    /**
     * Code sent for the bank account option. It is also the default type when no saved selection
     * exists.
     */
    final private String currentAccouType = "16";

    private Button                  btnConfirm;
    /**
     * Display labels for the type chooser. initView maps a chosen label back to a code by
     * comparing it with the same string resources, so the entries must match those strings
     * exactly.
     */
    private ArrayList<String>       accountTypeList;
    /**
     * Refilled in place by addCurrency whenever the type changes. Index 0 is always "AMD", which
     * the code uses as the fallback currency.
     */
    private ArrayList<String>       currencyList;
    /**
     * First consent checkbox. The confirm button is enabled only while this box and
     * checkBoxTermSecond are both checked.
     */
    private CheckBox                checkBoxTerm;
    private CheckBox                checkBoxTermSecond;
    /**
     * Holds the type code ("16" or "18"), not the displayed label. This value goes to
     * openNewAccount and into the saved JSON.
     */
    private String                  lastSelectedAccountType;
    /**
     * Currency code such as "AMD" or "RUR", passed to openNewAccount unchanged.
     */
    private String                  lastSelectedCurrency;
    /**
     * Built once in onCreate and then swapped into txtTermsAndCondition whenever the type changes,
     * so the links are never rebuilt.
     */
    private SpannableString         bankTermSpanble;
    private SpannableString         savingAccountTermSpanble;
    /**
     * True when the activity was started with the extraAfterSync extra. It changes what back
     * navigation does.
     */
    private boolean                 isAfterSync;
    /**
     * Bank clients submit directly after a PIN. Other users are routed to synchronization first.
     * This defaults to true when no stored account exists.
     */
    private boolean                 isBankClient;
    private TextView                txtTermsAndCondition;

    private EditText                txtAccountType;
    private EditText                txtAccountCurrency;
    /**
     * The most recently shown chooser. closeChooserFragment removes only this instance, so only
     * one chooser should be open at a time.
     */
    private SlideUpChooserFragment slideUpChooserFragment;
    @Override
    protected BankClientApiManger createApiManager()
    {
        // The activity is passed for both constructor arguments. The base class exposes the result
        // as apiManager, which onPinConfirmed uses to send the request.
        return new BankClientApiManger(this,this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with ConfirmPinActivity's request code is handled. Its PIN
        // extra is forwarded to onPinConfirmed, which ignores empty values. Any other result goes
        // only to super.
        if(requestCode == ConfirmPinActivity.getREQUEST_CODE() && resultCode == RESULT_OK)
        {
            String pin  = data.getStringExtra(ConfirmPinActivity.getEXTRA_PIN_KEY());
            onPinConfirmed(pin);
        }
    }


    @Override
    public void onBackPressed()
    {
        // After synchronization, back opens MainActivity on tab index 1 instead of performing the
        // default back navigation.
        if(isAfterSync)
        {
            startActivity(new Intent(this, MainActivity.class).putExtra("selectedTabIndex", 1));
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_bank_account);


        // Read first because onBackPressed depends on it for the whole life of the screen.
        isAfterSync = getIntent().getBooleanExtra("extraAfterSync", false);

        // Without a stored account, the user is treated as a bank client and so takes the direct
        // PIN path on confirm.
        Account account = Helper.getAccount(this);
        if(account != null)
        {
            isBankClient = account.isBankClient();
        }
        else
        {
            isBankClient = true;
        }
        // The bank label comes first and the saving label second. The chooser lists them in this
        // order, and the listener's index refers to it.
        accountTypeList = new ArrayList<>();
        accountTypeList.add(getString(R.string.bank_account_type_key));
        accountTypeList.add(getString(R.string.saving_account_type_key));

        currencyList = new ArrayList<>();
        // Starts with the four-currency list, including "RUR", because the bank type is the
        // default.
        addCurrency(true);

        // The term texts only need resources. setCreditBureauSpannable looks up its TextView
        // directly, so it relies on setContentView above. initView must run before the branch
        // below, which writes into the views and calls enableButton on btnConfirm.
        setBankAccountTerms();
        setSavingAccountTerms();
        setCreditBureauSpannable();
        initView();


        // Non-empty only when the non-bank-client confirm path stored a selection before leaving
        // for synchronization.
        String json = PreferenceUtil.readString(this, "openAccountSelectedInfo", "");


        if (!TextUtils.isEmpty(json))
        {
            Gson gson = new Gson();
            // The JSON comes from OpenBankSelectedAccount.toJson on confirm, and Gson maps it back
            // into the same class.
            OpenBankSelectedAccount openAccountSelected = gson.fromJson(json, OpenBankSelectedAccount.class);


            // A saved code of "18" selects the saving label, saving terms and the three-currency
            // list. Any other code, including "16", takes the bank branch and keeps the
            // four-currency list built earlier.
            if(savingAccountType.equals(openAccountSelected.getOpenAccountType()))
            {
                txtAccountType.setText(getString(R.string.saving_account_type_key));

                txtTermsAndCondition.setText(savingAccountTermSpanble);

                addCurrency(false);
            }
            else
            {
                txtAccountType.setText(getString(R.string.bank_account_type_key));
                txtTermsAndCondition.setText(bankTermSpanble);
            }

            // The stored code and currency are restored exactly as saved. The checkbox states are
            // restored too, and enableButton then sets the button to match them.
            lastSelectedAccountType = openAccountSelected.getOpenAccountType();
            lastSelectedCurrency = openAccountSelected.getOpenAccountCurrency();
            txtAccountCurrency.setText(openAccountSelected.getOpenAccountCurrency());
            checkBoxTerm.setChecked(openAccountSelected.isAcceptTermsAndCondition());
            checkBoxTermSecond.setChecked(openAccountSelected.isAcceptTermsAndConditionSecond());
            enableButton();
            // Writing an empty string makes the next onCreate take the default branch. A saved
            // selection is therefore restored at most once.
            PreferenceUtil.writeValue(this, "openAccountSelectedInfo", "");
        }
        else
        {
            // Defaults are the bank label, code "16", the bank terms, and currencyList index 0,
            // which is "AMD".
            txtAccountType.setText(getString(R.string.bank_account_type_key));
            lastSelectedAccountType = currentAccouType;

            txtTermsAndCondition.setText(bankTermSpanble);

            // currencyList was filled by addCurrency(true) above, so index 0 exists here.
            lastSelectedCurrency = currencyList.get(0);
            txtAccountCurrency.setText(currencyList.get(0));
        }

    }

    @Override
    protected boolean setupView()
    {
        return false;
    }

    @Override
    protected void onPinConfirmed(String pin)
    {
        // An empty PIN sends nothing and shows no progress dialog. Otherwise the dialog stays up
        // until handleResponse dismisses it.
        if (!Helper.isEmpty(pin))
        {
            showProgressDialog();
            // The arguments are the auth token, the type code and the currency code held in the
            // two fields, and the PIN. For example, the defaults send "16" with "AMD".
            apiManager.openNewAccount(Helper.getAuthToken(this), lastSelectedAccountType, lastSelectedCurrency, pin);
        }
    }

    @Override
    protected void handleResponse(int requestType, JSONObject response)
    {
        // Only the account-opening request type is handled. Other request types change nothing
        // here.
        switch (requestType)
        {
            // open new account request
            case BankClientApiManger.ID_OPEN_BANK_ACCOUNT:
            {
                dismissProgressDialog();
                // When the alert's button is tapped, MainActivity opens on tab index 1.
                // finishAffinity then finishes this activity and those below it in the task, so
                // back cannot return to this form.
                showAlert(getResources().getString(R.string.info_key), getResources().getString(R.string.account_opened_success_message_key), (dialog, which) ->
                {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("selectedTabIndex", 1);
                    startActivity(intent);
                    finishAffinity();
                });
                break;
            }
        }
    }

    private void initView()
    {
        txtTermsAndCondition = findViewById(R.id.txt_terms_and_condition);
        // LinkMovementMethod lets the ClickableSpans in the terms text receive taps. Without it
        // the links would be drawn but would not respond.
        txtTermsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());

        checkBoxTerm = findViewById(R.id.checkbox_confirm_order_card_second);
        // Each checkbox change re-evaluates the button, so its state always follows both boxes.
        checkBoxTerm.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            enableButton();
        });

        checkBoxTermSecond = findViewById(R.id.checkbox_open_account_second);
        checkBoxTermSecond.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            enableButton();
        });

        txtAccountType = findViewById(R.id.txt_account_type);
        txtAccountType.setOnClickListener(v ->
        {
            // The chooser shows accountTypeList, and the listener receives an index into that
            // list.
            openChooserFragment(getString(R.string.select_account_type_key), accountTypeList, new SlideUpBaseFragment.OnActionListener()
            {
                @Override
                public void onItemsChoose(int selectedItemPosition)
                {
                    String selectedString = accountTypeList.get(selectedItemPosition);
                    // Comparing with the resource strings maps a label to a code. Choosing bank
                    // restores the four-currency list. The current currency stays valid because
                    // that list contains every currency of the saving list.
                    if(getString(R.string.bank_account_type_key).equals(selectedString))
                    {
                        lastSelectedAccountType = currentAccouType;
                        txtTermsAndCondition.setText(bankTermSpanble);
                        addCurrency(true);
                    }
                    else if(getString(R.string.saving_account_type_key).equals(selectedString))
                    {
                        lastSelectedAccountType = savingAccountType;
                        txtTermsAndCondition.setText(savingAccountTermSpanble);
                        addCurrency(false);
                        // The saving list has no "RUR", so a selected RUR is reset to index 0,
                        // "AMD". For example, bank with RUR, then switching to saving, leaves
                        // saving with AMD. USD and EUR are kept as chosen.
                        if(lastSelectedCurrency.equals("RUR"))
                        {
                            lastSelectedCurrency = currencyList.get(0);
                            txtAccountCurrency.setText(currencyList.get(0));
                        }
                    }
                    // The label is shown whichever branch ran. The chooser is closed after the
                    // fields are updated.
                    txtAccountType.setText(selectedString);
                    closeChooserFragment();
                }
            });
        });

        txtAccountCurrency = findViewById(R.id.txt_account_currency);
        txtAccountCurrency.setOnClickListener(v ->
        {
            // currencyList reflects the latest addCurrency call, so the options depend on the type
            // chosen before. The chosen index is read back from the same list.
            openChooserFragment(getString(R.string.select_currency_key), currencyList, new SlideUpBaseFragment.OnActionListener()
            {
                @Override
                public void onItemsChoose(int selectedItemPosition)
                {
                    lastSelectedCurrency = currencyList.get(selectedItemPosition);
                    txtAccountCurrency.setText(currencyList.get(selectedItemPosition));
                    closeChooserFragment();
                }
            });
        });

        findViewById(R.id.btn_back).setOnClickListener(v ->
        {
            onBackPressed();
        });

        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v ->
        {
            // The handler checks both boxes itself and shows an info alert when either is
            // unchecked, independently of the button's enabled state.
            if(checkBoxTerm.isChecked() && checkBoxTermSecond.isChecked())
            {
                if (isBankClient)
                {
                    // With pay-with-PIN enabled, the base class's startPaymentAuthentication runs.
                    // Otherwise the saved PIN goes straight to onPinConfirmed.
                    if (isPayWithPinEnabled())
                    {
                        startPaymentAuthentication();
                    }
                    else
                    {
                        onPinConfirmed(getSavedPin());
                    }
                }
                else
                {
                    // A non-bank client cannot submit yet. The current type code, currency and
                    // checkbox states are packed into JSON in the form onCreate reads back.
                    OpenBankSelectedAccount openBankSelectedAccount = new OpenBankSelectedAccount();
                    openBankSelectedAccount.setOpenAccountCurrency(lastSelectedCurrency);
                    openBankSelectedAccount.setOpenAccountType(lastSelectedAccountType);
                    openBankSelectedAccount.setAcceptTermsAndCondition(checkBoxTerm.isChecked());
                    openBankSelectedAccount.setAcceptTermsAndConditionSecond(checkBoxTermSecond.isChecked());


                    String json = openBankSelectedAccount.toJson();

                    // The preference is written only if the user confirms the dialog. Cancelling
                    // leaves the form and any stored value as they were. Confirming opens the
                    // synchronization chooser with the OPEN_ACCOUNT source and finishes this
                    // activity.
                    showConfirmDialog(getString(R.string.info_key), getString(R.string.verify_identity_info_key), getString(R.string.ok_key), getString(R.string.cancel_key), (dialogInterface, i) ->
                    {
                        // keep the selection so it can be restored after synchronization
                        PreferenceUtil.writeValue(this, "openAccountSelectedInfo", json);

                        Intent intent = new Intent(OpenBankAccountActivity.this, SynchronizationChooserActivity.class);
                        intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, SynchronizationOpenSource.OPEN_ACCOUNT);
                        startActivity(intent);
                        finish();
                    });
                }
            }
            else
            {
                showInfoAlert(getString(R.string.activate_card_checkbox_error_message_key));
            }
        });
    }
    /**
     * Both checked gives the active background and an enabled button. Otherwise the button gets
     * the inactive background and is disabled. It is called by both checkbox listeners and after a
     * restore.
     */
    private void enableButton()
    {
        if(checkBoxTerm.isChecked() && checkBoxTermSecond.isChecked())
        {
            btnConfirm.setBackground(getResources().getDrawable(R.drawable.cashback_button_bg_normal));
            btnConfirm.setEnabled(true);
        }
        else
        {
            btnConfirm.setBackground(getResources().getDrawable(R.drawable.button_background_inactive));
            btnConfirm.setEnabled(false);
        }
    }

    /**
     * Reverses openChooserFragment. It removes the stored fragment with a slide-down animation,
     * then pops the back-stack entry added on open so that a later back press does not replay it.
     */
    private void closeChooserFragment()
    {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(am.imwallet.android.R.anim.slide_in_down, am.imwallet.android.R.anim.slide_out_down);
        transaction.remove(slideUpChooserFragment);
        transaction.commit();
        manager.popBackStack();
    }

    /**
     * Adds a new chooser over frame_container with a slide-up animation and a back-stack entry. It
     * keeps the chooser in slideUpChooserFragment so closeChooserFragment can remove that same
     * instance, and it also dismisses any progress dialog.
     */
    private void openChooserFragment(String title, ArrayList<String> items, SlideUpBaseFragment.OnActionListener onActionListener)
    {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(am.imwallet.android.R.anim.slide_in_up, am.imwallet.android.R.anim.slide_out_up);
        slideUpChooserFragment = SlideUpChooserFragment.newInstance(title, "", items, false);
        slideUpChooserFragment.setOnActionListener(onActionListener);
        transaction.add(am.imwallet.android.R.id.frame_container, slideUpChooserFragment);
        transaction.addToBackStack("suff");
        transaction.commit();
        dismissProgressDialog();
    }

    /**
     * Clears and refills the same list object, so code holding currencyList sees the new contents.
     * true gives AMD, USD, EUR, RUR (four items). false gives only the first three. AMD is always
     * at index 0.
     */
    private void addCurrency(boolean withRus)
    {
        currencyList.clear();
        currencyList.add("AMD");
        currencyList.add("USD");
        currencyList.add("EUR");
        if(withRus)
        {
            currencyList.add("RUR");
        }
    }
    /**
     * The template holds literal placeholder tokens, which replace() swaps for localized phrases.
     * Each phrase is then located with indexOf and covered by a ClickableSpan that opens a
     * document in WebViewActivity. The finished text is stored in bankTermSpanble.
     */
    private void setBankAccountTerms()
    {
        String text = getResources().getString(R.string.sync_banking_bulletin_confirmation_info_key)
                .replace("banking_information_bulletin_key",getString(R.string.banking_information_bulletin_key) )
                .replace("banking_account_offer_key", getString(R.string.banking_account_offer_key))
                .replace("banking_account_acceptance_key", getString(R.string.banking_account_acceptance_key))
                .replace("banking_account_notification_key", getString(R.string.banking_account_notification_key))
                .replace("the_rules_key", getString(R.string.the_rules_key));

        // indexOf finds the first occurrence, so if a phrase also appears earlier in the text, the
        // span covers that earlier spot. Each phrase must be present after replacement. A result
        // of -1 would give setSpan a negative start, and setSpan throws on it.
        int spanIndex = text.indexOf(getResources().getString(R.string.banking_information_bulletin_key));
        int spanLength = getResources().getString(R.string.banking_information_bulletin_key).length();
        SpannableString spannableBulletin = new SpannableString(text);

        spannableBulletin.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(OpenBankAccountActivity.this, WebViewActivity.class);
                // The URL is a fixed document-viewer prefix, then Helper.APP_URL, then a
                // language-specific path. It is resolved at click time, so the current language
                // applies. An unsupported language makes getBulletinUri throw.
                String url = "https://docs.google.com/viewer?embedded=true&url="+ Helper.APP_URL +getBulletinUri();
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                // Shared link style: the paint's link colour, bold, and underlined. Every span in
                // this file uses it.
                ds.setColor(ds.linkColor);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                ds.setUnderlineText(true);
            }

        }, spanIndex, spanIndex+spanLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spanIndex = text.indexOf(getResources().getString(R.string.banking_account_offer_key));
        spanLength = getResources().getString(R.string.banking_account_offer_key).length();
        // SpannableString(CharSequence) copies both the text and the spans already set. Each stage
        // therefore builds on the previous one, and the last object carries all five links.
        SpannableString spannableOffer = new SpannableString(spannableBulletin);

        spannableOffer.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(OpenBankAccountActivity.this, WebViewActivity.class);
                // The offer link follows the same URL pattern, with the path from getOfferUri.
                String url = "https://docs.google.com/viewer?embedded=true&url="+ Helper.APP_URL +getOfferUri();
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                ds.setColor(ds.linkColor);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                ds.setUnderlineText(true);
            }

        }, spanIndex, spanIndex+spanLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        spanIndex = text.indexOf(getResources().getString(R.string.banking_account_acceptance_key));
        spanLength = getResources().getString(R.string.banking_account_acceptance_key).length();
        SpannableString spannableAcceptance = new SpannableString(spannableOffer);

        spannableAcceptance.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(OpenBankAccountActivity.this, WebViewActivity.class);
                // The acceptance link uses the path from getAccepatanceUri.
                String url = "https://docs.google.com/viewer?embedded=true&url="+ Helper.APP_URL + getAccepatanceUri();
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                ds.setColor(ds.linkColor);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                ds.setUnderlineText(true);
            }

        }, spanIndex, spanIndex+spanLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        spanIndex = text.indexOf(getResources().getString(R.string.banking_account_notification_key));
        spanLength = getResources().getString(R.string.banking_account_notification_key).length();
        SpannableString spannableNotification = new SpannableString(spannableAcceptance);

        spannableNotification.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(OpenBankAccountActivity.this, WebViewActivity.class);
                // The notification link uses the path from getNotificationUri.
                String url = "https://docs.google.com/viewer?embedded=true&url="+ Helper.APP_URL + getNotificationUri();
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                ds.setColor(ds.linkColor);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                ds.setUnderlineText(true);
            }

        }, spanIndex, spanIndex+spanLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        spanIndex = text.indexOf(getResources().getString(R.string.the_rules_key));
        spanLength = getResources().getString(R.string.the_rules_key).length();
        SpannableString spannableTheRules = new SpannableString(spannableNotification);

        spannableTheRules.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(OpenBankAccountActivity.this, WebViewActivity.class);
                // The rules link uses a fixed host followed by getTarrifUri instead of
                // Helper.APP_URL.
                String url = "https://docs.google.com/viewer?embedded=true&url=https://www.bank.example"+ getTarrifUri();
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                ds.setColor(ds.linkColor);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                ds.setUnderlineText(true);
            }

        }, spanIndex, spanIndex+spanLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Only the final stage is kept. The intermediate SpannableStrings are not used after this.
        bankTermSpanble = spannableTheRules;
    }
    /**
     * Builds the saving-type terms the same way as setBankAccountTerms, with the saving template,
     * phrases and document paths. The result is stored in savingAccountTermSpanble.
     */
    private void setSavingAccountTerms()
    {
        String text = getResources().getString(R.string.saving_account_conditions_info_key)
                .replace("saving_information_bulletin_key",getString(R.string.saving_information_bulletin_key) )
                .replace("saving_account_offer_key", getString(R.string.saving_account_offer_key))
                .replace("saving_account_acceptance_key", getString(R.string.saving_account_acceptance_key))
                .replace("saving_account_notification_key", getString(R.string.saving_account_notification_key))
                .replace("saving_account_rules_key", getString(R.string.saving_account_rules_key));

        int spanIndex = text.indexOf(getResources().getString(R.string.saving_information_bulletin_key));
        int spanLength = getResources().getString(R.string.saving_information_bulletin_key).length();
        SpannableString spannableBulletin = new SpannableString(text);

        spannableBulletin.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(OpenBankAccountActivity.this, WebViewActivity.class);
                // The bulletin link for saving accounts uses getSavingBulleitenUri under
                // Helper.APP_URL.
                String url = "https://docs.google.com/viewer?embedded=true&url="+ Helper.APP_URL +getSavingBulleitenUri();
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                ds.setColor(ds.linkColor);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                ds.setUnderlineText(true);
            }

        }, spanIndex, spanIndex+spanLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spanIndex = text.indexOf(getResources().getString(R.string.saving_account_offer_key));
        spanLength = getResources().getString(R.string.saving_account_offer_key).length();
        // Copies the text and the earlier span, as in the bank version, so the links accumulate
        // across stages.
        SpannableString spannableOffer = new SpannableString(spannableBulletin);

        spannableOffer.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(OpenBankAccountActivity.this, WebViewActivity.class);
                String url = "https://docs.google.com/viewer?embedded=true&url="+ Helper.APP_URL +getSavingOfferUri();
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                ds.setColor(ds.linkColor);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                ds.setUnderlineText(true);
            }

        }, spanIndex, spanIndex+spanLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spanIndex = text.indexOf(getResources().getString(R.string.saving_account_acceptance_key));
        spanLength = getResources().getString(R.string.saving_account_acceptance_key).length();
        SpannableString spannableAcceptance = new SpannableString(spannableOffer);

        spannableAcceptance.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(OpenBankAccountActivity.this, WebViewActivity.class);
                String url = "https://docs.google.com/viewer?embedded=true&url="+ Helper.APP_URL +getSavingAcceptanceUri();
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                ds.setColor(ds.linkColor);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                ds.setUnderlineText(true);
            }

        }, spanIndex, spanIndex+spanLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spanIndex = text.indexOf(getResources().getString(R.string.saving_account_notification_key));
        spanLength = getResources().getString(R.string.saving_account_notification_key).length();
        SpannableString spannableNotification = new SpannableString(spannableAcceptance);

        spannableNotification.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(OpenBankAccountActivity.this, WebViewActivity.class);
                String url = "https://docs.google.com/viewer?embedded=true&url="+ Helper.APP_URL +getSavingAccountNotificationUri();
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                ds.setColor(ds.linkColor);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                ds.setUnderlineText(true);
            }

        }, spanIndex, spanIndex+spanLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);



        spanIndex = text.indexOf(getResources().getString(R.string.saving_account_rules_key));
        spanLength = getResources().getString(R.string.saving_account_rules_key).length();
        SpannableString spannableSavingRules = new SpannableString(spannableNotification);

        spannableSavingRules.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(OpenBankAccountActivity.this, WebViewActivity.class);
                // The saving rules link opens the same tariff document as the rules link in the
                // bank terms.
                String url = "https://docs.google.com/viewer?embedded=true&url=https://www.bank.example"+ getTarrifUri();
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                ds.setColor(ds.linkColor);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                ds.setUnderlineText(true);
            }

        }, spanIndex, spanIndex+spanLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Installed into txtTermsAndCondition by onCreate or the type chooser when the saving type
        // is active.
        savingAccountTermSpanble = spannableSavingRules;
    }

    /**
     * Reads the language from UserSettings on each call and maps "en", "ru" and "hy" to a path.
     * Any other value throws IllegalStateException, which then escapes from the link's onClick.
     * The empty initial value is never returned, because every case assigns and the default
     * throws.
     */
    private String getAccepatanceUri()
    {
        String uri = "";
        String currentLanguage = new UserSettings(this).getLanguage();
        switch (currentLanguage)
        {
            case "en":
                uri = "/Templates/bank_account_acceptance_EN.pdf";

                break;
            case "ru":
                uri = "/Templates/bank_account_acceptance_RU.pdf";
                break;
            case "hy":
                uri = "/Templates/bank_account_acceptance_AM.pdf";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + currentLanguage);
        }
        return uri;
    }

    /**
     * Same language mapping and exception rule as getAccepatanceUri, for the bank account offer
     * document.
     */
    private String getOfferUri()
    {
        String uri = "";
        String currentLanguage = new UserSettings(this).getLanguage();
        switch (currentLanguage)
        {
            case "en":
                uri = "/Templates/bank_account_offer_EN.pdf";
                break;
            case "ru":
                uri = "/Templates/bank_account_offer_RU.pdf";
                break;
            case "hy":
                uri = "/Templates/bank_account_offer_AM.pdf";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + currentLanguage);
        }
        return uri;
    }
    /**
     * Same language mapping and exception rule, for the bank bulletin document.
     */
    private String getBulletinUri()
    {
        String uri = "";
        String currentLanguage = new UserSettings(this).getLanguage();
        switch (currentLanguage)
        {
            case "en":
                uri = "/Templates/bank_account_bulletin_EN.pdf";
                break;
            case "ru":
                uri = "/Templates/bank_account_bulletin_RU.pdf";
                break;
            case "hy":
                uri = "/Templates/bank_account_bulletin_AM.pdf";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + currentLanguage);
        }
        return uri;
    }

    /**
     * Same language mapping and exception rule, for the bank notification document.
     */
    private String getNotificationUri()
    {
        String uri = "";
        String currentLanguage = new UserSettings(this).getLanguage();
        switch (currentLanguage)
        {
            case "en":
                uri = "/Templates/bank_account_notification_EN.pdf";
                break;
            case "ru":
                uri = "/Templates/bank_account_notification_RU.pdf";
                break;
            case "hy":
                uri = "/Templates/bank_account_notification_AM.pdf";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + currentLanguage);
        }
        return uri;
    }

    /**
     * Same mapping. These paths are appended to the fixed host in the rules links, not to
     * Helper.APP_URL.
     */
    private String getTarrifUri()
    {
        String uri = "";
        String currentLanguage = new UserSettings(this).getLanguage();
        switch (currentLanguage)
        {
            case "en":
                uri = "/upload/iblock/a09/5ulp16xrfng0x2v1fl8w7yz5y15nrtaj/ENG_RL_0312_0101_03.pdf";
                break;
            case "ru":
                uri = "/upload/iblock/7df/8j7sve04j79gka0uhh5cxyw8ncg6reu9/RU_RL_0312_0101_03.pdf";
                break;
            case "hy":
                uri = "/upload/iblock/6fc/9s84akrg51kgmo0qf12htpy942qnrn4o/RL_0312_0101_03.pdf";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + currentLanguage);
        }
        return uri;
    }

    /**
     * Same "en"/"ru"/"hy" mapping and exception rule as the other path methods.
     */
    private String getSavingRulesUri()
    {
        String uri = "";
        String currentLanguage = new UserSettings(this).getLanguage();
        switch (currentLanguage)
        {
            case "en":
                uri = "/a09/5ulp16xrfng0x2v1fl8w7yz5y15nrtaj/ENG_RL_0312_0101_03.pdf";
                break;
            case "ru":
                uri = "/7df/8j7sve04j79gka0uhh5cxyw8ncg6reu9/RU_RL_0312_0101_03.pdf";
                break;
            case "hy":
                uri = "/6fc/9s84akrg51kgmo0qf12htpy942qnrn4o/RL_0312_0101_03.pdf";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + currentLanguage);
        }
        return uri;
    }

    /**
     * Same mapping and exception rule, for the saving acceptance document.
     */
    private String getSavingAcceptanceUri()
    {
        String uri = "";
        String currentLanguage = new UserSettings(this).getLanguage();
        switch (currentLanguage)
        {
            case "en":
                uri = "/Templates/saving_account_acceptance_EN.pdf";
                break;
            case "ru":
                uri = "/Templates/saving_account_acceptance_RU.pdf";
                break;
            case "hy":
                uri = "/Templates/saving_account_acceptance_AM.pdf";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + currentLanguage);
        }
        return uri;
    }

    /**
     * Same mapping and exception rule, for the saving notification document.
     */
    private String getSavingAccountNotificationUri()
    {
        String uri = "";
        String currentLanguage = new UserSettings(this).getLanguage();
        switch (currentLanguage)
        {
            case "en":
                uri = "/Templates/saving_account_notification_EN.pdf";
                break;
            case "ru":
                uri = "/Templates/saving_account_notification_RU.pdf";
                break;
            case "hy":
                uri = "/Templates/saving_account_notification_AM.pdf";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + currentLanguage);
        }
        return uri;
    }

    /**
     * Same mapping and exception rule, for the saving offer document.
     */
    private String getSavingOfferUri()
    {
        String uri = "";
        String currentLanguage = new UserSettings(this).getLanguage();
        switch (currentLanguage)
        {
            case "en":
                uri = "/Templates/saving_account_offer_EN.pdf";
                break;
            case "ru":
                uri = "/Templates/saving_account_offer_RU.pdf";
                break;
            case "hy":
                uri = "/Templates/saving_account_offer_AM.pdf";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + currentLanguage);
        }
        return uri;
    }

    /**
     * Same mapping and exception rule, for the saving bulletin document.
     */
    private String getSavingBulleitenUri()
    {
        String uri = "";
        String currentLanguage = new UserSettings(this).getLanguage();
        switch (currentLanguage)
        {
            case "en":
                uri = "/Templates/saving_account_bulletin_EN.pdf";
                break;
            case "ru":
                uri = "/Templates/saving_account_bulletin_RU.pdf";
                break;
            case "hy":
                uri = "/Templates/saving_account_bulletin_AM.pdf";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + currentLanguage);
        }
        return uri;
    }
    /**
     * Same mapping and exception rule, for a saving agreement document.
     */
    private String getSavingAgreementUri()
    {
        String uri = "";
        String currentLanguage = new UserSettings(this).getLanguage();
        switch (currentLanguage)
        {
            case "en":
                uri = "/Templates/saving_account_agreement_EN.pdf";
                break;
            case "ru":
                uri = "/Templates/saving_account_agreement_RU.pdf";
                break;
            case "hy":
                uri = "/Templates/saving_account_agreement_AM.pdf";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + currentLanguage);
        }
        return uri;
    }

    
    /**
     * Builds the second consent text with two links and puts it straight onto its own TextView.
     * Unlike the account terms, it does not change with the selected type.
     */
    private void setCreditBureauSpannable()
    {
        String text = getResources().getString(R.string.personal_data_processing_consent_text_key)
                .replace("passive_products_opening_consent_key", getString(R.string.passive_products_opening_consent_key))
                .replace("personal_data_processing_consent_key", getString(R.string.personal_data_processing_consent_key));

        int spanIndex = text.indexOf(getResources().getString(R.string.passive_products_opening_consent_key));
        int spanLength = getResources().getString(R.string.passive_products_opening_consent_key).length();
        SpannableString spannableTermOfUse = new SpannableString(text);

        spannableTermOfUse.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(@NonNull View view)
            {
                Intent intent = new Intent(OpenBankAccountActivity.this, WebViewActivity.class);
                String url = "https://docs.google.com/viewer?embedded=true&url="+ Helper.APP_URL + getPassiveProductOpeningConsent();
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                ds.setColor(ds.linkColor);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                ds.setUnderlineText(true);
            }
        }, spanIndex, spanIndex + spanLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // This search starts after the end of the first span, so the second link cannot land
        // inside the first phrase, even if the text repeats it.
        spanIndex = text.indexOf(getResources().getString(R.string.personal_data_processing_consent_key), spanIndex+spanLength);
        spanLength = getResources().getString(R.string.personal_data_processing_consent_key).length();
        // The copy keeps the first span, so the text that is shown carries both links.
        SpannableString spannableTermAndCondition = new SpannableString(spannableTermOfUse);

        spannableTermAndCondition.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(@NonNull View view)
            {
                Intent intent = new Intent(OpenBankAccountActivity.this, WebViewActivity.class);
                String url = "https://docs.google.com/viewer?embedded=true&url="+ Helper.APP_URL + getCreditBureauUri();
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                ds.setColor(ds.linkColor);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                ds.setUnderlineText(true);

            }
        }, spanIndex, spanIndex + spanLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        // Looked up here rather than in initView, so it relies only on setContentView having
        // already run.
        TextView creditBureauTv = findViewById(R.id.txt_terms_and_condition_open_account_second);
        creditBureauTv.setMovementMethod(LinkMovementMethod.getInstance());
        creditBureauTv.setText(spannableTermAndCondition);
    }
    /**
     * Same language mapping and exception rule, for the personal data processing consent document.
     */
    private String getCreditBureauUri()
    {
        String uri = "";
        String currentLanguage = new UserSettings(this).getLanguage();
        switch (currentLanguage)
        {
            case "en":
                uri = "/Templates/Personal_data_processing_consent_EN.pdf";
                break;
            case "ru":
                uri = "/Templates/Personal_data_processing_consent_RU.pdf";
                break;
            case "hy":
                uri = "/Templates/Personal_data_processing_consent_AM.pdf";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + currentLanguage);
        }
        return uri;
    }

    /**
     * Same language mapping and exception rule, for the passive products opening consent document.
     */
    private String getPassiveProductOpeningConsent()
    {
        String uri = "";
        String currentLanguage = new UserSettings(this).getLanguage();
        switch (currentLanguage)
        {
            case "en":
                uri = "/Templates/Passive_products_opening_consent_EN.pdf";
                break;
            case "ru":
                uri = "/Templates/Passive_products_opening_consent_RU.pdf";
                break;
            case "hy":
                uri = "/Templates/Passive_products_opening_consent_AM.pdf";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + currentLanguage);
        }
        return uri;
    }
}
