// Part of the stand-in for the wallet's server (see WalletServer): the family's calls (a child's account added to
// a parent's family, the family members, and the places and schools the child's data names).
// The junior accounts a parent may add (the accounts of the children's app, whose QR code names them) and the
// families are kept in memory here; tests register a junior account through the static addJunior method.
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FamilyRoutes {

    /** Relation types (Id, Name). */
    private static final Object[][] RELATIONS = {{1, "Mother"}, {2, "Father"}, {3, "Guardian"}};
    /** Countries (Id, Title, TitleEN); the app picks region, city and school from lists for ids 1 and 2 only. */
    private static final Object[][] COUNTRIES = {
            {1, "Հայաստան", "Armenia"}, {2, "Վրաստան", "Georgia"}, {3, "Ֆրանսիա", "France"}};
    /** Regions, cities and schools: (Id, id of the place they lie in, Title, TitleEN). */
    private static final Object[][] REGIONS = {
            {1, 1, "Երևան", "Yerevan"}, {2, 1, "Շիրակ", "Shirak"}, {3, 2, "Թբիլիսի", "Tbilisi"}};
    private static final Object[][] CITIES = {
            {1, 1, "Երևան", "Yerevan"}, {2, 2, "Գյումրի", "Gyumri"}, {3, 2, "Արթիկ", "Artik"}, {4, 3, "Թբիլիսի", "Tbilisi"}};
    private static final Object[][] SCHOOLS = {
            {1, 1, "Երևանի թիվ 1 դպրոց", "Yerevan School No. 1"},
            {2, 1, "Երևանի թիվ 55 դպրոց", "Yerevan School No. 55"},
            {3, 2, "Գյումրիի թիվ 3 դպրոց", "Gyumri School No. 3"},
            {4, 4, "Թբիլիսիի թիվ 1 դպրոց", "Tbilisi School No. 1"}};

    /** Junior accounts by account id. */
    private static final Map<Long, WalletUser> JUNIORS = new HashMap<>();
    /** Each family's head (the parent) by the account id of each of its children. */
    private static final Map<Long, WalletUser> PARENTS = new HashMap<>();
    /** Each parent's children as GetFamilyMembers lists them (without balance), by the parent's account id. */
    private static final Map<Long, Map<Long, JsonObject>> FAMILIES = new HashMap<>();

    private FamilyRoutes() {
    }

    static void register(WalletServer server) {
        server.route("UserAccount/GetRelations", server.signedIn(call -> result(relations())));
        server.route("UserAccount/GetCountries", server.signedIn(call -> result(places(COUNTRIES, null))));
        server.route("UserAccount/GetRegions", server.signedIn(call -> places(call, "countryId", COUNTRIES, REGIONS, "CountryId")));
        server.route("UserAccount/GetCities", server.signedIn(call -> places(call, "regionId", REGIONS, CITIES, "RegionId")));
        server.route("UserAccount/GetSchools", server.signedIn(call -> places(call, "cityId", CITIES, SCHOOLS, "CityId")));
        server.route("UserAccount/JuniorUserVerification", server.signedIn(FamilyRoutes::verifyJunior));
        server.route("UserAccount/GetFamilyMembers", server.signedIn(FamilyRoutes::familyMembers));
        server.route("UserAccount/GetFamilyMemberById", server.signedIn(FamilyRoutes::familyMember));
    }

    /** Makes a wallet account a junior (child's) account that a parent can add to the family. */
    public static synchronized void addJunior(WalletUser child) {
        JUNIORS.put(child.accountId, child);
    }

    /** The account ids of the parent's children, in the order they were added. */
    public static synchronized List<Long> children(WalletUser parent) {
        return new ArrayList<>(FAMILIES.getOrDefault(parent.accountId, new LinkedHashMap<>()).keySet());
    }

    private static JsonArray relations() {
        JsonArray list = new JsonArray();
        for (Object[] relation : RELATIONS) {
            JsonObject item = new JsonObject();
            item.addProperty("Id", (Integer) relation[0]);
            item.addProperty("Name", (String) relation[1]);
            list.add(item);
        }
        return list;
    }

    /** The places of the catalogue that lie in the one the parameter names; an unknown one is refused. */
    private static JsonObject places(WalletServer.Call call, String parameter, Object[][] parents, Object[][] catalogue,
                                     String parentKey) {
        Integer parentId = number(call.string(parameter));
        if (parentId == null || find(parents, parentId) == null) {
            return WalletServer.reply(WalletServer.ERROR, "Unknown " + parameter.replace("Id", "") + " " + call.string(parameter));
        }
        JsonArray list = places(catalogue, parentId);
        list.forEach(place -> place.getAsJsonObject().addProperty(parentKey, String.valueOf(parentId)));
        return result(list);
    }

    private static JsonArray places(Object[][] catalogue, Integer parentId) {
        JsonArray list = new JsonArray();
        for (Object[] place : catalogue) {
            if (parentId != null && !parentId.equals(place[1])) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("Id", (Integer) place[0]);
            item.addProperty("Title", (String) place[place.length - 2]);
            item.addProperty("TitleEN", (String) place[place.length - 1]);
            list.add(item);
        }
        return list;
    }

    /**
     * Checks the child's data the parent sends (relation, the junior account the QR code named, gender, names,
     * birthday, birth certificate, school) and adds the child to the parent's family.
     */
    private static synchronized JsonObject verifyJunior(WalletServer.Call call) {
        WalletUser parent = call.session.user;
        Object[] relation = find(RELATIONS, intOf(call.body, "RelationTypeId"));
        if (relation == null) {
            return WalletServer.reply(WalletServer.ERROR, "Choose your relation to the child");
        }
        JsonObject account = objectOf(call.body, "Account");
        Integer accountId = intOf(account, "AccountId");
        if (accountId == null || accountId == parent.accountId) {
            return WalletServer.reply(WalletServer.ERROR, "You cannot add your own account as a child");
        }
        WalletUser child = JUNIORS.get((long) accountId);
        if (child == null) {
            return WalletServer.reply(WalletServer.ERROR, "No junior account " + accountId);
        }
        if (PARENTS.containsKey(child.accountId)) {
            return WalletServer.reply(WalletServer.ERROR, "This child is already a member of a family");
        }
        Integer gender = intOf(account, "Gender");
        if (gender == null || (gender != 0 && gender != 1)) {
            return WalletServer.reply(WalletServer.ERROR, "Choose the child's gender");
        }
        String firstName = textOf(account, "FirstName");
        String lastName = textOf(account, "LastName");
        String firstNameEn = textOf(account, "FirstNameEN");
        String lastNameEn = textOf(account, "LastNameEN");
        if (WalletServer.isBlank(firstName) || WalletServer.isBlank(lastName) || WalletServer.isBlank(textOf(account, "MiddleName"))
                || WalletServer.isBlank(firstNameEn) || WalletServer.isBlank(lastNameEn)) {
            return WalletServer.reply(WalletServer.ERROR, "The child's names are incomplete");
        }
        if (!sameName(child.firstName, firstName, firstNameEn) || !sameName(child.lastName, lastName, lastNameEn)) {
            return WalletServer.reply(WalletServer.ERROR, "The names do not match junior account " + accountId);
        }
        LocalDate birthday;
        try {
            birthday = LocalDate.parse(String.valueOf(textOf(account, "Birthday")));
        } catch (DateTimeParseException e) {
            return WalletServer.reply(WalletServer.ERROR, "The child's birthday is missing");
        }
        if (birthday.isAfter(LocalDate.now()) || !birthday.plusYears(18).isAfter(LocalDate.now())) {
            return WalletServer.reply(WalletServer.ERROR, "A junior account is for a child under 18");
        }
        if (WalletServer.isBlank(textOf(account, "BirthCertificate"))) {
            return WalletServer.reply(WalletServer.ERROR, "The birth certificate is missing");
        }
        String school = checkSchool(objectOf(call.body, "School"));
        if (school != null) {
            return WalletServer.reply(WalletServer.ERROR, school);
        }

        JsonObject member = new JsonObject();
        member.addProperty("AccountId", child.accountId);
        member.addProperty("FirstName", firstName);
        member.addProperty("FirstNameEN", firstNameEn);
        member.addProperty("LastName", lastName);
        member.addProperty("LastNameEN", lastNameEn);
        member.addProperty("NickName", child.nickName == null ? "" : child.nickName);
        member.addProperty("RelationTypeName", (String) relation[1]);
        member.addProperty("IsMain", false);
        member.addProperty("Status", 0);
        FAMILIES.computeIfAbsent(parent.accountId, key -> new LinkedHashMap<>()).put(child.accountId, member);
        PARENTS.put(child.accountId, parent);
        return result(withBalance(member, child));
    }

    /** Null when the school's data names a known school of a listed country, or the places by name elsewhere. */
    private static String checkSchool(JsonObject school) {
        Integer countryId = intOf(school, "CountryId");
        if (countryId == null || find(COUNTRIES, countryId) == null) {
            return "Choose the school's country";
        }
        String region = textOf(school, "Region");
        String city = textOf(school, "City");
        String name = textOf(school, "School");
        if (WalletServer.isBlank(region) || WalletServer.isBlank(city) || WalletServer.isBlank(name)) {
            return "The school's data is incomplete";
        }
        if (places(REGIONS, countryId).size() == 0) {
            return null;
        }
        Object[] regionPlace = find(REGIONS, number(region));
        Object[] cityPlace = find(CITIES, number(city));
        Object[] schoolPlace = find(SCHOOLS, number(name));
        if (regionPlace == null || !countryId.equals(regionPlace[1]) || cityPlace == null || !cityPlace[1].equals(regionPlace[0])
                || schoolPlace == null || !schoolPlace[1].equals(cityPlace[0])) {
            return "Unknown school";
        }
        return null;
    }

    /** The family of the signed-in user: the parent (IsMain) first, then the children, each with the balance. */
    private static synchronized JsonObject familyMembers(WalletServer.Call call) {
        WalletUser parent = PARENTS.getOrDefault(call.session.user.accountId, call.session.user);
        JsonArray list = new JsonArray();
        list.add(main(parent));
        FAMILIES.getOrDefault(parent.accountId, new LinkedHashMap<>())
                .forEach((id, member) -> list.add(withBalance(member, JUNIORS.get(id))));
        return result(list);
    }

    /** One member of the signed-in user's family; another account's id is refused. */
    private static synchronized JsonObject familyMember(WalletServer.Call call) {
        WalletUser parent = PARENTS.getOrDefault(call.session.user.accountId, call.session.user);
        Integer id = number(call.string("familyAccountId"));
        if (id != null && id == parent.accountId) {
            return result(main(parent));
        }
        JsonObject member = id == null ? null : FAMILIES.getOrDefault(parent.accountId, new LinkedHashMap<>()).get((long) id);
        if (member == null) {
            return WalletServer.reply(WalletServer.ERROR, "Account " + call.string("familyAccountId") + " is not a member of your family");
        }
        return result(withBalance(member, JUNIORS.get((long) id)));
    }

    private static JsonObject main(WalletUser parent) {
        JsonObject member = new JsonObject();
        member.addProperty("AccountId", parent.accountId);
        member.addProperty("FirstName", parent.firstName == null ? "" : parent.firstName);
        member.addProperty("FirstNameEN", parent.firstName == null ? "" : parent.firstName);
        member.addProperty("LastName", parent.lastName == null ? "" : parent.lastName);
        member.addProperty("LastNameEN", parent.lastName == null ? "" : parent.lastName);
        member.addProperty("NickName", parent.nickName == null ? "" : parent.nickName);
        member.addProperty("RelationTypeName", "");
        member.addProperty("IsMain", true);
        member.addProperty("Status", 0);
        return withBalance(member, parent);
    }

    private static JsonObject withBalance(JsonObject member, WalletUser user) {
        JsonObject copy = member.deepCopy();
        WalletServer.addBalance(copy, user);
        return copy;
    }

    /** A name the account holds must be the one given, in Armenian or in English; an account without one takes any. */
    private static boolean sameName(String accountName, String name, String nameEn) {
        return accountName == null || accountName.equalsIgnoreCase(name.trim()) || accountName.equalsIgnoreCase(nameEn.trim());
    }

    private static Object[] find(Object[][] catalogue, Integer id) {
        for (Object[] item : catalogue) {
            if (id != null && id.equals(item[0])) {
                return item;
            }
        }
        return null;
    }

    private static Integer number(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject objectOf(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    private static String textOf(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Integer intOf(JsonObject object, String key) {
        return number(textOf(object, key));
    }

    private static JsonObject result(JsonElement result) {
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }
}
