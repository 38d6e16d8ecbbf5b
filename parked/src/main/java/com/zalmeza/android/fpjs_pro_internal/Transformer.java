/*
 * Turns a Result whose error type is E into a value of any requested type V.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface Transformer<E> {
    public <V> V transform(@NotNull Result<? extends V, ? extends E> result);
}
