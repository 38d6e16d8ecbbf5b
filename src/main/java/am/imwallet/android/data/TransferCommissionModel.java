/*
 * Holds a transfer quote that Gson fills from JSON: first, last and Patr names in three language
 * variants (EN, RU, AM), a rate, commission entries, an AmountRange, an operation code and
 * description, a service id, a currency, a bank-commission flag and a StepRatingModel. It travels
 * between Android components as a Parcelable, and its Parcel constructor reads fields back in
 * exactly the order writeToParcel writes them. Nullable values carry markers so that null survives
 * the round trip instead of turning into a default.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import am.idram.library.payment_screen.data.responce_model.CommissionModel;

public class TransferCommissionModel implements Parcelable {

	@Expose
	@SerializedName("FirstNameEN")
	private String firstNameEN;

	@Expose
	@SerializedName("FirstNameRU")
	private String firstNameRU;

	@Expose
	@SerializedName("FirstNameAM")
	private String firstNameAM;

	@Expose
	@SerializedName("LastNameEN")
	private String lastNameEN;

	@Expose
	@SerializedName("LastNameRU")
	private String lastNameRU;

	@Expose
	@SerializedName("LastNameAM")
	private String lastNameAM;

	@Expose
	@SerializedName("PatrNameEN")
	private String patrNameEN;

	@Expose
	@SerializedName("PatrNameRU")
	private String patrNameRU;

	@Expose
	@SerializedName("PatrNameAM")
	private String patrNameAM;

	@SerializedName("Rate")
	private Double rate;

	@Expose
	@SerializedName("Commission")
	private List<CommissionModel> commission = null;

	@Expose
	@SerializedName("AmountRange")
	private AmountRange amountRange;

	@Expose
	@SerializedName("OpCode")
	private Integer opCode;

	@Expose
	@SerializedName("OpDesc")
	private String opDesc;

	@Expose
	@SerializedName("ServiceId")
	private Integer serviceId;

	@Expose
	@SerializedName("Currency")
	private String currency;
	@SerializedName("HasBankCommission")
	private boolean hasBankCommission;

	@SerializedName("StepRating")
	private StepRatingModel stepRatingModel;

	public AmountRange getAmountRange() {
		return amountRange;
	}

	public List<CommissionModel> getCommission() {
		return commission;
	}

	public String getCurrency() {
		return currency;
	}

	public String getFirstNameAM() {
		return firstNameAM;
	}

	public String getFirstNameEN() {
		return firstNameEN;
	}

	public String getFirstNameRU() {
		return firstNameRU;
	}

	public String getLastNameAM() {
		return lastNameAM;
	}

	public String getLastNameEN() {
		return lastNameEN;
	}

	public String getLastNameRU() {
		return lastNameRU;
	}

	public Integer getOpCode() {
		return opCode;
	}

	public String getOpDesc() {
		return opDesc;
	}

	public String getPatrNameAM() {
		return patrNameAM;
	}

	public String getPatrNameEN() {
		return patrNameEN;
	}

	public String getPatrNameRU() {
		return patrNameRU;
	}

	public Double getRate() {
		return rate;
	}

	public Integer getServiceId() {
		return serviceId;
	}

	public StepRatingModel getStepRatingModel() {
		return stepRatingModel;
	}

	public boolean isHasBankCommission() {
		return hasBankCommission;
	}

	public void setAmountRange(AmountRange amountRange) {
		this.amountRange = amountRange;
	}

	public void setCommission(List<CommissionModel> commission) {
		this.commission = commission;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setFirstNameAM(String firstNameAM) {
		this.firstNameAM = firstNameAM;
	}

	public void setFirstNameEN(String firstNameEN) {
		this.firstNameEN = firstNameEN;
	}

	public void setFirstNameRU(String firstNameRU) {
		this.firstNameRU = firstNameRU;
	}

	public void setHasBankCommission(boolean hasBankCommission) {
		this.hasBankCommission = hasBankCommission;
	}

	public void setLastNameAM(String lastNameAM) {
		this.lastNameAM = lastNameAM;
	}

	public void setLastNameEN(String lastNameEN) {
		this.lastNameEN = lastNameEN;
	}

	public void setLastNameRU(String lastNameRU) {
		this.lastNameRU = lastNameRU;
	}

	public void setOpCode(Integer opCode) {
		this.opCode = opCode;
	}

	public void setOpDesc(String opDesc) {
		this.opDesc = opDesc;
	}

	public void setPatrNameAM(String patrNameAM) {
		this.patrNameAM = patrNameAM;
	}

	public void setPatrNameEN(String patrNameEN) {
		this.patrNameEN = patrNameEN;
	}

	public void setPatrNameRU(String patrNameRU) {
		this.patrNameRU = patrNameRU;
	}

	public void setServiceId(Integer serviceId) {
		this.serviceId = serviceId;
	}

	public static final Creator<TransferCommissionModel> CREATOR = new Creator<TransferCommissionModel>() {
		public TransferCommissionModel createFromParcel(Parcel in) {
			return new TransferCommissionModel(in);
		}

		public TransferCommissionModel[] newArray(int size) {
			return (new TransferCommissionModel[size]);
		}
	};

	protected TransferCommissionModel(Parcel in) {
		this.firstNameEN = in.readString();
		this.firstNameRU = in.readString();
		this.firstNameAM = in.readString();
		this.lastNameEN = in.readString();
		this.lastNameRU = in.readString();
		this.lastNameAM = in.readString();
		this.patrNameEN = in.readString();
		this.patrNameRU = in.readString();
		this.patrNameAM = in.readString();
		// readValue pairs with writeValue, which tags the value's type, so a null rate comes back
		// null instead of 0.
		this.rate = (Double) in.readValue(Double.class.getClassLoader());
		this.commission = in.createTypedArrayList(CommissionModel.CREATOR);
		// AmountRange and StepRatingModel are read with their own class loaders so that their
		// CREATORs can be found. Each must be Parcelable, and a null written by writeParcelable is
		// restored as null.
		this.amountRange = in.readParcelable(AmountRange.class.getClassLoader());
		// A leading byte marks whether opCode was present: 0 means null and no int follows, and
		// any other value means an int follows. serviceId uses the same scheme below.
		if (in.readByte() == 0) {
			opCode = null;
		} else {
			opCode = in.readInt();
		}
		this.opDesc = in.readString();
		if (in.readByte() == 0) {
			serviceId = null;
		} else {
			serviceId = in.readInt();
		}
		this.currency = in.readString();

		// Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes for the
		// flag.
		this.hasBankCommission = in.readByte() != 0;
		this.stepRatingModel = in.readParcelable(StepRatingModel.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.firstNameEN);
		parcel.writeString(this.firstNameRU);
		parcel.writeString(this.firstNameAM);
		parcel.writeString(this.lastNameEN);
		parcel.writeString(this.lastNameRU);
		parcel.writeString(this.lastNameAM);
		parcel.writeString(this.patrNameEN);
		parcel.writeString(this.patrNameRU);
		parcel.writeString(this.patrNameAM);
		parcel.writeValue(this.rate);
		// writeTypedList writes a -1 length for a null commission list, and createTypedArrayList
		// turns that back into null.
		parcel.writeTypedList(this.commission);
		parcel.writeParcelable(this.amountRange, i);
		// Writes 0 for a null opCode, or 1 followed by the int, so the reader can tell null apart
		// from a real code such as 0.
		if (this.opCode == null) {
			parcel.writeByte((byte) 0);
		} else {
			parcel.writeByte((byte) 1);
			parcel.writeInt(this.opCode);
		}
		parcel.writeString(this.opDesc);
		if (this.serviceId == null) {
			parcel.writeByte((byte) 0);
		} else {
			parcel.writeByte((byte) 1);
			parcel.writeInt(this.serviceId);
		}
		parcel.writeString(this.currency);

		// The boolean is sent as one byte, 1 for true and 0 for false. The step rating follows it
		// and is the last value the constructor reads.
		parcel.writeByte((byte) (this.hasBankCommission ? 1 : 0));
		parcel.writeParcelable(this.stepRatingModel, i);
	}
}
