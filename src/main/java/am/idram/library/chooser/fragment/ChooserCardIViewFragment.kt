/*
 * Shows a card-style chooser built from a parcelled data model that is read from the fragment
 * arguments. Item clicks from the adapter record the selected item and enable the next button only
 * for a checked item. The next button passes that item to the chooser interface. While the
 * fragment is visible, the status bar takes a fixed color; on pause, the color saved in
 * onCreateView is put back. newInstance is the only place that sets both the arguments and the
 * callback.
 */
package am.idram.library.chooser.fragment

import am.idram.library.R
import am.idram.library.base.BaseFragment
import am.idram.library.chooser.ChooserInterface
import am.idram.library.chooser.adapters.CardViewChooserAdapter
import am.idram.library.chooser.data.CardViewChooserDataModel
import am.idram.library.chooser.data.ChooserListDataModel
import am.idram.library.databinding.FragmentMoreVerificationChooserBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import kotlin.jvm.JvmStatic

internal class ChooserCardIViewFragment : BaseFragment() {

    private var chooserData: CardViewChooserDataModel? = null
    private var selectedItem: ChooserListDataModel? = null
    private var chooserInterface: ChooserInterface? = null
    private var defaultStatusBarColor: Int? = null

    private val chooserAdapter: CardViewChooserAdapter by lazy {
        CardViewChooserAdapter(::moreStoryItemClick)
    }

    private lateinit var binding: FragmentMoreVerificationChooserBinding

    /**
     * A null item disables the button and still replaces the previous selection.
     */
    private fun moreStoryItemClick(chooserDataModel: ChooserListDataModel?) {
        selectedItem = chooserDataModel
        binding.nextBtn.isEnabled = chooserDataModel?.isChecked ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMoreVerificationChooserBinding.inflate(layoutInflater)
        chooserData = arguments?.getParcelable(EXTRA_CHOOSER_DATA_MODEL)
        binding.itemsRecyclerView.adapter = chooserAdapter
        chooserAdapter.submitList(chooserData?.chooserList)

        // Saved before the color is changed, so onPause can restore it.
        defaultStatusBarColor = requireActivity().window.statusBarColor

        // The window needs this flag for statusBarColor to take effect.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        requireActivity().window.statusBarColor = resources.getColor(R.color.static_2)

        binding.titleTv.text = chooserData?.title
        binding.nextBtn.text = chooserData?.buttonName
        binding.recyclerTitleTv.text = chooserData?.description


        binding.nextBtn.setOnClickListener {
            // Nothing is sent until an item has been clicked.
            selectedItem?.let { item ->
                chooserInterface?.chooserOnConfirmButtonClick(item)
            }
        }
        return binding.root
    }

    /**
     * Reapplied on every resume because onPause resets the color.
     */
    override fun onResume() {
        super.onResume()
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        requireActivity().window.statusBarColor = resources.getColor(R.color.static_2)
    }

    override fun onPause() {
        super.onPause()
        // Falls back to 0 when no color was saved.
        requireActivity().window.statusBarColor = defaultStatusBarColor ?: 0
    }

    companion object {
        @JvmStatic
        fun newInstance(chooserData: CardViewChooserDataModel, chooserInterface: ChooserInterface): ChooserCardIViewFragment {
            val bundle = Bundle().apply {
                putParcelable(EXTRA_CHOOSER_DATA_MODEL, chooserData)
            }
            return ChooserCardIViewFragment().apply {
                // The callback is kept in a field, not in the bundle.
                this.chooserInterface = chooserInterface
                arguments = bundle
            }
        }

        @JvmStatic
        val EXTRA_CHOOSER_DATA_MODEL = "chooserDataModelExtra"

        @JvmStatic
        val CHOOSE_VERIFICATION_FRAGMENT_TAG = "chooseVerificationFragmentTag"
    }
}
