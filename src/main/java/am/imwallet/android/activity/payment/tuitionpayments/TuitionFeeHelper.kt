/*
 * Two Context helpers: one reads a JSON asset and returns the TuitionTypeModel stored under a type
 * id, or null when the asset can't be read or lacks that key; the other looks up a string resource
 * by name, giving an empty string on failure.
 */
package am.imwallet.android.activity.payment.tuitionpayments

import android.content.Context

import com.google.gson.Gson

import java.io.IOException

import org.json.JSONObject

fun Context.getFieldListByType(tuitionType: Int?, jsonName: String = "tuition_fields.json"): TuitionTypeModel? {
    val genre: String? = try {
        assets.open(jsonName).bufferedReader().use {
            it.readText()
        }
    } catch (ioException: IOException) {
        null
    }

    if (genre != null) {
        val jsonObj = JSONObject(genre)

        // The key is the id as text, e.g. 3 gives "3" and a null id gives "null".
        if (!jsonObj.isNull("$tuitionType")) {
            val item = jsonObj.getString("$tuitionType")
            return Gson().fromJson(item, TuitionTypeModel::class.java)
        }
    }

    return null
}



/**
 * An unknown name gives identifier 0, whose lookup throws and is caught.
 */
fun Context.getStringByIdName(idName: String?): String = try {
    resources.getString(resources.getIdentifier(idName, "string", packageName))
} catch (e: Exception) {
    ""
}
