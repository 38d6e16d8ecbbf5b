/*
 * Maps codes 0–4 to illumination types, with display labels and a reverse lookup by code that
 * returns null when nothing matches.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel.enums

enum class LightSource(val value: Int) {
  White(0),
  NearInfrared(1),
  UltravioletA(2),
  CoaxialWhite(3),
  CoaxialNearInfrared(4);

  /**
   * White (0) and UltravioletA (2) fall to else and keep their raw names.
   */
  override fun toString(): String = when(this.value) {
    1 -> "Near Infrared"
    3 -> "Coaxial White"
    4 -> "Coaxial Near Infrared"
    else -> this.name
  }

  companion object {
    fun getByValue(value: Int): LightSource? =
      LightSource.values().firstOrNull { it.value == value }
  }
}
