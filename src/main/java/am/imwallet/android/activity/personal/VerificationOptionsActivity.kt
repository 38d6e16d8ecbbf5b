/*
 * Shows a list of verification options and opens the matching flow when one is tapped. onCreate
 * reads an open-source type and a model type from the launching intent, builds the option models
 * and submits them to a VerificationOptionAdapter, whose click callback starts the chosen
 * activity. The stored open-source type later decides where back navigation goes. onNewIntent
 * closes the screen when an incoming intent has the sync-flow flag set.
 */
package am.imwallet.android.activity.personal

import am.idram.library.authorization.data.OpenFrom
import am.idram.library.util.SynchronizationOpenSource
import am.idram.library.util.VerificationOpenSourceType
import am.imwallet.android.R
import am.imwallet.android.activity.bankcard.AttachCardActivity
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class VerificationOptionsActivity : AppCompatActivity() {

    /**
     * Where the screen was opened from. It stays OTHER unless the intent carries
     * EXTRA_OPEN_SOURCE_TYPE, and with OTHER the back press takes the default path.
     */
    private var verificationOpenSourceType: VerificationOpenSourceType = VerificationOpenSourceType.OTHER

    /**
     * For HOME and MORE, CLEAR_TOP brings an existing MainActivity in the task forward and removes
     * the screens above it, and this screen finishes. Any other origin takes the normal back step.
     */
    override fun onBackPressed() {
        when (verificationOpenSourceType) {
            VerificationOpenSourceType.HOME -> {
                startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                finish()
            }
            VerificationOpenSourceType.MORE -> {
                // Passes tab index 3 to MainActivity under the selectedTabIndex key.
                startActivity(Intent(this, MainActivity::class.java).putExtra("selectedTabIndex", 3).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                finish()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification_options)

        // When present, the extra must hold a VerificationOpenSourceType, because the value is
        // cast to it directly.
        if (intent.hasExtra(EXTRA_OPEN_SOURCE_TYPE)) {
            verificationOpenSourceType = intent?.getSerializableExtra(EXTRA_OPEN_SOURCE_TYPE) as VerificationOpenSourceType
        }
        // The toolbar back button goes through onBackPressed, so it follows the same origin-based
        // routing.
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.txt_toolbar_title).text = getString(R.string.verification_options_key)
        // A missing extra defaults to 240. Traced: 240 gives AT_IDRAM then AT_IDBANK, 243 gives
        // ATTACH_CARD then AT_IDBANK, and any other value gives only AT_IDBANK.
        val type = intent.getIntExtra(EXTRA_VERIFICATION_MODEL_TYPE, 240)
        val data: MutableList<VerificationOptionModel> = ArrayList()
        if (type == 240) {
            data.add(
                VerificationOptionModel(
                    R.drawable.idram_verification,
                    R.drawable.passport_verification,
                    getString(R.string.verify_identity_at_idram_key),
                    getString(R.string.verify_identity_at_idram_info_key),
                    VerificationOptionType.AT_IDRAM
                )
            )
        }
        if (type == 243) {
            data.add(
                VerificationOptionModel(
                    R.drawable.card_orange_title,
                    R.drawable.upgrade_premium_image,
                    getString(R.string.attach_bank_card_key),
                    getString(R.string.attach_a_bank_card_info_key),
                    VerificationOptionType.ATTACH_CARD
                )
            )
        }
        // Added for every type, always as the last row.
        data.add(
            VerificationOptionModel(
                R.drawable.idbank_verification,
                R.drawable.synchronization_verifacation,
                getString(R.string.verify_identity_at_idbank_key),
                getString(R.string.verify_identity_at_idbank_info_key),
                VerificationOptionType.AT_IDBANK
            )
        )
        // Each option opens its own activity, and this screen stays on the back stack beneath it.
        val adapter = VerificationOptionAdapter {
            when (it.verificationOptionType) {
                VerificationOptionType.AT_IDBANK -> {
                    // Tells the sync chooser that it was opened from the payment sync flow.
                    val intent = Intent(this, SynchronizationChooserActivity::class.java)
                    intent.putExtra(
                        SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE,
                        SynchronizationOpenSource.PAYMENT_SYNC_FLOW
                    )
                    startActivity(intent)
                }
                VerificationOptionType.AT_IDRAM -> {
                    startActivity(Intent(this, BecomePremiumOrPlusActivity::class.java).putExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM, OpenFrom.ATTACH_CARD_PAYMENT_FLOW))
                }
                VerificationOptionType.ATTACH_CARD -> {
                    startActivity(Intent(this, AttachCardActivity::class.java).putExtra("isFromPaymentPage", true))
                }
            }
        }
        val recyclerView = findViewById<RecyclerView>(R.id.verification_option_recycler_view)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.submitList(data)
    }

    /**
     * Called when an intent reaches this running instance. If EXTRA_FROM_SYNC_FLOW is true the
     * screen closes; if the flag is false or absent the screen stays open.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra(EXTRA_FROM_SYNC_FLOW) && intent.getBooleanExtra(EXTRA_FROM_SYNC_FLOW, false)) {
            finish()
        }
    }

    companion object {
        @JvmStatic
        val EXTRA_VERIFICATION_MODEL_TYPE = "extraVerificationModelType"
        @JvmStatic
        val EXTRA_OPEN_SOURCE_TYPE = "extraVerificationOpenSourceType"
        @JvmStatic
        val EXTRA_FROM_SYNC_FLOW = "extraFromSyncFlow"
    }
}
