// Part of the stand-in for the wallet's server (see WalletServer): the user's look in the app - nickname, avatar and
// its background colour (first-login setup), accent colour and background pattern (settings).
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ProfileRoutes {

    /** The catalogues the app chooses from: ids with what the app shows for each. */
    private static final String[][] AVATARS = {{"1", "Fox"}, {"2", "Owl"}, {"3", "Bear"}};
    private static final String[][] BACKGROUNDS = {{"1", "#FFD54F"}, {"2", "#4FC3F7"}, {"3", "#AED581"}};
    /** Id, name, top, middle and bottom colours of the gradient. */
    private static final String[][] ACCENTS = {{"1", "Sunset", "#FFAB48", "", "#9000D4"}, {"2", "Sea", "#00C6FF", "#0096FF", "#0072FF"}};
    private static final String[][] PATTERNS = {{"1", "Dots"}, {"2", "Waves"}};
    private static final int NICKNAME_MAX = 20;

    private ProfileRoutes() {
    }

    static void register(WalletServer server) {
        server.route("UserAccount/GetUserAvatars", call -> list(AVATARS, server));
        server.route("UserAccount/GetUserBackgroundColors", call -> list(BACKGROUNDS, server));
        server.route("UserAccount/GetAccentColors", call -> list(ACCENTS, server));
        server.route("UserAccount/GetPatterns", call -> list(PATTERNS, server));
        server.route("UserAccount/UpdateAvatar", server.signedIn(call -> choose(call, "AvatarId", AVATARS, "avatar")));
        server.route("UserAccount/UpdateAvatarBackground", server.signedIn(call -> choose(call, "ColorId", BACKGROUNDS, "background")));
        server.route("UserAccount/UpdateAccentColor", server.signedIn(call -> choose(call, "ColorId", ACCENTS, "accent")));
        server.route("UserAccount/UpdatePattern", server.signedIn(call -> choose(call, "PatternId", PATTERNS, "pattern")));
        server.route("UserAccount/UpdateUserNickname", server.signedIn(ProfileRoutes::updateNickname));
    }

    /** The user's choices as UserData carries them ("Avatar", "BackgroundColor", "AccentColor", "Pattern"). */
    static void addChoices(JsonObject userData, WalletUser user, String serverUrl) {
        put(userData, "Avatar", item(AVATARS, user.avatarId, serverUrl));
        put(userData, "BackgroundColor", item(BACKGROUNDS, user.backgroundId, serverUrl));
        put(userData, "AccentColor", item(ACCENTS, user.accentId, serverUrl));
        put(userData, "Pattern", item(PATTERNS, user.patternId == null ? PATTERNS[0][0] : user.patternId, serverUrl)); // the first pattern until one is chosen
    }

    private static void put(JsonObject object, String key, JsonObject value) {
        if (value != null) {
            object.add(key, value);
        }
    }

    private static JsonObject list(String[][] catalogue, WalletServer server) {
        JsonArray result = new JsonArray();
        for (String[] entry : catalogue) {
            result.add(item(catalogue, entry[0], server.getUrl()));
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    /** The catalogue entry with this id in the form the app's model reads, or null. */
    private static JsonObject item(String[][] catalogue, String id, String serverUrl) {
        for (String[] entry : catalogue) {
            if (entry[0].equals(id)) {
                JsonObject item = new JsonObject();
                item.addProperty("Id", entry[0]);
                if (catalogue == BACKGROUNDS) {
                    item.addProperty("HexCode", entry[1]);
                } else {
                    item.addProperty("Name", entry[1]);
                }
                if (catalogue == AVATARS) {
                    item.addProperty("Url", serverUrl + "/images/avatars/" + entry[0] + ".png");
                } else if (catalogue == PATTERNS) {
                    item.addProperty("ImageUrl", serverUrl + "/images/patterns/" + entry[0] + ".png");
                } else if (catalogue == ACCENTS) {
                    item.addProperty("TopHexCode", entry[2]);
                    item.addProperty("MidHexCode", entry[3]);
                    item.addProperty("BottomHexCode", entry[4]);
                }
                return item;
            }
        }
        return null;
    }

    /** Stores the user's choice of the catalogue entry the call names; an id not in the catalogue is refused. */
    private static JsonObject choose(WalletServer.Call call, String key, String[][] catalogue, String what) {
        String id = call.string(key);
        if (id == null || item(catalogue, id, "") == null) {
            return WalletServer.reply(WalletServer.ERROR, "No such " + what);
        }
        WalletUser user = call.session.user;
        if (catalogue == AVATARS) {
            user.avatarId = id;
        } else if (catalogue == BACKGROUNDS) {
            user.backgroundId = id;
        } else if (catalogue == ACCENTS) {
            user.accentId = id;
        } else {
            user.patternId = id;
        }
        return WalletServer.reply(WalletServer.OK, "");
    }

    private static JsonObject updateNickname(WalletServer.Call call) {
        String nickname = call.string("Nickname");
        if (WalletServer.isBlank(nickname) || nickname.trim().length() > NICKNAME_MAX) {
            return WalletServer.reply(WalletServer.ERROR, "The nickname must have 1 to " + NICKNAME_MAX + " characters");
        }
        call.session.user.nickName = nickname.trim();
        return WalletServer.reply(WalletServer.OK, "");
    }
}
