// Part of the stand-in for the wallet's server (see WalletServer): motor insurance (CMTPL) of the older screens,
// service 114: the car looked up by InvokeService/Run/DataRequest, the insurers' offers by Check, the policy by Payment.
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The registry's cars (see {@link #addCar}) by plate, each with its owner's document number. DataRequest with
 * "RequestType" 2 finds the car by "PlateNumber" and "IdNumber" and answers it as CmptlCarInfoModel reads it, with a
 * token that names the car in the next calls, the use types and the suggested start (tomorrow). Check ("Token",
 * "UseTypeId", "Duration" in months, "StartDateStamp") answers the insurers' premiums for that use and term; Payment
 * ("Token", "IcId", "Amount") checks the PIN, that the amount is that insurer's premium and the balance, takes it and
 * issues the policy.
 */
public final class CarInsuranceRoutes {

    /** PaymentApiManager.CMPT_SERVICE_ID. */
    public static final int CMTPL = 114;
    private static final int BY_CAR = 2;
    private static final int NO_CAR = 2;
    private static final int WRONG_OFFER = 17;

    /** Use types: id, then the description in English, Armenian ("hy") and Russian; the yearly premium factor in percent. */
    private static final String[][] USE_TYPES = {
            {"1", "Private use", "Անձնական օգտագործում", "Личное пользование", "100"},
            {"2", "Taxi", "Տաքսի", "Такси", "180"},
    };
    /** Insurers: id, name, yearly premium of a private car in AMD. */
    private static final String[][] INSURERS = {
            {"11", "Ararat Insurance", "36000"},
            {"12", "Sevan Insurance", "39000"},
    };

    static final class Car {
        final String plate;
        final String document;
        final String mark;
        final String model;
        final String horsePower;
        final String firstName;
        final String lastName;
        /** The policy issued: insurer id and the term's end (null while uninsured). */
        String insurer;
        LocalDate insuredUntil;

