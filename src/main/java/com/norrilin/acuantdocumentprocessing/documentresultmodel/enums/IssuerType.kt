/*
 * Maps codes 0–6 to kinds of issuing authority; only StateProvince (2) prints with a space, and
 * getByValue returns null for an unmatched code.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel.enums

enum class IssuerType(val value: Int) {
  Unknown(0),
  Country(1),
  StateProvince(2),
  Tribal(3),
  Municipality(4),
  Business(5),
  Other(6);

  override fun toString(): String = if(this.value == 2) "State Province" else this.name

  companion object {
    fun getByValue(value: Int): IssuerType? =
      values().firstOrNull { it.value == value }
  }
}
