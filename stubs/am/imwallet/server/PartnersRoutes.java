// Part of the stand-in for the wallet's server (see WalletServer): the cashback host's partner calls (Mobile/GetCategories,
// Mobile/GetLocations, Mobile/Company; the library layer's Partners/GetPartnersCategories), asked under "<cashback base>/api/"; and the prize draw's calls (LotteryTicket/*).
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Partner shops of the cashback programme, kept in memory: categories, and companies each in one category with their
 * branches (locations). Texts come in three languages; the app asks for one in the "Accept-Language" header ("en",
 * "am", "ru"; anything else gets English). The host answers its lists bare (no OpCode wrapper), as the app reads them.
 * <p>
 * GetLocations filters by "CategoryId", by "Search" (part of the name in the asked language, case ignored), by
 * "HasRocketLine" and by "OnlyPayment"=false (only shops that give cashback); sorts by "OrderBy" (Newest, Alphabetically,
 * ByCashback descending); gives the distance from "Lat"/"Lng" in km; pages with "Start"/"End"; adds branches when
 * "IncludeBranches" is true. Company gives one company by "id".
 * <p>
 * The prize draw: its texts per language (LotteryTicket/GetDrawContent); a user takes part once confirmed
 * (GetDrawState, ConfirmDrawParticipation); from then on every outgoing operation of the user's history is one coupon
 * (GetDrawCoupons: "Search" in the coupon number, "Status", "Offset"/"Limit"; "TotalCount" counts all the user's coupons).
 */
public final class PartnersRoutes {

    private static final String[] LANGUAGES = {"en", "am", "ru"};

    private static final Map<Integer, JsonObject> CATEGORIES = new LinkedHashMap<>();
    private static final Map<Integer, Partner> PARTNERS = new LinkedHashMap<>();

    private static final class Partner {
        final int id;
        final int categoryId;
        final String[] names;
        final int cashback;
        final boolean qrPayment;
        final boolean hasRocketLine;
        final String phone;
        final List<JsonObject> branches = new ArrayList<>();

        Partner(int id, int categoryId, String[] names, int cashback, boolean qrPayment, boolean hasRocketLine, String phone) {
            this.id = id;
            this.categoryId = categoryId;
            this.names = names;
            this.cashback = cashback;
            this.qrPayment = qrPayment;
            this.hasRocketLine = hasRocketLine;
            this.phone = phone;
        }
    }

    static {
        addCategory(1, "#FF7A00", "#FFB800", "Food", "Սնունդ", "Еда");
        addCategory(2, "#2D6BFF", "#6FA0FF", "Clothes", "Հագուստ", "Одежда");
        addCategory(3, "#00A86B", "#5ED6A0", "Pharmacy", "Դեղատուն", "Аптека");
        addPartner(101, 1, 5, true, false, "+37410000101", "Green Bakery", "Կանաչ հացատուն", "Зелёная пекарня")
                .branches.add(branch(1011, "Abovyan 12", 40.1830, 44.5150, true));
        addPartner(102, 1, 0, true, true, "+37410000102", "Pizza Corner", "Պիցցա անկյուն", "Пицца угол")
                .branches.add(branch(1021, "Tumanyan 5", 40.1850, 44.5130, true));
        addPartner(103, 1, 3, false, true, "", "Coffee Point", "Սուրճի կետ", "Кофейная точка")
                .branches.add(branch(1031, "Mashtots 20", 40.1880, 44.5100, true));
        addPartner(201, 2, 7, true, false, "+37410000201", "City Style", "Քաղաքային ոճ", "Городской стиль")
                .branches.add(branch(2011, "Northern Avenue 1", 40.1800, 44.5140, true));
        addPartner(301, 3, 2, false, false, "+37410000301", "Health Pharmacy", "Առողջություն դեղատուն", "Аптека здоровья")
                .branches.add(branch(3011, "Komitas 40", 40.2050, 44.5200, true));
    }

    /** Wallets (account ids) that confirmed their participation in the draw. */
    private static final Set<Long> DRAW_PARTICIPANTS = new HashSet<>();
    /** A coupon's status while the draw runs. */
    private static final int COUPON_ACTIVE = 1;

    private PartnersRoutes() {
    }

    static void register(WalletServer server) {
        server.route("Mobile/GetCategories", call -> categories(language(server, "Mobile/GetCategories")));
        server.route("Partners/GetPartnersCategories", call -> categories(language(server, "Partners/GetPartnersCategories")));
        server.route("Mobile/GetLocations", call -> locations(call, language(server, "Mobile/GetLocations")));
        server.route("Mobile/Company", call -> company(call, language(server, "Mobile/Company")));
        server.route("LotteryTicket/GetDrawContent", server.signedIn(call -> drawContent()));
        server.route("LotteryTicket/GetDrawState", server.signedIn(call -> {
            JsonObject state = new JsonObject();
            state.addProperty("IsConfirmed", DRAW_PARTICIPANTS.contains(call.session.user.accountId));
            return result(state);
        }));
        server.route("LotteryTicket/ConfirmDrawParticipation", server.signedIn(call -> {
            joinDraw(call.session.user);
            return WalletServer.reply(WalletServer.OK, "");
        }));
        server.route("LotteryTicket/GetDrawCoupons", server.signedIn(PartnersRoutes::drawCoupons));
    }

    /** The user takes part in the draw (as a confirmed participation does). */
    public static synchronized void joinDraw(WalletUser user) {
        DRAW_PARTICIPANTS.add(user.accountId);
    }

    private static JsonObject result(JsonElement result) {
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    private static JsonObject drawContent() {
        JsonObject content = WalletServer.reply(WalletServer.OK, "");
        content.addProperty("Id", 7);
        content.addProperty("ImageUrlMobile", "");
        JsonArray texts = new JsonArray();
        texts.add(drawText(1, "en", "Car draw", "Every payment is a coupon", "View coupons", "You have no coupons yet.", "Nothing found"));
        texts.add(drawText(2, "ru", "Розыгрыш автомобиля", "Каждый платёж - купон", "Мои купоны", "У вас ещё нет купонов.", "Ничего не найдено"));
        texts.add(drawText(3, "am", "Ավտոմեքենայի խաղարկություն", "Յուրաքանչյուր վճարում կտրոն է", "Իմ կտրոնները", "Դուք դեռ կտրոններ չունեք։", "Ոչինչ չի գտնվել"));
        content.add("CarDrawTexts", texts);
        return content;
    }

    private static JsonObject drawText(int id, String language, String name, String description, String viewCoupons, String noCoupons, String nothingFound) {
        JsonObject text = new JsonObject();
        text.addProperty("ID", id);
        text.addProperty("LanguageCode", language);
        text.addProperty("CarDrawName", name);
        text.addProperty("CarDrawShortDesc1", description);
        text.addProperty("CarDrawShortDesc2", "");
        text.addProperty("ButtonText1", "Participate");
        text.addProperty("ButtonText2", viewCoupons);
        text.addProperty("UrlLabel1", "wallet.example");
        text.addProperty("UrlLabel2", "terms");
        text.addProperty("TermsAndConditionUrl", "https://web.wallet.example/draw/terms");
        text.addProperty("LandingPageUrl", "https://web.wallet.example/draw");
        text.addProperty("ImageUrlMobile", "");
        text.addProperty("EmptySearchResultText", nothingFound);
        text.addProperty("NoCouponText", noCoupons);
        return text;
    }

    private static JsonObject drawCoupons(WalletServer.Call call) {
        WalletUser user = call.session.user;
        List<JsonObject> coupons = new ArrayList<>();
        if (DRAW_PARTICIPANTS.contains(user.accountId)) {
            for (JsonObject operation : user.history) {
                if (operation.has("Incoming") && operation.get("Incoming").getAsBoolean()) {
                    continue;
                }
                JsonObject coupon = new JsonObject();
                coupon.addProperty("Id", coupons.size() + 1);
                coupon.add("TransactionId", operation.get("TransactionId"));
                coupon.add("CreateDate", operation.get("Date"));
                coupon.add("ActivityDate", operation.get("Date"));
                coupon.addProperty("Amount", operation.get("Amount").getAsString());
                coupon.addProperty("IsPrinted", false);
                coupon.addProperty("IsCanceled", false);
                coupon.addProperty("Status", COUPON_ACTIVE);
                coupons.add(coupon);
            }
        }
        int total = coupons.size();
        String search = call.string("Search");
        String status = call.string("Status");
        coupons.removeIf(coupon -> (!WalletServer.isBlank(search) && !coupon.get("Id").getAsString().contains(search.trim()))
                || (!WalletServer.isBlank(status) && coupon.get("Status").getAsInt() != Integer.parseInt(status)));
        int offset = WalletServer.isBlank(call.string("Offset")) ? 0 : Integer.parseInt(call.string("Offset"));
        int limit = WalletServer.isBlank(call.string("Limit")) ? coupons.size() : Integer.parseInt(call.string("Limit"));
        JsonArray page = new JsonArray();
        coupons.stream().skip(offset).limit(limit).forEach(page::add);
        JsonObject result = new JsonObject();
        result.addProperty("TotalCount", total);
        result.add("Coupons", page);
        return result(result);
    }

    private static void addCategory(int id, String colorFrom, String colorTo, String... names) {
        JsonObject category = new JsonObject();
        category.addProperty("id", id);
        category.addProperty("iconUrl", "");
        category.addProperty("activeIconUrl", "");
        category.addProperty("inActiveIconUrl", "");
        category.addProperty("colorFrom", colorFrom);
        category.addProperty("colorTo", colorTo);
        for (int i = 0; i < LANGUAGES.length; i++) {
            category.addProperty("name_" + LANGUAGES[i], names[i]);
        }
        CATEGORIES.put(id, category);
    }

    private static Partner addPartner(int id, int categoryId, int cashback, boolean qrPayment, boolean hasRocketLine, String phone, String... names) {
        Partner partner = new Partner(id, categoryId, names, cashback, qrPayment, hasRocketLine, phone);
        PARTNERS.put(id, partner);
        return partner;
    }

    private static JsonObject branch(int id, String address, double latitude, double longitude, boolean main) {
        JsonObject branch = new JsonObject();
        branch.addProperty("id", id);
        branch.addProperty("address", address);
        branch.addProperty("latitude", latitude);
        branch.addProperty("longitude", longitude);
        branch.addProperty("isMain", String.valueOf(main));
        branch.addProperty("alwaysOpen", false);
        branch.addProperty("openTime", "09:00");
        branch.addProperty("closeTime", "21:00");
        branch.addProperty("status", 1);
        return branch;
    }

    /** The index in LANGUAGES of the language the app asked for (the "Accept-Language" header of the call). */
    private static int language(WalletServer server, String path) {
        String asked = server.getLastLanguage(path);
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (asked != null && asked.toLowerCase(Locale.ROOT).startsWith(LANGUAGES[i])) {
                return i;
            }
        }
        return 0;
    }

    private static JsonObject category(JsonObject stored, int language) {
        JsonObject category = new JsonObject();
        for (String key : new String[]{"id", "iconUrl", "activeIconUrl", "inActiveIconUrl", "colorFrom", "colorTo"}) {
            category.add(key, stored.get(key));
        }
        category.addProperty("name", stored.get("name_" + LANGUAGES[language]).getAsString());
        return category;
    }

    private static JsonElement categories(int language) {
        JsonArray list = new JsonArray();
        CATEGORIES.values().forEach(category -> list.add(category(category, language)));
        return list;
    }

    private static JsonElement locations(WalletServer.Call call, int language) {
        String categoryId = call.string("CategoryId");
        String search = call.string("Search");
        String orderBy = call.string("OrderBy");
        List<Partner> found = new ArrayList<>();
        for (Partner partner : PARTNERS.values()) {
            if (!WalletServer.isBlank(categoryId) && !"0".equals(categoryId) && partner.categoryId != Integer.parseInt(categoryId)) {
                continue;
            }
            if (!WalletServer.isBlank(search) && !partner.names[language].toLowerCase(Locale.ROOT).contains(search.trim().toLowerCase(Locale.ROOT))) {
                continue;
            }
            if ("true".equalsIgnoreCase(call.string("HasRocketLine")) && !partner.hasRocketLine) {
                continue;
            }
            if ("false".equalsIgnoreCase(call.string("OnlyPayment")) && partner.cashback == 0) {
                continue;
            }
            found.add(partner);
        }
        if ("Newest".equalsIgnoreCase(orderBy)) {
            found.sort(Comparator.comparingInt((Partner partner) -> partner.id).reversed());
        } else if ("Alphabetically".equalsIgnoreCase(orderBy)) {
            found.sort(Comparator.comparing((Partner partner) -> partner.names[language].toLowerCase(Locale.ROOT)));
        } else if ("ByCashback".equalsIgnoreCase(orderBy)) {
            found.sort(Comparator.comparingInt((Partner partner) -> partner.cashback).reversed());
        }
        int start = WalletServer.isBlank(call.string("Start")) ? 0 : Integer.parseInt(call.string("Start"));
        int end = WalletServer.isBlank(call.string("End")) ? found.size() : Integer.parseInt(call.string("End"));
        JsonArray list = new JsonArray();
        for (int i = Math.max(start, 0); i < Math.min(end, found.size()); i++) {
            JsonObject partner = partner(found.get(i), call, language);
            if (!"true".equalsIgnoreCase(call.string("IncludeBranches"))) {
                partner.remove("branches");
            }
            list.add(partner);
        }
        return list;
    }

    private static JsonElement company(WalletServer.Call call, int language) {
        String id = call.string("id");
        Partner partner = WalletServer.isBlank(id) ? null : PARTNERS.get(Integer.parseInt(id));
        if (partner == null) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "No company with id " + id);
            return error;
        }
        JsonObject details = partner(partner, call, language);
        details.addProperty("categoryId", partner.categoryId);
        details.addProperty("phone", partner.phone);
        details.addProperty("providesCashback", partner.cashback > 0);
        details.addProperty("providesBonus", false);
        details.addProperty("providesGiftCard", false);
        details.addProperty("providesFuelCard", false);
        details.addProperty("onlyPayment", partner.cashback == 0);
        details.addProperty("description", "");
        details.addProperty("openTime", "09:00");
        details.addProperty("closeTime", "21:00");
        details.add("images", new JsonArray());
        details.add("deals", new JsonArray());
        details.add("rocketLinePercents", new JsonArray());
        return details;
    }

    /** A company as the lists show it: its main branch's address and place, the distance from the caller in km. */
    private static JsonObject partner(Partner partner, WalletServer.Call call, int language) {
        JsonObject main = partner.branches.get(0);
        JsonObject item = new JsonObject();
        item.addProperty("id", partner.id);
        item.addProperty("name", partner.names[language]);
        item.addProperty("address", main.get("address").getAsString());
        item.addProperty("lat", main.get("latitude").getAsDouble());
        item.addProperty("lng", main.get("longitude").getAsDouble());
        JsonObject category = category(CATEGORIES.get(partner.categoryId), language);
        item.add("category", category);
        item.addProperty("partnerType", category.get("name").getAsString());
        item.addProperty("cashback", String.valueOf(partner.cashback));
        item.addProperty("qrPayment", partner.qrPayment);
        item.addProperty("nfcPayement", false);
        item.addProperty("hasRocketLine", partner.hasRocketLine);
        item.addProperty("logoUrl", "");
        item.addProperty("imageUrl", "");
        String lat = call.string("Lat");
        String lng = call.string("Lng");
        if (!WalletServer.isBlank(lat) && !WalletServer.isBlank(lng)) {
            item.addProperty("distance", String.format(Locale.ROOT, "%.2f", distanceKm(Double.parseDouble(lat), Double.parseDouble(lng),
                    main.get("latitude").getAsDouble(), main.get("longitude").getAsDouble())));
        }
        JsonArray branches = new JsonArray();
        partner.branches.forEach(branch -> branches.add(branch.deepCopy()));
        item.add("branches", branches);
        return item;
    }

    /** The great-circle distance between two points, in km. */
    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
