/*
 * Called by UploadImageService on success, before it sets that side's uploaded flag.
 */
package com.norrilin.acuantdocumentprocessing.service.listener

import com.norrilin.acuantcommon.background.NorrilinListener

interface UploadImageListener : NorrilinListener {
    fun imageUploaded()
}
