// Stand-in for the wallet's server, which is not part of this project: the backend that
// CommonLibrary.appBaseUrl (library layer, Retrofit IdramApi) and Helper.getBaseUrl() (legacy layer,
// Apache HttpClient managers) name. A small HTTP server on 127.0.0.1 (the JDK's HttpServer) that keeps
// its data in memory and does the work each call asks for: a login checks the password, a PIN check
// checks the PIN, and so on. The system property "wallet.server.url" points the app at it (read in
// IdramApp and Helper); without it the app keeps its own URLs.
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every call is answered with HTTP 200 and the JSON the app's response models read: "OpCode" (0 is
 * success), "OpDesc", and the payload either under "Result" (IdramResponseModel) or at the top level
 * (LoginResponseModel, AuthToken, UserAccount, UserBalanceInfo). An unknown path gets 404.
 * <p>
 * Request bodies come as plain JSON before sign-in and, once the app holds a session token
 * ("key-iv"), encrypted with the app's own CryptLib; the session is named by the "_SessionId_" header.
 */
public class WalletServer {

    /** The system property that points the app at a server (IdramApp, Helper). */
    public static final String URL_PROPERTY = "wallet.server.url";

    // OpCodes the app's view models and ApiClient tell apart.
    static final int OK = 0;
    static final int ERROR = 1;
    private static final int WRONG_PASSWORD = 3;
    private static final int NOT_REGISTERED = 18;
    private static final int SESSION_EXPIRED = 33;
    private static final int WRONG_SMS_CODE = 47;
    /** The key of a reply that carries a PDF document (pdf) rather than JSON. */
    private static final String PDF = "_pdf";

    interface Route {
        /** The reply: an object for nearly every call; the cashback host's lists come bare; a string is an HTML page. */
        JsonElement handle(Call call);
    }

    /** One request as the handlers see it: its (decrypted) body and the session it names. */
    static final class Call {
        final JsonObject body;
        final Session session;
        /** The "device_id" header: the device the call comes from. */
        final String deviceId;

        Call(JsonObject body, Session session, String deviceId) {
            this.body = body;
            this.session = session;
            this.deviceId = deviceId;
        }

        /** The first of the given keys that the body holds, as text (the layers name some fields differently). */
        String string(String... keys) {
            for (String key : keys) {
                JsonElement value = body.get(key);
                if (value != null && !value.isJsonNull()) {
                    return value.getAsString();
                }
            }
            return null;
        }
    }

    static final class Session {
        final String id;
        final String key;
        final String iv;
        final WalletUser user;
        boolean open = true;

        Session(String id, String key, String iv, WalletUser user) {
            this.id = id;
            this.key = key;
            this.iv = iv;
            this.user = user;
        }

        /** The token the app stores: key and IV joined by "-", as BaseRepo and ApiManager split it. */
        String token() {
            return key + "-" + iv;
        }
    }

    /** Paths (asked under "/api/", a few at the root): the library layer's values in api_path.json and the legacy layer's paths. */
    private final Map<String, Route> routes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** Users by the digits of their phone number. */
    private final Map<String, WalletUser> users = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final JsonObject config = new JsonObject();
    private final SecureRandom random = new SecureRandom();
    private long nextAccountId = 1000001;
    private HttpServer server;
    private ExecutorService executor;
    private String url;
    /** The "Lang" header of the last call to each path. */
    private final Map<String, String> lastLanguages = new HashMap<>();

