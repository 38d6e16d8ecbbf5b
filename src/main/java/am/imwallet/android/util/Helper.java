/*
 * Collects the app's shared static helpers: server URLs, font and display utilities, keyboard and
 * file handling, account persistence, money formatting, PIN strength checks, a device fingerprint,
 * analytics events and deep-link routing. State is held in static fields shared by the whole
 * process. These are the lazily resolved URLs, the typefaces that init fills, the cached
 * application config, and a pending deep link with its JSON payload. Account reads try
 * SessionManager first, then fall back to a serialized account.dat in the cache dir; saveAccount
 * writes that file and sets up the session. Several deep-link routes make an asynchronous API call
 * and open a screen only when the response arrives.
 */
package am.imwallet.android.util;

import am.idram.library.authorization.activity.AuthorizationActivity;
import am.idram.library.authorization.data.AuthorizationOpenType;
import am.idram.library.authorization.data.response_model.ApplicationConfigResponseModel;
import am.idram.library.authorization.data.response_model.UserAccount;
import am.idram.library.bookmark_manager.BookmarkManager;
import am.idram.library.bookmark_manager.Memo;
import am.idram.library.payment_screen.adapter.OtherServiceBranch;
import am.idram.library.util.IdramUtilKt;
import am.idram.library.util.PreferencesManager;
import am.idram.library.util.TokenEncryptionManager;
import am.imwallet.android.IdramApp;
import am.imwallet.android.activity.CashbackExternalPaymentActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.notification.NotificationModel;
import am.imwallet.android.activity.payment.ViolationsListActivity;
import am.imwallet.android.activity.payment.other.OtherServiceActivity;
import am.imwallet.android.activity.payment.other.OtherServiceModel;
import am.imwallet.android.activity.payment.other.OtherServicesHelperKt;
import am.imwallet.android.activity.personal.PrizeInfoActivity;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.api.PersonalDataManager;
import am.imwallet.android.api.SessionManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.Session;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.security.utils.TokenManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.onesignal.notifications.INotificationClickEvent;
import com.onesignal.notifications.INotificationClickListener;

import io.card.payment.CreditCard;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so each lazily filled field below is shared by all callers in the
 * process.
 */
public class Helper {

    public static final String BASE_WEB_URL = "https://www.bank.example";

    /**
     * Static initializers run in textual order, so this calls getBaseUrl while BASE_URL is still
     * null. The system property is read once, at class load. If "wallet.server.url" is unset, this
     * becomes the default host plus "/api".
     */
    public static final String APP_URL = Helper.getBaseUrl() + "/api";
    /**
     * getCashBackBaseUrl reads the same "wallet.server.url" property, so when it is set, this URL
     * and APP_URL share one host; only the defaults differ.
     */
    public static final String CASHBACK_URL = Helper.getCashBackBaseUrl() + "/api";

    /**
     * Ends with a slash, so image paths are appended without a leading one.
     */
    public static final String IMAGE_URL = Helper.getBaseUrl() + "/";

    /**
     * Both typefaces stay null until init has run with a Context.
     */
    private static Typeface defaultTypeface;
    private static Typeface defaultBoldTypeface;

    /**
     * These caches have no initializer on purpose. A value assigned here while the constants above
     * are being computed is not overwritten later in class initialization.
     */
    private static String BASE_URL;
    private static String SOCKET_URL;
    private static String CASHBACK_BASE_URL;
    /**
     * getApplicationConfig fills this from preferences or defaults on first use;
     * setApplicationConfig replaces it.
     */
    private static ApplicationConfigResponseModel applicationConfig = null;

    public static boolean openedFromNotification = false;
    /**
     * The pending deep link path and its payload, replayed by evokeDeeplinkOpen. The empty default
     * path matches no route, so replaying it does nothing until it is set.
     */
    private static String deepLink = "";
    private static JSONObject data = null;

    /**
     * Private constructor so the helper holder cannot be instantiated.
     */
    private Helper() {
    }

