// Stand-in for com.rizzi.bouquet (ResourceType), which no registry serves: where the PDF to show
// comes from, written from the app's calls.
package com.rizzi.bouquet

import android.net.Uri

sealed class ResourceType {
    /** A PDF the ContentResolver can open (a file:// or content:// Uri). */
    data class Local(val uri: Uri) : ResourceType()
}
