/*
 * Maps codes 0–2 to machine-readable data formats; toString matches every current code, so each
 * constant prints with spaces, and getByValue returns null for other codes.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel.enums

enum class DocumentDataType(val value: Int) {
  Barcode2D(0),
  MachineReadableZone(1),
  MagneticStripe(2);

  override fun toString(): String = when(this.value) {
    0 -> "Barcode 2D"
    1 -> "Machine Readable Zone"
    2 -> "Magnetic Stripe"
    else -> this.name
  }

  companion object {
    fun getByValue(value: Int): DocumentDataType? =
      DocumentDataType.values().firstOrNull { it.value == value }
  }
}
