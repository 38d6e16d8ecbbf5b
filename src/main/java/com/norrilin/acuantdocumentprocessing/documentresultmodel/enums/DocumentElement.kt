/*
 * Maps codes 0–5 to document element kinds, where Unknown (0) and None (1) are separate codes; an
 * unmatched code looks up as null.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel.enums

enum class DocumentElement(val value: Int) {
  Unknown(0),
  None(1),
  Photo(2),
  Data(3),
  Substrate(4),
  Overlay(5);

  override fun toString(): String = this.name

  companion object {
    fun getByValue(value: Int): DocumentElement? =
      values().firstOrNull { it.value == value }
  }
}
