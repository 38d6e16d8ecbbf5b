/*
 * Reads JSON files from the app's assets through Context extensions and turns them into a typed
 * list, a model built from a top-level array or object, or a single string field. Each call opens
 * its asset, reads it through a reader closed by use, and parses it, with no state shared between
 * calls.
 */
package am.idram.library.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import org.json.JSONArray
import org.json.JSONObject

/**
 * If opening or reading the asset throws an IOException, the stack trace is printed and the empty
 * list is returned.
 */
inline fun <reified T : Any> Context.getJsonArray(jsonName: String = ""): MutableList<T> {
    var list: MutableList<T> = mutableListOf()
    try {
        var inputStream: InputStream = assets.open(jsonName)
        var bufferReader=BufferedReader(InputStreamReader(inputStream))

        // The anonymous TypeToken subclass keeps the reified T in its generic supertype, so Gson
        // knows the element type of the list.
        var type= object: TypeToken<MutableList<T>>(){}.type

        list = bufferReader.use { Gson().fromJson<List<T>>(it,type).toMutableList() }
        return list
    } catch (ex: IOException) {
        ex.printStackTrace()
        return list
    }
}

fun <T> Context.getModelFromJson(type: Class<T>,jsonName: String = ""): T? {
    var json: String? = null
    var result: T? = null
    return try {
        var inputStream = assets.open(jsonName)
        json = inputStream.bufferedReader().use { bufferedReader -> bufferedReader.readText() }
        // The asset must hold a top-level JSON array, which org.json parses and turns back into
        // text before Gson maps it onto type.
        val arr = JSONArray(json)
        result = Gson().fromJson(arr.toString(), type)
        result
    } catch (ex: IOException) {
        return result
    }
}

fun <T> Context.getModelFromJsonAsObject(type: Class<T>,jsonName: String = ""): T? {
    var json: String? = null
    var result: T? = null
    return try {
        var inputStream = assets.open(jsonName)
        json = inputStream.bufferedReader().use { bufferedReader -> bufferedReader.readText() }
        val arr = JSONObject(json)
        result = Gson().fromJson(arr.toString(), type)
        result
    } catch (ex: IOException) {
        return result
    }
}

fun <T> Context.getModelFromJsonAsObjectFromCommon(type: Class<T>,jsonName: String = ""): T? {
    var json: String? = null
    var result: T? = null
    return try {
        // Works like the object reader above, but looks the name up inside the
        // common-json-resources asset folder.
        var inputStream = assets.open("common-json-resources/$jsonName")
        json = inputStream.bufferedReader().use { bufferedReader -> bufferedReader.readText() }
        val arr = JSONObject(json)
        result = Gson().fromJson(arr.toString(), type)
        result
    } catch (ex: IOException) {
        return result
    }
}

fun Context.getStringValueFromJSon(jsonName: String,key: String): String {
    var json: String? = null
    var value=""
    // Nothing is caught here, so an IOException from opening the asset reaches the caller.
    var inputStream = assets.open(jsonName)
    json = inputStream.bufferedReader().use { bufferedReader -> bufferedReader.readText() }
    val arr = JSONObject(json)
    // A missing key yields an empty string, not a JSONException from getString.
    if(arr.has(key)) {
        value = arr.getString(key)
    }
    return value
}
