/*
 * Holds a list of Item values as a Signal, and getValue returns that list. The class also keeps a
 * static uptime snapshot from SystemClock that is refreshed on a call-count schedule.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.SystemClock;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ItemListWrapper extends Signal {
    public static int counter;
    private static int index;
    public static int uptime;
    private static int guard = 1;

    @NotNull
    private final List<Item> items;

    public ItemListWrapper(@NotNull List<Item> items) {
        super(null);
        this.items = items;
    }

    // Refreshes the cached uptime only once every 7006637 calls.
    public static int getUptime() {
        // The check runs on the value before the increment. So the call with counter 0 refreshes,
        // calls with counter 1 through 7006636 return the cached value, and the call with counter
        // 7006637 refreshes again. Casting to int truncates uptime values beyond the int range.
        int current = counter;
        boolean refresh = current % 7006637 == 0;
        counter = current + 1;
        if (refresh) {
            uptime = (int) SystemClock.uptimeMillis();
        }
        return uptime;
    }

    @NotNull
    private List<Item> getItems() {
        int current = guard;
        // XOR plus the shifted AND equals current + 45, and the second step below equals current +
        // 113.
        int first = (current ^ 45) + ((current & 45) << 1);
        index = first % 128;
        if (first % 2 != 0) {
            throw null;
        }
        List<Item> result = this.items;
        int second = (current ^ 113) + ((current & 113) << 1);
        index = second % 128;
        if (second % 2 != 0) {
            int unused = 21 / 0;
        }
        return result;
    }

    @Override
    public final Object getValue() {
        int current = guard;
        // (current | 125) * 2 - (current ^ 125) equals current + 125, so index becomes (guard +
        // 125) % 128.
        int step = ((current | 125) << 1) - (current ^ 125);
        index = step % 128;
        int parity = step % 2;
        List<Item> list = getItems();
        if (parity != 0) {
            int unused = 77 / 0;
        }
        return list;
    }
}
