/*
 * Fetches the data behind story actions and gives each result its own LiveData: ticket debt, draw
 * content, an event and commission details for a service. Each public fetch launches in
 * viewModelScope, calls one StoryActionRepo method and maps the three shown outcomes the same way.
 * ApiError becomes an API_ERROR with the server message, and NoNetwork becomes a LOCAL_ERROR
 * carrying the no-internet string resource. ApiSuccess is split on opCode, where zero means
 * success. Every shown branch sets storyObservable.finishStory to true, so the story is closed
 * whatever the outcome, while getAppConfig reads preferences without a network call.
 */
package am.imwallet.android.home.viewModel

import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.response_model.ApplicationConfigResponseModel
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.RocketLineData
import am.idram.library.payment_screen.data.request_model.OtherIdramIdRequestModel
import am.idram.library.service_new.data.Child
import am.idram.library.stories.viewmodel.StoryObservable
import am.idram.library.util.BANK_CARD_TRANSFER_SERVICE_ID
import am.idram.library.util.IDRAM_BRANCHES_WITHDRAW_SERVICE_ID
import am.idram.library.util.ID_GET_TICKET_DEBT
import am.idram.library.util.PreferencesManager
import am.imwallet.android.R
import am.imwallet.android.data.ServiceCommissionModel
import am.imwallet.android.data.events.Event
import am.imwallet.android.gift.GiftContent
import am.imwallet.android.home.data.TicketDebtRequestModel
import am.imwallet.android.home.repository.StoryActionRepo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The three dependencies are injected, and the view model holds no state besides the LiveData
 * fields below.
 */
