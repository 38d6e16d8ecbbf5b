/*
 * Describes one extracted data field parsed by Gson: its value, a reliability number, a region
 * rectangle and a region reference string, plus a raw DataSource code mapped by getDataSource.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel

import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.DocumentDataSource
import com.google.gson.annotations.SerializedName

class DocumentDataField private constructor() {
    @SerializedName("Id")
    val id: String = ""

    @SerializedName("Description")
    var description: String? = null
        private set

    @SerializedName("IsImage")
    var isImage: Boolean = false
        private set

    @SerializedName("Key")
    var key: String? = null
        private set

    @SerializedName("Name")
    var name: String? = null
        private set

    @SerializedName("RegionOfInterest")
    val regionOfInterest = Rectangle()

    @SerializedName("RegionReference")
    val regionReference: String = ""

    @SerializedName("Reliability")
    var reliability: Double = 0.toDouble()
        private set

    @SerializedName("Type")
    var type: String? = null
        private set

    @SerializedName("DataSource")
    var unparsedDataSource: Int = 0
        private set

    @SerializedName("Value")
    var value: String? = null
        private set

    /**
     * Looks up the raw code on each call; the result may be null.
     */
    fun getDataSource(): DocumentDataSource? {
        return DocumentDataSource.getByValue(unparsedDataSource)
    }
}
