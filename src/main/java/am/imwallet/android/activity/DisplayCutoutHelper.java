/*
 * Copies the given cutout mode value straight into the window layout parameters passed in.
 */
package am.imwallet.android.activity;

import android.view.WindowManager;

public abstract class DisplayCutoutHelper {
    public static void setLayoutInDisplayCutoutMode(
            WindowManager.LayoutParams attributes, int value) {
        attributes.layoutInDisplayCutoutMode = value;
    }
}
