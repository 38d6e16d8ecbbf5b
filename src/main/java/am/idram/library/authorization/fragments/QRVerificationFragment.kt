/*
 * Shows the user's account id and phone as a QR code and decides where to go once the user
 * confirms. Both onResume and the confirm button register a single-use observer on the shared
 * userLiveData and then call getUserData, so each request's result is handled once. onResume draws
 * the phone number and QR from that result. Confirm routes the user by approval and nickname
 * state. Errors from either path go to the same error dialog.
 */
package am.idram.library.authorization.fragments

import am.idram.library.R
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.avatar_screen.fragments.NicknameFragment
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentQrVerificationBinding
import am.idram.library.infoHelper.data.InfoHelperDataModel
import am.idram.library.infoHelper.data.VideoInfoModel
import am.idram.library.infoHelper.fragment.QRInfoFragment
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.util.ACTION_MAIN
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.idram.library.util.dpToPx
import am.idram.library.util.getStringValueFromJSon
import am.idram.library.util.observeOnce

import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.journeyapps.barcodescanner.BarcodeEncoder

import org.koin.android.ext.android.inject

class QRVerificationFragment : BaseFragment() {
    companion object {
        @JvmStatic
        val QR_VERIFICATION_FRAGMENT_TAG = "fragmentQrVerification"
        /**
         * Appended to the youtube_base_url value from constant_url.json to form the help video
         * link in openInfoHelper.
         */
        private const val VIDEO_PATH_1 = "hfQmK7p3Hgg"

        @JvmStatic fun newInstance() = QRVerificationFragment().apply {
            arguments = bundleOf()
        }
    }


    /**
     * Injected through Koin; onResume and getUserInfo both read its userLiveData.
     */
    private val userViewModel: UserViewModel by inject()
    private lateinit var binding: FragmentQrVerificationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentQrVerificationBinding.inflate(layoutInflater)
        // Shows the short name of the currently selected language; tapping it opens the language
        // picker.
        binding.languageTitle.text = getString(loadSelectedLanguage().shortName)

        binding.logoutTv.setOnClickListener { logOut() }
        binding.languageTitle.setOnClickListener {
            openFragmentListener.openFragment(
                ChangeLanguageFragment.newInstance(),
                ChangeLanguageFragment.CHANGE_LANGUAGE_TAG
            )
        }
        binding.confirmBtn.setOnClickListener {
            getUserInfo()
        }
        binding.haveProblemSpannableTv.apply {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener{
                openInfoHelper()
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the phone text and QR are rebuilt from freshly requested data
        // each time. The observer is attached before getUserData so the response has a listener.
        userViewModel.userLiveData.observeOnce(viewLifecycleOwner) {result ->
            when(result){
                is IdramSuccess -> {
                    val userAccount = result.data as UserAccount
                    // A leading plus is added only when missing, so "123" is shown as "+123" and
                    // "+123" stays as it is.
                    binding.phoneNumberTv.text =
                        if (userAccount.phone?.contains("+") == true) userAccount.phone
                        else (("+" + userAccount.phone))
                    // The account id is passed as the first QR field, and a null id or phone
                    // becomes an empty string.
                    createUserVerifyQr(userAccount.accountId  ?: "", userAccount.phone  ?: "")
                }

                is IdramError -> {
                    showErrorDialog(returnItOrResourceString(result.errorModel.message))
                }
            }
        }
        userViewModel.getUserData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Drops everything up to and including the first plus, so "+123" becomes "123". It then
     * encodes "#jr;<id>;<phone>" as a 150dp square QR bitmap.
     */
    private fun createUserVerifyQr(merchantId: String, number: String) {
        var phone = number
        if (number.contains("+")) phone = number.substring(number.indexOf("+") + 1)
        val multiFormatWriter = BarcodeEncoder()
        val hints: MutableMap<EncodeHintType, Any?> = LinkedHashMap()
        // A zero margin removes the blank border around the code, so the pattern fills the image
        // view.
        hints[EncodeHintType.MARGIN] = 0
        val bitMatrix =
            multiFormatWriter.encodeBitmap(
                "#jr;${merchantId};${phone}",
                BarcodeFormat.QR_CODE,
                dpToPx(150),
                dpToPx(150),
                hints
            )
        binding.qrImg.setImageBitmap(bitMatrix)
    }

    /**
     * Fetches the account again so approval reflects the latest server state, not the data loaded
     * in onResume.
     */
    private fun getUserInfo(){
        userViewModel.userLiveData.observeOnce(viewLifecycleOwner) {result ->
            when(result){
                is IdramSuccess -> {
                    val userAccount = result.data as UserAccount
                    if (userAccount.approved) {
                        // Approved users with a null or empty nickname go to nickname creation.
                        // Approved users with a nickname go to the main page. Unapproved users get
                        // the scan reminder.
                        if (TextUtils.isEmpty(userAccount.nickName)) {
                            openFragmentListener
                                .openFragment(
                                    NicknameFragment.newInstance(true),
                                    NicknameFragment.CREATE_NICKNAME_FRAGMENT_TAG
                                )
                        } else openMainPage()
                    } else showInfo()
                }

                is IdramError -> {
                    showErrorDialog(returnItOrResourceString(result.errorModel.message))
                }
            }
        }
        userViewModel.getUserData()
    }

    private fun openInfoHelper() {
        val baseUrl = requireContext().getStringValueFromJSon(
            "constant_url.json",
            "youtube_base_url"
        )

        // The list holds one video entry: a thumbnail, a tap prompt and the full video link.
        val infoModelList: MutableList<VideoInfoModel> = mutableListOf(
            VideoInfoModel(
                R.drawable.ic_junior_thumbnail,
                getString(R.string.tap_to_view_video_key),
                baseUrl + VIDEO_PATH_1
            )
        )

        openFragmentListener.openFragment(
            QRInfoFragment.newInstance(
                InfoHelperDataModel(
                    infoModelList, getString(
                        R.string.how_to_use_info_key
                    ),
                    getString(
                        R.string.how_to_use_qr_title_key
                    )
                )
            ),
            QRInfoFragment.QR_INFO_FRAGMENT
        )
    }

    private fun openMainPage() {
        // Above API 33 the intent is limited to this app's package and started from the activity.
        // Older versions send the action alone. Both branches finish the activity so back does not
        // return here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            val intent = Intent(ACTION_MAIN)
            intent.setPackage(requireActivity().packageName)
            requireActivity().startActivity(intent)
            requireActivity().finish()
        } else {
            val intent = Intent()
            intent.action = ACTION_MAIN
            startActivity(intent)
            requireActivity().finish()
        }
    }

    /**
     * Builds a cancelable, transparent info dialog reminding the user that the QR code must be
     * scanned first. The positive button handler is empty.
     */
    private fun showInfo() {
        DialogFragmentFactory.Builder(childFragmentManager).setDescription(getString(R.string.qr_code_should_scan_info_key))
            .setDialogType(DialogType.INFO_DIALOG).setTransparent(true)
            .setTitle(getString(R.string.hey_wait_alert_title_key))
            .setPositiveButtonText(getString(R.string.ok_got_it_key)).setCancelable(true)
            .setPositiveButtonClick {

            }.build()
    }
}
