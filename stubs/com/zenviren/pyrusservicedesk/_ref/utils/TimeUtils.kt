// Stand-in for the service-desk SDK's getTimeWhen (com.zenviren.pyrusservicedesk, an outside SDK whose function the
// tree lacks), written from SuggestionViewHolder: the time of a comment as a list shows it - the hour for today,
// "Yesterday", day and month within this year, the full date before that (formats from the SDK's strings).
package com.zenviren.pyrusservicedesk._ref.utils

import android.content.Context
import com.zenviren.pyrusservicedesk.R
import java.util.Calendar

fun Long.getTimeWhen(context: Context, now: Calendar): String {
    val time = Calendar.getInstance().apply { timeInMillis = this@getTimeWhen }
    val yesterday = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }
    return when {
        time.isSameDay(now) -> context.formatDate(this, R.string.psd_time_format)
        time.isSameDay(yesterday) -> context.getString(R.string.psd_yesterday)
        time.get(Calendar.YEAR) == now.get(Calendar.YEAR) -> context.formatDate(this, R.string.psd_date_format_d_m)
        else -> context.formatDate(this, R.string.psd_date_format_d_m_y)
    }
}

private fun Calendar.isSameDay(other: Calendar): Boolean =
    get(Calendar.YEAR) == other.get(Calendar.YEAR) && get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
