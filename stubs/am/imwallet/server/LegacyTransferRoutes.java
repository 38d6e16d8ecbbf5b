// Part of the stand-in for the wallet's server (see WalletServer): the older layer's transfers out of the wallet and refills into it that LegacyRoutes' catalogue did not carry.
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Services of InvokeService/Run/Check and Run/Payment (put into LegacyRoutes' catalogue): cash for pick-up at a branch
 * (26) or at a bank (16, 17; InvokeService/GetServices lists them under the type "withdrawbankcash"), the refill from the user's own accounts at the partner bank (181), the refill from another e-wallet
 * (43, 44; InvokeService/GetServices lists them under the type "addfundemoney") and the transfer to a deposit at another
 * bank (231, 222; Banks/GetDepositBanks lists the banks). Service/GetService and InvokeService/GetService answer the fee
 * rules of the bank-card transfer (149) and of the cash pick-up (26) (LegacyRoutes answers the police fine's).
 */
public final class LegacyTransferRoutes {

    /** Cash for pick-up at a branch (WithdrawManager.IDRAM_BRANCHES_WITHDRAW_SERVICE_ID). */
    static final int BRANCH_CASH_OUT = 26;
    /** Cash for pick-up at two banks (InvokeService/GetServices lists them under the type "withdrawbankcash"). */
    public static final int SEVAN_BANK_CASH_OUT = 16;
    public static final int MASIS_BANK_CASH_OUT = 17;
    /** The refill from the user's accounts at the partner bank (PaymentApiManager.ID_SERVICE_REFILL_FROM_ID_BANK_ACCOUNT_CARD). */
    static final int ID_BANK_REFILL = 181;
    /** Refills from other e-wallets: the rouble wallet and the dram wallet of LegacyRoutes (41, 42). */
    static final int RUB_WALLET_REFILL = 43;
    static final int AMD_WALLET_REFILL = 44;
    /**
     * Transfers to deposits at two banks: by the deposit's agreement code, and by contract number with the holder's phone
     * (the deposit screen asks passport and phone for service 222, SelectDepositAccountActivity.INECO_BANK_SERVICE_ID).
     */
    public static final int SEVAN_BANK_DEPOSIT = 231;
    public static final int MASIS_BANK_DEPOSIT = 222;

    private LegacyTransferRoutes() {
    }

    static void register(WalletServer server) {
        LegacyRoutes.SERVICES.put(BRANCH_CASH_OUT, new BranchCashOut(BRANCH_CASH_OUT, null));
        LegacyRoutes.SERVICES.put(SEVAN_BANK_CASH_OUT, new BranchCashOut(SEVAN_BANK_CASH_OUT, "Sevan Bank"));
        LegacyRoutes.SERVICES.put(MASIS_BANK_CASH_OUT, new BranchCashOut(MASIS_BANK_CASH_OUT, "Masis Bank"));
        LegacyRoutes.SERVICES.put(ID_BANK_REFILL, new IdBankRefill());
        LegacyRoutes.SERVICES.put(RUB_WALLET_REFILL, new EMoneyRefill(RUB_WALLET_REFILL, "RuWallet", "RUB", "4.5"));
        LegacyRoutes.SERVICES.put(AMD_WALLET_REFILL, new EMoneyRefill(AMD_WALLET_REFILL, "ArmPay", "AMD", "1"));
        LegacyRoutes.SERVICES.put(SEVAN_BANK_DEPOSIT, new DepositTransfer(SEVAN_BANK_DEPOSIT, "Sevan Bank", "deposit"));
        LegacyRoutes.SERVICES.put(MASIS_BANK_DEPOSIT, new DepositTransfer(MASIS_BANK_DEPOSIT, "Masis Bank", "depositphone"));
        server.route("EMoney/RefillPage", LegacyTransferRoutes::refillPage);
        server.route("Banks/GetDepositBanks", server.signedIn(LegacyTransferRoutes::depositBanks));
    }

    /** Service/GetService, InvokeService/GetService: the fee tiers and limits of the bank-card transfer and the cash pick-up. */
    static JsonObject serviceCommission(WalletServer.Call call) {
        JsonElement id = call.body.get("ServiceId");
        int serviceId = id == null || id.isJsonNull() ? 0 : id.getAsInt();
        JsonObject result = new JsonObject();
        if (serviceId == LegacyRoutes.BANK_CARD) {
            result.add("COMMISSION", LegacyRoutes.commission(LegacyRoutes.BankCardTransfer.TIERS));
            result.addProperty("MIN_AMOUNT", LegacyRoutes.BankCardTransfer.MIN);
            result.addProperty("MAX_AMOUNT", LegacyRoutes.BankCardTransfer.MAX);
        } else if (serviceId == BRANCH_CASH_OUT) {
            result.add("COMMISSION", LegacyRoutes.commission(BranchCashOut.TIERS));
            result.addProperty("MIN_AMOUNT", BranchCashOut.MIN);
            result.addProperty("MAX_AMOUNT", BranchCashOut.MAX);
        } else {
            return WalletServer.reply(LegacyRoutes.UNKNOWN_SERVICE, "The service is not available");
        }
        result.addProperty("SERVICE_ID", serviceId);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    /** InvokeService/GetServices: adds this file's services of the asked type ("addfundemoney", "withdrawbankcash") to the list. */
    static void addServices(JsonArray result, String type) {
        for (LegacyRoutes.Service service : LegacyRoutes.SERVICES.values()) {
            if (service instanceof EMoneyRefill && "addfundemoney".equalsIgnoreCase(type)) {
                result.add(((EMoneyRefill) service).model());
            }
            if (service instanceof BranchCashOut && ((BranchCashOut) service).bank != null && "withdrawbankcash".equalsIgnoreCase(type)) {
                result.add(((BranchCashOut) service).model());
            }
        }
    }

    // ---- cash for pick-up at a branch

    /** The cash waiting at the branches: receiver, notes, amount (AMD), by the transfer's id. */
    private static final Map<String, String[]> PICK_UPS = new LinkedHashMap<>();

    /** The cash waiting at the branches for this receiver (name and surname): the amounts, oldest first. */
    public static List<BigDecimal> waitingFor(WalletServer server, String receiver) {
        synchronized (server) {
            List<BigDecimal> amounts = new ArrayList<>();
            PICK_UPS.values().stream().filter(each -> each[0].equalsIgnoreCase(receiver)).forEach(each -> amounts.add(new BigDecimal(each[2])));
            return amounts;
        }
    }

    /**
     * Service 26 (or a bank's cash pick-up, 16 and 17): the sender names the receiver ("CustomerName") and leaves notes
     * ("Comments"); Payment checks the PIN, the source, the amount and the balance, takes amount plus fee and keeps the
     * cash at the branches (or the bank) for the receiver.
     */
    static final class BranchCashOut implements LegacyRoutes.Service {
        static final BigDecimal MIN = new BigDecimal("1000");
        static final BigDecimal MAX = new BigDecimal("1000000");
        static final String[][] TIERS = {
                {"1000", "100000", "300"},
                {"100000.01", "1000000", "1000"},
        };

        final int id;
        /** The bank that pays the cash out, or null for the branches of service 26. */
        final String bank;

        BranchCashOut(int id, String bank) {
            this.id = id;
            this.bank = bank;
        }

        /** The bank's service as ServiceModelCommission reads it: titles, fee tiers and limits. */
        JsonObject model() {
            JsonObject model = new JsonObject();
            model.addProperty("SERVICE_ID", String.valueOf(id));
            model.addProperty("SERVICE_NAME", bank);
            model.addProperty("TYPE", "withdrawbankcash");
            for (String language : new String[]{"AM", "RU", "EN"}) {
                model.addProperty("TITLE_" + language, bank);
            }
            model.addProperty("LOGO", "");
            model.addProperty("LOGO_MOBILE", "");
            model.add("COMMISSION", LegacyRoutes.commission(TIERS));
            model.addProperty("MIN_AMOUNT", MIN);
            model.addProperty("MAX_AMOUNT", MAX);
            return model;
        }

        private static String receiver(WalletServer.Call call) {
            String name = LegacyRoutes.param(call, "CustomerName");
            return name == null || !name.trim().contains(" ") ? null : name.trim();
        }

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            if (receiver(call) == null) {
                return WalletServer.reply(LegacyRoutes.ACCOUNT_NOT_FOUND, "The receiver's name and surname are required");
            }
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("ServiceId", id);
            reply.addProperty("CustomerName", receiver(call));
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
            String receiver = receiver(call);
            if (receiver == null) {
                return WalletServer.reply(LegacyRoutes.ACCOUNT_NOT_FOUND, "The receiver's name and surname are required");
            }
            Object checked = LegacyRoutes.amount(call, MIN, MAX);
            if (checked instanceof JsonObject) {
                return (JsonObject) checked;
            }
            BigDecimal amount = (BigDecimal) checked;
            BigDecimal fee = LegacyRoutes.tierFee(TIERS, amount);
            if (payer.balance.compareTo(amount.add(fee)) < 0) {
                return WalletServer.reply(LegacyRoutes.NOT_ENOUGH_MONEY, "Not enough money in the wallet");
            }
            JsonObject reply = LegacyRoutes.debit(payer, id, "Cash for pick-up" + (bank == null ? "" : " at " + bank) + ": " + receiver, receiver, amount, fee);
            String notes = LegacyRoutes.param(call, "Comments");
            PICK_UPS.put(reply.get("TransactionId").getAsString(), new String[]{receiver, notes == null ? "" : notes, amount.toPlainString()});
            return reply;
        }
    }

    // ---- refill from the user's accounts at the partner bank

    /**
     * Service 181: Check answers the limits (no fee); Payment checks the PIN, takes the amount from the user's own AMD
     * account at the partner bank ("BankAccount") and credits the wallet.
     */
    static final class IdBankRefill implements LegacyRoutes.Service {
        static final BigDecimal MIN = new BigDecimal("100");
        static final BigDecimal MAX = new BigDecimal("3000000");

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("ServiceId", ID_BANK_REFILL);
            LegacyRoutes.addTiers(reply, call, new String[][]{{MIN.toPlainString(), MAX.toPlainString(), "0"}}, MIN, MAX);
            return reply;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            WalletUser user = call.session.user;
            if (user.pin == null || !user.pin.equals(call.string("Pin"))) {
                return WalletServer.reply(LegacyRoutes.WRONG_PIN, "Wrong PIN code");
            }
            String account = call.string("BankAccount");
            if (WalletServer.isBlank(account) || account.equals(String.valueOf(user.accountId))) {
                return WalletServer.reply(LegacyRoutes.WRONG_SOURCE, "Choose one of your accounts at the bank");
            }
            Object checked = LegacyRoutes.amount(call, MIN, MAX);
            if (checked instanceof JsonObject) {
                return (JsonObject) checked;
            }
            BigDecimal amount = (BigDecimal) checked;
            if (LegacyBankRoutes.accountBalance(user, account) == null) {
                // an account that only the banking tab's products list (BankingRoutes)
                if (BankingRoutes.debitAccount(user, account, "AMD", amount) == null) {
                    return WalletServer.reply(LegacyRoutes.NOT_ENOUGH_MONEY, "Not enough money in the account, or no such AMD account");
                }
            } else {
                synchronized (LegacyBankRoutes.class) {
                    JsonObject refusal = LegacyBankRoutes.debit(user, account, "AMD", amount);
                    if (refusal != null) {
                        return refusal;
                    }
                }
            }
            user.balance = user.balance.add(amount);
            String transactionId = UUID.randomUUID().toString();
            LegacyRoutes.record(user, transactionId, ID_BANK_REFILL, "Refill from a bank account", account, amount, BigDecimal.ZERO, true);
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("TransactionId", transactionId);
            reply.addProperty("Amount", amount.toPlainString());
            reply.addProperty("Commission", "0");
            WalletServer.addBalance(reply, user);
            return reply;
        }
    }

    // ---- refill from another e-wallet

    /** A refill asked of another e-wallet, paid when the user pays on that wallet's page: the wallet, the service, AMD. */
    private static final class Refill {
        final WalletUser user;
        final EMoneyRefill service;
        final BigDecimal amount;
        boolean paid;

        Refill(WalletUser user, EMoneyRefill service, BigDecimal amount) {
            this.user = user;
            this.service = service;
            this.amount = amount;
        }
    }

    /** The refills waiting for the other wallet's payment, by the id in their page's address. */
    private static final Map<String, Refill> REFILLS = new HashMap<>();

    /**
     * A refill from another e-wallet: Payment ("Amount" in AMD, no PIN: the user pays on the other wallet's page) opens
     * the refill and answers the page's "Url"; once paid there, the wallet is credited.
     */
    static final class EMoneyRefill implements LegacyRoutes.Service {
        private static final BigDecimal MIN = new BigDecimal("100");
        private static final BigDecimal MAX = new BigDecimal("500000");
        final int id;
        final String name;
        final String currency;
        /** AMD for one unit of the currency. */
        final BigDecimal rate;

        EMoneyRefill(int id, String name, String currency, String rate) {
            this.id = id;
            this.name = name;
            this.currency = currency;
            this.rate = new BigDecimal(rate);
        }

        /** As the e-wallet transfers' model (the same limits, no fee), under the refill type. */
        JsonObject model() {
            JsonObject model = new LegacyRoutes.EMoneyService(id, name, currency, rate.toPlainString()).model();
            model.addProperty("TYPE", "addfundemoney");
            return model;
        }

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("ServiceId", id);
            return reply;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            Object checked = LegacyRoutes.amount(call, MIN, MAX);
            if (checked instanceof JsonObject) {
                return (JsonObject) checked;
            }
            String refillId = UUID.randomUUID().toString();
            REFILLS.put(refillId, new Refill(call.session.user, this, (BigDecimal) checked));
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("Url", server.getUrl() + "/api/EMoney/RefillPage?RefillId=" + refillId);
            return reply;
        }
    }

    /** EMoney/RefillPage: the other wallet's page, where the user pays the refill ("RefillId"); the wallet is credited once. */
    private static JsonObject refillPage(WalletServer.Call call) {
        Refill refill = REFILLS.get(call.string("RefillId"));
        if (refill == null) {
            return WalletServer.reply(LegacyRoutes.ACCOUNT_NOT_FOUND, "No such refill");
        }
        if (refill.paid) {
            return WalletServer.reply(LegacyRoutes.WRONG_AMOUNT, "The refill is paid already");
        }
        refill.paid = true;
        refill.user.balance = refill.user.balance.add(refill.amount);
        String charged = refill.amount.divide(refill.service.rate, 2, RoundingMode.UP).toPlainString() + " " + refill.service.currency;
        LegacyRoutes.record(refill.user, call.string("RefillId"), refill.service.id, "Refill from " + refill.service.name, charged,
                refill.amount, BigDecimal.ZERO, true);
        return WalletServer.reply(WalletServer.OK, "");
    }

    // ---- transfers to deposits at other banks

    /** A deposit at another bank: its holder, currency, end of replenishment and what it received from wallets, by agreement code or contract number. */
    private static final Map<String, String[]> DEPOSITS = new HashMap<>();
    private static final Map<String, BigDecimal> DEPOSIT_CREDITS = new HashMap<>();

    /**
     * Opens a deposit in AMD at the bank of the service, known by this number, with its holder (and, for contract numbers, the
     * holder's phone) and the last day it takes replenishments (dd/MM/yyyy; null if none).
     */
    public static void addDeposit(WalletServer server, int serviceId, String number, String firstName, String lastName, String phone, String replenishmentEndDate) {
        synchronized (server) {
            DEPOSITS.put(serviceId + "/" + number, new String[]{firstName, lastName, phone == null ? "" : phone, replenishmentEndDate});
        }
    }

    /** What the deposit received by transfers from wallets (zero if nothing). */
    public static BigDecimal receivedOnDeposit(WalletServer server, int serviceId, String number) {
        synchronized (server) {
            return DEPOSIT_CREDITS.getOrDefault(serviceId + "/" + number, BigDecimal.ZERO);
        }
    }

    /** Banks/GetDepositBanks: the banks whose deposits take transfers, as WithdrawBank reads them. */
    private static JsonObject depositBanks(WalletServer.Call call) {
        JsonArray result = new JsonArray();
        for (LegacyRoutes.Service service : LegacyRoutes.SERVICES.values()) {
            if (service instanceof DepositTransfer) {
                DepositTransfer bank = (DepositTransfer) service;
                JsonObject model = new JsonObject();
                model.addProperty("BankId", String.valueOf(bank.id));
                model.addProperty("Name", bank.name);
                model.addProperty("Logo_Mobile", "");
                model.addProperty("ServiceId", bank.id);
                model.addProperty("SERVICE_TYPE", bank.type);
                model.addProperty("depositEnabled", 1);
                result.add(model);
            }
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    /**
     * A transfer from the wallet to a deposit at another bank. Check finds the deposit ("ContractNumber"; a
     * "depositphone" bank also asks the holder's "Phone") and answers its holder, currency, end of replenishment, fee tiers and limits; Payment
     * ("AgreementCode", or "ContractNumber" with "Phone") checks the PIN, the source, the amount and the balance, takes
     * amount plus fee and credits the deposit.
     */
    static final class DepositTransfer implements LegacyRoutes.Service {
        private static final BigDecimal MIN = new BigDecimal("1000");
        private static final BigDecimal MAX = new BigDecimal("1000000");
        private static final String[][] TIERS = {{"1000", "1000000", "200"}};
        final int id;
        final String name;
        /** "depositphone": by contract number and the holder's phone; otherwise by agreement code. */
        final String type;

        DepositTransfer(int id, String name, String type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }

        /** The deposit's number: the agreement code or contract number that a check or payment names, or the account a fee check names. */
        private static String number(WalletServer.Call call) {
            for (String key : new String[]{"AgreementCode", "ContractNumber", "ReceiverAccount"}) {
                if (LegacyRoutes.param(call, key) != null) {
                    return LegacyRoutes.param(call, key).trim();
                }
            }
            return "";
        }

        /** The deposit the call names (its holder), or the refusal to answer; a fee check (by "ReceiverAccount") needs no phone. */
        private Object find(WalletServer.Call call) {
            String[] deposit = DEPOSITS.get(id + "/" + number(call));
            if (deposit == null) {
                return WalletServer.reply(LegacyRoutes.ACCOUNT_NOT_FOUND, "No deposit with this number at " + name);
            }
            if ("depositphone".equals(type) && LegacyRoutes.param(call, "ReceiverAccount") == null
                    && !WalletServer.phoneKey(deposit[2]).equals(WalletServer.phoneKey(LegacyRoutes.param(call, "Phone")))) {
                return WalletServer.reply(LegacyRoutes.NAME_MISMATCH, "The phone number is not the deposit holder's");
            }
            return deposit;
        }

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            Object found = find(call);
            if (found instanceof JsonObject) {
                return (JsonObject) found;
            }
            String[] deposit = (String[]) found;
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("ServiceId", id);
            for (String language : new String[]{"EN", "RU", "AM"}) {
                reply.addProperty("FirstName" + language, deposit[0]);
                reply.addProperty("LastName" + language, deposit[1]);
                reply.addProperty("PatrName" + language, "");
            }
            reply.addProperty("ContractNumber", number(call));
            reply.addProperty("CreditId", number(call));
            reply.addProperty("AccountNumber", number(call));
            reply.addProperty("CurrencyCode", "AMD");
            reply.addProperty("Currency", "AMD");
            if (deposit[3] != null) {
                reply.addProperty("ReplenishmentEndDate", deposit[3]);
            }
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
            Object found = find(call);
            if (found instanceof JsonObject) {
                return (JsonObject) found;
            }
            Object checked = LegacyRoutes.amount(call, MIN, MAX);
            if (checked instanceof JsonObject) {
                return (JsonObject) checked;
            }
            BigDecimal amount = (BigDecimal) checked;
            BigDecimal fee = LegacyRoutes.tierFee(TIERS, amount);
            if (payer.balance.compareTo(amount.add(fee)) < 0) {
                return WalletServer.reply(LegacyRoutes.NOT_ENOUGH_MONEY, "Not enough money in the wallet");
            }
            DEPOSIT_CREDITS.merge(id + "/" + number(call), amount, BigDecimal::add);
            return LegacyRoutes.debit(payer, id, "Transfer to a deposit at " + name, number(call), amount, fee);
        }
    }
}
