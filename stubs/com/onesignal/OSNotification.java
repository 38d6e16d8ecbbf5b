// Stand-in for com.onesignal.OSNotification (OneSignal 4.x), which the served OneSignal 5.x no
// longer has. The app only stores and returns it.
package com.onesignal;

public class OSNotification {
}
