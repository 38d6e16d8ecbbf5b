/*
 * Provides an in-place array reversal and a mixing function that splits an int into four bytes and
 * combines one entry from each of four tables in SboxTables.current.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class TableCipher {
    public int round, offset, mask;

    public static void reverseArray(int[] keys) {
        for (int i = 0; i < keys.length / 2; i++) {
            int left = keys[i];
            keys[i] = keys[keys.length - i - 1];
            keys[keys.length - i - 1] = left;
        }
    }

    static public int lookup(int key) {
        {
            int b1 = 0xff & (key >>> 24);
            int b2 = 0xff & (key >>> 16);
            int b3 = 0xff & (key >>> 8);
            int b4 = 0xff & key;

            // Each byte index ranges from 0 to 255, so every table must hold at least 256 entries.
            final int[][] S = SboxTables.current.sboxes;

            return ((S[0][b1] + S[1][b2]) ^ S[2][b3]) + S[3][b4];
        }
    }
}
