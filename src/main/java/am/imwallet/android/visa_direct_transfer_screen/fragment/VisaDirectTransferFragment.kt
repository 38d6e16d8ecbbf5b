/*
 * Collects a recipient card number, first name and surname, asks the server to check the transfer,
 * and then opens the payment screen with a payment source. The Next button is enabled only while
 * the agreement box is ticked. Clicking it starts the loader and sends a check request through
 * PaymentViewModel. The check observer in onCreate maps the returned opCode to an action: success
 * requests payment sources, and every other action stops the loader and shows a dialog. The
 * payment-source observer then picks a source and starts VisaDirectPaymentActivity with the
 * recipient data.
 */
package am.imwallet.android.visa_direct_transfer_screen.fragment

import am.idram.library.base.BaseFragment
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.CardTypeEnum
import am.idram.library.payment_screen.data.getAllCurrencyList
import am.idram.library.payment_screen.data.request_model.OtherIdramIdRequestModel
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.data.responce_model.ServiceCommisionResponce
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.util.BANK_CARD_TRANSFER_SERVICE_ID
import am.idram.library.util.SpannableText
import am.idram.library.util.setSpannableText
import am.imwallet.android.R
import am.imwallet.android.activity.TransferSearchActivity
import am.imwallet.android.activity.WebViewActivity
import am.imwallet.android.activity.ordercard.OrderBankCardChooserActivity
import am.imwallet.android.activity.personal.VerificationOptionsActivity
import am.imwallet.android.data.PaymentSourceType
import am.imwallet.android.data.ServiceCommissionModel
import am.imwallet.android.databinding.FragmentVisaDirectTransferBinding
import am.imwallet.android.util.FourDigitCardFormatWatcher
import am.imwallet.android.util.Helper
import am.imwallet.android.util.getUserPaymentDefaultValue
import am.imwallet.android.util.isUserHasDefaultPayment
import am.imwallet.android.visa_direct_transfer_screen.activity.VisaDirectPaymentActivity
import am.imwallet.android.visa_direct_transfer_screen.data.VisaCheckResponseType
import am.imwallet.android.visa_direct_transfer_screen.data.VisaDirectCheckRequestParam
import am.imwallet.android.visa_direct_transfer_screen.viewModel.VisaDirectViewModel

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A simple [BaseFragment] subclass.
 * Use the [VisaDirectTransferFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class VisaDirectTransferFragment : BaseFragment() {

    /**
     * Assigned in onCreateView. The response observer registered in onCreate also reads it, so it
     * depends on the view having been created before a result arrives.
     */
    private lateinit var binding: FragmentVisaDirectTransferBinding
    private val visaDirectViewModel: VisaDirectViewModel by viewModel()
    private val paymentViewModel: PaymentViewModel by viewModel()
    /**
     * Holds the last detected card type. afterTextChanged compares against it so the end icon is
     * replaced only when the type actually changes.
     */
    private var cardTypeEnum = CardTypeEnum.UNDEFINED
    private var beforechange = 0
    private var afterChange = 0

    companion object {
        @JvmStatic
        val VISA_DIRECT_TRANSFER_FRAGMENT_TAG = "fragmentDirectVisaTransferTag"

        /**
         * @return A new instance of fragment VisaDirectTransferFragment.
         */
        @JvmStatic
        fun newInstance(): VisaDirectTransferFragment {
            val fragment = VisaDirectTransferFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment itself is the lifecycle owner, so this observer follows the fragment's
        // lifecycle rather than the view's. Only IdramSuccess results are acted on here.
        paymentViewModel.checkPaymentCommisionLiveData.observe(this){
            when(it) {
                is IdramSuccess -> {
                    // The opCode of the check response decides which branch runs below.
                    val actionType = VisaCheckResponseType.getActionType((it.data as ServiceCommisionResponce).opCode)
                    when (actionType) {
                        VisaCheckResponseType.SUCCESS -> {
                            // This is the first of two network stages. The loader keeps running,
                            // and the result arrives on responseLiveData, which opens the payment
                            // screen.
                            paymentViewModel.getPaymentSource(PaymentSourceRequestModel(getAllCurrencyList(),
                                false,
                                false,
                                true,
                                false,
                                false,
                                false,
                                arrayListOf("2")
                            ))
                        }

                        // The user has to verify first. The dialog shows opDesc, or empty text
                        // when it is null, and its positive button opens
                        // VerificationOptionsActivity with model type -1.
                        VisaCheckResponseType.NON_SYNCED_USER -> {
                            stopLoader()
                            showInfoDialog((it.data as ServiceCommisionResponce).opDesc ?: "",onPositiveButtonClick = {
                                startActivity(
                                    Intent(requireContext(),
                                    VerificationOptionsActivity::class.java)
                                        .putExtra(VerificationOptionsActivity.EXTRA_VERIFICATION_MODEL_TYPE,-1))
                            })
                        }

                        // The dialog's positive button sends the user to order a card.
                        VisaCheckResponseType.NO_VISA_CARD -> {
                            stopLoader()
                            showInfoDialog((it.data as ServiceCommisionResponce).opDesc ?: "",onPositiveButtonClick = {
                                startActivity(Intent(requireContext(),OrderBankCardChooserActivity::class.java))
                            })
                        }
                        // The positive button redirects to TransferSearchActivity, preset to the
                        // bank card transfer service id.
                        VisaCheckResponseType.ARMENIAN_BANK_CARD -> {
                            stopLoader()
                            showInfoDialog((it.data as ServiceCommisionResponce).opDesc ?: "",onPositiveButtonClick = {
                                startActivity(Intent(context, TransferSearchActivity::class.java).putExtra("service",ServiceCommissionModel().apply { this.serviceId = BANK_CARD_TRANSFER_SERVICE_ID }))
                            }) }

                        else -> {
                            // Any action type not matched above is shown as an error using the
                            // server's opDesc.
                            stopLoader()
                            showErrorDialog((it.data as ServiceCommisionResponce).opDesc ?: "")
                        }
                    }
                }

            }
        }
        // This is the second stage: the payment sources requested after a successful check.
        paymentViewModel.responseLiveData.observe(this){ response ->
            when(response){
                is IdramSuccess -> {
                    // A null or empty list falls through to the else branch, which tells the user
                    // they need a Visa card.
                    if (response.data.isNullOrEmpty().not()){

                        // The first entry is the default choice. It is replaced only when the
                        // user's stored default is an IDBank card whose paymentSourceId equals an
                        // entry's cardId. For example, with [A(cardId 5), B(cardId 9)] and a
                        // default id of 9, B is chosen. With no match, A stays.
                        var paymentSource = (response.data as List<*>)[0]
                        Helper.getAccount(requireContext())?.let { acc ->
                            if (acc.isUserHasDefaultPayment(requireContext())){
                                val defaultPayment = acc.getUserPaymentDefaultValue(requireContext())
                                if (defaultPayment != null && defaultPayment.paymentSourceType == PaymentSourceType.TYPE_IDBANK_CARD){
                                    (response.data as List<PaymentSource>).forEach {
                                        if (it.cardId == defaultPayment.paymentSourceId) paymentSource = it
                                    }
                                }
                            }
                        }
                        stopLoader()
                        // The recipient data is rebuilt from the fields as they are now, with
                        // spaces stripped from the card number just as in the check request.
                        startActivity(
                            Intent(requireContext(), VisaDirectPaymentActivity::class.java)
                                .putExtra(
                                    VisaDirectPaymentActivity.EXTRA_VISA_DIRECT_INFO,
                                    VisaDirectCheckRequestParam(
                                        binding.recipientCardEdt.text.toString().replace(" ",""),
                                        binding.recipientNameEdt.text.toString(),
                                        binding.recipientSurnameEdt.text.toString(),)
                                )
                                .putExtra(VisaDirectPaymentActivity.EXTRA_DEFAULT_PAYMENT_SOURCE,paymentSource as Parcelable))

                    }else{
                        stopLoader()
                        showInfoDialog(requireContext().getString(R.string.must_have_visa_card_info_key),onPositiveButtonClick = {
                            startActivity(Intent(requireContext(),OrderBankCardChooserActivity::class.java))
                        })
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent container.
        binding = FragmentVisaDirectTransferBinding.inflate(layoutInflater)
        // Registers the progress bar that startLoader and stopLoader act on.
        setLoaderView(binding.root.findViewById(R.id.progress_bar))

        binding.toolbar.apply {
            txtToolbarTitle.text = getString(R.string.transfer_to_cis_visa_key)
            btnBack.setOnClickListener { openFragmentListener.closeFragment() }
        }

        // The Next button's enabled state always mirrors the agreement checkbox.
        binding.agreementCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.nextBtn.isEnabled = isChecked
        }

        binding.nextBtn.setOnClickListener {
            // Only emptiness is checked here. The length or format of the card number is not
            // validated before the request.
            if (binding.recipientCardEdt.text.isNullOrEmpty() || binding.recipientNameEdt.text.isNullOrEmpty() || binding.recipientSurnameEdt.text.isNullOrEmpty())
            {
                showNotification(getString(R.string.please_fill_all_fields_correctly_key))
            }else{
                startLoader()
                // Spaces are removed from the card number before it is sent.
                val reqObj = VisaDirectCheckRequestParam(
                    binding.recipientCardEdt.text.toString().replace(" ",""),
                    binding.recipientNameEdt.text.toString(),
                    binding.recipientSurnameEdt.text.toString())

                // The response is delivered to checkPaymentCommisionLiveData, which is handled in
                // onCreate.
                paymentViewModel.checkPaymentWithOpCodeHandling(OtherIdramIdRequestModel(reqObj,false,169))
            }
        }


        // Makes the guideline text an underlined, clickable orange span. Tapping it opens
        // WebViewActivity with the agreement URL from VisaDirectViewModel and type "pdf".
        binding.agreementTv.setSpannableText(
            SpannableText(getString(R.string.guideline_key),
            resources.getResourceEntryName(R.string.guideline_key),
            resources.getColor(R.color.orange_1),
            {startActivity(Intent(requireContext(),WebViewActivity::class.java)
                .putExtra("url",visaDirectViewModel.getAgreementUrl(requireContext()))
                .putExtra("type","pdf"))},isUnderLine = true,isClickable = true)
        )

        binding.recipientCardEdt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The card type comes from the first character only. Blank text is replaced by a
                // single space so that indexing [0] cannot throw. A non-digit maps to 0, so ""
                // gives getCardType(0) and "4..." gives getCardType(4).
                val newCardEnum =  CardTypeEnum.getCardType((s.toString().ifBlank { " " })[0].digitToIntOrNull() ?: 0)
                if (newCardEnum != cardTypeEnum) {
                    cardTypeEnum = newCardEnum
                    // The icon is swapped only on a type change, which avoids reloading the
                    // drawable on every keystroke.
                    binding.recipientCardInputLayout.endIconDrawable = resources.getDrawable(cardTypeEnum.iconRes)//for end icon showing
                }
            }
        })

        // This second watcher is added after the type watcher, so both run on each edit in
        // registration order.
        binding.recipientCardEdt.addTextChangedListener(FourDigitCardFormatWatcher(requireContext(),binding.recipientCardEdt,null))

        return binding.root
    }

}
