/*
 * Converts between epoch milliseconds, Date objects and text using SimpleDateFormat patterns from
 * the DATE_TYPE constants, in the default locale and time zone unless a locale is passed. Parsing
 * helpers fail differently: empty text, zero, the current time or null. Range helpers build labels
 * for two dates, a countdown text or a whole-day count, and the availability checks compare
 * elapsed time with millisecond spans. initDatePicker ties a DatePickerDialog to a caller's
 * Calendar and reports picks as text.
 */
package am.idram.library.util

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import java.sql.Timestamp
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Milliseconds in one day, 24 × 60 × 60 × 1000 = 86,400,000; the week and 31-day spans scale it
 * for the availability checks.
 */
const val ONE_DAY_COUNT: Long = 24 * 60 * 60 * 1000
const val SEVEN_DAY_COUNT: Long = 7 * ONE_DAY_COUNT
const val DAYS_COUNT_31: Long = 31 * ONE_DAY_COUNT

/**
 * MM is month and mm minute, HH a 24-hour hour while hh with aa gives a 12-hour hour and AM/PM
 * marker; MMM and MMMM print locale-dependent month names.
 */
const val DATE_TYPE_1 = "MM.dd.yyyy"
const val DATE_TYPE_2 = "dd.MM.yyyy"
const val DATE_TYPE_3 = "yyyy.MM.dd"
const val DATE_TYPE_4 = "yyyy-MM-dd HH:mm:ss"
const val DATE_TYPE_5 = "yyyy-MM-dd HH:mm"
const val DATE_TYPE_6 = "yyyy-MM-dd HH"
const val DATE_TYPE_7 = "MM-dd-yyyy HH:mm:ss"
const val DATE_TYPE_8 = "MM-dd-yyyy HH:mm"
const val DATE_TYPE_9 = "MM-dd-yyyy HH"
const val DATE_TYPE_10 = "dd-MM-yyyy HH:mm:ss"
const val DATE_TYPE_11 = "dd-MM-yyyy HH:mm"
const val DATE_TYPE_12 = "dd-MM-yyyy HH"
const val DATE_TYPE_13 = "MMM/dd/yyyy"
const val DATE_TYPE_14 = "dd/MMM/yyyy"
const val DATE_TYPE_15 = "yyyy/MMM/dd"
const val DATE_TYPE_16 = "HH:mm:ss"
const val DATE_TYPE_17 = "HH:mm"
const val DATE_TYPE_18 = "MM.dd.yy"
const val DATE_TYPE_19 = "dd.MM.yy"
const val DATE_TYPE_20 = "yy.MM.dd"
const val DATE_TYPE_21 = "dd-MM-yyyy hh:mm aa"
const val DATE_TYPE_22 = "dd-MM-yyyy hh aa"
const val DATE_TYPE_23 = "MM-dd-yyyy hh:mm aa"
const val DATE_TYPE_24 = "MM-dd-yyyy hh aa"
const val DATE_TYPE_25 = "hh:mm:ss aa"
const val DATE_TYPE_26 = "hh:mm aa"
const val DATE_TYPE_27 = "MM/dd/yyyy"
const val DATE_TYPE_28 = "dd.MM.yy"
const val DATE_TYPE_29 = "dd/MM/yyyy HH:mm"
const val DATE_TYPE_30 = "dd/MM/yyyy"
const val DATE_TYPE_31 = "dd MMM"
const val DATE_TYPE_32 = "dd MMM yyyy"
const val DATE_TYPE_33 = "dd MMM yyyy"
const val DATE_TYPE_34 = "dd"
const val DATE_TYPE_35 = "dd MMMM yyyy"
const val DATE_TYPE_36 = "dd.MM"
const val DATE_TYPE_37 = "MM/yyyy"
const val DATE_TYPE_38 = "MM.yyyy"
const val DATE_TYPE_39 = "yyyy-MM-dd"
const val DATE_TYPE_40 = "yyyy-MM-dd'T'HH:mm:ss"
const val DATE_TYPE_41 = "dd.MM.yyyy"
const val DATE_TYPE_42 = "MM/dd"
const val DATE_TYPE_43 = "dd.MM.yyyy',' HH:mm"
const val DATE_TYPE_44 = "MM/yy"
const val DATE_TYPE_45 = "yyyy/MM"
const val DATE_TYPE_46 = "dd/MM/yy"
const val DATE_TYPE_47 = "yyyyMM"
const val DATE_TYPE_48 = "dd.MM.yyyy"

/**
 * Formats in the default time zone, e.g. 0 with DATE_TYPE_39 gives 1970-01-01 in a UTC zone.
 */
fun formattedTimeStampToDate(date: Long, dateOutputType: String): String {
    val sdf = SimpleDateFormat(dateOutputType, Locale.getDefault())
    return try {
        sdf.format(Date(date))
    } catch (e: ParseException) {
        ""
    }
}

/**
 * Parses with the input pattern and formats with the output one, e.g. 25.12.2023 from DATE_TYPE_2
 * to DATE_TYPE_3 gives 2023.12.25; unparseable text gives an empty string. Parsing is lenient by
 * default, so out-of-range fields roll over instead of failing.
 */
