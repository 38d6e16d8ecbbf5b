/*
 * Shows notifications grouped by a date string key. Each row of this outer list is one map key and
 * shows that key reformatted as a date above a nested list. The nested list is driven by a fresh
 * NotificationAdapter over that key's notifications. Every nested adapter gets the same
 * ViewBinderHelper and the editing flag as it stands when the row is bound.
 */
package am.imwallet.android.activity.notification

import am.imwallet.android.R
import am.imwallet.android.util.Helper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.chauthai.swipereveallayout.ViewBinderHelper

class NotificationHeaderAdapter(
    private val context: Context,
    private var notificationMap: MutableMap<String, List<NotificationModel>>,
    private val notificationItemClick: NotificationAdapter.NotificationItemClick
) : RecyclerView.Adapter<ViewHolder>() {

    private var viewBinderHelper: ViewBinderHelper = ViewBinderHelper()
    private var isEditingMode = false


    init {
        // The same helper goes to every nested adapter, so at most one swipe layout can be open
        // across all date groups at once.
        viewBinderHelper.setOpenOnlyOne(true)


    }

    fun addNotificationMap(notificationMap: MutableMap<String, List<NotificationModel>>){
        // A key that is already present has its list replaced, not merged. Nothing here refreshes
        // the view.
        this.notificationMap.putAll(notificationMap)
    }

    fun enableEditingMode(enableEditingMode: Boolean) {
        // This only reaches rows bound afterwards, because the flag is copied into each nested
        // adapter in onBindViewHolder.
        isEditingMode = enableEditingMode
    }

    override fun getItemCount(): Int {
        return notificationMap.keys.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vh = holder as NotificationHeaderVH
        // The position picks the key at that index in the map's iteration order. A null list falls
        // back to an empty one below.
        val notificationList = notificationMap[notificationMap.keys.elementAt(position)]
        // A new nested adapter is built on every bind rather than reused.
        val adapter = NotificationAdapter(
            context,
            notificationList ?: arrayListOf(),
            viewBinderHelper,
            notificationItemClick
        )
        adapter.enableEditingMode(isEditingMode)
        vh.recyclerView.layoutManager = LinearLayoutManager(context)
        vh.recyclerView.adapter = adapter

        vh.txtDate.text = Helper.formatDateFromOneToAnother(
            notificationMap.keys.elementAt(position),
            "yyyy-MM-dd", "dd.MM.yyyy"
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        NotificationHeaderVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_notification_header, parent, false)
        )


    private inner class NotificationHeaderVH(view: View) : ViewHolder(view) {
        val txtDate: TextView
        val recyclerView: RecyclerView


        init {
            txtDate = view.findViewById(R.id.txt_date)
            recyclerView = view.findViewById(R.id.header_notifications_recycler_view)
        }
    }

    fun setNotificationMap(notificationMap: MutableMap<String, List<NotificationModel>>) {
        // The map reference is kept, not copied, so later addNotificationMap calls change the
        // caller's map too.
        this.notificationMap = notificationMap
    }
}
