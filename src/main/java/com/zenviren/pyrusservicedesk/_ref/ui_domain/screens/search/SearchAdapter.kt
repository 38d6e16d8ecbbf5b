/*
 * Shows search results in a RecyclerView list and binds each entry into a SuggestionViewHolder
 * that holds the click callback. ListAdapter compares each submitted list with the previous one
 * through SuggestionItemCallback.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.search

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.zenviren.pyrusservicedesk.presentation.ui.view.recyclerview.ViewHolderBase

internal class SearchAdapter(
    private val onClick: (Long, Long?, String) -> Unit
) : ListAdapter<SearchResultEntry, ViewHolderBase<SearchResultEntry>>(SuggestionItemCallback()) {

    override fun onBindViewHolder(holder: ViewHolderBase<SearchResultEntry>, position: Int) {
        holder.bindItem(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolderBase<SearchResultEntry> {
        // Every view type gets the same holder, because viewType is ignored.
        return SuggestionViewHolder(parent, onClick)
    }

    private class SuggestionItemCallback : DiffUtil.ItemCallback<SearchResultEntry>() {
        override fun areContentsTheSame(oldItem: SearchResultEntry, newItem: SearchResultEntry): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: SearchResultEntry, newItem: SearchResultEntry): Boolean {
            // An entry's identity is its ticketId alone. An entry that keeps its ticketId but
            // changes other fields counts as the same row, and areContentsTheSame then marks it as
            // changed.
            return oldItem.ticketId == newItem.ticketId
        }
    }
}
