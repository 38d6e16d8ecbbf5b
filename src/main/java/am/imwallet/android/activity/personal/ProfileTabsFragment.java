/*
 * Builds the profile tab, which shows the user's name and photo, links to personal, PIN, settings
 * and info screens, lists support contacts, and has optional 1 Dram and prize draw rows.
 * createContentView fills views from cached preferences and the current session, then sends API
 * requests. Their replies come back through handleResponse, keyed by an action number, and refresh
 * the name, the photo, the prize card and the row visibility set by the config. onResume requests
 * the application config and registers with EventBus, and onPause unregisters, so registration
 * follows visibility. The photo is cached as a Base64 string in preferences and checked again on
 * return from the personal details screen.
 */
package am.imwallet.android.activity.personal;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClientTabs;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.api.SessionManager;
import am.imwallet.android.data.Account;
import am.idram.library.authorization.data.response_model.ApplicationConfigResponseModel;
import am.imwallet.android.data.Session;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.gift.CarDrawText;
import am.imwallet.android.gift.GiftContent;
import am.imwallet.android.util.EventBus;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.PreferenceUtil;
import am.imwallet.android.util.UiUtil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileTabsFragment extends ApiClientTabs<AuthorizationManager> implements ApiManager.ApiListener, View.OnClickListener {

    /**
     * Identifies the personal details screen's result in onActivityResult.
     */
    private final int PERSONAL_DETAILS_REQUEST_CODE = 99;
    private RoundedImageView imgProfile;
    private TextView userView;
    /**
     * Base64 photo currently shown. It starts as the cached preference or empty, and
     * onActivityResult compares against it to skip decoding an unchanged value.
     */
    private String encodedImage;
    private View oneDramtLay;
    private View winGiftLay;
    private TextView txtGiftName;
    /**
     * Last parsed prize data, passed as an extra when the prize row is clicked. It stays null
     * until the draw content response arrives.
     */
    private GiftContent giftContent;
    private ImageView imgGift;

    /**
     * Picks the logo drawable that matches the language setting. Any language other than the three
     * listed leaves the layout's own image.
     */
    private void initOneDramLogo(View view) {
        ImageView logoView = view.findViewById(R.id.img_one_dram);
        UserSettings settings = new UserSettings(requireContext());
        final String language = settings.getLanguage();
        switch (language) {
            case "en":
                logoView.setImageResource(R.drawable.one_dram_white_logo_en);
                break;
            case "hy":
                logoView.setImageResource(R.drawable.one_dram_white_logo_am);
                break;
            case "ru":
                logoView.setImageResource(R.drawable.one_dram_white_logo_ru);
                break;
        }
    }

    /**
     * Like the other messenger helpers, this looks up the package first. If the package is missing
     * (NameNotFoundException) or no activity takes the intent (ActivityNotFoundException), it
     * opens the app's store page instead.
     */
    private void onClickFacebook() {
        Context context = getContext();
        if (context == null) return;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo("com.facebook.orca", PackageManager.GET_META_DATA);
            System.out.println(info.packageName);
            // Appends the numeric id as the last path segment of the scheme URI.
            Uri uri = ContentUris.withAppendedId(Uri.parse("fb-messenger://user/"), 97392528258L);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.orca");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    private void onClickViber() {
        Context context = getContext();
        if (context == null) return;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo("com.viber.voip", PackageManager.GET_META_DATA);
            System.out.println(info.packageName);
            // Builds a tel: URI from the encoded number and sends it to a named activity inside
            // the package.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + Uri.encode("+37400000000")));
            intent.setClassName("com.viber.voip", "com.viber.voip.WelcomeActivity");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage("com.viber.voip");
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.viber.voip");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    private void onClickWhatsApp() {
        Context context = getContext();
        if (context == null) return;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            System.out.println(info.packageName);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            // The chat id is the number with separators removed, plus a fixed suffix.
            intent.putExtra("jid", PhoneNumberUtils.stripSeparators("37400000000") + "@s.whatsapp.net");
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    private void onTelegramClick() {
        Context context = getContext();
        if (context == null) return;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo("org.telegram.messenger", PackageManager.GET_META_DATA);
            System.out.println(info.packageName);
            // Restricting the intent to the package keeps another handler of the link scheme from
            // being chosen.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=WalletSupport"));
            intent.setPackage("org.telegram.messenger");
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger&hl=en");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Runs on every config response, and onResume asks for a new config each time the tab resumes.
     */
    private void updateBtnData(ApplicationConfigResponseModel applicationConfig) {
        // Shows the row when the flag is on and hides it when a later config turns it off.
        oneDramtLay.setVisibility(applicationConfig.is1DramOn() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_profile_tab, container, false);
        imgProfile = view.findViewById(R.id.profile_img);
        // An empty cache shows the default image and fetches the photo from the server. The reply
        // arrives as action 19, which caches and shows it.
        encodedImage = PreferenceUtil.readString(getContext(), "_PROFILE__PHOTO__PATH_", "");
        if (!TextUtils.isEmpty(encodedImage)) {
            imgProfile.setImageBitmap(Helper.convertBase64ToBitmap(encodedImage));
        } else {
            imgProfile.setImageResource(R.drawable.user);
            apiManager.getProfileImage(Helper.getAuthToken(getContext()));
        }
        // Without a session or account the name stays blank until the user data response fills it.
        Session session = SessionManager.getSession();
        Account account = null;
        if (session != null) account = session.getAccount();
        userView = view.findViewById(R.id.user_id_text_view);

        String language;
        Context context = getContext();
        if (account != null && context != null) {
            UserSettings settings = new UserSettings(context);
            language = settings.getLanguage();
            // Language "hy" uses the first and last name fields, and any other language uses the
            // EN fields. Missing parts become empty, so a first name "X" with no last name shows
            // "X ".
            String s = "hy".equals(language) ? (TextUtils.isEmpty(account.getFirstName()) ? "" : account.getFirstName()) + " " + (TextUtils.isEmpty(account.getLastName()) ? "" : account.getLastName()) : (TextUtils.isEmpty(account.getFirstNameEN()) ? "" : account.getFirstNameEN()) + " " + (TextUtils.isEmpty(account.getLastNameEN()) ? "" : account.getLastNameEN());
            userView.setText(s);
        } else userView.setText("");

        oneDramtLay = view.findViewById(R.id.power_one_lay);
        oneDramtLay.setOnClickListener(v -> startActivity(new Intent(requireContext(), PowerOneActivity.class)));

        initOneDramLogo(view);

        winGiftLay = view.findViewById(R.id.win_gift_lay);
        txtGiftName = view.findViewById(R.id.txt_gift_name);
        imgGift = view.findViewById(R.id.img_gift);
        // handleResponse makes this row visible only after it has stored giftContent.
        winGiftLay.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), PrizeInfoActivity.class);
            intent.putExtra("gift_data_extra", giftContent);
            startActivity(intent);
        });
        // The draw content is requested only when the stored config enables it, and the reply is
        // action 2001.
        if (Helper.getApplicationConfig(requireContext()).isCarDrawEnabled())
            apiManager.getDrawContent(Helper.getAuthToken(requireContext()));

        // Started for a result so that onActivityResult can refresh the photo after the user edits
        // it.
        view.findViewById(R.id.personal_lay).setOnClickListener(v -> startActivityForResult(new Intent(getContext(), PersonalDetailsActivity.class), PERSONAL_DETAILS_REQUEST_CODE));
        view.findViewById(R.id.pin_and_pass_lay).setOnClickListener(v -> startActivity(new Intent(getContext(), PinAndPassActivity.class)));
        view.findViewById(R.id.settings_lay).setOnClickListener(v -> startActivity(new Intent(getContext(), SettingsActivity.class)));
        view.findViewById(R.id.important_lay).setOnClickListener(v -> startActivity(new Intent(getContext(), ImportantInformationActivity.class)));
        view.findViewById(R.id.chat_and_pay_lay).setOnClickListener(v -> startActivity(new Intent(requireContext(), ChatAndPayInfoActivity.class)));
        view.findViewById(R.id.exchange_lay).setOnClickListener(v -> startActivity(new Intent(requireContext(), ExchangeRateActivity.class)));
        // These rows share onClick, which dispatches on the view id.
        view.findViewById(R.id.support_lay).setOnClickListener(this);
        view.findViewById(R.id.phone_lay).setOnClickListener(this);
        view.findViewById(R.id.email_lay).setOnClickListener(this);
        view.findViewById(R.id.web_lay).setOnClickListener(this);
        view.findViewById(R.id.viber_lay).setOnClickListener(this);
        view.findViewById(R.id.whatsapp_lay).setOnClickListener(this);
        view.findViewById(R.id.messenger_lay).setOnClickListener(this);
        view.findViewById(R.id.telegram_lay).setOnClickListener(this);
        if (context != null) {
            TextView textView = view.findViewById(R.id.txt_version);
            String version = Helper.getVersionName(context);
            // Shows the version name followed by a fixed suffix.
            String text = version + "-01/10/2021";
            textView.setText("" + text);
        }
        // Shown before the user data request; most branches of handleResponse dismiss it.
        showDialog("progress_dialog");
        apiManager.getUserData(Helper.getAuthToken(getContext()));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to a successful return from the personal details screen.
        if (requestCode == PERSONAL_DETAILS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String encodedImage = PreferenceUtil.readString(getContext(), "_PROFILE__PHOTO__PATH_", "");
            // The field is never null here, because both reads use "" as the default. An empty new
            // value updates the field but leaves the previous bitmap on screen.
            if (this.encodedImage.equals(encodedImage)) return;
            this.encodedImage = encodedImage;
            if (!TextUtils.isEmpty(encodedImage)) {
                imgProfile.setImageBitmap(Helper.convertBase64ToBitmap(encodedImage));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each case builds an implicit intent. ACTION_DIAL opens the dialer with the number filled
        // in and places no call, and the email intent sets only the recipient.
        Intent intent;
        switch (view.getId()) {
            case R.id.phone_lay:
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:0037400000100"));
                startActivity(intent);
                break;
            case R.id.email_lay:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@wallet.example"});
                startActivity(emailIntent);
                break;
            case R.id.web_lay:
                String url = "https://web.wallet.example/web/am";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                break;
            case R.id.support_lay:
                String url1 = "http://rhlp.net/wallet?page=https%3A%2F%2Fwww.wallet.example%2Fweb%2Fam&skin=mac&customFields=[]&referrer=&currentUrl=https%3A%2F%2Fwww.wallet.example%2Fweb%2Fam&currentTitle=Wallet Internet Payment System&visits=8&viewedPages=11 ";
                Intent i1 = new Intent(Intent.ACTION_VIEW);
                i1.setData(Uri.parse(url1));
                startActivity(i1);
                break;
            case R.id.viber_lay:
                onClickViber();
                break;
            case R.id.whatsapp_lay:
                onClickWhatsApp();
                break;
            case R.id.messenger_lay:
                onClickFacebook();
                break;
            case R.id.telegram_lay:
                onTelegramClick();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Refreshed on each resume. The reply, action 111111, updates the 1 Dram row and the
            // stored config.
            apiManager.getApplicationConfig(Helper.getAuthToken(getActivity()));
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void handleResponse(int apiAction, JSONObject json) throws ParseException, JSONException {
        // Dispatches on the action number of the request that produced this response.
        if (apiAction == 8) {
            // user data
            dismissDialog("progress_dialog");
            Context context = getContext();
            // The account is saved before the context check, so it is stored even when the
            // fragment is detached, but the name is shown only while attached.
            Account account = Helper.getAccount(json, context);
            Helper.saveAccount(account, context);
            if (context == null) return;
            UserSettings settings = new UserSettings(context);
            String language = settings.getLanguage();
            String s = "hy".equals(language) ? (TextUtils.isEmpty(account.getFirstName()) ? "" : account.getFirstName()) + " " + (TextUtils.isEmpty(account.getLastName()) ? "" : account.getLastName()) : (TextUtils.isEmpty(account.getFirstNameEN()) ? "" : account.getFirstNameEN()) + " " + (TextUtils.isEmpty(account.getLastNameEN()) ? "" : account.getLastNameEN());
            userView.setText(s);
        } else if (apiAction == 19) {
            // profile image
            dismissDialog("progress_dialog");
            // A missing or empty "Image" shows the default picture and leaves the cached photo as
            // it is.
            String imageBase64 = json.optString("Image", "");
            if (!TextUtils.isEmpty(imageBase64)) {
                PreferenceUtil.writeValue(getContext(), "_PROFILE__PHOTO__PATH_", imageBase64);
                imgProfile.setImageBitmap(Helper.convertBase64ToBitmap(imageBase64));
            } else {
                imgProfile.setImageResource(R.drawable.user);
            }
        } else if (apiAction == 3) {
            dismissDialog("progress_dialog");
        } else if (apiAction == 2001) {
            // car draw content
            dismissDialog("progress_dialog");
            Gson gson = new Gson();
            // Gson parses the whole response into GiftContent. If there is no current draw for
            // this context, giftContent is still kept but the row is not shown.
            giftContent = gson.fromJson(json.toString(), GiftContent.class);
            CarDrawText currentCarDraw = giftContent.getCurrentCarDraw(requireContext());
            if (currentCarDraw == null) return;
            txtGiftName.setText(currentCarDraw.getCarDrawName());
            // Loads the image into a fixed 74dp square and caches both the source and the resized
            // result on disk.
            Glide.with(this)
                    .load(giftContent.getImageUrlMobile())
                    .apply(new RequestOptions()
                            .override((int) UiUtil.convertDpToPixel(74), (int) UiUtil.convertDpToPixel(74))
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imgGift);
            winGiftLay.setVisibility(View.VISIBLE);
        } else if (apiAction == 111111) {
            // application config
            Gson gson = new Gson();
            // A response without "Result" is ignored. This branch does not touch the progress
            // dialog.
            JSONObject result = json.optJSONObject("Result");
            if (result != null) {
                ApplicationConfigResponseModel applicationConfig = gson.fromJson(result.toString(), ApplicationConfigResponseModel.class);
                updateBtnData(applicationConfig);
                // Stores the config for later reads, such as the draw check in createContentView.
                Helper.setApplicationConfig(applicationConfig);
            }
        } else {
            // Any action number not handled above dismisses the dialog and logs the user out.
            dismissDialog("progress_dialog");
            Helper.logout(getActivity());
        }
    }

    @Override
    protected AuthorizationManager createApiManager() {
        // Built with the hosting activity and with this fragment as its listener.
        return new AuthorizationManager(getActivity(), this);
    }
}
