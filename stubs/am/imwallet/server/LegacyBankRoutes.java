// Part of the stand-in for the wallet's server (see WalletServer): the legacy layer's bank-product calls (MyInfo/*, Alias/*, ...).
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * The bank products as the legacy screens see them: account and deposit details (with the fields the list calls of
 * BankingRoutes leave out), the accounts a deposit is paid from, opening accounts and deposits, topping a deposit up,
 * the deposit offers (patterns), an account's requisites and the phone-number alias of an account.
 * <p>
 * Each product seeded or opened here is also handed to BankingRoutes, so the banking tab lists it too; BankingRoutes
 * offers no lookup of its products, so their details, balances and aliases are kept here per user.
 */
public final class LegacyBankRoutes {

    /** Account categories (OpenBankAccountActivity): a current account and a savings account. */
    public static final String CURRENT_ACCOUNT = "16";
    public static final String SAVINGS_ACCOUNT = "18";
    /** PaymentSource AccountType of a bank account (DepositTopUpActivity: 3 is a plain account) and of the wallet. */
    private static final int ACCOUNT_SOURCE = 3;
    private static final int WALLET_SOURCE = 1;

    // OpCodes of refusals: any but 0 and 1 (ApiClient shows OpDesc for them; 1 it swallows).
    static final int NOT_FOUND = 2;
    static final int WRONG_AMOUNT = 4;
    static final int NOT_ENOUGH_MONEY = 5;
    static final int WRONG_PIN = 6;
    static final int NOT_ALLOWED = 7;
    static final int NO_OFFER = 10;
    static final int WRONG_SMS_CODE = 47;
    /** Alias/LinkPhone: the number can't be linked (AssignOrChangeAliasActivity shows OpDesc). */
    static final int ALIAS_REFUSED = 176;
    /** Alias/LinkPhone: the number is linked to another account of the same client; LinkPhoneConfirm moves it. */
    static final int ALIAS_ON_OTHER_ACCOUNT = 177;

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** A deposit offer: one currency, with or without capitalisation and top-ups; the rate grows with the term. */
    private static final class Pattern {
        final String id;
        final String currency;
        final boolean capitalizable;
        final boolean incremental;
        final int minTerm;
        final int maxTerm;
        final BigDecimal minAmount;
        final BigDecimal maxAmount;
        final BigDecimal minRate;
        final BigDecimal maxRate;

        Pattern(String id, String currency, boolean capitalizable, boolean incremental, int minTerm, int maxTerm,
                long minAmount, long maxAmount, String minRate, String maxRate) {
            this.id = id;
            this.currency = currency;
            this.capitalizable = capitalizable;
            this.incremental = incremental;
            this.minTerm = minTerm;
            this.maxTerm = maxTerm;
            this.minAmount = BigDecimal.valueOf(minAmount);
            this.maxAmount = BigDecimal.valueOf(maxAmount);
            this.minRate = new BigDecimal(minRate);
            this.maxRate = new BigDecimal(maxRate);
        }

        /** The yearly rate (percent) for a term: from minRate at the shortest term up to maxRate at the longest. */
        BigDecimal rate(int term) {
            BigDecimal share = BigDecimal.valueOf(term - minTerm).divide(BigDecimal.valueOf(maxTerm - minTerm), 6, RoundingMode.HALF_UP);
            return minRate.add(maxRate.subtract(minRate).multiply(share)).setScale(2, RoundingMode.HALF_UP);
        }
    }

    private static final List<Pattern> PATTERNS = List.of(
            new Pattern("101", "AMD", false, false, 31, 730, 50_000, 50_000_000, "8.00", "10.50"),
            new Pattern("102", "AMD", true, false, 31, 730, 50_000, 50_000_000, "8.25", "10.75"),
            new Pattern("103", "AMD", false, true, 91, 730, 100_000, 30_000_000, "7.50", "9.50"),
            new Pattern("104", "AMD", true, true, 91, 730, 100_000, 30_000_000, "7.75", "9.75"),
            new Pattern("201", "USD", false, false, 31, 730, 100, 100_000, "2.00", "4.00"),
            new Pattern("202", "USD", true, false, 31, 730, 100, 100_000, "2.25", "4.25"),
            new Pattern("203", "USD", false, true, 91, 730, 500, 50_000, "1.75", "3.50"),
            new Pattern("301", "EUR", false, false, 31, 730, 100, 100_000, "1.00", "2.50"),
            new Pattern("401", "RUR", false, false, 31, 365, 10_000, 5_000_000, "3.00", "5.00"));

