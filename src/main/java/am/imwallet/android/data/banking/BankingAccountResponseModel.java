/*
 * Gson target for a response whose "Result" array becomes a list of BankingAccountModel; the list
 * stays null when the key is absent, so callers must check it.
 */
package am.imwallet.android.data.banking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankingAccountResponseModel
{

	@SerializedName("Result")
	private List<BankingAccountModel> bankingAccountModelList = null;

	public List<BankingAccountModel> getBankingAccountModelList()
	{
		return bankingAccountModelList;
	}

	public void setBankingAccountModelList(List<BankingAccountModel> bankingAccountModelList)
	{
		this.bankingAccountModelList = bankingAccountModelList;
	}

}