class StoryActionViewModel(
    private val storyActionRepo: StoryActionRepo,
    private val storyObservable: StoryObservable,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    /**
     * Filled only by getServiceById when it is called with IDRAM_BRANCHES_WITHDRAW_SERVICE_ID;
     * observers get either the response's result field or an error.
     */
    val branchCashOutServiceLiveData: MutableLiveData<IdramResult<ServiceCommissionModel>> =
        MutableLiveData()

    /**
     * Filled only by getServiceById when it is called with BANK_CARD_TRANSFER_SERVICE_ID, in the
     * same success or error shape as the branch cash-out data.
     */
    val transferBankCardServiceLiveData: MutableLiveData<IdramResult<ServiceCommissionModel>> =
        MutableLiveData()

    /**
     * Filled by getEvent; a success carries the whole response body, not only its children.
     */
    val eventLiveData: MutableLiveData<IdramResult<Event>> = MutableLiveData()

    /**
     * Pairs the response's rocket line data, which may be null, with the Child the caller passed
     * in, so the observer gets back the child it asked about.
     */
    val ticketDebtLiveData: MutableLiveData<IdramResult<Pair<RocketLineData?, Child>>> =
        MutableLiveData()

    /**
     * Filled by getDrawContent; a success holds the full response object.
     */
    val drawContentLiveData: MutableLiveData<IdramResult<GiftContent>> = MutableLiveData()

    /**
     * A synchronous read with a nullable result, so callers must handle a missing config.
     */
    fun getAppConfig(): ApplicationConfigResponseModel? {
        return preferencesManager.getAppConfig()
    }

    /**
     * Being a private suspend function, it runs in the caller's coroutine and launches none of its
     * own; the request model is wrapped with ID_GET_TICKET_DEBT as its service id.
     */
    private suspend fun getTicketDebt(
        ticketDebtRequestModel: TicketDebtRequestModel,
        child: Child
    ) {
        when (val res = storyActionRepo.getTicketDebt(
            OtherIdramIdRequestModel(
                ticketDebtRequestModel,
                serviceId = ID_GET_TICKET_DEBT
            )
        )) {
            is ApiError -> {
                // postValue delivers to the main thread later, so the story flag is set before any
                // observer sees the error.
                storyObservable.finishStory.set(true)
                ticketDebtLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.API_ERROR,
                            res.message ?: ""
                        )
                    )
                )
            }
            is NoNetwork -> {
                storyObservable.finishStory.set(true)
                // The message here is a string resource id, not text, so the observer has to
                // resolve it.
                ticketDebtLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                )

            }
            is ApiSuccess -> {
                val response = res.data
                storyObservable.finishStory.set(true)

                // For example, opCode 0 posts the success pair; any other value, say 5, posts an
                // error holding opDesc, or empty text when opDesc is null.
                if (response.opCode != 0) {
                    ticketDebtLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                message = response.opDesc ?: ""
                            )
                        )
                    )
                } else {
                    ticketDebtLiveData.postValue(
                        IdramSuccess(Pair(response.rocketLineData, child))
                    )
                }
            }
        }
    }

    fun getDrawContent() {
        // The coroutine is tied to viewModelScope, so the request is cancelled when the view model
        // is cleared.
        viewModelScope.launch {
            when (val res = storyActionRepo.getDrawContent()) {
                is ApiError -> {
                    storyObservable.finishStory.set(true)
                    drawContentLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                res.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    storyObservable.finishStory.set(true)
                    drawContentLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )

                }
                is ApiSuccess -> {
                    val response = res.data
                    storyObservable.finishStory.set(true)

                    // Same opCode rule as the ticket debt fetch: zero is success, anything else
                    // posts opDesc or empty text.
                    if (response.opCode != 0) {
                        drawContentLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    message = response.opDesc ?: ""
                                )
                            )
                        )
                    } else {
                        // res.data is the same object as response, so the whole body is posted
                        // rather than one field of it.
                        drawContentLiveData.postValue(
                            IdramSuccess(res.data)
                        )
                    }
                }

            }
        }
    }

    /**
     * The eventId goes to the repository unchanged; validating it is left to the server.
     */
    fun getEvent(eventId: Int) {
        viewModelScope.launch {
            when (val res = storyActionRepo.getEvent(eventId)) {
                is ApiError -> {
                    storyObservable.finishStory.set(true)
                    eventLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                res.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    storyObservable.finishStory.set(true)
                    eventLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )

                }
                is ApiSuccess -> {
                    val response = res.data

                    // Unlike the other fetches, a non-zero opCode (or no children) here reports an
                    // empty message and ignores opDesc.
                    if (response.opCode != 0 || response.data.children.isEmpty()) {
                        storyObservable.finishStory.set(true)
                        eventLiveData.postValue(
                            IdramError(IdramErrorModel(message = ""))
                        )
                    } else {
                        // Here the result is posted before finishStory is set, the reverse of
                        // every other branch in this class.
                        eventLiveData.postValue(IdramSuccess(res.data))
                        storyObservable.finishStory.set(true)
                    }
                }
            }
        }
    }

    /**
     * For any service id other than the two matched below, liveObject is null; the request is
     * still made and finishStory still set, but no result is posted anywhere.
     */
    fun getServiceById(serviceId: Int) {
        // Only the branch cash-out (26) and bank-card transfer (149) services have a target
        val liveObject = when (serviceId) {
            IDRAM_BRANCHES_WITHDRAW_SERVICE_ID -> branchCashOutServiceLiveData
            BANK_CARD_TRANSFER_SERVICE_ID -> transferBankCardServiceLiveData
            else -> null
        }

        // The target LiveData is chosen before launching, so one call always posts to one fixed
        // place.
        viewModelScope.launch {
            when (
                val res = storyActionRepo.getServiceById(
                    serviceId
                )
            ) {
                is ApiError -> {
                    storyObservable.finishStory.set(true)
                    // The safe call skips posting when no LiveData matched the service id.
                    liveObject?.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.API_ERROR,
                                message = res.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    storyObservable.finishStory.set(true)
                    liveObject?.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    storyObservable.finishStory.set(true)

                    // let only names the response; it adds no null check.
                    res.data.let { data ->
                        if (data.opCode == 0) {
                            // Unlike getDrawContent and getEvent, success posts the response's
                            // result field rather than the whole response.
                            liveObject?.postValue(IdramSuccess(data.result))
                        } else {
                            liveObject?.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        message = data.opDesc ?: ""
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
