/*
 * Reads notes_<serviceId>.json from the app assets as a JSON array of strings and returns it as a
 * list.
 */
package am.imwallet.android.paymentmanagment

import android.app.Activity
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

fun notesSuggestionList(context: Activity, serviceId: Int): List<String> {
    val lst: MutableList<String> = ArrayList()
    try {
        val `is` = context.assets.open("notes_$serviceId.json")

        val reader = BufferedReader(InputStreamReader(`is`))
        val gson = Gson()
        // use closes the reader even when parsing throws.
        val lstRes = reader.use { gson.fromJson(it, Array<String>::class.java) }
        return lstRes.toMutableList()

    } catch (e: IOException) {
        // A missing or unreadable asset gives a one-item list holding an empty string, not an
        // empty list.
        lst.add("")
        e.printStackTrace()
    }
    return lst
}
