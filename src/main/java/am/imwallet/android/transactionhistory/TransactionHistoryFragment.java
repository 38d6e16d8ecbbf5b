/*
 * Hosts the transaction history screen for one account: a title, a search box and the current date
 * range, an embedded child list fragment, and two slide-up sheets, one for status and type filters
 * and one for picking dates. This fragment owns the filter state: status, type, search text, and
 * the range kept both as Date values for the picker and label and as Calendar values for the list.
 * It pushes that state into the list through updateHistory whenever a sheet reports back. Each
 * sheet is added to the child fragment manager over container_tab with a back-stack entry, and
 * both callbacks leave the sheet through the activity's back handling.
 */
package am.imwallet.android.transactionhistory;

import am.imwallet.android.R;
import am.imwallet.android.activity.BaseFragment;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.util.CustomCalendarFormatingUtil;
import am.imwallet.android.util.Helper;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.wisnu.datetimerangepickerandroid.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TransactionHistoryFragment extends BaseFragment implements SlideUpFilterFragment.OnActionListener, CustomCalendarFragment.OnActionListener {

    private static final String EXTRA_CARD_NUMBER = "card_number_extra";
    private static final String EXTRA_ACCOUNT_ID = "account_id_extra";
    private static final String EXTRA_WITH_LOGOS = "with_logos_extra";
    private TransactionHistoryTypeFragment transactionHistoryTypeFragment;
    private SlideUpFilterFragment slideUpFilterFragment;
    private CustomCalendarFragment customCalendarFragment;
    /**
     * Picker range as Date values; endSelectedDate can be null after a single-day pick, as handled
     * in onConfirm.
     */
    private Date startSelectedDate;
    private String status = "";
    private String type = "";
    private Date endSelectedDate;
    private EditText searchField;
    private String searchCriteria = "";
    private TextView txtSelectedDate;
    private Locale locale;
    /**
     * The same range as Calendar values, which are what the list fragment receives; onConfirm
     * changes these instances in place rather than replacing them.
     */
    private Calendar startDate;
    private Calendar endDate;

    /**
     * Stays empty unless a non-empty account id arrives in the arguments.
     */
    public String accountId = "";
    public boolean isWithLogos = true;

    public static TransactionHistoryFragment newInstance(String accountId, @Nullable String cardNumber, boolean withLogos) {
        TransactionHistoryFragment fragment = new TransactionHistoryFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_ACCOUNT_ID, accountId);
        // An empty card number is left out, so createContentView reads null and titles the screen
        // with the account id instead.
        if (!Helper.isEmpty(cardNumber)) {
            args.putString(EXTRA_CARD_NUMBER, cardNumber);
        }
        args.putBoolean(EXTRA_WITH_LOGOS, withLogos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView;
        rootView = inflater.inflate(R.layout.transaction_history, container, false);
        Bundle args = getArguments();
        if (args != null) {
            String accountId = args.getString(EXTRA_ACCOUNT_ID);
            String cardNumber = args.getString(EXTRA_CARD_NUMBER);
            isWithLogos = args.getBoolean(EXTRA_WITH_LOGOS, true);
            // The title and back button are set only for a non-empty account id; otherwise the
            // layout's own title and back-button visibility stay as they are.
            if (!Helper.isEmpty(accountId)) {
                this.accountId = accountId;
                ((TextView) rootView.findViewById(R.id.txt_title)).setText(Helper.isEmpty(cardNumber) ? accountId : cardNumber);
                rootView.findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.btn_back).setOnClickListener(view -> {
                    Activity activity = getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        activity.onBackPressed();
                    }
                });
            }
        }

        this.txtSelectedDate = (TextView) rootView.findViewById(R.id.txt_selected_date);

        searchField = (EditText) rootView.findViewById(R.id.search_field);
        searchField.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard action trims the text and searches at once. Plain typing below only
            // records the trimmed text, which onConfirm later uses.
            searchCriteria = searchField.getText().toString().trim();
            transactionHistoryTypeFragment.onSearchAction(searchCriteria);
            searchField.clearFocus();
            return true;
        });

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updated on every edit, so onConfirm uses whatever is typed even if the search
                // action was never pressed.
                searchCriteria = s.toString().trim();
            }
        });


        //init locale for date formatting
        if (getContext() != null) {
            UserSettings settings = new UserSettings(getContext());
            String lang = settings.getLanguage();
            // The stored language code "am" is mapped to "hy" before building the Locale used for
            // date labels; any other code is used as is.
            lang = "am".equals(lang) ? "hy" : lang;

            locale = new Locale(lang);
        } else {
            locale = Locale.getDefault();
        }

        //check if they have been set earlier
        if (startSelectedDate == null) {
            // The fields outlive a view rebuild, so a range chosen earlier is kept; on first
            // creation the range runs from one month before now to now.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -1);
            startSelectedDate = calendar.getTime();
            calendar = Calendar.getInstance();
            endSelectedDate = calendar.getTime();
        }
        txtSelectedDate.setText(CustomCalendarFormatingUtil.dateFormatingToText(startSelectedDate, endSelectedDate, locale));

        //check if they have been set earlier
        if (startDate == null || endDate == null) {
            // Set only on first creation; after that these Calendars follow every onConfirm.
            endDate = Calendar.getInstance();
            startDate = Calendar.getInstance();
            startDate.add(Calendar.MONTH, -1);
        }

        // The list starts with the screen's current type and status, passed type first, and a new
        // list replaces the old one on every view creation.
        transactionHistoryTypeFragment = TransactionHistoryTypeFragment.newInstance(type, status);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container_history, transactionHistoryTypeFragment).commit();


        rootView.findViewById(R.id.open_filter_lay).setOnClickListener(v -> {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
            // Each opening builds a new sheet seeded with the confirmed status and type, so
            // choices made in an earlier sheet but never confirmed are dropped.
            slideUpFilterFragment = SlideUpFilterFragment.newInstance(status, type);
            slideUpFilterFragment.setOnActionListener(this);
            transaction.add(R.id.container_tab, slideUpFilterFragment);
            transaction.addToBackStack("suff");
            transaction.commit();
        });

        rootView.findViewById(R.id.lay_select_date).setOnClickListener(v -> {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
            Calendar minCalendar = Calendar.getInstance();
            // The picker's earliest day is fixed, its latest is one day after now, and the current
            // range comes preselected.
            minCalendar.set(2009, Calendar.JANUARY, 1);

            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.add(Calendar.DAY_OF_YEAR, 1);

            customCalendarFragment = CustomCalendarFragment.getInstance(minCalendar, maxCalendar, startSelectedDate, endSelectedDate, null,
                    CalendarPickerView.SelectionMode.RANGE, false);
            customCalendarFragment.setOnActionListener(this);
            transaction.add(R.id.container_tab, customCalendarFragment);
            transaction.addToBackStack("suff");
            transaction.commit();
        });

        return rootView;
    }


    /**
     * Returns the live instance, not a copy, so later onConfirm changes are visible to anyone
     * holding it.
     */
    Calendar getStartDate() {
        return startDate;
    }

    Calendar getEndDate() {
        return endDate;
    }

    @Override
    public void onApplyFilter(String status, String type) {
        // Stores the codes so the next sheet and the getters see them, then refreshes the list
        // with a null search text, whereas onConfirm passes the typed search.
        this.status = status;
        this.type = type;
        transactionHistoryTypeFragment.updateHistory(startDate, endDate, null, status, type);
        requireActivity().onBackPressed();
    }

    /**
     * on CustomCalendarFragment callback interface
     * sets the date value of back from selected field
     */
    @Override
    public void onConfirm(Date startSelectedDateParam, Date endSelectedDateParam) {
        // For example, a single tapped day gives a null end, so both Calendars are set to that
        // day; a two-day pick sets start and end separately. The label is formatted from the raw
        // parameters, including a null end.
        this.startSelectedDate = startSelectedDateParam;
        this.endSelectedDate = endSelectedDateParam;
        txtSelectedDate.setText(CustomCalendarFormatingUtil.dateFormatingToText(startSelectedDateParam, endSelectedDateParam, locale));

        // setting calendar for date range filter
        startDate.setTime(startSelectedDate);
        if (endSelectedDate == null) {
            endDate.setTime(startSelectedDateParam);
        } else {
            endDate.setTime(endSelectedDate);
        }

        // Here the sheet is left before the list refreshes, the reverse of the order used in
        // onApplyFilter.
        requireActivity().onBackPressed();
        transactionHistoryTypeFragment.updateHistory(startDate, endDate, searchCriteria, status, type);
    }


    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    /**
     * Trimmed text from the search box, kept even after the field loses focus.
     */
    String getSearchCriteria() {
        return searchCriteria;
    }
}
