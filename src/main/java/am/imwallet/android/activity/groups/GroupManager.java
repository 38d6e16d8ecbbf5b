/*
 * Holds one shared list of payment groups for the app and fills it from server JSON.
 * groupListFromJSON replaces the whole list and marks the manager initialized.
 * groupDetailsFromJSON then fills one listed group's items and total, so it only has an effect for
 * a group already in the list. Other classes read and change the list through getGroups, which
 * creates it empty on first use.
 */
package am.imwallet.android.activity.groups;

import am.idram.library.group.data.response_model.Group;

import am.idram.library.bookmark_manager.Memo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupManager {
    private static GroupManager instance;

    /**
     * Created on first call; the lock is taken only while the instance is still null, and the
     * second check inside the lock keeps two threads from each creating one.
     */
    public static GroupManager getInstance() {
        if (instance == null) {
            synchronized (GroupManager.class) {
                if (instance == null) {
                    instance = new GroupManager();
                }
            }

        }
        return instance;
    }

    /**
     * Null until the first getGroups call or group-list parse.
     */
    private List<Group> groups;
    /**
     * Set once a list response has been parsed; clear does not reset it.
     */
    private boolean initialized;

    /**
     * Empties the list in place, so anyone holding the list object, such as an adapter, sees it
     * empty too.
     */
    public void clear() {
        List<Group> groups = getGroups();
        groups.clear();
    }


    public void addExistingItemToExistingGroup(String groupId, Provider provider, String itemId, GroupItemDetail item, List<GroupItem> addedItems) {
        GroupItem groupItem = new GroupItem(itemId, provider.title(), null, item);
        Group group = getGroupById(groupId);
    }

    public void addGroup(Group group) {
        List<Group> groups = getGroups();
        groups.add(group);
    }

    /**
     * A linear search that returns the first group with an equal id, or null when none matches.
     */
    public Group getGroupById(String id) {
        List<Group> groups = getGroups();
        for (Group group : groups) {
            String id1 = group.getId();
            if (id1.equals(id)) {
                return group;
            }
        }
        return null;
    }

    public Group getGroupBySId(String id) {
        List<Group> groups = getGroups();
        for (Group group : groups) {
        }
        return null;
    }

    public List<Group> getGroups() {
        if (groups == null) {
            groups = new ArrayList<>();
        }
        return groups;
    }

    public void groupDetailsFromJSON(String groupId, JSONObject result) throws JSONException {
        Type listType = new TypeToken<ArrayList<Memo>>() {
        }.getType();

        Group group = getGroupById(groupId);
        // Returns without reading the response when the group is not in the list.
        if (group == null) {
            return;
        }

        // Amounts may come with thousands separators
        Gson gson =
                new GsonBuilder().registerTypeAdapter(double.class, new JsonDeserializer<Double>() {
                    @Override
                    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        String value = json.getAsString();
                        // For example, "1,250.50" becomes 1250.50; only fields of primitive double
                        // type go through this adapter.
                        value = value.replaceAll(",", "");
                        return Double.parseDouble(value);
                    }
                }).create();
        JSONArray items = result.getJSONArray("Items");
        List categories = gson.fromJson(items.toString(), listType);

        // getString throws JSONException when TotalAmount is missing; this happens after the items
        // are parsed but before the group is changed.
        String totalAmount = result.getString("TotalAmount");
        group.setTotalAmount(totalAmount);

        // Items are replaced in place on the group object that others already hold.
        group.getItems().clear();
        group.getItems().addAll(categories);
    }

    public void groupListFromJSON(JSONObject result) throws JSONException {
        Type listType = new TypeToken<ArrayList<Group>>() {
        }.getType();
        JSONArray resultJson = result.getJSONArray("Result");
        List categories = new Gson().fromJson(resultJson.toString(), listType);
        // A new list object replaces the old one, so references taken earlier through getGroups
        // keep the old contents. If "Result" is missing, the JSONException leaves both the list
        // and the flag unchanged.
        groups = categories;
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
