/*
 * Reports as 1 or 0 whether a list holds PermissionSignal.Granted.INSTANCE, and advances two
 * static counters kept between 0 and 127 on each call.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public final class ListChecks {
    private static int state = 1;
    private static int counter;

    /**
     * Takes a raw List and passes it unchanged to containsGranted. The flag is computed before the
     * parity test; an even step then divides by zero and throws ArithmeticException.
     */
    public static final int granted(List list) {
        int step = counter + 115;
        state = step % 128;
        int parity = step % 2;
        int result = containsGranted(list);
        if (parity == 0) {
            int unused = 28 / 0;
        }
        counter = (state + 99) % 128;
        return result;
    }

    private static final int containsGranted(List<? extends PermissionSignal> list) {
        int step = state + 111;
        counter = step % 128;
        check: {
            if (step % 2 != 0) {
                // Membership uses List.contains, which compares against the Granted singleton with
                // equals.
                boolean contains = list.contains(PermissionSignal.Granted.INSTANCE);
                int unused = 18 / 0;
                if (!contains) {
                    break check;
                }
            } else if (!list.contains(PermissionSignal.Granted.INSTANCE)) {
                break check;
            }
            int next = counter + 87;
            state = next % 128;
            if (next % 2 == 0) {
                // Both parities return 1 once the element is found.
                return 1;
            }
            return 1;
        }
        int next = state + 27;
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return 0;
    }
}
