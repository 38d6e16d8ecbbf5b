package am.idram.library.infoHelper.fragment

import am.idram.library.R
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentQrInfoBinding
import am.idram.library.infoHelper.data.InfoHelperDataModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import kotlin.jvm.JvmStatic

class QRInfoFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; openFragment and the click listeners read it, so none of them may
     * run before the view is inflated.
     */
    private lateinit var binding: FragmentQrInfoBinding
    private lateinit var infoHelperDataModel: InfoHelperDataModel

    companion object {
        @JvmStatic
        val EXTRA_INFO_MODEL: String = "infoModelExtra"
        @JvmStatic
        val QR_INFO_FRAGMENT: String = "fragmentQRInfo"

        @JvmStatic
        fun newInstance(infoHelperDataModel: InfoHelperDataModel) = QRInfoFragment().apply {
            // The model is stored in the arguments Bundle and read back with getParcelable in
            // onCreateView, so bundleOf must be given a Parcelable model here.
            arguments = bundleOf(EXTRA_INFO_MODEL to infoHelperDataModel)
        }
    }

    // Shows the text info for the info button, the video list for anything else
    private fun openFragment(id: Int) {
        val fragment: BaseFragment
        val fragmentTag: String
        // Only the info button's id selects the text page; every other id, including the tutorial
        // button's, selects the video list.
        if (id == binding.infoBtn.id) {
            fragment = QRUsefulInfoFragment.newInstance(infoHelperDataModel.textInfo)
            fragmentTag = QRUsefulInfoFragment.USEFUL_INFO_FRAGMENT
        } else {
            fragment = VideoInfoFragment.newInstance(infoHelperDataModel.videoInfoModelList)
            fragmentTag = VideoInfoFragment.VIDEO_INFO_FRAGMENT
        }

        // If a child fragment with this tag is already attached, nothing is replaced, so tapping
        // the tab that is already shown does not rebuild its page.
        if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
            childFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, fragment, fragmentTag)
                commit()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentQrInfoBinding.inflate(layoutInflater)

        // The tutorial tab starts out active to match the video list that openFragment shows a few
        // lines below.
        binding.tutorialBtn.isActivated = true
        // With no model in the arguments, a default InfoHelperDataModel is used so the title and
        // pages still have data.
        infoHelperDataModel = arguments?.getParcelable(EXTRA_INFO_MODEL) ?: InfoHelperDataModel()

        binding.backImg.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // The tutorial button's id routes to the video list, which is the first page shown.
        openFragment(binding.tutorialBtn.id)
        binding.infoBtn.setOnClickListener {
            // The two tabs' activated states are swapped in each listener, so only one tab looks
            // selected.
            binding.infoBtn.isActivated = true
            binding.tutorialBtn.isActivated = false
            openFragment(it.id)
        }

        binding.titleTv.text = infoHelperDataModel.title

        binding.tutorialBtn.setOnClickListener {
            binding.tutorialBtn.isActivated = true
            binding.infoBtn.isActivated = false
            openFragment(it.id)
        }
        return binding.root
    }
}
