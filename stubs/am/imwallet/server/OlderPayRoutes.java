// Part of the stand-in for the wallet's server (see WalletServer): the older pay screens' services that LegacyRoutes'
// InvokeService calls answer by service id (home telecom, online games and social networks, cash-register fees, other
// merchants, event tickets), their catalogue (InvokeService/GetServices) and fees (InvokeService/GetService), and the
// lists those screens load (TVService/GetShantTVCountries, Service/GetEvent).
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The bills of the services below are LegacyRoutes' bills (see {@link LegacyRoutes#addBill}): a customer's account at
 * the service, what it charged and what was paid of it; a payment checks the PIN, the amount and the balance, takes
 * amount plus fee and lowers what the customer owes (paid in advance it goes below zero, as a game or taxi account's
 * balance). Home telecom: the internet operator (82), the fixed line (2), the TV operator (9) and the satellite TV (174,
 * sold in the countries of TVService/GetShantTVCountries, by plan); online games and social networks (GetServices "GAMES", "SOC"); cash-register fees
 * by the shop's TIN (GetServices "crm-support"); other merchants of the app's other_services.json (188, 191). Event tickets (155): the
 * events of Service/GetEvent, each with its performances, their price and the seats left; the library layer's
 * Payment/Check and Payment/Payment (PaymentRoutes) hand service 155 to the same checks.
 */
public final class OlderPayRoutes {

    public static final int INTERNET = 82;
    public static final int FIXED_LINE = 2;
    public static final int TV = 9;
    public static final int SATELLITE_TV = 174;
    public static final int GAME = 166;
    public static final int SOCIAL = 167;
    public static final int CASH_REGISTER = 213;
    public static final int TAXI = 188;
    public static final int DELIVERY = 191;
    /** Event tickets (PaymentApiManager.ID_GET_TICKET_DEBT, sent as the service id). */
    public static final int TICKETS = 155;

    static final int NO_SEATS = 16;

    /** The catalogue of GetServices: service type (as the app asks it) to the service ids of that type. */
    private static final Map<String, int[]> TYPES = new LinkedHashMap<>();
    /** Names of the services above. */
    private static final Map<Integer, String> NAMES = new LinkedHashMap<>();

    static {
        TYPES.put("games", new int[]{GAME});
        TYPES.put("soc", new int[]{SOCIAL});
        TYPES.put("crm-support", new int[]{CASH_REGISTER});
        NAMES.put(INTERNET, "Hi-Line internet");
        NAMES.put(FIXED_LINE, "Fixed line telephone");
        NAMES.put(TV, "Cable TV");
        NAMES.put(SATELLITE_TV, "Satellite TV");
        NAMES.put(GAME, "Tank Arena");
        NAMES.put(SOCIAL, "Friends Online");
        NAMES.put(CASH_REGISTER, "Cash register service");
        NAMES.put(TAXI, "Taxi account");
        NAMES.put(DELIVERY, "Delivery account");
    }

    private OlderPayRoutes() {
    }

    /** The bill services of this file, by id. */
    private static final Map<Integer, LegacyRoutes.BillService> BILLS = new LinkedHashMap<>();

    static void register(WalletServer server) {
        BILLS.put(INTERNET, new LegacyRoutes.BillService(INTERNET, NAMES.get(INTERNET), false, "0", "100", "500000", 0));
        BILLS.put(FIXED_LINE, new LegacyRoutes.BillService(FIXED_LINE, NAMES.get(FIXED_LINE), true, "0", "100", "500000", 15));
        BILLS.put(TV, new LegacyRoutes.BillService(TV, NAMES.get(TV), true, "0", "100", "500000", 4500));
        BILLS.put(SATELLITE_TV, new LegacyRoutes.BillService(SATELLITE_TV, NAMES.get(SATELLITE_TV), true, "0", "100", "500000", 3000));
        BILLS.put(GAME, new LegacyRoutes.BillService(GAME, NAMES.get(GAME), false, "0", "500", "200000", 0));
        BILLS.put(SOCIAL, new LegacyRoutes.BillService(SOCIAL, NAMES.get(SOCIAL), false, "0", "100", "100000", 0));
        BILLS.put(CASH_REGISTER, new LegacyRoutes.BillService(CASH_REGISTER, NAMES.get(CASH_REGISTER), false, "100", "1000", "1000000", 0));
        BILLS.put(TAXI, new LegacyRoutes.BillService(TAXI, NAMES.get(TAXI), false, "50", "100", "300000", 0));
        BILLS.put(DELIVERY, new LegacyRoutes.BillService(DELIVERY, NAMES.get(DELIVERY), false, "50", "100", "300000", 0));
        LegacyRoutes.SERVICES.putAll(BILLS);
        LegacyRoutes.SERVICES.put(SATELLITE_TV, new SatelliteTv(BILLS.get(SATELLITE_TV)));
        LegacyRoutes.SERVICES.put(TICKETS, new TicketService());
        server.route("TVService/GetShantTVCountries", server.signedIn(OlderPayRoutes::tvCountries));
        server.route("Service/GetEvent", server.signedIn(OlderPayRoutes::event));
    }