    /**
     * A method to convert a bitmap image to String
     */
    public static String convertImageToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output. The bytes
        // go to memory only.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Base64.DEFAULT breaks the output into lines. Decoders on the other side must accept
        // embedded newlines.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * A method to convert a base64 to bitmap image
     */
    public static Bitmap convertBase64ToBitmap(String base64String) {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException.
        byte[] decodedBytes = Base64.decode(base64String, Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not a decodable image, so callers must
        // handle a null Bitmap.
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * Both ends are inclusive. nextInt(max - min + 1) yields 0..max-min, and adding min shifts
     * that range. For example, min=3 and max=5 call nextInt(3), giving 0..2 and then 3..5. min
     * must be strictly below max or the method throws.
     */
    static int randomIntInRange(int min, int max) {
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Must run before getDefaultTypeface or getDefaultBoldTypeface, which otherwise return null.
     * Both fonts are loaded from the app's assets folder.
     */
    public static void init(Context context) {
        AssetManager assetManager = context.getAssets();
        defaultTypeface = Typeface.createFromAsset(assetManager, "fonts/arnamu.ttf");
        defaultBoldTypeface = Typeface.createFromAsset(assetManager, "fonts/arnamub.ttf");
    }

    public static Typeface getDefaultTypeface() {
        return defaultTypeface;
    }

    public static Typeface getDefaultBoldTypeface() {
        return defaultBoldTypeface;
    }

    /**
     * Uses the system display density, not a per-Context one, and truncates toward zero. For
     * example, 10 dp at density 2.75 gives 27.5, which becomes 27 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The inverse conversion, also truncating. For example, 100 px at density 2.75 gives 36.36,
     * which becomes 36 dp.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Reads the system property only on the first call. Later changes to the property are ignored
     * for the rest of the process.
     */
    public static String getBaseUrl() {
        if (BASE_URL == null)
            BASE_URL = System.getProperty("wallet.server.url", "https://www.banking.example");

        return BASE_URL;
    }

    public static String getBaseUrlWithPath(String path) {
        return getBaseUrl() + path;
    }

    /**
     * The path is concatenated as-is, so it should begin with "/".
     */
    public static String getAppUrl(String path) {
        return APP_URL + path;
    }

    /**
     * Unlike the base URLs, the socket URL is fixed and ignores the system property.
     */
    public static String getSocketUrl() {
        if (SOCKET_URL == null)
            SOCKET_URL = "https://www.banking.example/hubs/idhub";

        return SOCKET_URL;
    }

    public static String getCashBackBaseUrl() {
        if (CASHBACK_BASE_URL == null)
            CASHBACK_BASE_URL = System.getProperty("wallet.server.url", "https://cashback.wallet.example");
        return CASHBACK_BASE_URL;
    }

    /**
     * Returns true whenever the resolved base URL differs from the default host string, for
     * example when "wallet.server.url" overrides it.
     */
    public static boolean isNotLiveRequestUrl() {
        return !"https://www.banking.example".equals(Helper.getBaseUrl());
    }

    /**
     * A method to create a file.
     *
     * @param file
     */
    public static void createFile(File file) {
        // Missing parent directories are created first, because createNewFile throws IOException
        // when the parent does not exist.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            boolean mkdirsSuccess = file.getParentFile().mkdirs();
            System.out.println(mkdirsSuccess);
        }
        try {
            // createNewFile returns false without throwing when the file already exists, so
            // calling this on an existing file is harmless. IOExceptions are only printed, and the
            // caller gets no failure signal.
            boolean fileCreated = file.createNewFile();
            System.out.println(fileCreated);
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
    }

    /**
     * A method to write/save in file
     *
     * @param input
     * @param file
     */
    public static void writeToFile(InputStream input, File file) {
        // Copies the whole stream into the file, replacing any previous content, because
        // FileOutputStream truncates. Errors are printed, not thrown.
        try {

            // Only missing files go through createFile, which also creates absent parent
            // directories.
            if (!file.exists()) {
                createFile(file);
            }
            BufferedInputStream bis = new BufferedInputStream(input);

            BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(file));

            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream. Each pass writes exactly the numBytesRead bytes
            // filled, which may be fewer than 1024 on the last chunk.
            for (int numBytesRead = 0; (numBytesRead = bis.read(buffer)) != -1; ) {
                output.write(buffer, 0, numBytesRead);
            }
            output.flush();
            // Closing the BufferedInputStream also closes the caller's input stream, so this
            // method takes ownership of it.
            bis.close();
            output.close();

        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Null and whitespace-only strings count as empty, so "  " returns true.
     */
    public static boolean isEmpty(String str) {
        return null == str || str.trim().length() == 0;
    }

    /**
     * Returns true if any argument is null or blank. With no arguments the loop never runs and the
     * result is false.
     */
    public static boolean isEmpty(String... str) {
        for (String value : str) {
            if (value == null || value.trim().length() == 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInvalidEmail(String email) {
        // Negates the platform email pattern, so true means the address does not match. A null
        // email throws when matcher is called.
        return !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void changeColorOfBgWithGradient(View view, Integer startGradientColor, Integer endGradientColor) {
        int[] grad = new int[]{startGradientColor, endGradientColor};
        // Runs top to bottom with square corners, so the start colour is at the top.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, grad);
        gd.setCornerRadius(0f);
        view.setBackground(gd);
    }

    public static void changeColorOfBgWithGradient(View view, Integer startGradientColor, Integer endGradientColor, int cornerRadius) {
        int[] grad = new int[]{startGradientColor, endGradientColor};
        // Unlike the overload above, this gradient runs bottom to top, so the start colour is at
        // the bottom. The radius is in pixels.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, grad);
        gd.setCornerRadius(cornerRadius);
        view.setBackground(gd);
    }

    /**
     * A method to get the version name from manifest file
     *
     * @param context
     * @return String
     */
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty string rather than null if the package lookup fails.
            return "";
        }
        return info.versionName;
    }

    public static String getFormmatedDate(Calendar cal, String formatter) {
        // Uses the device's default locale, so month and day names follow the system language.
        SimpleDateFormat sdf = new SimpleDateFormat(formatter, Locale.getDefault());
        return sdf.format(cal.getTime());
    }

    /**
     * Parses the date with one pattern and re-emits it with another. For example, "03/15/1990"
     * read as MM/dd/yyyy and written as dd.MM.yy gives "15.03.90". Any parse or pattern error
     * leaves the result as "". Both formats use the default locale.
     */
    public static String formatDateFromOneToAnother(String date, String inputFormatter, String outputFormatter) {
        SimpleDateFormat sdfSource;
        SimpleDateFormat sdfDestination;
        String result = "";
        try {
            sdfSource = new SimpleDateFormat(inputFormatter);
            sdfDestination = new SimpleDateFormat(outputFormatter);
            result = sdfDestination.format(sdfSource.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Clears login-related preferences, stored tokens, the in-memory session and bookmarks, then
     * opens the login page. The current activity is not finished here, so the caller decides
     * whether to finish it.
     */
    public static void logout(Activity current) {
        // Marks profile data as absent before the individual keys are removed.
        ProfileSettings.setDataExist(current, "__IS_DATA_EXIST__", false);

        PreferenceUtil.removeValue(current, "should_ask_for_fingerprint");
        PreferenceUtil.removeValue(current, "fingerprint_enabled");
        PreferenceUtil.removeValue(current, "fingerprint_authentication_value");

        PreferenceUtil.removeValue(current, "open_app_with_pin_enabled");
        PreferenceUtil.removeValue(current, "confirm_payment_with_pin_enabled");
        PreferenceUtil.removeValue(current, "notification_settings_enabled");
        PreferenceUtil.removeValue(current, "allow_screenshots_enabled");

        PreferenceUtil.removeValue(current, "undefinedUserUpgradeSuggestion");
        PreferenceUtil.removeValue(current, "userAttachSuggestion");
        PreferenceUtil.removeValue(current, "userPushNotificationSuggestion");
        PreferenceUtil.removeValue(current, "userAliasSuggestion");

        PreferenceUtil.removeValue(current, "_PROFILE__PHOTO__PATH_");
        PreferenceUtil.removeValue(current, "token");

        new PreferencesManager(current);
        // Clears the encrypted token store; the plain "token" preference was already removed
        // above.
        new TokenEncryptionManager(current).clearToken();
        PreferenceUtil.removeValue(current, "powerOfOneDramCongratsDialogIsShown");

        // Drops the in-memory session, so later getAccount calls no longer see it.
        SessionManager.destroy();
        BookmarkManager.getInstance().setMemos(null);
        // MainActivity must unregister its preference listener before userLogOut changes
        // preferences.
        if (current instanceof MainActivity) {
            ((MainActivity) current).unregisterSharedPreferences();
        }
        IdramUtilKt.userLogOut(new PreferencesManager(current));

        // The intent extra makes AuthorizationActivity open on its login page rather than another
        // authorization flow.
        Intent intent = new Intent(current, AuthorizationActivity.class);
        intent.putExtra(AuthorizationActivity.getEXTRA_AUTHORIZATION_TYPE(), AuthorizationOpenType.LOGIN_PAGE);
        current.startActivity(intent);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Get unique user id, generated once and stored in preferences.
     */
    public static String getDeviceId(Context context) {
        // The UUID is generated once and kept under "user_uuid". Clearing app preferences makes
        // the next call produce a new one.
        String userId = PreferenceUtil.readString(context, "user_uuid", "");
        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString();
            PreferenceUtil.writeValue(context, "user_uuid", userId);
        }
        return userId;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Joins manufacturer and model with a single space.
        return String.format("%s %s", manufacturer, model);
    }

    private static String getApplicationLanguage(Context context) {
        return new UserSettings(context).getLanguage();
    }

    public static AuthToken getAuthToken(Context context) {
        // A null context yields null instead of reaching TokenManager.
        if (context == null) return null;
        return TokenManager.getAuthToken(context);
    }

    public static String getTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // Returns the zone ID string, for example "Asia/Yerevan", not an offset.
        return tz.getID();
    }

    /**
     * Converts the zone's raw UTC offset from milliseconds to minutes and inverts its sign. This
     * mirrors the browser convention of UTC minus local time.
     */
    public static String timeZoneOffset() {
        GregorianCalendar cal = new GregorianCalendar();
        TimeZone timeZone = cal.getTimeZone();
        int mGMTOffset = timeZone.getRawOffset();
        // Converting milliseconds to seconds to minutes truncates at each step. For example, UTC+4
        // is 14400000 ms, then 14400 s, then 240 minutes.
        long timeZoneOffset = TimeUnit.MINUTES.convert(
                TimeUnit.SECONDS.convert(mGMTOffset, TimeUnit.MILLISECONDS),
                TimeUnit.SECONDS);
        // Positive offsets get a "-" prefix and negative ones get none, so UTC+4 gives "-240" and
        // UTC-5 gives "300". Zero gives "-0". Daylight saving is ignored because only the raw
        // offset is used.
        return (mGMTOffset < 0 ? "" : "-") + Math.abs(timeZoneOffset);
    }

    /**
     * Builds a browser-style fingerprint JSON string from the device. Constructing a WebView
     * requires the UI thread, so call this from the main thread.
     */
    public static String getDeviceInfo(Context context) {

        JsonObject dataJson = new JsonObject();

        dataJson.addProperty("userAgent", new WebView(context).getSettings().getUserAgentString());
        dataJson.addProperty("os", "Android");
        dataJson.addProperty("osversion", Build.VERSION.RELEASE);
        dataJson.addProperty("device", String.format("%s", Build.MODEL));
        dataJson.addProperty("deviceType", "mobile");
        dataJson.addProperty("mobile", "true");
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Point screenSize = Helper.getScreenSize(context);
        // Divides real pixels by density to report the screen in dp. For example, 1080x2400 px at
        // density 2.75 gives 392.7x872.7, which is formatted as "393x873".
        float screenWidth = (float) screenSize.x / displayMetrics.density;
        float screenHeight = (float) screenSize.y / displayMetrics.density;
        String resolution = String.format("%.0fx%.0f", screenWidth, screenHeight);
        // The colour depth of 24 and the "undefined" DPI fields are fixed text, not measured
        // values.
        dataJson.addProperty("screenPrint", String.format("Current Resolution: %s, Available Resolution: %s, Color Depth: %s, Device XDPI: %s, Device YDPI: %s", resolution, resolution, "24", "undefined", "undefined"));
        dataJson.addProperty("colorDepth", "24");
        dataJson.addProperty("screenWidth", String.format("%.0f", screenWidth));
        dataJson.addProperty("screenHeight", String.format("%.0f", screenHeight));
        dataJson.addProperty("plugins", "");
        dataJson.addProperty("javaEnabled", false);
        // Reports the system locale, not the app's chosen language.
        dataJson.addProperty("browserLanguage", Resources.getSystem().getConfiguration().locale.toLanguageTag());
        dataJson.addProperty("browserTimeZone", getTimeZone());
        dataJson.addProperty("browserTimeZoneOffset", timeZoneOffset());

        return dataJson.toString();
    }

    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // getRealSize includes the system bars, so this is the full physical display size in
        // pixels.
        windowManager.getDefaultDisplay().getRealSize(size);
        return size;
    }

    /**
     * Uses getSize, which reports the area available to the app, so it can be smaller than
     * getScreenSize. Returns -1 when there is no window manager.
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null)
            return -1;

        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    //define if NFC is enabled
    public static boolean isNfcEnabled(Context context) {

        // A null adapter means the device has no NFC hardware, which is reported as disabled.
        NfcAdapter localNfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if (localNfcAdapter != null) {
            return localNfcAdapter.isEnabled();
        }
        return false;
    }

    public static boolean isConnected(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;

        // Below Android Q, connectivity is read from the older NetworkInfo API.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }

        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);

        // From Q onward, only Wi-Fi, Ethernet or cellular transports count as connected. A network
        // with only other transports returns false, as does one without capabilities.
        if (capabilities != null) {

            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return true;
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return true;
            } else return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        }
        return false;
    }

    public static String getStringResourceByName(Context context, String resourceName) {
        String packageName = context.getPackageName();
        // getIdentifier returns 0 when no string has that name, and getString(0) then throws
        // Resources.NotFoundException.
        int resId = context.getResources().getIdentifier(resourceName, "string", packageName);
        return context.getString(resId);
    }

    public static String getMemoServiceName(Activity activity, Memo memo) {
        String username = "";
        // Picks the English or Russian name for "en" and "ru". Every other language uses the AM
        // name.
        String locale = ((IdramApp) activity.getApplication()).getUserLanguage();
        if (locale.equals("en")) {
            username = memo.getServiceNameEN();
        } else if (locale.equals("ru")) {
            username = memo.getServiceNameRU();
        } else {
            username = memo.getServiceNameAM();
        }
        // An empty localized name falls back to the AM name. For example, locale "ru" with a blank
        // RU name returns the AM name.
        if (username == null || username.length() == 0) {
            username = memo.getServiceNameAM();
        }
        return username;
    }

    public static void notificationOpenAction(JSONObject obj) {
        // Acts only when the activity at index 0 of the app's activity stack is MainActivity. The
        // payload is passed on as a JSON string.
        if (IdramApp.activityStack.get(0) instanceof MainActivity) {
            ((MainActivity) IdramApp.activityStack.get(0)).openDeepLink(obj.toString());
        }
    }

    /**
     * Marks one notification as read on the server. Both callbacks are empty, so success and
     * failure are ignored; the other request arguments are fixed empties.
     */
    private static void readNotification(Activity context, int notificationId) {

        List<Integer> notificationIds = new ArrayList<>();
        notificationIds.add(notificationId);

        new PersonalDataManager(context, new ApiManager.ApiListener() {
            @Override
            public void onError(int key, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(int key, JSONObject jsonObject) {
            }
        }).readNotifications(notificationIds, "", "", new ArrayList<>(), "", false, getAuthToken(context));
    }

    static void acknowledgeNotification(Activity activity, int id) {
        readNotification(activity, id);
    }

    /**
     * OneSignal click listener that forwards a notification's additional data to the deep-link
     * path.
     */
    public static class MyNotificationOpenedHandler implements INotificationClickListener {
        private final Context context;

        public MyNotificationOpenedHandler(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(INotificationClickEvent iNotificationClickEvent) {
            // Notifications without additional data are ignored entirely.
            if (iNotificationClickEvent.getNotification().getAdditionalData() != null) {
                // The payload is saved to preferences under "appNotification" before routing, so
                // it survives even if no MainActivity is available to open it.
                new PreferencesManager(context).insert("appNotification", iNotificationClickEvent.getNotification().getAdditionalData().toString());
                notificationOpenAction(iNotificationClickEvent.getNotification().getAdditionalData());
            }

        }
    }

    /**
     * A method to close a keyboard
     *
     * @param context
     * @param editText
     */
    public static void closeKeyboard(Context context, View editText) {
        InputMethodManager imm2 = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm2 != null) {
            // Needs a view that is attached to a window so its token identifies the target window.
            imm2.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * A method to open a keyboard
     *
     * @param context
     * @param editText
     */
    public static void openKeyboard(Context context, View editText) {
        InputMethodManager imm2 = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm2 != null) {
            // This toggles the keyboard, so if it is already showing the call hides it.
            imm2.toggleSoftInputFromWindow(editText.getApplicationWindowToken(),
                    InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * A method to hide a keyboard
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // When nothing has focus, a fresh View supplies a token so the hide call can still be
        // made.
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A method to open play store
     *
     * @param context
     */
    public static void openPlayStoreApplicationPage(Context context) {
        final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
        try {
            // Tries the Play Store app first through the market: scheme.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            // Falls back to the web page when no installed app handles market: links.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Returns true when a six-digit PIN is guessable from the account's data or a simple pattern.
     * Any other length returns false, so length checks must happen elsewhere.
     */
    public static boolean isWeakPinCode(String pinCode, Context context) {
        // The account may be loaded from account.dat if no session exists.
        Account account = getAccount(context);

        // making sure pin lenght is 6 digits long
        if (pinCode.length() != 6)
            return false;

        // is the same sequence as phone
        if (account != null && !TextUtils.isEmpty(account.getPhone())
                && account.getPhone().contains(pinCode)) {
            // For example, a phone number ending in the six PIN digits makes the PIN weak.
            return true;
        }

        // isn't pattern like 111111 222222
        Pattern cc = Pattern.compile("^(?!.*(\\d)\\1{5}).*$");

        if (!cc.matcher(pinCode).matches()) {
            return true;
        } else if ("0123456789".contains(pinCode) || "9876543210".contains(pinCode)) {
            return true;
        }

        if (account != null && !TextUtils.isEmpty(account.getBirthDay())) {
            // The birthday is reformatted to ddMMyy with the dots removed. For example,
            // "03/15/1990" becomes "150390", so that PIN is weak. An unparseable birthday becomes
            // "", which contains no six-digit PIN.
            String accountDateFormatted = Helper.formatDateFromOneToAnother(account.getBirthDay(), "MM/dd/yyyy", "dd.MM.yy").replace(".", "");
            return accountDateFormatted.contains(pinCode);
        }

        return false;
    }

    /**
     * A method to save user account to file
     *
     * @param account
     * @param context
     */
    public static void saveAccount(Account account, Context context) {
        // The session is set before the file write, so the in-memory account is current even if
        // writing fails.
        SessionManager.init(account, context);
        try {
            File file = new File(context.getCacheDir(), "account.dat");
            //save object to file
            createFile(file);
            // FileOutputStream truncates the file, so the new object fully replaces the old one.
            // Account must be Serializable; a NotSerializableException is only printed.
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(account);
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A method to return account
     *
     * @return Account
     */
    @SuppressWarnings("ConstantConditions")
    public static Account getAccount(Context context) {
        // A live session always wins. The file is read only when no session exists, and it then
        // seeds the session for later calls.
        Session session = SessionManager.getSession();
        if (session == null) {
            try {
                File file = new File(context.getCacheDir(), "account.dat");
                //read object from file
                if (file.exists()) {
                    try (FileInputStream fileInputStream = new FileInputStream(file);
                         ObjectInputStream in = new ObjectInputStream(fileInputStream)) {
                        // Any read, cast or class mismatch falls into the outer catch and the
                        // method returns null.
                        Account account = (Account) in.readObject();
                        SessionManager.init(account, context);
                        session = SessionManager.getSession();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return !(session == null) ? session.getAccount() : null;
    }

    /**
     * A method to build an account from its json representation
     *
     * @param jsonObject
     * @param context
     * @return Account
     */
    public static Account getAccount(JSONObject jsonObject, Context context) throws JSONException, ParseException {
        // Fills an Account from each recognised key. Unknown keys are skipped, and a value of the
        // wrong type makes the typed getter throw JSONException.
        Account account = new Account();
        Iterator<String> keys = jsonObject.keys();
        UserSettings userSettings = new UserSettings(context);
        new SimpleDateFormat("MM.dd.yyyy", userSettings.getLocale());
        // Parses lastlogindate in the user's locale. A non-matching string throws ParseException
        // to the caller.
        DateFormat lastLoginDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm", userSettings.getLocale());

        while (keys.hasNext()) {
            String key = keys.next();
            if ("Status".equals(key)) {
                account.setStatus(jsonObject.getInt(key));
            } else if ("Balance".equals(key)) {
                account.setBalance(jsonObject.getString(key));
            } else if ("StrBalance".equals(key)) {
                account.setFormattedBalance(jsonObject.getString("StrBalance"));
            } else if ("FirstName".equals(key)) {
                account.setFirstName(jsonObject.getString(key));
            } else if ("LastName".equals(key)) {
                account.setLastName(jsonObject.getString(key));
            } else if ("FirstNameEN".equals(key)) {
                account.setFirstNameEN(jsonObject.getString(key));
            } else if ("LastNameEN".equals(key)) {
                account.setLastNameEN(jsonObject.getString(key));
            } else if ("country".equals(key)) {
                account.setCountry(jsonObject.getString(key));
            } else if ("city".equals(key)) {
                account.setCity(jsonObject.getString(key));
            } else if ("address".equals(key)) {
                account.setAddress(jsonObject.getString(key));
            } else if ("Phone".equals(key)) {
                account.setPhone(jsonObject.getString(key));
            } else if ("Passport".equals(key)) {
                account.setPassportNumber(jsonObject.getString(key));
            } else if ("BirthDay".equals(key) && !jsonObject.isNull(key)) {
                account.setBirthDay(jsonObject.getString(key));
            } else if ("lastlogindate".equals(key)) {
                // A blank lastlogindate is skipped rather than parsed.
                if (!isEmpty(jsonObject.getString(key))) {
                    account.setLastLoginDate(lastLoginDateFormat.parse(jsonObject.getString(key)));
                }
            } else if ("HasPin".equals(key)) {
                account.setHasPin(jsonObject.getBoolean(key));
            } else if ("Verified".equals(key)) {
                account.setVerified(jsonObject.getInt(key));
            } else if ("AccountId".equals(key)) {
                account.setAccountId(jsonObject.getString(key));
            } else if ("MemberCode".equals(key)) {
                account.setMemberCode(jsonObject.getString(key));
            } else if ("IsBankClient".equals(key)) {
                account.setBankClient(jsonObject.getBoolean(key));
            } else if ("SocialCard".equals(key)) {
                account.setSocialCard(jsonObject.getString("SocialCard"));
            } else if ("IsArmenianCitizen".equals(key)) {
                account.setArmenianCitizen(jsonObject.getBoolean("IsArmenianCitizen"));
            } else if ("UsePaymentLimit".equals(key)) {
                account.setUsePaymentLimit(jsonObject.getBoolean("UsePaymentLimit"));
            } else if ("IsIdentificationBlocked".equals(key)) {
                account.setIdentificationBlocked(jsonObject.getBoolean("IsIdentificationBlocked"));
            } else if ("IsBankResident".equals(key)) {
                account.setBankResident(jsonObject.getBoolean("IsBankResident"));
            } else if ("SetBankProduct".equals(key)) {
                account.setUserExpiredDocument(jsonObject.getBoolean("SetBankProduct"));
            }

            // These two checks sit outside the else-if chain. Keys are distinct, so each key still
            // sets at most one field.
            if ("Email".equals(key)) {
                account.setEmail(jsonObject.getString("Email"));
            }
            if ("EmailNotify".equals(key)) {
                account.setEmailNotify(jsonObject.getBoolean("EmailNotify"));
            }
        }
        return account;
    }

    public static String getFormattedValue(double value) {
        // BigDecimal.valueOf goes through Double.toString. toPlainString then avoids exponent
        // notation. Raising the scale to at least 1 never needs rounding and guarantees a decimal
        // point.
        BigDecimal plain = BigDecimal.valueOf(value);
        StringBuilder val = new StringBuilder(plain.setScale(Math.max(plain.scale(), 1)).toPlainString());
        // Starts three digits left of the point and inserts a comma every three digits moving
        // left. The minus check stops a comma from landing right after a leading sign.
        int index = val.indexOf(".") - 3;

        // For example, "1234567.891" gets commas at index 4 and then 1, giving "1,234,567.891".
        while (index > 0 && val.charAt(index - 1) != '-') {
            val.insert(index, ",");
            index = index - 3;
        }

        // Decimals are padded to two or truncated without rounding. So "1,234,567.891" becomes
        // "1,234,567.89", and "-1,234.5" becomes "-1,234.50".
        index = val.indexOf(".");
        if (index > 0) {
            int numberCountAfterExt = val.length() - index - 1;
            if (numberCountAfterExt == 1) {
                val.append("0");
            } else if (numberCountAfterExt > 2) {
                val.delete(index + 3, val.length());
            }
        } else {
            val.append(".00");
        }

        return val.toString();
    }

    public static String getFormattedValue(BigDecimal value) {
        // Works on the value's own toString text, so the decimal places shown are those of the
        // value's scale. For example, 12345.6 becomes "12,345.60".
        StringBuilder val = new StringBuilder(value + "");
        int index = val.indexOf(".") - 3;

        while (index > 0 && val.charAt(index - 1) != '-') {
            val.insert(index, ",");
            index = index - 3;
        }

        index = val.indexOf(".");
        if (index > 0) {
            int numberCountAfterExt = val.length() - index - 1;
            if (numberCountAfterExt == 1) {
                val.append("0");
            } else if (numberCountAfterExt > 2) {
                val.delete(index + 3, val.length());
            }
        } else {
            // A value with no decimal point skips grouping, since index starts negative, and only
            // gets ".00" appended.
            val.append(".00");
        }

        return val.toString();
    }

    public static String getFormattedValue(String value) {
        // A decimal comma becomes a point first, so input must not already contain thousands
        // separators. For example, "12,5" is read as 12.5.
        StringBuilder val = new StringBuilder(value.replace(",", "."));

        // Adding ".0" when there is no point lets grouping run on whole numbers. For example,
        // "1234" becomes "1234.0", then "1,234.0", and finally "1,234.00".
        if (!val.toString().contains(".")) {
            val.append(".0");
        }

        int index = val.indexOf(".") - 3;

        while (index > 0 && val.charAt(index - 1) != '-') {
            val.insert(index, ",");
            index = index - 3;
        }

        index = val.indexOf(".");
        if (index > 0) {
            int numberCountAfterExt = val.length() - index - 1;
            if (numberCountAfterExt == 1) {
                val.append("0");
            } else if (numberCountAfterExt > 2) {
                val.delete(index + 3, val.length());
            }
        } else {
            val.append(".00");
        }

        return val.toString();
    }

    public static String getFormattedValueWithPrecision(double value) {
        // The text from Formatter.formatMoney is passed to the String overload, so any comma in it
        // is treated as the decimal separator.
        String preciseValue = Formatter.formatMoney(value);
        return getFormattedValue(preciseValue);
    }

    /**
     * Fetches one notification's details and shows them in a dialog. Errors are ignored.
     */
    private static void getNotification(Activity activity, String notificationId) {
        new PersonalDataManager(activity, new ApiManager.ApiListener() {
            @Override
            public void onError(int key, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(int key, JSONObject jsonObject) {
                NotificationModel notificationModel = null;
                try {
                    JSONArray jsonArray = jsonObject.getJSONArray("Result");
                    Gson gson = new Gson();
                    // The loop breaks after the first element, so only the first "Result" entry is
                    // used.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String unit = jsonArray.get(i).toString();
                        am.imwallet.android.data.Notification notification = gson.fromJson(unit, am.imwallet.android.data.Notification.class);
                        // Integer.parseInt throws NumberFormatException for a non-numeric id, and
                        // that exception is not caught by the JSONException handler.
                        notificationModel = new NotificationModel(1, "",
                                Integer.parseInt(notification.getNotificationId()),
                                "", false,
                                -1, notification.getMessage(), notification.getTitle(), -1);
                        break;
                    }
                } catch (JSONException ex) {
                    ex.getMessage();
                }

                if (notificationModel != null) {
                    // A copy is needed for the lambda, because notificationModel is reassigned and
                    // is not effectively final.
                    NotificationModel finalNotificationModel = notificationModel;
                    // Tapping the dialog action marks the notification as read through
                    // readNotification.
                    DialogUtils.showNotificationDialog(activity, notificationModel, v -> {
                        acknowledgeNotification(activity, finalNotificationModel.getId());
                    });
                }
            }
        }).getNotificationDetails(notificationId, getAuthToken(activity));
    }

    /**
     * Routes a deep link path to its screen. Unknown paths do nothing, and a null path throws from
     * the string switch. Only the violation and invoice routes clear the pending link after
     * handling.
     */
    public static void deepLinkOpen(String deepLinkUrl, JSONObject data, Activity activity) {

        Intent intent = new Intent();
        switch (deepLinkUrl) {
            case "/topup/Cashback": {
                checkCacheBackLoginState(activity);
                break;
            }
            case "/pay/RP/Violation": {
                intent.setClass(activity, ViolationsListActivity.class);
                // NEW_TASK lets the activity start even when the caller is not the foreground
                // task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                resetDeepLinkData();
                break;
            }
            case "/draw": {
                openPrizeInfoPage(activity);
                break;
            }
            case "/yandexGo": {
                openOtherActivity(activity);
                break;
            }
            case "/pay/Invoice": {
                openExternalPaymentFromJson(data, activity);
                resetDeepLinkData();
                break;
            }
            case "/notifications": {

                try {
                    // A payload without "notificationId" throws JSONException, which is printed,
                    // and no dialog opens.
                    String notificationId = data.getString("notificationId");
                    getNotification(activity, notificationId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

    private static void openPrizeInfoPage(Activity activity) {
        Intent intent = new Intent(activity, PrizeInfoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Rebuilds invoice fields into an https URI that CashbackExternalPaymentActivity reads as
     * intent data. optString gives "" for missing keys, so every query parameter is always
     * present.
     */
    private static void openExternalPaymentFromJson(JSONObject object, Context context) {
        Intent intent = new Intent(context, CashbackExternalPaymentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority("wallet.example");
        builder.appendQueryParameter("receiverName", object.optString("receiverName"));
        builder.appendQueryParameter("receiverId", object.optString("receiverId"));
        builder.appendQueryParameter("amount", object.optString("amount"));
        builder.appendQueryParameter("title", object.optString("title"));
        builder.appendQueryParameter("tip", object.optString("tip"));
        builder.appendQueryParameter("tip_value", object.optString("tip_value"));
        builder.appendQueryParameter("note", object.optString("note"));

        // Uri.Builder percent-encodes each query value, so text with spaces or "&" passes through
        // intact.
        intent.setData(builder.build());

        context.startActivity(intent);
    }

    /**
     * Opens the service whose id is 198 in the locally stored list, after its branches load.
     * Returns silently if the list has no such service, and ignores API errors.
     */
    public static void openOtherActivity(Activity activity) {
        OtherServiceModel otherService = null;
        List<OtherServiceModel> list = OtherServicesHelperKt.getOtherServicesList(activity);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getServiceId() == 198) {
                otherService = list.get(i);
                break;
            }
        }

        if (otherService == null) {
            return;
        }

        // A final copy for the anonymous listener, since otherService is reassigned above.
        OtherServiceModel finalOtherService = otherService;
        new PaymentApiManager(activity, new ApiManager.ApiListener() {
            @Override
            public void onError(int key, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(int key, JSONObject jsonObject) {
                Gson gson = new Gson();
                OtherServiceBranch[] otherServiceBranches;
                try {
                    // The "Result" array is mapped straight to branch objects. A missing array
                    // throws JSONException, which is printed, and no screen opens.
                    otherServiceBranches = gson.fromJson(jsonObject.getJSONArray("Result").toString(), OtherServiceBranch[].class);
                    Intent intent = new Intent(activity, OtherServiceActivity.class);
                    intent.putExtra("extraOtherService", finalOtherService);
                    // Branches travel as a Parcelable ArrayList, so OtherServiceBranch must be
                    // Parcelable for this extra.
                    intent.putParcelableArrayListExtra("other_service_branch_key", new ArrayList<OtherServiceBranch>(Arrays.asList(otherServiceBranches)));
                    activity.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).getOtherPaymentBranches(otherService.getServiceId(), getAuthToken(activity));
    }

    public static void evokeDeeplinkOpen(Activity activity) {
        // Replays whatever link and payload are pending. After a reset the empty path matches no
        // route.
        deepLinkOpen(deepLink, data, activity);
    }

    private static void cacheBackLogIn(String username, String password, Activity activity) {

    }

    private static void checkCacheBackLoginState(Activity activity) {

    }

    private static void resetDeepLinkData() {
        // Clearing both fields makes the next replay hit the switch's default branch.
        data = null;
        deepLink = "";
    }

    /**
     * Looks up the config in memory, then in preferences, then falls back to built-in defaults.
     * Whichever is found first is cached, so a config saved to preferences later is not seen until
     * setApplicationConfig replaces it.
     */
    public static ApplicationConfigResponseModel getApplicationConfig(Context context) {
        if (applicationConfig == null) {
            Gson gson = new Gson();
            PreferencesManager preferencesManager = new PreferencesManager(context);
            applicationConfig = preferencesManager.getAppConfig();

            if (applicationConfig == null) {
                // These defaults are kept only in memory; they are not written back to
                // preferences.
                applicationConfig = new ApplicationConfigResponseModel("3000", false, false, false, false, false, false, false, false,
                        "50,000,000 AMD",
                        false,
                        new ArrayList<>(),
                        "",
                        "", false,

                        false, false, false, false);
            }
        }
        return applicationConfig;
    }

    // Replaces the cached config for the rest of the process; preferences are left as they are.
    public static void setApplicationConfig(ApplicationConfigResponseModel config) {
        applicationConfig = config;
    }

    /**
     * A method to save user account to file
     *
     * @param userAccount
     * @param context
     */
    public static void saveAccountSync(UserAccount userAccount, Context context) {
        Account account = new Account();

        // A null source returns before saveAccount, leaving the session and file unchanged.
        if (userAccount == null) return;

        account.setStatus(userAccount.getStatus());
        account.setBalance(userAccount.getBalance());
        account.setFormattedBalance(userAccount.getFormattedBalance());

        account.setFirstName(userAccount.getFirstName());
        account.setLastName(userAccount.getLastName());
        account.setFirstNameEN(userAccount.getFirstNameEN());
        account.setLastNameEN(userAccount.getLastNameEN());

        account.setCountry(userAccount.getCountry());
        account.setCity(userAccount.getCity());
        account.setAddress(userAccount.getAddress());

        account.setPhone(userAccount.getPhone());
        account.setPassportNumber(userAccount.getPassportNumber());
        account.setBirthDay(userAccount.getBirthDay());
        account.setLastLoginDate(userAccount.getLastLoginDate());
        account.setHasPin(userAccount.getHasPin());
        account.setVerified(userAccount.getVerified());
        account.setAccountId(userAccount.getAccountId());
        account.setMemberCode(userAccount.getMemberCode());
        account.setBankClient(userAccount.isBankClient());
        account.setSocialCard(userAccount.getSocialCard());
        account.setArmenianCitizen(userAccount.isArmenianCitizen());
        account.setUsePaymentLimit(userAccount.getUsePaymentLimit());
        account.setIdentificationBlocked(userAccount.isIdentificationBlocked());
        account.setBankResident(userAccount.isBankResident());
        account.setUserExpiredDocument(userAccount.isUserExpiredDocument());

        account.setEmail(userAccount.getEmail());
        account.setEmailNotify(userAccount.getEmailNotify());

        // Goes through saveAccount, so the session and the cached file are both updated.
        saveAccount(account, context);
    }

    public static void sendAnalyticsEvent(Context context, String eventName) {
        // Events are sent only for a known account with a non-null id; otherwise the method
        // returns silently.
        Account account = Helper.getAccount(context);
        if (account == null) {
            return;
        }

        String accountId = account.getAccountId();
        if (accountId == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("AccountId ", accountId);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    /**
     * Logs an "sc_android" event with the screen name, the account id when present, and a
     * one-letter code for the card's first digit.
     */
    public static void sendFirebaseEventForCreditCard(Context context, CreditCard creditCard, String screenName) {

        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);

        Account account = Helper.getAccount(context);
        if (account != null) {
            if (!TextUtils.isEmpty(account.getAccountId()))
                bundle.putString("account_id", account.getAccountId());
        }

        // cardNumber must be non-empty, or substring throws.
        String firstCharacter = creditCard.cardNumber.substring(0, 1);
        String value = "";
        // The switch maps each first digit to a one-letter code. A non-digit first character
        // leaves the value as "".
        switch (firstCharacter) {
            case "0":
                value = "p";
                break;
            case "1":
                value = "q";
                break;
            case "2":
                value = "w";
                break;
            case "3":
                value = "e";
                break;
            case "4":
                value = "r";
                break;
            case "5":
                value = "t";
                break;
            case "6":
                value = "y";
                break;
            case "7":
                value = "u";
                break;
            case "8":
                value = "i";
                break;
            case "9":
                value = "o";
                break;
        }
        bundle.putString("nb", value);

        FirebaseAnalytics.getInstance(context).logEvent("sc_android", bundle);
    }

    /**
     * Restricts an input field to a non-negative decimal with no leading zeros and at most three
     * fraction digits. Empty text is also allowed.
     */
    public static class StakeFormatInputFilter implements InputFilter {

        /**
         * Accepts "", "0", "0.", "12.5" and "0.125". Rejects "012", "1.2345", "." and "-1".
         */
        public static Pattern mPattern = Pattern.compile("^((0|([1-9](\\d+)?))(\\.\\d{0,3})?)?$");

        public StakeFormatInputFilter() {
        }

        @Override
        public CharSequence filter(CharSequence source,
                                   int start,
                                   int end,
                                   Spanned dest,
                                   int dstart,
                                   int dend) {

            // Builds the text as it would look after the edit, splicing the source into dest
            // between dstart and dend.
            String modifiedValue = dest.subSequence(0, dstart)
                    + source.toString()
                    + dest.subSequence(dend, dest.length());

            Matcher matcher = mPattern.matcher(modifiedValue);

            if (!matcher.matches()) {
                // On rejection, returns the slice being replaced, so the field keeps its old text.
                // For example, typing "5" after "1.234" is refused.
                return dest.subSequence(dstart, dend);
            }

            // Returning null accepts the edit unchanged.
            return null;
        }
    }
}
