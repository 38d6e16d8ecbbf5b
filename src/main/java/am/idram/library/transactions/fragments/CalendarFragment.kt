/*
 * Shows a date picker for one day or a date range and writes the chosen dates into a view model
 * shared with the host activity. onCreateView reads the arguments and picks the starting dates. It
 * then wires the reset, close and confirm buttons, and builds the picker after a short delay
 * behind a loader. onDateSelected and onDateUnselected keep firstSelectedDate and
 * secondSelectedDate in step with the picker's taps. When a list of dates is passed, its first and
 * last entries set the picker's bounds, and in order-card mode a single tap posts the date and
 * closes.
 */
package am.idram.library.transactions.fragments

import am.idram.library.R
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentCalendarBinding
import am.idram.library.transactions.data.SelectedDateModel
import am.idram.library.transactions.viewmodel.CalendarViewModel
import am.idram.library.util.AppLanguage
import am.idram.library.util.setDateText
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wisnu.datetimerangepickerandroid.CalendarPickerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CalendarFragment : BaseFragment(), CalendarPickerView.OnDateSelectedListener {

    companion object {

        const val DATE_EXTRA = "dateExtra"
        const val IS_SINGLE_DAY = "isSingleDayExtra"
        const val DATE_LIST = "dateListExtra"
        const val IS_ORDER_CARD_CASE = "isOrderCardCaseExtra"

        @JvmStatic
        val CALENDAR_FRAGMENT_TAG = "calendarFrgmentTag"

        @JvmStatic
        fun newInstance(
            selectedDate: SelectedDateModel? = null,
            isSingleDay: Boolean? = false,
            dates: ArrayList<String>? = null,
            isOrderCardCase: Boolean = false
        ): CalendarFragment {
            val fragment = CalendarFragment()
            val bundle = Bundle()
            bundle.putParcelable(DATE_EXTRA, selectedDate)
            // A null isSingleDay is stored as false, because only an exact true passes the
            // comparison.
            bundle.putBoolean(IS_SINGLE_DAY, isSingleDay == true)
            bundle.putStringArrayList(DATE_LIST, dates)
            bundle.putBoolean(IS_ORDER_CARD_CASE, isOrderCardCase)
            fragment.arguments = bundle
            return fragment
        }


        /**
         * These give the picker's earliest date when no date list is passed; month 0 is January in
         * java.util.Calendar.
         */
        const val CALENDAR_START_DAY = 1
        const val CALENDAR_START_MONTH = 0
        const val CALENDAR_START_YEAR = 2009
    }

    private lateinit var binding: FragmentCalendarBinding
    private val calendarViewModel: CalendarViewModel by sharedViewModel()
    private var startCalendarDate: Date
    private var endCalendarDate: Date

    /**
     * Set by onDateUnselected, so that the next selected date starts a new selection with both
     * ends on that date.
     */
    private var dateUnselected: Boolean = false
    private lateinit var firstSelectedDate: Date
    private lateinit var secondSelectedDate: Date
    private var dates: ArrayList<String>? = null
    private lateinit var language: AppLanguage
    private var isSingleDay: Boolean = false
    private var isOrderCardCase: Boolean = false

    var calendarButtonAction: CalendarButtonAction? = null

    init {
        // Only the year, month and day are set, so the hour, minute and second keep the current
        // time of day.
        startCalendarDate = Calendar.getInstance().apply {
            set(CALENDAR_START_YEAR, CALENDAR_START_MONTH, CALENDAR_START_DAY)
        }.time

        // set endCalendarDate to one day from now
        endCalendarDate = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
        }.time
    }

    private fun onReset() {
        // Uses the view model's default range unless there is a non-empty date list in single-day
        // mode. With a null list in single-day mode it also takes this branch.
        if (!isSingleDay || this.dates?.isEmpty() == true) {
            val defaultDateModel = calendarViewModel.getDefaultDateModel()
            firstSelectedDate = defaultDateModel.startDate
            secondSelectedDate = defaultDateModel.endDate
        } else {
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale(language.localeName))
            // Parses the first list entry as day/month/year; both ends get the same date, so a
            // single-day reset selects just that day.
            firstSelectedDate = simpleDateFormat.parse(this.dates?.first())
            secondSelectedDate = firstSelectedDate
        }

        binding.dateTv.text =
            setDateText(firstSelectedDate, secondSelectedDate, Locale(language.localeName))
        setCalendarPickerView(firstSelectedDate, secondSelectedDate, isSingleDay)

    }

    /**
     * Calendar.add carries across month and year ends, so adding 1 day to the 31st of a 31-day
     * month gives the 1st of the next month.
     */
    private fun plusDays(date: Date, days: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return calendar.time
    }

    private fun setCalendarPickerView(
        startDate: Date,
        endDate: Date,
        isSingleDay: Boolean
    ) {
        // The locale name is lowercased here but not in the other SimpleDateFormat calls in this
        // class.
        val locale = Locale((language.localeName).lowercase(Locale.getDefault()))
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", locale)

        // the last available date is the day after the last given date
        val maxDate =
            dates?.lastOrNull()?.let { simpleDateFormat.parse(it) }?.let { plusDays(it, 1) }
                ?: endCalendarDate

        // This is null when the list is null or empty, and startCalendarDate is then used as the
        // lower bound.
        val minDate = dates?.firstOrNull()?.let { simpleDateFormat.parse(it) }

        val calendarModel = binding.calendarView.init(
            minDate ?: startCalendarDate,
            maxDate,
            dates,
            locale
        ).also {
            // validateAndUpdate runs right after init and before the selection mode and selected
            // dates are applied below.
            binding.calendarView.validateAndUpdate()
        }
        // Single mode selects only startDate and ignores endDate.
        if (isSingleDay) {
            calendarModel.inMode(CalendarPickerView.SelectionMode.SINGLE)
                .withSelectedDate(startDate)
        } else {
            calendarModel.inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDates(listOf(startDate, endDate))
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding's calendar view gets this fragment as its listener before the picker is
        // initialised, which happens later in the delayed block.
        binding = FragmentCalendarBinding.inflate(layoutInflater)
        binding.calendarView.setOnDateSelectedListener(this)

        language = loadSelectedLanguage()

        val isOrderCardCase = arguments?.getBoolean(IS_ORDER_CARD_CASE) ?: false
        this.isOrderCardCase = isOrderCardCase

        val bundleSelectedDate: SelectedDateModel = arguments?.getParcelable(DATE_EXTRA)
            ?: calendarViewModel.getDefaultDateModel()
        calendarButtonAction =
            arguments?.getSerializable("CalendarButtonAction") as CalendarButtonAction?

        firstSelectedDate = bundleSelectedDate.startDate
        secondSelectedDate = bundleSelectedDate.endDate

        binding.resetImg.setOnClickListener {
            onReset()
        }

        setLoaderView(binding.root.findViewById<View>(R.id.progress_bar))
        // The loader stays visible until the delayed block below calls stopLoader.
        startLoader()

        binding.closeImg.setOnClickListener {
            if (calendarButtonAction == null) {
                openFragmentListener.closeFragment()
            } else {
                calendarButtonAction?.onClose?.invoke()
            }
        }

        this.isSingleDay = arguments?.getBoolean(IS_SINGLE_DAY) ?: false

        this.dates = arguments?.getStringArrayList(DATE_LIST)

        // With a non-empty date list, both ends become the view model's last single date, or the
        // first list entry if none is stored. Otherwise they come from the view model's last
        // range, or its default.
        if (this.dates?.isNotEmpty() == true) {
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale(language.localeName))

            val selectedDate = calendarViewModel.singleSelectedDate.value
                ?: simpleDateFormat.parse(this.dates?.first())
            firstSelectedDate = selectedDate
            secondSelectedDate = selectedDate
        } else {
            val calendarSelectedDate =
                calendarViewModel.calendarSelectedDate.value
                    ?: calendarViewModel.getDefaultDateModel()

            firstSelectedDate = calendarSelectedDate.startDate
            secondSelectedDate = calendarSelectedDate.endDate
        }

        // Single-day mode posts only firstSelectedDate, while range mode posts both dates.
        // postValue delivers the value to observers later on the main thread.
        binding.confirmBtn.setOnClickListener {
            if (this.isSingleDay) {
                calendarViewModel.singleSelectedDate.postValue(firstSelectedDate)

            } else {
                calendarViewModel.calendarSelectedDate.postValue(
                    SelectedDateModel(
                        firstSelectedDate,
                        secondSelectedDate
                    )
                )
            }
            if (calendarButtonAction == null) {
                openFragmentListener.closeFragment()
            } else {
                calendarButtonAction?.onClose?.invoke()
            }
        }

        // In order-card mode a tap in onDateSelected already posts the date and closes, so the
        // reset, date text and confirm controls are hidden.
        if (isOrderCardCase) {
            binding.toolbarTv.text = getString(R.string.select_key)
            binding.resetImg.visibility = View.GONE
            binding.dateTv.visibility = View.GONE
            binding.confirmBtn.visibility = View.GONE
        }

        // The new thread only schedules a post on the calendar view. After 500 ms the block runs
        // on the UI thread and reads firstSelectedDate and secondSelectedDate at that time, so it
        // uses any change made during the delay.
        val runnable = Runnable {
            binding.calendarView.postDelayed({
                activity?.runOnUiThread {
                    stopLoader()
                    setCalendarPickerView(firstSelectedDate, secondSelectedDate, isSingleDay)
                }
            }, 500)
        }
        Thread(runnable).start()

        // The text shows the starting dates at once, even though the picker itself is only built
        // after the delay.
        binding.dateTv.text =
            setDateText(firstSelectedDate, secondSelectedDate, Locale(language.localeName))

        return binding.root
    }

    /**
     * A tap after an unselect sets both ends to the tapped date; any other tap moves only the
     * second end. For example, with the first end on the 10th, a tap on the 4th sets the second
     * end to the 4th, and the swap below gives the range 4th to 10th.
     */
    override fun onDateSelected(date: Date) {
        when {
            dateUnselected -> {
                secondSelectedDate = date
                firstSelectedDate = date
                dateUnselected = false
            }
            else -> {
                secondSelectedDate = date
            }
        }

        if (firstSelectedDate > secondSelectedDate) {
            // also runs its block before the assignment, so the old first date moves into
            // secondSelectedDate and the old second date becomes firstSelectedDate.
            firstSelectedDate = secondSelectedDate.also {
                secondSelectedDate = firstSelectedDate
            }
        }

        if (isOrderCardCase) {
            calendarViewModel.singleSelectedDate.postValue(firstSelectedDate)
            if (calendarButtonAction == null) {
                openFragmentListener.closeFragment()
            } else {
                calendarButtonAction?.onClose?.invoke()
            }
        } else {
            binding.dateTv.text =
                setDateText(firstSelectedDate, secondSelectedDate, Locale(language.localeName))
        }
    }

    /**
     * The unselected date is ignored; only the flag is set, and it is read by the next
     * onDateSelected call.
     */
    override fun onDateUnselected(date: Date?) {
        dateUnselected = true
    }
}
