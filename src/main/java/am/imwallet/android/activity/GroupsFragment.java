/*
 * A fragment that shows a pager of group and bookmark pages, placed on the page and sub-page given
 * in its arguments, with an add-group button shown only on page 0. It also receives the API
 * responses its requests produce, routed through handleResponse by request id. Group and bookmark
 * data go into the GroupManager and BookmarkManager singletons, and the adapter's child fragments
 * are then refreshed. Responses for opening a bookmark either go to BookmarkOpenHelper or start a
 * second PaymentApiManager request whose callback opens BankAccount. Those paths read
 * BookmarkOpenHelper's static serviceType, bookmarkId and serviceId, and a single progress dialog
 * tag is shown and hidden around the requests.
 */
package am.imwallet.android.activity;

import am.idram.library.bookmark_manager.BookmarkManager;
import am.idram.library.bookmark_manager.Memo;
import am.imwallet.android.R;
import am.imwallet.android.activity.bookmarks.BookmarkOpenHelper;
import am.idram.library.group.data.response_model.Group;
import am.imwallet.android.activity.groups.GroupManager;
import am.imwallet.android.activity.groups.GroupPreviewerActivity;
import am.imwallet.android.activity.personal.GroupsAdapter;
import am.imwallet.android.activity.withdraw.BankAccount;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.BookmarkApiManager;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.TransferCommissionModel;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.data.WithdrawBank;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.SuggestionFragment;
import am.imwallet.android.util.SwipeDisabledViewPager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tabbed fragment whose requests go through a GroupsApiManager; its API replies arrive in
 * handleResponse.
 */
public class GroupsFragment extends ApiClientTabs<GroupsApiManager> {

    public static String GROUP_FRAGMENT_TAG = "fragmentGroupTag";
    private GroupsAdapter adapter;
    private SuggestionFragment suggestFragment;
    /**
     * Top-level pager positions. GROUP_SAVED is derived as 0 + 1 = 1, the page after the groups
     * page.
     */
    public static int GROUP_INDEX = 0;
    public static int GROUP_SAVED = GROUP_INDEX + 1;
    /**
     * Sub-indices handed to GroupsAdapter, not to the pager. UNDEFINED (-1) is not read anywhere
     * in this class.
     */
    public static int GROUP_UTILITY_INDEX = 0;
    public static int GROUP_CAR_INDEX = 1;
    public static int GROUP_LOAN_INDEX = 2;
    public static int GROUP_TRANSFER_INDEX = 3;
    public static int UNDEFINED = -1;
    /**
     * Argument keys written by newInstance and read back in createContentView.
     */
    public static String SELECTED_TAB_INDEX = "selectedTabIndex";
    public static String SELECTED_TAB_SUB_INDEX = "selectedTabSubIndex";

