// Part of the stand-in for the wallet's server (see WalletServer): the payment form's calls (Payment/*, Service/*),
// the refill from a bank card (Banking/GetCardByNumber, service 150) and the SWIFT transfer (service 168).
// Also the property and vehicle taxes (services 57, 58: owed taxes per owner share, paid by chosen years).
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A small catalogue of payees: a mobile operator (any subscriber number of its prefixes, topped up with no fee) and
 * an electricity network (known customer numbers with their debt; a flat fee up to 50,000 AMD, a percentage above).
 * Payment/Check looks the payee up and tells the commission rule and the amount range; Payment/Payment takes the
 * amount and the commission from the wallet's balance and records the operation in the user's history.
 * The same two calls also carry the refill from a bank card (service 150, cards seeded by addCard), the transfer to
 * another wallet (service 63), the transfer to a bank card (service 149, LegacyRoutes' own), the SWIFT transfer
 * (service 168) and the QR order (QrRoutes).
 */
public final class PaymentRoutes {

    /** CommissionType as the app's CommissionModel reads it: 0 a percentage of the amount, 1 a flat fee. */
    private static final int PERCENT = 0;
    private static final int FLAT = 1;
    /** AccountType of the wallet among the payment sources (PaymentSourceEnum.IDRAM_WALLET). */
    private static final int WALLET = 1;
    /** AccountType of a current account at the bank (PaymentSourceEnum.ID_BANK_ACCOUNT). */
    private static final int BANK_ACCOUNT = 3;

    static final int MOBILE_OPERATOR = 1001;
    static final int ELECTRICITY = 1002;
    /** The refill of the wallet from a bank card (RefilCardPaymentItem). */
    static final int REFILL_FROM_CARD = 150;
    /** The international transfer (SwiftPaymentFragment). */
    static final int SWIFT = 168;
    /** A transfer to another wallet by its account id (OtherIdramIdRequestModel, SendReceiveMoneyFragment). */
    static final int TO_WALLET = 63;
    /** The property tax (real estate, land) and the vehicle tax (TaxesPaymentFragment), 2021 and later (the app's ServiceId). */
    public static final int PROPERTY_TAX = 57;
    public static final int VEHICLE_TAX = 58;
    /** A transfer to another wallet is from 1 to 1,000,000 AMD, without commission. */
    private static final BigDecimal TO_WALLET_MAX = new BigDecimal("1000000");

    /** One range of a service's commission rule: amounts within [from, to] pay value (percent or flat). */
    private static final class Commission {
        final BigDecimal from;
        final BigDecimal to;
        final int type;
        final BigDecimal value;

        Commission(String from, String to, int type, String value) {
            this.from = new BigDecimal(from);
            this.to = new BigDecimal(to);
            this.type = type;
            this.value = new BigDecimal(value);
        }

        BigDecimal of(BigDecimal amount) {
            return type == PERCENT
                    ? amount.multiply(value).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                    : value;
        }
    }

    private static final class Service {
        final int id;
        final String name;
        final BigDecimal min;
        final BigDecimal max;
        final List<Commission> commissions = new ArrayList<>();
        /** Known customers by number: their name and debt (the utility); null for a service that takes any number. */
        final Map<String, String[]> customers;
        /** For a service without a customer list: the prefixes a subscriber number (9 digits) starts with. */
        final String[] prefixes;

        Service(int id, String name, String min, String max, Map<String, String[]> customers, String... prefixes) {
            this.id = id;
            this.name = name;
            this.min = new BigDecimal(min);
            this.max = new BigDecimal(max);
            this.customers = customers;
            this.prefixes = prefixes;
        }

        /** The payee's name, or null when the service knows no such customer. */
        String payee(String customerId) {
            if (customerId == null) {
                return null;
            }
            if (customers != null) {
                String[] customer = customers.get(customerId.trim());
                return customer == null ? null : customer[0];
            }
            String digits = customerId.replaceAll("\\D", "");
            for (String prefix : prefixes) {
                if (digits.length() == 9 && digits.startsWith(prefix)) {
                    return "Subscriber " + digits;
                }
            }
            return null;
        }

        /** A payment of the amount lowers what a listed customer owes, down to 0. */
        void settle(String customerId, BigDecimal amount) {
            if (customers != null) {
                String[] customer = customers.get(customerId.trim());
                customer[1] = new BigDecimal(customer[1]).subtract(amount).max(BigDecimal.ZERO).toPlainString();
            }
        }

        BigDecimal commission(BigDecimal amount) {
            for (Commission commission : commissions) {
                if (amount.compareTo(commission.from) >= 0 && amount.compareTo(commission.to) <= 0) {
                    return commission.of(amount);
                }
            }
            return BigDecimal.ZERO;
        }
    }

    /** The catalogue of one server: its payees' debts change as they are paid. */
    private static Map<Integer, Service> catalogue() {
        Map<Integer, Service> services = new LinkedHashMap<>();
        Service mobile = new Service(MOBILE_OPERATOR, "Mobile operator", "100", "100000", null, "077", "093", "094", "098");
        mobile.commissions.add(new Commission("0", "100000", PERCENT, "0"));
        services.put(mobile.id, mobile);

        Map<String, String[]> customers = new LinkedHashMap<>();
        customers.put("112233", new String[]{"Anna Petrosyan", "12500"});
        customers.put("445566", new String[]{"Aram Hakobyan", "0"});
        Service electricity = new Service(ELECTRICITY, "Electricity network", "10", "1000000", customers);
        electricity.commissions.add(new Commission("0", "50000", FLAT, "100"));
        electricity.commissions.add(new Commission("50000.01", "1000000", PERCENT, "0.5"));
        services.put(electricity.id, electricity);
        return services;
    }

    /** The catalogue the routes answer from; a group's saved payments tell their debts from it too (see debt). */
    private static final Map<Integer, Service> SERVICES = catalogue();

    private PaymentRoutes() {
    }

    /** What the customer owes the service, as its check tells it: "0" for a service without a customer list. */
    private static String debt(Service service, String customerId) {
        return service.customers == null ? "0" : service.customers.get(customerId.trim())[1];
    }

    /** What a known customer owes a service of the catalogue, or null (an unknown service or customer). */
    static String debt(int serviceId, String customerId) {
        Service service = SERVICES.get(serviceId);
        return service == null || service.payee(customerId) == null ? null : debt(service, customerId);
    }

    /** A group's saved payment paid: the customer's debt lowered as a payment of the catalogue lowers it. */
    static void settle(int serviceId, String customerId, BigDecimal amount) {
        if (debt(serviceId, customerId) != null) {
            SERVICES.get(serviceId).settle(customerId, amount);
        }
    }

    static void register(WalletServer server) {
        server.route("Payment/GetPaymentSource", server.signedIn(PaymentRoutes::getPaymentSource));
        Map<Integer, Service> services = SERVICES;
        server.route("Payment/Check", server.signedIn(call -> {
            GroupsRoutes.fromMemo(call);
            return serviceId(call) == TO_WALLET ? walletCheck(server, call) : check(server, services, call);
        }));
        server.route("Payment/Payment", server.signedIn(call -> serviceId(call) == TO_WALLET ? toWallet(server, call) : payment(server, services, call)));
        server.route("Banking/GetCardByNumber", call -> cardByNumber(call));
        server.route("Payment/GetSwiftCurrencies", server.signedIn(call -> swiftCurrencies()));
        server.route("Payment/GetBicName", server.signedIn(PaymentRoutes::bicName));
        server.route("Payment/GetDictions", server.signedIn(PaymentRoutes::dictions));
    }

    // ---- Refill from a bank card ----

    /** A bank card of another bank as its issuer knows it: its holder, expiry, code and the money on it. */
    private static final class Card {
        final String number;
        final String holder;
        final YearMonth expiry;
        final String cvc;
        final String bank;
        BigDecimal balance;

        Card(String number, String holder, YearMonth expiry, String cvc, String bank, BigDecimal balance) {
            this.number = number;
            this.holder = holder;
            this.expiry = expiry;
            this.cvc = cvc;
            this.bank = bank;
            this.balance = balance;
        }
    }

    /** The cards the issuing banks know, by number (digits only). */
    private static final Map<String, Card> CARDS = new HashMap<>();
    /** A refill from a card is at least 100 AMD and at most 5,000,000 AMD (RefilCardPaymentItem's range). */
    private static final BigDecimal REFILL_MIN = new BigDecimal("100");
    private static final BigDecimal REFILL_MAX = new BigDecimal("5000000");

    /** Seeds a card of another bank: number, holder's name as embossed, expiry month and year (2 digits), CVC, balance in AMD. */
    public static synchronized void addCard(String number, String holder, String month, String year, String cvc, String bank, long balance) {
        YearMonth expiry = YearMonth.of(2000 + Integer.parseInt(year), Integer.parseInt(month));
        CARDS.put(number.replaceAll("\\D", ""), new Card(number.replaceAll("\\D", ""), holder, expiry, cvc, bank, BigDecimal.valueOf(balance)));
    }

    /** The money left on a seeded card. */
    public static synchronized BigDecimal cardBalance(String number) {
        return CARDS.get(number.replaceAll("\\D", "")).balance;
    }

    /** The payment scheme by the card number's first digits, as FromBankCardView's CardTypeEnum names them. */
    private static String scheme(String digits) {
        if (digits.startsWith("9051")) {
            return "ArCa";
        }
        if (digits.startsWith("34") || digits.startsWith("37")) {
            return "AmEx";
        }
        if (digits.startsWith("4")) {
            return "Visa";
        }
        if (digits.matches("^(5[1-5]|2[2-7]).*")) {
            return "MasterCard";
        }
        return null;
    }

    /**
     * The card's scheme and bank by its first six digits (the app sends no more): the bank of a seeded card with that
     * prefix, else only the scheme; OpCode 1 when the digits name no scheme. Its top-level "OpCode" and "card" are what
     * GetCardByNumberResponseModel reads.
     */
    private static synchronized JsonObject cardByNumber(WalletServer.Call call) {
        String digits = call.string("number") == null ? "" : call.string("number").replaceAll("\\D", "");
        String scheme = digits.length() < 6 ? null : scheme(digits);
        if (scheme == null) {
            return WalletServer.reply(WalletServer.ERROR, "The card is not known");
        }
        JsonObject card = new JsonObject();
        card.addProperty("Number", digits);
        card.addProperty("CardType", scheme);
        CARDS.values().stream().filter(known -> known.number.startsWith(digits)).findFirst().ifPresent(known -> {
            JsonObject bank = new JsonObject();
            bank.addProperty("Name", known.bank);
            bank.addProperty("Title", known.bank);
            card.add("Bank", bank);
        });
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("card", card);
        return reply;
    }

    /**
     * Refills the wallet from a card (the form's FromCardNum, HolderName, Month, Year, CVC, Amount): the issuer refuses
     * a number that fails the Luhn rule or that it does not know, a wrong name, expiry or code, an expired card and a
     * card without the money; the amount must lie in the refill range. The card is debited, the wallet credited.
     */
    private static synchronized JsonObject refill(WalletServer.Call call) {
        WalletUser user = call.session.user;
        if (user.pin != null && !user.pin.equals(call.string("Pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        String digits = param(call, "FromCardNum") == null ? "" : param(call, "FromCardNum").replaceAll("\\D", "");
        if (digits.length() < 15 || !LegacyRoutes.luhn(digits)) {
            return WalletServer.reply(WalletServer.ERROR, "The card number is not valid");
        }
        BigDecimal amount = amount(param(call, "Amount"));
        if (amount == null || amount.compareTo(REFILL_MIN) < 0 || amount.compareTo(REFILL_MAX) > 0) {
            return WalletServer.reply(WalletServer.ERROR, "The amount must be between " + REFILL_MIN.toPlainString()
                    + " and " + REFILL_MAX.toPlainString() + " AMD");
        }
        Card card = CARDS.get(digits);
        YearMonth expiry;
        try {
            expiry = YearMonth.of(2000 + Integer.parseInt(param(call, "Year")), Integer.parseInt(param(call, "Month")));
        } catch (RuntimeException e) {
            expiry = null;
        }
        String holder = param(call, "HolderName");
        if (card == null || expiry == null || !card.expiry.equals(expiry) || !card.cvc.equals(param(call, "CVC"))
                || holder == null || !card.holder.equalsIgnoreCase(holder.trim())) {
            return WalletServer.reply(WalletServer.ERROR, "The bank declined the card: the card details are wrong");
        }
        if (card.expiry.isBefore(YearMonth.now())) {
            return WalletServer.reply(WalletServer.ERROR, "The bank declined the card: the card has expired");
        }
        if (card.balance.compareTo(amount) < 0) {
            return WalletServer.reply(WalletServer.ERROR, "The bank declined the card: insufficient funds on the card");
        }
        card.balance = card.balance.subtract(amount);
        user.balance = user.balance.add(amount);
        String masked = digits.substring(0, 6) + "******" + digits.substring(digits.length() - 4);
        return paid(user, REFILL_FROM_CARD, "Refill from a bank card", masked, amount, BigDecimal.ZERO, true);
    }

    // ---- The older screens' services ----

    /**
     * A service that the catalogue lacks and the older layer's stand-in offers by its id (LegacyRoutes' services: the
     * transfer to a bank card, bills, fines, parking, the refill from own bank accounts ...): the same records answer
     * its check and payment, the answer also under "Result".
     */
    private static JsonObject older(WalletServer server, WalletServer.Call call, boolean pay) {
        LegacyRoutes.Service service = LegacyRoutes.SERVICES.get(serviceId(call));
        JsonObject reply = pay ? service.pay(server, call) : service.check(server, call);
        reply.add("Result", reply.deepCopy());
        return reply;
    }

    // ---- Transfer to another wallet ----

    /** The receiving wallet the request names by "AccountId", or null (own wallet included). */
    private static WalletUser receiver(WalletServer server, WalletServer.Call call) {
        try {
            String id = param(call, "AccountId");
            return id == null ? null : server.getUserByAccountId(Long.parseLong(id.replaceAll("\\D", "")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String name(WalletUser user) {
        String name = ((user.firstName == null ? "" : user.firstName) + " " + (user.lastName == null ? "" : user.lastName)).trim();
        return name.isEmpty() ? String.valueOf(user.accountId) : name;
    }

    /** The receiving wallet's holder, the range and no commission; an unknown wallet or the sender's own is refused. */
    private static JsonObject walletCheck(WalletServer server, WalletServer.Call call) {
        WalletUser receiver = receiver(server, call);
        if (receiver == null) {
            return WalletServer.reply(WalletServer.ERROR, "No wallet " + param(call, "AccountId"));
        }
        if (receiver == call.session.user) {
            return WalletServer.reply(WalletServer.ERROR, "The money cannot be sent to the own wallet");
        }
        JsonObject result = new JsonObject();
        result.addProperty("ServiceId", TO_WALLET);
        result.addProperty("CustomerId", String.valueOf(receiver.accountId));
        result.addProperty("CustomerName", name(receiver));
        result.add("Commission", new JsonArray());
        JsonObject range = new JsonObject();
        range.addProperty("MIN_AMOUNT", BigDecimal.ONE);
        range.addProperty("MAX_AMOUNT", TO_WALLET_MAX);
        result.add("AmountRange", range);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        result.entrySet().forEach(entry -> reply.add(entry.getKey(), entry.getValue()));
        reply.add("Result", result);
        return reply;
    }

    /** Moves the amount from the sender's wallet to the receiver's: the PIN, the receiver, the range, the balance. */
    private static JsonObject toWallet(WalletServer server, WalletServer.Call call) {
        WalletUser user = call.session.user;
        if (user.pin != null && !user.pin.equals(call.string("Pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        WalletUser receiver = receiver(server, call);
        if (receiver == null || receiver == user) {
            return WalletServer.reply(WalletServer.ERROR, "No wallet " + param(call, "AccountId") + " to send to");
        }
        BigDecimal amount = amount(param(call, "Amount"));
        if (amount == null || amount.compareTo(BigDecimal.ONE) < 0 || amount.compareTo(TO_WALLET_MAX) > 0) {
            return WalletServer.reply(WalletServer.ERROR, "The amount must be between 1 and " + TO_WALLET_MAX.toPlainString() + " AMD");
        }
        if (user.balance.compareTo(amount) < 0) {
            return WalletServer.reply(WalletServer.ERROR, "Insufficient funds: the transfer is " + amount.toPlainString() + " AMD");
        }
        user.balance = user.balance.subtract(amount);
        receiver.balance = receiver.balance.add(amount);
        paid(receiver, TO_WALLET, "Transfer from " + name(user), String.valueOf(user.accountId), amount, BigDecimal.ZERO, true);
        return paid(user, TO_WALLET, "Transfer to " + name(receiver), String.valueOf(receiver.accountId), amount, BigDecimal.ZERO, false);
    }

    // ---- International (SWIFT) transfer ----

    /** The currencies a SWIFT transfer goes in: letter code, numeric code, and its code in the bank's rates (RatesRoutes). */
    private static final String[][] SWIFT_CURRENCIES = {
            {"USD", "840", "USD"},
            {"EUR", "978", "EUR"},
            {"RUB", "643", "RUR"},
    };
    /** Who pays the banks' fees (field 71A): the sender all, shared, the beneficiary all. */
    private static final String[][] FEE_TYPES = {
            {"OUR", "All fees are paid by the sender"},
            {"SHA", "Fees are shared"},
            {"BEN", "All fees are paid by the beneficiary"},
    };
    /** The banks the transfer reaches by BIC: name, country, the currencies they take, whether they ask a purpose code. */
    private static final Map<String, String[]> BANKS = new LinkedHashMap<>();

    static {
        BANKS.put("COBADEFF", new String[]{"COMMERZBANK AG", "DE", "EUR USD", "false"});
        BANKS.put("CHASUS33", new String[]{"JPMORGAN CHASE BANK, N.A.", "US", "USD", "false"});
        BANKS.put("NBADAEAA", new String[]{"FIRST ABU DHABI BANK", "AE", "USD EUR", "true"});
        BANKS.put("SABRRUMM", new String[]{"SBERBANK", "RU", "RUB", "false"});
    }

    /** The transfer's commission: 0.5 % of the amount in the transfer's currency, for amounts from 10 to 50,000. */
    private static final Commission SWIFT_COMMISSION = new Commission("10", "50000", PERCENT, "0.5");

    private static String[] swiftCurrency(String code) {
        for (String[] currency : SWIFT_CURRENCIES) {
            if (currency[0].equalsIgnoreCase(String.valueOf(code)) || currency[1].equals(code)) {
                return currency;
            }
        }
        return null;
    }

    /** The drams one unit of the currency costs the sender: the bank's selling rate. */
    private static BigDecimal sellRate(String[] currency) {
        return RatesRoutes.sell(currency[2]);
    }

    private static JsonArray translation(String text) {
        JsonArray translations = new JsonArray();
        for (String lang : new String[]{"en", "hy", "ru"}) {
            JsonObject item = new JsonObject();
            item.addProperty("lang", lang);
            item.addProperty("value", text);
            translations.add(item);
        }
        return translations;
    }

    private static JsonObject swiftCurrencies() {
        JsonArray list = new JsonArray();
        for (String[] currency : SWIFT_CURRENCIES) {
            JsonObject item = new JsonObject();
            item.addProperty("Currency", currency[0]);
            item.addProperty("CurrencyCode", currency[1]);
            JsonArray fees = new JsonArray();
            for (String[] fee : FEE_TYPES) {
                JsonObject type = new JsonObject();
                type.addProperty("Item", fee[0]);
                type.addProperty("ItemCode", fee[0]);
                type.add("Description", translation(fee[1]));
                fees.add(type);
            }
            item.add("SwiftTransfers", fees);
            list.add(item);
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", list);
        return reply;
    }

    /** A BIC is 8 or 11 characters: bank (4 letters), country (2 letters), location (2), branch (3, optional). */
    private static boolean bicForm(String bic) {
        return bic != null && bic.matches("[A-Z]{6}[A-Z0-9]{2}([A-Z0-9]{3})?");
    }

    /** The bank a BIC names (its head office for an 11-character one), or null. */
    private static String[] bank(String bic) {
        return bicForm(bic) ? BANKS.get(bic.substring(0, 8)) : null;
    }

    /** The bank's name for the BIC, refused when the BIC names no bank or the bank takes no transfers in the currency. */
    private static JsonObject bicName(WalletServer.Call call) {
        String bic = call.string("bic") == null ? "" : call.string("bic").trim().toUpperCase(java.util.Locale.ROOT);
        String[] bank = bank(bic);
        if (bank == null) {
            return WalletServer.reply(WalletServer.ERROR, "No bank with the BIC " + bic);
        }
        String currency = call.string("currency");
        if (!isBlankText(currency) && !bank[2].contains(currency.toUpperCase(java.util.Locale.ROOT))) {
            return WalletServer.reply(WalletServer.ERROR, bank[0] + " takes no transfers in " + currency);
        }
        JsonObject result = new JsonObject();
        result.addProperty("Name", bank[0]);
        result.addProperty("CountryId", bank[1]);
        result.addProperty("HasPaymentPurpose", Boolean.parseBoolean(bank[3]));
        if (Boolean.parseBoolean(bank[3])) {
            JsonArray purposes = new JsonArray();
            for (String[] purpose : new String[][]{{"FAM", "Family support"}, {"EDU", "Education"}, {"SAL", "Salary"}}) {
                JsonObject item = new JsonObject();
                item.addProperty("Charid", purpose[0]);
                item.add("Name", translation(purpose[1]));
                purposes.add(item);
            }
            result.add("PaymentPurposeRequest", purposes);
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    /** The currency operation codes (VO) a ruble transfer names, asked as table SWIFTRU, column VO; a bare list. */
    private static JsonArray dictions(WalletServer.Call call) {
        JsonArray list = new JsonArray();
        if ("SWIFTRU".equalsIgnoreCase(call.string("ctable")) && "VO".equalsIgnoreCase(call.string("ccolumn"))) {
            for (String[] code : new String[][]{{"70010", "Money transfer to a relative"}, {"20100", "Payment for goods"}}) {
                JsonObject item = new JsonObject();
                item.addProperty("Ctable", "SWIFTRU");
                item.addProperty("Ccolumn", "VO");
                item.addProperty("Charid", code[0]);
                item.addProperty("Name_r", code[1]);
                item.addProperty("Name_e", code[1]);
                list.add(item);
            }
        }
        return list;
    }

    private static boolean isBlankText(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The transfer's commission rule and amount range for the currency (the screen's commission row). */
    private static JsonObject swiftCheck(WalletServer.Call call) {
        String[] currency = swiftCurrency(param(call, "currencyCode"));
        if (currency == null) {
            return WalletServer.reply(WalletServer.ERROR, "Transfers in this currency are not made");
        }
        JsonObject result = new JsonObject();
        result.addProperty("ServiceId", SWIFT);
        JsonArray commissions = new JsonArray();
        JsonObject rule = new JsonObject();
        rule.addProperty("CommissionValue", SWIFT_COMMISSION.value);
        rule.addProperty("CommissionType", SWIFT_COMMISSION.type);
        rule.addProperty("RangeFrom", SWIFT_COMMISSION.from);
        rule.addProperty("RangeTo", SWIFT_COMMISSION.to);
        rule.addProperty("CommissionCurrency", currency[0]);
        commissions.add(rule);
        result.add("Commission", commissions);
        JsonObject range = new JsonObject();
        range.addProperty("MIN_AMOUNT", SWIFT_COMMISSION.from);
        range.addProperty("MAX_AMOUNT", SWIFT_COMMISSION.to);
        result.add("AmountRange", range);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        result.entrySet().forEach(entry -> reply.add(entry.getKey(), entry.getValue()));
        reply.add("Result", result);
        return reply;
    }

    /**
     * Sends the transfer: the PIN, the currency, the amount's range, the beneficiary bank's BIC (known, taking the
     * currency, its name as the check gave it), the beneficiary's account and name, the fee type, the operation type
     * and the purpose (and its code where the bank asks one, the VO code for rubles); the source and the commission
     * account must be the wallet. The amount and the commission are bought at the bank's selling rate and debited in drams.
     */
    private static JsonObject swift(WalletServer.Call call) {
        WalletUser user = call.session.user;
        if (user.pin != null && !user.pin.equals(call.string("Pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        String[] currency = swiftCurrency(param(call, "currencyCode"));
        if (currency == null) {
            return WalletServer.reply(WalletServer.ERROR, "Transfers in this currency are not made");
        }
        BigDecimal amount = amount(param(call, "value"));
        if (amount == null || amount.compareTo(SWIFT_COMMISSION.from) < 0 || amount.compareTo(SWIFT_COMMISSION.to) > 0) {
            return WalletServer.reply(WalletServer.ERROR, "The amount must be between " + SWIFT_COMMISSION.from.toPlainString()
                    + " and " + SWIFT_COMMISSION.to.toPlainString() + " " + currency[0]);
        }
        String bic = param(call, "receiverBankSwift") == null ? "" : param(call, "receiverBankSwift").trim().toUpperCase(java.util.Locale.ROOT);
        String[] bank = bank(bic);
        if (bank == null || !bank[2].contains(currency[0])) {
            return WalletServer.reply(WalletServer.ERROR, "The beneficiary's bank " + bic + " does not take transfers in " + currency[0]);
        }
        String account = param(call, "ReceiverAccount");
        if (isBlankText(account) || isBlankText(param(call, "receiverName"))) {
            return WalletServer.reply(WalletServer.ERROR, "The beneficiary's account and name are required");
        }
        boolean feeType = false;
        for (String[] fee : FEE_TYPES) {
            feeType |= fee[0].equals(param(call, "reason"));
        }
        if (!feeType || isBlankText(param(call, "trfSphere")) || isBlankText(param(call, "purpose"))) {
            return WalletServer.reply(WalletServer.ERROR, "The fee type, the operation type and the purpose are required");
        }
        if (Boolean.parseBoolean(bank[3]) && isBlankText(param(call, "paymentPurposeCode"))) {
            return WalletServer.reply(WalletServer.ERROR, bank[0] + " asks a payment purpose code");
        }
        if ("RUB".equals(currency[0]) && isBlankText(param(call, "rubvo"))) {
            return WalletServer.reply(WalletServer.ERROR, "A ruble transfer names its currency operation (VO) code");
        }
        String wallet = String.valueOf(user.accountId);
        if (!wallet.equals(param(call, "sourceProductId")) || !wallet.equals(param(call, "commissionAccount"))) {
            return WalletServer.reply(WalletServer.ERROR, "The account to debit is not found");
        }
        BigDecimal commission = SWIFT_COMMISSION.of(amount);
        BigDecimal rate = sellRate(currency);
        BigDecimal debit = amount.add(commission).multiply(rate).setScale(2, RoundingMode.HALF_UP);
        if (user.balance.compareTo(debit) < 0) {
            return WalletServer.reply(WalletServer.ERROR, "Insufficient funds: the transfer with its commission is "
                    + debit.toPlainString() + " AMD");
        }
        user.balance = user.balance.subtract(debit);
        BigDecimal fee = commission.multiply(rate).setScale(2, RoundingMode.HALF_UP);
        return paid(user, SWIFT, "SWIFT transfer " + amount.toPlainString() + " " + currency[0] + " to " + bic, account.trim(),
                debit.subtract(fee), fee, false);
    }

    // ---- Property and vehicle taxes ----

    /** One owner's share of a taxed property or vehicle: its tax code, the owner and what is owed per year (tax, penalty). */
    private static final class TaxShare {
        final String code;
        final String ssn;
        final String name;
        final Map<String, BigDecimal[]> owed = new java.util.TreeMap<>();

        TaxShare(String code, String ssn, String name) {
            this.code = code;
            this.ssn = ssn;
            this.name = name;
        }

        BigDecimal owed(String year) {
            BigDecimal[] amounts = owed.get(year);
            return amounts == null ? BigDecimal.ZERO : amounts[0].add(amounts[1]);
        }
    }

    /** A taxed real estate, land or vehicle (TaxTypeEnum's type 1 to 4), its number (cadastral code or plate) and its owners. */
    private static final class Taxed {
        final int serviceId;
        final String number;
        final String name;
        final int typeId;
        final List<TaxShare> shares = new ArrayList<>();

        Taxed(int serviceId, String number, String name, int typeId) {
            this.serviceId = serviceId;
            this.number = number;
            this.name = name;
            this.typeId = typeId;
        }
    }

    private static final List<Taxed> TAXED = new ArrayList<>();
    private static final String[] TAX_TYPES = {"", "Real estate", "Land", "Real estate and land", "Vehicle"};

    /**
     * Seeds a tax owed: the property or vehicle (its number, name, type 1-4) under the property tax or the vehicle tax,
     * the owner's share (its tax code, the owner's SSN and name) and the year's tax and penalty in AMD.
     */
    public static synchronized void addTax(int serviceId, String number, String name, int typeId, String code, String ssn,
                                           String owner, String year, long tax, long penalty) {
        Taxed taxed = TAXED.stream().filter(t -> t.serviceId == serviceId && t.number.equals(number)).findFirst().orElse(null);
        if (taxed == null) {
            taxed = new Taxed(serviceId, number, name, typeId);
            TAXED.add(taxed);
        }
        TaxShare share = taxed.shares.stream().filter(s -> s.code.equals(code)).findFirst().orElse(null);
        if (share == null) {
            share = new TaxShare(code, ssn, owner);
            taxed.shares.add(share);
        }
        share.owed.put(year, new BigDecimal[]{BigDecimal.valueOf(tax), BigDecimal.valueOf(penalty)});
    }

    /** What is still owed on an owner's share for a year (tax and penalty). */
    public static synchronized BigDecimal taxOwed(String code, String year) {
        TaxShare share = taxShare(-1, code);
        return share == null ? BigDecimal.ZERO : share.owed(year);
    }

    private static TaxShare taxShare(int serviceId, String code) {
        for (Taxed taxed : TAXED) {
            for (TaxShare share : taxed.shares) {
                if ((serviceId < 0 || taxed.serviceId == serviceId) && share.code.equals(code)) {
                    return share;
                }
            }
        }
        return null;
    }

    /** A year's amounts as TaxModel reads them; Total is what is still owed, offered chosen ("Selected"). */
    private static JsonObject taxYear(String year, BigDecimal tax, BigDecimal penalty) {
        JsonObject item = new JsonObject();
        item.addProperty("Year", year);
        item.addProperty("Tax", tax);
        item.addProperty("Penalty", penalty);
        item.addProperty("Debt", tax.add(penalty));
        item.addProperty("Overpay", BigDecimal.ZERO);
        item.addProperty("Total", tax.add(penalty));
        item.addProperty("Selected", true);
        return item;
    }

    /**
     * The taxes owed on every property (or vehicle) of the taxpayer the check names by "PersonalCode" (SSN), or on the
     * vehicle it names by "PlateNumber": each with all its owners' shares by year and the sums per year (TaxResult).
     */
    static synchronized JsonObject taxCheck(WalletServer.Call call) {
        String ssn = param(call, "PersonalCode") == null ? "" : param(call, "PersonalCode").trim();
        String plate = param(call, "PlateNumber") == null ? "" : param(call, "PlateNumber").replaceAll("\\s", "").toUpperCase(java.util.Locale.ROOT);
        JsonArray results = new JsonArray();
        for (Taxed taxed : TAXED) {
            boolean owner = taxed.shares.stream().anyMatch(share -> share.ssn.equals(ssn));
            if (taxed.serviceId != serviceId(call) || !(owner || (!plate.isEmpty() && taxed.number.equals(plate)))) {
                continue;
            }
            Map<String, BigDecimal[]> sums = new java.util.TreeMap<>();
            JsonArray payers = new JsonArray();
            for (TaxShare share : taxed.shares) {
                JsonArray years = new JsonArray();
                share.owed.forEach((year, amounts) -> {
                    if (amounts[0].add(amounts[1]).signum() > 0) {
                        years.add(taxYear(year, amounts[0], amounts[1]));
                        BigDecimal[] sum = sums.computeIfAbsent(year, y -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                        sum[0] = sum[0].add(amounts[0]);
                        sum[1] = sum[1].add(amounts[1]);
                    }
                });
                JsonObject payer = new JsonObject();
                payer.addProperty("PropertyTaxCode", share.code);
                payer.addProperty("TaxPayerId", share.ssn);
                payer.addProperty("TaxPayerName", share.name);
                payer.addProperty("TaxPayerType", "Physical");
                payer.add("Taxes", years);
                payers.add(payer);
            }
            JsonArray taxes = new JsonArray();
            sums.forEach((year, sum) -> taxes.add(taxYear(year, sum[0], sum[1])));
            JsonObject property = new JsonObject();
            property.addProperty("Name", taxed.name);
            property.addProperty("Description", taxed.number);
            property.addProperty("TypeId", taxed.typeId);
            property.addProperty("TypeName", TAX_TYPES[taxed.typeId]);
            JsonObject result = new JsonObject();
            result.addProperty("OwnershipType", taxed.shares.size() > 1 ? "Shared" : "Sole");
            result.addProperty("OwnershipTypeId", taxed.shares.size() > 1 ? 2 : 1);
            result.add("Property", property);
            result.add("TaxPayers", payers);
            result.add("Taxes", taxes);
            results.add(result);
        }
        if (results.isEmpty()) {
            return WalletServer.reply(WalletServer.ERROR, "No taxes found for " + (plate.isEmpty() ? ssn : plate));
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.addProperty("ServiceId", serviceId(call));
        reply.add("Commission", new JsonArray());
        reply.add("Result", results);
        return reply;
    }

    /**
     * Pays the chosen taxes: "Data" lists per property the owners' shares (PersonToken = their tax code) and the years
     * chosen. Each chosen year must be owed; the amount may not exceed what they owe together and is laid on them oldest
     * year first, penalty before tax; the wallet must hold it. What is owed falls and the payment is recorded.
     */
    static synchronized JsonObject taxPayment(WalletServer.Call call) {
        WalletUser user = call.session.user;
        if (user.pin != null && !user.pin.equals(call.string("Pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        List<TaxShare> shares = new ArrayList<>();
        List<String> years = new ArrayList<>();
        BigDecimal owed = BigDecimal.ZERO;
        try {
            for (JsonElement group : JsonParser.parseString(String.valueOf(param(call, "Data"))).getAsJsonArray()) {
                for (JsonElement chosen : group.getAsJsonArray()) {
                    String code = chosen.getAsJsonObject().get("PersonToken").getAsString();
                    TaxShare share = taxShare(serviceId(call), code);
                    for (JsonElement year : chosen.getAsJsonObject().getAsJsonArray("Years")) {
                        if (share == null || share.owed(year.getAsString()).signum() <= 0) {
                            return WalletServer.reply(WalletServer.ERROR, "No tax is owed on " + code + " for " + year.getAsString());
                        }
                        shares.add(share);
                        years.add(year.getAsString());
                        owed = owed.add(share.owed(year.getAsString()));
                    }
                }
            }
        } catch (RuntimeException e) {
            return WalletServer.reply(WalletServer.ERROR, "The taxes to pay are not given");
        }
        BigDecimal amount = amount(param(call, "Amount"));
        if (shares.isEmpty() || amount == null || amount.signum() <= 0) {
            return WalletServer.reply(WalletServer.ERROR, "The taxes to pay are not given");
        }
        if (amount.compareTo(owed) > 0) {
            return WalletServer.reply(WalletServer.ERROR, "The amount is more than the " + owed.toPlainString() + " AMD owed");
        }
        if (user.balance.compareTo(amount) < 0) {
            return WalletServer.reply(WalletServer.ERROR, "Insufficient funds: the payment is " + amount.toPlainString() + " AMD");
        }
        user.balance = user.balance.subtract(amount);
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < years.size(); i++) {
            order.add(i);
        }
        order.sort(java.util.Comparator.comparing(years::get));
        BigDecimal left = amount;
        for (int i : order) {
            BigDecimal[] amounts = shares.get(i).owed.get(years.get(i));
            for (int part = 1; part >= 0; part--) {
                BigDecimal paid = left.min(amounts[part]);
                amounts[part] = amounts[part].subtract(paid);
                left = left.subtract(paid);
            }
        }
        String codes = String.join(",", shares.stream().map(share -> share.code).distinct().toArray(String[]::new));
        return paid(user, serviceId(call), serviceId(call) == VEHICLE_TAX ? "Vehicle tax" : "Property tax", codes,
                amount, BigDecimal.ZERO, false);
    }

    /** Records the operation in the user's history and builds the payment's reply. */
    static JsonObject paid(WalletUser user, int serviceId, String serviceName, String account, BigDecimal amount,
                           BigDecimal commission, boolean incoming) {
        String transactionId = String.valueOf(100_000_000L + (long) (Math.random() * 899_999_999L));
        JsonObject operation = new JsonObject();
        operation.addProperty("TransactionId", transactionId);
        operation.addProperty("Date", LocalDateTime.now().withNano(0).toString());
        operation.addProperty("ServiceId", serviceId);
        operation.addProperty("ServiceName", serviceName);
        operation.addProperty("Account", account);
        operation.addProperty("Amount", amount.toPlainString());
        operation.addProperty("Commission", commission.toPlainString());
        operation.addProperty("Incoming", incoming);
        user.history.add(operation);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.addProperty("TransactionId", transactionId);
        reply.addProperty("ServiceId", String.valueOf(serviceId));
        JsonObject result = new JsonObject();
        result.addProperty("RefNumber", transactionId);
        reply.add("Result", result);
        WalletServer.addBalance(reply, user);
        return reply;
    }

    /** The wallet, with its balance, when the request allows the wallet and AMD (no currency list allows any). */
    private static JsonObject getPaymentSource(WalletServer.Call call) {
        WalletUser user = call.session.user;
        JsonArray result = new JsonArray();
        boolean walletEnabled = !call.body.has("walletEnabled") || call.body.get("walletEnabled").getAsBoolean();
        JsonElement currencies = call.body.get("Currency");
        boolean amd = currencies == null || !currencies.isJsonArray() || currencies.getAsJsonArray().isEmpty();
        if (!amd) {
            for (JsonElement currency : currencies.getAsJsonArray()) {
                amd |= "AMD".equals(currency.getAsString());
            }
        }
        boolean accountsEnabled = call.body.has("currentAccountsEnabled") && call.body.get("currentAccountsEnabled").getAsBoolean();
        if (accountsEnabled) {
            List<String> asked = new ArrayList<>();
            if (currencies == null || !currencies.isJsonArray() || currencies.getAsJsonArray().isEmpty()) {
                asked.add("AMD");
            } else {
                currencies.getAsJsonArray().forEach(currency -> asked.add(currency.getAsString()));
            }
            for (String currency : asked) {
                for (JsonObject account : BankingRoutes.accounts(user, currency)) {
                    JsonObject source = new JsonObject();
                    source.addProperty("AccountNumber", account.get("AccountNumber").getAsString());
                    source.addProperty("AccountCategoryName", "Current account");
                    source.addProperty("AccountType", BANK_ACCOUNT);
                    source.addProperty("Currency", currency);
                    source.addProperty("Balance", account.get("Balance").getAsString());
                    source.addProperty("IsBalanceAllowed", true);
                    result.add(source);
                }
            }
        }
        if (walletEnabled && amd) {
            JsonObject wallet = new JsonObject();
            wallet.addProperty("AccountNumber", String.valueOf(user.accountId));
            wallet.addProperty("AccountCategoryName", "Wallet");
            wallet.addProperty("AccountType", WALLET);
            wallet.addProperty("Currency", "AMD");
            wallet.addProperty("Balance", user.balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
            wallet.addProperty("IsBalanceAllowed", true);
            result.add(wallet);
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    /**
     * Looks the payee up: its name and debt, the service's commission rule and amount range. The app reads them under
     * "Result" (PayAndTransferViewModel) and at the top level (PaymentViewModel's ServiceCommisionResponce), so both carry them.
     */
    private static JsonObject check(WalletServer server, Map<Integer, Service> services, WalletServer.Call call) {
        if (serviceId(call) == SWIFT) {
            return swiftCheck(call);
        }
        if (serviceId(call) == QrRoutes.QR_PAYMENT) {
            return QrRoutes.check(call);
        }
        if (serviceId(call) == QrRoutes.INVOICE_PAYMENT) {
            return QrRoutes.invoiceCheck(call);
        }
        if (serviceId(call) == PROPERTY_TAX || serviceId(call) == VEHICLE_TAX) {
            return taxCheck(call);
        }
        if (serviceId(call) == OlderPayRoutes.TICKETS) {
            return OlderPayRoutes.ticketCheck(call);
        }
        if (serviceId(call) == BankLoanRepaymentRoutes.LOAN_REPAYMENT) {
            return BankLoanRepaymentRoutes.check(call);
        }
        Service service = services.get(serviceId(call));
        if (service == null) {
            return LegacyRoutes.SERVICES.containsKey(serviceId(call)) ? older(server, call, false)
                    : WalletServer.reply(WalletServer.ERROR, "The service is not known");
        }
        String customerId = param(call, "CustomerId");
        String payee = service.payee(customerId);
        if (payee == null) {
            return WalletServer.reply(WalletServer.ERROR, "No customer " + (customerId == null ? "" : customerId) + " at " + service.name);
        }
        JsonObject result = new JsonObject();
        result.addProperty("ServiceId", service.id);
        result.addProperty("CustomerId", customerId.trim());
        result.addProperty("CustomerName", payee);
        result.addProperty("DebtAmount", debt(service, customerId));
        JsonArray commissions = new JsonArray();
        for (Commission commission : service.commissions) {
            JsonObject rule = new JsonObject();
            rule.addProperty("CommissionValue", commission.value);
            rule.addProperty("CommissionType", commission.type);
            rule.addProperty("RangeFrom", commission.from);
            rule.addProperty("RangeTo", commission.to);
            rule.addProperty("CommissionCurrency", "AMD");
            commissions.add(rule);
        }
        result.add("Commission", commissions);
        JsonObject range = new JsonObject();
        range.addProperty("MIN_AMOUNT", service.min);
        range.addProperty("MAX_AMOUNT", service.max);
        result.add("AmountRange", range);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        result.entrySet().forEach(entry -> reply.add(entry.getKey(), entry.getValue()));
        reply.add("Result", result);
        return reply;
    }

    /**
     * Pays the payee from the wallet: checks the PIN (when the user has one), the payee, the amount against the
     * service's range, then debits amount + commission, lowers the payee's debt and records the operation.
     */
    private static JsonObject payment(WalletServer server, Map<Integer, Service> services, WalletServer.Call call) {
        switch (serviceId(call)) {
            case REFILL_FROM_CARD:
                return refill(call);
            case SWIFT:
                return swift(call);
            case QrRoutes.QR_PAYMENT:
                return QrRoutes.pay(call);
            case QrRoutes.INVOICE_PAYMENT:
                return QrRoutes.invoicePay(call);
            case PROPERTY_TAX:
            case VEHICLE_TAX:
                return taxPayment(call);
            case OlderPayRoutes.TICKETS:
                return OlderPayRoutes.ticketPayment(call);
            case BankLoanRepaymentRoutes.LOAN_REPAYMENT:
                return BankLoanRepaymentRoutes.pay(call);
            case RemittanceRoutes.IDBANK_BY_ACCOUNT:
                if (param(call, "Account") != null) {
                    return topUp(call);
                }
                break;
            default:
                break;
        }
        WalletUser user = call.session.user;
        if (user.pin != null && !user.pin.equals(call.string("Pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        Service service = services.get(serviceId(call));
        if (service == null) {
            return LegacyRoutes.SERVICES.containsKey(serviceId(call)) ? older(server, call, true)
                    : WalletServer.reply(WalletServer.ERROR, "The service is not known");
        }
        String customerId = param(call, "CustomerId");
        String payee = service.payee(customerId);
        if (payee == null) {
            return WalletServer.reply(WalletServer.ERROR, "No customer " + (customerId == null ? "" : customerId) + " at " + service.name);
        }
        BigDecimal amount = amount(param(call, "Amount"));
        if (amount == null || amount.signum() <= 0) {
            return WalletServer.reply(WalletServer.ERROR, "The amount is not valid");
        }
        if (amount.compareTo(service.min) < 0 || amount.compareTo(service.max) > 0) {
            return WalletServer.reply(WalletServer.ERROR, "The amount must be between " + service.min.toPlainString()
                    + " and " + service.max.toPlainString() + " AMD");
        }
        BigDecimal commission = service.commission(amount);
        BigDecimal total = amount.add(commission);
        if (user.balance.compareTo(total) < 0) {
            return WalletServer.reply(WalletServer.ERROR, "Insufficient funds: the payment with its commission is "
                    + total.toPlainString() + " AMD");
        }
        user.balance = user.balance.subtract(total);
        service.settle(customerId, amount);
        String transactionId = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
        JsonObject operation = new JsonObject();
        operation.addProperty("TransactionId", transactionId);
        operation.addProperty("Date", LocalDateTime.now().withNano(0).toString());
        operation.addProperty("ServiceId", service.id);
        operation.addProperty("ServiceName", service.name);
        operation.addProperty("Account", customerId.trim());
        operation.addProperty("Amount", amount.toPlainString());
        operation.addProperty("Commission", commission.toPlainString());
        operation.addProperty("Incoming", false);
        user.history.add(operation);

        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.addProperty("TransactionId", transactionId);
        reply.addProperty("ServiceId", String.valueOf(service.id));
        JsonObject result = new JsonObject();
        result.addProperty("RefNumber", transactionId);
        reply.add("Result", result);
        WalletServer.addBalance(reply, user);
        return reply;
    }

    /**
     * The banking tab's top-up of the user's own account or card (service 178 by the "Account" it names, the card's account
     * for a card): the amount in AMD from the wallet, or from the AMD account the request names ("BankAccount"), credited
     * in the account's or card's currency. A wrong PIN, an unknown account or a short source moves nothing.
     */
    private static synchronized JsonObject topUp(WalletServer.Call call) {
        WalletUser user = call.session.user;
        if (user.pin != null && !user.pin.equals(call.string("Pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        String account = param(call, "Account");
        if (BankingRoutes.ownAccount(user, account) == null) {
            return WalletServer.reply(WalletServer.ERROR, "You have no account " + account + " at the bank");
        }
        BigDecimal amount = amount(param(call, "Amount"));
        if (amount == null || amount.signum() <= 0) {
            return WalletServer.reply(WalletServer.ERROR, "The amount is not valid");
        }
        String source = call.string("BankAccount");
        if (WalletServer.isBlank(source)) {
            if (user.balance.compareTo(amount) < 0) {
                return WalletServer.reply(WalletServer.ERROR, "Insufficient funds: the top-up is " + amount.toPlainString() + " AMD");
            }
            user.balance = user.balance.subtract(amount);
        } else if (BankingRoutes.debitAccount(user, source, "AMD", amount) == null) {
            return WalletServer.reply(WalletServer.ERROR, "Insufficient funds on the account " + source);
        }
        BankingRoutes.topUp(user, account, amount);
        return paid(user, RemittanceRoutes.IDBANK_BY_ACCOUNT, "Top-up of an account at the bank", account, amount, BigDecimal.ZERO, false);
    }

    private static int serviceId(WalletServer.Call call) {
        try {
            String id = call.string("ServiceId");
            return id == null ? -1 : Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A value of the request's "Params" (the form's fields), as text. */
    static String param(WalletServer.Call call, String key) {
        JsonElement params = call.body.get("Params");
        if (params == null || !params.isJsonObject()) {
            return null;
        }
        JsonElement value = params.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The amount as typed ("5000", "5,000.50") or sent as a number; null when it is not one, or has more than 2 decimals. */
    static BigDecimal amount(String text) {
        if (text == null) {
            return null;
        }
        try {
            BigDecimal amount = new BigDecimal(text.replace(",", "").trim());
            return amount.stripTrailingZeros().scale() > 2 ? null : amount;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
