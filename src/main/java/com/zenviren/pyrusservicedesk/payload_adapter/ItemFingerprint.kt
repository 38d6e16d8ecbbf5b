/*
 * Describes one item kind: the adapter matches entries by entryKeyKClass, uses layoutId as view
 * type to create holders, and compares contents by equality unless overridden.
 */
package com.zenviren.pyrusservicedesk.payload_adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
abstract class ItemFingerprint<Entry : Any> {
    abstract val layoutId: Int
    abstract val entryKeyKClass: KClass<*>
    abstract fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<Entry>
    abstract fun areItemsTheSame(oldItem: Entry, newItem: Entry): Boolean
    open fun areContentsTheSame(oldItem: Entry, newItem: Entry): Boolean = oldItem == newItem
}
