// Stand-in for the service-desk SDK's Room type converter (com.zenviren.pyrusservicedesk.sdk.Converter, an outside
// SDK whose class the tree lacks), written from CommandsDao_Impl and SearchDao_Impl: commands_table keeps
// extra_fields as JSON text.
package com.zenviren.pyrusservicedesk.sdk

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class Converter {

    private val adapter: JsonAdapter<Map<String, String>> = Moshi.Builder().build().adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
    )

    @TypeConverter
    fun fromMapToString(map: Map<String, String>?): String? = map?.let { adapter.toJson(it) }

    @TypeConverter
    fun fromStringToMap(value: String?): Map<String, String>? = value?.let { adapter.fromJson(it) }
}
