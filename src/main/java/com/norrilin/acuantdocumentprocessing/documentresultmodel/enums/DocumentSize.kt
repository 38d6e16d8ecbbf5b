/*
 * Maps codes 0–6 to document size formats; only CheckCurrency (5) prints with a space, and an
 * unmatched code looks up as null.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel.enums

enum class DocumentSize(val value: Int) {
  Unknown(0),
  ID1(1),
  ID2(2),
  ID3(3),
  Letter(4),
  CheckCurrency(5),
  Custom(6);

  override fun toString(): String = if(this.value == 5) "Check Currency" else this.name

  companion object {
    fun getByValue(value: Int): DocumentSize? =
      values().firstOrNull { it.value == value }
  }
}
