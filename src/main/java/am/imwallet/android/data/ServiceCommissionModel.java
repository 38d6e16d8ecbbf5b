/*
 * Carries the commission tiers, amount limits, service id and step rating that Gson binds from
 * upper-case JSON keys, with the limits already numeric as doubles. It is Parcelable:
 * writeToParcel and the Parcel constructor share one fixed field order, so both must change
 * together.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import am.idram.library.payment_screen.data.responce_model.CommissionModel;

public class ServiceCommissionModel implements Parcelable {
    @SerializedName("COMMISSION")
    private List<CommissionModel> commission;
    @SerializedName("MIN_AMOUNT")
    private double minAmount;
    @SerializedName("MAX_AMOUNT")
    private double maxAmount;
    @SerializedName("SERVICE_ID")
    private int serviceId;
    @SerializedName("StepRating")
    private StepRatingModel stepRatingModel;

    /**
     * No-argument constructor, so code can create an instance and fill it through the setters, and
     * Gson can instantiate it with field initializers run.
     */
    public ServiceCommissionModel() {
    }

    /**
     * Reads a typed list, two doubles, an int and a parcelable, mirroring writeToParcel; any
     * mismatch misaligns everything after it.
     */
    protected ServiceCommissionModel(Parcel in) {
        commission = in.createTypedArrayList(CommissionModel.CREATOR);
        minAmount = in.readDouble();
        maxAmount = in.readDouble();
        serviceId = in.readInt();
        stepRatingModel = in.readParcelable(StepRatingModel.class.getClassLoader());
    }

    public static final Creator<ServiceCommissionModel> CREATOR = new Creator<ServiceCommissionModel>() {
        @Override
        public ServiceCommissionModel createFromParcel(Parcel in) {
            return new ServiceCommissionModel(in);
        }

        @Override
        public ServiceCommissionModel[] newArray(int size) {
            return new ServiceCommissionModel[size];
        }
    };

    public List<CommissionModel> getCommission() {
        return commission;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public int getServiceId() {
        return serviceId;
    }

    /**
     * stepRatingModel has no setter, so it is set only by JSON binding or by unparceling.
     */
    public StepRatingModel getStepRatingModel() {
        return stepRatingModel;
    }

    public void setCommission(List<CommissionModel> commission) {
        this.commission = commission;
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the order the Parcel constructor reads: commission list, min, max, service id,
        // step rating.
        dest.writeTypedList(commission);
        dest.writeDouble(minAmount);
        dest.writeDouble(maxAmount);
        dest.writeInt(serviceId);
        dest.writeParcelable(stepRatingModel, flags);
    }
}
