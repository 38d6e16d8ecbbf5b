/*
 * Shows education service groups in a three-column grid and opens the group the user taps.
 * setupView requests the education list. For request 126, handleResponse parses the "Services"
 * array with Gson and groups the services by parent id in hashMap. The adapter gets a copy sorted
 * by parent id, and onItemClick sorts the map the same way, so a grid position maps back to its
 * group's list. The activity registers with the EventBus on create and unregisters on destroy.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.EducationService;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.EventBus;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.adapter.EduServicesRecyclerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TuitionFeesActivity extends ApiClient<PaymentApiManager>
        implements EduServicesRecyclerAdapter.ItemClickListener {

    private EduServicesRecyclerAdapter eduServicesRecyclerAdapter;
    /**
     * Maps each parent id to its services; entries build up across responses and are never
     * cleared.
     */
    private Map<Integer, List<EducationService>> hashMap = new HashMap<>();

    private void setupAdapter(Map<Integer, List<EducationService>> hashMap) {
        // An empty map leaves the adapter's current items unchanged.
        if (!hashMap.isEmpty()) {
            eduServicesRecyclerAdapter.setItems(hashMap);
            eduServicesRecyclerAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected PaymentApiManager createApiManager() {
        return new GroupsApiManager(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this,EducationServicesActivity.class);
        // Sorting by key matches the order given to the adapter; with parent ids 7 and 3, position
        // 0 opens the group for id 3.
        ArrayList<List<EducationService>> list = new ArrayList<>(new TreeMap<>(hashMap).values());
        intent.putParcelableArrayListExtra("_school_list", (ArrayList) list.get(position));
        startActivity(intent);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_tuition_fees);
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());

        TextView textView = (TextView)findViewById(R.id.title);
        textView.setTypeface(Helper.getDefaultBoldTypeface());
        textView.setText(R.string.tuition_fees_key);

        RecyclerView servicesRV = findViewById(R.id.services_recycler_view);
        servicesRV.setLayoutManager(new GridLayoutManager(this,3));
        servicesRV.setHasFixedSize(true);
        eduServicesRecyclerAdapter = new EduServicesRecyclerAdapter(this,null);
        eduServicesRecyclerAdapter.setItemClickListener(this);
        servicesRV.setAdapter(eduServicesRecyclerAdapter);

        AuthToken authToken = TokenManager.getAuthToken(this);
        showProgressDialog();
        apiManager.getEducations(authToken, 0);

        return true;
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject json) {
        // Runs for every response, including codes that have no case below.
        dismissProgressDialog();
        switch (requestCode) {
            // educations list
            case 126:
                List<EducationService> list = new ArrayList<>();

                try {
                    JSONArray jsonArray = json.getJSONArray("Services");
                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        EducationService service = new Gson().fromJson(jsonArray.get(i).toString(), EducationService.class);
                        list.add(service);
                    }

                    for (EducationService service: list) {
                        int id = service.getParentId();
                        // A known key gets the service added to its list; a new key starts a
                        // one-element list.
                        if (hashMap.containsKey(id)) {
                            List<EducationService> l = hashMap.get(id);
                            if (l != null) {
                                l.add(service);
                            }
                        } else {
                            List<EducationService> l = new ArrayList<>();
                            l.add(service);
                            hashMap.put(id, l);
                        }
                    }
                    // A parse failure anywhere in this block skips the adapter update.
                    setupAdapter(new TreeMap<>(hashMap));
                } catch (Exception e) {
                    // do nothing
                }
                break;
        }
    }
}
