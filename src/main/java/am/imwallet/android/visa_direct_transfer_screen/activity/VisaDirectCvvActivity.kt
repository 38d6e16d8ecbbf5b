/*
 * Asks for the recipient card's CVV and returns it to the calling activity as a result. A valid
 * entry is sent back under VisaDirectPaymentActivity.EXTRA_CVV_CODE with RESULT_OK before the
 * activity finishes. An entry that is too short shows an info dialog and keeps the user here. The
 * back button finishes without setting a result.
 */
package am.imwallet.android.visa_direct_transfer_screen.activity

import am.idram.library.base.BaseActivity
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.imwallet.android.R
import am.imwallet.android.databinding.ActivityVisaTransferCvvBinding
import am.imwallet.android.util.Helper
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

class VisaDirectCvvActivity : BaseActivity() {

    private lateinit var binding: ActivityVisaTransferCvvBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVisaTransferCvvBinding.inflate(layoutInflater)
        setContentView(binding.root)


        val toolbar = binding.toolbar
        toolbar.txtToolbarTitle.text = getString(R.string.transfer_to_cis_visa_key)
        // Finishing without setResult gives the caller RESULT_CANCELED and no CVV extra.
        toolbar.btnBack.setOnClickListener { finish() }


        binding.transferBtn.setOnClickListener {
            // Only the length is checked: "12" shows the dialog, while "123" or "1234" is returned
            // as typed.
            if (!TextUtils.isEmpty(binding.recipientCvvEdt.text.toString()) && binding.recipientCvvEdt.text.toString().length >= 3) {
                // The keyboard is closed before finish, so it does not stay open over the previous
                // screen.
                Helper.closeKeyboard(this, binding.transferBtn)
                val resultIntent = Intent()
                resultIntent.putExtra(
                    VisaDirectPaymentActivity.EXTRA_CVV_CODE, binding.recipientCvvEdt.text.toString()
                )
                setResult(RESULT_OK, resultIntent)
                finish()
            } else {
                // The OK handler does nothing extra, so after the dialog the user stays on this
                // screen to enter the code again.
                DialogFragmentFactory.Builder(supportFragmentManager)
                    .setDescription(getString(R.string.should_enter_three_digits_key))
                    .setDialogType(DialogType.INFO_DIALOG)
                    .setTransparent(true)
                    .setPositiveButtonText(getString(R.string.ok_key))
                    .setCancelable(true)
                    .setPositiveButtonClick(
                        onPositiveButtonClick = {

                        }
                    ).build()
            }
        }
    }
}
