/*
 * Screen for one saved car, read from the intent, with tiles for car tax, parking, road police
 * violations and a subscription-based CMTPL service. The car-tax tile sends a check straight
 * through the shared view model. Parking first fetches commissions and then sends a check for
 * service id 229. The appa tile asks whether the car is subscribed, and the road police tile opens
 * ViolationsListActivity at once. Responses from the API manager come into handleResponse by
 * request tag, where Gson parses them and another activity or a search fragment opens; check
 * results come to the LiveData observer in setupView, which opens a payment fragment. Commissions
 * stored by one response branch are read by another.
 */
package am.imwallet.android.activity.groups;

import am.idram.library.base.OpenFragmentListener;
import am.idram.library.group.data.response_model.MyCar;
import am.idram.library.groups_new.compose.view.DualPairMapFactory;
import am.idram.library.network.base.IdramError;
import am.idram.library.network.base.IdramSuccess;
import am.idram.library.payment_screen.data.BasePaymentItem;
import am.idram.library.payment_screen.data.PaymentFieldModel;
import am.idram.library.payment_screen.data.RedirectionType;
import am.idram.library.payment_screen.data.ServiceActionType;
import am.idram.library.payment_screen.data.TaxTypeEnum;
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel;
import am.idram.library.payment_screen.fragment.PaymentFragment;
import am.idram.library.payment_screen.fragment.PaymentSearchFragment;
import am.idram.library.payment_screen.fragment.SinglePairMapFactory;
import am.idram.library.payment_screen.fragment.TaxesPaymentFragment;
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel;
import am.idram.library.service_new.data.cmptl.CmptlCarInfoModel;
import am.idram.library.service_new.data.cmptl.VehicleInfo;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.CmtplSearchActivity;
import am.imwallet.android.activity.payment.ParkingPayment;
import am.imwallet.android.activity.payment.ViolationsListActivity;
import am.imwallet.android.activity.payment.property_tax.TaxPayerCarModel;
import am.imwallet.android.activity.payment.property_tax.TaxesPaymentEditor;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.CommissionModel;
import am.imwallet.android.data.ParkingPaymentDataModel;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.TaxesItemModel;
import am.imwallet.android.data.TaxesModel;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

public class CarGroupPaymentTypesActivity extends ApiClient<PaymentApiManager> implements OpenFragmentListener {

