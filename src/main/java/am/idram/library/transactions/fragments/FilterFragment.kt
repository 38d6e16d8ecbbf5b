/*
 * Builds the transaction filter screen from two horizontal lists, each backed by a FilterAdapter
 * whose click callback maps the tapped label back to an enum entry and keeps it in a fragment
 * field. Mapping compares each entry's localized string with the item's name and falls back to the
 * "all" entry when nothing matches. The status list is wired and shown only when the shared view
 * model's card transaction type is not LAST_7_DAYS.
 */
package am.idram.library.transactions.fragments

import am.idram.library.authorization.data.HorizontalRecyclerModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentTransactionFilterBinding
import am.idram.library.transactions.adapter.FilterAdapter
import am.idram.library.transactions.data.CardTransactionTypeEnum
import am.idram.library.transactions.data.TransactionFilterEnum
import am.idram.library.transactions.data.TransactionStatus
import am.idram.library.transactions.viewmodel.TransactionViewModel
import am.idram.library.util.show
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FilterFragment : BaseFragment() {
    private lateinit var binding: FragmentTransactionFilterBinding
    /**
     * Koin's sharedViewModel gives the activity-scoped instance, so this is the same
     * TransactionViewModel the activity's other fragments use.
     */
    private val transactionViewModel by sharedViewModel<TransactionViewModel>()

    /**
     * Stays null until the user taps a type or status item.
     */
    private var localSelectedTransactionFilterEnum: TransactionFilterEnum? = null
    private var localSelectedTransactionStatus: TransactionStatus? = null

    //Adapters
    private val transactionStatusAdapter = FilterAdapter(::onStatusClickListener)
    /**
     * Adapters are built at construction and take method references, so taps route back to this
     * fragment's handlers.
     */
    private val transactionTypeAdapter = FilterAdapter(::onTransactionTypeClickListener)

    companion object {
        @JvmStatic
        val FILTER_FRAGMENT_TAG = "filterFragmentTag"

        @JvmStatic
        fun newInstance() = FilterFragment().apply {
            val args = Bundle()
            arguments = args
        }
    }

    /**
     * Matching is by displayed text: if no entry's localized label equals item.name, the status
     * becomes ALL.
     */
    private fun onStatusClickListener(item: HorizontalRecyclerModel) {
        localSelectedTransactionStatus =
            TransactionStatus.entries.firstOrNull { getString(it.value) == item.name }
                ?: TransactionStatus.ALL
    }

    private fun onTransactionTypeClickListener(item: HorizontalRecyclerModel) {
        localSelectedTransactionFilterEnum =
            TransactionFilterEnum.entries.firstOrNull { getString(it.value) == item.name }
                ?: TransactionFilterEnum.TYPE_ALL
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTransactionFilterBinding.inflate(layoutInflater)

        // Close goes through the activity's back handling.
        binding.closeImg.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.resetButton.setOnClickListener {
            openFragmentListener.closeFragment()
        }

        binding.transactionTypeRecycler.adapter = transactionTypeAdapter

        // For LAST_7_DAYS the status list never gets an adapter, so status taps cannot occur.
        if (transactionViewModel.cardTransactionType != CardTransactionTypeEnum.LAST_7_DAYS) {
            binding.transactionStatusTitle.show()
            binding.transactionStatusRecycler.show()
            binding.transactionStatusRecycler.adapter = transactionStatusAdapter
        }


        return binding.root
    }


}
