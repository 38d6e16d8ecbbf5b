// Part of the stand-in for the wallet's server (see WalletServer): the banking tab's calls (Banking/*).
// Each user who is a client of the bank has products (cards, accounts, deposits, loans, bonds) kept in
// memory here; tests seed them through the static add* methods. A user with none is no bank client and
// gets empty lists. Also kept here: cards ordered in the app (from the bank's product, branch and delivery-day
// catalogues), cards of other banks bound to the wallet, and each card's SMS/push notification settings.
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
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
    /** The OpCode of a call whose result comes over the hub. */
    static final int SOCKET_RESULT = 272;

    /** The reasons a card can be blocked for (Id, BlockingType: 1 for a while, 2 for good, English text). */
    private static final Object[][] BLOCK_REASONS = {
            {1, 1, "Temporary block", "The card can be unblocked in the app"},
            {2, 2, "Card lost or stolen", "The card is blocked for good; a new one is to be ordered"},
    };

    /** A card ordered in the app is being made (BankCardStatusType STATUS_IN_PROCESS) until the bank hands it over. */
    public static final int CARD_IN_PROCESS = 1;
    /** A card handed over to the holder, to be activated in the app (STATUS_TO_ACTIVATED). */
    public static final int CARD_TO_ACTIVATE = 2;
    /** How many virtual cards one client may hold. */
    public static final int MAX_VIRTUAL_CARDS = 2;
    /** Handoff options (OrderCardDeliveryOption codes) and the working days each needs before the card is ready. */
    public static final String DELIVERY = "278";
    public static final String BRANCH_PICK_UP = "277";
    public static final String POST_PICK_UP = "929";
    public static final String DIGITAL = "413";
    private static final String[][] DELIVERY_OPTIONS = {{BRANCH_PICK_UP, "2"}, {DELIVERY, "3"}, {POST_PICK_UP, "5"}};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** The bank's card products: group id, name, virtual, then per currency: profile, currency, opening fee. */
    private static final Object[][] CARD_PRODUCTS = {
            {"1", "Visa Classic", false, new String[][]{{"VC-AMD", "AMD", "0"}, {"VC-USD", "USD", "0"}}},
            {"2", "Visa Gold", false, new String[][]{{"VG-AMD", "AMD", "5000"}}},
            {"3", "Visa Virtual", true, new String[][]{{"VV-AMD", "AMD", "0"}}},
    };

    /** The bank's branches: code, name, address. */
    private static final String[][] BRANCHES = {
            {"01", "Head office", "Yerevan, 13 Baghramyan Ave."},
            {"05", "Komitas branch", "Yerevan, 40 Komitas Ave."},
    };

    /** One client's products, each as the JSON the app's response models read. */
    private static final class Client {
        final List<JsonObject> cards = new ArrayList<>();
        /** Cards of other banks bound to the wallet (Banking/GetCardBind's items). */
        final List<JsonObject> bindings = new ArrayList<>();
        /** Card SMS/push settings by card number; the terms of the service once accepted. */
        final Map<String, JsonObject> notifications = new HashMap<>();
        boolean notificationTermsAccepted;
        final Map<String, String> cvvs = new HashMap<>();
        final List<JsonObject> accounts = new ArrayList<>();
        final List<JsonObject> deposits = new ArrayList<>();
        final List<JsonObject> loans = new ArrayList<>();
        final List<JsonObject> bonds = new ArrayList<>();
    }

    private static final Map<WalletUser, Client> CLIENTS = new HashMap<>();
    /** The Rocket Lines granted: the approved limit and how much one limit review may still raise it. */
    private static final Map<WalletUser, long[]> ROCKET_LINES = new HashMap<>();
    /** Each client's last limit review: how much it raised the limit. */
    private static final Map<WalletUser, Long> LIMIT_REVIEWS = new HashMap<>();
    private static long nextId = 70001;

    private BankingRoutes() {
    }

    static void register(WalletServer server) {
        server.route("Banking/GetClientCardsMobile", server.signedIn(call -> equivalents(list(call, client(call).cards))));
        server.route("Banking/GetClientAccountsMobile", server.signedIn(BankingRoutes::accounts));
        server.route("Banking/GetClientDepositsMobile", server.signedIn(call -> list(call, client(call).deposits)));
        server.route("Banking/GetClientAccountsInfoMobile", server.signedIn(call -> info(accounts(call), "AccountId",
                LegacyBankRoutes.first(call, "Account", "accointId"), List.of())));
        server.route("Banking/GetClientDepositsInfoMobile", server.signedIn(call -> info(list(call, client(call).deposits), "Id",
                LegacyBankRoutes.first(call, "Deposit", "id"), LegacyBankRoutes.deposits(call.session.user))));
        server.route("Banking/GetClientBonds", server.signedIn(call -> list(call, client(call).bonds)));
        server.route("Banking/GetClientLoansMobile", server.signedIn(BankingRoutes::loans));
        server.route("Banking/GetClientLoansInfoMobile", server.signedIn(BankingRoutes::loanInfo));
        server.route("Banking/GetCreditLinesInfo", server.signedIn(BankingRoutes::creditLinesInfo));
        server.route("MyInfo/GetClientCreditLineCards", server.signedIn(BankingRoutes::creditLineCards));
        server.route("Banking/GetRocketLineInfo", server.signedIn(BankingRoutes::rocketLineInfo));
        server.route("LoanPipeLine/RequestRocketLineLimitReview", server.signedIn(BankingRoutes::limitReview));
        // nor a card of a Rocket Line: no "clientCardfiltredResponse"
        server.route("Banking/GetRocketCard", server.signedIn(call -> WalletServer.reply(WalletServer.OK, "")));
        server.route("Banking/GetCardBlockUnlockInfo", server.signedIn(BankingRoutes::blockReasons));
        server.route("Banking/BlockCard", server.signedIn(BankingRoutes::blockCard));
        server.route("Banking/UnBlockCard", server.signedIn(BankingRoutes::unblockCard));
        server.route("Banking/GetCardCvv", server.signedIn(BankingRoutes::cardCvv));
        server.route("Banking/GetOnlineCardProductTypes", server.signedIn(BankingRoutes::onlineCardProductTypes));
        server.route("Banking/GetOrderCardInfo", server.signedIn(BankingRoutes::orderCardInfo));
        // the same catalogue as the older card-order screen (OrderBankCardInfoActivity) asks it
        server.route("MyInfo/GetGroupedProfileByIds", server.signedIn(BankingRoutes::orderCardInfo));
        server.route("Banking/GetDeliveryDates", server.signedIn(call -> result(deliveryDates())));
        server.route("Banking/GetBranchList", server.signedIn(call -> result(branches())));
        server.route("Payment/ClientInfo", server.signedIn(BankingRoutes::clientInfo));
        server.route("Banking/SetCard", server.signedIn(BankingRoutes::setCard));
        server.route("Banking/GetCardBind", server.signedIn(call -> list(call, client(call).bindings)));
        server.route("Banking/GetCardBindByBindingId", server.signedIn(BankingRoutes::bindingById));
        server.route("Banking/ConfirmCardBindTerms", server.signedIn(BankingRoutes::confirmBindTerms));
        server.route("Banking/DeleteCardBind", server.signedIn(BankingRoutes::deleteBinding));
        server.route("CardBind/Attach", server.signedIn(BankingRoutes::attachCard));
        server.route("Banking/ValidateCard", server.signedIn(BankingRoutes::activateCard));
        server.route("Banking/DataRequest", server.signedIn(BankingRoutes::cardNotification));
        server.route("Banking/SetClientCardNotification", server.signedIn(BankingRoutes::setCardNotification));
    }

    // ---- seeding (tests) ----

    /** True once the user has any product of the bank (UserAccount "IsBankClient"); a bound card of another bank is none. */
    public static synchronized boolean isBankClient(WalletUser user) {
        Client client = CLIENTS.get(user);
        return client != null && !(client.cards.isEmpty() && client.accounts.isEmpty() && client.deposits.isEmpty()
                && client.loans.isEmpty() && client.bonds.isEmpty());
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
        card.addProperty("Ctype", "Debit");
        // a card without a credit line (type "2" carries one): its page tops it up
        card.addProperty("Type", "1");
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

    /** Opens a current account ("Translation" names its category in English); returns its AccountId. */
    public static synchronized String addAccount(WalletUser user, String accountNumber, String currency, long balance) {
        JsonObject account = new JsonObject();
        String id = String.valueOf(nextId++);
        account.addProperty("AccountId", id);
        account.addProperty("AccountNumber", accountNumber);
        account.addProperty("AccountCategory", "1");
        account.addProperty("Balance", amount(balance));
        account.addProperty("Maxdebit", amount(balance));
        account.addProperty("IsOpen", "1");
        account.addProperty("IsLocked", "0");
        account.addProperty("CodeCurrency", currencyCode(currency));
        account.addProperty("Currency", currency);
        account.addProperty("IsTransferAllowed", true);
        account.addProperty("IsTopUpAllowed", true);
        account.add("AccountCategoryName", translations("Current account"));
        clientOf(user).accounts.add(account);
        return id;
    }

    /** Opens a deposit of the amount at the yearly rate (percent), until the end date (dd/MM/yyyy). */
    public static synchronized void addDeposit(WalletUser user, String number, String currency, long amount, String rate, String endDate) {
        addDeposit(user, number, currency, amount, rate, endDate, false);
    }

    /** Opens a deposit as addDeposit does; one that takes top-ups is "Increm" 1 (the tab then offers "top up"). */
    public static synchronized void addDeposit(WalletUser user, String number, String currency, long amount, String rate, String endDate,
                                               boolean topUps) {
        JsonObject deposit = new JsonObject();
        // the deposit's id is its contract number, as the bank's deposit calls name it
        deposit.addProperty("Id", number);
        deposit.addProperty("Number", number);
        deposit.addProperty("Acname", "Savings deposit");
        deposit.addProperty("AccountNumber", number);
        deposit.addProperty("Amount", amount(amount));
        deposit.addProperty("Status", "1");
        deposit.addProperty("EndDate", endDate);
        deposit.addProperty("InterestRate", rate);
        deposit.addProperty("Currency", currency);
        deposit.addProperty("CurrencyIsoCode", currency);
        deposit.addProperty("Increm", topUps ? "1" : "0");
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
        loan.addProperty("AccountNumber", "2420" + String.format("%012d", nextId));
        loan.addProperty("Currency", currency);
        loan.addProperty("LoanAmount", amount(amount));
        loan.addProperty("BalanceAmount", amount(owed));
        loan.addProperty("PrincipalAmount", amount(owed));
        loan.addProperty("PastDueAmount", "0.00");
        loan.addProperty("IsTimed", "0");
        loan.addProperty("VETAMD", "0");
        clientOf(user).loans.add(loan);
    }

    /**
     * Pays the amount off the user's loan (by its Id, AccountNumber or Contract): what is owed drops by it. Returns what is
     * still owed; null when the user has no such loan or the amount is not positive or more than is owed.
     */
    public static synchronized BigDecimal repayLoan(WalletUser user, String loanIdOrAccount, BigDecimal amount) {
        Client client = CLIENTS.get(user);
        if (client == null || loanIdOrAccount == null || amount == null || amount.signum() <= 0) {
            return null;
        }
        for (JsonObject loan : client.loans) {
            if (loanIdOrAccount.equals(loan.get("Id").getAsString()) || loanIdOrAccount.equals(loan.get("AccountNumber").getAsString())
                    || loanIdOrAccount.equals(loan.get("Contract").getAsString())) {
                BigDecimal owed = new BigDecimal(loan.get("BalanceAmount").getAsString());
                if (amount.compareTo(owed) > 0) {
                    return null;
                }
                BigDecimal left = owed.subtract(amount).setScale(2, java.math.RoundingMode.HALF_UP);
                loan.addProperty("BalanceAmount", left.toPlainString());
                loan.addProperty("PrincipalAmount", left.toPlainString());
                return left;
            }
        }
        return null;
    }

    /** The user's loan with this contract (a copy; null if the user has none). */
    static synchronized JsonObject loanByContract(WalletUser user, String contract) {
        Client client = CLIENTS.get(user);
        for (JsonObject loan : client == null || contract == null ? List.<JsonObject>of() : client.loans) {
            if (contract.trim().equals(loan.get("Contract").getAsString())) {
                return loan.deepCopy();
            }
        }
        return null;
    }

    /** The balance of the user's current account in the currency (null if the user has no such account in it). */
    public static synchronized BigDecimal accountBalance(WalletUser user, String accountNumber, String currency) {
        JsonObject account = account(CLIENTS.get(user), accountNumber);
        return account == null || !currencyCode(currency).equals(account.get("CodeCurrency").getAsString()) ? null
                : new BigDecimal(account.get("Balance").getAsString());
    }

    /** The user's current accounts in the currency (copies). */
    static synchronized List<JsonObject> accounts(WalletUser user, String currency) {
        List<JsonObject> found = new ArrayList<>();
        Client client = CLIENTS.get(user);
        if (client != null) {
            for (JsonObject account : client.accounts) {
                if (currencyCode(currency).equals(account.get("CodeCurrency").getAsString())) {
                    found.add(account.deepCopy());
                }
            }
        }
        return found;
    }

    /**
     * Takes the amount from the user's current account in that currency: returns the balance left; null when there is no
     * such account in the currency or its balance is short.
     */
    static synchronized BigDecimal debitAccount(WalletUser user, String accountNumber, String currency, BigDecimal amount) {
        BigDecimal balance = accountBalance(user, accountNumber, currency);
        if (balance == null || balance.compareTo(amount) < 0) {
            return null;
        }
        BigDecimal left = balance.subtract(amount).setScale(2, java.math.RoundingMode.HALF_UP);
        account(CLIENTS.get(user), accountNumber).addProperty("Balance", left.toPlainString());
        account(CLIENTS.get(user), accountNumber).addProperty("Maxdebit", left.toPlainString());
        return left;
    }

    /**
     * A copy of the user's product of the banking tab's section type ("1" card, "0" account, "2" deposit, "3"/"4" loan or
     * credit line) with this id (a card's or deposit's Id, an account's AccountId); null if the user has none such.
     */
    static synchronized JsonObject product(WalletUser user, String type, String id) {
        Client client = CLIENTS.get(user);
        if (client == null || type == null || id == null) {
            return null;
        }
        List<JsonObject> products = "1".equals(type) ? client.cards : "0".equals(type) ? client.accounts
                : "2".equals(type) ? client.deposits : "3".equals(type) || "4".equals(type) ? client.loans : List.of();
        for (JsonObject product : products) {
            if (id.equals(product.get("0".equals(type) ? "AccountId" : "Id").getAsString())) {
                return product.deepCopy();
            }
        }
        return null;
    }

    /** The user's current account with this number, else the card on this account (null if none). */
    static synchronized JsonObject ownAccount(WalletUser user, String accountNumber) {
        Client client = CLIENTS.get(user);
        JsonObject account = account(client, accountNumber);
        for (JsonObject card : account != null || client == null ? List.<JsonObject>of() : client.cards) {
            if (card.get("Account").getAsString().equals(accountNumber)) {
                return card;
            }
        }
        return account;
    }

    /** A top-up: credits the AMD amount to the user's account or card (see ownAccount) in its currency, at the central bank's rate. */
    static synchronized void topUp(WalletUser user, String accountNumber, BigDecimal amd) {
        JsonObject product = ownAccount(user, accountNumber);
        String currency = product.get("Currency").getAsString();
        BigDecimal amount = "AMD".equals(currency) ? amd : amd.divide(RatesRoutes.rate(currency), 2, java.math.RoundingMode.HALF_UP);
        String balance = new BigDecimal(product.get("Balance").getAsString()).add(amount).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        product.addProperty("Balance", balance);
        if (product.has("Maxdebit")) {
            product.addProperty("Maxdebit", balance);
        }
    }

    /** Adds the amount to the user's deposit with this number (a top-up). */
    static synchronized void topUpDeposit(WalletUser user, String number, BigDecimal amount) {
        Client client = CLIENTS.get(user);
        for (JsonObject deposit : client == null ? List.<JsonObject>of() : client.deposits) {
            if (deposit.get("Number").getAsString().equals(number)) {
                deposit.addProperty("Amount", new BigDecimal(deposit.get("Amount").getAsString()).add(amount)
                        .setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            }
        }
    }

    /**
     * Records bonds of the security (its code) the client holds, bought on the contract date (dd/MM/yyyy) until maturity at
     * the yearly coupon rate (percent), paid quarterly to the client's first account in the bond's currency.
     */
    public static synchronized void addBond(WalletUser user, String contract, String security, String currency, int quantity, long cost,
                                            String rate, String contractDate, String maturity) {
        JsonObject bond = new JsonObject();
        bond.addProperty("Contract", contract);
        bond.addProperty("ContractDate", contractDate);
        bond.addProperty("Maturity", maturity);
        bond.addProperty("Rate", rate);
        bond.addProperty("PerCount", "4");
        bond.add("PerName", translations("Quarterly"));
        // the next coupon: the first quarter's end from the contract date that is still to come, a quarter of the year's rate
        LocalDate next = LocalDate.parse(contractDate, DAY);
        while (!next.isAfter(LocalDate.now())) {
            next = next.plusMonths(3);
        }
        bond.addProperty("NextPayDate", next.format(DAY));
        bond.addProperty("NextPayAmount", BigDecimal.valueOf(cost * quantity).multiply(new BigDecimal(rate))
                .divide(BigDecimal.valueOf(400), 2, java.math.RoundingMode.HALF_UP).toPlainString());
        List<JsonObject> accounts = accounts(user, currency);
        bond.addProperty("PercentPayAccount", accounts.isEmpty() ? "" : accounts.get(0).get("AccountNumber").getAsString());
        bond.addProperty("Security", security);
        bond.addProperty("State", "1");
        bond.addProperty("Currency", currency);
        bond.addProperty("Quantity", String.valueOf(quantity));
        bond.addProperty("Cost", amount(cost));
        bond.addProperty("Balance", amount(cost * quantity));
        clientOf(user).bonds.add(bond);
    }

    /**
     * Binds a card of another bank to the user's wallet, as the bank's card page does once the holder has entered it:
     * the number must pass the Luhn check and the card (expiry "MM/yy") must not have expired. Returns the binding id;
     * the binding waits for the user to sign its terms (Banking/ConfirmCardBindTerms).
     */
    public static synchronized String bindCard(WalletUser user, String pan, String expiry, String bankName) {
        String digits = pan.replaceAll("\\D", "");
        if (!luhn(digits)) {
            throw new IllegalArgumentException("The card number is not valid");
        }
        YearMonth month = YearMonth.parse(expiry, DateTimeFormatter.ofPattern("MM/yy"));
        if (month.isBefore(YearMonth.now())) {
            throw new IllegalArgumentException("The card has expired");
        }
        JsonObject binding = new JsonObject();
        String id = "B" + nextId++;
        binding.addProperty("bindingId", id);
        binding.addProperty("bindingName", bankName);
        binding.addProperty("maskedPan", digits.substring(digits.length() - 4));
        binding.addProperty("expiryDate", month.format(DateTimeFormatter.ofPattern("yyyy/MM")));
        binding.addProperty("cardVerificationType", 2);
        binding.addProperty("cardType", digits.startsWith("4") ? 1 : 2);
        binding.addProperty("Currency", "AMD");
        binding.addProperty("Status", 1);
        binding.addProperty("IsSigned", false);
        binding.addProperty("IsBalanceAllowed", true);
        binding.add("TermsTitle", translations("Terms of the card binding").get("Translation"));
        binding.add("TermsText", translations("The card's balance is shown in the wallet.").get("Translation"));
        binding.add("TermsCheckbox", translations("I accept the terms").get("Translation"));
        clientOf(user).bindings.add(binding);
        return id;
    }

    /** The user's binding with this id as the bank has it now (null if none). */
    public static synchronized JsonObject binding(WalletUser user, String bindingId) {
        JsonObject binding = binding(CLIENTS.get(user), bindingId);
        return binding == null ? null : binding.deepCopy();
    }

    /** The bank hands the ordered card over: it waits for the holder to activate it (STATUS_TO_ACTIVATED). */
    public static synchronized void deliverCard(WalletUser user, String number) {
        Objects.requireNonNull(card(CLIENTS.get(user), number), "no such card").addProperty("CardStatusValue", CARD_TO_ACTIVATE);
    }

    /** The user's bank cards as the bank has them now (copies). */
    public static synchronized List<JsonObject> cards(WalletUser user) {
        List<JsonObject> cards = new ArrayList<>();
        Client client = CLIENTS.get(user);
        if (client != null) {
            client.cards.forEach(card -> cards.add(card.deepCopy()));
        }
        return cards;
    }

    /** The SMS/push settings of the user's card (null until set). */
    public static synchronized JsonObject cardNotification(WalletUser user, String number) {
        Client client = CLIENTS.get(user);
        JsonObject card = card(client, number);
        return card == null ? null : client.notifications.get(card.get("Number").getAsString());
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

    /** The client's accounts as list gives them, each with the alias that LegacyBankRoutes keeps for it and its balance in drams. */
    private static JsonObject accounts(WalletServer.Call call) {
        JsonObject reply = equivalents(list(call, client(call).accounts));
        for (JsonElement account : reply.getAsJsonArray("Result")) {
            for (JsonObject legacy : LegacyBankRoutes.accounts(call.session.user)) {
                if (legacy.get("AccountId").equals(account.getAsJsonObject().get("AccountId"))) {
                    for (String key : new String[]{"IsAliasAllowed", "IsAliasEnabled", "Phone"}) {
                        if (legacy.has(key)) {
                            account.getAsJsonObject().add(key, legacy.get(key));
                        }
                    }
                }
            }
        }
        return reply;
    }

    /**
     * The product of the listed reply with this id, with the details kept for it elsewhere (the legacy calls' record of the
     * same id, if any), as the one-element list of a product's page.
     */
    private static JsonObject info(JsonObject listed, String idField, String id, List<JsonObject> details) {
        JsonArray result = new JsonArray();
        for (JsonElement item : listed.getAsJsonArray("Result")) {
            if (item.getAsJsonObject().get(idField).getAsString().equals(id)) {
                for (JsonObject detail : details) {
                    if (detail.get(idField).getAsString().equals(id)) {
                        detail.entrySet().forEach(field -> item.getAsJsonObject().add(field.getKey(), field.getValue()));
                    }
                }
                result.add(item);
            }
        }
        return result.isEmpty() ? WalletServer.reply(WalletServer.ERROR, "The product was not found") : result(result);
    }

    /** Gives each product of the reply in another currency its balance in drams at the central bank's rate (EquivalentAvailableBalance). */
    private static JsonObject equivalents(JsonObject reply) {
        for (JsonElement item : reply.getAsJsonArray("Result")) {
            JsonObject product = item.getAsJsonObject();
            BigDecimal rate = RatesRoutes.rate(product.get("Currency").getAsString());
            if (rate != null) {
                product.addProperty("EquivalentAvailableBalance", new BigDecimal(product.get("Balance").getAsString()).multiply(rate)
                        .setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            }
        }
        return reply;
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

    /** {"Loan":[{"id": "<loan id>"}]}: the client's loan (or credit line) with this Id, as its page shows it. */
    private static JsonObject loanInfo(WalletServer.Call call) {
        JsonElement loans = call.body.get("Loan");
        JsonElement first = loans != null && loans.isJsonArray() && loans.getAsJsonArray().size() > 0 ? loans.getAsJsonArray().get(0) : null;
        String id = first != null && first.isJsonObject() && first.getAsJsonObject().has("id") ? first.getAsJsonObject().get("id").getAsString() : null;
        JsonObject loan = product(call.session.user, LOAN, id);
        return loan == null ? WalletServer.reply(WalletServer.ERROR, "The loan was not found") : result(loan);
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
                info.addProperty("AccountNumber", line.get("AccountNumber").getAsString());
                result.add(info);
            }
        }
        return result(result);
    }

    /** The client's cards a credit line can be opened on (active AMD cards that are not virtual), as payment sources. */
    private static JsonObject creditLineCards(WalletServer.Call call) {
        JsonArray result = new JsonArray();
        synchronized (BankingRoutes.class) {
            for (JsonObject card : client(call).cards) {
                if (card.get("CardStatusValue").getAsInt() == CARD_ACTIVE && "AMD".equals(card.get("Currency").getAsString())
                        && !card.get("IsVirtual").getAsBoolean()) {
                    JsonObject source = new JsonObject();
                    source.addProperty("AccountNumber", card.get("Account").getAsString());
                    source.addProperty("AccountCategoryName", card.get("Description").getAsString());
                    source.addProperty("Balance", card.get("Balance").getAsString());
                    source.addProperty("Currency", "AMD");
                    source.addProperty("CardId", card.get("Number").getAsString());
                    source.addProperty("ExpiryDate", card.get("ExpiryDate").getAsString());
                    source.addProperty("AccountType", 2);
                    result.add(source);
                }
            }
        }
        return result(result);
    }

    /** Grants a Rocket Line of this limit, which a limit review raises by the raise (once). */
    public static synchronized void addRocketLine(WalletUser user, long limit, long raise) {
        ROCKET_LINES.put(Objects.requireNonNull(user, "no such user"), new long[]{limit, raise});
    }

    /** What the hub tells the app when the client's last limit review is done (NotifyPipeLineProcessCompleted). */
    public static synchronized String limitReviewed(WalletUser user) {
        JsonObject result = new JsonObject();
        result.addProperty("VariationLimit", LIMIT_REVIEWS.get(user));
        JsonObject message = WalletServer.reply(WalletServer.OK, "");
        message.add("Result", result);
        return message.toString();
    }

    /** The client's Rocket Line: its limits, and "increase the limit" while a review can raise it; none: a null result ("not eligible"). */
    private static synchronized JsonObject rocketLineInfo(WalletServer.Call call) {
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        long[] line = ROCKET_LINES.get(call.session.user);
        if (line == null) {
            reply.add("Result", null);
            return reply;
        }
        JsonObject limits = new JsonObject();
        limits.addProperty("ApprovedLimit", line[0]);
        limits.addProperty("AvailableLimit", line[0]);
        limits.addProperty("UsedLimit", 0);
        limits.addProperty("CurrentLimit", amount(line[0]));
        JsonObject eligibility = new JsonObject();
        eligibility.addProperty("IsEligible", true);
        JsonObject settings = new JsonObject();
        settings.addProperty("DisplayIncreaseButton", line[1] > 0);
        JsonObject result = new JsonObject();
        result.add("Limits", limits);
        result.add("Eligibility", eligibility);
        result.add("UiSettings", settings);
        // the line and its limit review are open to the client (LoanViewModel counts a missing entry as restricted)
        JsonArray accesses = new JsonArray();
        for (String key : new String[]{"ROCKET_LINE", "ROCKET_LINE_LIMIT_REVIEW"}) {
            JsonObject access = new JsonObject();
            access.addProperty("ProductKey", key);
            access.add("Title", translations("Rocket Line").get("Translation"));
            access.add("Description", new JsonArray());
            access.addProperty("Restricted", false);
            access.addProperty("DateFrom", "");
            accesses.add(access);
        }
        result.add("Accesses", accesses);
        reply.add("Result", result);
        return reply;
    }

    /** Pin: reviews the Rocket Line's limit and raises it; the result goes over the hub (272, its RefNumber and Context). */
    private static synchronized JsonObject limitReview(WalletServer.Call call) {
        long[] line = ROCKET_LINES.get(call.session.user);
        if (!Objects.equals(call.session.user.pin, call.string("Pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        if (line == null) {
            return WalletServer.reply(WalletServer.ERROR, "No Rocket Line to review");
        }
        LIMIT_REVIEWS.put(call.session.user, line[1]);
        line[0] += line[1];
        line[1] = 0;
        JsonObject result = new JsonObject();
        result.addProperty("RefNumber", String.valueOf(nextId++));
        result.addProperty("Context", "Conveyor");
        JsonObject reply = WalletServer.reply(SOCKET_RESULT, "The limit is being reviewed");
        reply.add("Result", result);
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

    // ---- card ordering ----

    /** Plastic cards for every client; virtual ones while the client holds fewer than MAX_VIRTUAL_CARDS. */
    private static JsonObject onlineCardProductTypes(WalletServer.Call call) {
        int virtual = virtualCards(client(call));
        JsonObject types = new JsonObject();
        types.addProperty("PlasticCard", true);
        types.addProperty("VirtualCard", virtual < MAX_VIRTUAL_CARDS);
        types.addProperty("VirtualCardsCount", virtual);
        return result(types);
    }

    /** cardType (OrderCardType): "" all plastic and virtual cards, "3" the virtual ones; credit-line cards ("1", "4") only for a credit-line holder. */
    private static JsonObject orderCardInfo(WalletServer.Call call) {
        String type = call.string("cardType");
        if (type == null) {
            return WalletServer.reply(WalletServer.ERROR, "The card type is missing");
        }
        if (("1".equals(type) || "4".equals(type)) && !hasCreditLine(client(call))) {
            return WalletServer.reply(WalletServer.ERROR, "You have no credit line to order its card");
        }
        JsonObject groups = new JsonObject();
        int index = 0;
        for (Object[] product : CARD_PRODUCTS) {
            boolean virtual = (Boolean) product[2];
            if ((type.equals("3") || type.equals("4")) && !virtual) {
                continue;
            }
            JsonObject group = new JsonObject();
            group.addProperty("CardId", (String) product[0]);
            group.addProperty("CardName", (String) product[1]);
            JsonArray items = new JsonArray();
            for (String[] profile : (String[][]) product[3]) {
                JsonObject item = new JsonObject();
                item.addProperty("Profile", profile[0]);
                item.addProperty("Currency", profile[1]);
                item.addProperty("OpenAmount", profile[2]);
                item.addProperty("SrvcAmount", profile[2]);
                item.addProperty("SmsMinAmount", "1000");
                item.addProperty("SmsPrice", "200");
                item.addProperty("ImageUrl", "/images/cards/" + profile[0] + ".png");
                item.addProperty("IsVirtual", virtual);
                JsonArray colors = new JsonArray();
                for (String color : new String[]{"blue", "black"}) {
                    JsonObject cardColor = new JsonObject();
                    cardColor.addProperty("Color", color);
                    cardColor.addProperty("ColorName", color);
                    String hex = color.equals("blue") ? "#1E4FD8" : "#111111";
                    cardColor.addProperty("ColorFrom", hex);
                    cardColor.addProperty("ColorTo", hex);
                    cardColor.addProperty("ColorOutline", "#FF8A00");
                    cardColor.addProperty("ImageUrl", "/images/cards/" + profile[0] + "-" + color + ".png");
                    colors.add(cardColor);
                }
                item.add("CardColors", colors);
                items.add(item);
            }
            group.add("Items", items);
            groups.add(String.valueOf(index++), group);
        }
        JsonObject result = new JsonObject();
        result.add("CardProfileGroupDict", groups);
        return result(result);
    }

    /** For each handoff option, the next ten days from the first the card can be ready on (Sundays are no working days). */
    private static JsonArray deliveryDates() {
        JsonArray options = new JsonArray();
        for (String[] option : DELIVERY_OPTIONS) {
            JsonObject item = new JsonObject();
            item.addProperty("Option", option[0]);
            item.addProperty("MinDaysCount", option[1]);
            JsonArray days = new JsonArray();
            LocalDate day = LocalDate.now().plusDays(Long.parseLong(option[1]));
            for (int i = 0; i < 10; i++, day = day.plusDays(1)) {
                JsonObject date = new JsonObject();
                date.addProperty("Date", day.format(DAY));
                date.addProperty("IsWorkingDay", day.getDayOfWeek() != DayOfWeek.SUNDAY);
                days.add(date);
            }
            item.add("Items", days);
            options.add(item);
        }
        return options;
    }

    private static JsonArray branches() {
        JsonArray list = new JsonArray();
        for (String[] branch : BRANCHES) {
            JsonObject item = new JsonObject();
            item.addProperty("BranchCode", branch[0]);
            item.addProperty("Bank", "IDBank");
            item.add("Name", translations(branch[1]));
            item.addProperty("CountyCode", "1");
            item.add("Address", translations(branch[2]));
            list.add(item);
        }
        return list;
    }

    /** The client's contact data the bank sends card messages to. */
    private static JsonObject clientInfo(WalletServer.Call call) {
        WalletUser user = call.session.user;
        JsonObject info = new JsonObject();
        info.addProperty("MobileNumber", "+" + WalletServer.phoneKey(user.phone));
        info.addProperty("Email", user.email);
        return result(info);
    }

    /**
     * pin, profile, currency, corporation (handoff option), delivery ("date# branch address"), phone, smsamountlimit,
     * sourceProductId: orders the card. The bank checks the PIN, the product, the handoff (a branch of its list, a
     * working day the option offers; none for a virtual card) and takes a non-zero opening fee from the wallet.
     * The card becomes the client's, in process (a virtual one active at once).
     */
    private static JsonObject setCard(WalletServer.Call call) {
        WalletUser user = call.session.user;
        if (!Objects.equals(user.pin, call.string("pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        String profileId = call.string("profile");
        Object[] product = null;
        String[] profile = null;
        for (Object[] candidate : CARD_PRODUCTS) {
            for (String[] p : (String[][]) candidate[3]) {
                if (p[0].equals(profileId)) {
                    product = candidate;
                    profile = p;
                }
            }
        }
        if (profile == null || !profile[1].equals(call.string("currency"))) {
            return WalletServer.reply(WalletServer.ERROR, "No such card product");
        }
        boolean virtual = (Boolean) product[2];
        String option = call.string("corporation");
        synchronized (BankingRoutes.class) {
            Client client = clientOf(user);
            if (virtual) {
                if (!DIGITAL.equals(option)) {
                    return WalletServer.reply(WalletServer.ERROR, "A virtual card is not delivered");
                }
                if (virtualCards(client) >= MAX_VIRTUAL_CARDS) {
                    return WalletServer.reply(WalletServer.ERROR, "You already have the most virtual cards");
                }
            } else {
                String refusal = handoffRefusal(option, call.string("delivery"));
                if (refusal != null) {
                    return WalletServer.reply(WalletServer.ERROR, refusal);
                }
            }
            BigDecimal fee = new BigDecimal(profile[2]);
            if (fee.signum() > 0) {
                if (!WalletServer.isBlank(call.string("sourceProductId")) || call.string("BindingId") != null) {
                    return WalletServer.reply(WalletServer.ERROR, "The fee is paid from the wallet only");
                }
                if (user.balance.compareTo(fee) < 0) {
                    return WalletServer.reply(WalletServer.ERROR, "Not enough money in the wallet");
                }
                user.balance = user.balance.subtract(fee);
                JsonObject operation = new JsonObject();
                operation.addProperty("TransactionId", String.valueOf(nextId++));
                operation.addProperty("Date", java.time.LocalDateTime.now().toString());
                operation.addProperty("ServiceId", 150);
                operation.addProperty("ServiceName", "Card opening fee");
                operation.addProperty("Account", (String) product[1]);
                operation.addProperty("Amount", fee.setScale(2).toPlainString());
                operation.addProperty("Commission", "0.00");
                operation.addProperty("Incoming", false);
                user.history.add(operation);
            }
            String realNumber = issueNumber(virtual ? "4083061" : "4083060");
            String number = addCard(user, realNumber, String.format("%03d", (int) (nextId % 1000)), profile[1], 0);
            JsonObject card = card(client, number);
            card.addProperty("Description", (String) product[1]);
            card.addProperty("IsVirtual", virtual);
            card.addProperty("CardStatusValue", virtual ? CARD_ACTIVE : CARD_IN_PROCESS);
            card.addProperty("ExpiryDate", LocalDate.now().plusYears(3).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")));
            card.addProperty("Profile", profileId);
            card.addProperty("Delivery", virtual ? "" : call.string("delivery"));
            return WalletServer.reply(WalletServer.OK, "");
        }
    }

    /** Why the handoff can't be done: an unknown option, a branch not of the bank, a day the option doesn't offer; null if it can. */
    private static String handoffRefusal(String option, String delivery) {
        if (!BRANCH_PICK_UP.equals(option) && !DELIVERY.equals(option) && !POST_PICK_UP.equals(option)) {
            return "Choose how to receive the card";
        }
        if (WalletServer.isBlank(delivery) || !delivery.contains("#")) {
            return "Choose the day to receive the card";
        }
        String day = delivery.substring(0, delivery.indexOf('#')).trim();
        String place = delivery.substring(delivery.indexOf('#') + 1).trim();
        boolean offered = false;
        for (JsonElement item : deliveryDates()) {
            JsonObject dates = item.getAsJsonObject();
            if (dates.get("Option").getAsString().equals(option)) {
                for (JsonElement date : dates.getAsJsonArray("Items")) {
                    offered |= date.getAsJsonObject().get("Date").getAsString().equals(day)
                            && date.getAsJsonObject().get("IsWorkingDay").getAsBoolean();
                }
            }
        }
        if (!offered) {
            return "The card can't be received on this day";
        }
        if (BRANCH_PICK_UP.equals(option)) {
            for (String[] branch : BRANCHES) {
                if (place.startsWith(branch[0] + " ")) {
                    return null;
                }
            }
            return "Choose a branch of the bank";
        }
        return place.isEmpty() ? "Give the address" : null;
    }

    /** cardNumber, expdate (yyyyMM), pin: the holder activates a card handed over, proving it by its expiry. */
    private static JsonObject activateCard(WalletServer.Call call) {
        synchronized (BankingRoutes.class) {
            JsonObject card = card(CLIENTS.get(call.session.user), call.string("cardNumber"));
            JsonObject refusal = refusal(call, card);
            if (refusal != null) {
                return refusal;
            }
            if (status(card) != CARD_TO_ACTIVATE) {
                return WalletServer.reply(WalletServer.ERROR, "The card is not waiting for activation");
            }
            String expiry = LocalDate.parse(card.get("ExpiryDate").getAsString(), DateTimeFormatter.ofPattern("dd.MM.yyyy"))
                    .format(DateTimeFormatter.ofPattern("yyyyMM"));
            if (!expiry.equals(call.string("expdate"))) {
                return WalletServer.reply(WalletServer.ERROR, "The card's expiry date does not match");
            }
            card.addProperty("CardStatusValue", CARD_ACTIVE);
            return WalletServer.reply(WalletServer.OK, "");
        }
    }

    // ---- cards of other banks ----

    /**
     * BankName, CardNumber, Month, Year, HolderName, CVC (the older add-card screen): binds the card of another bank as
     * bindCard does (Luhn, expiry), once the holder's name and a CVC of 3 or 4 digits are given.
     */
    private static JsonObject attachCard(WalletServer.Call call) {
        String cvc = call.string("CVC");
        if (WalletServer.isBlank(call.string("HolderName"))) {
            return WalletServer.reply(WalletServer.ERROR, "Enter the card holder's name");
        }
        if (cvc == null || !cvc.matches("\\d{3,4}")) {
            return WalletServer.reply(WalletServer.ERROR, "The CVC is not valid");
        }
        try {
            String bank = call.string("BankName");
            bindCard(call.session.user, Objects.toString(call.string("CardNumber"), ""),
                    call.string("Month") + "/" + call.string("Year"), WalletServer.isBlank(bank) ? "Bank card" : bank);
        } catch (IllegalArgumentException | java.time.format.DateTimeParseException | StringIndexOutOfBoundsException e) {
            return WalletServer.reply(WalletServer.ERROR, e instanceof IllegalArgumentException ? e.getMessage() : "The card is not valid");
        }
        return WalletServer.reply(WalletServer.OK, "");
    }

    private static JsonObject bindingById(WalletServer.Call call) {
        synchronized (BankingRoutes.class) {
            JsonObject binding = binding(CLIENTS.get(call.session.user), call.string("bindingId", "BindingId"));
            return binding == null ? WalletServer.reply(WalletServer.ERROR, "The card was not found") : result(binding.deepCopy());
        }
    }

    /** BindingId, pin: the user signs the binding's terms; the card is then verified and its balance shown. */
    private static JsonObject confirmBindTerms(WalletServer.Call call) {
        synchronized (BankingRoutes.class) {
            JsonObject binding = binding(CLIENTS.get(call.session.user), call.string("BindingId", "bindingId"));
            if (binding == null) {
                return WalletServer.reply(WalletServer.ERROR, "The card was not found");
            }
            if (!Objects.equals(call.session.user.pin, call.string("pin"))) {
                return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
            }
            if (binding.get("IsSigned").getAsBoolean()) {
                return WalletServer.reply(WalletServer.ERROR, "The terms are already signed");
            }
            binding.addProperty("IsSigned", true);
            binding.addProperty("cardVerificationType", 0);
            return WalletServer.reply(WalletServer.OK, "");
        }
    }

    /** bindingId: unbinds one of the user's own cards. */
    private static JsonObject deleteBinding(WalletServer.Call call) {
        synchronized (BankingRoutes.class) {
            Client client = CLIENTS.get(call.session.user);
            JsonObject binding = binding(client, call.string("bindingId", "BindingId"));
            if (binding == null) {
                return WalletServer.reply(WalletServer.ERROR, "The card was not found");
            }
            client.bindings.remove(binding);
            return WalletServer.reply(WalletServer.OK, "");
        }
    }

    // ---- card notifications (service 197) ----

    /** ServiceId 197, Params {CardNumber?}: whether the terms are accepted, and the card's settings. */
    private static JsonObject cardNotification(WalletServer.Call call) {
        if (!"197".equals(call.string("ServiceId"))) {
            return WalletServer.reply(WalletServer.ERROR, "No such service");
        }
        synchronized (BankingRoutes.class) {
            Client client = client(call);
            JsonObject params = call.body.getAsJsonObject("Params");
            JsonObject result = new JsonObject();
            result.addProperty("IsAcceptedTC", client.notificationTermsAccepted);
            String number = params == null || !params.has("CardNumber") ? null : params.get("CardNumber").getAsString();
            if (number != null) {
                JsonObject card = card(client, number);
                if (card == null) {
                    return WalletServer.reply(WalletServer.ERROR, "The card was not found");
                }
                result.add("Settings", settings(client, card).deepCopy());
            }
            return result(result);
        }
    }

    /**
     * ServiceId 197 with the PIN ("Pin"/"pin"): Params {IsBankAccount} alone accepts the service's terms; Params {id,
     * isSmsEnabled, isPushEnabled, smsLimit, pushLimit} changes a card's settings (terms accepted first; an SMS limit
     * not below the card's minimum).
     */
    private static JsonObject setCardNotification(WalletServer.Call call) {
        if (!"197".equals(call.string("ServiceId"))) {
            return WalletServer.reply(WalletServer.ERROR, "No such service");
        }
        if (!Objects.equals(call.session.user.pin, call.string("Pin", "pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        JsonObject params = call.body.getAsJsonObject("Params");
        synchronized (BankingRoutes.class) {
            Client client = clientOf(call.session.user);
            if (params == null || !params.has("id")) {
                client.notificationTermsAccepted = true;
                return WalletServer.reply(WalletServer.OK, "");
            }
            if (!client.notificationTermsAccepted) {
                return WalletServer.reply(WalletServer.ERROR, "Accept the terms of the notifications first");
            }
            JsonObject card = null;
            for (JsonObject candidate : client.cards) {
                if (candidate.get("Id").getAsString().equals(params.get("id").getAsString())) {
                    card = candidate;
                }
            }
            if (card == null) {
                return WalletServer.reply(WalletServer.ERROR, "The card was not found");
            }
            JsonObject settings = settings(client, card);
            boolean sms = params.has("isSmsEnabled") && params.get("isSmsEnabled").getAsBoolean();
            String smsLimit = params.has("smsLimit") ? params.get("smsLimit").getAsString() : "";
            if (sms && (smsLimit.isEmpty() || new BigDecimal(smsLimit).compareTo(new BigDecimal(settings.get("SmsMin").getAsString())) < 0)) {
                return WalletServer.reply(WalletServer.ERROR, "The SMS limit is below the card's minimum");
            }
            settings.addProperty("IsSmsEnabled", sms);
            settings.addProperty("IsPushEnabled", params.has("isPushEnabled") && params.get("isPushEnabled").getAsBoolean());
            settings.addProperty("SmsLimit", smsLimit);
            settings.addProperty("PushLimit", params.has("pushLimit") ? params.get("pushLimit").getAsString() : "");
            return WalletServer.reply(WalletServer.OK, "");
        }
    }

    private static JsonObject settings(Client client, JsonObject card) {
        return client.notifications.computeIfAbsent(card.get("Number").getAsString(), number -> {
            JsonObject settings = new JsonObject();
            settings.addProperty("Id", card.get("Id").getAsInt());
            settings.addProperty("Number", number);
            settings.addProperty("Currency", card.get("Currency").getAsString());
            settings.addProperty("Description", card.get("Description").getAsString());
            settings.addProperty("IsSmsEnabled", false);
            settings.addProperty("IsPushEnabled", false);
            settings.addProperty("SmsMin", "1000");
            settings.addProperty("PushMin", "0");
            settings.addProperty("SmsPrice", "200");
            settings.addProperty("PushPrice", "0");
            return settings;
        });
    }

    // ---- helpers ----

    private static JsonObject binding(Client client, String bindingId) {
        if (client == null || bindingId == null) {
            return null;
        }
        for (JsonObject binding : client.bindings) {
            if (binding.get("bindingId").getAsString().equals(bindingId)) {
                return binding;
            }
        }
        return null;
    }

    private static int virtualCards(Client client) {
        int count = 0;
        for (JsonObject card : client.cards) {
            count += card.get("IsVirtual").getAsBoolean() ? 1 : 0;
        }
        return count;
    }

    private static boolean hasCreditLine(Client client) {
        for (JsonObject loan : client.loans) {
            if (CREDIT_LINE.equals(loan.get("LoanType").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** A new card number of the bank: the prefix, digits, and the Luhn check digit. */
    private static String issueNumber(String prefix) {
        String body = prefix + String.format("%08d", nextId++ % 100_000_000);
        for (int check = 0; check < 10; check++) {
            if (luhn(body + check)) {
                return body + check;
            }
        }
        throw new IllegalStateException();
    }

    private static boolean luhn(String digits) {
        return digits.length() >= 13 && digits.length() <= 19 && LegacyRoutes.luhn(digits);
    }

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

    private static JsonObject account(Client client, String accountNumber) {
        if (client == null || accountNumber == null) {
            return null;
        }
        for (JsonObject account : client.accounts) {
            if (accountNumber.equals(account.get("AccountNumber").getAsString())) {
                return account;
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

    /** A text in every language the app asks ("en", "am", "ru"), under "Translation". */
    static JsonObject translations(String english) {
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
