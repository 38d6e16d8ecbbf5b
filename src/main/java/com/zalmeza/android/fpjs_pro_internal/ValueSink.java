/*
 * Accepts a single value of type T through setValue.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface ValueSink<T> {
    public void setValue(T value);
}
