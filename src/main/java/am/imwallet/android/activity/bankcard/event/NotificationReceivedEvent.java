/*
 * Carries one OneSignal notification, set once in the constructor, and hands it back unchanged
 * through its single getter.
 */
package am.imwallet.android.activity.bankcard.event;

import com.onesignal.OSNotification;

public class NotificationReceivedEvent {

    OSNotification notification;

    public NotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}
