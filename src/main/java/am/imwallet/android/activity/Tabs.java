/*
 * Hosts the app's main screen, a five-tab FragmentTabHost, and acts as the hub that many requests
 * and user actions pass through. During setupView it first handles any pending deep link stored in
 * preferences, then builds the tabs and starts the bank card, account, bookmark and device
 * registration requests; replies that reach handleResponse are dispatched there by result code.
 * Button clicks start refill, payment, QR scanning (behind a camera permission), an NFC read
 * dialog or transfers. Back-key handling, shared-element return transitions to the dashboard list
 * and suggestion overlay fragments are also handled here. The fields bankCards, isAbleToReadNfc
 * and exitPosition carry state between these callbacks.
 */
package am.imwallet.android.activity;

import am.idram.library.banking_new.fragment.SuggestionFragmentNew;
import am.idram.library.bookmark_manager.BookmarkManager;
import am.idram.library.util.PreferencesManager;
import am.idram.library.util.SuggestionData;
import am.imwallet.android.R;
import am.imwallet.android.activity.bankcard.event.AccountSyncedEvent;
import am.imwallet.android.activity.banking.BankCardDetailsActivity;
import am.imwallet.android.activity.banking.BankingFragment;
import am.imwallet.android.activity.ordercard.OrderBankCardChooserActivity;
import am.imwallet.android.activity.payment.PaymentAndServicesActivity;
import am.imwallet.android.activity.payment.other.OtherSericeHelperKt;
import am.imwallet.android.activity.personal.EmailChange;
import am.imwallet.android.activity.personal.MoreFragment;
import am.imwallet.android.activity.refill.Refill;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.api.BankClientApiManger;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.api.SessionManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.BankCardListResponseModel;
import am.imwallet.android.data.BankCardModel;
import am.imwallet.android.data.BankCardType;
import am.imwallet.android.data.PaymentSourceType;
import am.imwallet.android.data.UserDefaultPayment;
import am.imwallet.android.data.banking.BankingCardResponseModel;
import am.imwallet.android.data.serializer.BankCardTypeSerializer;
import am.imwallet.android.home.fragment.HomeFragment;
import am.imwallet.android.partners.activity.PartnerCategoryActivity;
import am.imwallet.android.qrpayment.BarcodeScannerActivity;
import am.imwallet.android.service.DeviceRegistrationService;
import am.imwallet.android.transactionhistory.TransactionHistoryFragment;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.EventBus;
import am.imwallet.android.util.Foreground;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.PreferenceUtil;
import am.imwallet.android.util.SuggestActionListener;
import am.imwallet.android.util.UserPaymentUtilKt;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ApiClient parameterized with BankCardApiManager, which createApiManager supplies, and
 * implements SuggestActionListener so tab fragments can push or remove overlay fragments through
 * openFragment and closeFragment.
 */
public class Tabs extends ApiClient<BankCardApiManager> implements SuggestActionListener {
    /**
     * Request code for the camera permission prompt; both onRequestPermissionsResult overloads
     * match on it before opening the scanner.
     */
    public final static int RC_CAMERA_PERMISSION = 1;
    /**
     * Intent extra naming a tab position; setupView switches tabs only for a nonzero value,
     * because getInt returns 0 when the key is absent and 0 is already the first tab.
     */
    public static final String TAG_SELECTED_TAB = "selectedTabIndex";
    /**
     * When this boolean extra is true, setupView calls Helper.evokeDeeplinkOpen once the tabs
     * exist.
     */
    public static final String EXTRA_OPEN_APP_FROM_NOTIF = "open_app_from_notif_extra";
    /**
     * Set in setupTabHost and nulled in onDestroy; addTab, the tab listener and onKeyDown all read
     * it.
     */
    public FragmentTabHost tabHost;
    /**
     * Filled only by the bank card list branch of handleResponse, so it stays null until that
     * reply arrives and onClick then reports a card count of 0.
     */
    private List<BankCardModel> bankCards;
    private LayoutInflater layoutInflater;
    /**
     * Indicator views kept in the order the tabs were added, so index i here is tab position i in
     * initSelectedTab.
     */
    private List<View> tabHostViews;
    /**
     * Gate for incoming NFC intents: set true right after the NFC dialog is shown and cleared by
     * its cancel and dismiss listeners, so readFromIntent only acts while that dialog is open.
     */
    private boolean isAbleToReadNfc = false;
    private Dialog nfcDialog;
    private boolean isFromNotifOpen = false;
    private AuthorizationManager authorizationManager;
    /**
     * Adapter position of the list item the user is returning to; written in onActivityReenter and
     * read later inside the pre-draw listener of setTransitionOnView.
     */
    private int exitPosition;

