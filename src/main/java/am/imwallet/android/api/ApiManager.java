/*
 * Sends the app's HTTP requests on background threads and hands each reply back through
 * ApiListener on the thread that built the manager. Subclasses call an execute method, which
 * starts a new thread, checks connectivity and serializes the parameter map with Gson. It then
 * passes the result to a private issue method, which builds a GET or POST with the shared device
 * headers, language, optional session id and visitor-id header, and returns the body of a 200
 * reply or throws. The execute method turns that text into a JSONObject, copies the sent body into
 * it when the reply asks for a one-time code, and posts it through the Handler. No-connection,
 * timeouts and other failures become ERROR_TYPE codes passed to onError.
 */
package am.imwallet.android.api;

import am.idram.library.util.NetworkSystemManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.RocketLinePaymentRequestData;
import am.imwallet.android.data.UserSettings;
import am.idram.library.util.CryptLib;
import am.imwallet.android.util.Helper;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.koin.java.KoinJavaComponent;

/**
 * Abstract base for request managers: subclasses supply paths, request ids and parameter maps, and
 * this class owns threading, headers, optional body encryption, reply parsing and delivery to one
 * listener.
 */
public abstract class ApiManager {

    /**
     * Values passed as onError's errorCode. The execute methods here report RESPONSE, CONNECTION,
     * CONNECTION_TIMEOUT, SOCKET_TIMEOUT and PARSING; listeners should compare against these
     * constants rather than literal numbers.
     */
    public static final int ERROR_TYPE_RESPONSE = 1;
    public static final int ERROR_TYPE_CONNECTION = 2;
    public static final int ERROR_TYPE_CONNECTION_TIMEOUT = 3;
    public static final int ERROR_TYPE_SOCKET_TIMEOUT = 4;
    public static final int ERROR_TYPE_PARSING = 5;
    public static final int ERROR_TYPE_UNKNOWN = 4;
    public static final int ERROR_TYPE_ORDER_CARD = 6;
    public static final int ERROR_TYPE_PAYMENT_AGREEMENT = 7;
    /**
     * When a parsed reply contains this key, the JSON body that was sent is stored in the same
     * reply under LAST_REQUEST_PARAMS_KEY before it reaches the listener.
     */
    public static final String NEED_OTP_KEY = "NeedOtp";
    public static final String LAST_REQUEST_PARAMS_KEY = "key_last_request_params";
    /**
     * Request id that getErrorDescription uses, so the listener's onResponse sees requestCode 0
     * for that reply.
     */
    public static final int ID_GET_ERROR_DESCRIPTION = 0;
    /**
     * Receives every result and error from this manager; it is set once in the constructor and
     * called only from handler-posted runnables.
     */
    private ApiListener apiListener;
    protected Context context;
    /**
     * Created in the constructor, so it posts to the Looper of the thread that constructed this
     * manager; listener callbacks run there, never on the worker threads.
     */
    private Handler handler;

    /**
     * The no-argument Handler constructor needs a Looper on the current thread, so this
     * constructor must run on a thread that has one, such as the main thread, or it throws.
     */
    public ApiManager(Context context, ApiListener listener) {
        this.apiListener = listener;
        this.context = context;
        handler = new Handler();
    }

    /**
     * Takes the parsed reply and the JSON text that was sent; it adds that text only when the
     * reply has the NeedOtp key, and otherwise leaves the reply untouched. A later put under the
     * same key replaces the earlier value.
     */
    private void checkOtpAndAddLastRequest(JSONObject response, String params) throws JSONException {
        if (response.has(NEED_OTP_KEY)) {
            response.put(LAST_REQUEST_PARAMS_KEY, params);
        }
    }

    // The session token holds the key and the IV separated by '-'.
    private String encrypt(String text, AuthToken token) {
        CryptLib cryptLib;
        try {
            // Example: a token of "abc-def" gives key "abc" and IV "def"; any text after a second
            // '-' is ignored, and a token without '-' makes keyAndIv[1] throw, which the catch
            // below reports.
            String[] keyAndIv = token.getToken().split("-");
            String key = keyAndIv[0];
            String iv = keyAndIv[1];
            cryptLib = new CryptLib();
            // The encrypted string is trimmed before use, so leading or trailing whitespace from
            // CryptLib never reaches the request body.
            return cryptLib.encrypt(text, key, iv).trim();
        } catch (Exception e) {
            // Every failure, including a malformed token, becomes an unchecked
            // IllegalStateException; the execute methods catch it as a plain Exception and report
            // ERROR_TYPE_RESPONSE.
            throw new IllegalStateException("Request body encryption failed", e);
        }
    }

    /**
     * Reads the stored language through a new UserSettings on each call, so a language change
     * applies from the next request on.
     */
    private String getApplicationLanguage() {
        UserSettings userSettings = new UserSettings(context);
        String language = userSettings.getLanguage();

        return language;
    }

    private String getRequestBody(Map<String, ?> params, boolean disableHtmlEscaping) {
        String output;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        if (disableHtmlEscaping) {
            gsonBuilder.disableHtmlEscaping();
        }
        Gson gson = gsonBuilder.create();
        output = gson.toJson(params);
        return output;
    }

