// Stand-in for the service-desk SDK's ViewHolderBase (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from SearchAdapter and SuggestionViewHolder: a holder that inflates its own layout into the
// parent and keeps the item last bound, which its subclasses read with F().
package com.zenviren.pyrusservicedesk.presentation.ui.view.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class ViewHolderBase<Item>(parent: ViewGroup, @LayoutRes layoutRes: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    private var item: Item? = null

    /** The item last bound; a holder is bound before it can be clicked. */
    protected fun F(): Item = item ?: throw IllegalStateException("No item bound")

    open fun bindItem(item: Item) {
        this.item = item
    }
}
