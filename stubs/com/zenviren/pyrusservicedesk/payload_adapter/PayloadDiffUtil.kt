// Stand-in for the service-desk SDK's PayloadDiffUtil (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from PayloadListAdapter: the item callback asks the entry's fingerprint whether two entries
// are the same row and whether their contents match; the change payload is the set of names of the entry fields
// whose values differ, which PayloadActionBuilder matches against its property names.
package com.zenviren.pyrusservicedesk.payload_adapter

import androidx.recyclerview.widget.DiffUtil
import java.lang.reflect.Modifier

@Suppress("UNCHECKED_CAST")
class PayloadDiffUtil<Entry : Any>(
    fingerprintList: Array<out ItemFingerprint<out Entry>>
) : DiffUtil.ItemCallback<Entry>() {

    private val fingerprints = fingerprintList.associateBy { it.entryKeyKClass }

    private fun fingerprintOf(entry: Entry): ItemFingerprint<Entry>? = fingerprints[entry::class] as ItemFingerprint<Entry>?

    override fun areItemsTheSame(oldItem: Entry, newItem: Entry): Boolean {
        if (oldItem::class != newItem::class) return false
        return fingerprintOf(oldItem)?.areItemsTheSame(oldItem, newItem) ?: false
    }

    override fun areContentsTheSame(oldItem: Entry, newItem: Entry): Boolean {
        if (oldItem::class != newItem::class) return false
        return fingerprintOf(oldItem)?.areContentsTheSame(oldItem, newItem) ?: (oldItem == newItem)
    }

    override fun getChangePayload(oldItem: Entry, newItem: Entry): Any? {
        if (oldItem::class != newItem::class) return null
        val changed = HashSet<String>()
        var type: Class<*>? = oldItem.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (Modifier.isStatic(field.modifiers)) continue
                field.isAccessible = true
                if (field.get(oldItem) != field.get(newItem)) changed.add(field.name)
            }
            type = type.superclass
        }
        return changed
    }
}
