/*
 * Shows one row of a group's details: a switch, name and id texts, a service icon, debt and total
 * amounts, and two PaymentInfo amount rows. The hosting code fills the row through the setters and
 * stores its list position with setIndex. It later reads back the switch state, the displayed
 * total and the two PaymentInfo values. A click on the service row is forwarded with this row as
 * the source, so a listener can find the position through getIndex.
 */
package am.imwallet.android.activity.groups;

import am.imwallet.android.R;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.PaymentInfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GroupDetailItemView extends FrameLayout {

    private Switch checkBox;
    private TextView nameView;
    private TextView idView;
    private ImageView imgType;
    private TextView txtDebt;
    private TextView txtTotal;
    private PaymentInfo serviceView;
    private PaymentInfo servicePayment;
    /**
     * Position assigned by the caller through setIndex; this view never changes it itself.
     */
    private int index;

    public GroupDetailItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GroupDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GroupDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Run by all three constructors. Inflates view_item_group_detail into this frame and caches
     * the child views, so every setter assumes this has run and that the layout contains each
     * looked-up id.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_item_group_detail, this);
        imgType = findViewById(R.id.img_type);
        nameView = findViewById(R.id.view_item_group_detail__name);
        idView = findViewById(R.id.view_item_group_detail__id);
        txtDebt = findViewById(R.id.txt_debt);
        txtTotal = findViewById(R.id.txt_total_amount);
        checkBox = findViewById(R.id.view_item_group_detail__checkbox);
        serviceView = findViewById(R.id.view_item_group_detail__service);
        servicePayment = findViewById(R.id.view_item_group_detail__service_payment);

        // Both PaymentInfo rows get the amount-to-pay label, then only serviceView's value text is
        // recolored gray.
        serviceView.setValueLabel(R.string.service_amount_to_pay_key);
        servicePayment.setValueLabel(R.string.service_amount_to_pay_key);
        ((TextView) serviceView.findViewById(R.id.payment_info_value)).setTextColor(getResources().getColor(R.color.gray_1));
    }

    public int getIndex() {
        return index;
    }

    /**
     * Reads back whatever setName last put in the text view.
     */
    public String getName() {
        return nameView.getText().toString();
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setId(String id) {
        idView.setText(id);
    }

    /**
     * The amount is formatted by Formatter.formatMoney and then passed through
     * Helper.getFormattedValue before display; setPayment below does the same for the total.
     */
    public void setDepth(double depth) {
        txtDebt.setText(Helper.getFormattedValue(Formatter.formatMoney(depth)));
    }

    public void setPayment(double payment) {
        txtTotal.setText(Helper.getFormattedValue(Formatter.formatMoney(payment)));
    }

    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    public void setDate(String date) {
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * Makes the grandparent container of serviceView visible before setting the value.
     * setServicePayment uses the direct parent instead, because the two rows sit at different
     * depths in the layout.
     */
    public void setService(double serviceValue) {
        ((View) serviceView.getParent().getParent()).setVisibility(VISIBLE);
        serviceView.setValue(serviceValue);
    }

    public void setServicePayment(double servicePayment) {
        ((View) this.servicePayment.getParent()).setVisibility(VISIBLE);
        this.servicePayment.setValue(servicePayment);
    }

    /**
     * Parses the text that setPayment displayed after removing commas, so a shown "1,500" becomes
     * 1500.0. Text that is still not numeric after that throws NumberFormatException.
     */
    public double getPayment() {
        return Double.valueOf(txtTotal.getText().toString().replace(",", ""));
    }

    public double getService() {
        return serviceView.getValue();
    }

    public double getServicePayment() {
        return servicePayment.getValue();

    }

    /**
     * Picks the icon by service id, and several ids, including bare numeric ones, share one icon.
     * An id with no case leaves the current image untouched, so a reused row keeps its previous
     * icon.
     */
    public void setImgType(int serviceId) {
        switch (serviceId) {
            case PaymentApiManager.CTV_SERVICE_ID:
                imgType.setImageResource(R.drawable.tv_orange);
                break;
            case PaymentApiManager.YOURNET_SERVICE_ID:
                imgType.setImageResource(R.drawable.internet_orange);
                break;
            case PaymentApiManager.ELECTRICITY_SERVICE_ID:
            case PaymentApiManager.ELECTRICITY_ARTSAKH_ENERGO_SERVICE_ID:
                imgType.setImageResource(R.drawable.electricity_orange);
                break;
            case PaymentApiManager.BEELINE_FIXED_SERVICE_ID:
                imgType.setImageResource(R.drawable.fix_tel_orange);
                break;
            case PaymentApiManager.WATER_SERVICE_ID:
                imgType.setImageResource(R.drawable.water_orange);
                break;
            case PaymentApiManager.GAS_SERVICE_ID:
            case PaymentApiManager.ARCAKH_GAS_SERVICE_ID:
            case PaymentApiManager.ARCAKH_GAS_SERVICE_PAYMENT_SERVICE_ID:
                imgType.setImageResource(R.drawable.gas_orange);
                break;
            case PaymentApiManager.BEELINE_MOBILE_SERVIE_ID:
            case 6:
            case 7:
            case PaymentApiManager.K_TELEKOM_SERVIE_ID:
            case 9:
                imgType.setImageResource(R.drawable.mobile_orange);
                break;
            case PaymentApiManager.STROY_MASTER_SERVICE_ID:
            case PaymentApiManager.DOMICILE_SERVICE_ID:
            case PaymentApiManager.ARMATIS_SERVICE_ID:
                imgType.setImageResource(R.drawable.damafon_orange);
                break;
            case PaymentApiManager.HELLO_SIM_SERVICE_ID:
            case 41:
            case PaymentApiManager.RUSSIAN_MOBILE_SERVICE_ID:
            case 99:
                imgType.setImageResource(R.drawable.mobile_orange);
                break;
            case PaymentApiManager.ROSTELEKOM_SERVICE_ID:
            case PaymentApiManager.VIRUSNET_SERVICE_ID:
            case 164:
            case 176:
            case PaymentApiManager.ARTSAKHKAP_SERVICE_ID:
                imgType.setImageResource(R.drawable.tv_orange);
                break;
            case PaymentApiManager.INTERNAL_TRANSFER_SERVICE_ID:
                imgType.setImageResource(R.drawable.other_idram_orange);
                break;
            case PaymentApiManager.ARPINET_SERVICE_ID:
            case PaymentApiManager.ARMCOM_SERVICE_ID:
                imgType.setImageResource(R.drawable.internet_orange);
                break;
            case 81:
            case PaymentApiManager.NTV_PLUS_SERVICE_ID:
                imgType.setImageResource(R.drawable.tv_orange);
                break;
            case 82:
                imgType.setImageResource(R.drawable.mobile_orange);
                break;
            default:
                break;
        }
    }

    public void setOnPaymentClickListener(OnClickListener onClickListener) {
    }

    public void setOnServicePaymentClickListener(OnClickListener onClickListener) {
        // Wraps the listener so it receives this row rather than the inner PaymentInfo, letting it
        // call getIndex or the getters.
        serviceView.setOnClickListener(view -> onClickListener.onClick(this));
    }
}