    /**
     * Builds a GET for the full URL with the device headers every request carries: a fixed
     * app_version literal, device id, manufacturer, device name, system name, SDK level and a
     * User-Agent built from the version name.
     */
    private HttpGet initGetHeaders(String path) {
        HttpGet getRequest = new HttpGet(path);
        getRequest.setHeader("app_version", "3.9.7");
        getRequest.setHeader("device_id", Helper.getDeviceID(getContext()));
        getRequest.setHeader("device_model", android.os.Build.MANUFACTURER);
        getRequest.setHeader("device_name", Helper.getDeviceName());
        getRequest.setHeader("device_system_name", "Android");
        getRequest.setHeader("device_system_version", String.valueOf(android.os.Build.VERSION.SDK_INT));
        getRequest.setHeader("User-Agent", "ExampleWallet Android " + Helper.getVersionName(context));
        return getRequest;
    }

    /**
     * Same header set as initGetHeaders, applied to a POST; the two must be kept in step when a
     * header is added or changed.
     */
    private HttpPost initPostHeaders(String path) {
        HttpPost postRequest = new HttpPost(path);
        postRequest.setHeader("app_version", "3.9.7");
        postRequest.setHeader("device_id", Helper.getDeviceID(getContext()));
        postRequest.setHeader("device_model", android.os.Build.MANUFACTURER);
        postRequest.setHeader("device_name", Helper.getDeviceName());
        postRequest.setHeader("device_system_name", "Android");
        postRequest.setHeader("device_system_version", String.valueOf(android.os.Build.VERSION.SDK_INT));
        postRequest.setHeader("User-Agent", "ExampleWallet Android " + Helper.getVersionName(context));
        return postRequest;
    }

