/*
 * Describes one captured image parsed by Gson: resolution, quality metrics, flags, MIME type and
 * URI. Light and side are kept as integer codes that getLight and getSide translate.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel

import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.DocumentSide
import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.LightSource
import com.google.gson.annotations.SerializedName

class DocumentImage private constructor() {
    @SerializedName("Id")
    val id: String = ""

    @SerializedName("GlareMetric")
    var glareMetric: Int? = null
        private set

    @SerializedName("HorizontalResolution")
    var horizontalResolution = 0
        private set

    @SerializedName("IsCropped")
    var isCropped: Boolean? = null
        private set

    @SerializedName("IsTampered")
    var isTampered: Boolean? = null
        private set

    @SerializedName("MimeType")
    var mimeType: String? = null
        private set

    @SerializedName("SharpnessMetric")
    var sharpnessMetric: Int? = null
        private set

    @SerializedName("Uri")
    var uri: String? = null
        private set

    @SerializedName("VerticalResolution")
    var verticalResolution = 0
        private set

    /**
     * Both raw codes default to 0 when their key is absent.
     */
    @SerializedName("Light")
    var unparsedLight = 0
        private set

    @SerializedName("Side")
    var unparsedSide = 0
        private set

    fun getLight(): LightSource? {
        return LightSource.getByValue(unparsedLight)
    }

    fun getSide(): DocumentSide? {
        return DocumentSide.getByValue(unparsedSide)
    }
}
