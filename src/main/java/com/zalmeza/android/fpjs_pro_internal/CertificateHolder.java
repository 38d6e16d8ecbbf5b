/*
 * Carries a nullable array of certificates as a public final field. A static helper also returns
 * the process id, read once and then cached between refreshes.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.security.cert.Certificate;

import org.jetbrains.annotations.Nullable;

public final class CertificateHolder {

    @Nullable
    public final Certificate[] certificates;

    public static int pidCallCount = 0;
    public static int cachedPid = 0;

    public CertificateHolder(@Nullable Certificate[] certificates) {
        this.certificates = certificates;
    }

    // Refreshes the cached pid only once every 6526819 calls
    public static int getPid() {
        // Call number 0 lands on slot 0, so the cache holds the value from
        // android.os.Process.myPid from the very first call on.
        int seq = pidCallCount;
        int slot = seq % 6526819;
        pidCallCount = seq + 1;

        if (slot != 0) {
            return cachedPid;
        } else {
            cachedPid = android.os.Process.myPid();
            return cachedPid;
        }
    }
}
