/*
 * Maps a loan-application response. Gson fills fourteen string fields from capitalised JSON keys
 * and one nested ApplyLoanPaymentInfo from the key responseLoanPayment. Amounts, rates and
 * durations arrive as text and are never parsed here, so any arithmetic or range check belongs to
 * the caller. Any field whose key is missing from the JSON stays null.
 */
package am.imwallet.android.data.banking;

import com.google.gson.annotations.SerializedName;

public class ApplyLoanInfoModel {

	@SerializedName("CurrencyCode")
	private String currencyCode;
	
	@SerializedName("EffRate")
	private String effRate;
	
	@SerializedName("InterestRate")
	private String interestRate;
	
	/**
	 * MaxAmount and MaxAmountLimit are separate keys stored independently, and nothing here
	 * relates them to each other or to MinAmount.
	 */
	@SerializedName("MaxAmount")
	private String maxAmount;
	
	@SerializedName("MaxAmountLimit")
	private String maxAmountLimit;
	
	@SerializedName("MaxDuration")
	private String maxDuration;
	
	@SerializedName("Message")
	private String message;
	
	@SerializedName("MinAmount")
	private String minAmount;
	
	@SerializedName("MinDuration")
	private String minDuration;
	
	@SerializedName("OptionId")
	private String optionId;
	
	/**
	 * ProcessId, State and Step are opaque strings: this class never reads or interprets them and
	 * only carries what the JSON held.
	 */
	@SerializedName("ProcessId")
	private String processId;
	
	@SerializedName("ServiceInterestRate")
	private String serviceInterestRate;
	
	@SerializedName("State")
	private String state;
	
	@SerializedName("Step")
	private String step;

	/**
	 * Gson matches this key case-sensitively, so it must stay exactly responseLoanPayment, unlike
	 * the capitalised keys above. If the key is absent, the getter returns null.
	 */
	@SerializedName("responseLoanPayment")
	private ApplyLoanPaymentInfo applyLoanPaymentInfo;
	
	/**
	 * Returns the nested object itself rather than a copy, so changes made through it are seen by
	 * this model.
	 */
	public ApplyLoanPaymentInfo getApplyLoanPaymentInfo() {
		return applyLoanPaymentInfo;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getEffRate() {
		return effRate;
	}

	public String getInterestRate() {
		return interestRate;
	}

	public String getMaxAmount() {
		return maxAmount;
	}

	public String getMaxAmountLimit() {
		return maxAmountLimit;
	}

	public String getMaxDuration() {
		return maxDuration;
	}

	public String getMessage() {
		return message;
	}

	public String getMinAmount() {
		return minAmount;
	}

	public String getMinDuration() {
		return minDuration;
	}

	public String getOptionId() {
		return optionId;
	}

	public String getProcessId() {
		return processId;
	}

	public String getServiceInterestRate() {
		return serviceInterestRate;
	}

	public String getState() {
		return state;
	}

	public String getStep() {
		return step;
	}

	public void setApplyLoanPaymentInfo(ApplyLoanPaymentInfo applyLoanPaymentInfo) {
		this.applyLoanPaymentInfo = applyLoanPaymentInfo;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setEffRate(String effRate) {
		this.effRate = effRate;
	}

	public void setInterestRate(String interestRate) {
		this.interestRate = interestRate;
	}

	public void setMaxAmount(String maxAmount) {
		this.maxAmount = maxAmount;
	}

	public void setMaxAmountLimit(String maxAmountLimit) {
		this.maxAmountLimit = maxAmountLimit;
	}

	public void setMaxDuration(String maxDuration) {
		this.maxDuration = maxDuration;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMinAmount(String minAmount) {
		this.minAmount = minAmount;
	}

	public void setMinDuration(String minDuration) {
		this.minDuration = minDuration;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public void setServiceInterestRate(String serviceInterestRate) {
		this.serviceInterestRate = serviceInterestRate;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStep(String step) {
		this.step = step;
	}
}
