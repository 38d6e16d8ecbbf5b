/*
 * Shows a slide-up list of strings with an optional live filter and reports the chosen entry's
 * index in the full list. newInstance puts the title, subtitle, items and search flag in the
 * arguments, and onViewCreated binds them and creates the adapter. Each text change or editor
 * action runs makeSearch, which swaps the adapter's list for a filtered copy. Clicks on a filtered
 * row are mapped back to the row's index in items before the base class's action listener gets
 * them.
 */
package am.imwallet.android.fragments;

import am.imwallet.android.R;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.adapter.SlideUpChooserRecyclerAdapter;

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

public class SlideUpChooserFragment extends SlideUpBaseFragment implements
        SlideUpChooserRecyclerAdapter.OnChooseListener, TextWatcher {
    private static final String EXTRA_TITLE = "title_extra";
    private static final String EXTRA_SUBTITLE = "subtitle_extra";
    private static final String EXTRA_ITEMS = "items_extra";
    private static final String EXTRA_HAS_SEARCH = "has_search_extra";

    private SlideUpChooserRecyclerAdapter adapter;
    private List<String> items;
    /**
     * Null while no filter is active. Otherwise it holds the filtered rows the adapter shows, and
     * onItemChoose indexes it with the clicked position.
     */
    private List<String> searchedItems;
    private EditText searchField;

    /**
     * Matches case-insensitively by substring. For example, items ["Alpha", "Beta", "alphabet"]
     * with "ALP" gives ["Alpha", "alphabet"]. Empty text restores the full list and clears the
     * filter.
     */
    private void makeSearch(String constraint) {
        if (TextUtils.isEmpty(constraint)) {
            searchedItems = null;
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            return;
        }

        // With null or empty items nothing changes, and the adapter keeps whatever list it last
        // showed.
        if (items != null && items.size() > 0) {
            searchedItems = new ArrayList<>();
            for (String service : items) {
                if (service.toLowerCase().contains(constraint.toLowerCase())) {
                    searchedItems.add(service);
                }
            }
            adapter.setItems(searchedItems);
            adapter.notifyDataSetChanged();
        }
    }

    public static SlideUpChooserFragment newInstance(String title, String
            subTitle, ArrayList<String> items, boolean hasSearch) {
        SlideUpChooserFragment fragment = new SlideUpChooserFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_SUBTITLE, subTitle);
        bundle.putStringArrayList(EXTRA_ITEMS, items);
        bundle.putBoolean(EXTRA_HAS_SEARCH, hasSearch);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void afterTextChanged(Editable charSequence) {
        // Reads the field itself rather than the Editable argument; both hold the same text here.
        makeSearch(searchField.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup
            container) {
        return inflater.inflate(R.layout.fragment_slide_up_chooser, container,
                false);
    }

    @Override
    public void onItemChoose(int position) {
        if (getOnActionListener() != null) {
            // An empty filter result counts the same as no filter, so the position goes to the
            // listener unchanged.
            if (searchedItems == null || searchedItems.size() == 0) {
                getOnActionListener().onItemsChoose(position);
            } else {
                // The position is mapped back by the first equal string, so with duplicates the
                // first copy wins. For items ["A", "B", "A"] and filter "A", picking the second
                // filtered row reports 0, not 2.
                String searchedItem = searchedItems.get(position);
                int validItemPosition = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (searchedItem.equals(items.get(i))) {
                        validItemPosition = i;
                        break;
                    }
                }

                // The index stays -1 when the string is no longer in items, for example after
                // setItems replaced the list, and then no callback is made.
                if (validItemPosition >= 0) {
                    getOnActionListener().onItemsChoose(validItemPosition);
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle
            savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View closeButton = view.findViewById(R.id.btn_close);
        // The click does nothing unless a listener is set. Otherwise it hides the keyboard and
        // then runs the base class's back-pressed callback to dismiss the sheet.
        closeButton.setOnClickListener(v -> {
            if (getOnActionListener() != null){
                Context context = getContext();
                if (context != null) {
                    Helper.closeKeyboard(context, searchField);
                }
                getOnBackPressedCallback().handleOnBackPressed();
            }
        });

        TextView tvTitle = view.findViewById(R.id.txt_title);
        TextView tvSubTitle = view.findViewById(R.id.txt_subtitle);
        searchField = view.findViewById(R.id.search_field);

        Context context = getContext();

        if (context != null) {
            Helper.closeKeyboard(context, searchField);
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            tvTitle.setText(bundle.getString(EXTRA_TITLE, ""));
            tvSubTitle.setText(bundle.getString(EXTRA_SUBTITLE, ""));

            // Search is shown unless the flag is explicitly false, because a missing key defaults
            // to true.
            if (!bundle.getBoolean(EXTRA_HAS_SEARCH, true)) {
                view.findViewById(R.id.search_lay).setVisibility(View.GONE);
            }

            // getStringArrayList returns null when the key is absent, and the next check replaces
            // that with an empty list so the adapter and the search loops never see null.
            items = bundle.getStringArrayList(EXTRA_ITEMS);
        }

        if (items == null) {
            items = new ArrayList<>();
        }

        RecyclerView recyclerView = view.findViewById(R.id
                .chooser_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new SlideUpChooserRecyclerAdapter(items, this);
        recyclerView.setAdapter(adapter);

        // Runs the search again and closes the keyboard. Returning true consumes the editor
        // action, so the IME does not handle it further.
        searchField.setOnEditorActionListener((v, actionId, event) -> {
            makeSearch(searchField.getText().toString());
            if (context != null) {
                Helper.closeKeyboard(context, searchField);
            }
            return true;
        });
        // The watcher is attached only after the adapter exists, because makeSearch dereferences
        // adapter on the first change.
        searchField.addTextChangedListener(this);
    }

    /**
     * Clears the search result so later clicks index the new list directly. The adapter, once
     * created, is given the new list at once.
     */
    public void setItems(List<String> items) {
        this.items = items;
        searchedItems = null;
        // If this runs before the view exists, onViewCreated later replaces items with the
        // argument list whenever arguments are set.
        if (adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }
}
