package am.idram.library.infoHelper.fragment

import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentUsefulInfoBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import kotlin.jvm.JvmStatic

/**
 * A simple [Fragment] subclass.
 * Use the [QRUsefulInfoFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class QRUsefulInfoFragment : BaseFragment() {

    private lateinit var binding: FragmentUsefulInfoBinding

    companion object {
        @JvmStatic
        val USEFUL_INFO_FRAGMENT: String = "fragmentUsefulInfo"
        @JvmStatic
        val EXTRA_INFO_TEXT: String = "infoTextExtra"

        @JvmStatic
        fun newInstance(infoText: String) = QRUsefulInfoFragment().apply {
            // The text travels in the arguments Bundle rather than a field, and onCreateView reads
            // it back from there.
            arguments = bundleOf(EXTRA_INFO_TEXT to infoText)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If the argument is missing or null, an empty string is shown instead.
        val infoText = arguments?.getString(EXTRA_INFO_TEXT) ?: ""
        binding = FragmentUsefulInfoBinding.inflate(layoutInflater)
        binding.info1Tv.text = infoText
        return binding.root
    }
}
