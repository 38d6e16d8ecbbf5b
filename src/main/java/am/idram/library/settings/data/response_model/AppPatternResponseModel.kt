/*
 * Wraps a service reply of patterns: the pattern list plus the operation code, description and
 * service id, visible only inside this module.
 */
package am.idram.library.settings.data.response_model

import com.google.gson.annotations.SerializedName

internal data class AppPatternResponseModel(
    @SerializedName("Patterns")
    val patternList: List<AppPatternModel>,
    @SerializedName("OpCode")
    val opCode: String,
    @SerializedName("OpDesc")
    val opDesc: String,
    @SerializedName("ServiceId")
    val serviceId: String
)
