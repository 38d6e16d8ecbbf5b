/*
 * Pairs one banking section with its load result and exposes the result's error action or success
 * data.
 */
package am.idram.library.banking_new.data

import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable

@Immutable
data class BankingMainModel(
    val sectionData: BankingSectionModel,
    var mainData: IdramResult<BankingItemModel> = Loading(),
    var rocketLineInfo: IdramResult<RocketLineWIthUiSettingsData>? = null,
    @StringRes val addItemToSectionTitleRes: Int? = null,
) {

    /**
     * Null while loading or on success; otherwise the error model's action, which may itself be
     * null.
     */
    val errorAction: IdramErrorEnum?
        get() = (mainData as? IdramError<BankingItemModel>)?.errorModel?.action

    /**
     * Data only when mainData is a success; null for Loading and errors.
     */
    val successResult: BankingItemModel?
        get() = (mainData as? IdramSuccess<BankingItemModel>)?.data

}
