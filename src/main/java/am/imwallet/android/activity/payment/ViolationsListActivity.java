/*
 * Shows the road police fines found for a vehicle, then starts a payment check for whichever fine
 * the user taps. setupView reads the intent extras, requests the fines and shows a progress
 * dialog. handleResponse parses request 114 into the violations list that feeds the ListView
 * adapter. A tapped row is sent to the shared PayAndTransferViewModel, and its LiveData result
 * either opens a PaymentFragment over the list or shows an error alert. Request 18 instead opens
 * PoliceFinePaymentDetailsActivity with the parsed search model and installment data.
 */
package am.imwallet.android.activity.payment;

import am.idram.library.base.OpenFragmentListener;
import am.idram.library.network.base.IdramError;
import am.idram.library.network.base.IdramSuccess;
import am.idram.library.payment_screen.data.BasePaymentItem;
import am.idram.library.payment_screen.data.RedirectionType;
import am.idram.library.payment_screen.data.ServiceActionType;
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel;
import am.idram.library.payment_screen.fragment.PaymentFragment;
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.PoliceFinePaymentDetailsActivity;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.SearchFinePaymentResponseModel;
import am.imwallet.android.data.Violation;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.util.CollectionUtils;
import am.imwallet.android.util.EventBus;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.adapter.MyCarsViolationsListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

/**
 * This activity is responsible for displaying road police fine search and details by selected tech number and violation num
 */
public class ViolationsListActivity extends ApiClient<PaymentApiManager> implements OpenFragmentListener {

    public static final String EXTRA_TECH_NUMBER = "tech_number_extra";
    public static final String EXTRA_VIOLATION_NUMBER = "_violation_number";

    /**
     * Prefix matched against a violation's decision id; ids starting with it are sent as
     * "ActNumber" with request id 196, all others as "PinCode" with request id 61.
     */
    private static final String EXTRA_PATROL_POLICE_TYPE = "8";

    /**
     * Replaced with a new list on each request 114 response; row clicks index into it by list
     * position.
     */
    private ArrayList<Violation> violations;
    private ListView violationListView;
    private View noFinesView;

    /**
     * Resolved from Koin when the activity instance is constructed, before onCreate runs.
     */
    private final PayAndTransferViewModel payAndTransferViewModel = KoinJavaComponent.get(PayAndTransferViewModel.class);

    /**
     * An empty or null list shows noFinesView and keeps the previous adapter; either way the
     * progress dialog opened in setupView is dismissed here.
     */
    private void setupAdapter(ArrayList<Violation> violations) {
        if (CollectionUtils.isNotEmpty(violations)) {
            noFinesView.setVisibility(View.GONE);

            MyCarsViolationsListAdapter listAdapter = new MyCarsViolationsListAdapter(this, violations);
            violationListView.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
        } else {
            noFinesView.setVisibility(View.VISIBLE);
        }
        dismissProgressDialog();
    }

    @Override
    public void switchTab(int p) {

    }

    @Override
    public void closeFragment() {
        // Pops the fragment back stack entry that openFragment adds, so a PaymentFragment closes
        // back to the list.
        onBackPressed();

    }

    @Override
    public void openRootFragment() {
    }

