/*
 * Shows the owner information screen. It reads a list of parcelable tax sections from the
 * launching Intent and passes it to a TaxPayerDetailsAdapter on the main RecyclerView.
 */
package am.imwallet.android.activity.payment.property_tax

import am.imwallet.android.R
import am.imwallet.android.activity.BaseActivity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

class TaxPayersDetailActivity : BaseActivity() {
    override fun setupView(): Boolean {
        setContentView(R.layout.activity_tax_payers_details)
        findViewById<View>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<AppCompatTextView>(R.id.service_title).setText(getString(R.string.owner_information_key))

        // If the extra is missing, the list falls back to an empty one, leaving only the back
        // button and title on screen.
        val items = intent.getParcelableArrayListExtra<TaxPayerDetailsModel>("tax_payer_details_model")
            ?: ArrayList()
        val taxPayersRecyclerView = findViewById<RecyclerView>(R.id.tax_payers_recycler)
        val taxPayerDetailHeaderAdapter = TaxPayerDetailsAdapter()
        taxPayerDetailHeaderAdapter.submitList(items)
        taxPayersRecyclerView.adapter = taxPayerDetailHeaderAdapter
        return true
    }
}
