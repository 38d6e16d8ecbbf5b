// Part of the stand-in for the wallet's server (see WalletServer): the sign-in extras: device confirmation, PIN recovery.
package am.imwallet.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class AuthRoutes {

    // OpCodes the app's AuthorizationViewModel tells apart for these calls.
    /** The login's answer for a device the account does not trust yet (AuthorizationViewModel.login). */
    static final int UNRECOGNIZED_DEVICE = 255;
    private static final int WRONG_DEVICE_CODE = 52;
    private static final int WRONG_SMS_CODE = 47;

    /** The channels a device code goes by, as the login's "Phone" and "Email" name them. */
    public static final int BY_SMS = 1;
    public static final int BY_EMAIL = 2;

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The devices each account trusts (by the "device_id" header); the first device an account signs in on is trusted. */
    private static final Map<WalletUser, Set<String>> TRUSTED = new WeakHashMap<>();
    /** The device waiting for confirmation after a login from it, per account, and the code last sent for it. */
    private static final Map<WalletUser, PendingDevice> PENDING = new WeakHashMap<>();
    /** The push ids (UserAccount/AddDeviceId) each account receives notifications on. */
    private static final Map<WalletUser, Set<String>> PUSH_IDS = new WeakHashMap<>();

    private static final class PendingDevice {
        final String deviceId;
        int channel;
        String code;

        PendingDevice(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    private AuthRoutes() {
    }

    static void register(WalletServer server) {
        // Sent before sign-in (the login refused the device), as plain JSON naming the account.
        server.route("Authorization/SendFingerPrintOtp", call -> sendDeviceCode(server, call));
        server.route("Authorization/DeviceConfirm", call -> confirmDevice(server, call));
        server.route("UserAccount/PinReset", server.signedIn(AuthRoutes::pinReset));
        server.route("UserAccount/PinResetConfirm", server.signedIn(AuthRoutes::pinResetConfirm));
        server.route("UserAccount/AddDeviceId", server.signedIn(call -> pushId(call, true)));
        server.route("UserAccount/RemoveDeviceId", server.signedIn(call -> pushId(call, false)));
    }

    /** Makes the account trust this device, as if it had signed in on it before (test seeding). */
    public static synchronized void trustDevice(WalletUser user, String deviceId) {
        TRUSTED.computeIfAbsent(user, key -> new HashSet<>()).add(deviceId);
    }

    public static synchronized boolean trusts(WalletUser user, String deviceId) {
        Set<String> devices = TRUSTED.get(user);
        return devices != null && devices.contains(deviceId);
    }

    /** The code last sent to confirm a new device of this account (by SMS or e-mail), or null. */
    public static synchronized String getDeviceCode(WalletUser user) {
        PendingDevice pending = PENDING.get(user);
        return pending == null ? null : pending.code;
    }

    /** The channel the last device code went by (BY_SMS, BY_EMAIL), or 0. */
    public static synchronized int getDeviceCodeChannel(WalletUser user) {
        PendingDevice pending = PENDING.get(user);
        return pending == null || pending.code == null ? 0 : pending.channel;
    }

    /**
     * For WalletServer.login once the password is right: null when the account trusts the device (an account that
     * trusts none yet trusts the first one it signs in on; a call naming no device is not checked), otherwise the
     * login's refusal, which names the account and the channels a confirmation code can go by.
     */
    static synchronized JsonObject checkDevice(WalletUser user, String deviceId) {
        if (WalletServer.isBlank(deviceId)) {
            return null;
        }
        Set<String> devices = TRUSTED.computeIfAbsent(user, key -> new HashSet<>());
        if (devices.isEmpty() || devices.contains(deviceId)) {
            devices.add(deviceId);
            return null;
        }
        PENDING.put(user, new PendingDevice(deviceId));
        JsonObject reply = WalletServer.reply(UNRECOGNIZED_DEVICE, "The device is not recognized");
        reply.addProperty("AccountId", user.accountId);
        reply.addProperty("HasPin", user.pin != null);
        reply.add("Phone", channel(BY_SMS, user.phone));
        if (!WalletServer.isBlank(user.email)) {
            reply.add("Email", channel(BY_EMAIL, user.email));
        }
        return reply;
    }

    private static JsonObject channel(int type, String value) {
        JsonObject channel = new JsonObject();
        channel.addProperty("ChannelType", type);
        channel.addProperty("Value", value);
        return channel;
    }

    /** Sends a 6-digit code for the device waiting for confirmation, by the channel asked ("ChannelType"). */
    private static synchronized JsonObject sendDeviceCode(WalletServer server, WalletServer.Call call) {
        WalletUser user = account(server, call);
        PendingDevice pending = user == null ? null : PENDING.get(user);
        if (pending == null) {
            return WalletServer.reply(WalletServer.ERROR, "No device is waiting for confirmation");
        }
        int channel = parse(call.string("ChannelType"));
        if (channel != BY_SMS && !(channel == BY_EMAIL && !WalletServer.isBlank(user.email))) {
            return WalletServer.reply(WalletServer.ERROR, "The code cannot be sent this way");
        }
        pending.channel = channel;
        pending.code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        return ok();
    }

    /** Trusts the waiting device when "Code" is the code last sent for it, and opens the session the app keeps. */
    private static synchronized JsonObject confirmDevice(WalletServer server, WalletServer.Call call) {
        WalletUser user = account(server, call);
        PendingDevice pending = user == null ? null : PENDING.get(user);
        if (pending == null || pending.code == null) {
            return WalletServer.reply(WalletServer.ERROR, "No device is waiting for confirmation");
        }
        if (!pending.code.equals(call.string("Code")) || pending.channel != parse(call.string("ChannelType"))) {
            return WalletServer.reply(WRONG_DEVICE_CODE, "Wrong verification code");
        }
        PENDING.remove(user);
        TRUSTED.computeIfAbsent(user, key -> new HashSet<>()).add(pending.deviceId);
        WalletServer.Session session = server.openSession(user);
        JsonObject token = new JsonObject();
        token.addProperty("Token", session.token());
        token.addProperty("SessionId", session.id);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", token);
        return reply;
    }

    /** Sends a 4-digit code by SMS to the signed-in user's phone (readable through WalletServer.getSmsCode). */
    private static JsonObject pinReset(WalletServer.Call call) {
        call.session.user.smsCode = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
        return ok();
    }

    /** With the code last sent ("restcode") the PIN is cleared, so the next sign-in asks for a new one; the code is used up. */
    private static JsonObject pinResetConfirm(WalletServer.Call call) {
        WalletUser user = call.session.user;
        if (user.smsCode == null || !user.smsCode.equals(call.string("restcode"))) {
            return WalletServer.reply(WRONG_SMS_CODE, "Wrong verification code");
        }
        user.pin = null;
        user.smsCode = null;
        return ok();
    }

    /** Adds or removes the push id "DeviceId" the account gets its notifications on. */
    private static synchronized JsonObject pushId(WalletServer.Call call, boolean add) {
        String deviceId = call.string("DeviceId");
        if (WalletServer.isBlank(deviceId)) {
            return WalletServer.reply(WalletServer.ERROR, "The device id is missing");
        }
        Set<String> ids = PUSH_IDS.computeIfAbsent(call.session.user, key -> new HashSet<>());
        if (add) {
            ids.add(deviceId);
        } else {
            ids.remove(deviceId);
        }
        return ok();
    }

    private static WalletUser account(WalletServer server, WalletServer.Call call) {
        String id = call.string("AccountId");
        try {
            return id == null ? null : server.getUserByAccountId(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int parse(String number) {
        try {
            return number == null ? 0 : Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject ok() {
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.addProperty("Result", "");
        return reply;
    }
}
