/*
 * A ParamSource whose name is the clear value read from a TargetClass, whose request method is
 * RequestMethod.Standard.INSTANCE, and whose config and headers are empty maps. getName and
 * getHeaders each pack their arguments into an Object array and call the same dispatcher with
 * their own fixed key pair. The dispatcher then runs either combine, which yields the stored name,
 * or configPath, which yields an empty map. Every call also updates two class-wide static
 * counters, modulo 128.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class ResponseProvider implements ParamSource {

    /**
     * Map returned by getConfig; it is set to MapsKt.emptyMap() in the constructor and never
     * reassigned.
     */
    @NotNull
    private final Map<String, String> InputSource;

    @NotNull
    private final RequestMethod.Standard bindStorage;

    /**
     * Name that getName returns through combine; it is read from TargetClass.getClear() when the
     * object is built.
     */
    @NotNull
    private final String clear;
    private static int isFpjsServerError = 1;
    private static int ServerError;

    /**
     * targetClass is read only here, so a later change to what it returns is not seen by this
     * provider.
     */
    public ResponseProvider(@NotNull TargetClass targetClass) {
        this.clear = targetClass.getClear();
        this.bindStorage = RequestMethod.Standard.INSTANCE;
        this.InputSource = MapsKt.emptyMap();
    }

    @NotNull
    private RequestMethod.Standard getBindStorage() {
        int i11 = isFpjsServerError + 49;
        ServerError = i11 % 128;
        if (i11 % 2 != 0) {
            RequestMethod.Standard standard = this.bindStorage;
            int i12 = 65 / 0;
            return standard;
        }
        return this.bindStorage;
    }

    /**
     * Backs getHeaders. objArr[0] and objArr[1] must be the provider and the certificate holder
     * for the casts to succeed, yet neither affects the empty map it returns.
     */
    private static Object configPath(Object[] objArr) {
        ResponseProvider responseProvider = (ResponseProvider) objArr[0];
        CertificateHolder certificateHolder = (CertificateHolder) objArr[1];
        isFpjsServerError = (ServerError + 63) % 128;
        Map map = MapsKt.emptyMap();
        int i11 = ServerError;
        int i12 = (i11 ^ 39) + ((i11 & 39) << 1);
        isFpjsServerError = i12 % 128;
        if (i12 % 2 == 0) {
            throw null;
        }
        return map;
    }

    // Opaque predicate that selects the routine to run
    public static Object com_zalmeza_android_fpjs_pro_internal_ResponseProvider_combine(int i11, int i12, int i13, int i14, int i15, int i16, Object[] objArr) {
        int i17 = ~i11;
        int i18 = ~i15;
        int i19 = ~(~i12 | i17) | ~(i17 | i15) | ~(i18 | i12 | i11);
        int i20 = i12 | i11;
        int i21 = i18 | i20;
        int i22 = ~(i15 | i12) | ~i20;
        int i23 = i12 + i11 + i14 + 1068639271 * i13 + -1919980423 * i16;
        int i24 = i23 * i23;
        int i25 = i12 * 982247175 + 1844138806 + i11 * 982247175 + i19 * -762 + i21 * -762 + i22 * 762 + i14 * 982246413
                + i13 * 1533776379 + i16 * 1016546853 + i24 * -1070530560;
        // A result other than 1 runs configPath, and exactly 1 runs combine; objArr is passed
        // through unchanged.
        if (i12 * 1648758371 - 594280448 + 1648758371 * i11 + i19 * -226102882 + -226102882 * i21 + 226102882 * i22
                + 1422655488 * i14 + -1693188096 * i13 + 611057664 * i16 + -810221568 * i24 + i25 * i25 * 1708326912 != 1) {
            return configPath(objArr);
        }
        return combine(objArr);
    }

    @Override // com.zalmeza.android.fpjs_pro_internal.ParamSource
    public final RequestMethod getRequestMethod() {
        int i11 = isFpjsServerError;
        ServerError = ((i11 ^ 1) + ((i11 & 1) << 1)) % 128;
        RequestMethod.Standard standard = getBindStorage();
        int i12 = isFpjsServerError;
        int i13 = ((i12 | 41) << 1) - (i12 ^ 41);
        ServerError = i13 % 128;
        if (i13 % 2 != 0) {
            throw null;
        }
        return standard;
    }

    /**
     * Backs getName: objArr[0] must be a ResponseProvider, and the method returns that provider's
     * clear string.
     */
    private static Object combine(Object[] objArr) {
        ResponseProvider responseProvider = (ResponseProvider) objArr[0];
        int i11 = ServerError;
        isFpjsServerError = ((i11 ^ 77) + ((i11 & 77) << 1)) % 128;
        String str = responseProvider.clear;
        // The same sum as the line above, a + 77, computed again from i11; from 0 it gives 77.
        int i12 = (i11 ^ 77) + ((i11 & 77) << 1);
        isFpjsServerError = i12 % 128;
        if (i12 % 2 == 0) {
            int i13 = 88 / 0;
        }
        return str;
    }

    @Override // com.zalmeza.android.fpjs_pro_internal.ParamSource
    @NotNull
    public final String getName() {
        // The fixed pair 1167192840 and -1167192839 and four UnknownError.dispatchKey values feed
        // the dispatcher; the String cast requires that this call reach combine.
        Object[] objArr = {this};
        int i11 = com.zalmeza.android.fpjs_pro.UnknownError.dispatchKey();
        int i12 = com.zalmeza.android.fpjs_pro.UnknownError.dispatchKey();
        return (String) com_zalmeza_android_fpjs_pro_internal_ResponseProvider_combine(1167192840, -1167192839,
                com.zalmeza.android.fpjs_pro.UnknownError.dispatchKey(), i12, i11,
                com.zalmeza.android.fpjs_pro.UnknownError.dispatchKey(), objArr);
    }

    @Override // com.zalmeza.android.fpjs_pro_internal.ParamSource
    @NotNull
    public final Map<String, String> getConfig() {
        int i11 = isFpjsServerError;
        int i12 = (i11 & 111) + (i11 | 111);
        ServerError = i12 % 128;
        if (i12 % 2 != 0) {
            throw null;
        }
        // Returns the empty map stored in InputSource.
        return this.InputSource;
    }

    @Override // com.zalmeza.android.fpjs_pro_internal.ParamSource
    @NotNull
    public final Map<String, Object> getHeaders(@NotNull CertificateHolder certificateHolder) {
        // this and the certificate holder go in this order because configPath reads them from
        // indexes 0 and 1; the Map cast requires that this call reach configPath.
        Object[] objArr = {this, certificateHolder};
        int i11 = com.zalmeza.android.fpjs_pro.UnknownError.dispatchKey();
        int i12 = com.zalmeza.android.fpjs_pro.UnknownError.dispatchKey();
        return (Map) com_zalmeza_android_fpjs_pro_internal_ResponseProvider_combine(697642165, -697642165,
                com.zalmeza.android.fpjs_pro.UnknownError.dispatchKey(), i12, i11,
                com.zalmeza.android.fpjs_pro.UnknownError.dispatchKey(), objArr);
    }
}
