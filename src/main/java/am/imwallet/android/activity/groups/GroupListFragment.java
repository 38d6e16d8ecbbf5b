/*
 * Shows the user's saved payment lists in four tabs (all groups, cars, loans and transfer groups)
 * and opens or deletes their entries. Picking a tab through setSelectedItem, or coming back
 * through onResume and loadData, shows a progress dialog and sends the matching request. Each
 * answer comes back to handleResponse by request id, which parses it, swaps the adapter's items
 * and dismisses the dialog. The field pos ties these together: it picks which request loadData
 * repeats after a removal, and it is passed on when a group is opened. Group rows come from the
 * shared GroupManager list, while cars and loans are kept in this fragment's own lists and read by
 * row position on click.
 */
package am.imwallet.android.activity.groups;

import am.idram.library.group.data.response_model.Group;

import am.idram.library.group.data.response_model.MyCar;
import am.idram.library.group.data.response_model.MyLoanDetailModel;
import am.idram.library.group.data.response_model.MyLoanModel;
import am.idram.library.payment_screen.data.RedirectionType;
import am.idram.library.payment_screen.fragment.PaymentFragment;
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel;
import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClientTabs;
import am.imwallet.android.activity.GroupsFragment;
import am.imwallet.android.activity.bookmarks.BookmarkOpenHelper;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.MyLoan;
import am.imwallet.android.data.OnlineLoanDetailsModel;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.ServicePathDataProvider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

/**
 * The adapter calls back into the item click and remove methods below with the tapped row's
 * position, or with a group and child position for loans.
 */
public class GroupListFragment extends ApiClientTabs<PaymentApiManager> implements MyGroupsRecyclerAdapter.ItemClickListener {

    private MyGroupsRecyclerAdapter adapter;
    /**
     * Selected tab index, 0 to 3, in the order the tab views are added to optionViews; it stays 0
     * until createContentView applies the argument.
     */
    private int pos = 0;
    private String serviceCategoryId;
    /**
     * Cars from the last car response; the adapter is given this same list, so a row position
     * indexes both.
     */
    private List<MyCar> myCars;
    /**
     * Loans parsed as MyLoanModel in the same order as the adapter's MyLoan rows, so
     * onLoanItemClick can read the detail model by the adapter's position.
     */
    private List<MyLoanModel> myLoans;
    /**
     * Tab containers in index order; setSelectedItem highlights the one whose index equals pos.
     */
    private List<View> optionViews;
    /**
     * Made in createApiManager and used for deleting groups; opening a group builds a fresh
     * instance instead.
     */
    private GroupsApiManager groupsApiManager;
    /**
     * Fetched from Koin when the fragment is constructed; used only to turn a loan entry into the
     * payment screen's model.
     */
    private final PayAndTransferViewModel payAndTransferViewModel = KoinJavaComponent.get(PayAndTransferViewModel.class);
    private TextView txtUtility, txtCar, txtLoan, txtTransfer;

    private String getServiceName(@NonNull Context context, MyLoan service) {
        String lang = ((IdramApp) context).getUserLanguage();
        String serviceName;
        switch (lang) {
            case "en":
                serviceName = service.getTitleEn();
                break;
            case "ru":
                serviceName = service.getTitleRu();
                break;
            default:
                serviceName = service.getTitleAm();
                break;
        }
        return serviceName != null && serviceName.length() != 0 ? serviceName : service.getTitleAm();
    }

    /**
     * Repeats the current tab's request without touching highlights or typefaces; for a pos
     * outside 0 to 3 nothing is sent and no dialog is shown. Called on resume and after each
     * removal reply, so the list matches the server.
     */
    private void loadData() {
        switch (pos) {
            case 0 :
                showDialog("progress_dialog");

                AuthToken authToken = TokenManager.getAuthToken(getContext());

                apiManager.getUserAllGroups(authToken);
                break;
            case 1 :
                showDialog("progress_dialog");

                authToken = TokenManager.getAuthToken(getContext());

                apiManager.getMyCars(authToken);
                break;
            case 2 :
                showDialog("progress_dialog");

                authToken = TokenManager.getAuthToken(getContext());

                apiManager.getMyLoans(authToken);
                break;
            case 3 :
                showDialog("progress_dialog");

                authToken = TokenManager.getAuthToken(getContext());

                apiManager.getUserTransferGroups(authToken);
                break;
        }
    }

    /**
     * Stores the tab index under SELECTED_TAB_SUB_INDEX in the arguments, where createContentView
     * reads it to pick the first tab; for example, newInstance(1) opens on cars.
     */
    public static GroupListFragment newInstance(int selectedTabSubIndex) {
        Bundle args = new Bundle();
        args.putInt(GroupsFragment.SELECTED_TAB_SUB_INDEX, selectedTabSubIndex);
        GroupListFragment groupListFragment = new GroupListFragment();
        groupListFragment.setArguments(args);
        return groupListFragment;
    }

