/*
 * Describes an outgoing request by its URL, headers and method, plus a parameter map built for a
 * given certificate holder.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface ParamSource {
    @NotNull
    Map<String, Object> paramsFor(@NotNull CertificateHolder certificate);

    @NotNull
    String url();

    @NotNull
    Map<String, String> headers();

    @NotNull
    RequestMethod method();
}