    /** The services of this type (GetServices' "ServiceType", case ignored) as ServiceModel and CashRegisterModel read them. */
    static JsonArray catalogue(String type) {
        JsonArray result = new JsonArray();
        for (int id : TYPES.getOrDefault(type == null ? "" : type.toLowerCase(Locale.ROOT), new int[0])) {
            LegacyRoutes.BillService service = BILLS.get(id);
            JsonObject model = new JsonObject();
            model.addProperty("SERVICE_ID", String.valueOf(id));
            model.addProperty("SERVICE_NAME", service.name);
            model.addProperty("TYPE", type);
            model.addProperty("TITLE_AM", service.name);
            model.addProperty("TITLE_RU", service.name);
            model.addProperty("TITLE_EN", service.name);
            model.addProperty("LOGO", "");
            model.addProperty("LOGO_MOBILE", "");
            model.addProperty("RATE", "1");
            model.addProperty("CURRENCY", "AMD");
            model.addProperty("MIN_AMOUNT", service.min.intValue());
            model.addProperty("MAX_AMOUNT", service.max.intValue());
            if ("crm-support".equals(type)) {
                model.add("COMMISSION", service.fee());
            } else {
                model.addProperty("COMMISSION", service.fee.toPlainString());
            }
            result.add(model);
        }
        return result;
    }

    /** InvokeService/GetService for the bill services of this file: fee and limits (as ServiceCommissionModel reads them), or null. */
    static JsonObject commission(int serviceId) {
        LegacyRoutes.BillService bill = BILLS.get(serviceId);
        if (bill == null) {
            return null;
        }
        JsonObject result = new JsonObject();
        result.addProperty("SERVICE_ID", serviceId);
        result.addProperty("SERVICE_NAME", bill.name);
        result.add("COMMISSION", bill.fee());
        result.addProperty("MIN_AMOUNT", bill.min);
        result.addProperty("MAX_AMOUNT", bill.max);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    // ---- TV

    /** The countries where the TV operator's satellite package is sold: id and names in Russian, English and Armenian. */
    private static final String[][] TV_COUNTRIES = {
            {"1", "Армения", "Armenia", "Հայաստան"},
            {"2", "Грузия", "Georgia", "Վրաստան"},
            {"3", "Россия", "Russia", "Ռուսաստան"},
    };

    /** The satellite package's plans: id, months, channels, the price for one device and for two. */
    private static final String[][] TV_PLANS = {
            {"1", "1", "80 channels", "3000", "5000"},
            {"6", "6", "80 channels", "16000", "27000"},
    };

    /**
     * The satellite TV (174): a bill service whose Check ("CountryId" one of TV_COUNTRIES) also answers the plans as
     * TvPlan reads them; Payment names the country, the plan ("PlanId") and the devices ("DeviceCount", one or two), and
     * its amount must be that plan's price for them.
     */
    static final class SatelliteTv implements LegacyRoutes.Service {
        final LegacyRoutes.Service bill;

        SatelliteTv(LegacyRoutes.Service bill) {
            this.bill = bill;
        }

        private static JsonObject refuseCountry(WalletServer.Call call) {
            for (String[] country : TV_COUNTRIES) {
                if (country[0].equals(LegacyRoutes.param(call, "CountryId"))) {
                    return null;
                }
            }
            return WalletServer.reply(LegacyRoutes.ACCOUNT_NOT_FOUND, "The satellite package is not sold in this country");
        }

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            JsonObject reply = refuseCountry(call);
            if (reply != null) {
                return reply;
            }
            reply = bill.check(server, call);
            JsonArray plans = new JsonArray();
            for (String[] plan : TV_PLANS) {
                JsonObject model = new JsonObject();
                model.addProperty("PlanId", plan[0]);
                model.addProperty("Period", plan[1]);
                model.addProperty("Services", plan[2]);
                model.addProperty("DeviceCount", 2);
                model.addProperty("Total", new BigDecimal(plan[3]));
                model.addProperty("TotalSecondDevice", new BigDecimal(plan[4]));
                plans.add(model);
            }
            reply.add("Plans", plans);
            return reply;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            JsonObject refusal = refuseCountry(call);
            if (refusal != null) {
                return refusal;
            }
            for (String[] plan : TV_PLANS) {
                String price = "2".equals(LegacyRoutes.param(call, "DeviceCount")) ? plan[4] : plan[3];
                if (plan[0].equals(LegacyRoutes.param(call, "PlanId")) && LegacyRoutes.param(call, "Amount") != null
                        && new BigDecimal(price).compareTo(new BigDecimal(LegacyRoutes.param(call, "Amount"))) == 0) {
                    return bill.pay(server, call);
                }
            }
            return WalletServer.reply(LegacyRoutes.WRONG_AMOUNT, "The amount is not the price of the chosen plan");
        }
    }

