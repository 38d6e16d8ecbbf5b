/*
 * Backs the "more" screen with three actions: fetching currency rates, building a
 * language-specific web address and uploading a new profile picture. Network calls run in
 * viewModelScope. Each repository outcome (ApiSuccess, ApiError or NoNetwork) is mapped to an
 * IdramSuccess or IdramError and posted to the matching LiveData. The inherited loaderState is set
 * true before a request and set false in every result branch.
 */
package am.idram.library.more_screen.viewModel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.response_model.ApplicationConfigResponseModel
import am.idram.library.base.BaseViewModel
import am.idram.library.more_screen.repository.MoreRepo
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.RateItemInfoModel
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.util.AppLanguage
import am.idram.library.util.PreferencesManager
import am.idram.library.util.convertImageToBase64
import am.idram.library.util.resizeBitmap

import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class MoreViewModel(private val moreRepo: MoreRepo,
                    private val preferencesManager: PreferencesManager,
                    private val paymentRepo: PaymentRepo
): BaseViewModel() {

    //region Variables

    val appConfig: ApplicationConfigResponseModel? get() = preferencesManager.getAppConfig()

    /**
     * A success here always carries six entries in USD, EUR, GBP, RUR, GEL, XAU order, with null
     * in any slot whose currency the backend did not return.
     */
    val rateInfoLiveData = MutableLiveData<IdramResult<List<RateItemInfoModel?>>>()

    /**
     * True while the photo chooser should be shown; updateProfilePicture sets it back to false
     * before uploading.
     */
    val photoChooserState = MutableLiveData(false)
    /**
     * Holds the last upload outcome; success carries true only when the backend opCode is 0.
     */
    val uploadImageLiveData = MutableLiveData<IdramResult<Boolean>>()

    //endregion Variables

    //region Publics

    fun getRateInfo() {

        viewModelScope.launch {

            // postValue hands values to the main thread, so these updates work from whichever
            // thread the coroutine resumes on.
            loaderState.postValue(true)

            when (val result = paymentRepo.getCurrencyRateMobile()) {

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // Only opCode 0 counts as success. Any other code posts a LOCAL_ERROR with
                    // no_internet_error_key, the same error the NoNetwork branch posts.
                    if (result.data.opCode == 0) {

                        val rateInfo = result.data.result.rateInfo

                        /**
                         * pick the shown currencies in fixed order and set an icon to each found item
                         */
                        val filterInfo = mutableListOf<RateItemInfoModel?>()

                        // Each lookup takes the first item whose externalId matches, ignoring
                        // case, and writes its icon key onto that item in place. If nothing
                        // matches, or rateInfo is null, null is added so the positions stay fixed.
                        // For example, a response holding only EUR and USD yields [USD, EUR, null,
                        // null, null, null].
                        filterInfo.add(
                            rateInfo?.firstOrNull {
                                it?.externalId.equals("USD", true)
                            }?.apply {
                                icon = R.string.USD_currency_image_key
                            }
                        )

                        filterInfo.add(
                            rateInfo?.firstOrNull {
                        it?.externalId.equals("EUR", true) }
                            ?.apply {
                                icon = R.string.EUR_currency_image_key
                            }
                        )

                        filterInfo.add(
                            rateInfo?.firstOrNull {
                        it?.externalId.equals("GBP", true) }
                            ?.apply {
                                icon = R.string.GBP_currency_image_key
                            }
                        )

                        filterInfo.add(
                            rateInfo?.firstOrNull {
                        it?.externalId.equals("RUR", true) }
                            ?.apply {
                                icon = R.string.RUR_currency_image_key
                            }
                        )

                        filterInfo.add(
                            rateInfo?.firstOrNull {
                        // Because ignoreCase is true, "GEl" also matches an externalId of "GEL".
                        it?.externalId.equals("GEl", true) }
                            ?.apply {
                                icon = R.string.GEL_currency_image_key
                            }
                        )

                        filterInfo.add(
                            rateInfo?.firstOrNull {
                        it?.externalId.equals("XAU", true) }
                            ?.apply {
                                icon = R.string.XAU_currency_image_key
                            }
                        )

                        rateInfoLiveData.postValue(IdramSuccess(filterInfo))

                    }
                    else {
                        rateInfoLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key)))
                    }
                }
                is ApiError -> {
                    loaderState.postValue(false)
                    rateInfoLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, result.message.toString())))
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    rateInfoLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key)))
                }
            }

        }

    }

    /**
     * Fills the {{lang}} placeholder of a URL template for the stored language. English and
     * Russian insert the language's backendName. Armenian removes the placeholder together with
     * its following slash, so "base/{{lang}}/page" becomes "base/page". Since the when is an
     * expression, it must cover every AppLanguage value.
     */
    fun openIdBankWebPage(value: String): String {
        val lang = preferencesManager.getLanguage()
        return when (lang) {
            AppLanguage.ENGLISH -> value.replace("{{lang}}", lang.backendName)
            AppLanguage.ARMENIAN -> value.replace("{{lang}}/", "")
            AppLanguage.RUSSIAN -> value.replace("{{lang}}", lang.backendName)
        }

    }

    fun updateProfilePicture(image: Bitmap) {

        // The chooser is closed and the loader is shown before the coroutine starts, so the UI
        // reacts while the bitmap is still being processed.
        photoChooserState.postValue(false)
        loaderState.postValue(true)

        viewModelScope.launch {

            // The bitmap goes through resizeBitmap with 300 by 300 and is then Base64-encoded. A
            // null encoding becomes an empty string rather than stopping the upload.
            val resizedImage = resizeBitmap(image, 300, 300)
            val imageString = resizedImage.convertImageToBase64().orEmpty()

            when (val result = moreRepo.updateProfilePicture(imageString)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    uploadImageLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key)))
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // On a non-zero opCode, the backend's opDesc becomes the error text.
                    if (result.data.opCode == 0)
                        uploadImageLiveData.postValue(IdramSuccess(true))
                    else
                        uploadImageLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, result.data.opDesc.toString())))
                }
                is ApiError -> {
                    loaderState.postValue(false)
                    uploadImageLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, result.message.toString())))
                }
            }
        }

    }

    //endregion Publics

}