    /** One client's products in the legacy calls' form, and the alias code last sent to them. */
    private static final class Bank {
        final List<JsonObject> accounts = new ArrayList<>();
        final List<JsonObject> deposits = new ArrayList<>();
        /** accountId, phone, code of the alias link waiting for its SMS code. */
        String[] pendingAlias;
    }

    private static final Map<WalletUser, Bank> BANKS = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long nextId = 90001;

    private LegacyBankRoutes() {
    }

    static void register(WalletServer server) {
        server.route("MyInfo/GetPaymentSource", server.signedIn(LegacyBankRoutes::paymentSources));
        server.route("MyInfo/getClientAccountsInfoMobile", server.signedIn(LegacyBankRoutes::accountInfo));
        server.route("MyInfo/getClientDepositInfoMobile", server.signedIn(LegacyBankRoutes::depositInfo));
        server.route("MyInfo/depositTransfer", server.signedIn(LegacyBankRoutes::depositTransfer));
        server.route("Payment/DepositTransfer", server.signedIn(LegacyBankRoutes::depositTransfer));
        server.route("MyInfo/getDepositPatternFiltered", server.signedIn(LegacyBankRoutes::depositPatterns));
        server.route("MyInfo/setDeposit", server.signedIn(LegacyBankRoutes::openDeposit));
        server.route("MyInfo/SetBankAccount", server.signedIn(LegacyBankRoutes::openAccount));
        server.route("Banking/GetBankAccountRequisites", server.signedIn(LegacyBankRoutes::requisites));
        server.route("Alias/LinkPhone", server.signedIn(LegacyBankRoutes::linkPhone));
        server.route("Alias/LinkPhoneConfirm", server.signedIn(LegacyBankRoutes::linkPhoneConfirm));
        server.route("Alias/LinkPhoneConfirmSMS", server.signedIn(LegacyBankRoutes::linkPhoneConfirmSms));
        server.route("Alias/Remove", server.signedIn(LegacyBankRoutes::removeAlias));
        server.route("Banking/RemoveAlias", server.signedIn(LegacyBankRoutes::removeAlias));
    }

    // ---- seeding and lookups (tests) ----

    /** Opens an account of the category (CURRENT_ACCOUNT, SAVINGS_ACCOUNT) with the balance; returns its AccountId. */
    public static synchronized String addAccount(WalletUser user, String category, String accountNumber, String currency, long balance) {
        return account(user, category, accountNumber, currency, BigDecimal.valueOf(balance)).get("AccountId").getAsString();
    }

    /**
     * Opens a deposit of the amount at the yearly rate (percent) from the open date to the end date (dd/MM/yyyy); one that
     * takes top-ups is "Increm" 1. Its Id is the contract number, which the details screen shows and a top-up names.
     */
    public static synchronized String addDeposit(WalletUser user, String contract, String currency, long amount, String rate,
                                                 String openDate, String endDate, boolean topUps) {
        return deposit(user, contract, currency, BigDecimal.valueOf(amount), rate, openDate, endDate, topUps, false).get("Id").getAsString();
    }

    /** The account's balance now (null if the user has no account with this AccountId or number). */
    public static synchronized BigDecimal accountBalance(WalletUser user, String account) {
        JsonObject found = find(bank(user).accounts, account, "AccountId", "AccountNumber");
        return found == null ? null : new BigDecimal(found.get("Balance").getAsString());
    }

    /** Adds the amount (negative: takes it) to the user's account of this number; false when there is none or too little on it. */
    static synchronized boolean move(WalletUser user, String accountNumber, BigDecimal amount) {
        JsonObject account = find(bank(user).accounts, accountNumber, "AccountNumber");
        if (account == null) {
            return false;
        }
        BigDecimal balance = new BigDecimal(account.get("Balance").getAsString()).add(amount);
        if (balance.signum() < 0) {
            return false;
        }
        account.addProperty("Balance", money(balance));
        account.addProperty("Maxdebit", money(balance));
        return true;
    }

