/*
 * Base for request bodies that gives every instance a JSON pass-through string naming the OS type
 * and a fixed version.
 */
package com.iap.android.mppclient.basic.model.inner;

import com.iap.android.mppclient.basic.constants.Constants;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequest implements Serializable {
    public String passThroughInfo;

    public BaseRequest(){
        JSONObject passThrough = new JSONObject();
        try {
            passThrough.put(Constants.KEY_OSTYPE, "Android");
            passThrough.put(Constants.KEY_VERSION, "1.9.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.passThroughInfo = passThrough.toString();
    }
}
