/*
 * Shows cash register services as RecyclerView rows, each with a logo, a title in the user's
 * language and dividers, and reports taps through onItemClick. ListAdapter holds the current list.
 * onCreateViewHolder inflates a row, and onBindViewHolder passes the position to the holder, which
 * reads that item and sets the row's views and click listener.
 */
package am.imwallet.android.activity.payment.cash_registers

import am.idram.library.service_new.data.CashRegisterModel
import am.imwallet.android.R
import am.imwallet.android.data.UserSettings
import am.imwallet.android.util.Gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class CashRegistersAdapter(
    context: Context,
    val onItemClick: (CashRegisterModel) -> Unit
) :
    ListAdapter<CashRegisterModel, CashRegistersAdapter.OtherServiceViewHolder>(
        CASH_SERVICE_DIFF_CALLBACK
    ) {

    /**
     * Read from UserSettings on first access and then kept, so a later language change reaches
     * only a new adapter.
     */
    private val appLanguage by lazy {
        UserSettings(context).language
    }

    override fun onBindViewHolder(holder: OtherServiceViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherServiceViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_other_service, parent, false)
        return OtherServiceViewHolder(view)
    }

    inner class OtherServiceViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val name = view.findViewById<AppCompatTextView>(R.id.title)
        private val icon = view.findViewById<AppCompatImageView>(R.id.icon)
        private val dividerTop = view.findViewById<View>(R.id.divider_top)
        private val dividerBottom = view.findViewById<View>(R.id.divider_bottom)

        fun bind(position: Int) {
            val item = getItem(position)
            // Only "en" and "ru" pick their own titles; any other value falls back to titleAM.
            name.text = when (appLanguage) {
                "en" -> item.titleEN
                "ru" -> item.titleRU
                else -> item.titleAM
            }
            Gallery.loadImage(icon, item.logoMobile)
            // Both branches set the START_OF rule, since a recycled holder keeps whatever rule its
            // previous position left. The first row's top divider is no longer tied to the title,
            // and every other row ends it before the title.
            if (position == 0) {
                val dividerTopLL = dividerTop.layoutParams as RelativeLayout.LayoutParams
                dividerTopLL.removeRule(RelativeLayout.START_OF)
                dividerTop.layoutParams = dividerTopLL
            } else {
                val dividerTopLL = dividerTop.layoutParams as RelativeLayout.LayoutParams
                dividerTopLL.addRule(RelativeLayout.START_OF, R.id.title)
                dividerTop.layoutParams = dividerTopLL
            }
            // Only the last row shows a bottom divider; with 3 items, position 2 is VISIBLE while
            // 0 and 1 are GONE.
            if (position == currentList.lastIndex) {
                dividerBottom.visibility = View.VISIBLE
            } else {
                dividerBottom.visibility = View.GONE
            }
            // The listener captures this bind's item, so a reused holder reports the item it
            // currently shows.
            view.setOnClickListener {
                onItemClick(item)
            }
        }
    }

    companion object {
        val CASH_SERVICE_DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<CashRegisterModel>() {
                override fun areItemsTheSame(
                    oldItem: CashRegisterModel,
                    newItem: CashRegisterModel,
                ): Boolean {
                    return true
                }

                override fun areContentsTheSame(
                    oldItem: CashRegisterModel,
                    newItem: CashRegisterModel,
                ): Boolean {
                    return false
                }
            }
    }
}
