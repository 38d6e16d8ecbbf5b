/*
 * Pairs a currency string with the nested ApplyLoanProductParam that Gson reads from the
 * ProductParams key. Either field stays null when its key is missing from the JSON.
 */
package am.imwallet.android.data.banking;

import com.google.gson.annotations.SerializedName;

public class ApplyLoanProductModel 
{

	@SerializedName("ProductParams")
	private ApplyLoanProductParam applyLoanProductParam;
	
	@SerializedName("Currency")
	private String currency;
	
	public ApplyLoanProductParam getApplyLoanProductParam() {
		return applyLoanProductParam;
	}

	public String getCurrency() {
		return currency;
	}

	public void setApplyLoanProductParam(ApplyLoanProductParam applyLoanProductParam) {
		this.applyLoanProductParam = applyLoanProductParam;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
