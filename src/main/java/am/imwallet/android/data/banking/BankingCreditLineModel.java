/*
 * Plain Gson model of one credit line record, built from JSON keys such as "PastDueAmount" and
 * "PayStartDate". Unlike the bond and deposit models it is not Parcelable and does not extend
 * BaseBankingType, so it cannot go into a BankingGroup's item list as it stands. Every value is
 * stored and handed back unchanged, with no parsing or checks.
 */
package am.imwallet.android.data.banking;

import com.google.gson.annotations.SerializedName;

public class BankingCreditLineModel
{

	/**
	 * All fields are Strings: a JSON number arrives as its literal text, so "0" and "0.00" stay
	 * distinct strings, and a key missing from the response leaves its field null rather than
	 * zero.
	 */
	@SerializedName("Id")
	private String id;
	/**
	 * The amount fields from here to PenaltyAmount must be parsed before they are compared or
	 * summed, since string order is not numeric order ("9" sorts after "10").
	 */
	@SerializedName("InterestsCurrentAmount")
	private String interestsCurrentAmount;
	@SerializedName("PastDueAmount")
	private String pastDueAmount;
	@SerializedName("PastDueInterestsAmount")
	private String pastDueInterestsAmount;
	@SerializedName("AccountNumber")
	private String accountNumber;
	@SerializedName("MainAmountRequiredCir")
	private String mainAmountRequiredCir;
	@SerializedName("Debitor")
	private String debitor;
	@SerializedName("ReducedBalanceAmount")
	private String reducedBalanceAmount;
	@SerializedName("CardId")
	private String cardId;
	@SerializedName("DueMinPerc")
	private String dueMinPerc;
	@SerializedName("PayPeriod")
	private String payPeriod;
	@SerializedName("PenaltyUnusedAmount")
	private String penaltyUnusedAmount;
	@SerializedName("PenaltyAmount")
	private String penaltyAmount;
	/**
	 * Dates are kept in whatever text format the server sends; nothing in this class parses or
	 * validates them.
	 */
	@SerializedName("PayStartDate")
	private String payStartDate;
	@SerializedName("PrivilegedEndDate")
	private String privilegedEndDate;
	@SerializedName("Vetcur")
	private String vetcur;

	/**
	 * Each getter returns the stored reference as is, including null for any key the response
	 * lacked.
	 */
	public String getId()
	{
		return id;
	}

	public String getInterestsCurrentAmount()
	{
		return interestsCurrentAmount;
	}

	public String getPastDueAmount()
	{
		return pastDueAmount;
	}

	public String getPastDueInterestsAmount()
	{
		return pastDueInterestsAmount;
	}

	public String getAccountNumber()
	{
		return accountNumber;
	}

	public String getMainAmountRequiredCir()
	{
		return mainAmountRequiredCir;
	}

	public String getDebitor()
	{
		return debitor;
	}

	public String getReducedBalanceAmount()
	{
		return reducedBalanceAmount;
	}

	public String getCardId()
	{
		return cardId;
	}

	public String getDueMinPerc()
	{
		return dueMinPerc;
	}

	public String getPayPeriod()
	{
		return payPeriod;
	}

	public String getPenaltyUnusedAmount()
	{
		return penaltyUnusedAmount;
	}

	public String getPenaltyAmount()
	{
		return penaltyAmount;
	}

	public String getPayStartDate()
	{
		return payStartDate;
	}

	public String getPrivilegedEndDate()
	{
		return privilegedEndDate;
	}

	public String getVetcur()
	{
		return vetcur;
	}

	/**
	 * Gson assigns fields directly by reflection, so these setters only matter to code that builds
	 * or changes an instance itself.
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	public void setInterestsCurrentAmount(String interestsCurrentAmount)
	{
		this.interestsCurrentAmount = interestsCurrentAmount;
	}

	public void setPastDueAmount(String pastDueAmount)
	{
		this.pastDueAmount = pastDueAmount;
	}

	public void setPastDueInterestsAmount(String pastDueInterestsAmount)
	{
		this.pastDueInterestsAmount = pastDueInterestsAmount;
	}

	public void setAccountNumber(String accountNumber)
	{
		this.accountNumber = accountNumber;
	}

	public void setMainAmountRequiredCir(String mainAmountRequiredCir)
	{
		this.mainAmountRequiredCir = mainAmountRequiredCir;
	}

	public void setDebitor(String debitor)
	{
		this.debitor = debitor;
	}

	public void setReducedBalanceAmount(String reducedBalanceAmount)
	{
		this.reducedBalanceAmount = reducedBalanceAmount;
	}

	public void setCardId(String cardId)
	{
		this.cardId = cardId;
	}

	public void setDueMinPerc(String dueMinPerc)
	{
		this.dueMinPerc = dueMinPerc;
	}

	public void setPayPeriod(String payPeriod)
	{
		this.payPeriod = payPeriod;
	}

	public void setPenaltyUnusedAmount(String penaltyUnusedAmount)
	{
		this.penaltyUnusedAmount = penaltyUnusedAmount;
	}

	public void setPenaltyAmount(String penaltyAmount)
	{
		this.penaltyAmount = penaltyAmount;
	}

	public void setPayStartDate(String payStartDate)
	{
		this.payStartDate = payStartDate;
	}

	public void setPrivilegedEndDate(String privilegedEndDate)
	{
		this.privilegedEndDate = privilegedEndDate;
	}

	public void setVetcur(String vetcur)
	{
		this.vetcur = vetcur;
	}
}
