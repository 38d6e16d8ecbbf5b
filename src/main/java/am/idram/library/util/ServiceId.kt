/*
 * Integer service identifiers, one top-level const val per service. Because they are const vals,
 * each value is inlined at compile time into the code that reads it, so a changed number takes
 * effect only in code rebuilt against this file. The values are not in numeric order, and a few
 * names drop the SERVICE_ID suffix, but all are plain Int constants. No two share a value, so each
 * can stand as a distinct branch in a when over service IDs.
 */
package am.idram.library.util

const val ZEPPA_SERVICE_ID = 143

const val QR_CASHBACK_PAYMENT_SERVICE_ID = 142

const val ELECTRICITY_SERVICE_ID = 1

const val FIXED_PHONE_TEAM_SERVICE_ID = 2

const val WATER_SERVICE_ID = 3

const val GAS_SERVICE_ID = 4

const val BEELINE_MOBILE_SERVICE_ID = 5

const val VIVACELL_MTS_SERVICE_ID = 6

const val UCOM_MOBILE_SERVICE_ID = 7

const val ARTSAKH_TELECOM_SERVICE_ID = 8

const val UCOM_FIXED_SERVICE_ID = 9

const val YOURNET_SERVICE_ID = 76

const val CTV_SERVICE_ID = 75

const val VIVACELL_MTS_TV_SERVICE_ID = 74

const val MOBILE_GEORGIA_SERVICE_ID = 70

const val E_MONEY_SERVICE_ID = 18

const val ROSTELEKOM_SERVICE_ID = 85

const val EMERGENCY_SERVICE_ID = 237

const val REGIONNET_SERVICE_ID = 236

const val FNET_SERVICE_ID = 231

const val KIBERNET_SERVICE_ID = 227

const val INTERACTIVE_TV_SERVICE_ID = 81

const val HI_LINE_SERVICE_ID = 82

const val CONDOMINIUM_SERVICE_ID = 79

const val DOMOFON_DOMICILE_SERVICE_ID = 130

const val DOMOFON_ARMATIS_SERVICE_ID = 133

const val DOMOFON_STROY_MASTER_SERVICE_ID = 107

const val ARTSAKHENERGO_SERVICE_ID = 127

const val ARTSAKHGAS_SERVICE_ID = 134

const val MOBILE_ARMENIA_SERVICE_ID = 24

const val EKENG_SERVICE_ID = 110

const val SMART_SOLUTION_SERVICE_ID = 137

const val TO_BANK_ACCOUNT_SERVICE_ID = 177

/**
 * Like the other names without the SERVICE_ID suffix, this is still an Int service identifier of
 * the same kind.
 */
const val TO_OTHER_IDRAM_ID = 63

const val NOTIFICATIONS_SERVICE_ID = 197

const val TO_ID_BANK_ACCOUNT = 178

const val TO_ID_BANK_ACCOUNT_BY_PHONE = 185

const val EDUCATION_SERVICE_ID = 126

/**
 * This is a separate value from EDUCATION_SERVICE_ID, so a check against one of the two does not
 * match the other.
 */
const val EDUCATION_SERVICE_ID_WITHOUT_COMMISSION = 112

const val YANDEX_SERVICE_ID = 198

const val ARPINET_SERVICE_ID = 144

const val ID_GET_TICKET_DEBT = 155

const val CES_PAYMENT_SERVICE_ID = 228

const val GG_SERVICE_ID = 102

const val EXTERNAL_PAYMENT_SERVICE_ID = 115

const val PARKING_PAYMENT_SERVICE_ID = 229

const val QR_PAYMENT_SERVICE_ID = 90

/**
 * The year split exists only in the names: 64 is the 2020-and-before value and 57 the
 * 2021-and-later one, so the numbers run opposite to the years.
 */
const val PROPERTY_TAX_FOR_2020_AND_BEFORE = 64

const val PROPERTY_TAX_FOR_2021_AND_LATER = 57

const val REFILL_FROM_ATTACH_CARD = 60

const val ROAD_POLICE_TECHNICAL_DEVICE_AND_POLICEMAN = 61

const val ROAD_POLICE_PATROL_AND_INSPECT_CMTPL = 196

