// Part of the stand-in for the wallet's server (see WalletServer): tuition, condominium and CES fees.
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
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
 * social card number and phone (see {@link #addCesDebt}); Payment pays one of them from the wallet's balance.</li>
 * </ul>
 */
public final class FeesRoutes {

    public static final int EDUCATION = 126;
    public static final int CES = 228;
    private static final int NOT_FOUND = 2;
    private static final int MISSING_NAME = 3;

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
            Object checked = LegacyRoutes.covered(payer, call, MIN, MAX, TIERS);
            if (checked instanceof JsonObject) {
                return (JsonObject) checked;
            }
            BigDecimal amount = (BigDecimal) checked;
            BigDecimal fee = LegacyRoutes.tierFee(TIERS, amount);
            institution.received = institution.received.add(amount);
            JsonObject reply = LegacyRoutes.debit(payer, EDUCATION, institution.service.get("TITLE").getAsString(), bankAccount, amount, fee);
            JsonObject operation = payer.history.get(payer.history.size() - 1);
            operation.addProperty("CustomerName", customer);
            operation.addProperty("Comments", LegacyRoutes.param(call, "Comments"));
            return reply;
        }
    }

    // ---- debts held by the compulsory enforcement service

    /** The debts by the debtor's social card number and phone: each its id, claimant, date and what is left of it. */
    private static final Map<String, List<JsonObject>> CES_DEBTS = new HashMap<>();

    /** Seeds a debt against the person with this social card number, phone and name: its id, the claimant and the sum. */
    public static void addCesDebt(WalletServer server, String socialId, String phone, String debtor, String debtId, String claimant, long amount) {
        JsonObject debt = new JsonObject();
        debt.addProperty("DebtId", debtId);
        debt.addProperty("Claimant", claimant);
        debt.addProperty("Debtor", debtor);
        debt.addProperty("DebtDate", LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        debt.addProperty("Amount", BigDecimal.valueOf(amount));
        synchronized (server) {
            CES_DEBTS.computeIfAbsent(socialId + "/" + WalletServer.phoneKey(phone), key -> new ArrayList<>()).add(debt);
        }
    }

    /** What is left of the CES debt with this id. */
    public static BigDecimal cesDebtLeft(WalletServer server, String debtId) {
        synchronized (server) {
            return CES_DEBTS.values().stream().flatMap(List::stream).filter(debt -> debt.get("DebtId").getAsString().equals(debtId))
                    .findFirst().map(debt -> debt.get("Amount").getAsBigDecimal()).orElse(null);
        }
    }

    /**
     * Service 228. Check answers the person's first unpaid debt ("SocialId" and "PhoneNumber" must both match) as
     * CesServiceModel reads it: its id, claimant, date and sum, the total of all of them, each claimant's debt, the fee
     * and the limits. Payment ("DebtId", "PhoneNumber") checks the PIN, the source, the amount (up to what is left of
     * the debt) and the balance, takes amount plus fee and lowers the debt.
     */
    static final class CesCheck implements LegacyRoutes.Service {
        private static final BigDecimal MIN = new BigDecimal("100");
        private static final String[][] TIERS = {{"100", "100000000", "100"}};

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            String socialId = LegacyRoutes.param(call, "SocialId");
            List<JsonObject> debts = CES_DEBTS.getOrDefault(socialId + "/" + WalletServer.phoneKey(LegacyRoutes.param(call, "PhoneNumber")), new ArrayList<>());
            JsonArray claimants = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            JsonObject first = null;
            for (JsonObject debt : debts) {
                if (debt.get("Amount").getAsBigDecimal().signum() > 0) {
                    JsonObject claimant = new JsonObject();
                    claimant.addProperty("Claimant", debt.get("Claimant").getAsString());
                    claimant.addProperty("Debt", debt.get("Amount").getAsBigDecimal().toPlainString());
                    claimants.add(claimant);
                    total = total.add(debt.get("Amount").getAsBigDecimal());
                    first = first == null ? debt : first;
                }
            }
            if (first == null) {
                return WalletServer.reply(NOT_FOUND, "No debts were found for this social card number and phone");
            }
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("ServiceId", CES);
            reply.addProperty("CustomerName", first.get("Debtor").getAsString());
            reply.addProperty("SocialId", socialId);
            reply.addProperty("PhoneNumber", LegacyRoutes.param(call, "PhoneNumber"));
            reply.addProperty("DebtId", first.get("DebtId").getAsString());
            reply.addProperty("PlaintiffName", first.get("Claimant").getAsString());
            reply.addProperty("DebtDate", first.get("DebtDate").getAsString());
            reply.addProperty("DebtAmount", first.get("Amount").getAsBigDecimal().toPlainString());
            reply.addProperty("ToBePaid", first.get("Amount").getAsBigDecimal().toPlainString());
            reply.addProperty("TotalDebtAmount", total.toPlainString());
            reply.add("Claimants", claimants);
            LegacyRoutes.addTiers(reply, call, TIERS, MIN, first.get("Amount").getAsBigDecimal());
            return reply;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            WalletUser payer = call.session.user;
            JsonObject refusal = LegacyRoutes.refusePayer(payer, call);
            if (refusal != null) {
                return refusal;
            }
            String phone = "/" + WalletServer.phoneKey(LegacyRoutes.param(call, "PhoneNumber"));
            JsonObject debt = CES_DEBTS.entrySet().stream().filter(each -> each.getKey().endsWith(phone)).flatMap(each -> each.getValue().stream())
                    .filter(each -> each.get("DebtId").getAsString().equals(LegacyRoutes.param(call, "DebtId"))).findFirst().orElse(null);
            if (debt == null || debt.get("Amount").getAsBigDecimal().signum() == 0) {
                return WalletServer.reply(NOT_FOUND, "No unpaid debt with this number for this phone");
            }
            Object checked = LegacyRoutes.covered(payer, call, MIN, debt.get("Amount").getAsBigDecimal(), TIERS);
            if (checked instanceof JsonObject) {
                return (JsonObject) checked;
            }
            BigDecimal amount = (BigDecimal) checked;
            BigDecimal fee = LegacyRoutes.tierFee(TIERS, amount);
            debt.addProperty("Amount", debt.get("Amount").getAsBigDecimal().subtract(amount));
            return LegacyRoutes.debit(payer, CES, "CES debt: " + debt.get("Claimant").getAsString(), debt.get("DebtId").getAsString(), amount, fee);
        }
    }
}
