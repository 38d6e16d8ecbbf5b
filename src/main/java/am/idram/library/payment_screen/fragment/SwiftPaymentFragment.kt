/*
 * Shows a SWIFT transfer screen as a Compose view inside a PaymentFragment, tying a shared
 * SwiftTransferViewModel to the base payment view models. onCreate copies the SwiftPaymentItem
 * from the arguments into the shared view model, loads currencies if they are missing, then asks
 * for a commission check. Observers write commission responses into commissionValue and show error
 * dialogs for failed requests. The Compose view calls back into getCommission, makeTransfer and
 * openChooser, and submitPayment sends the same paymentParam map with the PIN. onDestroy clears
 * the shared view model and the chooser selections this screen used.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.R
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.compose.view.SwiftPaymentView
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.data.serviceDataModel.SwiftPaymentItem
import am.idram.library.payment_screen.viewmodel.SwiftTransferViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlin.jvm.JvmStatic

class SwiftPaymentFragment : PaymentFragment() {
    /**
     * sharedViewModel scopes this view model to the host activity, so its data outlives the
     * fragment; that is why onDestroy has to clear it.
     */
    private val swiftTransferViewModel: SwiftTransferViewModel by sharedViewModel()

    companion object {
        @JvmStatic
        val FRAGMENT_SWIFT_PAYMENT_TAG = "fragmentSwiftPaymentTag"

        @JvmStatic
        fun newInstance(basePaymentItem: BasePaymentItem): SwiftPaymentFragment =
            SwiftPaymentFragment().apply {
                // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold,
                // so the item has to be a type it accepts, such as Parcelable or Serializable.
                arguments = bundleOf("extraPaymentModel" to basePaymentItem)
            }
    }

    @Suppress("INACCESSIBLE_TYPE")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        paymentModel?.let { model ->
            val swiftPaymentItem = try {
                // A failed cast throws ClassCastException, which is caught and turned into null.
                // Models that are not SWIFT items skip the setup block but still reach the
                // currency check below.
                model as SwiftPaymentItem
            } catch (e: Exception) {
                null
            }

            swiftPaymentItem?.let {
                it.collectAdditionalData()
                swiftTransferViewModel.paymentItem = it
                swiftTransferViewModel.selectedSwiftCurrency.postValue(it.swiftCurrency)
            }


            // Currencies are requested only when they are not loaded yet
            if (model.memoId != null) {
                // If the currencies are already held by the shared view model, setup and the
                // commission check run now. Otherwise they wait for the success branch of the
                // swiftCurrenciesLiveData observer.
                if (swiftTransferViewModel.swiftCurrencyList.isEmpty()) {
                    swiftTransferViewModel.getSwiftCurrencies()
                } else {
                    swiftTransferViewModel.initData(searchPaymentViewModel, requireContext())
                    getCommission()
                }
            }
        }

        // Copies the base loader state into the SWIFT view model, which is the one handed to the
        // Compose view.
        paymentViewModel.loaderState.observe(this) {
            swiftTransferViewModel.loaderState.postValue(it)
        }

        swiftTransferViewModel.swiftDirectionsLiveData.observe(this) {
            when (it) {
                is IdramError -> showErrorDialog(returnItOrResourceString(it.errorModel.message))
                is IdramSuccess<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    openChooser("rubvo", swiftTransferViewModel.parseDictionToChooser(it.data as List<Nothing>), true)
                }
                else -> {}
            }
        }

        swiftTransferViewModel.messageLiveData.observe(this) {
            if (it != null) showNotification(it)
        }

        // The amount comes from paymentParam["value"] parsed as a Double, falling back to 0.0. For
        // example, "1500" gives 1500.0, while "abc" or a missing key gives 0.0. Only the second
        // element of the returned pair is posted as the commission shown.
        paymentViewModel.commssionInfoLiveData.observe(this) { responce ->
            with(swiftTransferViewModel.paymentItem) {
                commission = responce.commissions
                amountRange = responce.amountRange

//                calculate commission
                val commissionPair = paymentViewModel.calculateCommission(
                    responce.commissions,
                    responce.stepRating,
                    swiftTransferViewModel.paymentItem.paymentParam["value"]?.toString()?.toDoubleOrNull() ?: 0.0,
                    "",
                    isCalculateTotal,
                    showCommisionPercentCalculated,
                    rate,
                    swiftTransferViewModel.paymentItem.paymentParam["value"]?.toString()?.toDoubleOrNull() ?: 0.0
                )

                (swiftTransferViewModel.commissionValue as MutableLiveData).postValue(commissionPair.second)
            }
        }

        swiftTransferViewModel.swiftCurrenciesLiveData.observe(this) {
            when (it) {
                is IdramError -> showErrorDialog(returnItOrResourceString(it.errorModel.message))
                is IdramSuccess<*> -> {
                    swiftTransferViewModel.initData(searchPaymentViewModel, requireContext())
                    getCommission()
                }
                is Loading -> {
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SwiftPaymentView(
                    openFragmentListener = openFragmentListener,
                    swiftViewModel = swiftTransferViewModel,
                    searchPaymentViewModel = searchPaymentViewModel,
                    groupsViewModel = groupsViewModel,
                    paymentViewModel = paymentViewModel,
                    openChooserBackCall = ::openOutComingAccountChooser,
                    getCommission = ::getCommission,
                    makeTransfer = ::makeTransfer,
                    onCommissionSourceChosen = ::showInvalidDialog,
                    onIdramSourceChosen = ::onLearnMoreClick,
                    onOtherAccountChanged = ::onDisplayBalanceClick,
                    openChooser = ::openChooser,
                )
            }
        }
    }

    fun getCommission() {
        // When the view model reports that a commission cannot be requested, any commission
        // already shown is cleared to "". A post happens only when the value is non-empty, which
        // avoids needless updates.
        if (swiftTransferViewModel.canGetCommission()) {
            paymentViewModel.checkPayment(
                checkPayment = IdramServiceCheckRequestModel(
                    swiftTransferViewModel.paymentItem.paymentParam,
                    paymentModel?.isEnableRocketLine() ?: false,
                    paymentModel?.serviceId ?: 168
                ),
                showLoader = false
            )
        } else {
            if (!swiftTransferViewModel.commissionValue.value.isNullOrEmpty()) {
                swiftTransferViewModel.commissionValue.postValue("")
            }
        }
    }

    fun makeTransfer() {
        // When validation fails, the view model's errorMessage, if any, goes through
        // messageLiveData and is shown by the notification observer in onCreate.
        if (swiftTransferViewModel.canMakeTransfer(requireContext())) {
            showPinConfirmation()
        } else {
            swiftTransferViewModel.errorMessage?.let { swiftTransferViewModel.messageLiveData.postValue(it) }
        }
    }

    /**
     * The list goes to a new OpenChooserFragment under the given key; search is on unless the
     * caller turns it off.
     */
    private fun openChooser(key: String, chooserList: List<ChooserDataClass>, enableSearch: Boolean = true) {
        openFragmentListener.openFragment(
            OpenChooserFragment.newInstance(
                chooserList,
                title = resources.getString(R.string.select_key),
                key = key,
                searchEnabled = enableSearch,
            ),
            "fragmentOpenChooserTag",
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view models are shared, so without this cleanup the paymentItem and the four chooser
        // selections below would carry over into the next screen that uses them.
        swiftTransferViewModel.cleanData()
        searchPaymentViewModel.selectedChooserItem.remove("reason")
        searchPaymentViewModel.selectedChooserItem.remove("rubvo")
        searchPaymentViewModel.selectedChooserItem.remove("paymentPurposeCode")
        searchPaymentViewModel.selectedChooserItem.remove("trfSphere")
    }

    override fun submitPayment(pin: String, isVerifiedFromDs: Boolean?) {
        // Uses the paymentItem's own serviceId. getCommission instead reads paymentModel and falls
        // back to a fixed id.
        paymentViewModel.makePayment(
            ServicePayRequestModel(
                swiftTransferViewModel.paymentItem.paymentParam,
                pin = pin,
                serviceId = swiftTransferViewModel.paymentItem.serviceId
            )
        )
    }
}
