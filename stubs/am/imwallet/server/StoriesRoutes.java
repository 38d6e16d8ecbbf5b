// Part of the stand-in for the wallet's server (see WalletServer): the stories' and the round-up donation programme's calls (Sliders/*, OneDram/*).
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stories (Sliders/GetStories: categories of sliders, each slider a run of children) and banners (Sliders/GetSliders
 * by slider type, Sliders/GetSliderDetail by slider id) come from one in-memory catalogue. A child with a button names
 * the button's action in "MobileViewName", as the app's StoriesActionConstant does (e.g. "power_one_dram_btn").
 * <p>
 * The "power of one dram" programme: every payment a wallet makes gives one dram to it. A user's count
 * (OneDram/GetOneDramCountById, legacy MyInfo/Get1DramCountById) is the number of the user's outgoing operations in
 * WalletUser.history; the programme's total (OneDram/GetOneDramTotalCount, legacy Misc/Get1DramCount) is that number
 * summed over every wallet.
 */
final class StoriesRoutes {

    /** Slider types of GetSliders: the banking tab's banners, and the programme's current and released initiatives. */
    static final int BANKING_BANNERS = 1;
    static final int CURRENT_INITIATIVES = 3;
    static final int RELEASED_PROGRAMS = 4;

    private static final int NO_SUCH_SLIDER = 2;

    /** Story categories by id, in the order the app shows them; each holds its sliders' ids. */
    private static final Map<Integer, JsonObject> CATEGORIES = new LinkedHashMap<>();
    /** Every slider (stories and banners alike) by id, with its children. */
    private static final Map<Integer, JsonObject> SLIDERS = new LinkedHashMap<>();
    /** The slider type (see above) of the banner sliders. */
    private static final Map<Integer, Integer> SLIDER_TYPES = new LinkedHashMap<>();

    static {
        addCategory(1, "News", "Նորություններ");
        addSlider(1, null, 11, "Power of one dram", "1 դրամի ուժը",
                child(111, "One dram from every payment", "Together we have given", null),
                child(112, "See how much we gave", "Every payment adds one dram", "power_one_dram_btn"));
        addSlider(1, null, 12, "Cards", "Քարտեր",
                child(121, "Order a card", "Delivered to your door", "order_card_btn"));
        addCategory(2, "Offers", "Առաջարկներ");
        addSlider(2, null, 21, "Lottery", "Վիճակախաղ",
                child(211, "Your coupons", "Every payment is a coupon", "lottery_coupons_btn"));
        addSlider(2, null, 22, "Our site", "Մեր կայքը",
                child(221, "All offers", "On our site", "url_btn_https://web.wallet.example/{{lang}}/offers"));
        addSlider(2, null, 23, "To a card", "Քարտին",
                child(231, "Transfer to a bank card", "Any bank", "transfer_to_bank_card_btn"));
        addSlider(2, null, 24, "Cash pick-up", "Կանխիկ",
                child(241, "Cash at a branch", "The receiver takes it there", "transfer_to_branch_for_cashout_btn"));
        JsonObject tickets = child(251, "Swan Lake", "At the Opera House", "tickets_btn");
        tickets.addProperty("EventID", 4107);
        addSlider(2, null, 25, "Theatre", "Թատրոն", tickets);
        addSlider(null, BANKING_BANNERS, 31, "Mobile top-up", "Բջջային",
                child(311, "Top up your phone", "No commission", "pay_mobile_connection_btn"));
        addSlider(null, BANKING_BANNERS, 32, "To a card", "Քարտին",
                child(321, "Transfer to a bank card", "Any bank", "transfer_to_bank_card_btn"));
        addSlider(null, CURRENT_INITIATIVES, 41, "School libraries", "Դպրոցական գրադարաններ",
                child(411, "School libraries", "Books for 40 village schools", null));
        addSlider(null, RELEASED_PROGRAMS, 42, "Clean water", "Մաքուր ջուր",
                child(421, "Clean water", "Drinking water for 12 villages", null));
    }

    private StoriesRoutes() {
    }

    static void register(WalletServer server) {
        server.route("Sliders/GetStories", server.signedIn(call -> stories()));
        server.route("Sliders/GetSliders", call -> sliders(call));
        server.route("Slider/GetSliders", call -> sliders(call));
        server.route("Sliders/GetSliderDetail", call -> sliderDetail(call));
        server.route("Slider/GetSlider", call -> sliderDetail(call));
        server.route("OneDram/GetOneDramCountById", server.signedIn(call -> count(drams(call.session.user))));
        server.route("MyInfo/Get1DramCountById", server.signedIn(call -> count(drams(call.session.user))));
        server.route("OneDram/GetOneDramTotalCount", call -> count(totalDrams(server)));
        server.route("Misc/Get1DramCount", call -> count(totalDrams(server)));
    }

