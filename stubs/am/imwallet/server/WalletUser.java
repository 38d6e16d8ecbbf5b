// Part of the stand-in for the wallet's server (see WalletServer): one wallet account as that
// server keeps it in memory.
package am.imwallet.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WalletUser {

    public final long accountId;
    /** As given at seeding or sign-up (or changed, WalletServer.changePhone); looked up by its digits only (see WalletServer.phoneKey). */
    public String phone;
    public String password;
    /** Null until the user creates a PIN (UserAccount/PinConfirm with no PIN set). */
    public String pin;
    public BigDecimal balance;
    /** False from sign-up until the SMS code is confirmed. */
    public boolean verified;
    /** The last code "sent by SMS" on sign-up; null once confirmed. */
    public String smsCode;
    public String firstName;
    public String lastName;
    public String nickName;
    public String email;
    /** The number of the passport the user was identified by (null if none). */
    public String passport;
    /** The verification level the app shows (0 not verified, 1 premium plus, 2 premium, 3 synchronized with the bank). */
    public int status;
    /** Ids of the user's choices in the server's catalogues (avatar, its background, accent colour, pattern); null until chosen. */
    public String avatarId;
    public String backgroundId;
    public String accentId;
    public String patternId;
    /**
     * The account's operations, oldest first, as the payment calls record them (library and legacy layer alike):
     * "TransactionId", "Date" (ISO), "ServiceId", "ServiceName", "Account" (payee), "Amount", "Commission",
     * "Incoming" (true for money received).
     */
    public final List<JsonObject> history = new ArrayList<>();

    WalletUser(long accountId, String phone, String password, String pin, BigDecimal balance, boolean verified) {
        this.accountId = accountId;
        this.phone = phone;
        this.password = password;
        this.pin = pin;
        this.balance = balance;
        this.verified = verified;
    }
}
