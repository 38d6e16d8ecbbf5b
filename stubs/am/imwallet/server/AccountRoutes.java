// Part of the stand-in for the wallet's server (see WalletServer): the account and security calls (UserAccount/* beyond sign-in).
package am.imwallet.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Locale;

final class AccountRoutes {

    // OpCodes the app's AuthorizationViewModel tells apart for these calls.
    private static final int NOT_REGISTERED = 18;
    private static final int WRONG_SMS_CODE = 47;
    private static final int WRONG_CURRENT_PASSWORD = 55;
    private static final int NEW_PASSWORD_REFUSED = 105;
    private static final int WRONG_CURRENT_PIN = 1;
    private static final int NEW_PIN_REFUSED = 106;

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(WalletServer server) {
        server.route("UserAccount/PasswdChange", server.signedIn(AccountRoutes::passwordChange));
        server.route("UserAccount/PinChange", server.signedIn(AccountRoutes::pinChange));
        // Sent before sign-in (forgotten password) as plain JSON naming the phone, so no session is needed.
        server.route("UserAccount/PassReset", call -> passwordReset(server, call));
        server.route("UserAccount/PassResetConfirm", call -> passwordResetConfirm(server, call));
    }

    /** "password" must be the current one; "newpassword" must be 8+ characters and differ from it. */
    private static JsonObject passwordChange(WalletServer.Call call) {
        WalletUser user = call.session.user;
        if (!user.password.equals(call.string("password"))) {
            return WalletServer.reply(WRONG_CURRENT_PASSWORD, "The current password is wrong");
        }
        String newPassword = call.string("newpassword");
        if (WalletServer.isBlank(newPassword) || newPassword.length() < 8 || newPassword.equals(user.password)) {
            return WalletServer.reply(NEW_PASSWORD_REFUSED, "The new password must have 8 or more characters and differ from the current one");
        }
        user.password = newPassword;
        return ok();
    }

    /** "pincode" must be the current PIN; "newpincode" must be 6 digits and differ from it. */
    private static JsonObject pinChange(WalletServer.Call call) {
        WalletUser user = call.session.user;
        if (user.pin == null || !user.pin.equals(call.string("pincode"))) {
            return WalletServer.reply(WRONG_CURRENT_PIN, "The current PIN code is wrong");
        }
        String newPin = call.string("newpincode");
        if (newPin == null || !newPin.matches("\\d{6}") || newPin.equals(user.pin)) {
            return WalletServer.reply(NEW_PIN_REFUSED, "The new PIN code must have 6 digits and differ from the current one");
        }
        user.pin = newPin;
        return ok();
    }

    /** Sends a 4-digit code by SMS to the registered phone "u" (readable through WalletServer.getSmsCode). */
    private static JsonObject passwordReset(WalletServer server, WalletServer.Call call) {
        WalletUser user = server.getUser(call.string("u"));
        if (user == null) {
            return WalletServer.reply(NOT_REGISTERED, "The phone number is not registered");
        }
        user.smsCode = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
        return ok();
    }

    /** Sets "Password" as the password of the phone "u" when "Code" is the code last sent to it; the code is used up. */
    private static JsonObject passwordResetConfirm(WalletServer server, WalletServer.Call call) {
        WalletUser user = server.getUser(call.string("u"));
        if (user == null) {
            return WalletServer.reply(NOT_REGISTERED, "The phone number is not registered");
        }
        if (user.smsCode == null || !user.smsCode.equals(call.string("Code"))) {
            return WalletServer.reply(WRONG_SMS_CODE, "Wrong verification code");
        }
        String password = call.string("Password");
        if (WalletServer.isBlank(password)) {
            return WalletServer.reply(WalletServer.ERROR, "The new password is missing");
        }
        user.password = password;
        user.smsCode = null;
        return ok();
    }

    private static JsonObject ok() {
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.addProperty("Result", "");
        return reply;
    }
}
