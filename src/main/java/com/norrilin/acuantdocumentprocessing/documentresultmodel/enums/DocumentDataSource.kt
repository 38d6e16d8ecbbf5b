/*
 * Maps codes 0–7 to the place document data was read from, with spaced display names and a lookup
 * by code that returns null when nothing matches.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel.enums

enum class DocumentDataSource(val value: Int) {
  None(0),
  Barcode1D(1),
  Barcode2D(2),
  ContactlessChip(3),
  MachineReadableZone(4),
  MagneticStripe(5),
  VisualInspectionZone(6),
  Other(7);

  /**
   * Codes 1–6 get spaced labels, while 0 and 7 fall to else and print as "None" and "Other".
   */
  override fun toString(): String = when(this.value) {
    1 -> "Barcode 1D"
    2 -> "Barcode 2D"
    3 -> "Contactless Chip"
    4 -> "Machine Readable Zone"
    5 -> "Magnetic Stripe"
    6 -> "Visual Inspection Zone"
    else -> this.name
  }

  companion object {
    fun getByValue(value: Int): DocumentDataSource? =
      DocumentDataSource.values().firstOrNull { it.value == value }
  }
}
