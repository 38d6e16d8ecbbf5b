/*
 * Wraps a response whose "Loan" array Gson turns into a list of BankingMyLoanModel objects; the
 * list stays null when that key is absent.
 */
package am.imwallet.android.data.banking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankingMyLoanResponseModel {

    @SerializedName("Loan")
    private List<BankingMyLoanModel> bankingMyLoanModelList;

    public List<BankingMyLoanModel> getBankingMyLoanModelList() {
        return bankingMyLoanModelList;
    }

    public void setBankingMyLoanModelList(List<BankingMyLoanModel> bankingMyLoanModelList) {
        this.bankingMyLoanModelList = bankingMyLoanModelList;
    }
}
