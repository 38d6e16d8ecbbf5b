/*
 * Loads the signed-in user's account, balance, profile picture and corporate details through the
 * repository and publishes each outcome on LiveData as a success or error wrapper. Every network
 * call runs in viewModelScope and switches on NoNetwork, ApiSuccess and ApiError; inside a
 * success, opCode 0 means the data is usable and, in several calls, opCode 33 posts to
 * userLogoutViewModel instead. The last fetched account is kept in the shared
 * UserAccount.instance, which most getters read synchronously, so they return empty or default
 * values until getUserData or a caller has filled it. Language, per-account settings, the profile
 * picture and corporate info are kept in preferences, and CommonLibrary.applicationTye switches
 * several methods between the corporate, junior and regular behaviour.
 */
package am.idram.library.authorization.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.UserBalanceSettings
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.data.UserStatusByGroupType
import am.idram.library.authorization.data.UserStatusEnum
import am.idram.library.authorization.data.request_model.ChangeEmailRequestModel
import am.idram.library.authorization.data.response_model.ClientFullInfoModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.data.response_model.UserBalanceInfo
import am.idram.library.authorization.repositories.UserRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.base.CommonLibrary
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.more_screen.data.MorePageNavigationEnum
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.TranslationModel
import am.idram.library.settings.data.response_model.AccentColorModel
import am.idram.library.util.AppLanguage
import am.idram.library.util.ApplicationTye
import am.idram.library.util.PreferencesManager
import am.idram.library.util.TokenEncryptionManager
import am.idram.library.util.convertBase64ToBitmap
import am.idram.library.util.formattedDateType
import am.idram.library.util.restorePin
import am.idram.library.util.savePin
import am.idram.library.util.setExternalUserId

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonObject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

