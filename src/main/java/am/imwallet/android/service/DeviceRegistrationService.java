package am.imwallet.android.service;

import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.DeviceManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.util.PreferenceUtil;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Static helpers that register or remove this device with the server and record the outcome in
 * "device_registered".
 */
public class DeviceRegistrationService {

    private static final String ACTION_REGISTER = "am.imwallet.android.service.action.REGISTER";

    private static final String ACTION_REMOVE = "am.imwallet.android.service.action.REMOVE";

    public static void handleActionRegister(final Context context, AuthToken authToken, String token) {
        // The default of true means a setting never saved counts as enabled. Removal has no such
        // check, so it still runs after notifications are turned off.
        if (!PreferenceUtil.readBoolean(context, "notification_settings_enabled", true)) {
            return;
        }
        DeviceManager deviceManager = new DeviceManager(context, new ApiManager.ApiListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                // The flag changes only on a response. Errors leave it as it was.
                PreferenceUtil.writeValue(context, "device_registered", true);
            }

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
     * The intent carries only the action, with no auth token or push token.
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
