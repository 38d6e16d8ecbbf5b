/*
 * Plays full-screen stories from the shared Dashboard.storyItems list, one story (storyPos) at a
 * time and one slide (counter) within it, and turns a slide's action button into navigation
 * elsewhere in the app. setupView wires the views and calls initStories, which loads the slide
 * durations into StoriesProgressView and shows the slide at counter. The progress view then drives
 * onNext, onPrev and onComplete, which move counter or storyPos and redraw the image, texts and
 * button. openActionPage pauses playback and reads the current slide's mobile view name; it then
 * either opens a screen directly or, through handleCMDAction, starts a request whose reply
 * handleResponse turns into the next screen. On exit finishAfterTransition reports the last story
 * index and maps the shared image for the return animation.
 */
package am.imwallet.android.activity;

import am.idram.library.service_new.data.Child;
import am.idram.library.util.SynchronizationOpenSource;
import am.imwallet.android.R;
import am.imwallet.android.activity.bankcard.AttachCardActivity;
import am.imwallet.android.activity.bankcard.RefillCardActivity;
import am.imwallet.android.activity.banking.ApplyLoanInfoActivity;
import am.imwallet.android.activity.banking.BankDepositActivity;
import am.imwallet.android.activity.banking.CreditLineInfoActivity;
import am.imwallet.android.activity.ordercard.OrderBankCardChooserActivity;
import am.imwallet.android.activity.payment.CellPhoneDetailsSearch;
import am.imwallet.android.activity.payment.LoanRepayment;
import am.imwallet.android.activity.payment.SelectEMoneyOptionActivity;
import am.imwallet.android.activity.payment.SelectGameServicesOptionActivity;
import am.imwallet.android.activity.payment.SelectParkingPaymentOption;
import am.imwallet.android.activity.payment.SelectPoliceFinePaymentOption;
import am.imwallet.android.activity.payment.SelectSocialMediaServicesOptionActivity;
import am.imwallet.android.activity.payment.property_tax.PropertyTaxPeriodChooserActivity;
import am.imwallet.android.activity.personal.ChatAndPayInfoActivity;
import am.imwallet.android.activity.personal.GetPrizeActivity;
import am.imwallet.android.activity.personal.PasswordManagementActivity;
import am.imwallet.android.activity.personal.PinCodeManagementActivity;
import am.imwallet.android.activity.personal.PrizeActivity;
import am.imwallet.android.activity.personal.PrizeInfoActivity;
import am.imwallet.android.activity.personal.UpgradeManagementActivity;
import am.imwallet.android.activity.personal.UserDetailsActivity;
import am.imwallet.android.activity.personal.power_one.PowerOneActivity;
import am.imwallet.android.activity.refill.IdramLocationActivity;
import am.imwallet.android.activity.refill.SelectEmoneyRefillOptionActivity;
import am.imwallet.android.activity.refill.loan.GetLoanActivity;
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity;
import am.imwallet.android.activity.transfer.Transfer;
import am.imwallet.android.activity.transfer.TransferToIDPayAccountCheckActivity;
import am.imwallet.android.activity.withdraw.SelectWithdrawBankActivity;
import am.imwallet.android.activity.withdraw.WithdrawIdramBranchActivity;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.api.RefillManager;
import am.imwallet.android.api.TransferManager;
import am.imwallet.android.api.WithdrawManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.ServiceCommissionModel;
import am.imwallet.android.data.ServiceModel;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.data.events.Event;
import am.imwallet.android.data.stories.Data;
import am.imwallet.android.data.stories.Translation;
import am.imwallet.android.fastmoney.FastMoneyTransferCompaniesActivity;
import am.imwallet.android.gift.GiftContent;
import am.imwallet.android.partners.activity.PartnerCategoryActivity;
import am.imwallet.android.partners.activity.PartnersActivity;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.TaxHelperKt;
import am.idram.library.stories.utils.StoriesProgressView;

import android.annotation.SuppressLint;
import android.app.SharedElementCallback;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies to the requests started in handleCMDAction come back to handleResponse keyed by action
 * id, and the progress view's slide callbacks come back through the StoriesListener methods below.
 */
public class StoriesActivity extends ApiClient<PaymentApiManager> implements StoriesProgressView.StoriesListener {

    /**
     * Intent extra with the index into Dashboard.storyItems of the first story to play; when it is
     * absent playback starts at story 0.
     */
    public static final String EXTRA_STORY_POS = "story_pos_extra";

    /**
     * Segmented progress bar that times each slide; it reports slide changes to this activity
     * through the listener set in setupView.
     */
    private StoriesProgressView storiesProgressView;
    private ImageView image;
    private TextView txtMsg;
    private TextView txtTitle;
    private Button btnAction;
    /**
     * Container behind the title and message; it gets the text background only when the slide has
     * some text, otherwise it is made transparent.
     */
    private View storiesGrayBg;
    /**
     * Shared Glide options; DiskCacheStrategy.RESOURCE keeps the decoded, transformed image on
     * disk, so showing a slide again skips decoding its source.
     */
    private RequestOptions requestOptions;

    /**
     * Index of the shown slide within the story at storyPos; onNext and onPrev step it by one, and
     * initStories resets it to 0 unless asked to keep it.
     */
    private int counter = 0;
    /**
     * Time of the last ACTION_DOWN on the reverse or skip area, in milliseconds, compared against
     * limit on ACTION_UP.
     */
    long pressTime = 0L;
    /**
     * Hold threshold in milliseconds: a touch held longer than this counts as a pause gesture, not
     * a tap.
     */
    long limit = 500L;
    /**
     * Single event child picked from the ID_GET_EVENT reply; the ID_GET_TICKET_DEBT reply reads
     * it, so it has to be stored before the debt request is sent.
     */
    private Child selectedEventChild;

    /**
     * Index of the playing story in Dashboard.storyItems; it can step to -1 or to the list size
     * just before the screen closes.
     */
    private int storyPos = 0;
    /**
     * Set when the share chooser is opened without finishing, so onResume knows to resume the
     * paused playback once the user returns.
     */
    private boolean mustContinue = false;

