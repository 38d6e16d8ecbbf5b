/*
 * Maps codes 0–3 to kinds of capture sensor; getByValue returns null when no constant carries the
 * code.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel.enums

enum class SensorType(val value: Int) {
  Unknown(0),
  Camera(1),
  Scanner(2),
  Mobile(3);

  override fun toString(): String = this.name

  companion object {
    fun getByValue(value: Int): SensorType? =
      values().firstOrNull { it.value == value }
  }
}
