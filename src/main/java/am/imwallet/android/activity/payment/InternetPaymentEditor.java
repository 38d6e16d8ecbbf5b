/*
 * Shows and pays an internet-service debt, reusing the cell-phone payment editor it extends.
 * setupView fills the customer rows and, when the debt carries agreements, builds a chooser field.
 * onItemsChoose keeps the picked index in pos and shows the picked name, and
 * makePaymentWithPinAndOtp later reads pos to decide which payment request to send. The add and
 * remove methods build or delete a bookmark Memo named by getGroupItemName and keyed by the debt's
 * CustomerId. setupView must run before any chooser callback, because it creates arrOptions and
 * spinnerField.
 */
package am.imwallet.android.activity.payment;

import am.idram.library.bookmark_manager.Memo;
import am.idram.library.service_new.data.AgreementModel;
import am.imwallet.android.R;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.fragments.SlideUpBaseFragment;
import am.imwallet.android.fragments.SlideUpChooserFragment;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.InputField;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InternetPaymentEditor extends CellPhonePaymentEditor
        implements SlideUpBaseFragment.OnActionListener {
    /**
     * Agreement names in the same order as debt.getAgreements(), so an index into this list is
     * also an index into the agreements.
     */
    private ArrayList<String> arrOptions;
    private InputField spinnerField;
    private SlideUpChooserFragment slideUpChooserFragment;
    private String selectedOptions;
    /**
     * Index of the chosen agreement. setupView sets it to 0 when it builds the chooser, and
     * onItemsChoose replaces it.
     */
    private int pos;

    /**
     * Builds a bookmark for the current debt and sends it to the group in groupId. The memo
     * carries the display name, the service id and one parameter, CustomerId. The progress dialog
     * is shown before the request is sent.
     */
    @Override
    protected void addToGroup() {
        String groupItemName = getGroupItemName();
        Memo pendingMemo = new Memo();
        pendingMemo.setMemoName(groupItemName);
        pendingMemo.setServiceId(debt.getServiceId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("CustomerId", debt.getCustomerId());
        pendingMemo.setParameters(params);
        showProgressDialog();
        apiManager.addItemToGroup(Helper.getAuthToken(this), groupId, pendingMemo);
    }

    /**
     * Same memo as addToGroup, but it is kept in the inherited pendingMemo field rather than in a
     * local, and it is sent with a null group id instead of groupId.
     */
    @Override
    protected void addToSelected() {
        String groupItemName = getGroupItemName();
        pendingMemo = new Memo();
        pendingMemo.setMemoName(groupItemName);
        pendingMemo.setServiceId(debt.getServiceId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("CustomerId", debt.getCustomerId());
        pendingMemo.setParameters(params);
        showProgressDialog();
        apiManager.addItemToGroup(Helper.getAuthToken(this), null, pendingMemo);
    }

    /**
     * Picks the bookmark display name from the service id, checking one id per level. Ids 7 and 9
     * share one string. Any id matched by none of the checks or switch cases, for example 81, gets
     * an empty name, and that empty name goes into the memo unchanged.
     */
    public String getGroupItemName() {
        String groupItemName;
        int serviceId = debt.getServiceId();
        if (serviceId != 5) {
            if (serviceId != 6) {
                if (serviceId != 7 && serviceId != 9) {
                    if (serviceId != PaymentApiManager.ROSTELEKOM_SERVICE_ID) {
                        if (serviceId != 144) {
                            if (serviceId != PaymentApiManager.VIRUSNET_SERVICE_ID) {
                                if (serviceId != PaymentApiManager.ARTMEDIA_SERVICE_ID) {
                                    if (serviceId != PaymentApiManager.REALTIME_SERVICE_ID) {
                                        if (serviceId != PaymentApiManager.ARMCOM_SERVICE_ID) {
                                            if (serviceId != PaymentApiManager.KIBERNET_SERVICE_ID) {
                                                if (serviceId != PaymentApiManager.FNET_SERVICE_ID) {
                                                    if (serviceId != PaymentApiManager.CTV_SERVICE_ID) {
                                                        if (serviceId != PaymentApiManager.YOURNET_SERVICE_ID) {
                                                            switch (serviceId) {
                                                                case PaymentApiManager.NTV_PLUS_SERVICE_ID:
                                                                    groupItemName = getString(R.string.ntv_plus_key);
                                                                    break;
                                                                case PaymentApiManager.INTERACTIVE_SERVICE_ID:
                                                                    groupItemName = getString(R.string.interactive_key);
                                                                    break;
                                                                case PaymentApiManager.HI_LINE_SERVICE_ID:
                                                                    groupItemName = getString(R.string.hi_line_key);
                                                                    break;
                                                                default:
                                                                    groupItemName = "";
                                                                    break;
                                                            }
                                                        } else {
                                                            groupItemName = getString(R.string.yournet_key);
                                                        }
                                                    } else {
                                                        groupItemName = getString(R.string.ctv_key);
                                                    }
                                                } else {
                                                    groupItemName = getString(R.string.fnet_title_key);
                                                }
                                            } else {
                                                groupItemName = getString(R.string.kibernet_key);
                                            }
                                        } else {
                                            groupItemName = getString(R.string.armcom_key);
                                        }
                                    } else {
                                        groupItemName = getString(R.string.realtime_title_key);
                                    }
                                } else {
                                    groupItemName = getString(R.string.artmedia_key);
                                }
                            } else {
                                groupItemName = getString(R.string.virusnet_title_key);
                            }
                        } else {
                            groupItemName = getString(R.string.arpinet_key);
                        }
                    } else {
                        groupItemName = getString(R.string.rostelecom_key);
                    }
                } else {
                    groupItemName = getString(R.string.ucom_key);
                }
            } else {
                groupItemName = getString(R.string.vivacellmts_key);
            }
        } else {
            groupItemName = getString(R.string.telephone_armentel_key);
        }
        return groupItemName;
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        // The amount is read as text and its commas are stripped before parsing, so "1,500"
        // becomes 1500.0. Text that still isn't numeric makes Double.parseDouble throw
        // NumberFormatException.
        double pmtAmount = Double.parseDouble(String.valueOf(getPaymentAmount(R.id
                .debt_payment)).replace(",", ""));
        String customerId = debt.getCustomerId();
        showProgressDialog();
        // Only service 144 with an agreement at pos sends that agreement, and that overload takes
        // no otp. pos is the index picked in the chooser, or 0 when the chooser was first filled.
        List<AgreementModel> agreements = debt.getAgreements();
        if (debt.getServiceId() == 144 && agreements != null && pos >= 0
                && pos < agreements.size()) {
            // This overload gets the chosen agreement's id and does not get the otp argument.
            apiManager.payUtilityDebt(Helper.getAuthToken(this), pin,
                    debt.getServiceId(), customerId, agreements.get(pos).getAgrmId(),
                    null, pmtAmount, null, getPaymentMethod(), getRocketLinePaymentRequestData());
        } else {
            apiManager.payUtilityDebt(Helper.getAuthToken(this), pin,
                    debt.getServiceId(), customerId, null, pmtAmount, null, getPaymentMethod(),
                    otp, getRocketLinePaymentRequestData());
        }
    }

    /**
     * Called by the slide-up chooser with the tapped index. onBackPressed pops the chooser
     * fragment that the click handler added to the back stack, and the index is then stored for
     * the payment. An index outside arrOptions makes get throw.
     */
    @Override
    public void onItemsChoose(int pos) {
        onBackPressed();
        this.pos = pos;
        selectedOptions = arrOptions.get(pos);
        spinnerField.setFieldValue(selectedOptions);
    }

    /**
     * A null or empty pin sends nothing. Otherwise payment starts with an empty otp, which the
     * service-144 agreement branch doesn't send anyway.
     */
    @Override
    protected void onPinConfirmed(String pin) {
        if (!Helper.isEmpty(pin))
            makePaymentWithPinAndOtp(pin, "");
    }

    /**
     * With no bookmarkId, no request is sent and no progress dialog appears.
     */
    @Override
    protected void removeFromSelected() {
        if (bookmarkId != null) {
            showProgressDialog();
            apiManager
                    .deleteItemFromGroup(Helper.getAuthToken(this), bookmarkId);
        }
    }

    /**
     * The base setup runs first and its result is ignored, so this method always returns true. The
     * customer name row has an empty label and its value text is resized to the label dimension.
     * That row is skipped for service 81 and whenever the name is empty.
     */
    @Override
    protected boolean setupView() {
        super.setupView();
        paymentNameText.setText(getString(R.string.internet_key));
        if (!TextUtils.isEmpty(debt.getCustomerName()) && (debt.getServiceId() != 81)) {
            ((TextView) addInfoField(customerInfoContainer, "", debt.getCustomerName(), -1).findViewById(R.id.value))
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.info_field_label_text_size));
        }
        if (!TextUtils.isEmpty(debt.getCustomerId())) {
            addInfoField(customerInfoContainer, getString(R.string.customer_id_key),
                    debt.getCustomerId(), -1);
        }
        getPaymentView().showHideDebtAmountCurrency(true);
        getPaymentView().showHideTotalDueLay(false);
        getPaymentView().setDebtAmountCurrency(getString(R.string.amd_key));

        // With null agreements no chooser is built. An empty list also builds none, though
        // arrOptions is then set to an empty list.
        List<AgreementModel> agreements = debt.getAgreements();
        if (agreements != null) {
            arrOptions = new ArrayList<>();
            for (AgreementModel sd : agreements) {
                arrOptions.add(sd.getAgrmName());
            }
            if (arrOptions.size() > 0) {
                // The first agreement is preselected so a payment can go ahead without opening the
                // chooser. For example, with agreements A and B the field shows A and pos is 0.
                pos = 0;
                spinnerField = new InputField(this);
                spinnerField.getField().setId(R.id.spinner_field);
                spinnerField.getField().setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.triangle_down, 0);
                selectedOptions = arrOptions.get(0);
                spinnerField.setFieldValue(selectedOptions);
                View view = spinnerField.getField();
                // Not focusable, so a tap reaches the click listener and opens the chooser instead
                // of a keyboard.
                view.setFocusable(false);
                view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                // Each tap creates a new chooser over frame_container and puts it on the back
                // stack. A back press or onItemsChoose removes it.
                view.setOnClickListener(view1 -> {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
                    slideUpChooserFragment = SlideUpChooserFragment.newInstance("", "",
                            arrOptions, true);
                    slideUpChooserFragment.setOnActionListener(InternetPaymentEditor.this);
                    fragmentTransaction.add(R.id.frame_container, slideUpChooserFragment);
                    fragmentTransaction.addToBackStack("suff"); // NON-NLS
                    fragmentTransaction.commit();
                });
                LinearLayout container = findViewById(R.id.spinner_container);
                container.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams fieldParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Old children are cleared so that running setupView again leaves one chooser
                // field, not several.
                container.removeAllViews();
                container.addView(spinnerField, fieldParams);
            }
        }
        return true;
    }
}
