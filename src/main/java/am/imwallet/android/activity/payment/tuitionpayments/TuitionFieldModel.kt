/*
 * Holds one input field of a tuition payment form, filled by Gson from the snake_case JSON keys
 * and passed between Android components as a Parcelable. writeToParcel stores the twelve
 * properties in declaration order, and CREATOR rebuilds the object through the Parcel constructor,
 * which reads them back in that same order. The booleans travel as single bytes, and the nullable
 * strings go through writeString/readString.
 */
package am.imwallet.android.activity.payment.tuitionpayments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TuitionFieldModel(
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("payment_order_id")
    val paymentOrderId: Int,
    @SerializedName("placeholder_key")
    var placeholder: String?,
    @SerializedName("save_key")
    val saveKey: String?,
    @SerializedName("input_type")
    val inputType: Int,
    @SerializedName("validation_type")
    val validationType: Int,
    @SerializedName("validation_type_value")
    val validationTypeValue: Int,
    @SerializedName("validation_error_message_key")
    val validationErrorMessage: String?,
    @SerializedName("input_prefix")
    val inputPrefix: String?,
    @SerializedName("is_required")
    val isRequired: Boolean,
    @SerializedName("is_autofill")
    val isAutoFill: Boolean,
    @SerializedName("autofill_type")
    val autoFillType: Int
) : Parcelable {
    /**
     * Parcel reads are positional, so this order must match writeToParcel exactly. Reordering or
     * adding a value on only one side shifts every later read onto the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(orderId)
        parcel.writeInt(paymentOrderId)
        parcel.writeString(placeholder)
        parcel.writeString(saveKey)
        parcel.writeInt(inputType)
        parcel.writeInt(validationType)
        parcel.writeInt(validationTypeValue)
        parcel.writeString(validationErrorMessage)
        parcel.writeString(inputPrefix)
        // Each boolean is written as the byte 1 or 0. The constructor turns any nonzero byte back
        // into true.
        parcel.writeByte(if (isRequired) 1 else 0)
        parcel.writeByte(if (isAutoFill) 1 else 0)
        parcel.writeInt(autoFillType)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, which this named companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<TuitionFieldModel> {
        override fun createFromParcel(parcel: Parcel): TuitionFieldModel {
            return TuitionFieldModel(parcel)
        }

        override fun newArray(size: Int): Array<TuitionFieldModel?> {
            return arrayOfNulls(size)
        }
    }

}
