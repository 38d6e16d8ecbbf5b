/*
 * A SignalBase whose slot comes from whenEnabled() on SlotRegistry.SingletonSlot24.INSTANCE, plus
 * a class-level helper that caches this process's uid from Process.myUid.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.Process;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UidSignal extends SignalBase {
    public static int FpjsServerError;
    public static int isAuthAccountError;

    public UidSignal(@Nullable String str, @NotNull SignalBase.Kind kind) {
        super(SlotRegistry.SingletonSlot24.INSTANCE.whenEnabled(), str, kind);
    }

    // Returns the process uid, refreshed only every 5622485 calls
    public static int FpjsServerError() {
        // Call 1 sees counter 0 and reads the uid; calls 2 through 5622485 return
        // isAuthAccountError, and call 5622486 reads it again.
        int i11 = FpjsServerError;
        int i12 = i11 % 5622485;
        FpjsServerError = i11 + 1;
        if (i12 != 0) {
            return isAuthAccountError;
        }
        int myUid = Process.myUid();
        isAuthAccountError = myUid;
        return myUid;
    }
}