    /**
     * Binds views and listeners, reads the starting story from the intent and shows its first
     * slide; storyPos must be read before initStories, which uses it to pick the story.
     */
    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_stories_old);

        // The cutout mode is applied only on Android 9 (API 28) and later; SHORT_EDGES lets the
        // story image draw into a notch along the short edges of the screen.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutoutHelper.setLayoutInDisplayCutoutMode(layoutParams,
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }
        storiesProgressView = (StoriesProgressView) findViewById(R.id.stories);
        // After this, slide changes from the progress view land in onNext, onPrev and onComplete.
        storiesProgressView.setStoriesListener(this);

        image = (ImageView) findViewById(R.id.image);
        txtMsg = (TextView) findViewById(R.id.txt_msg);
        txtTitle = (TextView) findViewById(R.id.txt_title);

        btnAction = (Button) findViewById(R.id.btn_action);
        storiesGrayBg = findViewById(R.id.msg_lay);

        // The action button runs openActionPage, which pauses playback before acting on the
        // current slide.
        btnAction.setOnClickListener(view -> openActionPage());

        // The close icon goes through onBackPressed, which hides the progress bars first.
        findViewById(R.id.img_close).setOnClickListener(view -> onBackPressed());

        storyPos = getIntent().getIntExtra(EXTRA_STORY_POS, 0);

        requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // true starts the chosen story from its first slide.
        initStories(true);

        // bind reverse view
        View reverse = findViewById(R.id.reverse);
        // A tap on the reverse area goes back one slide; the shared touch listener also pauses
        // while the finger is down and can swallow the tap after a long press.
        reverse.setOnClickListener(view -> storiesProgressView.reverse());
        reverse.setOnTouchListener(onTouchListener);

        // bind skip view
        View skip = findViewById(R.id.skip);
        // A tap on the skip area moves on one slide, with the same pause-and-hold handling as the
        // reverse area.
        skip.setOnClickListener(view -> storiesProgressView.skip());
        skip.setOnTouchListener(onTouchListener);
        return true;
    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    /**
     * Moves to the last slide of the previous story, or leaves the screen when the first story is
     * already playing.
     */
    private void checkAndGoToPreviousStory() {

        // storyPos is decremented before the check, so from story 0 it becomes -1 and the screen
        // closes; finishAfterTransition clamps that value back to 0.
        storyPos--;
        if (storyPos < 0) {
            onBackPressed();
        } else {

            // Points counter at the previous story's last slide, e.g. a story with 4 slides gives
            // counter 3, so going back from slide 0 lands on slide 3 of the prior story.
            counter = (Dashboard.storyItems.get(storyPos).getChildren().size() - 1);
            // Arms a one-shot pre-draw listener on the image before it is reloaded, so the
            // postponed enter transition starts on its next draw.
            setStartPostTransition(image);
            // Clears the completed state of the progress view so the new story can start.
            storiesProgressView.setComplete(false);
            // false keeps the counter just set instead of resetting it to 0.
            initStories(false);
        }
    }

    /**
     * Loads the story at storyPos into the progress view and shows its slide at counter;
     * resetCounter true starts at slide 0, false keeps the counter the caller set.
     */
    private void initStories(boolean resetCounter) {

        int storyCount;
        // A null story list, an index outside it or a story without a children list all throw
        // here; onComplete then advances to the next story or closes the screen.
        try {
            storyCount = Dashboard.storyItems.get(storyPos).getChildren().size();
        }catch (NullPointerException | IndexOutOfBoundsException e){
            onComplete();
            return;
        }

        // A story with no slides is skipped the same way, through onComplete.
        if(storyCount <= 0){
            onComplete();
            return;
        }

        // The transition name ties the image to the item with the same index, e.g. story 2 uses
        // img_item_2; the exit callback maps whatever name is current.
        image.setTransitionName("img_item_" + storyPos);
        storiesProgressView.setStoriesCount(storyCount);

        long[] durations = new long[storyCount];

        //set visible duration for each story
        for (int i = 0; i < storyCount; i++) {
            // Durations arrive in seconds and are converted to milliseconds, truncated by the
            // cast: 3.5 gives 3500, while 0.0004 gives 0.
            long duration = (long) ((Dashboard.storyItems.get(storyPos)).getChildren().get(i).getDuration() * 1000);
            // Zero or negative durations fall back to 2000 ms, so every slide still shows for two
            // seconds.
            if (duration <= 0){
                duration = 2000;
            }
            durations[i] = duration;
        }
        storiesProgressView.setStoriesCountWithDurations(durations);

        if(resetCounter)
            counter = 0;
        // Playback starts at counter, so a kept counter of 3 starts the bar at its fourth segment.
        storiesProgressView.startStories(counter);

        // counter is within this story's slides here, since it is either 0 or the last index set
        // by checkAndGoToPreviousStory.
        am.imwallet.android.data.stories.Child myStory = Dashboard.storyItems.get(storyPos).getChildren().get(counter);
        Glide.with(this)
                .load(myStory.getMediaName())
                .apply(requestOptions)
                .into(image);

        String message = getMessage(myStory);
        String title = getTitle(myStory);

        txtMsg.setText(message);
        txtTitle.setText(title);
        btnAction.setText(getActionButtonText(myStory));
        // The button is shown only for slides flagged as having one; its text is set either way.
        if(myStory.getIsHaveButton()){
            btnAction.setVisibility(View.VISIBLE);
        }else{
            btnAction.setVisibility(View.GONE);
        }

        // The text background is used when either the title or the message is non-empty; a slide
        // with neither shows the image bare.
        if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(title)) {
            storiesGrayBg.setBackgroundResource(R.drawable.story_text_bg);
        } else {
            storiesGrayBg.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Acts on the current slide's mobile view name: prefix markers that carry data are checked
     * first, then the fixed names; playback is paused up front, so branches that stay on this
     * screen have to resume it.
     */
    private void openActionPage() {
        storiesProgressView.pause();
        // The name is lowercased, so matching ignores case, and any id or address taken from it is
        // lowercase as well.
        String mobileViewName = Dashboard.storyItems.get(storyPos).getChildren().get(counter).getMobileViewName().toLowerCase();
        // promo_btn_ opens the prize screen with the slide image, its localized title and the text
        // after the marker as event id, e.g. promo_btn_abc gives event id abc.
        if (mobileViewName.contains("promo_btn_")) {
            // The app language code hy is mapped to am, the code the story translations are
            // compared with; other codes pass through unchanged.
            String lang = new UserSettings(this).getLanguage();
            if ("hy".equals(lang)) {
                lang = "am";
            }
            List<Translation> translations = Dashboard.storyItems.get(storyPos).getChildren().get(counter).getTranslations();
            String title = "";
            // Exact, case-sensitive match on the language code; with no match the title stays
            // empty, and with several matches the last one wins.
            for (int i = 0; i < translations.size(); i++) {
                if (lang.equals(translations.get(i).getLanguageCode())) {
                    title = translations.get(i).getTitle();
                }
            }
            // split cuts the name at each marker, and element 1 is the text after the first one.
            String eventId = mobileViewName.split("promo_btn_")[1];
            startActivity(new Intent(StoriesActivity.this, GetPrizeActivity.class)
                    .putExtra(GetPrizeActivity.getEXTRA_IMAGE_URL(),
                            Dashboard.storyItems.get(storyPos).getChildren().get(counter).getMediaName())
                    .putExtra(GetPrizeActivity.getEXTRA_TITLE(), title)
                    .putExtra(GetPrizeActivity.getEXTRA_EVENT_ID(), eventId));
            finish();
        } else if (mobileViewName.contains("web_url_btn_")) {

            // Splitting on url_btn_ also works for the web_url_btn_ form, since the text after
            // either marker is the same.
            String url = mobileViewName.split("url_btn_")[1];

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // The address goes to whatever app handles ACTION_VIEW for it; this branch does not
            // finish the activity.
            startActivity(intent);

            //url_btn_url_to_open
        } else if (mobileViewName.contains("url_btn_")) {

            // url_btn_ opens the address inside WebViewActivity, titled with the slide's localized
            // title.
            String url = mobileViewName.split("url_btn_")[1];

            Intent intent = new Intent(StoriesActivity.this, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", getTitle(Dashboard.storyItems.get(storyPos).getChildren().get(counter)));
            startActivity(intent);
            finish();
            //partners_btn_categoryID
        } else if (mobileViewName.contains("partners_btn_")) {
            // partners_btn_ carries a numeric category id, e.g. partners_btn_12 opens
            // PartnersActivity for category 12; parseInt throws on text that is not a number.
            String categoryId = mobileViewName.split("partners_btn_")[1];
            startActivity(new Intent(StoriesActivity.this, PartnersActivity.class)
                    .putExtra(PartnersActivity.getEXTRA_CATEGORY_ID(), Integer.parseInt(categoryId)));
            finish();

        } else {
            // Fixed names: those listed fall through to handleCMDAction, and anything else reaches
            // default.
            switch (mobileViewName) {
                case "transfer_to_ewallets_btn":
                    // no break
                case "transfer_to_idpay_btn":
                    // no break
                case "partners_btn":
                    // no break
                case "partners_hasrocketline_btn":
                    // no break
                case "partners_hascashback_btn":
                    // no break
                case "branches_map_btn":
                    // no break
                case "power_one_dram_btn":
                    // no break
                case "power_one_amd_btn":
                    // no break
                case "fast_transfer_btn":
                    // no break
                case "pay_online_games_btn":
                    // no break
                case "pay_mobile_connection_btn":
                    // no break
                case "pay_social_media_btn":
                    // no break
                case "property_tax_btn":
                    // no break
                case "car_tax_btn":
                    // no break
                case "cmtpl_btn":
                    // no break
                case "parking_dashboard_btn":
                    // no break
                case "road_police_dashboard_btn":
                    // no break
                case "loan_repayment_btn":
                    // no break
                case "utility_groups_btn":
                    // no break
                case "tickets_btn":
                    // no break
                case "apply_loan_btn":
                    // no break
                case "fund_btn":
                    // no break
                case "covid_btn":
                    // no break
                case "draw_btn":
                    // no break
                case "share_idpay_btn":
                    // no break
                case "open_deposit_btn":
                    // no break
                case "credit_line_btn":
                    // no break
                case "web_page_btn":
                // no break
                case "top_up_with_loan_btn":
                // no break
                case "transfer_to_bank_account_btn":
                // no break
                case "transfer_to_branch_for_cashout_btn":
                // no break
                case "top_up_from_bank_card_btn":
                // no break
                case "transfer_to_bank_card_btn":
                // no break
                case "top_up_by_ewallets_btn":
                // no break
                case "pin_code_change_btn":
                // no break
                case "personal_btn":
                // no break
                case "facebook_page_btn":
                // no break
                case "instagram_page_btn":
                // no break
                case "order_all_cards_btn":
                // no break
                case "order_card_btn":
                // no break
                case "password_change_btn":
                // no break
                case "password_recover_btn":
                // no break
                case "emoney_limits_restrictions_btn":
                // no break
                case "lottery_coupons_btn":
                // no break
                case "transfer_to_other_idram_id_btn":
                // no break
                case "become_client_btn":
                // no break
                case "upgrade_premium_btn":
                // no break
                case "upgrade_premium_plus_btn":
                // no break
                case "pin_code_recover_btn":
                // no break
                case "chat_pay_btn":
                // no break
                case "sync_btn":
                // no break
                case "attach_card_btn": {
                    // handleCMDAction switches on the same strings, so a name added to this list
                    // also needs its own case there to do anything.
                    handleCMDAction(mobileViewName);
                    break;
                }
                default:
                    // Actions unknown to this version: fund transfers by prefix, otherwise offer an app update
                    if (mobileViewName.startsWith("fund_btn_")) {
                        String accountIdOrMemberCode = mobileViewName.substring("fund_btn_".length());
                        // title_extra gets the story-level text, while text_info_extra copies the
                        // slide title currently on screen.
                        String storyName = getTitle(Dashboard.storyItems.get(storyPos));
                        Intent intent = new Intent(this, Transfer.class);
                        intent.putExtra("account_id_extra", accountIdOrMemberCode);
                        intent.putExtra("from_stories_extra", true);
                        intent.putExtra("text_info_extra", txtTitle.getText().toString());
                        intent.putExtra("title_extra", storyName);
                        startActivity(intent);
                        finish();
                        break;
                    }

                    // Any other name shows a dialog: Cancel closes the stories, OK opens the app's
                    // store page and then closes them.
                    DialogUtils.showCustomDialog(
                            this,
                            DialogUtils.DialogType.DIALOG_INFO,
                            getString(R.string.story_error_update_app_key),
                            getString(R.string.cancel_key),
                            getString(R.string.ok_key),
                            view -> finish(),
                            view -> {
                                Helper.openPlayStoreApplicationPage(this);
                                finish();
                            }
                    );
                    break;
            }
        }
    }

    /**
     * Runs the fixed action for a name already filtered by openActionPage; cases that start a
     * request show a progress dialog and keep this screen until handleResponse opens the next one.
     */
    private void handleCMDAction(String mobileViewName) {
        switch (mobileViewName) {
            case "transfer_to_ewallets_btn": {
                showProgressDialog();
                // The reply arrives in handleResponse as ID_GET_EMONEY_SERVICES_LIST and opens the
                // service chooser.
                apiManager.getEmoneyServices(Helper.getAuthToken(this));
                break;
            }
            case "transfer_to_idpay_btn": {
                startActivity(new Intent(this, TransferToIDPayAccountCheckActivity.class));
                finish();
                break;
            }
            case "partners_btn": {
                startActivity(new Intent(this, PartnerCategoryActivity.class));
                finish();
                break;
            }
            case "partners_hasrocketline_btn": {
                // Both partner filters send category id -1 and differ only in the name extra.
                Intent intent = new Intent(this, PartnersActivity.class);
                intent.putExtra(PartnersActivity.getEXTRA_CATEGORY_ID(), -1);
                intent.putExtra(PartnersActivity.getEXTRA_CATEGORY_NAME(), getString(R.string.rocket_line_zero_key));
                startActivity(intent);
                finish();
                break;
            }
            case "partners_hascashback_btn": {
                Intent intent = new Intent(this, PartnersActivity.class);
                intent.putExtra(PartnersActivity.getEXTRA_CATEGORY_ID(), -1);
                intent.putExtra(PartnersActivity.getEXTRA_CATEGORY_NAME(), getString(R.string.cashback_key));
                startActivity(intent);
                finish();
                break;
            }
            case "branches_map_btn": {
                // The branch screen is opened through its own static helper, so only finishing is
                // left here.
                IdramLocationActivity.showIdramBranches(StoriesActivity.this);
                finish();
                break;
            }
            // Both power one names open the same screen with no extras.
            case "power_one_dram_btn": {
                startActivity(new Intent(this, PowerOneActivity.class));
                finish();
                break;
            }
            case "power_one_amd_btn": {
                startActivity(new Intent(this, PowerOneActivity.class));
                finish();
                break;
            }
            case "fast_transfer_btn": {
                startActivity(new Intent(this, FastMoneyTransferCompaniesActivity.class));
                finish();
                break;
            }
            case "transfer_to_branch_for_cashout_btn": {
                showProgressDialog();
                // Requests the commission for service id 26; the ID_GET_COMMISSION reply picks the
                // next screen from the service id it returns.
                apiManager.getCommission(Helper.getAuthToken(this), 26);
                break;
            }
            case "transfer_to_bank_card_btn": {
                showProgressDialog();
                // The same commission request with the bank card transfer service id, which the
                // reply routes to TransferSearchActivity.
                apiManager.getCommission(Helper.getAuthToken(this), TransferManager.BANK_CARD_TRANSFER_SERVICE_ID);
                break;
            }
            case "transfer_to_other_idram_id_btn": {
                // No request here: a model carrying only the internal transfer service id goes
                // straight to TransferSearchActivity.
                ServiceCommissionModel serviceModel = new ServiceCommissionModel();
                serviceModel.setServiceId(PaymentApiManager.INTERNAL_TRANSFER_SERVICE_ID);
                startActivity(new Intent(this, TransferSearchActivity.class)
                        .putExtra("service", serviceModel));
                finish();
                break;
            }
            case "pay_online_games_btn": {
                showProgressDialog();
                // The reply arrives as ID_GET_GAME_SERVICES and opens the game service chooser.
                apiManager.getOnlineGameServices(Helper.getAuthToken(this));
                break;
            }
            case "pay_social_media_btn": {
                showProgressDialog();
                // The reply arrives as ID_GET_SOCIAL_MEDIA_SERVICES and opens the social media
                // service chooser.
                apiManager.getSocialMediaServices(Helper.getAuthToken(this));
                break;
            }
            case "pay_mobile_connection_btn": {
                startActivity(new Intent(this, CellPhoneDetailsSearch.class));
                finish();
                break;
            }
            case "property_tax_btn": {
                // Property tax and car tax share one chooser screen and differ only in the model
                // TaxHelperKt builds.
                startActivity(new Intent(StoriesActivity.this, PropertyTaxPeriodChooserActivity.class)
                        .putExtra("propertyPeriodChooserModelKey", TaxHelperKt.setPropertyAndLandModel()));
                finish();
                break;
            }
            case "car_tax_btn": {
                startActivity(new Intent(StoriesActivity.this, PropertyTaxPeriodChooserActivity.class)
                        .putExtra("propertyPeriodChooserModelKey", TaxHelperKt.setPropertyModel()));
                finish();
                break;
            }
            case "cmtpl_btn": {
                startActivity(new Intent(this, CmtplSearchActivity.class));
                finish();
                break;
            }
            case "upgrade_premium_btn": {
                startActivity(new Intent(this, UpgradeManagementActivity.class));
                finish();
                break;
            }
            case "upgrade_premium_plus_btn": {
                Intent intent = new Intent(this, UpgradeManagementActivity.class);
                Account account = Helper.getAccount(this);
                // Account status 2 sends only_premium_plus_extra; any other status, or no account,
                // sends select_premium_plus_extra.
                if (account != null && account.getStatus() == 2) {
                    intent.putExtra("only_premium_plus_extra", true);
                } else {
                    intent.putExtra("select_premium_plus_extra", true);
                }
                startActivity(intent);
                finish();
                break;
            }
            case "parking_dashboard_btn": {
                startActivity(new Intent(this, SelectParkingPaymentOption.class));
                finish();
                break;
            }
            case "road_police_dashboard_btn":
                startActivity(new Intent(this, SelectPoliceFinePaymentOption.class));
                finish();
                break;
            case "loan_repayment_btn": {
                startActivity(new Intent(this, LoanRepayment.class));
                finish();
                break;
            }
            case "utility_groups_btn": {
                // Opens Tabs at index 1, and finishAffinity also finishes the activities below
                // this one in the task that share its affinity.
                Intent intent = new Intent(StoriesActivity.this, Tabs.class);
                intent.putExtra("selectedTabIndex", 1);
                startActivity(intent);
                finishAffinity();
                break;
            }
            case "order_card_btn":
            // Both order names open the same card chooser.
            case "order_all_cards_btn": {
                startActivity(new Intent(this, OrderBankCardChooserActivity.class));
                finish();
                break;
            }
            case "top_up_by_ewallets_btn": {
                showProgressDialog();
                // A separate RefillManager makes this request; its reply is handled as
                // RefillManager.ID_GET_EMAONEY_SERVICE_LIST.
                new RefillManager(this, this).getEmoneyServiceList(Helper.getAuthToken(this));
                break;
            }
            case "top_up_with_loan_btn": {
                startActivity(new Intent(this, GetLoanActivity.class));
                finish();
                break;
            }
            case "transfer_to_bank_account_btn": {
                // This case opens the bank list without finishing the activity.
                startActivity(new Intent(this, SelectWithdrawBankActivity.class));
                break;
            }
            case "top_up_from_bank_card_btn": {
                startActivity(new Intent(this, RefillCardActivity.class));
                finish();
                break;
            }
            case "personal_btn": {
                startActivity(new Intent(this, UserDetailsActivity.class));
                finish();
                break;
            }
            case "facebook_page_btn": {
                // Opens the page in the social app when it is installed and enabled, otherwise as
                // a web address; see openFacebookPage.
                openFacebookPage(getPackageManager(), "https://www.facebook.com/walletapp/");
                finish();
                break;
            }
            case "instagram_page_btn": {
                openInstagramPage();
                finish();
                break;
            }
            case "tickets_btn": {
                showProgressDialog();
                // Requests the event named by the current slide; the reply either chains a ticket
                // debt request or opens the ticket list.
                apiManager.getEvent(
                        Dashboard.storyItems.get(storyPos).getChildren().get(counter).getEventID(),
                        Helper.getAuthToken(this));
                break;
            }
            case "apply_loan_btn": {
                startActivity(new Intent(StoriesActivity.this, ApplyLoanInfoActivity.class));
                finish();
                break;
            }
            case "web_page_btn": {
                openWebPage();
                finish();
                break;
            }
            case "fund_btn": {
                String storyName = getTitle(Dashboard.storyItems.get(storyPos));
                Intent intent = new Intent(this, Transfer.class);
                // Fixed recipient for this name; the fund_btn_ prefix form in openActionPage
                // passes its own recipient instead.
                intent.putExtra("account_id_extra", "110000511");
                intent.putExtra("from_stories_extra", true);
                intent.putExtra("text_info_extra", txtTitle.getText().toString());
                intent.putExtra("title_extra", storyName);
                startActivity(intent);
                finish();
                break;
            }

            case "password_change_btn": {
                startActivity(new Intent(StoriesActivity.this, PasswordManagementActivity.class));
                finish();
                break;
            }
            case "password_recover_btn": {
                startActivity(new Intent(StoriesActivity.this, PasswordManagementActivity.class)
                        .putExtra("tab_pos_extra", 1));
                finish();
                break;
            }
            case "emoney_limits_restrictions_btn": {
                Intent intent = new Intent(StoriesActivity.this, WebViewActivity.class);
                String lang = new UserSettings(this).getLanguage();
                if ("hy".equals(lang)) {
                    lang = "am";
                }
                // The language, with hy mapped to am, becomes a path segment of the limits
                // document address.
                intent.putExtra("url", "https://web.wallet.example/" + lang + "/documents/transactionLimits.htm");
                startActivity(intent);
                finish();
                break;
            }
            case "draw_btn": {
                // The reply arrives as AuthorizationManager.ID_GET_DRAW_CONTENT and opens
                // PrizeInfoActivity.
                AuthorizationManager authorizationManager = new AuthorizationManager(this, this);
                showProgressDialog();
                authorizationManager.getDrawContent(Helper.getAuthToken(this));
                break;
            }
            case "covid_btn": {

                // Fixed recipient; unlike fund_btn, no title or text extras are added.
                String accountIdOrMemberCode = "110000239";
                Intent intent = new Intent(this, Transfer.class);
                intent.putExtra("account_id_extra", accountIdOrMemberCode);
                intent.putExtra("from_stories_extra", true);
                startActivity(intent);
                finish();
                break;
            }
            case "lottery_coupons_btn": {
                startActivity(new Intent(StoriesActivity.this, PrizeActivity.class));
                finish();
                break;
            }
            case "chat_pay_btn": {
                startActivity(new Intent(StoriesActivity.this, ChatAndPayInfoActivity.class));
                finish();
                break;
            }
            case "open_deposit_btn": {
                Account account = Helper.getAccount(this);
                // Bank clients get the deposit screen; other accounts and a missing account land
                // on tab 2 of Tabs, with lower activities finished by finishAffinity.
                if (account != null && account.isBankClient()) {
                    startActivity(new Intent(StoriesActivity.this, BankDepositActivity.class));
                    finish();
                } else {
                    Intent intent = new Intent(StoriesActivity.this, Tabs.class);
                    intent.putExtra("selectedTabIndex", 2);
                    startActivity(intent);
                    finishAffinity();
                }
                break;
            }
            case "credit_line_btn": {
                // The info screen opens only when the app config enables credit lines and
                // isUserExpiredDocument() returns true; every other path shows an alert whose
                // button resumes the paused story.
                if(Helper.getApplicationConfig(this).isCreditLineEnabled()) {
                    Account account = Helper.getAccount(this);
                    if(account != null && account.isUserExpiredDocument()) {
                        startActivity(new Intent(StoriesActivity.this, CreditLineInfoActivity.class));
                        finish();
                    } else {
                        showInfoAlert(getString(R.string.expired_document_info_key), view -> {
                            storiesProgressView.resume();
                        });
                    }
                } else {
                    showInfoAlert(getString(R.string.credit_line_unavailable_message_key), view -> {
                        storiesProgressView.resume();
                    });
                }
                break;
            }
            case "sync_btn": {
                startActivity(new Intent(StoriesActivity.this, SynchronizationChooserActivity.class)
                        .putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, SynchronizationOpenSource.SYNC_FLOW));
                finish();
                break;
            }
            case "become_client_btn": {
                // This name only closes the stories.
                finish();
                break;
            }
            case "pin_code_recover_btn": {
                startActivity(new Intent(StoriesActivity.this, PinCodeManagementActivity.class)
                        .putExtra("tab_pos_extra", 1));
                finish();
                break;
            }
            case "pin_code_change_btn": {
                startActivity(new Intent(StoriesActivity.this, PinCodeManagementActivity.class));
                finish();
                break;
            }
            case "attach_card_btn": {
                startActivity(new Intent(this, AttachCardActivity.class));
                finish();
                break;
            }
            case "share_idpay_btn": {

                // The chooser leaves this activity alive and paused; mustContinue makes onResume
                // resume playback on return.
                mustContinue = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_idpay_info_key)
                        +"\nhttps://links.wallet.example/apps");
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent,null));
                break;
            }
        }
    }

    /**
     * Prefers the native app: when its package is installed and enabled the address is wrapped in
     * the app's own URI scheme, otherwise the plain address is opened.
     */
    private void openFacebookPage(PackageManager packageManager, String url) {
        Uri uri = Uri.parse(url);

        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, which
            // the empty catch turns into keeping the web URI.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);

            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Targets the page's app by package; when that package is missing startActivity throws
     * ActivityNotFoundException, and the same address is opened without a package restriction.
     */
    private void openInstagramPage() {

        String userName = "https://www.instagram.com/walletapp/?utm_source=ig_profile_share&igshid=4c6p3v94ryv5";

        Uri uri = Uri.parse(userName);
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        likeIng.setPackage("com.instagram.android");

        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.instagram.com/walletapp/?utm_source=ig_profile_share&igshid=4c6p3v94ryv5")));
        }
    }

    /**
     * Opens a fixed web address in whatever app handles ACTION_VIEW.
     */
    private void openWebPage() {
        String url = "https://web.wallet.example/new/am";
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Story-level text for the user's language, read from getText of the story's translations; en
     * and ru match those codes, and every other language, hy included, uses am.
     */
    private String getTitle(Data story) {

        String title = "";

        String lang = new UserSettings(this).getLanguage();

        switch (lang) {
            case "en":
                // The loop has no break, so the last matching translation wins; with none the
                // result stays an empty string.
                for (int i = 0; i < story.getTranslations().size(); i++) {
                    if ("en".equalsIgnoreCase(story.getTranslations().get(i).getLanguageCode())) {
                        title = story.getTranslations().get(i).getText();
                    }
                }
                break;
            case "ru":
                for (int i = 0; i < story.getTranslations().size(); i++) {
                    if ("ru".equalsIgnoreCase(story.getTranslations().get(i).getLanguageCode())) {
                        title = story.getTranslations().get(i).getText();
                    }
                }
                break;
            default:
                for (int i = 0; i < story.getTranslations().size(); i++) {
                    if ("am".equalsIgnoreCase(story.getTranslations().get(i).getLanguageCode())) {
                        title = story.getTranslations().get(i).getText();
                    }
                }
                break;
        }

        return title;
    }

    /**
     * Same lookup on the slide's translations, returning getText, which is shown as the message.
     */
    private String getMessage(am.imwallet.android.data.stories.Child child) {
        String message = "";

        String lang = new UserSettings(this).getLanguage();

        switch (lang) {
            case "en":
                for (int i = 0; i < child.getTranslations().size(); i++) {
                    if ("en".equalsIgnoreCase(child.getTranslations().get(i).getLanguageCode())) {
                        message = child.getTranslations().get(i).getText();
                    }
                }
                break;
            case "ru":
                for (int i = 0; i < child.getTranslations().size(); i++) {
                    if ("ru".equalsIgnoreCase(child.getTranslations().get(i).getLanguageCode())) {
                        message = child.getTranslations().get(i).getText();
                    }
                }
                break;
            default:
                for (int i = 0; i < child.getTranslations().size(); i++) {
                    if ("am".equalsIgnoreCase(child.getTranslations().get(i).getLanguageCode())) {
                        message = child.getTranslations().get(i).getText();
                    }
                }
                break;
        }

        return message;
    }

    /**
     * Slide title from getTitle of the matching translation; language codes are matched ignoring
     * case here, unlike the promo title lookup in openActionPage.
     */
    private String getTitle(am.imwallet.android.data.stories.Child child) {
        String title = "";

        String lang = new UserSettings(this).getLanguage();

        switch (lang) {
            case "en":
                for (int i = 0; i < child.getTranslations().size(); i++) {
                    if ("en".equalsIgnoreCase(child.getTranslations().get(i).getLanguageCode())) {
                        title = child.getTranslations().get(i).getTitle();
                    }
                }
                break;
            case "ru":
                for (int i = 0; i < child.getTranslations().size(); i++) {
                    if ("ru".equalsIgnoreCase(child.getTranslations().get(i).getLanguageCode())) {
                        title = child.getTranslations().get(i).getTitle();
                    }
                }
                break;
            default:
                for (int i = 0; i < child.getTranslations().size(); i++) {
                    if ("am".equalsIgnoreCase(child.getTranslations().get(i).getLanguageCode())) {
                        title = child.getTranslations().get(i).getTitle();
                    }
                }
                break;
        }

        return title;
    }

    /**
     * Button label from the matching translation, e.g. language ru with am and ru translations
     * gives the ru text, and language de gives the am one.
     */
    private String getActionButtonText(am.imwallet.android.data.stories.Child child) {
        String text = "";

        String lang = new UserSettings(this).getLanguage();

        switch (lang) {
            case "en":
                for (int i = 0; i < child.getTranslations().size(); i++) {
                    if ("en".equalsIgnoreCase(child.getTranslations().get(i).getLanguageCode())) {
                        text = child.getTranslations().get(i).getButtonText();
                    }
                }
                break;
            case "ru":
                for (int i = 0; i < child.getTranslations().size(); i++) {
                    if ("ru".equalsIgnoreCase(child.getTranslations().get(i).getLanguageCode())) {
                        text = child.getTranslations().get(i).getButtonText();
                    }
                }
                break;
            default:
                for (int i = 0; i < child.getTranslations().size(); i++) {
                    if ("am".equalsIgnoreCase(child.getTranslations().get(i).getLanguageCode())) {
                        text = child.getTranslations().get(i).getButtonText();
                    }
                }
                break;
        }
        return text;
    }

    /**
     * Runs when the progress view moves forward a slide; it pre-increments counter and shows that
     * slide.
     */
    @Override
    public void onNext() {
        am.imwallet.android.data.stories.Child myStory;
        try {
            // Past the last slide the lookup throws and the screen closes through onBackPressed,
            // with counter left one past the end.
            myStory = Dashboard.storyItems.get(storyPos).getChildren().get(++counter);
        } catch (IndexOutOfBoundsException e) {
            onBackPressed();
            return;
        }

        Glide.with(this)
                .load(myStory.getMediaName())
                .apply(requestOptions)
                .into(image);

        String message = getMessage(myStory);
        String textInfo = getTitle(myStory);

        txtMsg.setText(message);
        txtTitle.setText(getTitle(myStory));
        btnAction.setText(getActionButtonText(myStory));

        if(myStory.getIsHaveButton()){
            btnAction.setVisibility(View.VISIBLE);
        }else{
            btnAction.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(textInfo)) {
            storiesGrayBg.setBackgroundResource(R.drawable.story_text_bg);
        } else {
            storiesGrayBg.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Runs when the progress view moves back a slide; from slide 0 it switches to the previous
     * story's last slide.
     */
    @Override
    public void onPrev() {
        if ((counter - 1) < 0) {
            //go to previous story
            checkAndGoToPreviousStory();
            return;
        }
        // Pre-decrement, so counter 2 shows slide 1.
        am.imwallet.android.data.stories.Child myStory = Dashboard.storyItems.get(storyPos).getChildren().get(--counter);
        Glide.with(this)
                .load(myStory.getMediaName())
                .apply(requestOptions)
                .into(image);

        String message = getMessage(myStory);
        String textInfo = getTitle(myStory);

        txtMsg.setText(message);
        txtTitle.setText(textInfo);
        btnAction.setText(getActionButtonText(myStory));

        if(myStory.getIsHaveButton()){
            btnAction.setVisibility(View.VISIBLE);
        }else{
            btnAction.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(textInfo)) {
            storiesGrayBg.setBackgroundResource(R.drawable.story_text_bg);
        } else {
            storiesGrayBg.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Runs when a story's last segment ends and when initStories meets a story it cannot show;
     * advances storyPos and restarts at slide 0, or closes after the last story.
     */
    @Override
    public void onComplete() {
        storyPos++;
        // storyPos can reach the list size here, e.g. 3 stories and storyPos 3, which closes the
        // screen.
        if (Dashboard.storyItems != null && storyPos < Dashboard.storyItems.size()) {
            setStartPostTransition(image);
            storiesProgressView.setComplete(false);
            initStories(true);
        } else {
            onBackPressed();
        }
    }

    /**
     * Shared by the reverse and skip areas: holding pauses playback, and a hold longer than limit
     * is swallowed so the click never fires.
     */
    private final View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent motionEvent) {

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressTime = System.currentTimeMillis();
                    storiesProgressView.pause();
                    // Returning false on down lets the view keep tracking the gesture, so its
                    // click listener can still run.
                    return false;
                case MotionEvent.ACTION_UP:
                    long now = System.currentTimeMillis();
                    storiesProgressView.resume();
                    // true consumes the up event: a 300 ms press gives 500 < 300, false, so the
                    // tap skips or reverses; an 800 ms press gives true and only resumes.
                    return limit < now - pressTime;
            }
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the progress view before the activity is torn down.
        storiesProgressView.destroy();
        super.onDestroy();
    }

    /**
     * A failed request only dismisses the progress dialog.
     */
    @Override
    public void onError(int actionId, int errorCode, Exception exception) {
        dismissProgressDialog();
    }

    /**
     * Routes each reply by action id; list replies are parsed from the Result array into
     * ServiceModel lists and passed to a chooser screen that replaces this one.
     */
    @Override
    protected void handleResponse(int actionId, JSONObject response) {
        ArrayList<ServiceModel> data = null;
        String json;
        ServiceCommissionModel serviceCommissionModel;
        Type type;
        Intent intent;
        Gson gson;

        switch (actionId) {
            // e-money transfer services
            case PaymentApiManager.ID_GET_EMONEY_SERVICES_LIST:
                dismissProgressDialog();
                type = new TypeToken<ArrayList<ServiceModel>>() {
                }.getType();

                // A missing Result array is only logged, and the chooser then opens with a null
                // services extra.
                try {
                    data = new Gson().fromJson(response.getJSONArray("Result").toString(), type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent = new Intent(StoriesActivity.this, SelectEMoneyOptionActivity.class);
                intent.putExtra("services", data);
                startActivity(intent);
                finish();
                break;
            // e-money refill services
            case RefillManager.ID_GET_EMAONEY_SERVICE_LIST:
                dismissProgressDialog();
                type = new TypeToken<ArrayList<ServiceModel>>() {
                }.getType();
                try {
                    data = new Gson().fromJson(response.getJSONArray("Result").toString(), type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent = new Intent(StoriesActivity.this, SelectEmoneyRefillOptionActivity.class);
                intent.putExtra("services", data);
                startActivity(intent);
                finish();
                break;
            // online game services
            case PaymentApiManager.ID_GET_GAME_SERVICES:
                dismissProgressDialog();
                type = new TypeToken<ArrayList<ServiceModel>>() {
                }.getType();
                try {
                    data = new Gson().fromJson(response.getJSONArray("Result").toString(), type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                intent = new Intent(StoriesActivity.this, SelectGameServicesOptionActivity.class);
                intent.putExtra("services", data);
                startActivity(intent);
                finish();
                break;
            // social media services
            case PaymentApiManager.ID_GET_SOCIAL_MEDIA_SERVICES:
                dismissProgressDialog();
                type = new TypeToken<ArrayList<ServiceModel>>() {
                }.getType();
                try {
                    data = new Gson().fromJson(response.getJSONArray("Result").toString(), type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                intent = new Intent(StoriesActivity.this, SelectSocialMediaServicesOptionActivity.class);
                intent.putExtra("services", data);
                startActivity(intent);
                finish();
                break;
            // service commission
            case PaymentApiManager.ID_GET_COMMISSION:
                dismissProgressDialog();
                type = new TypeToken<ServiceCommissionModel>() {
                }.getType();
                gson = new Gson();

                // If Result is missing json is null, Gson returns null for it, and the method
                // returns with the dialog gone and no screen opened.
                try {
                    json = response.getJSONObject("Result").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    json = null;
                }
                serviceCommissionModel = gson.fromJson(json, type);
                if (serviceCommissionModel == null)
                    return;

                // The returned service id picks the screen; any id other than the three listed
                // leaves this screen open.
                switch (serviceCommissionModel.getServiceId()) {
                    case TransferManager.BANK_CARD_TRANSFER_SERVICE_ID:
                    case PaymentApiManager.INTERNAL_TRANSFER_SERVICE_ID:
                        intent = new Intent();
                        intent.setClass(this, TransferSearchActivity.class);
                        intent.putExtra("service", serviceCommissionModel);
                        startActivity(intent);
                        finish();

                        break;
                    case WithdrawManager.IDRAM_BRANCHES_WITHDRAW_SERVICE_ID:
                        intent = new Intent();
                        intent.setClass(this, WithdrawIdramBranchActivity.class);
                        intent.putExtra("service", serviceCommissionModel);
                        startActivity(intent);
                        finish();

                        break;
                }
                break;
            // event tickets
            case PaymentApiManager.ID_GET_EVENT: {
                // The whole reply is mapped onto Event; only opCode 0 proceeds, and any other
                // value dismisses the dialog and resumes the story.
                Event event = new Gson().fromJson(response.toString(), Event.class);
                if (event.getOpCode() == 0) {
                    // With exactly one child the ticket debt is requested next and the progress
                    // dialog stays up; the debt reply reads the selectedEventChild stored just
                    // before.
                    if (event.getData().getChildrenCount() == 1) {
                        selectedEventChild = event.getData().getChildren().get(0);
                        apiManager.getTicketDebt(155,
                                event.getData().getChildren().get(0).getEventIdramID(),
                                event.getData().getChildren().get(0).getEventChildTrnaslations().get(0).getEventChildID(),
                                Helper.getAuthToken(this));
                    } else {
                        // Zero or several children open the ticket list with the whole event data.
                        dismissProgressDialog();
                        startActivity(new Intent(StoriesActivity.this, TicketsActivity.class)
                                .putExtra("tickets_extra", event.getData()));
                        finish();
                    }
                } else {
                    dismissProgressDialog();
                    storiesProgressView.resume();
                }
                break;
            }
            // ticket installment debt
            case PaymentApiManager.ID_GET_TICKET_DEBT: {
                dismissProgressDialog();
                boolean isRocketLineAvailable = new RocketLineAvailabilityChecker().getRocketLineAvailability(response.toString());

                // InstallmentLimits is optional: without it the rocket line extra is null, with it
                // the parsed data is tagged with the selected child's event id.
                JSONObject jsonObject = response.optJSONObject("InstallmentLimits");
                gson = new Gson();
                RocketLineData event = null;
                if (jsonObject != null) {
                    event = gson.fromJson(jsonObject.toString(), RocketLineData.class);
                    event.setAccountIdOrMemberCode(selectedEventChild.getEventIdramID().toString());
                }
                startActivity(new Intent(StoriesActivity.this, TicketsPaymentActivity.class)
                        .putExtra("ticket_for_pay_extra", selectedEventChild)
                        .putExtra("rocket_line_data_extra", event)
                        .putExtra("rocket_line_check_enabled_extra", isRocketLineAvailable));
                finish();
                break;
            }
            // draw content
            case AuthorizationManager.ID_GET_DRAW_CONTENT: {
                dismissProgressDialog();
                // The whole reply maps onto GiftContent for PrizeInfoActivity.
                GiftContent content = new Gson().fromJson(response.toString(), GiftContent.class);
                startActivity(new Intent(StoriesActivity.this, PrizeInfoActivity.class)
                        .putExtra("gift_data_extra", content));
                finish();
                break;
            }
        }
    }

    /**
     * Returns the last story index as exit_position with RESULT_OK, clamped at 0 because going
     * back from the first story leaves storyPos at -1.
     */
    @Override
    public void finishAfterTransition() {
        final Intent data = new Intent();
        data.putExtra("exit_position", Math.max(storyPos, 0));
        setResult(RESULT_OK, data);
        // Registered here so the return transition uses the image's current name, e.g. img_item_2
        // after playing on to story 2.
        setSharedElementCallback(image);
        super.finishAfterTransition();
    }

    /**
     * Replaces the mapped shared elements with this one view under its current transition name, so
     * only the image of the current story animates back.
     */
    private void setSharedElementCallback(final View sharedView) {
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                names.clear();
                sharedElements.clear();

                String transitionName = sharedView.getTransitionName();
                names.add(transitionName);
                sharedElements.put(transitionName, sharedView);
            }
        });
    }

    /**
     * Adds a one-shot pre-draw listener that starts the postponed enter transition when the view
     * is next about to draw; it removes itself first so it runs once.
     */
    public void setStartPostTransition(final View sharedView) {
        sharedView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        sharedView.getViewTreeObserver().removeOnPreDrawListener(this);

                        // Start the postponed transition.
                        startPostponedEnterTransition();
                        // false cancels that single frame's draw.
                        return false;
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // Every exit through back, the close icon, the end of the stories or going back from the
        // first story hides the progress bars first.
        storiesProgressView.setVisibility(View.GONE);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before resuming, so a later resume without a share leaves playback
        // as it is.
        if (mustContinue) {
            mustContinue = false;
            storiesProgressView.resume();
        }
    }
}
