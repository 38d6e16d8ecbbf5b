/*
 * Maps codes 0–3 to gender values, where Unspecified (0) and Unknown (3) are distinct; an
 * unmatched code looks up as null.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel.enums

enum class GenderType(val value: Int) {
  Unspecified(0),
  Male(1),
  Female(2),
  Unknown(3);

  override fun toString(): String = this.name

  companion object {
    fun getByValue(value: Int): GenderType? =
      values().firstOrNull { it.value == value }
  }
}
