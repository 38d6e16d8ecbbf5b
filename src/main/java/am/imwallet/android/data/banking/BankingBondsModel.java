/*
 * Holds one bond or contract record parsed by Gson from JSON keys such as "Contract" and
 * "Balance", and carries it between Android components as a Parcelable. It sets the inherited type
 * field to 14 in both constructors, so a parsed instance and an unparcelled one report the same
 * type. writeToParcel and the Parcel constructor must list the fields in the same order, because a
 * Parcel is read back by position rather than by name.
 */
package am.imwallet.android.data.banking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BankingBondsModel extends BaseBankingType
{

	/**
	 * Every field is a String, so a JSON number such as 1500.5 goes through Gson's String adapter
	 * and is kept as the text "1500.5". Formatting and arithmetic are left to callers, and a
	 * missing key leaves its field null.
	 */
	@SerializedName("Contract")
	private String contract;
	@SerializedName("ContractDate")
	private String contractDate;
	@SerializedName("Maturity")
	private String maturity;
	@SerializedName("State")
	private String state;
	@SerializedName("ClientId")
	private String clientId;
	@SerializedName("Security")
	private String security;
	@SerializedName("Quantity")
	private String quantity;
	@SerializedName("Cost")
	private String cost;
	@SerializedName("PerCount")
	private String perCount;
	@SerializedName("Rate")
	private String rate;
	@SerializedName("NextPayAmount")
	private String nextPayAmount;
	@SerializedName("NextPayDate")
	private String nextPayDate;
	@SerializedName("PercentPayAccount")
	private String percentPayAccount;
	@SerializedName("Balance")
	private String balance;
	@SerializedName("ContractAmount")
	private String contractAmount;
	@SerializedName("Currency")
	private String currency;

	/**
	 * No args constructor for use in serialization
	 */
	public BankingBondsModel()
	{
		// Gson uses this no-arg constructor when it builds an instance, so parsed bonds also get
		// type code 14 here.
		type = 14;
	}

	/**
	 * Ignores its argument, so the type code set by the constructors cannot be changed through
	 * this method.
	 */
	@Override
	public void setType(int type)
	{

	}

	public String getContract()
	{
		return contract;
	}

	public void setContract(String contract)
	{
		this.contract = contract;
	}

	public String getContractDate()
	{
		return contractDate;
	}

	public void setContractDate(String contractDate)
	{
		this.contractDate = contractDate;
	}

	public String getMaturity()
	{
		return maturity;
	}

	public void setMaturity(String maturity)
	{
		this.maturity = maturity;
	}

	public String getState()
	{
		return state;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public String getClientId()
	{
		return clientId;
	}

	public void setClientId(String clientId)
	{
		this.clientId = clientId;
	}

	public String getSecurity()
	{
		return security;
	}

	public void setSecurity(String security)
	{
		this.security = security;
	}

	public String getQuantity()
	{
		return quantity;
	}

	public void setQuantity(String quantity)
	{
		this.quantity = quantity;
	}

	public String getCost()
	{
		return cost;
	}

	public void setCost(String cost)
	{
		this.cost = cost;
	}

	public String getPerCount()
	{
		return perCount;
	}

	public void setPerCount(String perCount)
	{
		this.perCount = perCount;
	}

	public String getRate()
	{
		return rate;
	}

	public void setRate(String rate)
	{
		this.rate = rate;
	}

	public String getNextPayAmount()
	{
		return nextPayAmount;
	}

	public void setNextPayAmount(String nextPayAmount)
	{
		this.nextPayAmount = nextPayAmount;
	}

	public String getNextPayDate()
	{
		return nextPayDate;
	}

	public void setNextPayDate(String nextPayDate)
	{
		this.nextPayDate = nextPayDate;
	}

	public String getPercentPayAccount()
	{
		return percentPayAccount;
	}

	public void setPercentPayAccount(String percentPayAccount)
	{
		this.percentPayAccount = percentPayAccount;
	}

	public String getBalance()
	{
		return balance;
	}

	public void setBalance(String balance)
	{
		this.balance = balance;
	}

	public String getContractAmount()
	{
		return contractAmount;
	}

	public void setContractAmount(String contractAmount)
	{
		this.contractAmount = contractAmount;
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
	 * Returns 0 because nothing written to the Parcel is a file descriptor.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Writes the sixteen strings in a fixed order; Parcel.writeString accepts null, and readString
	 * gives null back. The type code is not written because the Parcel constructor sets it again.
	 * A new field needs a write here and a read at the same position in the constructor, or every
	 * later field is read into the wrong slot.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.contract);
		dest.writeString(this.contractDate);
		dest.writeString(this.maturity);
		dest.writeString(this.state);
		dest.writeString(this.clientId);
		dest.writeString(this.security);
		dest.writeString(this.quantity);
		dest.writeString(this.cost);
		dest.writeString(this.perCount);
		dest.writeString(this.rate);
		dest.writeString(this.nextPayAmount);
		dest.writeString(this.nextPayDate);
		dest.writeString(this.percentPayAccount);
		dest.writeString(this.balance);
		dest.writeString(this.contractAmount);
		dest.writeString(this.currency);
	}

	/**
	 * Reads back in exactly the order writeToParcel used. The no-arg constructor does not run
	 * here, so this constructor assigns the type code itself.
	 */
	protected BankingBondsModel(Parcel in)
	{
		type = 14;
		this.contract = in.readString();
		this.contractDate = in.readString();
		this.maturity = in.readString();
		this.state = in.readString();
		this.clientId = in.readString();
		this.security = in.readString();
		this.quantity = in.readString();
		this.cost = in.readString();
		this.perCount = in.readString();
		this.rate = in.readString();
		this.nextPayAmount = in.readString();
		this.nextPayDate = in.readString();
		this.percentPayAccount = in.readString();
		this.balance = in.readString();
		this.contractAmount = in.readString();
		this.currency = in.readString();
	}

	/**
	 * Android looks up this static field by name when unparcelling; createFromParcel passes the
	 * Parcel to the protected constructor, and newArray supplies typed arrays for parcelled lists
	 * and arrays of bonds.
	 */
	public static final Parcelable.Creator<BankingBondsModel> CREATOR = new Parcelable.Creator<BankingBondsModel>()
	{
		@Override
		public BankingBondsModel createFromParcel(Parcel source)
		{
			return new BankingBondsModel(source);
		}

		@Override
		public BankingBondsModel[] newArray(int size)
		{
			return new BankingBondsModel[size];
		}
	};
}
