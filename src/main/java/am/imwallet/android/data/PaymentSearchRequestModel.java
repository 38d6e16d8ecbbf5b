/*
 * Request model for a payment search. Gson serializes it under the keys ServiceId, GasBranchId,
 * CustomerId and Phone, and it also implements Parcelable so it can travel between Android
 * components. The parcel methods write and read the four fields in the same order.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentSearchRequestModel implements Parcelable {

    /**
     * Primitive int, so it defaults to 0 and is always present in the JSON, even when never set.
     */
    @SerializedName("ServiceId")
    private int serviceId;

    /**
     * A boxed Integer, so it can be null. By default Gson leaves a null out of the request body.
     */
    @SerializedName("GasBranchId")
    private Integer gasBranchId;

    @SerializedName("CustomerId")
    private String customerId;

    @SerializedName("Phone")
    private String phone;

    public PaymentSearchRequestModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Integer getGasBranchId() {
        return gasBranchId;
    }

    public String getPhone() {
        return phone;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setGasBranchId(Integer gasBranchId) {
        this.gasBranchId = gasBranchId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.serviceId);
        // writeValue records a type marker with the value, so a null gasBranchId survives the
        // parcel round trip. A plain writeInt could not carry the null.
        dest.writeValue(this.gasBranchId);
        dest.writeString(this.customerId);
        dest.writeString(this.phone);
    }

    /**
     * Reads in the same order writeToParcel writes. The Integer cast relies on the value written
     * by writeValue being an Integer or null.
     */
    protected PaymentSearchRequestModel(Parcel in) {
        this.serviceId = in.readInt();
        this.gasBranchId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.customerId = in.readString();
        this.phone = in.readString();
    }

    public static final Parcelable.Creator<PaymentSearchRequestModel> CREATOR = new Parcelable.Creator<PaymentSearchRequestModel>() {
        @Override
        public PaymentSearchRequestModel createFromParcel(Parcel source) {
            return new PaymentSearchRequestModel(source);
        }

        @Override
        public PaymentSearchRequestModel[] newArray(int size) {
            return new PaymentSearchRequestModel[size];
        }
    };
}
