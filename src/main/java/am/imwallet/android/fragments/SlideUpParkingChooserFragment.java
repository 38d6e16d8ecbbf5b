/*
 * Shows a slide-up chooser with two tabs of parking zones, each listing its tariffs, with a search
 * field that filters the current tab by title. newInstance stores a title, a subtitle, a
 * Parcelable list and a starting tab index. onViewCreated reads the list back as ParkingZone
 * entries, labels the two tabs from the first two zones and selects the starting tab through
 * initSelectedItems. Tab switches and text edits both go through makeSearch, which refills the
 * adapter. onItemChoose reports the chosen tab, and the tariff's index in that zone's full list,
 * to the listener set by setOnActionListener.
 */
package am.imwallet.android.fragments;

import am.idram.library.payment_screen.data.ParkingTariffs;
import am.idram.library.payment_screen.data.ParkingZone;
import am.imwallet.android.R;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.adapter.SlideUpParkingChooserRecyclerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SlideUpParkingChooserFragment extends SlideUpBaseFragment implements SlideUpParkingChooserRecyclerAdapter.OnChooseListener, TextWatcher {
    private static final String EXTRA_TITLE = "title_extra";
    private static final String EXTRA_SUBTITLE = "subtitle_extra";
    /**
     * Index of the tab shown first; onViewCreated falls back to 0 when it is absent.
     */
    private static final String EXTRA_SELECTED_ITEM = "selected_item_extra";
    private static final String EXTRA_ITEMS = "items_extra";

    /**
     * Tariffs in the current zone that match the current query, or null when no filter is active.
     */
    private List<ParkingTariffs> searchedItems;
    /**
     * This fragment's own listener, separate from the base class's getOnActionListener; the close
     * button and onItemChoose both act only when it is set.
     */
    private OnActionListener onActionListener;
    private EditText searchField;
    private View bankSelectView;
    private View organisationSelectView;
    private List<ParkingZone> items;
    private SlideUpParkingChooserRecyclerAdapter adapter;
    /**
     * Index into items of the zone whose tariffs are listed; makeSearch and onItemChoose both read
     * it.
     */
    private int zonePosition = 0;

    /**
     * The list is typed only as Parcelable here, but onViewCreated reads it as ParkingZone
     * entries, so callers pass zones.
     */
    public static <T extends Parcelable> SlideUpParkingChooserFragment newInstance(String title, String subtitle,
                                                                                   ArrayList<T> items,
                                                                                   int selectedItem) {
        SlideUpParkingChooserFragment fragment = new SlideUpParkingChooserFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_SUBTITLE, subtitle);
        args.putInt(EXTRA_SELECTED_ITEM, selectedItem);
        args.putParcelableArrayList(EXTRA_ITEMS, items);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_slide_up_parking_chooser, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Closing needs this fragment's own listener to be set; it hides the keyboard and closes
        // through the back-press callback.
        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            if (onActionListener != null) {
                Context context = getContext();
                if (context != null) {
                    Helper.closeKeyboard(context, searchField);
                }
                getOnBackPressedCallback().handleOnBackPressed();
            }
        });

        searchField = view.findViewById(R.id.search_field);
        bankSelectView = view.findViewById(R.id.bank_select_view);
        organisationSelectView = view.findViewById(R.id.organisation_select_view);
        Context context = getContext();
        if (context != null) {
            Helper.closeKeyboard(context, searchField);
        }

        Bundle args = getArguments();
        if (args != null) {
            items = args.getParcelableArrayList(EXTRA_ITEMS);

            zonePosition = args.getInt(EXTRA_SELECTED_ITEM, 0);
        }

        if (items == null) {
            items = new ArrayList<>();
        }

        // The two tab labels come from the first two zones, so the list needs at least two
        // entries.
        AppCompatTextView txtFirst = view.findViewById(R.id.txt_first_tab);
        txtFirst.setText(items.get(0).getName());

        AppCompatTextView txtSecond = view.findViewById(R.id.txt_second_tab);
        txtSecond.setText(items.get(1).getName());

        view.findViewById(R.id.bank_lay).setOnClickListener(view1 -> initSelectedItems(0));
        view.findViewById(R.id.organisation_lay).setOnClickListener(view12 -> initSelectedItems(1));

        RecyclerView recyclerView = view.findViewById(R.id.chooser_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        // The adapter must exist before initSelectedItems runs, because that call runs makeSearch,
        // which fills the adapter with the starting zone's tariffs.
        adapter = new SlideUpParkingChooserRecyclerAdapter();
        adapter.setOnChooseListener(this);
        initSelectedItems(zonePosition);
        recyclerView.setAdapter(adapter);

        searchField.setOnEditorActionListener((v1, actionId, event) -> {
            makeSearch(searchField.getText().toString());

            if (context != null) {
                Helper.closeKeyboard(context, searchField);
            }

            return true;
        });

        searchField.addTextChangedListener(this);
    }

    /**
     * Shows the indicator under the chosen tab, records the zone and reruns the current query so
     * the list matches the new tab. Any position other than 0 or 1 hides both indicators but still
     * becomes the zone index.
     */
    private void initSelectedItems(int position) {
        bankSelectView.setVisibility(View.GONE);
        organisationSelectView.setVisibility(View.GONE);

        switch (position) {
            case 0:
                bankSelectView.setVisibility(View.VISIBLE);
                break;
            case 1:
                organisationSelectView.setVisibility(View.VISIBLE);
                break;
        }

        zonePosition = position;
        makeSearch(searchField.getText().toString());
    }


    /**
     * An empty query shows the zone's full tariff list. Otherwise it keeps the tariffs whose title
     * contains the query, ignoring case; for example, "day" keeps a tariff titled "Daily". Each
     * search builds a new filtered list.
     */
    private void makeSearch(String wordToSearch) {
        if (TextUtils.isEmpty(wordToSearch)) {
            searchedItems = null;
            adapter.setItems(items.get(zonePosition).getParkingTariffs());
            adapter.notifyDataSetChanged();
            return;
        }

        if (items != null && items.size() > 0) {
            searchedItems = new ArrayList<>();
            for (ParkingTariffs tariffs : items.get(zonePosition).getParkingTariffs()) {
                if (tariffs.getTitle().toLowerCase().contains(wordToSearch.toLowerCase())) {
                    searchedItems.add(tariffs);
                }
            }
            adapter.setItems(searchedItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * With an active filter, the tapped tariff is matched by internal ID against the zone's full
     * list and the index of the first match is reported; a tariff with an empty internal ID never
     * matches, so nothing is reported. Without a filter, the row position is reported directly,
     * paired with the current tab.
     */
    @Override
    public void onItemChoose(int position) {
        if (onActionListener != null) {
            if (searchedItems != null && searchedItems.size() != 0) {
                ParkingTariffs item = searchedItems.get(position);

                int selectItemPosition = -1;

                List<ParkingTariffs> itemses = items.get(zonePosition).getParkingTariffs();
                for (int i = 0; i < itemses.size(); i++) {
                    if (!TextUtils.isEmpty(item.getInternalID())) {
                        if (item.getInternalID().equals(itemses.get(i).getInternalID())) {
                            selectItemPosition = i;
                            break;
                        }
                    }
                }

                if (selectItemPosition >= 0) {
                    onActionListener.onItemsChoose(zonePosition, selectItemPosition);
                }

            } else {
                onActionListener.onItemsChoose(zonePosition, position);
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every edit re-filters the current zone.
     */
    @Override
    public void afterTextChanged(Editable s) {
        makeSearch(searchField.getText().toString());
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * Receives the tab index and the tariff's index within that zone's full tariff list.
     */
    public interface OnActionListener {
        void onItemsChoose(int tabPosition, int position);
    }
}
