/*
 * Ends a failed rocket loan signing by hiding the loader and posting a CLOSE_ROCKET_LOAN error
 * whose text is the code, or "null" when the code is null.
 */
package am.idram.library.banking_new.viewmodel

import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel

internal fun handleRocketLoanSignFailure(
    viewModel: LoanViewModel,
    code: Int?
) {
    viewModel.loaderState.postValue(false)
    viewModel.rocketLoanErrorLiveData.postValue(
        IdramErrorModel(
            IdramErrorEnum.CLOSE_ROCKET_LOAN,
            code.toString()
        )
    )
}
