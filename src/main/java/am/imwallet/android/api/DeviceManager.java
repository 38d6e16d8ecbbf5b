/*
 * Registers or removes a device token for the authenticated account by posting it under DeviceId.
 * The two methods differ only in resource path and request id.
 */
package am.imwallet.android.api;

import am.imwallet.android.data.AuthToken;

import android.content.Context;

import java.util.HashMap;

public class DeviceManager extends ApiManager {

    public static final int ID_REGISTER_DEVICE = 1110000001;
    public static final int ID_REMOVE_DEVICE = 1110000002;

    public static final String REGISTER_DEVICE_RESOURCE_PATH = "/UserAccount/AddDeviceId";
    public static final String REMOVE_DEVICE_RESOURCE_PATH = "/UserAccount/RemoveDeviceId";

    public DeviceManager(Context context, ApiListener apiListener) {
        super(context, apiListener);
    }

    /**
     * Builds a new map on each call, so registering and then removing the same token sends
     * identical bodies to two different paths.
     */
    public void registerDevice(AuthToken authToken, String deviceToken) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("DeviceId", deviceToken);
        executePostWithMap(REGISTER_DEVICE_RESOURCE_PATH, ID_REGISTER_DEVICE, params, authToken);
    }

    public void removeDevice(AuthToken authToken, String deviceToken) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("DeviceId", deviceToken);
        executePostWithMap(REMOVE_DEVICE_RESOURCE_PATH, ID_REMOVE_DEVICE, params, authToken);
    }
}
