/*
 * Shows the owners of one tax result and returns that result to the caller. The launching intent
 * supplies a parcelable TaxResult and its list position. The screen fills a title and an icon from
 * the result's property and adds one TaxOwnerLayout row per tax payer. On submit it hands both
 * extras back with RESULT_OK and finishes.
 */
package am.imwallet.android.activity.payment.property_tax

import am.idram.library.payment_screen.data.TaxTypeEnum

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import am.imwallet.android.R

class PropertyOwnerActivity : AppCompatActivity() {

    private lateinit var scrollableContainer: LinearLayoutCompat
    private lateinit var submitBtn: AppCompatButton
    /**
     * Stays null if the intent has no result extra; then the title lines are empty and no rows are
     * added.
     */
    var taxResultModel: TaxResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_property_owner)

        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.service_title).text = getString(R.string.owner_information_key)
        val taxTypeIcon = findViewById<AppCompatImageView>(R.id.tax_type_icon)
        val taxTitle = findViewById<AppCompatTextView>(R.id.tax_title)
        submitBtn = findViewById(R.id.submit_btn)
        scrollableContainer = findViewById(R.id.scroll_container)
        taxResultModel = intent.getParcelableExtra(TAX_RESULT_MODEL_EXTRA_KEY)
        // -1 marks a missing position and is passed back unchanged on submit.
        val taxResultPosition = intent.getIntExtra(TAX_RESULT_POSITION_EXTRA_KEY, -1)
        taxTitle.text = "${taxResultModel?.property?.name ?: ""}\n${taxResultModel?.property?.description ?: ""}"
        // Picks the first TaxTypeEnum whose typeId equals the property's. With no property or no
        // match it is null, and the icon is left unset.
        val taxTypeEnum: TaxTypeEnum? = TaxTypeEnum.values().find { taxResultModel?.property?.let { pi -> it.typeId == pi.typeId } ?: false }
        taxTypeEnum?.iconId?.let { taxTypeIcon.setImageResource(it) }

        // Each row is inserted at its own index, so rows keep payer order ahead of any children
        // the container already holds.
        taxResultModel?.taxPayers?.forEachIndexed { index, taxPayer ->
            scrollableContainer.addView(TaxOwnerLayout(this, taxPayer, index), index)
        }

        submitBtn.setOnClickListener {
            val resultIntent = Intent().apply {
                putExtra(TAX_RESULT_MODEL_EXTRA_KEY, taxResultModel)
                putExtra(TAX_RESULT_POSITION_EXTRA_KEY, taxResultPosition)
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    companion object {
        const val TAX_RESULT_MODEL_EXTRA_KEY = "taxResultModel"
        const val TAX_RESULT_POSITION_EXTRA_KEY = "taxResultPosition"
    }
}
