// Part of the stand-in for the wallet's server (see WalletServer): linking the wallet to the bank by the social card
// number (MyInfo/CheckBankData, CheckClientEmail, CheckConfirmMobileNumber), as the older synchronization screens ask.
package am.imwallet.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * The bank's own records of the people it serves, by social card number (SSN): the bank code it gave each, the phone it
 * knows and the account it keeps for them. A wallet user who proves to be one of them (the SSN, the bank code, then the
 * code sent to the bank's phone) becomes the bank's client in the wallet: the account shows in the banking tab.
 */
public final class BankClientRoutes {

    /** CheckBankData: the bank knows the SSN (0); it does not, the user may become a client (84); already linked (85). */
    static final int NOT_A_CLIENT = 84;
    static final int ALREADY_LINKED = 85;
    /** CheckClientEmail: the wallet has no e-mail for the bank to write to. */
    static final int EMAIL_REQUIRED = 20;
    static final int WRONG_BANK_CODE = 2;
    static final int WRONG_SMS_CODE = 47;

    /** One person of the bank's: bank code, phone, account (number, currency, balance) and the wallet linked, if any. */
    private static final class Customer {
        final String ssn;
        final String bankCode;
        final String phone;
        final String accountNumber;
        final String currency;
        final long balance;
        WalletUser linked;

        Customer(String ssn, String bankCode, String phone, String accountNumber, String currency, long balance) {
            this.ssn = ssn;
            this.bankCode = bankCode;
            this.phone = phone;
            this.accountNumber = accountNumber;
            this.currency = currency;
            this.balance = balance;
        }
    }

    private static final Map<String, Customer> CUSTOMERS = new HashMap<>();
    /** The SSN each user is linking and the code "sent by SMS" to the bank's phone for it. */
    private static final Map<WalletUser, String[]> PENDING = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private BankClientRoutes() {
    }

    static void register(WalletServer server) {
        server.route("MyInfo/CheckBankData", server.signedIn(BankClientRoutes::checkBankData));
        server.route("MyInfo/CheckClientEmail", server.signedIn(BankClientRoutes::checkClientEmail));
        server.route("MyInfo/CheckConfirmMobileNumber", server.signedIn(BankClientRoutes::confirmMobileNumber));
    }

    // ---- seeding (tests) ----

    /** Records a person of the bank's with the bank code given them, the phone the bank knows and their account. */
    public static synchronized void addCustomer(String ssn, String bankCode, String phone, String accountNumber, String currency, long balance) {
        CUSTOMERS.put(ssn, new Customer(ssn, bankCode, WalletServer.phoneKey(phone), accountNumber, currency, balance));
    }

    /** The code last sent to the bank's phone for the user's linking (null if none is pending). */
    public static synchronized String smsCode(WalletUser user) {
        String[] pending = PENDING.get(user);
        return pending == null ? null : pending[1];
    }

    // ---- calls ----

    /** Ssn: whether the bank knows the person; a wallet already linked to the bank is told so. */
    private static JsonObject checkBankData(WalletServer.Call call) {
        WalletUser user = call.session.user;
        synchronized (BankClientRoutes.class) {
            if (BankingRoutes.isBankClient(user)) {
                return WalletServer.reply(ALREADY_LINKED, "Your wallet is already linked to the bank");
            }
            String ssn = call.string("Ssn");
            if (ssn == null || !ssn.matches("\\d{10}")) {
                return WalletServer.reply(WalletServer.ERROR, "Enter the 10 digits of your social card number");
            }
            Customer customer = CUSTOMERS.get(ssn);
            if (customer == null) {
                return WalletServer.reply(NOT_A_CLIENT, "");
            }
            if (customer.linked != null) {
                return WalletServer.reply(ALREADY_LINKED, "This person is linked to another wallet");
            }
            return WalletServer.reply(WalletServer.OK, "");
        }
    }

    /** Ssn, BankCode: the bank code the bank gave the person; the code is sent to the phone the bank knows ("Phone"). */
    private static JsonObject checkClientEmail(WalletServer.Call call) {
        WalletUser user = call.session.user;
        synchronized (BankClientRoutes.class) {
            Customer customer = CUSTOMERS.get(Objects.toString(call.string("Ssn"), ""));
            if (customer == null || customer.linked != null || !customer.bankCode.equals(call.string("BankCode"))) {
                return WalletServer.reply(WRONG_BANK_CODE, "The bank code is not right");
            }
            if (WalletServer.isBlank(user.email)) {
                return WalletServer.reply(EMAIL_REQUIRED, "Add your e-mail first");
            }
            PENDING.put(user, new String[]{customer.ssn, String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000))});
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("Phone", customer.phone);
            return reply;
        }
    }

    /** Code, Phone, Ssn: the code sent for this person links the wallet; the bank's account becomes the user's. */
    private static JsonObject confirmMobileNumber(WalletServer.Call call) {
        WalletUser user = call.session.user;
        synchronized (BankClientRoutes.class) {
            String[] pending = PENDING.get(user);
            Customer customer = pending == null ? null : CUSTOMERS.get(pending[0]);
            if (customer == null || !customer.ssn.equals(call.string("Ssn")) || !customer.phone.equals(WalletServer.phoneKey(call.string("Phone")))) {
                return WalletServer.reply(WalletServer.ERROR, "No code was sent for this number");
            }
            if (!pending[1].equals(call.string("Code"))) {
                return WalletServer.reply(WRONG_SMS_CODE, "Wrong verification code");
            }
            PENDING.remove(user);
            customer.linked = user;
            user.status = 3;
            BankingRoutes.addAccount(user, customer.accountNumber, customer.currency, customer.balance);
            return WalletServer.reply(WalletServer.OK, "");
        }
    }
}
