/*
 * Carries a user's id and balance strings as a BankingGroup whose item type goes straight to the
 * parent constructor.
 */
package am.imwallet.android.data.banking;

public class BankinWalletGroup extends BankingGroup {

    private String userBalance;
    private String userId;

    public BankinWalletGroup(String userId, String userBalance, int itemType) {
        super(itemType);
        this.userBalance = userBalance;
        this.userId = userId;
    }

    public String getUserBalance() {
        return userBalance;
    }

    public String getUserId() {
        return userId;
    }
}
