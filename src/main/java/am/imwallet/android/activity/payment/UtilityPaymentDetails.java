/*
 * Shows one utility bill's details. beforeViewCreated reads a UtilityDebt and a numeric service
 * type from the launching intent, and setupView fills the layout from them. The service type picks
 * the logo and title, then one of three sets of rows: gas (4 and 134), electricity (1 and 127) or
 * water (3). Rows come from small helpers that each build a view, style it and append it to a
 * given container. Every money amount passes through Math.ceil before display, and setupView reads
 * paymentObject for every service type.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.activity.BaseActivity;
import am.imwallet.android.data.UtilityDebt;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.InfoField;
import am.imwallet.android.view.PaymentInfo;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UtilityPaymentDetails extends BaseActivity {
    /**
     * Intent extra key for the UtilityDebt parcelable that beforeViewCreated reads into
     * paymentObject; UtilityPaymentDetailsSearch uses the same key when it forwards a fetched debt
     * to UtilityPaymentEditor.
     */
    public static final String EXTRA_PAYMENT_OBJECT = "payment_object";

    /**
     * Intent extra key for the numeric service type; when the extra is absent, paymentType becomes
     * -1, which matches no case in setupView.
     */
    public static final String EXTRA_PAYMENT_TYPE = "payment_type";

    private UtilityDebt paymentObject;
    private int paymentType;

    /**
     * Builds a full-width, wrap-height InfoField with a 4dp bottom margin, converted to pixels by
     * Helper.dpToPx, so stacked fields keep a small gap; the caller still has to add it to a
     * container.
     */
    private InfoField createInfoField() {
        InfoField infoField = new InfoField(this);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, Helper.dpToPx(4));
        infoField.setLayoutParams(params);

        return infoField;
    }

    /**
     * Appends a full-width money row to layout, labelled with description and showing
     * amountInDram; setupView always passes rounded-up amounts and theme 0.
     */
    protected void addPaymentInfo(LinearLayout layout, String description, double amountInDram, int theme) {
        PaymentInfo info = new PaymentInfo(this);
        info.setValueLabel(description);
        info.setValue(amountInDram);
        info.setTheme(theme);
        info.setBackgroundResource(R.drawable.row_transparent_bg);
        layout.addView(info, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Appends a labelled InfoField to container and returns it, so callers can restyle its value
     * view afterwards, as setupView does with text sizes.
     */
    protected InfoField addInfoField(LinearLayout container, String key, String value, int valueColor) {
        InfoField infoField = createInfoField();
        infoField.setLabel(key);
        infoField.setValue(value);
        // -1 means keep the layout's own value colour; any other int is applied as a colour to the
        // R.id.value text view.
        if (valueColor != -1) {
            TextView valueView = (TextView) infoField.findViewById(R.id.value);
            valueView.setTextColor(valueColor);
        }
        container.addView(infoField);
        return infoField;
    }

    /**
     * Builds the same row as addPaymentInfo, then switches its label view to wrap onto at most two
     * lines, so long descriptions are not forced onto one.
     */
    protected void addMultiLinePaymentInfo(LinearLayout layout, String description, double amountInDram, int theme,
                                           boolean center) {
        PaymentInfo info = new PaymentInfo(this);
        info.setValueLabel(description);
        info.setValue(amountInDram);
        info.setTheme(theme);
        info.setBackgroundResource(R.drawable.row_transparent_bg);
        layout.addView(info,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = info.findViewById(R.id.payment_info_value_label);
        textView.setSingleLine(false);
        textView.setMaxLines(2);
    }

    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        // Both fields come from the launching intent and are later used by setupView, which
        // dereferences paymentObject for every service type.
        Intent intent = getIntent();
        paymentObject = intent.getParcelableExtra(EXTRA_PAYMENT_OBJECT);
        paymentType = intent.getIntExtra(EXTRA_PAYMENT_TYPE, -1);
    }

    /**
     * Works like addPaymentInfo but shows value as plain text, used for quantities with units such
     * as m3 or kWh, and sets no theme.
     */
    protected void addPaymentText(LinearLayout layout, String description, String value) {
        PaymentInfo info = new PaymentInfo(this);
        info.setValueLabel(description);
        info.setValue(value);
        info.setBackgroundResource(R.drawable.row_transparent_bg);
        layout.addView(info, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds the screen in three stages: logo and title from paymentType, then the customer info
     * rows, then the current and last period sections, whose date headings and rows depend on
     * paymentType.
     */
    @Override
    protected boolean setupView() {
        setContentView(R.layout.utility_payment_details);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        final ImageView img = findViewById(R.id.img_payment);
        final LinearLayout customerInfoLayout = findViewById(R.id.customer_info_container);
        final LinearLayout currentPayment = findViewById(R.id.current_payment_container);
        final LinearLayout lastPayment = findViewById(R.id.last_payment_container);
        final TextView serviceTitle = findViewById(R.id.service_title);
        serviceTitle.setTypeface(Helper.getDefaultBoldTypeface());

        // Service ids: 1 and 127 electricity, 3 water, 4 and 134 gas
        switch (paymentType) {
            // A paymentType outside these five cases, such as the -1 default, sets neither image
            // nor title, so both keep what the layout defines.
            case 3:
                img.setImageResource(R.drawable.veolia);
                serviceTitle.setText(R.string.water_key);
                break;
            case 4:
                img.setImageResource(R.drawable.gazprom);
                serviceTitle.setText(R.string.gas_of_armenia_key);
                break;
            case 1:
                img.setImageResource(R.drawable.hec_electricity);
                serviceTitle.setText(R.string.electric_network_of_armenia_key);
                break;
            case 127:
                img.setImageResource(R.drawable.electricity_artsakh);
                serviceTitle.setText(R.string.artsakh_energo_electricity_key);
                break;
            case 134:
                img.setImageResource(R.drawable.arstakhgaz);
                serviceTitle.setText(R.string.artsakgaz_key);
                break;
        }

        // The customer name is shown only when Helper.isEmpty reports it non-empty, with an empty
        // label and the larger pay-button text size, so it reads as a heading.
        if (!Helper.isEmpty(paymentObject.getCustomerName())) {
            InfoField customerNameInfo = addInfoField(customerInfoLayout, "",
                    paymentObject.getCustomerName(), -1);
            TextView customerName = customerNameInfo.findViewById(R.id.value);
            customerName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.pay_button_text_size));
        }

        // The customer id row is added unconditionally, using the grey colour and small text size
        // it shares with the phone row.
        InfoField customerIdInfo = addInfoField(customerInfoLayout, getString(R.string.customer_id_key),
                paymentObject.getCustomerId(), getResources().getColor(R.color.gray_1_op_75));
        TextView customerId = customerIdInfo.findViewById(R.id.value);
        customerId.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.small_txt_size));

        if (!Helper.isEmpty(paymentObject.getPhone())) {
            InfoField telephoneInfo = addInfoField(customerInfoLayout, getString(R.string.telephone_key),
                    paymentObject.getPhone(), getResources().getColor(R.color.gray_1_op_75));
            TextView telephone = telephoneInfo.findViewById(R.id.value);
            telephone.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.small_txt_size));
        }

        final TextView currentPaymentDate = findViewById(R.id.current_payment_date);
        final String slashRegex = "/";
        // The period value gets a day prefix and every slash becomes a dot, so a value shaped
        // MM/YYYY turns into 01.MM.YYYY; replaceAll takes a regex, and a lone slash matches itself
        // literally.
        String formattedDate = ("01/" + paymentObject.getDebtDate()).replaceAll(slashRegex, ".");
        // The date is appended in brackets to the heading text that the layout already holds.
        currentPaymentDate.setText(currentPaymentDate.getText().toString() + " (" + formattedDate + ")");

        // Gas types take the last-period date from getPrevDate; type 134 leaves out both
        // service-debt rows that type 4 shows in each section.
        if (paymentType == 4 || paymentType == 134) {
            TextView lastPaymentDate = findViewById(R.id.last_payment_date);
            formattedDate = ("01/" + paymentObject.getPrevDate()).replaceAll(slashRegex, ".");
            lastPaymentDate.setText(lastPaymentDate.getText().toString() + " (" + formattedDate + ")");

            addPaymentText(currentPayment, getString(R.string.gas_key),
                    paymentObject.getCostUnit() + " " + getString(R.string.m3));
            addPaymentText(currentPayment, getString(R.string.meter_reading_key),
                    paymentObject.getCounterUnit() + " " + getString(R.string.m3));

            // Money rows are rounded up to whole units with Math.ceil, so 1520.1 is shown as 1521.
            addPaymentInfo(currentPayment, getString(R.string.expenditure_debt_key),
                    Math.ceil(paymentObject.getDebtAmount()), 0);
            if (paymentType != 134) {
                addPaymentInfo(currentPayment, getString(R.string.service_debt_key),
                        Math.ceil(paymentObject.getSubDebtAmount()), 0);
            }

            addPaymentInfo(lastPayment, getString(R.string.expenditure_debt_key),
                    Math.ceil(paymentObject.getPrevDebtAmount()), 0);
            addPaymentInfo(lastPayment, getString(R.string.has_been_paid_key),
                    Math.ceil(paymentObject.getPrevPaidAmount()), 0);

            if (paymentType != 134) {
                addPaymentInfo(lastPayment, getString(R.string.service_debt_key),
                        Math.ceil(paymentObject.getSubPrevDebtAmount()), 0);
                addPaymentInfo(lastPayment, getString(R.string.has_been_paid_key),
                        Math.ceil(paymentObject.getSubPrevPaidAmount()), 0);
            }
        } else if (paymentType == 1 || paymentType == 127) {
            // Electricity takes the last-period date from getLastPaymentDate, and current
            // consumption is split into day and night kWh rows before the subsidy, amount due and
            // amount paid.
            final TextView lastPaymentDate = findViewById(R.id.last_payment_date);
            formattedDate = ("01/" + paymentObject.getLastPaymentDate()).replaceAll(slashRegex, ".");
            lastPaymentDate.setText(lastPaymentDate.getText().toString() + " (" + formattedDate + ")");

            addPaymentText(currentPayment, getString(R.string.day_expenditure_key),
                    paymentObject.getCurrentPaymentTraffic() + " kWh");

            addPaymentText(currentPayment, getString(R.string.night_expenditure_key),
                    paymentObject.getCurrentPaymentNightTraffic() + " kWh");

            addPaymentInfo(currentPayment, getString(R.string.subsidy_money_key),
                    Math.ceil(paymentObject.getSubsidyMoney()), 0);

            addPaymentInfo(currentPayment, getString(R.string.to_be_paid_key),
                    Math.ceil(paymentObject.getDebtAmount()), 0);

            // Uses the two-line variant so this longer label can wrap onto a second line.
            addMultiLinePaymentInfo(currentPayment, getString(R.string.paid_with_idram_key),
                    Math.ceil(paymentObject.getCurrentPaymentPaid()), 0, false);

            addPaymentInfo(lastPayment, getString(R.string.debt_key),
                    Math.ceil(paymentObject.getLastPaymentDebt()), 0);

            addPaymentInfo(lastPayment, getString(R.string.has_been_paid_key),
                    Math.ceil(paymentObject.getLastPaymentPaid()), 0);
        } else if (paymentType == 3) {

            // Water follows the same row pattern as gas type 134, but it takes the last-period
            // date from getPrevPaidDate and adds a paid-amount row to the current section.
            final TextView lastPaymentDate = findViewById(R.id.last_payment_date);
            formattedDate = ("01/" + paymentObject.getPrevPaidDate()).replaceAll(slashRegex, ".");
            lastPaymentDate.setText(lastPaymentDate.getText().toString() + " (" + formattedDate + ")");

            addPaymentText(currentPayment, getString(R.string.water_debt_key),
                    paymentObject.getCostUnit() + " " + getString(R.string.m3));
            addPaymentText(currentPayment, getString(R.string.meter_reading_key),
                    paymentObject.getCounterUnit() + " " + getString(R.string.m3));

            addPaymentInfo(currentPayment, getString(R.string.expenditure_debt_key),
                    Math.ceil(paymentObject.getDebtAmount()), 0);

            addMultiLinePaymentInfo(currentPayment, getString(R.string.paid_with_idram_key),
                    Math.ceil(paymentObject.getPaidByIdram()), 0, false);

            addPaymentInfo(lastPayment, getString(R.string.expenditure_debt_key),
                    Math.ceil(paymentObject.getPrevDebtAmount()), 0);
            addPaymentInfo(lastPayment, getString(R.string.has_been_paid_key),
                    Math.ceil(paymentObject.getPrevPaidAmount()), 0);
        }
        return true;
    }
}