    public WalletServer() {
        config.addProperty("MinAmountLimit", "3000");
        config.addProperty("AmountForRateMessage", "50,000,000 AMD");
        config.add("UnsupportedVersions", new JsonArray());
        config.addProperty("MinSupportedVersion", "1.0.0");
        config.addProperty("IsFingerprintProEnabled", false);
        config.addProperty("IsIdpayEnabled", true);
        // the features whose jobs the app offers: loans, the Rocket Line, the credit line, the prize draw, round-up donations, the family
        config.addProperty("IsRocketLoanEnabled", true);
        config.addProperty("IsRocketLineEnabled", true);
        config.addProperty("IsCreditLineEnabled", true);
        config.addProperty("IsCarDrawEnabled", true);
        config.addProperty("Is1DramOn", true);
        config.addProperty("DisplayFamilyMambers", true);

        routes.put("CommonConfig/ApplicationConfiguration", this::applicationConfiguration);
        routes.put("Authorization/PreSignUp", this::preSignUp);
        routes.put("UserAccount/PreSignUp", this::preSignUp);
        routes.put("Authorization/Login", this::login);
        routes.put("UserAccount/Login", this::login);
        routes.put("Authorization/SignUp", this::signUp);
        routes.put("UserAccount/SignUp", this::signUp);
        routes.put("Authorization/SignUpConfirm", signedIn(this::signUpConfirm));
        routes.put("UserAccount/SignUpConfirm", signedIn(this::signUpConfirm));
        routes.put("UserAccount/PinConfirm", signedIn(this::pinConfirm));
        routes.put("UserAccount/UserData", signedIn(this::userData));
        routes.put("UserAccount/GetBalance", signedIn(this::getBalance));
        routes.put("UserAccount/Logout", this::logout);
        // the calls of the other jobs, each group in its own file
        PaymentRoutes.register(this);
        BankingRoutes.register(this);
        HomeRoutes.register(this);
        LegacyRoutes.register(this);
        OlderPayRoutes.register(this);
        CarInsuranceRoutes.register(this);
        OlderTaxRoutes.register(this);
        LoanRepaymentRoutes.register(this);
        LegacyTransferRoutes.register(this);
        AccountRoutes.register(this);
        HistoryRoutes.register(this);
        RatesRoutes.register(this);
        ProfileRoutes.register(this);
        StoriesRoutes.register(this);
        GroupsRoutes.register(this);
        FamilyRoutes.register(this);
        AuthRoutes.register(this);
        QrRoutes.register(this);
        LoanRoutes.register(this);
        LegacyBankRoutes.register(this);
        PersonalRoutes.register(this);
        PartnersRoutes.register(this);
        RemittanceRoutes.register(this);
        FeesRoutes.register(this);
        BankClientRoutes.register(this);
        StatementRoutes.register(this);
    }

    /** Answers calls to this path (under "/api/"; case does not matter). */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    public synchronized String start() {
        return start(0);
    }

