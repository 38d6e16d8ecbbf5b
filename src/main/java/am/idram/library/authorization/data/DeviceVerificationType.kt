/*
 * Bundles a DeviceVerificationRequestModel with its matching ConfirmPhoneModel as one immutable
 * value.
 */
package am.idram.library.authorization.data

import am.idram.library.authorization.data.request_model.DeviceVerificationRequestModel

data class DeviceVerificationType(
    val deviceVerificationRequestModel: DeviceVerificationRequestModel,
    val confirmPhoneModel: ConfirmPhoneModel
)
