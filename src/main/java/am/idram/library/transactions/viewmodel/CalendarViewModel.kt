/*
 * Holds the calendar screen's shared date state: a one-shot selected-range event, a plainly
 * observed single date, and a default starting date for a fresh selection.
 */
package am.idram.library.transactions.viewmodel

import am.idram.library.base.BaseViewModel
import am.idram.library.transactions.data.CardTransactionTypeEnum
import am.idram.library.transactions.data.SelectedDateModel
import am.idram.library.util.SingleLiveData
import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarViewModel : BaseViewModel() {

    val calendarSelectedDate = SingleLiveData<SelectedDateModel>()
    val singleSelectedDate = MutableLiveData<Date>()

    fun getDefaultDateModel(): SelectedDateModel {
        val calendar = Calendar.getInstance(Locale.getDefault())
        // Moves today by CardTransactionTypeEnum.SETTLED.daysCount days; a negative count moves
        // the date into the past.
        calendar.add(Calendar.DATE, CardTransactionTypeEnum.SETTLED.daysCount)
        return SelectedDateModel((calendar.time))
    }
}
