/*
 * Holds one deposit record parsed by Gson from JSON keys such as "InterestRate" and "EndDate", and
 * passes it between Android components as a Parcelable. Both constructors set the inherited type
 * field to 8, so a parsed instance and an unparcelled one report the same type. The JSON "Type"
 * value goes into a separate field, typeModel. writeToParcel and the Parcel constructor move
 * nineteen strings by position, so the two lists must stay in the same order.
 */
package am.imwallet.android.data.banking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BankingDepositModel extends BaseBankingType
{

	/**
	 * String fields keep the server's text unchanged: a JSON number such as 5.5 becomes "5.5", and
	 * a missing key leaves its field null.
	 */
	@SerializedName("Id")
	private String id;
	@SerializedName("Number")
	private String number;
	@SerializedName("AccountType")
	private String accountType;
	@SerializedName("OpenDate")
	private String openDate;
	@SerializedName("Amount")
	private String amount;
	@SerializedName("Status")
	private String status;
	/**
	 * CloseDate and Increm are typed Object, so Gson keeps whatever JSON shape arrives: a string
	 * stays a String, a number becomes a Double and an object becomes a map. Neither is written to
	 * the Parcel, so both are null after a parcel round trip.
	 */
	@SerializedName("CloseDate")
	private Object closeDate;
	@SerializedName("Increm")
	private Object increm;
	@SerializedName("EndDate")
	private String endDate;
	@SerializedName("InterestRate")
	private String interestRate;
	@SerializedName("Period")
	private String period;
	@SerializedName("CurrencyIsoCode")
	private String currencyIsoCode;
	@SerializedName("Contamount")
	private String contamount;
	/**
	 * Takes the JSON "Type" value under its own name so it does not collide with the inherited int
	 * type code.
	 */
	@SerializedName("Type")
	private String typeModel;
	@SerializedName("Acname")
	private String acname;
	@SerializedName("AccNum")
	private String accNum;
	@SerializedName("Currency")
	private String currency;
	@SerializedName("IntPaymant")
	private String intPaymant;
	@SerializedName("InterestPaymentDate")
	private String interestPaymentDate;
	@SerializedName("IntAcnt")
	private String intAcnt;
	@SerializedName("Compound")
	private String compound;

	/**
	 * No args constructor for use in serialization
	 */
	public BankingDepositModel()
	{
		// Gson uses this no-arg constructor, so parsed deposits also get type code 8 here.
		type = 8;
	}

	/**
	 * Ignores its argument, so the int type code fixed by the constructors stays 8.
	 */
	@Override
	public void setType(int type)
	{

	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getNumber()
	{
		return number;
	}

	public void setNumber(String number)
	{
		this.number = number;
	}

	public String getAccountType()
	{
		return accountType;
	}

	public void setAccountType(String accountType)
	{
		this.accountType = accountType;
	}

	public String getOpenDate()
	{
		return openDate;
	}

	public void setOpenDate(String openDate)
	{
		this.openDate = openDate;
	}

	public String getAmount()
	{
		return amount;
	}

	public void setAmount(String amount)
	{
		this.amount = amount;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public Object getCloseDate()
	{
		return closeDate;
	}

	public void setCloseDate(Object closeDate)
	{
		this.closeDate = closeDate;
	}

	public Object getIncrem()
	{
		return increm;
	}

	public void setIncrem(Object increm)
	{
		this.increm = increm;
	}

	public String getEndDate()
	{
		return endDate;
	}

	public void setEndDate(String endDate)
	{
		this.endDate = endDate;
	}

	public String getInterestRate()
	{
		return interestRate;
	}

	public void setInterestRate(String interestRate)
	{
		this.interestRate = interestRate;
	}

	public String getPeriod()
	{
		return period;
	}

	public void setPeriod(String period)
	{
		this.period = period;
	}

	public String getCurrencyIsoCode()
	{
		return currencyIsoCode;
	}

	public void setCurrencyIsoCode(String currencyIsoCode)
	{
		this.currencyIsoCode = currencyIsoCode;
	}

	public String getContamount()
	{
		return contamount;
	}

	public void setContamount(String contamount)
	{
		this.contamount = contamount;
	}

	public String getAcname()
	{
		return acname;
	}

	public void setAcname(String acname)
	{
		this.acname = acname;
	}

	public String getAccNum()
	{
		return accNum;
	}

	public void setAccNum(String accNum)
	{
		this.accNum = accNum;
	}

	public String getCurrency()
	{
		return currency;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	/**
	 * These last four fields have getters but no setters; Gson fills them by reflection and the
	 * Parcel constructor reads them directly, so they are still populated.
	 */
	public String getIntPaymant()
	{
		return intPaymant;
	}

	public String getInterestPaymentDate()
	{
		return interestPaymentDate;
	}

	public String getIntAcnt()
	{
		return intAcnt;
	}

	public String getCompound()
	{
		return compound;
	}

	public String getTypeModel()
	{
		return typeModel;
	}

	/**
	 * This overload takes a String and sets typeModel, the JSON "Type" value, not the int code;
	 * setType(8) reaches the empty override above, while setType("8") stores the text.
	 */
	public void setType(String type)
	{
		this.typeModel = type;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Writes nineteen strings, from id through compound, in the order the Parcel constructor reads
	 * them. The int type code is not written because that constructor assigns it.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.id);
		dest.writeString(this.number);
		dest.writeString(this.accountType);
		dest.writeString(this.openDate);
		dest.writeString(this.amount);
		dest.writeString(this.status);
		dest.writeString(this.endDate);
		dest.writeString(this.interestRate);
		dest.writeString(this.period);
		dest.writeString(this.currencyIsoCode);
		dest.writeString(this.contamount);
		dest.writeString(this.typeModel);
		dest.writeString(this.acname);
		dest.writeString(this.accNum);
		dest.writeString(this.currency);
		dest.writeString(this.intPaymant);
		dest.writeString(this.interestPaymentDate);
		dest.writeString(this.intAcnt);
		dest.writeString(this.compound);
	}

	/**
	 * Reads in writeToParcel's order. The no-arg constructor does not run, so the type code is
	 * set here as well.
	 */
	protected BankingDepositModel(Parcel in)
	{
		type = 8;
		this.id = in.readString();
		this.number = in.readString();
		this.accountType = in.readString();
		this.openDate = in.readString();
		this.amount = in.readString();
		this.status = in.readString();
		this.endDate = in.readString();
		this.interestRate = in.readString();
		this.period = in.readString();
		this.currencyIsoCode = in.readString();
		this.contamount = in.readString();
		this.typeModel = in.readString();
		this.acname = in.readString();
		this.accNum = in.readString();
		this.currency = in.readString();
		this.intPaymant = in.readString();
		this.interestPaymentDate = in.readString();
		this.intAcnt = in.readString();
		this.compound = in.readString();
	}

	/**
	 * Android finds this static field by name when unparcelling; createFromParcel passes the
	 * Parcel to the protected constructor, and newArray supplies typed arrays.
	 */
	public static final Parcelable.Creator<BankingDepositModel> CREATOR = new Parcelable.Creator<BankingDepositModel>()
	{
		@Override
		public BankingDepositModel createFromParcel(Parcel source)
		{
			return new BankingDepositModel(source);
		}

		@Override
		public BankingDepositModel[] newArray(int size)
		{
			return new BankingDepositModel[size];
		}
	};
}
