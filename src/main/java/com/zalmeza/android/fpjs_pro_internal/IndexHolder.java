/*
 * Mutable box for a single int index, with no methods.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class IndexHolder {
    public int index;
}
