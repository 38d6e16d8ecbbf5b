/*
 * Shows a transaction history as one flat list of date header rows and transaction rows, chosen by
 * each item's itemType. onCreateViewHolder inflates the matching layout. onBindViewHolder fills a
 * transaction row in a fixed order: base text and style, then the divider, then the amount and
 * plus or minus sign, then type-specific icons and text overrides, then the status label. Clicks
 * on a row go to itemClickListener, gated by the shared isClickable flag so only one click passes
 * until that flag is set back to true.
 */
package am.imwallet.android.transactionhistory

import am.imwallet.android.R
import am.imwallet.android.util.Helper
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.OnClickListener
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * ListAdapter diffs each submitted list with TransactionHistoryDiffCallback; itemClickListener is
 * a var, so the owner can replace it after construction.
 */
internal class TransactionHistoryRecyclerAdapter(
    var itemClickListener: ItemClickListener,
    private val isWithLogos: Boolean
) :
    ListAdapter<TransactionHistoryData, RecyclerView.ViewHolder>(TransactionHistoryDiffCallback()) {
    companion object {
        /**
         * itemType value that marks a date header row; any other value is bound as a transaction
         * row.
         */
        private const val VIEW_TYPE_ITEM_DATE = 1
    }

    /**
     * A divider shows under a row only when another row follows and that row is not a date header,
     * so each date group ends without one. For items [date, tx, tx, date, tx], position 1 gets
     * VISIBLE, position 2 gets GONE because the next row is a header, and position 4 gets GONE
     * because it is the last row.
     */
    private fun dividerVisibility(position: Int): Int {
        return if (currentList.size > position + 1)
            if (currentList[position + 1].itemType != VIEW_TYPE_ITEM_DATE) {
                VISIBLE
            } else {
                GONE
            }
        else
            GONE
    }

    /**
     * Shared by every row: the first accepted click sets it to false, and later clicks are ignored
     * until code outside this adapter sets it back to true.
     */
    var isClickable = true
    /**
     * RecyclerView passes this value to onCreateViewHolder and reuses a holder only for the same
     * value, which is what the casts in onBindViewHolder rely on.
     */
    override fun getItemViewType(position: Int): Int = currentList[position].itemType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = currentList[position]
        if (getItemViewType(position) == VIEW_TYPE_ITEM_DATE) {
            val dateHolder = holder as DateVH
            dateHolder.itemView.findViewById<AppCompatTextView>(R.id.txt_date).text = data.transactionDate
        } else {
            val mainHolder = holder as MainVH
            // Sets the click listener again on every bind; the listener reads the row's position
            // when the click happens, not the position of this bind.
            mainHolder.bind()
            // isWithLogos is fixed for the adapter's life, so the icon is never made visible
            // again; setIcons still sets its image.
            if (!isWithLogos) {
                mainHolder.imgTypeIcon.visibility = GONE
            }
            mainHolder.date.text = data.transactionTime.trim()
            mainHolder.refNum.text = data.id
            mainHolder.provider.text = data.accountName
            // Typeface and color are reset on every bind because setIcons makes CASHBACK names
            // bold and orange, and a recycled row would otherwise keep that style.
            mainHolder.txtOperationName.typeface = Helper.getDefaultTypeface()
            mainHolder.txtOperationName.text = data.getOperateName()
            mainHolder.txtOperationName.setTextColor(
                ContextCompat.getColor(
                    mainHolder.txtOperationName.context,
                    R.color.gray_1
                )
            )
            mainHolder.itemDivider.visibility = dividerVisibility(position)
            // Order matters: setIcons runs after setImgStatus and after the text above, and
            // overrides parts of both for some types.
            setImgStatus(mainHolder, currentList[position])
            setIcons(mainHolder, currentList[position])
            data.run {
                // Any other status, STATUS_EMPTY included, clears txtStatus, so a recycled row
                // does not keep the status of its former item.
                when (this.getSrcStatus()) {
                    TransactionStatus.STATUS_COMPLETED -> {

                        setTextProperty(
                            mainHolder.txtStatus,
                            R.color.gray_1_op_75,
                            R.string.completed_key
                        )
                    }
                    TransactionStatus.STATUS_IN_PROCESS -> {

                        setTextProperty(
                            mainHolder.txtStatus,
                            R.color.orange_1,
                            R.string.in_process_key
                        )
                    }
                    TransactionStatus.STATUS_CANCELLED -> {
                        setTextProperty(mainHolder.txtStatus, R.color.red_1, R.string.cancelled_key)
                    }
                    else -> mainHolder.txtStatus.text = ""
                }

            }

        }
    }

    /**
     * Both the color and text arguments are resource ids, not values; they are resolved through
     * the TextView's own context.
     */
    private fun setTextProperty(txtStatus: TextView, color: Int, text: Int) {
        txtStatus.setTextColor(ContextCompat.getColor(txtStatus.context, color))
        txtStatus.text = txtStatus.context.getString(text)
    }


    /**
     * imgStatus is made visible first so that a row recycled from TYPE_BETWEEN, which hides it,
     * shows it again.
     */
    private fun setIcons(mainHolder: MainVH, data: TransactionHistoryData) {
        val imgTypeIcon = mainHolder.imgTypeIcon
        mainHolder.imgStatus.visibility = VISIBLE
        when (data.getType()) {
            TransactionType.WALLET_IN -> {

                imgTypeIcon.setImageResource(R.drawable.wallet_in_redesign)
            }
            TransactionType.WALLET_OUT -> {

                imgTypeIcon.setImageResource(R.drawable.wallet_out_redesign)
            }
            TransactionType.TYPE_BETWEEN -> {
                imgTypeIcon.setImageResource(R.drawable.between_accounts_redesign)
                // Replaces the operation name with the credit and debit accounts on two lines.
                mainHolder.txtOperationName.text =
                    data.creditAccount.toString() + "\n" + data.debtAccount
                mainHolder.provider.text =
                    mainHolder.provider.context.getString(R.string.between_my_accounts_key)
                mainHolder.imgStatus.visibility = GONE

            }
            TransactionType.CASHBACK -> {
                imgTypeIcon.setImageResource(R.drawable.cashback_redesign)
                mainHolder.txtOperationName.setTextColor(
                    ContextCompat.getColor(
                        mainHolder.txtOperationName.context,
                        R.color.orange_1
                    )
                )
                mainHolder.txtOperationName.typeface = Helper.getDefaultBoldTypeface()
            }
            TransactionType.INVOICE -> {
                imgTypeIcon.setImageResource(R.drawable.qr_invoice_redesign)
            }
            TransactionType.TYPE_OUT_ID_BANK -> {
                imgTypeIcon.setImageResource(R.drawable.idbank_transaction_redesign)
                mainHolder.txtOperationName.text = data.accountName
                mainHolder.provider.text = data.operationName
                mainHolder.imgStatus.visibility = VISIBLE
                // Overrides the INVISIBLE that setImgStatus sets for incoming amounts, so ID bank
                // rows show the arrow in both directions.
                mainHolder.arrowRightLay.visibility = VISIBLE
            }
            TransactionType.TYPE_BONUS_SALE -> {
                imgTypeIcon.setImageResource(R.drawable.history_idplus)
            }
            TransactionType.REFUND -> {
                imgTypeIcon.setImageResource(R.drawable.refund_redesign)
            }
            else -> {}
        }
    }

    /**
     * isTypeIn gives the direction. Incoming rows show a plus, the debit amount and an arrow that
     * is INVISIBLE, so it still keeps its space. Outgoing rows show a minus, the credit amount and
     * a visible arrow.
     */
    private fun setImgStatus(mainHolder: MainVH, data: TransactionHistoryData) {
        when (data.isTypeIn()) {
            TransactionType.TYPE_IN -> {
                mainHolder.imgStatus.setImageResource(R.drawable.plus)
                // The text is the formatted amount, one space, then the currency.
                mainHolder.paymentInfoValue.text =
                    "${Helper.getFormattedValue(data.getDebit())} ${data.currency}"
                mainHolder.arrowRightLay.visibility = INVISIBLE
            }
            TransactionType.TYPE_OUT -> {
                mainHolder.imgStatus.setImageResource(R.drawable.minus)
                mainHolder.paymentInfoValue.text =
                    "${Helper.getFormattedValue(data.getCredit())} ${data.currency}"
                mainHolder.arrowRightLay.visibility = VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Any viewType other than VIEW_TYPE_ITEM_DATE gets the transaction row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_ITEM_DATE) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.date_item, parent, false)
            return DateVH(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.history_details_list_item, parent, false)
            return MainVH(view)
        }
    }

    /**
     * Looks up all child views once when the holder is created, so a bind only sets values. It is
     * an inner class because its click listener needs getItem, isClickable and itemClickListener
     * from the adapter.
     */
    inner class MainVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val refNum: TextView = itemView.findViewById(R.id.ref_num)
        val provider: TextView = itemView.findViewById(R.id.provider)
        val date: TextView = itemView.findViewById(R.id.date)
        val paymentInfoValue: TextView = itemView.findViewById(R.id.payment_info_value)
        val txtOperationName: TextView = itemView.findViewById(R.id.txt_op_name)
        val txtStatus: TextView = itemView.findViewById(R.id.txt_status)
        val imgStatus: ImageView = itemView.findViewById(R.id.img_status)
        val itemDivider: View = itemView.findViewById(R.id.item_divider)
        val arrowRightLay: View = itemView.findViewById(R.id.arrow_right_lay)
        val imgTypeIcon: ImageView = itemView.findViewById(R.id.img_type_icon)

        fun bind() {
            itemView.setOnClickListener(OnClickListener {
                // WALLET_IN, CASHBACK and REFUND rows do not react to clicks; every other type
                // goes on to the isClickable check.
                if (getItem(adapterPosition).getType() !== TransactionType.WALLET_IN && getItem(
                        adapterPosition
                    ).getType() !== TransactionType.CASHBACK
                    && getItem(adapterPosition).getType() !== TransactionType.REFUND
                ) {

                    if (isClickable) {
                        // Cleared before the listener is called, so a quick second tap on any row
                        // is ignored while the first is handled.
                        isClickable = false

                        itemClickListener.onItemClick(adapterPosition)
                    }
                }
            })

        }
    }

    /**
     * Holder for a date header row; onBindViewHolder writes the date into txt_date.
     */
    inner class DateVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtDate: TextView = itemView.findViewById(R.id.txt_date)
    }

    /**
     * onItemClick gets the adapter position of the transaction row that passed the click checks.
     */
    interface ItemClickListener {
        fun onItemClick(pos: Int)
        fun onSearchAction(searchedText: String)
    }

    /**
     * areItemsTheSame compares whole items with equals, and areContentsTheSame compares only id.
     * DiffUtil checks contents only for pairs that first pass the items check.
     */
    class TransactionHistoryDiffCallback : DiffUtil.ItemCallback<TransactionHistoryData>() {
        override fun areItemsTheSame(oldItem: TransactionHistoryData, newItem: TransactionHistoryData): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: TransactionHistoryData, newItem: TransactionHistoryData): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
