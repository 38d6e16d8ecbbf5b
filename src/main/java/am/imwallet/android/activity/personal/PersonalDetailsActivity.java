/*
 * Shows and edits the signed-in account's details: name, phone, ID, email, account status,
 * statement e-mails and profile photo. Each onResume shows a progress dialog and requests user
 * data, and every server reply arrives in handleResponse, which dispatches on the request id. The
 * user-data reply updates the stored account, the status views and the statement switch. A photo
 * picked from the gallery or taken with the camera is encoded as base64 and uploaded. The upload
 * reply triggers a fresh image request, whose reply is cached in preferences so the next launch
 * can show the image without a request. The status button's action depends on accountStatusCode,
 * which updateUserStatus sets.
 */
package am.imwallet.android.activity.personal;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.ClientPassportInfoActivity;
import am.imwallet.android.activity.ClientSsnInfoActivity;
import am.imwallet.android.activity.Tabs;
import am.imwallet.android.activity.syncronization.BanCodeSynchronizationActivity;
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity;
import am.imwallet.android.activity.syncronization.SynchronizationOpenSource;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.api.PersonalDataManager;
import am.imwallet.android.api.SessionManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.Session;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.EventBus;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.PreferenceUtil;
import am.imwallet.android.util.UiUtil;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDetailsActivity extends ApiClient<AuthorizationManager> implements ApiManager.ApiListener {

    private LinearLayout takeImgLay;
    private View disableView;
    private RoundedImageView imgProfile;
    /**
     * Request codes that tell apart the permission callback and the two activity results for
     * gallery and camera.
     */
    private final int MY_CAMERA_REQUEST_CODE = 100;
    private final int PICK_IMAGE = 1021;
    private final int CAMERA_REQUEST = 1022;
    private TextView txtStatus, txtIdramId;
    private Switch statementSwitch;

    /**
     * isWaitingForResult starts true so the statement switch ignores its own listener until the
     * first user-data reply has set it from the server. hasEmailAddress is false until that reply
     * arrives, so subscribing before then shows the email-required dialog.
     */
    private boolean isWaitingForResult = true, hasEmailAddress;
    /**
     * -1 means no status has been read yet; the click switch below has no default branch, so the
     * button does nothing in that state.
     */
    private int accountStatusCode = -1;
    private Button btnUpdateStatus;

    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_personal_details);
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());

        findViewById(R.id.number_lay).setOnClickListener(v -> {
            Intent intent = new Intent(PersonalDetailsActivity.this, MobileChange.class);
            startActivity(intent);
        });

        findViewById(R.id.email_lay).setOnClickListener(v -> {
            Intent intent = new Intent(PersonalDetailsActivity.this, EmailChange.class);
            startActivity(intent);
        });

        findViewById(R.id.idram_id_lay).setOnClickListener(v -> {
            Intent intent = new Intent(PersonalDetailsActivity.this, MyQrActivity.class);
            startActivity(intent);
        });

        imgProfile = findViewById(R.id.imgProfile);
        txtStatus = findViewById(R.id.txt_status);
        btnUpdateStatus = findViewById(R.id.btn_update_status);
        btnUpdateStatus.setOnClickListener(v -> {
            // Status 1 needs a social card number before the bank check: without one the user is
            // sent to enter it; with one, checkBankData runs and its reply comes back as request
            // 13331 in handleResponse.
            switch (accountStatusCode) {
                case 0:
                    startActivity(new Intent(PersonalDetailsActivity.this, UpgradeManagementActivity.class));
                    break;
                case 1:
                    Account account = Helper.getAccount(this);
                    if (account != null && TextUtils.isEmpty(account.getSocialCard())) {
                        startActivity(new Intent(this, ClientSsnInfoActivity.class));
                        dismissProgressDialog();
                    } else {
                        showProgressDialog();
                        apiManager.checkBankData(Helper.getAuthToken(this));
                    }
                    break;
                case 2:
                    account = Helper.getAccount(this);
                    // Facial verification is offered only while fewer than 3 failures are recorded
                    // and the account is not identification-blocked; a missing account counts as
                    // not blocked. Otherwise a dialog offers to cancel or dial a phone number.
                    if (PreferenceUtil.getFacialFailCounter(PersonalDetailsActivity.this) < 3 && (account == null || !account.isIdentificationBlocked())) {
                        Intent intent = new Intent(PersonalDetailsActivity.this, UpgradeManagementActivity.class);
                        intent.putExtra("only_premium_plus_extra", true);
                        startActivity(intent);
                    } else
                        DialogUtils.showCustomDialog(PersonalDetailsActivity.this,
                                DialogUtils.DialogType.DIALOG_INFO,
                                getString(R.string.verification_try_limit_error_message_key),
                                getString(R.string.cancel_key),
                                getString(R.string.call_key),
                                v1 -> {
                                },
                                v1 -> {
                                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                    callIntent.setData(Uri.parse("tel:0000000000000"));
                                    startActivity(callIntent);
                                });
                    break;
            }
        });
        txtIdramId = findViewById(R.id.txt_idram_id);
        txtIdramId.setOnClickListener(v -> {
            // The system may return no clipboard service, in which case nothing is copied and no
            // toast is shown.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("id", txtIdramId.getText());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        disableView = findViewById(R.id.disableContentView);
        takeImgLay = findViewById(R.id.takeImgLay);

        findViewById(R.id.btnCancelImg).setOnClickListener(v -> closePhotoChooseLay());
        // Start the photo chooser below the visible screen
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Setting Y to the screen height places the panel just off the bottom edge;
        // openPhotoChooseLay then animates translationY to 0 to slide it into its layout position.
        int height = size.y;
        takeImgLay.setY(height);
        findViewById(R.id.view_change_img).setOnClickListener(v -> openPhotoChooseLay());
        findViewById(R.id.btnTakePhoto).setOnClickListener(v -> openPhotoTaker());
        findViewById(R.id.btnChooseGallery).setOnClickListener(v -> openPhotoChooser());
        // The name, phone and ID come from the in-memory session, not from the stored account that
        // updateUserStatus reads.
        Session session = SessionManager.getSession();
        Account account = null;
        if (session != null)
            account = session.getAccount();
        if (account != null) {
            txtIdramId.setText(account.getAccountId());
            ((TextView) findViewById(R.id.txt_number)).setText(account.getPhone());
            ((TextView) findViewById(R.id.txt_name)).setText("hy".equals(new UserSettings(this).getLanguage()) ?
                    (!TextUtils.isEmpty(account.getFirstName()) ? account.getFirstName() : "") + " " +
                            (!TextUtils.isEmpty(account.getLastName()) ? account.getLastName() : "") :
                    (!TextUtils.isEmpty(account.getFirstNameEN()) ? account.getFirstNameEN() : "") + " " +
                            (!TextUtils.isEmpty(account.getLastNameEN()) ? account.getLastNameEN() : ""));
        }

        statementSwitch = findViewById(R.id.statement_switch);
        // Unchecking calls unsubscribe even when the change comes from code, such as the email
        // dialog in subscribe resetting the switch.
        statementSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isWaitingForResult)
                return;
            if (isChecked)
                subscribe();
            else
                unsubscribe();
        });

        // A cached base64 image is decoded and shown at once; without one, the image is requested
        // from the server and handled as request 19.
        String profileImagePath = PreferenceUtil.readString(this, "_PROFILE__PHOTO__PATH_", "");
        if (!TextUtils.isEmpty(profileImagePath))
            imgProfile.setImageBitmap(Helper.convertBase64ToBitmap(profileImagePath));
        else
            apiManager.getProfileImage(Helper.getAuthToken(this));
        return true;
    }

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    private void closePhotoChooseLay() {
        // The panel slides down by its own height while the dim overlay fades out, both over 300
        // ms. Each view is set to GONE only after its animation ends, so it stays visible while
        // animating.
        takeImgLay.animate().translationY(takeImgLay.getHeight()).setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        takeImgLay.setVisibility(View.GONE);
                        super.onAnimationEnd(animation);
                    }
                }).start();
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(300);

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                disableView.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

        });
        disableView.startAnimation(fadeOut);
    }

    private void openPhotoChooseLay() {
        // The panel is made visible at animation start so it can be seen while it slides up. The
        // overlay is shown before its fade-in so the alpha animation has something to draw.
        takeImgLay.animate().translationY(0).setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        takeImgLay.setVisibility(View.VISIBLE);
                    }
                }).start();
        disableView.setVisibility(View.VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        disableView.startAnimation(fadeIn);
    }

    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // The query asks only for the file-path column; with no cursor the method returns null,
        // otherwise it returns the first row's path.
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    private void openPhotoChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    private void openPhotoTaker() {
        // Before Android M, permissions are granted at install, so the camera opens directly. On
        // later versions without the permission, the request is answered in
        // onRequestPermissionsResult, which opens a plain capture intent without the front-camera
        // extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
        } else {
            // Extras asking various camera apps to open the front camera
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("android.intent.extras.CAMERA_FACING",
                    android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
            intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
            startActivityForResult(intent, CAMERA_REQUEST);
        }
    }

    private void subscribe() {
        // Without an email on file, subscribing is refused. Both dialog buttons turn the switch
        // back off, and the second also opens the email change screen. The setChecked(false) call
        // fires the switch listener, which calls unsubscribe.
        if (!hasEmailAddress) {
            DialogUtils.showCustomDialog(this,
                    DialogUtils.DialogType.DIALOG_INFO,
                    getString(R.string.info_key),
                    getString(R.string.email_requirement_key),
                    v -> statementSwitch.setChecked(false),
                    v -> {
                        startActivityForResult(new Intent(this, EmailChange.class), 0);
                        statementSwitch.setChecked(false);
                    });
            return;
        }
        showProgressDialog();
        // Both outcomes only dismiss the progress dialog; on error the switch keeps the user's
        // choice and is not rolled back.
        new PersonalDataManager(this, new ApiManager.ApiListener() {
            @Override
            public void onResponse(int requestId, JSONObject result) {
                dismissProgressDialog();
            }

            @Override
            public void onError(int requestId, int code, Exception e) {
                dismissProgressDialog();
            }
        }).setEmailNotificationSettings(Helper.getAuthToken(this), true);
    }

    private void unsubscribe() {
        showProgressDialog();
        new PersonalDataManager(this, new ApiManager.ApiListener() {
            @Override
            public void onResponse(int requestId, JSONObject result) {
                dismissProgressDialog();
            }

            @Override
            public void onError(int requestId, int code, Exception e) {
                dismissProgressDialog();
            }
        }).setEmailNotificationSettings(Helper.getAuthToken(this), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery results are handled whenever data is present, whatever the result code. Glide
        // scales the picture to 70 dp square before it is encoded and uploaded, so the upload
        // stays small. The image view is not updated here; it changes when the upload reply
        // (request 18) leads to a reload (request 19).
        if (requestCode == PICK_IMAGE) {
            if (data != null) {
                showProgressDialog();
                Glide.with(this)
                        .asBitmap()
                        .load(data.getData())
                        .apply(new RequestOptions()
                                .override((int) UiUtil.convertDpToPixel(70), (int) UiUtil.convertDpToPixel(70))
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                apiManager.updateProfileImage(Helper.convertImageToBase64(resource), Helper.getAuthToken(PersonalDetailsActivity.this));
                            }
                        });
            }
        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // The camera's "data" extra is a small bitmap. It is shown at once and uploaded, so
            // the user sees the new photo before the server confirms.
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap photo = (Bitmap) extras.get("data");
                imgProfile.setImageBitmap(photo);
                showProgressDialog();
                apiManager.updateProfileImage(Helper.convertImageToBase64(photo), Helper.getAuthToken(this));
            }
        }
        // The chooser panel is closed after every activity result, including the email change
        // screen started by subscribe.
        closePhotoChooseLay();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back closes the photo chooser first if it is open; only a second back leaves, returning
        // RESULT_OK.
        if (takeImgLay.getVisibility() == View.VISIBLE)
            closePhotoChooseLay();
        else {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration at the end of onResume, so the activity
        // receives events only while it is in the foreground.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_REQUEST_CODE) {
            // On denial the permission is asked for again while the system still shows its prompt.
            // After "don't ask again" it is not, so the next request waits for the user's next tap.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
        }
    }

    @Override
    protected void handleResponse(final int requestId, JSONObject result) throws ParseException, JSONException {
        // Every reply first dismisses the progress dialog; branches that start another request
        // show it again.
        dismissProgressDialog();
        if (requestId == 8) {
            // User data
            Helper.saveAccount(Helper.getAccount(result, this), this);
            updateUserStatus();
            hasEmailAddress = result.has("Email") && StringUtils.isNotEmpty(result.getString("Email"));
            String email = result.optString("Email");
            ((TextView) findViewById(R.id.txt_email)).setText(email);
            if (result.has("EmailNotify")) {
                boolean emailNotify = result.getBoolean("EmailNotify");
                // This setChecked runs while isWaitingForResult is still true the first time, so
                // loading the server value does not call subscribe or unsubscribe.
                statementSwitch.setChecked(emailNotify);
            }
            isWaitingForResult = false;
        } else if (requestId == 18) {
            // Profile image updated: drop the cached copy and reload it
            PreferenceUtil.removeValue(this, "_PROFILE__PHOTO__PATH_");
            showProgressDialog();
            apiManager.getProfileImage(Helper.getAuthToken(this));
        } else if (requestId == 19) {
            // Profile image loaded
            String image = result.optString("Image", "");
            if (!TextUtils.isEmpty(image)) {
                PreferenceUtil.writeValue(this, "_PROFILE__PHOTO__PATH_", image);
                imgProfile.setImageBitmap(Helper.convertBase64ToBitmap(image));
            } else
                imgProfile.setImageResource(R.drawable.user);
        } else if (requestId == 13331) {
            // Bank data check
            if (result.has("OpCode")) {
                // An OpCode of 0 starts bank synchronization as a new client, and 83 asks for
                // passport details. The four listed codes show the server's description and, once
                // confirmed, open Tabs on tab index 4; finishAffinity then closes this activity
                // and those below it in the task. Any other OpCode does nothing beyond the dialog
                // dismissed above.
                int status = result.getInt("OpCode");
                if (status == 0) {
                    Intent intent = new Intent(this, BanCodeSynchronizationActivity.class);
                    intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, SynchronizationOpenSource.BECOME_CLIENT);
                    startActivity(intent);
                    dismissProgressDialog();
                } else if (status == 83) {
                    startActivity(new Intent(this, ClientPassportInfoActivity.class));
                    dismissProgressDialog();
                } else if (status == 79 || status == 85 || status == 89 || status == 99)
                    showAlert(getString(R.string.info_key), result.getString("OpDesc"), (dialog, which) -> {
                        Intent intent = new Intent(this, Tabs.class);
                        intent.putExtra("selectedTabIndex", 4);
                        startActivity(intent);
                        finishAffinity();
                    });
            }
        } else
            Helper.logout(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showProgressDialog();
        // The stored account is shown right away by updateUserStatus, and the user-data reply
        // refreshes it when it arrives.
        apiManager.getUserData(Helper.getAuthToken(this));
        updateUserStatus();
        EventBus.getDefault().register(this);
    }

    private void updateUserStatus() {
        Account account = Helper.getAccount(this);
        // The bank-status row is hidden first, so it shows only when the current account is a bank
        // client.
        findViewById(R.id.lay_id_bank_status).setVisibility(View.GONE);
        if (account != null) {
            // Status 0 shows the button but leaves the status text as it is. Status 1 relabels the
            // button for becoming a bank client and hides it for existing clients. Status 2 shows
            // the button with premium text. Any other status leaves accountStatusCode, and so the
            // button's action, unchanged.
            switch (account.getStatus()) {
                case 0:
                    btnUpdateStatus.setVisibility(View.VISIBLE);
                    accountStatusCode = 0;
                    break;
                case 1:
                    btnUpdateStatus.setText(getString(R.string.become_idbank_client_key));
                    if (account.isBankClient())
                        btnUpdateStatus.setVisibility(View.GONE);
                    txtStatus.setText(getString(R.string.premium_plus_key));
                    accountStatusCode = 1;
                    break;
                case 2:
                    btnUpdateStatus.setVisibility(View.VISIBLE);
                    txtStatus.setText(getString(R.string.premium_key));
                    accountStatusCode = 2;
                    break;
            }
            if (account.isBankClient())
                findViewById(R.id.lay_id_bank_status).setVisibility(View.VISIBLE);
        }
    }
}
