/*
 * Lets the user pick a family member from a snapping horizontal carousel and send or request money
 * to that member through the shared PaymentView. onCreate loads either the whole family list or a
 * single member, depending on whether an account id was passed in the arguments. It fills the
 * carousel adapter, asks paymentViewModel to check the chosen account, and observes payment
 * results to drive the loader and the result dialogs. onCreateView keeps the selection in step
 * with scrolling and with the view model's selectedPerson, and sets up the payment view with notes
 * and suggested amounts read from assets. validatePaymentDetails checks the amount, and
 * onInputDialogResult pays the member at lastSelectedPosition.
 */
package am.idram.library.send_receive__money.fragment

import am.idram.library.R
import am.idram.library.authorization.adapters.HorizontalRecyclerAdapter
import am.idram.library.authorization.data.HorizontalRecyclerModel
import am.idram.library.base.PaymentBaseFragment
import am.idram.library.databinding.FragmentSendRequestMoneyBinding
import am.idram.library.databinding.ToolbarBinding
import am.idram.library.family_members_screen.data.FamilyMember
import am.idram.library.family_members_screen.viewmodel.FamilyViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.PaymentView
import am.idram.library.payment_screen.data.SuggestionAmountModel
import am.idram.library.payment_screen.data.request_model.OtherIdramPayParam
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.send_receive__money.SendReceiveMoneyType
import am.idram.library.send_receive__money.adapter.PersonHorizontalAdapter
import am.idram.library.util.TO_OTHER_IDRAM_ID
import am.idram.library.util.getFormattedMoney

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SendReceiveMoneyFragment : PaymentBaseFragment() {

    private lateinit var binding: FragmentSendRequestMoneyBinding
    /**
     * Obtained through Koin's sharedViewModel, so fragments hosted by the same activity share this
     * instance and its selectedPerson.
     */
    private val familyViewModel: FamilyViewModel by sharedViewModel()
    /**
     * Created with the fragment rather than the view, so the list submitted from the onCreate
     * observers outlives a recreated view.
     */
    private val personHorizontalAdapter = PersonHorizontalAdapter()
    /**
     * Index into the carousel adapter's currentList of the member who will receive the payment; it
     * starts at 0, the first member.
     */
    private var lastSelectedPosition: Int = 0
    /**
     * A value of 0 means no member has been chosen yet, so the first loaded list picks members[0]
     * without overwriting an earlier choice.
     */
    private var selectedMemberId: Int = 0
    /**
     * A non-null value switches loading to the single-member path and hides the see-all link.
     */
    private var accountId: String? = null


    /**
     * Reads through binding, so it must not be used before onCreateView has inflated the layout.
     */
    override val paymentView: PaymentView
        get() = binding.paymentView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountId = arguments?.getString(EXTRA_ACCOUNT_ID)
        // With no account id the whole family is loaded; otherwise only the member with that id.
        if (accountId == null) {
            familyViewModel.familyMemberModelLiveData.observe(this) { state ->
                if (state is IdramSuccess) {
                    val members = familyViewModel.getFamilyMemberSortData(state.data)
                    // A null or empty list closes the screen, because there is nobody to pay.
                    if (!members.isNullOrEmpty()) {
                        personHorizontalAdapter.submitList(members)
                        // A member chosen earlier is kept when the list is delivered again, and
                        // that member's account is checked.
                        if (selectedMemberId == 0) selectedMemberId = (members[0].accountId)
                        paymentViewModel.checkOtherIdramAccount(selectedMemberId.toString())
                    } else {
                        openFragmentListener.closeFragment()
                    }
                } else if (state is IdramError) {
                    showErrorDialog(returnItOrResourceString(state.errorModel.message))
                }
            }
            // Starts the load whose result the observer above handles.
            familyViewModel.getFamilyMembers()
        } else {

            familyViewModel.familyMemberByIdModelLiveData.observe(this) { state ->
                if (state is IdramSuccess) {
                    val members = familyViewModel.getFamilyMemberSortData(state.data)
                    if (!members.isNullOrEmpty()) {
                        personHorizontalAdapter.submitList(members)
                        // The account check below always uses the first entry of the returned
                        // list, not selectedMemberId.
                        if (selectedMemberId == 0) selectedMemberId = (members[0].accountId)
                        paymentViewModel.checkOtherIdramAccount(
                            members[0].accountId.toString()
                        )
                    } else {
                        openFragmentListener.closeFragment()
                    }
                } else if (state is IdramError) {
                    showErrorDialog(returnItOrResourceString(state.errorModel.message))
                }
            }
            // The fallback is never reached, because this branch runs only when accountId is
            // non-null.
            familyViewModel.getFamilyMember((accountId ?: ""))
        }
        // Every state stops the loader first and Loading starts it again, so at most one loader
        // shows while a payment runs.
        paymentViewModel.paymentLiveData.observe(this) { state ->
            stopLoader()
            if (state is IdramSuccess) {
                showPaymentSuccessDialog(
                    getString(R.string.transfer_has_been_done_successfully_key),
                    (state.data as PaymentResponseModel).transactionId,
                )
            } else if (state is IdramError) {
                showErrorDialog(returnItOrResourceString(state.errorModel.message))
            } else if (state is Loading) {
                startLoader()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSendRequestMoneyBinding.inflate(layoutInflater)
        setLoaderView(binding.root.findViewById(R.id.progress_bar))
        // A missing argument falls back to SEND_MONEY, and the chosen type supplies both the title
        // and the confirm-button text.
        val sendReceiveType = (arguments?.getSerializable(SEND_RECEIVE_TYPE)
            ?: SendReceiveMoneyType.SEND_MONEY) as SendReceiveMoneyType
        binding.mainTitle.text = getString(sendReceiveType.title)
        ToolbarBinding.bind(binding.root.findViewById(R.id.toolbar)).backImg.setOnClickListener {
            openFragmentListener.closeFragment()
        }
        // Finds the shared selection by equality; the last match wins and no match leaves position
        // 0. For example, with list [A, B, C] and B selected, it scrolls to index 1, sets
        // lastSelectedPosition to 1 and checks B's account.
        familyViewModel.selectedPerson.observe(viewLifecycleOwner) { selectedPerson ->
            if (personHorizontalAdapter.currentList.isEmpty()) return@observe
            var selectedPosition = 0
            for ((index, person) in personHorizontalAdapter.currentList.withIndex()) {
                if (person == selectedPerson) selectedPosition = index
            }
            // Posted so the scroll runs after the RecyclerView's pending layout pass.
            binding.personRecycler.post {
                binding.personRecycler.smoothScrollToPosition(
                    selectedPosition
                )
            }
            lastSelectedPosition = selectedPosition
            paymentViewModel.checkOtherIdramAccount(
                personHorizontalAdapter.currentList[selectedPosition].accountId.toString()
            )
        }
        // A separate adapter for the person-type row, which holds a single family entry marked as
        // selected.
        val personHorizontalAdapter = HorizontalRecyclerAdapter {
            onPersonTypeItemClick(it)
        }

        val personTypeList = mutableListOf<HorizontalRecyclerModel>()
        personTypeList.add(
            HorizontalRecyclerModel(
                getString(R.string.family_title_key),
                true
            )
        )
        binding.personTypeRecycler.adapter = personHorizontalAdapter.apply {
            submitList(personTypeList)
        }
        // Opens the recipients list, passing the account id currently in focus.
        binding.seeAllTv.setOnClickListener {
            openFragmentListener.openFragment(
                RecipientsFragment.newInstance(selectedMemberId),
                RecipientsFragment.RECIPIENTS_FRAGMENT_TAG
            )
        }
        // LinearSnapHelper settles one card at the centre after a fling or drag.
        binding.personRecycler.apply {
            LinearSnapHelper().attachToRecyclerView(this)
            adapter = this@SendReceiveMoneyFragment.personHorizontalAdapter
            // On every scroll-state change, the first fully visible item becomes the recipient.
            // NO_POSITION and indexes outside currentList are ignored, so an empty list never
            // changes the selection.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                        .takeIf { it != RecyclerView.NO_POSITION }?.let { selectedPosition ->
                            if (this@SendReceiveMoneyFragment.personHorizontalAdapter.currentList.isNotEmpty() && selectedPosition < this@SendReceiveMoneyFragment.personHorizontalAdapter.currentList.size) {
                                lastSelectedPosition = selectedPosition
                                selectedMemberId =
                                    this@SendReceiveMoneyFragment.personHorizontalAdapter.currentList[selectedPosition].accountId
                                paymentViewModel.checkOtherIdramAccount(selectedMemberId.toString())
                            }
                        }
                }
            })
        }
        // In single-account mode there is nothing else to browse, so see-all is hidden.
        if (accountId != null) {
            binding.seeAllTv.visibility = View.GONE
        }
        //set paramatrs to payment view
        paymentView.apply {
            showHideNotes(true)
            // Upper limit passed to the payment view for the entered amount.
            setDebMaxAmount(999999999.0)
            showHideCommissionInfo(true)
            showTotalAmount(true)
            showAmountLayout(true)
            setPayActionButtonName(getString(sendReceiveType.confirmButtonTitle))

            val gson = Gson()
            val notes: MutableList<String> = mutableListOf()
            // A missing or unreadable asset raises an IOException, which is caught, so the view
            // still gets a list, just an empty one.
            try {
                val inputStream = requireContext().assets.open("notes_63.json")
                val reader = BufferedReader(InputStreamReader(inputStream))
                val listType = object : TypeToken<ArrayList<String>>() {}.type
                // use closes the reader, and the underlying asset stream with it, even if parsing
                // throws.
                reader.use { notes.addAll(gson.fromJson(it, listType)) }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            initSuggestionNotes(notes)

            //add suggestion amounts
            val amounts: MutableList<SuggestionAmountModel> = mutableListOf()
            // The same pattern as the notes: a JSON array, here of SuggestionAmountModel, is read
            // from assets, and an IOException leaves the list empty.
            try {
                val inputStream = requireContext().assets.open("suggestion_amount_63.json")
                val reader = BufferedReader(InputStreamReader(inputStream))
                val listType = object : TypeToken<ArrayList<SuggestionAmountModel>>() {}.type
                reader.use { amounts.addAll(gson.fromJson(it, listType)) }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            initAmountSuggestionNotes(amounts)

        }

        return binding.root
    }

    // Only the family type is listed, so a click changes nothing.
    private fun onPersonTypeItemClick(model: HorizontalRecyclerModel) {}

    override fun validatePaymentDetails(): Boolean {
        // An empty amount is rejected before any range check.
        if (paymentView.isEmptyDebtAmount) {
            showNotification(getString(R.string.fill_all_fields_key))
            return false
        }
        // Before any commission check the range is 1.0 to 1000000.0. Once a check exists but has
        // no amountRange, the minimum becomes 0.0 and the maximum stays 1000000.0. For example,
        // 500.0 passes both with no check and with a range-less check.
        val minAmount = paymentViewModel.lastCheckCommission?.let { it.amountRange?.minAmount ?: 0.0 } ?: 1.0
        val maxAmount = paymentViewModel.lastCheckCommission?.amountRange?.maxAmount ?: 1000000.0
        // Both comparisons are strict, so the bounds themselves pass. With no commission check,
        // 1.0 and 1000000.0 are accepted while 0.5 shows the minimum-amount message.
        if (paymentView.debtAmountDouble < minAmount) {
            showNotification(
                getString(
                    R.string.minimum_amount_key,
                    getFormattedMoney(minAmount),
                    getString(R.string.amd_key)
                )
            )
            return false
        } else if (paymentView.debtAmountDouble > maxAmount) {
            showNotification(
                getString(
                    R.string.maximum_amount_key,
                    getFormattedMoney(maxAmount),
                    getString(R.string.amd_key)
                )
            )
            return false
        }
        return true
    }


    override fun onInputDialogResult(callBackParameter: String?) {
        // callBackParameter is sent as the PIN, with null turned into an empty string. The
        // recipient is the member at lastSelectedPosition, the comments come from the payment
        // view's notes, and the amount from its entered value.
        paymentViewModel.makePayment(
            ServicePayRequestModel(
                paymentParam = OtherIdramPayParam(
                    accountId = personHorizontalAdapter.currentList[lastSelectedPosition].accountId.toString(),
                    comments = paymentView.notes,
                    amount = paymentView.debtAmountDouble
                ),
                pin = callBackParameter ?: "",
                serviceId = TO_OTHER_IDRAM_ID
            )
        )
    }


    /**
     * The keys below are shared between newInstance and the lookups in onCreate and onCreateView.
     */
    companion object {
        @JvmStatic
        val SEND_RECEIVE_MONEY_FRAGMENT_TAG = "sendReceiveFragmentTag"

        @JvmStatic
        val SEND_RECEIVE_TYPE = "sendReceiveType"

        @JvmStatic
        val EXTRA_ACCOUNT_ID = "accountID"

        @JvmStatic
        fun newInstance(
            type: SendReceiveMoneyType = SendReceiveMoneyType.SEND_MONEY,
            accountId: String? = null,
        ) =
            SendReceiveMoneyFragment().apply {
                // A null accountId is stored as null, so getString returns null and the fragment
                // loads the whole family.
                arguments = bundleOf(SEND_RECEIVE_TYPE to type, EXTRA_ACCOUNT_ID to accountId)
            }
    }

}
