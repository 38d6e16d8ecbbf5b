package am.imwallet.android.util;

import android.content.res.Resources;

public class UiUtil {

    /**
     * Converts dp to pixels with the display density of the system resources, so no Context is
     * needed: 74 dp on a density of 2.0 gives 148.0.
     */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
