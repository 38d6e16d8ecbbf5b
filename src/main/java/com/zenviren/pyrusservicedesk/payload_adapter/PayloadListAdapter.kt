/*
 * Displays a list of mixed entry types, each routed to the fingerprint registered for its exact
 * class. An entry's class maps to a fingerprint whose layoutId becomes the view type, and that
 * view type maps back to the fingerprint that creates the holder. Binding wraps the entry and any
 * merged field-name payloads in a PayloadActionBuilder, hands it to the holder's bind, then starts
 * it; recycled holders are cleared.
 */
package com.zenviren.pyrusservicedesk.payload_adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class PayloadListAdapter<Entry : Any>(
    vararg fingerprintList: ItemFingerprint<out Entry>
) : ListAdapter<Entry, BaseViewHolder<Entry>>(PayloadDiffUtil(fingerprintList)) {
    /**
     * Looked up by exact runtime class, so subclasses of a registered class are not matched;
     * duplicate classes keep the last fingerprint.
     */
    private val fingerprints: Map<KClass<out Any>, ItemFingerprint<out Entry>> = fingerprintList.associateBy { it.entryKeyKClass }
    private val fingerprintByType: Map<Int, ItemFingerprint<out Entry>> = fingerprintList.associateBy { it.layoutId }

    override fun getItemViewType(position: Int): Int {
        val currentItem = currentList[position]
        val fingerprint = fingerprints[currentItem::class] ?: throw IllegalArgumentException("View type not found: $currentItem")
        return fingerprint.layoutId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Entry> {
        val inflater = LayoutInflater.from(parent.context)
        return fingerprintByType[viewType]?.getViewHolder(inflater, parent) as BaseViewHolder<Entry>?
            ?: throw IllegalArgumentException("View type not found: $viewType")
    }

    override fun onViewRecycled(holder: BaseViewHolder<Entry>) {
        super.onViewRecycled(holder)
        holder.clear()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Entry>, position: Int) {
        onBindViewHolder(holder, position, null)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Entry>, position: Int, payloads: MutableList<Any>) {
        // When every payload is a set, their fields are merged for a partial bind; anything else
        // goes to super, which ends in a full bind.
        val fieldPayloads: Set<String>? = if (payloads.isNotEmpty() && payloads.all { it is Set<*> }) {
            // Payloads [{a}, {a, b}] merge into {a, b}; duplicates collapse in the set.
            payloads.flatMapTo(HashSet<String>()) { it as Set<String> }
        } else {
            null
        }
        if (fieldPayloads != null) {
            onBindViewHolder(holder, position, fieldPayloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Positions outside the current list bind nothing; binds without field sets pass a null
     * payload.
     */
    private fun onBindViewHolder(holder: BaseViewHolder<Entry>, position: Int, payload: Set<String>?) {
        if (position >= 0 && position < currentList.size) {
            val builder = PayloadActionBuilder(getItem(position), payload)
            holder.bind(builder)
            builder.start()
        }
    }
}
