// Stand-in for the service-desk SDK's FileData (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from the ticket FeatureReducer: the file an attachment preview opens.
package com.zenviren.pyrusservicedesk._ref.data

import android.net.Uri

data class FileData(
    val fileName: String,
    val bytesSize: Int,
    val uri: Uri,
    val isLocal: Boolean,
)
