/*
 * Shows one tab's transaction list: on view creation it takes its type and status from the
 * fragment arguments, then asks the API manager for the parent's date range and account.
 * handleResponse turns the returned entries into rows, putting a date header before each run of
 * equal dates. updateHistory keeps the last range and filter, so onSearchAction can repeat the
 * request with new text. Clicking a row opens TransactionDetails.
 */
package am.imwallet.android.transactionhistory;

import am.imwallet.android.activity.ApiClientTabs;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.TransactionHistoryManager;
import am.imwallet.android.databinding.TransactionHistoryTypeFragmentBinding;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The transaction list of TransactionHistoryFragment: loads the account's history for the parent's
 * date range, type, status and search text, and shows it grouped under date headers.
 */
public class TransactionHistoryTypeFragment extends ApiClientTabs<TransactionHistoryManager>
        implements TransactionHistoryRecyclerAdapter.ItemClickListener {

    /**
     * Argument keys: newInstance writes them and createContentView reads them back.
     */
    private static final String EXTRA_TYPE = "type_extra";
    private static final String EXTRA_STATUS = "status_extra";
    /** Item type of the date header rows in TransactionHistoryRecyclerAdapter. */
    private static final int VIEW_TYPE_ITEM_DATE = 1;
    /**
     * Each request starts at offset 0 and asks for at most this many entries; no other offset is
     * requested here.
     */
    private static final int LIMIT = 100;

    /**
     * Null until createContentView; updateHistory and handleResponse do nothing while it is null.
     */
    private TransactionHistoryTypeFragmentBinding binding;
    private TransactionHistoryRecyclerAdapter adapter;
    /**
     * Start and end of the range are kept so onSearchAction can reuse the last range.
     */
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Never null: updateHistory turns a null search into "".
     */
    private String searchCriteria = "";
    private String status = "";
    private String type = "";

    public static TransactionHistoryTypeFragment newInstance(String type, String status) {
        TransactionHistoryTypeFragment fragment = new TransactionHistoryTypeFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE, type);
        args.putString(EXTRA_STATUS, status);
        // Fragment arguments are restored by the framework when the fragment is recreated, unlike
        // constructor parameters.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ApiManager createApiManager() {
        return new TransactionHistoryManager(getContext(), this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        binding = TransactionHistoryTypeFragmentBinding.inflate(inflater, container, false);
        // Read before the first request so the load uses this tab's type and status; a missing key
        // leaves "".
        if (getArguments() != null) {
            type = getArguments().getString(EXTRA_TYPE, "");
            status = getArguments().getString(EXTRA_STATUS, "");
        }
        TransactionHistoryFragment parent = (TransactionHistoryFragment) getParentFragment();
        // Logos are shown when there is no parent to ask.
        adapter = new TransactionHistoryRecyclerAdapter(this, parent == null || parent.isWithLogos);
        binding.list.setAdapter(adapter);
        if (parent != null) {
            // A null search text here starts the tab with an empty search.
            updateHistory(parent.getStartDate(), parent.getEndDate(), null, status, type);
        }
        return binding.getRoot();
    }

    /**
     * Reloads the list for the given range and filter; a null search text searches for nothing.
     */
    public void updateHistory(Calendar startDate, Calendar endDate, @Nullable String searchCriteria,
                              String status, String type) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.searchCriteria = searchCriteria == null ? "" : searchCriteria;
        this.status = status;
        this.type = type;
        // The fields are stored before this check, so a call made before the view or dates exist
        // only records the values.
        if (binding == null || apiManager == null || startDate == null || endDate == null) return;
        // The English locale keeps Latin digits whatever the device language.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        TransactionHistoryFragment parent = (TransactionHistoryFragment) getParentFragment();
        String accountId = parent == null ? "" : parent.accountId;
        // The spinner stays up until handleResponse or onError hides it.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.noResultLay.setVisibility(View.GONE);
        apiManager.getHistoryMobile(Helper.getAuthToken(requireContext()), format.format(startDate.getTime()),
                format.format(endDate.getTime()), this.searchCriteria, type, status, 0, LIMIT, "", accountId);
    }

    @Override
    protected void handleResponse(int opId, JSONObject response) throws JSONException {
        // Responses to other operations are ignored, as are late ones after binding is gone.
        if (opId != TransactionHistoryManager.ID_GET_HISTORY || binding == null) return;
        binding.progressBar.setVisibility(View.GONE);
        // A missing "Result" array leaves the list empty and shows the no-result view.
        JSONArray result = response.optJSONArray("Result");
        Gson gson = new Gson();
        List<TransactionHistoryData> items = new ArrayList<>();
        // Starts as null so the first entry always gets a header.
        String lastDate = null;
        for (int i = 0; result != null && i < result.length(); i++) {
            TransactionHistoryData item = gson.fromJson(result.getJSONObject(i).toString(), TransactionHistoryData.class);
            // "date time" is split: the date heads its group, the time is shown on the row.
            String dateTime = item.getTransactionDate() == null ? "" : item.getTransactionDate().trim();
            int space = dateTime.indexOf(' ');
            // "D T" gives date "D" and time "T"; text with no space is all date and the time is
            // "". Equal dates that are not adjacent get separate headers.
            String date = space < 0 ? dateTime : dateTime.substring(0, space);
            item.setTransactionTime(space < 0 ? "" : dateTime.substring(space + 1));
            if (!date.equals(lastDate)) {
                // Only the date field is filled; the item type marks the row as a header.
                TransactionHistoryData header = new TransactionHistoryData("", "", "", "", "", "", "", "",
                        "", "", "", date, "", false, "");
                header.setItemType(VIEW_TYPE_ITEM_DATE);
                items.add(header);
                lastDate = date;
            }
            items.add(item);
        }
        binding.noResultLay.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.submitList(items);
    }

    @Override
    public void onError(int opId, int errorId, Exception e) {
        if (binding != null) binding.progressBar.setVisibility(View.GONE);
        super.onError(opId, errorId, e);
    }

    @Override
    public void onItemClick(int pos) {
        // pos counts header rows too, since it indexes the submitted list.
        TransactionHistoryData item = adapter.getCurrentList().get(pos);
        startActivity(new Intent(requireContext(), TransactionDetails.class)
                .putExtra(TransactionDetails.EXTRA_SELECTED_ITEM, item)
                .putExtra(TransactionDetails.EXTRA_TRANSACTION_TIME, item.getTransactionTime())
                .putExtra(TransactionDetails.EXTRA_ITEM_FROM_ONLINE_HISTORY, true));
    }

    @Override
    public void onSearchAction(@NonNull String searchedText) {
        // Repeats the last range, status and type with the new search text.
        updateHistory(startDate, endDate, searchedText, status, type);
    }
}