fun formattedDateType(
    date: String,
    dateInputType: String,
    dateOutputType: String
): String {
    val inputDateFormat: DateFormat =
        SimpleDateFormat(dateInputType, Locale.getDefault())
    val outputDateFormat: DateFormat =
        SimpleDateFormat(dateOutputType, Locale.getDefault())
    return try {
        val inputDate = inputDateFormat.parse(date)
        outputDateFormat.format(inputDate ?: "")
    } catch (e: ParseException) {
        ""
    }
}

/**
 * Null, empty or unparseable text all give 0, which callers can't tell apart from the epoch
 * itself.
 */
fun formattedDateToTimeStamp(date: String?, dateInputType: String): Long {
    val sdf: DateFormat = SimpleDateFormat(dateInputType, Locale.getDefault())
    try {
        val date = sdf.parse(date ?: "")
        if (date != null) {
            return date.time
        }
    } catch (e: ParseException) {
        // Nothing
    }
    return 0
}

/**
 * The same as formattedDateToTimeStamp(date, ...), called on the date text.
 */
@JvmName("formattedDateToTimeStampOf")
fun String?.formattedDateToTimeStamp(dateInputType: String): Long = formattedDateToTimeStamp(this, dateInputType)

/**
 * The same as formatPaymentDate(date), called on the date text.
 */
@JvmName("formatPaymentDateOf")
fun String?.formatPaymentDate(): String = formatPaymentDate(this)

/**
 * Turns month/year text into a first-of-month date, e.g. 12/25 becomes 01.12.25, matching
 * dd.MM.yy; null gives an empty string.
 */
fun formatPaymentDate(date: String?): String {
    return if (date != null) "01/$date".replace(
        "/",
        "."
    ) else ""
}

fun formatCalendarDate(
    date: Date,
    dateOutputType: String,
    locale: Locale = Locale.getDefault()
): String {
    val sdf = SimpleDateFormat(dateOutputType, locale)
    return try {
        sdf.format(date)
    } catch (e: ParseException) {
        ""
    }
}

/**
 * The same as formatCalendarDate(date, ...), called on the date.
 */
@JvmName("formatCalendarDateOf")
fun Date.formatCalendarDate(dateOutputType: String, locale: Locale = Locale.getDefault()): String =
    formatCalendarDate(this, dateOutputType, locale)

fun getCurrentTimeStamp() = Date().time

/**
 * Failure falls back to the current time rather than null, so bad text looks like now.
 */
fun formatStringToDate(date: String, dateInputType: String): Date {
    val sdf: DateFormat =
        SimpleDateFormat(dateInputType, Locale.getDefault())
    return try {
        val dateString: Date? = sdf.parse(date)
        dateString ?: Date()
    } catch (e: ParseException) {
        Date()
    }
}

/**
 * Catches every exception, so an invalid pattern also yields null.
 */
fun formatToDate(date: String, dateInputType: String): Date? {
    return try {
        val inputDateFormat = SimpleDateFormat(dateInputType, Locale.getDefault())
        inputDateFormat.parse(date) ?: return null
    } catch (e: Exception) {
        return null
    }
}

@Suppress("DEPRECATION")
fun Context.initDatePicker(
    dateFormat: String = DATE_TYPE_30,
    calendar: Calendar = Calendar.getInstance(),
    minCalnedarDate: Long? = null,
    selectedDate: Long = System.currentTimeMillis(),
    listener: (String) -> Unit
): DatePickerDialog {

    val minDate =
        minCalnedarDate ?: (System.currentTimeMillis() - 1000)
    // The dialog's initial day is read from calendar, so it must hold selectedDate before
    // construction.
    calendar.timeInMillis = selectedDate

    val datePickerDialog = DatePickerDialog(
        this,
        { _: DatePicker?, year: Int, month: Int, day: Int ->
            calendar[Calendar.YEAR] = year
            // The picker's month is zero-based like Calendar.MONTH, so it is stored unchanged; the
            // time of day left in calendar stays in the result.
            calendar[Calendar.MONTH] = month
            calendar[Calendar.DAY_OF_MONTH] = day
            // The listener gets the picked day as text in dateFormat, and calendar keeps the pick.
            listener(formattedTimeStampToDate(calendar.timeInMillis, dateFormat))
        },
        calendar[Calendar.YEAR],
        calendar[Calendar.MONTH],
        calendar[Calendar.DAY_OF_MONTH]
    )
    // The returned dialog is not shown; the caller must call show.
    calendar.timeInMillis = selectedDate
    datePickerDialog.datePicker.minDate = minDate
    return datePickerDialog
}

/**
 * Drops repeated parts: same month gives 05-12 March 2024, same year 28 Feb-03 Mar 2024, different
 * years two full dates, equal instants one date.
 */
