/*
 * Renders a mixed list of banking rows and forwards user actions on them to one listener. Each
 * item's integer type selects both the inflated layout in onCreateViewHolder and the binding
 * branch in onBindViewHolder, so the two switches must list the same numbers. Binding copies model
 * fields into the holder and installs callbacks that pass the item's type, the item and a position
 * to ItemClickListener. Lists arrive through ListAdapter, which diffs them with DiffCallback. Open
 * or closed swipe state lives in the shared ViewBinderHelper, keyed by each model's id.
 */
package am.imwallet.android.view.adapter

import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.util.AppLanguage
import am.imwallet.android.R
import am.imwallet.android.data.banking.AttachCardBankingModel
import am.imwallet.android.data.banking.BankAddItem
import am.imwallet.android.data.banking.BankCardModel
import am.imwallet.android.data.banking.BankingAccountModel
import am.imwallet.android.data.banking.BankingBondsModel
import am.imwallet.android.data.banking.BankingDepositModel
import am.imwallet.android.data.banking.BankingLoanModel
import am.imwallet.android.data.banking.BankingMyLoanModel
import am.imwallet.android.data.banking.BaseBankingType
import am.imwallet.android.util.Gallery
import am.imwallet.android.view.viewHolder.AddItemViewHolder
import am.imwallet.android.view.viewHolder.AttachBankCardViewHolder
import am.imwallet.android.view.viewHolder.BankCardViewHolder
import am.imwallet.android.view.viewHolder.BankingAccountViewHolder
import am.imwallet.android.view.viewHolder.BankingBondsViewHolder
import am.imwallet.android.view.viewHolder.BankingDepositViewHolder
import am.imwallet.android.view.viewHolder.BankingLoanViewHolder
import am.imwallet.android.view.viewHolder.LoanViewHolder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.ViewBinderHelper

/**
 * Adapter over BaseBankingType items. Its constructor receives the click listener, the swipe-state
 * helper and a Context. The Context is used only to read the percent symbol string for bond rows.
 * Holders are built with the parent's context instead.
 */
