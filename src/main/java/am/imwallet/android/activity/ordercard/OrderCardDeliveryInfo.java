/*
 * Collects how an ordered bank card will reach the user: home delivery to a chosen street and
 * building on a chosen date, or pickup at a chosen bank branch. onCreate requests the branch list
 * and the available delivery dates. Replies come through handleResponse, which passes each
 * "Result" array to onResponse, and onResponse fills the street and branch lists and the date
 * fields. Picking a street or branch opens a slide-up chooser, and picking a date opens a
 * calendar; both are added to frame_choose_container on the back stack. On Next, isConfirmed
 * checks the fields of the active option, and setOrderCardInformation writes one combined string
 * into the OrderCardData singleton before OrderCardBankInformation starts.
 */
package am.imwallet.android.activity.ordercard;

import am.idram.library.banking_new.data.orerNewCard.OrderCardDeliveryDateModel;
import am.idram.library.banking_new.data.orerNewCard.OrderCardDeliveryOption;
import am.idram.library.banking_new.data.orerNewCard.OrderCardType;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.api.BankClientApiManger;
import am.imwallet.android.data.StreetModel;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.data.orderCard.BankBranchModel;
import am.imwallet.android.data.orderCard.OrderCardData;
import am.imwallet.android.data.orderCard.Translation;
import am.imwallet.android.fragments.SlideUpBaseFragment;
import am.imwallet.android.fragments.SlideUpChooserFragment;
import am.imwallet.android.transactionhistory.CustomCalendarFragment;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.wisnu.datetimerangepickerandroid.CalendarPickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests go out through apiManager, which createApiManager builds, and their replies come back
 * through handleResponse.
 */
public class OrderCardDeliveryInfo extends ApiClient<BankClientApiManger> {

    /**
     * Intent extra key; when it is true, the back action returns normally instead of starting the
     * card info screen again.
     */
    public static String EXTRA_FROM_CARD_INFO = "fromCardInfo";
    /**
     * Intent extra key; when it is absent, it counts as true and user data is requested before the
     * main layout is shown.
     */
    public static String REQUEST_USER_DATA = "requestUserData";

    /**
     * Shown as the delivery hours and appended after "#" to every picked delivery date, so
     * deliveryDate reads "dd/MM/yyyy# 09:30 - 22:00"; the leading space is part of that result.
     */
    private final String deliveryTime = " 09:30 - 22:00";
    /**
     * Used both to parse the server's date strings and to format picked dates, so every date in
     * the delivery models must be in dd/MM/yyyy form or parsing fails.
     */
    private final static SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Date part of the stored delivery string. It is set from the first delivery date on load and
     * from either calendar pick, and in branch mode setOrderCardInformation rebuilds it.
     */
    private String deliveryDate;
    /**
     * Filled in the same order as the chooser values, so a chooser position indexes straight into
     * this list.
     */
    private List<StreetModel> streetModelList;
    private List<BankBranchModel> bankBranchModelList;
    /**
     * Dates model whose option is "278"; it feeds the home delivery date field and its calendar.
     */
    private OrderCardDeliveryDateModel deliveryDateInfo;
    /**
     * Dates model whose option is "277"; it feeds the pickup date calendar and the pickup info
     * text.
     */
    private OrderCardDeliveryDateModel branchDeliveryInfo;
    private CustomCalendarFragment customCalendarFragment;
    private SlideUpChooserFragment slideUpChooserFragment;

    private EditText txtBankBranches;
    private EditText txtStreet;
    private TextView txtCity;
    private EditText txtBuilding;
    private EditText txtDeliveryDateAndTime;
    private EditText txtCardPickupDate;
    private TextView txtBranchAddress;
    private TextView txtCardPickupDeliveryInfo;
    private LinearLayout layMain;

    /**
     * 0 means home delivery and 1 means branch pickup, matching the arguments of setSelectedItem.
     */
    private int posDeliveryType = 0;
    /**
     * -1 means no street has been chosen yet, and isConfirmed fails until a chooser pick sets it.
     */
    private int posStreet = -1;
    /**
     * -1 until the user chooses a branch, or 0 once the first branch list arrives while no chooser
     * has been opened.
     */
    private int posBranch = -1;
    private boolean isFromCardInfoPage = false;
    /**
     * Set by taps on the branch field or on either date field and never cleared here. onResponse
     * uses it to choose between preselecting the first branch and opening the chooser.
     */
    private boolean isOpenChooser = false;