    /** Binds 127.0.0.1 on the port (0 picks a free one) and returns the base URL, e.g. "http://127.0.0.1:40123". */
    public synchronized String start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "wallet-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        return url;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String getUrl() {
        return url;
    }

    /** Seeds a registered, verified user; a null PIN leaves the PIN to be created in the app. */
    public synchronized WalletUser addUser(String phone, String password, String pin, long balance) {
        WalletUser user = new WalletUser(nextAccountId++, phone, password, pin, BigDecimal.valueOf(balance), true);
        users.put(phoneKey(phone), user);
        return user;
    }

    public synchronized WalletUser getUser(String phone) {
        return users.get(phoneKey(phone));
    }

    /** Moves the user to a new phone number (a confirmed number change). */
    synchronized void changePhone(WalletUser user, String phone) {
        users.remove(phoneKey(user.phone));
        user.phone = phone;
        users.put(phoneKey(phone), user);
    }

    /** Every user the server knows. */
    public synchronized List<WalletUser> getUsers() {
        return new ArrayList<>(users.values());
    }

    /** The user with this wallet (account) id, or null. */
    public synchronized WalletUser getUserByAccountId(long accountId) {
        return users.values().stream().filter(user -> user.accountId == accountId).findFirst().orElse(null);
    }

    /** The code last sent by SMS to this phone on sign-up (null if none is pending). */
    public synchronized String getSmsCode(String phone) {
        WalletUser user = users.get(phoneKey(phone));
        return user == null ? null : user.smsCode;
    }

    /** The "Lang" header of the last call to this path (e.g. "CommonConfig/ApplicationConfiguration"): the language the app asked its texts in. */
    public synchronized String getLastLanguage(String path) {
        return lastLanguages.get(path);
    }

    /** The application configuration the server hands out; tests may change it. */
    public JsonObject getConfig() {
        return config;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // most calls come under "/api/"; a few (the stories) are asked at the host's root
            String path = exchange.getRequestURI().getPath().replaceFirst("^/(api/)?", "").replaceAll("/+$", "");
            Route route = routes.get(path);
            if (route == null) {
                send(exchange, 404, message("No resource at " + path));
                return;
            }
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement reply;
            synchronized (this) {
                // the cashback host is told the language in Accept-Language
                lastLanguages.put(path, exchange.getRequestHeaders().getFirst(exchange.getRequestHeaders().containsKey("Lang") ? "Lang" : "Accept-Language"));
                Session session = sessions.get(exchange.getRequestHeaders().getFirst("_SessionId_"));
                JsonObject body = body(raw, exchange.getRequestURI().getRawQuery(), session);
                reply = body == null ? reply(SESSION_EXPIRED, "The session is not valid") : route.handle(new Call(body, session, exchange.getRequestHeaders().getFirst("device_id")));
            }
            if (reply.isJsonObject() && reply.getAsJsonObject().has(PDF)) {
                send(exchange, 200, "application/pdf", Base64.getDecoder().decode(reply.getAsJsonObject().get(PDF).getAsString()));
                return;
            }
            if (reply.isJsonPrimitive()) {
                // a bare string is a page the app shows in a WebView (the receipt)
                send(exchange, 200, reply.getAsString(), "text/html; charset=utf-8");
            } else {
                send(exchange, 200, reply.toString());
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            send(exchange, 400, message("The request could not be read: " + e.getMessage()));
        } catch (RuntimeException e) {
            send(exchange, 500, message(e.toString()));
        } finally {
            exchange.close();
        }
    }

    /**
     * The query parameters and the body's fields as one object. A body that is not plain JSON is
     * cipher text of the session's key and IV; null when it cannot be read with them.
     */
    private JsonObject body(String raw, String query, Session session) {
        JsonObject body = new JsonObject();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                body.addProperty(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String text = raw.trim();
        if (text.isEmpty()) {
            return body;
        }
        char first = text.charAt(0);
        if (first != '{' && first != '[' && first != '"') {
            text = session == null ? null : decrypt(text, session);
            if (text == null) {
                return null;
            }
        }
        JsonElement parsed = JsonParser.parseString(text);
        if (parsed.isJsonObject()) {
            parsed.getAsJsonObject().entrySet().forEach(entry -> body.add(entry.getKey(), entry.getValue()));
        }
        return body;
    }

    private static String decrypt(String text, Session session) {
        try {
            return new am.idram.library.util.CryptLib().decrypt(text, session.key, session.iv);
        } catch (Exception e) {
            return null;
        }
    }

    Route signedIn(Route route) {
        return call -> call.session == null || !call.session.open
                ? reply(SESSION_EXPIRED, "The session has expired")
                : route.handle(call);
    }

    private JsonObject applicationConfiguration(Call call) {
        JsonObject reply = reply(OK, "");
        reply.add("Result", config.deepCopy());
        return reply;
    }

    /** 0 when the number is registered (the app asks for the password), 18 when not (it opens sign-up). */
    private JsonObject preSignUp(Call call) {
        String phone = call.string("u");
        if (isBlank(phone)) {
            return reply(ERROR, "The phone number is missing");
        }
        return users.containsKey(phoneKey(phone))
                ? reply(OK, "")
                : reply(NOT_REGISTERED, "The phone number is not registered");
    }

    private JsonObject login(Call call) {
        WalletUser user = users.get(phoneKey(call.string("u")));
        if (user == null) {
            return reply(NOT_REGISTERED, "The phone number is not registered");
        }
        if (!Objects.equals(user.password, call.string("p"))) {
            return reply(WRONG_PASSWORD, "Wrong password");
        }
        JsonObject unrecognized = AuthRoutes.checkDevice(user, call.deviceId);
        if (unrecognized != null) {
            return unrecognized;
        }
        Session session = openSession(user);
        JsonObject reply = reply(OK, "");
        reply.addProperty("AccountId", user.accountId);
        reply.addProperty("Token", session.token());
        reply.addProperty("SessionId", session.id);
        reply.addProperty("HasPin", user.pin != null);
        return reply;
    }

    /**
     * Registers the number (unverified, no PIN, zero balance), sends a 4-digit code by SMS and opens
     * a session. Sent again for a number not yet confirmed, it sends a new code (the app's "resend").
     */
    private JsonObject signUp(Call call) {
        String phone = call.string("u");
        String password = call.string("p");
        if (isBlank(phone) || isBlank(password)) {
            return reply(ERROR, "The phone number and the password are required");
        }
        WalletUser user = users.get(phoneKey(phone));
        if (user != null && user.verified) {
            return reply(ERROR, "The phone number is already registered");
        }
        if (user == null) {
            user = new WalletUser(nextAccountId++, phone, password, null, BigDecimal.ZERO, false);
            users.put(phoneKey(phone), user);
        }
        user.password = password;
        user.smsCode = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        Session session = openSession(user);
        JsonObject reply = reply(OK, "");
        reply.addProperty("Token", session.token());
        reply.addProperty("SessionId", session.id);
        return reply;
    }

    /** Confirms the phone with the SMS code ("smscode" from the library layer, "Code" from the legacy one). */
    private JsonObject signUpConfirm(Call call) {
        WalletUser user = call.session.user;
        if (user.smsCode == null || !user.smsCode.equals(call.string("smscode", "Code"))) {
            return reply(WRONG_SMS_CODE, "Wrong verification code");
        }
        user.verified = true;
        user.smsCode = null;
        return reply(OK, "");
    }

    /** Creates the PIN when the user has none yet; otherwise checks it. */
    private JsonObject pinConfirm(Call call) {
        WalletUser user = call.session.user;
        String pin = call.string("pincode");
        if (isBlank(pin)) {
            return reply(ERROR, "The PIN code is missing");
        }
        if (user.pin == null) {
            user.pin = pin;
        } else if (!user.pin.equals(pin)) {
            return reply(ERROR, "Wrong PIN code");
        }
        return reply(OK, "");
    }

    private JsonObject userData(Call call) {
        WalletUser user = call.session.user;
        JsonObject reply = reply(OK, "");
        reply.addProperty("AccountId", String.valueOf(user.accountId));
        reply.addProperty("Phone", user.phone);
        reply.addProperty("FirstName", user.firstName);
        reply.addProperty("LastName", user.lastName);
        reply.addProperty("FirstNameEN", user.firstName);
        reply.addProperty("LastNameEN", user.lastName);
        reply.addProperty("NickName", user.nickName);
        reply.addProperty("Email", user.email);
        reply.addProperty("Passport", user.passport);
        reply.addProperty("HasPin", user.pin != null);
        reply.addProperty("Verified", user.verified ? 1 : 0);
        reply.addProperty("Status", user.status);
        reply.addProperty("IsBankClient", BankingRoutes.isBankClient(user));
        reply.addProperty("IsArmenianCitizen", true);
        reply.addProperty("UsePaymentLimit", false);
        reply.addProperty("IsIdentificationBlocked", false);
        reply.addProperty("IsBankResident", false);
        reply.addProperty("SetBankProduct", true);
        reply.addProperty("EmailNotify", false);
        addBalance(reply, user);
        ProfileRoutes.addChoices(reply, user, url);
        // Unset fields are left out rather than sent as null (the legacy Helper.getAccount would read "null").
        reply.entrySet().removeIf(entry -> entry.getValue().isJsonNull());
        return reply;
    }

    private JsonObject getBalance(Call call) {
        JsonObject reply = reply(OK, "");
        addBalance(reply, call.session.user);
        return reply;
    }

    /** Ends the session the call names; ending one that is already gone succeeds too. */
    private JsonObject logout(Call call) {
        if (call.session != null) {
            call.session.open = false;
        }
        JsonObject reply = reply(OK, "");
        reply.addProperty("Result", 0);
        return reply;
    }

    Session openSession(WalletUser user) {
        Session session = new Session(UUID.randomUUID().toString(), randomText(32), randomText(16), user);
        sessions.put(session.id, session);
        return session;
    }

    private String randomText(int length) {
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            text.append(letters.charAt(random.nextInt(letters.length())));
        }
        return text.toString();
    }

    static void addBalance(JsonObject reply, WalletUser user) {
        BigDecimal balance = user.balance.setScale(2, RoundingMode.HALF_UP);
        reply.addProperty("Balance", balance.toPlainString());
        reply.addProperty("StrBalance", String.format(Locale.US, "%,.2f", balance));
    }

    static JsonObject reply(int opCode, String opDesc) {
        JsonObject reply = new JsonObject();
        reply.addProperty("OpCode", opCode);
        reply.addProperty("OpDesc", opDesc);
        return reply;
    }

    /** A phone number is known by its digits, so "+374 99 123456" and "37499123456" are one user. */
    static String phoneKey(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("Message", text);
        return message.toString();
    }

    /** A reply that is a PDF document (a statement): handle() sends its bytes as they are. */
    static JsonObject pdf(byte[] document) {
        JsonObject reply = new JsonObject();
        reply.addProperty(PDF, Base64.getEncoder().encodeToString(document));
        return reply;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, json, "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int status, String json, String contentType) throws IOException {
        send(exchange, status, contentType, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
