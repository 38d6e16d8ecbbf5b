/*
 * Binds ten button view ids to the digit strings "0" to "9".
 */
package am.idram.library.authorization.data

import am.idram.library.R

/**
 * Nothing here indexes entries by resourceId, so finding the digit for a clicked id means scanning
 * the entries.
 */
enum class PinResources(val resourceId: Int, val value: String){
  NUMBER_0(R.id.btn_0, "0"),
  NUMBER_1(R.id.btn_1, "1"),
  NUMBER_2(R.id.btn_2, "2"),
  NUMBER_3(R.id.btn_3, "3"),
  NUMBER_4(R.id.btn_4, "4"),
  NUMBER_5(R.id.btn_5, "5"),
  NUMBER_6(R.id.btn_6, "6"),
  NUMBER_7(R.id.btn_7, "7"),
  NUMBER_8(R.id.btn_8, "8"),
  NUMBER_9(R.id.btn_9, "9"),
}
