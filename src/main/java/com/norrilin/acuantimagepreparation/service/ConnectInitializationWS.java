/*
 * Performs one authenticated GET of the subscriptions endpoint on a background thread and hands
 * the outcome to a NetworkListener on the UI thread. doInBackground builds the URL from baseUrl,
 * sends Basic credentials and stores the HTTP status and the body, status message or exception
 * text in two fields. onPostExecute then reads those fields and passes them to the listener.
 * setListener must be called before execute, because onPostExecute calls the listener without a
 * null check.
 */
package com.norrilin.acuantimagepreparation.service;

import android.os.AsyncTask;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Formatter;

/**
 * Instances of this class connect to the Web server in the background.
 * The AsyncTask's onPostExecute() method in this class informs the listener
 * that the request is complete. The listener must handle the response code and
 * text, which hold the error message if the request failed.
 */
@Deprecated
public class ConnectInitializationWS extends AsyncTask {
    private NetworkListener _listener;

    private String          username;
    private String          password;
    private String          subscription;
    private String          baseUrl;

    /**
     * The %s takes baseUrl as is, with no separator added: "X" yields
     * "X/AssureIDService/subscriptions".
     */
    private String          credentialDetailsUrl = "%s/AssureIDService/subscriptions";

    /**
     * Milliseconds, used for both the connect and the read timeout, so each phase may wait up to
     * 60 seconds.
     */
    private final int   WEBSERVICES_TIMEOUT   = 60000;
    private String responseText = null;
    /**
     * -1 means no HTTP status; it is the value kept when the request fails before or while reading
     * the response.
     */
    private int responseCode = -1;

    @Deprecated
    public ConnectInitializationWS(String username, String password, String subscription, String baseUrl) {
        this.username = username;
        this.password = password;
        this.subscription = subscription;
        this.baseUrl = baseUrl;
    }

    @Deprecated
    public ConnectInitializationWS(String username, String password, String baseUrl) {
        this.username = username;
        this.password = password;
        this.baseUrl = baseUrl;
    }

    @Override
    protected Object doInBackground(Object... o) {
        String authEncoded = null;
        HttpURLConnection urlConnection = null;
        try {
            String requestUrl = new Formatter().format(credentialDetailsUrl, baseUrl).toString();
            // Credentials are joined with a colon and Base64-encoded without line breaks; "a" and
            // "b" become "Basic YTpi".
            authEncoded = "Basic " + Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP);
            URL url = new URL(requestUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("Authorization", authEncoded);
            urlConnection.setRequestProperty("Accept", "application/json");
            // addRequestProperty appends rather than replaces, so both Cache-Control values are
            // sent.
            urlConnection.addRequestProperty("Cache-Control", "no-cache");
            urlConnection.addRequestProperty("Cache-Control", "max-age=0");
            urlConnection.setUseCaches(false);
            urlConnection.setReadTimeout(WEBSERVICES_TIMEOUT);
            urlConnection.setConnectTimeout(WEBSERVICES_TIMEOUT);
            responseCode = urlConnection.getResponseCode();
            // For any code other than 200 the reason phrase stays as the text; only a 200 replaces
            // it with the body.
            responseText = urlConnection.getResponseMessage();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuffer buffer = new StringBuffer();
                String line = "";

                // readLine drops line breaks, so a multi-line body arrives joined into one string.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();
                responseText = buffer.toString();
            }
        } catch (Exception e) {
            // getMessage can be null, so the listener may receive null text with code -1.
            responseText = e.getMessage();
            responseCode = -1;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // Results travel through the fields, not through the return value.
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        _listener.networkRequestCompleted(responseText, responseCode);
    }


    @Deprecated
    public void setListener(NetworkListener listener) {
        this._listener = listener;
    }

}
