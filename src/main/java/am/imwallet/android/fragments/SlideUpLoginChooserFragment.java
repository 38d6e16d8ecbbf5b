/*
 * Shows a slide-up, searchable list of code and country pairs and reports which entry the user
 * picked. newInstance packs a title, a subtitle and three string lists into the fragment
 * arguments. onViewCreated reads them back, fills the adapter with the code and country lists, and
 * wires the search field so every text change runs makeSearch. makeSearch swaps the adapter's
 * lists for a filtered pair. onItemChoose maps a tapped row back to its index in the unfiltered
 * items list before calling the base class's action listener.
 */
package am.imwallet.android.fragments;

import am.imwallet.android.R;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.adapter.SlideUpLoginChooserRecyclerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SlideUpLoginChooserFragment extends SlideUpBaseFragment implements SlideUpLoginChooserRecyclerAdapter.OnChooseListener, TextWatcher {
    private static final String EXTRA_TITLE = "title_extra";
    private static final String EXTRA_SUBTITLE = "subtitle_extra";
    private static final String EXTRA_ITEMS = "items_extra";
    private static final String EXTRA_CODES = "codes_extra";
    private static final String EXTRA_COUNTRIES = "countries_extra";

    /**
     * Combined strings that makeSearch searches and onItemChoose uses to recover the index of a
     * filtered row. For an unfiltered row, onItemChoose treats the row position as an index into
     * this list.
     */
    private List<String> items;
    /**
     * Entries matching the current query, or null when no filter is active; onItemChoose uses it
     * to tell filtered rows from unfiltered ones.
     */
    private List<String> searchedItems;
    private List<String> codes;
    private List<String> countries;
    /**
     * Hold the lists passed in the arguments, so an empty query can restore them after makeSearch
     * has replaced codes and countries with filtered copies.
     */
    private List<String> allCodes;
    private List<String> allCountries;
    private SlideUpLoginChooserRecyclerAdapter adapter;
    private EditText searchField;

    public static SlideUpLoginChooserFragment newInstance(String title, String subtitle,
                                                          ArrayList<String> items,
                                                          ArrayList<String> codes,
                                                          ArrayList<String> countries) {
        SlideUpLoginChooserFragment fragment = new SlideUpLoginChooserFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_SUBTITLE, subtitle);
        args.putStringArrayList(EXTRA_ITEMS, items);
        args.putStringArrayList(EXTRA_CODES, codes);
        args.putStringArrayList(EXTRA_COUNTRIES, countries);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_slide_up_login_chooser, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The close button does nothing unless the base class has an action listener; when it
        // does, it hides the keyboard and closes through the back-press callback.
        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            if (getOnActionListener() != null) {
                Context context = getContext();
                if (context != null) {
                    Helper.closeKeyboard(context, searchField);
                }
                getOnBackPressedCallback().handleOnBackPressed();
            }
        });

        TextView txtTitle = view.findViewById(R.id.txt_title);
        TextView txtSubtitle = view.findViewById(R.id.txt_subtitle);
        searchField = view.findViewById(R.id.search_field);
        Context context = getContext();
        if (context != null) {
            Helper.closeKeyboard(context, searchField);
        }

        Bundle args = getArguments();
        if (args != null) {
            txtTitle.setText(args.getString(EXTRA_TITLE, ""));
            txtSubtitle.setText(args.getString(EXTRA_SUBTITLE, ""));
            items = args.getStringArrayList(EXTRA_ITEMS);
            codes = args.getStringArrayList(EXTRA_CODES);
            countries = args.getStringArrayList(EXTRA_COUNTRIES);
        }

        // Without an items argument all three lists start empty, so search and choose work on
        // empty lists instead of null; codes and countries are replaced too, even if they were
        // passed.
        if (items == null) {
            items = new ArrayList<>();
            codes = new ArrayList<>();
            countries = new ArrayList<>();
        }
        allCodes = codes;
        allCountries = countries;

        RecyclerView recyclerView = view.findViewById(R.id.chooser_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        // The adapter first shows the full argument lists, and this fragment receives its row
        // taps.
        adapter = new SlideUpLoginChooserRecyclerAdapter(codes, countries, this);
        recyclerView.setAdapter(adapter);

        // Pressing the keyboard action runs the search once more and hides the keyboard; returning
        // true marks the action as handled.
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
     * Filters items by case-insensitive substring, so the query can also match the code part or
     * the separator. For example, the query "cou" keeps "12__M__Country" and yields code "12" and
     * country "Country". An empty query clears the filter and restores the full lists. With no
     * items, a non-empty query leaves the adapter as it is.
     */
    private void makeSearch(String wordToSearch) {
        if (TextUtils.isEmpty(wordToSearch)) {
            searchedItems = null;
            codes = allCodes;
            countries = allCountries;
            adapter.setItems(codes, countries);
            adapter.notifyDataSetChanged();
            return;
        }

        if (items != null && items.size() > 0) {
            searchedItems = new ArrayList<>();
            for (String item : items) {
                if (item.toLowerCase().contains(wordToSearch.toLowerCase())) {
                    searchedItems.add(item);
                }
            }

            // Fresh lists are built here, so allCodes and allCountries stay untouched for the next
            // empty query.
            codes = new ArrayList<>();
            countries = new ArrayList<>();

            // each item holds "code__M__country"
            for (int i = 0; i < searchedItems.size(); i++) {
                String[] str = searchedItems.get(i).split("__M__");
                codes.add(str[0]);
                countries.add(str[1]);
            }
            adapter.setItems(codes, countries);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * With an active filter, the tapped row's string is looked up in items and the index of the
     * first equal entry is reported, so duplicates resolve to the earliest one; if nothing
     * matches, nothing is reported. Without a filter, the row position is reported as is.
     */
    @Override
    public void onItemChoose(int position) {
        if (getOnActionListener() != null) {
            if (searchedItems != null && searchedItems.size() != 0) {
                String item = searchedItems.get(position);

                int selectItemPosition = -1;

                for (int i = 0; i < items.size(); i++) {
                    if (item.equals(items.get(i))) {
                        selectItemPosition = i;
                        break;
                    }
                }

                if (selectItemPosition >= 0) {
                    getOnActionListener().onItemsChoose(selectItemPosition);
                }
            } else {
                getOnActionListener().onItemsChoose(position);
            }
        }
    }

    /**
     * Replaces the list used for search and index mapping and drops the current filter; the
     * adapter is not touched, so the rows change only on the next makeSearch.
     */
    public void setItems(List<String> items) {
        this.items = items;
        searchedItems = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs on every edit, so the list follows each keystroke.
     */
    @Override
    public void afterTextChanged(Editable s) {
        makeSearch(searchField.getText().toString());
    }
}
