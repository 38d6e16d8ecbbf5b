/*
 * Holds a parcelable date range that by default runs from one month before creation up to
 * creation. Each default reads the clock separately, so the two instants may differ slightly.
 */
package am.idram.library.transactions.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Parcelize
data class SelectedDateModel(
        var startDate: Date = Calendar.getInstance(Locale.getDefault()).apply { add(Calendar.MONTH, -1) }.time,
        val endDate: Date = Calendar.getInstance(Locale.getDefault()).time
) : Parcelable
