// Stand-in for com.wisnu.datetimerangepickerandroid (CalendarPickerView), which no registry serves:
// a month grid with arrows to the previous and next month, picking one day, several days or a
// range between a min date (included) and a max date (excluded); written from the app's calls.
package com.wisnu.datetimerangepickerandroid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CalendarPickerView extends View {

    public enum SelectionMode {
        SINGLE,
        MULTIPLE,
        RANGE
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    /** Returned by init(): sets the mode and the first selection. */
    public class FluentInitializer {

        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            clearSelection(false);
            postInvalidate();
            return this;
        }

        public FluentInitializer withSelectedDate(Date date) {
            return withSelectedDates(Collections.singletonList(date));
        }

        /**
         * Null days and days outside minDate..maxDate are skipped without a word, and in SINGLE
         * mode only the last valid day passed stays selected. The library's CalendarPickerView
         * throws IllegalArgumentException for a null or out-of-range date, for more than one date
         * in SINGLE mode and for more than two in RANGE mode.
         */
        public FluentInitializer withSelectedDates(Collection<Date> dates) {
            clearSelection(false);
            for (Date date : dates) {
                if (date == null || !isSelectable(date)) {
                    continue;
                }
                Date day = startOfDay(date);
                if (selectionMode == SelectionMode.SINGLE) {
                    selectedDays.clear();
                }
                if (!containsDay(day)) {
                    selectedDays.add(day);
                }
            }
            Collections.sort(selectedDays);
            // A range given by its two ends (equal or not) is complete; the next tap starts anew.
            rangeComplete = selectionMode == SelectionMode.RANGE && dates.size() > 1 && !selectedDays.isEmpty();
            if (!selectedDays.isEmpty()) {
                showMonthOf(selectedDays.get(0));
            }
            postInvalidate();
            return this;
        }
    }

    private static final int COLUMNS = 7;
    private static final int WEEK_ROWS = 6;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;

    private Date minDate;
    private Date maxDate;
    private Set<Long> includedDays;
    private Locale locale = Locale.getDefault();
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private final List<Date> selectedDays = new ArrayList<>();
    private boolean rangeComplete;
    private final Calendar shownMonth = Calendar.getInstance();
    private OnDateSelectedListener listener;

    private float downX;
    private float downY;

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        selectedPaint.setColor(0xFF1E6FD9);
        rangePaint.setColor(0x331E6FD9);
    }

    /**
     * Sets the days shown: from minDate (included) to maxDate (excluded); with includedDates
     * ("dd/MM/yyyy" strings) only those days can be picked. Touches no view state but a redraw
     * request, so it may run off the UI thread.
     */
    public FluentInitializer init(Date minDate, Date maxDate, List<String> includedDates, Locale locale) {
        if (minDate == null || maxDate == null) {
            throw new IllegalArgumentException("minDate and maxDate must be non-null");
        }
        if (!minDate.before(maxDate)) {
            throw new IllegalArgumentException("minDate must be before maxDate");
        }
        this.minDate = startOfDay(minDate);
        this.maxDate = maxDate;
        this.locale = locale != null ? locale : Locale.getDefault();
        if (includedDates == null) {
            includedDays = null;
        } else {
            includedDays = new HashSet<>();
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            for (String text : includedDates) {
                try {
                    includedDays.add(startOfDay(format.parse(text)).getTime());
                } catch (ParseException | NullPointerException ignored) {
                    // a day the picker cannot read stays unpickable
                }
            }
        }
        selectionMode = SelectionMode.SINGLE;
        clearSelection(false);
        showMonthOf(this.minDate);
        postInvalidate();
        return new FluentInitializer();
    }

    /** Drops selected days that can no longer be picked and redraws. */
    public void validateAndUpdate() {
        if (minDate != null) {
            for (int i = selectedDays.size() - 1; i >= 0; i--) {
                if (!isSelectable(selectedDays.get(i))) {
                    selectedDays.remove(i);
                }
            }
        }
        invalidate();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private void onDayTapped(Date day) {
        switch (selectionMode) {
            case SINGLE:
                if (containsDay(day)) {
                    return;
                }
                clearSelection(true);
                selectedDays.add(day);
                notifySelected(day);
                break;
            case MULTIPLE:
                if (containsDay(day)) {
                    removeDay(day);
                    if (listener != null) {
                        listener.onDateUnselected(day);
                    }
                } else {
                    selectedDays.add(day);
                    Collections.sort(selectedDays);
                    notifySelected(day);
                }
                break;
            case RANGE:
                if (rangeComplete || selectedDays.size() > 1) {
                    clearSelection(true);
                }
                if (selectedDays.isEmpty()) {
                    selectedDays.add(day);
                } else {
                    // the second tap closes the range (on the same day it is a one-day range)
                    if (!containsDay(day)) {
                        selectedDays.add(day);
                        Collections.sort(selectedDays);
                    }
                    rangeComplete = true;
                }
                notifySelected(day);
                break;
        }
        invalidate();
    }

    private void notifySelected(Date day) {
        if (listener != null) {
            listener.onDateSelected(day);
        }
    }

    private void clearSelection(boolean notify) {
        List<Date> old = new ArrayList<>(selectedDays);
        selectedDays.clear();
        rangeComplete = false;
        if (notify && listener != null) {
            for (Date day : old) {
                listener.onDateUnselected(day);
            }
        }
    }

    private boolean containsDay(Date day) {
        for (Date selected : selectedDays) {
            if (selected.getTime() == day.getTime()) {
                return true;
            }
        }
        return false;
    }

    private void removeDay(Date day) {
        for (int i = selectedDays.size() - 1; i >= 0; i--) {
            if (selectedDays.get(i).getTime() == day.getTime()) {
                selectedDays.remove(i);
            }
        }
    }

    private boolean isSelectable(Date date) {
        if (minDate == null) {
            return false;
        }
        Date day = startOfDay(date);
        if (day.before(minDate) || !day.before(maxDate)) {
            return false;
        }
        return includedDays == null || includedDays.contains(day.getTime());
    }

    private boolean isInRange(Date day) {
        if (selectionMode != SelectionMode.RANGE || selectedDays.size() < 2) {
            return false;
        }
        Date first = selectedDays.get(0);
        Date last = selectedDays.get(selectedDays.size() - 1);
        return !day.before(first) && !day.after(last);
    }

    private void showMonthOf(Date date) {
        shownMonth.setTime(date);
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);
    }

    private boolean canGoBack() {
        if (minDate == null) {
            return false;
        }
        Calendar first = Calendar.getInstance();
        first.setTime(minDate);
        return monthIndex(shownMonth) > monthIndex(first);
    }

    private boolean canGoForward() {
        if (maxDate == null) {
            return false;
        }
        Calendar last = Calendar.getInstance();
        last.setTime(new Date(maxDate.getTime() - 1));
        return monthIndex(shownMonth) < monthIndex(last);
    }

    private static int monthIndex(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
    }

    private static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private float cellWidth() {
        return getWidth() / (float) COLUMNS;
    }

    private float rowHeight() {
        return 44 * density;
    }

    /** Column (0..6) of the given day of week, counted from the locale's first day of week. */
    private int columnOf(int dayOfWeek) {
        int firstDayOfWeek = Calendar.getInstance(locale).getFirstDayOfWeek();
        return (dayOfWeek - firstDayOfWeek + COLUMNS) % COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // month header, weekday names, then the weeks
        int height = (int) (rowHeight() * (2 + WEEK_ROWS));
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (minDate == null) {
            return;
        }
        float cell = cellWidth();
        float row = rowHeight();
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;

        SimpleDateFormat monthFormat = new SimpleDateFormat("LLLL yyyy", locale);
        textPaint.setColor(Color.BLACK);
        textPaint.setFakeBoldText(true);
        canvas.drawText(monthFormat.format(shownMonth.getTime()), getWidth() / 2f, row / 2 - textOffset, textPaint);
        textPaint.setColor(canGoBack() ? Color.BLACK : Color.LTGRAY);
        canvas.drawText("<", cell / 2, row / 2 - textOffset, textPaint);
        textPaint.setColor(canGoForward() ? Color.BLACK : Color.LTGRAY);
        canvas.drawText(">", getWidth() - cell / 2, row / 2 - textOffset, textPaint);
        textPaint.setFakeBoldText(false);

        String[] weekdays = new DateFormatSymbols(locale).getShortWeekdays();
        textPaint.setColor(Color.GRAY);
        for (int dayOfWeek = Calendar.SUNDAY; dayOfWeek <= Calendar.SATURDAY; dayOfWeek++) {
            float x = columnOf(dayOfWeek) * cell + cell / 2;
            canvas.drawText(weekdays[dayOfWeek], x, row * 1.5f - textOffset, textPaint);
        }

        Calendar day = (Calendar) shownMonth.clone();
        int month = day.get(Calendar.MONTH);
        int week = 0;
        while (day.get(Calendar.MONTH) == month) {
            Date date = startOfDay(day.getTime());
            int column = columnOf(day.get(Calendar.DAY_OF_WEEK));
            float cx = column * cell + cell / 2;
            float cy = row * (2 + week) + row / 2;
            boolean selected = containsDay(date);
            if (isInRange(date)) {
                canvas.drawRect(column * cell, cy - row / 2 + 4 * density, (column + 1) * cell, cy + row / 2 - 4 * density, rangePaint);
            }
            if (selected) {
                canvas.drawCircle(cx, cy, Math.min(cell, row) / 2 - 2 * density, selectedPaint);
            }
            textPaint.setColor(selected ? Color.WHITE : isSelectable(date) ? Color.BLACK : Color.LTGRAY);
            canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cx, cy - textOffset, textPaint);
            day.add(Calendar.DAY_OF_MONTH, 1);
            if (columnOf(day.get(Calendar.DAY_OF_WEEK)) == 0) {
                week++;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    performClick();
                    onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onTap(float x, float y) {
        if (minDate == null) {
            return;
        }
        float cell = cellWidth();
        float row = rowHeight();
        int column = Math.min(COLUMNS - 1, (int) (x / cell));
        int line = (int) (y / row);
        // One month is shown at a time, and the header's first and last cells step it back or
        // forward within minDate..maxDate. The library instead lays out every month of that span
        // in one vertically scrolling list.
        if (line == 0) {
            if (column == 0 && canGoBack()) {
                shownMonth.add(Calendar.MONTH, -1);
                invalidate();
            } else if (column == COLUMNS - 1 && canGoForward()) {
                shownMonth.add(Calendar.MONTH, 1);
                invalidate();
            }
            return;
        }
        int week = line - 2;
        if (week < 0 || week >= WEEK_ROWS) {
            return;
        }
        int firstColumn = columnOf(shownMonth.get(Calendar.DAY_OF_WEEK));
        int dayOfMonth = week * COLUMNS + column - firstColumn + 1;
        if (dayOfMonth < 1 || dayOfMonth > shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return;
        }
        Calendar tapped = (Calendar) shownMonth.clone();
        tapped.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        Date date = startOfDay(tapped.getTime());
        if (isSelectable(date)) {
            onDayTapped(date);
        }
    }
}