    private static JsonObject tvCountries(WalletServer.Call call) {
        JsonArray result = new JsonArray();
        for (String[] country : TV_COUNTRIES) {
            JsonObject model = new JsonObject();
            model.addProperty("Id", Integer.parseInt(country[0]));
            model.addProperty("NameRU", country[1]);
            model.addProperty("NameEN", country[2]);
            model.addProperty("NameAM", country[3]);
            result.add(model);
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    // ---- event tickets

    /** One performance of an event: its ticket price and the seats left. */
    static final class Performance {
        final int id;
        final int eventId;
        final String dateTime;
        final String location;
        final BigDecimal price;
        int seats;

        Performance(int id, int eventId, String dateTime, String location, BigDecimal price, int seats) {
            this.id = id;
            this.eventId = eventId;
            this.dateTime = dateTime;
            this.location = location;
            this.price = price;
            this.seats = seats;
        }
    }

    /** Events by id: the event's name and its performances by id. */
    private static final Map<Integer, String> EVENTS = new LinkedHashMap<>();
    private static final Map<Integer, Performance> PERFORMANCES = new LinkedHashMap<>();

    /** Adds an event's performance (a new event with its first one): date "yyyy-MM-ddTHH:mm:ss", price in AMD, seats. */
    public static void addPerformance(WalletServer server, int eventId, String name, int performanceId, String dateTime,
                                      String location, long price, int seats) {
        synchronized (server) {
            EVENTS.put(eventId, name);
            PERFORMANCES.put(performanceId, new Performance(performanceId, eventId, dateTime, location, BigDecimal.valueOf(price), seats));
        }
    }

    /** The seats left at this performance. */
    public static int seatsLeft(WalletServer server, int performanceId) {
        synchronized (server) {
            return PERFORMANCES.get(performanceId).seats;
        }
    }

    /** Service/GetEvent ("eventID"): the event and its performances under "Data", as the app's Event reads it. */
    private static JsonObject event(WalletServer.Call call) {
        int eventId;
        try {
            eventId = Integer.parseInt(call.string("eventID").trim());
        } catch (NumberFormatException | NullPointerException e) {
            eventId = -1;
        }
        if (!EVENTS.containsKey(eventId)) {
            return WalletServer.reply(LegacyRoutes.ACCOUNT_NOT_FOUND, "No such event");
        }
        JsonArray children = new JsonArray();
        for (Performance performance : PERFORMANCES.values()) {
            if (performance.eventId == eventId) {
                JsonArray translations = new JsonArray();
                for (String language : new String[]{"en", "ru", "am"}) {
                    JsonObject translation = new JsonObject();
                    translation.addProperty("EventChildID", performance.id);
                    translation.addProperty("LanguageCode", language);
                    translation.addProperty("Name", EVENTS.get(eventId));
                    translation.addProperty("Location", performance.location);
                    translation.addProperty("Notes", "");
                    translations.add(translation);
                }
                JsonObject child = new JsonObject();
                child.addProperty("ID", performance.id);
                child.addProperty("EventID", eventId);
                child.addProperty("EventIdramID", TICKETS);
                child.addProperty("EventDateTime", performance.dateTime);
                child.addProperty("Image", "");
                child.addProperty("TicketPrice", performance.price);
                child.add("EventChildTrnaslations", translations);
                children.add(child);
            }
        }
        JsonArray names = new JsonArray();
        for (String language : new String[]{"en", "ru", "am"}) {
            JsonObject name = new JsonObject();
            name.addProperty("EventID", eventId);
            name.addProperty("LanguageCode", language);
            name.addProperty("Name", EVENTS.get(eventId));
            names.add(name);
        }
        JsonObject data = new JsonObject();
        data.addProperty("ID", eventId);
        data.addProperty("Logo", "");
        data.addProperty("ChildrenCount", children.size());
        data.add("Children", children);
        data.add("EventTranslations", names);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Data", data);
        return reply;
    }

    /** The library layer's Payment/Check for the tickets: the answer both at the top level and under "Result", as it reads it. */
    static JsonObject ticketCheck(WalletServer.Call call) {
        JsonObject reply = new TicketService().check(null, call);
        if (reply.get("OpCode").getAsInt() == WalletServer.OK) {
            JsonObject result = reply.deepCopy();
            result.remove("OpCode");
            result.remove("OpDesc");
            reply.add("Result", result);
        }
        return reply;
    }

    /** The library layer's Payment/Payment for the tickets. */
    static JsonObject ticketPayment(WalletServer.Call call) {
        return new TicketService().pay(null, call);
    }

    /**
     * Service 155: Check finds the performance ("EventChildID") and answers its price and the seats left; Payment
     * checks the PIN, that the amount is a whole number of tickets that the seats left hold and the balance, takes the
     * amount and takes the seats.
     */
    static final class TicketService implements LegacyRoutes.Service {

        private static Performance find(WalletServer.Call call) {
            try {
                return PERFORMANCES.get(Integer.parseInt(LegacyRoutes.param(call, "EventChildID").trim()));
            } catch (NumberFormatException | NullPointerException e) {
                return null;
            }
        }

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            Performance performance = find(call);
            if (performance == null) {
                return WalletServer.reply(LegacyRoutes.ACCOUNT_NOT_FOUND, "No such performance");
            }
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("ServiceId", TICKETS);
            reply.addProperty("CustomerId", String.valueOf(performance.id));
            reply.addProperty("CustomerName", EVENTS.get(performance.eventId));
            reply.addProperty("DebtAmount", performance.price.toPlainString());
            reply.addProperty("Balance", String.valueOf(performance.seats));
            return reply;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            WalletUser payer = call.session.user;
            JsonObject refusal = LegacyRoutes.refusePayer(payer, call);
            if (refusal != null) {
                return refusal;
            }
            Performance performance = find(call);
            if (performance == null) {
                return WalletServer.reply(LegacyRoutes.ACCOUNT_NOT_FOUND, "No such performance");
            }
            Object checked = LegacyRoutes.amount(call, performance.price, performance.price.multiply(BigDecimal.valueOf(performance.seats)).max(performance.price));
            if (checked instanceof JsonObject) {
                return (JsonObject) checked;
            }
            BigDecimal amount = (BigDecimal) checked;
            BigDecimal[] tickets = amount.divideAndRemainder(performance.price);
            if (tickets[1].signum() != 0) {
                return WalletServer.reply(LegacyRoutes.WRONG_AMOUNT, "The amount must be a whole number of tickets");
            }
            if (tickets[0].intValue() > performance.seats) {
                return WalletServer.reply(NO_SEATS, "Not enough seats left");
            }
            if (payer.balance.compareTo(amount) < 0) {
                return WalletServer.reply(LegacyRoutes.NOT_ENOUGH_MONEY, "Not enough money in the wallet");
            }
            performance.seats -= tickets[0].intValue();
            return LegacyRoutes.debit(payer, TICKETS, "Tickets: " + EVENTS.get(performance.eventId), String.valueOf(performance.id), amount, BigDecimal.ZERO);
        }
    }
}
