/*
 * Collects a country dial code and a phone number, sends them to preSignUp, and routes by the
 * replies to password entry, registration or the main tabs. setupView builds the country lists,
 * the language toggle and the chooser fragment wiring. The apiManager from ApiClient sends the
 * requests, and handleResponse or onError receive the results by request id. A language change
 * updates the resource configuration and runs setupView again, rebuilding every view and listener.
 */
package am.imwallet.android.activity.authorisation;

import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.Tabs;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.api.SessionManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.Iso2Phone;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.fragments.SlideUpBaseFragment;
import am.imwallet.android.fragments.SlideUpLoginChooserFragment;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.RootUtils;
import am.imwallet.android.util.SecuritySettings;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends ApiClient<AuthorizationManager>
    implements View.OnClickListener, SlideUpBaseFragment.OnActionListener {

  private EditText mobileNumberField;
  private EditText codeField;

  /**
   * Parallel lists indexed by chooser position: dial codes, their matching country keys, and both
   * joined for display.
   */
  private ArrayList<String> codeList;
  private ArrayList<String> countryList;
  private ArrayList<String> itemsList;
  private SlideUpLoginChooserFragment slideUpChooserFragment;

  private UserSettings userSettings;

  @Override
  protected boolean setupView() {
    setContentView(R.layout.login);
    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    View decor = window.getDecorView();
    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    window.setStatusBarColor(getResources().getColor(R.color.white));

    // The values and keySet of a LinkedHashMap iterate in the same insertion order, which keeps
    // the three lists aligned index by index; a key K with code +1 yields "+1__M__K".
    LinkedHashMap<String, String> countriesAndCodes = Iso2Phone.getAll();
    codeList = new ArrayList<>(countriesAndCodes.values());
    Iterator<String> codeIt = countriesAndCodes.keySet().iterator();
    itemsList = new ArrayList<>();
    countryList = new ArrayList<>();

    for (int i = 0; i < codeList.size(); i++) {
      String country = codeIt.next();
      itemsList.add(codeList.get(i) + "__M__" + country);
      countryList.add(country);
    }

    codeField = findViewById(R.id.code_field);
    mobileNumberField = findViewById(R.id.mobile_field);
    mobileNumberField.setSingleLine();
    mobileNumberField.requestFocus();

    TextView mLang1 = findViewById(R.id.lang_1);
    TextView mLang2 = findViewById(R.id.lang_2);

    userSettings = new UserSettings(this);

    // The two labels name the languages other than the current one; an unknown language leaves the
    // layout's own text.
    switch (userSettings.getLanguage()) {
      case "en":
        mLang1.setText("Հայ");
        mLang2.setText("Рус");
        break;
      case "hy":
        mLang1.setText("Рус");
        mLang2.setText("Eng");
        break;
      case "ru":
        mLang1.setText("Eng");
        mLang2.setText("Հայ");
        break;
    }

    // Cycles en to hy to ru and back to en, keeps the labels in step, then pushes the new locale
    // into the resources and calls onConfigurationChanged to rebuild the screen.
    findViewById(R.id.activity_login__button_settings)
        .setOnClickListener(
            v -> {
              switch (userSettings.getLanguage()) {
                case "en":
                  userSettings.setLanguage("hy");
                  mLang1.setText("Рус");
                  mLang2.setText("Eng");
                  break;
                case "hy":
                  userSettings.setLanguage("ru");
                  mLang1.setText("Eng");
                  mLang2.setText("Հայ");
                  break;
                case "ru":
                  userSettings.setLanguage("en");
                  mLang1.setText("Հայ");
                  mLang2.setText("Рус");
                  break;
              }
              DisplayMetrics dm = getResources().getDisplayMetrics();
              android.content.res.Configuration conf = getResources().getConfiguration();
              conf.locale = new Locale(userSettings.getLanguage());
              getResources().updateConfiguration(conf, dm);
              onConfigurationChanged(conf);
            });

    checkForSecurity();
    // Consuming every touch keeps the code field from taking focus or raising a keyboard; lifting
    // the finger forwards to the code_lay click that opens the chooser.
    codeField.setOnTouchListener(
        (v, event) -> {
          if (event.getAction() == MotionEvent.ACTION_UP) {
            findViewById(R.id.code_lay).performClick();
          }
          return true;
        });

    findViewById(R.id.code_lay)
        .setOnClickListener(
            v -> {
              // The chooser goes on top of frame_container and onto the back stack, so
              // onBackPressed pops it after a pick.
              Helper.closeKeyboard(this, mobileNumberField);
              FragmentManager manager = getSupportFragmentManager();
              FragmentTransaction trans = manager.beginTransaction();
              trans.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
              slideUpChooserFragment =
                  SlideUpLoginChooserFragment.newInstance(
                      "", getString(R.string.select_country_key), itemsList, codeList, countryList);
              slideUpChooserFragment.setOnActionListener(this);
              trans.add(R.id.frame_container, slideUpChooserFragment);
              trans.addToBackStack("suff");
              trans.commit();
            });
    return true;
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Applies the configuration to the base context's resources as well, then setupView rebuilds
    // everything, including the checkForSecurity call.
    getBaseContext()
        .getResources()
        .updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
    setupView();
  }

  @Override
  protected AuthorizationManager createApiManager() {
    return new AuthorizationManager(this, this);
  }

  @Override
  protected void handleResponse(int requestId, JSONObject response)
      throws ParseException, JSONException {
    dismissProgressDialog();
    // For request 3 the session and auth token are stored, and user data is requested only for an
    // account with a PIN. Request 8 saves the account and opens Tabs. For request 12, OpCode 0
    // leads to the password screen, 18 leads to registration, and any other code does nothing.
    switch (requestId) {
      case 3:
        Account account = Helper.getAccount(response, this);
        SessionManager.init(account, this);
        AuthToken token = new AuthToken();
        token.setSessionId(response.getString("SessionId"));
        token.setToken(response.getString("Token"));
        TokenManager tokenManager = new TokenManager(this);
        tokenManager.storeAuthToken(token);
        if (account.hasPin()) {
          getUserData();
          return;
        }

        break;

      case 8:
        startActivity(new Intent(this, Tabs.class));
        initAuthorizationData(Helper.getAccount(response, this));
        finish();
        break;

      case 12:
        dismissProgressDialog();
        int statusCode = response.getInt("OpCode");
        if (statusCode == 0) {
          // The full number is the trimmed dial code plus the trimmed local number, so "+1" and
          // "23" give "+123".
          String number =
              codeField.getText().toString().trim() + mobileNumberField.getText().toString().trim();
          startActivity(new Intent(this, LoginPassActivity.class).putExtra("phone_number", number));
        } else if (statusCode == 18) {
          onRegisterClick();
        }
        break;
    }
  }

  @Override
  public void onError(int requestId, int code, final Exception e) {
    // Error code 4 leads to registration instead of the superclass's generic error handling.
    if (code == 4) {
      onRegisterClick();
      return;
    }
    super.onError(requestId, code, e);
  }

  /**
   * The request carries the trimmed dial code followed by the local number exactly as typed.
   */
  private void login() {
    if (validate()) {
      String number =
          codeField.getText().toString().trim() + mobileNumberField.getText().toString();
      showProgressDialog();
      apiManager.preSignUp(number);
    }
  }

  private void initAuthorizationData(Account account) {
    Helper.saveAccount(account, this);
  }

  private void getUserData() {
    TokenManager tokenManager = new TokenManager(this);
    apiManager.getUserData(tokenManager.getAuthToken());
  }

  /**
   * Finishes first, then starts the same intent again to recreate the screen.
   */
  private void restartActivity() {
    Intent intent = getIntent();
    finish();
    startActivity(intent);
  }

  public void onLoginClick(View v) {
    login();
  }

  @Override
  public void onClick(View v) {}

  /**
   * Only the local number is checked for emptiness; the dial code may still be blank.
   */
  private boolean validate() {
    if (mobileNumberField.getText().toString().isEmpty()) {
      showInfoAlertByResId(R.string.fill_all_fields_key);
      return false;
    }
    return true;
  }

  @Override
  public void onBackPressed() {
    mobileNumberField.requestFocus();
    super.onBackPressed();
  }

  @Override
  public void onItemsChoose(int position) {
    mobileNumberField.requestFocus();
    String code = codeList.get(position);
    codeField.setText(code);
    if ("+374".equals(code)) {
      mobileNumberField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
    } else {
      mobileNumberField.setFilters(new InputFilter[] {});
    }
    onBackPressed();
  }

  /**
   * Returns 0 when the app language is not en, hy or ru.
   */
  private int getSelectedLanguageFlag() {
    switch (((IdramApp) getApplication()).getUserLanguage()) {
      case "en":
        return R.drawable.flag_lng_en;
      case "hy":
        return R.drawable.flag_lng_arm;
      case "ru":
        return R.drawable.flag_lng_rus;
    }
    return 0;
  }

  public void onRegisterClick() {
    // Responses and errors can lead here while a progress dialog is showing, so it is closed
    // before registration opens with the full number.
    dismissProgressDialog();
    String verifyNumber =
        codeField.getText().toString().trim() + mobileNumberField.getText().toString().trim();
    startActivity(new Intent(this, RegistrationInfoActivity.class).putExtra("number", verifyNumber));
  }

  /**
   * Checks for device security issues. Shows warning to user if device is rooted, unless the
   * warning was dismissed before.
   */
  public void checkForSecurity() {
    // The stored flag defaults to true, and the alert appears only when the device is also
    // detected as rooted.
    boolean isNeedToShowSecurityInfo =
        SecuritySettings.isNeedToShowSecurityInfo(
            this, "__IS_NEED_TO_SHOW_SECURITY_INFO__", true);
    if (RootUtils.isDeviceRooted() && isNeedToShowSecurityInfo) {
      showInfoAlert(
          getString(R.string.jailbroken_alert_text_key),
          view ->
              SecuritySettings.setShowSecurityInfo(
                  this, "__IS_NEED_TO_SHOW_SECURITY_INFO__", false));
    }
  }
}
