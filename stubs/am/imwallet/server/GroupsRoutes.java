// Part of the stand-in for the wallet's server (see WalletServer): payment groups', favourites' and the garage's calls
// (Groups/*).
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Each user's saved payments ("memos": a service and its payee, with the form's parameters) and payment groups, kept
 * in memory. A memo saved without a group is a favourite; a memo saved into a group is one of the group's items.
 * Groups/PayGroup pays the items the request names, with the amounts it gives, all from the wallet or none of them.
 */
public final class GroupsRoutes {

    /** The group types the app creates (AddGroup's "GroupType", the category's name) and their ids (GroupTypeId). */
    private static final String[][] TYPES = {{"1", "utility", "Utility"}, {"2", "transfers", "Transfers"}};
    /** The colours and icons a group may take: id and value; the first one is the default. */
    private static final String[][] COLORS = {{"1", "#4FC3F7"}, {"2", "#FFB74D"}, {"3", "#81C784"}};
    private static final String[][] ICONS = {{"1", "home"}, {"2", "car"}, {"3", "family"}};
    /** Type and name of the services PaymentRoutes pays, by id, as a saved payment tells them. */
    private static final Map<Integer, String[]> SERVICES = Map.of(
            PaymentRoutes.MOBILE_OPERATOR, new String[]{"mobile", "Mobile operator"},
            PaymentRoutes.ELECTRICITY, new String[]{"utility", "Electricity network"});

    private static final class Memo {
        final int id;
        final int serviceId;
        final String customerId;
        final JsonObject params;
        final Group group;
        String name;

        Memo(int id, int serviceId, String customerId, JsonObject params, Group group, String name) {
            this.id = id;
            this.serviceId = serviceId;
            this.customerId = customerId;
            this.params = params;
            this.group = group;
            this.name = name;
        }
    }

    private static final class Group {
        final int id;
        final String[] type;
        String name;
        String colorId;
        String iconId;

