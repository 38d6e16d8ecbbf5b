/*
 * Hosts a Compose screen built from car info passed in the fragment arguments. onCreate reads both
 * parcelables, turns the car model's use types and banks into chooser lists with titles in the
 * stored language, and starts observing PayAndTransferViewModel.serviceLiveData. The view's
 * callbacks open OpenChooserFragment, show a notification, or request companies through
 * getAswaCall. A successful response has every service tagged with CMTPL_SERVICE_ID and is handed
 * to SearchChooserFragment. onCreate runs before onCreateView, so the lists are already filled
 * when the Compose content first reads them.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.R
import am.idram.library.base.BaseFragment
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.compose.composeUtil.getTitle
import am.idram.library.payment_screen.compose.view.CmptlChooserView
import am.idram.library.payment_screen.data.AswaRequestModel
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.OpenType
import am.idram.library.payment_screen.data.SetSelectedValueEnum
import am.idram.library.payment_screen.data.request_model.GetAswaCompanyRequestModel
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.service_new.data.cmptl.CmptlCarInfoModel
import am.idram.library.util.CMTPL_SERVICE_ID
import am.idram.library.util.PreferencesManager
import am.idram.library.util.getIdramString
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CmptlChooserFragment : BaseFragment() {

    /**
     * Stays null until onCreate reads the arguments; if it is still null, setContent composes
     * nothing and the screen is empty.
     */
    private var cmptlCarInfoModel: CmptlCarInfoModel? = null
    /**
     * Scoped to the host activity, so other fragments using sharedViewModel in that activity get
     * this same instance; onDestroy clears the store only when the activity is finishing.
     */
    private val searchPaymentViewModel by sharedViewModel<SearchPaymentViewModel>()
    val preferencesManager: PreferencesManager by inject()
    /**
     * Scoped to this fragment; its serviceLiveData is observed in onCreate and its
     * getAswaCompanies is called from getAswaCall.
     */
    private val payAndTransferViewModel by viewModel<PayAndTransferViewModel>()
    /**
     * Filled once in onCreate and passed by reference into CmptlChooserView, which receives no
     * later changes unless this same list is mutated.
     */
    private val purposeOfUseChooserList = arrayListOf<ChooserDataClass>()
    private val bankChooserList = arrayListOf<ChooserDataClass>()


    companion object {
        const val EXTRA_CAR_INFO_MODEL = "extraCarInfoModel"
        const val EXTRA_MAIN_SERVICE_DATA_MODEL = "extraMainServiceDataModel"
        const val FRAGMENT_CMPTL_TAG = "fragmentCmptlTag"

        // Either model may be null; the Bundle then holds null under that key and onCreate reads
        // null back.
        fun newInstance(
            cmptlCarInfoModel: CmptlCarInfoModel?,
            mainServiceDataModel: MainServiceDataModel?
        ) = CmptlChooserFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_CAR_INFO_MODEL, cmptlCarInfoModel)
                putParcelable(EXTRA_MAIN_SERVICE_DATA_MODEL, mainServiceDataModel)
            }
        }
    }

    /**
     * Read from the arguments in onCreate alongside the car model.
     */
    var mainServiceDataModel: MainServiceDataModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                cmptlCarInfoModel?.let { carModel ->
                    CmptlChooserView(
                        openFragmentListener = openFragmentListener,
                        cmptlCarInfoModel = carModel,
                        searchPaymentViewModel = searchPaymentViewModel,
                        purposeOfUseChooserList = purposeOfUseChooserList,
                        bankList = bankChooserList,
                        payAndTransferViewModel = payAndTransferViewModel,
                        openDialog = { openDialog() },
                        openChooser = { chooserData, enum, openTitle, titleRes ->
                            openChooser(chooserData, enum, openTitle, titleRes)
                        },
                        onClick = { aswaModel -> getAswaCall(aswaModel) },
                    )
                }
            }
        }
    }

    /**
     * The request mixes two sources: useTypeId and duration come from the fragment's own
     * cmptlCarInfoModel, while phone, email, date, token, holder type and bank fields come from
     * the model the view passes back. If the fragment model is null, those two fields are sent as
     * null, and that null model is also the last argument.
     */
    private fun getAswaCall(carInfoModel: CmptlCarInfoModel) {
        payAndTransferViewModel.getAswaCompanies(
            AswaRequestModel(
                GetAswaCompanyRequestModel(
                    cmptlCarInfoModel?.vehicleInfo?.useTypeId,
                    carInfoModel.vehicleInfo?.phone,
                    carInfoModel.vehicleInfo?.email,
                    carInfoModel.vehicleInfo?.selectedDate,
                    cmptlCarInfoModel?.vehicleInfo?.duration,
                    carInfoModel.vehicleInfo?.token,
                    carInfoModel.vehicleInfo?.policyHolderType,
                    carInfoModel.vehicleInfo?.selectedBankAccount,
                    carInfoModel.vehicleInfo?.selectedBankId
                ),
                true,
                CMTPL_SERVICE_ID
            ), requireContext(), cmptlCarInfoModel
        )
    }

    private fun openChooser(
        chooserData: List<ChooserDataClass>,
        enum: SetSelectedValueEnum,
        openTitle: String,
        titleRes: String?
    ) {
        // The back-stack tag is a literal here, unlike FRAGMENT_CMPTL_TAG in the companion object.
        openFragmentListener.openFragment(
            OpenChooserFragment.newInstance(
                chooserData, enum, openTitle, titleRes
            ), "fragmentOpenChooserTag"
        )
    }

    private fun openDialog() {
        // Called by the view when required fields are missing; the message text is resolved
        // through getIdramString.
        showNotification(requireContext().getIdramString(R.string.fill_all_fields_key))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cmptlCarInfoModel = arguments?.getParcelable(EXTRA_CAR_INFO_MODEL)
        mainServiceDataModel = arguments?.getParcelable(EXTRA_MAIN_SERVICE_DATA_MODEL)
        // Each use type becomes a chooser item keyed by its id as a string, so a use type with id
        // 3 yields key "3". Translations are matched by the exact codes "AM", "RU" and "EN", and
        // any code that is absent passes null to getTitle.
        cmptlCarInfoModel?.vehicleUseTypeList?.forEach { vehicleUseType ->
            purposeOfUseChooserList.add(
                ChooserDataClass(
                    vehicleUseType.id.toString(),
                    getTitle(
                        vehicleUseType.translations.find { it.lang == "AM" }?.value,
                        vehicleUseType.translations.find { it.lang == "RU" }?.value,
                        vehicleUseType.translations.find { it.lang == "EN" }?.value,
                        preferencesManager.getLanguage()
                    )
                )
            )
        }
        // Unlike use types, bank translations may be null; in that case all three values reach
        // getTitle as null.
        cmptlCarInfoModel?.banks?.forEach { bank ->
            bankChooserList.add(
                ChooserDataClass(
                    bank.id.toString(),
                    getTitle(
                        bank.translations?.find { it.lang == "AM" }?.value,
                        bank.translations?.find { it.lang == "RU" }?.value,
                        bank.translations?.find { it.lang == "EN" }?.value,
                        preferencesManager.getLanguage()
                    )
                )
            )
        }
        // The observer is bound to the fragment's lifecycle rather than the view's, so it stays
        // registered across view recreation; Loading is ignored.
        payAndTransferViewModel.serviceLiveData.observe(this) { idramResult ->
            when (idramResult) {
                is IdramSuccess -> {
                    // A null result still opens SearchChooserFragment, with null data.
                    val data = idramResult.data as MainServiceDataModel?
                    data?.services?.forEach {
                        // Overwrites whatever serviceId each returned service had, so the chooser
                        // sees every entry under the same service id.
                        it.serviceId = CMTPL_SERVICE_ID
                    }
                    openFragmentListener.openFragment(
                        SearchChooserFragment.newInstance(data, OpenType.OPEN_FRAGMENT),
                        "fragmentSearchChooserTag"
                    )
                }
                is IdramError -> showErrorDialog(returnItOrResourceString(idramResult.errorModel.message))
                is Loading -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once the activity is finishing, clearing the store drops every ViewModel it holds,
        // including the SearchPaymentViewModel shared through sharedViewModel.
        if (requireActivity().isFinishing) requireActivity().viewModelStore.clear()
    }
}
