/*
 * Shows a list of tax periods taken from a TaxPaymentLayoutModel in the launching intent, then
 * opens the next screen for the tapped period. onCreate reads that model first, because the
 * toolbar title, the adapter's list and the later routing in onItemClick all depend on it. A tap
 * sends vehicle taxes to CarTaxesDetailSearch and the property and land types to
 * PhysicalOrLegalChooserActivity. In both cases the item's period is passed under
 * TAX_PERIOD_EXTRA_KEY.
 */
package am.imwallet.android.activity.payment.property_tax

import am.idram.library.payment_screen.data.TaxTypeEnum
import am.imwallet.android.R
import am.imwallet.android.activity.payment.CarTaxesDetailSearch

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

class PropertyTaxPeriodChooserActivity : AppCompatActivity() {

    private lateinit var chooserModel: TaxPaymentLayoutModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_property_tax_period)

        // The cast throws if the extra is absent or of another type, so every launcher must put a
        // TaxPaymentLayoutModel under PROPERTY_PERIOD_CHOOSER_MODEL_KEY.
        chooserModel =
            intent.getParcelableExtra<Parcelable>(PROPERTY_PERIOD_CHOOSER_MODEL_KEY) as TaxPaymentLayoutModel

        val toolbar = findViewById<RelativeLayout>(R.id.toolbar)
        toolbar.findViewById<TextView>(R.id.service_title).text =
            getString(chooserModel.serviceTitle)

        val btnBack = toolbar.findViewById<ImageView>(R.id.btn_back)
        btnBack.setOnClickListener { onBackPressed() }

        val recyclerView: RecyclerView = findViewById(R.id.tax_recycler)

        val adapter = TaxPaymentTypeAdapter(this::onItemClick)

        adapter.submitList(chooserModel.iconModel)

        recyclerView.adapter = adapter
    }

    fun onItemClick(iconModel: TaxIconModel) {
        // This when is an expression with no else branch, so it must cover every TaxTypeEnum
        // value, and a new enum value needs a branch here.
        val intent = when (chooserModel.taxTypeEnum) {
            TaxTypeEnum.VEHICLE -> Intent(this, CarTaxesDetailSearch::class.java)
            TaxTypeEnum.REAL_ESTATE_AND_LAND,
            TaxTypeEnum.REAL_ESTATE,
            TaxTypeEnum.LAND -> Intent(this, PhysicalOrLegalChooserActivity::class.java)
        }

        intent.putExtra(TAX_PERIOD_EXTRA_KEY, iconModel.period)
        startActivity(intent)
    }

    companion object {
        const val PROPERTY_PERIOD_CHOOSER_MODEL_KEY = "propertyPeriodChooserModelKey"
        /**
         * This is the same key string that PropertyTaxSearchFragment uses to read its period
         * argument.
         */
        const val TAX_PERIOD_EXTRA_KEY = "taxPeriod"
    }
}
