/*
 * Maps integer company-type codes to constants: a limited company is 2 and private entrepreneurs
 * are 4.
 */
package am.idram.library.authorization.data

enum class CompanyTypeEnum(val companyTypeValue: Int) {
    LIMITED_COMPANY(2),
    PRIVATE_ENTREPRENEURS(4);

    companion object {
        /**
         * Any other code, for example 3, gives null, so callers must handle an unknown type.
         */
        fun fromCompanyTypeValue(companyTypeValue: Int): CompanyTypeEnum? =
            when (companyTypeValue) {
                LIMITED_COMPANY.companyTypeValue -> LIMITED_COMPANY
                PRIVATE_ENTREPRENEURS.companyTypeValue -> PRIVATE_ENTREPRENEURS
                else -> null
            }
    }
}
