/*
 * Shows the user's notifications as a paged list. setupView starts with an empty list and the
 * empty-state view, then requests the first page. Each page reply (1000012) is appended. Once a
 * full page arrives, Paginate is attached and calls onLoadMore for further pages, guided by
 * isLoading and hasMoreElements. Opening an item sends an update (1000013), whose reply fetches
 * details (1000014) that refresh the item at selectedPos.
 */
package am.imwallet.android.activity;

import am.imwallet.android.R;
import am.imwallet.android.api.PersonalDataManager;
import am.imwallet.android.data.Notification;
import am.imwallet.android.util.Helper;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.paginate.Paginate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsActivity extends ApiClient<PersonalDataManager> implements NotificationsRecyclerAdapter.NotificationActionListener, Paginate.Callbacks {

    private List<Notification> notifications;
    private NotificationsRecyclerAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Page size, also used to decide whether more pages exist.
     */
    private final int ITEMS_PER_REQUEST = 20;
    private boolean isLoading;
    private boolean hasMoreElements;
    /**
     * Set by onActionOpen and read by the 1000013 and 1000014 replies, which carry no position
     * themselves. It stays -1 until an item is opened.
     */
    private int selectedPos = -1;
    private Paginate paginate;

    /**
     * Index of the next page to request. It advances when a request is sent, not when its reply
     * arrives.
     */
    private int currentPage = 0;

    /**
     * The offset is the page size times the page index; for example, the third call has
     * currentPage 2, so it requests from 40 with a count of 20. isLoading stays true until the
     * reply, which keeps Paginate from triggering another load.
     */
    private void loadData() {
        int itemPerPage = ITEMS_PER_REQUEST;
        int from = itemPerPage * currentPage;
        apiManager.getNotifications(String.valueOf(from), String.valueOf(itemPerPage), Helper.getAuthToken(this));
        isLoading = true;
        currentPage++;
    }

    private void setNoNotificationsView(boolean isVisible) {
        if (isVisible) {
            findViewById(R.id.no_notifications_lay).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.no_notifications_lay).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_notifications);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.txt_toolbar_title)).setText(R.string.notification_title_key);
        recyclerView = findViewById(R.id.notifications_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemViewCacheSize(0);

        notifications = new ArrayList<>();
        adapter = new NotificationsRecyclerAdapter(notifications, this);
        recyclerView.setAdapter(adapter);
        setNoNotificationsView(true);
        showProgressDialog();
        loadData();
        return true;
    }

    @Override
    protected PersonalDataManager createApiManager() {
        return new PersonalDataManager(this, this);
    }

    @Override
    protected void handleResponse(int requestType, JSONObject obj) {
        switch (requestType) {
            // If parsing fails partway, the items parsed before the error are still appended.
            case 1000012:
                dismissProgressDialog();
                List<Notification> newNotifications = new ArrayList<>();
                try {
                    JSONArray historyArray = obj.getJSONArray("Result");
                    for (int i = 0, length = historyArray.length(); i < length; ++i) {
                        Notification notification = new Gson().fromJson(historyArray.get(i).toString(), Notification.class);
                        newNotifications.add(notification);
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }
                // Captured before addAll so the insert notification covers exactly the new rows.
                // For example, 20 existing plus 20 new gives an insert at 20 with a count of 20.
                int oldSize = adapter.getItemCount();
                notifications.addAll(newNotifications);
                // A page shorter than 20 ends paging. An exactly full last page triggers one more
                // request, which returns fewer items.
                hasMoreElements = newNotifications.size() >= ITEMS_PER_REQUEST;
                isLoading = false;
                // Paginate is built only once; it loads when the user scrolls within 2 items of
                // the end and shows a loading row.
                if (hasMoreElements && paginate == null) {
                    paginate = Paginate.with(recyclerView, this)
                            .setLoadingTriggerThreshold(2)
                            .addLoadingListItem(true)
                            .build();
                }
                // An empty first page leaves the empty-state view showing.
                if (notifications.size() > 0) {
                    setNoNotificationsView(false);
                    adapter.notifyItemRangeInserted(oldSize, newNotifications.size());
                }
                break;
            case 1000013:
                // Once the update is acknowledged, details for the same item are requested.
                apiManager.getNotificationDetails(notifications.get(selectedPos).getNotificationId(), Helper.getAuthToken(this));
                break;
            case 1000014:
                dismissProgressDialog();
                try {
                    JSONArray historyArray = obj.getJSONArray("Result");
                    // Every entry in Result writes to the one selected notification and marks it
                    // read (1).
                    for (int i = 0, length = historyArray.length(); i < length; ++i) {
                        Notification notification = new Gson().fromJson(historyArray.get(i).toString(), Notification.class);
                        notifications.get(selectedPos).setInvoice(notification.isInvoice());
                        notifications.get(selectedPos).setPaid(notification.isPaid());
                        notifications.get(selectedPos).setIsRead(1);
                        adapter.notifyItemChanged(selectedPos);
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }
                break;
        }
    }

    @Override
    public void onActionButtonClick(int index) {
        // An item's link field holds a JSON string. Invalid JSON stops silently, and a missing
        // "link" key becomes "". The progress dialog is dismissed after a fixed 3 s whatever the
        // deep link does.
        String strInt = notifications.get(index).getLink();
        JSONObject intObj = null;
        try {
            intObj = new JSONObject(strInt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (intObj == null) return;
        String link = intObj.optString("link", "");
        showProgressDialog();
        Helper.deepLinkOpen(link, intObj, this);
        new Handler().postDelayed(this::dismissProgressDialog, 3000);
    }

    @Override
    public void onActionOpen(int pos) {
        selectedPos = pos;
        showProgressDialog();
        apiManager.updateNotification(notifications.get(pos).getNotificationId(), Helper.getAuthToken(this));
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return !hasMoreElements;
    }
}
