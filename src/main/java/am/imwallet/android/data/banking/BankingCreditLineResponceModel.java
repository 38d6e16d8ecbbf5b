/*
 * Gson target that unwraps a response's "Result" array into BankingCreditLineModel objects; the
 * list is null when the response has no such key.
 */
package am.imwallet.android.data.banking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankingCreditLineResponceModel
{

	@SerializedName("Result")
	private List<BankingCreditLineModel> bankingCreditLineModelList = null;

	public List<BankingCreditLineModel> getBankingCreditLineModelList()
	{
		return bankingCreditLineModelList;
	}

	public void setBankingCreditLineModelList(List<BankingCreditLineModel> bankingCreditLineModelList)
	{
		this.bankingCreditLineModelList = bankingCreditLineModelList;
	}

}
