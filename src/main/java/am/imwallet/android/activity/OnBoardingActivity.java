/*
 * Shows six onboarding pages in a swipeable pager, with page dots, a start button and a language
 * switcher. Start or close opens the login screen. The switcher cycles the saved language, applies
 * it to the resources, and calls onConfigurationChanged, which rebuilds the whole screen through
 * setupView so all text reloads in the new language. onResume may ask for the notification
 * permission on newer Android versions.
 */
package am.imwallet.android.activity;

import am.imwallet.android.R;
import am.imwallet.android.activity.authorisation.LoginActivity;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.fragments.OnBoardingFragment;
import am.imwallet.android.view.adapter.OnBoardingPagerAdapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class OnBoardingActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private TextView txtLang1;
    private TextView txtLang2;
    private UserSettings userSettings;
    private TextView txtStart;
    private View languageChangeLay;

    /**
     * The permission result is ignored; the launcher only triggers the system prompt.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
    });

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Finishing the activity after starting login means going back does not return to
        // onboarding.
        if (id == R.id.txt_start || id == R.id.img_close) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        } else if (id == R.id.language_change_lay) {
            // Cycles ru → en → hy → ru. After each change, the two labels name the two languages
            // not selected. A language outside these three leaves the setting and labels
            // unchanged.
            switch (userSettings.getLanguage()) {
                case "ru":
                    userSettings.setLanguage("en");
                    txtLang1.setText("Հայ");
                    txtLang2.setText("Рус");
                    break;
                case "en":
                    userSettings.setLanguage("hy");
                    txtLang1.setText("Рус");
                    txtLang2.setText("Eng");
                    break;
                case "hy":
                    userSettings.setLanguage("ru");
                    txtLang1.setText("Eng");
                    txtLang2.setText("Հայ");
                    break;
            }
            // Pushes the new locale into the resources and detaches the old pager adapter. Calling
            // onConfigurationChanged directly then rebuilds the layout with strings in the new
            // language.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            Configuration conf = getResources().getConfiguration();
            conf.locale = new Locale(userSettings.getLanguage());
            getResources().updateConfiguration(conf, dm);
            viewPager.setAdapter(null);
            onConfigurationChanged(conf);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The base context's resources are updated as well, before setupView inflates the layout
        // again.
        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        setupView();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // The language switcher appears only on the first page, and the start button is hidden on
        // page 5, the last of the six.
        if (position == 0){
            languageChangeLay.setVisibility(View.VISIBLE);
        }else {
            languageChangeLay.setVisibility(View.INVISIBLE);
        }
        if (position == 5) {
            txtStart.setVisibility(View.INVISIBLE);
        } else {
            txtStart.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On API 33 and above, the prompt is launched only when the permission is missing and no
        // rationale is suggested. Otherwise nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        }
    }

    @Override
    protected boolean setupView() {
        // Because setupView also runs after a language change, it reinflates the layout and looks
        // up every view and the settings again.
        setContentView(R.layout.activity_on_boarding);

        Window window = this.getWindow();
        // Draws a white status bar with dark icons.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        window.setStatusBarColor(getResources().getColor(R.color.white));

        viewPager = (ViewPager) findViewById(R.id.center_view_pager);
        viewPager.addOnPageChangeListener(this);
        TabLayout dots = (TabLayout) findViewById(R.id.tab_dots);
        dots.setupWithViewPager(viewPager, true);
        txtStart = (TextView) findViewById(R.id.txt_start);
        languageChangeLay = findViewById(R.id.language_change_lay);
        txtStart.setOnClickListener(this);
        languageChangeLay.setOnClickListener(this);
        // Pages are keyed 0 to 5, and the offscreen limit equals the page count, so the pager
        // keeps every page alive.
        Map<Integer, Fragment> fragments = new HashMap<>();
        fragments.put(0, OnBoardingFragment.newInstance(0));
        fragments.put(1, OnBoardingFragment.newInstance(1));
        fragments.put(2, OnBoardingFragment.newInstance(2));
        fragments.put(3, OnBoardingFragment.newInstance(3));
        fragments.put(4, OnBoardingFragment.newInstance(4));
        fragments.put(5, OnBoardingFragment.newInstance(5));
        OnBoardingPagerAdapter onBoardingPagerAdapter = new OnBoardingPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(onBoardingPagerAdapter);
        userSettings = new UserSettings(this);
        String language = userSettings.getLanguage();
        txtLang1 = findViewById(R.id.lang_1);
        txtLang2 = findViewById(R.id.lang_2);
        // Uses the same label mapping as onClick. An unrecognized language leaves the labels with
        // their layout text.
        switch (language) {
            case "ru":
                txtLang1.setText("Eng");
                txtLang2.setText("Հայ");
                break;
            case "en":
                txtLang1.setText("Հայ");
                txtLang2.setText("Рус");
                break;
            case "hy":
                txtLang1.setText("Рус");
                txtLang2.setText("Eng");
                break;
        }
        return true;
    }
}
