/*
 * Shows a slide-up chooser of MyLoan entries with bank and organisation tabs and a name filter,
 * and reports the chosen index together with its loan type. Names are localized through the
 * application's user language, both for filtering and for mapping filtered clicks back to the full
 * list. Switching tabs stores the tab in typePos and asks a host AddGroupActivity for the tab's
 * items, which are expected back through setItems. The listener is kept in this class because its
 * callback carries the loan type.
 */
package am.imwallet.android.fragments;

import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.activity.AddGroupActivity;
import am.imwallet.android.data.MyLoan;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.adapter.SlideUpLoanChooseRecyclerAdapter;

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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SlideUpLoanChooserFragment extends SlideUpBaseFragment
        implements SlideUpLoanChooseRecyclerAdapter.ItemClickListener, TextWatcher {
    private static final String EXTRA_TITLE = "title_extra";
    private static final String EXTRA_SUBTITLE = "subtitle_extra";
    private static final String EXTRA_ITEMS = "items_extra";

    private View bankSelectView;
    private View organisationSelectView;

    /**
     * These ids name the tabs and are also the values stored in typePos; the bank tab is the
     * default.
     */
    private final static int BANK_ID = 0;
    private final static int ORGANIZATION_ID = 1;

    private int typePos = BANK_ID;


    private SlideUpLoanChooseRecyclerAdapter adapter;
    private List<MyLoan> items;
    private List<MyLoan> searchedItems;
    private EditText searchField;

    /**
     * Picks the title for "en" or "ru" and the Am title for any other language, falling back to
     * the Am title when the chosen one is null or empty. For example, with "ru" and an empty
     * Russian title it returns the Am title. A switch on a null language string throws
     * NullPointerException. When detached, with no activity, it returns the English title.
     */
    private String getServiceName(MyLoan service) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            IdramApp app = (IdramApp) activity.getApplicationContext();
            String lang = app.getUserLanguage();
            String name;
            switch (lang) {
                case "en":
                    name = service.getTitleEn();
                    break;
                case "ru":
                    name = service.getTitleRu();
                    break;
                default:
                    name = service.getTitleAm();
                    break;
            }
            return name == null || name.length() == 0 ? service.getTitleAm() : name;
        }

        return service.getTitleEn();
    }

    /**
     * Hides both markers and then shows the one for the id; any other id leaves both hidden but is
     * still stored. Only an AddGroupActivity host is asked to load the tab's items.
     */
    private void initSelectedItems(int id) {
        bankSelectView.setVisibility(View.GONE);
        organisationSelectView.setVisibility(View.GONE);
        switch (id) {
            case BANK_ID:
                bankSelectView.setVisibility(View.VISIBLE);
                break;
            case ORGANIZATION_ID:
                organisationSelectView.setVisibility(View.VISIBLE);
                break;
        }
        typePos = id;

        FragmentActivity activity = getActivity();
        if (activity instanceof AddGroupActivity) {
            ((AddGroupActivity) activity).setSlideUpItems(id);
        }
    }

    /**
     * Filters on the localized name from getServiceName, case-insensitively by substring. Empty
     * text restores the full list, and null or empty items leave the adapter unchanged.
     */
    private void makeSearch(String constraint) {
        if (TextUtils.isEmpty(constraint)) {
            searchedItems = null;
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            return;
        }

        if (items != null && items.size() > 0) {
            searchedItems = new ArrayList<>();
            for (MyLoan service : items) {
                if (getServiceName(service).toLowerCase().contains(constraint.toLowerCase())) {
                    searchedItems.add(service);
                }
            }
            adapter.setItems(searchedItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Any Parcelable list is accepted here, but onViewCreated reads it back as List<MyLoan>, so
     * callers are expected to pass MyLoan elements. The title and subtitle are stored in the
     * arguments along with the items.
     */
    public static <T extends Parcelable> SlideUpLoanChooserFragment newInstance(
            String title,
            String subTitle,
            ArrayList<T> items
    ) {
        SlideUpLoanChooserFragment fragment = new SlideUpLoanChooserFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_SUBTITLE, subTitle);

        bundle.putParcelableArrayList(EXTRA_ITEMS, items);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void afterTextChanged(Editable charSequence) {
        makeSearch(searchField.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    protected View createContentView(
            LayoutInflater inflater,
            ViewGroup container
    ) {
        return inflater.inflate(R.layout.fragment_slide_up_loan_chooser, container, false);
    }

    @Override
    public void onItemClick(int position) {
        if (onActionListener != null) {
            if (searchedItems == null || searchedItems.size() == 0) {
                // The type comes from typePos: BANK_ID gives BANK and any other value gives
                // COMPANY.
                onActionListener.onItemsChoose(position, typePos == BANK_ID ? LoanTypes.BANK : LoanTypes.COMPANY);
            } else {
                MyLoan searchedItem = searchedItems.get(position);

                int validItemPosition = -1;
                for (int i = 0; i < items.size(); i++) {
                    // Maps the filtered row back by comparing localized names, not identity, so
                    // the first loan with an equal name wins. If nothing matches,
                    // validItemPosition stays -1 and no callback is made.
                    if (getServiceName(searchedItem).equals(getServiceName(items.get(i)))) {
                        validItemPosition = i;
                        break;
                    }
                }

                if (validItemPosition >= 0) {
                    onActionListener.onItemsChoose(validItemPosition, typePos == BANK_ID ? LoanTypes.BANK : LoanTypes.COMPANY);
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
        closeButton.setOnClickListener(v -> {
            // Unlike the string chooser, the check uses this class's own listener field, not the
            // base class's listener.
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

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getParcelableArrayList returns null when the key is absent, and that is replaced
            // just below with an empty list.
            items = bundle.getParcelableArrayList(EXTRA_ITEMS);
        }

        if (items == null) {
            items = new ArrayList<>();
        }

        // Each tab click goes through initSelectedItems, which updates typePos and may ask the
        // host to supply new items.
        view.findViewById(R.id.bank_lay).setOnClickListener(view1 -> initSelectedItems(BANK_ID));
        view.findViewById(R.id.organisation_lay).setOnClickListener(view12 -> initSelectedItems(ORGANIZATION_ID));

        RecyclerView recyclerView = view.findViewById(R.id.chooser_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new SlideUpLoanChooseRecyclerAdapter<>(getActivity(), items);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        searchField.setOnEditorActionListener((v, actionId, event) -> {
            makeSearch(searchField.getText().toString());
            if (context != null) {
                Helper.closeKeyboard(context, searchField);
            }
            return true;
        });
        searchField.addTextChangedListener(this);
    }

    /**
     * Must only be called after onViewCreated, since searchField and adapter are used without null
     * checks. items is assigned first so that clearing the field, which runs the text watcher and
     * makeSearch(""), resets searchedItems and shows the new list. The adapter is then set again
     * directly.
     */
    public void setItems(List<MyLoan> items) {
        this.items = items;
        searchField.setText("");
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    private OnActionListener onActionListener;

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * position is an index into the full current item list, never into the filtered rows.
     */
    public interface OnActionListener {
        void onItemsChoose(int position, LoanTypes type);
    }

    public enum LoanTypes {
        BANK,
        COMPANY
    }
}
