/*
 * String constants of three digits, each named for a bank.
 */
package am.idram.library.service_new.data

const val ACBA_BANK_ACCOUNT = "220"

const val INECO_BANK_ACCOUNT = "205"

const val AEB_BANK_ACCOUNT = "163"

const val VTB_BANK_ACCOUNT = "160"

const val CONVERSE_BANK_ACCOUNT = "193"