        Group(int id, String[] type, String name, String colorId, String iconId) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.colorId = colorId;
            this.iconId = iconId;
        }
    }

    /** A car of the garage, subscribed to the road police's notices: its plate (the violator number) and certificate. */
    private static final class Car {
        final String plate;
        String certNum;
        boolean updated;

        Car(String plate, String certNum) {
            this.plate = plate;
            this.certNum = certNum;
        }
    }

    /** A plate number: two digits, two Latin letters, three digits (spaces aside, any case). */
    private static final Pattern PLATE = Pattern.compile("[0-9]{2}[A-Z]{2}[0-9]{3}");

    /** One user's groups and memos, in the order they were made, and the cars of the garage by plate. */
    private static final class Saved {
        final Map<Integer, Group> groups = new LinkedHashMap<>();
        final Map<Integer, Memo> memos = new LinkedHashMap<>();
        final Map<String, Car> cars = new LinkedHashMap<>();

        List<Memo> items(Group group) {
            List<Memo> items = new ArrayList<>();
            memos.values().forEach(memo -> {
                if (memo.group == group) {
                    items.add(memo);
                }
            });
            return items;
        }
    }

    private static final Map<WalletUser, Saved> SAVED = new IdentityHashMap<>();
    private static int nextId = 101;

    private GroupsRoutes() {
    }

    static void register(WalletServer server) {
        server.route("Groups/GetGroupTypeById", server.signedIn(call -> groupType(call, server.getUrl())));
        server.route("Groups/GetAllGroupsWithType", server.signedIn(call -> allGroups(call, server.getUrl())));
        server.route("Groups/GetGroupList", server.signedIn(call -> groupList(call, null)));
        server.route("Groups/GetUtilityGroups", server.signedIn(call -> groupList(call, "utility")));
        server.route("Groups/GetGroupById", server.signedIn(call -> groupById(call, server.getUrl())));
        server.route("Groups/AddGroup", server.signedIn(GroupsRoutes::addGroup));
        server.route("Groups/RenameGroup", server.signedIn(GroupsRoutes::renameGroup));
        server.route("Groups/DeleteGroup", server.signedIn(GroupsRoutes::deleteGroup));
        server.route("Groups/AddItemToGroup", server.signedIn(GroupsRoutes::addItem));
        server.route("Groups/GetUserAllMemoes", server.signedIn(GroupsRoutes::favourites));
        server.route("Groups/RenameFavorite", server.signedIn(GroupsRoutes::renameFavourite));
        server.route("Groups/DeleteMemo", server.signedIn(GroupsRoutes::deleteMemo));
        server.route("Groups/PayGroup", server.signedIn(GroupsRoutes::payGroup));
        // the garage: the app's getCars path is GetViolationsInfo, its addRemoveCar path SubscribeVehicleRP
        server.route("Groups/GetViolationsInfo", server.signedIn(GroupsRoutes::carsOrViolations));
        server.route("Groups/SubscribeVehicleRP", server.signedIn(GroupsRoutes::addOrRemoveCar));
        server.route("Groups/UpdateVehicleInfo", server.signedIn(GroupsRoutes::updateVehicleInfo));
    }

    /** RequestType "getcars": the garage's cars; "getviolations": the fines on one of them (none are on record). */
    private static JsonObject carsOrViolations(WalletServer.Call call) {
        Saved saved = saved(call);
        String type = call.string("RequestType");
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        if ("getcars".equals(type)) {
            reply.add("Result", cars(saved));
        } else if ("getviolations".equals(type)) {
            if (!saved.cars.containsKey(plate(call.string("ViolatorNumber")))) {
                return WalletServer.reply(WalletServer.ERROR, "The car is not in your garage");
            }
            reply.add("Result", new JsonArray());
        } else {
            return WalletServer.reply(WalletServer.ERROR, "Unknown request type");
        }
        return reply;
    }

    /**
     * RequestType "subscribe" adds a car (a well-formed plate not yet in the garage, with its certificate number) and
     * subscribes it to the road police's notices; "remove" takes it out. The reply is the garage's cars.
     */
    private static JsonObject addOrRemoveCar(WalletServer.Call call) {
        Saved saved = saved(call);
        String plate = plate(call.string("ViolatorNumber"));
        String type = call.string("RequestType");
        if ("subscribe".equals(type)) {
            if (!PLATE.matcher(plate).matches()) {
                return WalletServer.reply(WalletServer.ERROR, "The plate number is not valid");
            }
            if (WalletServer.isBlank(call.string("CertNum"))) {
                return WalletServer.reply(WalletServer.ERROR, "Enter the vehicle registration certificate number");
            }
            if (saved.cars.containsKey(plate)) {
                return WalletServer.reply(WalletServer.ERROR, "This car is already in your garage");
            }
            saved.cars.put(plate, new Car(plate, call.string("CertNum").trim()));
        } else if ("remove".equals(type)) {
            if (saved.cars.remove(plate) == null) {
                return WalletServer.reply(WalletServer.ERROR, "The car is not in your garage");
            }
        } else {
            return WalletServer.reply(WalletServer.ERROR, "Unknown request type");
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", cars(saved));
        return reply;
    }

    /** Sets a garage car's certificate number and marks its details updated; the reply is the car. */
    private static JsonObject updateVehicleInfo(WalletServer.Call call) {
        Car car = saved(call).cars.get(plate(call.string("ViolatorNumber")));
        if (car == null) {
            return WalletServer.reply(WalletServer.ERROR, "The car is not in your garage");
        }
        if (WalletServer.isBlank(call.string("CertNum"))) {
            return WalletServer.reply(WalletServer.ERROR, "Enter the vehicle registration certificate number");
        }
        car.certNum = call.string("CertNum").trim();
        car.updated = true;
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", car(car));
        return reply;
    }

    private static String plate(String text) {
        return text == null ? "" : text.replace(" ", "").toUpperCase();
    }

    private static JsonArray cars(Saved saved) {
        JsonArray result = new JsonArray();
        saved.cars.values().forEach(car -> result.add(car(car)));
        return result;
    }

    private static JsonObject car(Car car) {
        JsonObject item = new JsonObject();
        item.addProperty("ViolatorNumber", car.plate);
        item.addProperty("CertNum", car.certNum);
        item.addProperty("VehicleModel", CarInsuranceRoutes.modelOf(car.plate));
        item.addProperty("ViolationCount", "0");
        item.addProperty("IsUpdated", car.updated);
        return item;
    }

    private static Saved saved(WalletServer.Call call) {
        return SAVED.computeIfAbsent(call.session.user, user -> new Saved());
    }

    /** A favourite's check (Payment/Check with "MemoId"): the request takes the saved service and parameters. */
    static void fromMemo(WalletServer.Call call) {
        Memo memo = call.body.has("MemoId") ? saved(call).memos.get(id(call.string("MemoId"))) : null;
        if (memo != null) {
            JsonObject params = memo.params.deepCopy();
            if (!params.has("CustomerId") && memo.customerId != null) {
                params.addProperty("CustomerId", memo.customerId);
            }
            call.body.addProperty("ServiceId", memo.serviceId);
            call.body.add("Params", params);
        }
    }

    /** The type's names, colours and icons to choose from when a group of it is made. */
    private static JsonObject groupType(WalletServer.Call call, String serverUrl) {
        String[] type = type(call.string("typeId"));
        if (type == null) {
            return WalletServer.reply(WalletServer.ERROR, "The group type is not known");
        }
        JsonObject result = new JsonObject();
        result.addProperty("Id", Integer.parseInt(type[0]));
        JsonArray names = new JsonArray();
        JsonObject name = new JsonObject();
        name.addProperty("lang", "en");
        name.addProperty("value", type[2]);
        names.add(name);
        result.add("Name", names);
        JsonArray colors = new JsonArray();
        for (String[] color : COLORS) {
            colors.add(color(color[0]));
        }
        result.add("Colors", colors);
        JsonArray icons = new JsonArray();
        for (String[] icon : ICONS) {
            icons.add(icon(icon[0], serverUrl));
        }
        result.add("Icons", icons);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    /** The groups with their type, colour and icon (the groups tab). */
    private static JsonObject allGroups(WalletServer.Call call, String serverUrl) {
        JsonArray result = new JsonArray();
        for (Group group : saved(call).groups.values()) {
            JsonObject item = new JsonObject();
            item.addProperty("GroupId", group.id);
            item.addProperty("GroupName", group.name);
            item.addProperty("Type", group.type[1]);
            item.addProperty("GroupTypeId", Integer.parseInt(group.type[0]));
            item.add("Color", color(group.colorId));
            item.add("Icon", icon(group.iconId, serverUrl));
            result.add(item);
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    /** The groups (of one type, or all) with their items. */
    private static JsonObject groupList(WalletServer.Call call, String type) {
        Saved saved = saved(call);
        JsonArray result = new JsonArray();
        for (Group group : saved.groups.values()) {
            if (type == null || type.equals(group.type[1])) {
                JsonObject item = new JsonObject();
                item.addProperty("GroupId", String.valueOf(group.id));
                item.addProperty("GroupName", group.name);
                item.addProperty("Type", group.type[1]);
                item.add("Items", memos(saved.items(group)));
                result.add(item);
            }
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    /** One group with its items, at the top level of the reply (GetGroupByIdResponseModel). */
    private static JsonObject groupById(WalletServer.Call call, String serverUrl) {
        Saved saved = saved(call);
        Group group = saved.groups.get(id(call.string("GroupId")));
        if (group == null) {
            return WalletServer.reply(WalletServer.ERROR, "No such group");
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.addProperty("GroupId", group.id);
        reply.addProperty("GroupName", group.name);
        reply.addProperty("GroupType", group.type[1]);
        reply.add("Color", color(group.colorId));
        reply.add("Icon", icon(group.iconId, serverUrl));
        reply.add("Items", memos(saved.items(group)));
        return reply;
    }

    /** Makes a group of a known type; the name must be given and not be one of the user's groups already. */
    private static JsonObject addGroup(WalletServer.Call call) {
        Saved saved = saved(call);
        String name = call.string("GroupName");
        String[] type = type(call.string("GroupType"));
        if (WalletServer.isBlank(name)) {
            return WalletServer.reply(WalletServer.ERROR, "Enter the group's name");
        }
        if (type == null) {
            return WalletServer.reply(WalletServer.ERROR, "The group type is not known");
        }
        JsonObject refused = refuseLook(call);
        if (refused != null) {
            return refused;
        }
        if (taken(saved, name, null)) {
            return WalletServer.reply(WalletServer.ERROR, "A group named " + name.trim() + " already exists");
        }
        Group group = new Group(nextId++, type, name.trim(), orDefault(call.string("GroupColorId"), COLORS),
                orDefault(call.string("GroupIconId"), ICONS));
        saved.groups.put(group.id, group);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.addProperty("GroupId", group.id);
        return reply;
    }

    /** Renames a group (and changes its colour and icon when given), under the same rules as AddGroup. */
    private static JsonObject renameGroup(WalletServer.Call call) {
        Saved saved = saved(call);
        Group group = saved.groups.get(id(call.string("GroupId")));
        String name = call.string("NewName");
        if (group == null) {
            return WalletServer.reply(WalletServer.ERROR, "No such group");
        }
        if (WalletServer.isBlank(name)) {
            return WalletServer.reply(WalletServer.ERROR, "Enter the group's name");
        }
        JsonObject refused = refuseLook(call);
        if (refused != null) {
            return refused;
        }
        if (taken(saved, name, group)) {
            return WalletServer.reply(WalletServer.ERROR, "A group named " + name.trim() + " already exists");
        }
        group.name = name.trim();
        if (call.string("GroupColorId") != null) {
            group.colorId = call.string("GroupColorId");
        }
        if (call.string("GroupIconId") != null) {
            group.iconId = call.string("GroupIconId");
        }
        return ok("");
    }

    /** Deletes a group and the payments saved in it. */
    private static JsonObject deleteGroup(WalletServer.Call call) {
        Saved saved = saved(call);
        Group group = saved.groups.remove(id(call.string("GroupId")));
        if (group == null) {
            return WalletServer.reply(WalletServer.ERROR, "No such group");
        }
        saved.memos.values().removeIf(memo -> memo.group == group);
        return ok("");
    }

    /** Saves a payment (service and payee) into a group, or as a favourite when no group is named. */
    private static JsonObject addItem(WalletServer.Call call) {
        Saved saved = saved(call);
        int serviceId = id(call.string("ServiceId"));
        if (serviceId <= 0) {
            return WalletServer.reply(WalletServer.ERROR, "The service is not known");
        }
        Group group = null;
        if (!WalletServer.isBlank(call.string("GroupId"))) {
            group = saved.groups.get(id(call.string("GroupId")));
            if (group == null) {
                return WalletServer.reply(WalletServer.ERROR, "No such group");
            }
        }
        JsonElement params = call.body.get("Params");
        JsonObject parameters = params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject();
        String customerId = call.string("CustomerId");
        if (customerId == null && parameters.has("CustomerId") && !parameters.get("CustomerId").isJsonNull()) {
            customerId = parameters.get("CustomerId").getAsString();
        }
        Memo memo = new Memo(nextId++, serviceId, customerId, parameters, group, call.string("Name"));
        saved.memos.put(memo.id, memo);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.addProperty("MemoId", memo.id);
        return reply;
    }

    /** A favourite the user saved elsewhere (on the web), kept as AddItemToGroup keeps one. */
    public static synchronized void addFavourite(WalletUser user, int serviceId, JsonObject params, String name) {
        Memo memo = new Memo(nextId++, serviceId, null, params, null, name);
        SAVED.computeIfAbsent(user, u -> new Saved()).memos.put(memo.id, memo);
    }

    /** The favourites: the payments saved without a group. */
    private static JsonObject favourites(WalletServer.Call call) {
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", memos(saved(call).items(null)));
        return reply;
    }

    private static JsonObject renameFavourite(WalletServer.Call call) {
        Memo memo = saved(call).memos.get(id(call.string("MemoId")));
        String name = call.string("NewName");
        if (memo == null) {
            return WalletServer.reply(WalletServer.ERROR, "No such saved payment");
        }
        if (WalletServer.isBlank(name)) {
            return WalletServer.reply(WalletServer.ERROR, "Enter a name");
        }
        memo.name = name.trim();
        return ok("");
    }

    /** Deletes a saved payment, a favourite or a group's item. */
    private static JsonObject deleteMemo(WalletServer.Call call) {
        if (saved(call).memos.remove(id(call.string("MemoId"))) == null) {
            return WalletServer.reply(WalletServer.ERROR, "No such saved payment");
        }
        return ok("");
    }

    /**
     * Pays the saved payments "MassPayment" names ({MemoId, Amount, ServiceAmount}): checks the PIN (when the user has
     * one), every item and the wallet's balance against the total first, so either all are paid or none; then debits
     * the total, records each payment in the user's history and lowers each customer's debt. "Result" tells each
     * item's outcome.
     */
    private static JsonObject payGroup(WalletServer.Call call) {
        WalletUser user = call.session.user;
        Saved saved = saved(call);
        if (user.pin != null && !user.pin.equals(call.string("Pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        JsonElement mass = call.body.get("MassPayment");
        if (mass == null || !mass.isJsonArray() || mass.getAsJsonArray().isEmpty()) {
            return WalletServer.reply(WalletServer.ERROR, "Enter an amount for at least one payment of the group");
        }
        List<Memo> memos = new ArrayList<>();
        List<BigDecimal> amounts = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : mass.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            Memo memo = saved.memos.get(item.has("MemoId") ? item.get("MemoId").getAsInt() : -1);
            if (memo == null) {
                return WalletServer.reply(WalletServer.ERROR, "No such saved payment");
            }
            BigDecimal amount = amount(item, "Amount");
            BigDecimal serviceAmount = amount(item, "ServiceAmount");
            if (amount == null || serviceAmount == null || amount.add(serviceAmount).signum() <= 0) {
                return WalletServer.reply(WalletServer.ERROR, "The amount for " + name(memo) + " is not valid");
            }
            memos.add(memo);
            amounts.add(amount.add(serviceAmount).stripTrailingZeros());
            total = total.add(amount.add(serviceAmount));
        }
        if (user.balance.compareTo(total) < 0) {
            return WalletServer.reply(WalletServer.ERROR, "Insufficient funds: the group's payments come to "
                    + total.stripTrailingZeros().toPlainString() + " AMD");
        }
        user.balance = user.balance.subtract(total);
        JsonArray result = new JsonArray();
        for (int i = 0; i < memos.size(); i++) {
            Memo memo = memos.get(i);
            PaymentRoutes.settle(memo.serviceId, memo.customerId, amounts.get(i));
            String transactionId = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
            JsonObject operation = new JsonObject();
            operation.addProperty("TransactionId", transactionId);
            operation.addProperty("Date", LocalDateTime.now().withNano(0).toString());
            operation.addProperty("ServiceId", memo.serviceId);
            operation.addProperty("ServiceName", name(memo));
            operation.addProperty("Account", memo.customerId);
            operation.addProperty("Amount", amounts.get(i).toPlainString());
            operation.addProperty("Commission", "0");
            operation.addProperty("Incoming", false);
            user.history.add(operation);
            JsonObject paid = WalletServer.reply(WalletServer.OK, "");
            paid.addProperty("MemoId", memo.id);
            paid.addProperty("ServiceId", memo.serviceId);
            paid.addProperty("TransactionId", transactionId);
            result.add(paid);
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        WalletServer.addBalance(reply, user);
        return reply;
    }

    private static JsonArray memos(List<Memo> memos) {
        JsonArray result = new JsonArray();
        for (Memo memo : memos) {
            JsonObject item = new JsonObject();
            item.addProperty("MemoId", memo.id);
            item.addProperty("ServiceId", memo.serviceId);
            item.addProperty("MemoName", memo.name);
            item.addProperty("CustomerId", memo.customerId);
            item.add("Parameters", memo.params.deepCopy());
            String debt = PaymentRoutes.debt(memo.serviceId, memo.customerId);
            if (debt != null) {
                item.addProperty("DebtAmount", debt);
            }
            String[] service = SERVICES.get(memo.serviceId);
            if (service != null) {
                item.addProperty("ServiceType", service[0]);
                item.addProperty("ServiceNameEN", service[1]);
            }
            result.add(item);
        }
        return result;
    }

    private static String name(Memo memo) {
        String[] service = SERVICES.get(memo.serviceId);
        return memo.name != null ? memo.name : service != null ? service[1] : "Service " + memo.serviceId;
    }

    private static boolean taken(Saved saved, String name, Group except) {
        for (Group group : saved.groups.values()) {
            if (group != except && group.name.equalsIgnoreCase(name.trim())) {
                return true;
            }
        }
        return false;
    }

    /** An error when the request names a colour or an icon that is not offered, else null. */
    private static JsonObject refuseLook(WalletServer.Call call) {
        String colorId = call.string("GroupColorId");
        String iconId = call.string("GroupIconId");
        if (colorId != null && find(COLORS, colorId) == null || iconId != null && find(ICONS, iconId) == null) {
            return WalletServer.reply(WalletServer.ERROR, "The colour or the icon is not offered");
        }
        return null;
    }

    private static String[] type(String idOrName) {
        for (String[] type : TYPES) {
            if (type[0].equals(idOrName) || type[1].equalsIgnoreCase(String.valueOf(idOrName))) {
                return type;
            }
        }
        return null;
    }

    private static String[] find(String[][] catalogue, String id) {
        for (String[] entry : catalogue) {
            if (entry[0].equals(id)) {
                return entry;
            }
        }
        return null;
    }

    private static String orDefault(String id, String[][] catalogue) {
        return id != null ? id : catalogue[0][0];
    }

    private static JsonObject color(String id) {
        String[] entry = find(COLORS, id);
        JsonObject color = new JsonObject();
        color.addProperty("Id", Integer.parseInt(entry[0]));
        color.addProperty("HexCode", entry[1]);
        color.addProperty("IsDefault", entry == COLORS[0]);
        return color;
    }

    private static JsonObject icon(String id, String serverUrl) {
        String[] entry = find(ICONS, id);
        JsonObject icon = new JsonObject();
        icon.addProperty("Id", Integer.parseInt(entry[0]));
        icon.addProperty("Url", serverUrl + "/static/group-icons/" + entry[1] + ".png");
        icon.addProperty("IsDefault", entry == ICONS[0]);
        return icon;
    }

    /** A number of the item ("1500", 1500.5); zero when absent, null when not an amount (more than 2 decimals, negative). */
    private static BigDecimal amount(JsonObject item, String key) {
        JsonElement value = item.get(key);
        if (value == null || value.isJsonNull()) {
            return BigDecimal.ZERO;
        }
        try {
            BigDecimal amount = new BigDecimal(value.getAsString().replace(",", "").trim());
            return amount.signum() < 0 || amount.stripTrailingZeros().scale() > 2 ? null : amount;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int id(String text) {
        try {
            return text == null ? -1 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject ok(String result) {
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.addProperty("Result", result);
        return reply;
    }
}
