/*
 * Small standalone helpers: dp-to-pixel conversion, readable byte sizes in 1000-based units, and a
 * check that a class can be loaded by name.
 */
package com.iap.android.mppclient.basic.utils;

import android.content.Context;
import android.util.Log;

public class Util {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String formatFileSize(long rawSize) {
        float formatSize = rawSize;
        String unit = " B";
        // Each step divides by 1000 while the value exceeds 900, so 950 shows as 0.95 KB, and
        // 1,500,000 becomes 1500 KB and then 1.50 MB.
        if (formatSize > 900) {
            unit = " KB";
            formatSize = formatSize / 1000;
        }
        if (formatSize > 900) {
            unit = " MB";
            formatSize = formatSize / 1000;
        }
        if (formatSize > 900) {
            unit = " GB";
            formatSize = formatSize / 1000;
        }
        if (formatSize > 900) {
            unit = " TB";
            formatSize = formatSize / 1000;
        }
        if (formatSize > 900) {
            unit = " PB";
            formatSize = formatSize / 1000;
        }
        String result;
        if (formatSize < 1) {
            result = String.format("%.2f", formatSize);
        } else if (formatSize < 10) {
            result = String.format("%.2f", formatSize);
        } else if (formatSize < 100) {
            result = String.format("%.2f", formatSize);
        } else {
            // Values of 100 and above drop decimals, e.g. 512 prints "512 B"; String.format uses
            // the default locale's decimal separator.
            result = String.format("%.0f", formatSize);
        }
        result += unit;
        return result;
    }

    public static boolean checkClassExist(String className){
        boolean result = false;
        try {
            // Class.forName loads and initializes the class; any failure is logged and yields
            // false.
            Class cls = Class.forName(className);
            if(cls != null){
                result = true;
            }
        }catch (Throwable t){
            String LOG_TAG = "AlipayPlusClient";
            Log.e(LOG_TAG, "check class ["+className+"] error: "+t);
        }
        return result;
    }
}
