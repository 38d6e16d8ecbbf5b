/*
 * Shows one saved payment group as a list of rows, lets the user check, uncheck or edit each item,
 * and pays the checked items in a single request. The group and its Memo items live in the
 * GroupManager singleton, looked up by the groupId field, and row i in groupDetailContainer always
 * stands for memo i. setupView seeds each memo's payment amount, then initView builds the rows and
 * totals. Tapping a row stores its index and opens that item's own payment screen; the result
 * comes back through onActivityResult, which writes into the memo and calls updateView.
 * makePaymentWithPinAndOtp turns the checked rows into requests, and handleResponse dispatches
 * server replies by request code.
 */
package am.imwallet.android.activity.groups;

import am.idram.library.group.data.response_model.Group;

import am.idram.library.bookmark_manager.Memo;
import am.imwallet.android.R;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.activity.bookmarks.BookmarkOpenHelper;
import am.imwallet.android.activity.payment.PaymentBaseActivity;
import am.imwallet.android.api.BanksManager;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.data.GroupPaymentItemRequest;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupPreviewerActivity extends PaymentBaseActivity<GroupsApiManager> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public static final String EXTRA_GROUP_ID = "group_id";
    public static final String EXTRA_CHANGED_VALUE = "changed_value_extra";
    public static final String EXTRA_CHANGED_VALUE_SERVICE = "service_changed_value_extra";
    public static final String EXTRA_GROUP_TYPE = "group_type_extra";
    public static final String EXTRA_GROUP_NAME = "group_name";
    public static final String SERVICE_TYPE_UTILITY = "utility";
    public static final String SERVICE_TYPE_INET = "inet";
    public static final String SERVICE_TYPE_MOBILE = "mobile";
    public static final String SERVICE_TYPE_PARKING = "parking";
    public static final String SERVICE_TYPE_ULC = "ulc";
    public static final String SERVICE_TYPE_LOAN = "loan";
    public static final String SERVICE_TYPE_TRANSFER = "transfer";
    public static final String SERVICE_TYPE_WITHDRAW = "withdraw";
    public static final String SERVICE_TYPE_ETC = "etc";
    public static final String SERVICE_TYPE_INTERNAL_TRANSFER = "internaltransfer";

    /**
     * Key into GroupManager, set once in setupView; every lookup below depends on it being set
     * first.
     */
    private String groupId;

    private LinearLayout groupDetailContainer;
    private TextView headerView;
    private TextView emptyView;
    private LinearLayout listContainerView;
    /**
     * Row index of the item last tapped in onClick, or -1; onActivityResult writes results into
     * the memo at this index.
     */
    private int index = -1;
    private TextView txtServiceTitle;

    /**
     * Memo last tapped in onClick; handleResponse passes it to getRequestCode, so it must still be
     * the tapped item when the bookmark reply arrives.
     */
    private Memo memo;
    /**
     * Sums only the checked rows. Example: payment 5000 with service 200 and no sub-debt gives
     * 5200; a matched or sub-debt row adds only its payment, because that payment already holds
     * the sub-debt.
     */
    private double calculateTotalPayment() {
        double result = 0;
        int count = 0;
        try{
            while(count < groupDetailContainer.getChildCount()){
                View childAt = groupDetailContainer.getChildAt(count);
                if(childAt instanceof GroupDetailItemView) {
                    GroupDetailItemView item = (GroupDetailItemView) childAt;
                    if(item.isChecked()){
                        result += item.getPayment();

                        // Memo is found through the row's stored index, not its child position; an
                        // index past the memo list is caught below and makes the whole total 0.
                        Memo memo = GroupManager.getInstance().getGroupById(groupId).getItems().get(item.getIndex());
                        // For items matched by isGasPayment, and for items whose payment already
                        // includes a positive sub-debt, the service fee is not added on top of the
                        // payment.
                        if(!isGasPayment(memo) && memo.getSubDebtAmount() <= 0){
                            result += item.getService();
                        }
                    }
                }
                count ++;
            }
        }catch (IndexOutOfBoundsException e){
            return 0;
        }


        return result;
    }

    /**
     * True once any checked row has a positive payment or service. It stops at the first row with
     * no matching memo, and throws if the container holds any other view type.
     */
    private boolean hasPayment() {
        int count = 0;
        for(int i = 0; i < groupDetailContainer.getChildCount(); i++) {
            View childAt = groupDetailContainer.getChildAt(i);
            if(childAt instanceof GroupDetailItemView) {
                GroupDetailItemView item = (GroupDetailItemView) childAt;
                List<Memo> memos = GroupManager.getInstance().getGroupById(groupId).getItems();
                if (memos == null || memos.size() <= i) break;
                if(item.isChecked()){
                    if(item.getPayment() > 0 || item.getService() > 0){
                        count++;
                    }
                }
            } else {
                throw new RuntimeException("This ViewGroup must contain only instances of GroupDetailItemView");
            }
        }

        return count > 0;
    }

    /**
     * Comes from the group itself, so the due total does not change when rows are checked or
     * unchecked.
     */
    private double calculateTotalDepth() {
        return GroupManager.getInstance().getGroupById(groupId).getTotalAmount();
    }

    /**
     * Seeds each memo's editable payment amount from its debt. Example: debt 3000 with sub-debt
     * 150 gives 3150, while a matched item keeps 3000. No-op when the group is missing.
     */
    private void initPaymentAmounts() {

        if(GroupManager.getInstance().getGroupById(groupId) == null){
            return;
        }
        for (Memo memo : GroupManager.getInstance().getGroupById(groupId).getItems()) {
            if(isGasPayment(memo))
                memo.setPaymentAmount(String.valueOf(memo.getDebtAmount()));
            else
                memo.setPaymentAmount(String.valueOf(memo.getDebtAmount() + memo.getSubDebtAmount()));
        }
    }

  /**
   * Rebuilds every row from scratch. updateView only refreshes rows that already exist, so this
   * must run whenever the memo list itself changes.
   */
  private void initView() {
    Group group = GroupManager.getInstance().getGroupById(groupId);
    if(group == null){
      return;
    }

    txtServiceTitle.setText(group.getName());
    headerView.setText(group.getName());

    // Clears the old rows so that child position i keeps matching memo i after an edit.
    groupDetailContainer.removeAllViews();

    List<Memo> items = group.getItems();
    if(items.size() >0){
      emptyView.setVisibility(View.GONE);
      listContainerView.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(View.VISIBLE);
      listContainerView.setVisibility(View.GONE);
    }

    // Each service type shows a different parameter as the row's customer id; utility falls back
    // to Phone when CustomerId is absent, and an unknown type keeps the empty string.
    for (int i = 0; i < items.size(); i++) {
      Memo memo = items.get(i);
      String id = "";
      if(SERVICE_TYPE_UTILITY.equalsIgnoreCase(memo.getServiceType())){
          id = (String) memo.getParameters().get("CustomerId");
          if(id == null) id = (String) memo.getParameters().get("Phone");
      } else  if(SERVICE_TYPE_MOBILE.equalsIgnoreCase(memo.getServiceType())){
          id = (String) memo.getParameters().get("CustomerId");
      }else  if(SERVICE_TYPE_INET.equalsIgnoreCase(memo.getServiceType())){
          id = (String) memo.getParameters().get("CustomerId");

      }else  if(SERVICE_TYPE_PARKING.equalsIgnoreCase(memo.getServiceType())){
          id = (String) memo.getParameters().get("CustomerId");

      }else  if(SERVICE_TYPE_ULC.equalsIgnoreCase(memo.getServiceType())){
          id =  (String) memo.getParameters().get("AgreementCode");

      }else if(SERVICE_TYPE_LOAN.equalsIgnoreCase(memo.getServiceType())){
          id = (String) memo.getParameters().get("AgreementId");

      }else if(SERVICE_TYPE_TRANSFER.equalsIgnoreCase(memo.getServiceType())){
          id =  (String) memo.getParameters().get("AccountId");

      }else if(SERVICE_TYPE_WITHDRAW.equalsIgnoreCase(memo.getServiceType())){
          id = (String) memo.getParameters().get("BankAccount");

      }else if(SERVICE_TYPE_ETC.equalsIgnoreCase(memo.getServiceType())){
          id = (String) memo.getParameters().get("CustomerId");

      }else if(SERVICE_TYPE_INTERNAL_TRANSFER.equalsIgnoreCase(memo.getServiceType())){
          id = (String) memo.getParameters().get("AccountId");
      }

      GroupDetailItemView itemView = new GroupDetailItemView(this);
      itemView.setIndex(i);
      itemView.setName(Helper.getMemoServiceName(this, memo));
      itemView.setId(id);
      itemView.setImgType(memo.getServiceId());
      itemView.setDate(memo.getDebtDate());
      // The payment shown is first the debt, but both branches below overwrite it with the memo's
      // payment amount.
      itemView.setDepth(memo.getDebtAmount());
      itemView.setPayment(memo.getDebtAmount());
      itemView.setChecked(true);
      // Service is set only for matched or sub-debt rows; this is the same test
      // calculateTotalPayment uses to skip adding service.
      if(isGasPayment(memo) || memo.getSubDebtAmount() > 0 ){
        itemView.setService(memo.getSubDebtAmount());
        itemView.setPayment(memo.getPaymentAmount());
      }else{
        itemView.setPayment(memo.getPaymentAmount());
      }

      // These four types hide the parent view of the debt label, since the row shows no debt for
      // them.
      if(SERVICE_TYPE_TRANSFER.equalsIgnoreCase(memo.getServiceType()) || SERVICE_TYPE_WITHDRAW.equalsIgnoreCase(memo.getServiceType()) || SERVICE_TYPE_LOAN.equalsIgnoreCase(memo.getServiceType()) || SERVICE_TYPE_PARKING.equalsIgnoreCase(memo.getServiceType())){

        View v = (View) itemView.findViewById(R.id.txt_debt).getParent();
        v.setVisibility(View.GONE);
      }

      itemView.setOnCheckedChangeListener(this);

      final View detailsParent = itemView.findViewById(R.id.details_parent_lay);
      // The memo id is stored as the tag so that onClick can find the memo again by id.
      detailsParent.setTag(memo.getMemoId());
      detailsParent.setOnClickListener(this);


      // Added in memo order, which keeps child position equal to memo index, as hasPayment and
      // makePaymentWithPinAndOtp require.
      groupDetailContainer.addView(itemView,new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

    }


    // Totals are computed only after every row is added, because calculateTotalPayment reads the
    // rows.
    double totalDepth = calculateTotalDepth();
    String formattedDepth = Formatter.formatMoney(totalDepth);

    getPaymentView().setTotalDue(Helper.getFormattedValue(formattedDepth));

    double totalPayment = calculateTotalPayment();
    String formattedPayment = Formatter.formatMoney(totalPayment);

    getPaymentView().setTotalAmount(Helper.getFormattedValue(formattedPayment), getString(R.string.amd_key));

    getPaymentView().addDebtAmountChangeListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override
      public void afterTextChanged(Editable s) {}
    });
    getPaymentView().setDebtAmount(formattedPayment);
  }

    /**
     * Matches by service id alone; callers treat a match as an item whose payment and service are
     * kept apart, so its service is never added into the total.
     */
    public boolean isGasPayment(Memo memo){
        return memo.getServiceId() == 4;
    }

  /**
   * Request code 15 makes onActivityResult rebuild the rows on return, whatever the result code.
   */
  private void openGroupEditorActivity() {
      Intent intent = new Intent(GroupPreviewerActivity.this, GroupEditorActivity.class);
      intent.putExtra(EXTRA_GROUP_ID, groupId);
      startActivityForResult(intent, 15);
  }

  /**
   * Chooses the request code whose result branch in onActivityResult fits the type: 12 and 13
   * write one amount, 10 writes payment plus service, and 14 has no branch. Matching here is
   * case-sensitive, unlike initView; null gives -1.
   */
  private int getRequestCode(Memo memo) {
    if(memo == null){
      return -1;
    } else if(memo.getServiceType().equals(SERVICE_TYPE_ULC) || memo.getServiceType().equals(SERVICE_TYPE_LOAN)) {
      return 12;
    } else if(memo.getServiceType().equals(SERVICE_TYPE_INTERNAL_TRANSFER)) {
      return 13;
    } else if(memo.getServiceType().equals("withdrawbankcash")) {
      return 13;
    } else  if(memo.getServiceType().equals(SERVICE_TYPE_PARKING)) {
      return 14;
    }else {
      return 10;
    }
  }

  @Override
  public int getPaymentViewContainerId() {
    return R.id.scroll_main_lay;
  }

  /**
   * Returns the position plus one as a string, for positions 0 to 11; any other position throws.
   */
  private String getTypeAndQuantity(int position) {
    switch (position) {
      case 0:
        return "1";
      case 1:
        return "2";
      case 2:
        return "3";
      case 3:
        return "4";
      case 4:
        return "5";
      case 5:
        return "6";
      case 6:
        return "7";
      case 7:
        return "8";
      case 8:
        return "9";
      case 9:
        return "10";
      case 10:
        return "11";
      case 11:
        return "12";
      default:
        throw new RuntimeException("Unknown option selected for payment");
    }
  }

    /**
   * Сумма/комиссия и доп информация по отдельных группах
   */

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        // Row i is paired with memo i, so the rows must still be in memo order.
        ArrayList<GroupPaymentItemRequest> payments = new ArrayList<>();
        for(int i = 0; i < groupDetailContainer.getChildCount(); i++) {
            View childAt = groupDetailContainer.getChildAt(i);
            if(childAt instanceof GroupDetailItemView) {
                GroupDetailItemView item = (GroupDetailItemView) childAt;
                Memo memo = GroupManager.getInstance().getGroupById(groupId).getItems().get(i);
                if(item.isChecked()){
                    if(item.getPayment() > 0 || item.getService() > 0){

                        if(memo.getServiceType().equals("parking")){
                            // parking is paid by tariff

                            GroupPaymentItemRequest paymentData = new GroupPaymentItemRequest();
                            paymentData.setMemoId(memo.getMemoId());
                            // The tariff id comes from the memo's quantity, and no amount is set
                            // for this type.
                            paymentData.setTariffId(memo.getQuantity());
                            payments.add(paymentData);

                        }else{
                            double service = item.getService();
                            double payment = item.getPayment();

                            GroupPaymentItemRequest paymentData = new GroupPaymentItemRequest();
                            paymentData.setMemoId(memo.getMemoId());
                            // The row's payment includes service, so it is split back apart.
                            // Example: payment 5200 with service 200 sends an amount of 5000 and a
                            // service amount of 200.
                            paymentData.setAmount(payment - service);
                            paymentData.setServiceAmount(service);
                            payments.add(paymentData);
                        }
                    }
                }
            } else {
                throw new RuntimeException("This ViewGroup must contain only instances of GroupDetailItemView");
            }
        }
        // With nothing to pay, no progress dialog is shown and no request is sent.
        if (payments.size() == 0) {
            return;
        }
        showProgressDialog();
        apiManager.payGroupItems(Helper.getAuthToken(this), pin, payments, getPaymentMethod(), otp, getRocketLinePaymentRequestData());
    }

    @Override
    protected GroupsApiManager createApiManager() {
        return new GroupsApiManager(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Rebuilds the rows with the current memo amounts, then reseeds the amounts from debts;
        // Android calls onResume after this method, and its updateView pushes the reseeded values
        // into the rows.
        if(requestCode == 15){
            initView();
            initPaymentAmounts();
        }

        if (resultCode == RESULT_OK) {
            double extra = 0.0;
            double extraservice = 0.0;

            // Both extras default to 0 when absent.
            extra = data.getDoubleExtra(EXTRA_CHANGED_VALUE, 0);
            extraservice = data.getDoubleExtra(EXTRA_CHANGED_VALUE_SERVICE,0);
            // Code 10 stores payment plus service and records the service as sub-debt. Example:
            // 5000 and 200 give a payment of 5200 and a sub-debt of 200, so updateView then shows
            // 200 as service and the total does not add it twice.
            if(requestCode == 10) {
                if (index >= 0) {
                    GroupManager.getInstance().getGroupById(groupId).getItems().get(index).setPaymentAmount(String.valueOf(extra + extraservice));
                    GroupManager.getInstance().getGroupById(groupId).getItems().get(index).setSubDebtAmount(String.valueOf(extraservice));
                }
            }else if(requestCode == 11) {
                if (index >= 0) {
                    GroupManager.getInstance().getGroupById(groupId).getItems().get(index).setSubDebtAmount(String.valueOf(extra));

                }

            } else if(requestCode == 12) {
                if (index >= 0) {
                    GroupManager.getInstance().getGroupById(groupId).getItems().get(index).setPaymentAmount(String.valueOf(extra));
                }
            } else if(requestCode == 13) {
                if (index >= 0) {
                    GroupManager.getInstance().getGroupById(groupId).getItems().get(index).setPaymentAmount(String.valueOf(extra));
                }
            }

            updateView();
            // Cleared only on RESULT_OK, so a later successful result without a new tap cannot
            // write into this row again.
            index = -1;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Recomputes every total from the rows' checked state, then enables the pay button only if
        // a checked row has a positive amount.
        double totalDepth = calculateTotalDepth();
        String formattedDepth = Formatter.formatMoney(totalDepth);

        getPaymentView().setTotalDue(Helper.getFormattedValue(formattedDepth));

        double totalPayment = calculateTotalPayment();
        String formattedPayment = Formatter.formatMoney(totalPayment);

        getPaymentView().setTotalAmount(Helper.getFormattedValue(formattedPayment), getString(R.string.amd_key));
        getPaymentView().setDebtAmount(formattedPayment);
        getPaymentView().enableDisableActionButton(hasPayment());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.details_parent_lay:
                String memoId = v.getTag().toString();
                // The clicked view is the details layout inside a row, so its parent holds the row
                // index.
                index = ((GroupDetailItemView)v.getParent()).getIndex();

                Group group = GroupManager.getInstance().getGroupById(groupId);

                memo = null;

                // Memo ids are compared as strings, without regard to case, against the tag that
                // initView set.
                for(Memo m: group.getItems()){
                    if(String.valueOf(m.getMemoId()).equalsIgnoreCase(memoId)) {
                        memo = m;
                        break;
                    }
                }

                if(memo != null){
                    boolean sendPayment = false;

                    // Withdraw items open through a new BanksManager; all other items go through
                    // this activity's manager and get the group id through a static field on
                    // BookmarkOpenHelper.
                    if(SERVICE_TYPE_WITHDRAW.equalsIgnoreCase(memo.getServiceType())){
                        // Bank
                        BanksManager apiManager = new BanksManager(this,this);
                        sendPayment = BookmarkOpenHelper.openBookmark(memo, apiManager,this);
                    }else{
                        BookmarkOpenHelper.groupId = groupId;
                        sendPayment = BookmarkOpenHelper.openBookmark(memo, apiManager, this, this);
                    }
                    // The progress dialog is shown only when opening the item started a request,
                    // and handleResponse dismisses it.
                    if (sendPayment) {
                        showProgressDialog();
                    }
                }

                break;
            case R.id.activity_group_preview__button_edit:
                openGroupEditorActivity();
                break;
        }
    }

    @Override
    public void onPaymentActionClick() {
        super.onPaymentActionClick();
        // An empty group offers to open the editor instead of starting payment.
        if (GroupManager.getInstance().getGroupById(groupId).getItems().size() == 0) {
            showYesNoDialog("", getString(R.string.no_groups_key), (dialog, which) -> openGroupEditorActivity());
        } else {
            startPayment();
        }
    }

    @Override
    protected void onPinConfirmed(String pin) {
        // An empty PIN sends nothing; a PIN-only confirmation passes an empty OTP.
        if(!Helper.isEmpty(pin)) makePaymentWithPinAndOtp(pin,"");
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateView();
    }

    /**
     * Refreshes the amounts on existing rows, up to the smaller of the row count and the memo
     * count; it neither adds nor removes rows.
     */
    private void updateView() {
        Group group = GroupManager.getInstance().getGroupById(groupId);
        if(group == null) return;

        List<Memo> memos = group.getItems();

        if(memos != null && memos.size() > 0) {
            emptyView.setVisibility(View.GONE);
            listContainerView.setVisibility(View.VISIBLE);


            for (int i = 0; i < groupDetailContainer.getChildCount() && memos.size() > i; i++) {

                Memo memo = memos.get(i);
                GroupDetailItemView groupDetailItemView = (GroupDetailItemView) groupDetailContainer.getChildAt(i);
                groupDetailItemView.setDepth(memo.getDebtAmount());
                groupDetailItemView.setPayment(memo.getDebtAmount());
                if(isGasPayment(memo) || memo.getSubDebtAmount() > 0 ){
                    groupDetailItemView.setService(memo.getSubDebtAmount());
                    groupDetailItemView.setPayment(memo.getPaymentAmount());
                }else{
                    // Resets the service to 0 so that a value left from an earlier state is not
                    // counted.
                    groupDetailItemView.setService(0);
                    groupDetailItemView.setPayment(memo.getPaymentAmount());
                }
            }

            getPaymentView().setTotalDue(Helper.getFormattedValue(Formatter.formatMoney(calculateTotalDepth())));
            String formattedPayment = Formatter.formatMoney(calculateTotalPayment());

            getPaymentView().setTotalAmount(Helper.getFormattedValue(formattedPayment), getString(R.string.amd_key));
            getPaymentView().setDebtAmount(formattedPayment);
            getPaymentView().enableDisableActionButton(hasPayment());
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listContainerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void paymentSuccess() {
        // A payment through this path opens LoanInfoActivity when the alert is dismissed and does
        // not finish this screen; the other path finishes on dismiss.
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key), getString(R.string.rocket_line_payment_successfully_done_group_message_key),
                    (dialog, which) -> startActivity(new Intent(GroupPreviewerActivity.this, LoanInfoActivity.class)
                            .putExtra("close_to_dashboard_extra", true)));
        } else {
            showAlert(getString(R.string.info_key), getString(R.string.payment_successfully_done_group_message_key), (dialog, which) -> {
            finish();
            });
        }
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject json) throws JSONException {
        switch (requestCode) {
          // Parses the group details into GroupManager; the rows are not rebuilt here.
          case 10002:
              GroupManager.getInstance().groupDetailsFromJSON(groupId, json);
              try{dismissProgressDialog();} catch (Exception e) {e.printStackTrace();}
              break;

            case 10009:
                try{dismissProgressDialog();} catch (Exception e) {e.printStackTrace();}

                // The first item with a nonzero OpCode shows its description and stops, so one
                // failure hides success for the whole batch; an empty array counts as success.
                JSONArray results = json.getJSONArray("Result");
                for (int i = 0; i < results.length(); i++) {
                    JSONObject resultJSON =  results.getJSONObject(i);

                    int opCode = resultJSON.getInt("OpCode");
                    //Returned parameter 0 mean successful
                    if(opCode != 0 ) {
                        String opDesc = resultJSON.getString("OpDesc");
                        showErrorAlert(opDesc);
                        return;
                    }
                }
                paymentSuccess();
                break;
            case 1100000001:
                try{dismissProgressDialog();} catch (Exception e) {e.printStackTrace();}
                // Hands bank data to BookmarkOpenHelper for the withdraw path started in onClick.
                BookmarkOpenHelper.processBank(json, this);
                break;
            case 10020:
                try{dismissProgressDialog();} catch (Exception e) {e.printStackTrace();}
                // The request code comes from the memo chosen in onClick, and onActivityResult
                // later uses it to decide how to store the returned amounts.
                BookmarkOpenHelper.processOpenBookmark(json, this, BookmarkOpenHelper.serviceType, getRequestCode(memo));
                break;
            case 11:
                try{dismissProgressDialog();} catch (Exception e) {e.printStackTrace();}
                BookmarkOpenHelper.processOpenBookmark(json, this, BookmarkOpenHelper.serviceType, getRequestCode(memo));
                break;
        }
    }

    @Override
    public boolean validatePaymentDetails() {
        // Payment may go ahead only when hasPayment finds a checked row with a positive amount.
        return hasPayment();
    }

    @Override
    protected boolean setupView() {

        setContentView(R.layout.activity_group_preview);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        updateBalanceAndRocketLine();
        getPaymentView().showHideDebtAmountLay(false);
        // The group name from the intent is shown at once, and initView later replaces it with the
        // stored group's name if the group exists.
        String groupName = getIntent().getStringExtra(GroupPreviewerActivity.EXTRA_GROUP_NAME);
        txtServiceTitle = findViewById(R.id.service_title);
        txtServiceTitle.setText(groupName);

        final String groupId = getIntent().getStringExtra(GroupPreviewerActivity.EXTRA_GROUP_ID);

        // Must be set before initPaymentAmounts and initView, which both look the group up by this
        // field.
        this.groupId = groupId;
        ImageView img_type = (ImageView) findViewById(R.id.img_type);
        int imgType = getIntent().getIntExtra(EXTRA_GROUP_TYPE, -1);

        // Only types 0 and 3 set an icon; any other value leaves the layout's default.
        switch(imgType){
            case 0:
                img_type.setImageResource(R.drawable.utility_payments_orange);
                break;
            case 3:
                img_type.setImageResource(R.drawable.transfer_orange);
                break;
        }

        groupDetailContainer =  (LinearLayout)findViewById(R.id.activity_group_preview__group_detail_container);

        findViewById(R.id.activity_group_preview__button_edit).setOnClickListener(this);

        headerView = (TextView)findViewById(R.id.activity_group_preview__header);
        headerView.setText(groupName);

        emptyView = (TextView)findViewById(R.id.activity_group_preview__empty_view);
        listContainerView = (LinearLayout)findViewById(R.id.activity_group_preview__list_container);

        final Group group = GroupManager.getInstance().getGroupById(groupId);

        // When the group is missing, initPaymentAmounts returns at once, so only a group with
        // items gets its amounts seeded.
        if(group == null || group.getItems().size() != 0){
            initPaymentAmounts();
        }

        // With no stored group, initView returns early, leaving the empty list and the name from
        // the intent.
        initView();


      return false;
    }
}
