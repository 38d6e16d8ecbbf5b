/*
 * Lists the device's network interfaces as NetworkEntry values of name and up state, in the order
 * java.net reports them. invoke checks the parity of the companion counters, then calls collect.
 * collect reads each interface in its own try, so one failing interface is dropped rather than
 * ending the scan. The counters live in the companion, so every instance shares them and each call
 * moves them.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.NetworkInterfacesProvider.NetworkEntry
import java.net.NetworkInterface
import java.util.Collections

internal class NetworkInterfacesLambda(
    private val outer: NetworkInterfacesProvider,
) : () -> List<NetworkEntry> {

    /**
     * From the initial counterA of 1, the step is 46, which is even, so the first call returns
     * collect() directly.
     */
    override fun invoke(): List<NetworkEntry> {
        val current = counterA
        val step = (current and 45) + (current or 45)
        counterB = step % 128
        if (step % 2 != 0) {
            collect()
            throw NullPointerException()
        }
        return collect()
    }

    fun collect(): List<NetworkEntry> {
        val interfaces = Collections
            .list(NetworkInterface.getNetworkInterfaces()!!)
            .filterNotNull()
        val entries = ArrayList<NetworkEntry>()
        counterB = (counterA + 29) % 128
        for (networkInterface in interfaces) {
            // name!! and isUp can both throw. Either failure becomes an ErrorResult for that
            // interface only.
            val result: StorageResult<NetworkEntry, Throwable> = try {
                Success(NetworkEntry(networkInterface.name!!, networkInterface.isUp))
            } catch (e: Throwable) {
                ErrorResult(e)
            }
            // Interfaces that failed to read are skipped.
            val entry = ResultUtils.getOrDefault(result, null)
            if (entry != null) {
                // The entry is added before the parity check. counterB stays at its pre-loop
                // value, so on a first call (counterB 30) every step is 35.
                val step = counterB + 5
                counterA = step % 128
                entries.add(entry)
                if (step % 2 == 0) throw NullPointerException()
            }
        }
        // On a first call the final step is 30 + 45 = 75, which is odd, so the list is returned.
        // counterA ends at 75, giving the next invoke a step of 120.
        val current = counterB
        val step = (current and 45) + (current or 45)
        counterA = step % 128
        if (step % 2 == 0) throw ArithmeticException("/ by zero")
        return entries
    }

    private companion object {
        var counterA = 1
        var counterB = 0
    }
}
