/*
 * Shows an account's requisites in a list and lets the user share them as a PDF. onCreate reads
 * the request model from the arguments and subscribes to two BankingViewModel streams.
 * onCreateView then builds the views, attaches the adapter and loader, and requests the
 * requisites. Both streams drive the loader through Loading, success and error states. Requisites
 * go to the adapter, while a PDF body is written to a file and shared. The toolbar share button
 * asks for the PDF of the same account number.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.R
import am.idram.library.banking_new.adapter.RequisitesAdapter
import am.idram.library.banking_new.data.request_model.RequisitesRequestModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentRequisitesBinding
import am.idram.library.databinding.ToolbarBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.FileTypeEnum
import am.idram.library.util.responseBodyToFile
import am.idram.library.util.setNewBackgroundColorWithOvalShape
import am.idram.library.util.shareFile
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.viewModel

class RequisitesFragment : BaseFragment() {

    private lateinit var binding: FragmentRequisitesBinding
    private lateinit var toolbar: ToolbarBinding
    /**
     * Assigned in onCreate, which runs before onCreateView and the share button read it.
     */
    private lateinit var requisitesRequestModel: RequisitesRequestModel
    private val bankingViewModel: BankingViewModel by viewModel()
    private val requisitesAdapter by lazy { RequisitesAdapter() }

    private fun initToolbar() {
        toolbar.toolbarImg2Layout.visibility = View.VISIBLE
        toolbar.toolbarImg2Layout.setOnClickListener {
            // Only the account number is sent for the PDF, not the whole request model.
            bankingViewModel.getRequisitePDF(requisitesRequestModel.accountNumber)
        }
        toolbar.toolbarImg2.setNewBackgroundColorWithOvalShape(
            toolbar.toolbarImg2.resources.getColor(R.color.static_5)
        )
        toolbar.toolbarImg2.setImageDrawable(toolbar.toolbarImg2.resources.getDrawable(R.drawable.ic_nb_share))
        toolbar.titleTv.setText(R.string.account_requisites_key)
        toolbar.backImg.setOnClickListener { openFragmentListener.closeFragment() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to a default-constructed model when the arguments lack one, so the lateinit
        // field is always set.
        requisitesRequestModel =
            arguments?.getParcelable(EXTRA_REQUEST_MODEL) ?: RequisitesRequestModel()

        // Observers use the fragment itself as lifecycle owner, so each is registered once per
        // fragment instance, not once per view creation.
        bankingViewModel.requisitesLivedata.observe(this) {
            when (it) {
                is Loading -> startLoader()
                is IdramSuccess -> {
                    stopLoader()
                    // The success payload's requisiteList replaces whatever list the adapter held.
                    requisitesAdapter.submitList(it.data.requisiteList)
                }
                is IdramError -> {
                    stopLoader()
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }
            }
        }

        bankingViewModel.requisitePDFLiveData.observe(this) {
            when (it) {
                is Loading -> startLoader()
                is IdramSuccess -> {
                    stopLoader()
                    val context = requireContext()
                    // When conversion yields null, nothing is shared; the loader has already been
                    // stopped.
                    val file = context.responseBodyToFile(it.data, REQUISITE_FILE_NAME)
                    file?.let { file ->
                        context.shareFile(file, FileTypeEnum.PDF_TYPE)
                    }
                }
                is IdramError -> {
                    stopLoader()
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRequisitesBinding.inflate(layoutInflater)
        // The toolbar is an included layout, bound separately through its view id.
        toolbar = ToolbarBinding.bind(binding.root.findViewById(R.id.toolbar))
        setLoaderView(binding.root.findViewById(R.id.progress_bar))
        binding.requisitesRecycler.adapter = requisitesAdapter
        // The request runs each time the view is created, after the adapter is attached, and its
        // result arrives through the observer set up in onCreate.
        bankingViewModel.getRequisites(requisitesRequestModel)
        // Must follow the toolbar binding above, since initToolbar reads the toolbar field.
        initToolbar()
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(requisitesRequestModel: RequisitesRequestModel) = RequisitesFragment().apply {
            arguments = bundleOf(
                EXTRA_REQUEST_MODEL to requisitesRequestModel
            )
        }

        /**
         * Name of the file that the PDF response body is written to before sharing.
         */
        const val REQUISITE_FILE_NAME = "Requisite.pdf"
        @JvmStatic
        val REQUISITES_FRAGMENT_TAG = "fragmentRequisites"
        @JvmStatic
        val EXTRA_REQUEST_MODEL = "extraRequestModel"
    }
}
