/*
 * Fixed human-readable texts for error codes. Each constant pairs with the ErrorCodes entry that
 * shares its suffix, for example ERROR_DESC_Network with ERROR_Network (-4).
 */
package com.norrilin.acuantcommon.model

object ErrorDescriptions {

    const val ERROR_DESC_InvalidCredentials = "Invalid credentials"
    const val ERROR_DESC_BlankBarcode = "Blank barcode, skipped upload."
    const val ERROR_DESC_InvalidEndpoint = "Invalid/unapproved endpoint"
    const val ERROR_DESC_Network = "Network request failed"
    const val ERROR_DESC_InvalidJson = "Invalid Json response"
    const val ERROR_DESC_CouldNotCrop = "Could not crop image"
    const val ERROR_DESC_NotEnoughMemory = "Ran out of memory"
    const val ERROR_DESC_LowResolutionImage = "Low resolution image"
    const val ERROR_DESC_Permissions = "Required permission was not granted"
    const val ERROR_DESC_SavingImage = "Error while saving an image from the camera"

    /**
     * These two pair with ERROR_CAPTURING_FACIAL (-1001) and ERROR_SETUP_FACIAL (-1003), although
     * their names carry an extra suffix.
     */
    const val ERROR_DESC_CAPTURING_FACIAL_JALLELOR = "Failed to capture during JalleLor"
    const val ERROR_DESC_SETUP_FACIAL_JALLELOR = "Failed to set up JalleLor"

    const val ERROR_DESC_FailedToLoadOcrFiles = "Failed to load ocrb.traineddata"

    const val ERROR_DESC_EChipReadError = "Error reading eChip. Connection lost to passport or incorrect key."
    const val ERROR_DESC_InvalidNfcTag = "Tag Tech list was null. Most likely means unsupported passport/not a passport"
    const val ERROR_DESC_InvalidNfcKeyFormatting = "Decryption key formatted incorrectly. Check DOB, DOE, and doc number."

    /**
     * Pairs with ERROR_UnexpectedError (-9999).
     */
    const val ERROR_DESC_UnexpectedError = "Unexpected error occurred, usually indicates a try catch caught an error that was not expected to be hit."

}
