/*
 * Defines the callbacks through which a rocket loan screen passes user actions to its host: loan
 * start and cancel, PDF opening, CES dialogs, verification codes, amount edits and signing.
 */
package am.idram.library.banking_new.util

import am.idram.library.banking_new.data.RocketLoanCheckboxEnum
import am.idram.library.banking_new.data.response_model.CESResponseModel
import am.idram.library.banking_new.data.response_model.PersonalDataConsent

interface RocketLoanCallbacks {
    fun onGetNewLoanClick(checked : Boolean)
    fun openPDFView(url : String)
    fun startLoanProcess(params: HashMap<String, Any>)
    fun onCesLearnMoreClick()
    fun showCesDialog(data: CESResponseModel?, pin: String)
    fun confirmVerificationCode(code : String)
    fun onLoanProcessCancel()
    fun onRocketLoanAmountChange(amount:String)
    /**
     * Signing passes each checkbox enum paired with its checked state, the consent list, and the
     * amount as entered text.
     */
    fun onRocketLoanSignClick(rocketLoanCheckboxList: List<Pair<RocketLoanCheckboxEnum, Boolean>>,
                              accountCheckboxList: List<PersonalDataConsent>, amount: String)
}
