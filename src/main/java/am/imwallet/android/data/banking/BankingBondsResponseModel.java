/*
 * Gson target that unwraps a response's "Result" array into BankingBondsModel objects; a missing
 * key leaves the list null.
 */
package am.imwallet.android.data.banking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankingBondsResponseModel
{

	@SerializedName("Result")
	private List<BankingBondsModel> bankingBondsModelList = null;

	public List<BankingBondsModel> getBankingBondsModelList()
	{
		return bankingBondsModelList;
	}

	public void setBankingBondsModelList(List<BankingBondsModel> bankingBondsModelList)
	{
		this.bankingBondsModelList = bankingBondsModelList;
	}

}