        Car(String plate, String document, String mark, String model, String horsePower, String firstName, String lastName) {
            this.plate = plate;
            this.document = document;
            this.mark = mark;
            this.model = model;
            this.horsePower = horsePower;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    private static final Map<String, Car> CARS = new HashMap<>();
    /** The tokens handed out by DataRequest: token to car. */
    private static final Map<String, Car> TOKENS = new HashMap<>();
    /** The use type and term last offered for each car. */
    private static final Map<Car, String[]> PENDING = new HashMap<>();

    private CarInsuranceRoutes() {
    }

    static void register(WalletServer server) {
        LegacyRoutes.SERVICES.put(CMTPL, new Policies());
        server.route("InvokeService/Run/DataRequest", server.signedIn(CarInsuranceRoutes::dataRequest));
    }

    /** Puts a car in the registry: its plate, the owner's document (passport or id card) number, the car and the owner. */
    public static void addCar(WalletServer server, String plate, String document, String mark, String model, String horsePower,
                              String firstName, String lastName) {
        synchronized (server) {
            CARS.put(plate, new Car(plate, document, mark, model, horsePower, firstName, lastName));
        }
    }

    /** The car's make and model as the registry knows them (null for a plate it doesn't know). */
    static String modelOf(String plate) {
        Car car = CARS.get(plate);
        return car == null ? null : car.mark + " " + car.model;
    }

    /** The insurer of the car's policy (null if uninsured). */
    public static String insurerOf(WalletServer server, String plate) {
        synchronized (server) {
            Car car = CARS.get(plate);
            return car == null ? null : car.insurer;
        }
    }

    private static String plate(String text) {
        return text == null ? "" : text.replace(" ", "").toUpperCase(Locale.ROOT);
    }

    private static JsonArray names(String... texts) {
        JsonArray result = new JsonArray();
        String[] languages = {"en", "hy", "ru"};
        for (int i = 0; i < languages.length; i++) {
            JsonObject name = new JsonObject();
            name.addProperty("Lang", languages[i]);
            name.addProperty("Value", texts[i]);
            result.add(name);
        }
        return result;
    }

    /** InvokeService/Run/DataRequest: service 114's lookup of a car ("RequestType" 2). */
    private static JsonObject dataRequest(WalletServer.Call call) {
        String type = LegacyRoutes.param(call, "RequestType");
        if (!call.body.has("ServiceId") || call.body.get("ServiceId").getAsInt() != CMTPL || !String.valueOf(BY_CAR).equals(type)) {
            return WalletServer.reply(LegacyRoutes.UNKNOWN_SERVICE, "The service is not available");
        }
        Car car = CARS.get(plate(LegacyRoutes.param(call, "PlateNumber")));
        String document = LegacyRoutes.param(call, "IdNumber");
        if (car == null || document == null || !car.document.equalsIgnoreCase(document.trim())) {
            return WalletServer.reply(NO_CAR, "No car with this plate and owner's document");
        }
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, car);
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("Token", token);
        vehicle.addProperty("VehicleMark", car.mark);
        vehicle.addProperty("VehicleModel", car.model);
        vehicle.addProperty("HorsePower", car.horsePower);
        vehicle.addProperty("FirstName", car.firstName);
        vehicle.addProperty("LastName", car.lastName);
        vehicle.addProperty("IdNumber", car.document);
        vehicle.addProperty("PlateNumber", car.plate);
        vehicle.addProperty("BonusMalus", "B0");
        vehicle.addProperty("PolicyHolderType", 2);
        vehicle.addProperty("SuggestedStartDateStamp",
                String.valueOf(LocalDate.now().plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()));
        JsonArray useTypes = new JsonArray();
        for (String[] useType : USE_TYPES) {
            JsonObject model = new JsonObject();
            model.addProperty("Id", Integer.parseInt(useType[0]));
            model.add("Description", names(useType[1], useType[2], useType[3]));
            useTypes.add(model);
        }
        JsonObject result = new JsonObject();
        result.add("VehicleInfo", vehicle);
        result.add("VehicleUseTypes", useTypes);
        result.add("Banks", new JsonArray());
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    /** The premiums (insurer id to AMD) for this use type and term in months; null when either is not offered. */
    private static Map<String, BigDecimal> premiums(String useTypeId, String months) {
        String[] useType = null;
        for (String[] each : USE_TYPES) {
            if (each[0].equals(useTypeId)) {
                useType = each;
            }
        }
        if (useType == null || !List.of("3", "6", "12").contains(months)) {
            return null;
        }
        Map<String, BigDecimal> result = new LinkedHashMap<>();
        for (String[] insurer : INSURERS) {
            result.put(insurer[0], new BigDecimal(insurer[2]).multiply(new BigDecimal(useType[4])).multiply(new BigDecimal(months))
                    .divide(BigDecimal.valueOf(1200), 0, RoundingMode.HALF_UP));
        }
        return result;
    }

    /** Service 114: the insurers' offers (Check) and the policy (Payment) of the car the token names. */
    static final class Policies implements LegacyRoutes.Service {

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            Car car = TOKENS.get(LegacyRoutes.param(call, "Token"));
            if (car == null) {
                return WalletServer.reply(NO_CAR, "Look the car up again");
            }
            String months = LegacyRoutes.param(call, "Duration");
            Map<String, BigDecimal> premiums = premiums(LegacyRoutes.param(call, "UseTypeId"), months);
            if (premiums == null) {
                return WalletServer.reply(WRONG_OFFER, "This use or term is not insured");
            }
            LocalDate start = LocalDate.now().plusDays(1);
            JsonArray companies = new JsonArray();
            for (String[] insurer : INSURERS) {
                JsonObject company = new JsonObject();
                company.addProperty("Id", Integer.parseInt(insurer[0]));
                company.add("Name", names(insurer[1], insurer[1], insurer[1]));
                company.addProperty("Premium", premiums.get(insurer[0]).toPlainString());
                company.addProperty("Logo", "");
                company.addProperty("LogoMobile", "");
                companies.add(company);
            }
            JsonObject result = new JsonObject();
            result.add("InsuranceCompanies", companies);
            result.addProperty("StartDate", start.toString());
            result.addProperty("EndDate", start.plusMonths(Long.parseLong(months)).minusDays(1).toString());
            // the term chosen, kept for the payment
            PENDING.put(car, new String[]{LegacyRoutes.param(call, "UseTypeId"), months});
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.add("Result", result);
            return reply;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            WalletUser payer = call.session.user;
            JsonObject refusal = LegacyRoutes.refusePayer(payer, call);
            if (refusal != null) {
                return refusal;
            }
            Car car = TOKENS.get(LegacyRoutes.param(call, "Token"));
            if (car == null || !PENDING.containsKey(car)) {
                return WalletServer.reply(NO_CAR, "Look the car up again");
            }
            String[] term = PENDING.get(car);
            BigDecimal premium = premiums(term[0], term[1]).get(LegacyRoutes.param(call, "IcId"));
            if (premium == null) {
                return WalletServer.reply(WRONG_OFFER, "No offer of this insurer");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(LegacyRoutes.param(call, "Amount"));
            } catch (NumberFormatException | NullPointerException e) {
                return WalletServer.reply(LegacyRoutes.WRONG_AMOUNT, "The amount is not valid");
            }
            if (amount.compareTo(premium) != 0) {
                return WalletServer.reply(LegacyRoutes.WRONG_AMOUNT, "The amount must be the premium, " + premium + " AMD");
            }
            if (payer.balance.compareTo(premium) < 0) {
                return WalletServer.reply(LegacyRoutes.NOT_ENOUGH_MONEY, "Not enough money in the wallet");
            }
            car.insurer = LegacyRoutes.param(call, "IcId");
            car.insuredUntil = LocalDate.now().plusDays(1).plusMonths(Long.parseLong(term[1])).minusDays(1);
            PENDING.remove(car);
            return LegacyRoutes.debit(payer, CMTPL, "Motor insurance " + car.plate, car.plate, premium, BigDecimal.ZERO);
        }
    }
}
