/*
 * Builds a list of document elements from a JSON array, one element per array entry, in array
 * order, through a static factory.
 */
package com.norrilin.acuantdocumentprocessing.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Regions {
    ArrayList<DocumentElement> elements;

    private Regions() {
    }

    /**
     * Returns null when json is null or has no entries; otherwise a new instance is created before
     * parsing starts.
     */
    public static Regions initWithJsonArray(JSONArray json) {
        Regions newRegions = null;
        try {
            if (json != null && json.length() > 0) {
                newRegions = new Regions();
                newRegions.elements = new ArrayList<>();
                for (int i = 0; i < json.length(); i++) {
                    newRegions.elements.add(DocumentElement.initWithJSONObject(json.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            // elements parsed before the malformed entry are kept
        }
        return newRegions;
    }
}
