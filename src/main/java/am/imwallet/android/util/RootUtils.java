package am.imwallet.android.util;

import android.os.Build;

import java.io.File;

public class RootUtils {

    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
    };

    /**
     * True when the system was built with test keys or an su binary (or the Superuser app) is
     * present in one of the usual places.
     */
    public static boolean isDeviceRooted() {
        return isBuiltWithTestKeys() || hasSuBinary();
    }

    private static boolean isBuiltWithTestKeys() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    private static boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