    /** The currency of the user's account of this number (null if there is none). */
    static synchronized String currencyOf(WalletUser user, String accountNumber) {
        JsonObject account = find(bank(user).accounts, accountNumber, "AccountNumber");
        return account == null ? null : account.get("Currency").getAsString();
    }

    /** The deposit's amount now (null if the user has no such deposit). */
    public static synchronized BigDecimal depositAmount(WalletUser user, String contract) {
        JsonObject found = find(bank(user).deposits, contract, "Id");
        return found == null ? null : new BigDecimal(found.get("Amount").getAsString());
    }

    /** Copies of the user's deposits and accounts, oldest first. */
    public static synchronized List<JsonObject> deposits(WalletUser user) {
        List<JsonObject> copies = new ArrayList<>();
        bank(user).deposits.forEach(deposit -> copies.add(deposit.deepCopy()));
        return copies;
    }

    public static synchronized List<JsonObject> accounts(WalletUser user) {
        List<JsonObject> copies = new ArrayList<>();
        bank(user).accounts.forEach(account -> copies.add(account.deepCopy()));
        return copies;
    }

    /** The code last "sent by SMS" for linking a phone to an account (null if none is pending). */
    public static synchronized String aliasCode(WalletUser user) {
        String[] pending = bank(user).pendingAlias;
        return pending == null ? null : pending[2];
    }

    /** The phone linked to the account as its alias (null if none). */
    public static synchronized String aliasPhone(WalletUser user, String account) {
        JsonObject found = find(bank(user).accounts, account, "AccountId", "AccountNumber");
        return found == null || !found.get("IsAliasEnabled").getAsBoolean() ? null : found.get("Phone").getAsString();
    }

    /** Links the phone to the account (by AccountId) as its alias, as a confirmed link would. */
    public static synchronized void linkAlias(WalletUser user, String accountId, String phone) {
        setAlias(Objects.requireNonNull(find(bank(user).accounts, accountId, "AccountId"), "no such account"), WalletServer.phoneKey(phone));
    }

    // ---- calls ----

