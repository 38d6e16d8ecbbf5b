/*
 * Collects a new bank client's personal details: place of birth, residential address, income
 * source and volume, business relation type, and a bank code. Tapping a picker field shows a
 * progress dialog and sends a request through apiManager. handleResponse forwards the returned
 * "Result" array to onResponse, which parses it with Gson into the matching model list, builds
 * display names in the user's language, and opens a slide-up chooser. The chooser's callback fills
 * the field and records the chosen index in a pos field. Choosing a country, region or city clears
 * the picks that depend on it. On confirm, isConfirmed checks the pos and text fields, then
 * setConfirmInformation copies the chosen models and texts into ClientData before
 * ClientEmailInfoActivity starts.
 */
package am.imwallet.android.activity;

import am.imwallet.android.R;
import am.imwallet.android.api.BankClientApiManger;
import am.imwallet.android.data.CityModel;
import am.imwallet.android.data.ClientData;
import am.imwallet.android.data.CountryModel;
import am.imwallet.android.data.RegionModel;
import am.imwallet.android.data.StreetModel;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.fragments.SlideUpBaseFragment.OnActionListener;
import am.imwallet.android.fragments.SlideUpChooserFragment;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.TextAnimationHelper;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is parameterised with BankClientApiManger, so apiManager, handleResponse and
 * createApiManager tie this screen to that manager through the ApiClient base class.
 */
public class ClientPersonalInfoActivity extends ApiClient<BankClientApiManger> {
    /**
     * Each pos field is an index into the list behind its chooser, and -1 means nothing has been
     * chosen yet. isConfirmed compares them against -1, and setConfirmInformation uses them
     * directly as list indexes. A value other than -1 therefore only comes from a chooser
     * callback, whose position refers to the list as last filled.
     */
    private int posBirth = -1, posCountry = -1, posCity = -1, posRegion = -1, posStreet = -1, posIncomeSource = -1,
            posIncomeValue = -1, posBusinessRelationType = -1;

    /**
     * Most of these fields are read-only pickers whose text comes from a chooser. House, apartment
     * and bank code are typed by the user. City and street switch between picker and typed mode
     * depending on the chosen country.
     */
    private EditText txtPlaceOfBirth, txtCountry, txtRegion, txtCity, txtStreet, txtIncomeSource, txtIncomeValue,
            txtBusinessRelationsType, txtHouse, txtApartament, txtBankCode;

    private Button btnConfirm;
    private Switch residencySwitch;
    private LinearLayout layResidency;
    /**
     * Each list holds the models parsed from the latest response for its chooser and is cleared
     * before it is refilled. Birth countries and residence countries are kept in separate lists,
     * so picking one country does not replace the model behind the other.
     */
    private List<CountryModel> birthCountryList, countryModelList;
    private List<RegionModel> regionModelList, incomeSourceList, incomeValueList, businessRelationsTypeList;
    private List<CityModel> cityModelList;
    private List<StreetModel> streetModelList;
    /**
     * Holds the chooser opened most recently; closeChooserFragment removes this exact instance.
     */
    private SlideUpChooserFragment slideUpChooserFragment;

    /**
     * Selects which localized name is shown. "en" and "ru" pick the matching name, and any other
     * value picks the "AM" name; onCreate maps "hy" to "am".
     */
    private String language;

    /**
     * The indicators come in pairs, one pair each for the digit, uppercase and length rules of the
     * bank code. The "animate" view of a pair is passed with its partner to
     * TextAnimationHelper.animateView.
     */
    private TextView txtUpperCase, txtDigitCase, txtSymbolCase, txtAnimateUpperCase, txtAnimateDigitCase,
            txtAnimateSymbolCase;

    /**
     * Both picker fields send the same country request, so isFromBirthSpinner tells onResponse
     * which field the reply is for. The three animated flags record whether each bank code
     * indicator is lit, so its animation plays only when its rule changes from unmet to met.
     */
    private boolean isFromBirthSpinner = true, upperLetterAnimated = false, digitAnimated = false,
            symbolAnimated = false;

