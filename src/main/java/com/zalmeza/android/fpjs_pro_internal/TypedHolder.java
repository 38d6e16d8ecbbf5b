/*
 * Abstract generic layer over ByteArrayHolder whose constructor just passes the nullable byte
 * array up.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.Nullable;

public abstract class TypedHolder<T> extends ByteArrayHolder {
    public TypedHolder(@Nullable byte[] data) {
        super(data);
    }
}
