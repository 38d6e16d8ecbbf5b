/*
 * Shows coupons as cards, with the numeric status choosing the coupon label, whether a warning
 * banner and a gift icon appear, and whether the text is drawn dimmed. onBindViewHolder fills in
 * the text fields, resets the coupon id colour, and then each known status calls makeDisable to
 * set the colour scheme before it adjusts the banner and icon. The adapter holds its own list:
 * setCoupons replaces it with a copy and addCoupons appends to it. Neither of them notifies the
 * RecyclerView, so the caller has to trigger a refresh before the screen shows the change.
 */
package am.imwallet.android.view.adapter

import am.imwallet.android.R
import am.imwallet.android.data.Coupon
import am.imwallet.android.gift.CarDrawText
import am.imwallet.android.util.Helper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class CouponsRecyclerAdapter(
    private var couponsList: MutableList<Coupon>,
    private val carDrawText: CarDrawText
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * disable picks the half-opacity colours and the faint banner background, while orangeCase
     * only changes the coupon id colour to orange. Each status maps to one pair: status 1 uses
     * (false,false), 2 uses (true,false), 3 uses (false,true), and 4 and 5 use (true,true). The
     * transaction, amount and date texts and their labels are always gray, either full or half
     * opacity.
     */
    private fun makeDisable(mainHolder: MainHolder, disable: Boolean, orangeCase: Boolean) {
        if (disable) {
            mainHolder.errorLay.setBackgroundResource(R.drawable.white_op_15_r10_bg)
            if (orangeCase) {
                mainHolder.txtCouponId.setTextColor(
                    ContextCompat.getColor(
                        mainHolder.txtCouponId.context,
                        R.color.orange_1_op_50
                    )
                )
            } else {
                mainHolder.txtCouponId.setTextColor(
                    ContextCompat.getColor(
                        mainHolder.txtCouponId.context,
                        R.color.gray_1_op_50
                    )
                )
            }
            mainHolder.txtTransactionId.setTextColor(
                ContextCompat.getColor(
                    mainHolder.txtTransactionId.context,
                    R.color.gray_1_op_50
                )
            )
            mainHolder.txtTransactionIdText.setTextColor(
                ContextCompat.getColor(
                    mainHolder.txtTransactionIdText.context,
                    R.color.gray_1_op_50
                )
            )
            mainHolder.txtAmount.setTextColor(
                ContextCompat.getColor(
                    mainHolder.txtAmount.context,
                    R.color.gray_1_op_50
                )
            )
            mainHolder.txtAmountText.setTextColor(
                ContextCompat.getColor(
                    mainHolder.txtAmountText.context,
                    R.color.gray_1_op_50
                )
            )
            mainHolder.txtDate.setTextColor(
                ContextCompat.getColor(
                    mainHolder.txtDate.context,
                    R.color.gray_1_op_50
                )
            )
            mainHolder.txtDateText.setTextColor(
                ContextCompat.getColor(
                    mainHolder.txtDateText.context,
                    R.color.gray_1_op_50
                )
            )
        } else {
            mainHolder.errorLay.setBackgroundResource(R.drawable.white_r10_bg)
            if (orangeCase) {
                mainHolder.txtCouponId.setTextColor(
                    ContextCompat.getColor(
                        mainHolder.txtCouponId.context,
                        R.color.orange_1
                    )
                )
            } else {
                mainHolder.txtCouponId.setTextColor(
                    ContextCompat.getColor(
                        mainHolder.txtCouponId.context,
                        R.color.gray_1
                    )
                )
            }
            mainHolder.txtTransactionId.setTextColor(
                ContextCompat.getColor(
                    mainHolder.txtTransactionId.context,
                    R.color.gray_1
                )
            )
            mainHolder.txtTransactionIdText.setTextColor(
                ContextCompat.getColor(
                    mainHolder.txtTransactionIdText.context,
                    R.color.gray_1
                )
            )
            mainHolder.txtAmount.setTextColor(
                ContextCompat.getColor(
                    mainHolder.txtAmount.context,
                    R.color.gray_1
                )
            )
            mainHolder.txtAmountText.setTextColor(
                ContextCompat.getColor(
                    mainHolder.txtAmountText.context,
                    R.color.gray_1
                )
            )
            mainHolder.txtDate.setTextColor(
                ContextCompat.getColor(
                    mainHolder.txtDate.context,
                    R.color.gray_1
                )
            )
            mainHolder.txtDateText.setTextColor(
                ContextCompat.getColor(
                    mainHolder.txtDateText.context,
                    R.color.gray_1
                )
            )
        }
    }

    /**
     * Appends in place, so until setCoupons has run this changes the very list that was passed to
     * the constructor, which is stored without copying.
     */
    fun addCoupons(couponsList: List<Coupon>) {
        this.couponsList.addAll(couponsList)
    }

    override fun getItemCount(): Int {
        return couponsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are reused, so every view that one status changes has to be set again by the
        // others. An unknown status takes the else branch and keeps the banner, the gift icon and
        // the colours left over from the coupon last bound to this holder.
        val coupon = couponsList[position]
        val mainHolder = holder as MainHolder
        // Plain coupon label; statuses 3, 4 and 5 overwrite it with the gift label below.
        mainHolder.txtCouponId.text =
            mainHolder.txtCouponId.context.getString(R.string.coupon_key) + ": " + coupon.id
        mainHolder.txtCouponId.setTextColor(
            ContextCompat.getColor(
                mainHolder.txtCouponId.context,
                R.color.gray_1
            )
        )
        mainHolder.txtTransactionId.text = coupon.transactionId
        // The amount is shown as its toString value followed by " AMD", so 1500 appears as "1500
        // AMD".
        mainHolder.txtAmount.text = coupon.amount.toString() + " AMD"
        mainHolder.txtDate.text = coupon.createDate

        // Statuses 1 and 3 are active cards with no banner (3 is a gift coupon). Status 2 is an
        // invalid coupon with a red banner, 4 is a pending gift with an orange banner, and 5 is an
        // invalid gift with a red banner.
        when (coupon.status) {
            1 -> {
                makeDisable(mainHolder, false, false)
                mainHolder.errorLay.visibility = View.GONE
                mainHolder.imgGift.visibility = View.GONE
            }
            2 -> {
                makeDisable(mainHolder, true, false)
                mainHolder.errorLay.visibility = View.VISIBLE
                // The warning text comes from the carDrawText passed to the constructor, not from
                // string resources.
                mainHolder.txtStatus.text = carDrawText.couponInvalidWarningText
                mainHolder.txtStatus.setBackgroundColor(
                    ContextCompat.getColor(
                        mainHolder.txtCouponId.context,
                        R.color.red_1_op_80
                    )
                )
                mainHolder.imgGift.visibility = View.GONE
            }
            3 -> {
                makeDisable(mainHolder, false, true)
                mainHolder.errorLay.visibility = View.GONE
                mainHolder.txtCouponId.text =
                    mainHolder.txtCouponId.context.getString(R.string.gift_coupon_key) + ": " + coupon.id
                mainHolder.imgGift.visibility = View.VISIBLE
            }
            4 -> {
                makeDisable(mainHolder, true, true)
                mainHolder.errorLay.visibility = View.VISIBLE
                // Status 4 always adds the activity date on a second line, whatever its value.
                mainHolder.txtStatus.text =
                    mainHolder.txtStatus.context.getString(R.string.pending_gift_coupon_info_key) + "\n" + coupon.activityDate
                mainHolder.txtStatus.setBackgroundColor(
                    ContextCompat.getColor(
                        mainHolder.txtCouponId.context,
                        R.color.orange_1_op_80
                    )
                )
                mainHolder.txtCouponId.text =
                    mainHolder.txtCouponId.context.getString(R.string.gift_coupon_key) + ": " + coupon.id
                mainHolder.imgGift.visibility = View.VISIBLE
            }
            5 -> {
                makeDisable(mainHolder, true, true)
                mainHolder.errorLay.visibility = View.VISIBLE
                // The date line is added only when Helper.isEmpty reports the date as non-empty;
                // otherwise the banner shows only the gift warning text.
                val activityDate =
                    if (!Helper.isEmpty(coupon.activityDate)) "\n" + coupon.activityDate else ""
                mainHolder.txtStatus.text = carDrawText.giftCouponInvalidWarningText + activityDate

                mainHolder.txtStatus.setBackgroundColor(
                    ContextCompat.getColor(
                        mainHolder.txtCouponId.context,
                        R.color.red_1_op_80
                    )
                )
                mainHolder.txtCouponId.text =
                    mainHolder.txtCouponId.context.getString(R.string.gift_coupon_key) + ": " + coupon.id
                mainHolder.imgGift.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.coupone_item, parent, false)
        return MainHolder(itemView)
    }

    fun setCoupons(couponsList: List<Coupon>) {
        // Copies the input so that later addCoupons calls change the adapter's own list and leave
        // the caller's list alone.
        this.couponsList = ArrayList(couponsList)
    }

    /**
     * Looks up every child view once when the holder is created, so bind only sets values on views
     * it already holds.
     */
    private class MainHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtTransactionId: TextView = view.findViewById(R.id.txt_tr_id)
        val txtTransactionIdText: TextView = view.findViewById(R.id.txt_tr_id_text)
        val txtAmount: TextView = view.findViewById(R.id.txt_amount)
        val txtAmountText: TextView = view.findViewById(R.id.txt_amount_text)
        val txtDate: TextView = view.findViewById(R.id.txt_date)
        val txtDateText: TextView = view.findViewById(R.id.txt_date_text)
        val txtStatus: TextView = view.findViewById(R.id.txt_status)
        val txtCouponId: TextView = view.findViewById(R.id.txt_coupon_id)
        /**
         * makeDisable sets this view's background and each status case sets its visibility; the
         * status text shown inside it comes from txtStatus.
         */
        val errorLay: View = view.findViewById(R.id.error_lay)
        val imgGift: ImageView = view.findViewById(R.id.img_gift)
    }
}