const val CMTPL_SERVICE_ID = 114

const val LOAN_REPAYMENT_SERVICE_ID = 16

const val LIST_AM_SERVICE_ID = 190

const val NAME_AM_SERVICE_ID = 191

const val ID_BANK_LOAN_REPAYMENT_SERVICE_ID = 192

const val ID_TRANSFER_BETWEEN_BANK_ACCOUNT = 213

const val VTB_BANK_ACCOUNT_SERVICE_ID = 167

const val VTB_BANK_SERVICE_ID = 166

const val VTB_SERVICE_ID = 179

const val SHANT_SERVICE_ID = 174

const val BANK_ACCOUNT_WITHDRAW_SERVICE_ID = 146

const val BANK_CARD_TRANSFER_SERVICE_ID = 149

const val INECO_BANK_ACCOUNT_SERVICE_ID = 221

const val ACBA_BANK_SERVICE_ID = 215

const val INECO_BANK_SERVICE_ID = 222

const val AEB_BANK_ACCOUNT_SERVICE_ID = 240

const val CONVERSE_BANK_SERVICE_ID = 220

const val IDPAY_SERVICE_ID = 187

/**
 * IDPAY has two distinct values, 187 and 233, so code that should treat both alike has to test
 * each one.
 */
const val IDPAY_SERVICE_NEW_ID = 233

/**
 * This follows the IDPAY pattern: the OLD constant 186 and the current 147 are separate values.
 */
const val TRANSFER_TO_RA_BUDGET_OLD_SERVICE_ID = 186

const val TRANSFER_TO_RA_BUDGET_SERVICE_ID = 147

const val REFILL_FROM_ID_BANK_ACCOUNT_CARD_SERVICE_ID = 181

const val FROM_BANK_CARD_SERVICE_ID = 150

const val PROMETEY_SERVICE_ID = 46

const val SWIFT_SERVICE_ID = 168

const val VISA_DIRECT_TRANSFER_SERVICE_ID = 169

const val MAGTI_MOBILE_SERVICE_ID = 39

/**
 * Three parking-named IDs exist: 17 here, 62 for fines and 229 for payment.
 */
const val PARKING_SERVICE_ID = 17

const val PARKING_FINE_SERVICE_ID = 62

const val GE_GEOCELL_MOBILE_SERVICE_ID = 40

const val GE_BEELINE_MOBILE_SERVICE_ID = 41

const val GE_BALI_MOBILE_SERVICE_ID = 42

const val GE_BANI_MOBILE_SERVICE_ID = 43

const val V_BET_SPORT_SERVICE_ID = 29

const val V_BET_CASINO_SERVICE_ID = 30

const val GOODWIN_CASINO_SERVICE_ID = 97

const val TOTO_GAMING_SERVICE_ID = 55

const val IDRAM_BRANCHES_WITHDRAW_SERVICE_ID = 26

const val GLOBBING_SERVICE_ID = 188

const val ADJARABET_SERVICE_ID = 100

const val ONEX_SERVICE_ID = 189

const val ARMCOM_SERVICE_ID = 217

const val VIRUSNET_SERVICE_ID = 151

const val FABERLIC_SERVICE_ID = 118

const val MARY_KAY_SERVICE_ID = 101

const val ORIFLAME_SERVICE_ID = 108

const val DATA_TECH_SERVICE_ID = 205

const val HELLO_SIM_SERVICE_ID = 105

const val MOBILE_GOODLINE_SERVICE_ID = 99

const val ARTSAKHKAP_SERVICE_ID = 180

const val MAXISERVE_SERVICE_ID = 203

const val ANI_PLUS_SERVICE_ID = 129

const val TOUCH_MASTER_SERVICE_ID = 204

const val INN_TECH_SERVICE_ID = 200

const val GARBAGE_COLLECTION_SERVICE_ID = 241

const val INGO_ARMENIA_SERVICE_ID = 212

const val CAR_TAX_FOR_2021_AND_LATER = 58

/**
 * At 307 this is the largest value; every other constant here falls between 1 and 241.
 */
const val ONLINE_GAMES_SERVICE_ID = 307

const val IBOLIT_MOBI_SERVICE_ID = 122
