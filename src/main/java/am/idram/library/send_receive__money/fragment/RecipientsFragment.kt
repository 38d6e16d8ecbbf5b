/*
 * Shows a list of family members to pick a recipient from. It marks the member whose account id
 * came in through the fragment arguments, and a tap hands that member to a shared view model and
 * closes the fragment. onCreate observes the view model's member results. onCreateView reads the
 * argument, wires up search and close, then requests the members, and the result reaches that
 * observer.
 */
package am.idram.library.send_receive__money.fragment

import am.idram.library.R
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentRecipientsBinding
import am.idram.library.databinding.SearchFieldBinding
import am.idram.library.family_members_screen.adapter.FamilyMembersAdapter
import am.idram.library.family_members_screen.data.FamilyMember
import am.idram.library.family_members_screen.viewmodel.FamilyViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RecipientsFragment : BaseFragment() {

    companion object {

        @JvmStatic
        val RECIPIENTS_FRAGMENT_TAG = "fragmentRecipientsTag"
        @JvmStatic
        val SELECTED_MEMBER = "selectedMember"

        /**
         * The id is stored under SELECTED_MEMBER, and onCreateView reads it back.
         */
        @JvmStatic
        fun newInstance(memberId: Int): RecipientsFragment {
            val fragment = RecipientsFragment()
            fragment.arguments = bundleOf(
                SELECTED_MEMBER to memberId
            )
            return fragment
        }
    }

    private lateinit var binding: FragmentRecipientsBinding
    private lateinit var searchField: SearchFieldBinding
    /**
     * The account id to pre-mark; it stays 0 when no arguments are present.
     */
    private var selectedMemberId: Int = 0
    private val familyViewModel by sharedViewModel<FamilyViewModel>()


    /**
     * Publishes the tapped member on the shared view model, then asks the host listener to close
     * this fragment.
     */
    private fun onItemClick(familyMember: FamilyMember) {
        familyViewModel.selectedPerson.postValue(familyMember)
        openFragmentListener.closeFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer follows the fragment lifecycle, so values arrive only once the fragment has
        // started, after onCreateView has set binding and selectedMemberId.
        familyViewModel.familyMemberModelLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    // A fresh adapter is built for each success, so every result replaces the
                    // whole list.
                    val adapter = FamilyMembersAdapter(::onItemClick,true)

                    val sortedMembers = familyViewModel.getFamilyMemberSortData(it.data)
                    // Only the first member whose accountId matches is flagged; with no match, for
                    // example id 0, nothing is marked.
                    val ite = sortedMembers
                        .firstOrNull {i-> i.accountId == selectedMemberId  }
                    ite?.isSelected = true

                    adapter.submitList(sortedMembers)
                    binding.familyRecycler.adapter = adapter
                }
                is IdramError -> {
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentRecipientsBinding.inflate(layoutInflater)
        searchField = SearchFieldBinding.bind(binding.root.findViewById(R.id.search_layout))

        selectedMemberId = arguments?.getInt(SELECTED_MEMBER) ?: 0

        binding.closeImg.setOnClickListener { openFragmentListener.closeFragment() }

        // Submitting runs the search, hides the keyboard and returns true as handled; each text
        // change also searches but returns false.
        searchField.searchEdt.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                familyViewModel.search(query)
                hideKeyboard(searchField.searchEdt)
                return true
            }


            override fun onQueryTextChange(newText: String?): Boolean {
                familyViewModel.search(newText)
                return false
            }

        })
        // Runs each time the view is created, and its result is delivered through the observer
        // registered in onCreate.
        familyViewModel.getFamilyMembers()
        return binding.root
    }
}
