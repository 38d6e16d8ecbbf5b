/*
 * Resizes the selfie and both document images, then sends them with the document number, account
 * id and bvnValue through the authorization manager in the reference cell. The activity's
 * startingWith value decides which images go into the request. Each resize is awaited before the
 * next one starts, so the three run one after another. The progress dialog closes before encoding
 * and sending begin.
 */
package am.imwallet.android.iddetectionnew

import am.imwallet.android.api.AuthorizationManager
import am.imwallet.android.util.Helper

import android.graphics.Bitmap

import kotlin.jvm.internal.Ref

internal suspend fun uploadIdentificationImages(
    activity: IdDetectionMainActivity,
    frontImage: Bitmap?,
    backImage: Bitmap?,
    authorizationRef: Ref.ObjectRef<*>,
    documentNumber: String,
    userAccountId: Ref.ObjectRef<*>,
    bvnValue: String
) {
    val selfieBm = activity.resizeBitmapAsync(activity.capturedSelfieImage).await()

    val frontBm = activity.resizeBitmapAsync(frontImage).await()

    // The back image is resized even for passports, where it is never sent.
    val backBm = activity.resizeBitmapAsync(backImage).await()

    val finalizedSelfieBm = selfieBm
    val finalizedFrontBm = frontBm
    val finalizedBackBm = backBm

    activity.dismissProgressDialog()
    val startingWith = activity.startingWith
    // "passport" sends only the front side, "id_card" sends front and back, and any other value
    // uploads nothing.
    if ("passport" == startingWith) {
        // If the reference does not hold an AuthorizationManager, nothing is sent and the function
        // returns without any message.
        val authorizationManager = authorizationRef.element as? AuthorizationManager
        if (authorizationManager != null) {
            // An element that is not a String becomes a null account id.
            val accountId = userAccountId.element as? String
            val selfieBase64 = activity.getImage64(activity.bitmapToByteArray(finalizedSelfieBm))
            val frontBase64 = activity.getImage64(activity.bitmapToByteArray(finalizedFrontBm))
            // The passport branch passes an empty string in the back-image slot.
            authorizationManager.userIdentification(
                documentNumber,
                accountId,
                selfieBase64,
                frontBase64,
                "",
                bvnValue,
                Helper.getAuthToken(activity)
            )
        }
    } else if ("id_card" == startingWith) {
        val authorizationManager = authorizationRef.element as? AuthorizationManager
        if (authorizationManager != null) {
            val accountId = userAccountId.element as? String
            val selfieBase64 = activity.getImage64(activity.bitmapToByteArray(finalizedSelfieBm))
            val frontBase64 = activity.getImage64(activity.bitmapToByteArray(finalizedFrontBm))
            // Both sides are encoded from the resized bitmaps, not from the originals passed in.
            val backBase64 = activity.getImage64(activity.bitmapToByteArray(finalizedBackBm))
            authorizationManager.userIdentification(
                documentNumber,
                accountId,
                selfieBase64,
                frontBase64,
                backBase64,
                bvnValue,
                Helper.getAuthToken(activity)
            )
        }
    }
}
