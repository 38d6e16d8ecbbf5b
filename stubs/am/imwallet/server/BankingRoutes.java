// Part of the stand-in for the wallet's server (see WalletServer): the banking tab's calls (Banking/*).
// Each user who is a client of the bank has products (cards, accounts, deposits, loans, bonds) kept in
// memory here; tests seed them through the static add* methods. A user with none is no bank client and
// gets empty lists.
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class BankingRoutes {

    /** CardStatusValue codes the app tells apart (BankCardStatusType). */
    public static final int CARD_ACTIVE = 4;
    public static final int CARD_BLOCKED_TEMPORARY = 8;
    public static final int CARD_BLOCKED_PERMANENTLY = 9;
    /** Loan types of Banking/GetClientLoansMobile (BankLoanType): "0" asks for all of them. */
    public static final String ALL_LOANS = "0";
    public static final String ROCKET_LINE = "1";
    public static final String CREDIT_LINE = "2";
    public static final String LOAN = "3";

    /** The reasons a card can be blocked for (Id, BlockingType: 1 for a while, 2 for good, English text). */
    private static final Object[][] BLOCK_REASONS = {
            {1, 1, "Temporary block", "The card can be unblocked in the app"},
            {2, 2, "Card lost or stolen", "The card is blocked for good; a new one is to be ordered"},
    };

    /** One client's products, each as the JSON the app's response models read. */
    private static final class Client {
        final List<JsonObject> cards = new ArrayList<>();
        final Map<String, String> cvvs = new HashMap<>();
        final List<JsonObject> accounts = new ArrayList<>();
        final List<JsonObject> deposits = new ArrayList<>();
        final List<JsonObject> loans = new ArrayList<>();
        final List<JsonObject> bonds = new ArrayList<>();
    }

    private static final Map<WalletUser, Client> CLIENTS = new HashMap<>();
    private static long nextId = 70001;

    private BankingRoutes() {
    }

    static void register(WalletServer server) {
        server.route("Banking/GetClientCardsMobile", server.signedIn(call -> list(call, client(call).cards)));
        server.route("Banking/GetClientAccountsMobile", server.signedIn(call -> list(call, client(call).accounts)));
        server.route("Banking/GetClientDepositsMobile", server.signedIn(call -> list(call, client(call).deposits)));
        server.route("Banking/GetClientBonds", server.signedIn(call -> list(call, client(call).bonds)));
        server.route("Banking/GetClientLoansMobile", server.signedIn(BankingRoutes::loans));
        server.route("Banking/GetCreditLinesInfo", server.signedIn(BankingRoutes::creditLinesInfo));
        server.route("Banking/GetRocketLineInfo", server.signedIn(BankingRoutes::rocketLineInfo));
        // nor a card of a Rocket Line: no "clientCardfiltredResponse"
        server.route("Banking/GetRocketCard", server.signedIn(call -> WalletServer.reply(WalletServer.OK, "")));
        server.route("Banking/GetCardBlockUnlockInfo", server.signedIn(BankingRoutes::blockReasons));
        server.route("Banking/BlockCard", server.signedIn(BankingRoutes::blockCard));
        server.route("Banking/UnBlockCard", server.signedIn(BankingRoutes::unblockCard));
        server.route("Banking/GetCardCvv", server.signedIn(BankingRoutes::cardCvv));
    }

    // ---- seeding (tests) ----

    /** True once the user has any product of the bank (UserAccount "IsBankClient"). */
    public static synchronized boolean isBankClient(WalletUser user) {
        return CLIENTS.containsKey(user);
    }

    /**
     * Issues an active card: the full number is the card's "RealNumber"; the app shows and names the card by
     * "Number", the masked form (first six and last four digits), which this returns.
     */
    public static synchronized String addCard(WalletUser user, String realNumber, String cvv, String currency, long balance) {
        String digits = realNumber.replaceAll("\\D", "");
        String number = digits.substring(0, 6) + "******" + digits.substring(digits.length() - 4);
        JsonObject card = new JsonObject();
        card.addProperty("Id", String.valueOf(nextId++));
        card.addProperty("Number", number);
        card.addProperty("RealNumber", digits);
        card.addProperty("Description", "Visa Classic");
        card.addProperty("Currency", currency);
        card.addProperty("Balance", amount(balance));
        card.addProperty("ExpiryDate", "31.12.2029");
        card.addProperty("State", "1");
        card.addProperty("Account", "2050" + digits.substring(digits.length() - 8));
        card.addProperty("CardStatusValue", CARD_ACTIVE);
        card.addProperty("IsVirtual", false);
        Client client = clientOf(user);
        client.cards.add(card);
        client.cvvs.put(number, cvv);
        return number;
    }

    /** The card's CardStatusValue as the bank has it now (null if the user has no such card). */
    public static synchronized Integer cardStatus(WalletUser user, String number) {
        JsonObject card = card(CLIENTS.get(user), number);
        return card == null ? null : card.get("CardStatusValue").getAsInt();
    }

    /** Opens a current account ("Translation" names its category in English). */
    public static synchronized void addAccount(WalletUser user, String accountNumber, String currency, long balance) {
        JsonObject account = new JsonObject();
        account.addProperty("AccountId", String.valueOf(nextId++));
        account.addProperty("AccountNumber", accountNumber);
        account.addProperty("AccountCategory", "1");
        account.addProperty("Balance", amount(balance));
        account.addProperty("IsOpen", "1");
        account.addProperty("IsLocked", "0");
        account.addProperty("CodeCurrency", currencyCode(currency));
        account.add("AccountCategoryName", translations("Current account"));
        clientOf(user).accounts.add(account);
    }

    /** Opens a deposit of the amount at the yearly rate (percent), until the end date (dd/MM/yyyy). */
    public static synchronized void addDeposit(WalletUser user, String number, String currency, long amount, String rate, String endDate) {
        JsonObject deposit = new JsonObject();
        deposit.addProperty("Id", String.valueOf(nextId++));
        deposit.addProperty("Number", number);
        deposit.addProperty("Acname", "Savings deposit");
        deposit.addProperty("AccountNumber", number);
        deposit.addProperty("Amount", amount(amount));
        deposit.addProperty("Status", "1");
        deposit.addProperty("EndDate", endDate);
        deposit.addProperty("InterestRate", rate);
        deposit.addProperty("Currency", currency);
        deposit.addProperty("CurrencyIsoCode", currency);
        clientOf(user).deposits.add(deposit);
    }

    /** Grants a loan of the type (LOAN, CREDIT_LINE, ROCKET_LINE) with the amount still owed. */
    public static synchronized void addLoan(WalletUser user, String loanType, String contract, String currency, long amount, long owed) {
        JsonObject loan = new JsonObject();
        loan.addProperty("Id", String.valueOf(nextId++));
        loan.addProperty("LoanType", loanType);
        loan.addProperty("State", "1");
        loan.addProperty("Contract", contract);
        loan.addProperty("Name", CREDIT_LINE.equals(loanType) ? "Credit line" : "Consumer loan");
        loan.addProperty("AgreementNumber", contract);
        loan.addProperty("Currency", currency);
        loan.addProperty("LoanAmount", amount(amount));
        loan.addProperty("BalanceAmount", amount(owed));
        loan.addProperty("PrincipalAmount", amount(owed));
        loan.addProperty("PastDueAmount", "0.00");
        loan.addProperty("IsTimed", "0");
        loan.addProperty("VETAMD", "0");
        clientOf(user).loans.add(loan);
    }

    /** Records bonds the client holds. */
    public static synchronized void addBond(WalletUser user, String contract, String currency, int quantity, long cost) {
        JsonObject bond = new JsonObject();
        bond.addProperty("Contract", contract);
        bond.addProperty("State", "1");
        bond.addProperty("Currency", currency);
        bond.addProperty("Quantity", String.valueOf(quantity));
        bond.addProperty("Cost", amount(cost));
        bond.addProperty("Balance", amount(cost * quantity));
        clientOf(user).bonds.add(bond);
    }

    // ---- calls ----

    /** A copy of the user's products; an empty list for a user who is no bank client. */
    private static JsonObject list(WalletServer.Call call, List<JsonObject> products) {
        JsonArray result = new JsonArray();
        synchronized (BankingRoutes.class) {
            products.forEach(product -> result.add(product.deepCopy()));
        }
        return result(result);
    }

    private static JsonObject loans(WalletServer.Call call) {
        String type = call.string("loanType");
        if (type == null) {
            return WalletServer.reply(WalletServer.ERROR, "The loan type is missing");
        }
        JsonArray result = new JsonArray();
        synchronized (BankingRoutes.class) {
            for (JsonObject loan : client(call).loans) {
                if (ALL_LOANS.equals(type) || type.equals(loan.get("LoanType").getAsString())) {
                    result.add(loan.deepCopy());
                }
            }
        }
        return result(result);
    }

    /** {"id":["<loan id>", ...]}: what each of the client's credit lines owes. */
    private static JsonObject creditLinesInfo(WalletServer.Call call) {
        JsonElement ids = call.body.get("id");
        if (ids == null || !ids.isJsonArray()) {
            return WalletServer.reply(WalletServer.ERROR, "The credit line is missing");
        }
        JsonArray result = new JsonArray();
        synchronized (BankingRoutes.class) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject line = null;
                for (JsonObject loan : client(call).loans) {
                    if (CREDIT_LINE.equals(loan.get("LoanType").getAsString()) && loan.get("Id").getAsString().equals(id.getAsString())) {
                        line = loan;
                    }
                }
                if (line == null) {
                    return WalletServer.reply(WalletServer.ERROR, "No such credit line");
                }
                JsonObject info = new JsonObject();
                info.addProperty("Id", line.get("Id").getAsString());
                info.addProperty("ReducedBalanceAmount", line.get("BalanceAmount").getAsString());
                info.addProperty("PastDueAmount", line.get("PastDueAmount").getAsString());
                info.addProperty("PenaltyAmount", "0.00");
                info.addProperty("Vetcur", line.get("Currency").getAsString());
                result.add(info);
            }
        }
        return result(result);
    }

    /** The bank offers no Rocket Line here: a null result ("not eligible"). */
    private static JsonObject rocketLineInfo(WalletServer.Call call) {
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", null);
        return reply;
    }

    private static JsonObject blockReasons(WalletServer.Call call) {
        JsonArray result = new JsonArray();
        for (Object[] reason : BLOCK_REASONS) {
            JsonObject item = new JsonObject();
            item.addProperty("Id", (Integer) reason[0]);
            item.addProperty("BlockingType", (Integer) reason[1]);
            for (String lang : new String[]{"EN", "AM", "RU"}) {
                item.addProperty("Reason" + lang, (String) reason[2]);
                item.addProperty("ReasonDescription" + lang, (String) reason[3]);
            }
            result.add(item);
        }
        return result(result);
    }

    /** cardId (the card's number), pin, reasonid: blocks an active card for a while or for good. */
    private static JsonObject blockCard(WalletServer.Call call) {
        synchronized (BankingRoutes.class) {
            JsonObject card = card(CLIENTS.get(call.session.user), call.string("cardId"));
            JsonObject refusal = refusal(call, card);
            if (refusal != null) {
                return refusal;
            }
            Object[] reason = null;
            for (Object[] candidate : BLOCK_REASONS) {
                if (String.valueOf(candidate[0]).equals(call.string("reasonid"))) {
                    reason = candidate;
                }
            }
            if (reason == null) {
                return WalletServer.reply(WalletServer.ERROR, "Choose why the card is to be blocked");
            }
            if (status(card) != CARD_ACTIVE) {
                return WalletServer.reply(WalletServer.ERROR, "Only an active card can be blocked");
            }
            card.addProperty("CardStatusValue", (Integer) reason[1] == 1 ? CARD_BLOCKED_TEMPORARY : CARD_BLOCKED_PERMANENTLY);
            return WalletServer.reply(WalletServer.OK, "");
        }
    }

    /** cardId, pin: lifts a temporary block; a card blocked for good stays blocked. */
    private static JsonObject unblockCard(WalletServer.Call call) {
        synchronized (BankingRoutes.class) {
            JsonObject card = card(CLIENTS.get(call.session.user), call.string("cardId"));
            JsonObject refusal = refusal(call, card);
            if (refusal != null) {
                return refusal;
            }
            if (status(card) == CARD_BLOCKED_PERMANENTLY) {
                return WalletServer.reply(WalletServer.ERROR, "The card is blocked for good");
            }
            if (status(card) != CARD_BLOCKED_TEMPORARY) {
                return WalletServer.reply(WalletServer.ERROR, "The card is not blocked");
            }
            card.addProperty("CardStatusValue", CARD_ACTIVE);
            return WalletServer.reply(WalletServer.OK, "");
        }
    }

    /** cardNumber (the full number): the CVV of an active card of the user's. */
    private static JsonObject cardCvv(WalletServer.Call call) {
        synchronized (BankingRoutes.class) {
            Client client = CLIENTS.get(call.session.user);
            JsonObject card = card(client, call.string("cardNumber"));
            if (card == null) {
                return WalletServer.reply(WalletServer.ERROR, "The card was not found");
            }
            if (status(card) != CARD_ACTIVE) {
                return WalletServer.reply(WalletServer.ERROR, "The card is blocked");
            }
            JsonObject cvv = new JsonObject();
            cvv.addProperty("CVV", client.cvvs.get(card.get("Number").getAsString()));
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.add("Result", cvv);
            return reply;
        }
    }

    // ---- helpers ----

    /** Why the card can't be changed: none of the user's, or a wrong PIN; null when it can. */
    private static JsonObject refusal(WalletServer.Call call, JsonObject card) {
        if (card == null) {
            return WalletServer.reply(WalletServer.ERROR, "The card was not found");
        }
        if (!Objects.equals(call.session.user.pin, call.string("pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        return null;
    }

    /** The client's card with this masked or full number (null for no client or no such card). */
    private static JsonObject card(Client client, String number) {
        if (client == null || WalletServer.isBlank(number)) {
            return null;
        }
        for (JsonObject card : client.cards) {
            if (number.equals(card.get("Number").getAsString()) || number.replaceAll("\\D", "").equals(card.get("RealNumber").getAsString())) {
                return card;
            }
        }
        return null;
    }

    private static int status(JsonObject card) {
        return card.get("CardStatusValue").getAsInt();
    }

    private static Client client(WalletServer.Call call) {
        synchronized (BankingRoutes.class) {
            Client client = CLIENTS.get(call.session.user);
            return client == null ? new Client() : client;
        }
    }

    private static Client clientOf(WalletUser user) {
        return CLIENTS.computeIfAbsent(Objects.requireNonNull(user, "no such user"), key -> new Client());
    }

    private static JsonObject result(JsonElement result) {
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    private static String amount(long value) {
        return BigDecimal.valueOf(value).setScale(2).toPlainString();
    }

    /** ISO 4217 numeric code, as CodeCurrency carries it. */
    private static String currencyCode(String currency) {
        switch (currency) {
            case "USD":
                return "840";
            case "EUR":
                return "978";
            case "RUB":
                return "643";
            default:
                return "051";
        }
    }

    private static JsonObject translations(String english) {
        JsonArray list = new JsonArray();
        for (String lang : new String[]{"en", "am", "ru"}) {
            JsonObject item = new JsonObject();
            item.addProperty("lang", lang);
            item.addProperty("value", english);
            list.add(item);
        }
        JsonObject category = new JsonObject();
        category.add("Translation", list);
        return category;
    }
}
