/*
 * Tuition payment field names are paired with the camelCase key strings that stand for them. Most
 * keys mirror the name, but STUDENT_NAME maps to studentNameSurnameMiddlename and
 * PUPILS_NAME_SURNAME to pupilNameSurname. Code that needs the key must read value, not the enum
 * name.
 */
package am.imwallet.android.activity.payment.tuitionpayments

enum class TuitionFeeConstant(val value: String) {
    CUSTOMER_NAME("customerName"),
    CHILD_NAME_SURNAME("childNameSurname"),
    PARENTS_NAME_SURNAME("parentsNameSurname"),
    PASSPORT_DATA("passportData"),
    PUPILS_NAME_SURNAME("pupilNameSurname"),
    PAYER_NAME_SURNAME("payerNameSurname"),
    PERSONAL_CODE("personalCode"),
    GRADE(value = "grade"),
    PURPOSE("purpose"),
    BRANCH(value = "branch"),
    NOTES("notes"),
    GROUP("group"),
    AGREEMENT_NUMBER(value = "agreementNumber"),
    STUDENT_NAME("studentNameSurnameMiddlename"),
    FACULTY(value = "faculty"),
    DEPARTMENT(value = "department"),
    STUDENT_CODE("studentCode"),
    SPECIALTY(value = "specialty"),
    PUPILS_NAME_SURNAME_MIDDLENAME ("pupilNameSurnameMiddlename"),
    SOCIAL_SECURITY_NUMBER("socialSecurityNumber");
}