    /**
     * Intent key for the MyCar parcelable read in beforeViewCreated.
     */
    public static final String EXTRA_MY_CAR = "my_car_extra";
    /**
     * Both this flag and EXTRA_SUBSCRIBED are set to true on the CmtplSearchActivity intent in the
     * tag 143 branch.
     */
    public static final String EXTRA_FROM_GROUPS = "from_groups_extra";
    public static final String EXTRA_SUBSCRIBED = "subscribed_extra";
    private String email;
    private String phoneNum;
    private String plateNum;
    /**
     * Set by the ID_GET_COMMISSION branch and read by the tag 229 branch; it is null until that
     * response has been handled.
     */
    private ArrayList<CommissionModel> commissions;
    /**
     * May be null; setupView checks it when filling the header and in the car-tax tile.
     */
    private MyCar myCar;
    private final PayAndTransferViewModel payAndTransferViewModel =
            KoinJavaComponent.get(PayAndTransferViewModel.class);

    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        // getParcelableExtra returns null when the extra is absent.
        myCar = getIntent().getParcelableExtra(EXTRA_MY_CAR);
    }

    @Override
    public void closeFragment() {
        // Closing a fragment goes through back navigation, which pops the last fragment on the
        // back stack.
        onBackPressed();
    }

    /**
     * Tab switching, fragment recreation and opening a root fragment do nothing in this activity.
     */
    @Override
    public void switchTab(int itemId) {

    }

    @Override
    public void openFragment(Fragment fragment, String tag, boolean replace, boolean addToBackStack, boolean animate) {
        // The replace, addToBackStack and animate flags are not read: every fragment is added on
        // top of fragment_container and put on the back stack under tag, so Back removes it.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, fragment);
        transaction.addToBackStack(tag);

        transaction.commit();
    }

    @Override
    public void recreateFragment(String tag) {

    }

    @Override
    public void openRootFragment() {

    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    @Override
    protected void handleResponse(int tag, JSONObject obj) throws JSONException {
        // The tag says which request a response answers; a tag with no case is ignored.
        switch (tag) {
            case PaymentApiManager.ID_CHECK_SUBSCRIBED:
                dismissProgressDialog();
                // A response without Result opens nothing, though the progress dialog has already
                // been dismissed.
                JSONObject result = obj.optJSONObject("Result");
                if (result != null) {
                    // A missing IsSubscribed flag counts as false, so the search opens without
                    // autofill.
                    boolean isSub = result.optBoolean("IsSubscribed", false);
                    // Both branches open the first service of the CMTPL service group in the
                    // search fragment.
                    var mainService = payAndTransferViewModel.getCMTPLService(this);

                    if (!isSub) {
                        openFragment(PaymentSearchFragment.newInstance(mainService.getServices().get(0), mainService, "cmtpl_key", RedirectionType.MAIN_FROM_OTHER_PLACE, null),
                                PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG,
                                true, false, false);

                    } else {
                        // getJSONObject throws JSONException if CarSubscribtionInfo is missing,
                        // and the exception leaves handleResponse.
                        JSONObject object = result.getJSONObject("CarSubscribtionInfo");
                        var gson = new Gson();
                        var model = gson.fromJson(object.toString(), VehicleInfo.class);

                        // The first service is prefilled from the parsed vehicle info before the
                        // search fragment opens.
                        openFragment(PaymentSearchFragment.newInstance(
                                        payAndTransferViewModel.setCMTPLAutofillData(model, mainService.getServices().get(0)),
                                        mainService,
                                        "cmtpl_key",
                                        RedirectionType.MAIN_FROM_OTHER_PLACE,
                                        null),
                                PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG,
                                true, false, false);
                    }
                }

                break;

            // Taxes response: the items are regrouped before the model is passed to
            // TaxesPaymentEditor.
            case 16:
                dismissProgressDialog();
                TaxesModel taxesModel = getTaxesObject(obj);

                List<TaxesItemModel> itemModels = taxesModel.getItems();

                // Group consecutive items with the same description, then sort each group in reverse order
                List<List<TaxesItemModel>> lists = new ArrayList<>();
                // Example: descriptions A, A, B, A give the groups [A, A], [B], [A]; only
                // neighbours with the same description merge, so the last A stays on its own. An
                // empty item list gives no groups, and the model ends up with an empty list.
                if (itemModels.size() >= 1) {
                    int j = 0;
                    List<TaxesItemModel> list = new ArrayList<>();
                    list.add(itemModels.get(j));
                    for (int i = 1; i < itemModels.size(); i++) {
                        if (itemModels.get(i - 1).getDescription().equals(itemModels.get(i).getDescription())) {
                            list.add(itemModels.get(i));

                        } else {
                            lists.add(list);
                            list = new ArrayList<>();
                            list.add(itemModels.get(i));
                        }
                    }

                    lists.add(list);
                }

                List<TaxesItemModel> addToList = new ArrayList<>();

                for (int i = 0; i < lists.size(); i++) {
                    // reverseOrder needs TaxesItemModel to be Comparable; items are sorted
                    // descending within each group while the groups keep their original order.
                    Collections.sort(lists.get(i), Collections.reverseOrder());
                    addToList.addAll(lists.get(i));
                }

                // The model's items are replaced with the regrouped list before the model is put
                // on the intent.
                taxesModel.setItems(addToList);

                Intent intent = new Intent(this, TaxesPaymentEditor.class);
                intent.putExtra("payment_object", taxesModel);
                intent.putExtra("search_by_personal_code", false);
                // Availability is computed from the whole response string.
                intent.putExtra("rocket_line_check_enabled_extra", new RocketLineAvailabilityChecker().getRocketLineAvailability(obj.toString()));
                Gson gson = new Gson();
                // InstallmentLimits is optional; when it is absent the extra carries null.
                JSONObject dataObject = obj.optJSONObject("InstallmentLimits");
                RocketLineData rocketLineData = null;
                if (dataObject != null) {
                    rocketLineData = gson.fromJson(dataObject.toString(), RocketLineData.class);
                }
                // Reads myCar without a null check, so this branch needs the car to be set.
                intent.putExtra("car_model", new TaxPayerCarModel(myCar.getViolatorNumber(), myCar.getCertNum()));
                intent.putExtra("rocket_line_data_extra", rocketLineData);
                intent.putExtra("tax_type", TaxTypeEnum.VEHICLE);
                startActivity(intent);
                break;

            case PaymentApiManager.ID_GET_COMMISSION:
                // The TypeToken keeps the element type, so Gson builds CommissionModel objects
                // instead of raw maps.
                Type type = new TypeToken<ArrayList<CommissionModel>>(){}.getType();
                // Result.COMMISSION must be present or JSONException is thrown and no check is
                // sent. This branch leaves the progress dialog up; the check-payment observer
                // dismisses it.
                commissions = new Gson().fromJson(obj.getJSONObject("Result").getJSONArray("COMMISSION").toString(), type);

                // The car's violator number is sent as CustomerId for service id 229, and it is
                // shown under the label "Plate number"; the result arrives at the observer in
                // setupView.
                payAndTransferViewModel.checkPayment(
                        new IdramServiceCheckRequestModel(SinglePairMapFactory.ofPair("CustomerId", myCar.getViolatorNumber()),
                                true, Integer.valueOf(229), null, null, null, null),
                        SinglePairMapFactory.ofPair("Plate number", new PaymentFieldModel("CustomerId", myCar.getViolatorNumber(), null)),
                        "road_police_key",
                        ServiceActionType.CHECK_ITEM.getActionType(),
                        true
                );
                break;

            case 143:
                dismissProgressDialog();
                // Without Result nothing opens.
                JSONObject data = obj.optJSONObject("Result");

                if (data != null) {
                    var carInfoGson = new Gson();
                    var model = carInfoGson.fromJson(data.toString(), CmptlCarInfoModel.class);
                    // intent, dataObject and rocketLineData are declared in the tag 16 case and
                    // reused here because all switch cases share one scope; each case assigns them
                    // again.
                    intent = new Intent(this, CmtplSearchActivity.class);
                    intent.putExtra("appa_car_info_extra", model);
                    intent.putExtra(EXTRA_FROM_GROUPS, true);
                    intent.putExtra(EXTRA_SUBSCRIBED, true);
                    startActivity(intent);
                }
                break;

            case 229:
                dismissProgressDialog();
                boolean rlAvailabilityChecker = new RocketLineAvailabilityChecker().getRocketLineAvailability(obj.toString());
                Gson gson1 = new Gson();
                // The whole response, not only Result, is parsed into the parking model.
                ParkingPaymentDataModel model = gson1.fromJson(obj.toString(), ParkingPaymentDataModel.class);

                dataObject = obj.optJSONObject("InstallmentLimits");
                rocketLineData = null;
                if (dataObject != null) {
                    rocketLineData = gson1.fromJson(dataObject.toString(), RocketLineData.class);
                }

                intent = new Intent(this, ParkingPayment.class);
                // commissions comes from the earlier commission response and is null if that
                // response was never handled.
                intent.putParcelableArrayListExtra("commission", commissions);
                intent.putExtra("parkingDataModelExtra", model);
                intent.putExtra("parking_payment_option", "parking");
                intent.putExtra("car_num_extra", myCar.getViolatorNumber());
                intent.putExtra("rocket_line_data_extra", rocketLineData);
                intent.putExtra("rocket_line_check_enabled_extra", rlAvailabilityChecker);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_car_group_payment_types);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        TextView txtServiceTitle = findViewById(R.id.service_title);
        TextView txtViolatorCount = findViewById(R.id.txt_count);
        TextView txtName = findViewById(R.id.txt_name);
        TextView txtCarNum = findViewById(R.id.txt_car_num);

        if (myCar != null) {
            // "-1" shows the police-not-available layout and hides the count; an empty string or
            // "0" hides the count; any other value such as "3" is shown.
            String count = myCar.getViolationCount();
            if ("-1".equals(count)) {
                findViewById(R.id.police_not_available_lay).setVisibility(View.VISIBLE);
                txtViolatorCount.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(count) && !("0".equals(count))) {
                txtViolatorCount.setText(count);
            } else {
                txtViolatorCount.setVisibility(View.GONE);
            }

            // The cert number goes in the name field, and the violator number is used as both the
            // car number and the title.
            txtName.setText(myCar.getCertNum());
            txtCarNum.setText(myCar.getViolatorNumber());
            txtServiceTitle.setText(myCar.getViolatorNumber());
        } else {
            txtViolatorCount.setVisibility(View.GONE);
        }

        findViewById(R.id.lay_car_tax_key).setOnClickListener(v -> {
            // With no car, the tile does nothing and shows no progress.
            if (myCar == null) {
                return;
            }
            showProgressDialog();

            // These keys match the keys of the field models below, so request and fields describe
            // the same two inputs.
            HashMap<String, Object> params = new HashMap<>();

            params.put("PlateNumber", myCar.getViolatorNumber());
            params.put("TechId", myCar.getCertNum());

            payAndTransferViewModel.checkPayment(
                    new IdramServiceCheckRequestModel(params, true, Integer.valueOf(PaymentApiManager.CAR_TAXES_SERVICE_ID_2021), null, null, null, null),
                    DualPairMapFactory.ofTwoPairs(
                            "PlateNumber", new PaymentFieldModel("PlateNumber", myCar.getViolatorNumber(), null),
                            "TechId", new PaymentFieldModel("TechId", myCar.getCertNum(), null)),
                    "car_tax_key",
                    ServiceActionType.CHECK_ITEM.getActionType(),
                    true
            );
        });

        findViewById(R.id.lay_parking_key).setOnClickListener(v -> {
            showProgressDialog();
            // Requests the parking service's commissions; the reply is handled in the
            // ID_GET_COMMISSION branch.
            apiManager.getCommission(Helper.getAuthToken(this), PaymentApiManager.PARKING_PAYMENT_SERVICE_ID);
        });

        findViewById(R.id.lay_road_police).setOnClickListener(v -> {
            // Passes the car's violator and cert numbers to the violations list.
            Intent intent = new Intent(this, ViolationsListActivity.class);
            intent.putExtra("_violation_number", myCar.getViolatorNumber());
            intent.putExtra("tech_number_extra", myCar.getCertNum());
            startActivity(intent);
        });

        findViewById(R.id.lay_appa).setOnClickListener(v -> {
            showProgressDialog();
            // The reply is handled in the ID_CHECK_SUBSCRIBED branch.
            apiManager.checkSubscribe(myCar.getViolatorNumber(), Helper.getAuthToken(this));
        });

        // Registered once in setupView with the activity as lifecycle owner; it handles the checks
        // started by both the car-tax tile and the commission branch.
        payAndTransferViewModel.getCheckPaymentLiveData().observe(this, data -> {
            if (data instanceof IdramSuccess) {
                dismissProgressDialog();
                BasePaymentItem paymentItem = (BasePaymentItem) ((IdramSuccess) data).getData();

                Fragment fragment;
                String tag;

                if (paymentItem.getTaxesPayment()) {
                    fragment = TaxesPaymentFragment.newInstance(paymentItem);
                    tag = TaxesPaymentFragment.getFRAGMENT_PAYMENT_TAG();
                } else {
                    fragment = PaymentFragment.newInstance(paymentItem, RedirectionType.MAIN);
                    tag = PaymentFragment.getFRAGMENT_PAYMENT_TAG();
                }

                openFragment(fragment, tag, true, true, false);

            } else if (data instanceof IdramError) {
                dismissProgressDialog();
                showErrorAlert(((IdramError) data).getErrorModel().getMessage().toString(), null);
            }
        });

        return true;
    }

    /**
     * Parses the whole response object, not only Result, into a TaxesModel.
     */
    private TaxesModel getTaxesObject(JSONObject obj) {
        Gson gson = new Gson();
        String result = obj.toString();
        TaxesModel taxesModel;
        taxesModel = gson.fromJson(result, TaxesModel.class);
        return taxesModel;
    }
}
