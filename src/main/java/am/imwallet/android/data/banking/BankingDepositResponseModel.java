/*
 * Gson target that unwraps a response's "Result" array into BankingDepositModel objects; a missing
 * key leaves the list null.
 */
package am.imwallet.android.data.banking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankingDepositResponseModel
{

	@SerializedName("Result")
	private List<BankingDepositModel> bankingDepositModelList = null;

	public List<BankingDepositModel> getBankingDepositModelList()
	{
		return bankingDepositModelList;
	}

	public void setBankingDepositModelList(List<BankingDepositModel> bankingDepositModelList)
	{
		this.bankingDepositModelList = bankingDepositModelList;
	}

}
