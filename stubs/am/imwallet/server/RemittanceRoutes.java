// Part of the stand-in for the wallet's server (see WalletServer): remittances and transfers to partner banks.
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The older screens' remittances and transfers to partner banks:
 * <ul>
 * <li>MyInfo/getCountries: the countries a remittance can come from (CountryModel: "Code" and its names by language);</li>
 * <li>MyInfo/ReceiveOnlineMoneyRemittances: the user receives a remittance sent to them through a money transfer system
 * (see {@link #addRemittance}): the system, code, sender, country, amount and currency must be the remittance's; the
 * money goes to the user's account at the bank in the remittance's currency;</li>
 * <li>InvokeService/Run service 172: a transfer in roubles to a card or an account at the partner bank abroad (see
 * {@link #addForaRecipient}): Check names the fee for the amount and hands out a request id, Payment pays that request
 * from the user's rouble account, the fee from the same account or from an AMD account;</li>
 * <li>service 187: a transfer from the wallet to an account of the partner bank's payment service, by phone (see
 * {@link #addIdPayAccount});</li>
 * <li>services 178 (by account number) and 185 (by phone): a transfer from the wallet to an account at the partner bank
 * (see {@link #addIdBankAccount}).</li>
 * </ul>
 */
public final class RemittanceRoutes {

    public static final int FORA_BANK = 172;
    public static final int IDPAY = 187;
    public static final int IDBANK_BY_ACCOUNT = 178;
    public static final int IDBANK_BY_PHONE = 185;
    /** The id a received remittance is recorded under (PaymentApiManager.ID_RECEIVE_ONLINE_MONEY). */
    public static final int RECEIVE_MONEY = 176;

    private static final int NOT_FOUND = 2;
    private static final int MISMATCH = 3;
    private static final int WRONG_AMOUNT = 4;
    private static final int NOT_ENOUGH_MONEY = 5;
    private static final int WRONG_PIN = 6;
    private static final int WRONG_SOURCE = 11;
    private static final int RECEIVED = 14;

    /** Countries by code, with their names in English, Russian and Armenian. */
    private static final String[][] COUNTRIES = {
            {"RU", "Russia", "Россия", "Ռուսաստան"},
            {"US", "United States", "США", "ԱՄՆ"},
            {"FR", "France", "Франция", "Ֆրանսիա"},
            {"GE", "Georgia", "Грузия", "Վրաստան"},
    };

    private RemittanceRoutes() {
    }

    static void register(WalletServer server) {
        server.route("MyInfo/getCountries", server.signedIn(call -> countries()));
        server.route("MyInfo/ReceiveOnlineMoneyRemittances", server.signedIn(RemittanceRoutes::receive));
        LegacyRoutes.addService(FORA_BANK, new ForaBankTransfer());
        LegacyRoutes.addService(IDPAY, new IdPayTransfer());
        LegacyRoutes.addService(IDBANK_BY_ACCOUNT, new IdBankTransfer(IDBANK_BY_ACCOUNT));
        LegacyRoutes.addService(IDBANK_BY_PHONE, new IdBankTransfer(IDBANK_BY_PHONE));
    }

    private static JsonObject countries() {
        JsonArray result = new JsonArray();
        for (String[] country : COUNTRIES) {
            JsonObject model = new JsonObject();
            model.addProperty("Code", country[0]);
            JsonArray names = new JsonArray();
            String[] languages = {"en", "ru", "hy"};
            for (int i = 0; i < languages.length; i++) {
                JsonObject name = new JsonObject();
                name.addProperty("lang", languages[i]);
                name.addProperty("value", country[i + 1]);
                names.add(name);
            }
            model.add("Country", names);
            result.add(model);
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    // ---- remittances through money transfer systems

    /** A remittance sent to a wallet's owner: who sent it from where, how much, and whether it was received. */
    static final class Remittance {
        final String receiverPhone;
        final String sender;
        final String country;
        final BigDecimal amount;
        final String currency;
        boolean received;

        Remittance(String receiverPhone, String sender, String country, BigDecimal amount, String currency) {
            this.receiverPhone = receiverPhone;
            this.sender = sender;
            this.country = country;
            this.amount = amount;
            this.currency = currency;
        }
    }

    /** Remittances by transfer system and code ("system/code"). */
    private static final Map<String, Remittance> REMITTANCES = new HashMap<>();

    /** Seeds a remittance sent through the system under this code to the user with this phone number. */
    public static void addRemittance(WalletServer server, String system, String code, String receiverPhone, String sender,
                                     String country, long amount, String currency) {
        synchronized (server) {
            REMITTANCES.put(system + "/" + code, new Remittance(WalletServer.phoneKey(receiverPhone), sender, country,
                    BigDecimal.valueOf(amount), currency));
        }
    }

    /** Whether the remittance was received. */
    public static boolean isReceived(WalletServer server, String system, String code) {
        synchronized (server) {
            return REMITTANCES.get(system + "/" + code).received;
        }
    }

    private static JsonObject receive(WalletServer.Call call) {
        WalletUser user = call.session.user;
        if (user.pin == null || !user.pin.equals(call.string("Pin"))) {
            return WalletServer.reply(WRONG_PIN, "Wrong PIN code");
        }
        Remittance remittance = REMITTANCES.get(call.string("transferSystem") + "/" + call.string("transferCode"));
        if (remittance == null || !remittance.receiverPhone.equals(WalletServer.phoneKey(user.phone))) {
            return WalletServer.reply(NOT_FOUND, "No remittance to you with this code in " + call.string("transferSystem"));
        }
        if (remittance.received) {
            return WalletServer.reply(RECEIVED, "This remittance has already been received");
        }
        if (!remittance.sender.equalsIgnoreCase(String.valueOf(call.string("senderName")).trim())
                || !remittance.country.equalsIgnoreCase(String.valueOf(call.string("sourceCountry")).trim())) {
            return WalletServer.reply(MISMATCH, "The sender or the country does not match the remittance");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.string("Amount"));
        } catch (NumberFormatException | NullPointerException e) {
            return WalletServer.reply(WRONG_AMOUNT, "The amount is not valid");
        }
        if (amount.compareTo(remittance.amount) != 0 || !remittance.currency.equals(call.string("currency"))) {
            return WalletServer.reply(WRONG_AMOUNT, "The amount or the currency does not match the remittance");
        }
        String account = call.string("SourceProductId");
        if (!remittance.currency.equals(LegacyBankRoutes.currencyOf(user, account))) {
            return WalletServer.reply(WRONG_SOURCE, "Choose your account in " + remittance.currency);
        }
        LegacyBankRoutes.move(user, account, amount);
        remittance.received = true;
        String transactionId = UUID.randomUUID().toString();
        LegacyRoutes.record(user, transactionId, RECEIVE_MONEY, "Remittance from " + remittance.sender, account,
                amount, BigDecimal.ZERO, true);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.addProperty("TransactionId", transactionId);
        return reply;
    }

    // ---- transfers to the partner bank abroad (roubles)

    /** The cards and accounts at the partner bank abroad (by number): holder, and what each received in roubles. */
    private static final Map<String, LegacyRoutes.BankAccountHolder> FORA_RECIPIENTS = new HashMap<>();

    /** A checked transfer waiting for its payment: to whom, how much (RUR), the fee in RUR and in AMD. */
    static final class ForaRequest {
        final String recipient;
        final BigDecimal amount;
        final BigDecimal feeRur;
        final BigDecimal feeAmd;
        boolean paid;

        ForaRequest(String recipient, BigDecimal amount, BigDecimal feeRur, BigDecimal feeAmd) {
            this.recipient = recipient;
            this.amount = amount;
            this.feeRur = feeRur;
            this.feeAmd = feeAmd;
        }
    }

    private static final Map<String, ForaRequest> FORA_REQUESTS = new HashMap<>();

    /** Seeds a card (16 digits, Luhn) or an account (20 digits) at the partner bank abroad and its holder. */
    public static void addForaRecipient(WalletServer server, String cardOrAccount, String firstName, String lastName) {
        synchronized (server) {
            FORA_RECIPIENTS.put(cardOrAccount, new LegacyRoutes.BankAccountHolder(firstName, lastName));
        }
    }

    /** What the card or account received, in roubles. */
    public static BigDecimal foraReceived(WalletServer server, String cardOrAccount) {
        synchronized (server) {
            return FORA_RECIPIENTS.get(cardOrAccount).received;
        }
    }

    /**
     * Service 172. Check: the recipient's card ("RecipientCard", checked by Luhn) or account ("RecipientAccount") and
     * names, the amount in roubles (100 to 150,000); answers the fee (1 %, at least 50 RUR; in AMD at 4.5 AMD for a
     * rouble), what the recipient gets, the limits and a request id. Payment: the PIN, the request, the source (a
     * rouble account, "BankAccount") and the fee's account ("CommissionAccount": the same account, or an AMD account).
     */
    static final class ForaBankTransfer implements LegacyRoutes.Service {
        private static final BigDecimal MIN = new BigDecimal("100");
        private static final BigDecimal MAX = new BigDecimal("150000");
        private static final BigDecimal RATE = new BigDecimal("1");
        private static final BigDecimal MIN_FEE = new BigDecimal("50");
        private static final BigDecimal AMD_PER_RUR = new BigDecimal("4.5");

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            String card = LegacyRoutes.param(call, "RecipientCard");
            String number = WalletServer.isBlank(card) ? LegacyRoutes.param(call, "RecipientAccount") : card.replaceAll("\\s", "");
            if (!WalletServer.isBlank(card) && !LegacyRoutes.luhn(number)) {
                return WalletServer.reply(NOT_FOUND, "The card number is not valid");
            }
            LegacyRoutes.BankAccountHolder recipient = number == null ? null : FORA_RECIPIENTS.get(number.trim());
            if (recipient == null) {
                return WalletServer.reply(NOT_FOUND, "No such card or account at the partner bank");
            }
            if (!recipient.firstName.equalsIgnoreCase(String.valueOf(LegacyRoutes.param(call, "RecipientName")).trim())
                    || !recipient.lastName.equalsIgnoreCase(String.valueOf(LegacyRoutes.param(call, "RecipientSurname")).trim())) {
                return WalletServer.reply(MISMATCH, "The recipient's name does not match the card or account");
            }
            JsonObject range = new JsonObject();
            range.addProperty("MIN_AMOUNT", MIN);
            range.addProperty("MAX_AMOUNT", MAX);
            if (WalletServer.isBlank(LegacyRoutes.param(call, "Amount"))) {
                // no amount yet: the recipient is known, the limits are answered
                JsonObject reply = WalletServer.reply(WalletServer.OK, "");
                reply.addProperty("ServiceId", FORA_BANK);
                reply.addProperty("RangeFrom", MIN.toPlainString());
                reply.addProperty("RangeTo", MAX.toPlainString());
                reply.add("AmountRange", range);
                return reply;
            }
            Object checked = LegacyRoutes.amount(call, MIN, MAX);
            if (checked instanceof JsonObject) {
                return (JsonObject) checked;
            }
            BigDecimal amount = (BigDecimal) checked;
            BigDecimal feeRur = amount.multiply(RATE).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).max(MIN_FEE);
            BigDecimal feeAmd = feeRur.multiply(AMD_PER_RUR).setScale(2, RoundingMode.HALF_UP);
            String requestId = UUID.randomUUID().toString();
            FORA_REQUESTS.put(requestId, new ForaRequest(number.trim(), amount, feeRur, feeAmd));
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("RequestId", requestId);
            reply.addProperty("ServiceId", FORA_BANK);
            reply.addProperty("CommissionValueRUR", feeRur.toPlainString());
            reply.addProperty("CommissionValueAMD", feeAmd.toPlainString());
            reply.addProperty("CommissionRate", RATE.toPlainString());
            reply.addProperty("ReceiveAmount", amount.toPlainString());
            reply.addProperty("ReceiveCurrency", "RUR");
            reply.addProperty("RangeFrom", MIN.toPlainString());
            reply.addProperty("RangeTo", MAX.toPlainString());
            reply.add("AmountRange", range);
            return reply;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            WalletUser payer = call.session.user;
            if (payer.pin == null || !payer.pin.equals(call.string("Pin"))) {
                return WalletServer.reply(WRONG_PIN, "Wrong PIN code");
            }
            ForaRequest request = FORA_REQUESTS.get(String.valueOf(LegacyRoutes.param(call, "RequestId")));
            if (request == null || request.paid) {
                return WalletServer.reply(NOT_FOUND, "The transfer was not checked, or it was paid already");
            }
            String source = call.string("BankAccount");
            if (!"RUR".equals(LegacyBankRoutes.currencyOf(payer, source))) {
                return WalletServer.reply(WRONG_SOURCE, "The transfer is paid from your account in roubles");
            }
            String feeAccount = LegacyRoutes.param(call, "CommissionAccount");
            boolean feeFromSource = WalletServer.isBlank(feeAccount) || feeAccount.equals(source);
            if (!feeFromSource && !"AMD".equals(LegacyBankRoutes.currencyOf(payer, feeAccount))) {
                return WalletServer.reply(WRONG_SOURCE, "The fee is paid from the same account or from your account in AMD");
            }
            BigDecimal fromSource = feeFromSource ? request.amount.add(request.feeRur) : request.amount;
            if (!LegacyBankRoutes.move(payer, source, fromSource.negate())) {
                return WalletServer.reply(NOT_ENOUGH_MONEY, "Not enough money on the account");
            }
            if (!feeFromSource && !LegacyBankRoutes.move(payer, feeAccount, request.feeAmd.negate())) {
                LegacyBankRoutes.move(payer, source, fromSource);
                return WalletServer.reply(NOT_ENOUGH_MONEY, "Not enough money on the account for the fee");
            }
            request.paid = true;
            FORA_RECIPIENTS.get(request.recipient).received = FORA_RECIPIENTS.get(request.recipient).received.add(request.amount);
            String transactionId = UUID.randomUUID().toString();
            LegacyRoutes.record(payer, transactionId, FORA_BANK, "Transfer to the partner bank abroad", request.recipient,
                    request.amount, feeFromSource ? request.feeRur : request.feeAmd, false);
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("TransactionId", transactionId);
            return reply;
        }
    }

    // ---- transfers to the partner bank's payment service (by phone)

    /** Accounts of the partner bank's payment service by phone number (digits): the holder's name and what it got. */
    private static final Map<String, LegacyRoutes.EMoneyAccount> IDPAY_ACCOUNTS = new HashMap<>();

    public static void addIdPayAccount(WalletServer server, String phone, String holder) {
        synchronized (server) {
            IDPAY_ACCOUNTS.put(WalletServer.phoneKey(phone), new LegacyRoutes.EMoneyAccount(holder));
        }
    }

    public static BigDecimal idPayReceived(WalletServer server, String phone) {
        synchronized (server) {
            LegacyRoutes.EMoneyAccount account = IDPAY_ACCOUNTS.get(WalletServer.phoneKey(phone));
            return account == null ? null : account.balance;
        }
    }

    /**
     * Service 187, paid from the wallet's balance: Check finds the account by "Phone" and answers its holder, the
     * fixed-fee tiers and the limits; Payment checks the PIN, the account, the amount and the balance.
     */
    static final class IdPayTransfer implements LegacyRoutes.Service {
        private static final BigDecimal MIN = new BigDecimal("100");
        private static final BigDecimal MAX = new BigDecimal("500000");
        private static final String[][] TIERS = {
                {"100", "20000", "100"},
                {"20000.01", "500000", "250"},
        };

        private static String phone(WalletServer.Call call) {
            String phone = LegacyRoutes.param(call, "Phone");
            return phone == null ? "" : WalletServer.phoneKey(phone);
        }

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            LegacyRoutes.EMoneyAccount account = IDPAY_ACCOUNTS.get(phone(call));
            if (account == null) {
                return WalletServer.reply(NOT_FOUND, "No payment service account with this phone number");
            }
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("ServiceId", IDPAY);
            reply.addProperty("Phone", phone(call));
            reply.addProperty("ReceiverName", account.holder);
            reply.add("Commission", LegacyRoutes.commission(TIERS));
            JsonObject range = new JsonObject();
            range.addProperty("MIN_AMOUNT", MIN);
            range.addProperty("MAX_AMOUNT", MAX);
            reply.add("AmountRange", range);
            return reply;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            WalletUser payer = call.session.user;
            JsonObject refusal = LegacyRoutes.refusePayer(payer, call);
            if (refusal != null) {
                return refusal;
            }
            String phone = phone(call);
            LegacyRoutes.EMoneyAccount account = IDPAY_ACCOUNTS.get(phone);
            if (account == null) {
                return WalletServer.reply(NOT_FOUND, "No payment service account with this phone number");
            }
            Object checked = LegacyRoutes.covered(payer, call, MIN, MAX, TIERS);
            if (checked instanceof JsonObject) {
                return (JsonObject) checked;
            }
            BigDecimal amount = (BigDecimal) checked;
            BigDecimal fee = LegacyRoutes.tierFee(TIERS, amount);
            account.balance = account.balance.add(amount);
            return LegacyRoutes.debit(payer, IDPAY, "Transfer to a payment service account", phone, amount, fee);
        }
    }

    // ---- transfers to accounts at the partner bank

    /** An account at the partner bank: its number, the phone linked to it, its holder and what it received. */
    static final class IdBankAccount {
        final String number;
        final String phone;
        final String firstName;
        final String lastName;
        BigDecimal received = BigDecimal.ZERO;

        IdBankAccount(String number, String phone, String firstName, String lastName) {
            this.number = number;
            this.phone = phone;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    private static final Map<String, IdBankAccount> IDBANK_ACCOUNTS = new HashMap<>();

    public static void addIdBankAccount(WalletServer server, String number, String phone, String firstName, String lastName) {
        synchronized (server) {
            IDBANK_ACCOUNTS.put(number, new IdBankAccount(number, WalletServer.phoneKey(phone), firstName, lastName));
        }
    }

    public static BigDecimal idBankReceived(WalletServer server, String number) {
        synchronized (server) {
            return IDBANK_ACCOUNTS.get(number).received;
        }
    }

    /**
     * Services 178 ("ReceiverAccount") and 185 ("Phone"), paid from the wallet's balance in AMD: Check finds the account
     * and answers its holder, its number, the fixed-fee tiers and the limits; Payment checks the PIN, the source, the
     * account, the amount and the balance, and credits the account.
     */
    static final class IdBankTransfer implements LegacyRoutes.Service {
        private static final BigDecimal MIN = new BigDecimal("1000");
        private static final BigDecimal MAX = new BigDecimal("3000000");
        private static final String[][] TIERS = {
                {"1000", "3000000", "0"},
        };
        private final int id;

        IdBankTransfer(int id) {
            this.id = id;
        }

        private IdBankAccount find(WalletServer.Call call) {
            if (id == IDBANK_BY_PHONE) {
                String phone = LegacyRoutes.param(call, "Phone");
                for (IdBankAccount account : IDBANK_ACCOUNTS.values()) {
                    if (phone != null && account.phone.equals(WalletServer.phoneKey(phone))) {
                        return account;
                    }
                }
                return null;
            }
            String number = LegacyRoutes.param(call, "ReceiverAccount");
            return number == null ? null : IDBANK_ACCOUNTS.get(number.trim());
        }

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            IdBankAccount account = find(call);
            if (account == null) {
                return WalletServer.reply(NOT_FOUND, id == IDBANK_BY_PHONE ? "No account at the partner bank is linked to this phone number"
                        : "No account with this number at the partner bank");
            }
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("ServiceId", id);
            reply.addProperty("ReceiverName", account.firstName + " " + account.lastName);
            reply.addProperty("ReceiverAccountNumber", account.number);
            reply.addProperty("ReceiverAccountCurrency", "AMD");
            for (String language : new String[]{"EN", "RU", "AM"}) {
                reply.addProperty("FirstName" + language, account.firstName);
                reply.addProperty("LastName" + language, account.lastName);
            }
            reply.addProperty("Currency", "AMD");
            reply.addProperty("HasBankCommission", false);
            LegacyRoutes.addTiers(reply, call, TIERS, MIN, MAX);
            return reply;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            WalletUser payer = call.session.user;
            JsonObject refusal = LegacyRoutes.refusePayer(payer, call);
            if (refusal != null) {
                return refusal;
            }
            IdBankAccount account = find(call);
            if (account == null) {
                return WalletServer.reply(NOT_FOUND, "No such account at the partner bank");
            }
            Object checked = LegacyRoutes.covered(payer, call, MIN, MAX, TIERS);
            if (checked instanceof JsonObject) {
                return (JsonObject) checked;
            }
            BigDecimal amount = (BigDecimal) checked;
            BigDecimal fee = LegacyRoutes.tierFee(TIERS, amount);
            account.received = account.received.add(amount);
            return LegacyRoutes.debit(payer, id, "Transfer to an account at the partner bank", account.number, amount, fee);
        }
    }
}
