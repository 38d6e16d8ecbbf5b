/*
 * Carries a vehicle's brand, model, VIN, engine, fuel and color details as Gson maps them from
 * capitalized JSON keys.
 */
package am.idram.library.group.data.response_model

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable and default to null, so missing keys stay null; IssueDate and
 * VehicleTypeId are read as integers, VehicleType as text.
 */
data class VehicleDetails(
    @SerializedName("Brand")
    var vehicleBrand: String? = null,

    @SerializedName("Model")
    val vehicleModel: String? = null,


    @SerializedName("BrandIcon")
    var vehicleBrandIcon: String? = null,

    @SerializedName("IssueDate")
    var vehicleIssueDate: Int? = null,

    @SerializedName("VIN")
    var vehicleVin: String? = null,

    @SerializedName("EngineHorsePower")
    var engineHorsePower: Int? = null,

    @SerializedName("EngineType")
    var vehicleEngineType: String? = null,

    @SerializedName("FuelType")
    var vehicleFuelType: String? = null,

    @SerializedName("Color")
    var vehicleColor: String? = null,

    @SerializedName("VehicleType")
    var vehicleType: String? = null,

    @SerializedName("VehicleTypeId")
    var vehicleTypeId: Int? = null
)
