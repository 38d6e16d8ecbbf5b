// Part of the stand-in for the wallet's server (see WalletServer): the older screens' property and vehicle tax for the
// years before 2021 (service 64) and for 2021 and later (57, 58: PaymentRoutes' taxes), answered through LegacyRoutes'
// InvokeService/Run/Check and Run/Payment.
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Taxpayers (see {@link #addTaxpayer}) by their tax code, each with a car (plate and technical passport number) or
 * none, and the years' taxes owed on a property or the car (see {@link #addYear}). Check finds the taxpayer by
 * "PlateNumber" and "TechId" or by "PersonalCode" and answers the unpaid years as TaxesModel reads them; Payment
 * ("CustomerId", "PayTotal", and the chosen years under the top-level "ParamsArray") checks the PIN, that the years
 * are the taxpayer's and unpaid, that the total is their tax and fine and the balance, takes the total and marks the
 * years paid.
 */
public final class OlderTaxRoutes {

    /** PaymentApiManager.TAXES_SERVICE_ID. */
    public static final int TAXES = 64;
    private static final int NO_TAXPAYER = 2;

    static final class Taxpayer {
        final String code;
        final String name;
        final String address;
        final String plate;
        final String techId;
        final List<Year> years = new ArrayList<>();

        Taxpayer(String code, String name, String address, String plate, String techId) {
            this.code = code;
            this.name = name;
            this.address = address;
            this.plate = plate;
            this.techId = techId;
        }
    }

    static final class Year {
        final int year;
        final String description;
        final String oin;
        final BigDecimal debt;
        final BigDecimal fine;
        boolean paid;

        Year(int year, String description, String oin, BigDecimal debt, BigDecimal fine) {
            this.year = year;
            this.description = description;
            this.oin = oin;
            this.debt = debt;
            this.fine = fine;
        }
    }

    private static final Map<String, Taxpayer> TAXPAYERS = new LinkedHashMap<>();

    private OlderTaxRoutes() {
    }

    static void register(WalletServer server) {
        LegacyRoutes.SERVICES.put(TAXES, new Taxes());
        LegacyRoutes.SERVICES.put(PaymentRoutes.PROPERTY_TAX, new Taxes2021());
        LegacyRoutes.SERVICES.put(PaymentRoutes.VEHICLE_TAX, new Taxes2021());
    }

    /** Adds a taxpayer by tax code, with its car's plate and technical passport number (null for none). */
    public static void addTaxpayer(WalletServer server, String code, String name, String address, String plate, String techId) {
        synchronized (server) {
            TAXPAYERS.put(code, new Taxpayer(code, name, address, plate, techId));
        }
    }

    /** Adds a year's tax owed by the taxpayer on the object (e.g. a car) with this description and object number. */
    public static void addYear(WalletServer server, String code, int year, String description, String oin, long debt, long fine) {
        synchronized (server) {
            TAXPAYERS.get(code).years.add(new Year(year, description, oin, BigDecimal.valueOf(debt), BigDecimal.valueOf(fine)));
        }
    }

    /** Whether the taxpayer's year is paid. */
    public static boolean isPaid(WalletServer server, String code, int year) {
        synchronized (server) {
            return TAXPAYERS.get(code).years.stream().anyMatch(each -> each.year == year && each.paid);
        }
    }

    /**
     * The taxes for 2021 and later (services 57, 58) from the older screens: the new layer's taxes (see
     * PaymentRoutes.addTax), checked by "PersonalCode" or "PlateNumber" and answered as TaxListResponseModel reads
     * them; Payment takes the chosen years under "Data" and the "Amount", as the new layer's payment does.
     */
    static final class Taxes2021 implements LegacyRoutes.Service {

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            return PaymentRoutes.taxCheck(call);
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            JsonObject refusal = LegacyRoutes.refusePayer(call.session.user, call);
            return refusal != null ? refusal : PaymentRoutes.taxPayment(call);
        }
    }

    static final class Taxes implements LegacyRoutes.Service {

        private static Taxpayer find(WalletServer.Call call) {
            String plate = LegacyRoutes.param(call, "PlateNumber");
            String techId = LegacyRoutes.param(call, "TechId");
            String code = LegacyRoutes.param(call, "PersonalCode");
            for (Taxpayer taxpayer : TAXPAYERS.values()) {
                if (plate != null && techId != null ? taxpayer.plate != null
                        && taxpayer.plate.equals(plate.replace(" ", "").toUpperCase(Locale.ROOT)) && taxpayer.techId.equalsIgnoreCase(techId.trim())
                        : code != null && taxpayer.code.equals(code.trim())) {
                    return taxpayer;
                }
            }
            return null;
        }

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            Taxpayer taxpayer = find(call);
            if (taxpayer == null) {
                return WalletServer.reply(NO_TAXPAYER, "No taxpayer found");
            }
            JsonArray items = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (Year year : taxpayer.years) {
                if (!year.paid) {
                    JsonObject item = new JsonObject();
                    item.addProperty("Year", year.year);
                    item.addProperty("Description", year.description);
                    item.addProperty("Tin", taxpayer.code);
                    item.addProperty("Oin", year.oin);
                    item.addProperty("Debt", year.debt.toPlainString());
                    item.addProperty("Fine", year.fine.toPlainString());
                    items.add(item);
                    total = total.add(year.debt).add(year.fine);
                }
            }
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("ServiceId", TAXES);
            reply.addProperty("CustomerId", taxpayer.code);
            reply.addProperty("CustomerName", taxpayer.name);
            reply.addProperty("Address", taxpayer.address);
            reply.addProperty("DebtTotal", total.toPlainString());
            reply.addProperty("PayTotal", total.toPlainString());
            reply.add("Items", items);
            reply.add("Commission", new JsonArray());
            return reply;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            WalletUser payer = call.session.user;
            JsonObject refusal = LegacyRoutes.refusePayer(payer, call);
            if (refusal != null) {
                return refusal;
            }
            String code = LegacyRoutes.param(call, "CustomerId");
            Taxpayer taxpayer = code == null ? null : TAXPAYERS.get(code.trim());
            JsonElement chosen = call.body.get("ParamsArray");
            if (taxpayer == null || chosen == null || !chosen.isJsonArray() || chosen.getAsJsonArray().isEmpty()) {
                return WalletServer.reply(NO_TAXPAYER, "No taxpayer or year chosen");
            }
            List<Year> years = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement each : chosen.getAsJsonArray()) {
                int asked = each.getAsJsonObject().get("Year").getAsInt();
                Year year = taxpayer.years.stream().filter(y -> y.year == asked && !y.paid).findFirst().orElse(null);
                if (year == null || years.contains(year)) {
                    return WalletServer.reply(NO_TAXPAYER, "Nothing is owed for " + asked);
                }
                years.add(year);
                sum = sum.add(year.debt).add(year.fine);
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(LegacyRoutes.param(call, "PayTotal"));
            } catch (NumberFormatException | NullPointerException e) {
                return WalletServer.reply(LegacyRoutes.WRONG_AMOUNT, "The amount is not valid");
            }
            if (amount.compareTo(sum) != 0) {
                return WalletServer.reply(LegacyRoutes.WRONG_AMOUNT, "The amount must be the chosen years' " + sum + " AMD");
            }
            if (payer.balance.compareTo(sum) < 0) {
                return WalletServer.reply(LegacyRoutes.NOT_ENOUGH_MONEY, "Not enough money in the wallet");
            }
            years.forEach(year -> year.paid = true);
            return LegacyRoutes.debit(payer, TAXES, "Taxes of " + taxpayer.name, taxpayer.code, sum, BigDecimal.ZERO);
        }
    }
}
