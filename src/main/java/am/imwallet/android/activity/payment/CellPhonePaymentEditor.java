/*
 * Builds the screen for paying a phone or connection debt held in the inherited `debt`, and
 * handles bookmark and group actions for it. `setupView` fills in the title, logo, phone number,
 * last date, debt or balance row and a clamped amount, choosing rows by service id. A PIN
 * confirmation leads to `makePaymentWithPinAndOtp`, which sends the payment; `handleResponse` then
 * routes the reply, or group and bookmark replies, by request code. `addToSelected` and
 * `removeFromSelected` create and delete a bookmark whose id is kept in `bookmarkId` across the
 * request and its reply.
 */
package am.imwallet.android.activity.payment;

import am.idram.library.bookmark_manager.BookmarkManager;
import am.idram.library.bookmark_manager.Memo;
import am.imwallet.android.R;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.activity.groups.GroupEditorActivity;
import am.imwallet.android.activity.groups.GroupManager;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CellPhonePaymentEditor extends PaymentEditor {
    public static final String EXTRA_COUNTRY_CODE_KEY = "country_code";
    public static final String EXTRA_PHONE_NUMBER = "phone_number";

    /**
     * Memo built by `addToSelected` and held until the add reply returns its MemoId; only this
     * memo, not the one from `addToGroup`, is registered with BookmarkManager.
     */
    protected Memo pendingMemo;

    @Override
    protected void onPinConfirmed(String pin) {
        // An empty PIN sends nothing, so no progress dialog is shown; the first payment attempt
        // carries an empty OTP.
        if (!Helper.isEmpty(pin)) {
            makePaymentWithPinAndOtp(pin, "");
        }
    }

    @Override
    protected void addToGroup() {
        String title = getServiceTitle();
        // The memo carries the display title, the service id and the debt's CustomerId, enough to
        // rebuild this payment from the group later.
        Memo tmp = new Memo();
        tmp.setMemoName(title);
        tmp.setServiceId(debt.getServiceId());

        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("CustomerId", debt.getCustomerId());
        tmp.setParameters(parameters);

        showProgressDialog();

        // The progress dialog stays up until `handleResponse` gets the add reply; in group mode it
        // stays up further, through the group reload.
        apiManager
                .addItemToGroup(Helper.getAuthToken(this), groupId, tmp);
    }

    @Override
    protected void addToSelected() {
        String title = getServiceTitle();
        pendingMemo = new Memo();
        pendingMemo.setMemoName(title);
        pendingMemo.setServiceId(debt.getServiceId());

        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("CustomerId", debt.getCustomerId());
        pendingMemo.setParameters(parameters);

        showProgressDialog();

        // A null group id adds the item outside any group, as a plain bookmark, unlike
        // `addToGroup` which passes `groupId`.
        apiManager
                .addItemToGroup(Helper.getAuthToken(this), null, pendingMemo);
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        // The amount field may hold grouping commas, which `parseDouble` rejects, so they are
        // stripped first: "1,500.50" becomes 1500.5. Any other non-numeric text still throws
        // NumberFormatException.
        double amount = Double.parseDouble(String
                .valueOf(getPaymentAmount(R.id.debt_payment))
                .replace(",", ""));
        String customerId = debt.getCustomerId();

        showProgressDialog();

        // The OTP is empty on the first try; when the reply asks for one, this method is expected
        // to be called again with the code. Rocket-line data goes along so the amount can be
        // charged to that line instead.
        apiManager
                .payUtilityDebt(Helper.getAuthToken(this), pin, debt.getServiceId(), customerId, null, amount,
                        null, getPaymentMethod(), otp, getRocketLinePaymentRequestData());
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject json) throws JSONException {
        switch (requestCode) {
            case PaymentApiManager.ID_PAY_UTILITY_DEBT:
                // An OTP challenge or an HTML page in the reply is handled first and keeps the
                // dialog open; success is reported only when the reply is neither.
                if (!handleOtpResponse(json))
                    if (!handleHtmlResponse(json)) {
                        dismissProgressDialog();
                        paymentSuccess();
                    }
                break;
            case GroupsApiManager.ID_GROUP_BY_ID: {
                dismissProgressDialog();
                // The fresh group details must be stored before the editor opens, since the editor
                // is given only the group id. CLEAR_TOP returns to an editor already in the back
                // stack rather than stacking a new one.
                GroupManager.getInstance().groupDetailsFromJSON(groupId, json);
                Intent intent = new Intent(this, GroupEditorActivity.class);
                intent.putExtra("group_id", groupId);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }
            case GroupsApiManager.ID_ADD_ITEM_INTO_GROUP: {
                // item added: reload the group, or remember the new bookmark
                if (isGroupItem) {
                    // In group mode the dialog stays open, and the follow-up group reply closes it
                    // and opens the editor.
                    apiManager
                            .getGroupById(Helper.getAuthToken(this), groupId);
                } else {
                    dismissProgressDialog();
                    String memoId = json.getString("MemoId");
                    bookmarkId = memoId;
                    if (pendingMemo != null) {
                        // `Integer.parseInt` throws if the server's MemoId is not a plain integer,
                        // and the memo is then not registered locally.
                        pendingMemo.setMemoId(Integer.parseInt(memoId));
                        BookmarkManager.getInstance().addMemo(pendingMemo);
                    }
                }
                break;
            }
            case GroupsApiManager.ID_DELETE_ITEM_FROM_GROUP: {
                dismissProgressDialog();
                // Clearing `bookmarkId` afterwards makes a second `removeFromSelected` do nothing
                // until a new bookmark is added.
                BookmarkManager.getInstance().deleteMemoById(bookmarkId);
                bookmarkId = null;
                break;
            }
        }
    }

    @Override
    public void paymentSuccess() {
        // After a rocket-line payment the OK button opens the loan screen, with an extra asking it
        // to close back to the dashboard. The normal path instead returns to the main screen and
        // finishes this one.
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key),
                    getString(R.string.rocket_line_payment_has_been_done_successfully_key),
                    (dialog, which) -> startActivity(new Intent(this, LoanInfoActivity.class)
                            .putExtra("close_to_dashboard_extra", true)
                    ));
        } else {
            showAlertByResId(R.string.info_key, R.string.payment_has_been_done_successfully_key,
                    (dialog, which) -> {
                        startActivity(
                                new Intent(CellPhonePaymentEditor.this, MainActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        );

                        finish();
                    }
            );
        }
    }

    @Override
    protected void removeFromSelected() {
        // With no bookmark id, nothing has been saved to delete, so no request is sent and no
        // dialog is shown.
        if (bookmarkId != null) {
            showProgressDialog();

            apiManager
                    .deleteItemFromGroup(Helper.getAuthToken(this), bookmarkId);
        }
    }

    @Override
    protected boolean setupView() {
        // The base setup runs first so the shared views used below exist; its return value is
        // ignored, and this method always returns true.
        super.setupView();

        TextView serviceTitle = findViewById(R.id.service_title);
        serviceTitle.setVisibility(View.VISIBLE);
        // `getServiceTitle` also sets the logo as a side effect, so calling it here updates both
        // the title and the image.
        serviceTitle.setText(getServiceTitle());

        paymentNameText.setText(getString(R.string.mobile_connection_key));

        String cellPhone = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        if (!TextUtils.isEmpty(cellPhone)) {
            // The number from the intent is shown with an empty label and is skipped when missing
            // or empty.
            addInfoField(customerInfoContainer, "", cellPhone, -1);
        }

        if (debt.getServiceId() != 99) {
            TextView lastPaymentDate = findViewById(R.id.last_payment_date);
            if (!Helper.isEmpty(debt.getDebtDate())) {
                lastPaymentDate.setVisibility(View.VISIBLE);
                // The stored date holds only two slash-separated parts, so "01/" is put in front
                // and every slash becomes a dot; a value a/b shows as " (01.a.b)". Service 99
                // never shows this date.
                lastPaymentDate.setText(" (" + ("01/" + debt.getDebtDate()).replaceAll("/", ".") + ")");
            }
        }

        lastPaymentContainer.setVisibility(View.VISIBLE);
        // Service 144 gets no row here. Service 227 shows its amount unchanged, even if negative.
        // Every other service clamps negatives to 0 under a debt or balance label. Services 217
        // and 227 also hide the total-due block.
        if (debt.getServiceId() == 81) {
            addPaymentInfo(lastPaymentContainer, getString(R.string.debt_key),
                    debt.getDebtAmount() > 0 ? debt.getDebtAmount() : 0);
        } else if (debt.getServiceId() == 217) {
            addPaymentInfo(lastPaymentContainer, getString(R.string.balance_key),
                    debt.getDebtAmount() > 0 ? debt.getDebtAmount() : 0);
            getPaymentView().showHideTotalDueLay(false);
        } else if (debt.getServiceId() == 227) {
            addPaymentInfo(lastPaymentContainer, getString(R.string.balance_key),
                    debt.getDebtAmount());
            getPaymentView().showHideTotalDueLay(false);
        } else if (debt.getServiceId() != 144) {
            addPaymentInfo(lastPaymentContainer, getString(R.string.debt_key),
                    debt.getDebtAmount() > 0 ? debt.getDebtAmount() : 0);
        }

        // A negative debt amount is shown as a total due of 0, not as a credit.
        double totalDue = debt.getDebtAmount() > 0 ? debt.getDebtAmount() : 0;
        getPaymentView().setTotalDue(getString(R.string.dram_sign,
                Helper.getFormattedValue(Formatter.formatMoney(totalDue))));

        double debtAmount;
        if (debt.getServiceId() == 217) {
            // Service 217 pre-fills from the remaining part of the debt; all other services use
            // the full debt amount.
            debtAmount = debt.getDebtAmountRest();
        } else {
            debtAmount = debt.getDebtAmount();
        }

        // For service 227 the amount field is left as it is, so the user enters the amount;
        // elsewhere it is pre-filled with the clamped value, for example -300 becomes 0.
        if (debt.getServiceId() != 227) {
            setAmountField(R.id.debt_payment, debtAmount > 0 ? debtAmount : 0);
        }
        findViewById(R.id.show_details_container).setVisibility(View.GONE);

        return true;
    }

    /**
     * Maps the service id to a title string and, for most ids, sets the matching logo on
     * `paymentImage`; ids without an image call keep the current image. Any unlisted id falls back
     * to the fixed-phone title.
     */
    private String getServiceTitle() {
        int serviceId = debt.getServiceId();
        switch (serviceId) {
            case PaymentApiManager.K_TELEKOM_SERVIE_ID:
                paymentImage.setImageResource(R.drawable.karabakh);
                return getString(R.string.karabagh_telecom_key);
            case 7:
                paymentImage.setImageResource(R.drawable.ucom);
                return getString(R.string.orange_key);
            case PaymentApiManager.BEELINE_MOBILE_SERVIE_ID:
                paymentImage.setImageResource(R.drawable.team_logo);
                return getString(R.string.beeline_key);
            case PaymentApiManager.UCOM_SERVICE_ID:
                return getString(R.string.ucom_key);
            case 6:
                paymentImage.setImageResource(R.drawable.viva);
                return getString(R.string.vivacellmts_key);
            case PaymentApiManager.NTV_PLUS_SERVICE_ID:
                paymentImage.setImageResource(R.drawable.ntv_plus);
                return getString(R.string.ntv_plus_key);
            case PaymentApiManager.YOURNET_SERVICE_ID:
                paymentImage.setImageResource(R.drawable.yournet);
                return getString(R.string.yournet_key);
            case PaymentApiManager.CTV_SERVICE_ID:
                paymentImage.setImageResource(R.drawable.ctv);
                return getString(R.string.ctv_key);
            case PaymentApiManager.INTERACTIVE_SERVICE_ID:
                paymentImage.setImageResource(R.drawable.interactive);
                return getString(R.string.interactive_key);
            case PaymentApiManager.ROSTELEKOM_SERVICE_ID:
                paymentImage.setImageResource(R.drawable.rostelecom);
                return getString(R.string.rostelecom_key);
            case PaymentApiManager.STROY_MASTER_SERVICE_ID:
                paymentImage.setImageResource(R.drawable.stroy_master);
                return getString(R.string.damafon_key);
            case PaymentApiManager.ARPINET_SERVICE_ID:
                paymentImage.setImageResource(R.drawable.arpinet);
                return getString(R.string.arpinet_key);
            case PaymentApiManager.DOMICILE_SERVICE_ID:
                paymentImage.setImageResource(R.drawable.domicile);
                return getString(R.string.damafon_key);
            case PaymentApiManager.ARMATIS_SERVICE_ID:
                paymentImage.setImageResource(R.drawable.armatis);
                return getString(R.string.damafon_key);
            case PaymentApiManager.VIRUSNET_SERVICE_ID:
                return getString(R.string.virusnet_title_key);
            case PaymentApiManager.REALTIME_SERVICE_ID:
                return getString(R.string.realtime_title_key);
            case PaymentApiManager.ARTMEDIA_SERVICE_ID:
                return getString(R.string.artmedia_key);
            case PaymentApiManager.KIBERNET_SERVICE_ID:
                return getString(R.string.kibernet_key);
            case PaymentApiManager.FNET_SERVICE_ID:
                return getString(R.string.fnet_title_key);
            case PaymentApiManager.ARMCOM_SERVICE_ID:
                return getString(R.string.armcom_key);
            case PaymentApiManager.HI_LINE_SERVICE_ID:
                return getString(R.string.hi_line_key);
            case PaymentApiManager.HELLO_SIM_SERVICE_ID:
                return getString(R.string.hellosim_key);
            case PaymentApiManager.GOODLINE_SERVICE_ID:
                paymentImage.setImageResource(R.drawable.goodline);
                return getString(R.string.goodline_key);
            default:
                return getString(R.string.fix_phone_key);
        }
    }
}
