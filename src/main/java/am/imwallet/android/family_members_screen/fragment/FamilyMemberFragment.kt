/*
 * Shows one family member's details and sends the user on to payment, send-money,
 * transaction-history or add-child screens. The shared FamilyViewModel emits the selected person
 * through familyPersonLiveData, and the observer fills the views and stores that person's id in
 * accountId, which every later click reads. Behaviour forks on CommonLibrary.applicationTye. For
 * IDRAM the send button starts a payment check on PayAndTransferViewModel, and the observer
 * registered in onCreate opens a payment screen with the result. For other types the member is
 * fetched and the send-money screen opens. Both view models are shared with the host activity
 * through Koin's sharedViewModel.
 */
package am.imwallet.android.family_members_screen.fragment

import am.idram.library.avatar_screen.data.response_model.AvatarModel
import am.idram.library.avatar_screen.data.response_model.BackgroundModel
import am.idram.library.avatar_screen.data.response_model.UserAvatarModel
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.databinding.FragmentFamilyDetailsBinding
import am.idram.library.databinding.ToolbarBinding
import am.idram.library.family_members_screen.viewmodel.FamilyViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.data.ServiceActionType
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.idram.library.payment_screen.fragment.TaxesPaymentFragment
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.send_receive__money.SendReceiveMoneyType
import am.idram.library.send_receive__money.fragment.SendReceiveMoneyFragment
import am.idram.library.transactions.data.TransactionOpenModel
import am.idram.library.transactions.data.TransactionOpenTypeEnum
import am.idram.library.transactions.fragments.TransactionFragment
import am.idram.library.util.ApplicationTye
import am.idram.library.util.copyTextToClipboard
import am.idram.library.util.observeOnce
import am.imwallet.android.R
import am.imwallet.android.add_child.fragments.AddChildFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FamilyMemberFragment : BaseFragment() {

    private lateinit var binding: FragmentFamilyDetailsBinding
    private lateinit var toolbarMainBinding: ToolbarBinding
    private val familyViewModel: FamilyViewModel by sharedViewModel()
    private val payAndTransferViewModel: PayAndTransferViewModel by sharedViewModel()
    /**
     * Stays empty until familyPersonLiveData emits; the send and history click handlers read
     * whatever value it holds at the moment of the click.
     */
    private var accountId: String = ""


    /**
     * The observer is attached before the request is fired, so the reply to this particular
     * getFamilyMember call reaches it; it is bound to the view lifecycle.
     */
    private fun getFamilyMemberInfo(accountId: String) {
        familyViewModel.familyMemberByIdModelLiveData.observeOnce(viewLifecycleOwner) {
            when (it) {
                is IdramSuccess -> {
                    val familySortData = familyViewModel.getFamilyMemberSortData(it.data)
                    // A null or empty sorted result is treated as a locked recipient, so an error
                    // dialog is shown instead of navigating to the send-money screen.
                    if (familySortData == null || familySortData.isEmpty()) {
                        val errorText = getString(R.string.recipient_locked_error_key)
                        showErrorDialog(errorText)
                    } else {
                        openFragmentListener.openFragment(
                            SendReceiveMoneyFragment.newInstance(
                                type = SendReceiveMoneyType.SEND_MONEY,
                                accountId = accountId
                            ),
                            SendReceiveMoneyFragment.SEND_RECEIVE_MONEY_FRAGMENT_TAG
                        )
                    }
                }
                is IdramError -> {
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }
            }
        }
        // Must run after the observer above is registered.
        familyViewModel.getFamilyMember(accountId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Registered on the fragment itself rather than viewLifecycleOwner, so it is attached once
        // per fragment instance and survives view recreation. The Loading branch does nothing;
        // both the success and error branches stop the loader.
        payAndTransferViewModel.checkPaymentLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    stopLoader()
                    // The taxesPayment flag of the check result picks the screen: taxes go to
                    // TaxesPaymentFragment, everything else to PaymentFragment with the
                    // MAIN_FROM_MORE redirection.
                    if (it.data.taxesPayment) {
                        openFragmentListener.openFragment(
                            TaxesPaymentFragment.newInstance(it.data),
                            TaxesPaymentFragment.FRAGMENT_PAYMENT_TAG
                        )
                    } else
                        openFragmentListener.openFragment(
                            PaymentFragment.newInstance(
                                it.data,
                                RedirectionType.MAIN_FROM_MORE
                            ),
                            PaymentFragment.FRAGMENT_PAYMENT_TAG
                        )
                }
                is Loading -> {}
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
        binding = FragmentFamilyDetailsBinding.inflate(layoutInflater)
        // The toolbar is an included layout, so it is bound from the view found by R.id.toolbar
        // inside the inflated root.
        toolbarMainBinding = ToolbarBinding.bind(binding.root.findViewById<View>(R.id.toolbar))

        toolbarMainBinding.backImg.setOnClickListener {
            openFragmentListener.closeFragment()
        }


        toolbarMainBinding.toolbarImg2.setOnClickListener {

             openFragmentListener.openFragment(
                 AddChildFragment.newInstance(),
                 AddChildFragment.ADD_CHILD_FRAGMENT_TAG
             )
        }

        familyViewModel.familyPersonLiveData.observe(viewLifecycleOwner) {
            // For IDRAM, relationTv shows the balance with the currency suffix, for example "500 "
            // plus the amd_key string. It is set only when the balance is non-empty, otherwise the
            // previous text stays. Other application types show the relation name.
            if (CommonLibrary.applicationTye == ApplicationTye.IDRAM) {
                if (!it.balance.isNullOrEmpty()) {
                    binding.relationTv.text = it.balance + " " + getString(R.string.amd_key)
                }
            } else {
                binding.relationTv.text = it.relationTypeName
            }
            binding.nicknameTv.text =
                it.nickname.ifEmpty { it.accountId.toString() }
            binding.userNameSurnameTv.text = it.userName
            binding.emojiImg.setAvatarModel(
                UserAvatarModel(
                    it.avatarModel ?: AvatarModel(),
                    it.backgroundModel ?: BackgroundModel()
                )
            )
            accountId = it.accountId.toString()
        }

        binding.nicknameTv.setOnClickListener {
            binding.nicknameTv.copyTextToClipboard()
        }

        binding.sendLayout.setOnClickListener {
            if (CommonLibrary.applicationTye == ApplicationTye.IDRAM) {

                // The account id goes in twice, under the same "AccountId" key: once in the
                // service check request and once as a payment field.
                IdramServiceCheckRequestModel(mutableMapOf("AccountId" to accountId)).also { service ->
                    payAndTransferViewModel.checkPayment(
                        service,
                        mutableMapOf("AccountId" to PaymentFieldModel("AccountId", accountId)),
                        getString(R.string.other_idram_id_key),
                        ServiceActionType.CHECK_ITEM.actionType
                    )
                }

                // Returning here keeps IDRAM away from getFamilyMemberInfo, which only the other
                // application types use.
                return@setOnClickListener
            }


            getFamilyMemberInfo(accountId)
        }

        // The history group and its click handler are set up only for IDRAM; otherwise the group
        // keeps its layout-defined visibility.
        if (CommonLibrary.applicationTye == ApplicationTye.IDRAM) {
            binding.transactionHistoryGroup.visibility = View.VISIBLE

            binding.transactionHistory.setOnClickListener {
                openFragmentListener.openFragment(
                    TransactionFragment.newInstance(
                        TransactionOpenModel(
                            openTypeEnum = TransactionOpenTypeEnum.JUNIOR_TRANSACTION,
                            accountId = accountId
                        )
                    ), TransactionFragment.TRANSACTION_FRAGMENT_TAG
                )
            }
        }

        return binding.root
    }

    companion object {
        @JvmStatic
        val FAMILY_MEMBER_FRAGMENT_TAG = "familyMemberFragmentTag"

        @JvmStatic
        fun newInstance() =
            FamilyMemberFragment().apply {
                // The bundle is empty; the fragment gets its data from the shared view models, not
                // from arguments.
                arguments = Bundle().apply {

                }
            }
    }
}
