/*
 * Holds one bank-card offer as Gson reads it from JSON. Each private field is filled from the key
 * named in its SerializedName annotation, and the getters and setters read and write those fields
 * with no conversion or checks. All twenty values are strings, including those whose keys suggest
 * amounts, rates or discounts, so parsing and formatting are left to the caller.
 */
package am.imwallet.android.data.banking;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so instances are made through the implicit no-argument one. Because
 * equals and hashCode are not overridden, two objects holding the same strings are still unequal.
 */
public class OrderBankCardModel
{
	/**
	 * A key missing from the JSON leaves its field null, so every getter in this class can return
	 * null.
	 */
	@SerializedName("AvgBal")
	private String avgBal;
	@SerializedName("BalAmount")
	private String balAmount;
	/**
	 * The JSON key is Cashback while the field and its accessors say cashBack. The annotation
	 * string, not the field name, decides the mapping, so renaming the field is harmless but
	 * editing the string breaks it.
	 */
	@SerializedName("Cashback")
	private String cashBack;
	@SerializedName("ComArcaAtmRate")
	private String comArcaAtmRate;
	@SerializedName("ComAtmRate")
	private String comAtmRate;
	@SerializedName("ComRate")
	private String comRate;
	@SerializedName("Currency")
	private String currency;
	@SerializedName("FreeService")
	private String freeService;
	@SerializedName("ImageUrl")
	private String imageUrl;
	/**
	 * The minimum and maximum are stored independently, and nothing here checks how they relate.
	 */
	@SerializedName("MaxDiscount")
	private String maxDiscount;
	@SerializedName("MinDiscount")
	private String minDiscount;
	@SerializedName("OpenAmount")
	private String openAmount;
	@SerializedName("OpenPayStage")
	private String openPayStage;
	@SerializedName("Profile")
	private String profile;
	@SerializedName("Servcom")
	private String servcom;
	@SerializedName("SmsMinAmount")
	private String smsMinAmount;
	@SerializedName("SrvcAmount")
	private String srvcAmount;
	@SerializedName("SrvcForMonth")
	private String srvcForMonth;
	@SerializedName("SrvcPerKind")
	private String srvcPerKind;
	@SerializedName("YearRate")
	private String yearRate;

	public String getAvgBal()
	{
		return avgBal;
	}

	public String getBalAmount()
	{
		return balAmount;
	}

	public String getCashBack()
	{
		return cashBack;
	}

	public String getComArcaAtmRate()
	{
		return comArcaAtmRate;
	}

	public String getComAtmRate()
	{
		return comAtmRate;
	}

	public String getComRate()
	{
		return comRate;
	}

	public String getCurrency()
	{
		return currency;
	}

	public String getFreeService()
	{
		return freeService;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public String getMaxDiscount()
	{
		return maxDiscount;
	}

	public String getMinDiscount()
	{
		return minDiscount;
	}

	public String getOpenAmount()
	{
		return openAmount;
	}

	public String getOpenPayStage()
	{
		return openPayStage;
	}

	public String getProfile()
	{
		return profile;
	}

	public String getServcom()
	{
		return servcom;
	}

	public String getSmsMinAmount()
	{
		return smsMinAmount;
	}

	public String getSrvcAmount()
	{
		return srvcAmount;
	}

	public String getSrvcForMonth()
	{
		return srvcForMonth;
	}

	public String getSrvcPerKind()
	{
		return srvcPerKind;
	}

	public String getYearRate()
	{
		return yearRate;
	}

	/**
	 * Setters only assign, so a value set here comes back unchanged through its getter and in any
	 * JSON Gson writes from this object.
	 */
	public void setAvgBal(String avgBal)
	{
		this.avgBal = avgBal;
	}

	public void setBalAmount(String balAmount)
	{
		this.balAmount = balAmount;
	}

	public void setCashBack(String cashBack)
	{
		this.cashBack = cashBack;
	}

	public void setComArcaAtmRate(String comArcaAtmRate)
	{
		this.comArcaAtmRate = comArcaAtmRate;
	}

	public void setComAtmRate(String comAtmRate)
	{
		this.comAtmRate = comAtmRate;
	}

	public void setComRate(String comRate)
	{
		this.comRate = comRate;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public void setFreeService(String freeService)
	{
		this.freeService = freeService;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public void setMaxDiscount(String maxDiscount)
	{
		this.maxDiscount = maxDiscount;
	}

	public void setMinDiscount(String minDiscount)
	{
		this.minDiscount = minDiscount;
	}

	public void setOpenAmount(String openAmount)
	{
		this.openAmount = openAmount;
	}

	public void setOpenPayStage(String openPayStage)
	{
		this.openPayStage = openPayStage;
	}

	public void setProfile(String profile)
	{
		this.profile = profile;
	}

	public void setServcom(String servcom)
	{
		this.servcom = servcom;
	}

	public void setSmsMinAmount(String smsMinAmount)
	{
		this.smsMinAmount = smsMinAmount;
	}

	public void setSrvcAmount(String srvcAmount)
	{
		this.srvcAmount = srvcAmount;
	}

	public void setSrvcForMonth(String srvcForMonth)
	{
		this.srvcForMonth = srvcForMonth;
	}

	public void setSrvcPerKind(String srvcPerKind)
	{
		this.srvcPerKind = srvcPerKind;
	}

	public void setYearRate(String yearRate)
	{
		this.yearRate = yearRate;
	}
}
