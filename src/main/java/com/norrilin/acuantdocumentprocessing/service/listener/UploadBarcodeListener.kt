/*
 * Called when UploadBarcodeStringService gets a success code. Blank text arrives through onError
 * with code -2 instead.
 */
package com.norrilin.acuantdocumentprocessing.service.listener

import com.norrilin.acuantcommon.background.NorrilinListener

interface UploadBarcodeListener : NorrilinListener {
    fun barcodeUploaded()
}
