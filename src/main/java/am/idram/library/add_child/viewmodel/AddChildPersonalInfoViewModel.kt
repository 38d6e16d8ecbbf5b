/*
 * Holds the state of a form for adding a child's personal info, and loads the choice lists that
 * the form needs. The screen saves picks for relation, gender, country, region, city and school
 * into a private ChildSelectedInfo. The loaders read those picks to build the next request:
 * regions need the country, cities need the region, and schools need the city. Each loader runs
 * its repository call in viewModelScope and posts either a success holding ChooserDataModel items,
 * with the saved pick flagged, or an IdramError to its own SingleLiveData. verifyChildAccount
 * merges the picks into the request model that updateAccountId or parseAndGetPhoneQr created, and
 * then sends it.
 */
package am.idram.library.add_child.viewmodel

import am.idram.library.R
import am.idram.library.add_child.data.AccountRequestModel
import am.idram.library.add_child.data.AddChillPersonalInfoRequestModel
import am.idram.library.add_child.data.ChildSelectedInfo
import am.idram.library.add_child.data.CityModel
import am.idram.library.add_child.data.CountryModel
import am.idram.library.add_child.data.GenderModel
import am.idram.library.add_child.data.RegionModel
import am.idram.library.add_child.data.RelationsModel
import am.idram.library.add_child.data.SchoolModel
import am.idram.library.add_child.data.SchoolRequestModel
import am.idram.library.add_child.repositories.AddChildPersonalInfoRepo
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.base.BaseViewModel
import am.idram.library.chooser.data.ChooserDataModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.util.AppLanguage
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SingleLiveData

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import kotlinx.coroutines.launch

/**
 * Takes a repository for every network call, and a PreferencesManager that is used only to read
 * the saved UI language when chooser labels are built.
 */
