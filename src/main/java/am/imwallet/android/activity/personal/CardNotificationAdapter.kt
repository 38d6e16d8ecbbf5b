/*
 * Binds card notification settings into list rows. Each row shows the card image loaded with
 * Glide, a name made from type and description, the number, and push and SMS icons in an active or
 * inactive form. A new list arrives through setCardNotificationSettingList, and row taps go
 * through the view holder to the callback given in the constructor.
 */
package am.imwallet.android.activity.personal

import am.idram.library.banking_new.data.CardNotificationSettings
import am.imwallet.android.R
import am.imwallet.android.data.UserSettings
import am.imwallet.android.util.Helper

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class CardNotificationAdapter(
    private val context: Context,
    private var cardNotificationSettingList: List<CardNotificationSettings>,
    private var clickAction: (CardNotificationSettings) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once at construction, with "hy" rewritten to "am". The !! throws NullPointerException
     * if no language is saved.
     */
    private var language = ""

    init {
        language = UserSettings(context).language!!
        if (language == "hy") {
            language = "am"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_card_notification, parent, false)

        return CardNotificationVH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardNotification = cardNotificationSettingList[position]
        with(holder as CardNotificationVH) {
            imgNotification.setImageResource(if (cardNotification.isPushEnabled) R.drawable.push_active else R.drawable.push_inactive)
            imgSms.setImageResource(if (cardNotification.isSmsEnabled) R.drawable.sms_active else R.drawable.sms_inactive)

            // For example, a ctype of "Visa" and a description of "Gold" give "Visa Gold".
            txtCardName.text = "${cardNotification.ctype} ${cardNotification.description}"

            txtCardNumber.text = cardNotification.number

            // Corners are rounded by 4 dp converted to pixels, and the transformed image is what
            // gets cached on disk.
            Glide.with(context).load(cardNotification.imageUrl).apply(
                RequestOptions()
                    .transform(RoundedCorners(Helper.dpToPx(4)))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            ).into(imgCard)
            // The outline shadow colour properties exist only from API 28, so older devices keep
            // the default shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                imgCard.outlineAmbientShadowColor =
                    context.resources.getColor(R.color.gray_1_op_50)
                imgCard.outlineSpotShadowColor = context.resources.getColor(R.color.gray_1_op_50)
            }
        }
    }


    /**
     * Only swaps the reference and tells RecyclerView nothing, so the caller must call
     * notifyDataSetChanged afterwards, as CardNotificationActivity does.
     */
    fun setCardNotificationSettingList(cardNotificationSettingList: List<CardNotificationSettings>) {
        this.cardNotificationSettingList = cardNotificationSettingList
    }

    override fun getItemCount(): Int {
        return cardNotificationSettingList.size
    }

    private inner class CardNotificationVH(view: View) : RecyclerView.ViewHolder(view) {
        val imgCard: ImageView = view.findViewById(R.id.img_card)
        val txtCardName: TextView = view.findViewById(R.id.txt_card_name)
        val txtCardNumber: TextView = view.findViewById(R.id.txt_card_number)
        val imgSms: ImageView = view.findViewById(R.id.img_sms_notification)
        val imgNotification: ImageView = view.findViewById(R.id.img_push_notification)
        val layItem: RelativeLayout = view.findViewById(R.id.lay_item)

        /**
         * adapterPosition is read at click time, so a recycled holder reports the row it shows
         * now. NO_POSITION, seen while a row is being removed or before layout catches up with new
         * data, is ignored.
         */
        init {
            layItem.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) clickAction(
                    cardNotificationSettingList[adapterPosition]
                )
            }
        }
    }
}
