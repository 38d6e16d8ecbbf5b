/*
 * parse turns raw response bytes and the current LocationRequest into a Result holding a
 * ParsedResponse, which pairs the updated options with the data, or the Throwable.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface ResponseParser {
    @NotNull
    Result<ResponseParser.ParsedResponse, Throwable> parse(@NotNull byte[] bytes, @NotNull LocationRequest options);

    final class ParsedResponse {
        final LocationRequest options;
        final ResponseData data;

        public ParsedResponse(@NotNull LocationRequest options, @NotNull ResponseData data) {
            this.options = options;
            this.data = data;
        }
    }
}
