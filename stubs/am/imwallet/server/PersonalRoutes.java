// Part of the stand-in for the wallet's server (see WalletServer): the legacy profile screens' calls (e-mail, mobile number, profile data, device registration) and the receipt (an HTML page).
// The codes "sent" by e-mail or SMS, the profile photos, the numbers changed and the devices registered are kept in
// memory here, per user; tests read a sent code and what is registered through the static methods.
package am.imwallet.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class PersonalRoutes {

    /** The OpCode of a wrong confirmation code (as WalletServer answers a wrong sign-up code). */
    private static final int WRONG_CODE = 47;
    /** The OpCode of the other refusals of the e-mail and number changes: the legacy screens show nothing for 1 (ERROR). */
    private static final int REFUSED = 2;
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A pending change: the new e-mail address or phone number and the code sent for it. */
    private static final class Pending {
        final String value;
        final String code;

        Pending(String value, String code) {
            this.value = value;
            this.code = code;
        }
    }

    private static final Map<WalletUser, Pending> EMAIL_CHANGES = new HashMap<>();
    private static final Map<WalletUser, Pending> PHONE_CHANGES = new HashMap<>();
    /** Profile photos, base64 as the app sends them. */
    private static final Map<WalletUser, String> PHOTOS = new HashMap<>();
    /** The push device ids registered for each user; a device belongs to one user at a time. */
    private static final Map<WalletUser, Set<String>> DEVICES = new HashMap<>();

    private PersonalRoutes() {
    }

    static void register(WalletServer server) {
        server.route("UserAccount/ChangeEmailCode", server.signedIn(PersonalRoutes::changeEmail));
        server.route("UserAccount/ConfirmChangeEmailCode", server.signedIn(PersonalRoutes::confirmEmail));
        server.route("UserAccount/ChangeEmail", server.signedIn(PersonalRoutes::changeEmail));
        server.route("UserAccount/ConfirmChangeEmail", server.signedIn(PersonalRoutes::confirmEmail));
        server.route("UserAccount/ChangeMobileNumber", server.signedIn(call -> changeNumber(server, call)));
        server.route("UserAccount/ConfirmMobileNumber", server.signedIn(call -> confirmNumber(server, call)));
        server.route("UserAccount/GetProfileImg", server.signedIn(PersonalRoutes::getPhoto));
        server.route("UserAccount/UpdateProfileImg", server.signedIn(PersonalRoutes::updatePhoto));
        server.route("UserAccount/AddDeviceId", server.signedIn(PersonalRoutes::addDevice));
        server.route("UserAccount/RemoveDeviceId", server.signedIn(PersonalRoutes::removeDevice));
        server.route("History/GetTransactionCheque", server.signedIn(PersonalRoutes::cheque));
    }

    /** The code last sent to this user for an e-mail change, or null when none is pending. */
    public static synchronized String emailCode(WalletUser user) {
        Pending pending = EMAIL_CHANGES.get(user);
        return pending == null ? null : pending.code;
    }

    /** The code last sent by SMS to the new number of this user's pending number change, or null. */
    public static synchronized String phoneCode(WalletUser user) {
        Pending pending = PHONE_CHANGES.get(user);
        return pending == null ? null : pending.code;
    }

    /** The user's profile photo (base64), or null. */
    public static synchronized String photo(WalletUser user) {
        return PHOTOS.get(user);
    }

    /** The push device ids registered for this user. */
    public static synchronized Set<String> devices(WalletUser user) {
        return new LinkedHashSet<>(DEVICES.getOrDefault(user, Set.of()));
    }

    /** Sends a code to a valid new address (the library layer's ChangeEmail, the legacy ChangeEmailCode). */
    private static JsonObject changeEmail(WalletServer.Call call) {
        String email = call.string("email", "Email");
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            return WalletServer.reply(REFUSED, "The e-mail address is not valid");
        }
        synchronized (PersonalRoutes.class) {
            EMAIL_CHANGES.put(call.session.user, new Pending(email.trim(), newCode()));
        }
        return WalletServer.reply(WalletServer.OK, "");
    }

    /** Stores the address when the code is the one sent for it; UserData shows it from then on. */
    private static JsonObject confirmEmail(WalletServer.Call call) {
        WalletUser user = call.session.user;
        String email = call.string("email", "Email");
        synchronized (PersonalRoutes.class) {
            Pending pending = EMAIL_CHANGES.get(user);
            if (pending == null || email == null || !pending.value.equalsIgnoreCase(email.trim())) {
                return WalletServer.reply(REFUSED, "No code was sent to this e-mail address");
            }
            if (!pending.code.equals(call.string("code", "Code"))) {
                return WalletServer.reply(WRONG_CODE, "Wrong verification code");
            }
            EMAIL_CHANGES.remove(user);
        }
        user.email = email.trim();
        return WalletServer.reply(WalletServer.OK, "");
    }

    /** Checks the PIN and that no other wallet has the number, then sends a code to the new number. */
    private static JsonObject changeNumber(WalletServer server, WalletServer.Call call) {
        WalletUser user = call.session.user;
        String number = call.string("newmobnumber");
        if (user.pin == null || !user.pin.equals(call.string("pin"))) {
            return WalletServer.reply(REFUSED, "Wrong PIN code");
        }
        if (WalletServer.isBlank(number) || WalletServer.phoneKey(number).length() < 8) {
            return WalletServer.reply(REFUSED, "The phone number is not valid");
        }
        WalletUser owner = server.getUser(number);
        synchronized (PersonalRoutes.class) {
            if (owner != null && owner != user) {
                return WalletServer.reply(REFUSED, "The phone number is used by another wallet");
            }
            PHONE_CHANGES.put(user, new Pending(number.trim(), newCode()));
        }
        return WalletServer.reply(WalletServer.OK, "");
    }

    /** Changes the number when the SMS code is the one sent to it. */
    private static JsonObject confirmNumber(WalletServer server, WalletServer.Call call) {
        WalletUser user = call.session.user;
        Pending pending;
        synchronized (PersonalRoutes.class) {
            pending = PHONE_CHANGES.get(user);
            if (pending == null) {
                return WalletServer.reply(REFUSED, "No number change is pending");
            }
            if (!pending.code.equals(call.string("smscode"))) {
                return WalletServer.reply(WRONG_CODE, "Wrong verification code");
            }
            PHONE_CHANGES.remove(user);
        }
        server.changePhone(user, pending.value);
        return WalletServer.reply(WalletServer.OK, "");
    }

    /** The photo under "Image" ("" when the user has none, so the app shows its default). */
    private static JsonObject getPhoto(WalletServer.Call call) {
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        String photo = photo(call.session.user);
        reply.addProperty("Image", photo == null ? "" : photo);
        return reply;
    }

    /** Stores the photo, which must be a base64 PNG or JPEG image. */
    private static JsonObject updatePhoto(WalletServer.Call call) {
        String image = call.string("Image");
        byte[] bytes;
        try {
            bytes = image == null ? new byte[0] : Base64.getMimeDecoder().decode(image);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        boolean png = bytes.length > 8 && (bytes[0] & 0xFF) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        boolean jpeg = bytes.length > 3 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8;
        if (!png && !jpeg) {
            return WalletServer.reply(WalletServer.ERROR, "The image is not valid");
        }
        synchronized (PersonalRoutes.class) {
            PHOTOS.put(call.session.user, image);
        }
        return WalletServer.reply(WalletServer.OK, "");
    }

    /** Registers the device for the user's pushes (taking it from any other user it was registered for). */
    private static JsonObject addDevice(WalletServer.Call call) {
        String device = call.string("DeviceId");
        if (WalletServer.isBlank(device)) {
            return WalletServer.reply(WalletServer.ERROR, "The device id is missing");
        }
        synchronized (PersonalRoutes.class) {
            DEVICES.values().forEach(devices -> devices.remove(device));
            DEVICES.computeIfAbsent(call.session.user, user -> new LinkedHashSet<>()).add(device);
        }
        return WalletServer.reply(WalletServer.OK, "");
    }

    private static JsonObject removeDevice(WalletServer.Call call) {
        String device = call.string("DeviceId");
        synchronized (PersonalRoutes.class) {
            Set<String> devices = DEVICES.get(call.session.user);
            if (device == null || devices == null || !devices.remove(device)) {
                return WalletServer.reply(WalletServer.ERROR, "The device is not registered");
            }
        }
        return WalletServer.reply(WalletServer.OK, "");
    }

    /**
     * The receipt of one of the user's own operations (TransactionId in the query) as the page the app's WebView shows,
     * built from the operation that WalletUser.history recorded; an id that is not the user's gets a page saying so.
     */
    private static JsonElement cheque(WalletServer.Call call) {
        WalletUser user = call.session.user;
        String id = call.string("TransactionId");
        JsonObject operation = user.history.stream()
                .filter(item -> item.get("TransactionId").getAsString().equals(id))
                .findFirst().orElse(null);
        if (operation == null) {
            return page("Receipt", "<p>No such transaction</p>");
        }
        boolean incoming = operation.has("Incoming") && operation.get("Incoming").getAsBoolean();
        BigDecimal amount = new BigDecimal(operation.get("Amount").getAsString());
        BigDecimal commission = operation.has("Commission") ? new BigDecimal(operation.get("Commission").getAsString()) : BigDecimal.ZERO;
        Map<String, String> rows = new LinkedHashMap<>();
        rows.put("Transaction", id);
        rows.put("Date", operation.get("Date").getAsString());
        rows.put("Service", text(operation, "ServiceName"));
        rows.put("Payer", incoming ? text(operation, "Account") : String.valueOf(user.accountId));
        rows.put("Recipient", incoming ? String.valueOf(user.accountId) : text(operation, "Account"));
        rows.put("Amount", money(amount) + " AMD");
        rows.put("Commission", money(commission) + " AMD");
        // the payer pays the fee on top of the amount
        rows.put("Total", money(incoming ? amount : amount.add(commission)) + " AMD");
        StringBuilder table = new StringBuilder("<table>");
        rows.forEach((name, value) -> table.append("<tr><th>").append(escape(name)).append("</th><td>")
                .append(escape(value)).append("</td></tr>"));
        return page("Receipt", table.append("</table>").toString());
    }

    /** An HTML page (WalletServer sends a bare string as text/html). */
    private static JsonPrimitive page(String title, String body) {
        return new JsonPrimitive("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h3>" + escape(title) + "</h3>" + body + "</body></html>");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static String money(BigDecimal amount) {
        return String.format(Locale.US, "%,.2f", amount);
    }

    private static String newCode() {
        return String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
    }
}
