// Stand-in for com.alibaba.griver.core.Griver (mini-program container), which no registry serves.
// There is no mini-program runtime here: openUrl hands the URL to whatever app can view it, if any.
package com.alibaba.griver.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public final class Griver {

    private static final String TAG = "Griver";

    private Griver() {
    }

    public static void openUrl(Context context, String url, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No mini-program container for " + url, e);
        }
    }
}
