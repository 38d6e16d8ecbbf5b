// Stand-in for the document-capture SDK's region rectangle
// (com.norrilin.acuantdocumentprocessing.documentresultmodel.Rectangle, outside code the tree lacks), written from
// DocumentDataField and DocumentRegion, which read it from the server's JSON with Gson. Plain data.
package com.norrilin.acuantdocumentprocessing.documentresultmodel

import com.google.gson.annotations.SerializedName

class Rectangle {
    @SerializedName("X")
    val x: Int = 0

    @SerializedName("Y")
    val y: Int = 0

    @SerializedName("Width")
    val width: Int = 0

    @SerializedName("Height")
    val height: Int = 0
}
