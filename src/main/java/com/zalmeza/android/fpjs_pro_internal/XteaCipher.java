/*
 * Runs one 64-bit block, given as two ints, through a Feistel network driven by a key array and
 * four lookup tables, and writes the two output halves into result. The reverse direction uses the
 * same loop over the key reversed in place. The key is restored before returning, so nothing else
 * should read it during a call.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class XteaCipher {
    public static void cipherBlock(int v0, int v1, boolean isPositive, int rounds, int[] key, int[][] perm, int[] result) {
        int y = v0;
        int z = v1;

        // the reverse direction walks the key schedule backwards
        if (!isPositive) {
            reverseArray(key);
        }

        // Feistel rounds
        int i = 0;
        while (i < rounds) {
            // Each round XORs the left half with key[i], mixes it through lookup into the other
            // half and swaps, so key needs at least rounds entries, and its last two entries
            // whiten the output.
            int mixed = y ^ key[i];
            y = z ^ lookup(mixed, perm);
            i += 1;
            z = mixed;
        }

        int outLeft = y ^ key[key.length - 2];
        int outRight = z ^ key[key.length - 1];

        if (!isPositive) {
            reverseArray(key);
        }

        // Writing the halves swapped undoes the swap left by the last round; result needs room for
        // at least two ints.
        result[0] = outRight;
        result[1] = outLeft;
    }

    private static void reverseArray(int[] key) {
        final int midpoint = key.length / 2;
        for (int i = 0; i < midpoint; ++i) {
            final int left = key[i];
            final int rightIndex = key.length - i - 1;
            final int right = key[rightIndex];
            key[i] = right;
            key[rightIndex] = left;
        }
    }

    private static int lookup(int word, int[][] perm) {
        // word >>> 24 already lies between 0 and 255, so it needs no mask; each table must hold at
        // least 256 entries.
        int b0 = perm[0][(word >>> 24)];
        int b1 = perm[1][((word >>> 16) & 0xff)];
        int b2 = perm[2][((word >>> 8) & 0xff)];
        int b3 = perm[3][(word & 0xff)];
        return ((b0 + b1) ^ b2) + b3;
    }
}
