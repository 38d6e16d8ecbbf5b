/*
 * Wraps the card list that Gson reads from the Result key, and the list is null if the key is
 * absent.
 */
package am.imwallet.android.data.banking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttachCardBankingResponseModel  
{
	@SerializedName("Result")
	private List<AttachCardBankingModel> bankCards;

	public List<AttachCardBankingModel> getBankCards() {
		return bankCards;
	}

	public void setBankCards(List<AttachCardBankingModel> bankCards) {
		this.bankCards = bankCards;
	}
}
