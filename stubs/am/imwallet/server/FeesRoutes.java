// Part of the stand-in for the wallet's server (see WalletServer): tuition, condominium and CES fees.
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The older screens' fees:
 * <ul>
 * <li>Misc/GetEduServices: the schools, kindergartens ... (or, with "typeId" 2, the condominiums) that take fees, as
 * EducationService reads them (see {@link #addEducationService});</li>
 * <li>InvokeService/Run service 126: Check answers the fee rules and limits of an education or condominium payment
 * (as ServiceCommissionModel reads them); Payment pays an institution, named by its bank account ("BankAccount"), for a
 * customer ("CustomerName") from the wallet's balance;</li>
 * <li>service 228: Check finds the debts that the compulsory enforcement service (CES) holds against a person, by
 * social card number and phone (see {@link #addCesDebt}).</li>
 * </ul>
 */
public final class FeesRoutes {

    public static final int EDUCATION = 126;
    public static final int CES = 228;
    private static final int NOT_FOUND = 2;
    private static final int MISSING_NAME = 3;
    private static final int NOT_ENOUGH_MONEY = 5;

    private FeesRoutes() {
    }

    static void register(WalletServer server) {
        server.route("Misc/GetEduServices", server.signedIn(FeesRoutes::educationServices));
        LegacyRoutes.addService(EDUCATION, new EducationPayment());
        LegacyRoutes.addService(CES, new CesCheck());
    }

    // ---- education and condominium fees

    /** An institution that takes fees: its service as the app reads it, whether it is a condominium, and what it got. */
    static final class Institution {
        final JsonObject service;
        final boolean condominium;
        BigDecimal received = BigDecimal.ZERO;

        Institution(JsonObject service, boolean condominium) {
            this.service = service;
            this.condominium = condominium;
        }
    }

    /** Institutions by their bank account. */
    private static final Map<String, Institution> INSTITUTIONS = new HashMap<>();

    /**
     * Seeds an institution: its id, title, group (parent id and name), field type (the key of its fields in
     * tuition_fields.json or condominium_fields.json), bank account, and branches (may be empty).
     */
    public static void addEducationService(WalletServer server, int id, String title, int parentId, String parentName,
                                           int typeId, String bankAccount, boolean condominium, String... branches) {
        JsonObject service = new JsonObject();
        service.addProperty("SERVICE_ID", EDUCATION);
        service.addProperty("ID", id);
        service.addProperty("BANK_ACCOUNT", bankAccount);
        service.addProperty("TITLE", title);
        service.addProperty("PARENT_ID", parentId);
        service.addProperty("PARENT_NAME", parentName);
        service.addProperty("TYPE_ID", typeId);
        if (branches.length > 0) {
            JsonArray list = new JsonArray();
            for (String name : branches) {
                JsonObject branch = new JsonObject();
                branch.addProperty("Branch", name);
                list.add(branch);
            }
            service.add("BRANCHES", list);
        }
        synchronized (server) {
            INSTITUTIONS.put(bankAccount, new Institution(service, condominium));
        }
    }

    /** What the institution with this bank account received. */
    public static BigDecimal received(WalletServer server, String bankAccount) {
        synchronized (server) {
            return INSTITUTIONS.get(bankAccount).received;
        }
    }

    private static JsonObject educationServices(WalletServer.Call call) {
        boolean condominium = "2".equals(call.string("typeId"));
        JsonArray services = new JsonArray();
        for (Institution institution : INSTITUTIONS.values()) {
            if (institution.condominium == condominium) {
                services.add(institution.service.deepCopy());
            }
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Services", services);
        return reply;
    }

    /**
     * Service 126. Check: the fee (a fixed fee by amount) and the limits. Payment: the PIN and the source, the
     * institution, the customer's name, the amount and the balance; the comments go with the operation.
     */
    static final class EducationPayment implements LegacyRoutes.Service {
        private static final BigDecimal MIN = new BigDecimal("100");
        private static final BigDecimal MAX = new BigDecimal("1000000");
        private static final String[][] TIERS = {
                {"100", "50000", "100"},
                {"50000.01", "1000000", "300"},
        };

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("SERVICE_ID", EDUCATION);
            reply.add("COMMISSION", LegacyRoutes.commission(TIERS));
            reply.addProperty("MIN_AMOUNT", MIN);
            reply.addProperty("MAX_AMOUNT", MAX);
            return reply;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            WalletUser payer = call.session.user;
            JsonObject refusal = LegacyRoutes.refusePayer(payer, call);
            if (refusal != null) {
                return refusal;
            }
            String bankAccount = LegacyRoutes.param(call, "BankAccount");
            Institution institution = bankAccount == null ? null : INSTITUTIONS.get(bankAccount);
            if (institution == null) {
                return WalletServer.reply(NOT_FOUND, "No institution with this account");
            }
            String customer = LegacyRoutes.param(call, "CustomerName");
            if (WalletServer.isBlank(customer)) {
                return WalletServer.reply(MISSING_NAME, "The payer's name is missing");
            }
            Object checked = LegacyRoutes.amount(call, MIN, MAX);
            if (checked instanceof JsonObject) {
                return (JsonObject) checked;
            }
            BigDecimal amount = (BigDecimal) checked;
            BigDecimal fee = LegacyRoutes.tierFee(TIERS, amount);
            if (payer.balance.compareTo(amount.add(fee)) < 0) {
                return WalletServer.reply(NOT_ENOUGH_MONEY, "Not enough money in the wallet");
            }
            institution.received = institution.received.add(amount);
            JsonObject reply = LegacyRoutes.debit(payer, EDUCATION, institution.service.get("TITLE").getAsString(), bankAccount, amount, fee);
            JsonObject operation = payer.history.get(payer.history.size() - 1);
            operation.addProperty("CustomerName", customer);
            operation.addProperty("Comments", LegacyRoutes.param(call, "Comments"));
            return reply;
        }
    }

    // ---- debts held by the compulsory enforcement service

    private static final Map<String, List<JsonObject>> CES_DEBTS = new HashMap<>();

    /** Seeds a debt against the person with this social card number and phone: its id, the claimant and the sum. */
    public static void addCesDebt(WalletServer server, String socialId, String phone, String debtId, String claimant, long amount) {
        JsonObject debt = new JsonObject();
        debt.addProperty("DebtId", debtId);
        debt.addProperty("Claimant", claimant);
        debt.addProperty("Amount", amount);
        synchronized (server) {
            CES_DEBTS.computeIfAbsent(socialId + "/" + WalletServer.phoneKey(phone), key -> new ArrayList<>()).add(debt);
        }
    }

    /** Service 228: Check answers the debts of the person ("SocialId" and "PhoneNumber" must both match). */
    static final class CesCheck implements LegacyRoutes.Service {
        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            List<JsonObject> debts = CES_DEBTS.get(LegacyRoutes.param(call, "SocialId") + "/"
                    + WalletServer.phoneKey(LegacyRoutes.param(call, "PhoneNumber")));
            if (debts == null) {
                return WalletServer.reply(NOT_FOUND, "No debts were found for this social card number and phone");
            }
            JsonArray list = new JsonArray();
            debts.forEach(debt -> list.add(debt.deepCopy()));
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.add("Debts", list);
            return reply;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            return WalletServer.reply(LegacyRoutes.UNKNOWN_SERVICE, "The debts are paid at the enforcement service");
        }
    }
}
