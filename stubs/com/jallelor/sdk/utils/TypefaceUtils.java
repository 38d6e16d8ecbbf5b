// Stand-in for the liveness SDK's font helper (com.jallelor.sdk.utils.TypefaceUtils, outside code the tree lacks),
// written from JalleLorActivity: a font from a resource or an asset path, set on a text view.
package com.jallelor.sdk.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

public class TypefaceUtils {
    public static Typeface fromResource(Context context, int fontResource) {
        try {
            return ResourcesCompat.getFont(context, fontResource);
        } catch (Exception e) {
            return null;
        }
    }

    public static Typeface fromPath(Context context, String path) {
        try {
            return Typeface.createFromAsset(context.getAssets(), path);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setTypeface(TextView textView, Typeface typeface) {
        textView.setTypeface(typeface);
    }
}
