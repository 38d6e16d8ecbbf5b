/*
 * Maps codes 0 and 1 to automatic or manual classification; getByValue returns null for any other
 * code.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel.enums

enum class ClassificationMode(val value: Int) {
  Automatic(0),
  Manual(1);

  override fun toString(): String = this.name

  companion object {
    fun getByValue(value: Int): ClassificationMode? =
      values().firstOrNull { it.value == value }
  }
}
