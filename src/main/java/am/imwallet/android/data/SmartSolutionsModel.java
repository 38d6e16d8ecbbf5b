/*
 * Carries a customer debt record that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. Every field, the amount included, is kept as received, and
 * getDebtAmount turns the amount text into a number on each call. writeToParcel and the Parcel
 * constructor must keep the same field order, because the parcel holds values without names.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SmartSolutionsModel implements Parcelable {
	@SerializedName("CustomerId")
	private String customerId;

	@SerializedName("CustomerName")
	private String customerName;

	@SerializedName("DebtDate")
	private String debtDate;

	@SerializedName("DebtAmount")
	private String debtAmount;

	@SerializedName("Updated")
	private Boolean updated;

	@SerializedName("OpCode")
	private String opCode;

	@SerializedName("OpDesc")
	private String opDesc;

	@SerializedName("ServiceId")
	private String serviceId;

	public SmartSolutionsModel() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	/**
	 * Commas are stripped before parsing, so "1,250.50" yields 1250.5; a null or unparsable amount
	 * yields 0 instead of an exception.
	 */
	public double getDebtAmount() {
		double amount = 0;
		try {
			if (debtAmount != null) {
				amount = Double.parseDouble(debtAmount.replace(",", ""));
			}
		} catch (NumberFormatException | NullPointerException e) {
			// unparsable amount counts as zero
		}
		return amount;
	}

	public String getDebtDate() {
		return debtDate;
	}

	public String getOpCode() {
		return opCode;
	}

	public String getOpDesc() {
		return opDesc;
	}

	public String getServiceId() {
		return serviceId;
	}

	public Boolean getUpdated() {
		return updated;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setDebtAmount(String debtAmount) {
		this.debtAmount = debtAmount;
	}

	public void setDebtDate(String debtDate) {
		this.debtDate = debtDate;
	}

	public void setOpCode(String opCode) {
		this.opCode = opCode;
	}

	public void setOpDesc(String opDesc) {
		this.opDesc = opDesc;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(customerId);
		dest.writeString(customerName);
		dest.writeString(debtDate);
		dest.writeString(debtAmount);
		// The Boolean is sent as a string, so a null updated is written as "null", which
		// Boolean.valueOf reads back as false; a round trip turns null into false.
		dest.writeString(String.valueOf(updated));
		dest.writeString(opCode);
		dest.writeString(opDesc);
		dest.writeString(serviceId);
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them, and reordering either side
	 * shifts every later value.
	 */
	protected SmartSolutionsModel(Parcel in) {
		customerId = in.readString();
		customerName = in.readString();
		debtDate = in.readString();
		debtAmount = in.readString();
		updated = Boolean.valueOf(in.readString());
		opCode = in.readString();
		opDesc = in.readString();
		serviceId = in.readString();
	}

	public static final Creator<SmartSolutionsModel> CREATOR = new Creator<SmartSolutionsModel>() {
		@Override
		public SmartSolutionsModel createFromParcel(Parcel in) {
			return new SmartSolutionsModel(in);
		}

		@Override
		public SmartSolutionsModel[] newArray(int size) {
			return new SmartSolutionsModel[size];
		}
	};
}
