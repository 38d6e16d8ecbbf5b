// Part of the stand-in for the wallet's server (see WalletServer): the legacy layer's calls (InvokeService/*, MyInfo/*, History/* ...).
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The in-app notifications (History/Notifications, ChangeNotificationStatus, DeleteNotifications, GetCategories) are
 * kept per user here; a transfer tells its receiver, and tests add others with {@link #sendNotification}.
 * <p>
 * "/InvokeService/Run/Check" and "/InvokeService/Run/Payment" carry {"ServiceId": n, "Params": {...}, "Pin": ...,
 * "ShowLimits": ...}; each service the stand-in offers answers both. OpCodes other than 0 are the ones ApiClient shows
 * to the user with their OpDesc (it shows nothing for 1 and 18). Services: the wallet transfer (63), mobile operators'
 * and utilities' bills (24 by number, 5-7, 1, 3, 4; see {@link #addBill}) and other e-wallets (41, 42; see
 * {@link #addEMoneyAccount}), which InvokeService/GetServices lists under the type "emoney", the transfer to a bank
 * card (149; Banks/GetCardByNumber names the card's bank) and to an account at a bank (201, 202; see
 * {@link #addBankAccount}; Banks/GetBankInfoByAccountNumber names the bank by the account's prefix), traffic police
 * fines (61; see {@link #addPoliceFine}; InvokeService/GetService answers its fee) and city parking by plate (229; Service/GetService answers its limits, no fee).
 */
public final class LegacyRoutes {

    /** The wallet-to-wallet transfer (PaymentApiManager.INTERNAL_TRANSFER_SERVICE_ID). */
    static final int WALLET_TRANSFER = 63;

    static final int ACCOUNT_NOT_FOUND = 2;
    static final int WRONG_AMOUNT = 4;
    static final int NOT_ENOUGH_MONEY = 5;
    static final int WRONG_PIN = 6;
    static final int OWN_ACCOUNT = 8;
    static final int UNKNOWN_SERVICE = 9;
    static final int WRONG_FILTER = 10;
    static final int WRONG_SOURCE = 11;

    /** The Armenian mobile payment by phone number (CellPhoneDetailsSearch): Check finds the subscriber's operator. */
    static final int MOBILE_BY_NUMBER = 24;
    /** Mobile operators: their subscribers' numbers (8 digits, without +374) and what they owe. */
    public static final int BEELINE = 5;
    public static final int VIVACELL = 6;
    public static final int UCOM = 7;
    /** Utilities: their customers' codes and the bills of the current month. */
    public static final int ELECTRICITY = 1;
    public static final int WATER = 3;
    public static final int GAS = 4;
    /** Other e-wallets (e-money): a rouble wallet and a dram wallet; accounts by number, with the holder's name. */
    public static final int RUB_WALLET = 41;
    public static final int AMD_WALLET = 42;
    static final int NAME_MISMATCH = 3;
    /** The transfer to a bank card (TransferManager.BANK_CARD_TRANSFER_SERVICE_ID). */
    public static final int BANK_CARD = 149;
    static final int WRONG_CARD = 13;
    /** Transfers to accounts at two banks (their accounts' numbers begin with the bank's prefix, 247 and 151). */
    public static final int SEVAN_BANK_ACCOUNT = 201;
    public static final int MASIS_BANK_ACCOUNT = 202;
    /** Traffic police fines (PaymentApiManager.POLICE_FINE_SERVICE_ID); see {@link #addPoliceFine}. */
    public static final int POLICE_FINE = 61;
    static final int FINE_PAID = 14;
    /** City parking by the car's plate number (PaymentApiManager.PARKING_PAYMENT_SERVICE_ID). */
    public static final int PARKING = 229;
    static final int WRONG_PLATE = 15;

    /** Limits of one transfer, in AMD. */
    private static final BigDecimal MIN_AMOUNT = new BigDecimal("100");
    private static final BigDecimal MAX_AMOUNT = new BigDecimal("1000000");

    private static final AtomicLong NEXT_TRANSACTION = new AtomicLong(7000000001L);

    interface Service {
        JsonObject check(WalletServer server, WalletServer.Call call);

        JsonObject pay(WalletServer server, WalletServer.Call call);
    }

    static final Map<Integer, Service> SERVICES = new HashMap<>();

    static {
        SERVICES.put(WALLET_TRANSFER, new WalletTransfer());
        SERVICES.put(MOBILE_BY_NUMBER, new MobileByNumber());
        SERVICES.put(BEELINE, new BillService(BEELINE, "Beeline", false, "0", "100", "200000", 0));
        SERVICES.put(VIVACELL, new BillService(VIVACELL, "VivaCell-MTS", false, "0", "100", "200000", 0));
        SERVICES.put(UCOM, new BillService(UCOM, "Ucom", false, "0", "100", "200000", 0));
        SERVICES.put(ELECTRICITY, new BillService(ELECTRICITY, "Electric Networks of Armenia", true, "30", "10", "1000000", 48));
        SERVICES.put(WATER, new BillService(WATER, "Veolia Jur (water)", true, "30", "10", "1000000", 180));
        SERVICES.put(GAS, new BillService(GAS, "Gas network", true, "30", "10", "1000000", 150));
        SERVICES.put(RUB_WALLET, new EMoneyService(RUB_WALLET, "RuWallet", "RUB", "4.5"));
        SERVICES.put(AMD_WALLET, new EMoneyService(AMD_WALLET, "ArmPay", "AMD", "1"));
        SERVICES.put(BANK_CARD, new BankCardTransfer());
        SERVICES.put(SEVAN_BANK_ACCOUNT, new BankAccountTransfer(SEVAN_BANK_ACCOUNT, "Sevan Bank", "247"));
        SERVICES.put(MASIS_BANK_ACCOUNT, new BankAccountTransfer(MASIS_BANK_ACCOUNT, "Masis Bank", "151"));
        SERVICES.put(POLICE_FINE, new PoliceFineService());
        SERVICES.put(PARKING, new ParkingService());
    }

    private LegacyRoutes() {
    }

    /** Offers another route file's service under InvokeService/Run/Check and Run/Payment. */
    static void addService(int id, Service service) {
        SERVICES.put(id, service);
    }

    static void register(WalletServer server) {
        server.route("InvokeService/Run/Check", server.signedIn(call -> dispatch(server, call, false)));
        server.route("InvokeService/Run/Payment", server.signedIn(call -> dispatch(server, call, true)));
        server.route("InvokeService/GetServices", server.signedIn(LegacyRoutes::services));
        server.route("InvokeService/GetService", server.signedIn(LegacyRoutes::serviceCommission));
        server.route("Service/GetService", server.signedIn(LegacyRoutes::serviceCommission));
        server.route("Banks/GetCardByNumber", server.signedIn(LegacyRoutes::cardByNumber));
        server.route("Banks/GetBankInfoByAccountNumber", server.signedIn(LegacyRoutes::bankByAccount));
        server.route("History/GetCategories", server.signedIn(LegacyRoutes::notificationCategories));
        server.route("History/Notifications", server.signedIn(LegacyRoutes::notifications));
        server.route("History/ChangeNotificationStatus", server.signedIn(LegacyRoutes::changeNotificationStatus));
        server.route("History/DeleteNotifications", server.signedIn(LegacyRoutes::deleteNotifications));
        server.route("History/GetNotificationDetails", server.signedIn(LegacyRoutes::notificationDetails));
        server.route("History/UpdateNotification", server.signedIn(LegacyRoutes::updateNotification));
    }

    // ---- in-app notifications

    /** Categories of notifications: id and English, Russian and Armenian ("am") names. */
    public static final int TRANSFERS = 1;
    public static final int PAYMENTS = 2;
    public static final int OFFERS = 3;
    private static final String[][] CATEGORIES = {
            {"1", "Transfers", "Переводы", "Փոխանցումներ"},
            {"2", "Payments", "Платежи", "Վճարումներ"},
            {"3", "Offers", "Предложения", "Առաջարկներ"},
    };
    /** The in-app channel (the app asks for "channel": 1). */
    private static final int IN_APP = 1;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ROOT);
    private static final DateTimeFormatter CREATED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
    private static final AtomicLong NEXT_NOTIFICATION = new AtomicLong(1);
    /** Each user's notifications, oldest first, as the app's NotificationModel reads them. */
    private static final Map<WalletUser, List<JsonObject>> NOTIFICATIONS = new IdentityHashMap<>();

    /** Sends an in-app notification of this category to the user with this phone number, now; returns its id. */
    public static int sendNotification(WalletServer server, String phone, int category, String title, String text) {
        synchronized (server) {
            return sendNotification(server.getUser(phone), category, title, text, LocalDateTime.now());
        }
    }

    private static int sendNotification(WalletUser user, int category, String title, String text, LocalDateTime at) {
        JsonObject notification = new JsonObject();
        int id = (int) NEXT_NOTIFICATION.getAndIncrement();
        notification.addProperty("Id", id);
        notification.addProperty("ChannelType", IN_APP);
        notification.addProperty("CreationDate", at.withNano(0).format(CREATED));
        notification.addProperty("ImageUrl", "");
        notification.addProperty("IsRead", false);
        notification.addProperty("Type", IN_APP);
        notification.addProperty("SubCategory", category);
        notification.addProperty("Title", title);
        notification.addProperty("Text", text);
        NOTIFICATIONS.computeIfAbsent(user, key -> new ArrayList<>()).add(notification);
        return id;
    }

    /** The user's notifications, as the server keeps them (read state included). */
    public static List<JsonObject> notificationsOf(WalletServer server, String phone) {
        synchronized (server) {
            List<JsonObject> copy = new ArrayList<>();
            NOTIFICATIONS.getOrDefault(server.getUser(phone), new ArrayList<>()).forEach(each -> copy.add(each.deepCopy()));
            return copy;
        }
    }

    private static JsonObject notificationCategories(WalletServer.Call call) {
        JsonArray result = new JsonArray();
        for (String[] category : CATEGORIES) {
            JsonObject model = new JsonObject();
            model.addProperty("CategoryId", Integer.parseInt(category[0]));
            model.addProperty("ImageUrl", "");
            JsonArray translation = new JsonArray();
            String[] languages = {"en", "ru", "am"};
            for (int i = 0; i < languages.length; i++) {
                JsonObject text = new JsonObject();
                text.addProperty("lang", languages[i]);
                text.addProperty("value", category[i + 1]);
                translation.add(text);
            }
            model.add("Translation", translation);
            result.add(model);
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    /**
     * The user's notifications that the request's filter shows: created within startDate..endDate (whole days; a blank
     * one is open), of
     * one of the "categories" (none is all), with "text" in the title or text. Null when the filter can't be read.
     */
    private static List<JsonObject> filtered(WalletServer.Call call) {
        LocalDate from = LocalDate.MIN;
        LocalDate to = LocalDate.MAX;
        try {
            if (!WalletServer.isBlank(call.string("startDate"))) {
                from = LocalDate.parse(call.string("startDate"), DAY);
            }
            if (!WalletServer.isBlank(call.string("endDate"))) {
                to = LocalDate.parse(call.string("endDate"), DAY);
            }
        } catch (DateTimeParseException e) {
            return null;
        }
        Set<Integer> categories = new HashSet<>();
        JsonElement asked = call.body.get("categories");
        if (asked != null && asked.isJsonArray()) {
            asked.getAsJsonArray().forEach(each -> categories.add(each.getAsInt()));
        }
        String search = call.string("text") == null ? "" : call.string("text").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject notification : NOTIFICATIONS.getOrDefault(call.session.user, new ArrayList<>())) {
            LocalDate day = LocalDateTime.parse(notification.get("CreationDate").getAsString(), CREATED).toLocalDate();
            String words = (notification.get("Title").getAsString() + " " + notification.get("Text").getAsString()).toLowerCase(Locale.ROOT);
            if (!day.isBefore(from) && !day.isAfter(to)
                    && (categories.isEmpty() || categories.contains(notification.get("SubCategory").getAsInt()))
                    && words.contains(search)) {
                result.add(notification);
            }
        }
        return result;
    }

    /** The notifications a change names: the listed "NotificationIds", or, with none listed or the "all" flag set, all that the filter shows. */
    private static List<JsonObject> named(WalletServer.Call call, String allFlag) {
        List<JsonObject> shown = filtered(call);
        if (shown == null) {
            return null;
        }
        JsonElement ids = call.body.get("NotificationIds");
        boolean all = call.body.has(allFlag) && call.body.get(allFlag).getAsBoolean();
        if (all || ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) {
            return shown;
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject found = null;
            for (JsonObject notification : NOTIFICATIONS.getOrDefault(call.session.user, new ArrayList<>())) {
                if (notification.get("Id").getAsInt() == id.getAsInt()) {
                    found = notification;
                }
            }
            if (found == null) {
                return null;
            }
            result.add(found);
        }
        return result;
    }

    /** A page ("offset", "limit") of the notifications the filter shows, newest first, under Result.Notifications. */
    private static JsonObject notifications(WalletServer.Call call) {
        List<JsonObject> shown = filtered(call);
        if (shown == null) {
            return WalletServer.reply(WRONG_FILTER, "The period is not valid");
        }
        int offset = call.body.has("offset") ? call.body.get("offset").getAsInt() : 0;
        int limit = call.body.has("limit") ? call.body.get("limit").getAsInt() : shown.size();
        JsonArray page = new JsonArray();
        for (int i = shown.size() - 1 - offset; i >= 0 && page.size() < limit; i--) {
            page.add(shown.get(i).deepCopy());
        }
        JsonObject result = new JsonObject();
        result.add("Notifications", page);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    /** Marks the named notifications read ("SetRead" true) or unread. */
    private static JsonObject changeNotificationStatus(WalletServer.Call call) {
        List<JsonObject> named = named(call, "ShouldChangeAll");
        if (named == null) {
            return WalletServer.reply(WRONG_FILTER, "No such notification");
        }
        boolean read = !call.body.has("SetRead") || call.body.get("SetRead").getAsBoolean();
        named.forEach(notification -> notification.addProperty("IsRead", read));
        return WalletServer.reply(WalletServer.OK, "");
    }

    /** The user's notification with the id "NOTIFICATION_ID" names (a push carries it), or null. */
    private static JsonObject byPushId(WalletServer.Call call) {
        String id = call.string("NOTIFICATION_ID");
        for (JsonObject notification : NOTIFICATIONS.getOrDefault(call.session.user, new ArrayList<>())) {
            if (notification.get("Id").getAsString().equals(id)) {
                return notification;
            }
        }
        return null;
    }

    /** One notification, as a push opens it: Result is a list holding it with the keys the app's Notification reads. */
    private static JsonObject notificationDetails(WalletServer.Call call) {
        JsonObject notification = byPushId(call);
        if (notification == null) {
            return WalletServer.reply(WRONG_FILTER, "No such notification");
        }
        JsonObject details = new JsonObject();
        details.addProperty("NOTIFICATION_ID", notification.get("Id").getAsString());
        details.addProperty("Title", notification.get("Title").getAsString());
        details.addProperty("MESSAGE", notification.get("Text").getAsString());
        details.addProperty("DATETIME", notification.get("CreationDate").getAsString());
        details.addProperty("ISREAD", notification.get("IsRead").getAsBoolean() ? 1 : 0);
        details.addProperty("LINK", "");
        details.addProperty("ISPAID", false);
        details.addProperty("ISINVOICE", false);
        JsonArray result = new JsonArray();
        result.add(details);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    /** Marks the notification "NOTIFICATION_ID" names read. */
    private static JsonObject updateNotification(WalletServer.Call call) {
        JsonObject notification = byPushId(call);
        if (notification == null) {
            return WalletServer.reply(WRONG_FILTER, "No such notification");
        }
        notification.addProperty("IsRead", true);
        return WalletServer.reply(WalletServer.OK, "");
    }

    private static JsonObject deleteNotifications(WalletServer.Call call) {
        List<JsonObject> named = named(call, "ShouldDeleteAll");
        if (named == null) {
            return WalletServer.reply(WRONG_FILTER, "No such notification");
        }
        NOTIFICATIONS.getOrDefault(call.session.user, new ArrayList<>()).removeAll(named);
        return WalletServer.reply(WalletServer.OK, "");
    }

    // ---- InvokeService

    private static JsonObject dispatch(WalletServer server, WalletServer.Call call, boolean pay) {
        JsonElement id = call.body.get("ServiceId");
        Service service = id == null || id.isJsonNull() ? null : SERVICES.get(id.getAsInt());
        if (service == null) {
            return WalletServer.reply(UNKNOWN_SERVICE, "The service is not available");
        }
        return pay ? service.pay(server, call) : service.check(server, call);
    }

    /** A field of the body's "Params" object, as text (null when absent). */
    static String param(WalletServer.Call call, String key) {
        JsonElement params = call.body.get("Params");
        if (params == null || !params.isJsonObject()) {
            return null;
        }
        JsonElement value = params.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The wallet an id names: a verified user known by this phone number or by this wallet (account) id. */
    static WalletUser findWallet(WalletServer server, String id) {
        if (WalletServer.isBlank(id)) {
            return null;
        }
        WalletUser user = server.getUser(id);
        if (user == null && WalletServer.phoneKey(id).equals(id.trim()) && id.trim().length() < 19) {
            user = server.getUserByAccountId(Long.parseLong(id.trim()));
        }
        return user != null && user.verified ? user : null;
    }

    /** The name the wallet's owner gave (first and last name, else the nickname; "" if none). */
    static String name(WalletUser user) {
        String name = ((user.firstName == null ? "" : user.firstName) + " " + (user.lastName == null ? "" : user.lastName)).trim();
        return name.isEmpty() && user.nickName != null ? user.nickName : name;
    }

    /** The owner's name, or the wallet id when none is given. */
    static String label(WalletUser user) {
        String name = name(user);
        return name.isEmpty() ? String.valueOf(user.accountId) : name;
    }

    /** The PIN and source checks of a service paid from the wallet's balance: the refusal, or null when the call passes. */
    static JsonObject refusePayer(WalletUser payer, WalletServer.Call call) {
        if (payer.pin == null || !payer.pin.equals(call.string("Pin"))) {
            return WalletServer.reply(WRONG_PIN, "Wrong PIN code");
        }
        if (call.body.has("BindingId") || call.body.has("BankAccount")) {
            return WalletServer.reply(WRONG_SOURCE, "This service is paid from the wallet's balance only");
        }
        return null;
    }

    /** The call's "Amount" param from min to max AMD (at most 2 decimals), or the refusal to answer. */
    static Object amount(WalletServer.Call call, BigDecimal min, BigDecimal max) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(param(call, "Amount"));
        } catch (NumberFormatException | NullPointerException e) {
            return WalletServer.reply(WRONG_AMOUNT, "The amount is not valid");
        }
        if (amount.compareTo(min) < 0 || amount.compareTo(max) > 0 || amount.stripTrailingZeros().scale() > 2) {
            return WalletServer.reply(WRONG_AMOUNT, "The amount must be from " + min + " to " + max + " AMD");
        }
        return amount;
    }

    /** The call's amount (see {@link #amount}) when the payer's balance covers it and its tier's fee, or the refusal to answer. */
    static Object covered(WalletUser payer, WalletServer.Call call, BigDecimal min, BigDecimal max, String[][] tiers) {
        Object checked = amount(call, min, max);
        if (checked instanceof BigDecimal && payer.balance.compareTo(((BigDecimal) checked).add(tierFee(tiers, (BigDecimal) checked))) < 0) {
            return WalletServer.reply(NOT_ENOUGH_MONEY, "Not enough money in the wallet");
        }
        return checked;
    }

    /** Fixed fees by amount ({from, to, fee} tiers): the fee of the tier that holds the amount, or null. */
    static BigDecimal tierFee(String[][] tiers, BigDecimal amount) {
        for (String[] tier : tiers) {
            if (amount.compareTo(new BigDecimal(tier[0])) >= 0 && amount.compareTo(new BigDecimal(tier[1])) <= 0) {
                return new BigDecimal(tier[2]);
            }
        }
        return null;
    }

    /** Fixed-fee tiers ({from, to, fee}) as CommissionModel reads them (CommissionType 1). */
    static JsonArray commission(String[][] tiers) {
        JsonArray commission = new JsonArray();
        for (String[] tier : tiers) {
            JsonObject model = new JsonObject();
            model.addProperty("RangeFrom", new BigDecimal(tier[0]));
            model.addProperty("RangeTo", new BigDecimal(tier[1]));
            model.addProperty("CommissionType", 1);
            model.addProperty("CommissionValue", new BigDecimal(tier[2]));
            model.addProperty("CommissionCurrency", "AMD");
            commission.add(model);
        }
        return commission;
    }

    /** Adds the fixed-fee tiers (CommissionType 1) as "Commission" and, when "ShowLimits" asks, the limits as "AmountRange". */
    static void addTiers(JsonObject reply, WalletServer.Call call, String[][] tiers, BigDecimal min, BigDecimal max) {
        reply.add("Commission", commission(tiers));
        if (call.body.has("ShowLimits") && call.body.get("ShowLimits").getAsBoolean()) {
            JsonObject range = new JsonObject();
            range.addProperty("MIN_AMOUNT", min);
            range.addProperty("MAX_AMOUNT", max);
            reply.add("AmountRange", range);
        }
    }

    /**
     * Takes amount plus fee from the payer's wallet, records the payment and answers it (transaction id, amount,
     * commission, the new balance).
     */
    static JsonObject debit(WalletUser payer, int serviceId, String serviceName, String account, BigDecimal amount, BigDecimal fee) {
        payer.balance = payer.balance.subtract(amount.add(fee));
        String transactionId = String.valueOf(NEXT_TRANSACTION.getAndIncrement());
        record(payer, transactionId, serviceId, serviceName, account, amount, fee, false);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.addProperty("TransactionId", transactionId);
        reply.addProperty("Amount", amount.toPlainString());
        reply.addProperty("Commission", fee.toPlainString());
        WalletServer.addBalance(reply, payer);
        return reply;
    }

    /** Records one operation in the user's history (see WalletUser.history). */
    static void record(WalletUser user, String transactionId, int serviceId, String serviceName, String account,
                       BigDecimal amount, BigDecimal commission, boolean incoming) {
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
    }

    /**
     * Service 63: Check finds the receiving wallet and answers its name, the commission tiers and the limits;
     * Payment checks the PIN, the amount and the balance, then moves the amount to the receiver and takes amount plus
     * fee from the sender.
     */
    static final class WalletTransfer implements Service {

        /** Commission tiers as the app's CommissionModel reads them: type 1 is a fixed fee, 0 a percentage. */
        private static final Object[][] TIERS = {
                {"0", "50000", 1, "50"},
                {"50000.01", "1000000", 0, "0.5"},
        };

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            WalletUser sender = call.session.user;
            WalletUser receiver = findWallet(server, param(call, "AccountId"));
            if (receiver == null) {
                return WalletServer.reply(ACCOUNT_NOT_FOUND, "No wallet with this phone number or wallet ID");
            }
            if (receiver == sender) {
                return WalletServer.reply(OWN_ACCOUNT, "You cannot transfer to your own wallet");
            }
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("ServiceId", WALLET_TRANSFER);
            reply.addProperty("CustomerId", String.valueOf(receiver.accountId));
            reply.addProperty("CustomerName", name(receiver));
            JsonArray commission = new JsonArray();
            for (Object[] tier : TIERS) {
                JsonObject model = new JsonObject();
                model.addProperty("RangeFrom", new BigDecimal((String) tier[0]));
                model.addProperty("RangeTo", new BigDecimal((String) tier[1]));
                model.addProperty("CommissionType", (Integer) tier[2]);
                model.addProperty("CommissionValue", new BigDecimal((String) tier[3]));
                model.addProperty("CommissionCurrency", "AMD");
                commission.add(model);
            }
            reply.add("Commission", commission);
            if (call.body.has("ShowLimits") && call.body.get("ShowLimits").getAsBoolean()) {
                JsonObject range = new JsonObject();
                range.addProperty("MIN_AMOUNT", MIN_AMOUNT);
                range.addProperty("MAX_AMOUNT", MAX_AMOUNT);
                reply.add("AmountRange", range);
            }
            return reply;
        }

        /** The fee of the tier that holds the amount; null when no tier holds it. */
        static BigDecimal fee(BigDecimal amount) {
            for (Object[] tier : TIERS) {
                if (amount.compareTo(new BigDecimal((String) tier[0])) >= 0 && amount.compareTo(new BigDecimal((String) tier[1])) <= 0) {
                    BigDecimal value = new BigDecimal((String) tier[3]);
                    return (Integer) tier[2] == 1 ? value
                            : amount.multiply(value).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
                }
            }
            return null;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            WalletUser sender = call.session.user;
            if (sender.pin == null || !sender.pin.equals(call.string("Pin"))) {
                return WalletServer.reply(WRONG_PIN, "Wrong PIN code");
            }
            WalletUser receiver = findWallet(server, param(call, "AccountId"));
            if (receiver == null) {
                return WalletServer.reply(ACCOUNT_NOT_FOUND, "No wallet with this phone number or wallet ID");
            }
            if (receiver == sender) {
                return WalletServer.reply(OWN_ACCOUNT, "You cannot transfer to your own wallet");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(param(call, "Amount"));
            } catch (NumberFormatException | NullPointerException e) {
                return WalletServer.reply(WRONG_AMOUNT, "The amount is not valid");
            }
            if (amount.compareTo(MIN_AMOUNT) < 0 || amount.compareTo(MAX_AMOUNT) > 0 || amount.stripTrailingZeros().scale() > 2) {
                return WalletServer.reply(WRONG_AMOUNT, "The amount must be from " + MIN_AMOUNT + " to " + MAX_AMOUNT + " AMD");
            }
            BigDecimal fee = fee(amount);
            if (sender.balance.compareTo(amount.add(fee)) < 0) {
                return WalletServer.reply(NOT_ENOUGH_MONEY, "Not enough money in the wallet");
            }
            sender.balance = sender.balance.subtract(amount.add(fee));
            receiver.balance = receiver.balance.add(amount);
            String transactionId = String.valueOf(NEXT_TRANSACTION.getAndIncrement());
            record(sender, transactionId, WALLET_TRANSFER, "Transfer to " + label(receiver), String.valueOf(receiver.accountId), amount, fee, false);
            record(receiver, transactionId, WALLET_TRANSFER, "Transfer from " + label(sender), String.valueOf(sender.accountId), amount, BigDecimal.ZERO, true);
            sendNotification(receiver, TRANSFERS, "Money received", String.format(Locale.US, "%,.2f AMD from %s", amount, label(sender)), LocalDateTime.now());
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("TransactionId", transactionId);
            reply.addProperty("Amount", amount.toPlainString());
            reply.addProperty("Commission", fee.toPlainString());
            WalletServer.addBalance(reply, sender);
            return reply;
        }
    }

    // ---- bills of mobile operators and utilities

    /** One customer's account at an operator or utility: what this month charged, and how much of it was paid. */
    static final class Bill {
        final String customerId;
        final String name;
        final String phone;
        BigDecimal charged;
        BigDecimal paid = BigDecimal.ZERO;

        Bill(String customerId, String name, String phone, BigDecimal charged) {
            this.customerId = customerId;
            this.name = name;
            this.phone = phone;
            this.charged = charged;
        }

        BigDecimal owed() {
            return charged.subtract(paid);
        }
    }

    /** Bills by service id and customer id (an operator's customer id is the subscriber's number). */
    private static final Map<Integer, Map<String, Bill>> BILLS = new HashMap<>();
    private static final DateTimeFormatter PERIOD = DateTimeFormatter.ofPattern("MM/yyyy", Locale.ROOT);

    /** Opens (or replaces) a customer's account at the service with this month's charge; phone may be null. */
    public static void addBill(WalletServer server, int serviceId, String customerId, String name, String phone, long charged) {
        synchronized (server) {
            BILLS.computeIfAbsent(serviceId, key -> new HashMap<>())
                    .put(customerId, new Bill(customerId, name, phone, BigDecimal.valueOf(charged)));
        }
    }

    /** What the customer still owes the service (negative: money in advance), or null for an unknown customer. */
    public static BigDecimal owedTo(WalletServer server, int serviceId, String customerId) {
        synchronized (server) {
            Bill bill = BILLS.getOrDefault(serviceId, new HashMap<>()).get(customerId);
            return bill == null ? null : bill.owed();
        }
    }

    /**
     * A mobile operator's or a utility's bills. Check finds the customer by "CustomerId" (or a utility's customer by
     * "Phone") and answers the bill as UtilityDebt reads it: an operator the amount owed, a utility the month's charge,
     * what was paid of it and the rest. Payment checks the PIN, the source, the amount and the balance, takes amount
     * plus the fixed fee from the wallet and lowers what the customer owes.
     */
    static final class BillService implements Service {
        final int id;
        final String name;
        final boolean utility;
        final BigDecimal fee;
        final BigDecimal min;
        final BigDecimal max;
        /** A utility's price of one unit (kWh, m3), in AMD, to tell the month's consumption. */
        final int tariff;

        BillService(int id, String name, boolean utility, String fee, String min, String max, int tariff) {
            this.id = id;
            this.name = name;
            this.utility = utility;
            this.fee = new BigDecimal(fee);
            this.min = new BigDecimal(min);
            this.max = new BigDecimal(max);
            this.tariff = tariff;
        }

        /** The fee as fixed-fee tiers over the service's limits (the payment form shows it and the payment takes it). */
        JsonArray fee() {
            return commission(new String[][]{{min.toPlainString(), max.toPlainString(), fee.toPlainString()}});
        }

        Bill find(WalletServer.Call call) {
            Map<String, Bill> bills = BILLS.getOrDefault(id, new HashMap<>());
            String customerId = param(call, "CustomerId");
            if (!WalletServer.isBlank(customerId)) {
                return bills.get(customerId.trim());
            }
            String phone = WalletServer.phoneKey(param(call, "Phone"));
            for (Bill bill : bills.values()) {
                if (utility && !phone.isEmpty() && phone.equals(WalletServer.phoneKey(bill.phone))) {
                    return bill;
                }
            }
            return null;
        }

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            Bill bill = find(call);
            if (bill == null) {
                return WalletServer.reply(ACCOUNT_NOT_FOUND, utility ? "No customer with this code or phone number" : "No subscriber with this number");
            }
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("ServiceId", id);
            reply.addProperty("CustomerId", bill.customerId);
            reply.addProperty("CustomerName", bill.name);
            reply.addProperty("DebtDate", LocalDate.now().format(PERIOD));
            reply.add("Commission", fee());
            if (utility) {
                String units = bill.charged.divide(BigDecimal.valueOf(tariff), 2, RoundingMode.HALF_UP).toPlainString();
                reply.addProperty("Phone", bill.phone);
                reply.addProperty("CostUnit", units);
                reply.addProperty("CounterUnit", units);
                reply.addProperty("DebtAmount", bill.charged.toPlainString());
                reply.addProperty("PaidByIdram", bill.paid.toPlainString());
                reply.addProperty("IdramPaid", bill.paid.toPlainString());
                reply.addProperty("CurrentPaymentPaid", bill.paid.toPlainString());
                reply.addProperty("DebtAmountRest", bill.owed().toPlainString());
                String previous = LocalDate.now().minusMonths(1).format(PERIOD);
                reply.addProperty("PrevDate", previous);
                reply.addProperty("PrevPaidDate", previous);
                reply.addProperty("LastPaymentDate", previous);
            } else {
                reply.addProperty("DebtAmount", bill.owed().toPlainString());
            }
            if (call.body.has("ShowLimits") && call.body.get("ShowLimits").getAsBoolean()) {
                JsonObject range = new JsonObject();
                range.addProperty("MIN_AMOUNT", min);
                range.addProperty("MAX_AMOUNT", max);
                reply.add("AmountRange", range);
            }
            return reply;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            WalletUser payer = call.session.user;
            JsonObject refusal = refusePayer(payer, call);
            if (refusal != null) {
                return refusal;
            }
            Bill bill = find(call);
            if (bill == null) {
                return WalletServer.reply(ACCOUNT_NOT_FOUND, utility ? "No customer with this code or phone number" : "No subscriber with this number");
            }
            Object checked = amount(call, min, max);
            if (checked instanceof JsonObject) {
                return (JsonObject) checked;
            }
            BigDecimal amount = (BigDecimal) checked;
            if (payer.balance.compareTo(amount.add(fee)) < 0) {
                return WalletServer.reply(NOT_ENOUGH_MONEY, "Not enough money in the wallet");
            }
            bill.paid = bill.paid.add(amount);
            return debit(payer, id, name, bill.customerId, amount, fee);
        }
    }

    /** Service 24: a payment to an Armenian mobile number, handled by the operator that serves the number. */
    static final class MobileByNumber implements Service {
        private static Service operator(WalletServer.Call call) {
            String number = param(call, "CustomerId");
            for (int id : new int[]{BEELINE, VIVACELL, UCOM}) {
                if (number != null && BILLS.getOrDefault(id, new HashMap<>()).containsKey(number.trim())) {
                    return SERVICES.get(id);
                }
            }
            return SERVICES.get(BEELINE);
        }

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            return operator(call).check(server, call);
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            return operator(call).pay(server, call);
        }
    }

    // ---- other e-wallets (e-money)

    /** An account in another e-wallet: its holder and its balance in the wallet's currency. */
    static final class EMoneyAccount {
        final String holder;
        BigDecimal balance = BigDecimal.ZERO;

        EMoneyAccount(String holder) {
            this.holder = holder;
        }
    }

    private static final Map<Integer, Map<String, EMoneyAccount>> EMONEY = new HashMap<>();

    /** Opens an account in the e-wallet service with this number and holder's name. */
    public static void addEMoneyAccount(WalletServer server, int serviceId, String accountId, String holder) {
        synchronized (server) {
            EMONEY.computeIfAbsent(serviceId, key -> new HashMap<>()).put(accountId, new EMoneyAccount(holder));
        }
    }

    /** The balance of the e-wallet account, in its currency, or null for an unknown account. */
    public static BigDecimal eMoneyBalanceOf(WalletServer server, int serviceId, String accountId) {
        synchronized (server) {
            EMoneyAccount account = EMONEY.getOrDefault(serviceId, new HashMap<>()).get(accountId);
            return account == null ? null : account.balance;
        }
    }

    /** The legacy catalogue (InvokeService/GetServices): the services of the asked "ServiceType", as ServiceModel reads them. */
    private static JsonObject services(WalletServer.Call call) {
        JsonArray result = new JsonArray();
        for (Service service : SERVICES.values()) {
            if (service instanceof EMoneyService && "emoney".equalsIgnoreCase(call.string("ServiceType"))) {
                result.add(((EMoneyService) service).model());
            }
        }
        result.addAll(OlderPayRoutes.catalogue(call.string("ServiceType")));
        LegacyTransferRoutes.addServices(result, call.string("ServiceType"));
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    /**
     * A transfer into another e-wallet: Check finds the account and checks the holder's name ("receiverName");
     * Payment takes the amount in AMD (no fee) from the wallet and credits it at the service's rate in its currency.
     */
    static final class EMoneyService implements Service {
        private static final BigDecimal MIN = new BigDecimal("100");
        private static final BigDecimal MAX = new BigDecimal("500000");
        final int id;
        final String name;
        final String currency;
        /** AMD for one unit of the currency. */
        final BigDecimal rate;

        EMoneyService(int id, String name, String currency, String rate) {
            this.id = id;
            this.name = name;
            this.currency = currency;
            this.rate = new BigDecimal(rate);
        }

        JsonObject model() {
            JsonObject model = new JsonObject();
            model.addProperty("SERVICE_ID", String.valueOf(id));
            model.addProperty("SERVICE_NAME", name);
            model.addProperty("TYPE", "emoney");
            model.addProperty("TITLE_AM", name);
            model.addProperty("TITLE_RU", name);
            model.addProperty("TITLE_EN", name);
            model.addProperty("LOGO", "");
            model.addProperty("RATE", rate.toPlainString());
            model.addProperty("CURRENCY", currency);
            model.addProperty("COMMISSION", "0");
            model.addProperty("MIN_AMOUNT", MIN.intValue());
            model.addProperty("MAX_AMOUNT", MAX.intValue());
            return model;
        }

        /** The account the call names, or the refusal to answer. */
        private Object find(WalletServer.Call call) {
            String accountId = param(call, "CustomerId");
            EMoneyAccount account = accountId == null ? null : EMONEY.getOrDefault(id, new HashMap<>()).get(accountId.trim());
            if (account == null) {
                return WalletServer.reply(ACCOUNT_NOT_FOUND, "No " + name + " account with this number");
            }
            String given = param(call, "receiverName");
            if (given == null || !given.trim().equalsIgnoreCase(account.holder)) {
                return WalletServer.reply(NAME_MISMATCH, "The name does not match the account's holder");
            }
            return account;
        }

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            Object found = find(call);
            if (found instanceof JsonObject) {
                return (JsonObject) found;
            }
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("ServiceId", id);
            reply.addProperty("CustomerId", param(call, "CustomerId").trim());
            reply.addProperty("CustomerName", ((EMoneyAccount) found).holder);
            if (call.body.has("ShowLimits") && call.body.get("ShowLimits").getAsBoolean()) {
                JsonObject range = new JsonObject();
                range.addProperty("MIN_AMOUNT", MIN);
                range.addProperty("MAX_AMOUNT", MAX);
                reply.add("AmountRange", range);
            }
            return reply;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            WalletUser payer = call.session.user;
            JsonObject refusal = refusePayer(payer, call);
            if (refusal != null) {
                return refusal;
            }
            Object found = find(call);
            if (found instanceof JsonObject) {
                return (JsonObject) found;
            }
            Object checked = amount(call, MIN, MAX);
            if (checked instanceof JsonObject) {
                return (JsonObject) checked;
            }
            BigDecimal amount = (BigDecimal) checked;
            if (payer.balance.compareTo(amount) < 0) {
                return WalletServer.reply(NOT_ENOUGH_MONEY, "Not enough money in the wallet");
            }
            EMoneyAccount account = (EMoneyAccount) found;
            account.balance = account.balance.add(amount.divide(rate, 2, RoundingMode.DOWN));
            return debit(payer, id, name, param(call, "CustomerId").trim(), amount, BigDecimal.ZERO);
        }
    }

    // ---- transfers to bank cards

    /** The banks whose cards take transfers, by the first six digits of their cards' numbers. */
    private static final Map<String, String> CARD_BANKS = new HashMap<>();

    static {
        CARD_BANKS.put("408306", "Sevan Bank");
        CARD_BANKS.put("540911", "Sevan Bank");
        CARD_BANKS.put("417654", "Masis Bank");
        CARD_BANKS.put("977001", "Aragats Bank");
    }

    /** What each card received by transfers from wallets, by card number. */
    private static final Map<String, BigDecimal> CARD_CREDITS = new HashMap<>();

    /** What the card with this number received by transfers from wallets (zero if nothing). */
    public static BigDecimal receivedOnCard(WalletServer server, String cardNumber) {
        synchronized (server) {
            return CARD_CREDITS.getOrDefault(cardNumber, BigDecimal.ZERO);
        }
    }

    /** The bank that issues the card with these (first) digits, or null. */
    static String cardBank(String digits) {
        return digits == null || digits.length() < 6 ? null : CARD_BANKS.get(digits.substring(0, 6));
    }

    /** The Luhn rule of card numbers. */
    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** Banks/GetCardByNumber: the issuing bank of the card whose first digits "CardNumber" gives, under "card". */
    private static JsonObject cardByNumber(WalletServer.Call call) {
        String digits = call.string("CardNumber") == null ? "" : call.string("CardNumber").replaceAll("\\D", "");
        String bank = cardBank(digits);
        if (bank == null) {
            return WalletServer.reply(ACCOUNT_NOT_FOUND, "No bank issues cards with this number");
        }
        JsonObject name = new JsonObject();
        name.addProperty("Name", bank);
        name.addProperty("Title", bank);
        JsonObject card = new JsonObject();
        card.addProperty("Number", digits);
        card.add("Bank", name);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("card", card);
        return reply;
    }

    /**
     * Service 149: a transfer from the wallet to a bank card ("CardNum"). Check refuses a number that fails the Luhn
     * rule or that no bank issues, and answers the fee tiers and the limits; Payment checks the PIN, the source, the
     * card, the amount and the balance, takes amount plus fee from the wallet and credits the card.
     */
    static final class BankCardTransfer implements Service {
        static final BigDecimal MIN = new BigDecimal("1000");
        static final BigDecimal MAX = new BigDecimal("500000");
        /** Fixed fees (CommissionType 1) by amount. */
        static final String[][] TIERS = {
                {"1000", "20000", "200"},
                {"20000.01", "500000", "500"},
        };

        /** The card number of the call, digits only, or the refusal to answer. */
        private static Object card(WalletServer.Call call) {
            String digits = param(call, "CardNum") == null ? "" : param(call, "CardNum").replaceAll("\\D", "");
            if (digits.length() < 16 || digits.length() > 19 || !luhn(digits)) {
                return WalletServer.reply(WRONG_CARD, "The card number is not valid");
            }
            if (cardBank(digits) == null) {
                return WalletServer.reply(WRONG_CARD, "The card's bank does not accept transfers");
            }
            return digits;
        }

        /** The fee of the tier that holds the amount, or null. */
        static BigDecimal fee(BigDecimal amount) {
            return tierFee(TIERS, amount);
        }

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            Object card = card(call);
            if (card instanceof JsonObject) {
                return (JsonObject) card;
            }
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("ServiceId", BANK_CARD);
            reply.addProperty("CustomerId", (String) card);
            addTiers(reply, call, TIERS, MIN, MAX);
            return reply;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            WalletUser payer = call.session.user;
            JsonObject refusal = refusePayer(payer, call);
            if (refusal != null) {
                return refusal;
            }
            Object card = card(call);
            if (card instanceof JsonObject) {
                return (JsonObject) card;
            }
            Object checked = amount(call, MIN, MAX);
            if (checked instanceof JsonObject) {
                return (JsonObject) checked;
            }
            BigDecimal amount = (BigDecimal) checked;
            BigDecimal fee = fee(amount);
            if (payer.balance.compareTo(amount.add(fee)) < 0) {
                return WalletServer.reply(NOT_ENOUGH_MONEY, "Not enough money in the wallet");
            }
            String number = (String) card;
            CARD_CREDITS.merge(number, amount, BigDecimal::add);
            return debit(payer, BANK_CARD, "Transfer to a " + cardBank(number) + " card", number, amount, fee);
        }
    }

    // ---- transfers to bank accounts

    /** An account at a bank: its holder and what it received from wallets, in AMD. */
    static final class BankAccountHolder {
        final String firstName;
        final String lastName;
        BigDecimal received = BigDecimal.ZERO;

        BankAccountHolder(String firstName, String lastName) {
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    /** Accounts at the banks, by account number. */
    private static final Map<String, BankAccountHolder> BANK_ACCOUNTS = new HashMap<>();

    /** Opens an account with this number (it begins with its bank's prefix) and holder. */
    public static void addBankAccount(WalletServer server, String accountNumber, String firstName, String lastName) {
        synchronized (server) {
            BANK_ACCOUNTS.put(accountNumber, new BankAccountHolder(firstName, lastName));
        }
    }

    /** What the bank account received by transfers from wallets, or null for an unknown account. */
    public static BigDecimal receivedOnAccount(WalletServer server, String accountNumber) {
        synchronized (server) {
            BankAccountHolder account = BANK_ACCOUNTS.get(accountNumber);
            return account == null ? null : account.received;
        }
    }

    /** Banks/GetBankInfoByAccountNumber: the bank whose prefix begins "AccountNumber", as WithdrawBank reads it; no Result when none. */
    private static JsonObject bankByAccount(WalletServer.Call call) {
        String number = call.string("AccountNumber") == null ? "" : call.string("AccountNumber").trim();
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        for (Service service : SERVICES.values()) {
            if (service instanceof BankAccountTransfer && number.startsWith(((BankAccountTransfer) service).prefix)) {
                BankAccountTransfer bank = (BankAccountTransfer) service;
                JsonObject result = new JsonObject();
                result.addProperty("Name", bank.name);
                result.addProperty("Logo_Mobile", "");
                result.addProperty("Prefix", bank.prefix);
                result.addProperty("TransferType", "fullOnline");
                result.addProperty("depositEnabled", 0);
                result.addProperty("depositReplenishmentServiceId", 0);
                result.addProperty("BankId", String.valueOf(bank.id));
                result.addProperty("ServiceId", bank.id);
                reply.add("Result", result);
            }
        }
        return reply;
    }

    /**
     * A transfer from the wallet to an account at a bank ("ReceiverAccount", in AMD). Check finds the account and
     * answers its holder's names, the fee tiers and the limits; Payment checks the PIN, the source, the account, the
     * amount and the balance, takes amount plus fee from the wallet and credits the account.
     */
    static final class BankAccountTransfer implements Service {
        private static final BigDecimal MIN = new BigDecimal("1000");
        private static final BigDecimal MAX = new BigDecimal("3000000");
        /** Fixed fees (CommissionType 1) by amount. */
        private static final String[][] TIERS = {
                {"1000", "100000", "300"},
                {"100000.01", "3000000", "1000"},
        };
        final int id;
        final String name;
        final String prefix;

        BankAccountTransfer(int id, String name, String prefix) {
            this.id = id;
            this.name = name;
            this.prefix = prefix;
        }

        /** The account the call names, or the refusal to answer. */
        private Object find(WalletServer.Call call) {
            String number = param(call, "ReceiverAccount") == null ? "" : param(call, "ReceiverAccount").trim();
            BankAccountHolder account = number.startsWith(prefix) ? BANK_ACCOUNTS.get(number) : null;
            if (account == null) {
                return WalletServer.reply(ACCOUNT_NOT_FOUND, "No account with this number at " + name);
            }
            if (param(call, "CurrencyCode") != null && !"AMD".equals(param(call, "CurrencyCode"))) {
                return WalletServer.reply(WRONG_SOURCE, "The account takes transfers in AMD only");
            }
            return account;
        }

        static BigDecimal fee(BigDecimal amount) {
            return tierFee(TIERS, amount);
        }

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            Object found = find(call);
            if (found instanceof JsonObject) {
                return (JsonObject) found;
            }
            BankAccountHolder account = (BankAccountHolder) found;
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("ServiceId", id);
            for (String language : new String[]{"EN", "RU", "AM"}) {
                reply.addProperty("FirstName" + language, account.firstName);
                reply.addProperty("LastName" + language, account.lastName);
                reply.addProperty("PatrName" + language, "");
            }
            reply.addProperty("Currency", "AMD");
            reply.addProperty("HasBankCommission", false);
            addTiers(reply, call, TIERS, MIN, MAX);
            return reply;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            WalletUser payer = call.session.user;
            JsonObject refusal = refusePayer(payer, call);
            if (refusal != null) {
                return refusal;
            }
            Object found = find(call);
            if (found instanceof JsonObject) {
                return (JsonObject) found;
            }
            Object checked = amount(call, MIN, MAX);
            if (checked instanceof JsonObject) {
                return (JsonObject) checked;
            }
            BigDecimal amount = (BigDecimal) checked;
            BigDecimal fee = fee(amount);
            if (payer.balance.compareTo(amount.add(fee)) < 0) {
                return WalletServer.reply(NOT_ENOUGH_MONEY, "Not enough money in the wallet");
            }
            BankAccountHolder account = (BankAccountHolder) found;
            String number = param(call, "ReceiverAccount").trim();
            account.received = account.received.add(amount);
            return debit(payer, id, "Transfer to an account at " + name, number, amount, fee);
        }
    }

    // ---- traffic police fines

    /** A fine that a policeman wrote: its act (decision) number, the policeman's badge, the violator, the car and the sum. */
    static final class Fine {
        final String actNumber;
        final String badgeId;
        final String violator;
        final String plateNumber;
        final String pinCode;
        final BigDecimal amount;
        boolean paid;

        Fine(String actNumber, String badgeId, String violator, String plateNumber, String pinCode, BigDecimal amount) {
            this.actNumber = actNumber;
            this.badgeId = badgeId;
            this.violator = violator;
            this.plateNumber = plateNumber;
            this.pinCode = pinCode;
            this.amount = amount;
        }
    }

    /** The fines, by act number. */
    private static final Map<String, Fine> FINES = new HashMap<>();

    /** Writes a fine: act number, the policeman's badge, the violator's name, the car's plate, the fine's PIN code and sum. */
    public static void addPoliceFine(WalletServer server, String actNumber, String badgeId, String violator, String plateNumber,
                                     String pinCode, long amount) {
        synchronized (server) {
            FINES.put(actNumber, new Fine(actNumber, badgeId, violator, plateNumber, pinCode, BigDecimal.valueOf(amount)));
        }
    }

    /** Whether the fine with this act number is paid (null for an unknown act). */
    public static Boolean isFinePaid(WalletServer server, String actNumber) {
        synchronized (server) {
            Fine fine = FINES.get(actNumber);
            return fine == null ? null : fine.paid;
        }
    }

    /** InvokeService/GetService, Service/GetService: a service's fee tiers and limits (Result, as ServiceCommissionModel reads them). */
    private static JsonObject serviceCommission(WalletServer.Call call) {
        JsonElement id = call.body.get("ServiceId");
        JsonObject older = id == null || id.isJsonNull() ? null : OlderPayRoutes.commission(id.getAsInt());
        if (older != null) {
            return older;
        }
        if (id != null && !id.isJsonNull() && id.getAsInt() == LoanRepaymentRoutes.LOAN_REPAYMENT) {
            return LoanRepaymentRoutes.commission();
        }
        if (id == null || id.isJsonNull() || (id.getAsInt() != POLICE_FINE && id.getAsInt() != PARKING)) {
            return LegacyTransferRoutes.serviceCommission(call);
        }
        boolean fine = id.getAsInt() == POLICE_FINE;
        JsonObject result = new JsonObject();
        result.addProperty("SERVICE_ID", id.getAsInt());
        // parking takes no fee (ParkingService.pay)
        result.add("COMMISSION", fine ? PoliceFineService.commission() : new JsonArray());
        result.addProperty("MIN_AMOUNT", fine ? PoliceFineService.MIN : ParkingService.MIN);
        result.addProperty("MAX_AMOUNT", fine ? PoliceFineService.MAX : ParkingService.MAX);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    /**
     * Service 61: Check finds the unpaid fines of a car ("Number", the plate) or the one fine of a PIN code ("PinCode")
     * and answers the first as SearchFinePaymentResponseModel reads it, all of them under "Fines"; Payment finds the
     * fine by its act number ("ActNum", else by its PIN code, "PinCode"; the badge "BadgeId" and the name must match when given),
     * checks the PIN, that the amount is the fine's and the balance, takes amount plus fee and marks the fine paid.
     */
    static final class PoliceFineService implements Service {
        static final BigDecimal MIN = new BigDecimal("1000");
        static final BigDecimal MAX = new BigDecimal("1000000");
        /** A fixed fee (CommissionType 1) for every fine. */
        static final BigDecimal FEE = new BigDecimal("100");

        static JsonArray commission() {
            JsonObject model = new JsonObject();
            model.addProperty("RangeFrom", MIN);
            model.addProperty("RangeTo", MAX);
            model.addProperty("CommissionType", 1);
            model.addProperty("CommissionValue", FEE);
            model.addProperty("CommissionCurrency", "AMD");
            JsonArray commission = new JsonArray();
            commission.add(model);
            return commission;
        }

        private static JsonObject model(Fine fine) {
            JsonObject model = new JsonObject();
            model.addProperty("ServiceId", POLICE_FINE);
            model.addProperty("CustomerName", fine.violator);
            model.addProperty("ActNum", fine.actNumber);
            model.addProperty("PinCode", fine.pinCode);
            model.addProperty("VehicleNumber", fine.plateNumber);
            model.addProperty("Number", fine.plateNumber);
            model.addProperty("DebtAmount", fine.amount.toPlainString());
            model.addProperty("DebtAmountRest", fine.amount.toPlainString());
            return model;
        }

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            String plate = param(call, "Number") == null ? "" : param(call, "Number").replace(" ", "").toUpperCase(Locale.ROOT);
            String pinCode = param(call, "PinCode") == null ? "" : param(call, "PinCode").trim();
            JsonArray fines = new JsonArray();
            for (Fine fine : FINES.values()) {
                if (!fine.paid && (pinCode.isEmpty() ? fine.plateNumber.equals(plate) : fine.pinCode.equals(pinCode))) {
                    fines.add(model(fine));
                }
            }
            if (fines.isEmpty()) {
                return WalletServer.reply(ACCOUNT_NOT_FOUND, "No unpaid fines found");
            }
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            fines.get(0).getAsJsonObject().entrySet().forEach(each -> reply.add(each.getKey(), each.getValue()));
            reply.add("Fines", fines);
            reply.add("Commission", commission());
            if (call.body.has("ShowLimits") && call.body.get("ShowLimits").getAsBoolean()) {
                JsonObject range = new JsonObject();
                range.addProperty("MIN_AMOUNT", MIN);
                range.addProperty("MAX_AMOUNT", MAX);
                reply.add("AmountRange", range);
            }
            return reply;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            WalletUser payer = call.session.user;
            JsonObject refusal = refusePayer(payer, call);
            if (refusal != null) {
                return refusal;
            }
            // the payment form names the fine by its PIN code ("PinCode"), as the check answered it
            JsonObject found = param(call, "ActNum") == null && param(call, "PinCode") != null ? check(server, call) : null;
            String act = found == null ? param(call, "ActNum") : found.has("ActNum") ? found.get("ActNum").getAsString() : null;
            Fine fine = act == null ? null : FINES.get(act.trim());
            String badge = param(call, "BadgeId");
            String name = param(call, "CustomerName");
            if (fine == null || (badge != null && !badge.trim().equals(fine.badgeId))) {
                return WalletServer.reply(ACCOUNT_NOT_FOUND, "No fine with this act number and badge number");
            }
            if (name != null && !name.trim().equalsIgnoreCase(fine.violator)) {
                return WalletServer.reply(NAME_MISMATCH, "The name does not match the fine's violator");
            }
            if (fine.paid) {
                return WalletServer.reply(FINE_PAID, "The fine is already paid");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(param(call, "Amount"));
            } catch (NumberFormatException | NullPointerException e) {
                return WalletServer.reply(WRONG_AMOUNT, "The amount is not valid");
            }
            if (amount.compareTo(fine.amount) != 0) {
                return WalletServer.reply(WRONG_AMOUNT, "The amount must be the fine's " + fine.amount + " AMD");
            }
            if (payer.balance.compareTo(amount.add(FEE)) < 0) {
                return WalletServer.reply(NOT_ENOUGH_MONEY, "Not enough money in the wallet");
            }
            payer.balance = payer.balance.subtract(amount.add(FEE));
            fine.paid = true;
            String transactionId = String.valueOf(NEXT_TRANSACTION.getAndIncrement());
            record(payer, transactionId, POLICE_FINE, "Traffic police fine", fine.actNumber, fine.amount, FEE, false);
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("TransactionId", transactionId);
            reply.addProperty("Amount", fine.amount.toPlainString());
            reply.addProperty("Commission", FEE.toPlainString());
            WalletServer.addBalance(reply, payer);
            return reply;
        }
    }

    // ---- city parking

    /** Until when each car (by plate number) has paid parking. */
    private static final Map<String, LocalDateTime> PARKED_UNTIL = new HashMap<>();

    /** Until when the car with this plate has paid parking (null if never paid). */
    public static LocalDateTime parkedUntil(WalletServer server, String plateNumber) {
        synchronized (server) {
            return PARKED_UNTIL.get(plateNumber);
        }
    }

    /**
     * Service 229: parking by the car's plate ("CustomerId", e.g. 35OS512). The zones and their tariffs (hours for a
     * price) are {@link #ZONES}. Check answers the tariffs (and, with a tariff's "Id", its price as "Amount"); Payment (with
     * the tariff's "Id") checks the PIN, the source, the plate, that the amount is the tariff's price and the balance, takes
     * the price and extends the car's paid parking by the tariff's hours.
     */
    static final class ParkingService implements Service {
        /** Zone id, zone name, then per tariff: internal id, title, hours, price in AMD. */
        static final String[][][] ZONES = {
                {{"1", "Center"}, {"1-1", "1 hour - 200 AMD", "1", "200"}, {"1-3", "3 hours - 500 AMD", "3", "500"}, {"1-24", "1 day - 1,000 AMD", "24", "1000"}},
                {{"2", "Outside the center"}, {"2-1", "1 hour - 100 AMD", "1", "100"}, {"2-24", "1 day - 500 AMD", "24", "500"}},
        };
        static final BigDecimal MIN = new BigDecimal("100");
        static final BigDecimal MAX = new BigDecimal("1000");

        /** The car's plate in the form the police write (two digits, two letters, three digits), or null. */
        private static String plate(WalletServer.Call call) {
            String plate = param(call, "CustomerId") == null ? "" : param(call, "CustomerId").replace(" ", "").toUpperCase(Locale.ROOT);
            return plate.matches("\\d{2}[A-Z]{2}\\d{3}") ? plate : null;
        }

        /** The tariff with this internal id (its title, hours and price), or null. */
        private static String[] tariff(String id) {
            for (String[][] zone : ZONES) {
                for (int i = 1; i < zone.length; i++) {
                    if (zone[i][0].equals(id)) {
                        return zone[i];
                    }
                }
            }
            return null;
        }

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            String plate = plate(call);
            if (plate == null) {
                return WalletServer.reply(WRONG_PLATE, "The plate number is not valid");
            }
            String id = param(call, "Id");
            if (id != null && tariff(id) == null) {
                return WalletServer.reply(UNKNOWN_SERVICE, "No such parking tariff");
            }
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("ServiceId", PARKING);
            reply.addProperty("CustomerId", plate);
            reply.addProperty("Updated", false);
            if (PARKED_UNTIL.containsKey(plate)) {
                reply.addProperty("DebtDate", PARKED_UNTIL.get(plate).format(CREATED));
            }
            if (id != null) {
                reply.addProperty("Amount", tariff(id)[3]);
            }
            JsonArray zones = new JsonArray();
            for (String[][] zone : ZONES) {
                JsonObject model = new JsonObject();
                model.addProperty("Id", zone[0][0]);
                model.addProperty("Name", zone[0][1]);
                JsonArray tariffs = new JsonArray();
                for (int i = 1; i < zone.length; i++) {
                    JsonObject tariff = new JsonObject();
                    tariff.addProperty("InternalID", zone[i][0]);
                    // the form's zone chooser lists hourly tariffs by partner id 2, daily ones by 3
                    tariff.addProperty("PartnerTariffsID", Integer.parseInt(zone[i][2]) < 24 ? 2 : 3);
                    tariff.addProperty("Title", zone[i][1]);
                    tariff.addProperty("PricePerUnit", zone[i][3]);
                    tariff.addProperty("PriceForElectricCars", "0");
                    tariffs.add(tariff);
                }
                model.add("ParkingTariffs", tariffs);
                zones.add(model);
            }
            JsonObject tariffs = new JsonObject();
            tariffs.add("Zones", zones);
            reply.add("Tariffs", tariffs);
            reply.add("Commission", new JsonArray());
            JsonObject range = new JsonObject();
            range.addProperty("MIN_AMOUNT", MIN);
            range.addProperty("MAX_AMOUNT", MAX);
            reply.add("AmountRange", range);
            return reply;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            WalletUser payer = call.session.user;
            JsonObject refusal = refusePayer(payer, call);
            if (refusal != null) {
                return refusal;
            }
            String plate = plate(call);
            if (plate == null) {
                return WalletServer.reply(WRONG_PLATE, "The plate number is not valid");
            }
            String[] tariff = tariff(param(call, "Id"));
            if (tariff == null) {
                return WalletServer.reply(UNKNOWN_SERVICE, "No such parking tariff");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(param(call, "Amount"));
            } catch (NumberFormatException | NullPointerException e) {
                return WalletServer.reply(WRONG_AMOUNT, "The amount is not valid");
            }
            BigDecimal price = new BigDecimal(tariff[3]);
            if (amount.compareTo(price) != 0) {
                return WalletServer.reply(WRONG_AMOUNT, "The amount must be the tariff's " + price + " AMD");
            }
            if (payer.balance.compareTo(price) < 0) {
                return WalletServer.reply(NOT_ENOUGH_MONEY, "Not enough money in the wallet");
            }
            payer.balance = payer.balance.subtract(price);
            LocalDateTime now = LocalDateTime.now().withNano(0);
            LocalDateTime from = PARKED_UNTIL.getOrDefault(plate, now).isAfter(now) ? PARKED_UNTIL.get(plate) : now;
            PARKED_UNTIL.put(plate, from.plusHours(Long.parseLong(tariff[2])));
            String transactionId = String.valueOf(NEXT_TRANSACTION.getAndIncrement());
            record(payer, transactionId, PARKING, "Parking: " + tariff[1], plate, price, BigDecimal.ZERO, false);
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("TransactionId", transactionId);
            reply.addProperty("Amount", price.toPlainString());
            reply.addProperty("Commission", "0");
            WalletServer.addBalance(reply, payer);
            return reply;
        }
    }
}
