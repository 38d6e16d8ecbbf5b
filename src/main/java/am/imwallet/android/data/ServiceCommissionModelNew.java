/*
 * Holds a commission response with a nested amount range, operation code and description, service
 * id and step rating, bound by Gson from JSON keys. Unlike the plain long fields in similar
 * models, opCode and serviceId are nullable Longs. The parcel format therefore writes a presence
 * byte before each of them, and the constructor and writeToParcel must agree on that layout.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import am.idram.library.payment_screen.data.responce_model.CommissionModel;

public class ServiceCommissionModelNew implements Parcelable
{

    @SerializedName("Commission")
    @Expose
    private List<CommissionModel> commission = null;
    @SerializedName("AmountRange")
    @Expose
    private AmountRange amountRange;
    @SerializedName("OpCode")
    @Expose
    private Long opCode;
    @SerializedName("OpDesc")
    @Expose
    private String opDesc;
    @SerializedName("ServiceId")
    @Expose
    private Long serviceId;
    @SerializedName("StepRating")
    private StepRatingModel stepRatingModel;

    protected ServiceCommissionModelNew(Parcel in) {
        commission = in.createTypedArrayList(CommissionModel.CREATOR);
        amountRange = in.readParcelable(AmountRange.class.getClassLoader());
        // A single byte flags whether a Long follows: 0 means null and no value is read; any other
        // byte means the next long is the value. readLong alone cannot express null.
        if (in.readByte() == 0) {
            opCode = null;
        } else {
            opCode = in.readLong();
        }
        opDesc = in.readString();
        // Same presence-byte scheme as opCode, read after opDesc to match the write order.
        if (in.readByte() == 0) {
            serviceId = null;
        } else {
            serviceId = in.readLong();
        }
        stepRatingModel = in.readParcelable(StepRatingModel.class.getClassLoader());
    }

    public static final Creator<ServiceCommissionModelNew> CREATOR = new Creator<ServiceCommissionModelNew>() {
        @Override
        public ServiceCommissionModelNew createFromParcel(Parcel in) {
            return new ServiceCommissionModelNew(in);
        }

        @Override
        public ServiceCommissionModelNew[] newArray(int size) {
            return new ServiceCommissionModelNew[size];
        }
    };

    public AmountRange getAmountRange() {
        return amountRange;
    }

    public List<CommissionModel> getCommission() {
        return commission;
    }

    public Long getOpCode() {
        return opCode;
    }

    public String getOpDesc() {
        return opDesc;
    }

    public Long getServiceId() {
        return serviceId;
    }

    public StepRatingModel getStepRatingModel() {
        return stepRatingModel;
    }

    public void setAmountRange(AmountRange amountRange) {
        this.amountRange = amountRange;
    }

    public void setCommission(List<CommissionModel> commission) {
        this.commission = commission;
    }

    public void setOpCode(Long opCode) {
        this.opCode = opCode;
    }

    public void setOpDesc(String opDesc) {
        this.opDesc = opDesc;
    }

    public void setServiceId(Long serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(commission);
        dest.writeParcelable(amountRange, flags);
        // Writes byte 0 alone for null, or byte 1 then the long; for example, opCode 42 becomes 1
        // followed by 42.
        if (opCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(opCode);
        }
        dest.writeString(opDesc);
        // serviceId uses the same flag-then-value layout, so the constructor can restore a null id
        // as null instead of 0.
        if (serviceId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(serviceId);
        }
        dest.writeParcelable(stepRatingModel, flags);
    }
}