fun setDateText(startDat: Date, endDate: Date, locale: Locale = Locale.getDefault()): String {
    return if (startDat.time != endDate.time) {
        if (areInSameYear(startDat, endDate)) {
            if (areInSameMonth(startDat, endDate))
                "${formatCalendarDate(startDat, DATE_TYPE_34, locale)}-${
                    formatCalendarDate(
                        endDate,
                        DATE_TYPE_35, locale
                    )
                }"
            else "${formatCalendarDate(startDat, DATE_TYPE_31, locale)}-${
                formatCalendarDate(
                    endDate,
                    DATE_TYPE_32, locale
                )
            }"

        } else "${formatCalendarDate(startDat, DATE_TYPE_33, locale)}-${
            formatCalendarDate(
                endDate,
                DATE_TYPE_33, locale
            )
        }"
    } else formatCalendarDate(endDate, DATE_TYPE_33, locale)
}

/**
 * Date.year counts years since 1900 in the default time zone.
 */
fun areInSameYear(firstDate: Date, secondDate: Date): Boolean {
    return firstDate.year == secondDate.year
}

/**
 * Compares only the month, so dates in different years can match; setDateText calls it after the
 * year check.
 */
fun areInSameMonth(firstDate: Date, secondDate: Date): Boolean {
    return firstDate.month == secondDate.month
}

/**
 * Within one year both ends print as dd.MM, e.g. 05.03-12.04; across years both carry the year.
 */
fun setTransactionDate(
    startDat: Date, endDate: Date
): String {
    return if (startDat.time != endDate.time) {
        if (areInSameYear(startDat, endDate)) {
            if (areInSameMonth(
                    startDat, endDate
                )
            ) "${formatCalendarDate(startDat, DATE_TYPE_36)}-${
                formatCalendarDate(
                    endDate,
                    DATE_TYPE_36
                )
            }"
            else "${formatCalendarDate(startDat, DATE_TYPE_36)}-${
                formatCalendarDate(
                    endDate,
                    DATE_TYPE_36
                )
            }"

        } else "${formatCalendarDate(startDat, DATE_TYPE_41)}-${
            formatCalendarDate(
                endDate,
                DATE_TYPE_41
            )
        }"
    } else formatCalendarDate(endDate, DATE_TYPE_36)
}

// startDate is given in seconds, endDate in milliseconds
fun countDatesRange(startDate: Long, endDate: Long): String {
    return try {
        // Measures from endDate to startDate in milliseconds, positive while startDate lies ahead.
        val differenceHours = Duration.between(
            Timestamp(endDate).toInstant(),
            Timestamp(startDate * 1000).toInstant()
        )
        when {
            differenceHours.isNegative -> "Late"
            // Now covers gaps from zero up to just under six minutes, since toMinutes truncates.
            differenceHours.toHours().toInt() == 0 && differenceHours.toMinutes()
                .toInt() <= 5 -> {
                "Now"
            }
            else -> {
                // Adds only non-zero parts, e.g. 1 day 2 hours 30 minutes gives 1 Day 2 Hour 30
                // Minutes; hours and minutes are remainders after whole days and hours.
                var txt = ""
                if (differenceHours.toDays().toInt() > 0)
                    txt += "${differenceHours.toDays()} Day"
                if (differenceHours.toHours().toInt() > 0) {
                    if (differenceHours.minusDays(differenceHours.toDays()).toHours() > 0)
                        txt += " ${
                            differenceHours.minusDays(
                                differenceHours.toDays()
                            ).toHours()
                        } Hour"
                }
                if (differenceHours.toMinutes().toInt() > 0) {
                    if (differenceHours.minusHours(differenceHours.toHours()).toMinutes() > 0)
                        txt += " ${
                            differenceHours.minusHours(
                                differenceHours.toHours()
                            ).toMinutes()
                        } Minutes"
                }
                txt.trim()
            }
        }
    } catch (e: ParseException) {
        ""
    }
}

/**
 * Formatting to yyyy.MM.dd and parsing back cuts each instant to local midnight, so 23:00 one day
 * to 01:00 the next gives 1; an earlier endDate gives a negative count.
 */
fun countDaysRange(startDate: Long, endDate: Long): Int {
    return try {
        val format = SimpleDateFormat(DATE_TYPE_3, Locale.getDefault())
        val d1 = format.parse(format.format(startDate))
        val d2 = format.parse(format.format(endDate))
        val diff = (d2?.time ?: 0) - (d1?.time ?: 0)
        TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()
    } catch (e: ParseException) {
        0
    }
}

/**
 * True once at least daysToCount milliseconds, e.g. SEVEN_DAY_COUNT, have passed since startDate.
 */
fun availableDate(daysToCount: Long, startDate: Long): Boolean {
    return (System.currentTimeMillis() - startDate) >= daysToCount
}

/**
 * The opposite test: true while less than daysCount milliseconds have passed.
 */
fun availableViewRightNow(daysCount: Long, startDate: Long): Boolean {
    return (System.currentTimeMillis() - startDate) < daysCount
}

fun availableViewSuggest(daysCount: Long, startDate: Long): Boolean {
    return (System.currentTimeMillis() - startDate) >= daysCount
}
