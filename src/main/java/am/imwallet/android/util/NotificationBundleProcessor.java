/*
 * Holds only a private log tag string, with no behaviour.
 */
package am.imwallet.android.util;

public class NotificationBundleProcessor {
    private static final String TAG = "NotificationBundle";
}
