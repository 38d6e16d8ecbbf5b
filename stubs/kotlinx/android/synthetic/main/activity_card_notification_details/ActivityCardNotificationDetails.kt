// Stand-in for the Kotlin Android Extensions synthetic view accessors (kotlinx.android.synthetic),
// which no registry serves for this Kotlin version: the views of layout
// activity_card_notification_details (and its included toolbar_4) that the app's activity reads,
// each found by its id in the activity's content view.
package kotlinx.android.synthetic.main.activity_card_notification_details

import am.imwallet.android.R
import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

val Activity.btn_back: ImageView get() = findViewById(R.id.btn_back)
val Activity.btn_confirm: AppCompatButton get() = findViewById(R.id.btn_confirm)
val Activity.et_push_notification_min_amount: AppCompatEditText get() = findViewById(R.id.et_push_notification_min_amount)
val Activity.et_sms_notification_min_amount: AppCompatEditText get() = findViewById(R.id.et_sms_notification_min_amount)
val Activity.img_push_notification: AppCompatImageView get() = findViewById(R.id.img_push_notification)
val Activity.img_sms_notification: AppCompatImageView get() = findViewById(R.id.img_sms_notification)
val Activity.lay_push_notification_min_amount: LinearLayout get() = findViewById(R.id.lay_push_notification_min_amount)
val Activity.lay_sms_notification_min_amount: LinearLayout get() = findViewById(R.id.lay_sms_notification_min_amount)
val Activity.push_notifications_switch: Switch get() = findViewById(R.id.push_notifications_switch)
val Activity.sms_notifications_switch: Switch get() = findViewById(R.id.sms_notifications_switch)
val Activity.txt_notification_currency: AppCompatTextView get() = findViewById(R.id.txt_notification_currency)
val Activity.txt_notification_info: AppCompatTextView get() = findViewById(R.id.txt_notification_info)
val Activity.txt_sms_currency: AppCompatTextView get() = findViewById(R.id.txt_sms_currency)
val Activity.txt_sms_price_info: AppCompatTextView get() = findViewById(R.id.txt_sms_price_info)
val Activity.txt_toolbar_title: AppCompatTextView get() = findViewById(R.id.txt_toolbar_title)
