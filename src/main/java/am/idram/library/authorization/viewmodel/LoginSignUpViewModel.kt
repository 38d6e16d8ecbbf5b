/*
 * Holds the selected country code model as LiveData, preset to Armenia with code AM and dial code
 * +374.
 */
package am.idram.library.authorization.viewmodel

import am.idram.library.authorization.data.CountryCodeModel
import am.idram.library.base.BaseViewModel
import androidx.lifecycle.MutableLiveData

class LoginSignUpViewModel: BaseViewModel() {
    val selectedCountryLiveData = MutableLiveData(CountryCodeModel(code = "AM", dialCode = "+374", flag = "\uD83C\uDDE6\uD83C\uDDF2", countryName = "Armenia"))
}
