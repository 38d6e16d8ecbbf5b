package am.imwallet.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomCalendarFormatingUtil {

    private static final String DATE_PATTERN = "dd MMM yyyy";

    /**
     * The text of a picked calendar range in the given locale, e.g. "01 Mar 2024 - 15 Mar 2024".
     * With no end date only the start is shown; with no start date the text is empty.
     */
    public static String dateFormatingToText(Date startDate, Date endDate, Locale locale) {
        if (startDate == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, locale);
        if (endDate == null) {
            return format.format(startDate);
        }
        return format.format(startDate) + " - " + format.format(endDate);
    }
}
