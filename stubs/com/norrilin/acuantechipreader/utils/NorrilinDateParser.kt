// Stand-in for the document-capture SDK's MRZ date helper (com.norrilin.acuantechipreader.utils.NorrilinDateParser,
// outside code the tree lacks), written from NfcData (age and isExpired). MRZ dates are YYMMDD without a century: a
// birth date takes the latest century that does not put it after today, an expiry date the century that puts it
// within 50 years of today. Malformed dates give null.
package com.norrilin.acuantechipreader.utils

import java.util.Calendar
import java.util.Date

object NorrilinDateParser {

    @JvmStatic
    fun parseDobDate(currentDate: Date, dob: String): Date? {
        val parsed = parseYyMmDd(dob, 2000) ?: return null
        if (parsed.after(currentDate)) {
            return parseYyMmDd(dob, 1900)
        }
        return parsed
    }

    @JvmStatic
    fun parseExpDate(currentDate: Date, exp: String): Date? {
        val parsed = parseYyMmDd(exp, 2000) ?: return null
        val limit = Calendar.getInstance()
        limit.time = currentDate
        limit.add(Calendar.YEAR, 50)
        if (parsed.after(limit.time)) {
            return parseYyMmDd(exp, 1900)
        }
        return parsed
    }

    /** Full years between the birth date and the current date. */
    @JvmStatic
    fun getAge(currentDate: Date, dob: Date?): Int? {
        if (dob == null) {
            return null
        }
        val now = Calendar.getInstance()
        now.time = currentDate
        val birth = Calendar.getInstance()
        birth.time = dob
        var age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) ||
            (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--
        }
        return age
    }

    /** A document stays valid through its expiry day. */
    @JvmStatic
    fun isExpired(currentDate: Date, expiryDate: Date?): Boolean? {
        if (expiryDate == null) {
            return null
        }
        val endOfExpiryDay = Calendar.getInstance()
        endOfExpiryDay.time = expiryDate
        endOfExpiryDay.add(Calendar.DAY_OF_MONTH, 1)
        return !currentDate.before(endOfExpiryDay.time)
    }

    private fun parseYyMmDd(value: String, century: Int): Date? {
        if (value.length != 6 || !value.all { it in '0'..'9' }) {
            return null
        }
        val year = century + value.substring(0, 2).toInt()
        val month = value.substring(2, 4).toInt()
        val day = value.substring(4, 6).toInt()
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.isLenient = false
        calendar.set(year, month - 1, day)
        return try {
            calendar.time
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
