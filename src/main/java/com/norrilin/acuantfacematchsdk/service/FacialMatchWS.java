/*
 * Sends two face images to a face-match web service on a background thread and reports the outcome
 * to a listener when it finishes. doInBackground posts a JSON body holding both images as base64
 * JPEG plus the subscription id, then stores the HTTP status and the response text in fields.
 * onPostExecute reads those fields and hands a non-null listener a FacialMatchResult. That result
 * carries an error when the status is not 200 or the body cannot be parsed.
 */
package com.norrilin.acuantfacematchsdk.service;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;

import com.norrilin.acuantcommon.helper.CredentialHelper;
import com.norrilin.acuantcommon.model.Credential;
import com.norrilin.acuantcommon.model.Error;
import com.norrilin.acuantfacematchsdk.model.FacialMatchData;
import com.norrilin.acuantfacematchsdk.model.FacialMatchResult;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class FacialMatchWS extends AsyncTask {
    /**
     * Milliseconds, applied to both the connect and the read timeout, so each phase can wait up to
     * a minute.
     */
    public static final int WEBSERVICES_TIMEOUT = 60000;
    FacialMatchData matchData;
    FacialMatchListener listener;
    /**
     * Holds the response body on HTTP 200, otherwise the status message or an exception message.
     */
    private String responseText = null;
    /**
     * Stays -1 when the request fails before any status arrives, and onPostExecute treats that as
     * a failure.
     */
    private int responseCode = -1;

    public FacialMatchWS(FacialMatchData matchData, FacialMatchListener listener) {
        this.matchData = matchData;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Object[] p) {
        try {
            Credential credential = Credential.get();
            URL url = new URL(String.format("%s/facematch", credential.getEndpoints().getFrmEndpoint()));
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            try {
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Authorization", CredentialHelper.getNorrilinAuthHeader(credential));
                urlConnection.setRequestProperty("Cache-Control", "no-cache");
                // Adds a second Cache-Control value next to no-cache instead of replacing it.
                urlConnection.addRequestProperty("Cache-Control", "max-age=0");
                urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                urlConnection.setRequestProperty("Accept", "application/json; charset=utf-8");
                urlConnection.setUseCaches(false);
                urlConnection.setReadTimeout(WEBSERVICES_TIMEOUT);
                urlConnection.setConnectTimeout(WEBSERVICES_TIMEOUT);

                OutputStream os = urlConnection.getOutputStream();
                PrintWriter writer = new PrintWriter(new OutputStreamWriter(os, "UTF-8"), true);
                // Without a subscription no body is written, yet the POST is still sent and its
                // status read.
                if (credential.getSubscription() != null) {
                    JSONObject settings = new JSONObject();
                    settings.put("SubscriptionId", credential.getSubscription());
                    JSONObject jsonObject = new JSONObject();

                    ByteArrayOutputStream baseOutput1 = new ByteArrayOutputStream();
                    // Both images must be non-null. Each is re-encoded as JPEG at quality 80, then
                    // base64 with NO_WRAP so the string has no line breaks inside the JSON value.
                    matchData.faceImageOne.compress(Bitmap.CompressFormat.JPEG, 80, baseOutput1);
                    String image1 = Base64.encodeToString(baseOutput1.toByteArray(), Base64.NO_WRAP);
                    ByteArrayOutputStream baseOutput2 = new ByteArrayOutputStream();
                    matchData.faceImageTwo.compress(Bitmap.CompressFormat.JPEG, 80, baseOutput2);
                    String image2 = Base64.encodeToString(baseOutput2.toByteArray(), Base64.NO_WRAP);

                    jsonObject.put("ImageOne", image1);
                    jsonObject.put("ImageTwo", image2);

                    JSONObject jsonFullRequest = new JSONObject();
                    jsonFullRequest.put("Data",jsonObject);
                    jsonFullRequest.put("Settings",settings);
                    byte[] outputBytes = jsonFullRequest.toString().getBytes();
                    os.write(outputBytes, 0, outputBytes.length);
                    os.flush();
                }
                // getResponseCode completes the request. responseText first takes the status
                // message so that non-200 replies still carry a reason.
                responseCode = urlConnection.getResponseCode();
                responseText = urlConnection.getResponseMessage();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader rd = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String line;
                    StringBuffer response = new StringBuffer();
                    // readLine drops line breaks, so a multi-line body is joined into one string.
                    while ((line = rd.readLine()) != null) {
                        response.append(line);
                    }
                    rd.close();
                    responseText = response.toString();
                }
            } catch (Exception ex) {
                // Any failure reaches the outer catch only after finally has disconnected.
                throw ex;
            } finally {
                urlConnection.disconnect();
            }
        } catch (Exception e) {
            // If reading a 200 body fails, responseCode stays 200 and onPostExecute tries to parse
            // this message, then falls back to the error result.
            responseText = e.getMessage();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (listener != null) {
            // Example: a 401 reply gives errorDescription "401:" followed by the status message,
            // and a connection failure gives "-1:" followed by the exception message.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // A 200 body that does not parse yields null, which becomes the same error result
                // as a non-200 reply.
                FacialMatchResult results = FacialMatchResult.Companion.initWithJsonString(responseText);
                if (results == null) {
                    results = new FacialMatchResult();
                    Error error = new Error(-17, "Could not process facial match");
                    error.errorDescription = responseCode + ":" + responseText;
                    results.error = error;
                }
                listener.facialMatchFinished(results);
            } else {
                FacialMatchResult results = new FacialMatchResult();
                Error error = new Error(-17, "Could not process facial match");
                error.errorDescription = responseCode + ":" + responseText;
                results.error = error;
                listener.facialMatchFinished(results);
            }
        }
    }
}
