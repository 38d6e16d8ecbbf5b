/*
 * Derives a region code in one of two ways: from the network country ISO reported by the telephony
 * service, or by looking up the default time-zone ID in a bundled asset JSON map. Both return null
 * for a null context.
 */
package com.iap.android.mppclient.basic.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.iap.android.mppclient.basic.log.ACLogEvent;

import java.util.TimeZone;

import org.json.JSONObject;

public class RegionCodeUtils {
    private static final String FILE_TIMEZONE2REGION_JSON = "timezone2region_2023c.json";

    @Nullable
    public static String getRegionCodeByMCC(Context context) {
        if (context == null) {
            return null;
        }
        String networkCountryCode = ((TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE))
                .getNetworkCountryIso();
        if (TextUtils.isEmpty(networkCountryCode)) {
            return null;
        }
        // A reported "us", for example, becomes "US"; an empty or null value has already returned
        // null above.
        return networkCountryCode.toUpperCase();
    }

    @Nullable
    public static String getRegionCodeByTimezone(Context context) {
        if (context == null) {
            return null;
        }
        Context copyContext = context.getApplicationContext();
        String timeZoneId = TimeZone.getDefault().getID();
        try {
            String fileContent = ResourceUtils.getAssetsAsString(copyContext, FILE_TIMEZONE2REGION_JSON);
            JSONObject jsonObject = new JSONObject(fileContent);
            // optString gives an empty string, not null, for a zone absent from the map.
            return jsonObject.optString(timeZoneId);
        } catch (Throwable throwable) {
            // A missing or unparsable asset file is logged and reported as null.
            ACLogEvent.newLogger("mpp_acceptancemark_load_tzconfigs_fail")
                    .addParams("errorMessage", throwable.getMessage())
                    .event();
            return null;
        }
    }
}