class UserViewModel constructor(
    private val userRepo: UserRepo,
    private val preferencesManager: PreferencesManager,
    private val tokenEncryptionManager: TokenEncryptionManager,
) : BaseViewModel() {

    /**
     * Besides the account itself, this stream also receives the errors of confirmChangeEmail,
     * addToCashBack, registerUserDeviceId, removeRegisterDeviceId and loadUserBalance, so an
     * observer can see an error here that getUserData did not cause.
     */
    val userLiveData = MutableLiveData<IdramResult<UserAccount>>()
    /**
     * Only the no-network case of addToCashBack posts here; its success goes through getUserData
     * into userLiveData, and its API error goes to userLiveData.
     */
    val addToCashBack = MutableLiveData<IdramResult<UserAccount>>()
    val userBalance = MutableLiveData<IdramResult<UserBalanceInfo>>()
    /**
     * May receive null when the server sends no image, because loadProfilePicture posts the
     * nullable conversion result.
     */
    val profileImgLiveData = MutableLiveData<Bitmap>()
    val registerUserDeviceId = MutableLiveData<Boolean>()
    val changeEmailLiveData = MutableLiveData<IdramResult<Any>>()
    /**
     * Filled only by getUserWholeData, which getUserData triggers for corporate builds.
     */
    val userWholeInfoLiveData = MutableLiveData<IdramResult<ClientFullInfoModel>>()
    /**
     * Regular builds post a first name from getUserData, and corporate builds post the translated
     * company name from getUserWholeData.
     */
    val userNameLiveData = MutableLiveData<String>()
    val openVerificationView = MutableLiveData<Boolean>()

    private fun loadProfilePicture() {
        viewModelScope.launch {
            // The NoNetwork and ApiError branches post nothing, so observers of profileImgLiveData
            // see no change on failure.
            when (val response = userRepo.getUserProfileImg()) {
                is NoNetwork -> {
                    //TODO handle error.
                }
                is ApiSuccess -> {
                    // On opCode 0 the image is both posted and cached; any code other than 0 or 33
                    // is ignored.
                    if (response.data.opCode == 0) {
                        profileImgLiveData.postValue(
                            response.data.image?.let { base64String ->
                                base64String.convertBase64ToBitmap()
                            }
                        )
                        // A missing image is cached as an empty string, which makes a later
                        // getUserProfileImage(true) see a blank value and go back to the network.
                        preferencesManager.insert("profilePicture", response.data.image ?: "")
                    } else if (response.data.opCode == 33) {
                        // Code 33 logs the user out instead of showing the picture, the same
                        // handling as getUserData and loadUserBalance.
                        userLogoutViewModel.postValue(true)
                    }
                }
                is ApiError -> {
                    //TODO handle error.
                }
            }
        }
    }

    /**
     * Set to true by addToCashBack just before it refreshes the user; nothing in this class sets
     * it back to false.
     */
    var isFromCashBack = false
        set(value) {
            field = value
        }



    /**
     * Returns the shared cached account, null until getUserData has succeeded once or a caller has
     * set it.
     */
    fun getUserLocalData() = UserAccount.instance

    /**
     * Attaches the given phone and, when the server confirms, reloads the user so the new state
     * arrives on userLiveData rather than on addToCashBack.
     */
    fun addToCashBack(phone: String) {
        viewModelScope.launch {
            when (val response = userRepo.autoAttachIdram(phone)) {
                is NoNetwork -> addToCashBack.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            message = R.string.no_internet_error_key
                        )
                    )
                )
                is ApiSuccess -> {
                    // Success is decided only by the presence of a "succeeded" key in the JSON
                    // body, whatever its value; without the key nothing is posted.
                    if ((response.data as JsonObject).has("succeeded")) {
                        isFromCashBack = true
                        getUserData()
                    }
                }
                is ApiError -> {
                    // Errors from this call are routed to userLiveData.
                    userLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Turns the loader on before launching, and every branch turns it off before posting the
     * result to changeEmailLiveData.
     */
    fun changeEmail(changeEmailRequestModel: ChangeEmailRequestModel) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val response = userRepo.changeEmail(changeEmailRequestModel)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    changeEmailLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // A non-zero opCode still arrives as ApiSuccess, so it is turned into a
                    // backend error carrying the server's opDesc text.
                    if (response.data.opCode == 0) {
                        changeEmailLiveData.postValue(IdramSuccess(response.data))
                    } else {
                        changeEmailLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    response.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
                is ApiError -> {
                    loaderState.postValue(false)
                    changeEmailLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Confirms the email change and, on success, refreshes the whole account instead of posting a
     * separate result, so the new email reaches observers through userLiveData.
     */
    fun confirmChangeEmail(changeEmailRequestModel: ChangeEmailRequestModel) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val response = userRepo.confirmChangeEmail(changeEmailRequestModel)) {
                is NoNetwork -> {
                    loaderState.postValue(false)

                    userLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    // The loader is not turned off here, because getUserData turns it on again and
                    // off when its own request finishes.
                    if (response.data.opCode == 0)
                        getUserData()
                    else {
                        loaderState.postValue(false)

                        userLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    response.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
                is ApiError -> {
                    loaderState.postValue(false)
                    userLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }
            }
        }

    }

    /**
     * Falls back to Armenian when no language has been stored, because readPreference returns null
     * for a missing JSON value.
     */
    fun getAppLanguage(): AppLanguage {
        return preferencesManager.readPreference<AppLanguage>("selectedLanguage") ?: AppLanguage.ARMENIAN
    }

    /**
     * Armenian adds no language segment, and any other language inserts its backendName followed
     * by a slash before the fixed path.
     */
    fun getBranchUrl(): String {
        val language =
            if (preferencesManager.getLanguage() == AppLanguage.ARMENIAN) "" else preferencesManager.getLanguage().backendName + "/"
        return "https://bank.example/" + language + "information/about/branches-and-atms/"
    }

    /**
     * An account with a nickname returns it unchanged; otherwise the English first name is joined
     * with the last three characters of the account id, so firstNameEN "Ann" and accountId
     * "100234" give "Ann234".
     */
    fun getDefaultNickname(userAccount: UserAccount): String {
        return if (!userAccount.nickName.isNullOrEmpty()) {
            userAccount.nickName.orEmpty()
        } else {
            // If accountId is null the safe call yields null, and string concatenation then
            // appends the text "null" to the first name.
            userAccount.firstNameEN + userAccount.accountId?.substring(
                userAccount.accountId.length - 3,
                userAccount.accountId.length
            )
        }
    }

    /**
     * Resolves the translation for the language that preferencesManager currently reports, and may
     * return null when getTranslation finds none.
     */
    fun getLocalizedName(translation: List<TranslationModel>?): String? {
        return getTranslation(translation, preferencesManager.getLanguage())
    }

    /**
     * Returns an empty string when no account is cached or the account has no id.
     */
    fun getUserAccountId(): String {
        return UserAccount.instance?.accountId ?: ""
    }

    /**
     * Fetches the account, stores it in UserAccount.instance, normalises the phone, makes sure
     * per-account balance settings exist, records the user id and posts the account to
     * userLiveData.
     */
    fun getUserData() {
        // Corporate builds also start the full-info request, which runs in parallel and shares
        // loaderState, so whichever call finishes first turns the loader off while the other may
        // still be running.
        if (CommonLibrary.applicationTye == ApplicationTye.CORPORATE)
            getUserWholeData()

        // Any opCode other than 0 or 33 turns the loader off and posts nothing.
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val response = userRepo.getUserData()) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    userLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (response.data.opCode == 0) {
                        // The cached instance and userData are the same object, so the phone
                        // formatting below also changes the cached account.
                        UserAccount.instance = response.data
                        val userData = response.data
                        if (CommonLibrary.applicationTye == ApplicationTye.IDRAM)
                            // Non-premium users always get the Armenian-script first name, and
                            // other users get the name for the stored language.
                            userNameLiveData.postValue(if (userData.userStatusEnum == UserStatusEnum.STATUS_NON_PREMIUM_USER) userData.firstName.orEmpty() else getUserFirstName(userData))

                        // Ensures the phone carries a leading plus, so a value such as "123" is
                        // stored as "+123".
                        userData.phone = setPhoneFormat(userData.phone.orEmpty())

                        // Settings are read fresh from preferences, and a default entry is added
                        // and saved only the first time this account id is seen; existing entries
                        // keep the user's choices.
                        userData.accountId?.let { accountId ->
                            getUserSettings().apply {
                                if (!this.balanceSettingsMap.containsKey(accountId)) {
                                    this.balanceSettingsMap[accountId] = UserBalanceSettings()
                                    updateUserSettings(this)
                                }
                            }
                        }

                        // Passes the account id to setExternalUserId before saving it under
                        // "userId" and publishing the account.
                        response.data.accountId?.let { it.setExternalUserId() }
                        preferencesManager.insert("userId", response.data.accountId.orEmpty())
                        userLiveData.postValue(IdramSuccess(response.data))
                    } else if (response.data.opCode == 33) {
                        userLogoutViewModel.postValue(true)
                    }
                }
                is ApiError -> {
                    loaderState.postValue(false)
                    userLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Uses the cached account when present, avoiding a request; otherwise it falls back to a full
     * getUserData call with its loader.
     */
    fun getUserDataFromStore() {
        UserAccount.instance?.also { userAccount ->
            userLiveData.postValue(IdramSuccess(userAccount))
        } ?: getUserData()
    }

    fun getUserDefaultImage(): Int {
        return if (CommonLibrary.applicationTye == ApplicationTye.CORPORATE)
            R.drawable.ic_nb_company else R.drawable.ic_nb_profile
    }

    /**
     * Chooses the Armenian first name only when the stored language is Armenian or unset; every
     * other language uses firstNameEN, and a null name becomes an empty string.
     */
    fun getUserFirstName(userAccount: UserAccount): String {
        val selectedLanguage =
            preferencesManager.readPreference<AppLanguage>("selectedLanguage") ?: AppLanguage.ARMENIAN

        return if (selectedLanguage == AppLanguage.ARMENIAN) {
            userAccount.firstName.orEmpty()
        } else
            userAccount.firstNameEN.orEmpty()
    }

    /**
     * Returns the account id only in corporate builds and only for a non-null account; every other
     * case gives null.
     */
    fun getUserId(userAccount: UserAccount?): String? =
        if (CommonLibrary.applicationTye == ApplicationTye.CORPORATE && userAccount != null) {
            userAccount.accountId
        } else {
            null
        }

    /**
     * Derived from the account's raw status field, unlike getUserStatus, which looks only at
     * isBankClient; with no cached account it reports non-premium.
     */
    fun getUserIdramStatus(): UserStatusEnum {
        return UserAccount.instance?.let { UserStatusEnum.getStatusEnum(it.status) }
            ?: UserStatusEnum.STATUS_NON_PREMIUM_USER
    }

    /**
     * Fills the URL template with the cached user's details in the current language and returns it
     * as a Uri.
     */
    fun getUserInfoFillUrl(url: String): Uri {
        val userData = UserAccount.instance
        val firstName: String?
        val lastName: String?
        val selectedLanguage = preferencesManager.getLanguage()

        // Armenian takes the Armenian-script names and every other language takes the English
        // ones; with no cached user both stay null.
        when (selectedLanguage) {
            AppLanguage.ARMENIAN -> {
                firstName = userData?.firstName
                lastName = userData?.lastName
            }
            else -> {
                firstName = userData?.firstNameEN
                lastName = userData?.lastNameEN
            }
        }
        // Each {{...}} placeholder is filled in URL-encoded before parsing. A null first or last name
        // leaves its placeholder in the URL, while a missing email or phone is replaced with "".
        var formattedUrl = url.replace("{{lang}}", selectedLanguage.localeName)
        formattedUrl = firstName?.let { formattedUrl.replace("{{firstname}}", Uri.encode(it)) } ?: formattedUrl
        formattedUrl = lastName?.let { formattedUrl.replace("{{lastname}}", Uri.encode(it)) } ?: formattedUrl
        formattedUrl = formattedUrl.replace("{{email}}", Uri.encode(userData?.email ?: ""))
        formattedUrl = formattedUrl.replace("{{phone}}", Uri.encode(userData?.phone ?: ""))
        return Uri.parse(formattedUrl)
    }

    fun getUserLastName(userAccount: UserAccount): String {
        val selectedLanguage =
            preferencesManager.readPreference<AppLanguage>("selectedLanguage") ?: AppLanguage.ARMENIAN

        return if (selectedLanguage == AppLanguage.ARMENIAN)
            userAccount.lastName.orEmpty()
        else
            userAccount.lastNameEN.orEmpty()
    }

    /**
     * Returns the cached phone with every plus sign removed, so "+123" becomes "123", and an empty
     * string when no account is cached.
     */
    fun getUserMobileNumber() = UserAccount.instance?.phone.orEmpty().replace("+", "")

    /**
     * Always contains a single space between the two parts, so with no cached user the result is "
     * ".
     */
    fun getUserName(): String {
        val userData = UserAccount.instance
        val lang = preferencesManager.readPreference<AppLanguage>("selectedLanguage") ?: AppLanguage.ARMENIAN
        val firstName = if (lang == AppLanguage.ARMENIAN) userData?.firstName.orEmpty() else userData?.firstNameEN.orEmpty()
        val lastName = if (lang == AppLanguage.ARMENIAN) userData?.lastName.orEmpty() else userData?.lastNameEN.orEmpty()
        return "$firstName $lastName"
    }

    fun getUserPassportNumber() = UserAccount.instance?.passportNumber.orEmpty()

    fun getUserPhone() = UserAccount.instance?.phone.orEmpty()

    /**
     * Reverses saveUserPin by handing the current token and the stored value to restorePin; a
     * missing stored value is passed on as an empty string.
     */
    fun getUserPin(): String {
        val token = tokenEncryptionManager.getToken()
        val pin = tokenEncryptionManager.restorePin().orEmpty()

        return restorePin(token, pin)
    }

    /**
     * With isFromLocal the cached Base64 string is decoded when present, and a blank cache falls
     * back to the network request; without isFromLocal the network is always used.
     */
    fun getUserProfileImage(isFromLocal: Boolean = false) {
        if (isFromLocal) {
            val image = preferencesManager.readPreference<String>("profilePicture").orEmpty()
            if (image.isBlank()) loadProfilePicture() else profileImgLiveData.postValue(image.convertBase64ToBitmap())
        } else
            loadProfilePicture()
    }

    /**
     * Each call deserialises a new object, so changes made to the result are lost unless passed
     * back to updateUserSettings or saved some other way.
     */
    fun getUserSettings(): UserSettings =
        preferencesManager.readPreference<UserSettings>("userSelectedSettings") ?: UserSettings()

    fun getUserSocialId() = UserAccount.instance?.socialCard.orEmpty()

    /**
     * Only isBankClient == true counts as synchronised; false, null or no cached account all give
     * STATUS_NON_PREMIUM_USER.
     */
    fun getUserStatus(): UserStatusEnum {
        return UserAccount.instance?.let { userAccount ->
            if (userAccount.isBankClient == true) {
                UserStatusEnum.SYNCHRONIZED
            } else {
                UserStatusEnum.STATUS_NON_PREMIUM_USER
            }
        } ?: UserStatusEnum.STATUS_NON_PREMIUM_USER
    }

    /**
     * Corporate builds decide only from isBankClient: false gives UNIDENTIFIED_IDBUSINESS, while
     * true, null or no cached account gives SYNCHRONIZED.
     */
    fun getUserStatusByGroup(): UserStatusByGroupType? {
        val userData = UserAccount.instance

        if (CommonLibrary.applicationTye == ApplicationTye.CORPORATE) {
            return if (userData?.isBankClient == false) {
                UserStatusByGroupType.UNIDENTIFIED_IDBUSINESS
            } else {
                UserStatusByGroupType.SYNCHRONIZED
            }
        }

        // Outside corporate builds the group type comes straight from the cached account and is
        // null when no account is cached.
        return userData?.userStatusByGroupType
    }

    /**
     * Because getUserStatus returns only SYNCHRONIZED or STATUS_NON_PREMIUM_USER, bank clients get
     * "1,000,000.00 " and everyone else gets "200,000.00 "; both strings end with a space.
     */
    fun getUserWalletLimit(): String {
        return when (getUserStatus()) {
            UserStatusEnum.STATUS_NON_PREMIUM_USER, UserStatusEnum.STATUS_PREMIUM -> "200,000.00 "
            else -> "1,000,000.00 "
        }
    }

    /**
     * Follows the same split as getUserWalletLimit, so the description matches the limit shown.
     */
    fun getUserWalletLimitDescription(): Int = when (getUserStatus()) {
        UserStatusEnum.STATUS_NON_PREMIUM_USER, UserStatusEnum.STATUS_PREMIUM -> R.string.unidentified_account_wallet_limit_info_message_key
        else -> R.string.identified_account_wallet_limit_info_message_key
    }

    /**
     * Fetches the corporate client info, caches the first result entry under "userDataWhole" for
     * getUserFirstName(context), and publishes the translated company name.
     */
    fun getUserWholeData() {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val response = userRepo.getUserFullInfo()) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    userWholeInfoLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)

                    if (response.data.opCode == 0) {
                        // An empty result list posts nothing at all, neither a success nor an
                        // error.
                        response.data.result.firstOrNull()?.let { userData ->
                            userNameLiveData.postValue(
                                getTranslation(
                                    userData.corpName?.translationModel,
                                    preferencesManager.getLanguage()
                                ) ?: ""
                            )
                            // Stored before posting so that getUserFirstName(context) can find the
                            // company name once observers react.
                            preferencesManager.insert("userDataWhole", userData)
                            userWholeInfoLiveData.postValue(IdramSuccess(userData))
                        }
                    } else {
                        // A non-zero opCode is reported with the server's opDesc as its message.
                        userWholeInfoLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.LOCAL_ERROR,
                                    response.data.opDesc.orEmpty()
                                )
                            )
                        )
                    }
                }
                is ApiError -> {
                    loaderState.postValue(false)
                    userWholeInfoLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * A missing account or a null flag both count as not a bank client.
     */
    fun isBankClient(): Boolean {
        val userData = UserAccount.instance
        return userData?.isBankClient ?: false
    }

    /**
     * Reports at most once per birthday whether to greet the user, keeping the showBirthday flag
     * in the saved user settings.
     */
    fun isUserBirthDay(): Pair<Boolean, String?> {
        val userAccount = UserAccount.instance ?: return Pair(false, null)
        val birthDay = userAccount.birthDay.orEmpty()
        // Reduces a birthday such as "03/15/1990" to "03/15" so it can be compared with today's
        // month and day regardless of year.
        val formattedDate = formattedDateType(birthDay, "MM/dd/yyyy", "MM/dd")
        // Today's date is formatted in the device's default locale, while the birthday comes from
        // formattedDateType.
        val currentDate = SimpleDateFormat("MM/dd", Locale.getDefault()).format(Date())
        val userSettings = getUserSettings()
        return when {
            formattedDate == currentDate && userSettings.showBirthday -> { // the greeting is shown only once on the birthday
                userSettings.showBirthday = false
                preferencesManager.insert("userSelectedSettings", userSettings)
                Pair(true, getUserFirstName(userAccount))
            }

            else -> {
                // Once the birthday has passed, the flag is restored to true so that the next
                // year's birthday can trigger the greeting again; on the birthday itself, after
                // the greeting, the flag stays false.
                if (currentDate != formattedDate) {
                    userSettings.showBirthday = true
                    preferencesManager.insert("userSelectedSettings", userSettings)
                }
                Pair(false, null)
            }
        }
    }

    fun isUserExpiredDocument(): Boolean {
        return UserAccount.instance?.isUserExpiredDocument ?: false
    }

    /**
     * True only for the company-information destination while the user is not synchronised
     * according to getUserStatus.
     */
    fun needToOpenSync(actionType: String) = actionType == MorePageNavigationEnum.CompanyInformationView.graph
            && getUserStatus() != UserStatusEnum.SYNCHRONIZED

    /**
     * Parses every non-empty color string, and Color.parseColor throws IllegalArgumentException
     * for a string it cannot parse.
     */
    fun parseGradientColor(vararg color: String?): List<Int> {
        val colors: ArrayList<Int> = arrayListOf()
        color.forEach { colorStr ->
            if (!TextUtils.isEmpty(colorStr)) colors.add(Color.parseColor(colorStr))
        }
        // Fewer than two parsed colors makes the code append two defaults to whatever was parsed,
        // so one input color yields a list of three, such as [red, default, default].
        if (colors.isEmpty() || colors.size < 2) {
            colors.addAll(
                if (CommonLibrary.applicationTye == ApplicationTye.JUNIOR) {
                    arrayOf(
                        Color.parseColor(AccentColorModel().startColor), Color.parseColor(
                            AccentColorModel().endColor
                        )
                    )
                } else {
                    arrayOf(
                        Color.parseColor(AccentColorModel(startColor = "#545454", endColor = "#545454").startColor),
                        Color.parseColor(AccentColorModel(startColor = "#545454", endColor = "#545454").endColor)
                    )
                }
            )
        }
        return colors
    }

    /**
     * A success posts true to registerUserDeviceId, an API error goes to userLiveData, and the
     * no-network case posts nothing.
     */
    fun registerUserDeviceId(deviceId: String) {
        viewModelScope.launch {
            when (val response = userRepo.registerDeviceId(deviceId)) {
                is NoNetwork -> {
                    // TODO handle error.
                }
                is ApiSuccess -> {
                    registerUserDeviceId.postValue(true)
                }
                is ApiError -> {
                    userLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * A success posts nothing, so observers hear from this call only when it fails, through
     * userLiveData.
     */
    fun removeRegisterDeviceId(deviceId: String) {
        viewModelScope.launch {
            when (val response = userRepo.removeDeviceId(deviceId)) {
                is NoNetwork -> {
                    userLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                }
                is ApiError -> {
                    userLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message ?: ""
                            )
                        )

                    )
                }
            }
        }
    }

    /**
     * Stores the value that savePin derives from the current token and the PIN; getUserPin needs
     * the same token to restore it.
     */
    fun saveUserPin(pin: String) {
        tokenEncryptionManager.savePin(savePin(tokenEncryptionManager.getToken(), pin))
    }

    /**
     * Adds a plus only when none appears anywhere in the string, so "+123" is kept and "123"
     * becomes "+123".
     */
    fun setPhoneFormat(phone: String): String = if (phone.contains("+")) phone else "+$phone"

    /**
     * A null key leaves the map unchanged, but the settings are still written back.
     */
    fun updateBalanceSettings(userBalanceSettings: UserBalanceSettings, key: String?) {
        getUserSettings().apply {
            key?.let {
                this.balanceSettingsMap[it] = userBalanceSettings
            }
        }.run { preferencesManager.insert("userSelectedSettings", this) }
    }

    /**
     * Changes only the in-memory cached account, and only when one is cached; nothing is saved to
     * preferences or sent to the server.
     */
    fun updateUserInfo(isBankClient: Boolean) {
        UserAccount.instance?.isBankClient = isBankClient
    }

    /**
     * Overwrites the whole settings object stored under "userSelectedSettings", which
     * getUserSettings and isUserBirthDay read back.
     */
    fun updateUserSettings(userSettings: UserSettings) =
        preferencesManager.insert("userSelectedSettings", userSettings)

    /**
     * Posts the balance to userBalance on opCode 0 and logs the user out on 33; failures are
     * posted to userLiveData instead of userBalance.
     */
    fun loadUserBalance() {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val response = userRepo.getUserBalance()) {
                is NoNetwork -> {
                    loaderState.postValue(false)

                    userLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)

                    // Any other opCode turns the loader off and posts nothing.
                    if (response.data.opCode == 0) userBalance.postValue(IdramSuccess(response.data))
                    else if (response.data.opCode == 33) userLogoutViewModel.postValue(true)
                }
                is ApiError -> {
                    loaderState.postValue(false)

                    userLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Corporate builds return the "not verified" text for a non-bank client, otherwise the cached
     * company name or an empty string; other builds return a person's first name.
     */
    fun getUserFirstName(context: Context): String {
        val userData = UserAccount.instance
        if (CommonLibrary.applicationTye == ApplicationTye.CORPORATE) {
            val userGeneralInfo =
                preferencesManager.readPreference<ClientFullInfoModel>("userDataWhole")
            // Only an explicit false counts as not verified, so a null flag or no cached account
            // moves on to the company name.
            if (userData?.isBankClient == false) {
                return context.getString(R.string.not_verified_key)
            } else if (userGeneralInfo != null) {
                getTranslation(
                    userGeneralInfo.corpName?.translationModel,
                    preferencesManager.getLanguage()
                ).orEmpty().let {
                    return it
                }
            } else return ""

        }

        val selectedLanguage =
            preferencesManager.readPreference<AppLanguage>("selectedLanguage") ?: AppLanguage.ARMENIAN
        // Non-premium users always get the Armenian-script first name, and other users get it in
        // the stored language; with no cached account the result is empty.
        val firstName =
            if (userData?.userStatusEnum == UserStatusEnum.STATUS_NON_PREMIUM_USER) {
                userData.firstName.orEmpty()
            } else {
                if (selectedLanguage == AppLanguage.ARMENIAN) userData?.firstName.orEmpty() else userData?.firstNameEN.orEmpty()
            }
        return firstName
    }
}

// Reads a stored value; primitives and strings come straight from the preferences, other types are stored as JSON.
private inline fun <reified T : Any> PreferencesManager.readPreference(key: String): T? {
    // Dispatches on the reified type, so each primitive is read with its own typed getter and
    // every other type is deserialised with a new Gson instance.
    return when (T::class) {
        // A missing key yields the type's default instead of null: -1 for Int, Float and Long, ""
        // for String and false for Boolean; for other types Gson returns null on the empty-string
        // default, which lets callers fall back with the elvis operator.
        Int::class -> sharedPreferences.getInt(key, -1) as T?
        String::class -> sharedPreferences.getString(key, "") as T?
        Boolean::class -> sharedPreferences.getBoolean(key, false) as T?
        Float::class -> sharedPreferences.getFloat(key, -1.0f) as T?
        Long::class -> sharedPreferences.getLong(key, -1L) as T?
        else -> Gson().fromJson(sharedPreferences.getString(key, ""), T::class.java)
    }
}
