/*
 * Shows a slide-up calendar for picking one date or a date range, and hands the choice to an
 * OnActionListener on confirm. getInstance packs the bounds, the initial selection, the allowed
 * dates, the selection mode and a flag into arguments. onViewCreated unpacks them, shows the
 * current selection as text and initialises the picker after a delay. Taps arrive in
 * onDateSelected, which keeps the first two distinct dates in ascending order, and
 * onDateUnselected clears them. Reset restores a default selection, and confirm passes the current
 * pair, either of which may be null.
 */
package am.imwallet.android.transactionhistory;

import am.imwallet.android.R;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.fragments.SlideUpBaseFragment;
import am.imwallet.android.util.CustomCalendarFormatingUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wisnu.datetimerangepickerandroid.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CustomCalendarFragment extends SlideUpBaseFragment implements CalendarPickerView.OnDateSelectedListener {

    private static final String EXTRA_CALENDAR_START_DATE = "calendar_start_date";
    private static final String EXTRA_CALENDAR_END_DATE = "calendar_end_date";
    private static final String EXTRA_CALENDAR_SELECTED_TYPE = "calendar_selected_type_extra";
    private static final String EXTRA_INCLUDED_DATE = "included_date_list_extra";
    private static final String EXTRA_FROM_ORDER_CARD = "from_order_card_extra";

    /**
     * The month is zero-based as in java.util.Calendar, so these three constants denote January 1,
     * 2009.
     */
    public static final int CALENDAR_START_YEAR = 2009;
    public static final int CALENDAR_START_MONTH = 0;
    public static final int CALENDAR_START_DAY = 1;
    /**
     * Earlier end of the selection; null until a date is picked.
     */
    private Date firstSelectedDate = null;
    /**
     * Later end of a range; null for a single date or an unfinished range.
     */
    private Date secondSelectedDate = null;
    private CalendarPickerView.SelectionMode selectionMode;
    private TextView txtSelectedDate;
    private CalendarPickerView calendarPickerView;
    private CustomCalendarFragment.OnActionListener onActionListener;
    /**
     * When true, the reset link is hidden.
     */
    private boolean isFromOrderCard;

    private static final String EXTRA_SELECTED_START_DATE = "start_date_extra";
    private static final String EXTRA_SELECTED_END_DATE = "end_date_extra";

    private Calendar startDate;
    private Calendar endDate;
    private Locale locale;

    /**
     * Passed to the picker's init together with the bounds, both at creation and on reset.
     */
    private List<String> includedDateList;

    public static CustomCalendarFragment getInstance(Calendar startDate,
                                                     Calendar endDate,
                                                     Date firstSelectedDate,
                                                     Date secondSelectedDate,
                                                     ArrayList<String> includedDateList,
                                                     CalendarPickerView.SelectionMode selectionMode,
                                                     boolean isFromOrderCard) {
        // Values are stored as Serializable and cast back in onViewCreated; null dates are stored
        // and read back as null.
        CustomCalendarFragment fragment = new CustomCalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_CALENDAR_START_DATE, startDate);
        bundle.putSerializable(EXTRA_CALENDAR_END_DATE, endDate);
        bundle.putSerializable(EXTRA_SELECTED_START_DATE, firstSelectedDate);
        bundle.putSerializable(EXTRA_SELECTED_END_DATE, secondSelectedDate);
        bundle.putSerializable(EXTRA_CALENDAR_SELECTED_TYPE, selectionMode);
        bundle.putStringArrayList(EXTRA_INCLUDED_DATE, includedDateList);
        bundle.putBoolean(EXTRA_FROM_ORDER_CARD,isFromOrderCard);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_custom_calendar, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDateSelected(Date date) {
        // Example: with first = 10 May, tapping 5 May stores it as second; the difference is
        // negative, so the swap below leaves first = 5 May and second = 10 May.
        if (firstSelectedDate == null) {
            firstSelectedDate = date;
        } else if (!firstSelectedDate.equals(date) && secondSelectedDate == null) {
            secondSelectedDate = date;
        }

        if (secondSelectedDate != null) {
            long diff = secondSelectedDate.getTime() - firstSelectedDate.getTime();
            // The swap keeps firstSelectedDate the earlier date for the text and for onConfirm.
            if (diff <= 0) {
                Date date1 = firstSelectedDate;
                firstSelectedDate = secondSelectedDate;
                secondSelectedDate = date1;
            }
        }
        txtSelectedDate.setText(CustomCalendarFormatingUtil.dateFormatingToText(firstSelectedDate, secondSelectedDate, locale));
    }

    @Override
    public void onDateUnselected(Date date) {
        // Clearing both lets the next tap start a new pair.
        firstSelectedDate = null;
        secondSelectedDate = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserSettings userSettings = new UserSettings(getContext());
        String userLanguage = userSettings.getLanguage();
        // The stored language "am" is mapped to "hy" for the Locale; any other value is used
        // unchanged.
        String language = "am".equals(userLanguage) ? "hy" : userLanguage;
        Locale locale = new Locale(language);
        this.locale = locale;
        Bundle args = getArguments();
        if (args != null) {
            firstSelectedDate = (Date) args.getSerializable(EXTRA_SELECTED_START_DATE);
            secondSelectedDate = (Date) args.getSerializable(EXTRA_SELECTED_END_DATE);
            startDate = (Calendar) args.getSerializable(EXTRA_CALENDAR_START_DATE);
            endDate = (Calendar) args.getSerializable(EXTRA_CALENDAR_END_DATE);
            selectionMode = (CalendarPickerView.SelectionMode) args.getSerializable(EXTRA_CALENDAR_SELECTED_TYPE);
            includedDateList = args.getStringArrayList(EXTRA_INCLUDED_DATE);
            isFromOrderCard = args.getBoolean(EXTRA_FROM_ORDER_CARD);
        }
        // This list captures the initial selection only once. Taps made before the delayed block
        // runs do not change it, and that block applies this list.
        List<Date> selectedDates = new ArrayList<>();
        if (firstSelectedDate != null) {
            selectedDates.add(firstSelectedDate);
        }
        if (secondSelectedDate != null) {
            selectedDates.add(secondSelectedDate);
        }

        txtSelectedDate = view.findViewById(R.id.txt_selected_date);
        txtSelectedDate.setText(CustomCalendarFormatingUtil.dateFormatingToText(firstSelectedDate, secondSelectedDate, locale));

        calendarPickerView = view.findViewById(R.id.calendar_view);
        calendarPickerView.setOnDateSelectedListener(this);

        TextView resetTextView = view.findViewById(R.id.txt_reset);

        resetTextView.setOnClickListener((v) -> {
            resetSelection();
        });

        // When opened from the order card, reset is hidden, so the selection is changed only by
        // tapping.
        if (isFromOrderCard){
            resetTextView.setVisibility(View.GONE);
        } else {
            resetTextView.setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.btn_confirm).setOnClickListener((v) -> {
            if (onActionListener != null) {
                // Either date may be null, for example when nothing was picked or in single-date
                // mode.
                onActionListener.onConfirm(firstSelectedDate, secondSelectedDate);
            }
        });
        view.findViewById(R.id.img_close).setOnClickListener((v) -> getOnBackPressedCallback().handleOnBackPressed());
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        // The picker is initialised on the UI thread. Mode and selection are applied 500 ms
        // later on the UI thread, and skipped if the fragment has lost its activity by then.
        calendarPickerView.post(() -> {
            // The initializer returned by init is kept so the mode and the selected dates can be
            // applied after the delay.
            CalendarPickerView.FluentInitializer newView = calendarPickerView.init(startDate.getTime(), endDate.getTime(), includedDateList, locale);
            calendarPickerView.postDelayed(() -> {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    calendarPickerView.validateAndUpdate();
                    newView.inMode(selectionMode)
                            .withSelectedDates(selectedDates);
                });
            }, 500);
        });
    }

    public void setOnActionListener(CustomCalendarFragment.OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public interface OnActionListener {
        void onConfirm(Date selectedFirstDate, Date selectedSecondDate);
    }

    /**
     * Example: in RANGE mode, a reset on 15 March selects 15 February to 15 March, both at the
     * current time of day. In other modes it selects the first day of the bounds alone.
     */
    private void resetSelection() {
        List<Date> selectedDates = new ArrayList<>();
        if (CalendarPickerView.SelectionMode.RANGE == selectionMode) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -1);
            firstSelectedDate = calendar.getTime();
            secondSelectedDate = Calendar.getInstance().getTime();
            txtSelectedDate.setText(CustomCalendarFormatingUtil.dateFormatingToText(firstSelectedDate, secondSelectedDate, locale));
            selectedDates.add(firstSelectedDate);
            selectedDates.add(secondSelectedDate);
        } else {
            firstSelectedDate = startDate.getTime();
            secondSelectedDate = null;
            txtSelectedDate.setText(CustomCalendarFormatingUtil.dateFormatingToText(firstSelectedDate, secondSelectedDate, locale));
            selectedDates.add(firstSelectedDate);
        }

        // The picker is initialised again so the new selection shows at once, without the delay
        // used at creation.
        calendarPickerView.init(startDate.getTime(), endDate.getTime(), includedDateList, locale)
                .inMode(selectionMode)
                .withSelectedDates(selectedDates);
    }

}