    /** The story categories, each with its sliders and their children (top-level "Data", as the app's Story reads it). */
    private static JsonObject stories() {
        JsonArray data = new JsonArray();
        for (JsonObject category : CATEGORIES.values()) {
            JsonObject item = category.deepCopy();
            JsonArray sliders = new JsonArray();
            for (JsonElement id : category.getAsJsonArray("SliderIds")) {
                sliders.add(SLIDERS.get(id.getAsInt()).deepCopy());
            }
            item.remove("SliderIds");
            item.add("Sliders", sliders);
            data.add(item);
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Data", data);
        return reply;
    }

    /** The sliders of one type ("sliderTypeId"), without their children (the detail call gives those). */
    private static JsonObject sliders(WalletServer.Call call) {
        String type = call.string("sliderTypeId");
        if (WalletServer.isBlank(type) || !type.trim().matches("\\d+")) {
            return WalletServer.reply(WalletServer.ERROR, "The slider type is missing");
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, Integer> slider : SLIDER_TYPES.entrySet()) {
            if (slider.getValue() == Integer.parseInt(type.trim())) {
                JsonObject item = SLIDERS.get(slider.getKey()).deepCopy();
                item.remove("Children");
                data.add(item);
            }
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Data", data);
        return reply;
    }

    /** One slider ("sliderId") with its children, at the top level (StorySliderData carries OpCode and OpDesc). */
    private static JsonObject sliderDetail(WalletServer.Call call) {
        String id = call.string("sliderId");
        JsonObject slider = id == null || !id.trim().matches("\\d+") ? null : SLIDERS.get(Integer.parseInt(id.trim()));
        if (slider == null) {
            return WalletServer.reply(NO_SUCH_SLIDER, "The slider does not exist");
        }
        JsonObject reply = slider.deepCopy();
        reply.addProperty("OpCode", WalletServer.OK);
        reply.addProperty("OpDesc", "");
        return reply;
    }

    /** The drams this wallet gave: one for each of its payments (outgoing operations). */
    static int drams(WalletUser user) {
        int count = 0;
        for (JsonObject operation : user.history) {
            JsonElement incoming = operation.get("Incoming");
            if (incoming == null || incoming.isJsonNull() || !incoming.getAsBoolean()) {
                count++;
            }
        }
        return count;
    }

    /** The drams every wallet gave together. */
    static int totalDrams(WalletServer server) {
        int total = 0;
        for (WalletUser user : server.getUsers()) {
            total += drams(user);
        }
        return total;
    }

    private static JsonObject count(int count) {
        JsonObject result = new JsonObject();
        result.addProperty("Count", count);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }


    private static void addCategory(int id, String english, String armenian) {
        JsonObject category = new JsonObject();
        category.addProperty("CategoryId", id);
        category.add("CategoryName", translations(english, armenian, null, null, null, null));
        category.add("SliderIds", new JsonArray());
        CATEGORIES.put(id, category);
    }

    /** A slider of a story category, or (category null) a banner of the given slider type. */
    private static void addSlider(Integer category, Integer type, int id, String english, String armenian, JsonObject... children) {
        JsonObject slider = new JsonObject();
        slider.addProperty("ID", id);
        slider.addProperty("MediaName", "/images/sliders/" + id + ".png");
        slider.add("Translations", translations(english, armenian, null, null, null, null));
        JsonArray list = new JsonArray();
        for (JsonObject child : children) {
            list.add(child);
        }
        slider.add("Children", list);
        SLIDERS.put(id, slider);
        if (category != null) {
            CATEGORIES.get(category).getAsJsonArray("SliderIds").add(id);
        } else {
            SLIDER_TYPES.put(id, type);
        }
    }

    /** One page of a slider; with an action (a StoriesActionConstant value) it shows a button that runs it. */
    private static JsonObject child(int id, String title, String text, String action) {
        JsonObject child = new JsonObject();
        child.addProperty("ID", id);
        child.addProperty("EventID", 0);
        child.addProperty("MediaName", "/images/stories/" + id + ".png");
        child.addProperty("IsHaveButton", action != null);
        child.addProperty("MobileViewName", action == null ? "" : action);
        child.addProperty("Duration", 5);
        child.add("Translations", translations(text, text, title, title, action == null ? null : "Open", action == null ? null : "Բացել"));
        return child;
    }

    /** English and Armenian texts (LanguageCode as the app's AppLanguage.backendName: "en", "am"). */
    private static JsonArray translations(String english, String armenian, String englishTitle, String armenianTitle,
                                          String englishButton, String armenianButton) {
        JsonArray list = new JsonArray();
        List<Object[]> languages = new ArrayList<>();
        languages.add(new Object[]{"en", 1, english, englishTitle, englishButton});
        languages.add(new Object[]{"am", 2, armenian, armenianTitle, armenianButton});
        for (Object[] language : languages) {
            JsonObject translation = new JsonObject();
            translation.addProperty("Text", (String) language[2]);
            translation.addProperty("Title", (String) language[3]);
            translation.addProperty("ButtonText", (String) language[4]);
            translation.addProperty("LanguageCode", (String) language[0]);
            translation.addProperty("LanguageID", (Integer) language[1]);
            list.add(translation);
        }
        return list;
    }
}