class AddChildPersonalInfoViewModel(
    private val addChildPersonalInfoRepo: AddChildPersonalInfoRepo,
    private val preferencesManager: PreferencesManager
) :
    BaseViewModel() {


    /**
     * The request that verifyChildAccount sends. It is set only through updateAccountId, which
     * replaces it with a model holding just the account id.
     */
    val addChildPersonalInfoRequestModel = MutableLiveData<AddChillPersonalInfoRequestModel>()
    /**
     * The picks made in the choosers. The save methods change it, and the loaders, the chooser
     * builders and getChildPersonalInfo read it. It lives only as long as this ViewModel.
     */
    private val childSelectedInfo = ChildSelectedInfo()

    /**
     * There is one channel per chooser, and each carries the IdramResult posted by the matching
     * loader. The list loaders never post Loading.
     */
    val relationsResponseLiveData =
        SingleLiveData<IdramResult<ArrayList<ChooserDataModel>>>()
    val countryResponseLiveData =
        SingleLiveData<IdramResult<ArrayList<ChooserDataModel>>>()
    val regionsResponseLiveData =
        SingleLiveData<IdramResult<ArrayList<ChooserDataModel>>>()
    val cityResponseLiveData =
        SingleLiveData<IdramResult<ArrayList<ChooserDataModel>>>()
    val schoolResponseLiveData =
        SingleLiveData<IdramResult<ArrayList<ChooserDataModel>>>()
    /**
     * Receives Loading first and then the outcome of the verify call. A success carries the whole
     * response body.
     */
    val verifyResponseLiveData =
        SingleLiveData<IdramResult<Any>>()

    /**
     * Merges the saved picks into the request model and returns it. The model from updateAccountId
     * has to be in place first, or nothing but the picks' defaults reaches the request.
     */
    private fun getChildPersonalInfo(): AddChillPersonalInfoRequestModel {
        // apply changes the model held by the LiveData in place. When no model was ever set, a new
        // empty model is returned, and none of the picks are written into it.
        return addChildPersonalInfoRequestModel.value?.apply {
            // A relation that was never saved is sent as -1, and an unsaved gender is sent the
            // same way.
            relationTypeId = childSelectedInfo.relationType?.id ?: -1

            // Gender ids come from getGenderList as "1" or "0", so this yields 1 or 0. When
            // account is null, no gender is written.
            account?.gender = childSelectedInfo.gender?.id?.toInt() ?: -1

            // A new SchoolRequestModel is built on every call from the current picks, so values
            // from an earlier call are not carried over.
            schoolModel = SchoolRequestModel().apply {
                countryId = childSelectedInfo.country?.id
                // Countries 1 and 2 are sent by id, all others by title
                region =
                    if (childSelectedInfo.region != null) {
                        // Example: with country id 2 and a region whose id is 14, "14" is sent.
                        // With country id 7 and a region titled "A", "A" is sent.
                        if (childSelectedInfo.country?.id == 1 || childSelectedInfo.country?.id == 2) {
                            childSelectedInfo.region?.id.toString()
                        } else
                            childSelectedInfo.region?.title
                    } else null
                city =
                    if (childSelectedInfo.city != null) {
                        if (childSelectedInfo.country?.id == 1 || childSelectedInfo.country?.id == 2) {
                            childSelectedInfo.city?.id.toString()
                        } else
                            childSelectedInfo.city?.title
                    } else null
                // The school follows the same rule. It is null whenever saveCountry has just
                // switched to a different country.
                schoolModel =
                    if (childSelectedInfo.schoolModel != null) {
                        (if (childSelectedInfo.country?.id == 1 || childSelectedInfo.country?.id == 2)
                            childSelectedInfo.schoolModel?.id.toString() else
                            childSelectedInfo.schoolModel?.title)
                    } else null

            }

        } ?: AddChillPersonalInfoRequestModel()
    }

    /**
     * Needs a saved city; without one, the repository is asked for id -1. The result goes to
     * schoolResponseLiveData.
     */
    fun getSchools() {
        viewModelScope.launch {
            when (val result = addChildPersonalInfoRepo.getSchool(childSelectedInfo.city?.id ?: -1)) {
                is NoNetwork -> {
                    // Having no network gives a LOCAL_ERROR that holds a string resource id, not
                    // the text itself.
                    schoolResponseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    // An opCode of 0 marks success. Any other code becomes a BACKEND_ERROR
                    // carrying opDesc, or an empty message when opDesc is null.
                    if (result.data.opCode == 0) {
                        schoolResponseLiveData.postValue(IdramSuccess(
                            getSchoolChooserList(result.data.result as List<SchoolModel>)
                        ))
                    } else {
                        schoolResponseLiveData.postValue(IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.data.opDesc ?: ""
                            )
                        ))
                    }
                }
                is ApiError -> {
                    // A failed call becomes a BACKEND_ERROR, and its message falls back to an
                    // empty string.
                    schoolResponseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }
            }
        }

    }

    /**
     * Needs a saved region, or else -1 is sent. Results are handled as in getSchools and posted to
     * cityResponseLiveData.
     */
    fun getCities() {
        viewModelScope.launch {
            when (val result = addChildPersonalInfoRepo.getCities(childSelectedInfo.region?.id ?: -1)) {
                is NoNetwork -> {
                    cityResponseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    if (result.data.opCode == 0) {
                        cityResponseLiveData.postValue(IdramSuccess(
                            getCityChooserList(result.data.result as List<CityModel>)
                        ))
                    } else {
                        cityResponseLiveData.postValue(IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.data.opDesc ?: ""
                            )
                        ))
                    }
                }
                is ApiError -> {
                    cityResponseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns null until saveCountry has run.
     */
    fun getSavedCountry(): CountryModel? {
        return childSelectedInfo.country
    }

    fun getRegions() {
        viewModelScope.launch {
            // Unlike the other loaders, this one sends 0 rather than -1 when no country is saved.
            // Results are handled as in getSchools.
            when (val result = addChildPersonalInfoRepo.getRegions(childSelectedInfo.country?.id ?: 0)) {
                is NoNetwork -> {
                    regionsResponseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    if (result.data.opCode == 0) {
                        regionsResponseLiveData.postValue(IdramSuccess(
                            getRegionChooserList(result.data.result as List<RegionModel>)
                        ))
                    } else {
                        regionsResponseLiveData.postValue(IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.data.opDesc ?: ""
                            )
                        ))
                    }
                }
                is ApiError -> {
                    regionsResponseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Needs no earlier pick, so it starts the chain country, then region, then city, then school.
     */
    fun getCountries() {
        viewModelScope.launch {
            when (val result = addChildPersonalInfoRepo.getCountries()) {
                is NoNetwork -> {
                    countryResponseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    if (result.data.opCode == 0) {
                        countryResponseLiveData.postValue(IdramSuccess(
                            getCountryChooserList(result.data.result as List<CountryModel>)
                        ))
                    } else {
                        countryResponseLiveData.postValue(IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.data.opDesc ?: ""
                            )
                        ))
                    }
                }
                is ApiError -> {
                    countryResponseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Turns the countries into chooser items in the current language. The item whose id equals the
     * saved country's id is flagged as selected.
     */
    private fun getCountryChooserList(relationsResponseModel: List<CountryModel>): ArrayList<ChooserDataModel> {
        // The language is stored as JSON under "selectedLanguage". For a missing or empty entry,
        // Gson returns null, so Armenian is used.
        val language: AppLanguage = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("selectedLanguage", ""),
            AppLanguage::class.java
        ) ?: AppLanguage.ARMENIAN
        val chooserList = ArrayList<ChooserDataModel>()
        relationsResponseModel.forEach { relationModel ->
            val isSelected =
                childSelectedInfo.country?.id == relationModel.id
            // Armenian shows title, and every other language shows titleEN. A null title becomes
            // an empty label.
            val itemName = when (language) {
                AppLanguage.ARMENIAN -> relationModel.title ?: ""
                else -> relationModel.titleEN ?: ""
            }
            chooserList.add(ChooserDataModel(itemName, isSelected, relationModel))
        }
        return chooserList
    }

    /**
     * Built the same way as getCountryChooserList, but flags the saved region.
     */
    private fun getRegionChooserList(relationsResponseModel: List<RegionModel>): ArrayList<ChooserDataModel> {
        val language: AppLanguage = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("selectedLanguage", ""),
            AppLanguage::class.java
        ) ?: AppLanguage.ARMENIAN
        val chooserList = ArrayList<ChooserDataModel>()
        relationsResponseModel.forEach { relationModel ->
            val isSelected =
                childSelectedInfo.region?.id == relationModel.id
            val itemName = when (language) {
                AppLanguage.ARMENIAN -> relationModel.title ?: ""
                else -> relationModel.titleEN ?: ""
            }
            chooserList.add(ChooserDataModel(itemName, isSelected, relationModel))
        }
        return chooserList
    }

    /**
     * Built the same way as getCountryChooserList, but flags the saved city.
     */
    private fun getCityChooserList(relationsResponseModel: List<CityModel>): ArrayList<ChooserDataModel> {
        val language: AppLanguage = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("selectedLanguage", ""),
            AppLanguage::class.java
        ) ?: AppLanguage.ARMENIAN
        val chooserList = ArrayList<ChooserDataModel>()
        relationsResponseModel.forEach { relationModel ->
            val isSelected =
                childSelectedInfo.city?.id == relationModel.id
            val itemName = when (language) {
                AppLanguage.ARMENIAN -> relationModel.title ?: ""
                else -> relationModel.titleEN ?: ""
            }
            chooserList.add(ChooserDataModel(itemName, isSelected, relationModel))
        }
        return chooserList
    }

    /**
     * Built the same way as getCountryChooserList, but flags the saved school.
     */
    private fun getSchoolChooserList(relationsResponseModel: List<SchoolModel>): ArrayList<ChooserDataModel> {
        val language: AppLanguage = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("selectedLanguage", ""),
            AppLanguage::class.java
        ) ?: AppLanguage.ARMENIAN
        val chooserList = ArrayList<ChooserDataModel>()
        relationsResponseModel.forEach { relationModel ->
            val isSelected =
                childSelectedInfo.schoolModel?.id == relationModel.id
            val itemName = when (language) {
                AppLanguage.ARMENIAN -> relationModel.title ?: ""
                else -> relationModel.titleEN ?: ""
            }
            chooserList.add(ChooserDataModel(itemName, isSelected, relationModel))
        }
        return chooserList
    }

    /**
     * Relations use name directly and skip the language lookup. The explicit null check means no
     * item is flagged while no relation is saved.
     */
    private fun getRelationsChooserList(relationsResponseModel: List<RelationsModel>): ArrayList<ChooserDataModel> {
        val chooserList = ArrayList<ChooserDataModel>()
        relationsResponseModel.forEach { relationModel ->
            val isSelected =
                childSelectedInfo.relationType != null && relationModel.id == childSelectedInfo.relationType?.id
            chooserList.add(ChooserDataModel(relationModel.name, isSelected, relationModel))
        }
        return chooserList
    }

    /**
     * Loads the relation types. Results are handled as in getSchools and posted to
     * relationsResponseLiveData.
     */
    fun getRelationType() {
        viewModelScope.launch {
            when (val result = addChildPersonalInfoRepo.getRelations()) {
                is NoNetwork -> {
                    relationsResponseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    if (result.data.opCode == 0) {
                        relationsResponseLiveData.postValue(IdramSuccess(
                            getRelationsChooserList(result.data.result as List<RelationsModel>)
                        ))
                    } else {
                        relationsResponseLiveData.postValue(IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.data.opDesc ?: ""
                            )
                        ))
                    }
                }
                is ApiError -> {
                    relationsResponseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }
            }
        }

    }

    /**
     * Replaces the whole request model, so anything set on the previous one is dropped. postValue
     * delivers on the main thread later, so value returns the new model only after that dispatch.
     */
    fun updateAccountId(accountId: Int) {
        addChildPersonalInfoRequestModel.postValue(AddChillPersonalInfoRequestModel().apply {
            account = AccountRequestModel().apply {
                this.accountId = accountId
            }
        })
    }

    /**
     * Builds a fixed list of two items with labels from resources. Their ids, "1" and "0", are
     * what getChildPersonalInfo turns into the gender it sends. Neither item is flagged, even
     * after saveGender.
     */
    fun getGenderList(context: Context): ArrayList<ChooserDataModel> {
        val genderList = ArrayList<ChooserDataModel>()

        genderList.add(ChooserDataModel(
            context.getString(R.string.boy_key),
            false,
            GenderModel("1", context.getString(R.string.boy_key))
        ))
        genderList.add(ChooserDataModel(
            context.getString(R.string.girl_key),
            false,
            GenderModel("0", context.getString(R.string.girl_key))
        ))
        return genderList
    }

    fun saveGender(genderModel: GenderModel) {
        childSelectedInfo.gender = genderModel
    }

    /**
     * Changes only the region; a city or school saved earlier stays in place.
     */
    fun saveRegion(regionModel: RegionModel) {
        childSelectedInfo.region = regionModel
    }

    /**
     * Replaces the country. When it differs from the saved one, the saved region, city and school
     * are cleared.
     */
    fun saveCountry(countryModel: CountryModel) {
        // Ids are compared, not objects, so picking the same country again keeps the region, city
        // and school.
        if (childSelectedInfo.country?.id != countryModel.id) {
            childSelectedInfo.region = null
            childSelectedInfo.city = null
            childSelectedInfo.schoolModel = null
        }
        childSelectedInfo.country = countryModel
    }

    fun saveRelationType(relationsModel: RelationsModel) {
        childSelectedInfo.relationType = relationsModel
    }

    fun saveCity(cityModel: CityModel) {
        childSelectedInfo.city = cityModel
    }

    /**
     * The school is stored as given. getChildPersonalInfo later sends its id or its title,
     * depending on the country.
     */
    fun saveSchool(schoolModel: SchoolModel) {
        childSelectedInfo.schoolModel = schoolModel
    }

    /**
     * Posts Loading before the request is built, then one final result.
     */
    fun verifyChildAccount() {
        verifyResponseLiveData.postValue(
            Loading()
        )
        viewModelScope.launch {
            // The request is built when the coroutine runs, from the picks saved at that moment.
            when (val result = addChildPersonalInfoRepo.verifyFamilyMember(getChildPersonalInfo())) {
                is NoNetwork -> {
                    verifyResponseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    if (result.data.opCode == 0) {
                        // A success wraps the whole response, not just its result field.
                        verifyResponseLiveData.postValue(IdramSuccess(result.data))
                    } else {
                        verifyResponseLiveData.postValue(IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.data.opDesc ?: ""
                            )
                        ))
                    }
                }
                is ApiError -> {
                    verifyResponseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Expects at least three fields separated by ';'. The second must parse as Int and becomes the
     * account id, and the third is returned. Example: "x;42;077" sets account 42 and returns
     * "077". Fewer fields, or a non-numeric second field, throw an exception.
     */
    fun parseAndGetPhoneQr(qrData: String): String {
        val parts = qrData.split(";")
        updateAccountId(parts[1].toInt())
        return parts[2]
    }


}
