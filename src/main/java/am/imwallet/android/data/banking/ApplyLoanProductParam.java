/*
 * Holds the parameters of one loan product, read by Gson from upper-case PROD_ keys into seventeen
 * string fields and reached through ApplyLoanProductModel's ProductParams key. Most limits come as
 * min and max pairs for amount, loan duration, interest rate, annual interest rate and other
 * payments, and all of them stay unparsed text. The class does no validation, so nothing here
 * guarantees that a min is below its max or that a value is numeric.
 */
package am.imwallet.android.data.banking;

import com.google.gson.annotations.SerializedName;

public class ApplyLoanProductParam {

	/**
	 * The Java field names drop the underscores of the JSON keys. Gson looks only at the
	 * annotation value, so a field can be renamed freely but its key string cannot.
	 */
	@SerializedName("PROD_MAX_AMOUNT")
	private String prodMaxAmount;
	
	@SerializedName("PROD_MIN_AMOUNT")
	private String prodMinAmount;
	
	@SerializedName("PROD_MAX_LOAN_DURATION")
	private String prodMaxLoanDuration;
	
	@SerializedName("PROD_MIN_LOAN_DURATION")
	private String prodMinLoanDuration;
	
	/**
	 * Interest rate and annual interest rate are separate keys with separate fields, and this
	 * class does not derive one from the other.
	 */
	@SerializedName("PROD_MAX_INTEREST_RATE")
	private String prodMaxInterestRate;
	
	@SerializedName("PROD_MIN_INTEREST_RATE")
	private String prodMinInterestRate;
	
	@SerializedName("PROD_MAX_ANNUAL_INTEREST_RATE")
	private String prodMaxAnnualInterestRate;
	
	@SerializedName("PROD_MIN_ANNUAL_INTEREST_RATE")
	private String prodMinAnnualInterestRate;
	
	/**
	 * Three name strings differ only by the suffix RU, EN or AM. Nothing here chooses among them,
	 * and any one may be null if its key is missing.
	 */
	@SerializedName("PROD_LOAN_NAME_RU")
	private String prodLoanNameRu;
	
	@SerializedName("PROD_LOAN_NAME_EN")
	private String prodLoanNameEn;
	
	@SerializedName("PROD_LOAN_NAME_AM")
	private String prodLoanNameAm;
	
	/**
	 * Repayment date and grace period are kept as raw text, with no date or number parsing.
	 */
	@SerializedName("PROD_REPAYMENT_DATE")
	private String prodRepaymentDate;
	
	@SerializedName("PROD_GRACE_PERIOD")
	private String prodGracePeriod;
	
	/**
	 * The other-payments min and max are an unchecked string pair, like the amounts above.
	 */
	@SerializedName("PROD_MAX_OTHER_PAYMENTS")
	private String prodMaxOtherPayments;
	
	@SerializedName("PROD_MIN_OTHER_PAYMENTS")
	private String prodMinOtherPayments;
	
	/**
	 * Cash commission and circulation principal amount are single values, not min and max pairs.
	 */
	@SerializedName("PROD_CASH_COMMISSION")
	private String prodCashCommission;
	
	@SerializedName("PROD_CIRCULATION_PRINCIPAL_AMOUNT")
	private String prodCirculationPrincipalAmount;

	/**
	 * The getters and setters below only return or replace the stored reference, and they are
	 * ordered alphabetically rather than by key order.
	 */
	public String getProdCashCommission() {
		return prodCashCommission;
	}

	public String getProdCirculationPrincipalAmount() {
		return prodCirculationPrincipalAmount;
	}

	public String getProdGracePeriod() {
		return prodGracePeriod;
	}

	public String getProdLoanNameAm() {
		return prodLoanNameAm;
	}

	public String getProdLoanNameEn() {
		return prodLoanNameEn;
	}

	public String getProdLoanNameRu() {
		return prodLoanNameRu;
	}

	public String getProdMaxAmount() {
		return prodMaxAmount;
	}

	public String getProdMaxAnnualInterestRate() {
		return prodMaxAnnualInterestRate;
	}

	public String getProdMaxInterestRate() {
		return prodMaxInterestRate;
	}

	public String getProdMaxLoanDuration() {
		return prodMaxLoanDuration;
	}

	public String getProdMaxOtherPayments() {
		return prodMaxOtherPayments;
	}

	public String getProdMinAmount() {
		return prodMinAmount;
	}

	public String getProdMinAnnualInterestRate() {
		return prodMinAnnualInterestRate;
	}

	public String getProdMinInterestRate() {
		return prodMinInterestRate;
	}

	public String getProdMinLoanDuration() {
		return prodMinLoanDuration;
	}

	public String getProdMinOtherPayments() {
		return prodMinOtherPayments;
	}

	public String getProdRepaymentDate() {
		return prodRepaymentDate;
	}

	public void setProdCashCommission(String prodCashCommission) {
		this.prodCashCommission = prodCashCommission;
	}

	public void setProdCirculationPrincipalAmount(
			String prodCirculationPrincipalAmount) {
		this.prodCirculationPrincipalAmount = prodCirculationPrincipalAmount;
	}

	public void setProdGracePeriod(String prodGracePeriod) {
		this.prodGracePeriod = prodGracePeriod;
	}

	public void setProdLoanNameAm(String prodLoanNameAm) {
		this.prodLoanNameAm = prodLoanNameAm;
	}

	public void setProdLoanNameEn(String prodLoanNameEn) {
		this.prodLoanNameEn = prodLoanNameEn;
	}

	public void setProdLoanNameRu(String prodLoanNameRu) {
		this.prodLoanNameRu = prodLoanNameRu;
	}

	public void setProdMaxAmount(String prodMaxAmount) {
		this.prodMaxAmount = prodMaxAmount;
	}

	public void setProdMaxAnnualInterestRate(String prodMaxAnnualInterestRate) {
		this.prodMaxAnnualInterestRate = prodMaxAnnualInterestRate;
	}

	public void setProdMaxInterestRate(String prodMaxInterestRate) {
		this.prodMaxInterestRate = prodMaxInterestRate;
	}

	public void setProdMaxLoanDuration(String prodMaxLoanDuration) {
		this.prodMaxLoanDuration = prodMaxLoanDuration;
	}

	public void setProdMaxOtherPayments(String prodMaxOtherPayments) {
		this.prodMaxOtherPayments = prodMaxOtherPayments;
	}

	public void setProdMinAmount(String prodMinAmount) {
		this.prodMinAmount = prodMinAmount;
	}

	public void setProdMinAnnualInterestRate(String prodMinAnnualInterestRate) {
		this.prodMinAnnualInterestRate = prodMinAnnualInterestRate;
	}

	public void setProdMinInterestRate(String prodMinInterestRate) {
		this.prodMinInterestRate = prodMinInterestRate;
	}

	public void setProdMinLoanDuration(String prodMinLoanDuration) {
		this.prodMinLoanDuration = prodMinLoanDuration;
	}

	public void setProdMinOtherPayments(String prodMinOtherPayments) {
		this.prodMinOtherPayments = prodMinOtherPayments;
	}

	public void setProdRepaymentDate(String prodRepaymentDate) {
		this.prodRepaymentDate = prodRepaymentDate;
	}
}
