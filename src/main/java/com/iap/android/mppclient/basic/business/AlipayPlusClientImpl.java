/*
 * Works out which region the device is in and answers two region questions from the remote basic
 * configuration: which acceptance-mark logos apply to a region and payment scenario, and whether a
 * region is in the available list. Both public lookups first call fetchConfigInWorker and then
 * read getBasicConfigs from the same manager. If that returns null, the lookup gives null or
 * false. When no target region is passed in, getCurrentRegion builds one from the MCC-based and
 * timezone-based region codes. It picks between them using the configured regionDecidingFactor and
 * the pspRegions list.
 */
package com.iap.android.mppclient.basic.business;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.iap.android.mppclient.basic.model.MPPAcceptanceMarkLogo;
import com.iap.android.mppclient.basic.remoteconfig.RemoteConfigurationManager;
import com.iap.android.mppclient.basic.utils.RegionCodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlipayPlusClientImpl {

    /**
     * Only these two scenario values select a logo array; any other scenario leads
     * getAcceptanceMarkLogos to return null.
     */
    private static final String PAYMENT_TYPE_SCENARIO_MPM = "PAYMENT_SCENARIO_MPM";
    private static final String PAYMENT_TYPE_SCENARIO_UPM = "PAYMENT_SCENARIO_UPM";

    /**
     * Config key whose value picks one of the factor branches in getCurrentRegion; a missing key
     * reads as an empty string.
     */
    private static final String KEY_REGION_DECIDING_FACTOR = "regionDecidingFactor";

    /**
     * The factor values that getCurrentRegion recognises; any other value, including an empty one,
     * takes the default branch.
     */
    private static final String FACTOR_MCC = "MCC";
    private static final String FACTOR_TIMEZONE = "TIMEZONE";
    private static final String FACTOR_MCC_AND_TIMEZONE = "MCC_AND_TIMEZONE";

    /**
     * Returns the logos of the first regionAcceptanceMarks entry whose region equals the
     * upper-cased target, using mpmLogos or upmLogos by scenario. It returns null when no region
     * can be found, the config or array is missing, no entry matches, or the chosen array is
     * empty.
     */
    @Nullable
    public List<MPPAcceptanceMarkLogo> getAcceptanceMarkLogos(Context context,
                                                              String paymentTypeScenario,
                                                              String targetRegion) {

        RemoteConfigurationManager.getInstance(context).fetchConfigInWorker();
        // A null or empty target means the device's own region is derived; that result may itself
        // be null, which the next check handles.
        if (TextUtils.isEmpty(targetRegion)) {
            targetRegion = getCurrentRegion(context);
        }
        if (targetRegion == null) {
            return null;
        }
        // The comparison with each entry's region is case-sensitive, so a caller's "sg" must
        // become "SG" to match.
        targetRegion = targetRegion.toUpperCase();

        // Handle remote config
        final JSONObject basicConfigs = RemoteConfigurationManager.getInstance(context).getBasicConfigs();
        if (basicConfigs == null) {
            return null;
        }

        final JSONArray regionAcceptanceMarks = basicConfigs.optJSONArray("regionAcceptanceMarks");
        if (regionAcceptanceMarks == null) {
            return null;
        }

        JSONArray selectedAcceptanceMarkLogos = null;
        for (int i = 0, length = regionAcceptanceMarks.length(); i < length; i++) {
            JSONObject element = regionAcceptanceMarks.optJSONObject(i);
            // Entries that are not JSON objects are skipped rather than failing the lookup.
            if (element == null) {
                continue;
            }
            String elementRegion = element.optString("region");
            if (!TextUtils.equals(elementRegion, targetRegion)) {
                continue;
            }

            // The loop stops at the first entry matching region and scenario; with an unknown
            // scenario it runs to the end without choosing anything.
            if (TextUtils.equals(paymentTypeScenario, PAYMENT_TYPE_SCENARIO_MPM)) {
                selectedAcceptanceMarkLogos = element.optJSONArray("mpmLogos");
                break;
            }

            if (TextUtils.equals(paymentTypeScenario, PAYMENT_TYPE_SCENARIO_UPM)) {
                selectedAcceptanceMarkLogos = element.optJSONArray("upmLogos");
                break;
            }

        }

        // A missing or empty array yields null rather than an empty list; an array holding only
        // non-object items still produces an empty list below.
        if (selectedAcceptanceMarkLogos == null || selectedAcceptanceMarkLogos.length() <= 0) {
            return null;
        }

        List<MPPAcceptanceMarkLogo> results = new ArrayList<MPPAcceptanceMarkLogo>();
        for (int i = 0; i < selectedAcceptanceMarkLogos.length(); i++) {
            JSONObject acceptanceMarkLogoJSONObject = selectedAcceptanceMarkLogos.optJSONObject(i);
            if (acceptanceMarkLogoJSONObject != null) {
                MPPAcceptanceMarkLogo acceptanceMarkLogo = new MPPAcceptanceMarkLogo();

                // logoName stays null when the key is absent, so callers can tell a missing name
                // from an empty one; logoUrl falls back to "" through optString.
                acceptanceMarkLogo.logoName =
                    acceptanceMarkLogoJSONObject.has("logoName")
                        ? acceptanceMarkLogoJSONObject.optString("logoName") : null;
                acceptanceMarkLogo.logoUrl = acceptanceMarkLogoJSONObject.optString("logoUrl");
                results.add(acceptanceMarkLogo);
            }
        }

        return results;

    }

    /**
     * Computes both candidate codes up front and returns one according to regionDecidingFactor;
     * missing config is replaced by an empty object so the default branch applies.
     */
    @Nullable
    public String getCurrentRegion(Context context) {

        JSONObject basicConfigs = RemoteConfigurationManager.getInstance(context).getBasicConfigs();
        if (basicConfigs == null) {
            basicConfigs = new JSONObject();
        }

        // Calculate region code by MCC and Timezone
        final String regionCodeByMCC = RegionCodeUtils.getRegionCodeByMCC(context);
        final String regionCodeByTimezone = RegionCodeUtils.getRegionCodeByTimezone(context);

        String regionDecidingFactor = basicConfigs.optString(KEY_REGION_DECIDING_FACTOR);

        // With a single factor the code is returned as-is, even if it is null or empty.
        if (TextUtils.equals(regionDecidingFactor, FACTOR_MCC)) {
            return regionCodeByMCC;
        }

        if (TextUtils.equals(regionDecidingFactor, FACTOR_TIMEZONE)) {
            return regionCodeByTimezone;
        }

        // Combined mode: an empty code yields to the other, equal codes are returned directly, and
        // differing codes prefer whichever is in pspRegions (MCC checked first), otherwise MCC.
        if (TextUtils.equals(regionDecidingFactor, FACTOR_MCC_AND_TIMEZONE)) {
            if (TextUtils.isEmpty(regionCodeByMCC)) {
                return regionCodeByTimezone;
            }

            if (TextUtils.isEmpty(regionCodeByTimezone)) {
                return regionCodeByMCC;
            }

            if (TextUtils.equals(regionCodeByMCC, regionCodeByTimezone)) {
                return regionCodeByMCC;
            }

            // A missing pspRegions array makes both membership checks false, so differing codes
            // resolve to MCC.
            final JSONArray supportedRegions = basicConfigs.optJSONArray("pspRegions");

            // If MCC in the supported regions, return MCC
            if (isRegionCodeInJSONArray(regionCodeByMCC, supportedRegions)) {
                return regionCodeByMCC;
            }

            // If Timezone in the supported regions, return Timezone
            if (isRegionCodeInJSONArray(regionCodeByTimezone, supportedRegions)) {
                return regionCodeByTimezone;
            }

            return regionCodeByMCC;
        } else {

            // Default mode shares the empty and equal shortcuts. For differing codes it keeps MCC
            // unless MCC is in pspRegions and the timezone code is not, e.g. MCC "HK" listed and
            // timezone "SG" unlisted gives "SG".
            if (TextUtils.isEmpty(regionCodeByMCC)) {
                return regionCodeByTimezone;
            }

            if (TextUtils.isEmpty(regionCodeByTimezone)) {
                return regionCodeByMCC;
            }

            if (TextUtils.equals(regionCodeByMCC, regionCodeByTimezone)) {
                return regionCodeByMCC;
            }

            final JSONArray supportedRegions = basicConfigs.optJSONArray("pspRegions");

            // If MCC is not in the supported regions, return MCC
            if (!isRegionCodeInJSONArray(regionCodeByMCC, supportedRegions)) {
                return regionCodeByMCC;
            }

            // If Timezone in the supported regions, return MCC
            if (isRegionCodeInJSONArray(regionCodeByTimezone, supportedRegions)) {
                return regionCodeByMCC;
            }

            return regionCodeByTimezone;
        }

    }

    /**
     * Follows the same steps as getAcceptanceMarkLogos to get a region, then returns true only if
     * availableRegions holds that exact upper-cased code; missing region, config or array gives
     * false.
     */
    public boolean isAlipayPlusSupportedRegion(Context context, String targetRegion) {
        RemoteConfigurationManager.getInstance(context).fetchConfigInWorker();
        if (TextUtils.isEmpty(targetRegion)) {
            targetRegion = getCurrentRegion(context);
        }
        if (targetRegion == null) {
            return false;
        }
        targetRegion = targetRegion.toUpperCase();

        // Handle remote config
        final JSONObject basicConfigs = RemoteConfigurationManager.getInstance(context).getBasicConfigs();
        if (basicConfigs == null) {
            return false;
        }

        final JSONArray availableRegion = basicConfigs.optJSONArray("availableRegions");
        if (availableRegion == null) {
            return false;
        }

        // If regionCode in the availableRegion, return true.
        for (int i = 0, length = availableRegion.length(); i < length; i++) {
            // optString turns non-string entries into their text form, so they only match if that
            // text equals the region.
            String regionCode = availableRegion.optString(i);
            if (TextUtils.equals(regionCode, targetRegion)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Exact, case-sensitive membership test; an empty code or a null array counts as not present.
     */
    private boolean isRegionCodeInJSONArray(String regionCode, JSONArray JSONArray) {
        if (TextUtils.isEmpty(regionCode)) {
            return false;
        }

        if (JSONArray == null) {
            return false;
        }

        // If regionCode in the array, return true.
        for (int i = 0, length = JSONArray.length(); i < length; i++) {
            String elementRegionCode = JSONArray.optString(i);
            if (TextUtils.equals(elementRegionCode, regionCode)) {
                return true;
            }
        }

        return false;
    }
}