    /**
     * Records pos, then resets every tab to the unselected background and regular font before
     * marking one, so at most one tab looks selected. For example, pos 2 gives lay_loan the gray
     * background, bolds txtLoan and requests the loans. It must run after createContentView has
     * filled optionViews and the text views.
     */
    private void setSelectedItem(int pos) {
        this.pos = pos;
        for(int i = 0; i < optionViews.size(); i++) {
            View optionView = optionViews.get(i);
            if(pos == i) {
                optionView.setBackgroundResource(R.drawable.selected_gray_round_bg);
            } else {
                optionView.setBackgroundResource(R.drawable.white_round_bg);
            }
        }

        txtUtility.setTypeface(Helper.getDefaultTypeface());
        txtCar.setTypeface(Helper.getDefaultTypeface());
        txtLoan.setTypeface(Helper.getDefaultTypeface());
        txtTransfer.setTypeface(Helper.getDefaultTypeface());

        switch (pos) {
            case 0 : {
                txtUtility.setTypeface(Helper.getDefaultBoldTypeface());
                showDialog("progress_dialog");

                AuthToken authToken = TokenManager.getAuthToken(getContext());

                apiManager.getUserAllGroups(authToken);
                break ;
            }
            case 1: {
                showDialog("progress_dialog");
                txtCar.setTypeface(Helper.getDefaultBoldTypeface());

                AuthToken authToken = TokenManager.getAuthToken(getContext());

                apiManager.getMyCars(authToken);

                break;
            }
            case 2: {
                txtLoan.setTypeface(Helper.getDefaultBoldTypeface());
                showDialog("progress_dialog");

                AuthToken authToken = TokenManager.getAuthToken(getContext());

                apiManager.getMyLoans(authToken);
                break;
            }
            case 3: {
                txtTransfer.setTypeface(Helper.getDefaultBoldTypeface());
                showDialog("progress_dialog");

                AuthToken authToken = TokenManager.getAuthToken(getContext());

                apiManager.getUserTransferGroups(authToken);
                break;
            }
        }
    }

    /**
     * Also creates the groups manager as a side effect; both managers get this fragment as their
     * callback, and their request ids are matched in handleResponse.
     */
    @Override
    protected PaymentApiManager createApiManager() {
        groupsApiManager = new GroupsApiManager(getContext(), this);
        return new PaymentApiManager(getContext(), this);
    }

    /**
     * Id of the group last clicked, set in onGroupClick and read back when that group's details
     * response arrives.
     */
    public String getGroupId() {
        return groupId;
    }

    private String groupId;

    public int getPos() {
        return pos;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_group_list, container, false);

        txtUtility = rootView.findViewById(R.id.txt_group_utility);
        txtCar = rootView.findViewById(R.id.txt_group_car);
        txtLoan = rootView.findViewById(R.id.txt_group_loan);
        txtTransfer = rootView.findViewById(R.id.txt_group_transfer);

        RecyclerView recyclerView = rootView.findViewById(R.id.my_payments_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with whatever GroupManager already holds, so cached groups can show before the
        // first response.
        adapter = new MyGroupsRecyclerAdapter(getContext(), GroupManager.getInstance().getGroups());
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // Opens the editor for a new group; onResume calls loadData when this fragment comes back,
        // which reloads the tab.
        rootView.findViewById(R.id.add_group_lay).setOnClickListener(v->{
            startActivity(new Intent(getContext(), GroupEditorActivity.class));
        });

        View layUtility = rootView.findViewById(R.id.lay_utility);
        View layCar = rootView.findViewById(R.id.lay_car);
        View layLoan = rootView.findViewById(R.id.lay_loan);
        View layTransfer = rootView.findViewById(R.id.lay_transfers);

        optionViews = new ArrayList<>();
        optionViews.add(layUtility);
        optionViews.add(layCar);
        optionViews.add(layLoan);
        optionViews.add(layTransfer);

        // Each tab clears the adapter before requesting, so rows of the previous tab's type are
        // not shown under the new tab while loading.
        layUtility.setOnClickListener(v -> {
            adapter.setItems(null);
            adapter.notifyDataSetChanged();
            setSelectedItem(0);
        });

        layCar.setOnClickListener(v -> {
            adapter.setItems(null);
            adapter.notifyDataSetChanged();
            setSelectedItem(1);
        });
        layLoan.setOnClickListener(v -> {
            adapter.setItems(null);
            adapter.notifyDataSetChanged();
            setSelectedItem(2);
        });
        layTransfer.setOnClickListener(v -> {
            adapter.setItems(null);
            adapter.notifyDataSetChanged();
            setSelectedItem(3);
        });

        // Bundle.getInt gives 0 when the key is missing; with no arguments at all, the utility
        // index is used.
        int defaultIndex = GroupsFragment.GROUP_UTILITY_INDEX;
        Bundle arguments = getArguments();
        if (arguments != null) {
            defaultIndex = arguments.getInt(GroupsFragment.SELECTED_TAB_SUB_INDEX);
        }

        setSelectedItem(defaultIndex);

        return rootView;
    }

