/*
 * Collects a child's birthday, school location and a birth-certificate photo, then submits them to
 * verify a new child account. Country, region, city and school can be picked from lists: a click
 * on a non-focusable field asks the shared AddChildPersonalInfoViewModel to fetch items, the
 * matching observer posts them to ChooserViewModel and opens ChooserFragment, and the pick is
 * written to the field and saved back in the view model. For country id 1 or 2 the three lower
 * fields act as choosers; for any other country they become typed fields, and their text is saved
 * at submit. The photo arrives from a child PhotoChooserFragment through the
 * SelectedPhotoInterface callbacks, and verification results drive a loader and a success or error
 * dialog.
 */
package am.imwallet.android.add_child.fragments

import am.idram.library.add_child.data.CityModel
import am.idram.library.add_child.data.CountryModel
import am.idram.library.add_child.data.RegionModel
import am.idram.library.add_child.data.SchoolModel
import am.idram.library.add_child.viewmodel.AddChildPersonalInfoViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.chooser.data.ChooserDataModel
import am.idram.library.chooser.fragment.ChooserFragment
import am.idram.library.chooser.viewmodel.ChooserViewModel
import am.idram.library.databinding.FragmentAddChildSchoolInfoBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.photoChooser.PhotoChooserFragment
import am.idram.library.photoChooser.SelectedPhotoInterface
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.idram.library.util.convertImageToBase64
import am.idram.library.util.formatCalendarDate
import am.idram.library.util.formatStringToDate
import am.idram.library.util.formattedDateType
import am.idram.library.util.resizeBitmap
import am.imwallet.android.R
import am.imwallet.android.family_members_screen.fragment.FamilyFragment
import android.app.DatePickerDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.lifecycle.MutableLiveData
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Calendar

const val CALENDAR_AVAILABLE_START_END = 6
const val CALENDAR_AVAILABLE_START_YEAR = 17

@Suppress("DEPRECATION")
class SchoolInfoFragment : BaseFragment(), DatePickerDialog.OnDateSetListener, SelectedPhotoInterface {

    lateinit var binding: FragmentAddChildSchoolInfoBinding
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the saved picks and the request
     * model outlive this fragment while ChooserFragment is on screen.
     */
    private val addChildPersonalInfoViewModel: AddChildPersonalInfoViewModel by sharedViewModel()
    /**
     * Also scoped to the activity, so the lists posted here are visible to other screens of the
     * same activity.
     */
    private val chooserViewModel: ChooserViewModel by sharedViewModel()
    /**
     * The photo as received from the chooser, kept for submission; the image view shows a resized
     * copy instead. It is null while no photo is chosen.
     */
    private var selectedBitmap: Bitmap? = null

