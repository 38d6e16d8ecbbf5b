/*
 * Context extensions that look up a drawable by its resource name and load the service catalogue
 * from the other_services.json asset. getOtherServiceById is built on getOtherServicesList and
 * rereads and reparses the asset on every call.
 */
package am.imwallet.android.activity.payment.other

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import org.json.JSONObject

/**
 * getIdentifier returns 0 for an unknown name. Loading id 0 throws Resources.NotFoundException,
 * which is caught here, so the result is null.
 */
fun Context.getDrawableByIdName(idName: String?): Drawable? {
    try {
        val resources: Resources = resources
        val resId = resources.getIdentifier(idName, "drawable", packageName)
        return ContextCompat.getDrawable(this, resId)
    } catch (e: Exception) {
        print(e.localizedMessage)
    }
    return null
}

/**
 * Returns the first match in orderId order. It is null when the asset cannot be read or when no
 * entry has that id.
 */
fun Context.getOtherServiceById(serviceId: Int): OtherServiceModel? {
    return getOtherServicesList()?.firstOrNull { it.serviceId == serviceId }
}

fun Context.getOtherServicesList(): List<OtherServiceModel>? {
    var json: String? = null
    try {
        json = this.assets.open("other_services.json").bufferedReader().use { it.readText() }
    } catch (ex: IOException) {
        return null
    }

    json?.let {
        var jsonObject = JSONObject(json)
        val jsonArray = jsonObject.getJSONArray("services")

        val sType = object : TypeToken<List<OtherServiceModel>>() {}.type
        val list = Gson().fromJson<List<OtherServiceModel>>(jsonArray.toString(), sType)
        // Kotlin's sortedBy is stable, so entries with equal orderId keep their file order. For
        // example, orderIds 3, 1, 1 come out as the two 1s in file order, then 3.
        return list.sortedBy { otherServiceModel ->
            otherServiceModel.orderId
        }
    }
    return null
}
