/*
 * Plain holder of client setup values; envType is "PROD" unless a caller overwrites it.
 */
package com.iap.android.mppclient.basic.model;

import androidx.annotation.DrawableRes;

public class Configuration {
    public String clientId;
    public String siteName;
    @DrawableRes
    public int backResourceId;
    public String envType = "PROD";
}
