/*
 * Runs the wallet's home dashboard as a tab fragment that sends API requests through its
 * DashboardManager and handles the replies in handleResponse or onError by request code.
 * createContentView builds the layout and starts one of two request chains. Bank clients first
 * fetch their filtered card (code 62), and the stories (code 1) follow once it succeeds or fails.
 * Other users fetch the stories at once. onResume refreshes the balance view, the unread
 * notification badge (code 2) and the RocketLine limit (code 2001), and a birthday dialog is shown
 * at most once per day. The static storyItems list carries the filtered stories between instances
 * until onDetach clears it.
 */
package am.imwallet.android.activity;

import am.imwallet.android.R;
import am.imwallet.android.activity.banking.RocketLineActivity;
import am.imwallet.android.activity.notification.NotificationActivity;
import am.imwallet.android.activity.ordercard.OrderBankCardChooserActivity;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.api.DashboardManager;
import am.imwallet.android.api.PersonalDataManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.CongratsAlertModel;
import am.imwallet.android.data.RocketLineLimit;
import am.imwallet.android.data.ShortcutType;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.data.orderCard.CardFiltredData;
import am.imwallet.android.data.orderCard.ClientCardFilter;
import am.imwallet.android.data.stories.Child;
import am.imwallet.android.data.stories.Data;
import am.imwallet.android.data.stories.Story;
import am.imwallet.android.util.CustomLayoutManager;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.PreferenceUtil;
import am.imwallet.android.view.DashboardBalanceInfoView;
import am.imwallet.android.view.RocketLineBalanceView;
import am.imwallet.android.view.adapter.PayAndTransferRecyclerAdapter;
import am.imwallet.android.view.adapter.StoriesRecyclerAdapter;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Fragment that acts as the Handler callback for the banner timer and as the click listener for
 * story banners.
 */
public class Dashboard extends ApiClientTabs<DashboardManager> implements Handler.Callback, StoriesRecyclerAdapter.ItemClickListener {
    private RecyclerView recyclerView;
    private StoriesRecyclerAdapter adapter;

    private DashboardBalanceInfoView balanceInfo;

    private TextView txtVisaBalance;
    private View txtCurrency;
    private View orderCardLay;
    private View visaBalanceLay;
    private View imgRefillIdCard;

    private TextView txtToolbarTitle;
    private TextView txtUnreadNotificationCount;
    /**
     * The message id and its delay in milliseconds, used by the banner timer so that each handled
     * message schedules the next one 6 seconds later.
     */
    private static final int MSG_SWITCH_BANNER = 1;
    private static final int BANNER_IMAGE_SWITCH_TIME = 6000;

    private View layout;
    private int maximumSlideY;
    private View slideUpCashbackLay;
    private int minSlideUpY;

    private View dashboardDisableView;
    private RecyclerView partnersRecyclerView;
    private CustomLayoutManager partnersLayoutManager;
    private boolean mustCloseSlideUp = false;
    /**
     * Starts true so the first onResume loads the badge count, and is set again when the
     * notification screen is opened so the count reloads on return.
     */
    private boolean mustUpdateUnreadNotificationsCount = true; // for onResume method

    private LottieAnimationView lottieAnimationView;
    private MediaPlayer birthdayMediaPlayer;
    private String language;


    /**
     * Passes this fragment as the manager's listener, so the manager's replies come back to this
     * class.
     */
    @Override
    protected DashboardManager createApiManager() {
        return new DashboardManager(getContext(), this);
    }

    /**
     * Only MSG_SWITCH_BANNER is consumed. Each one posts another copy of itself, so the timer
     * keeps running until its messages are removed in showBannerImages or onDetach.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_SWITCH_BANNER:
                bannerImageSwitchHandler.sendEmptyMessageDelayed(MSG_SWITCH_BANNER, BANNER_IMAGE_SWITCH_TIME);
                return true;
        }
        return false;
    }

    /**
     * Built with this fragment as its Handler.Callback, so its messages reach handleMessage on the
     * thread that created the fragment.
     */
    private Handler bannerImageSwitchHandler = new Handler(this);
    /**
     * Starts true and is cleared only when the stored account is missing or is not a bank client.
     * It decides whether the card area is set up at once or after the card response arrives.
     */
    private boolean isBankClient = true;
    private RocketLineBalanceView rocketLineBalanceView;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        layout = inflater.inflate(R.layout.dashboard_new, container, false);
        Activity activity = getActivity();
        // With no host activity the bare inflated layout is returned. No views are wired and no
        // requests are sent.
        if (activity == null) {
            return layout;
        }

