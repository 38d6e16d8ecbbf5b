/*
 * unwrap returns a SuccessResult's value. For an ErrorResult it stores the result in errorResult
 * and throws SuspendMarker.INSTANCE, leaving the error for the catcher to read.
 */
package com.zalmeza.android.fpjs_pro_internal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;

@PublishedApi
public final class ResultTransformer<E> implements Transformer<E> {
    public ErrorResult<? extends E> errorResult;

    @Override
    public final <V> V unwrap(@NotNull Result<? extends V, ? extends E> result) {
        if (result instanceof SuccessResult) return (V) ((SuccessResult) result).value;
        if (result instanceof ErrorResult) {
            this.errorResult = (ErrorResult) result;
            throw SuspendMarker.INSTANCE;
        }
        throw new NoWhenBranchMatchedException();
    }
}