    @Override
    protected BankCardApiManager createApiManager() {
        return new BankCardApiManager(this, this);
    }

    /**
     * The tag passed here becomes the fragment tag that the tab listener, onKeyDown and
     * onActivityReenter look up with findFragmentByTag, so tags must stay unique and match those
     * lookups.
     */
    private void addTab(String tag, int titleRs, int iconRs, Class<?> fragmentClass) {
        View rl = layoutInflater.inflate(R.layout.tabs_bg, null);
        ImageView image = rl.findViewById(R.id.tabs_icon);
        TextView title = (TextView) rl.findViewById(R.id.tabs_text);
        image.setImageResource(iconRs);
        title.setText(titleRs);
        TabHost.TabSpec spec = tabHost.newTabSpec(tag);
        spec.setIndicator(rl);
        spec.setContent(new Intent(this, fragmentClass));
        tabHost.addTab(spec, fragmentClass, null);
        // Appending after addTab keeps tabHostViews aligned with tab positions; adding tabs any
        // other way would make initSelectedTab color the wrong indicator.
        tabHostViews.add(rl);
    }

    /**
     * The order of steps matters: the pending deep link runs before the layout is set, so a branch
     * that calls finish() ends the activity before any tab or request is created; layoutInflater
     * and setupTabHost must be ready before setupTabs, because addTab uses both.
     */
    @Override
    protected boolean setupView() {
        // A deep link saved earlier via getExternalPayment is parsed and routed through
        // processIntentData, then the appExternalData entry is removed so a later setupView does
        // not handle a link a second time.
        PreferencesManager preferencesManager = new PreferencesManager(this);
        String extraData = preferencesManager.getExternalPayment();
        if (!TextUtils.isEmpty(extraData)) {
            Uri data = Uri.parse(extraData);
            processIntentData(data);
            preferencesManager.remove("appExternalData");
        }
        setContentView(R.layout.tabs);
        layoutInflater = LayoutInflater.from(this);
        isFromNotifOpen = getIntent().getBooleanExtra(EXTRA_OPEN_APP_FROM_NOTIF, false);
        setupTabHost();
        setupTabs();
        checkGCMStatus();
        // Shows the progress dialog before the request; handleResponse dismisses it for every
        // result code it receives.
        loadBankCards();
        Intent intent = getIntent();
        if (intent != null) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                // An index outside the five tabs would be passed straight to setCurrentTab; only 0
                // is filtered out, as the default.
                int selectedTabIndex = extras.getInt(TAG_SELECTED_TAB);
                if (selectedTabIndex != 0) {
                    tabHost.setCurrentTab(selectedTabIndex);
                }
            }
        }
        // Sent with this activity as the second constructor argument, the same slot where
        // openCardDetailPage passes an ApiListener; the account branch of handleResponse saves the
        // returned Account and posts AccountSyncedEvent.
        syncAccount();
        // The bookmark list reply is handled in the handleResponse branch that passes the raw JSON
        // to BookmarkManager.
        loadAllMemos();
        PreferenceUtil.readString(this, "extraAppCurrentVersion", "");

        // Runs after setupTabs so that anything the deep link opens has the tab host already in
        // place.
        if (isFromNotifOpen) {
            Helper.evokeDeeplinkOpen(this);
        }
        // May add an overlay fragment on top of the tabs; see openGooglePaySuggestion for the
        // conditions.
        openGooglePaySuggestion();
        return true;
    }

    private void loadAllMemos() {
        // A new GroupsApiManager is built per call, with this activity as its second argument, the
        // same as the other request helpers here.
        GroupsApiManager groupsApiManager = new GroupsApiManager(this, this);
        groupsApiManager.getBookmarkList(Helper.getAuthToken(this));
    }

    private boolean checkVersion(String extraVersionName) {
        String[] extra = extraVersionName.split("\\.");
        String[] normal = Helper.getVersionName(this).split("\\.");

        for (int i = 0; i < extra.length; i++) {
            int el_extra = Integer.parseInt(extra[i]);
            int el_normal = Integer.parseInt(normal[i]);

            if (el_normal < el_extra) {
                return false;
            } else if (el_normal > el_extra) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the app's custom scheme, in either of the two spellings compared below; a null
     * or different scheme returns without doing anything. It then dispatches on the URI authority.
     */
    private void processIntentData(Uri data) {

        if (data.getScheme() == null || (!data.getScheme().equals("idramApp") && !data.getScheme().equals("idramapp"))) {
            return;
        }

        String host = data.getAuthority();
        // A payment link is forwarded whole to ExternalPaymentActivity under request code 1231;
        // onActivityResult copies that activity's result onto Tabs and finishes, so the external
        // caller gets the payment outcome directly.
        if (host != null && host.equals("payment")) {
            Intent intent = new Intent(this, ExternalPaymentActivity.class);
            intent.setData(data);
            startActivityForResult(intent, 1231);
        } else if (host != null && host.equals("service_payment")) {
            openOtherPayment(data);
        } else if (host != null && host.equals("external_auth")) {
            String isFromCashback = data.getQueryParameter("isFromCashback");
            Account account = Helper.getAccount(this);
            if ("1".equals(isFromCashback)) {
                if (account != null && !Helper.isEmpty(account.getMemberCode())) {
                    Intent result = new Intent();
                    result.putExtra("phone", account.getPhone());
                    result.putExtra("memberNumber", account.getMemberCode());
                    result.putExtra("sessionid", Helper.getAuthToken(this).getSessionId());
                    setResult(Activity.RESULT_OK, result);
                    finish();
                }
            } else {
                if (account != null) {
                    Intent result = new Intent();
                    result.putExtra("phone", account.getPhone());
                    result.putExtra("sessionid", Helper.getAuthToken(this).getSessionId());
                    setResult(Activity.RESULT_OK, result);
                    finish();
                }
            }
        } else if (host != null && host.equals("qr_payment")) {
            Uri sourceUri = null;
            try {
                sourceUri = Uri.parse(URLDecoder.decode(data.toString(), "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                return;
            }
            String qrData = sourceUri.getQueryParameter("qrData");
            sourceUri.getQueryParameter("callbackUrlScheme");
            Helper.isEmpty(qrData);
        }
    }

    private void openOtherPayment(Uri data) {
        Uri sourceUri = null;
        try {
            sourceUri = Uri.parse(URLDecoder.decode(data.toString(), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            // A decoding failure finishes the activity instead of continuing without a link.
            finish();
            return;
        }
        String serviceId = sourceUri.getQueryParameter("serviceId");
        String partnerId = sourceUri.getQueryParameter("partnerId");
        String customerId = sourceUri.getQueryParameter("customerID");
        String callbackUrlSchem = sourceUri.getQueryParameter("callbackUrlScheme");
        int parsedServiceId;
        try {
            // serviceId must be an integer: a missing parameter (null) or text such as "abc"
            // throws NumberFormatException and nothing is opened. partnerId, customerID and
            // callbackUrlScheme are passed on as they are, null included.
            parsedServiceId = Integer.parseInt(serviceId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        OtherSericeHelperKt.openOtherPaymentPage(this, parsedServiceId, partnerId, customerId, callbackUrlSchem);
    }

    /**
     * Registration is tried only while the device_registered flag is false and an id is stored
     * under one_signal_user_id; the id is sent with the current auth token.
     */
    private void checkGCMStatus() {
        boolean storedGCMSuccessfully = PreferenceUtil.readBoolean(this, "device_registered", false);
        if (!storedGCMSuccessfully) {
            String registrationId = PreferenceUtil.readString(this, "one_signal_user_id", null);
            if (registrationId != null) {
                DeviceRegistrationService.handleActionRegister(Tabs.this, Helper.getAuthToken(Tabs.this), registrationId);
            }
        }
    }

    /**
     * Reacts only to the camera request code; an empty grantResults array, as returned when the
     * prompt is interrupted, is ignored rather than treated as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RC_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openBarcodeScanner();
            }
        }
    }

    /**
     * Per-device variant of the callback; it applies the same camera check and opens the scanner
     * on grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, int deviceId) {
        if (requestCode == RC_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openBarcodeScanner();
            }
        }
    }

    /**
     * Dispatches on the clicked view's id; one Intent is created up front and each case gives it a
     * target class before starting it.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.refill_button:
            case R.id.balance_main_lay:
                intent.setClass(this, Refill.class);
                // The refill screen gets the number of known cards, which is 0 both when the list
                // is empty and when it has not loaded yet.
                intent.putExtra("bank_cards_count", bankCards != null ? bankCards.size() : 0);
                startActivity(intent);
                break;
            case R.id.pay_button:
                intent.setClass(this, PaymentAndServicesActivity.class);
                intent.putExtra(PaymentAndServicesActivity.WITH_TRANSACTION_EXTRA, true);
                startActivity(intent);
                break;
            case R.id.qr_payment_button:
                // Without the camera permission an explanation is shown first, and the system
                // prompt is requested only when the user confirms it; the result comes back
                // through onRequestPermissionsResult under RC_CAMERA_PERMISSION.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openBarcodeScanner();
                } else {
                    showInfoAlert(getString(R.string.open_camera_settings_key), v -> {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA},
                                RC_CAMERA_PERMISSION);
                        // The same Foreground flag is set in onActivityResult after the scanner
                        // returns.
                        Foreground.setDoNotShowPinPage(true);
                    });
                }
                break;
            case R.id.button_nfc:
                // With NFC off the user gets an alert and no dialog is opened, so isAbleToReadNfc
                // stays false.
                if (!Helper.isNfcEnabled(this)) {
                    showInfoAlert(getString(R.string.nfc_disabled_msg_key));
                    return;
                }
                // A new dialog is built on every click. It can be cancelled with back but not by
                // touching outside it; both the cancel and the dismiss paths reset
                // isAbleToReadNfc, so tags are accepted only while it is visible.
                nfcDialog = new Dialog(this);
                nfcDialog.setContentView(R.layout.nfc_scan_dialog);
                nfcDialog.setCanceledOnTouchOutside(false);
                nfcDialog.setCancelable(true);
                nfcDialog.setOnCancelListener(dialog -> isAbleToReadNfc = false);
                nfcDialog.setOnDismissListener(dialog -> isAbleToReadNfc = false);
                nfcDialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> nfcDialog.dismiss());
                nfcDialog.show();
                isAbleToReadNfc = true;
                break;
            case R.id.transfer_button:
                intent.setClass(this, PartnerCategoryActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Request code 0 is matched in onActivityResult, which sets the Foreground flag when the
     * scanner returns.
     */
    private void openBarcodeScanner() {
        Intent intent = new Intent(this, BarcodeScannerActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        switch (requestCode) {
            case 0:
                Foreground.setDoNotShowPinPage(true);
                break;
            case 1231:
                setResult(resultCode, dataIntent);
                finish();
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, dataIntent);
    }

    /**
     * A separate BankCardApiManager is built here; the card list reply is parsed in handleResponse
     * into bankCards.
     */
    private void loadBankCards() {
        showProgressDialog();
        BankCardApiManager bankCardApiManager = new BankCardApiManager(this, this);
        bankCardApiManager.getBankCardList(Helper.getAuthToken(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readFromIntent(intent);
    }

    /**
     * Accepts any of the three NFC discovery actions, but only while the NFC dialog is open.
     * Parcelable NDEF messages are copied into a typed array; if the extra is missing, msgs stays
     * null and buildTagViews ignores it.
     */
    private void readFromIntent(Intent intent) {
        if (!isAbleToReadNfc)
            return;

        String action = intent.getAction();
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action) || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            NdefMessage[] msgs = null;
            Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            if (rawMsgs != null) {
                msgs = new NdefMessage[rawMsgs.length];
                for (int i = 0; i < rawMsgs.length; i++) {
                    msgs[i] = (NdefMessage) rawMsgs[i];
                }
            }
            buildTagViews(msgs);
        }
    }

    /**
     * Only the first record of the first message is read, as an NDEF Text record: bit 7 of the
     * status byte selects UTF-16 over UTF-8 and the low six bits give the language code length.
     * For example, payload 02 'e' 'n' 'H' 'i' is UTF-8 with a two-byte language code, so the text
     * starts at offset 3 with length 5 - 2 - 1 = 2, giving "Hi".
     */
    private void buildTagViews(NdefMessage[] msgs) {
        if (msgs == null || msgs.length == 0)
            return;

        String text = "";
        byte[] payload = msgs[0].getRecords()[0].getPayload();
        String textEncoding = ((payload[0] & 128) == 0) ? "UTF-8" : "UTF-16"; // Get the Text Encoding
        int languageCodeLength = payload[0] & 0x3F; // Get the Language Code, e.g.
        // "en"
        try {
            // Get the Text
            text = new String(payload, languageCodeLength + 1, payload.length - languageCodeLength - 1, textEncoding);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 and UTF-16 are always supported.
        }

        // An empty result, including the one left by the encoding catch, leaves the dialog open.
        // Dismissing the dialog also clears isAbleToReadNfc through its dismiss listener.
        if (!TextUtils.isEmpty(text)) {
            handlePaymentStartResult(text);
            if (nfcDialog != null && nfcDialog.isShowing()) {
                nfcDialog.dismiss();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration here pairs with unregistration in onPause, so this activity receives bus
        // events only while it is in the foreground.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void handlePaymentStartResult(String text) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        tabHost = null;
    }

    @Override
    protected void handleResponse(int resultCode, JSONObject response) throws ParseException, JSONException {
        dismissProgressDialog();
        if (resultCode == 1110000001) {
            BankCardListResponseModel responseModel = parseResponse(response);
            bankCards = responseModel.getBankCards();
        } else if (resultCode == 8) {
            // The account branch starts the session, persists the account, sets a default wallet
            // payment source when the user has none, and then notifies subscribers with
            // AccountSyncedEvent.
            Account account = Helper.getAccount(response, this);
            SessionManager.init(account, this);
            Helper.saveAccount(account, this);
            if (!UserPaymentUtilKt.isUserHasDefaultPayment(account, this)) {
                UserPaymentUtilKt.setUserPaymentDefaultValue(account, this, new UserDefaultPayment("", PaymentSourceType.TYPE_WALLET, "", ""));
            }
            EventBus.getDefault().post(new AccountSyncedEvent());
        } else if (resultCode == 9) {
            // finishAffinity closes this activity and the ones below it in the same task after
            // logging out.
            Helper.logout(this);
            finishAffinity();
        } else if (resultCode == 10000001) {
            BookmarkManager.getInstance().bookmarksFromJSON(response);
        }
    }

    /**
     * A fresh Gson is built per call, with BankCardTypeSerializer registered for BankCardType; all
     * other fields use default Gson mapping into BankCardListResponseModel.
     */
    private BankCardListResponseModel parseResponse(JSONObject response) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(BankCardType.class, new BankCardTypeSerializer());
        Gson gson = gsonBuilder.create();
        return gson.fromJson(response.toString(), BankCardListResponseModel.class);
    }

    /**
     * Fragments are placed in realtabcontent and the divider is drawn transparent. On every tab
     * change the indicators are recolored, and the bank and personal fragments receive this
     * activity as their SuggestActionListener; the casts rely on the tag-to-class pairing set in
     * setupTabs.
     */
    private void setupTabHost() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        ColorDrawable transparentColorDrawable = new ColorDrawable(0);
        tabHost.getTabWidget().setDividerDrawable(transparentColorDrawable);
        tabHost.setOnTabChangedListener(s -> {
            int tabPosition = tabHost.getCurrentTab();
            Fragment selectedFrag = getSupportFragmentManager().findFragmentByTag(s);
            initSelectedTab(tabPosition);
            if (selectedFrag == null) {
                // The fragment may not be added yet, so look it up again after a short delay.
                Handler h = new Handler();
                // A single retry after 50 ms; if the fragment is still absent then, no listener is
                // attached for this selection.
                h.postDelayed(() -> {
                    String tabTag = s;
                    Fragment frag = getSupportFragmentManager().findFragmentByTag(tabTag);
                    if ("bank".equals(tabTag) && frag != null) {
                        BankingFragment f = (BankingFragment) frag;
                        f.setSuggestActionListener(this);
                    } else if ("personal".equals(tabTag) && frag != null) {
                        MoreFragment moreFragment = (MoreFragment) frag;
                        moreFragment.setSuggestActionListener(this);
                    }
                }, 50L);
                return;
            }
            if ("bank".equals(s)) {
                BankingFragment f = (BankingFragment) selectedFrag;
                f.setSuggestActionListener(this);
            } else if ("personal".equals(s)) {
                MoreFragment moreFragment = (MoreFragment) selectedFrag;
                moreFragment.setSuggestActionListener(this);
            }
        });
    }

    /**
     * The call order sets the tab positions 0 to 4. Position 0, tagged dashboard, is the home tab
     * that onKeyDown returns to, and the bank and personal tags must match the strings checked in
     * the tab listener.
     */
    private void setupTabs() {
        tabHostViews = new ArrayList<>();
        addTab("dashboard", R.string.home_tab_key, R.drawable.ic_tab_dashboard_selected, HomeFragment.class);
        addTab("selected", R.string.groups_tab_key, R.drawable.ic_tab_selected_selected, GroupsFragment.class);
        addTab("bank", R.string.banking_tab_key, R.drawable.ic_tab_banking, BankingFragment.class);
        addTab("other", R.string.history_tab_key, R.drawable.ic_tab_more_selected, TransactionHistoryFragment.class);
        addTab("personal", R.string.more_tab_key, R.drawable.ic_more_tab, MoreFragment.class);
        // Colors the first tab as selected to match the initial tab.
        initSelectedTab(0);
    }

    /**
     * Tints both the icon and the title of each indicator, orange_1 for the selected position and
     * white for the rest; a position outside the list leaves every tab white.
     */
    private void initSelectedTab(int tabPosition) {
        if (tabHostViews != null && tabHostViews.size() > 0) {
            for (int i = 0; i < tabHostViews.size(); i++) {
                ImageView imageView = (ImageView) tabHostViews.get(i).findViewById(R.id.tabs_icon);
                imageView.setColorFilter(ContextCompat.getColor(this, i == tabPosition ? R.color.orange_1 : R.color.white));
                TextView tabTitle = (TextView) tabHostViews.get(i).findViewById(R.id.tabs_text);
                tabTitle.setTextColor(ContextCompat.getColor(this, i == tabPosition ? R.color.orange_1 : R.color.white));
            }
        }
    }

    /**
     * The negative button does nothing and the positive one finishes this activity.
     */
    private void askToCloseApp() {
        DialogUtils.showCustomDialog(this, DialogUtils.DialogType.DIALOG_INFO, getString(R.string.are_you_sure_to_close_key),
                getString(R.string.no_key), getString(R.string.yes_key), view -> {
                }, view -> finish());
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        Fragment topFragment = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
        if (topFragment != null && keyCode == KeyEvent.KEYCODE_BACK && topFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            topFragment.getChildFragmentManager().popBackStack();
            return true;
        } else if (tabHost == null || tabHost.getCurrentTab() == 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK && tabHost != null && tabHost.getCurrentTab() == 0) {
                Dashboard dashboard = (Dashboard) getSupportFragmentManager().findFragmentByTag("dashboard");
                if (dashboard != null && !dashboard.closeSlideUp()) {
                    askToCloseApp();
                }
                // Back is consumed on the first tab even when no dashboard fragment is found.
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            tabHost.setCurrentTab(0);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            exitPosition = data.getIntExtra("exit_position", 0);

            Dashboard dashboard = (Dashboard) getSupportFragmentManager().findFragmentByTag("dashboard");
            if (dashboard != null) {
                RecyclerView recyclerView = dashboard.getRecyclerView();
                if (recyclerView != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        View itemView = layoutManager.findViewByPosition(exitPosition);
                        if (itemView != null && !layoutManager.isViewPartiallyVisible(itemView, false, true)) {
                            setTransitionOnView();
                        } else {
                            // Scroll to the new position, delay setting the transition view
                            // until after it's laid out.
                            layoutManager.scrollToPosition(exitPosition);
                            setTransitionOnView();
                        }
                    }

                }
            }
        }
    }

    /**
     * Installs a callback that maps the shared element to the returning item's image and removes
     * it again when the exit transition ends or is cancelled, so a later transition cannot reuse a
     * stale view. The enter transition is postponed until the dashboard list's next pre-draw, when
     * the view holder at exitPosition is looked up.
     */
    private void setTransitionOnView() {
        final CustomSharedElementCallback callback = new CustomSharedElementCallback();
        setExitSharedElementCallback(callback);

        // Remove the callback once the transition ends or is cancelled.
        getWindow().getSharedElementExitTransition().addListener(new Transition.TransitionListener() {
            private void removeCallback() {
                getWindow().getSharedElementExitTransition().removeListener(this);
                setExitSharedElementCallback((SharedElementCallback) null);
            }

            @Override
            public void onTransitionStart(Transition t) {
            }

            @Override
            public void onTransitionCancel(Transition t) {
                removeCallback();
            }

            @Override
            public void onTransitionPause(Transition t) {
            }

            @Override
            public void onTransitionResume(Transition t) {
            }

            @Override
            public void onTransitionEnd(Transition t) {
                removeCallback();
            }
        });

        postponeEnterTransition();
        Dashboard dashboard = (Dashboard) getSupportFragmentManager().findFragmentByTag("dashboard");
        if (dashboard != null) {
            RecyclerView recyclerView = dashboard.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first so the lookup and the restart of the
                        // transition happen only once.
                        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                        RecyclerView.ViewHolder selectedViewHolder = recyclerView.findViewHolderForAdapterPosition(exitPosition);
                        // With no holder at that position the callback keeps no view, and
                        // onMapSharedElements then leaves the maps empty.
                        if (selectedViewHolder != null) {
                            callback.setView(selectedViewHolder.itemView.findViewById(R.id.img_item));
                        }
                        startPostponedEnterTransition();
                        return true;
                    }
                });
            }
        }

    }

    @Override
    public void closeFragment(@NonNull Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(fragment);
        ft.commit();
    }

    @Override
    public void openFragment(@NonNull Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_container_new, fragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    /**
     * The suggestion appears only when the isGooglePaySuggestion preference still has its -1
     * default, the device has an NFC adapter and the application config enables the feature. The
     * same key string is handed to SuggestionData.
     */
    private void openGooglePaySuggestion() {
        long googlePaySuggestionTime = PreferenceUtil.readLong(this, "isGooglePaySuggestion", -1);
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (googlePaySuggestionTime == -1 && nfcAdapter != null && Helper.getApplicationConfig(this).isGooglePayEnabled()) {
            SuggestionData suggestionData = new SuggestionData(getString(R.string.google_pay_suggestion_title_key), getString(R.string.google_pay_suggestion_description_key),
                    "", new ArrayList<>(), null, "",
                    getString(R.string.not_now_key), false, "isGooglePaySuggestion", true, null, null, null);
            final SuggestionFragmentNew suggestionFragment = SuggestionFragmentNew.newInstance(suggestionData);
            suggestionFragment.setCloseFragmentSuggestion(new SuggestionFragmentNew.CloseFragmentSuggestion() {
                @Override
                public void closeSuggestionPage() {
                    closeFragment(suggestionFragment);
                }

                // Confirming opens the card detail flow before the overlay is removed; the other
                // two actions only remove it.
                @Override
                public void confirmButtonAction() {
                    openCardDetailPage();
                    closeSuggestionPage();
                }

                @Override
                public void moreButtonAction() {
                    closeSuggestionPage();
                }
            });
            openFragment(suggestionFragment);
        }
    }

    /**
     * Uses its own listener instead of handleResponse. Cards are filtered by isGooglePayAllowed;
     * with none left (a null list included) the order-card chooser opens, otherwise the details
     * screen opens at position 0 with the filtered list. On error only the progress dialog is
     * dismissed.
     */
    private void openCardDetailPage() {
        showProgressDialog();
        new BankClientApiManger(Tabs.this, new ApiManager.ApiListener() {
            @Override
            public void onResponse(int requestCode, JSONObject data) {
                dismissProgressDialog();
                Gson gson = new Gson();
                BankingCardResponseModel responseModel = gson.fromJson(data.toString(), BankingCardResponseModel.class);
                List<am.imwallet.android.data.banking.BankCardModel> bankList = new ArrayList<>();
                if (responseModel.getBankCards() != null) {
                    for (int i = 0; i < responseModel.getBankCards().size(); i++) {
                        if (responseModel.getBankCards().get(i).isGooglePayAllowed()) {
                            bankList.add(responseModel.getBankCards().get(i));
                        }
                    }
                }
                // Copied into an ArrayList typed variable because putParcelableArrayListExtra
                // takes an ArrayList.
                ArrayList<am.imwallet.android.data.banking.BankCardModel> bankCardList = new ArrayList<>(bankList);
                Intent intent;
                if (bankCardList.isEmpty()) {
                    intent = new Intent(Tabs.this, OrderBankCardChooserActivity.class);
                } else {
                    intent = new Intent(Tabs.this, BankCardDetailsActivity.class);
                    intent.putExtra("currentCardPosition", 0);
                    intent.putParcelableArrayListExtra("cardList", bankCardList);
                    intent.putExtra("isFromHome", true);
                }
                startActivity(intent);
            }

            @Override
            public void onError(int requestCode, int errorCode, Exception exception) {
                dismissProgressDialog();
            }
        }).getClientCards(Helper.getAuthToken(Tabs.this));
    }

    /**
     * Builds a local AuthorizationManager each time, with this activity as the second argument.
     */
    private void syncAccount() {
        AuthorizationManager authorizationManager = new AuthorizationManager(this, this);
        authorizationManager.getUserData(Helper.getAuthToken(this));
    }

    /**
     * Handles the personal data buttons: logout asks for confirmation first, and only the positive
     * button shows progress and sends the logout request; email opens EmailChange. Any other id is
     * ignored.
     */
    public void onClickPersonalData(View v) {
        switch (v.getId()) {
            case R.id.logout:
                DialogUtils.showCustomDialog(this, DialogUtils.DialogType.DIALOG_INFO, getString(R.string.are_you_sure_key),
                        getString(R.string.no_key), getString(R.string.yes_key), view -> {
                        }, view -> {
                            showProgressDialog();
                            AuthorizationManager authorizationManager = new AuthorizationManager(Tabs.this, this);
                            authorizationManager.logout(Helper.getAuthToken(Tabs.this));
                        });
                break;
            case R.id.email:
                Intent intent = new Intent(this, EmailChange.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Exit shared-element callback that holds at most one view, set by setTransitionOnView's
     * pre-draw listener.
     */
    private static class CustomSharedElementCallback extends SharedElementCallback {

        private View mView;

        /**
         * Clears both collections first so that only the stored view is mapped, under its
         * transition name; with no view stored, no shared element takes part.
         */
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            // Clear any remap from a previous exit transition.
            names.clear();
            sharedElements.clear();

            if (mView != null) {
                String viewName = ViewCompat.getTransitionName(mView);
                names.add(viewName);
                sharedElements.put(viewName, mView);
            }

        }

        public void setView(View view) {
            mView = view;
        }
    }

}
