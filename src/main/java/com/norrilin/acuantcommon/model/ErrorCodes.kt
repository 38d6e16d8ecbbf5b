/*
 * Negative integer error codes, grouped by range: general failures from -1 to -10, facial in the
 * -1000s, OCR in the -2000s, NFC in the -3000s, and -9999 as the catch-all.
 */
package com.norrilin.acuantcommon.model

object ErrorCodes {

    const val ERROR_InvalidCredentials = -1
    const val ERROR_BlankBarcode = -2
    const val ERROR_InvalidEndpoint = -3
    const val ERROR_Network = -4
    const val ERROR_InvalidJson = -5
    const val ERROR_CouldNotCrop = -6
    const val ERROR_NotEnoughMemory = -7
    const val ERROR_LowResolutionImage = -8
    const val ERROR_Permissions = -9
    const val ERROR_SavingImage = -10

    /**
     * There is no -1002 in this group.
     */
    const val ERROR_CAPTURING_FACIAL = -1001
    const val ERROR_SETUP_FACIAL = -1003

    const val ERROR_FailedToLoadOcrFiles = -2001

    const val ERROR_EChipReadError = -3001
    const val ERROR_InvalidNfcTag = -3002
    const val ERROR_InvalidNfcKeyFormatting = -3003

    const val ERROR_UnexpectedError = -9999

}
