/*
 * Mutable box for a single int value, with no methods.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class IntHolder {
    public int value;
}