    companion object {
        @JvmStatic
        val SCHOOL_INFO_FRAGMENT_TAG = "fragmentSchoolInfo"

        @JvmStatic
        fun newInstance() = SchoolInfoFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    /**
     * Holds the four school fields once onCreateView has run; each gets the same watcher that
     * re-checks the submit button.
     */
    private var edittextList: List<TextInputEditText> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once in onCreate against the fragment's own lifecycle rather than the view's,
        // so rebuilding the view does not add duplicate observers.
        addChildPersonalInfoViewModel.countryResponseLiveData.observe(this) { countryResponse ->
            when (countryResponse) {
                is IdramSuccess -> {
                    (chooserViewModel.selectedChooserLiveData as MutableLiveData<Any?>).postValue(countryResponse.data)
                    openFragmentListener.openFragment(
                        ChooserFragment.newInstance(object :
                            ChooserFragment.ChooserItemSelectedListener {
                            override fun onItemChoose(chooseItem: ChooserDataModel) {
                                // updateSchoolInfo then clears region, city and school and
                                // switches them between chooser and typed mode based on the chosen
                                // country's id.
                                binding.schoolCountryEdt.setText(chooseItem.name)
                                binding.root.clearFocus()
                                val countryModel = chooseItem.data as CountryModel
                                addChildPersonalInfoViewModel.saveCountry(countryModel)
                                updateSchoolInfo(countryModel)
                            }

                        }, getString(R.string.select_country_key)),
                        ChooserFragment.CHOOSER_FRAGMENT_TAG,
                        clearStack = false
                    )
                }
                else -> if (countryResponse is IdramError) {
                    // Only an error shows a dialog; any other state of the country response is
                    // ignored.
                    showErrorDialog(returnItOrResourceString(countryResponse.errorModel.message))
                }
            }
        }
        addChildPersonalInfoViewModel.regionsResponseLiveData.observe(this) { regionResponse ->
            when (regionResponse) {
                is IdramSuccess -> {
                    (chooserViewModel.selectedChooserLiveData as MutableLiveData<Any?>).postValue(regionResponse.data)
                    openFragmentListener.openFragment(
                        ChooserFragment.newInstance(object :
                            ChooserFragment.ChooserItemSelectedListener {
                            override fun onItemChoose(chooseItem: ChooserDataModel) {
                                binding.schoolRegionEdt.setText(chooseItem.name)
                                binding.root.clearFocus()
                                // A new region makes the earlier city and school text stale, so
                                // both fields are emptied.
                                binding.schoolCityEdt.setText("")
                                binding.schoolNameEdt.setText("")
                                addChildPersonalInfoViewModel.saveRegion(chooseItem.data as RegionModel)
                            }

                        }, getString(R.string.select_school_region_key)),
                        ChooserFragment.CHOOSER_FRAGMENT_TAG,
                        clearStack = false
                    )
                }
                else -> if (regionResponse is IdramError) {
                    showErrorDialog(returnItOrResourceString(regionResponse.errorModel.message))
                }
            }
        }

        addChildPersonalInfoViewModel.cityResponseLiveData.observe(this) { cityResponse ->
            when (cityResponse) {
                is IdramSuccess -> {
                    (chooserViewModel.selectedChooserLiveData as MutableLiveData<Any?>).postValue(cityResponse.data)
                    openFragmentListener.openFragment(
                        ChooserFragment.newInstance(object :
                            ChooserFragment.ChooserItemSelectedListener {
                            override fun onItemChoose(chooseItem: ChooserDataModel) {
                                binding.schoolCityEdt.setText(chooseItem.name)
                                binding.root.clearFocus()
                                // A new city makes the earlier school text stale, so that field is
                                // emptied.
                                binding.schoolNameEdt.setText("")
                                addChildPersonalInfoViewModel.saveCity(chooseItem.data as CityModel)
                            }
                        }, getString(R.string.select_school_city_key)),
                        ChooserFragment.CHOOSER_FRAGMENT_TAG,
                        clearStack = false
                    )
                }
                else -> if (cityResponse is IdramError) {
                    showErrorDialog(returnItOrResourceString(cityResponse.errorModel.message))
                }
            }
        }

        addChildPersonalInfoViewModel.schoolResponseLiveData.observe(this) { schoolResponse ->
            when (schoolResponse) {
                is IdramSuccess -> {
                    (chooserViewModel.selectedChooserLiveData as MutableLiveData<Any?>).postValue(schoolResponse.data)
                    openFragmentListener.openFragment(
                        ChooserFragment.newInstance(object :
                            ChooserFragment.ChooserItemSelectedListener {
                            override fun onItemChoose(chooseItem: ChooserDataModel) {
                                binding.schoolNameEdt.setText(chooseItem.name)
                                binding.root.clearFocus()
                                // School is the lowest level, so nothing below it needs clearing.
                                addChildPersonalInfoViewModel.saveSchool(chooseItem.data as SchoolModel)
                            }
                        }, getString(R.string.select_school_key)),
                        ChooserFragment.CHOOSER_FRAGMENT_TAG,
                        clearStack = false
                    )
                }
                else -> if (schoolResponse is IdramError) {
                    showErrorDialog(returnItOrResourceString(schoolResponse.errorModel.message))
                }
            }
        }

        // Verification drives the loader: Loading shows it, while success or error hides it.
        // Success shows a dialog whose button calls success(), which opens FamilyFragment.
        addChildPersonalInfoViewModel.verifyResponseLiveData.observe(this) { verifyResponse ->
            when (verifyResponse) {
                is IdramSuccess -> {
                    stopLoader()
                    showSuccess(
                        getString(R.string.add_child_success_key),
                        onPositiveButtonClick = {
                            success()
                        }
                    )
                }
                else -> {
                    when (verifyResponse) {
                        is IdramError -> {
                            stopLoader()
                            showErrorDialog(returnItOrResourceString(verifyResponse.errorModel.message))
                        }
                        is Loading -> startLoader()
                    }

                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddChildSchoolInfoBinding.inflate(layoutInflater).apply {
            setLoaderView(root.findViewById(R.id.progress_bar))
            backImg.setOnClickListener { openFragmentListener.closeFragment() }
            birthdayLayout.setOnClickListener { openCalendar() }
            // Remove stays disabled until getSelectedPhoto supplies a photo.
            removeLayout.isEnabled = false
            schoolCountryEdt.setOnClickListener {
                // Only a non-focusable field acts as a chooser and fetches a list on click; a
                // focusable one is typed into and its click fetches nothing. updateSchoolInfo sets
                // this for the three lower fields, but this class never changes the country
                // field's own focusability.
                if (!it.isFocusable)
                    addChildPersonalInfoViewModel.getCountries()
            }
            schoolRegionEdt.setOnClickListener {
                if (!it.isFocusable)
                    addChildPersonalInfoViewModel.getRegions()
            }
            schoolCityEdt.setOnClickListener {
                if (!it.isFocusable)
                    addChildPersonalInfoViewModel.getCities()
            }
            schoolNameEdt.setOnClickListener {
                if (!it.isFocusable)
                    addChildPersonalInfoViewModel.getSchools()
            }
            edittextList = mutableListOf(
                schoolCountryEdt,
                schoolRegionEdt,
                schoolCityEdt,
                schoolNameEdt
            )
            removeLayout.setOnClickListener { openDialog() }
            for (edittext in edittextList) {
                edittext.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(c: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Re-checks the submit button on every edit, although enableSubmitButton
                        // looks only at the photo and the birthday, not at this text.
                        submitButton.isEnabled = enableSubmitButton()
                    }

                })
            }

            documentImg.setOnClickListener {
                // The tag lookup stops repeated taps from stacking a second chooser in the
                // container; once a photo is picked, documentImg is also disabled.
                if (childFragmentManager.findFragmentByTag(PhotoChooserFragment.PHOTO_CHOOSER_FRAGMENT_TAG) == null) {
                    childFragmentManager.beginTransaction().setCustomAnimations(
                        R.anim.slide_in_bottom,
                        0
                    )
                        .replace(
                            R.id.photo_chooser_container,
                            PhotoChooserFragment.newInstance(this@SchoolInfoFragment),
                            PhotoChooserFragment.PHOTO_CHOOSER_FRAGMENT_TAG
                        )
                        .commit()
                }
            }

            submitButton.setOnClickListener {
                // verifyModel is the LiveData and accountModel its current value; the value is
                // edited in place and then posted back.
                val verifyModel =
                    addChildPersonalInfoViewModel.addChildPersonalInfoRequestModel
                val accountModel = addChildPersonalInfoViewModel.addChildPersonalInfoRequestModel.value
                if (accountModel != null) {
                    val account = accountModel.account
                    if (account != null) {
                        // Converts the shown dd.MM.yyyy text to yyyy-MM-dd for the request, e.g.
                        // 05.03.YYYY becomes YYYY-03-05.
                        account.birthday =
                            formattedDateType(
                                binding.birthdayTv.text.toString(),
                                "dd.MM.yyyy",
                                "yyyy-MM-dd"
                            )
                        // Base64 of the full bitmap from selectedBitmap, or an empty string when
                        // no photo is held.
                        account.birthCertificate =
                            selectedBitmap?.let { it.convertImageToBase64() } ?: ""
                    }
                    accountModel.account = account
                }
                verifyModel.postValue(accountModel)
                val savedCountry = addChildPersonalInfoViewModel.getSavedCountry()
                savedCountry?.let {
                    // Countries other than id 1 or 2 use typed fields, so their current text is
                    // saved as title-only models, replacing any earlier chooser picks.
                    if (it.id != 1 && it.id != 2) {
                        addChildPersonalInfoViewModel.saveRegion(
                            RegionModel(
                                title = binding.schoolRegionEdt.text.toString()
                            )
                        )
                        addChildPersonalInfoViewModel.saveCity(
                            CityModel(
                                title = binding.schoolCityEdt.text.toString()
                            )
                        )
                        addChildPersonalInfoViewModel.saveSchool(
                            SchoolModel(
                                title = binding.schoolNameEdt.text.toString()
                            )
                        )
                    }
                }
                // The outcome arrives through verifyResponseLiveData, which is observed in
                // onCreate.
                addChildPersonalInfoViewModel.verifyChildAccount()
            }
            // The default birthday is 1 January six years before the current year, matching the
            // picker's maxDate; for current year Y the text reads 01.01.(Y-6), so
            // checkBirthdayDate passes from the start.
            birthdayTv.text = formatCalendarDate(Calendar.getInstance().apply {
                set(Calendar.YEAR, get(Calendar.YEAR) - 6)
                set(Calendar.MONTH, Calendar.JANUARY)
                set(Calendar.DAY_OF_YEAR, 1)
            }.time, "dd.MM.yyyy")
        }
        return binding.root
    }

    private fun checkBirthdayDate(): Boolean {
        // Both writers of birthdayTv, onCreateView and onDateSet, set non-empty text, so once the
        // view is built the photo check decides enableSubmitButton.
        return binding.birthdayTv.text.isNotEmpty()
    }

    private fun enableSubmitButton(): Boolean {
        // Gate for submitButton, re-run after a photo pick, a photo removal, a date pick and every
        // school-field edit.
        return checkDocument() && checkBirthdayDate()
    }

    private fun openCalendar() {
        val myCalendar = Calendar.getInstance()
        // Reopening the picker starts on the date already shown; the fallback repeats the default
        // written in onCreateView.
        if (!TextUtils.isEmpty(binding.birthdayTv.text)) {
            myCalendar.time =
                formatStringToDate(binding.birthdayTv.text.toString(), "dd.MM.yyyy")
        } else {
            myCalendar.set(Calendar.YEAR, myCalendar.get(Calendar.YEAR) - 6)
            myCalendar.set(Calendar.MONTH, Calendar.JANUARY)
            myCalendar.set(Calendar.DAY_OF_YEAR, 1)
        }
        val datePickerDialog = DatePickerDialog(
            requireContext(), this,
            myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
            myCalendar.get(Calendar.DAY_OF_MONTH)
        )
        // Allowed range runs from 1 January seventeen years back to 1 January six years back; for
        // current year Y that is 01.01.(Y-17) through 01.01.(Y-6).
        datePickerDialog.datePicker.minDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - 17)
            set(Calendar.MONTH, Calendar.JANUARY)
            set(Calendar.DAY_OF_YEAR, 1)
        }.timeInMillis
        datePickerDialog.datePicker.maxDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - 6)
            set(Calendar.MONTH, Calendar.JANUARY)
            set(Calendar.DAY_OF_YEAR, 1)
        }.timeInMillis
        datePickerDialog.show()
    }

    private fun checkDocument(): Boolean {
        // A photo counts as present exactly while documentImg holds a drawable; removal sets it
        // back to null.
        return binding.documentImg.drawable != null
    }

    private fun openDialog() {
        // The positive button carries the no_key text and only closes the dialog; the negative
        // button carries yes_key and removes the photo.
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(getString(R.string.remove_photo_alert_description_key))
            .setDialogType(DialogType.INFO_DIALOG).setTransparent(true)
            .setPositiveButtonText(getString(R.string.no_key))
            .setNegativeButtonText(getString(R.string.yes_key))
            .setCancelable(false)
            .setNegativeButtonClick {
                // Reverses getSelectedPhoto: remove is disabled, the image can open the chooser
                // again, the bitmap and drawable are cleared, and submit is re-checked, which now
                // turns it off.
                binding.removeLayout.isEnabled = false
                binding.documentImg.isEnabled = true
                selectedBitmap = null
                binding.documentImg.setImageDrawable(null)
                binding.submitButton.isEnabled =
                    enableSubmitButton()
            }.build()
    }

    fun success() {
        // Opens FamilyFragment as a new entry, leaving the other openFragment options at the
        // listener's defaults.
        this.openFragmentListener.openFragment(
            fragment = FamilyFragment.newInstance(),
            tag = FamilyFragment.FAMILY_FRAGMENT_TAG
        )
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are 0-based like Calendar.MONTH, so month is passed through unchanged.
        binding.birthdayTv.text = formatCalendarDate(Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }.time, "dd.MM.yyyy")
        binding.submitButton.isEnabled =
            enableSubmitButton()
    }

    /**
     * Update the school info when choosing a country
     * @param chosenCountry CountryModel value
     */
    fun updateSchoolInfo(chosenCountry: CountryModel) {
        binding.schoolRegionEdt.setText("")
        // Id 1 or 2 makes the field non-focusable, turning it into a chooser whose clicks fetch
        // lists; any other id makes it typeable. Both focus flags are set so a touch cannot focus
        // it either.
        binding.schoolRegionEdt.isFocusable =
            !(chosenCountry.id == 1 || chosenCountry.id == 2)
        binding.schoolRegionEdt.isFocusableInTouchMode =
            !(chosenCountry.id == 1 || chosenCountry.id == 2)
        binding.schoolRegionEdt.invalidate()
        binding.schoolCityEdt.setText("")
        binding.schoolCityEdt.isFocusable =
            !(chosenCountry.id == 1 || chosenCountry.id == 2)
        binding.schoolCityEdt.isFocusableInTouchMode =
            !(chosenCountry.id == 1 || chosenCountry.id == 2)
        binding.schoolCityEdt.invalidate()
        binding.schoolNameEdt.setText("")
        binding.schoolNameEdt.isFocusable =
            !(chosenCountry.id == 1 || chosenCountry.id == 2)
        binding.schoolNameEdt.isFocusableInTouchMode =
            !(chosenCountry.id == 1 || chosenCountry.id == 2)
        binding.schoolNameEdt.invalidate()
        // The right-side icon group is shown only while the lower fields are in chooser mode.
        binding.iconRightGroup.visibility =
            if (chosenCountry.id == 1 || chosenCountry.id == 2) View.VISIBLE else View.GONE
    }

    override fun closeChooser() {
        // Does nothing if the photo chooser is already gone.
        childFragmentManager.findFragmentByTag(PhotoChooserFragment.PHOTO_CHOOSER_FRAGMENT_TAG)
            ?.let {
                childFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.slide_out_bottom,
                    R.anim.slide_out_bottom
                )
                    .remove(it)
                    .commit()
            }
    }

    override fun getSelectedPhoto(photo: Bitmap) {
        // Enables remove and disables the image, so no second chooser can open until the photo is
        // removed.
        binding.removeLayout.isEnabled = true
        binding.documentImg.isEnabled = false
        selectedBitmap = photo
        // The view shows resizeBitmap's output for 1000 by 1000, while selectedBitmap keeps the
        // bitmap as received, and that is what submit encodes.
        binding.documentImg.setImageBitmap(resizeBitmap(photo, 1000, 1000))
        binding.submitButton.isEnabled = enableSubmitButton()
    }

}
