/*
 * Fetches loan product info from the repository and publishes the outcome on the LoanViewModel.
 * The given loaderLiveData is shown before the suspending call and hidden on every branch. With
 * OpCode 0, the first result entry becomes applyLoanInfo, the whole result is posted to
 * loanInfoLiveData, and openAddNewRocketLoanFlow receives the caller's flag. Every failure clears
 * applyLoanInfo and posts an error to rocketLoanErrorLiveData.
 */
package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.response_model.LoanInfoResponseModel
import am.idram.library.more_screen.compose.composeUtil.getTitle
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.NoNetwork

import androidx.lifecycle.MutableLiveData

internal suspend fun loadLoanProductsInfo(
    viewModel: LoanViewModel,
    loaderLiveData: MutableLiveData<Boolean>,
    params: HashMap<String, Any>,
    openRocketLoanFlow: Boolean
) {
    loaderLiveData.postValue(true)
    when (val response = viewModel.loanRepo.getLoanProductsInfo(params)) {
        is ApiSuccess -> {
            loaderLiveData.postValue(false)
            val apiResponse = response.data
            when (apiResponse.opCode) {
                0 -> {
                    ((apiResponse.result as List<*>).first() as LoanInfoResponseModel).let {
                        // Sets finalName on the first product's params from getTitle, using the
                        // three loan names and the stored language. This is skipped when there are
                        // no products or no params.
                        it.products.firstOrNull()?.productParams?.run {
                            finalName = getTitle(
                                this.loanNameAm, this.loanNameRu,
                                this.loanNameEn, viewModel.preferencesManager.getLanguage()
                            )
                        }
                        viewModel.applyLoanInfo = it
                        // The cast lets the whole result be posted whatever loanInfoLiveData's
                        // declared type is.
                        @Suppress("UNCHECKED_CAST")
                        (viewModel.loanInfoLiveData as MutableLiveData<Any?>).postValue(apiResponse.result)
                        viewModel.openAddNewRocketLoanFlow.postValue(openRocketLoanFlow)
                    }
                }
                else -> Unit.also {
                    // For a non-zero OpCode, posts a backend error with opDesc, or empty text when
                    // opDesc is null.
                    viewModel.applyLoanInfo = null
                    viewModel.rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.BACKEND_ERROR,
                            response.data.opDesc ?: ""
                        )
                    )
                }
            }
        }

        is NoNetwork -> {
            // Without a network connection, the error points to the no-internet string resource.
            loaderLiveData.postValue(false)
            viewModel.applyLoanInfo = null
            viewModel.rocketLoanErrorLiveData.postValue(
                IdramErrorModel(
                    IdramErrorEnum.LOCAL_ERROR,
                    R.string.no_internet_error_key
                )
            )
        }

        is ApiError -> {
            loaderLiveData.postValue(false).also {
                viewModel.applyLoanInfo = null
                // Other API errors post a message-only IdramErrorModel, whose text is empty when
                // the message is null.
                viewModel.rocketLoanErrorLiveData.postValue(
                    IdramErrorModel(
                        message = response.message ?: ""
                    )
                )
            }
        }
    }
}
