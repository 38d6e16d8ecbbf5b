/*
 * Supplies an Apache HttpClient: getNewHttpClient returns a newly constructed DefaultHttpClient on
 * every call, because the exception thrown inside the try is always caught at once.
 */
package am.imwallet.android.api;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class EmptyHttpsClientProvider {

    private static final int CONNECTION_TIMEOUT = 25 * 1000;
    private static final int SO_TIMEOUT = 50 * 1000;

    public static HttpClient getNewHttpClient() {
        // Release builds always fall back to a plain default client
        try {
            throw new RuntimeException("This function does not for release version");
        } catch (Exception exception) {
            return new DefaultHttpClient();
        }
    }
}
