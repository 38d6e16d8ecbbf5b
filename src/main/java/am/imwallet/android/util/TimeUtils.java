/*
 * Holds one duration: the hex literal equals 86,400,000, which is 24×60×60×1000 milliseconds.
 */
package am.imwallet.android.util;

public class TimeUtils {

    public static final long DAY_IN_MILLIS = 0x5265C00L;
}