    private OrderCardType orderCardType;

    /**
     * Compared against each Translation's lang; onCreate maps "hy" to "am" before any comparison.
     */
    private String language;

    /**
     * Opens a single-selection calendar bounded by the model's first and last dates, with
     * selectedDate preselected. Nothing opens if the model or its items are null, if selectedDate
     * does not parse (it is parsed first, so both bounds stay null), if the first or last item has
     * no date, or if there is only one item, because endDateTime is read only when size > 1.
     */
    private void openCalendarFragment(OrderCardDeliveryDateModel deliveryDateInfo, String selectedDate, CustomCalendarFragment.OnActionListener onActionListener) {
        SimpleDateFormat dateFormat = dateFormatter;


        if (deliveryDateInfo != null && deliveryDateInfo.getItems() != null) {
            Date date = null;
            Date startDateTime = null;
            Date endDateTime = null;
            try {
                date = dateFormat.parse(selectedDate);
                if (deliveryDateInfo.getItems().get(0).getDate() != null){
                    startDateTime = dateFormat.parse(deliveryDateInfo.getItems().get(0).getDate());
                }
                if (deliveryDateInfo.getItems().size() > 1 && deliveryDateInfo.getItems().get(deliveryDateInfo.getItems().size() - 1).getDate() != null){
                    endDateTime = dateFormat.parse(deliveryDateInfo.getItems().get(deliveryDateInfo.getItems().size() - 1).getDate());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // the calendar spans from the first to the last available date
            if (startDateTime != null && endDateTime != null){
                // Every item's date string is handed to the calendar along with the two bounds.
                ArrayList<String> datesList = new ArrayList<>();
                for (int i = 0; i < deliveryDateInfo.getItems().size(); i++) {
                    datesList.add(deliveryDateInfo.getItems().get(i).getDate());
                }
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(startDateTime);
                Calendar nextYear = Calendar.getInstance();
                nextYear.setTime(endDateTime);
                // Moves the end bound one day past the last listed date, so the range given to the
                // calendar extends through that date.
                nextYear.add(Calendar.DAY_OF_MONTH, 1);
                customCalendarFragment = CustomCalendarFragment.getInstance(startCalendar, nextYear, date, null, datesList, CalendarPickerView.SelectionMode.SINGLE, true);
                customCalendarFragment.setOnActionListener(onActionListener);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
                ft.add(R.id.frame_choose_container, customCalendarFragment);
                // Putting the calendar on the back stack lets closeCalendarFragment's
                // popBackStack, or the system back, take it away again.
                ft.addToBackStack("suff");
                ft.commit();
            }
        }
    }


    /**
     * Removes the calendar most recently opened by openCalendarFragment and pops its back stack
     * entry; customCalendarFragment must still refer to that instance.
     */
    private void closeCalendarFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down);
        transaction.remove(customCalendarFragment);
        transaction.commit();
        fragmentManager.popBackStack();
        findViewById(R.id.frame_choose_container);
    }

