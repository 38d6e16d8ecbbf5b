/*
 * Registers or removes the device's push id with the server through DeviceManager, sending the
 * current auth token with each request. Callers use registerDevice or removeDevice, which start
 * the service with the matching action. onStartCommand then reads the push id and runs
 * handleActionRegister or handleActionRemove. The "device_registered" flag changes only when the
 * server answers with success.
 */
package am.imwallet.android.service;

import am.idram.library.util.PreferencesManager;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.DeviceManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.PreferenceUtil;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Static helpers that register or remove this device with the server and record the outcome in
 * "device_registered"; started with one of the actions, the service runs the matching helper.
 */
public class DeviceRegistrationService extends Service {

    private static final String ACTION_REGISTER = "am.imwallet.android.service.action.REGISTER";

    private static final String ACTION_REMOVE = "am.imwallet.android.service.action.REMOVE";

    public static void handleActionRegister(final Context context, AuthToken authToken, String token) {
        // Registration is skipped only when notifications were explicitly switched off, because a
        // missing setting reads as true; removal below has no such check.
        if (!PreferenceUtil.readBoolean(context, "notification_settings_enabled", true)) {
            return;
        }
        DeviceManager deviceManager = new DeviceManager(context, new ApiManager.ApiListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                PreferenceUtil.writeValue(context, "device_registered", true);
            }

            // Errors are ignored, so the flag keeps its previous value and nothing retries.
            @Override
            public void onError(int requestCode, int errorCode, Exception e) {

            }
        });
        deviceManager.registerDevice(authToken, token);
    }

    public static void handleActionRemove(final Context context, AuthToken authToken, String token) {
        DeviceManager deviceManager = new DeviceManager(context, new ApiManager.ApiListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                PreferenceUtil.writeValue(context, "device_registered", false);
            }

            @Override
            public void onError(int requestCode, int errorCode, Exception e) {

            }
        });
        deviceManager.removeDevice(authToken, token);
    }

    /**
     * Runs on the main thread, so the helper's answer still arrives after the service stops. The
     * auth token and the push id are read from storage; without a push id nothing is sent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String token = new PreferencesManager(this).getUserSettings().getUserOneSignalId();
        if (!TextUtils.isEmpty(token)) {
            // Any other action, or a start with no push id, sends nothing but still reaches
            // stopSelf.
            if (ACTION_REGISTER.equals(intent.getAction())) {
                handleActionRegister(this, Helper.getAuthToken(this), token);
            } else if (ACTION_REMOVE.equals(intent.getAction())) {
                handleActionRemove(this, Helper.getAuthToken(this), token);
            }
        }
        // stopSelf(startId) stops the service only if no later start has arrived, and
        // START_NOT_STICKY keeps the system from restarting it after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Fire and forget: the outcome shows only in the "device_registered" preference.
     */
    public static void registerDevice(Context context) {
        Intent intent = new Intent(context, DeviceRegistrationService.class);
        intent.setAction(DeviceRegistrationService.ACTION_REGISTER);
        context.startService(intent);
    }

    public static void removeDevice(Context context) {
        Intent intent = new Intent(context, DeviceRegistrationService.class);
        intent.setAction(DeviceRegistrationService.ACTION_REMOVE);
        context.startService(intent);
    }
}
