package am.imwallet.android.partners.data

/**
 * The photo gallery reads back the ImageModel list the details screen puts in its intent.
 */
typealias ImageDetailsModel = ImageModel