    @Override
    public void onCarItemClick(int position) {
        // Reads from myCars, the same list the car response handed to the adapter, so the position
        // matches.
        Intent intent = new Intent(getContext(), CarGroupPaymentTypesActivity.class);
        intent.putExtra("my_car_extra", myCars.get(position));
        startActivity(intent);
    }

    @Override
    public void onCarItemRemove(int position) {
        // Captured before the dialog opens, so the confirm handler deletes the car that was
        // tapped.
        MyCar myCar = (MyCar) adapter.getItems().get(position);

        // Only the yes button acts; the car is identified by its certificate and violator numbers,
        // and the reply leads to a reload of the current tab.
        DialogUtils.showCustomDialog(getActivity(), DialogUtils.DialogType.DIALOG_INFO, getString(R.string.delete_car_message_key),
                getString(R.string.no_key), getString(R.string.yes_key),
                view -> {

                }, view -> {
                    showDialog("progress_dialog");
                    apiManager.removeCarFromMyCars(Helper.getAuthToken(getContext()), myCar.getCertNum(), myCar.getViolatorNumber());
                });
    }

    @Override
    public void onGroupClick(int position) {
        // The position indexes GroupManager's list, which the group responses also give to the
        // adapter.
        Group group = GroupManager.getInstance().getGroups().get(position);
        // Kept in the field because handleResponse reads this id to find the group when the
        // details arrive.
        groupId = group.getId();
        GroupsApiManager groupsApiManager = new GroupsApiManager(getContext(), this);

        showDialog("progress_dialog");

        AuthToken authToken = Helper.getAuthToken(getActivity());

        groupsApiManager.getGroupById(authToken, groupId);
    }

    @Override
    public void onGroupRemoved(int position) {
        DialogUtils.showCustomDialog(getActivity(), DialogUtils.DialogType.DIALOG_INFO, getString(R.string.delete_group_message_key),
                getString(R.string.no_key), getString(R.string.yes_key),
                view -> {

                }, view -> {
                    showDialog("progress_dialog");
                    AuthToken authToken = Helper.getAuthToken(getActivity());
                    // The row is read when the user confirms, not when the dialog opens.
                    Group group = (Group) adapter.getItems().get(position);
                    groupsApiManager.deleteGroup(authToken, group.getId());
                });
    }

