/*
 * Runs the app's startup sequence. setupView schedules a fetch of the application config, and
 * repeat and onError retry it on some error types. A config reply is stored and checked against
 * the minimum, unsupported and suggested versions, which can hand control to ForceUpdateActivity.
 * Startup then goes through checkForSecurity (a one-time rooted-device alert) and processLogin.
 * When saved login data exists, an account reply (type 8) leads to verification, PIN setup or a
 * bookmark load. The bookmark reply (10000001) opens PIN confirmation or routes the launch URI
 * through processIntentData. Most other failures end on the onboarding screen.
 */
package am.imwallet.android.activity;

import am.idram.library.authorization.data.response_model.AuthToken;
import am.idram.library.bookmark_manager.BookmarkManager;
import am.idram.library.util.PreferencesManager;
import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.activity.authorisation.PinCodeActivity;
import am.imwallet.android.activity.authorisation.PinCodeConfirmationActivity;
import am.imwallet.android.activity.authorisation.VerificationCodeActivity;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.api.DashboardManager;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.ApplicationConfig;
import am.imwallet.android.data.ForceUpdateType;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.InfoViewTimeoutCalculator;
import am.imwallet.android.util.PreferenceUtil;
import am.imwallet.android.util.ProfileSettings;
import am.imwallet.android.util.RootUtils;
import am.imwallet.android.util.SecuritySettings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.net.URLDecoder;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LauncherActivity extends BaseActivity implements ApiManager.ApiListener {
    /**
     * Request codes checked in onActivityResult; 1231 is the code used for external payments.
     */
    private static final int NO_INTERNET_REQUEST_CODE = 1;
    private static final int UPDATE_PAGE_REQUEST_CODE = 2;

    private AuthorizationManager authorizationManager;
    private DashboardManager dashboardManager;
    /**
     * Counts retryable config failures. onError increments it, and a NO_INTERNET result resets it
     * to 0.
     */
    private int requestCount = 0;

    /**
     * Styles the status bar as light-on-white and creates both managers with this activity as
     * their listener. It then starts the first config request through repeat.
     */
    @Override
    protected boolean setupView() {

        setContentView(R.layout.activity_launcher);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        authorizationManager = new AuthorizationManager(this, this);
        dashboardManager = new DashboardManager(this, this);
        repeat();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Night mode is forced off before super.onCreate so the activity is created with the day
        // theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
    }

    /**
     * The alert is shown only when the device is rooted and the stored flag, which defaults to
     * true, allows it. The login flow continues only when the user taps the alert, and the flag is
     * then cleared so the alert appears once.
     */
    public void checkForSecurity() {
        boolean isNeedToShowAlert = SecuritySettings.isNeedToShowSecurityInfo(this, "__IS_NEED_TO_SHOW_SECURITY_INFO__", true);
        if (RootUtils.isDeviceRooted() && isNeedToShowAlert) {
            showInfoAlert(getString(R.string.jailbroken_alert_text_key),
                    v -> {
                        Helper.sendAnalyticsEvent(this, "Jailbroken Device");
                        SecuritySettings.setShowSecurityInfo(this, "__IS_NEED_TO_SHOW_SECURITY_INFO__", false);
                        processLogin();
                    });
        } else {
            processLogin();
        }
    }

    /**
     * Request type 111111 is the config request issued by repeat. Only error types 2, 3 and 4
     * retry, so the first attempt plus two retries makes three tries: counts 1 and 2 schedule
     * again, and count 3 exceeds 2, so repeat calls openNoInternetPage instead. Type 1, passed
     * from onResponse, never retries.
     */
    @Override
    public void onError(int requestType, int type, Exception e) {
        if (requestType == 111111) {
            Bundle bundle = new Bundle();
            FirebaseAnalytics.getInstance(this).logEvent("application_config_error", bundle);
        }
        if (type == 2 || type == 3 || type == 4) {
            requestCount++;
            repeat();
        }
    }

    @Override
    public void onResponse(int requestType, JSONObject obj) {
        // OpCode 0 means success, and that branch runs on the UI thread because it starts
        // activities. A missing OpCode throws JSONException and ends in the outer catch.
        try {
            int opCode = obj.getInt("OpCode");
            if (opCode == 0) {
                runOnUiThread(() -> {
                    try {
                        // Type 8 carries account data, which is saved before any routing decision.
                        if (requestType == 8) {
                            String password = PreferenceUtil.readString(this, "_TMP_PASS_", "");
                            Account account = Helper.getAccount(obj, LauncherActivity.this);
                            Helper.saveAccount(account, LauncherActivity.this);
                            // An unverified account goes to code verification with the phone and
                            // the stored temporary password. It returns early, so the PIN checks
                            // are skipped.
                            if (account.getVerified() == 0) {
                                startActivity(new Intent(LauncherActivity.this, VerificationCodeActivity.class)
                                        .putExtra("where", "from_reg")
                                        .putExtra("number", account.getLogin())
                                        .putExtra("pass", password));
                                finish();
                                return;
                            }

                            // An account with a PIN moves on to the bookmark request, whose reply
                            // (10000001) continues startup. Without a PIN the user is sent to
                            // create one.
                            if (account.hasPin()) {
                                Helper.saveAccount(account, LauncherActivity.this);
                                loadAllMemos();
                            } else {
                                Intent intent = new Intent(LauncherActivity.this, PinCodeActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                                finish();
                            }
                        } else if (requestType == 111111) {
                            Gson gson = new Gson();
                            JSONObject object = obj.optJSONObject("Result");
                            ApplicationConfig appConfig = null;
                            if (object != null) {
                                appConfig = gson.fromJson(object.toString(), ApplicationConfig.class);
                                if (!TextUtils.isEmpty(object.toString())) {
                                    PreferenceUtil.writeValue(this, "extraAppCongig", object.toString());
                                }
                                if (checkAppConfig(appConfig)) {
                                    checkForSecurity();
                                }
                            } else {
                                checkForSecurity();
                            }
                        } else if (requestType == 10000001) {
                            BookmarkManager.getInstance().bookmarksFromJSON(obj);
                                Uri data = getIntent().getData();
                                if (data == null) {
                                    Intent intent = new Intent(LauncherActivity.this, PinCodeConfirmationActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    if (Helper.openedFromNotification) {
                                        intent.putExtra("open_app_from_notif_extra", true);
                                        Helper.openedFromNotification = false;
                                    }
                                    startActivity(intent);
                                    finish();
                                } else {
                                    processIntentData(data);
                                }
                        } else if (requestType == 11) {

                            if (obj.optBoolean("succeeded")) {
                                authorizationManager.getUserData(Helper.getAuthToken(this));
                            }
                        }
                    } catch (JSONException | ParseException e) {
                        e.printStackTrace();
                        Bundle bundle = new Bundle();
                        bundle.putString("logout_reason", "exception");
                        bundle.putString("exception_type", e.getMessage());
                        FirebaseAnalytics.getInstance(this).logEvent("force_logout_android", bundle);
                        showLoginScreen();
                    }
                });
            } else if (opCode == 33) {
                ((IdramApp) getApplication()).clearStack();
                // OpCode 33 is treated as a server-side logout: the app's activity stack is
                // cleared first, then the reason is logged and Helper.logout runs.
                Bundle bundle = new Bundle();
                bundle.putString("logout_reason", "backend");
                FirebaseAnalytics.getInstance(this).logEvent("force_logout_android", bundle);
                Helper.logout(LauncherActivity.this);
            } else {
                // A non-zero opcode on the config request does not block startup: the flow moves
                // on to the security check. Any other request goes to onboarding.
                if (requestType != 111111) {
                    showLoginScreen();
                } else {
                    runOnUiThread(this::checkForSecurity);
                }
            }
        } catch (JSONException e) {
            // A reply without a readable OpCode is logged and reported to onError with type 1. For
            // the config request, onError also logs the config error event. The same fallback as
            // for non-zero opcodes then applies.
            Bundle bundle = new Bundle();
            bundle.putString("logout_reason", "exception");
            bundle.putString("exception_type", e.getMessage());
            FirebaseAnalytics.getInstance(this).logEvent("force_logout_android", bundle);
            onError(requestType, 1, e);
            if (requestType == 111111) {
                runOnUiThread(this::checkForSecurity);
            } else {
                showLoginScreen();
            }
        }
    }

    // Returns true when currentVersion is lower than compareVersion.
    private boolean checkVersion(String compareVersion, String currentVersion) {
        // Compares part by part up to compareVersion's length, reading missing current parts as 0.
        // For example, "2.5.1" against "2.4.9" gives 2=2, then 4<5, so the result is true. "2.5"
        // against "2.5.3" stops after two equal parts and returns false, and equal versions also
        // return false. A non-numeric part throws NumberFormatException.
        String[] cmpParts = compareVersion.split("\\.");
        String[] curParts = currentVersion.split("\\.");
        for (int i = 0; i < cmpParts.length; i++) {
            int cur = i < curParts.length ? Integer.parseInt(curParts[i]) : 0;
            int cmp = Integer.parseInt(cmpParts[i]);
            if (cur < cmp)
                return true;
            else if (cur > cmp)
                return false;

        }
        return false;
    }

    /**
     * Checks in order: below the minimum version, an exact match in the unsupported list, then
     * below the suggested version. Forced updates use a plain startActivity, so nothing here
     * resumes startup afterwards. Returns true only when startup may continue at once. The
     * unsupported list must be non-null because isEmpty is called on it.
     */
    protected boolean checkAppConfig(ApplicationConfig appConfig) {
        String curAppVersion = Helper.getVersionName(this);
        if (checkVersion(appConfig.getMinSupportedVersion(), curAppVersion)) {
            startActivity(new Intent(this, ForceUpdateActivity.class).putExtra(ForceUpdateActivity.getEXTRA_FORCE_UPDATE_TYPE(), ForceUpdateType.FORCE_UPDATE));
            return false;
        } else {
            List<String> unsupportedAppVersions = appConfig.getUnsupportedVersions();
            if (!unsupportedAppVersions.isEmpty()) {
                for (int i = 0; i < unsupportedAppVersions.size(); i++) {
                    if (curAppVersion.equals(unsupportedAppVersions.get(i))) {
                        startActivity(new Intent(this, ForceUpdateActivity.class).putExtra(ForceUpdateActivity.getEXTRA_FORCE_UPDATE_TYPE(), ForceUpdateType.FORCE_UPDATE));
                        return false;
                    }
                }
            }

            if (checkVersion(appConfig.getSuggestVersion(), curAppVersion)) {
                return openAppUpdateSuggestion();
            }

        }

        return true;
    }

    /**
     * Returns true to carry on when a suggestion time is stored and the calculator does not allow
     * the 86,400,000 ms (one-day) interval yet. Otherwise it opens the suggestion screen for a
     * result, and onActivityResult resumes with checkForSecurity.
     */
    private boolean openAppUpdateSuggestion() {

        InfoViewTimeoutCalculator calculator = new InfoViewTimeoutCalculator();
        long updateSuggestionDate = PreferenceUtil.readLong(this, "userUpdateAppSuggestion", -1L);
        if (updateSuggestionDate != -1L && !calculator.availableViewSuggest(86400000L, updateSuggestionDate))
            return true;
        startActivityForResult(new Intent(this, ForceUpdateActivity.class).putExtra(ForceUpdateActivity.getEXTRA_FORCE_UPDATE_TYPE(), ForceUpdateType.SUGGESTION), UPDATE_PAGE_REQUEST_CODE);
        return false;
    }

    /**
     * When the stored-data flag is set, it saves an AuthToken built from the current token and
     * session id with -1 and "" under "userTokenData", then requests user data. Otherwise it goes
     * to onboarding.
     */
    private void processLogin() {
        if (ProfileSettings.isDataExist(this, "__IS_DATA_EXIST__", false)) {
            new PreferencesManager(this).insert("userTokenData", new AuthToken(Helper.getAuthToken(this).getToken(), Helper.getAuthToken(this).getSessionId(), -1, ""));
            runOnUiThread(() -> getUserData());
        } else {
            showLoginScreen();
        }
    }

    private void getUserData() {
        authorizationManager.getUserData(Helper.getAuthToken(this));
    }

    /**
     * Only the schemes "idramApp" and "idramapp" are routed by host; any other scheme, or none,
     * goes to PIN confirmation.
     */
    private void processIntentData(Uri url) {
        if (url.getScheme() == null || (!url.getScheme().equals("idramApp") && !url.getScheme().equals("idramapp"))) {
            Intent intent = new Intent(this, PinCodeConfirmationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        } else {
            String host = url.getAuthority();
            // Payment hosts open PIN confirmation for result 1231, and onActivityResult passes
            // that result back to the caller.
            if (host != null && (host.equals("payment") || host.equals("service_payment"))) {
                Intent intent = new Intent(this, PinCodeConfirmationActivity.class);
                intent.setData(url);
                intent.putExtra("open_for_external_payment_extra", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(intent, 1231);
            } else if (host != null && host.equals("external_auth")) {
                String isFromCashback = url.getQueryParameter("isFromCashback");
                Account account = Helper.getAccount(LauncherActivity.this);
                // Comparing from the "1" literal also handles a missing query parameter. In the
                // cashback case the member code is returned when present; otherwise an attach
                // request is sent for the phone. If no account is stored, neither branch finishes
                // the activity.
                if ("1".equals(isFromCashback)) {
                    if (account != null) {
                        if (!Helper.isEmpty(account.getMemberCode())) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("phone", account.getPhone());
                            returnIntent.putExtra("memberNumber", account.getMemberCode());
                            returnIntent.putExtra("sessionid", Helper.getAuthToken(this).getSessionId());
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();

                        } else {
                            authorizationManager.cashbackAttachId(account.getPhone());
                        }
                    }
                } else {
                    if (account != null) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("phone", account.getPhone());
                        returnIntent.putExtra("sessionid", Helper.getAuthToken(this).getSessionId());
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    }
                }
            } else if (host != null && host.equals("qr_payment")) {
                // The whole URL is percent-decoded before the query is read, and a decoding
                // failure also just finishes the activity.
                Uri decodedUrl;
                try {
                    decodedUrl = Uri.parse(URLDecoder.decode(url.toString(), "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                    return;
                }
                String qrData = decodedUrl.getQueryParameter("qrData");
                decodedUrl.getQueryParameter("callbackUrlScheme");
                Helper.isEmpty(qrData);

                finish();
            } else {
                Intent intent = new Intent(LauncherActivity.this, PinCodeConfirmationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
            }
        }
    }

    private void showProgress() {
        ((ProgressBar) findViewById(R.id.progress_bar)).setVisibility(View.VISIBLE);
    }

    private void loadAllMemos() {
        new GroupsApiManager(this, this).getBookmarkList(Helper.getAuthToken(this));
    }

    /**
     * Each call schedules one config request 3 seconds later on a Handler for the calling thread's
     * looper, unless the failure count is above 2.
     */
    private void repeat() {
        if (requestCount > 2) {
            openNoInternetPage();
        } else {
            new Handler().postDelayed(() -> {
                authorizationManager.getApplicationConfig(Helper.getAuthToken(LauncherActivity.this));
            }, 3000);
        }
    }

    private void openNoInternetPage() {
    }

    /**
     * Payment results are forwarded unchanged to whoever launched this activity. A no-internet
     * result resets the counter and retries. The update suggestion resumes startup whatever its
     * resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1231) {
            setResult(resultCode, data);
            finish();
        } else if (requestCode == NO_INTERNET_REQUEST_CODE) {
            requestCount = 0;
            repeat();
        } else if (requestCode == UPDATE_PAGE_REQUEST_CODE) {
            checkForSecurity();
        }
    }

    /**
     * Runs on the UI thread because network callbacks call it. Any launch URI is saved under
     * "externalPaymentData" before onboarding opens.
     */
    private void showLoginScreen() {
        runOnUiThread(() -> {
            if (getIntent().getData() != null) {
                PreferenceUtil.writeValue(this, "externalPaymentData", getIntent().getDataString());
            }
            Intent intent = new Intent(LauncherActivity.this, OnBoardingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        });
    }

    /**
     * Reads a serialized Account from the cache directory and blanks its login and password. It
     * returns null if the file is absent or on any exception, including a failed cast.
     */
    private Account restoreAccount() {
        try {
            File file = new File(getCacheDir(), "account.dat");
            if (!file.exists()) return null;
            try (FileInputStream fileInputStream = new FileInputStream(file);
                 ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
                Account account = (Account) objectInputStream.readObject();
                account.setLogin("");
                account.setPassword("");
                return account;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
