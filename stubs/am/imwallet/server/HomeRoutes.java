// Part of the stand-in for the wallet's server (see WalletServer): the home screen's calls. The unread count comes
// from the user's in-app notifications (kept in LegacyRoutes), the ID+ balances from each user's bonus/gift/coin/
// e-card/fuel cards.
// (Partners/GetPartnersCategories on the cashback host answers a bare JSON list, which a Route cannot return yet.)
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HomeRoutes {

    /** The ID+ card kinds by the "SourceType" the app tells apart (IdPlusCardTypeEnum), with their names. */
    private static final Map<Integer, String> CARD_KINDS = new LinkedHashMap<>();

    static {
        CARD_KINDS.put(3, "Bonus card");
        CARD_KINDS.put(2, "Gift card");
        CARD_KINDS.put(6, "ID coins");
        CARD_KINDS.put(8, "E-cards");
        CARD_KINDS.put(4, "Fuel card");
    }

    /** Each user's ID+ card balances by SourceType; an account holds a bonus card from the start. */
    private static final Map<Long, Map<Integer, BigDecimal>> ID_PLUS = new HashMap<>();

    private HomeRoutes() {
    }

    static void register(WalletServer server) {
        server.route("History/GetUnreadNotificationsCount", server.signedIn(call -> unreadNotificationCount(server, call)));
        server.route("Banking/GetIdPlusBalance", server.signedIn(HomeRoutes::idPlusBalance));
    }

    /** Credits an ID+ card of the user (SourceType as the app knows it: 3 bonus, 2 gift, 6 coins, 8 e-cards, 4 fuel). */
    public static synchronized void addIdPlusBalance(WalletUser user, int sourceType, long amount) {
        if (!CARD_KINDS.containsKey(sourceType)) {
            throw new IllegalArgumentException("No ID+ card of type " + sourceType);
        }
        cards(user).merge(sourceType, BigDecimal.valueOf(amount), BigDecimal::add);
    }

    private static Map<Integer, BigDecimal> cards(WalletUser user) {
        return ID_PLUS.computeIfAbsent(user.accountId, id -> {
            Map<Integer, BigDecimal> cards = new LinkedHashMap<>();
            cards.put(3, BigDecimal.ZERO);
            return cards;
        });
    }

    private static JsonObject unreadNotificationCount(WalletServer server, WalletServer.Call call) {
        int unread = 0;
        for (JsonObject notification : LegacyRoutes.notificationsOf(server, call.session.user.phone)) {
            if (!notification.get("IsRead").getAsBoolean()) {
                unread++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("UserUnreadNotificationCount", unread);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    private static synchronized JsonObject idPlusBalance(WalletServer.Call call) {
        JsonArray result = new JsonArray();
        for (Map.Entry<Integer, BigDecimal> card : cards(call.session.user).entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("SourceType", card.getKey());
            item.addProperty("SourceTypeName", CARD_KINDS.get(card.getKey()));
            item.addProperty("Balance", card.getValue().setScale(2, RoundingMode.HALF_UP).toPlainString());
            item.addProperty("Currency", "AMD");
            item.addProperty("ProductName", CARD_KINDS.get(card.getKey()));
            result.add(item);
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }
}
