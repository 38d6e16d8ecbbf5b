/*
 * Carries the repayment figures nested in ApplyLoanInfoModel under responseLoanPayment, as four
 * strings that Gson reads from capitalised keys.
 */
package am.imwallet.android.data.banking;

import com.google.gson.annotations.SerializedName;

public class ApplyLoanPaymentInfo {
	
	@SerializedName("AnnualInterestRate")
	private String annualInterestRate;
	
	/**
	 * The date is kept as the raw JSON text, and no date parsing happens here.
	 */
	@SerializedName("LoanRepaymentDate")
	private String loanRepaymentDate;
	
	@SerializedName("MonthlyPayment")
	private String monthlyPayment;
	
	/**
	 * The schedule is a single string, not a list, and any structure inside it is left for the
	 * caller to parse.
	 */
	@SerializedName("PaymentSchedule")
	private String paymentSchedule;

	public String getAnnualInterestRate() {
		return annualInterestRate;
	}

	public String getLoanRepaymentDate() {
		return loanRepaymentDate;
	}

	public String getMonthlyPayment() {
		return monthlyPayment;
	}

	public String getPaymentSchedule() {
		return paymentSchedule;
	}

	public void setAnnualInterestRate(String annualInterestRate) {
		this.annualInterestRate = annualInterestRate;
	}

	public void setLoanRepaymentDate(String loanRepaymentDate) {
		this.loanRepaymentDate = loanRepaymentDate;
	}

	public void setMonthlyPayment(String monthlyPayment) {
		this.monthlyPayment = monthlyPayment;
	}

	public void setPaymentSchedule(String paymentSchedule) {
		this.paymentSchedule = paymentSchedule;
	}
}
