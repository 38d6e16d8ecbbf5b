// Stand-in for kotlinx.android.synthetic (kotlin-android-extensions), which no registry serves for
// this Kotlin version: the views of layout payment_view that PaymentView uses, each found under the
// receiver view by its id with the type the layout gives it.
package kotlinx.android.synthetic.main.payment_view.view

import am.imwallet.android.R
import am.imwallet.android.view.BlockedSelectionEditText
import am.imwallet.android.view.Button
import am.imwallet.android.view.RocketLineView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout

/**
 * Declared non-null, these getters fail with an exception when the receiver has no view with the
 * id, unlike the plugin's accessors, which have platform types and give null.
 */
val View.btn_action: AppCompatButton
    get() = findViewById(R.id.btn_action)

val View.btn_action_v2: AppCompatButton
    get() = findViewById(R.id.btn_action_v2)

val View.btn_tip_amount: Button
    get() = findViewById(R.id.btn_tip_amount)

val View.btn_tip_percent: Button
    get() = findViewById(R.id.btn_tip_percent)

val View.choose_commission_account_type_lay: LinearLayout
    get() = findViewById(R.id.choose_commission_account_type_lay)

val View.choose_payment_type_lay: LinearLayout
    get() = findViewById(R.id.choose_payment_type_lay)

val View.choose_to_account_type_lay: LinearLayout
    get() = findViewById(R.id.choose_to_account_type_lay)

val View.commission_lay: LinearLayout
    get() = findViewById(R.id.commission_lay)

val View.currency_lay: RelativeLayout
    get() = findViewById(R.id.currency_lay)

val View.debt_amount_lay: TextInputLayout
    get() = findViewById(R.id.debt_amount_lay)

val View.debt_amount_parent_lay: LinearLayout
    get() = findViewById(R.id.debt_amount_parent_lay)

val View.exchange_rate_lay: LinearLayout
    get() = findViewById(R.id.exchange_rate_lay)

val View.img_commission_account_payment_type: ImageView
    get() = findViewById(R.id.img_commission_account_payment_type)

val View.img_payment_type: ImageView
    get() = findViewById(R.id.img_payment_type)

val View.img_to_account_chooser: ImageView
    get() = findViewById(R.id.img_to_account_chooser)

val View.lay_commision_step_rating_info: LinearLayout
    get() = findViewById(R.id.lay_commision_step_rating_info)

val View.lay_info: LinearLayout
    get() = findViewById(R.id.lay_info)

val View.notes_lay: RelativeLayout
    get() = findViewById(R.id.notes_lay)

val View.payment_chooser_lay: LinearLayout
    get() = findViewById(R.id.payment_chooser_lay)

val View.payment_details_parent_lay: LinearLayout
    get() = findViewById(R.id.payment_details_parent_lay)

val View.payment_type_divider: View
    get() = findViewById(R.id.payment_type_divider)

val View.rocket_line_lay: LinearLayout
    get() = findViewById(R.id.rocket_line_lay)

val View.rocket_line_view: RocketLineView
    get() = findViewById(R.id.rocket_line_view)

val View.service_lay: LinearLayout
    get() = findViewById(R.id.service_lay)

val View.suggest_notes_recycler_view: RecyclerView
    get() = findViewById(R.id.suggest_notes_recycler_view)

val View.tip_10_percent_lay: RelativeLayout
    get() = findViewById(R.id.tip_10_percent_lay)

val View.tip_15_percent_lay: RelativeLayout
    get() = findViewById(R.id.tip_15_percent_lay)

val View.tip_5_percent_lay: RelativeLayout
    get() = findViewById(R.id.tip_5_percent_lay)

val View.tip_amount_lay: RelativeLayout
    get() = findViewById(R.id.tip_amount_lay)

val View.tip_options_lay: LinearLayout
    get() = findViewById(R.id.tip_options_lay)

val View.tips_main_lay: LinearLayout
    get() = findViewById(R.id.tips_main_lay)

val View.total_due_lay: LinearLayout
    get() = findViewById(R.id.total_due_lay)

val View.total_lay: LinearLayout
    get() = findViewById(R.id.total_lay)

val View.transfer_commission_lay: LinearLayout
    get() = findViewById(R.id.transfer_commission_lay)

val View.transfer_to_account_lay: LinearLayout
    get() = findViewById(R.id.transfer_to_account_lay)

val View.txt_balance: AppCompatTextView
    get() = findViewById(R.id.txt_balance)

val View.txt_commission_account_balance: AppCompatTextView
    get() = findViewById(R.id.txt_commission_account_balance)

val View.txt_commission_account_payment_type: AppCompatTextView
    get() = findViewById(R.id.txt_commission_account_payment_type)

val View.txt_currency: AppCompatTextView
    get() = findViewById(R.id.txt_currency)

val View.txt_debt_amount: BlockedSelectionEditText
    get() = findViewById(R.id.txt_debt_amount)

val View.txt_debt_amount_currency: AppCompatTextView
    get() = findViewById(R.id.txt_debt_amount_currency)

val View.txt_debt_commission: AppCompatTextView
    get() = findViewById(R.id.txt_debt_commission)

val View.txt_default_label: AppCompatTextView
    get() = findViewById(R.id.txt_default_label)

val View.txt_due_text: AppCompatTextView
    get() = findViewById(R.id.txt_due_text)

val View.txt_exchange_rate: AppCompatTextView
    get() = findViewById(R.id.txt_exchange_rate)

val View.txt_payment_chooser_title: AppCompatTextView
    get() = findViewById(R.id.txt_payment_chooser_title)

val View.txt_payment_info: TextView
    get() = findViewById(R.id.txt_payment_info)

val View.txt_payment_notes: AppCompatEditText
    get() = findViewById(R.id.txt_payment_notes)

val View.txt_payment_type: AppCompatTextView
    get() = findViewById(R.id.txt_payment_type)

val View.txt_service_amount: BlockedSelectionEditText
    get() = findViewById(R.id.txt_service_amount)

val View.txt_services_commission: AppCompatTextView
    get() = findViewById(R.id.txt_services_commission)

val View.txt_step_rating_commission_info: TextView
    get() = findViewById(R.id.txt_step_rating_commission_info)

val View.txt_tip: AppCompatEditText
    get() = findViewById(R.id.txt_tip)

val View.txt_tip_10: AppCompatTextView
    get() = findViewById(R.id.txt_tip_10)

val View.txt_tip_15: AppCompatTextView
    get() = findViewById(R.id.txt_tip_15)

val View.txt_tip_5: AppCompatTextView
    get() = findViewById(R.id.txt_tip_5)

val View.txt_tip_currency: AppCompatTextView
    get() = findViewById(R.id.txt_tip_currency)

val View.txt_to_account_balance: AppCompatTextView
    get() = findViewById(R.id.txt_to_account_balance)

val View.txt_to_account_chooser_title: AppCompatTextView
    get() = findViewById(R.id.txt_to_account_chooser_title)

val View.txt_total_due: AppCompatTextView
    get() = findViewById(R.id.txt_total_due)

val View.txt_total_money: AppCompatTextView
    get() = findViewById(R.id.txt_total_money)
