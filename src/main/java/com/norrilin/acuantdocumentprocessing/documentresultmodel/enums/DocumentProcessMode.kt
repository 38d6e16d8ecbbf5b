/*
 * Maps codes 0–3 to processing modes; only CaptureData (1) prints with a space, and getByValue
 * returns null for an unknown code.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel.enums

enum class DocumentProcessMode(val value: Int) {
  Default(0),
  CaptureData(1),
  Authenticate(2),
  Barcode(3);

  override fun toString(): String  = if (this.value == 1) "Capture Data" else this.name

  companion object {
    fun getByValue(value: Int): DocumentProcessMode? =
      values().firstOrNull { it.value == value }
  }
}