    @Override
    public void onLoanItemRemove(int groupPosition, int childPosition) {
        // The loan group is taken now and the child detail only on confirm; the cast to
        // OnlineLoanDetailsModel needs that child to be of that type.
        MyLoan myGroup = (MyLoan) adapter.getItems().get(groupPosition);

        DialogUtils.showCustomDialog(getActivity(), DialogUtils.DialogType.DIALOG_INFO, getString(R.string.delete_loan_message_key),
                getString(R.string.no_key), getString(R.string.yes_key),
                view -> {

                }, view -> {
                    showDialog("progress_dialog");
                    OnlineLoanDetailsModel onlineLoanDetailsModel = (OnlineLoanDetailsModel) myGroup.getItems().get(childPosition);
                    apiManager.removeLoanFromMyLoans(Helper.getAuthToken(getContext()), onlineLoanDetailsModel.getMemoId());
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current tab each time the fragment returns to the foreground, for example
        // after the editor or previewer activity closes.
        loadData();
    }


    @Override
    protected void handleResponse(int requestId, JSONObject response) throws JSONException {
        // Each case dismisses the progress dialog that its request showed, except the removals.
        // Those leave the dialog up for the reload that loadData starts, whose list response
        // dismisses it.
        switch (requestId) {
            case 11:
            case 10020:
                dismissDialog("progress_dialog");
                // Both ids hand the whole response to the bookmark helper together with the
                // current bookmark service type.
                BookmarkOpenHelper.processOpenBookmark(response, getActivity(), BookmarkOpenHelper.serviceType, -1);
                break;
            case 109: {
                dismissDialog("progress_dialog");
                myLoans = new ArrayList<>();
                // The adapter draws MyLoan rows, parsed from the same entries in the same order.
                List<MyLoan> adapterLoans = new ArrayList<>();
                JSONArray jsonArray = response.getJSONArray("Loan");
                int count = jsonArray.length();
                for (int i = 0; i < count; i++) {
                    Object json = jsonArray.get(i);
                    Gson gson = new Gson();
                    MyLoanModel mList = gson.fromJson(json.toString(), MyLoanModel.class);

                    myLoans.add(mList);
                    adapterLoans.add(gson.fromJson(json.toString(), MyLoan.class));
                }
                // Loan mode is switched on after the items are set; the car and group cases switch
                // it off before setting theirs.
                adapter.setItems(adapterLoans);
                adapter.setLoanMode(true);
                adapter.notifyDataSetChanged();

                break;
            }
            case ServicePathDataProvider.GET_CARS_ID: {
                dismissDialog("progress_dialog");
                // The list is replaced rather than appended to, so onCarItemClick reads the latest
                // response.
                myCars = new ArrayList<>();

                JSONArray jsonArray = response.getJSONArray("Result");

                int count = jsonArray.length();
                for(int i = 0; i < count; i++) {
                    Object json = jsonArray.get(i);
                    Gson gson = new Gson();
                    MyCar mList = gson.fromJson(json.toString(), MyCar.class);
                    myCars.add(mList);
                }

                adapter.setLoanMode(false);
                adapter.setItems(myCars);
                adapter.notifyDataSetChanged();
                break;
            }
            case ServicePathDataProvider.REMOVE_LOAN_SERVICE_ID: {
                loadData();
                break;
            }
            case ServicePathDataProvider.REMOVE_CAR_SERVICE_ID: {
                loadData();
                break;
            }
            case GroupsApiManager.ID_DELETE_GROUP: {
                loadData();
                break;
            }
            case ServicePathDataProvider.ID_GET_USER_ALL_GROUPS:
            case ServicePathDataProvider.ID_GET_USER_TRANSFER_GROUPS: {
                dismissDialog("progress_dialog");

                // groupListFromJSON replaces GroupManager's list object, so the adapter has to be
                // given the new list here. Both the all-groups and the transfer-groups responses
                // fill the same shared list.
                GroupManager.getInstance().groupListFromJSON(response);

                adapter.setLoanMode(false);
                adapter.setItems(GroupManager.getInstance().getGroups());
                adapter.notifyDataSetChanged();

                break;
            }
            case GroupsApiManager.ID_GROUP_BY_ID: {
                dismissDialog("progress_dialog");

                // Uses the id from the last onGroupClick. The group is looked up in the list from
                // the last group-list response, and its items are then replaced in place from
                // these details.
                String groupId = getGroupId();
                Group group = GroupManager.getInstance().getGroupById(groupId);
                GroupManager.getInstance().groupDetailsFromJSON(groupId, response);

                RocketLineAvailabilityChecker availabilityChecker = new RocketLineAvailabilityChecker();

                // Availability is decided from the whole response text.
                final boolean isRocketLineEnabled = availabilityChecker.getRocketLineAvailability(response.toString());

                Gson gson = new Gson();
                // InstallmentLimits is optional; without it, the previewer gets a null rocket-line
                // extra.
                JSONObject installmentLimits = (JSONObject) response.optJSONObject("InstallmentLimits");
                RocketLineData rocketLineData = null;
                if (installmentLimits != null) {
                    rocketLineData = gson.fromJson(installmentLimits.toString(), RocketLineData.class);
                }

                Intent intent = new Intent(getActivity(), GroupPreviewerActivity.class);
                intent.putExtra("group_name", group.getName());
                // Tells the previewer which tab the group came from, for example 0 for all groups
                // or 3 for transfers.
                intent.putExtra("group_type_extra", pos);
                intent.putExtra("group_id", groupId);
                intent.putExtra("rocket_line_data_extra", rocketLineData);
                intent.putExtra("rocket_line_check_enabled_extra", isRocketLineEnabled);

                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onLoanItemClick(int groupPosition, int childPosition) {
        // Returns when the fragment is detached, since opening the payment screen needs a context.
        if (getContext() == null) {
            return;
        }

        MyLoanModel myLoanModel = myLoans.get(groupPosition);

        MyLoanDetailModel myLoanDetailModel = (MyLoanDetailModel) myLoanModel.getItems().get(childPosition);

        // The view model combines the child detail with its parent loan into the payment screen's
        // service model, which is opened with MAIN redirection.
        openFragmentListener.openFragment(PaymentFragment.newInstance(
                payAndTransferViewModel.parseLoanToServiceModel(myLoanDetailModel, myLoanModel), RedirectionType.MAIN),
                PaymentFragment.getFRAGMENT_PAYMENT_TAG(), true, false, false);
    }

}