class BankingItemNewAdapter(
    val itemClickListener: ItemClickListener,
    val viewBinderHelper: ViewBinderHelper,
    val context: Context,
) : ListAdapter<BaseBankingType, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Passed to getTranslation for the status name of every attached-card row. Set it before rows
     * are bound, or call a rebind afterwards, so that the status text reflects the current value.
     */
    var language: AppLanguage? = null

    /**
     * The model's own type value doubles as the RecyclerView view type. Only 4, 5, 6, 7, 8, 9, 10
     * and 14 have holders. Any other value makes onCreateViewHolder throw
     * IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    /**
     * Every branch inflates with attachToRoot set to false, because RecyclerView attaches the row
     * view itself. Bond and add rows build their holders from the view alone. The other rows also
     * receive the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            7 ->
                BankingAccountViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.banking_account_item, parent, false),
                    parent.context
                )
            8 ->
                BankingDepositViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.banking_deposit_item, parent, false),
                    parent.context
                )
            9 ->
                BankingLoanViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.banking_loan_item, parent, false),
                    parent.context
                )
            10 ->
                LoanViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.my_loan_item, parent, false),
                    parent.context
                )
            14 ->
                BankingBondsViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.banking_bonds_item, parent, false)
                )
            6 ->
                BankCardViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bank_card_item, parent, false),
                    parent.context
                )
            5 ->
                AddItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.add_item, parent, false)
                )
            4 ->
                AttachBankCardViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_item_new, parent, false),
                    parent.context
                )

            else -> throw IllegalArgumentException("Invalid viewType")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the item to the model class expected for its type. An item whose type
        // value does not match its class fails here with ClassCastException.
        when (getItemViewType(position)) {
            4 -> {
                val cardItem: AttachCardBankingModel =
                    getItem(position) as AttachCardBankingModel

                (viewHolder as AttachBankCardViewHolder).apply {
                    setCardImage(cardItem.cardType)
                    setCardName(cardItem.cardName)
                    setCardNumber(cardItem.cardNumberTail)
                    setExpDate(cardItem.expiry)
                    setCardVerificationType(cardItem.cardVerificationType)
                    // Shows balance text only for an attached card whose status is 0, is signed
                    // and allows balance. For example, balance "1500" with a null currency gives
                    // "1500 " with a trailing space. In every other case the holder receives null.
                    setBalance(
                        if (cardItem.status == 0 && cardItem.isSigned && cardItem.isBalanceAllowed) {
                            cardItem.balance + " " + (cardItem.currency ?: "")
                        } else {
                            null
                        }
                    )
                    // The display-balance control appears when balance is allowed but the card is
                    // not yet signed. Together with the two neighbouring conditions, this splits
                    // allowed cards into three cases: unsigned, signed with status 0, and signed
                    // with another status.
                    showDisplayBalance(if (cardItem.isBalanceAllowed && !cardItem.isSigned) View.VISIBLE else View.GONE)
                    // Shown only for a signed, balance-allowed card whose status is not 0. This is
                    // exactly the case in which setBalance above received null despite a
                    // signature.
                    showBalanceNotAvailableLay(if (cardItem.status != 0 && cardItem.isSigned && cardItem.isBalanceAllowed) View.VISIBLE else View.GONE)
                    setBalanceStatus(getTranslation(cardItem.statusName, language))
                    onLearnMoreClick {
                        itemClickListener.leanMoreClick(cardItem)
                    }
                    onDisplayBalanceClick {
                        // The position is read when the click happens, not taken from the position
                        // captured at bind time, because rows can move after binding. NO_POSITION
                        // means the row is no longer in the adapter, so the click is dropped.
                        val currentPosition = viewHolder.adapterPosition
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            itemClickListener.displayBalanceClick(
                                cardItem,
                                currentPosition
                            )
                        }
                    }

                    // Registers this row's swipe layout under bindingId, so a recycled holder
                    // restores the open or closed state of the card it now shows. Two rows sharing
                    // a bindingId would share that state.
                    viewBinderHelper.bind(swipeRevealLayout, cardItem.bindingId)
                    setItemClickListener(object : AttachBankCardViewHolder.ItemClickListener {
                        // The holder supplies the position. The item is looked up again with
                        // getItem at callback time rather than reusing cardItem.
                        override fun deleteItem(position: Int) {
                            itemClickListener?.deleteItem(
                                getItem(position).type,
                                getItem(position),
                                position
                            )
                        }

                        override fun itemClick(position: Int) {
                            itemClickListener?.itemClick(
                                false,
                                getItem(position).type,
                                getItem(position),
                                position
                            )
                        }

                    })
                }
            }

            // Add rows report isAddItem as true. They pass the item's addingItemType instead of
            // the row's own type, so the listener learns which kind of entry is to be added. The
            // item captured at bind time is sent along with the position given by the holder.
            5 -> {
                val item: BankAddItem = getItem(position) as BankAddItem
                val addItemViewHolder: AddItemViewHolder =
                    viewHolder as AddItemViewHolder
                addItemViewHolder.apply {
                    setTitle(item.itemTitle)
                    setItemClickListener {
                        itemClickListener?.itemClick(
                            true,
                            item.addingItemType,
                            item,
                            it
                        )
                    }
                }
            }

            6 -> {
                val bankCardModel: BankCardModel = getItem(position) as BankCardModel

                (viewHolder as BankCardViewHolder).apply {
                    setTxtCardName("${bankCardModel.ctype} ${bankCardModel.description}")
                    setTxtCardNumber(bankCardModel.number)
                    setTxtBalance("${bankCardModel.balance} ${bankCardModel.currency}")
                    setTxtCardStatus(bankCardModel.cardStatusValue)
                    checkGooglePayStatus(bankCardModel)
                    setCardImg(bankCardModel.imageUrl)
                    configureSwipe(bankCardModel)

                    // Swipe state for bank cards is keyed by the card id. The same id must be used
                    // for lock and unlock, or they would act on a different entry.
                    viewBinderHelper.bind(swipeRevealLayout, bankCardModel.id)
                    // Both branches set the lock explicitly on every bind. The entry for this id
                    // then follows the current isAliasAllowed value even when the model changes
                    // between binds.
                    if (bankCardModel.isAliasAllowed) {
                        viewBinderHelper.unlockSwipe(bankCardModel.id)
                    } else {
                        viewBinderHelper.lockSwipe(bankCardModel.id)
                    }

                    setItemClickListener(object : BankCardViewHolder.ItemClickListener {
                        // changeAlias comes from the holder and is forwarded unchanged. The
                        // listener is expected to tell adding an alias apart from changing one by
                        // this flag.
                        override fun addOrChange(position: Int, changeAlias: Boolean) {
                            itemClickListener?.addAliasOrChange(
                                getItem(position).type,
                                changeAlias, getItem(position), position
                            )
                        }

                        // The holder's delete action reaches the listener's generic deleteItem. It
                        // carries the row type, so the listener can tell a card deletion from
                        // other deletions.
                        override fun delete(position: Int) {
                            itemClickListener?.deleteItem(
                                getItem(position).type,
                                getItem(position),
                                position
                            )
                        }

                        override fun itemClickListener(position: Int) {
                            itemClickListener?.itemClick(
                                false,
                                getItem(position).type,
                                getItem(position),
                                position
                            )
                        }
                    })
                }
            }

            14 -> {
                val bankingBondsModel: BankingBondsModel = getItem(position) as BankingBondsModel

                (viewHolder as BankingBondsViewHolder).apply {
                    setBondsId(bankingBondsModel.security)
                    setBondBalance(bankingBondsModel.balance, bankingBondsModel.currency)
                    // The rate is passed with the percent symbol read from string resources
                    // through the adapter's Context. Formatting the two together is left to the
                    // holder.
                    setBondRate(
                        bankingBondsModel.rate,
                        context.getString(R.string.percent_simbol)
                    )
                    // For bond, deposit and loan rows the lambda argument is the position reported
                    // by the holder. Both type and item are resolved from it through getItem.
                    setItemClickListener {
                        itemClickListener?.itemClick(
                            false,
                            getItem(it).type,
                            getItem(it),
                            it
                        )
                    }
                }
            }

            7 -> {
                val bankingAccountModel: BankingAccountModel =
                    getItem(position) as BankingAccountModel

                (viewHolder as BankingAccountViewHolder).apply {
                    setTxtAccountCategoryName(bankingAccountModel.accountCategoryName)
                    setTxtAccountNumber(bankingAccountModel.accountNumber)
                    setAccountBalance(
                        bankingAccountModel.balance,
                        bankingAccountModel.codeCurrency
                    )
                    configureSwipe(bankingAccountModel)

                    // Account rows key their swipe state by accountId. Lock and unlock follow
                    // isAliasAllowed on every bind, the same way as for bank cards.
                    viewBinderHelper.bind(swipeRevealLayout, bankingAccountModel.accountId)
                    if (bankingAccountModel.isAliasAllowed) {
                        viewBinderHelper.unlockSwipe(bankingAccountModel.accountId)
                    } else {
                        viewBinderHelper.lockSwipe(bankingAccountModel.accountId)
                    }

                    setItemClickListener(object : BankingAccountViewHolder.ItemClickListener {
                        override fun addOrChange(position: Int, changeAlias: Boolean) {
                            itemClickListener?.addAliasOrChange(
                                getItem(position).type,
                                changeAlias, getItem(position), position
                            )
                        }

                        // Deleting an alias on an account row is reported through the same
                        // deleteItem callback as card deletion. The listener must use the type to
                        // tell them apart.
                        override fun deleteAlias(position: Int) {
                            itemClickListener?.deleteItem(
                                getItem(position).type,
                                getItem(position),
                                position
                            )
                        }

                        override fun itemClickListener(position: Int) {
                            itemClickListener?.itemClick(
                                false,
                                getItem(position).type,
                                getItem(position),
                                position
                            )
                        }
                    })
                }
            }

            8 -> {
                val bankingDepositModel: BankingDepositModel =
                    getItem(position) as BankingDepositModel

                (viewHolder as BankingDepositViewHolder).apply {
                    setDepositCategoryName(bankingDepositModel.accountType)
                    // Deposit rows only display values and report taps. They do not register swipe
                    // state with viewBinderHelper.
                    setDepositId(bankingDepositModel.id)
                    setDepositBalance(
                        bankingDepositModel.amount,
                        bankingDepositModel.currencyIsoCode
                    )
                    setIncreaseRate(bankingDepositModel.interestRate)
                    // openDate goes to setNewLabel, so the holder decides from the opening date
                    // whether to mark the deposit as new. Loan rows do the same with termStart.
                    setNewLabel(bankingDepositModel.openDate)
                    setItemClickListener {
                        itemClickListener?.itemClick(
                            false,
                            getItem(it).type,
                            getItem(it),
                            it
                        )
                    }
                }
            }

            9 -> {
                val bankingLoanModel: BankingLoanModel = getItem(position) as BankingLoanModel

                (viewHolder as BankingLoanViewHolder).apply {
                    setLoanAccNum(bankingLoanModel.accNum)
                    setLoanName(bankingLoanModel.destination)
                    setDueDate(bankingLoanModel.dueDate)
                    setNewLabel(bankingLoanModel.termStart)

                    // The amount shown for the next payment is chosen in three steps. First, when
                    // destId is "9" and nextPaymentAmount is not empty, nextPaymentAmount is used.
                    // Otherwise vetcur is used, or "0" when vetcur is empty. TextUtils.isEmpty
                    // treats null as empty. For example, destId "3", vetcur "12000" and currency
                    // "X" give "12000 X".
                    if (bankingLoanModel.destId == "9" && !TextUtils.isEmpty(bankingLoanModel.nextPaymentAmount)) {
                        setLoanNextPayment("${bankingLoanModel.nextPaymentAmount} ${bankingLoanModel.currency}")
                    } else {
                        if (TextUtils.isEmpty(bankingLoanModel.vetcur)) {
                            setLoanNextPayment("0 ${bankingLoanModel.currency}")
                        } else {
                            setLoanNextPayment("${bankingLoanModel.vetcur} ${bankingLoanModel.currency}")
                        }
                    }

                    setItemClickListener {
                        itemClickListener?.itemClick(
                            false,
                            getItem(it).type,
                            getItem(it),
                            it
                        )
                    }
                    // Any dayLeft other than the literal "-1" applies the due-date colour change.
                    // The comparison is on the string value, so a differently formatted number
                    // would also count.
                    if (bankingLoanModel.dayLeft != "-1") {
                        changeDueDateColor()
                    }
                    // Only the exact string "1" in isTimed triggers the all-colour change.
                    if (bankingLoanModel.isTimed == "1") {
                        chengeAllColor()
                    }
                }
            }

            10 -> {
                val myLoanModel: BankingMyLoanModel =
                    getItem(position) as BankingMyLoanModel

                (viewHolder as LoanViewHolder).apply {
                    // Own-loan rows read every displayed field from currentItem, except the bank
                    // logo and the model passed whole to setBankName. nextPayment is turned into
                    // text with toString, so its format is that type's default.
                    setLoanId(myLoanModel.currentItem.agreementCode)
                    setAmount(myLoanModel.currentItem.nextPayment.toString())
                    setBankName(myLoanModel)
                    setDate(myLoanModel.currentItem.nextPaymentDate)

                    // Swipe state for these rows is keyed by currentItem.memoId. DiffCallback also
                    // uses memoId to identify them.
                    viewBinderHelper.bind(
                        swipeRevealLayout, myLoanModel.currentItem.memoId
                    )

                    Gallery.loadImage(imgIcon, myLoanModel.logoMobile)

                    // The delete and tap callbacks resolve type and item through getItem at the
                    // position supplied by the holder, as in the other branches.
                    setDeleteItemClickListener {
                        if (itemClickListener != null) {
                            itemClickListener.deleteItem(getItem(it).type, getItem(it), it)
                        }
                    }

                    setItemClickListener {
                        if (itemClickListener != null) {
                            itemClickListener.itemClick(false, getItem(it).type, getItem(it), it)
                        }
                    }
                }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<BaseBankingType>() {
        /**
         * Relies on each model's equals. Rows judged equal by it are not rebound after a list
         * update.
         */
        override fun areContentsTheSame(oldItem: BaseBankingType, newItem: BaseBankingType): Boolean {
            return oldItem.equals(newItem)
        }

        /**
         * Two rows count as the same item when they share a type and their model's identifying
         * field, and equals then decides whether that row is rebound.
         */
        override fun areItemsTheSame(oldItem: BaseBankingType, newItem: BaseBankingType): Boolean {
            return oldItem.type == newItem.type && when {
                // For example, two attached cards with type 4 and the same bindingId count as one
                // row, even if their balance differs. That difference is then left to
                // areContentsTheSame.
                oldItem is AttachCardBankingModel && newItem is AttachCardBankingModel -> oldItem.bindingId == newItem.bindingId
                oldItem is BankCardModel && newItem is BankCardModel -> oldItem.id == newItem.id
                oldItem is BankingAccountModel && newItem is BankingAccountModel -> oldItem.accountId == newItem.accountId
                oldItem is BankingMyLoanModel && newItem is BankingMyLoanModel -> oldItem.currentItem.memoId == newItem.currentItem.memoId
                oldItem is BankingDepositModel && newItem is BankingDepositModel -> oldItem.id == newItem.id
                oldItem is BankingLoanModel && newItem is BankingLoanModel -> oldItem.accNum == newItem.accNum
                oldItem is BankingBondsModel && newItem is BankingBondsModel -> oldItem.security == newItem.security
                else -> true
            }
        }
    }

    /**
     * Receives every action from every row type. Most callbacks get the row type, the item as
     * returned by getItem and the position reported by the row's holder. The item parameters are
     * nullable, but the adapter always passes the result of getItem.
     */
    interface ItemClickListener {
        /**
         * Called from bank-card and account rows. changeAlias is taken straight from the holder's
         * callback.
         */
        fun addAliasOrChange(
            itemType: Int,
            changeAlias: Boolean,
            baseBankingType: BaseBankingType?,
            itemPosition: Int
        )

        /**
         * Shared by card deletion, account alias deletion, attached-card deletion and own-loan
         * deletion. Callers distinguish these by itemType.
         */
        fun deleteItem(itemType: Int, baseBankingType: BaseBankingType?, itemPosition: Int)

        /**
         * isAddItem is true only from add rows. For them, itemType carries addingItemType rather
         * than the row type.
         */
        fun itemClick(
            isAddItem: Boolean,
            itemType: Int,
            baseBankingType: BaseBankingType?,
            itemPosition: Int
        )

        /**
         * Fired only from attached-card rows, with the model captured when the row was bound.
         */
        fun leanMoreClick(attachCardBankingModel: AttachCardBankingModel)

        /**
         * itemPosition is the holder's adapter position at click time and is never NO_POSITION.
         * This makes it usable for notifying a change on that row.
         */
        fun displayBalanceClick(
            attachCardBankingModel: AttachCardBankingModel, itemPosition: Int
        )
    }
}
