/*
 * Wraps a fixed list of key-value pairs as a ValueSource, and getValue returns that same list
 * through the private getter getTimeout. The two static counters belong to the class, not to an
 * instance, so every ItemListHolder rewrites them on each read, modulo 128.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ItemListHolder extends ValueSource {

    @NotNull
    private final List<KeyValuePair> getResult;
    private static int AuthAccountError = 1;
    private static int NetworkConnectionError;

    public ItemListHolder(@NotNull List<KeyValuePair> list) {
        super(null);
        this.getResult = list;
    }

    @NotNull
    private List<KeyValuePair> getTimeout() {
        int i11 = NetworkConnectionError;
        // (a ^ 91) + ((a & 91) << 1) equals a + 91, so a NetworkConnectionError of 0 stores 91 in
        // AuthAccountError.
        int i12 = ((i11 ^ 91) + ((i11 & 91) << 1)) % 128;
        AuthAccountError = i12;
        List<KeyValuePair> list = this.getResult;
        int i13 = (i12 ^ 105) + ((i12 & 105) << 1);
        NetworkConnectionError = i13 % 128;
        if (i13 % 2 != 0) {
            throw null;
        }
        return list;
    }

    @Override // com.zalmeza.android.fpjs_pro_internal.ValueSource
    public final Object getValue() {
        int i11 = NetworkConnectionError;
        // (a & 41) + (a | 41) also equals a + 41, so from 0 this gives 41, and i13 is 1.
        int i12 = (i11 & 41) + (i11 | 41);
        AuthAccountError = i12 % 128;
        int i13 = i12 % 2;
        List<KeyValuePair> timeout = getTimeout();
        if (i13 == 0) {
            int i14 = 96 / 0;
        }
        NetworkConnectionError = (AuthAccountError + 7) % 128;
        return timeout;
    }
}
