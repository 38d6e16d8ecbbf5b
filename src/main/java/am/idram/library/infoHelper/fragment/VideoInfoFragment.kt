package am.idram.library.infoHelper.fragment

import am.idram.library.R
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentVideoInfoBinding
import am.idram.library.infoHelper.adapter.VideoInfoAdapter
import am.idram.library.infoHelper.data.VideoInfoModel
import am.idram.library.network.NetworkStatusChecker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import kotlin.jvm.JvmStatic

class VideoInfoFragment : BaseFragment() {

    private lateinit var binding: FragmentVideoInfoBinding

    companion object {

        @JvmStatic
        val VIDEO_INFO_FRAGMENT: String = "fragmentVideoInfo"
        @JvmStatic
        val EXTRA_VIDEO_INFO_MODEL: String = "videoInfoModelExtra"

        @JvmStatic
        fun newInstance(videoInfoList: List<VideoInfoModel>) = VideoInfoFragment().apply {
            arguments = bundleOf(EXTRA_VIDEO_INFO_MODEL to videoInfoList)
        }
    }

    /**
     * The fragment passes this method to the adapter as a function reference, so item clicks come
     * here. It checks the network first and opens the video only when a connection is reported.
     */
    fun onItemClick(videoInfoModel: VideoInfoModel) {
        if (NetworkStatusChecker(requireActivity()).isConnectedToNetwork()) {
            openVideo(videoInfoModel.videoPath)
        } else showErrorDialog(getString(R.string.no_internet_error_key))
    }


    private fun openVideo(videoPath: String) {
        // The video path is parsed into a URI and sent as an ACTION_VIEW intent, so Android picks
        // whichever app can handle that URI.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(videoPath)))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoInfoBinding.inflate(layoutInflater)

        // If the arguments hold no list, an empty ArrayList is used, so the recycler shows no
        // items.
        val videoInfoModelList =
                arguments?.getParcelableArrayList<VideoInfoModel>(EXTRA_VIDEO_INFO_MODEL)
                        ?: arrayListOf()

        binding.videoRecycler.apply {
            // The adapter is built with a bound reference to this fragment's onItemClick and is
            // then filled with the list in one submitList call.
            adapter = VideoInfoAdapter(::onItemClick).apply {
                submitList(videoInfoModelList)
            }
        }

        return binding.root
    }
}
