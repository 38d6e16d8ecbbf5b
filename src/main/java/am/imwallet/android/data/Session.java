/*
 * Holds the one Account passed at construction, with no way to replace it.
 */
package am.imwallet.android.data;

public class Session
{
    private Account account;

    public Session(Account account)
    {
        this.account = account;
    }

    public Account getAccount()
    {
        return account;
    }
}
