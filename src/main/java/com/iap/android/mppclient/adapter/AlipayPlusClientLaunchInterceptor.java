package com.iap.android.mppclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.griver.core.Griver;
import com.iap.android.mppclient.adapter.model.AdapterLaunchParams;

public class AlipayPlusClientLaunchInterceptor {

    public static final String TAG = "LaunchInterceptor";

    /**
     * Catches Throwable, so a missing or unloadable class is logged and yields false instead of
     * crashing.
     */
    public static boolean checkClassExist(String classPath){
        try {
            Class.forName(classPath);
            return true;
        } catch (Throwable e) {
            Log.e(TAG, "check class [" + classPath + "] error: " + e);
            return false;
        }
    }


    public static boolean willHandleLaunchFlow(Context context, AdapterLaunchParams launchParams){
        if (launchParams == null || TextUtils.isEmpty(launchParams.url)){
            return false;
        }
        if (launchParams.url != null
                && launchParams.url.startsWith("mini://")
                && checkClassExist("com.alibaba.griver.core.Griver")){
            Griver.openUrl(context, launchParams.url, null);
            return true;
        }
        return false;
    }

}
