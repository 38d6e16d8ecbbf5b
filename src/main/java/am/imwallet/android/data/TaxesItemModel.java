/*
 * Holds one tax line for a given year as Gson maps it from JSON, with debt and fine kept as text
 * and parsed to numbers on demand. Items sort by year through compareTo and can travel through
 * Java serialization or as Parcelables. The parcel carries only the six JSON-backed fields, in a
 * fixed order that the Parcel constructor mirrors.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaxesItemModel implements Serializable, Parcelable, Comparable<TaxesItemModel> {
	@SerializedName("Debt")
	private String debt;

	@SerializedName("Fine")
	private String fine;

	@SerializedName("Year")
	private Integer year;

	@SerializedName("Tin")
	private String tin;

	@SerializedName("Oin")
	private String oin;

	@SerializedName("Description")
	private String description;

	/**
	 * This field is not mapped from JSON and not written to the parcel, so a parcelled copy always
	 * comes back with isActive false.
	 */
	private boolean isActive;

	public TaxesItemModel() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Commas are removed before parsing, so "12,000" gives 12000.0; null or unparsable text gives
	 * 0. getFine works the same way on the fine text.
	 */
	public double getDebt() {
		double debt = 0;
		try {
			if (this.debt != null) {
				debt = Double.parseDouble(this.debt.replace(",", ""));
			}
		} catch (NumberFormatException | NullPointerException e) {
			// unparsable amount counts as zero
		}
		return debt;
	}

	public String getDescription() {
		return description;
	}

	public double getFine() {
		double fine = 0;
		try {
			if (this.fine != null) {
				fine = Double.parseDouble(this.fine.replace(",", ""));
			}
		} catch (NumberFormatException | NullPointerException e) {
			// unparsable amount counts as zero
		}
		return fine;
	}

	public String getOin() {
		return oin;
	}

	public String getTin() {
		return tin;
	}

	public Integer getYear() {
		return year;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setDebt(String debt) {
		this.debt = debt;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFine(String fine) {
		this.fine = fine;
	}

	public void setIsActive(boolean active) {
		isActive = active;
	}

	public void setOin(String oin) {
		this.oin = oin;
	}

	public void setTin(String tin) {
		this.tin = tin;
	}

	public void setYear(int year) {
		this.year = year;
	}

	@Override
	public int compareTo(TaxesItemModel another) {
		return getYear().compareTo(another.getYear());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tin);
		dest.writeString(oin);
		dest.writeInt(year);
		dest.writeString(description);
		dest.writeString(debt);
		dest.writeString(fine);
	}

	protected TaxesItemModel(Parcel in) {
		tin = in.readString();
		oin = in.readString();
		year = in.readInt();
		description = in.readString();
		debt = in.readString();
		fine = in.readString();
	}

	public static final Creator<TaxesItemModel> CREATOR = new Creator<TaxesItemModel>() {
		@Override
		public TaxesItemModel createFromParcel(Parcel in) {
			return new TaxesItemModel(in);
		}

		@Override
		public TaxesItemModel[] newArray(int size) {
			return new TaxesItemModel[size];
		}
	};
}
