/*
 * Holds the base URLs for the REST API, the socket hub and the cashback servers as compile-time
 * string constants. Only LIVE_URL, SOCKET_LIVE_URL and CASHBACK_LIVE_URL are not deprecated.
 */
package am.imwallet.android.util;

/**
 * contains network url requests
 *
 */

public interface RequestUrl {

    @Deprecated
    String PRE_LIVE_URL = "https://prelive.paywallet.example";
    @Deprecated
    String DEVELOPMENT_URL = "https://dev.devwallet.example";
    String LIVE_URL = "https://www.onlinebank.example";
    @Deprecated
    String CUSTOM_IP_URL = "http://203.0.113.10:89";
    @Deprecated
    String FEATURE_URL = "https://feature.devwallet.example";
    @Deprecated
    String TEST_URL = "https://test.devwallet.example";
    @Deprecated
    String MOBILE_URL = "https://mobile.paywallet.example";
    @Deprecated
    String STAGING_URL = "https://staging.paywallet.example";
    String SOCKET_LIVE_URL = "https://www.onlinebank.example/hubs/wallethub";
    @Deprecated
    String SOCKET_DEV_URL = "https://dev-hub.devwallet.example/hubs/wallethub";
    /**
     * Has the same value as SOCKET_DEV_URL.
     */
    @Deprecated
    String SOCKET_TEST_URL = "https://dev-hub.devwallet.example/hubs/wallethub";



    // cashback module servers
    String CASHBACK_LIVE_URL = "https://cashback.paywallet.example";
    @Deprecated
    String CASHBACK_TEST_URL = "https://cashbackdev.example";
    @Deprecated
    String CASHBACK_DEVELOPMENT_URL = "https://cashbackdev.example/apidev";

}