    /**
     * GETs a full URL supplied by the caller instead of one built from the app's base URL,
     * appending params as query parameters and returning the body of a 200 reply.
     */
    private String issueOtherServerPathRequestGet(String path, AuthToken authToken, Map<String, ?> params) throws IOException {
        Uri.Builder builder = null;
        String language = getApplicationLanguage();
        // The stored code "hy" is sent as "am"; every other language code passes through
        // unchanged. Each issue method repeats this mapping.
        if ("hy".equals(language)) {
            language = "am";
        }
        // A new client is built for every request and its connection manager is shut down in the
        // finally block, so no connections are kept between calls.
        HttpClient client = HttpsClientProvider.getNewHttpClient();
        Uri uri = Uri.parse(path);

        // Each entry is appended as a query parameter through String.valueOf, so a null value is
        // sent as the text "null". An empty map leaves builder null and the URL is used as parsed.
        for (Map.Entry<String, ?> param : params.entrySet()) {
            builder = (builder != null ? builder : uri.buildUpon()).appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));

        }

        String userAgent = "ExampleWallet Android " + Helper.getVersionName(context);

        // YouTube requests go out with a desktop browser user agent.
        if (path.startsWith("https://www.youtube.com/get_video_info?video_id=")) {
            userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_8_2) AppleWebKit/537.4 (KHTML, like Gecko) Chrome/22.0.1229.79 Safari/537.4";
        }
        // setHeader replaces a header of the same name, so the User-Agent set by initGetHeaders is
        // overwritten by userAgent below.
        HttpGet request = initGetHeaders(builder != null ? builder.build().toString() : uri.toString());
        request.setHeader("Content-Type", "application/json");
        request.setHeader("User-Agent", userAgent);
        request.setHeader("Lang", language);
        // The session header is sent only when a token is given; without one the request goes out
        // anonymous.
        if (authToken != null) {
            request.setHeader("_SessionId_", authToken.getSessionId());
        }
        // The visitor-id source is looked up through Koin on every request, and the x-fpvi header
        // is added only when the feature is enabled and the id is non-empty.
        NetworkSystemManager fingerPrintModel = KoinJavaComponent.<NetworkSystemManager>get(NetworkSystemManager.class);
        if (fingerPrintModel.isEnableVisitorId() && !TextUtils.isEmpty(fingerPrintModel.getVisitorId())){
            request.setHeader("x-fpvi", fingerPrintModel.getVisitorId());
        }
        try {
            HttpResponse response = client.execute(request);
            StatusLine statusLine = response.getStatusLine();
            // Only status 200 counts as success; any other code, for example a 404 with reason
            // "Not Found", throws "Not Found (404)", which the execute methods report as
            // ERROR_TYPE_RESPONSE.
            if (statusLine.getStatusCode() == 200) {
                return EntityUtils.toString(response.getEntity());
            } else {
                throw new RuntimeException(statusLine.getReasonPhrase() + " (" + statusLine.getStatusCode() + ")");
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } finally {
            // Runs after the body has been read into a String or after an exception, so the client
            // is released on every path.
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * GET for the cashback endpoints: like issueOtherServerPathRequestGet, but the language goes
     * in Accept-Language instead of Lang and no session header is sent.
     */
    private String issueOtherServerPathRequestGetCashBack(String path, String url, Map<String, ?> params) throws IOException {
        Uri.Builder builder = null;
        String language = getApplicationLanguage();
        if ("hy".equals(language)) {
            language = "am";
        }
        HttpClient client = HttpsClientProvider.getNewHttpClient();
        Uri uri = Uri.parse(path);

        for (Map.Entry<String, ?> param : params.entrySet()) {
            if (builder != null) {
                builder = builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            } else {
                builder = uri.buildUpon().appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }

        String userAgent = "ExampleWallet Android " + Helper.getVersionName(context);

        // Same desktop browser User-Agent rule as issueOtherServerPathRequestGet, checked on the
        // full path.
        if (path.startsWith("https://www.youtube.com/get_video_info?video_id=")) {
            userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_8_2) AppleWebKit/537.4 (KHTML, like Gecko) Chrome/22.0.1229.79 Safari/537.4";
        }

        HttpGet request = initGetHeaders(builder != null ? builder.build().toString() : uri.toString());
        request.setHeader("Content-Type", "application/json");
        request.setHeader("User-Agent", userAgent);
        request.setHeader("Accept-Language", language);
        NetworkSystemManager fingerPrintModel = KoinJavaComponent.<NetworkSystemManager>get(NetworkSystemManager.class);
        if (fingerPrintModel.isEnableVisitorId() && !TextUtils.isEmpty(fingerPrintModel.getVisitorId())){
            request.setHeader("x-fpvi",fingerPrintModel.getVisitorId());
        }
        try {
            HttpResponse response = client.execute(request);
            StatusLine statusLine = response.getStatusLine();
            if (statusLine.getStatusCode() == 200) {
                return EntityUtils.toString(response.getEntity());
            } else {
                throw new RuntimeException(statusLine.getReasonPhrase() + " (" + statusLine.getStatusCode() + ")");
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * POSTs jsonData to a full URL with a JSON content type. When a token is given, the body is
     * encrypted if isNeedEncrypt is true and the session header is added; without a token the body
     * goes out as given.
     */
    private String issueOtherServerPathRequestPost(String path, String jsonData, AuthToken authToken, boolean isNeedEncrypt) throws IOException {
        String language = getApplicationLanguage();
        if ("hy".equals(language)) {
            language = "am";
        }
        HttpClient client = HttpsClientProvider.getNewHttpClient();
        HttpPost request = initPostHeaders(path);
        request.setHeader("Content-Type", "application/json");
        request.setHeader("Lang", language);
        NetworkSystemManager fingerPrintModel = KoinJavaComponent.<NetworkSystemManager>get(NetworkSystemManager.class);
        if (fingerPrintModel.isEnableVisitorId() && !TextUtils.isEmpty(fingerPrintModel.getVisitorId())){
            request.setHeader("x-fpvi",fingerPrintModel.getVisitorId());
        }

        if (authToken != null) {
            request.setHeader("_SessionId_", authToken.getSessionId());
            // Encryption needs the token, since encrypt reads the key and IV from it; so a request
            // without a token is never encrypted, whatever isNeedEncrypt says.
            if (isNeedEncrypt) {
                jsonData = encrypt(jsonData, authToken);
            }
        }

        try {
            // The body is sent as UTF-8 text, so non-ASCII parameter values keep their characters.
            StringEntity postingString = new StringEntity(jsonData, "UTF-8");
            request.setEntity(postingString);
            HttpResponse response = client.execute(request);
            StatusLine statusLine = response.getStatusLine();
            if (statusLine.getStatusCode() == 200) {
                return EntityUtils.toString(response.getEntity());
            } else {
                throw new RuntimeException(statusLine.getReasonPhrase() + " (" + statusLine.getStatusCode() + ")");
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Overload chosen by executeWithServerFlags: it sends the same body, encrypted under the same
     * conditions, but labels it as form-urlencoded instead of JSON.
     */
    private String issueOtherServerPathRequestPost(String path, String jsonData, AuthToken authToken, boolean isNeedEncrypt, boolean needSoap) throws IOException {
        String language = getApplicationLanguage();
        if ("hy".equals(language)) {
            language = "am";
        }
        HttpClient client = HttpsClientProvider.getNewHttpClient();
        HttpPost request = initPostHeaders(path);
        request.setHeader("Content-Type", "application/x-www-form-urlencoded");
        request.setHeader("Lang", language);

        if (authToken != null) {
            request.setHeader("_SessionId_", authToken.getSessionId());
            if (isNeedEncrypt) {
                jsonData = encrypt(jsonData, authToken);
            }
        }

        NetworkSystemManager fingerPrintModel = KoinJavaComponent.<NetworkSystemManager>get(NetworkSystemManager.class);
        if (fingerPrintModel.isEnableVisitorId() && !TextUtils.isEmpty(fingerPrintModel.getVisitorId())){
            request.setHeader("x-fpvi",fingerPrintModel.getVisitorId());
        }

        try {
            StringEntity postingString = new StringEntity(jsonData, "UTF-8");
            request.setEntity(postingString);
            HttpResponse response = client.execute(request);
            StatusLine statusLine = response.getStatusLine();
            if (statusLine.getStatusCode() == 200) {
                return EntityUtils.toString(response.getEntity());
            } else {
                throw new RuntimeException(statusLine.getReasonPhrase() + " (" + statusLine.getStatusCode() + ")");
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * POST for the cashback endpoints: jsonData is sent as given, with Accept-Language and without
     * a session header.
     */
    private String issueOtherServerPathRequestPostCashBack(String path, String jsonData, boolean isNeedEncrypt) throws IOException {
        String language = getApplicationLanguage();
        if ("hy".equals(language)) {
            language = "am";
        }
        HttpClient client = HttpsClientProvider.getNewHttpClient();
        HttpPost request = initPostHeaders(path);
        request.setHeader("Content-Type", "application/json");
        request.setHeader("Accept-Language", language);
        NetworkSystemManager fingerPrintModel = KoinJavaComponent.<NetworkSystemManager>get(NetworkSystemManager.class);
        if (fingerPrintModel.isEnableVisitorId() && !TextUtils.isEmpty(fingerPrintModel.getVisitorId())){
            request.setHeader("x-fpvi",fingerPrintModel.getVisitorId());
        }

        try {
            StringEntity postingString = new StringEntity(jsonData, "UTF-8");
            request.setEntity(postingString);
            HttpResponse response = client.execute(request);
            StatusLine statusLine = response.getStatusLine();
            if (statusLine.getStatusCode() == 200) {
                return EntityUtils.toString(response.getEntity());
            } else {
                throw new RuntimeException(statusLine.getReasonPhrase() + " (" + statusLine.getStatusCode() + ")");
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * GETs an app endpoint, building the URL from partialPath through Helper and appending params
     * as query parameters.
     */
    private String issueRequestGet(String partialPath, AuthToken authToken, Map<String, ?> params) throws IOException {
        String language = getApplicationLanguage();
        if ("hy".equals(language)) {
            language = "am";
        }
        HttpClient client = HttpsClientProvider.getNewHttpClient();

        Uri.Builder builder = null;
        Uri uri;
        // Only /Slider/GetStories is resolved through getBaseUrlWithPath; every other path goes
        // through getAppUrl.
        if(!"/Slider/GetStories".equals(partialPath)) {
            uri = Uri.parse(Helper.getAppUrl(partialPath));
        } else {
            uri = Uri.parse(Helper.getBaseUrlWithPath(partialPath));
        }
        for (Map.Entry<String, ?> param : params.entrySet()) {
            builder = (builder != null ? builder : uri.buildUpon()).appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));

        }

        HttpGet request = initGetHeaders(builder != null ? builder.build().toString() : uri.toString());
        request.setHeader("Content-Type", "application/json");
        request.setHeader("Lang", language);
        if (authToken != null) {
            request.setHeader("_SessionId_", authToken.getSessionId());
        }
        NetworkSystemManager fingerPrintModel = KoinJavaComponent.<NetworkSystemManager>get(NetworkSystemManager.class);
        if (fingerPrintModel.isEnableVisitorId() && !TextUtils.isEmpty(fingerPrintModel.getVisitorId())){
            request.setHeader("x-fpvi",fingerPrintModel.getVisitorId());
        }
        try {
            HttpResponse response = client.execute(request);
            StatusLine statusLine = response.getStatusLine();
            if (statusLine.getStatusCode() == 200) {
                return EntityUtils.toString(response.getEntity());
            } else {
                throw new RuntimeException(statusLine.getReasonPhrase() + " (" + statusLine.getStatusCode() + ")");
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * POSTs to an app endpoint: Helper.getAppUrl turns partialPath into the full URL, and the
     * header, encryption and status rules match the full-URL POST above.
     */
    private String issueRequestPost(String partialPath, String jsonData, AuthToken authToken, boolean isNeedEncrypt) throws IOException {
        String language = getApplicationLanguage();
        if ("hy".equals(language)) {
            language = "am";
        }
        HttpClient client = HttpsClientProvider.getNewHttpClient();
        HttpPost request = initPostHeaders(Helper.getAppUrl(partialPath));
        request.setHeader("Content-Type", "application/json");
        request.setHeader("Lang", language);
        NetworkSystemManager fingerPrintModel = KoinJavaComponent.<NetworkSystemManager>get(NetworkSystemManager.class);
        if (fingerPrintModel.isEnableVisitorId() && !TextUtils.isEmpty(fingerPrintModel.getVisitorId())){
            request.setHeader("x-fpvi",fingerPrintModel.getVisitorId());
        }
        if (authToken != null) {
            request.setHeader("_SessionId_", authToken.getSessionId());
            if (isNeedEncrypt) {
                jsonData = encrypt(jsonData, authToken);
            }
        }
        try {
            StringEntity postingString = new StringEntity(jsonData, "UTF-8");
            request.setEntity(postingString);
            HttpResponse response = client.execute(request);
            StatusLine statusLine = response.getStatusLine();
            if (statusLine.getStatusCode() == 200) {
                return EntityUtils.toString(response.getEntity());
            } else {
                throw new RuntimeException(statusLine.getReasonPhrase() + " (" + statusLine.getStatusCode() + ")");
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Asks the server for the description of an error code; the reply arrives in onResponse with
     * requestCode ID_GET_ERROR_DESCRIPTION.
     */
    public void getErrorDescription(int errorCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("errorcode", String.valueOf(errorCode));
        executeRequest(ID_GET_ERROR_DESCRIPTION, params);
    }

    /**
     * Adds a top-level PayWithRocketLine flag and a nested RocketLineParams object to the given
     * request map; Gson later writes the nested HashMap as a JSON object.
     */
    protected void addRocketLineParams(RocketLinePaymentRequestData extras, Map mapParams) {
        mapParams.put("PayWithRocketLine", extras.getPayWithRocketLine());
        HashMap<String, Object> rocketLineParams = new HashMap<>();
        // ConvPartnerId is added only when non-empty, while Duration and SignMessage are always
        // present and, because of serializeNulls, become JSON null when unset.
        if (!TextUtils.isEmpty(extras.getRocketLineData().getConveyorPartnerId())) {
            rocketLineParams.put("ConvPartnerId", extras.getRocketLineData().getConveyorPartnerId());
        }
        rocketLineParams.put("Duration", extras.getRocketLineData().getDuratioan());
        rocketLineParams.put("SignMessage", extras.getRocketLineData().getSignMessage());

        mapParams.put("RocketLineParams", rocketLineParams);
    }

    /**
     * Sends params to Helper.getAppUrl(null) without a session token or encryption; the null path
     * is never checked by shouldEncryptBody, since false is passed directly.
     */
    protected final void executeRequest(final int requestId, final Map params) {
        // Each call starts its own thread, so concurrent requests may finish in any order; results
        // reach the listener in the order they are posted.
        new Thread(() -> {
            try {
                // Without connectivity no request is built, and the listener gets
                // ERROR_TYPE_CONNECTION with a null exception.
                if (Helper.isConnected(context)) {
                    String jsonData = getRequestBody(params, false);
                    String response = issueRequestPost(null, jsonData, null, false);
                    JSONObject jsonObject = new JSONObject(response);
                    checkOtpAndAddLastRequest(jsonObject, jsonData);
                    publishResult(requestId, jsonObject);
                } else {
                    publishError(requestId, ERROR_TYPE_CONNECTION, null);
                }
            } catch (ConnectTimeoutException e) {
                publishError(requestId, ERROR_TYPE_CONNECTION_TIMEOUT, e);
            } catch (SocketTimeoutException e) {
                publishError(requestId, ERROR_TYPE_SOCKET_TIMEOUT, e);
            } catch (Exception e) {
                publishError(requestId, ERROR_TYPE_RESPONSE, e);
            }
        }).start();
    }

    /**
     * Posts an already-serialized JSON string to an app path, encrypting it when a token is given
     * and shouldEncryptBody allows it.
     */
    protected final void executePost(final String partialPath, final int requestId, final String jsonData, final AuthToken authToken) {
        new Thread(() -> {
            try {
                if (Helper.isConnected(context)) {
                    String response = issueRequestPost(partialPath, jsonData, authToken, shouldEncryptBody(partialPath));
                    // An empty body is reported as ERROR_TYPE_PARSING without trying to parse it.
                    if (response.isEmpty()) {
                        publishError(requestId, ERROR_TYPE_PARSING, null);
                        return;
                    }
                    // The reply must be a JSON object; an array or a bare value throws
                    // JSONException and is reported as ERROR_TYPE_RESPONSE.
                    JSONObject jsonObject = new JSONObject(response);
                    checkOtpAndAddLastRequest(jsonObject, jsonData);
                    publishResult(requestId, jsonObject);
                } else {
                    publishError(requestId, ERROR_TYPE_CONNECTION, null);
                }
            } catch (ConnectTimeoutException e) {
                publishError(requestId, ERROR_TYPE_CONNECTION_TIMEOUT, e);
            } catch (SocketTimeoutException e) {
                publishError(requestId, ERROR_TYPE_SOCKET_TIMEOUT, e);
            } catch (Exception e) {
                publishError(requestId, ERROR_TYPE_RESPONSE, e);
            }
        }).start();
    }

    /**
     * Same flow as executePost, but the body is first built from the map with HTML escaping left
     * on.
     */
    protected final void executePostWithMap(final String partialPath, final int requestId, final Map params, final AuthToken authToken) {
        new Thread(() -> {
            try {
                if (Helper.isConnected(context)) {
                    String jsonData = getRequestBody(params, false);
                    String response = issueRequestPost(partialPath, jsonData, authToken, shouldEncryptBody(partialPath));
                    if (response.isEmpty()) {
                        publishError(requestId, ERROR_TYPE_PARSING, null);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    checkOtpAndAddLastRequest(jsonObject, jsonData);
                    publishResult(requestId, jsonObject);
                } else {
                    publishError(requestId, ERROR_TYPE_CONNECTION, null);
                }
            } catch (ConnectTimeoutException e) {
                publishError(requestId, ERROR_TYPE_CONNECTION_TIMEOUT, e);
            } catch (SocketTimeoutException e) {
                publishError(requestId, ERROR_TYPE_SOCKET_TIMEOUT, e);
            } catch (Exception e) {
                publishError(requestId, ERROR_TYPE_RESPONSE, e);
            }
        }).start();
    }

    /**
     * Returns false, meaning send in plain text, only for the listed paths; every other path is
     * encrypted when a token is present. partialPath must be non-null, and the last entry matches
     * only when a caller passes that exact full URL.
     */
    private boolean shouldEncryptBody(String partialPath) {
        return !(partialPath.equals("/InvokeService/GetServices") ||
        partialPath.equals(BankCardApiManager.GET_CARD_BY_NUMBER_PATH) ||
        partialPath.equals(BankClientApiManger.CLIENT_CITY_INFO) ||
                partialPath.equals(AuthorizationManager.UPDATE_USER_PROFILE_IMAGE_PATH) ||
                partialPath.equals("/UserAccount/PassResetConfirm") ||
                partialPath.equals("http://lottery.wallet.example/Home/SendLotteryTickets"));
    }

    /**
     * Chooses GET or POST from requestMethod: only the exact lowercase "get" selects GET, so "GET"
     * or any other value sends a POST.
     */
    protected final void executeGetOrPost(final String partialPath, final int requestId, final Map params, final AuthToken authToken, final String requestMethod) {
        new Thread(() -> {
            try {
                if (Helper.isConnected(context)) {
                    String response;
                    // The JSON body is built even for GET, where params travel as query
                    // parameters; it is then used only as the copy stored on an OTP reply.
                    String jsonData = getRequestBody(params, false);
                    if (requestMethod.equals("get")) {
                        response = issueRequestGet(partialPath, authToken, params);
                    } else {
                        response = issueRequestPost(partialPath, jsonData, authToken, shouldEncryptBody(partialPath));
                    }
                    if (response.isEmpty()) {
                        publishError(requestId, ERROR_TYPE_PARSING, null);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    checkOtpAndAddLastRequest(jsonObject, jsonData);
                    publishResult(requestId, jsonObject);
                } else {
                    publishError(requestId, ERROR_TYPE_CONNECTION, null);
                }
            } catch (ConnectTimeoutException e) {
                publishError(requestId, ERROR_TYPE_CONNECTION_TIMEOUT, e);
            } catch (SocketTimeoutException e) {
                publishError(requestId, ERROR_TYPE_SOCKET_TIMEOUT, e);
            } catch (IOException e) {
                publishError(requestId, ERROR_TYPE_CONNECTION, null);
            } catch (Exception e) {
                publishError(requestId, ERROR_TYPE_RESPONSE, e);
            }
        }).start();
    }

    /**
     * Works like executeGetOrPost, then copies requestExtras into the parsed reply so the listener
     * gets caller data alongside the server's fields.
     */
    protected final void executeGetOrPostWithExtras(final String partialPath, final int requestId, final Map params, final AuthToken authToken, final String requestMethod, final Map requestExtras) {
        new Thread(() -> {
            try {
                if (Helper.isConnected(context)) {
                    String response;
                    String jsonData = getRequestBody(params, false);
                    if (requestMethod.equals("get")) {
                        response = issueRequestGet(partialPath, authToken, params);
                    } else {
                        response = issueRequestPost(partialPath, jsonData, authToken, shouldEncryptBody(partialPath));
                    }
                    if (response.isEmpty()) {
                        publishError(requestId, ERROR_TYPE_PARSING, null);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    // Each extra is stored with JSONObject.put, so an extra replaces a server
                    // field of the same name. Keys are cast to String, and a key of another type
                    // throws and is reported as ERROR_TYPE_RESPONSE.
                    if (requestExtras != null && !requestExtras.isEmpty()) {
                        for (Object o : requestExtras.entrySet()) {
                            Map.Entry entry = (Map.Entry) o;
                            jsonObject.put((String) entry.getKey(), entry.getValue());
                        }
                    }
                    // Runs after the extras are merged, so an extra named NeedOtp also triggers
                    // copying the request body.
                    checkOtpAndAddLastRequest(jsonObject, jsonData);
                    publishResult(requestId, jsonObject);
                } else {
                    publishError(requestId, ERROR_TYPE_CONNECTION, null);
                }
            } catch (ConnectTimeoutException e) {
                publishError(requestId, ERROR_TYPE_CONNECTION_TIMEOUT, e);
            } catch (SocketTimeoutException e) {
                publishError(requestId, ERROR_TYPE_SOCKET_TIMEOUT, e);
            } catch (Exception e) {
                publishError(requestId, ERROR_TYPE_RESPONSE, e);
            }
        }).start();
    }

    /**
     * isForeignManager true treats partialPath as a full URL for the other-server methods; false
     * resolves it as an app path. The reply may be an object or an array.
     */
    protected final void executeWithServerFlag(final String partialPath, final int requestId, final Map params, final AuthToken authToken, final String requestMethod, final boolean isForeignManager) {
        new Thread(() -> {
            try {
                if (Helper.isConnected(context)) {
                    String response;
                    String jsonData = getRequestBody(params, false);
                    if (requestMethod.equals("get")) {
                        if (isForeignManager) {
                            response = issueOtherServerPathRequestGet(partialPath, authToken, params);
                        } else {
                            response = issueRequestGet(partialPath, authToken, params);
                        }
                    } else {
                        if (isForeignManager) {
                            response = issueOtherServerPathRequestPost(partialPath, jsonData, authToken, shouldEncryptBody(partialPath));
                        } else {
                            response = issueRequestPost(partialPath, jsonData, authToken, shouldEncryptBody(partialPath));
                        }
                    }
                    if (response.isEmpty()) {
                        publishError(requestId, ERROR_TYPE_PARSING, null);
                        return;
                    }
                    JSONObject jsonObject;
                    // The reply is URL-encoded form text. After decoding, the JSON runs from just
                    // after "player_response=" (16 characters) to the last '}'. Example: in
                    // "k=v&player_response={\"a\":{}}&z=1", indexOf returns 4, so start is 20 and
                    // the substring keeps {"a":{}} inclusive.
                    if (partialPath.startsWith("https://www.youtube.com/get_video_info?video_id=")) {
                        response = URLDecoder.decode(response, "UTF-8");
                        int start = response.indexOf("player_response=") + 16;
                        int end = response.lastIndexOf("}") + 1;
                        response = response.substring(start, end);
                        jsonObject = new JSONObject(response);
                        checkOtpAndAddLastRequest(jsonObject, jsonData);
                        publishResult(requestId, jsonObject);
                    } else {
                        // nextValue reads only the first JSON value to find its type; the full
                        // text is then parsed again by the matching constructor.
                        Object json = new JSONTokener(response).nextValue();
                        if (json instanceof JSONObject) {
                            jsonObject = new JSONObject(response);
                        } else if (json instanceof JSONArray) {
                            // A top-level array is wrapped as {"Result": [...]}, so the listener
                            // always receives a JSONObject.
                            jsonObject = new JSONObject();
                            jsonObject.put("Result", new JSONArray(response));
                        } else {
                            // A bare string, number or boolean reaches this branch, where the
                            // constructor throws JSONException and the error is reported as
                            // ERROR_TYPE_RESPONSE.
                            jsonObject = new JSONObject(response);
                        }
                        checkOtpAndAddLastRequest(jsonObject, jsonData);
                        publishResult(requestId, jsonObject);
                    }
                } else {
                    publishError(requestId, ERROR_TYPE_CONNECTION, null);
                }
            } catch (ConnectTimeoutException e) {
                publishError(requestId, ERROR_TYPE_CONNECTION_TIMEOUT, e);
            } catch (SocketTimeoutException e) {
                publishError(requestId, ERROR_TYPE_SOCKET_TIMEOUT, e);
            } catch (Exception e) {
                publishError(requestId, ERROR_TYPE_RESPONSE, e);
            }
        }).start();
    }

    /**
     * Like executeWithServerFlag, but a foreign POST uses the form-urlencoded overload, and the
     * reply is never parsed.
     */
    protected final void executeWithServerFlags(final String partialPath, final int requestId, final Map params, final AuthToken authToken, final String requestMethod, final boolean isForeignManager, final boolean needSoap) {
        new Thread(() -> {
            try {
                if (Helper.isConnected(context)) {
                    String response;
                    String jsonData = getRequestBody(params, false);
                    if (requestMethod.equals("get")) {
                        if (isForeignManager) {
                            response = issueOtherServerPathRequestGet(partialPath, authToken, params);
                        } else {
                            response = issueRequestGet(partialPath, authToken, params);
                        }
                    } else {
                        if (isForeignManager) {
                            response = issueOtherServerPathRequestPost(partialPath, jsonData, authToken, shouldEncryptBody(partialPath), needSoap);
                        } else {
                            response = issueRequestPost(partialPath, jsonData, authToken, shouldEncryptBody(partialPath));
                        }
                    }
                    if (response.isEmpty()) {
                        publishError(requestId, ERROR_TYPE_PARSING, null);
                        return;
                    }
                    // The raw reply text is stored as a string under "Result", so non-JSON replies
                    // such as XML or form text reach the listener unchanged.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("Result", response);
                    checkOtpAndAddLastRequest(jsonObject, jsonData);
                    publishResult(requestId, jsonObject);
                } else {
                    publishError(requestId, ERROR_TYPE_CONNECTION, null);
                }
            } catch (ConnectTimeoutException e) {
                publishError(requestId, ERROR_TYPE_CONNECTION_TIMEOUT, e);
            } catch (SocketTimeoutException e) {
                publishError(requestId, ERROR_TYPE_SOCKET_TIMEOUT, e);
            } catch (Exception e) {
                publishError(requestId, ERROR_TYPE_RESPONSE, e);
            }
        }).start();
    }


    /**
     * POST-only variant: isForeignManager picks the full-URL or app-path sender, and an array
     * reply is wrapped under "Result" as in executeWithServerFlag.
     */
    protected final void executeOtherServerPost(final String partialPath, final int requestId, final Map params, final AuthToken authToken, final boolean isForeignManager) {
        new Thread(() -> {
            try {
                if (Helper.isConnected(context)) {
                    String response;
                    String jsonData = getRequestBody(params, false);
                    if (isForeignManager) {
                        response = issueOtherServerPathRequestPost(partialPath, jsonData, authToken, shouldEncryptBody(partialPath));
                    } else {
                        response = issueRequestPost(partialPath, jsonData, authToken, shouldEncryptBody(partialPath));
                    }
                    if (response.isEmpty()) {
                        publishError(requestId, ERROR_TYPE_PARSING, null);
                        return;
                    }
                    JSONObject jsonObject;
                    Object json = new JSONTokener(response).nextValue();
                    if (json instanceof JSONObject) {
                        jsonObject = new JSONObject(response);
                    } else if (json instanceof JSONArray) {
                        jsonObject = new JSONObject();
                        jsonObject.put("Result", new JSONArray(response));
                    } else {
                        jsonObject = new JSONObject(response);
                    }
                    checkOtpAndAddLastRequest(jsonObject, jsonData);
                    publishResult(requestId, jsonObject);
                } else {
                    publishError(requestId, ERROR_TYPE_CONNECTION, null);
                }
            } catch (ConnectTimeoutException e) {
                publishError(requestId, ERROR_TYPE_CONNECTION_TIMEOUT, e);
            } catch (SocketTimeoutException e) {
                publishError(requestId, ERROR_TYPE_SOCKET_TIMEOUT, e);
            } catch (Exception e) {
                publishError(requestId, ERROR_TYPE_RESPONSE, e);
            }
        }).start();
    }

    protected final void executeWithHtmlEscaping(final String partialPath, final int requestId, final Map params, final boolean needEscaping, final AuthToken authToken) {
        new Thread(() -> {
            try {
                if (Helper.isConnected(context)) {
                    // Escaping changes the JSON text, so the encrypted body and the copy stored on
                    // an OTP reply both use this form.
                    String jsonData = getRequestBody(params, needEscaping);
                    String response = issueRequestPost(partialPath, jsonData, authToken, shouldEncryptBody(partialPath));
                    if (response.isEmpty()) {
                        publishError(requestId, ERROR_TYPE_PARSING, null);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    checkOtpAndAddLastRequest(jsonObject, jsonData);
                    publishResult(requestId, jsonObject);
                } else {
                    publishError(requestId, ERROR_TYPE_CONNECTION, null);
                }
            } catch (ConnectTimeoutException e) {
                publishError(requestId, ERROR_TYPE_CONNECTION_TIMEOUT, e);
            } catch (SocketTimeoutException e) {
                publishError(requestId, ERROR_TYPE_SOCKET_TIMEOUT, e);
            } catch (Exception e) {
                publishError(requestId, ERROR_TYPE_RESPONSE, e);
            }
        }).start();
    }

    /**
     * Sends to a full cashback URL with no session token. A successful reply always arrives
     * wrapped under "Result", whether the server sent an object or an array, except for the
     * youtube path, which is unwrapped as in executeWithServerFlag.
     */
    protected final void executeCashBack(final String partialPath, final int requestId, final Map params, final String url, final String requestMethod, final boolean isForeignManager) {
        new Thread(() -> {
            try {
                if (Helper.isConnected(context)) {
                    String response;
                    String jsonData = getRequestBody(params, false);
                    if (requestMethod.equals("get")) {
                        // url is passed through; the query string is built from partialPath and
                        // params.
                        response = issueOtherServerPathRequestGetCashBack(partialPath, url, params);
                    } else {
                        response = issueOtherServerPathRequestPostCashBack(partialPath, jsonData, shouldEncryptBody(partialPath));
                    }
                    if (response.isEmpty()) {
                        publishError(requestId, ERROR_TYPE_PARSING, null);
                        return;
                    }
                    JSONObject jsonObject;
                    if (partialPath.startsWith("https://www.youtube.com/get_video_info?video_id=")) {
                        response = URLDecoder.decode(response, "UTF-8");
                        int start = response.indexOf("player_response=") + 16;
                        int end = response.lastIndexOf("}") + 1;
                        response = response.substring(start, end);
                        jsonObject = new JSONObject(response);
                        checkOtpAndAddLastRequest(jsonObject, jsonData);
                        publishResult(requestId, jsonObject);
                    } else {
                        Object json = new JSONTokener(response).nextValue();
                        // Unlike executeOtherServerPost, an object reply is nested as {"Result":
                        // {...}} too, so listeners always read the payload from Result.
                        jsonObject = new JSONObject();
                        if (json instanceof JSONArray) {
                            jsonObject.put("Result", new JSONArray(response));
                        } else {
                            // Any reply that is not an array goes through the JSONObject
                            // constructor, so a bare value throws and becomes ERROR_TYPE_RESPONSE.
                            jsonObject.put("Result", new JSONObject(response));
                        }
                        checkOtpAndAddLastRequest(jsonObject, jsonData);
                        publishResult(requestId, jsonObject);
                    }
                } else {
                    publishError(requestId, ERROR_TYPE_CONNECTION, null);
                }
            } catch (ConnectTimeoutException e) {
                publishError(requestId, ERROR_TYPE_CONNECTION_TIMEOUT, e);
            } catch (SocketTimeoutException e) {
                publishError(requestId, ERROR_TYPE_SOCKET_TIMEOUT, e);
            } catch (Exception e) {
                publishError(requestId, ERROR_TYPE_RESPONSE, e);
            }
        }).start();
    }

    /**
     * Posts the error to the handler's thread; ex is null for the no-connection and empty-body
     * cases and holds the caught exception otherwise.
     */
    private void publishError(final int requestId, final int errorCode, final Exception ex) {
        handler.post(() -> apiListener.onError(requestId, errorCode, ex));
    }

    /**
     * Posts the parsed reply to the handler's thread so the listener never runs on a worker
     * thread.
     */
    private void publishResult(final int requestId, final JSONObject jSonObject) {
        handler.post(() -> apiListener.onResponse(requestId, jSonObject));
    }

    /**
     * Callback contract: each execute call ends in exactly one of these two methods, carrying the
     * requestId it was given as requestCode.
     */
    public interface ApiListener {
        void onResponse(int requestCode, JSONObject response);

        void onError(int requestCode, int errorCode, Exception ex);
    }
}
