// Stand-in for the document-capture SDK's older region element (com.norrilin.acuantdocumentprocessing.model.DocumentElement,
// outside code the tree lacks), written from Regions, which builds one per JSON object of a region list. Reads the
// same keys as the tree's DocumentRegion. Plain data.
package com.norrilin.acuantdocumentprocessing.model;

import org.json.JSONObject;

public class DocumentElement {
    public String id;
    public String key;
    public int documentElement;

    public static DocumentElement initWithJSONObject(JSONObject json) {
        DocumentElement element = new DocumentElement();
        element.id = json.optString("Id");
        element.key = json.optString("Key");
        element.documentElement = json.optInt("DocumentElement");
        return element;
    }
}
