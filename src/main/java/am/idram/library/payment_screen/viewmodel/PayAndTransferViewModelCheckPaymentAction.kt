/*
 * Routes a service check step by its action type and the selected service, ending in one of three
 * outcomes. It may post a ready base payment item to checkPaymentLiveData. It may store the
 * non-blank request parameters in checkPaymentParams and then fetch payment sources. Or it may
 * hand off to getPayment or checkCmptlPayment. The first matching when-branch wins, so branch
 * order decides which path a service takes.
 */
package am.idram.library.payment_screen.viewmodel

import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.ServiceActionType
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.service_new.data.WithdrawBankDataModel
import am.idram.library.service_new.data.cmptl.CarRequestType
import am.idram.library.util.CMTPL_SERVICE_ID
import am.idram.library.util.RECEIVE_FAST_MONEY_LOCAL_SERVICE_ID
import am.idram.library.util.SWIFT_LOCAL_SERVICE_ID
import am.idram.library.util.TRANSFER_TO_RA_BUDGET_SERVICE_ID

/**
 * Runs as an extension on PayAndTransferViewModel and reads its selectedMainService and
 * selectedServiceModel; an action string that matches none of the three ServiceActionType values
 * does nothing.
 */
internal suspend fun PayAndTransferViewModel.checkPaymentAction(
        action: String,
        serviceModel: IdramServiceCheckRequestModel,
        newIdramServiceData: Map<String, Any>,
        newServiceId: String,
        taxBankModel: WithdrawBankDataModel?
    ) {
        when (action) {
            ServiceActionType.CHECK_ITEM.actionType -> {
                when {
                    // CMTPL and fast-money receiving skip any further check here and post a
                    // locally built payment item, hiding the loader first.
                    serviceModel.serviceId == CMTPL_SERVICE_ID || selectedMainService?.localServiceId == RECEIVE_FAST_MONEY_LOCAL_SERVICE_ID -> {
                        loaderState.postValue(false)
                        val basePaymentModel = getBasePaymentItem(
                            null,
                            serviceId = serviceModel.serviceId,
                            serviceParams = serviceModel.otherIdramIdParam,
                            userServiceFilledData = newIdramServiceData,
                            serviceDataModel = selectedServiceModel,
                            newServiceId
                        )

                        checkPaymentLiveData.postValue(IdramSuccess(basePaymentModel))
                    }

                    selectedMainService?.localServiceId == SWIFT_LOCAL_SERVICE_ID
                    -> {
                        // Keeps only parameters whose text form is not blank, e.g. {"name" to "A",
                        // "note" to " "} becomes {"name" to "A"}.
                        checkPaymentParams = serviceModel.otherIdramIdParam.filter { it.value.toString().isNotBlank() }.toMutableMap()

                        val currency = serviceModel.otherIdramIdParam["currencyCode"]?.toString() ?: ""
                        // With currencyCode "USD" this asks for USD and AMD sources; a missing
                        // code leaves an empty string as the first entry.
                        val currencies = listOf(currency, "AMD")

                        getPaymentSources(
                            PaymentSourceRequestModel(currencies, true, true, true),
                            newIdramServiceData,
                            serviceModel.serviceId,
                            newServiceId,
                            "swift_error_key", "AMD"
                        )
                    }

                    serviceModel.serviceId == TRANSFER_TO_RA_BUDGET_SERVICE_ID -> {
                        // Uses the same non-blank filtering as the SWIFT branch, but passes an
                        // empty currency list and a null last argument.
                        checkPaymentParams = serviceModel.otherIdramIdParam.filter { it.value.toString().isNotBlank() }.toMutableMap()
                        getPaymentSources(
                            PaymentSourceRequestModel(listOf(), true, true, true),
                            newIdramServiceData,
                            serviceModel.serviceId,
                            newServiceId,
                            "ra_budget_none_correct_payment_source_info_key", null
                        )
                    }

                    else -> {
                        // Every other service goes through the regular check, the only path here
                        // that receives taxBankModel.
                        getPayment(serviceModel, newIdramServiceData, newServiceId, taxBankModel)
                    }
                }
            }

            // Builds and posts the same item as the CMTPL branch, with no service-id test.
            ServiceActionType.OPEN_SWIFT_PAY_VIEW.actionType -> {
                loaderState.postValue(false)
                val basePaymentModel = getBasePaymentItem(
                    null,
                    serviceId = serviceModel.serviceId,
                    serviceParams = serviceModel.otherIdramIdParam,
                    userServiceFilledData = newIdramServiceData,
                    serviceDataModel = selectedServiceModel,
                    newServiceId
                )
                checkPaymentLiveData.postValue(IdramSuccess(basePaymentModel))
            }

            ServiceActionType.OPEN_CMTPL_CHECK.actionType -> {
                // toMutableMap works on a copy, so the original map stays untouched until the
                // reassignment below.
                val params = serviceModel.otherIdramIdParam.toMutableMap().apply {
                    // Only a missing or null RequestType is defaulted to ASWA_BY_CAR; an existing
                    // value is kept.
                    if (this["RequestType"] == null) {
                        put("RequestType", CarRequestType.ASWA_BY_CAR.type)
                    }
                }
                // Done before checkCmptlPayment so that the model passed to it carries the
                // defaulted RequestType.
                serviceModel.otherIdramIdParam = params
                checkCmptlPayment(serviceModel)
            }
        }
    }