    @Override
    protected GroupsApiManager createApiManager() {
        // getGroupsApiManager later casts the base class's apiManager field back to this type.
        return new GroupsApiManager(getActivity(), this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.activity_groups, container, false);

        TabLayout tabLayout = rootView.findViewById(R.id.tabs);
        SwipeDisabledViewPager viewPager = rootView.findViewById(R.id.viewpager);

        // Defaults to page 0 and sub-index 0. Bundle.getInt also returns 0 for a missing key, so
        // arguments that lack a key give the same result.
        int selectedTabIndex = GroupsFragment.GROUP_INDEX;
        int selectedTabSubIndex = GroupsFragment.GROUP_UTILITY_INDEX;

        Bundle args = getArguments();
        if (args != null) {
            selectedTabIndex = args.getInt(SELECTED_TAB_INDEX);
            selectedTabSubIndex = args.getInt(SELECTED_TAB_SUB_INDEX);
        }

        // The sub-index goes only to the adapter; the pager itself is positioned by the top-level
        // index on the next lines.
        adapter = new GroupsAdapter(getContext(), getChildFragmentManager(), selectedTabSubIndex);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(selectedTabIndex);
        // setupWithViewPager runs after the adapter is set, so the tabs are built from the
        // adapter's pages and follow the current item.
        tabLayout.setupWithViewPager(viewPager);

        View add_group = rootView.findViewById(R.id.add_group_btn);
        // For example, newInstance(1, 0) opens on page 1, so the button starts hidden.
        add_group.setVisibility(viewPager.getCurrentItem() == 0 ? View.VISIBLE : View.GONE);

        // This listener fires only on later page changes, not for the setCurrentItem call above,
        // so the button's visibility on the first page shown is set just before it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {}
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            public void onPageSelected(int position) {
                if (position == 0) {
                    add_group.setVisibility(View.VISIBLE);
                } else {
                    add_group.setVisibility(View.GONE);
                }
            }
        });

        // Relies on the adapter already holding its group list fragment. The position is passed to
        // AddGroupActivity as "pos_extra".
        add_group.setOnClickListener(v -> {
            int pos = adapter.getGroupListFragment().getPos();
            startActivity(new Intent(getContext(), AddGroupActivity.class)
                    .putExtra("pos_extra", pos));
        });

        return rootView;
    }

    /**
     * Preferred way to create the fragment. Both indices go into arguments, which
     * createContentView reads when it builds the view.
     */
    public static GroupsFragment newInstance(int selectedTabIndex, int selectedTabSubIndex) {
        Bundle args = new Bundle();
        args.putInt(SELECTED_TAB_INDEX, selectedTabIndex);
        args.putInt(SELECTED_TAB_SUB_INDEX, selectedTabSubIndex);
        GroupsFragment fragment = new GroupsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each case handles one request id. Most cases hide the progress dialog first. Cases that
     * chain another request keep the dialog up until that request's callback runs.
     */
    @Override
    protected void handleResponse(int requestId, JSONObject result) throws JSONException {
        Gson gson;
        switch (requestId) {
            // After the groups are stored, bookmarks are fetched only when the bookmark cache is
            // empty. The dialog shown here is hidden by the ID_GET_BOOKMARK_LIST case.
            case GroupsApiManager.ID_GROUP_LIST: {
                GroupManager.getInstance().groupListFromJSON(result);
                if (BookmarkManager.getInstance().getMemos().size() == 0) {
                    showProgressDialog();
                    getBookmarksList();
                }

            }
            break;
            case 10005:
                // Requests the group list again through loadGroups.
                loadGroups();
                break;
            case 10002: {
                // The selected id comes from the group list fragment. The group must already be in
                // GroupManager from an earlier list load, because its name is read for the
                // previewer.
                String group_id = adapter.getGroupListFragment().getGroupId();
                Group group = GroupManager.getInstance().getGroupById(group_id);
                GroupManager.getInstance().groupDetailsFromJSON(group_id, result);
                Intent intent = new Intent(getActivity(), GroupPreviewerActivity.class);
                intent.putExtra("group_name", group.getName());
                intent.putExtra("group_id", group_id);
                startActivity(intent);
                hideProgressDialog();
            }
            break;
            // Stores the parsed bookmarks and redraws the bookmark page only if the adapter has
            // created that fragment.
            case BookmarkApiManager.ID_GET_BOOKMARK_LIST:
                hideProgressDialog();
                BookmarkManager.getInstance().bookmarksFromJSON(result);
                if (BookmarkManager.getInstance().getMemos() != null && adapter.getBookmarkListFragment() != null) {
                    adapter.getBookmarkListFragment().notifyDataSetChanged();
                }
                break;
            // Which row removeItem drops is decided inside the bookmark list fragment.
            case BookmarkApiManager.ID_REMOVE_BOOKMARK:
                hideProgressDialog();
                if (adapter.getBookmarkListFragment() != null) {
                    adapter.getBookmarkListFragment().removeItem();
                }
                break;
            case 11:
                hideProgressDialog();
                // The -1 argument is passed the same way at every BookmarkOpenHelper call in this
                // class.
                BookmarkOpenHelper.processOpenBookmark(result, getActivity(), BookmarkOpenHelper.serviceType, -1);
                break;
            case 105:
                hideProgressDialog();
                // Passes this fragment's GroupsApiManager, so any request the helper makes also
                // reports back to this fragment.
                BookmarkOpenHelper.processLoadBank(result, getActivity(), getGroupsApiManager());
                break;
            case 1100000001:
                hideProgressDialog();
                BookmarkOpenHelper.processBank(result, getActivity());
                break;
            case 10020: {
                // A missing ServiceId reads as -1. Any id other than 126 or 79 takes the withdraw
                // branch when serviceType equals "withdraw", ignoring case. For example, a
                // "WITHDRAW" bookmark with ServiceId 126 goes to the else branch.
                int isLocal = result.optInt("ServiceId", -1);
                if ("withdraw".equalsIgnoreCase(BookmarkOpenHelper.serviceType) && isLocal != 126 && isLocal != 79) {
                    String receivedAccount = result.optString("AccountNumber");
                    // The bank is looked up from the first three characters of AccountNumber, so
                    // that field must hold at least three characters; "1234567" looks up "123".
                    // The dialog stays up until this request's callback hides it.
                    new PaymentApiManager(requireContext(), new ApiManager.ApiListener() {
                        @Override
                        public void onError(int requestId, int errorCode, Exception exception) {
                            hideProgressDialog();
                            GroupsFragment.super.onError(requestId, errorCode, exception);
                        }

                        @Override
                        public void onResponse(int requestId, JSONObject response) {
                            hideProgressDialog();
                            WithdrawBank bank = null;
                            Gson gson = new Gson();
                            JSONObject bankObj = response.optJSONObject("Result");
                            // Without a "Result" object no screen opens; only the dialog is
                            // hidden.
                            if (bankObj != null) {
                                bank = gson.fromJson(bankObj.toString(), WithdrawBank.class);
                            }
                            if (bank != null) {
                                BookmarkOpenHelper.openWithdrawBank(bank, result,
                                        getActivity(), BookmarkOpenHelper.serviceType, -1);
                            }
                        }
                    }).getBankInfoByAccount(receivedAccount.substring(0, 3), Helper.getAuthToken(getContext()));
                } else {
                    hideProgressDialog();
                    BookmarkOpenHelper.processOpenBookmark(result, getActivity(), BookmarkOpenHelper.serviceType, -1);
                }
            }
            break;
            // Builds the BankAccount screen directly from this response. The bank extra has fixed
            // values plus BookmarkOpenHelper.serviceId, and the account comes from the bookmark's
            // "Phone" parameter.
            case 100185:
                hideProgressDialog();
                gson = new Gson();
                TransferCommissionModel transferModel =
                        gson.fromJson(result.toString(), TransferCommissionModel.class);
                String currency = "";
                if (transferModel != null) {
                    currency = transferModel.getCurrency();
                }
                // Falls back to ReceiverAccountCurrency when the model gives no currency. If that
                // is also missing, currency stays "" and no currency extra is added.
                if (Helper.isEmpty(currency)) {
                    currency = result.optString("ReceiverAccountCurrency", "");
                }
                String checkedReceiverAccount = result.optString("ReceiverAccountNumber", "");
                String recipmentName = result.optString("ReceiverName", "");

                Intent intent = new Intent(requireContext(), BankAccount.class);
                if (!Helper.isEmpty(currency)) {
                    intent.putExtra("currency_extra", currency);
                }
                if (transferModel != null && transferModel.getRate() != null) {
                    intent.putExtra("exchange_rate_extra", String.valueOf(transferModel.getRate()));
                }
                if (!Helper.isEmpty(checkedReceiverAccount)) {
                    intent.putExtra("receiver_account_number_extra", checkedReceiverAccount);
                }

                intent.putExtra("bank", new WithdrawBank("IDBank", "118", "fullOnline", BookmarkOpenHelper.serviceId));
                // bookmarkId must name a cached bookmark; its parameters are read without a null
                // check.
                String receivedAccount = (String) BookmarkManager.getInstance().getBookmarkById(
                        BookmarkOpenHelper.bookmarkId).getParameters().get("Phone");
                intent.putExtra("account", receivedAccount);
                intent.putExtra("recipment_data", recipmentName);
                intent.putExtra("rocket_line_check_enabled_extra",
                        new RocketLineAvailabilityChecker().getRocketLineAvailability(result.toString()));
                // When "InstallmentLimits" is absent, the rocket line data extra is put as null.
                JSONObject rocketLineObj = result.optJSONObject("InstallmentLimits");
                intent.putExtra("rocket_line_data_extra",
                        rocketLineObj != null ? gson.fromJson(rocketLineObj.toString(), RocketLineData.class) : null);
                startActivity(intent);
                break;
            case 180:
                RTT(result);
                break;
            default:
                break;
        }
    }

    // Checks the bookmarked bank account and opens the bank transfer screen with the result.
    private void RTT(JSONObject result) {
        // Runs in two steps. First it parses the bank from "Result", then it checks the bookmark's
        // receiver account against that bank's service id. The callback then fills BankAccount
        // with currency, rate, receiver name, purpose and bookmark id.
        Gson gson = new Gson();
        WithdrawBank bank = null;
        JSONObject jsObject = result.optJSONObject("Result");
        if (jsObject != null) {
            bank = gson.fromJson(jsObject.toString(), WithdrawBank.class);
        }

        if (bank != null) {
            // Read outside the callback, so the anonymous listener captures the same memo and
            // account.
            Memo memo = BookmarkManager.getInstance().getBookmarkById(
                    BookmarkOpenHelper.bookmarkId);
            String receivedAccount = (String) memo.getParameters().get("ReceiverAccount");
            // bank is assigned twice, so it is not effectively final. The anonymous listener needs
            // this final copy.
            WithdrawBank finalBank = bank;
            new PaymentApiManager(getContext(), new ApiManager.ApiListener() {
                @Override
                public void onError(int requestId, int errorCode, Exception exception) {
                    hideProgressDialog();
                    GroupsFragment.super.onError(requestId, errorCode, exception);
                }

                @Override
                public void onResponse(int requestId, JSONObject result) {
                    hideProgressDialog();
                    Gson gson = new Gson();
                    TransferCommissionModel transferModel = gson.fromJson(result.toString(),
                            TransferCommissionModel.class);
                    String currency = "";
                    if (transferModel != null) {
                        currency = transferModel.getCurrency();
                    }
                    Intent intent = new Intent(getContext(), BankAccount.class);
                    if (!Helper.isEmpty(currency)) {
                        intent.putExtra("currency_extra", currency);
                    }
                    intent.putExtra("bank", finalBank);
                    intent.putExtra("account", receivedAccount);
                    if (transferModel != null && transferModel.getRate() != null) {
                        intent.putExtra("exchange_rate_extra", String.valueOf(transferModel.getRate()));
                    }
                    // getName prefers names from the check response and falls back to the
                    // bookmark.
                    intent.putExtra("recipment_data", getName(transferModel, memo));

                    // The purpose is passed only when the bookmark stores a non-empty "Purpose".
                    String comments = (String) memo.getParameters().get("Purpose");
                    if (!Helper.isEmpty(comments)) {
                        intent.putExtra("comments_extra", comments);
                    }
                    // The memo id is sent as a String, not as a number.
                    intent.putExtra("bookmark_id", String.valueOf(memo.getMemoId()));

                    intent.putExtra("rocket_line_check_enabled_extra",
                            new RocketLineAvailabilityChecker().getRocketLineAvailability(result.toString()));

                    JSONObject rocketLineObj = result.optJSONObject("InstallmentLimits");
                    intent.putExtra("rocket_line_data_extra",
                            rocketLineObj != null ? gson.fromJson(rocketLineObj.toString(), RocketLineData.class) : null);

                    startActivity(intent);
                }
            }).checkBankAccount(Helper.getAuthToken(getContext()), bank.getServiceId(), receivedAccount, false);

        } else {
            // No bank in the response: nothing opens, but the dialog shown for the request is
            // still dismissed.
            hideProgressDialog();
        }
    }

    public PaymentApiManager getPaymentApiManager() {
        return (PaymentApiManager) apiManager;
    }

    /**
     * Both request helpers below go through this cast.
     */
    public GroupsApiManager getGroupsApiManager() {
        return (GroupsApiManager) apiManager;
    }

    private void getBookmarksList() {
        // Uses the auth token read from the hosting activity; the response arrives as
        // ID_GET_BOOKMARK_LIST.
        AuthToken authToken = Helper.getAuthToken(getActivity());
        getGroupsApiManager().getBookmarkList(authToken);
    }

    private void loadGroups() {
        // Same token source as getBookmarksList.
        AuthToken authToken = Helper.getAuthToken(getActivity());
        getGroupsApiManager().getGroupList(authToken);
    }

    public void showProgressDialog() {
        // show and hide use the same tag, so any case can dismiss a dialog shown by another.
        showDialog("progress_dialog");
    }

    public void hideProgressDialog() {
        dismissDialog("progress_dialog");
    }

    @Override
    public void onStop() {
        // Dismisses a dialog still open for a pending request before the fragment stops. Callbacks
        // that arrive later call hide again.
        hideProgressDialog();
        super.onStop();
    }

    // Receiver's full name in the user's language, falling back to the name stored in the bookmark.
    private String getName(TransferCommissionModel transferModel, Memo memo) {
        // With no model, the bookmark's ReceiverName is used. Any value containing "null", such as
        // "null null", becomes "". That parameter must exist when this fallback is reached, since
        // contains is called on it.
        String name = "";
        if (transferModel == null) {
            name = (String) memo.getParameters().get("ReceiverName");
            name = name.contains("null") ? "" : name;
            return name;
        }
        UserSettings userSettings = new UserSettings(requireContext());
        // "ru" and "en" pick those name fields; any other language uses the AM fields. Parts are
        // joined with single spaces and empty parts are skipped. For example, first "A", last "B"
        // and an empty patronymic give "A B". An empty first name with last "B" gives " B", which
        // is not empty, so the fallback below is skipped.
        switch (userSettings.getLanguage()) {
            case "ru":
                name = transferModel.getFirstNameRU();
                String lastNameRU = transferModel.getLastNameRU();
                String patrNameRU = transferModel.getPatrNameRU();
                name = Helper.isEmpty(name) ? "" : name;
                name += !Helper.isEmpty(lastNameRU) ? " " + lastNameRU : "";
                name += !Helper.isEmpty(patrNameRU) ? " " + patrNameRU : "";
                break;
            case "en":
                name = transferModel.getFirstNameEN();
                String lastNameEN = transferModel.getLastNameEN();
                String patrNameEN = transferModel.getPatrNameEN();
                name = Helper.isEmpty(name) ? "" : name;
                name += !Helper.isEmpty(lastNameEN) ? " " + lastNameEN : "";
                name += !Helper.isEmpty(patrNameEN) ? " " + patrNameEN : "";
                break;
            default:
                name = transferModel.getFirstNameAM();
                String lastNameAM = transferModel.getLastNameAM();
                String patrNameAM = transferModel.getPatrNameAM();
                name = Helper.isEmpty(name) ? "" : name;
                name += !Helper.isEmpty(lastNameAM) ? " " + lastNameAM : "";
                name += !Helper.isEmpty(patrNameAM) ? " " + patrNameAM : "";
                break;
        }
        // Only a fully empty result falls back to the bookmark's ReceiverName, with the same
        // "null" check as above.
        if (Helper.isEmpty(name)) {
            name = (String) memo.getParameters().get("ReceiverName");
            name = name.contains("null") ? "" : name;
        }
        return name;
    }
}
