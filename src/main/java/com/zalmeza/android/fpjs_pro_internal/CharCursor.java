/*
 * Mutable record of three int positions named current, end and start, with no behaviour.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class CharCursor {
    public int current;
    public int end;
    public int start;
}
