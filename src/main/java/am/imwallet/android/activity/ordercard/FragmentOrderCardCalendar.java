/*
 * Shows the delivery dates passed in its arguments in a NumberPicker and reports the chosen date
 * to a host-supplied OnActionListener. newInstance packs the date list and the currently chosen
 * date into the arguments. onViewCreated reads them back, builds the picker labels and preselects
 * the matching date. Each scroll reports the new value through onItemsChoose. Done reports the
 * value once more and then asks the host to close, unless the value is empty.
 */
package am.imwallet.android.activity.ordercard;

import am.imwallet.android.R;
import am.imwallet.android.activity.BaseActivity;
import am.imwallet.android.data.banking.DeliveryDateItemModel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentOrderCardCalendar extends Fragment {

    private static final String DELIVERY_DATES = "deliveryDattes";
    private static final String CURRENT_DELIVERY_DATE = "currentDeliveryDate";

    private NumberPicker calendarView;
    private String[] data;
    private String selectedDeliveryDate, currentDeliverDate;
    private OnActionListener onActionListener;

    private List<DeliveryDateItemModel> deliveryDateItemModels;
    /**
     * A value of -1 means no delivery date matched currentDeliverDate, so the picker keeps its
     * default position 0; getDateValue sets it.
     */
    private int currentDeliveryDateIndex = -1;

    public static FragmentOrderCardCalendar newInstance(ArrayList<DeliveryDateItemModel> items, String currentDeliveryDate) {
        FragmentOrderCardCalendar fragment = new FragmentOrderCardCalendar();
        Bundle args = new Bundle();
        args.putParcelableArrayList(DELIVERY_DATES, items);
        args.putString(CURRENT_DELIVERY_DATE, currentDeliveryDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_card_calendar, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        if (getActivity() == null) {
            return;
        }

        Bundle args = getArguments();
        if (args != null) {
            deliveryDateItemModels = args.getParcelableArrayList(DELIVERY_DATES);
            currentDeliverDate = args.getString(CURRENT_DELIVERY_DATE);
        }

        calendarView = v.findViewById(R.id.order_calendar);

        // getDateValue must run before the setValue call below, because it is what fills
        // currentDeliveryDateIndex.
        data = getDateValue();
        if (data.length == 0) {
            // A single empty entry keeps the range valid; Done then shows the select-date alert.
            data = new String[]{""};
        }

        // The range 0..length-1 matches the labels array exactly, since NumberPicker rejects
        // displayed values shorter than its range; the max is therefore set from data before
        // setDisplayedValues.
        calendarView.setMinValue(0);
        calendarView.setMaxValue(data.length - 1);
        calendarView.setDisplayedValues(data);

        v.findViewById(R.id.txt_done).setOnClickListener(view2 -> {
            confirm();

        });
        if (currentDeliveryDateIndex != -1) {
            calendarView.setValue(currentDeliveryDateIndex);
        }
        // Each scroll step notifies the listener without closing, so the host has the latest date
        // even if Done is never pressed.
        calendarView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedDeliveryDate = data[calendarView.getValue()];
            if (onActionListener != null) {
                onActionListener.onItemsChoose(selectedDeliveryDate);
            }
        });
    }

    private void confirm() {
        // Reads the picker's current index rather than the last listener value, so an untouched
        // picker still confirms its preselected date.
        selectedDeliveryDate = data[calendarView.getValue()];
        if (TextUtils.isEmpty(selectedDeliveryDate)) {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showInfoAlert(getString(R.string.select_date_key));
            }
            return;
        }
        if (onActionListener != null) {
            onActionListener.onItemsChoose(selectedDeliveryDate);
            onActionListener.onCloseAction();
        }
    }

    /**
     * Builds one label per item in list order and records the last index whose date equals
     * currentDeliverDate; e.g. dates [A, B, C] with current B give index 1, so the picker opens on
     * B.
     */
    private String[] getDateValue() {
        String[] result = new String[deliveryDateItemModels.size()];
        for (int i = 0; i < deliveryDateItemModels.size(); i++) {
            result[i] = deliveryDateItemModels.get(i).getDate();
            if (deliveryDateItemModels.get(i).getDate().equals(currentDeliverDate)) {
                currentDeliveryDateIndex = i;
            }
        }
        return result;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public interface OnActionListener {

        void onItemsChoose(String value);

        void onCloseAction();
    }
}
