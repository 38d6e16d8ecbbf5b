/*
 * Turns an ArgReader response into a SuccessResult carrying a ZalmeZaProResponse, or an
 * ErrorResult carrying an Error. The resolver calls next once and returns a NetworkError when it
 * gives null. Otherwise it extracts an error and a response through ArgReader.dispatch, each with
 * its own key pair. Success needs both no error and a non-null response; failing that, the error
 * is extracted again and falls back to UnknownError.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse;
import com.zalmeza.android.fpjs_pro.NetworkError;

import org.jetbrains.annotations.NotNull;

public final class ResponseResolver {
    private static int stage = 1;
    private static int stageCounter;

    @NotNull
    public static final Result<ZalmeZaProResponse, com.zalmeza.android.fpjs_pro.Error> resolve(@NotNull ArgReader response) {
        int current = stage;
        // ((current | 43) << 1) - (current ^ 43) equals current + 43, so stageCounter becomes
        // (stage + 43) % 128.
        stageCounter = (((current | 43) << 1) - (current ^ 43)) % 128;
        if (response.next() == null) {
            ErrorResult errorResult = new ErrorResult<>(new NetworkError(null, 1, null));
            int stmp = stage;
            stageCounter = ((stmp & 17) + (stmp | 17)) % 128;
            return errorResult;
        }
        Object[] errorArgs = {response};
        int errorSeedB = AccessHolder.Companion.read();
        int errorSeedD = AccessHolder.Companion.read();
        // The key pair 368198762 / -368198762 extracts the Error, and the fallback below uses the
        // same pair.
        com.zalmeza.android.fpjs_pro.Error error = (com.zalmeza.android.fpjs_pro.Error) ArgReader.dispatch(AccessHolder.Companion.read(),
                errorSeedB, AccessHolder.Companion.read(), errorSeedD, 368198762, errorArgs, -368198762);
        Object[] responseArgs = {response};
        int responseSeedB = AccessHolder.Companion.read();
        int responseSeedD = AccessHolder.Companion.read();
        ZalmeZaProResponse zalmeZaProResponse = (ZalmeZaProResponse) ArgReader.dispatch(AccessHolder.Companion.read(),
                responseSeedB, AccessHolder.Companion.read(), responseSeedD, 653177283, responseArgs, -653177282);
        // A present error wins even when a response was also produced, and a missing error with a
        // null response falls through to the error path.
        if (error == null) {
            int stmp2 = stage;
            stageCounter = ((stmp2 & 9) + (stmp2 | 9)) % 128;
            if (zalmeZaProResponse != null) {
                return new SuccessResult<>(zalmeZaProResponse);
            }
        }
        Object[] fallbackArgs = {response};
        int fallbackSeedB = AccessHolder.Companion.read();
        int fallbackSeedD = AccessHolder.Companion.read();
        com.zalmeza.android.fpjs_pro.Error error2 = (com.zalmeza.android.fpjs_pro.Error) ArgReader.dispatch(AccessHolder.Companion.read(),
                fallbackSeedB, AccessHolder.Companion.read(), fallbackSeedD, 368198762, fallbackArgs, -368198762);
        // When the repeated extraction also finds no error, an UnknownError is substituted, so the
        // result always carries a non-null error.
        if (error2 == null) {
            error2 = new com.zalmeza.android.fpjs_pro.UnknownError(null, null, 3, null);
            stage = (stageCounter + 31) % 128;
        }
        return new ErrorResult<>(error2);
    }
}