    public void getCarViolation(String tech_num) {
        AuthToken authToken = Helper.getAuthToken(this);

        apiManager.getCarViolation(authToken, tech_num);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy so the bus drops its reference to this activity
        // when it is destroyed.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    protected void handleResponse(int requestCode, JSONObject parameters) {
        if (requestCode == 114) {

            // Each element of "Result" is re-serialised and parsed separately with Gson. A parse
            // failure part way through lands in the catch, so setupAdapter is not called for that
            // response.
            violations = new ArrayList<>();
            try {
                JSONArray violationListResult = parameters.getJSONArray("Result");
                int length = violationListResult.length();
                for (int i = 0; i < length; i++) {
                    Violation violation = new Gson().fromJson(violationListResult.get(i).toString(), Violation.class);
                    violations.add(violation);
                }
                setupAdapter(violations);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 196) {
            // nothing to handle for this request
        } else if (requestCode == 18) {
            // For request 18 the whole response is turned into the extras for the details screen.
            dismissProgressDialog();

            String parametersString = parameters.toString();
            Gson gson = new Gson();
            SearchFinePaymentResponseModel searchModel = gson.fromJson(parametersString, SearchFinePaymentResponseModel.class);
            Intent intent = new Intent(this, PoliceFinePaymentDetailsActivity.class);
            intent.putExtra("payment_details", searchModel);

            // The availability check reads the full response JSON rather than only the
            // "InstallmentLimits" object.
            intent.putExtra("rocket_line_check_enabled_extra", new RocketLineAvailabilityChecker().getRocketLineAvailability(parameters.toString()));
            JSONObject rocketLineJson = parameters.optJSONObject("InstallmentLimits");
            // "InstallmentLimits" is optional, and when it is absent the extra is put as null.
            RocketLineData rocketLineData = rocketLineJson != null ? gson.fromJson(rocketLineJson.toString(), RocketLineData.class) : null;
            intent.putExtra("rocket_line_data_extra", rocketLineData);

            startActivity(intent);
        }
    }

    @Override
    public void recreateFragment(String name) {

    }

    @Override
    public void openFragment(Fragment f, String tag, boolean replace, boolean animated, boolean shouldBeAdded) {
        // The replace, animated and shouldBeAdded flags are not read. Every call adds the fragment
        // on top of R.id.fragment_container and records it on the back stack under the given tag.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, f);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_my_cars_violations);

        findViewById(R.id.btn_back).setOnClickListener(view -> {
            onBackPressed();
        });

        TextView serviceTitle = findViewById(R.id.service_title);
        serviceTitle.setText(getString(R.string.road_police_fine_title_key));

        String violationNum = getIntent().getStringExtra(EXTRA_VIOLATION_NUMBER);
        String techNum = getIntent().getStringExtra(EXTRA_TECH_NUMBER);

        getCarViolation(violationNum);
        showProgressDialog();

        violationListView = findViewById(R.id.violations_list);
        TextView violationNumberTV = findViewById(R.id.violation_number_title);
        violationNumberTV.setText(violationNum);

        // Example: a decision id of "8123" goes in as ActNumber with requestId 196. A decision id
        // of "5123" goes in as PinCode with requestId 61.
        violationListView.setOnItemClickListener((parent, view, position, id) -> {

            Map<String, Object> params = new HashMap<>();

            int requestId = 61;
            if (violations.get(position).getDecisionId().startsWith(EXTRA_PATROL_POLICE_TYPE)) {

                //road patrol police fine
                params.put("ActNumber", violations.get(position).getDecisionId());
                requestId = 196;
            } else {
                //road rg police fine
                params.put("PinCode", violations.get(position).getDecisionId());
            }
            showProgressDialog();

            // The progress dialog shown just above is dismissed by the LiveData observer
            // registered later in this method, once a success or error result arrives.
            payAndTransferViewModel.checkPayment(
                    new IdramServiceCheckRequestModel(params, true, requestId, null, null, null, null),
                    payAndTransferViewModel.parseToSavedFields(params),
                    "road_police_key",
                    ServiceActionType.CHECK_ITEM.getActionType(),
                    true);
        });


        TextView techNumTitle = findViewById(R.id.txt_tech_num);
        techNumTitle.setText(techNum);
        noFinesView = findViewById(R.id.no_fines_view);

        // The observer is tied to this activity's lifecycle. Results that are neither IdramSuccess
        // nor IdramError are ignored, which leaves the progress dialog showing.
        payAndTransferViewModel.getCheckPaymentLiveData().observe(this, idramResult -> {
            if (idramResult instanceof IdramSuccess) {
                dismissProgressDialog();
                IdramSuccess success = (IdramSuccess) idramResult;

                // The success payload is cast to BasePaymentItem; with shouldBeAdded false,
                // openFragment still adds the fragment.
                openFragment(
                        PaymentFragment.newInstance((BasePaymentItem) success.getData(), RedirectionType.MAIN),
                        PaymentFragment.getFRAGMENT_PAYMENT_TAG(),
                        true,
                        true,
                        false);
                return;
            }

            if (idramResult instanceof IdramError) {
                dismissProgressDialog();
                IdramError error = (IdramError) idramResult;

                // The alert shows only the error model's message text.
                showErrorAlert(error.getErrorModel().getMessage().toString(), null);
                return;
            }

        });

        // Returning true signals that the view was set up.
        return true;
    }

    @Override
    protected PaymentApiManager createApiManager() {
        // GroupsApiManager is returned as the PaymentApiManager that ApiClient exposes as
        // apiManager, which getCarViolation calls.
        return new GroupsApiManager(this, this);
    }

}
