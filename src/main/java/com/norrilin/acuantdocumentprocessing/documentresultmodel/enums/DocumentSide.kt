/*
 * Maps code 0 to Front and 1 to Back; getByValue returns null for any other code.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel.enums

enum class DocumentSide(val value: Int) {
  Front(0),
  Back(1);

  override fun toString(): String {
    return this.name
  }

  companion object {
    fun getByValue(value: Int): DocumentSide? {
      return values().firstOrNull { it.value == value }
    }
  }
}
