/*
 * Wraps a response whose "Result" array Gson turns into a list of BankingLoanModel objects; the
 * list stays null when that key is missing.
 */
package am.imwallet.android.data.banking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankingLoanResponseModel {

    @SerializedName("Result")
    private List<BankingLoanModel> bankingLoanModelList;

    public List<BankingLoanModel> getBankingLoanModelList() {
        return bankingLoanModelList;
    }

    public void setBankingLoanModelList(List<BankingLoanModel> bankingLoanModelList) {
        this.bankingLoanModelList = bankingLoanModelList;
    }
}
