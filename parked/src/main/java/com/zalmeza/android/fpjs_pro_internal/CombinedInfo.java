/*
 * Wraps three injected sources and turns each into a string result: the Android ID from the
 * provider, a count from the counter holder, and a string produced by a static ReflectiveInvoker
 * call that is given the decoder. The Android ID and reflective getters replace a null result with
 * an empty string. Two static ints, pivot and sequenceNumber, are shared by all instances and are
 * rewritten modulo 128 on each call. Their values pick the branch taken in getPrimaryValue and
 * getSecondaryValue.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.HeaderRestricted;

import org.jetbrains.annotations.NotNull;

public final class CombinedInfo {
   @NotNull
   private final AndroidIdProvider androidIdProvider;
   @NotNull
   private final CounterHolder counter;
   @NotNull
   private final ReflectiveInvoker decoder;

    public CombinedInfo(@NotNull AndroidIdProvider androidIdProvider, @NotNull CounterHolder counter, @NotNull ReflectiveInvoker decoder) {
        this.androidIdProvider = androidIdProvider;
        this.counter = counter;
        this.decoder = decoder;
    }

    @NotNull
    public final String getPrimaryValue() {
        int i = pivot + 73;
        sequenceNumber = i % 128;
        String value;
        if (i % 2 == 0) {
            value = this.androidIdProvider.fetchAndroidId();
            int unused = 27 / 0;
            if (value == null) {
                value = "";
            }
        } else {
            // A null ID from the provider becomes an empty string, so the @NotNull return contract
            // holds.
            value = this.androidIdProvider.fetchAndroidId();
            if (value == null) {
                value = "";
            }
        }
        int current = pivot;
        // XOR plus the shifted common bits equals plain addition, so this is (pivot + 43) % 128;
        // pivot 0 gives 43.
        sequenceNumber = ((current ^ 0x2b) + ((current & 0x2b) << 1)) % 128;
        return value;
    }

    @NotNull
    public final String getTertiaryValue() {
       int current = sequenceNumber;
       // Same identity as addition, so this is (sequenceNumber + 107) % 128; with the initial
       // sequenceNumber 1, pivot becomes 108.
       pivot = ((current & 0x6b) + (current | 0x6b)) % 128;
       Object[] arguments = new Object[]{this.decoder};
       int first = HeaderRestricted.opaqueInt();
       int second = HeaderRestricted.opaqueInt();
       // The decoder is the only element of the argument array; the int parameters are opaque
       // values plus two constants that sum to zero.
       String value = (String) ReflectiveInvoker.invokeStatic(arguments, HeaderRestricted.opaqueInt(), first,
               second, 1890510962, -1890510962, HeaderRestricted.opaqueInt());
       if (value == null) {
           sequenceNumber = (pivot + 1) % 128;
           value = "";
       }
       return value;
    }

   @NotNull
   public final String getSecondaryValue() {
      sequenceNumber = (pivot + 45) % 128;
      String value = this.counter.getCount();
      int i = sequenceNumber + 37;
      pivot = i % 128;
      if (i % 2 != 0) {
          throw null;
      }
      return value;
   }

    private static int pivot;
    private static int sequenceNumber = 1;
}