        Account account = Helper.getAccount(getContext());
        if (account != null && account.isBankClient()) {
            // The stories are not requested here. handleResponse or onError fetches them after the
            // card reply, so the card area is settled first.
            new BankCardApiManager(getContext(), this).getClientCardFiltered(Helper.getAuthToken(getContext()));
        } else {
            isBankClient = false;
            apiManager.getStories(Helper.getAuthToken(getContext()));
        }

        rocketLineBalanceView = layout.findViewById(R.id.rocket_line_balance_view);
        rocketLineBalanceView.setOnClickListener(view -> startActivity(new Intent(requireContext(), RocketLineActivity.class)));

        // The RocketLine view and the banner info text are shown as alternatives: the view needs
        // both citizenship and the config flag, and otherwise the info text stays visible.
        if (account != null && account.isArmenianCitizen() && Helper.getApplicationConfig(getContext()).isRocketLineEnabled()) {
            layout.findViewById(R.id.txt_banner_info).setVisibility(View.GONE);
        } else {
            rocketLineBalanceView.setVisibility(View.GONE);
        }

        ((TextView) layout.findViewById(R.id.pay_button)).setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) layout.findViewById(R.id.btn_all_partners)).setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        orderCardLay = layout.findViewById(R.id.order_card_lay);
        visaBalanceLay = layout.findViewById(R.id.visa_balance_lay);
        imgRefillIdCard = layout.findViewById(R.id.img_refill_id_card);
        txtCurrency = layout.findViewById(R.id.txt_currency);
        txtVisaBalance = layout.findViewById(R.id.visa_balance_value);

        txtToolbarTitle = layout.findViewById(R.id.txt_toolbar_title);
        txtUnreadNotificationCount = layout.findViewById(R.id.txt_unread_notification_count);


        slideUpCashbackLay = layout.findViewById(R.id.slide_up_cashback_lay);
        dashboardDisableView = layout.findViewById(R.id.dashboard_disable_view);

        dashboardDisableView.setAlpha(0);

        balanceInfo = layout.findViewById(R.id.balance_info);

        recyclerView = layout.findViewById(R.id.banners_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Banner items are sized from the screen height less 60dp. For example, 2000px at density
        // 3 gives (2000 - 180) * 0.22 = 400.4, and the adapter gets (int) (400.4 * 0.75) = 300.
        double bannerHeight = getWindowHeightForCalc() * 0.22;
        // storyItems is static, so at this point it may still be null or hold the list a previous
        // instance loaded. showBannerImages replaces it later.
        adapter = new StoriesRecyclerAdapter(getContext(), storyItems, (int) (bannerHeight * 0.75));
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        RecyclerView payTransferRecView = layout.findViewById(R.id.pay_transfer_recycler_view);
        LinearLayoutManager payTransferLm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        payTransferRecView.setLayoutManager(payTransferLm);

        PayAndTransferRecyclerAdapter payAndTransferAdapter = new PayAndTransferRecyclerAdapter(getContext());
        payTransferRecView.setAdapter(payAndTransferAdapter);

        // The adapter's transfer action runs on every tap, but initCardBalanceLay leaves the
        // layout clickable only for card status 4 or 6.
        visaBalanceLay.setOnClickListener((v) ->
                payAndTransferAdapter.handleClickAction(ShortcutType.TRANSFER_TO_VISA_CARD));

        partnersRecyclerView = layout.findViewById(R.id.partners_recycler_view);
        partnersLayoutManager = new CustomLayoutManager(getContext());
        partnersRecyclerView.setLayoutManager(partnersLayoutManager);
        // Partner scrolling starts disabled. animateToBottom disables it again and returns the
        // list to position 0.
        partnersLayoutManager.setScrollEnabled(false);


        // hide the nfc button on phones without nfc
        if (NfcAdapter.getDefaultAdapter(getContext()) == null) {
            layout.findViewById(R.id.button_nfc).setVisibility(View.GONE);
        }
        // Non-bank users get the order-card layout right away. Bank clients keep the default
        // layout until the card response or its error arrives.
        if (!isBankClient) {
            initCardBalanceLay(false, null, -1);
        }

        // The slide-up panel's travel range in pixels. The top limit removes 24dp for the status
        // bar, unless the screen has a display cutout, plus 56dp and 54dp bars.
        minSlideUpY = dpToPx(110);
        // Example: a 1920px screen at density 3 with no cutout gives 1920 - 72 - 168 - 162 = 1518,
        // against a minimum of 330.
        maximumSlideY = getScreenHeight() - dpToPx(isCutOutScreen(activity) ? 0 : 24) - dpToPx(56) - dpToPx(54);

        // The panel height is the travel range plus one 54dp bar. In the example above that is
        // 1518 - 330 + 162 = 1350px.
        slideUpCashbackLay.getLayoutParams().height = (maximumSlideY - minSlideUpY) + dpToPx(54);

        slideUpCashbackLay.setVisibility(View.GONE);
        mustCloseSlideUp = false;
        mustUpdateUnreadNotificationsCount = true;


        // dividers heights
        final View payLay = layout.findViewById(R.id.pay_lay);

        // The divider sizes depend on measured heights, so they can only be computed after the
        // first layout pass.
        payLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs once. Otherwise the requestLayout
                // below would start another global layout and run it again.
                payLay.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The spare height is split into three gaps. For example, 900 - 300 - 240 - 18
                // (6dp at density 3) = 342, and 342 / 3 = 114px.
                int divHeight = Math.round(
                        (payLay.getHeight()
                                - layout.findViewById(R.id.pay_transfer_lay).getHeight()
                                - layout.findViewById(R.id.bottom_lay).getHeight()
                                - Helper.dpToPx(6)) / 3.0f
                );

                layout.findViewById(R.id.view_div_1).getLayoutParams().height = divHeight;
                // The second divider is 6dp shorter than the first, which takes up the 6dp removed
                // from the spare height above.
                layout.findViewById(R.id.view_div_2).getLayoutParams().height = divHeight - Helper.dpToPx(6);

                ((LinearLayout.LayoutParams) layout.findViewById(R.id.qr_payment_button).getLayoutParams()).bottomMargin = divHeight;
                ((LinearLayout.LayoutParams) layout.findViewById(R.id.button_nfc).getLayoutParams()).bottomMargin = divHeight;
                ((LinearLayout.LayoutParams) layout.findViewById(R.id.transfer_button).getLayoutParams()).bottomMargin = divHeight;

                // The LayoutParams fields were changed in place, so a new layout pass is needed
                // for the new heights and margins to take effect.
                payLay.requestLayout();
            }
        });


        // Today as "MM/dd" is matched against the birthday. The full "MM/dd/yyyy" date is what
        // gets stored, so the dialog shows only once on that day.
        DateFormat dft = new SimpleDateFormat("MM/dd", Locale.getDefault());
        DateFormat dft2 = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());

        lottieAnimationView = layout.findViewById(R.id.animationView);
        String currentDate = dft.format(new Date());
        String fullDate = dft2.format(new Date());
        UserSettings userSettings = new UserSettings(requireContext());
        language = userSettings.getLanguage();
        // An empty default never equals a formatted date, so on the first birthday the dialog is
        // shown.
        String lastDate = PreferenceUtil.readString(requireContext(), "extraShowUserAlertDate", "");

        // The birthday is reformatted from "MM/dd/yyyy" to "MM/dd" so the year is ignored. For
        // example, 07/14/1990 matches any 07/14.
        if (account != null && currentDate.equals(Helper.formatDateFromOneToAnother(account.getBirthDay(), "MM/dd/yyyy", "MM/dd")) && !lastDate.equals(fullDate)) {
            // Armenian ("hy") users see the native first name, and every other language sees the
            // English one.
            String fullName = "hy".equals(language) ? account.getFirstName() : account.getFirstNameEN();

            // The date is saved before the dialog opens, so a view rebuilt later that day does not
            // show it again.
            PreferenceUtil.writeValue(requireContext(), "extraShowUserAlertDate", fullDate);

            showBirthDayDialog(fullName);
        }

        return layout;
    }

    /**
     * Shows a bottom congratulation dialog built from the birthday resources. Its button callback
     * plays the birthday animation and sound.
     */
    private void showBirthDayDialog(String userName) {

        String title = getString(R.string.birthday_congratulations_key, userName);

        CongratsAlertModel congratsAlertModel = new CongratsAlertModel(R.drawable.ic_birthday_cake, title, getString(R.string.birthday_congratulations_description_key), getString(R.string.birthday_alert_button_title_key), R.raw.birthday_animation, R.raw.birthdat_sounds);

        DialogUtils.showBottomCongratsDialog(requireActivity(), congratsAlertModel, view -> {
            playAnimation(congratsAlertModel);
        });
    }

    /**
     * Plays the model's Lottie animation and starts the model's sound when the animation starts.
     * The player is kept in birthdayMediaPlayer so it can be released later.
     */
    private void playAnimation(CongratsAlertModel congratsAlertModel) {
        Integer soundID = congratsAlertModel.getAudioResId();
        Integer animationId = congratsAlertModel.getAnimationResId();

        MediaPlayer mediaPlayer = null;
        // Old listeners are cleared so that a second tap does not stack several sound-starting
        // listeners on the same view.
        lottieAnimationView.removeAllAnimatorListeners();
        // Any earlier player is released before a new one is created, so only one player is held
        // at a time.
        if (birthdayMediaPlayer != null) {
            birthdayMediaPlayer.release();
            birthdayMediaPlayer = null;
        }

        if (soundID != null) {
            mediaPlayer = MediaPlayer.create(requireContext(), soundID);
            birthdayMediaPlayer = mediaPlayer;
        }


        // Without an animation id the player is created but never started.
        if (animationId != null) {
            lottieAnimationView.setAnimation(animationId);
            lottieAnimationView.setVisibility(View.VISIBLE);
            MediaPlayer finalMediaPlayer = mediaPlayer;

            // The player reference is copied to an effectively final local so the anonymous
            // listener can capture it.
            lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animator) {
                    if (finalMediaPlayer != null) {
                        finalMediaPlayer.start();
                    }
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animator) {

                }

                // A cancel or the first repeat hides the animation view, so a looping animation
                // disappears after one cycle.
                @Override
                public void onAnimationCancel(@NonNull Animator animator) {
                    lottieAnimationView.setVisibility(View.GONE);
                    if (finalMediaPlayer != null) {
                        finalMediaPlayer.start();
                    }
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animator) {
                    lottieAnimationView.setVisibility(View.GONE);

                    if (finalMediaPlayer != null) {
                        finalMediaPlayer.start();
                    }
                }
            });
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * Updates the card area from the card status. It runs again from async callbacks, so it
     * returns at once when the fragment is no longer added, because getString would fail then.
     */
    private void initCardBalanceLay(boolean isBankClient, String balance, int cardStatusValue) {
        if (!isAdded()) {
            return;
        }

        if (isBankClient) {
            orderCardLay.setVisibility(View.GONE);
            visaBalanceLay.setVisibility(View.VISIBLE);
            visaBalanceLay.setClickable(false);
            visaBalanceLay.setFocusable(false);
            txtToolbarTitle.setText(getString(R.string.wallet_banking_key));
            imgRefillIdCard.setVisibility(View.GONE);
            txtCurrency.setVisibility(View.GONE);
            // Status 1 and 3 show text only. Status 4 and 6 show the balance with currency and a
            // tappable transfer. Status 5 and 7 show an undefined label.
            switch (cardStatusValue) {
                case 1:
                    txtVisaBalance.setText(getString(R.string.in_process_key));
                    break;
                case 3:
                    txtVisaBalance.setText(getString(R.string.delivered_key));
                    break;
                case 4:
                case 6:
                    txtVisaBalance.setText(balance);
                    imgRefillIdCard.setVisibility(View.VISIBLE);
                    txtCurrency.setVisibility(View.VISIBLE);
                    visaBalanceLay.setClickable(true);
                    visaBalanceLay.setFocusable(true);
                    break;
                case 5:
                case 7:
                    txtVisaBalance.setText(getString(R.string.undefined_key));
                    break;
                // Any other status is treated like a non-client. For example, status 2 or -1
                // recurses with false and shows the order-card layout instead.
                default:
                    initCardBalanceLay(false, null, -1);
            }
        } else {
            orderCardLay.setVisibility(View.VISIBLE);
            visaBalanceLay.setVisibility(View.GONE);
            txtToolbarTitle.setText(getString(R.string.home_key));
        }
    }

    /**
     * Filters and orders the fetched stories, stores them in the static list, hands them to the
     * adapter and restarts the banner timer.
     */
    private void showBannerImages(Story story) {
        storyItems = story.getData();

        // Parents are sorted by ascending ID, and each parent's children are sorted the same way
        // in the loop below.
        Collections.sort(storyItems, (storyItem, t1) -> storyItem.getID() - t1.getID());

        for (int i = 0; i < storyItems.size(); i++) {
            Collections.sort(storyItems.get(i).getChildren(), (child, t1) -> child.getID() - t1.getID());
            // Parents without children are dropped. The index steps back so that the item moved
            // into slot i is checked too.
            if (storyItems.get(i).getChildren().size() < 1) {
                storyItems.remove(storyItems.get(i));
                i--;
            }
        }

        // Parents are removed by the view name of their children, using the iterator so removal
        // during the loop is allowed. One match removes the parent, and the break stops checking
        // its other children.
        Account account = Helper.getAccount(getActivity());
        if (account != null) {
            for (Iterator<Data> iterator = storyItems.iterator(); iterator.hasNext(); ) {
                Data parentStoryData = iterator.next();
                for (int i = 0; i < parentStoryData.getChildren().size(); i++) {
                    Child childStoryData = parentStoryData.getChildren().get(i);
                    if ("upgrade_premium_btn".equalsIgnoreCase(childStoryData.getMobileViewName())) {
                        // Premium upgrade stories stay only for status 0. Premium-plus stories
                        // stay for status 0 or 2, so status 1 removes both.
                        if (account.getStatus() != 0) {
                            iterator.remove();
                            break;
                        }
                    } else if ("upgrade_premium_plus_btn".equalsIgnoreCase(childStoryData.getMobileViewName())) {
                        int status = account.getStatus();
                        if (status != 0 && status != 2) {
                            iterator.remove();
                            break;
                        }
                    } else if ("become_client_btn".equalsIgnoreCase(childStoryData.getMobileViewName())) {
                        if (account.isBankClient()) {
                            iterator.remove();
                            break;
                        }
                    } else if ("sync_btn".equalsIgnoreCase(childStoryData.getMobileViewName())) {
                        if (account.isBankClient()) {
                            iterator.remove();
                            break;
                        }
                    } else if ("apple_pay_cards_btn".equalsIgnoreCase(childStoryData.getMobileViewName())) {
                        iterator.remove();

                        break;
                    }
                }
            }
        }

        // notifyDataSetChanged redraws every banner, because the list was replaced as a whole.
        adapter.setStoryDataList(storyItems);
        adapter.notifyDataSetChanged();

        // Pending timer messages are cleared first, so repeated loads keep only one 6-second
        // chain.
        bannerImageSwitchHandler.removeMessages(MSG_SWITCH_BANNER);
        bannerImageSwitchHandler.sendEmptyMessageDelayed(MSG_SWITCH_BANNER, BANNER_IMAGE_SWITCH_TIME);
    }

    @Override
    public void onDetach() {
        // Clears the shared static list and stops the timer, so no messages fire after detach. The
        // birthday player is released here as well.
        storyItems = null;
        bannerImageSwitchHandler.removeMessages(MSG_SWITCH_BANNER);
        if (birthdayMediaPlayer != null) {
            birthdayMediaPlayer.release();
            birthdayMediaPlayer = null;
        }
        super.onDetach();
    }

    /**
     * Uses the system display density and truncates the result. For example, 110dp at density 2.75
     * is 302.5, which becomes 302.
     */
    public int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Screen height less 60dp, used only for sizing the banner items.
     */
    private int getWindowHeightForCalc() {
        return getScreenHeight() - dpToPx(60);
    }

    /**
     * Full display height in pixels from the activity's default display.
     */
    private int getScreenHeight() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            DisplayMetrics metrics = new DisplayMetrics();

            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels;
        }
        // With no activity, or one that is finishing, the value is -1, and every size derived from
        // it here comes out negative.
        return -1;
    }

    /**
     * Static, so it is shared by every Dashboard instance and lasts beyond a single view.
     */
    static List<Data> storyItems;

    /**
     * Errors are ignored once the fragment is detached.
     */
    @Override
    public void onError(int requestCode, int errorCode, Exception e) {
        if (isAdded()) {
            // The no-internet check runs first, so a code-2 error shows only the alert, even for
            // request 62.
            if (errorCode == 2) {
                showErrorAlert(getString(R.string.no_internet_error_key));
            } else if (requestCode == 62) {
                initCardBalanceLay(false, null, -1);
                apiManager.getStories(Helper.getAuthToken(getContext()));
            }
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        Activity activity = getActivity();
        // Builds a shared-element transition from the tapped view's transition name. The plain
        // start below is used only when there is no activity.
        ActivityOptionsCompat options = activity != null ? ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, view.getTransitionName()) : null;
        if (options == null) {
            startActivity(new Intent(getContext(), StoriesActivity.class).putExtra("story_pos_extra", position));
        } else {
            startActivity(new Intent(getContext(), StoriesActivity.class).putExtra("story_pos_extra", position), options.toBundle());
        }
    }

    /**
     * Sets the banner container to 22% of the full screen height and wires the toolbar and
     * order-card taps.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getContext() == null) {
            return;
        }

        View bannerImageLayout = view.findViewById(R.id.banner_image_layout);
        ViewGroup.LayoutParams layoutParams = bannerImageLayout.getLayoutParams();
        layoutParams.height = (int) (getScreenHeight() * 0.22);

        view.findViewById(R.id.img_toolbar_right_action).setOnClickListener(v -> {
            // Setting the flag before leaving means that returning to this tab reloads the unread
            // count.
            mustUpdateUnreadNotificationsCount = true;
            startActivity(new Intent(getContext(), NotificationActivity.class));
        });

        view.findViewById(R.id.order_card_lay).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), OrderBankCardChooserActivity.class));
        });

        view.findViewById(R.id.btn_all_partners).setOnClickListener(v -> {
        });
    }

    /**
     * Refreshes the balance on every resume. The badge reloads only when the flag is set, and the
     * RocketLine limit reloads each time it is enabled.
     */
    @Override
    public void onResume() {
        balanceInfo.updateData(true);
        // The flag is cleared before the request, so later resumes do not repeat it until the
        // notification screen is opened again.
        if (mustUpdateUnreadNotificationsCount) {
            mustUpdateUnreadNotificationsCount = false;
            apiManager.getUnreadNotificationsCount(Helper.getAuthToken(getContext()));
        }
        if (Helper.getApplicationConfig(getContext()).isRocketLineEnabled()) {
            new PersonalDataManager(requireContext(), this).getRocketLineLimit(Helper.getAuthToken(requireContext()));
        }

        super.onResume();
    }


    /**
     * True only on Android P or newer, when root window insets exist and report a display cutout.
     * Otherwise it is false.
     */
    private boolean isCutOutScreen(Activity activity) {
        DisplayCutout displayCutout = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activity.getWindow().getDecorView().getRootWindowInsets() != null) {
            displayCutout = activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
        }
        return displayCutout != null;
    }

    /**
     * Returns whether a close was pending and runs the close animation in that case. When nothing
     * was pending it returns false and changes nothing.
     */
    boolean closeSlideUp() {
        boolean ret = mustCloseSlideUp;
        if (slideUpCashbackLay != null && ret) {
            animateToBottom(slideUpCashbackLay);
        }
        return ret;
    }

    /**
     * Fades the overlay out over 300ms and makes it non-clickable so touches reach the dashboard
     * again. It also resets the partner list to its start with scrolling locked.
     */
    private void animateToBottom(View slideLay) {
        dashboardDisableView.animate().alpha(0.0f).setDuration(300).start();
        dashboardDisableView.setClickable(false);
        dashboardDisableView.setFocusable(false);
        mustCloseSlideUp = false;
        partnersLayoutManager.setScrollEnabled(false);
        partnersRecyclerView.scrollToPosition(0);
    }

    /**
     * Dispatches each reply by request code: 1 is stories, 62 is the filtered card, 2 is the
     * unread count and 2001 is the RocketLine limit. Other codes are ignored.
     */
    @Override
    protected void handleResponse(int requestCode, JSONObject response) {
        if (requestCode == 1) {
            Gson gson = new Gson();
            Story story = gson.fromJson(response.toString(), Story.class);
            // Only opCode 0 updates the banners. Any other value leaves the earlier list on
            // screen.
            if (story.getOpCode() == 0) {
                showBannerImages(story);
            }
        } else if (requestCode == 62) {
            Gson gson = new Gson();
            ClientCardFilter clientCardFilter = gson.fromJson(response.toString(), ClientCardFilter.class);
            // The card area is filled from this reply first, and the stories are requested after
            // it, the same way as in the error path.
            CardFiltredData cardfiltred = clientCardFilter.getClientCardfiltred();
            initCardBalanceLay(true, cardfiltred.getBalance(), cardfiltred.getCardStatusValue());
            apiManager.getStories(Helper.getAuthToken(getContext()));
        } else if (requestCode == 2) {
            // A missing Result object leaves the badge as it was. A missing count inside it reads
            // as 0 and hides the badge.
            JSONObject jsonObject = response.optJSONObject("Result");
            if (jsonObject != null) {
                int unreadNotificationsCount = jsonObject.optInt("UserUnreadNotificationCount", 0);
                setUnreadNotificationsCount(unreadNotificationsCount);
            }
        } else if (requestCode == 2001) {
            JSONObject jsonObject = response.optJSONObject("Result");
            if (jsonObject != null) {
                // The view's visibility is checked again against citizenship and config, because
                // this reply arrives on every resume.
                showRockerLine();
                Gson gson = new Gson();
                RocketLineLimit rocketLineLimit = gson.fromJson(jsonObject.toString(), RocketLineLimit.class);
                double availableLimit = rocketLineLimit.getAvailableLimit();
                String currentBalance = rocketLineLimit.getCurrentLimit();
                if (!Helper.isEmpty(currentBalance)) {
                    Double.parseDouble(currentBalance.replaceAll(",", ""));
                }
                Integer balanceDate = null;
                rocketLineBalanceView.setProgressValue(rocketLineLimit.getApprovedLimit(), availableLimit, balanceDate);
                rocketLineBalanceView.setRocketLineBalance(Helper.getFormattedValue(Formatter.formatMoney(rocketLineLimit.getAvailableLimit())), getString(R.string.amd_key));
            } else {
                // Without a Result object the banner info text comes back and the RocketLine view
                // is hidden.
                layout.findViewById(R.id.txt_banner_info).setVisibility(View.VISIBLE);
                rocketLineBalanceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the same visibility condition as createContentView, so the two stay in step after each
     * limit reply.
     */
    private void showRockerLine() {
        Account account = Helper.getAccount(getContext());
        if (account != null && account.isArmenianCitizen() && Helper.getApplicationConfig(getContext()).isRocketLineEnabled()) {
            rocketLineBalanceView.setVisibility(View.VISIBLE);
        } else {
            rocketLineBalanceView.setVisibility(View.GONE);
        }

    }

    private void setUnreadNotificationsCount(int unreadNotificationsCount) {
        // Counts above 99 are capped. For example, 150 shows "99+", 7 shows "7", and 0 or a
        // negative count hides the badge.
        String text = unreadNotificationsCount > 99 ? "99+" : String.valueOf(unreadNotificationsCount);
        txtUnreadNotificationCount.setText(text);
        if (unreadNotificationsCount > 0) {
            txtUnreadNotificationCount.setVisibility(View.VISIBLE);
        } else {
            txtUnreadNotificationCount.setVisibility(View.GONE);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
