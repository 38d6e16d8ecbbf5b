/*
 * Pairs a light code and a side code, which getLight and getSide map on each call. Unlike the
 * sibling models, it has a public constructor and public setters.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel

import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.DocumentSide
import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.LightSource
import com.google.gson.annotations.SerializedName

class DocumentImageType {
    @SerializedName("Light")
    var unparsedLight = 0

    fun getLight(): LightSource? {
        return LightSource.getByValue(unparsedLight)
    }

    @SerializedName("Side")
    var unparsedSide = 0

    fun getSide(): DocumentSide? {
        return DocumentSide.getByValue(unparsedSide)
    }
}
