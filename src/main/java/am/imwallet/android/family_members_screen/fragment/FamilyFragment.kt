/*
 * Shows the user's family members in a list with search and an add-member entry point, and opens a
 * detail screen when a member is tapped. onCreateView builds the views and asks the
 * activity-scoped FamilyViewModel to load members. Observers set up in onCreate feed the adapter
 * from two LiveData sources: the loaded list and search results. The empty and error states depend
 * on CommonLibrary.applicationTye, and JUNIOR builds hide the add control and the empty-state
 * group.
 */
package am.imwallet.android.family_members_screen.fragment

import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.databinding.FragmentFamilyBinding
import am.idram.library.databinding.SearchFieldBinding
import am.idram.library.databinding.ToolbarBinding
import am.idram.library.family_members_screen.adapter.FamilyMembersAdapter
import am.idram.library.family_members_screen.data.FamilyMember
import am.idram.library.family_members_screen.viewmodel.FamilyViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.util.ApplicationTye
import am.idram.library.util.changeColorOfBgWithGradient
import am.idram.library.util.dpToPx
import am.idram.library.util.observeOnce
import am.idram.library.util.showCardDialog
import am.imwallet.android.R
import am.imwallet.android.add_child.fragments.AddChildFragment
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FamilyFragment : BaseFragment() {
    companion object {
        @JvmStatic
        val FAMILY_FRAGMENT_TAG = "familyFragmentTag"

        @JvmStatic
        fun newInstance() = FamilyFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    private lateinit var binding: FragmentFamilyBinding
    private lateinit var toolbar: ToolbarBinding
    private lateinit var searchField: SearchFieldBinding

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments there that
     * request FamilyViewModel get this same instance and its LiveData.
     */
    private val familyViewModel: FamilyViewModel by sharedViewModel()
    /**
     * Created with the fragment rather than the view, so the list survives view recreation and is
     * only reattached in onCreateView.
     */
    private val familyMembersAdapter = FamilyMembersAdapter(::onItemClick, onLearnMoreClick = ::onLearnMoreClick)

    private fun call(phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is needed.
        startActivity(Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phoneNumber")
        })
    }

    private fun onItemClick(familyMember: FamilyMember) {
        // postValue applies the member on the main thread later, not at once; the detail fragment
        // opened next reads it from the shared view model.
        familyViewModel.familyPersonLiveData.postValue(familyMember)
        openFragmentListener.openFragment(
            FamilyMemberFragment.newInstance(),
            FamilyMemberFragment.FAMILY_MEMBER_FRAGMENT_TAG
        )
    }

    private fun onLearnMoreClick() {
        parentFragmentManager.showCardDialog(
            title = getString(R.string.account_status_key),
            status = Pair(R.string.locked_key, R.color.neutral_3),
            statusIcon = Pair(R.drawable.ic_mn_info, R.color.error),
            subtext = getString(R.string.locked_junior_member_description_key),
            closeButton = getString(R.string.ok_got_it_key),
            actionButton = getString(R.string.call_to_contact_center_key),
            onActionButton = {
                call("+000 00 000000")
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers use the fragment as owner and first fire once it is started, which is after
        // onCreateView, so the lateinit binding and toolbar are set by then.
        familyViewModel.familyMemberModelLiveData.observe(this, { result ->
            when (result) {
                is IdramSuccess -> {
                    // An empty success does not call submitList, so whatever list the adapter
                    // already holds stays on screen.
                    if (result.data.isEmpty()) {
                        if (CommonLibrary.applicationTye == ApplicationTye.IDRAM) {
                            binding.noMembersGroup.visibility = View.VISIBLE
                            toolbar.toolbarImg2.visibility = View.VISIBLE
                        } else {
                            binding.noMembersGroup.visibility = View.GONE
                            toolbar.toolbarImg2.visibility = View.GONE
                        }
                    } else
                        familyMembersAdapter.submitList(result.data)
                }
                is IdramError -> {
                    // On error, IDRAM builds fall back to the empty state with the add icon, while
                    // other builds show the error message in a dialog.
                    if (CommonLibrary.applicationTye == ApplicationTye.IDRAM) {
                        binding.noMembersGroup.visibility = View.VISIBLE
                        toolbar.toolbarImg2.visibility = View.VISIBLE

                    } else {
                        showErrorDialog(returnItOrResourceString(result.errorModel.message))
                    }
                }
            }
        })
        // Search results replace the adapter's whole list, so the shown rows follow whichever
        // LiveData emitted last.
        familyViewModel.familyMemberSearchModelLiveData.observe(this, {
            familyMembersAdapter.submitList(it)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFamilyBinding.inflate(layoutInflater)
        // Each stop position pairs with the color at the same index, running from 0 to 1.
        binding.circleImage.setGradient(
            intArrayOf(
                Color.parseColor("#ff5808"),
                Color.parseColor("#ffb800"),
                Color.parseColor("#f0be00"),
                Color.parseColor("#ef82b7"),
                Color.parseColor("#9352ff")
            ),
            floatArrayOf(0f, 0.24f, 0.4f, 0.69f, 1f)
        )

        // The toolbar and search field come from included layouts, so they are bound through their
        // root views' ids rather than generated fields.
        toolbar = ToolbarBinding.bind(binding.root.findViewById(R.id.toolbar))
        searchField = SearchFieldBinding.bind(binding.root.findViewById(R.id.search_layout))

        toolbar.backImg.setOnClickListener {
            openFragmentListener.closeFragment()
        }

        toolbar.toolbarImg2Layout.visibility = View.VISIBLE
        toolbar.toolbarImg2.setImageDrawable(resources.getDrawable(R.drawable.ic_nb_add))
        changeColorOfBgWithGradient(
            toolbar.toolbarImg2,
            listOf(
                resources.getColor(R.color.user_background_1_gradient_start_color),
                resources.getColor(R.color.user_background_1_gradient_end_color)
            ),
            dpToPx(24),
            GradientDrawable.Orientation.TOP_BOTTOM
        )

        // The toolbar icon and addMemberBtn both open AddChildFragment the same way.
        toolbar.toolbarImg2.setOnClickListener {
            openFragmentListener.openFragment(
                AddChildFragment.newInstance(),
                AddChildFragment.ADD_CHILD_FRAGMENT_TAG
            )
        }

        binding.familyRecycler.adapter = familyMembersAdapter

        searchField.searchEdt.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks the submit as handled; the keyboard is hidden after the search
            // is started.
            override fun onQueryTextSubmit(query: String): Boolean {
                familyViewModel.search(query)
                hideKeyboard(searchField.searchEdt)
                return true
            }

            // Searches on every keystroke; returning false lets SearchView run its default
            // handling as well.
            override fun onQueryTextChange(newText: String): Boolean {
                familyViewModel.search(newText)
                return false
            }

        })

        binding.addMemberBtn.setOnClickListener {
            openFragmentListener.openFragment(
                AddChildFragment.newInstance(),
                AddChildFragment.ADD_CHILD_FRAGMENT_TAG
            )
        }

        // JUNIOR builds hide these before any data arrives; the observer hides them again on an
        // empty or error result.
        if (CommonLibrary.applicationTye == ApplicationTye.JUNIOR) {
            binding.noMembersGroup.visibility = View.GONE
            toolbar.toolbarImg2.visibility = View.GONE
        }

        // Runs on each view creation, so returning to this screen reloads the members and an
        // observer updates the list.
        familyViewModel.getFamilyMembers()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
