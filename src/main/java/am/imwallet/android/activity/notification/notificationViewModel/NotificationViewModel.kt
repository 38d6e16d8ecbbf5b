/*
 * Loads a single notification by id and republishes it as a NotificationModel on
 * getNotificationLiveData, switching the inherited loaderState around the request. getNotification
 * posts the loader on, then branches on the repository result inside a viewModelScope coroutine.
 * No network posts a local IdramError. An ApiSuccess with OpCode 0 and a non-empty Result array
 * posts an IdramSuccess built from the first element. Every other outcome only turns the loader
 * off and posts nothing, so observers must not wait for a reply in those cases.
 */
package am.imwallet.android.activity.notification.notificationViewModel

import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork
import am.imwallet.android.R
import am.imwallet.android.activity.notification.Notification
import am.imwallet.android.activity.notification.NotificationModel
import am.imwallet.android.activity.notification.NotificationRequestModel
import am.imwallet.android.activity.notification.notificationRepo.NotificationRepo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

class NotificationViewModel(private val notificationRepo: NotificationRepo) : BaseViewModel() {
    /**
     * Observers get either the no-internet error or a success carrying the mapped model; API
     * errors, a nonzero or missing OpCode and an empty Result emit nothing here.
     */
    val getNotificationLiveData = MutableLiveData<IdramResult<NotificationModel>>()

    fun getNotification(notificationId: String) {
        // postValue is used, and the loader is switched off again in each of the NoNetwork,
        // ApiSuccess and ApiError branches below.
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val pairingResult = notificationRepo.getNotification(notificationId)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    getNotificationLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // The payload is read as a Gson JsonObject holding an OpCode number and a
                    // Result array.
                    val result = pairingResult.data as JsonObject

                    if (result.has("OpCode")) {
                        if (result.get("OpCode").asInt == 0) {
                            // takeIf yields null when Result is missing or is not an array, so
                            // asJsonArray is never called on an object or a primitive.
                            val jsonArray = result.get("Result")?.takeIf { it.isJsonArray }?.asJsonArray
                            // This leaves only the coroutine; the loader was already hidden above,
                            // and the live data keeps its previous value.
                            if (jsonArray == null || jsonArray.size() == 0) return@launch
                            // Only the first array element is used; it is turned back into a JSON
                            // string and parsed into Notification.
                            val notification =
                                Gson().fromJson(jsonArray.get(0).toString(), Notification::class.java)
                            // Only id, message and title come from the response; the other
                            // arguments are fixed values, a null id becomes 0 and a null message
                            // becomes an empty string.
                            val notificationModel = NotificationModel(
                                1,
                                "",
                                notification.notificationId?.toInt() ?: 0,
                                "",
                                false,
                                -1,
                                notification.message ?: "",
                                notification.title,
                                -1
                            )
                            getNotificationLiveData.postValue(
                                IdramSuccess(notificationModel)
                            )
                        } else {
                            // A nonzero OpCode hides the loader a second time and publishes
                            // nothing.
                            loaderState.postValue(false)
                        }
                    }
                }

                is ApiError -> {
                    loaderState.postValue(false)

                }
            }
        }
    }

    /**
     * The request runs in viewModelScope, so it is cancelled if the view model is cleared, and it
     * never touches loaderState.
     */
    fun readNotifications(notificationRequestModel: NotificationRequestModel) {
        viewModelScope.launch {
            when (notificationRepo.readNotifications(notificationRequestModel)) {
                is ApiSuccess -> {

                }
                is NoNetwork -> {
                }
                is ApiError -> {}
            }
        }
    }


}
