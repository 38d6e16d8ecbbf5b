/*
 * Holds a customer's tax statement that Gson fills from JSON: identity, address, debt and payment
 * totals, the per-year TaxesItemModel lines and a list of CommissionModel entries. The totals stay
 * as text and are parsed on each getter call. writeToParcel and the Parcel constructor carry the
 * same eight fields in the same order. Both lists are sent as typed lists and rebuilt through each
 * element type's CREATOR.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import am.idram.library.payment_screen.data.responce_model.CommissionModel;

public class TaxesModel implements Parcelable {
	@SerializedName("CustomerName") private String customerName;

	@SerializedName("CustomerId") private String customerId;

	/**
	 * A missing ServiceId key leaves 0, because the field is a primitive int.
	 */
	@SerializedName("ServiceId") private int serviceId;

	@SerializedName("Address") private String customerAddress;

	@SerializedName("DebtTotal") private String debtTotal;

	@SerializedName("PayTotal") private String payTotal;

	@SerializedName("Items") private List<TaxesItemModel> items;

	@SerializedName("Commission") private List<CommissionModel> commission;

	public TaxesModel() { }

	@Override public int describeContents() {
		return 0;
	}

	public List<CommissionModel> getCommission() {
		return commission;
	}

	public String getCustomerAddress() {
		return customerAddress;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	/**
	 * Strips commas before parsing, so "3,500.75" gives 3500.75; a null or malformed total gives
	 * 0.
	 */
	public double getDebtTotal() {
		double amount = 0;
		try {
			if (debtTotal != null) {
				amount = Double.parseDouble(debtTotal.replace(",", ""));
			}
		} catch (NumberFormatException | NullPointerException e) {
			// unparsable amount counts as zero
		}
		return amount;
	}

	public List<TaxesItemModel> getItems() {
		return items;
	}

	/**
	 * Parses the same way as getDebtTotal and returns 0 for null or malformed text.
	 */
	public double getPayTotal() {
		double amount = 0;
		try {
			if (payTotal != null) {
				amount = Double.parseDouble(payTotal.replace(",", ""));
			}
		} catch (NumberFormatException | NullPointerException e) {
			// unparsable amount counts as zero
		}
		return amount;
	}

	public int getServiceId() {
		return serviceId;
	}

	public void setCommission(List<CommissionModel> commission) {
		this.commission = commission;
	}

	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setDebtTotal(String debtTotal) {
		this.debtTotal = debtTotal;
	}

	public void setItems(List<TaxesItemModel> items) {
		this.items = items;
	}

	public void setPayTotal(String payTotal) {
		this.payTotal = payTotal;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(customerName);
		dest.writeString(customerId);
		dest.writeInt(serviceId);
		dest.writeString(customerAddress);
		dest.writeString(debtTotal);
		dest.writeString(payTotal);
		// The lists go last and in this order. A null list is written as a -1 length and comes
		// back null from createTypedArrayList, not as an empty list.
		dest.writeTypedList(items);
		dest.writeTypedList(commission);
	}

	protected TaxesModel(Parcel in) {
		customerName = in.readString();
		customerId = in.readString();
		serviceId = in.readInt();
		customerAddress = in.readString();
		debtTotal = in.readString();
		payTotal = in.readString();
		// Each element is rebuilt by TaxesItemModel's Parcel constructor, so every item's isActive
		// flag comes back false.
		items = in.createTypedArrayList(TaxesItemModel.CREATOR);
		commission = in.createTypedArrayList(CommissionModel.CREATOR);
	}

	public static final Creator<TaxesModel> CREATOR = new Creator<TaxesModel>() {
		@Override public TaxesModel createFromParcel(Parcel in) {
			return new TaxesModel(in);
		}

		@Override public TaxesModel[] newArray(int size) {
			return new TaxesModel[size];
		}
	};
}
