/*
 * Builds Apache HttpClient instances set up for HTTP/1.1, UTF-8 content and fixed timeouts, with
 * http on port 80 and https on 443. The class holds no state.
 */
package am.imwallet.android.api;

import java.security.KeyStore;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class HttpsClientProvider {

    /**
     * 25 s to establish a connection.
     */
    private static final int CONNECTION_TIMEOUT = 25 * 1000;
    /**
     * 50 s of waiting for data on an open socket before a read fails.
     */
    private static final int SO_TIMEOUT = 50 * 1000;

    /**
     * Returns a new client on every call: https goes through MySSLSocketFactory (the system's
     * trusted CAs), plain http through the default socket factory. If the TLS setup fails, a plain
     * default client is returned.
     */
    public static HttpClient getNewHttpClient() {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and null password initialises an empty key store, which
            // is handed to MySSLSocketFactory.
            trustStore.load(null, null);

            SSLSocketFactory sf = new MySSLSocketFactory(trustStore);

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
            HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            // The thread-safe manager lets one returned client serve requests from several
            // threads.
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            // This fallback client gets none of the params above, so it runs with the library's
            // default timeouts and charset.
            return new DefaultHttpClient();
        }
    }
}
