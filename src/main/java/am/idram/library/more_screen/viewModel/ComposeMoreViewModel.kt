/*
 * Builds the company details for the more screen from a ClientFullInfoModel as three titled
 * sections: main details, addresses and contacts. Text fields are translated into the language
 * stored in PreferencesManager through getTranslation. getAddress picks the first location of a
 * given type and joins its parts into one line. Every row is a CompanyInfoModel keyed by a string
 * resource, and the rows keep the order of the lists built here.
 */
package am.idram.library.more_screen.viewModel

import am.idram.library.R
import am.idram.library.authorization.data.CompanyTypeEnum
import am.idram.library.authorization.data.response_model.ClientFullInfoModel
import am.idram.library.authorization.data.response_model.LocationModel
import am.idram.library.base.BaseViewModel
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.more_screen.compose.data.CompanyInfoModel
import am.idram.library.more_screen.data.SecuritySwipeStatesDataClass
import am.idram.library.util.PreferencesManager

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData

@StabilityInferred(parameters = 0)
class ComposeMoreViewModel(val preferencesManager: PreferencesManager) : BaseViewModel() {

    val securitySwipeStatesDataClass = MutableLiveData<SecuritySwipeStatesDataClass>()



    // Builds "province, city, address" for the first location of the given address type,
    // omitting the province when it equals the city.
    private fun getAddress(type: String, list: List<LocationModel>?): String {
        // When the list is null or has no location of this type, address is null, and each
        // translation below receives a null model.
        val address = list?.filter {
            it.addressType == type
        }?.getOrNull(0)

        val cityModel = getTranslation(address?.city?.translationModel,preferencesManager.getLanguage())
        val provinceModel = getTranslation(address?.province?.translationModel,preferencesManager.getLanguage())
        val addressModel = getTranslation(address?.address?.translationModel,preferencesManager.getLanguage())


        // The comparison ignores case, so city "Yerevan" with province "yerevan" gives "Yerevan,
        // <address>" rather than repeating the name.
        return if (cityModel.equals(provinceModel, true)) {
            "$cityModel, $addressModel"
        } else {
            "$provinceModel, $cityModel, $addressModel"
        }

    }

    fun getCompanyInfoModel(userFullInfoModel: ClientFullInfoModel): List<Pair<Int, List<CompanyInfoModel>>> {
        val companyName =  getTranslation(userFullInfoModel.corpName?.translationModel, preferencesManager.getLanguage())
        val companyNameModel =
            CompanyInfoModel(R.string.company_name_key, companyName, true)
        // Private entrepreneurs get a null CEO name, but the CEO row is still kept in the main
        // details list.
        val ceoName = if (userFullInfoModel.kind == CompanyTypeEnum.PRIVATE_ENTREPRENEURS.companyTypeValue.toString()) null else
            getTranslation(userFullInfoModel.ceoFullName?.translationModel, preferencesManager.getLanguage())
        val ceoNameModel = CompanyInfoModel(R.string.ceo_key, ceoName, true)
        val TINModel =
            CompanyInfoModel(R.string.tin_key, userFullInfoModel.tin, true)
        val taxModel =
            CompanyInfoModel(R.string.tax_code_key, userFullInfoModel.taxArea, true)

        val mainDetailsList = listOf(companyNameModel, ceoNameModel, TINModel, taxModel)

        // Location type "1" feeds the registration address row, and type "2" below feeds the
        // business address row.
        val addressList1 = getAddress("1", userFullInfoModel.location)
        val addressList1Model =
            CompanyInfoModel(R.string.registration_address_key, addressList1)



        val addressList2 = getAddress("2", userFullInfoModel.location)
        val addressList2Model =
            CompanyInfoModel(R.string.business_address_key, addressList2)

        val addressList = listOf(addressList1Model, addressList2Model)

        // There is no separator between phone code and number, so country code 374, code "91" and
        // number "123456" give "+374 91123456".
        val phoneNumber =
            "+" + userFullInfoModel.mobileCountryCode.toString() + " " + userFullInfoModel.mobilePhoneCode + userFullInfoModel.mobilePhoneNumber
        val phoneNumberModel =
            CompanyInfoModel(R.string.phone_number_key, phoneNumber)
        val email =
            userFullInfoModel.email
        val emailModel = CompanyInfoModel(R.string.email_key, email)

        val contactsList = listOf(phoneNumberModel, emailModel)




        // Each pair holds a section title resource and the rows shown under it.
        return listOf(
            Pair(R.string.main_details_key, mainDetailsList),
            Pair(R.string.addresses_key, addressList),
            Pair(R.string.contacts_key, contactsList)

        )
    }
}
