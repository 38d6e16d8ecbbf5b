/*
 * Holds one response record that Gson fills from JSON keys, and carries it between Android
 * components as a Parcelable. The Parcel constructor reads fields in exactly the order and types
 * that writeToParcel writes them, so the two methods define one shared wire format. Money-like
 * values (amount, debt, debt rest, min, max) are kept as the raw strings from the response. The
 * double getters parse them on each call, stripping commas and returning 0 when the text is null
 * or not a number.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import am.idram.library.payment_screen.data.responce_model.CommissionModel;

public class SearchFinePaymentResponseModel implements Parcelable {
    @SerializedName("CustomerName")
    private String customerName;
    @SerializedName("ActNum")
    private String actNumber;
    @SerializedName("PinCode")
    private String pinCode;
    @SerializedName("Number")
    private String number;
    @SerializedName("VehicleNumber")
    private String vehicleNumber;
    @SerializedName("DebtAmountRest")
    private String debtAmountRest;
    @SerializedName("DebtAmount")
    private String debtAmount;
    @SerializedName("Amount")
    private String amount;
    @SerializedName("ServiceId")
    private int serviceId;
    @SerializedName("Commission")
    private List<CommissionModel> commission;
    @SerializedName("AmountRange")
    private AmountRangeModel amountRange;
    @SerializedName("MIN_AMOUNT")
    private String minAmount;
    @SerializedName("MAX_AMOUNT")
    private String maxAmount;
    @SerializedName("StepRating")
    private StepRatingModel stepRatingModel;

    /**
     * Rebuilds the object from a Parcel written by writeToParcel: eight strings, the int service
     * id, a typed list, a parcelable, two strings, then a parcelable. Changing the order or a type
     * on one side without the other shifts every later field.
     */
    protected SearchFinePaymentResponseModel(Parcel in) {
        customerName = in.readString();
        actNumber = in.readString();
        pinCode = in.readString();
        number = in.readString();
        vehicleNumber = in.readString();
        debtAmountRest = in.readString();
        debtAmount = in.readString();
        amount = in.readString();
        serviceId = in.readInt();
        // CommissionModel.CREATOR builds each element; if a null list was written,
        // createTypedArrayList gives null back, so commission may be null after unparceling.
        commission = in.createTypedArrayList(CommissionModel.CREATOR);
        // The class loader lets readParcelable find AmountRangeModel's CREATOR; a null written by
        // writeParcelable reads back as null.
        amountRange = in.readParcelable(AmountRangeModel.class.getClassLoader());
        minAmount = in.readString();
        maxAmount = in.readString();
        stepRatingModel = in.readParcelable(StepRatingModel.class.getClassLoader());
    }

    /**
     * The Parcelable machinery looks up this static CREATOR to rebuild single instances and to
     * allocate typed arrays.
     */
    public static final Creator<SearchFinePaymentResponseModel> CREATOR = new Creator<SearchFinePaymentResponseModel>() {
        @Override
        public SearchFinePaymentResponseModel createFromParcel(Parcel in) {
            return new SearchFinePaymentResponseModel(in);
        }

        @Override
        public SearchFinePaymentResponseModel[] newArray(int size) {
            return new SearchFinePaymentResponseModel[size];
        }
    };

    public String getActNumber() {
        return actNumber;
    }

    /**
     * Commas are removed before parsing, so "1,500.50" becomes 1500.5. A null field throws
     * NullPointerException at replace, and text such as "abc" throws NumberFormatException; both
     * return 0, so a missing amount and a real zero look the same to callers.
     */
    public double getAmount() {
        try{
            return Double.parseDouble(amount.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e){
            return 0;
        }
    }

    public AmountRangeModel getAmountRange() {
        return amountRange;
    }

    public List<CommissionModel> getCommission() {
        return commission;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Same comma-stripping parse as getAmount: "12,000" gives 12000.0, and null or unparsable text
     * gives 0.
     */
    public double getDebtAmount() {
        try{
            return Double.parseDouble(debtAmount.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e){
            return 0;
        }
    }

    public double getDebtAmountRest() {
        try{
            return Double.parseDouble(debtAmountRest.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e){
            return 0;
        }
    }

    /**
     * Parsed from the MAX_AMOUNT string; when the server sends nothing here the result is 0, which
     * callers may see as a zero upper bound.
     */
    public double getMaxAmount() {
        try{
            return Double.parseDouble(maxAmount.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e){
            return 0;
        }
    }

    public double getMinAmount() {
        try{
            return Double.parseDouble(minAmount.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e){
            return 0;
        }
    }

    public String getNumber() {
        return number;
    }

    public String getPinCode() {
        return pinCode;
    }

    public int getServiceId() {
        return serviceId;
    }

    public StepRatingModel getStepRatingModel() {
        return stepRatingModel;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setActNumber(String actNumber) {
        this.actNumber = actNumber;
    }

    /**
     * Stores the text unchanged; it is only checked when getAmount parses it.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountRange(AmountRangeModel amountRange) {
        this.amountRange = amountRange;
    }

    public void setCommission(List<CommissionModel> commission) {
        this.commission = commission;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDebtAmount(String debtAmount) {
        this.debtAmount = debtAmount;
    }

    public void setDebtAmountRest(String debtAmountRest) {
        this.debtAmountRest = debtAmountRest;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerName);
        dest.writeString(actNumber);
        dest.writeString(pinCode);
        dest.writeString(number);
        dest.writeString(vehicleNumber);
        dest.writeString(debtAmountRest);
        dest.writeString(debtAmount);
        dest.writeString(amount);
        dest.writeInt(serviceId);
        // writeTypedList records the list size (or a null marker) and then each element, which
        // createTypedArrayList in the constructor expects.
        dest.writeTypedList(commission);
        dest.writeParcelable(amountRange, flags);
        dest.writeString(minAmount);
        dest.writeString(maxAmount);
        dest.writeParcelable(stepRatingModel, flags);
    }
}
