/*
 * Describes one way to add funds, built by hand from an org.json object instead of through Gson.
 * fromJSONObject fills every field in one pass, and the plain-named accessors only return the
 * stored values.
 */
package am.imwallet.android.data;

import org.json.JSONException;
import org.json.JSONObject;

public class EmoneyAddFund {
    private String id;
    private String name;
    private double rate;
    private double commission;
    private String logoURL;
    private String currency;

    public EmoneyAddFund() {
    }

    /**
     * Each get call throws JSONException when its key is missing or holds an unsuitable value, so
     * one absent key aborts the whole object. The commission value is read from the JSON key
     * "commision", spelled exactly as the server sends it.
     */
    public static EmoneyAddFund fromJSONObject(JSONObject object) throws JSONException {
        EmoneyAddFund pending = new EmoneyAddFund();
        pending.id = object.getString("id");
        pending.name = object.getString("name");
        pending.rate = object.getDouble("rate");
        pending.commission = object.getDouble("commision");
        pending.logoURL = object.getString("logo");
        pending.currency = object.getString("currency");

        return pending;
    }

    public String currency() {
        return currency;
    }

    public double commision() {
        return commission;
    }

    public String id() {
        return id;
    }

    public String logoURL() {
        return logoURL;
    }

    public String name() {
        return name;
    }

    public double rate() {
        return rate;
    }
}
