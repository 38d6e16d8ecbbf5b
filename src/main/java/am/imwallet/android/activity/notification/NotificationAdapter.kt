/*
 * Shows a list of NotificationModel items as swipeable rows and forwards row actions to a
 * NotificationItemClick listener. Each bind sets the text, image, time and read styling of a row.
 * In editing mode a row shows its checkbox and hides its main layout, and swiping is locked.
 * Checked rows are remembered by item id in selectedIds, so a checkbox keeps its state when its
 * row is recycled. enableEditingMode and setCardNotificationSettingList only change state and call
 * no notify method, so visible rows change only when they are next bound.
 */
package am.imwallet.android.activity.notification

import am.imwallet.android.R
import am.imwallet.android.util.Gallery
import am.imwallet.android.util.Helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper

class NotificationAdapter(
    private val context: Context,
    private var notificationModelList: List<NotificationModel>,
    private val viewBinderHelper: ViewBinderHelper,
    private var notificationItemClick: NotificationItemClick,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read during binding to pick checkbox versus main-layout visibility and the swipe lock.
     */
    private var isEditingMode = false
    /**
     * True only while a bind sets the checkbox programmatically, so the change listener ignores
     * that change and does not report a selection.
     */
    private var isBinding = false
    /**
     * Holds item ids, not positions. It grows and shrinks only through the checkbox listener, and
     * enableEditingMode does not clear it.
     */
    private val selectedIds = mutableSetOf<Int>()

    fun enableEditingMode(enableEditingMode: Boolean) {
        isEditingMode = enableEditingMode
    }

    override fun getItemCount() = notificationModelList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val notificationModel: NotificationModel = notificationModelList[position]
        val historyViewHolder: NotificationVH = holder as NotificationVH
        historyViewHolder.txtTitle.text = notificationModel.title
        historyViewHolder.txtDescription.text = notificationModel.text
        Gallery.loadImage(
            historyViewHolder.imgNotification, notificationModel.imageUrl
        )

        // creationDate must contain a space with a time of at least five characters after it. A
        // second part of "14:32:10" shows "14:32", and a value without a space throws an index
        // error.
        val timeArr = notificationModel.creationDate.split(" ")

        historyViewHolder.txtTime.text = timeArr[1].substring(0, 5)

        // Unread items show the unread marker and bold title and description text.
        if (notificationModel.isRead) {
            historyViewHolder.imgUnread.visibility = View.GONE
            historyViewHolder.txtTitle.typeface = Helper.getDefaultTypeface()
            historyViewHolder.txtDescription.typeface = Helper.getDefaultTypeface()
        } else {
            historyViewHolder.imgUnread.visibility = View.VISIBLE
            historyViewHolder.txtTitle.typeface = Helper.getDefaultBoldTypeface()
            historyViewHolder.txtDescription.typeface = Helper.getDefaultBoldTypeface()
        }

        historyViewHolder.editCheckBox.visibility =
            if (isEditingMode) View.VISIBLE else View.GONE
        isBinding = true
        historyViewHolder.editCheckBox.isChecked = notificationModel.id in selectedIds
        isBinding = false
        // The main layout and the checkbox are shown mutually exclusively.
        historyViewHolder.layMain.visibility =
            if (isEditingMode) View.GONE else View.VISIBLE

        // Keyed by item id, so the helper restores each item's open or closed swipe state whatever
        // row it lands in.
        viewBinderHelper.bind(historyViewHolder.swipeRevealLayout, "${notificationModel.id}")
        historyViewHolder.swipeRevealLayout.setLockDrag(isEditingMode)

        // Only the last row hides its divider.
        historyViewHolder.dividerView.visibility = if (position == notificationModelList.size - 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NotificationVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false)
        )
    }

    /**
     * Is inner so its listeners can reach the adapter's list, selectedIds and isBinding.
     */
    private inner class NotificationVH(view: View) : RecyclerView.ViewHolder(view) {
        val txtTitle: TextView = view.findViewById(R.id.txt_notification_title)
        val txtDescription: TextView = view.findViewById(R.id.txt_notification_description)
        val imgUnread: AppCompatImageView = view.findViewById(R.id.img_unread)
        val txtTime: TextView = view.findViewById(R.id.txt_notification_time)
        val imgNotification: AppCompatImageView = view.findViewById(R.id.img_notification)
        val editCheckBox: CheckBox = view.findViewById(R.id.checkbox_editing)
        val swipeRevealLayout: SwipeRevealLayout = view.findViewById(R.id.swipe_container)
        val layMain: RelativeLayout = view.findViewById(R.id.lay_main)
        val layMainBody: LinearLayout = view.findViewById(R.id.lay_main_body)
        val layDelete: RelativeLayout = view.findViewById(R.id.delete_lay)
        val dividerView: View = view.findViewById(R.id.divider_view)

        /**
         * Listeners are attached once per holder and look up the item through layoutPosition when
         * the event fires, so they act on whatever item the row currently shows.
         */
        init {

            layDelete.setOnClickListener {
                notificationItemClick.deleteNotification(notificationModelList[layoutPosition])
            }

            layMainBody.setOnClickListener {
                notificationItemClick.openNotification(notificationModelList[layoutPosition])
            }

            editCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if (isBinding) return@setOnCheckedChangeListener
                if (isChecked) {
                    selectedIds.add(notificationModelList[layoutPosition].id)
                    notificationItemClick.notificationSelect(notificationModelList[layoutPosition])
                } else {
                    selectedIds.remove(notificationModelList[layoutPosition].id)
                    notificationItemClick.notificationUnselect(notificationModelList[layoutPosition])
                }
            }
        }
    }

    /**
     * Swaps the list reference only. The caller must refresh the adapter for the rows to change.
     */
    fun setCardNotificationSettingList(notificationModelList: List<NotificationModel>) {
        this.notificationModelList = notificationModelList
    }

    /**
     * Receives row clicks, delete taps and checkbox changes, each with the item the row currently
     * shows.
     */
    interface NotificationItemClick {
        fun openNotification(notificationModel: NotificationModel)
        fun deleteNotification(notificationModel: NotificationModel)
        fun notificationSelect(notificationModel: NotificationModel)
        fun notificationUnselect(notificationModel: NotificationModel)
    }
}
