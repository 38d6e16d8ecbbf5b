/*
 * Holds one partner's details as parsed from JSON by Gson, with each property bound to its key
 * through @SerializedName, including nested branches, images, rocket-line percents and an optional
 * category. Only images is a var, so callers can replace that list after parsing while every other
 * value stays fixed. As a data class, equality, hashing and copy cover all of its properties.
 */
package am.imwallet.android.partners.data

import com.google.gson.annotations.SerializedName

/**
 * The annotations, not the property names, decide which JSON key fills each property, so a
 * property can be renamed safely only if its annotation keeps the key. Gson fills deals, typed
 * List<Any>, with its own default types, for example maps for objects and Double for numbers. A
 * property typed non-null can still end up null if its key is missing from the JSON, because Gson
 * can build the object without running this constructor.
 */
data class PartnerDetailsModel(
    @SerializedName("address")
    val address: String,
    @SerializedName("alwaysOpen")
    val alwaysOpen: Boolean,
    @SerializedName("barCodePayment")
    val barCodePayment: Boolean,
    @SerializedName("branchLocations")
    val branchLocations: String,
    @SerializedName("branches")
    val branches: List<BranchesModel>,
    @SerializedName("cashback")
    val cashback: String,
    @SerializedName("category")
    val category: Category?,
    @SerializedName("categoryId")
    val categoryId: Int,
    @SerializedName("closeTime")
    val closeTime: String,
    @SerializedName("commingSoon")
    val commingSoon: Boolean,
    @SerializedName("deal")
    val deal: String,
    @SerializedName("deals")
    val deals: List<Any>,
    @SerializedName("description")
    val description: String,
    @SerializedName("distance")
    val distance: String,
    @SerializedName("faceBookUrl")
    val faceBookUrl: String,
    @SerializedName("hasRocketLine")
    val hasRocketLine: Boolean,
    @SerializedName("hasTip")
    val hasTip: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("images")
    var images: List<ImageModel>,
    @SerializedName("instagramUrl")
    val instagramUrl: String,
    @SerializedName("isNew")
    val isNew: Boolean,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double,
    @SerializedName("logoUrl")
    val logoUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("nfcPayement")
    val nfcPayement: Boolean,
    @SerializedName("onlyPayment")
    val onlyPayment: Boolean,
    @SerializedName("openTime")
    val openTime: String,
    @SerializedName("pageUrl")
    val pageUrl: String,
    @SerializedName("partnerType")
    val partnerType: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("providesBonus")
    val providesBonus: Boolean,
    @SerializedName("providesCashback")
    val providesCashback: Boolean,
    @SerializedName("providesFuelCard")
    val providesFuelCard: Boolean,
    @SerializedName("providesGiftCard")
    val providesGiftCard: Boolean,
    @SerializedName("qrPayment")
    val qrPayment: Boolean,
    @SerializedName("rateCount")
    val rateCount: Int,
    @SerializedName("rating")
    val rating: Float,
    @SerializedName("rocketLinePercents")
    val rocketLinePercents: List<RocketLineModel>,
    @SerializedName("siteUrl")
    val siteUrl: String,
    @SerializedName("thematicId")
    val thematicId: String
)