    /** The client's accounts of the asked currencies (current and/or savings ones), and the wallet when asked for AMD. */
    private static JsonObject paymentSources(WalletServer.Call call) {
        WalletUser user = call.session.user;
        List<String> currencies = new ArrayList<>();
        JsonElement asked = call.body.get("Currency");
        if (asked != null && asked.isJsonArray()) {
            asked.getAsJsonArray().forEach(currency -> currencies.add(currency.getAsString()));
        }
        JsonArray result = new JsonArray();
        synchronized (LegacyBankRoutes.class) {
            for (JsonObject account : bank(user).accounts) {
                boolean current = CURRENT_ACCOUNT.equals(account.get("AccountCategory").getAsString());
                boolean wanted = current ? flag(call, "currentAccountsEnabled") : flag(call, "demandAccountsEnabled");
                String currency = account.get("Currency").getAsString();
                if (wanted && (currencies.isEmpty() || currencies.contains(currency))) {
                    JsonObject source = new JsonObject();
                    source.addProperty("AccountNumber", account.get("AccountNumber").getAsString());
                    source.addProperty("AccountCategory", account.get("AccountCategory").getAsString());
                    source.addProperty("AccountCategoryName", current ? "Current account" : "Savings account");
                    source.addProperty("Balance", account.get("Balance").getAsString());
                    source.addProperty("Currency", currency);
                    source.addProperty("AccountType", ACCOUNT_SOURCE);
                    result.add(source);
                }
            }
        }
        if (flag(call, "walletEnabled") && (currencies.isEmpty() || currencies.contains("AMD"))) {
            JsonObject wallet = new JsonObject();
            wallet.addProperty("AccountNumber", String.valueOf(user.accountId));
            wallet.addProperty("AccountCategoryName", "Wallet");
            wallet.addProperty("Balance", user.balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
            wallet.addProperty("Currency", "AMD");
            wallet.addProperty("AccountType", WALLET_SOURCE);
            result.add(wallet);
        }
        return result(result);
    }

    /** {"Account":[{"accointId": id}]}: the account's details. */
    private static JsonObject accountInfo(WalletServer.Call call) {
        synchronized (LegacyBankRoutes.class) {
            JsonObject account = find(bank(call.session.user).accounts, first(call, "Account", "accointId"), "AccountId");
            if (account == null) {
                return WalletServer.reply(NOT_FOUND, "The account was not found");
            }
            JsonArray result = new JsonArray();
            result.add(account.deepCopy());
            return result(result);
        }
    }

    /** {"Deposit":[{"id": contract}]}: the deposit's details. */
    private static JsonObject depositInfo(WalletServer.Call call) {
        synchronized (LegacyBankRoutes.class) {
            JsonObject deposit = find(bank(call.session.user).deposits, first(call, "Deposit", "id"), "Id");
            if (deposit == null) {
                return WalletServer.reply(NOT_FOUND, "The deposit was not found");
            }
            JsonArray result = new JsonArray();
            result.add(deposit.deepCopy());
            return result(result);
        }
    }

    /**
     * contract, depositCurrency, amount, sourceProductId (an account number, or the wallet id), Pin: moves the amount
     * from the source to a deposit that takes top-ups, in the deposit's currency.
     */
    private static JsonObject depositTransfer(WalletServer.Call call) {
        WalletUser user = call.session.user;
        synchronized (LegacyBankRoutes.class) {
            if (!Objects.equals(user.pin, call.string("Pin", "pin"))) {
                return WalletServer.reply(WRONG_PIN, "Wrong PIN code");
            }
            JsonObject deposit = find(bank(user).deposits, call.string("contract"), "Id");
            if (deposit == null) {
                return WalletServer.reply(NOT_FOUND, "The deposit was not found");
            }
            if (!"1".equals(deposit.get("Increm").getAsString()) && !"3".equals(deposit.get("Increm").getAsString())) {
                return WalletServer.reply(NOT_ALLOWED, "This deposit cannot be topped up");
            }
            String currency = deposit.get("Currency").getAsString();
            if (!currency.equals(call.string("depositCurrency"))) {
                return WalletServer.reply(NOT_ALLOWED, "The deposit is kept in " + currency);
            }
            BigDecimal amount = amount(call.string("amount", "Amount"));
            if (amount == null || amount.signum() <= 0) {
                return WalletServer.reply(WRONG_AMOUNT, "The amount is not valid");
            }
            JsonObject refusal = debit(user, call.string("sourceProductId"), currency, amount);
            if (refusal != null) {
                return refusal;
            }
            deposit.addProperty("Amount", money(new BigDecimal(deposit.get("Amount").getAsString()).add(amount)));
            BankingRoutes.topUpDeposit(user, deposit.get("Number").getAsString(), amount);
            LegacyRoutes.record(user, UUID.randomUUID().toString(), 0, "Deposit top-up", deposit.get("Id").getAsString(),
                    amount, BigDecimal.ZERO, false);
            return WalletServer.reply(WalletServer.OK, "");
        }
    }

    /**
     * Currency, Shmode ("4" monthly interest, "1" at the end), isCapitalizable, isIncremental, term (days), amount: the
     * offer for these options, its limits and the rate, end date and interest for the term asked (the longest term when
     * the one asked is past the offer's).
     */
    private static JsonObject depositPatterns(WalletServer.Call call) {
        Pattern pattern = pattern(call.string("Currency"), flag(call, "isCapitalizable"), flag(call, "isIncremental"));
        if (pattern == null) {
            return WalletServer.reply(NO_OFFER, "There is no deposit with these options");
        }
        int term = Math.max(pattern.minTerm, Math.min(pattern.maxTerm, days(call.string("term"), pattern.maxTerm)));
        BigDecimal rate = pattern.rate(term);
        BigDecimal amount = amount(call.string("amount"));
        JsonObject offer = new JsonObject();
        offer.addProperty("PatternId", pattern.id);
        offer.addProperty("Rate", rate.toPlainString());
        offer.addProperty("MinRate", pattern.minRate.toPlainString());
        offer.addProperty("MaxRate", pattern.maxRate.toPlainString());
        offer.addProperty("MinTerm", String.valueOf(pattern.minTerm));
        offer.addProperty("MaxTerm", String.valueOf(pattern.maxTerm));
        offer.addProperty("MinAmount", String.format(Locale.US, "%,d", pattern.minAmount.longValue()));
        offer.addProperty("MaxAmount", String.format(Locale.US, "%,d", pattern.maxAmount.longValue()));
        offer.addProperty("EndDate", LocalDate.now().plusDays(term).format(DATE));
        if (amount != null && amount.signum() > 0) {
            // interest paid each month, or all of it at the end of the term
            BigDecimal yearly = amount.multiply(rate).divide(BigDecimal.valueOf(100), 6, RoundingMode.HALF_UP);
            BigDecimal interest = "4".equals(call.string("Shmode"))
                    ? yearly.divide(BigDecimal.valueOf(12), 2, RoundingMode.HALF_UP)
                    : yearly.multiply(BigDecimal.valueOf(term)).divide(BigDecimal.valueOf(365), 2, RoundingMode.HALF_UP);
            offer.addProperty("IntAmount", money(interest));
        }
        JsonArray result = new JsonArray();
        result.add(offer);
        return result(result);
    }

    /**
     * PatternId, BankAccount (the account paid from), PerCount (term in days), amount, isCapitalize, pin: opens the
     * deposit, paid from the client's account in the offer's currency.
     */
    private static JsonObject openDeposit(WalletServer.Call call) {
        WalletUser user = call.session.user;
        synchronized (LegacyBankRoutes.class) {
            if (!Objects.equals(user.pin, call.string("pin", "Pin"))) {
                return WalletServer.reply(WRONG_PIN, "Wrong PIN code");
            }
            Pattern pattern = null;
            for (Pattern candidate : PATTERNS) {
                if (candidate.id.equals(call.string("PatternId"))) {
                    pattern = candidate;
                }
            }
            if (pattern == null) {
                return WalletServer.reply(NO_OFFER, "There is no such deposit offer");
            }
            int term = days(call.string("PerCount"), -1);
            if (term < pattern.minTerm || term > pattern.maxTerm) {
                return WalletServer.reply(NO_OFFER, "The term must be from " + pattern.minTerm + " to " + pattern.maxTerm + " days");
            }
            BigDecimal amount = amount(call.string("amount"));
            if (amount == null || amount.compareTo(pattern.minAmount) < 0 || amount.compareTo(pattern.maxAmount) > 0) {
                return WalletServer.reply(WRONG_AMOUNT, "The amount must be from " + money(pattern.minAmount) + " to "
                        + money(pattern.maxAmount) + " " + pattern.currency);
            }
            String source = call.string("BankAccount");
            if (find(bank(user).accounts, source, "AccountNumber") == null) {
                return WalletServer.reply(NOT_FOUND, "Choose the account to pay from");
            }
            JsonObject refusal = debit(user, source, pattern.currency, amount);
            if (refusal != null) {
                return refusal;
            }
            String contract = String.valueOf(nextId++);
            LocalDate today = LocalDate.now();
            boolean capitalize = "1".equals(call.string("isCapitalize")) || "true".equals(call.string("isCapitalize"));
            deposit(user, contract, pattern.currency, amount, pattern.rate(term).toPlainString(), today.format(DATE),
                    today.plusDays(term).format(DATE), pattern.incremental, capitalize);
            LegacyRoutes.record(user, UUID.randomUUID().toString(), 0, "Deposit opening", contract, amount, BigDecimal.ZERO, false);
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("Result", contract);
            return reply;
        }
    }

    /** category (CURRENT_ACCOUNT, SAVINGS_ACCOUNT), currency, Pin: opens an empty account for a client of the bank. */
    private static JsonObject openAccount(WalletServer.Call call) {
        WalletUser user = call.session.user;
        synchronized (LegacyBankRoutes.class) {
            if (!Objects.equals(user.pin, call.string("Pin", "pin"))) {
                return WalletServer.reply(WRONG_PIN, "Wrong PIN code");
            }
            if (!BankingRoutes.isBankClient(user)) {
                return WalletServer.reply(NOT_ALLOWED, "Become a client of the bank first");
            }
            String category = call.string("category");
            String currency = call.string("currency");
            if (!CURRENT_ACCOUNT.equals(category) && !SAVINGS_ACCOUNT.equals(category)) {
                return WalletServer.reply(NOT_ALLOWED, "No such kind of account");
            }
            if (!List.of("AMD", "USD", "EUR", "RUR").contains(currency) || SAVINGS_ACCOUNT.equals(category) && "RUR".equals(currency)) {
                return WalletServer.reply(NOT_ALLOWED, "Accounts of this kind are not opened in " + currency);
            }
            String number = "2470" + String.format(Locale.ROOT, "%012d", nextId++);
            JsonObject account = account(user, category, number, currency, BigDecimal.ZERO);
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("Result", account.get("AccountNumber").getAsString());
            return reply;
        }
    }

    /** accountNumber: where to send money to the account, in groups (beneficiary, bank). */
    private static JsonObject requisites(WalletServer.Call call) {
        WalletUser user = call.session.user;
        JsonObject account;
        synchronized (LegacyBankRoutes.class) {
            account = find(bank(user).accounts, call.string("accountNumber"), "AccountNumber");
        }
        if (account == null) {
            return WalletServer.reply(NOT_FOUND, "The account was not found");
        }
        String name = LegacyRoutes.name(user);
        JsonArray beneficiary = new JsonArray();
        beneficiary.add(requisite("Beneficiary", name.isEmpty() ? user.phone : name));
        beneficiary.add(requisite("Account number", account.get("AccountNumber").getAsString()));
        beneficiary.add(requisite("Currency", account.get("Currency").getAsString()));
        JsonArray bank = new JsonArray();
        bank.add(requisite("Beneficiary bank", "Partner Bank CJSC"));
        bank.add(requisite("SWIFT", "PRTBAM22"));
        JsonArray groups = new JsonArray();
        groups.add(beneficiary);
        groups.add(bank);
        JsonObject result = new JsonObject();
        result.addProperty("AccountCurrency", account.get("Currency").getAsString());
        result.add("AccountRequisites", groups);
        result.addProperty("OpCode", WalletServer.OK);
        result.addProperty("OpDesc", "");
        return result(result);
    }

    /**
     * accountId, phone, pin: asks to link the phone number to the account as its alias. A number free in the bank gets
     * an SMS code (kept per client) that LinkPhoneConfirmSMS checks; one linked to another account of the client is
     * offered to be moved (177, LinkPhoneConfirm); one of another client is refused.
     */
    private static JsonObject linkPhone(WalletServer.Call call) {
        WalletUser user = call.session.user;
        synchronized (LegacyBankRoutes.class) {
            if (!Objects.equals(user.pin, call.string("pin", "Pin"))) {
                return WalletServer.reply(WRONG_PIN, "Wrong PIN code");
            }
            JsonObject account = find(bank(user).accounts, call.string("accountId"), "AccountId");
            if (account == null) {
                return WalletServer.reply(ALIAS_REFUSED, "The account was not found");
            }
            if (!account.get("IsAliasAllowed").getAsBoolean()) {
                return WalletServer.reply(ALIAS_REFUSED, "A number can be linked only to a current account in AMD");
            }
            String phone = WalletServer.phoneKey(call.string("phone"));
            if (!phone.matches("374\\d{8}|7\\d{10}")) {
                return WalletServer.reply(ALIAS_REFUSED, "The phone number is not valid");
            }
            if (phone.equals(aliasOf(account))) {
                return WalletServer.reply(ALIAS_REFUSED, "The number is already linked to this account");
            }
            for (Map.Entry<WalletUser, Bank> client : BANKS.entrySet()) {
                for (JsonObject other : client.getValue().accounts) {
                    if (phone.equals(aliasOf(other))) {
                        return client.getKey() == user
                                ? WalletServer.reply(ALIAS_ON_OTHER_ACCOUNT, "The number is linked to your account "
                                + other.get("AccountNumber").getAsString() + ". Link it to this account instead?")
                                : WalletServer.reply(ALIAS_REFUSED, "The number is linked to another client's account");
                    }
                }
            }
            bank(user).pendingAlias = new String[]{account.get("AccountId").getAsString(), phone,
                    String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000))};
            return WalletServer.reply(WalletServer.OK, "");
        }
    }

    /** accountId, phone: moves the number from another account of the client's to this one (after 177). */
    private static JsonObject linkPhoneConfirm(WalletServer.Call call) {
        WalletUser user = call.session.user;
        synchronized (LegacyBankRoutes.class) {
            JsonObject account = find(bank(user).accounts, call.string("accountId"), "AccountId");
            String phone = WalletServer.phoneKey(call.string("phone"));
            JsonObject linked = null;
            for (JsonObject other : bank(user).accounts) {
                if (other != account && phone.equals(aliasOf(other))) {
                    linked = other;
                }
            }
            if (account == null || linked == null) {
                return WalletServer.reply(ALIAS_REFUSED, "The number is not linked to another account of yours");
            }
            setAlias(linked, null);
            setAlias(account, phone);
            return WalletServer.reply(WalletServer.OK, "");
        }
    }

    /** accountId, phone, smscode: the code sent for this account and number links (or changes) the account's alias. */
    private static JsonObject linkPhoneConfirmSms(WalletServer.Call call) {
        WalletUser user = call.session.user;
        synchronized (LegacyBankRoutes.class) {
            Bank bank = bank(user);
            String[] pending = bank.pendingAlias;
            if (pending == null || !pending[0].equals(call.string("accountId"))
                    || !pending[1].equals(WalletServer.phoneKey(call.string("phone")))) {
                return WalletServer.reply(ALIAS_REFUSED, "No code was sent for this number");
            }
            if (!pending[2].equals(call.string("smscode"))) {
                return WalletServer.reply(WRONG_SMS_CODE, "Wrong verification code");
            }
            bank.pendingAlias = null;
            setAlias(find(bank.accounts, pending[0], "AccountId"), pending[1]);
            return WalletServer.reply(WalletServer.OK, "");
        }
    }

    /** accountId, pin: unlinks the account's alias. */
    private static JsonObject removeAlias(WalletServer.Call call) {
        WalletUser user = call.session.user;
        synchronized (LegacyBankRoutes.class) {
            if (!Objects.equals(user.pin, call.string("pin", "Pin"))) {
                return WalletServer.reply(WRONG_PIN, "Wrong PIN code");
            }
            JsonObject account = find(bank(user).accounts, call.string("accountId"), "AccountId");
            if (account == null || aliasOf(account) == null) {
                return WalletServer.reply(NOT_FOUND, "The account has no linked number");
            }
            setAlias(account, null);
            return WalletServer.reply(WalletServer.OK, "");
        }
    }

    // ---- helpers ----

    private static JsonObject account(WalletUser user, String category, String accountNumber, String currency, BigDecimal balance) {
        String name = CURRENT_ACCOUNT.equals(category) ? "Current account" : "Savings account";
        JsonObject account = new JsonObject();
        // one account, one id: the banking tab names it by the AccountId BankingRoutes gives it
        account.addProperty("AccountId", BankingRoutes.addAccount(user, accountNumber, currency, balance.longValue()));
        account.addProperty("AccountNumber", accountNumber);
        account.addProperty("AccountCategory", category);
        account.addProperty("OpenDate", LocalDate.now().format(DATE));
        account.addProperty("Balance", money(balance));
        account.addProperty("Maxdebit", money(balance));
        account.addProperty("Ballimit", "0.00");
        account.addProperty("IsOpen", "1");
        account.addProperty("IsLocked", "0");
        account.addProperty("Currency", currency);
        account.addProperty("CodeCurrency", currencyCode(currency));
        account.add("AccountCategoryName", BankingRoutes.translations(name));
        account.addProperty("IsAliasAllowed", CURRENT_ACCOUNT.equals(category) && "AMD".equals(currency));
        account.addProperty("IsAliasEnabled", false);
        account.addProperty("IsTransferAllowed", true);
        account.addProperty("IsTopUpAllowed", true);
        bank(user).accounts.add(account);
        return account;
    }

    private static JsonObject deposit(WalletUser user, String contract, String currency, BigDecimal amount, String rate,
                                      String openDate, String endDate, boolean topUps, boolean capitalize) {
        JsonObject deposit = new JsonObject();
        deposit.addProperty("Id", contract);
        deposit.addProperty("Number", contract);
        deposit.addProperty("Type", topUps ? "Deposit with top-ups" : "Term deposit");
        deposit.addProperty("Acname", "Savings deposit");
        deposit.addProperty("OpenDate", openDate);
        deposit.addProperty("EndDate", endDate);
        deposit.addProperty("Contamount", money(amount));
        deposit.addProperty("Amount", money(amount));
        deposit.addProperty("Currency", currency);
        deposit.addProperty("CurrencyIsoCode", currency);
        deposit.addProperty("InterestRate", rate);
        deposit.addProperty("Increm", topUps ? "1" : "0");
        deposit.addProperty("Compound", capitalize ? "1" : "0");
        deposit.addProperty("IntPaymant", "0.00");
        deposit.addProperty("InterestPaymentDate", endDate);
        // interest not added to the deposit is paid to the client's account in its currency
        JsonObject payee = capitalize ? null : find(bank(user).accounts, currency, "Currency");
        deposit.addProperty("IntAcnt", payee == null ? "" : payee.get("AccountNumber").getAsString());
        deposit.addProperty("Status", "1");
        bank(user).deposits.add(deposit);
        BankingRoutes.addDeposit(user, contract, currency, amount.longValue(), rate, endDate, topUps);
        return deposit;
    }

    /** Takes the amount from the source (an account of the user's in the currency, or the wallet for AMD); null when done. */
    static JsonObject debit(WalletUser user, String source, String currency, BigDecimal amount) {
        if (source != null && source.equals(String.valueOf(user.accountId)) && "AMD".equals(currency)) {
            if (user.balance.compareTo(amount) < 0) {
                return WalletServer.reply(NOT_ENOUGH_MONEY, "Not enough money in the wallet");
            }
            user.balance = user.balance.subtract(amount);
            return null;
        }
        JsonObject account = find(bank(user).accounts, source, "AccountNumber");
        if (account == null) {
            return WalletServer.reply(NOT_FOUND, "The account to pay from was not found");
        }
        if (!currency.equals(account.get("Currency").getAsString())) {
            return WalletServer.reply(NOT_ALLOWED, "The account to pay from is not in " + currency);
        }
        BigDecimal balance = new BigDecimal(account.get("Balance").getAsString());
        if (balance.compareTo(amount) < 0) {
            return WalletServer.reply(NOT_ENOUGH_MONEY, "Not enough money in the account");
        }
        account.addProperty("Balance", money(balance.subtract(amount)));
        account.addProperty("Maxdebit", money(balance.subtract(amount)));
        BankingRoutes.debitAccount(user, source, currency, amount);
        return null;
    }

    private static String aliasOf(JsonObject account) {
        return account.get("IsAliasEnabled").getAsBoolean() ? account.get("Phone").getAsString() : null;
    }

    private static void setAlias(JsonObject account, String phone) {
        account.addProperty("IsAliasEnabled", phone != null);
        if (phone == null) {
            account.remove("Phone");
        } else {
            account.addProperty("Phone", phone);
        }
    }

    private static Pattern pattern(String currency, boolean capitalizable, boolean incremental) {
        for (Pattern pattern : PATTERNS) {
            if (pattern.currency.equals(currency) && pattern.capitalizable == capitalizable && pattern.incremental == incremental) {
                return pattern;
            }
        }
        return null;
    }

    private static JsonObject find(List<JsonObject> products, String key, String... fields) {
        if (key == null) {
            return null;
        }
        for (JsonObject product : products) {
            for (String field : fields) {
                if (key.equals(product.get(field).getAsString())) {
                    return product;
                }
            }
        }
        return null;
    }

    /** The field of the first object in the body's list (the info calls name one product in a one-element list). */
    static String first(WalletServer.Call call, String list, String field) {
        JsonElement items = call.body.get(list);
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().isEmpty() || !items.getAsJsonArray().get(0).isJsonObject()) {
            return null;
        }
        JsonElement value = items.getAsJsonArray().get(0).getAsJsonObject().get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean flag(WalletServer.Call call, String key) {
        String value = call.string(key);
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    private static BigDecimal amount(String text) {
        try {
            return text == null ? null : new BigDecimal(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int days(String text, int otherwise) {
        try {
            return text == null ? otherwise : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Bank bank(WalletUser user) {
        return BANKS.computeIfAbsent(Objects.requireNonNull(user, "no such user"), key -> new Bank());
    }

    private static JsonObject requisite(String title, String text) {
        JsonObject item = new JsonObject();
        item.addProperty("Title", title);
        item.addProperty("Text", text);
        return item;
    }

    private static JsonObject result(JsonElement result) {
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** ISO 4217 numeric code, as CodeCurrency carries it (AccountDetailsActivity names the currency by it). */
    private static String currencyCode(String currency) {
        switch (currency) {
            case "USD":
                return "840";
            case "EUR":
                return "978";
            case "RUR":
                return "643";
            default:
                return "051";
        }
    }
}
