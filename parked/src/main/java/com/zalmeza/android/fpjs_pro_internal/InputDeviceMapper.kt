/*
 * Turns an InputDeviceData into a two-entry map, with the vendor under one decoded key and the
 * name from InputDeviceData.resolveName under another; if both keys decode equal, mapOf keeps the
 * name entry.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.ZalmeZaFactory

internal object InputDeviceMapper : (Any) -> Any {
    override fun invoke(input: Any): Any = toMap(input as InputDeviceData)

    fun toMap(device: InputDeviceData): Any {
        val vendorEntry = SlotRegistry.SlotHolder56.decodeValue() to device.getVendor()
        // The value under this key is resolveName's result cast to String, which throws
        // ClassCastException for anything else.
        val nameKey = SlotRegistry.StateSlot47.decodeValue()
        val args = arrayOf<Any>(device)
        val first = ZalmeZaFactory.D8871()
        val second = ZalmeZaFactory.D8871()
        val third = ZalmeZaFactory.D8871()
        // The name comes from the static resolver, which takes the device wrapped in an array
        return mapOf(
            vendorEntry,
            nameKey to InputDeviceData.resolveName(
                ZalmeZaFactory.D8871(),
                -1634622302,
                second,
                args,
                third,
                first,
                1634622303,
            ) as String,
        )
    }
}