    /**
     * Removes the chooser most recently opened by openChooserFragment and pops its back stack
     * entry; slideUpChooserFragment must still refer to that instance.
     */
    private void closeChooserFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down);
        transaction.remove(slideUpChooserFragment);
        transaction.commit();
        fragmentManager.popBackStack();
    }

    /**
     * The reply reaches onResponse under ID_ORDER_CARD_DELIVERY_DATE.
     */
    private void getOrderCardDeliveryDates() {
        apiManager.getOrderCardDeliveryDates(Helper.getAuthToken(this));
    }

    /**
     * Looks up the views and wires their clicks. It must run before setSelectedItem and before any
     * reply arrives, because onResponse writes into these fields.
     */
    private void initView() {
        findViewById(R.id.lay_delivery_option).setOnClickListener(view -> setSelectedItem(0));
        findViewById(R.id.lay_bank_option).setOnClickListener(view -> setSelectedItem(1));
        layMain = findViewById(R.id.lay_main);
        findViewById(R.id.btn_next).setOnClickListener(view -> {
            // On failure nothing is stored and the user only sees the fill-all-fields alert.
            if (isConfirmed()) {
                setOrderCardInformation();
                Intent intent = new Intent(OrderCardDeliveryInfo.this, OrderCardBankInformation.class);
                intent.putExtra("orderCardType", orderCardType);
                startActivity(intent);
            } else {
                showInfoAlert(getString(R.string.fill_all_fields_key));
            }
        });
        txtCity = findViewById(R.id.txt_city);
        txtDeliveryDateAndTime = findViewById(R.id.txt_delievery_date_and_time);
        // The calendar opens on the date currently in the field. After a pick, the field shows the
        // dd/MM/yyyy date and deliveryDate gets the "#" plus hours suffix.
        txtDeliveryDateAndTime.setOnClickListener(view -> {
            Helper.hideKeyboard(OrderCardDeliveryInfo.this);
            txtBuilding.clearFocus();
            isOpenChooser = true;
            openCalendarFragment(deliveryDateInfo, txtDeliveryDateAndTime.getText().toString(), (selectedDate, date) -> {
                String formatDate = dateFormatter.format(selectedDate);
                deliveryDate = formatDate.concat("#").concat(deliveryTime);
                txtDeliveryDateAndTime.setText(formatDate);
                closeCalendarFragment();
            });
        });
        txtStreet = findViewById(R.id.txt_street);
        // Each tap fetches the streets again; the chooser opens only when the reply reaches
        // onResponse.
        txtStreet.setOnClickListener(view -> {
            showProgressDialog();
            apiManager.getStreetInfo(Helper.getAuthToken(OrderCardDeliveryInfo.this), "1", "1");
        });
        txtBuilding = findViewById(R.id.txt_building);
        txtBankBranches = findViewById(R.id.txt_bank_branches);
        // Setting isOpenChooser before the request makes the reply open the chooser instead of
        // preselecting the first branch.
        txtBankBranches.setOnClickListener(view -> {
            showProgressDialog();
            isOpenChooser = true;
            apiManager.getBankBranchList(Helper.getAuthToken(OrderCardDeliveryInfo.this));
        });
        txtBranchAddress = findViewById(R.id.txt_branch_address);
        TextView txtHoursDeliver = findViewById(R.id.txt_hours_deliver);
        txtHoursDeliver.setText(deliveryTime);
        txtCardPickupDeliveryInfo = findViewById(R.id.txt_card_pickup_info);
        txtCardPickupDate = findViewById(R.id.txt_pickup_ip_date_and_time);
        // The pickup calendar also writes deliveryDate, but in branch mode setOrderCardInformation
        // overwrites it from this field's text or from the single branch date.
        txtCardPickupDate.setOnClickListener(view -> {
            Helper.hideKeyboard(OrderCardDeliveryInfo.this);
            isOpenChooser = true;
            openCalendarFragment(branchDeliveryInfo, txtCardPickupDate.getText().toString(), (selectedDate, date) -> {
                String formatDate = dateFormatter.format(selectedDate);
                deliveryDate = formatDate.concat("#").concat(deliveryTime);
                txtCardPickupDate.setText(formatDate);
                closeCalendarFragment();
            });
        });
    }

    /**
     * For delivery, a street must be picked, the building must not be blank after trimming, and
     * the date field must not be empty. For branch pickup, only posBranch is checked, and the
     * first branch list load can set it automatically.
     */
    private boolean isConfirmed() {
        if (posDeliveryType == 0)
            return posStreet != -1 && !TextUtils.isEmpty(txtBuilding.getText().toString().trim()) && !TextUtils.isEmpty(txtDeliveryDateAndTime.getText());
        else
            return posBranch != -1;
    }

    /**
     * Handles the street list, the branch list and the delivery dates; any other code is ignored.
     * chooseValues is built in the same order as the model list it belongs to.
     */
    private void onResponse(int code, JSONArray result) {
        ArrayList<String> chooseValues = new ArrayList<>();
        switch (code) {
            case BankClientApiManger.ID_CLIENT_STREET:
                Gson gson = new Gson();
                // Cleared before refilling so positions from an earlier fetch do not carry over.
                streetModelList.clear();
                for (int i = 0; i < result.length(); i++) {
                    try {
                        StreetModel streetModel = gson.fromJson(result.getJSONObject(i).toString(), StreetModel.class);
                        streetModelList.add(streetModel);
                        chooseValues.add(streetModel.getStreetName());
                    } catch (JSONException e) {
                        // An item that fails to read is skipped in both lists, so the lists stay
                        // aligned.
                        e.printStackTrace();
                    }
                }
                openChooserFragment(chooseValues, position -> {
                    StreetModel model = streetModelList.get(position);
                    txtStreet.setText(model.getStreetName());
                    posStreet = position;
                    closeChooserFragment();
                }, getResources().getString(R.string.street_key));
                dismissProgressDialog();
                break;
            case BankClientApiManger.ID_BANK_BRANCH_LIST:
                gson = new Gson();
                bankBranchModelList.clear();
                for (int i = 0; i < result.length(); i++) {
                    try {
                        BankBranchModel bankBranchModel = gson.fromJson(result.getJSONObject(i).toString(), BankBranchModel.class);
                        bankBranchModelList.add(bankBranchModel);
                        List<Translation> translations = bankBranchModel.getName().getTranslation();
                        // If no translation matches the language, an empty entry is added, so
                        // chooser position i still maps to bankBranchModelList entry i.
                        int valuesBefore = chooseValues.size();
                        for (int j = 0; j < translations.size(); j++) {
                            if (language.equals(translations.get(j).getLang())) {
                                chooseValues.add(translations.get(j).getValue());
                                break;
                            }
                        }
                        if (chooseValues.size() == valuesBefore)
                            chooseValues.add("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // When the list arrives while no chooser has been opened, as with the request from
                // onCreate, the first branch is preselected and its name and address are shown.
                if (!isOpenChooser) {
                    posBranch = 0;
                    List<Translation> translations = bankBranchModelList.get(0).getName().getTranslation();
                    for (int j = 0; j < translations.size(); j++) {
                        if (language.equals(translations.get(j).getLang())) {
                            // The name is rendered as HTML in the field, while the chooser list
                            // receives the raw string.
                            txtBankBranches.setText(Html.fromHtml(translations.get(j).getValue()));
                            break;
                        }
                    }
                    List<Translation> translationLists = bankBranchModelList.get(0).getAddress().getTranslation();
                    for (int j = 0; j < translationLists.size(); j++) {
                        if (language.equals(translationLists.get(j).getLang())) {
                            txtBranchAddress.setText(translationLists.get(j).getValue());
                            break;
                        }
                    }
                } else {
                    openChooserFragment(chooseValues, position -> {
                        BankBranchModel model = bankBranchModelList.get(position);
                        List<Translation> translations = model.getName().getTranslation();
                        List<Translation> addressTranslation = model.getAddress().getTranslation();
                        for (int j = 0; j < translations.size(); j++) {
                            if (language.equals(translations.get(j).getLang())) {
                                txtBankBranches.setText(Html.fromHtml(translations.get(j).getValue()));
                                break;
                            }
                        }
                        for (int j = 0; j < addressTranslation.size(); j++) {
                            if (language.equals(addressTranslation.get(j).getLang())) {
                                txtBranchAddress.setText(addressTranslation.get(j).getValue());
                                break;
                            }
                        }
                        posBranch = position;
                        closeChooserFragment();
                    }, getResources().getString(R.string.select_bank_branch_key));
                }
                dismissProgressDialog();
                break;
            case BankClientApiManger.ID_ORDER_CARD_DELIVERY_DATE:
                gson = new Gson();
                for (int i = 0; i < result.length(); i++) {
                    try {
                        OrderCardDeliveryDateModel dateModel = gson.fromJson(result.getJSONObject(i).toString(), OrderCardDeliveryDateModel.class);
                        // Options other than these two are read and then dropped.
                        if ("278".equals(dateModel.getOption()))
                            deliveryDateInfo = dateModel;
                        else if ("277".equals(dateModel.getOption())) {
                            branchDeliveryInfo = dateModel;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Prefills the first delivery date; if the first item holds "dd/MM/yyyy",
                // deliveryDate becomes that text, then "#", then deliveryTime.
                if (deliveryDateInfo != null && deliveryDateInfo.getItems() != null) {
                    txtDeliveryDateAndTime.setText(deliveryDateInfo.getItems().get(0).getDate());

                    deliveryDate = deliveryDateInfo.getItems().get(0).getDate().concat("#").concat(deliveryTime);
                }
                // With more than one pickup date, the user picks from a calendar and the first
                // date is preselected. With one date or none, the pickup date row is hidden and
                // the minimum-days text is shown instead.
                if (branchDeliveryInfo.getItems() != null && branchDeliveryInfo.getItems().size() > 1) {
                    txtCardPickupDeliveryInfo.setVisibility(View.GONE);
                    txtCardPickupDate.setVisibility(View.VISIBLE);
                    findViewById(R.id.lay_pickup_date).setVisibility(View.VISIBLE);
                    txtCardPickupDate.setText(branchDeliveryInfo.getItems().get(0).getDate());
                } else {
                    findViewById(R.id.lay_pickup_date).setVisibility(View.GONE);
                    setUpBranchDeliveryInfo();
                }
                dismissProgressDialog();
                break;
        }

    }

    /**
     * Positions passed to the listener are indexes into chooseValues, which callers keep aligned
     * with their model lists.
     */
    private void openChooserFragment(ArrayList<String> chooseValues, SlideUpBaseFragment.OnActionListener onActionListener, String title) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
        slideUpChooserFragment = SlideUpChooserFragment.newInstance("Order Card", title, chooseValues, true);
        slideUpChooserFragment.setOnActionListener(onActionListener);
        ft.add(R.id.frame_choose_container, slideUpChooserFragment);
        ft.addToBackStack("suff");
        ft.commit();
        // Closes the progress dialog that the tapping handler showed before its request.
        dismissProgressDialog();
    }

    /**
     * Toggles the two option cards, their panels and their title weights, and records the choice
     * in posDeliveryType, which isConfirmed and setOrderCardInformation read.
     */
    private void setSelectedItem(int itemId) {
        posDeliveryType = itemId;
        if (itemId == 0) {
            findViewById(R.id.lay_delivery_option).setBackgroundResource(R.drawable.selected_gray_round_bg);
            findViewById(R.id.lay_bank_option).setBackgroundResource(R.drawable.white_round_bg);
            findViewById(R.id.lay_bank).setVisibility(View.GONE);
            findViewById(R.id.lay_delivery).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_delivery_type)).setTypeface(Helper.getDefaultBoldTypeface());
            ((TextView) findViewById(R.id.txt_bank_branch_type)).setTypeface(Helper.getDefaultTypeface());
        } else {
            Helper.hideKeyboard(OrderCardDeliveryInfo.this);
            findViewById(R.id.lay_bank_option).setBackgroundResource(R.drawable.selected_gray_round_bg);
            findViewById(R.id.lay_delivery_option).setBackgroundResource(R.drawable.white_round_bg);
            findViewById(R.id.lay_delivery).setVisibility(View.GONE);
            findViewById(R.id.lay_bank).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_delivery_type)).setTypeface(Helper.getDefaultTypeface());
            ((TextView) findViewById(R.id.txt_bank_branch_type)).setTypeface(Helper.getDefaultBoldTypeface());
        }
    }

    /**
     * Replaces the placeholder "card_pickup_days_key" in the resource text with the minimum days
     * count and styles that count. It does nothing when the count is empty.
     */
    private void setUpBranchDeliveryInfo() {
        if (!TextUtils.isEmpty(branchDeliveryInfo.getMinDaysCount())) {
            String text = getString(R.string.card_pickup_info_key).replace("card_pickup_days_key", branchDeliveryInfo.getMinDaysCount());
            // indexOf finds the first occurrence of the count; for the text "ready in 3 days" it
            // gives 9, and the span covers 9 up to 10. If the same digits appear earlier in the
            // text, that earlier spot is the one styled.
            int clickableEndIndex = text.indexOf(branchDeliveryInfo.getMinDaysCount());
            int clickableStartIndex = clickableEndIndex + branchDeliveryInfo.getMinDaysCount().length();

            SpannableString ss = new SpannableString(text);

            // onClick does nothing, so the span only changes how the count is drawn: link color,
            // bold, no underline.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    ds.setUnderlineText(false);
                }
            };
            ss.setSpan(clickableSpan, clickableEndIndex, clickableStartIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            txtCardPickupDeliveryInfo.setText(ss);
        }
    }

    @Override
    protected BankClientApiManger createApiManager() {
        return new BankClientApiManger(this, this);
    }

    @Override
    protected boolean setupView() {
        return false;
    }

    /**
     * From the card info page this is an ordinary back. Otherwise it starts
     * OrderBankCardInfoActivity and finishes this activity together with the ones below it in the
     * task.
     */
    @Override
    public void onBackPressed() {
        if (isFromCardInfoPage) {
            super.onBackPressed();
            return;
        }
        Intent intent = new Intent(OrderCardDeliveryInfo.this, OrderBankCardInfoActivity.class);
        // isFromCardInfoPage is always false here, because the true case has already returned.
        intent.putExtra(OrderCardInformationActivity.IS_FROM_BANKING_PAGE, isFromCardInfoPage);
        startActivity(intent);
        finishAffinity();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_order_card_delivery);
        getWindow().setStatusBarColor(getColor(R.color.black_3));
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());
        Intent intent = getIntent();
        // Defaults to ALL when the extra is absent; the value is passed on unchanged to
        // OrderCardBankInformation on Next.
        if (intent.hasExtra("orderCardType")) {
            orderCardType = (OrderCardType) intent.getSerializableExtra("orderCardType");
        } else {
            orderCardType = OrderCardType.ALL;
        }
        UserSettings settings = new UserSettings(this);
        language = settings.getLanguage();
        // Branch translations are matched on this code, so the user setting "hy" must become "am".
        if ("hy".equals(language))
            language = "am";
        if (getIntent().hasExtra(EXTRA_FROM_CARD_INFO)) {
            isFromCardInfoPage = getIntent().getBooleanExtra(EXTRA_FROM_CARD_INFO, false);
        }
        streetModelList = new ArrayList<>();
        bankBranchModelList = new ArrayList<>();
        initView();
        setSelectedItem(posDeliveryType);
        // A missing extra counts as true. Only when it is false is the main layout shown at once;
        // otherwise handleResponse shows it after the user data reply.
        boolean needRequestGetUserData = getIntent() != null && getIntent().hasExtra(REQUEST_USER_DATA) ? getIntent().getBooleanExtra(REQUEST_USER_DATA, true) : true;
        if (needRequestGetUserData) {
            showProgressDialog();
            new AuthorizationManager(this, this).getUserData(Helper.getAuthToken(this));
        } else
            layMain.setVisibility(View.VISIBLE);
        // This request is sent while isOpenChooser is still false, so its reply preselects the
        // first branch unless a chooser or calendar has been opened first.
        apiManager.getBankBranchList(Helper.getAuthToken(this));
        getOrderCardDeliveryDates();
    }

    /**
     * The user data reply closes the progress dialog and shows the main layout. Any other reply
     * reaches onResponse only if it carries a "Result" array and is dropped otherwise.
     */
    @Override
    protected void handleResponse(int requestFor, JSONObject response)
            throws JSONException {
        if (requestFor == AuthorizationManager.ID_GET_USER_DATA) {
            dismissProgressDialog();
            response.getBoolean("SetBankProduct");
            layMain.setVisibility(View.VISIBLE);
        } else if (response.optJSONArray("Result") != null) {
            onResponse(requestFor, response.optJSONArray("Result"));
        }
    }

    /**
     * Stores the delivery option and one combined delivery string in OrderCardData. For delivery,
     * the string is deliveryDate, a space, then city, street and building joined with no
     * separators. For branch pickup, it is the date, "#", a space, the branch code, a space, then
     * the branch address.
     */
    public void setOrderCardInformation() {
        if (posDeliveryType == 0) {
            OrderCardData.getInstance().setDeliveryOption(OrderCardDeliveryOption.DELIVERY.getValue());
            // isConfirmed has already checked that the date field is not empty, and every path
            // that fills that field also sets deliveryDate.
            String deliveryConcat = deliveryDate.concat(" ").concat(txtCity.getText().toString()).concat(txtStreet.getText().toString()).concat(txtBuilding.getText().toString());
            OrderCardData.getInstance().setDeliveryDate(deliveryConcat);
        } else {
            // The pickup field text is used when there is no single fixed branch date; with
            // exactly one date item, that item's date is used instead, since the field is hidden
            // in that case.
            if (branchDeliveryInfo == null || branchDeliveryInfo.getItems() == null || branchDeliveryInfo.getItems().size() > 1) {
                deliveryDate = txtCardPickupDate.getText().toString().concat("#");
            } else {
                deliveryDate = branchDeliveryInfo.getItems().get(0).getDate().concat("#");
            }
            String deliveryConcat = deliveryDate.concat(" ").concat(bankBranchModelList.get(posBranch).getBranchCode()).
                    concat(" ").concat(txtBranchAddress.getText().toString());
            OrderCardData.getInstance().setDeliveryOption(OrderCardDeliveryOption.BRANCH_DELIVERY.getValue());
            OrderCardData.getInstance().setDeliveryDate(deliveryConcat);

        }
    }

}
