/*
 * Runs the first form step of adding a child. The user enters a phone number, a relation, a
 * gender, three Armenian names and two English names, and these go into the shared
 * AddChildPersonalInfoViewModel before SchoolInfoFragment opens. On creation the fragment reads QR
 * data and an open-source type from its arguments and loads the user. If the user's status is 0,
 * or the user is not verified by the bank, it offers to start a verification activity. Relation
 * and gender are chosen through ChooserFragment: the item list is posted to the shared
 * ChooserViewModel first, and the chosen item is written back both to the field and to the view
 * model.
 */
package am.imwallet.android.add_child.fragments

import am.idram.library.add_child.data.GenderModel
import am.idram.library.add_child.data.RelationsModel
import am.idram.library.add_child.viewmodel.AddChildPersonalInfoViewModel
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.chooser.data.ChooserDataModel
import am.idram.library.chooser.fragment.ChooserFragment
import am.idram.library.chooser.viewmodel.ChooserViewModel
import am.idram.library.databinding.FragmentAddChildInfoBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.util.ArmenianLanguageFilter
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.idram.library.util.EnglishLanguageFilter
import am.idram.library.util.VerificationOpenSourceType
import am.idram.library.util.observeOnce
import am.imwallet.android.R
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChildInfoFragment : BaseFragment() {

    /**
     * True only when every field in edittextList holds non-empty text. The list is empty until
     * onCreateView fills it, and all() on an empty list returns true.
     */
    private fun enableButton(): Boolean =
        edittextList.all { it.text != null && it.text?.isNotEmpty() == true }

    companion object {

        @JvmStatic
        fun newInstance(
            qrData: String,
            verificationOpenSourceType: VerificationOpenSourceType = VerificationOpenSourceType.MORE
        ): ChildInfoFragment {
            // The QR data and open-source type stored here are read back in onCreate.
            return ChildInfoFragment().apply {
                arguments = bundleOf(
                    EXTRA_QR_INFO to qrData,
                    EXTRA_OPEN_SOURCE_TYPE to verificationOpenSourceType
                )
            }
        }

        /** Fragment tag. */
        @JvmStatic
        val CHILD_INFO_FRAGMENT_TAG = "fragmentChildInfoTag"

        @JvmStatic
        val EXTRA_QR_INFO = "qrInfo"

        @JvmStatic
        val EXTRA_OPEN_SOURCE_TYPE = "openSourceType"
    }

    lateinit var binding: FragmentAddChildInfoBinding

    private val userViewModel: UserViewModel by viewModel()

    private val addChildPersonalInfoViewModel: AddChildPersonalInfoViewModel by sharedViewModel()

    /**
     * Filled in onCreateView with the eight fields that control whether Next is enabled.
     */
    private var edittextList: List<TextInputEditText> = ArrayList()

    private val chooserViewModel: ChooserViewModel by sharedViewModel()

    /**
     * Taken from the EXTRA_QR_INFO argument in onCreate. If it is empty, onCreate closes the
     * fragment.
     */
    private var qrPaymentData = ""

    private var verificationOpenSourceType: VerificationOpenSourceType =
        VerificationOpenSourceType.MORE

    /**
     * Shows an info dialog on the child fragment manager. Cancel closes this fragment, and
     * continue runs the given callback.
     */
    private fun showInfo(message: String, onPositiveButtonClick: () -> Unit) {
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(message)
            .setDialogType(DialogType.INFO_DIALOG)
            .setTransparent(true)
            .setPositiveButtonText(getString(R.string.continue_key))
            .setNegativeButtonText(getString(R.string.cancel_key))
            .setCancelable(true)
            .setNegativeButtonClick { openFragmentListener.closeFragment() }
            .setPositiveButtonClick { onPositiveButtonClick() }
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        qrPaymentData = arguments?.getString(EXTRA_QR_INFO) ?: ""
        // A missing argument becomes "", which closes the fragment here. The rest of onCreate
        // still runs afterwards.
        if (TextUtils.isEmpty(qrPaymentData)) {
            openFragmentListener.closeFragment()
        }

        // newInstance always stores this argument, with MORE as its default.
        verificationOpenSourceType = arguments?.getSerializable(EXTRA_OPEN_SOURCE_TYPE)
                as VerificationOpenSourceType

        // The relations request starts when relationTypeEdt is clicked, and this observer receives
        // the response. On success the list is posted to the shared chooser view model before
        // ChooserFragment opens, so the chooser can read it from there.
        addChildPersonalInfoViewModel.relationsResponseLiveData.observe(this) { resources ->
            if (resources is IdramSuccess) {
                chooserViewModel.selectedChooserLiveData.postValue(resources.data)
                val string = getString(R.string.relation_type_key)
                openFragmentListener.openFragment(
                    ChooserFragment.newInstance(
                        object : ChooserFragment.ChooserItemSelectedListener {
                            override fun onItemChoose(chooseItem: ChooserDataModel) {
                                binding.relationTypeEdt.setText(chooseItem.name)
                                binding.root.clearFocus()
                                // Assumes every item built from the relations response carries a
                                // RelationsModel in its data. The choice is saved in the view
                                // model, not only shown in the field.
                                addChildPersonalInfoViewModel.saveRelationType(chooseItem.data as RelationsModel)
                            }
                        },
                        string
                    ),
                    ChooserFragment.CHOOSER_FRAGMENT_TAG,
                    false
                )
            } else if (resources is IdramError) {
                // Shows the server's error message, or a string resource resolved from it.
                showErrorDialog(returnItOrResourceString(resources.errorModel.message))
            }
        }

        // observeOnce handles only the first user emission. The getUserData call at the end of
        // onCreate produces it.
        userViewModel.userLiveData.observeOnce(this) { resources ->
            if (resources is IdramSuccess) {
                // Status 0 is checked first, so the bank check applies only to users whose status
                // is not 0.
                if (resources.data.status == 0) {
                    showInfo(getString(R.string.verify_idram_identity_add_child_info_key)) {
                        // Starts an implicit intent whose action ends with this application's id.
                        // The extras mark a sync-flow start, the verification model type and where
                        // verification was opened from.
                        startActivity(Intent().also {
                            it.action =
                                "android.intent.action.other_verification_action.${CommonLibrary.getApplicationId()}"
                        }.also {
                            it.putExtra("extraFromSyncFlow", true)
                            // Verification model type for the Idram identity
                            it.putExtra("extraVerificationModelType", 240)
                            it.putExtra("extraVerificationOpenSourceType", verificationOpenSourceType)
                        })
                    }
                } else if (!resources.data.isVerifiedByBank) {
                    // Same flow as above, but it asks for bank identity verification with model
                    // type 243.
                    showInfo(getString(R.string.verify_idbank_identity_add_child_info_key)) {
                        startActivity(Intent().also {
                            it.action =
                                "android.intent.action.other_verification_action.${CommonLibrary.getApplicationId()}"
                        }.also {
                            it.putExtra("extraFromSyncFlow", true)
                            // Verification model type for the bank identity
                            it.putExtra("extraVerificationModelType", 243)
                            it.putExtra("extraVerificationOpenSourceType", verificationOpenSourceType)
                        })
                    }
                }
            }
        }

        // Called after both observers are registered, so its result reaches the userLiveData
        // observer.
        userViewModel.getUserData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach to container.
        binding = FragmentAddChildInfoBinding.inflate(layoutInflater)

        setLoaderView(binding.root.findViewById(R.id.progress_bar))

        binding.backImg.setOnClickListener {
            openFragmentListener.closeFragment()
        }

        // Fields absent from this list, if any, do not affect whether Next is enabled.
        edittextList = mutableListOf(
            binding.phoneEdt,
            binding.relationTypeEdt,
            binding.genderTypeEdt,
            binding.firstNameArmEdt,
            binding.secondNameArmEdt,
            binding.middleNameArmEdt,
            binding.firstNameEngEdt,
            binding.secondNameEngEdt
        )

        edittextList.forEach {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Re-checks all eight fields after each edit to any one of them, so clearing one
                // field disables Next again.
                override fun afterTextChanged(s: Editable?) {
                    binding.nextBtn.isEnabled = enableButton()
                }
            })
        }

        // This only sends the request. The chooser opens later, in the relationsResponseLiveData
        // observer in onCreate.
        binding.relationTypeEdt.setOnClickListener {
            addChildPersonalInfoViewModel.getRelationType()
        }

        binding.genderTypeEdt.setOnClickListener {
            // The gender list is built locally from the context, so the chooser opens at once with
            // no network round trip.
            chooserViewModel.selectedChooserLiveData.postValue(addChildPersonalInfoViewModel.getGenderList(requireContext()))
            val string = getString(R.string.gender_type_key)
            openFragmentListener.openFragment(
                ChooserFragment.newInstance(
                    object : ChooserFragment.ChooserItemSelectedListener {
                        override fun onItemChoose(chooseItem: ChooserDataModel) {
                            binding.genderTypeEdt.setText(chooseItem.name)
                            binding.root.clearFocus()
                            // The chosen GenderModel is stored in the view model; the field text
                            // is only for display.
                            addChildPersonalInfoViewModel.saveGender(chooseItem.data as GenderModel)
                        }
                    },
                    string
                ),
                ChooserFragment.CHOOSER_FRAGMENT_TAG,
                false
            )
        }

        // Assigning filters replaces any filters already on the field, so each name field accepts
        // only its language's characters.
        binding.firstNameArmEdt.filters = arrayOf(ArmenianLanguageFilter())
        binding.secondNameArmEdt.filters = arrayOf(ArmenianLanguageFilter())
        binding.middleNameArmEdt.filters = arrayOf(ArmenianLanguageFilter())
        binding.firstNameEngEdt.filters = arrayOf(EnglishLanguageFilter())
        binding.secondNameEngEdt.filters = arrayOf(EnglishLanguageFilter())

        // Copies the five name fields into the request's account and then posts the request. The
        // phone, relation and gender are not copied here. Relation and gender were saved earlier
        // through saveRelationType and saveGender.
        binding.nextBtn.setOnClickListener {
            with(addChildPersonalInfoViewModel.addChildPersonalInfoRequestModel) {
                val data = this.value
                // When the request value or its account is null, nothing is written, but the value
                // is still posted.
                data?.account = data?.account?.apply {
                    firstName = binding.firstNameArmEdt.text.toString()
                    lastName = binding.secondNameArmEdt.text.toString()
                    middleName = binding.middleNameArmEdt.text.toString()
                    firstNameEn = binding.firstNameEngEdt.text.toString()
                    lastNameEN = binding.secondNameEngEdt.text.toString()
                }
                this.postValue(data)
            }

            openFragmentListener.openFragment(
                SchoolInfoFragment.newInstance(),
                SchoolInfoFragment.SCHOOL_INFO_FRAGMENT_TAG
            )
        }

        // Prefills the phone number parsed from the QR data after "+ ". This runs after the
        // watchers are attached, so it also re-checks whether Next should be enabled.
        binding.phoneEdt.setText("+ ${addChildPersonalInfoViewModel.parseAndGetPhoneQr(qrPaymentData)}")

        return binding.root
    }
}