    /**
     * Finds the views and attaches listeners. Picker taps only start a request; the chooser itself
     * opens later, in onResponse, when the data arrives. The confirm button starts disabled, and
     * only the bank code watcher set up at the end turns it on.
     */
    public void initView(){
        ((TextView) findViewById(R.id.txt_toolbar_title)).setText(getResources().getString(R.string.become_idbank_client_key));
        ((ImageView) findViewById(R.id.btn_back)).setOnClickListener(v -> onBackPressed());
        txtPlaceOfBirth = findViewById(R.id.txt_place_of_birth);
        // Fetches countries for place of birth; the flag is set to true so the reply fills
        // birthCountryList and txtPlaceOfBirth.
        txtPlaceOfBirth.setOnClickListener(v -> {
            showProgressDialog();
            apiManager.getClientCountryInfo(Helper.getAuthToken(this));
            isFromBirthSpinner = true;
        });
        txtCountry = findViewById(R.id.txt_country);
        // Sends the same country request, but clears the flag so the reply fills countryModelList
        // and txtCountry instead.
        txtCountry.setOnClickListener(v -> {
            showProgressDialog();
            apiManager.getClientCountryInfo(Helper.getAuthToken(this));
            isFromBirthSpinner = false;
        });
        txtRegion = findViewById(R.id.txt_region);
        txtRegion.setOnClickListener(v -> {
            showProgressDialog();
            apiManager.getRegionInfo(Helper.getAuthToken(this));
        });

        txtCity = findViewById(R.id.txt_city);
        // Cities are requested per region, using the chosen region's char id. A country must also
        // be chosen, because the region list itself was filtered by country.
        txtCity.setOnClickListener(v -> {
            if (posRegion != -1 && posCountry != -1) {
                showProgressDialog();
                apiManager.getCityInfo(Helper.getAuthToken(this), regionModelList.get(posRegion).getCharid());
            } else {
                showInfoAlert(getString(R.string.please_select_region_key));
            }
        });

        txtStreet = findViewById(R.id.txt_street);
        // Streets are requested using both the region char id and the chosen city's id. All three
        // earlier picks must therefore exist before a list lookup is safe.
        txtStreet.setOnClickListener(v -> {
            if (posCity != -1 && posRegion != -1 && posCountry != -1) {
                showProgressDialog();
                apiManager.getStreetInfo(Helper.getAuthToken(this),
                        regionModelList.get(posRegion).getCharid(), cityModelList.get(posCity).getCityId());
            } else {
                showInfoAlert(getString(R.string.please_select_city_and_region_key));
            }
        });

        txtIncomeSource = findViewById(R.id.txt_income_source);
        txtIncomeSource.setOnClickListener(v -> {
            showProgressDialog();
            apiManager.getIncomeSourceInfo(Helper.getAuthToken(this));
        });

        txtIncomeValue = findViewById(R.id.txt_income_volume);
        txtIncomeValue.setOnClickListener(v -> {
            showProgressDialog();
            apiManager.getIncomeValueInfo(Helper.getAuthToken(this));
        });

        txtBusinessRelationsType = findViewById(R.id.txt_business_relations_type);
        txtBusinessRelationsType.setOnClickListener(v -> {
            showProgressDialog();
            apiManager.getBusinessRelationType(Helper.getAuthToken(this));
        });

        txtHouse = findViewById(R.id.txt_house);
        txtApartament = findViewById(R.id.txt_apartamnet);
        txtBankCode = findViewById(R.id.txt_bank_code);
        // AllCaps uppercases typed letters, so lowercase input can still meet the uppercase rule
        // in isBankCodeCorrect.
        txtBankCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        layResidency = findViewById(R.id.lay_residency);
        residencySwitch = findViewById(R.id.switch_residency);
        // When checked, the address block is hidden and isConfirmed asks for a bank code instead.
        // When unchecked, the block shows again with every address field emptied, all address
        // positions reset to -1, and city and street returned to picker mode. This resets any
        // typed mode left over from an earlier country that was not "AM".
        residencySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                layResidency.setVisibility(View.GONE);
            } else {
                layResidency.setVisibility(View.VISIBLE);
                clearAllFillInfo(txtCountry, txtRegion, txtCity, txtStreet, txtApartament, txtHouse);
                makeClickableField(txtCity);
                makeClickableField(txtStreet);
                posCountry = -1;
                posRegion = -1;
                posCity = -1;
                posStreet = -1;
            }
        });
        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setEnabled(false);
        // isConfirmed must pass before setConfirmInformation runs. The latter indexes lists with
        // the pos fields, and a -1 index would throw.
        btnConfirm.setOnClickListener(v -> {
            if (isConfirmed()) {
                setConfirmInformation();
                startActivity(new Intent(this, ClientEmailInfoActivity.class));
            } else {
                showInfoAlertByResId(R.string.fill_all_fields_key);
            }
        });

        // Must run after txtBankCode and btnConfirm are assigned, because the watcher it installs
        // reads and changes both.
        initBankCodeAnimation();
    }

    /**
     * Returns false; all view setup happens in initView, called from onCreate.
     */
    @Override
    protected boolean setupView() {
        return false;
    }

    /**
     * Removes the current chooser with a slide-down animation, then pops the back stack entry that
     * openChooserFragment added with it.
     */
    private void closeChooserFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down);
        fragmentTransaction.remove(slideUpChooserFragment);
        fragmentTransaction.commit();
        fragmentManager.popBackStack();
    }

    /**
     * Binds the three indicator pairs and re-evaluates them on every change to the bank code. Each
     * rule lights its indicator once when met and greys it when unmet. The watcher also enables or
     * disables the confirm button.
     */
    private void initBankCodeAnimation() {
        txtAnimateUpperCase = findViewById(R.id.txt_animate_upper_letter);
        txtUpperCase = findViewById(R.id.txt_upper_letter);

        txtAnimateDigitCase = findViewById(R.id.txt_animate_digit);
        txtDigitCase = findViewById(R.id.txt_digit);

        txtAnimateSymbolCase = findViewById(R.id.txt_animate_more_symbol);
        txtSymbolCase = findViewById(R.id.txt_more_symbol);

        txtBankCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The digit and uppercase indicators are greyed on every change where their rule
                // fails, not only on the change that breaks the rule. Clearing the flag lets the
                // animation play again once the rule is met.
                if (TextAnimationHelper.isPatternSuccess("(.)*(\\d)(.)*", s.toString())) {
                    if (!digitAnimated) {
                        TextAnimationHelper.animateView(txtAnimateDigitCase, txtDigitCase,
                                ClientPersonalInfoActivity.this);
                        digitAnimated = true;
                    }

                } else {
                    txtDigitCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                    txtAnimateDigitCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                    digitAnimated = false;
                }

                if (TextAnimationHelper.isPatternSuccess("(.)*([A-Z])(.)*", s.toString())) {
                    if (!upperLetterAnimated) {
                        TextAnimationHelper.animateView(txtAnimateUpperCase, txtUpperCase,
                                ClientPersonalInfoActivity.this);
                        upperLetterAnimated = true;
                    }
                } else {
                    txtAnimateUpperCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                    txtUpperCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                    upperLetterAnimated = false;
                }

                // Unlike the other two indicators, the length indicator is greyed only on the
                // change that drops below 6. For example, typing "AB12C" then "D" reaches 6
                // characters and animates once; further typing does not replay it, and deleting
                // back to 5 characters greys it.
                if (s.length() >= 6) {
                    if (!symbolAnimated) {
                        TextAnimationHelper.animateView(txtAnimateSymbolCase, txtSymbolCase,
                                ClientPersonalInfoActivity.this);
                        symbolAnimated = true;
                    }
                } else {
                    if (symbolAnimated) {
                        txtAnimateSymbolCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        txtSymbolCase.setTextColor(getResources().getColor(R.color.gray_1_op_50));
                        symbolAnimated = false;
                    }

                }

                // The button state follows only the bank code pattern, re-checked on each text
                // change. isConfirmed then decides on click whether the other fields are complete.
                if (isBankCodeCorrect()) {
                    btnConfirm.setEnabled(true);
                    btnConfirm.setBackgroundResource(R.drawable.cashback_button_bg);
                } else {
                    btnConfirm.setEnabled(false);
                    btnConfirm.setBackgroundResource(R.drawable.button_background_inactive);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The lookaheads require at least one digit, one uppercase letter and no whitespace anywhere,
     * and .{6,} requires at least 6 characters. For example, "AB12CD" matches, "ABCDEF" fails for
     * lack of a digit, and "AB 12C" fails because of the space.
     */
    private boolean isBankCodeCorrect() {
        Pattern pattern = Pattern.compile("((?=.*\\d)(?=.*[A-Z])(?=\\S+$).{6,})");
        Matcher matcher = pattern.matcher(txtBankCode.getText().toString());
        return matcher.matches();
    }

    /**
     * Picker mode: a down triangle is shown, and the field cannot take focus, so a tap reaches its
     * click listener instead of opening the keyboard.
     */
    private void makeClickableField(EditText editText) {
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.triangle_down),
                null);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * Typed mode: drawables are removed and focus is allowed, so the user can enter free text.
     */
    private void makeEditableField(EditText editText) {
        editText.setCompoundDrawables(null, null, null, null);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
    }

    /**
     * Builds a new chooser from the display strings each time and stores it in
     * slideUpChooserFragment for closeChooserFragment. The transaction is added to the back stack,
     * so Back can also close it. The progress dialog shown by the tap is dismissed here.
     */
    private void openChooserFragment(ArrayList<String> valueList, OnActionListener onActionListener) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
        slideUpChooserFragment = SlideUpChooserFragment.newInstance("", "", valueList, true);
        slideUpChooserFragment.setOnActionListener(onActionListener);
        fragmentTransaction.add(R.id.frame_container, slideUpChooserFragment);
        fragmentTransaction.addToBackStack("suff");
        fragmentTransaction.commit();
        dismissProgressDialog();
    }

    /**
     * Empties the text of each given field; called with no arguments, it changes nothing.
     */
    private void clearAllFillInfo(@NonNull EditText... editTexts) {
        if (editTexts.length > 0) {
            for (EditText txt : editTexts) {
                txt.getText().clear();
            }
        }
    }

    /**
     * With the switch unchecked, the full address is required: country and region must be picked,
     * and city and street must be either both picked or both typed, with house and apartment
     * non-empty. With the switch checked, the bank code only has to be non-empty. Both branches
     * also need birthplace, income source, income volume and business relation type.
     */
    public boolean isConfirmed() {
        if (!residencySwitch.isChecked()) {
            return posBirth != -1 && posIncomeSource != -1 && posIncomeValue != -1 && posBusinessRelationType != -1
                    && posCountry != -1 && posRegion != -1
                    && ((posCity != -1 && posStreet != -1)
                    || (!TextUtils.isEmpty(txtCity.getText()) && !TextUtils.isEmpty(txtStreet.getText())))
                    && !TextUtils.isEmpty(txtHouse.getText()) && !TextUtils.isEmpty(txtApartament.getText());
        } else {
            return posBirth != -1 && posIncomeSource != -1 && posIncomeValue != -1 && posBusinessRelationType != -1
                    && !TextUtils.isEmpty(txtBankCode.getText());
        }
    }

    /**
     * Writes the confirmed selections into ClientData. The address goes in only when the switch is
     * unchecked. For a country other than "AM" with city or street not picked from a list, the
     * typed texts are wrapped in new StreetModel and CityModel objects. Otherwise the picked
     * models are used. Apartment, building and bank code are stored from their fields in both
     * modes.
     */
    private void setConfirmInformation() {
        if (!residencySwitch.isChecked()) {
            if ((posStreet == -1 || posCity == -1) && posCountry != -1
                    && !countryModelList.get(posCountry).getCode().equals("AM")) {
                StreetModel stinfo = new StreetModel();
                stinfo.setStreetName(txtStreet.getText().toString());
                ClientData.getInstance().setStreet(stinfo);

                CityModel ccinfo = new CityModel();
                ccinfo.setCommunity(txtCity.getText().toString());
                ClientData.getInstance().setCity(ccinfo);
            } else {
                ClientData.getInstance().setStreet(streetModelList.get(posStreet));
                ClientData.getInstance().setCity(cityModelList.get(posCity));
            }
            ClientData.getInstance().setCountry(countryModelList.get(posCountry));
            ClientData.getInstance().setRegion(regionModelList.get(posRegion));
        }
        ClientData.getInstance().setBirthCounty(birthCountryList.get(posBirth));
        ClientData.getInstance().setIncomeSource(incomeSourceList.get(posIncomeSource));
        ClientData.getInstance().setIncomeValue(incomeValueList.get(posIncomeValue));
        ClientData.getInstance().setBusinessRelationType(businessRelationsTypeList.get(posBusinessRelationType));
        ClientData.getInstance().setApartament(txtApartament.getText().toString());
        ClientData.getInstance().setBuilding(txtHouse.getText().toString());
        ClientData.getInstance().setBankCode(txtBankCode.getText().toString());
    }

    // Region char id offered only when the chosen country is not "AM"
    private static final String FOREIN_CHAR_ID = "013";

    /**
     * The lists are created before initView, so the listeners and response handling always find
     * them allocated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_client_personal_information);
        getWindow().setStatusBarColor(getColor(R.color.black_3));
        birthCountryList = new ArrayList<>();
        countryModelList = new ArrayList<>();
        regionModelList = new ArrayList<>();
        cityModelList = new ArrayList<>();
        streetModelList = new ArrayList<>();
        incomeSourceList = new ArrayList<>();
        incomeValueList = new ArrayList<>();
        businessRelationsTypeList = new ArrayList<>();
        language = new UserSettings(this).getLanguage();
        // The stored "hy" setting is mapped to "am", the code the response models use for that
        // language.
        language = "hy".equals(language) ? "am" : language;
        initView();
    }

    /**
     * Dispatches on the request id. Each case clears its list and parses every array element with
     * Gson. If an element cannot be read, it is skipped and its stack trace printed. Each case
     * then opens a chooser over the display strings gathered in valueList, and the callback later
     * picks the model at the chosen position from the same list.
     */
    public void onResponse(int requestType, JSONArray resultArray){
        int i;
        ArrayList<String> valueList = new ArrayList<>();
        switch (requestType) {
            case BankClientApiManger.ID_CLIENT_COUNTRY:
                // Birth and residence countries share one request id, so the flag set at tap time
                // chooses which list and field this reply fills.
                if (isFromBirthSpinner) {
                    Gson gson = new Gson();
                    birthCountryList.clear();
                    for (i = 0; i < resultArray.length(); i++) {
                        try {
                            CountryModel countryModel = gson.fromJson(resultArray.getJSONObject(i).toString(),
                                    CountryModel.class);
                            birthCountryList.add(countryModel);
                            // A country carries names in several languages. Only those whose lang
                            // equals language are added, both to the chooser and to the field
                            // text.
                            for (int x = 0; x < countryModel.getCountry().size(); x++) {
                                if (language.equals(countryModel.getCountry().get(x).getLang())) {
                                    valueList.add(countryModel.getCountry().get(x).getValue());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    openChooserFragment(valueList, new OnActionListener() {
                        @Override
                        public void onItemsChoose(int position) {
                            CountryModel countryModel = birthCountryList.get(position);
                            for (int x = 0; x < countryModel.getCountry().size(); x++) {
                                if (language.equals(countryModel.getCountry().get(x).getLang())) {
                                    txtPlaceOfBirth.setText(countryModel.getCountry().get(x).getValue());
                                }
                            }
                            posBirth = position;
                            closeChooserFragment();
                        }
                    });
                } else {
                    Gson gson = new Gson();
                    countryModelList.clear();
                    for (i = 0; i < resultArray.length(); i++) {
                        try {
                            CountryModel countryModel = gson.fromJson(resultArray.getJSONObject(i).toString(),
                                    CountryModel.class);
                            countryModelList.add(countryModel);
                            for (int x = 0; x < countryModel.getCountry().size(); x++) {
                                if (language.equals(countryModel.getCountry().get(x).getLang())) {
                                    valueList.add(countryModel.getCountry().get(x).getValue());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    openChooserFragment(valueList, new OnActionListener() {
                        @Override
                        public void onItemsChoose(int position) {
                            CountryModel countryModel = countryModelList.get(position);
                            for (int x = 0; x < countryModel.getCountry().size(); x++) {
                                if (language.equals(countryModel.getCountry().get(x).getLang())) {
                                    txtCountry.setText(countryModel.getCountry().get(x).getValue());
                                }
                            }
                            // A new residence country clears region, city and street and resets
                            // their indexes. For "AM", city and street stay pickers backed by the
                            // server lists; for any other country they become free-text fields.
                            clearAllFillInfo(txtRegion, txtCity, txtStreet);
                            posCity = -1;
                            posStreet = -1;
                            posRegion = -1;
                            if (countryModel.getCode().equals("AM")) {
                                makeClickableField(txtCity);
                                makeClickableField(txtStreet);
                            } else {
                                makeEditableField(txtCity);
                                makeEditableField(txtStreet);
                            }
                            posCountry = position;
                            closeChooserFragment();
                        }
                    });
                    dismissProgressDialog();
                }
                break;
            case BankClientApiManger.ID_CLIENT_REGION:
                Gson gson = new Gson();
                regionModelList.clear();
                for (i = 0; i < resultArray.length(); i++) {
                    try {
                        RegionModel regionModel = gson.fromJson(resultArray.getJSONObject(i).toString(), RegionModel.class);
                        // Regions are filtered by country. For "AM", every region except
                        // FOREIN_CHAR_ID is offered; for any other country, or when no country is
                        // chosen yet, only that one region is offered. For example, with a
                        // non-"AM" country, a reply with ten regions yields a chooser with just
                        // the matching entry.
                        if (posCountry != -1 && countryModelList.get(posCountry).getCode().equals("AM")) {
                            if (!regionModel.getCharid().equals(FOREIN_CHAR_ID)) {
                                regionModelList.add(regionModel);
                                if (language.equals("en")) {
                                    valueList.add(regionModel.getNameEN());
                                } else if (language.equals("ru")) {
                                    valueList.add(regionModel.getNameRU());
                                } else {
                                    valueList.add(regionModel.getNameAM());
                                }
                            }
                        } else {
                            if (regionModel.getCharid().equals(FOREIN_CHAR_ID)) {
                                regionModelList.add(regionModel);
                                if (language.equals("en")) {
                                    valueList.add(regionModel.getNameEN());
                                } else if (language.equals("ru")) {
                                    valueList.add(regionModel.getNameRU());
                                } else {
                                    valueList.add(regionModel.getNameAM());
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                openChooserFragment(valueList, new OnActionListener() {
                    @Override
                    public void onItemsChoose(int position) {
                        RegionModel regionModel = regionModelList.get(position);
                        if (language.equals("en")) {
                            txtRegion.setText(regionModel.getNameEN());
                        } else if (language.equals("ru")) {
                            txtRegion.setText(regionModel.getNameRU());
                        } else {
                            txtRegion.setText(regionModel.getNameAM());
                        }
                        // City and street depend on the region, so any earlier picks are
                        // dropped when it changes.
                        clearAllFillInfo(txtCity, txtStreet);
                        posCity = -1;
                        posStreet = -1;
                        posRegion = position;
                        closeChooserFragment();
                    }
                });
                dismissProgressDialog();
                break;

            case BankClientApiManger.ID_CLIENT_CITY:
                Gson gson1 = new Gson();
                cityModelList.clear();
                for (i = 0; i < resultArray.length(); i++) {
                    try {
                        CityModel cityModel = gson1.fromJson(resultArray.getJSONObject(i).toString(), CityModel.class);
                        cityModelList.add(cityModel);
                        // Cities, like streets below, show a single name with no language choice.
                        valueList.add(cityModel.getCity());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                openChooserFragment(valueList, new OnActionListener() {
                    @Override
                    public void onItemsChoose(int position) {
                        CityModel cityModel = cityModelList.get(position);
                        txtCity.setText(cityModel.getCity());
                        // A new city invalidates the street, so the street text and index are
                        // cleared.
                        clearAllFillInfo(txtStreet);
                        posStreet = -1;
                        posCity = position;
                        closeChooserFragment();
                    }
                });
                dismissProgressDialog();
                break;

            case BankClientApiManger.ID_CLIENT_STREET:
                Gson gson2 = new Gson();
                streetModelList.clear();
                for (i = 0; i < resultArray.length(); i++) {
                    try {
                        StreetModel streetModel = gson2.fromJson(resultArray.getJSONObject(i).toString(), StreetModel.class);
                        streetModelList.add(streetModel);
                        valueList.add(streetModel.getStreetName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                openChooserFragment(valueList, new OnActionListener() {
                    @Override
                    public void onItemsChoose(int position) {
                        StreetModel streetModel = streetModelList.get(position);
                        txtStreet.setText(streetModel.getStreetName());
                        posStreet = position;

                        closeChooserFragment();
                    }
                });
                dismissProgressDialog();
                break;

            // Income source, income volume and business relation type all parse as RegionModel and
            // choose the English, Russian or "AM" name the same way regions do.
            case BankClientApiManger.ID_CLIENT_INCOME_SOURCE:
                Gson gson3 = new Gson();
                incomeSourceList.clear();
                for (i = 0; i < resultArray.length(); i++) {
                    try {
                        RegionModel regionModel = gson3.fromJson(resultArray.getJSONObject(i).toString(), RegionModel.class);
                        incomeSourceList.add(regionModel);
                        if (language.equals("en")) {
                            valueList.add(regionModel.getNameEN());
                        } else if (language.equals("ru")) {
                            valueList.add(regionModel.getNameRU());
                        } else {
                            valueList.add(regionModel.getNameAM());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                openChooserFragment(valueList, new OnActionListener() {
                    @Override
                    public void onItemsChoose(int position) {
                        RegionModel regionModel = incomeSourceList.get(position);
                        if (language.equals("en")) {
                            txtIncomeSource.setText(regionModel.getNameEN());
                        } else if (language.equals("ru")) {
                            txtIncomeSource.setText(regionModel.getNameRU());
                        } else {
                            txtIncomeSource.setText(regionModel.getNameAM());
                        }
                        posIncomeSource = position;
                        closeChooserFragment();
                    }
                });
                dismissProgressDialog();
                break;

            case BankClientApiManger.ID_CLIENT_INCOME_VALUE:
                Gson gson4 = new Gson();
                incomeValueList.clear();
                for (i = 0; i < resultArray.length(); i++) {
                    try {
                        RegionModel regionModel = gson4.fromJson(resultArray.getJSONObject(i).toString(), RegionModel.class);
                        incomeValueList.add(regionModel);
                        if (language.equals("en")) {
                            valueList.add(regionModel.getNameEN());
                        } else if (language.equals("ru")) {
                            valueList.add(regionModel.getNameRU());
                        } else {
                            valueList.add(regionModel.getNameAM());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                openChooserFragment(valueList, new OnActionListener() {
                    @Override
                    public void onItemsChoose(int position) {
                        RegionModel regionModel = incomeValueList.get(position);
                        if (language.equals("en")) {
                            txtIncomeValue.setText(regionModel.getNameEN());
                        } else if (language.equals("ru")) {
                            txtIncomeValue.setText(regionModel.getNameRU());
                        } else {
                            txtIncomeValue.setText(regionModel.getNameAM());
                        }
                        posIncomeValue = position;
                        closeChooserFragment();
                    }
                });
                dismissProgressDialog();
                break;
            case BankClientApiManger.ID_CLIENT_BUSINESS_RELATION_TYPE:
                Gson gson5 = new Gson();
                businessRelationsTypeList.clear();
                for (i = 0; i < resultArray.length(); i++) {
                    try {
                        RegionModel regionModel = gson5.fromJson(resultArray.getJSONObject(i).toString(), RegionModel.class);
                        businessRelationsTypeList.add(regionModel);
                        if (language.equals("en")) {
                            valueList.add(regionModel.getNameEN());
                        } else if (language.equals("ru")) {
                            valueList.add(regionModel.getNameRU());
                        } else {
                            valueList.add(regionModel.getNameAM());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                openChooserFragment(valueList, new OnActionListener() {
                    @Override
                    public void onItemsChoose(int position) {
                        RegionModel regionModel = businessRelationsTypeList.get(position);
                        if (language.equals("en")) {
                            txtBusinessRelationsType.setText(regionModel.getNameEN());
                        } else if (language.equals("ru")) {
                            txtBusinessRelationsType.setText(regionModel.getNameRU());
                        } else {
                            txtBusinessRelationsType.setText(regionModel.getNameAM());
                        }
                        posBusinessRelationType = position;
                        closeChooserFragment();
                    }
                });
                dismissProgressDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleResponse(int requestType, JSONObject resultObject) {
        // Only replies that carry a "Result" array reach onResponse; other replies are ignored
        // here.
        if (resultObject.optJSONArray("Result") != null) {
            onResponse(requestType, resultObject.optJSONArray("Result"));
        }
    }

    /**
     * Supplies the manager that the base class exposes as apiManager, passing this activity for
     * both constructor arguments.
     */
    @Override
    protected BankClientApiManger createApiManager() {
        return new BankClientApiManger(this, this);
    }

}
