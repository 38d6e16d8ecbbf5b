/*
 * Base class for JSON POST calls to the gateway. The constructor builds the HttpRequest once: a
 * 5-second timeout, the gateway base plus the subclass path as URL, and fixed headers. execute
 * serialises the request through toJson, sends it with HttpClient and parses the body, then lets
 * fromJson build the response. It then adds the common result, result1 and passThroughInfo fields
 * and records the traceId header. The constructor calls the overridable getPath and appendHeaders
 * before subclass fields are initialised, so overrides must not depend on those fields.
 */
package com.iap.android.mppclient.basic.http;

import android.text.TextUtils;
import android.util.Log;

import com.iap.android.mppclient.basic.config.ConfigurationManager;
import com.iap.android.mppclient.basic.http.core.HttpClient;
import com.iap.android.mppclient.basic.http.core.HttpRequestSponsor;
import com.iap.android.mppclient.basic.http.model.HttpMethod;
import com.iap.android.mppclient.basic.http.model.HttpRequest;
import com.iap.android.mppclient.basic.http.model.HttpResponse;
import com.iap.android.mppclient.basic.model.inner.BaseResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseProcessor<Request, Response extends BaseResult> {
    private static final int DEFAULT_TIMEOUT_MS = 5000;
    private static final String KEY_ENVTYPE = "envType";
    private static final String KEY_TRACEID = "traceId";

    protected HttpClient httpClient = new HttpClient(false);
    /**
     * Method, URL, timeout and headers are set once in the constructor; only data is replaced on
     * each execute call.
     */
    public HttpRequest httpRequest;
    /**
     * Holds the first traceId header value from the latest response that had one; otherwise it
     * keeps its earlier value.
     */
    public String traceId;

    public BaseProcessor() {
        httpRequest = new HttpRequest();
        httpRequest.method = HttpMethod.POST;
        httpRequest.timeoutMilliseconds = DEFAULT_TIMEOUT_MS;
        // getPath runs here, during superclass construction, so it should return a constant.
        httpRequest.url = getUrl();

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("clientid",getClientId());
        headers.put("signature", "algorithm=RSA256, keyVersion=2, signature=nosignature");
        headers.put("Content-Type", "application/json");
        // The request-time header is stamped once at construction with second precision and a
        // numeric offset such as "+0800", not on each execute.
        headers.put("request-time", getCurrentTime());

        // Client ids starting with SANDBOX_, TEST_ or T_, in any case, get an extra header.
        if (isShadowClient(getClientId())) {
            headers.put("markuid", "0A");
        }

        // Runs after the defaults, so an override can add or replace headers.
        appendHeaders(headers);
        httpRequest.headers = headers;

    }

    private String getClientId() {
        return ConfigurationManager.getInstance().getConfiguration().clientId;
    }

    private String getCurrentTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        return format.format(new Date(System.currentTimeMillis()));
    }

    public abstract String getPath();
    /**
     * A non-empty entry for envType in the sponsor's extra parameters overrides the built-in
     * hosts; otherwise "DEV" maps to its own host and every other value to the default host.
     */
    private String getGateWay() {
        Map<String, String> gateWayMap = HttpRequestSponsor.getInstance().getExtraParameter();
        String envType = ConfigurationManager.getInstance().getConfiguration().envType;
        if (!TextUtils.isEmpty(envType) && !TextUtils.isEmpty(gateWayMap.get(envType))) {
            return gateWayMap.get(envType);
        }
        String result;
        switch (envType) {
            case "DEV":
                result = "http://gateway.dev.example/";
                break;
            default:
                result = "https://open-sea.alipayplus.com/";
        }
        return result;
    }

    private String getUrl() {
        return getGateWay() + getPath();
    }

    public void appendHeaders(Map<String, String> headers) {
        String envType = ConfigurationManager.getInstance().getConfiguration().envType;
        if ("DEV".equals(envType)) {
            headers.put("route_group", "GROUP_20220715114854");
            headers.put("original_host", "open-sea.alipayplus.com");
        }
    }

    public abstract Response fromJson(JSONObject jsonObject);
    public abstract String toJson(Request request);

    /**
     * Any failure in the call or parsing is only logged, so results stays null and fromJson(null)
     * decides the outcome; the processors in this package then return null.
     */
    public Response execute(Request request, final Class<Response> clazz) {

        httpRequest.data = toJson(request);
        JSONObject results = null;
        Map<String, List<String>> headersMap = new HashMap<>();
        try {
            HttpResponse httpResponse = httpClient.newCall(httpRequest).execute();
            // The body bytes are decoded with the platform default charset.
            String res = new String(httpResponse.data);
            results = new JSONObject(res);
            headersMap = httpResponse.headers;
        } catch (Throwable tr) {
            Log.i("BaseProcessor", tr.getMessage());
        }

        Response response = fromJson(results);
        if (response != null) {
            response.result = getResult(results);
            response.result1 = getResult1(results);
            // Missing passThroughInfo becomes "" rather than null.
            response.passThroughInfo = results == null ? "" : results.optString("passThroughInfo");
        }

        // The header lookup uses the exact key "traceId" and takes only the first value.
        if (headersMap != null && headersMap.get(KEY_TRACEID) != null && headersMap.get(KEY_TRACEID).get(0) != null) {
            this.traceId = headersMap.get(KEY_TRACEID).get(0);
        }

        return response;
    }

    /**
     * Returns null when the response lacks a result block; otherwise copies its code, message and
     * status, each defaulting to "".
     */
    public BaseResult.Result getResult(JSONObject results) {
        if (results == null || !results.has("result")) {
            return null;
        }
        JSONObject result = results.optJSONObject("result");
        BaseResult.Result r = new BaseResult.Result();
        r.resultCode = result.optString("resultCode");
        r.resultMessage = result.optString("resultMessage");
        r.resultStatus = result.optString("resultStatus");
        return r;
    }

    /**
     * Same mapping as getResult, applied to the result1 block.
     */
    public BaseResult.Result getResult1(JSONObject results) {
        if (results == null || !results.has("result1")) {
            return null;
        }
        JSONObject result1 = results.optJSONObject("result1");
        BaseResult.Result r = new BaseResult.Result();
        r.resultCode = result1.optString("resultCode");
        r.resultMessage = result1.optString("resultMessage");
        r.resultStatus = result1.optString("resultStatus");
        return r;
    }

    /**
     * Prefixes are checked after upper-casing, so "test_abc" qualifies; null or empty ids never
     * do.
     */
    boolean isShadowClient(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return false;
        }

        return clientId.toUpperCase().startsWith("SANDBOX_") || clientId.toUpperCase().startsWith("TEST_") || clientId.toUpperCase().startsWith("T_");
    }
}
