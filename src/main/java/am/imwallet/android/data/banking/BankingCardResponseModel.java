/*
 * Gson target that maps a response's "Result" array to BankCardModel entries; absent key means a
 * null list.
 */
package am.imwallet.android.data.banking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankingCardResponseModel
{

	@SerializedName("Result")
	private List<BankCardModel> bankCards = null;

	public List<BankCardModel> getBankCards()
	{
		return bankCards;
	}

	public void setBankCards(List<BankCardModel> bankCards)
	{
		this.bankCards = bankCards;
	}

}
