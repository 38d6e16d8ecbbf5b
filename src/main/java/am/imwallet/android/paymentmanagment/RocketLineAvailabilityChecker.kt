/*
 * Decides from a JSON response whether the InstallmentLimits object holds any rocket line dates.
 */
package am.imwallet.android.paymentmanagment

import am.imwallet.android.data.RocketLineData
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class RocketLineAvailabilityChecker {
    fun getRocketLineAvailability(response: String): Boolean {
        val gson = Gson()
        val jobj = gson.fromJson(response, JsonObject::class.java)
        val obj: JsonElement? = jobj?.getAsJsonObject("InstallmentLimits")

        // An absent key gives false. Otherwise the object is parsed into RocketLineData and its
        // date list must be non-empty.
        return obj != null && !gson.fromJson(obj.toString(), RocketLineData::class.java).rocketLineDates.isEmpty()
    }
}
