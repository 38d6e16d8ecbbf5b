/*
 * Plain holder of launch values. The interceptor reads only url.
 */
package com.iap.android.mppclient.adapter.model;

public class AdapterLaunchParams {

    public String url;
    public String userAgent;
    public String acDecodeConfig;

}
